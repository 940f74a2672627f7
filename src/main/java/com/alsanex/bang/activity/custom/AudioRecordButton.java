/*
 * Adapts the chat's two-callback recording listener onto AudioRecordButton2's listener, which has
 * a third callback for a long click.
 */
package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat's hold-to-talk button: AudioRecordButton2 for a listener that only wants the finished
 * clip or the cancel.
 */
public class AudioRecordButton extends AudioRecordButton2 {

	public interface AudioRecordFinishListener {
		void onFinish(float seconds, String filePath);

		void onCancle();
	}

	public AudioRecordButton(Context context) {
		this(context, null);
	}

	public AudioRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The wrapper passes onFinish and onCancle straight through and drops onLongclick. The
	 * listener must not be null, because each callback dereferences it.
	 */
	public void setAudioRecordFinishListener(final AudioRecordFinishListener listener) {
		super.setAudioRecordFinishListener(new AudioRecordButton2.AudioRecordFinishListener() {
			@Override
			public void onFinish(float seconds, String filePath) {
				listener.onFinish(seconds, filePath);
			}

			@Override
			public void onCancle() {
				listener.onCancle();
			}

			@Override
			public void onLongclick() {
			}
		});
	}
}
