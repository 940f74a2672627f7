// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real library. There is no speech engine and no microphone
// input: listening ends at once and recognises no words.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
	private final Handler handler = new Handler(Looper.getMainLooper());

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		return new SpeechRecognizer();
	}

	public int startListening(final RecognizerListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBeginOfSpeech();
				listener.onEndOfSpeech();
				listener.onResult(new RecognizerResult("{\"ws\":[]}"), true);
			}
		});
		return 0;
	}
}
