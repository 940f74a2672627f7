/*
 * Scans a QR code from the camera preview and acts on its text. onResume opens the camera and asks
 * for one preview frame; the preview starts once both camera and surface exist, whichever comes
 * second. Each frame is decoded as it arrives, and a frame without a code asks for the next, until
 * one decodes and sets decoded. A text with "groupid=" and digits requests that group's info under
 * GET_GROUP_INFO, and onEvent opens AddGroupCodeActivity with the reply's first item. Any other
 * text is shown as a toast and the screen closes; onPause releases the camera.
 */
package com.alsanex.bang.activity.qrcode.qrcodeactivity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The QR scanner: the camera's preview frames are read until one holds a QR code. A group's code
 * (a text with "groupid=<id>") opens that group's join page; any other text is shown.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {
	private static final long GET_GROUP_INFO = 3101L;
	/**
	 * find matches anywhere in the text, so "a&groupid=42&x=1" gives 42.
	 */
	private static final Pattern GROUP_CODE = Pattern.compile("groupid=(\\d+)");

	private SurfaceHolder surfaceHolder;
	private boolean hasSurface;
	private Camera camera;
	/** Set once a code was read, so later frames are ignored. */
	private boolean decoded;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		SurfaceView preview_view = (SurfaceView) findViewById(R.id.preview_view);
		surfaceHolder = preview_view.getHolder();
		surfaceHolder.addCallback(this);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once a code is read the camera is not reopened, so no further frames arrive while a
		// group request is pending.
		if (decoded) {
			return;
		}
		try {
			// Camera.open can throw when connecting fails or return null when there is no
			// back-facing camera; both end the screen with a toast.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			Utils.toastMessage(this, "无法打开相机");
			finish();
			return;
		}
		camera.setDisplayOrientation(90);
		// One-shot: a single frame comes, and onPreviewFrame re-arms it, so frames are decoded one
		// at a time.
		camera.setOneShotPreviewCallback(this);
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// Cleared before stopping, so no frame is delivered to a camera that is about to be
			// released.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Null tells surfaceCreated that there is no camera to start.
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Either this or onResume starts the preview, whichever runs after the other is done.
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** A frame without a readable code asks for the next one. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || data == null) {
			return;
		}
		// The preview size tells decode how to read the frame's bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		String text = decode(data, size.width, size.height);
		if (text == null) {
			camera.setOneShotPreviewCallback(this);
		} else {
			decoded = true;
			handleText(text);
		}
	}

	/** The text of the QR code in a preview frame (NV21: its first plane is the grey image). */
	private String decode(byte[] data, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			// The whole frame is binarised and read; a frame without a code throws
			// ReaderException, which gives null.
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			// a frame of another size than the preview's
			return null;
		} finally {
			// Reset after every attempt so nothing from one frame carries into the next.
			reader.reset();
		}
	}

	private void handleText(String text) {
		Matcher matcher = GROUP_CODE.matcher(text);
		if (matcher.find()) {
			// The dialog stays until onEvent handles the reply.
			Utils.showProgressDialog(this);
			ChatAdapterAsync.getGroupInfo(GET_GROUP_INFO, Constant.userid, Long.parseLong(matcher.group(1)));
		} else {
			Utils.toastMessage(this, text);
			finish();
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == GET_GROUP_INFO) {
			Utils.removeProgressDialog();
			@SuppressWarnings("unchecked")
			List<GetGroupInfo> list = (List<GetGroupInfo>) msb.getData();
			if (list != null && !list.isEmpty()) {
				Intent intent = new Intent(this, AddGroupCodeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("getGroupInfoCodes", list.get(0));
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Utils.toastMessage(this, "该群不存在");
			}
			// Closes in both cases, after opening the join page or after saying the group does not
			// exist.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
