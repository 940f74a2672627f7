/*
 * Moves the recording box through its states. showDialog builds a new Dialog each time and starts
 * it in the recording state. The state methods swap the icon, the level bar's visibility and the
 * label, and dismissDialog drops the Dialog. Every update except stateLengthShort does nothing
 * while the box is not showing, so calls that come after a dismiss change nothing.
 */
package com.alsanex.bang.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsanex.R;

/**
 * The box shown while a voice clip is recorded: the microphone and the loudness, the
 * cancel-by-moving-away state, and "too short".
 */
public class AudioRecordDialog {

	/**
	 * This is the top of the level bar: showDialog makes it the ProgressBar's max, so a level of 7
	 * fills the bar.
	 */
	private static final int MAX_LEVEL = 7;
	private final Context mContext;
	private Dialog mDialog;
	private ImageView mIcon;
	private ProgressBar mVoice;
	private TextView mLabel;

	public AudioRecordDialog(Context context) {
		mContext = context;
	}

	public void showDialog() {
		mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_record, null);
		mDialog.setContentView(view);
		mIcon = (ImageView) view.findViewById(R.id.id_recorder_dialog_icon);
		mVoice = (ProgressBar) view.findViewById(R.id.id_recorder_dialog_voice);
		mLabel = (TextView) view.findViewById(R.id.id_recorder_dialog_label);
		mVoice.setMax(MAX_LEVEL);
		stateRecording();
		mDialog.show();
	}

	public void stateRecording() {
		if (isShowing()) {
			mIcon.setImageResource(R.drawable.recorder);
			mVoice.setVisibility(View.VISIBLE);
			mLabel.setText("手指上滑，取消发送");
		}
	}

	public void stateWantCancel() {
		if (isShowing()) {
			mIcon.setImageResource(R.drawable.cancel);
			mVoice.setVisibility(View.GONE);
			mLabel.setText("松开手指，取消发送");
		}
	}

	/** "Too short" is shown even when the recording never got to show the box. */
	public void stateLengthShort() {
		if (!isShowing()) {
			// Building the box also runs stateRecording, and the lines below then overwrite that
			// state.
			showDialog();
		}
		mIcon.setImageResource(R.drawable.voice_to_short);
		mVoice.setVisibility(View.GONE);
		mLabel.setText("录音时间过短");
	}

	/** level is 1..7. */
	public void updateVolumeLevel(int level) {
		if (isShowing()) {
			// Levels outside 0..7 are clamped by the ProgressBar itself.
			mVoice.setProgress(level);
		}
	}

	public void dismissDialog() {
		if (isShowing()) {
			mDialog.dismiss();
		}
		// The field is cleared even when the box was not showing. The next showDialog then always
		// starts from a fresh Dialog, and isShowing reports false until then.
		mDialog = null;
	}

	private boolean isShowing() {
		return mDialog != null && mDialog.isShowing();
	}
}
