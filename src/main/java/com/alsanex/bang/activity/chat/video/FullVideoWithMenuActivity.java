package com.alsanex.bang.activity.chat.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;

/**
 * Plays a video of the chat's picture strip (the "videourl" extra, a local path) with a send
 * button: sending posts the path under Constant.CHAT_VIDEO_SEND on EventCache.bus and closes.
 */
public class FullVideoWithMenuActivity extends Activity implements View.OnClickListener {

	private VideoView videoView;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_video_with_menu);
		findViewById(R.id.relativelayout_back).setOnClickListener(this);
		findViewById(R.id.enter).setOnClickListener(this);
		videoView = (VideoView) findViewById(R.id.videoView);
		path = FullVideoActivity.videoPath(getIntent().getExtras());
		FullVideoActivity.play(this, videoView, (ProgressBar) findViewById(R.id.progressBar), path);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.enter:
			EventCache.bus.post(new MsgBean(Constant.CHAT_VIDEO_SEND, path));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		super.onDestroy();
	}
}
