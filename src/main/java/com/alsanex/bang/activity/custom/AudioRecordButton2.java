/*
 * A hold-to-talk button that records a voice clip and reports the result to an
 * AudioRecordFinishListener. A long press arms recording and asks MyAudioManager to prepare. When
 * MyAudioManager signals it is prepared, the handler shows the dialog, sets isRecording and starts
 * a thread that adds 0.1 to mTime every 100 ms and posts volume updates. While the finger moves,
 * its position switches between recording and want-cancel. Release either delivers the file,
 * cancels it, or reports it as too short. The volatile flags and synchronized(this) share state
 * between the UI thread and the timer thread.
 */
package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.File;

public class AudioRecordButton2 extends Button
{
	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_WANT_CANCEL = 3;
	private int currentState = STATE_NORMAL;
	private volatile boolean isRecording = false;
	private AudioRecordDialog dialogManager ;
	private MyAudioManager audioManager;
	private boolean isReady = false;
	private volatile float mTime;
	/**
	 * Pixels the finger may move above or below the button before release counts as cancel.
	 */
	private static final int DISTANCE_CANCEL_Y = 50;

	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOLUME_CHAMGED = 0x111;
	private static final int MSG_DIALOG_DISMISS = 0x112;
	private AudioRecordFinishListener audioRecordFinishListener;


	public AudioRecordButton2(Context context)
	{
		this(context, null);
	}
	public AudioRecordButton2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		dialogManager = new AudioRecordDialog(getContext());

		// Clips go under Bang/chat/voice on external storage, and this directory is passed to the
		// MyAudioManager singleton.
		String dir = Environment.getExternalStorageDirectory() + File.separator + "Bang"
				+ File.separator + "chat"
				+File.separator + "voice";

		audioManager = MyAudioManager.getInstance(dir);
		audioManager.setOnAudioStateChangeListener(new MyOnAudioStateChangeListener());

		setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// The listener is called without a null check, so one must be set before the first
				// long press. Returning false leaves the long click unconsumed, so touch events
				// keep reaching onTouchEvent.
				audioRecordFinishListener.onLongclick();	
				isReady = true;
				audioManager.prepareAudio(context);
				return false;
			}
		});
	}

	public void setAudioRecordFinishListener(AudioRecordFinishListener listener)
	{
		this.audioRecordFinishListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			AudioStopMusic.muteAudioFocus(getContext(), true);
			// isRecording is still false at this point, so changeState only records the state and
			// does not update the dialog yet.
			changeState(STATE_RECORDING);
			break;
		case MotionEvent.ACTION_MOVE:
			if (isRecording)
			{
				AudioStopMusic.muteAudioFocus(getContext(), true);		
				// recordings are capped at 60 seconds
				if(mTime>=60){
					dialogManager.dismissDialog();
					audioManager.release();
					AudioStopMusic.muteAudioFocus(getContext(), false);
					resetState();
					if (audioRecordFinishListener != null)
					{
						audioRecordFinishListener.onFinish(
								60f,
								audioManager.getCurrentPath());
					}
					break;
				}
				// Re-evaluated on every move, so dragging back inside the bounds restores the
				// recording state.
				if (wantCancel(x, y))
				{
					changeState(STATE_WANT_CANCEL);
					dialogManager.stateWantCancel();
				} else
				{
					changeState(STATE_RECORDING);
					dialogManager.stateRecording();
				}

			}
			break;
		case MotionEvent.ACTION_UP:
			// No long press happened, so nothing was prepared and only the state is reset.
			if (!isReady)
			{
				resetState();
				AudioStopMusic.muteAudioFocus(getContext(), false);
				return super.onTouchEvent(event);
			}
			// This covers release before preparation finished or under 0.6 s of counted time. The
			// short-clip notice stays up for 1300 ms before the handler closes it.
			if (!isRecording || mTime < 0.6f)
			{
				dialogManager.stateLengthShort();
				audioManager.cancel();
				mHanlder.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS,
						1300);
				AudioStopMusic.muteAudioFocus(getContext(), false);
				audioRecordFinishListener.onCancle();
			

			} else if (currentState == STATE_RECORDING)
			{
				dialogManager.dismissDialog();
				
				audioManager.release();
				AudioStopMusic.muteAudioFocus(getContext(), false);
				if (audioRecordFinishListener != null)
				{
					audioRecordFinishListener.onFinish(
							mTime,
							audioManager.getCurrentPath());
				}

			} else if (currentState == STATE_WANT_CANCEL)
			{
				AudioStopMusic.muteAudioFocus(getContext(), false);
				dialogManager.dismissDialog();
				audioManager.cancel();
				audioRecordFinishListener.onCancle();
			}
			resetState();
			break;
		case MotionEvent.ACTION_CANCEL:
			// The recording is discarded only if a long press armed it.
			if (isReady)
			{
				dialogManager.dismissDialog();
				audioManager.cancel();
				audioRecordFinishListener.onCancle();
			}
			AudioStopMusic.muteAudioFocus(getContext(), false);
			resetState();
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Clearing isRecording and zeroing mTime under the same lock as the timer's increment stops a
	 * late 0.1 tick from landing after the reset.
	 */
	private void resetState()
	{
		synchronized (this)
		{
			isRecording = false;
			isReady = false;
			changeState(STATE_NORMAL);
			mTime = 0;
		}
	}

	/**
	 * Example: for a 100 px tall button, y = -40 stays inside and y = -60 means cancel. Any x
	 * outside 0..width also means cancel.
	 */
	private boolean wantCancel(int x, int y)
	{
		if (x < 0 || x > getWidth())
		{
			return true;
		}
		if (y < -DISTANCE_CANCEL_Y || y > getHeight() + DISTANCE_CANCEL_Y)
		{
			return true;
		}
		return false;
	}

	/**
	 * Dialog updates happen only on a real state change, and the recording view is shown only once
	 * isRecording is true.
	 */
	private void changeState(int state)
	{
		if (currentState != state)
		{
			currentState = state;
			switch (state)
			{
			case STATE_RECORDING:
				if (isRecording)
				{
					dialogManager.stateRecording();
				}
				break;
			case STATE_WANT_CANCEL:
				dialogManager.stateWantCancel();
				break;
			default:
				break;
			}

		}

	}

	private Runnable getVolumeRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// The loop ends when resetState clears isRecording. An interrupt is printed and the
			// loop continues.
			while (isRecording)
			{
				try
				{
					synchronized (AudioRecordButton2.this)
					{
						if (isRecording)
						{
							mTime += 0.1f;
						}
					}
					mHanlder.sendEmptyMessage(MSG_VOLUME_CHAMGED);
					Thread.sleep(100);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * The handler is created during construction, so messages posted from the timer thread or the
	 * prepare callback run on the thread that built the view.
	 */
	private Handler mHanlder = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_AUDIO_PREPARED:
				dialogManager.showDialog();
				isRecording = true;
				new Thread(getVolumeRunnable).start();
				break;
			case MSG_VOLUME_CHAMGED:
				dialogManager.updateVolumeLevel(audioManager.getVoiceLevel(7));
				break;
			case MSG_DIALOG_DISMISS:
				dialogManager.dismissDialog();
				break;
			}
		}

	};

	/**
	 * Forwards MyAudioManager's prepared signal to the handler rather than touching the dialog
	 * directly.
	 */
	class MyOnAudioStateChangeListener implements
			MyAudioManager.AudioStateChangeListener
	{
		@Override
		public void wellPrepared()
		{
			mHanlder.sendEmptyMessage(MSG_AUDIO_PREPARED);
		}

	}

	public interface AudioRecordFinishListener
	{
		/**
		 * seconds is the counted time, and is exactly 60 when the length cap ended the recording.
		 */
		void onFinish(float seconds, String filePath);
		void onCancle();
		void onLongclick();
	}
}
