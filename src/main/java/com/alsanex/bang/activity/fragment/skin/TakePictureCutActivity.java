/*
 * Shows the picked picture cut to the card's shape and, on confirm, uploads it. onCreate decodes
 * and cuts the file named by the "path" extra and closes at once if that fails. The user-picture
 * button saves the cut bitmap as a temporary JPEG and starts the upload. onEvent gets the reply
 * under UPLOAD_SKIN, deletes the temporary file and, on success, posts the uploaded path on
 * EventCache.bus and closes.
 */
package com.alsanex.bang.activity.fragment.skin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 更换皮肤: cuts the picked picture ("path") to the shape of the provider card's background,
 * uploads it and hands the uploaded path to FragmentService as "upload_skin".
 */
public class TakePictureCutActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Event code of the upload; the reply reaches onEvent with this code, which tells it apart
	 * from other replies.
	 */
	private static final long UPLOAD_SKIN = 1295L;
	/** Width to height of the card background. */
	private static final float RATIO = 2f;
	private static final int MAX_WIDTH = 720;

	private ImageView img_skin;
	private RelativeLayout relativelayout_retake, relativelayout_userpicture;
	private Bitmap bitmap;
	/**
	 * Temporary JPEG of the current upload, kept so onEvent can delete it once the reply arrives.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin_takepicturecut_activity);
		img_skin = (ImageView) findViewById(R.id.img_skin);
		relativelayout_retake = (RelativeLayout) findViewById(R.id.relativelayout_retake);
		relativelayout_userpicture = (RelativeLayout) findViewById(R.id.relativelayout_userpicture);
		relativelayout_retake.setOnClickListener(this);
		relativelayout_userpicture.setOnClickListener(this);
		String path = getIntent().getStringExtra("path");
		// Past this check bitmap is non-null, which onClick relies on when it compresses it.
		bitmap = path == null ? null : cut(path);
		if (bitmap == null) {
			Utils.showTextToast(this, "图片出现错误 ，请重新选择");
			finish();
			return;
		}
		img_skin.setImageBitmap(bitmap);
	}

	/** The largest centred part of the picture with the card's shape, at most MAX_WIDTH wide. */
	private static Bitmap cut(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Sample size from the bounds-only pass: a 4000-pixel-wide file gives 4000 / 1440 = 2 and
		// decodes at half size, while anything up to 2879 wide gives 1; a failed bounds read
		// leaves outWidth at -1, and max keeps it at 1.
		options.inSampleSize = Math.max(1, options.outWidth / (MAX_WIDTH * 2));
		options.inJustDecodeBounds = false;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null) {
			return null;
		}
		source = Utils.rotaingImageView(Utils.readPictureDegree(path), source);
		int w = source.getWidth();
		int h = source.getHeight();
		// Centre crop to a width twice the height: 2000×1500 keeps w = 2000, gets h = 1000 and is
		// cropped from y = 250; 4000×1000 gets w = 2000 and is cropped from x = 1000.
		if (w > h * RATIO) {
			w = Math.round(h * RATIO);
		} else {
			h = Math.round(w / RATIO);
		}
		Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
		// Only shrinks: a 2000×1000 cut becomes 720×360, while a cut 720 wide or narrower keeps
		// its own size.
		if (w > MAX_WIDTH) {
			cut = Bitmap.createScaledBitmap(cut, MAX_WIDTH, Math.round(MAX_WIDTH / RATIO), true);
		}
		return cut;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_retake:
			finish();
			break;
		case R.id.relativelayout_userpicture:
			try {
				// Time-stamped name in the app cache, so each upload writes its own file.
				file = new File(getCacheDir(), "skin_" + System.currentTimeMillis() + ".jpg");
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				Utils.showProgressDialog(this, "正在上传...", true, 0);
				CommonAdapterAsync.uploadFile(UPLOAD_SKIN, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, file);
			} catch (Exception e) {
				Utils.toastMessage(this, "图片保存失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == UPLOAD_SKIN) {
			Utils.removeProgressDialog();
			// Deleted whether or not the upload worked; tapping again after a failure writes a new
			// file.
			file.delete();
			if (msb.getData() != null) {
				com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
				mb.setMsg("upload_skin");
				mb.setValue((String) msb.getData());
				EventCache.bus.post(mb);
				finish();
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		}
	}
}
