/*
 * Shows a QR-code business card for a user or a group and lets the viewer share the code image or
 * save it to the photo album. onCreate reads the nickname, avatar URL, QR URL, sex, group flag and
 * member-avatar list from the launching Intent, then initView fills the header and starts the
 * image loads. This activity is the listener for the single avatar and QR loads, so
 * onLoadingComplete puts each image on screen and keeps the QR bitmap in bitmap2. Tapping the
 * header image rotates an arrow and toggles a popup whose two items call shareQRCode or getImage.
 * Both of those reuse bitmap2 when it is still usable, otherwise they download the image again.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.media.UtilsMedia;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.ShareDialog;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/***************************************************************************
 * 类说明：二维码名片界面
 *
 ***************************************************************************/
public class TwoCodeCardActivity extends BaseActivity implements OnClickListener, ImageLoadingListener {
	private RelativeLayout relativelayout_back;
	private RelativeLayout relativelayout_img;
	private ImageView mine_img_her;
	private TextView txt_nickname;
	private ImageView imageViewSex;
	private ImageView img_head;
	private ImageView img_twocodecard;
	private Handler bitmapHandler;
	private Handler bitmapHandler2;
	/**
	 * Last loaded QR-code bitmap; shareQRCode and getImage use it directly unless it is null or
	 * recycled, in which case they fetch the URL again.
	 */
	private Bitmap bitmap;
	private Bitmap bitmap2;
	private String strNickName;
	private String strTouXiang;
	private String strCode;
	private String sexs;
	/**
	 * Group flag from the Intent: 1 shows the sex icon, 2 hides it, and any other value leaves the
	 * icon as the layout defines it.
	 */
	private int isGroup;
	/**
	 * Member avatar URLs; when non-null, the screen uses the group avatar grid and skips the
	 * single avatar.
	 */
	private String[] userArray;
	
	private RelativeLayout re_avatar_single;
	private ImageView iv_avatar;
	private RelativeLayout re_avatar_group1;
	private RelativeLayout re_avatar_group2;
	private RelativeLayout re_avatar_group3;
	private RelativeLayout re_avatar_group4;
	private RelativeLayout re_avatar_group5;
	private ImageView iv_avatar_group1;
	private ImageView iv_avatar_group2_1;
	private ImageView iv_avatar_group2_2;
	private ImageView iv_avatar_group3_1;
	private ImageView iv_avatar_group3_2;
	private ImageView iv_avatar_group3_3;
	private ImageView iv_avatar_group4_1;
	private ImageView iv_avatar_group4_2;
	private ImageView iv_avatar_group4_3;
	private ImageView iv_avatar_group4_4;
	private ImageView iv_avatar_group5_1;
	private ImageView iv_avatar_group5_2;
	private ImageView iv_avatar_group5_3;
	private ImageView iv_avatar_group5_4;
	private ImageView iv_avatar_group5_5;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twocodecard_activity);
		
		// 标题栏沉浸式兼容处理
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// From API 19 the title bar view is passed to setImmerseLayout; on older versions that
		// view is hidden.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		
		// Creates the Bang/saveCode folder under external storage, including any missing parent
		// folders.
		codeIcon = new File(Environment.getExternalStorageDirectory() + "/Bang", "saveCode");
		if (!codeIcon.exists()) {
			codeIcon.mkdirs();
		}
		// Reads the card data from the extras. Bundle.getInt returns 0 when "isGroup" is absent. A
		// missing "userArray123" gives null, which selects the single-avatar layout.
		Bundle bundle = getIntent().getExtras();
		strNickName = bundle.getString("shownickname");
		strTouXiang = bundle.getString("showtouxiang");
		strCode = bundle.getString("showtwoCode");
		sexs = bundle.getString("showsex");
		isGroup = bundle.getInt("isGroup");
		userArray = bundle.getStringArray("userArray123");
		initView();
	}
	private RotateAnimation rotateAnimation;
	private int countRotate = 1;
	private ShareDialog sd;
	
	/**
	 * Group tiles load through the shared loader with the chat options and no listener, so their
	 * bitmaps never reach bitmap or bitmap2.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}
	
	private void initView() {
		//修改性别图标
		imageViewSex = (ImageView) findViewById(R.id.imageViewSex);
		
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		relativelayout_img = (RelativeLayout) findViewById(R.id.relativelayout_img);
		mine_img_her = (ImageView) findViewById(R.id.mine_img_her);
		txt_nickname = (TextView) findViewById(R.id.txt_nickname);
		img_head = (ImageView) findViewById(R.id.img_head);
		img_twocodecard = (ImageView) findViewById(R.id.img_twocodecard);
		// Only the grid whose tile count matches the array length is made visible. For example,
		// three URLs show re_avatar_group3 and load one URL into each of its three tiles.
		if(userArray != null){
			int length = userArray.length;
			re_avatar_group1 = (RelativeLayout)findViewById(R.id.re_avatar_group1);
			re_avatar_group2 = (RelativeLayout)findViewById(R.id.re_avatar_group2);
			re_avatar_group3 = (RelativeLayout)findViewById(R.id.re_avatar_group3);
			re_avatar_group4 = (RelativeLayout)findViewById(R.id.re_avatar_group4);
			re_avatar_group5 = (RelativeLayout)findViewById(R.id.re_avatar_group5);
			// Any length from 5 up falls to the default branch, which shows five tiles and loads
			// only indices 0 to 4. With 7 URLs, the last two are not shown.
			switch (length) {
			// An empty array changes no grid visibility, and the single avatar is not shown
			// either.
			case 0:
				break;
			case 1:
				iv_avatar_group1 = (ImageView) findViewById(R.id.iv_avatar_group1);
				re_avatar_group1.setVisibility(View.VISIBLE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group1);
				break;
			case 2:
				iv_avatar_group2_1 = (ImageView) findViewById(R.id.iv_avatar_group2_1);
				iv_avatar_group2_2 = (ImageView) findViewById(R.id.iv_avatar_group2_2);
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.VISIBLE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group2_1);
				getInternetBitmap(userArray[1], iv_avatar_group2_2);
				break;
			case 3:
				iv_avatar_group3_1 = (ImageView) findViewById(R.id.iv_avatar_group3_1);
				iv_avatar_group3_2 = (ImageView) findViewById(R.id.iv_avatar_group3_2);
				iv_avatar_group3_3 = (ImageView) findViewById(R.id.iv_avatar_group3_3);
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.VISIBLE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group3_1);
				getInternetBitmap(userArray[1], iv_avatar_group3_2);
				getInternetBitmap(userArray[2], iv_avatar_group3_3);
				break;
			case 4:
				iv_avatar_group4_1 = (ImageView) findViewById(R.id.iv_avatar_group4_1);
				iv_avatar_group4_2 = (ImageView) findViewById(R.id.iv_avatar_group4_2);
				iv_avatar_group4_3 = (ImageView) findViewById(R.id.iv_avatar_group4_3);
				iv_avatar_group4_4 = (ImageView) findViewById(R.id.iv_avatar_group4_4);
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.VISIBLE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group4_1);
				getInternetBitmap(userArray[1], iv_avatar_group4_2);
				getInternetBitmap(userArray[2], iv_avatar_group4_3);
				getInternetBitmap(userArray[3], iv_avatar_group4_4);
				break;
			default:
				iv_avatar_group5_1 = (ImageView) findViewById(R.id.iv_avatar_group5_1);
				iv_avatar_group5_2 = (ImageView) findViewById(R.id.iv_avatar_group5_2);
				iv_avatar_group5_3 = (ImageView) findViewById(R.id.iv_avatar_group5_3);
				iv_avatar_group5_4 = (ImageView) findViewById(R.id.iv_avatar_group5_4);
				iv_avatar_group5_5 = (ImageView) findViewById(R.id.iv_avatar_group5_5);
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.VISIBLE);
				getInternetBitmap(userArray[0], iv_avatar_group5_1);
				getInternetBitmap(userArray[1], iv_avatar_group5_2);
				getInternetBitmap(userArray[2], iv_avatar_group5_3);
				getInternetBitmap(userArray[3], iv_avatar_group5_4);
				getInternetBitmap(userArray[4], iv_avatar_group5_5);
				break;
			}
		}else{
			// Single-user path: makes the one avatar frame visible and loads strTouXiang into it
			// through Headimage.
			re_avatar_single = (RelativeLayout)findViewById(R.id.re_avatar_single);
			iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
			re_avatar_single.setVisibility(View.VISIBLE);
			Headimage(strTouXiang);
		}
		// The QR image loads in both branches with this activity as listener, so a successful load
		// fills bitmap2 before any share or save.
		HeadimageTowCode(strCode);
		txt_nickname.setText(strNickName);
		
		relativelayout_back.setOnClickListener(this);
		relativelayout_img.setOnClickListener(this);
		if(isGroup == 1){
			imageViewSex.setVisibility(View.VISIBLE);
			// A null sex string leaves the icon visible with whatever image the layout gives it.
			// Any string other than "男" or "女" hides the icon.
			if(sexs != null){
				if(sexs.equals("男")){
					imageViewSex.setImageResource(R.drawable.img_chatfriend_info_man);
				}else if(sexs.equals("女")){
					imageViewSex.setImageResource(R.drawable.img_chatfriend_info_woman);
				}else{
					imageViewSex.setVisibility(View.GONE);
				}
			}
		}else if(isGroup == 2){
			imageViewSex.setVisibility(View.GONE);
		}
	}
	
	
	

	//获取个人头像
	private void Headimage(String str) {
		// Passing this as listener means onLoadingComplete sets the loaded bitmap on iv_avatar.
		ImageLoader.getInstance().displayImage(str, iv_avatar, this);
	}
	

	/* get方法获取二维码 */
	private void HeadimageTowCode(String str) {
		// Loads the QR code into img_twocodecard; onLoadingComplete then keeps the bitmap in
		// bitmap2 for later reuse.
		ImageLoader.getInstance().displayImage(str, img_twocodecard, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.relativelayout_img:
			// countRotate is 1 while the arrow points in its original direction and 2 while it is
			// turned 90 degrees; each tap flips it and starts the matching 300 ms rotation about
			// the view centre.
			switch (countRotate) {
			case 1:
				countRotate = 2;
				// setFillAfter(true) keeps the arrow at 90 degrees after the animation ends. The
				// reverse animation uses false, so the view settles back in its unrotated drawing.
				rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				rotateAnimation.setFillAfter(true); // 设置保持动画最后的状态
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
				break;
			case 2:
				countRotate = 1;
				rotateAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				rotateAnimation.setFillAfter(false);
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
				break;
			default:
				break;
			}
			// The same tap closes the popup if it is showing. Otherwise initPop builds a new one,
			// which is shown just below the header view, shifted by -24 and 24 pixels.
			if(popView != null && popView.isShowing()){
				popView.dismiss();
			}else{
				initPop();
				popView.showAsDropDown(v, -24, 24);
			}
			break;
		default:
			break;
		}
	}

	private PopupWindow popView;
	private RelativeLayout relativelayout_two;
	private RelativeLayout relativelayout_save;
	
	private void initPop() {
		View mypopupView = getLayoutInflater().inflate(R.layout.tocodecard_popupwindow_layout, null, false);
		// Fixed 314-pixel width, with the height wrapping the inflated menu.
		popView = new PopupWindow(mypopupView, 314, LayoutParams.WRAP_CONTENT);
		relativelayout_two = (RelativeLayout) mypopupView.findViewById(R.id.relativelayout_two);
		relativelayout_save = (RelativeLayout) mypopupView.findViewById(R.id.relativelayout_save);
		relativelayout_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing and nulling popView before sharing means the next header tap builds a
				// fresh popup. countRotate is reset to 1 so the arrow state matches the closed
				// popup.
				if(popView!=null&&popView.isShowing()){
					popView.dismiss();
					popView = null;
					shareQRCode(strCode);
				}
				countRotate = 1;
				rotateAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				rotateAnimation.setFillAfter(false);
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
			}
		});

		relativelayout_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same sequence as the share item, except that it calls getImage to save the QR
				// code to the album.
				if(popView!=null&&popView.isShowing()){
					popView.dismiss();
					popView = null;
					getImage(strCode);
				}
				countRotate = 1;
				rotateAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				rotateAnimation.setFillAfter(false);
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
			}
		});
	}

	/*
	 * 分享二维码，未缓存时先从网络获取
	 */

	private void shareQRCode(String qrCodeUrl) {
		// A null or whitespace-only URL returns without any message or dialog.
		if (qrCodeUrl == null || "".equals(qrCodeUrl.trim())) {
			return;
		}
		if (bitmap2 == null || bitmap2.isRecycled()) {
			// A throwaway ImageView gives the loader a target; the bitmap itself is taken from
			// onLoadingComplete and kept in bitmap2.
			ImageLoader.getInstance().displayImage(qrCodeUrl, new ImageView(this), new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Utils.toastMessage(TwoCodeCardActivity.this, "二维码生成失败，请稍后重试");
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					bitmap2 = loadedImage;
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("bitmap", bitmap2);
					map.put("url", strCode);
					// The share dialog's background is a screenshot of this activity blurred with
					// radius 25. The map carries the QR bitmap under "bitmap" and the QR URL under
					// "url".
					Bitmap blurBitmap = Utils.fastblur(TwoCodeCardActivity.this, Utils.takeScreenShot(TwoCodeCardActivity.this), 25);
					sd = new ShareDialog(TwoCodeCardActivity.this, blurBitmap, getIntent(), map);// 启动分享
					sd.setCanceledOnTouchOutside(true);
					sd.show();

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bitmap", bitmap2);
			map.put("url", strCode);
			Bitmap blurBitmap = Utils.fastblur(TwoCodeCardActivity.this, Utils.takeScreenShot(TwoCodeCardActivity.this), 25);
			sd = new ShareDialog(TwoCodeCardActivity.this, blurBitmap, getIntent(), map);// 启动分享
			sd.setCanceledOnTouchOutside(true);
			sd.show();

		}
	}

	/**
	 * 保存图片到相册
	 */
	public void getImage(String qrCodeUrl) {
		// Blank or null URLs return before any dialog or file write.
		if (qrCodeUrl == null || "".equals(qrCodeUrl.trim())) {
			return;
		}
		if (bitmap2 == null || bitmap2.isRecycled()) {
			ImageLoader.getInstance().displayImage(qrCodeUrl, new ImageView(this), new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					// The progress dialog appears only on the download path. The cached path still
					// calls removeProgressDialog after saving.
					Utils.showProgressDialog(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode), true, 0);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Utils.removeProgressDialog();
					Utils.toastMessage(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode_failed));
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					bitmap2 = loadedImage;

					// The file goes into the album folder from UtilsMedia. Its name is the
					// my_qrcode_pic_name string plus the extension taken from the image URI. The
					// success toast shows that folder path.
					String savePath = UtilsMedia.getAlbumDir().getAbsolutePath();
					String ex = getUrlExtension(imageUri);
					String fileAdress = getString(R.string.my_qrcode_pic_name) + ex;
					if( saveFile(bitmap2, savePath, fileAdress)){
						Utils.toastMessage(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode_success) + "\n位置：" + savePath);
					}else{
						Utils.toastMessage(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode_failed));
					}
					
					Utils.removeProgressDialog();

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					Utils.removeProgressDialog();
					Utils.toastMessage(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode_cancel));
				}

				public boolean copyFile(String oldPath, String newPath, String fileName) {
					boolean isok = false;
					try {
						int bytesum = 0;
						int byteread = 0;
						File oldfile = new File(oldPath);
						if (oldfile.exists()) { // 文件存在时
							InputStream inStream = new FileInputStream(oldfile); // 读入原文件
							FileOutputStream fs = new FileOutputStream(newPath);
							byte[] buffer = new byte[1024];
							while ((byteread = inStream.read(buffer)) != -1) {
								bytesum += byteread; // 字节数 文件大小
								fs.write(buffer, 0, byteread);
							}
							inStream.close();
							isok = true;
						}
					} catch (Exception e) {
						isok = false;
					} finally {
						return isok;
					}

				}

			});
		} else {
			// The cached path takes the extension from strCode; in the shown callers this is the
			// same URL passed in as qrCodeUrl.
			String savePath = UtilsMedia.getAlbumDir().getAbsolutePath();
			
			String ex = getUrlExtension(strCode);
			String fileAdress = getString(R.string.my_qrcode_pic_name) + ex;
			
			if( saveFile(bitmap2, savePath, fileAdress)){
				Utils.toastMessage(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode_success) + "\n位置：" + savePath);
			}else{
				Utils.toastMessage(TwoCodeCardActivity.this, getString(R.string.save_my_qrcode_failed));
			}
			Utils.removeProgressDialog();

		}
	}

	private String getUrlExtension(String url) {
		String name = url.split("[?#]")[0];
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(dot) : "";
	}

	/**
	 * Writes the bitmap to savePath/fileName and returns true only if compress, flush and close
	 * all run without an exception.
	 */
	public boolean saveFile(Bitmap bm, String savePath,
			String fileName) {
		boolean isok = false;
		try {

			File dirFile = new File(savePath);
			if (!dirFile.exists()) {
				// mkdir creates only the last folder level, so it does nothing if a parent folder
				// is missing; the FileOutputStream then throws and the method returns false.
				dirFile.mkdir();
			}
			File myCaptureFile = new File(savePath, fileName);
			
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			// The bitmap is always encoded as JPEG at quality 80, whatever extension the file name
			// has.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			isok = true;
		} catch (Exception e) {
			isok = false;
		} finally {
			// Returning from finally makes the method give isok for every outcome, so any
			// exception ends as false instead of propagating.
			return isok;
		}

	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setImageBitmap(loadedImage);
		switch (view.getId()) {
		case R.id.img_head:
			//头像
			bitmap = loadedImage;
		// Caches the QR bitmap so a later share or save can skip the download.
		case R.id.img_twocodecard:
			//二维码
			bitmap2 = loadedImage;
			break;

		default:
			break;
		}

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results on to the mTencent object held by MyApplication, but only when
		// that field is non-null.
		if (MyApplication.getInstance().mTencent != null) {
			MyApplication.getInstance().mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	private File codeIcon;
}
