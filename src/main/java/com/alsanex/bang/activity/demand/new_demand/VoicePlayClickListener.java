/*
 * Plays a voice clip from a URL with MediaPlayer and animates the clip's item while it plays. One
 * flow, onClick → playVoice, drives a slide animation, a cycling speaker icon and a seconds
 * countdown, and stopPlayVoice undoes all of it. A lighter flow, playVoices/stopPlayVoices, plays
 * the clip and afterwards resets one icon and four list adapters' flags. The static isPlaying and
 * currentPlayListener let a click stop whichever instance is playing. The two runnables share one
 * Handler: the animation's start callback schedules them, and end, stop and failure remove them.
 */
package com.alsanex.bang.activity.demand.new_demand;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;

public class VoicePlayClickListener implements View.OnClickListener
{

	String url;
	int voicelength;
	Activity activity;
	/**
	 * Static, so shared by every instance. Set when playback starts in onPrepared and cleared by
	 * either stop method.
	 */
	public static boolean isPlaying = false;
	/**
	 * The instance whose player last started; onClick stops it first while isPlaying is true.
	 */
	public static VoicePlayClickListener currentPlayListener = null;
	ImageView progress_one, progress_two;
	RelativeLayout relativeLayout2, relativeLayout3;
	ImageView img_voice_state;
	TextView text_voice_time;
	int picstate;
	/**
	 * Seconds left in the countdown text, reset to voicelength when the animation starts.
	 */
	int length;

	MediaPlayer mediaPlayer = null;

	/**
	 * This constructor leaves the url and views null, so it suits only playVoices/stopPlayVoices,
	 * which touch just the ImageView passed in.
	 */
	public VoicePlayClickListener(Context context)
	{
		activity = (Activity) context;

	}

	private RelativeLayout rel_voice_play;

	/**
	 * voicelength, in seconds, sets the animation duration and the countdown start. It is also the
	 * text restored on stop, e.g. 8 shows 8''.
	 */
	public VoicePlayClickListener(String url, int voicelength, Activity activity, ImageView progress_one,
			ImageView progress_two, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
			ImageView img_voice_state, TextView text_voice_time)
	{
		this.url = url;
		this.voicelength = voicelength;
		this.activity = activity;
		this.progress_one = progress_one;
		this.progress_two = progress_two;
		this.relativeLayout2 = relativeLayout2;
		this.relativeLayout3 = relativeLayout3;
		this.img_voice_state = img_voice_state;
		this.text_voice_time = text_voice_time;
	}

	public void stopPlayVoice()
	{
		// The whole reset sits in one try, so a failure at any step skips the steps after it and
		// is only logged.
		try
		{
			if (progress_one != null)
			{
				progress_one.clearAnimation();
			}
			if (mediaPlayer != null)
			{
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			isPlaying = false;
			// Both runnables repost themselves, so they keep running until removed here.
			handler.removeCallbacks(runnable_pic);
			handler.removeCallbacks(runnable_txt);
			relativeLayout3.setVisibility(View.GONE);
			img_voice_state.setBackgroundResource(R.drawable.img_voice_play3);
			text_voice_time.setText(voicelength + "''");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 停止播放并重置各列表的播放状态
	public void stopPlayVoices(ImageView iv)
	{
		// The icon and the adapters' flags are reset only when a player exists; this class's flag
		// is cleared either way.
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			iv.setImageResource(R.drawable.e2);
			MyRecyleViewAdapterForService.isPlaying = false;
			MyRecyleViewAdapterForJiazheng.isPlaying = false;
			MyRecyleViewAdapterForHuoYun.isPlaying = false;
			MyRecyleViewAdapterForFindNeed.isPlaying = false;
		}
		isPlaying = false;
	}

	public void playVoice(String filePath)
	{
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		// Releasing this instance's previous player first keeps it from playing two clips at once.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();

		// Without a wired headset, the speakerphone is on in normal mode. With one, the speaker is
		// off and the mode is in-call. Both use the music stream.
		if (!audioManager.isWiredHeadsetOn())
		{
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		else
		{
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}

		try
		{
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			// The path passes through AsyncHttpUtil.rewrite. prepareAsync returns at once, so the
			// animation and playback begin only in onPrepared.
			mediaPlayer.setDataSource(AsyncHttpUtil.rewrite(filePath));
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{

				@Override
				public void onPrepared(MediaPlayer mp)
				{

					try
					{
						// If animation or start fails, the flag, timers, icon and length text are
						// reset as stopPlayVoice does, but the animation is cleared on
						// relativeLayout2 rather than progress_one, and the player is left alone.
						animation();
						isPlaying = true;
						currentPlayListener = VoicePlayClickListener.this;
						mediaPlayer.start();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						relativeLayout2.clearAnimation();
						isPlaying = false;
						handler.removeCallbacks(runnable_pic);
						handler.removeCallbacks(runnable_txt);
						relativeLayout3.setVisibility(View.GONE);
						img_voice_state.setBackgroundResource(R.drawable.img_voice_play3);
						text_voice_time.setText(voicelength + "''");
					}

				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{

				@Override
				public void onCompletion(MediaPlayer mp)
				{
					// 停止播放赋值null
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice();

				}
			});

		}
		catch (Exception e)
		{
			// A failure here releases the player. No view has changed yet, since the animation
			// starts only in onPrepared.
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	// 播放语音
	public void playVoices(String filePath, final ImageView iv)
	{
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		if (!audioManager.isWiredHeadsetOn())
		{
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		else
		{
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		try
		{
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			mediaPlayer.setDataSource(AsyncHttpUtil.rewrite(filePath));
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{

				@Override
				public void onPrepared(MediaPlayer mp)
				{
					isPlaying = true;

					currentPlayListener = VoicePlayClickListener.this;
					mediaPlayer.start();

				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{

				@Override
				public void onCompletion(MediaPlayer mp)
				{
					// Completion runs the same reset as an explicit stop of this flow.
					stopPlayVoices(iv);

				}
			});

		}
		catch (Exception e)
		{

		}

	}

	private Handler handler = new Handler();

	Runnable runnable_pic = new Runnable()
	{

		@Override
		public void run()
		{
			// Cycles the icon 1→2→3→1 every 500 ms. Any other picstate leaves the icon unchanged
			// but still reschedules.
			switch (picstate)
			{
			case 1:
				picstate = 2;

				img_voice_state.setBackgroundResource(R.drawable.img_voice_play2);

				break;
			case 2:
				picstate = 3;
				img_voice_state.setBackgroundResource(R.drawable.img_voice_play3);
				break;
			case 3:
				picstate = 1;
				img_voice_state.setBackgroundResource(R.drawable.img_voice_play1);
				break;

			default:
				break;
			}
			handler.postDelayed(this, 500);
		}
	};

	Runnable runnable_txt = new Runnable()
	{

		@Override
		public void run()
		{
			// Counts down once a second, e.g. voicelength 3 shows 2'', 1'', 0''. Values below zero
			// are not shown, but the runnable keeps running until removed.
			length--;
			if (length >= 0)
			{
				text_voice_time.setText(length + "''");
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onClick(View v)
	{
		// The instance stopped may be this one, so replaying the same clip restarts it.
		if (isPlaying)
		{
			currentPlayListener.stopPlayVoice();
		}
		if (url.indexOf("http://") == -1)
		{
			playVoice("http://203.0.113.10:8180" + url);
		}
		else
		{
			playVoice(url);
		}
	}

	private void animation()
	{
		relativeLayout2.clearAnimation();
		// The start offset is minus progress_two's width, so progress_one slides right by that
		// width over voicelength seconds (6 → 6000 ms). fillAfter holds the end position.
		TranslateAnimation animation = new TranslateAnimation(-progress_two.getWidth(), 0, 0, 0);
		animation.setDuration(voicelength * 1000);// 和音频播放的时间保持一致
		animation.setFillAfter(true);
		animation.setRepeatCount(0);// 设置为0不循环，设置为int类型数字如：3表示循环3次，也可以等于Animation.INFINITE表示无休止播放
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
				// Starting the timers here keeps the icon and countdown in step with the slide;
				// their first ticks come at 500 ms and 1000 ms.
				length = voicelength;
				picstate = 1;
				handler.postDelayed(runnable_pic, 500);
				handler.postDelayed(runnable_txt, 1000);
				relativeLayout3.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// When the slide ends, the views get the same reset as in stopPlayVoice, but the
				// player is not touched.
				handler.removeCallbacks(runnable_pic);
				handler.removeCallbacks(runnable_txt);
				relativeLayout3.setVisibility(View.GONE);
				img_voice_state.setBackgroundResource(R.drawable.img_voice_play3);
				text_voice_time.setText(voicelength + "''");
			}
		});
		progress_one.startAnimation(animation);
	}

}
