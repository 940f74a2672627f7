package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice clip at a time from the microphone into an .amr file of its folder. Each
 * record button gets its own, so each keeps its own listener.
 */
public class MyAudioManager {

	/** Told when the recorder has started. */
	public interface AudioStateChangeListener {
		void wellPrepared();
	}

	private final String mDir;
	private MediaRecorder mMediaRecorder;
	private String mCurrentFilePath;
	private AudioStateChangeListener mListener;

	private MyAudioManager(String dir) {
		mDir = dir;
	}

	public static MyAudioManager getInstance(String dir) {
		return new MyAudioManager(dir);
	}

	public void setOnAudioStateChangeListener(AudioStateChangeListener listener) {
		mListener = listener;
	}

	/** Starts recording into a new file; a failure leaves nothing recording and says nothing. */
	public void prepareAudio(Context context) {
		try {
			File dir = new File(mDir);
			dir.mkdirs();
			File file = new File(dir, UUID.randomUUID().toString() + ".amr");
			mCurrentFilePath = file.getAbsolutePath();
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mMediaRecorder.setOutputFile(mCurrentFilePath);
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			if (mListener != null) {
				mListener.wellPrepared();
			}
		} catch (Exception e) {
			e.printStackTrace();
			release();
		}
	}

	/** The loudness now, 1..maxLevel. */
	public int getVoiceLevel(int maxLevel) {
		if (mMediaRecorder != null) {
			try {
				return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/** Ends the recording and keeps the file. */
	public void release() {
		if (mMediaRecorder != null) {
			try {
				mMediaRecorder.stop();
			} catch (RuntimeException e) {
				// stopped right after the start: the clip is empty
			}
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}

	/** Ends the recording and deletes the file. */
	public void cancel() {
		release();
		if (mCurrentFilePath != null) {
			new File(mCurrentFilePath).delete();
			mCurrentFilePath = null;
		}
	}

	public String getCurrentPath() {
		return mCurrentFilePath;
	}
}
