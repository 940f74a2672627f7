package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.media.AudioManager;

/**
 * Pauses other apps' music while a voice clip is recorded, and lets it play on afterwards.
 */
public class AudioStopMusic {

	/** Takes (bMute) or gives back the audio focus; true when the system agreed. */
	public static boolean muteAudioFocus(Context context, boolean bMute) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (bMute) {
			return am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		}
		return am.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}
}
