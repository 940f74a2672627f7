// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real library: there is no speech
// service to sign in to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
