package com.alsanex.bang.activity.chat.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;

/**
 * Plays a video full screen: the "videourl" extra (a URL or a local path), or the video of the
 * chat message in the "message" extra (its local file while it is there, else its URL). A tap
 * shows the player's controls; the end of the video closes the screen.
 */
public class FullVideoActivity extends Activity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_full_video);
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		play(this, videoView, (ProgressBar) findViewById(R.id.progressBar), videoPath(getIntent().getExtras()));
	}

	/** The video an intent names, or null. */
	static String videoPath(Bundle b) {
		if (b == null) {
			return null;
		}
		Object message = b.getSerializable("message");
		if (message instanceof MessageBean) {
			MessageBean mb = (MessageBean) message;
			if (mb.getLocalUrl() != null && new File(mb.getLocalUrl()).exists()) {
				return mb.getLocalUrl();
			}
			return mb.getMsgbody();
		}
		Object url = b.getSerializable("videourl");
		return url == null ? null : url.toString();
	}

	/** Starts the video in view; the spinner shows until it is ready, a failure closes the screen. */
	static void play(final Activity activity, final VideoView view, final ProgressBar loading, String path) {
		if (path == null || path.length() == 0) {
			Utils.showTextToast(activity, "视频地址有误");
			activity.finish();
			return;
		}
		view.setMediaController(new MediaController(activity));
		view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				loading.setVisibility(View.GONE);
			}
		});
		view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Utils.showTextToast(activity, "视频无法播放");
				activity.finish();
				return true;
			}
		});
		view.setVideoURI(path.contains("://") ? Uri.parse(AsyncHttpUtil.rewrite(path)) : Uri.fromFile(new File(path)));
		view.start();
	}

	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		super.onDestroy();
	}
}
