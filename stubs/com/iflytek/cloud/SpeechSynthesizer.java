// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real library. There is no speech engine: reading a text
// says nothing, and completes at once.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	private final Handler handler = new Handler(Looper.getMainLooper());

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		return new SpeechSynthesizer();
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
				listener.onSpeakProgress(100, 0, 0);
				listener.onCompleted(null);
			}
		});
		return 0;
	}

	public void stopSpeaking() {
	}
}
