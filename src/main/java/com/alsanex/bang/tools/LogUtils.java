package com.alsanex.bang.tools;

import android.util.Log;

/**
 * Log shortcut under one tag.
 */
public class LogUtils {
	private static final String TAG = "bang";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
