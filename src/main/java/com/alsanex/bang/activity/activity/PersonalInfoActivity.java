/*
 * Shows the signed-in user's profile and lets them change nickname, job, sex, phone binding and
 * avatar. On creation it asks MineAdapterAsync for the profile, and the reply comes back through
 * onEvent(reqadapter.MsgBean), keyed by event code. That handler fills the text views, stores the
 * first record in Constant and starts a background avatar download in Headimage. Edits are made in
 * child screens or a dialog, and their results either refetch the profile or send an update. The
 * update event then refetches too, so the screen reloads from the server after each change. Values
 * cached by the fetch (QR code, avatar URL, sex) are later handed to the QR code screen.
 */
package com.alsanex.bang.activity.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity2;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.BitmapCompressor;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Receives both event types through its two onEvent overloads, and is registered for outside
 * access through Constant.instancePer.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout relativelayout_nickname, relativelayout_back,
			relativelayout_er, relativelayout_sex, relativelayout_bandphone,
			relativelayout_profession, relativelayout_man, relativelayout_woman;
	private TextView txt_nickname, txt_profession, txt_count, txt_bangbangid,
			txt_sex, txt_bandphone;
	private ImageView img_touxiang, imageView3;

	private byte sex;
	private String sexs;
	/**
	 * Set by createImageFile and read when the camera result arrives in onActivityResult.
	 */
	private String mCurrentPhotoPath;
	/**
	 * Path chosen by yaSuoImage for the compressed avatar; the event-34 handler decodes the image
	 * shown from this path.
	 */
	private String yasuoImage;
	private String headlow;
	private Bitmap bitmap;
	private Handler bitmapHandler;
	private AlertDialog dlg;
	/**
	 * Filled from the fetched record's QR code value and passed to the QR screen; it stays null
	 * until the first fetch succeeds.
	 */
	private String twoCode;

	/**
	 * Used as the request code for the nickname screen, but onActivityResult compares it against
	 * the result code.
	 */
	private static final int REQUEST_CODE = 5;// 修改用户名请求码
	private static final int FLAG_MODIFY_FINISH = 0x03;
	private static final int REQUEST_TAKE_PHOTO = 0x04;// 拍照请求码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalinfo_activity);

		LinearLayout mine_layout_title = (LinearLayout) this
				.findViewById(R.id.main_alltitle);
		// On KitKat and later the title area gets the immersive layout; on older versions it is
		// hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}

		// Stores this instance in a static field, so it stays reachable from outside until the
		// field is overwritten or this screen is destroyed.
		Constant.instancePer = this;
		Intent intent = getIntent();
		initView();
		if (intent != null) {
			if (!intent.getStringExtra("bitmap").equals("")) {
				Utils.showProgressDialog(getApplicationContext(), "正在加载...",
						true, 0);
				// The reply arrives asynchronously as an event with code getPersonalInfoType, and
				// that handler removes the progress dialog shown here.
				MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
						Constant.userid);
			} else {
				Utils.showProgressDialog(getApplicationContext(), "正在加载...",
						true, 0);
				MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
						Constant.userid);
			}
		} else {
			Utils.toastMessage(getApplicationContext(), "第一次进来 intent = null");
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points to this instance, so a newer
		// instance that has already replaced it keeps its registration.
		if (Constant.instancePer == this) {
			Constant.instancePer = null;
		}
		super.onDestroy();
	}

	private void initView() {
		relativelayout_nickname = (RelativeLayout) super
				.findViewById(R.id.relativelayout_nickname);
		relativelayout_back = (RelativeLayout) super
				.findViewById(R.id.relativelayout_back);
		relativelayout_er = (RelativeLayout) super
				.findViewById(R.id.relativelayout_er);
		relativelayout_sex = (RelativeLayout) super
				.findViewById(R.id.relativelayout_sex);
		relativelayout_bandphone = (RelativeLayout) super
				.findViewById(R.id.relativelayout_bandphone);
		relativelayout_profession = (RelativeLayout) super
				.findViewById(R.id.relativelayout_profession);

		txt_nickname = (TextView) super.findViewById(R.id.txt_nickname);
		txt_profession = (TextView) super.findViewById(R.id.txt_profession);
		img_touxiang = (ImageView) super.findViewById(R.id.img_touxiang);
		txt_count = (TextView) super.findViewById(R.id.txt_count);
		txt_bangbangid = (TextView) super.findViewById(R.id.txt_bangbangid);
		txt_sex = (TextView) super.findViewById(R.id.txt_sex);
		txt_bandphone = (TextView) super.findViewById(R.id.txt_bandphone);
		img_touxiang.setOnClickListener(this);
		relativelayout_nickname.setOnClickListener(this);
		relativelayout_back.setOnClickListener(this);
		relativelayout_er.setOnClickListener(this);
		relativelayout_sex.setOnClickListener(this);
		relativelayout_bandphone.setOnClickListener(this);
		relativelayout_profession.setOnClickListener(this);
	}

	/**
	 * 加载网络图片
	 * 
	 * @param url
	 * @param iv
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
	}

	/**
	 * Handles the tools MsgBean messages: "personal_info" shows its value in a toast and
	 * "refresh_band" marks the phone as bound.
	 */
	@Override
	public void onEvent(MsgBean mb) {
		Utils.toastMessage(getApplicationContext(), "sdfgsdafgsd");
		if (mb.getMsg().equals("personal_info")) {
			Utils.toastMessage(getApplicationContext(), mb.getValue());
		} else if ("refresh_band".equals(mb.getMsg())) {
			txt_bandphone.setText("已绑定");
		} else if ("moblephone_refresh".equals(mb.getMsg())) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Except for the camera branch, these branches test the result code. For code 5 the
		// profile is refetched even when the nickname came back empty; the toast only warns.
		if (resultCode == REQUEST_CODE && data != null) {
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			if (data.getStringExtra("savenickname").equals("")) {
				Utils.toastMessage(getApplicationContext(), "昵称不能为空，请重新修改昵称");
			}
			MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
					Constant.userid);
		}

		// Result code 6 is what ProfessionActivity.saveRels sets. Only the job name is sent, with
		// an empty nickname and null sex, and the update event that follows triggers a refetch.
		if (resultCode == 6 && data != null) {
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			String pname = data.getStringExtra("professioninfos");
			MineAdapterAsync.UpdatePersonalInfo(
					Constant.updatePersonalInfoType, Constant.userid, "", null,
					pname);
		}
		// The only branch keyed on the request code. It adds the photo to the gallery, then opens
		// the crop screen with request code 7.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
			PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
			 Intent intenta=new Intent(this,TakePictureCutActivity.class);
			 intenta.putExtra("path", mCurrentPhotoPath);
			 startActivityForResult(intenta, 7);
		}

		// The returned path under "bitmap" is compressed into a new timestamped file. yaSuoImage
		// records that file's path in yasuoImage for the event-34 handler.
		if (resultCode == FLAG_MODIFY_FINISH && data != null) {
			String s = data.getStringExtra("bitmap");
			File dir = yaSuoImage();
			BitmapCompressor.compressBmpToFile(s, dir);
			Utils.toastMessage(getApplicationContext(), s);
		}
	}

	/**
	 * event调用方法
	 */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Event 34 shows the compressed image from yasuoImage rather than downloading it again.
		if (msb.getEventCode() == 34L) {// 设置头像
			Utils.removeProgressDialog();
			Bitmap bm = BitmapFactory.decodeFile(yasuoImage);
			img_touxiang.setImageBitmap(bm);
		} else if (msb.getEventCode() == Constant.getPersonalInfoType) {// 获取个人信息
			// Only element 0 of the returned list is read. twoCode, headlow and sexs are kept here
			// for the QR screen click handler.
			if (msb.getData() != null) {
				Constant.getPersonalInfolist = (List) msb
						.getData();
				txt_nickname.setText(Constant.getPersonalInfolist.get(0)
						.getNickname());
				txt_profession.setText(Constant.getPersonalInfolist.get(0)
						.getJob());
				if (TextUtils.isEmpty(Constant.getPersonalInfolist.get(0)
						.getSex()))
					txt_sex.setText("请填写");
				else
					txt_sex.setText(Constant.getPersonalInfolist.get(0)
							.getSex());
				txt_count.setText(Constant.getPersonalInfolist.get(0)
						.getCredit()
						+ "分");
				txt_bangbangid.setText(Constant.getPersonalInfolist.get(0)
						.getBangbangid());
				twoCode = Constant.getPersonalInfolist.get(0).getQrcode();
				headlow = Constant.getPersonalInfolist.get(0).getAvatar_low();
				sexs = Constant.getPersonalInfolist.get(0).getSex();
				// NOW_LEVEL_NUM 1 means "not bound" and any other value means "bound"; the same
				// test in onClick chooses between the bind and change-phone screens.
				if (com.alsanex.bang.tools.Constant.NOW_LEVEL_NUM == 1) {
					txt_bandphone.setText("未绑定");
				} else {
					txt_bandphone.setText("已绑定");
				}
				Headimage(headlow);
				Constant.bangbangid = Constant.getPersonalInfolist.get(0)
						.getBangbangid();
				Utils.removeProgressDialog();
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
				Utils.removeProgressDialog();
			}

		} else if (msb.getEventCode() == Constant.updatePersonalInfoType) {// 更新用户信息
			// Both branches refetch the profile, so the display reloads after an update. The fetch
			// handler removes the dialog shown here.
			Utils.showProgressDialog(getApplicationContext(), "正在加载...", true, 0);
			if (msb.getData() != null) {
				MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
						Constant.userid);
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
				MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
						Constant.userid);
				Utils.removeProgressDialog();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:// 返回
			finish();
			break;
		// This screen finishes after opening the avatar screen, so no result returns here.
		case R.id.img_touxiang:// 上传头像
			startActivity(new Intent(this, ChangePhotoActivity2.class));
			finish();

			break;
		case R.id.relativelayout_nickname:// 修改昵称
			Intent intent = new Intent(this, ChangeNicNameActivity.class);
			intent.putExtra("nickname", txt_nickname.getText().toString());
			startActivityForResult(intent, REQUEST_CODE);

			break;
		// Passes the values cached by the last fetch; before that fetch completes, the QR code,
		// avatar and sex are null.
		case R.id.relativelayout_er:// 二维码
			Intent intent2 = new Intent(this, TwoCodeCardActivity.class);
			Bundle b = new Bundle();
			b.putString("shownickname", txt_nickname.getText().toString());
			b.putString("showtwoCode", twoCode);
			b.putString("showtouxiang", headlow);
			b.putString("showsex", sexs);
			b.putInt("isGroup", 1);
			intent2.putExtras(b);
			startActivity(intent2);
			break;
		case R.id.relativelayout_sex:// 修改性别
			showDailogSex();
			break;
		case R.id.relativelayout_bandphone:// 绑定手机
			
			if (com.alsanex.bang.tools.Constant.NOW_LEVEL_NUM == 1) {
				startActivity(new Intent(this, BandPhoneActivity.class));
			} else {
				startActivity(new Intent(this, ChangeBandPhoneActivity.class));// 更换手机号码
			}
			break;
		case R.id.relativelayout_profession:
			Intent intent1 = new Intent(this, ProfessionActivity.class);
			intent1.putExtra("professioninfo", txt_profession.getText()
					.toString());
			startActivityForResult(intent1, 6);
			break;
		default:
			break;
		}

	}

	/**
	 * "Man" sends sex byte 0 and "woman" byte 1, with nickname and job empty. The resulting update
	 * event triggers a refetch that refreshes the sex label.
	 */
	public void showDailogSex() {
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.delog_sex);
		relativelayout_man = (RelativeLayout) window
				.findViewById(R.id.relativelayout_man);
		relativelayout_woman = (RelativeLayout) window
				.findViewById(R.id.relativelayout_woman);
		relativelayout_man.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				MineAdapterAsync.UpdatePersonalInfo(
						Constant.updatePersonalInfoType, Constant.userid, "",
						(byte) 0, "");
			}
		});
		relativelayout_woman.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				MineAdapterAsync.UpdatePersonalInfo(
						Constant.updatePersonalInfoType, Constant.userid, "",
						(byte) 1, "");
			}
		});

	}

	/**
	 * set Headimage
	 **/
	private void Headimage(final String imageUrl) {
		// A new Handler bound to the calling thread's looper replaces the old one on each call.
		// The worker thread writes the shared bitmap field, then posts 0x1022 so the ImageView is
		// set on the handler's thread.
		bitmapHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0x1022) {
					img_touxiang.setImageBitmap(bitmap);
				}
			}
		};
		new Thread() {
			public void run() {
				try {
					// The URL goes through AsyncHttpUtil.rewrite before it is opened, and
					// exceptions are only printed.
					URL url = new URL(AsyncHttpUtil.rewrite(imageUrl));
					InputStream is = url.openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
					// This is sent only when the download succeeds.
					bitmapHandler.sendEmptyMessage(0x1022);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 创建原图文件
	 * */
	@SuppressLint("SimpleDateFormat")
	private File createImageFile() throws IOException {
		// The timestamp has one-second resolution, giving names like
		// T_bangbang_yyyyMMdd_HHmmss.jpg; two calls in the same second produce the same path.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		String imageFileName = "T_bangbang_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * 创建压缩图片文件
	 * */
	private File yaSuoImage() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		// The ST_ prefix separates the compressed copy from T_ originals in the same album
		// directory.
		String imageFileName = "ST_bangbang_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		yasuoImage = image.getAbsolutePath();
		return image;
	}
}
