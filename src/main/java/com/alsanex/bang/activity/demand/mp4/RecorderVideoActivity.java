/*
 * Drives the camera and MediaRecorder through the life of the preview surface. surfaceCreated
 * opens the camera and starts the preview, a button tap starts or stops recording, and
 * surfaceDestroyed releases whatever is still held. While recording, tick runs once a second on
 * the main thread to count the seconds and stops at the limit. A recording of at least one counted
 * second goes to onRecorded, and a shorter one is deleted. A non-null recorder is what marks a
 * recording in progress.
 */
package com.alsanex.bang.activity.demand.mp4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records a video with the camera: the button starts and stops it, at most MAX_SECONDS. The video
 * goes into Constant.path with its cover beside it, and UploadVideoActivity takes it on with the
 * "tag" extra given here.
 */
public class RecorderVideoActivity extends BaseActivity implements View.OnClickListener,
		SurfaceHolder.Callback {

	/**
	 * Enforced by tick, in whole seconds counted from the moment recording starts.
	 */
	private static final int MAX_SECONDS = 30;
	private SurfaceHolder holder;
	private ImageView btn_record;
	private TextView txt_time;
	private Camera camera;
	private MediaRecorder recorder;
	private File videoFile;
	protected String tag;
	private int seconds;
	private final Handler handler = new Handler();
	/**
	 * Reposts itself every 1000 ms. On its 30th run seconds reaches 30, so it calls stopRecording
	 * and does not repost.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			seconds++;
			txt_time.setText(seconds + "s");
			if (seconds >= MAX_SECONDS) {
				stopRecording();
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder_video);
		if (getIntent().getExtras() != null) {
			tag = getIntent().getExtras().getString("tag");
		}
		findViewById(R.id.back).setOnClickListener(this);
		btn_record = (ImageView) findViewById(R.id.btn_record);
		btn_record.setOnClickListener(this);
		txt_time = (TextView) findViewById(R.id.txt_time);
		holder = ((SurfaceView) findViewById(R.id.surfaceview)).getHolder();
		holder.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// If opening fails, camera stays null, and startRecording then proceeds without
			// setCamera.
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showTextToast(this, "无法打开相机");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// If the surface goes away mid-recording, the timer is cancelled and the recorder is
		// released without stop, so the file is neither handed on nor deleted.
		if (recorder != null) {
			handler.removeCallbacks(tick);
			releaseRecorder();
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_record:
			if (recorder == null) {
				startRecording();
			} else {
				stopRecording();
			}
			break;
		default:
			break;
		}
	}

	private void startRecording() {
		try {
			videoFile = newVideoFile();
			recorder = new MediaRecorder();
			if (camera != null) {
				// The camera must be unlocked before MediaRecorder can use it; releaseRecorder
				// locks it again for the preview.
				camera.unlock();
				recorder.setCamera(camera);
			}
			// MediaRecorder requires this order: sources, then output format, then size, bit rate
			// and encoders; otherwise it throws IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setVideoSize(640, 480);
			recorder.setVideoEncodingBitRate(1024 * 1024);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOrientationHint(90);
			recorder.setOutputFile(videoFile.getAbsolutePath());
			recorder.setPreviewDisplay(holder.getSurface());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
			Utils.showTextToast(this, "录像失败");
			return;
		}
		// The counter and timer start only after start() has succeeded.
		seconds = 0;
		txt_time.setText("0s");
		btn_record.setSelected(true);
		handler.postDelayed(tick, 1000);
	}

	private void stopRecording() {
		handler.removeCallbacks(tick);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop right after start has no video to finish
			seconds = 0;
		}
		releaseRecorder();
		btn_record.setSelected(false);
		// For example, a stop tapped 0.8 s after start comes before the first tick, so seconds is
		// 0 and the file is deleted.
		if (seconds < 1) {
			videoFile.delete();
			Utils.showTextToast(this, "录制时间太短");
		} else {
			onRecorded(videoFile, seconds);
		}
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			camera.lock();
		}
	}

	protected File newVideoFile() {
		new File(Constant.path).mkdirs();
		// The name carries the local time down to the second, in the form
		// bang_yyyyMMdd_HHmmss.mp4.
		return new File(Constant.path, "bang_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4");
	}

	/** Saves the cover as ChangeMp4Activity names it, then hands the video to UploadVideoActivity. */
	protected void onRecorded(File video, int seconds) {
		// The cover is saved under the video's name without its extension.
		String name = video.getName().substring(0, video.getName().lastIndexOf("."));
		Bitmap b = Utils.getVideoThumbnail(video.getAbsolutePath(), 110, 110,
				MediaStore.Images.Thumbnails.MICRO_KIND);
		if (b != null) {
			Utils.saveBitmap(name, b);
		}
		Intent i = new Intent(this, UploadVideoActivity.class);
		i.putExtra("filepath", video.getAbsolutePath());
		i.putExtra("tag", tag);
		// The duration passed on is in whole seconds, as counted by tick.
		i.putExtra("videoTime", seconds);
		startActivity(i);
		finish();
	}
}
