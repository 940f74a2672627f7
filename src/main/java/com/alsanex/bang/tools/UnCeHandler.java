package com.alsanex.bang.tools;

import android.content.Context;
import android.util.Log;

/**
 * Uncaught-exception handler: logs the crash with the screen it happened on, then hands it to the
 * handler that was in place before the first one of these was installed.
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "UnCeHandler";
	private static Thread.UncaughtExceptionHandler systemHandler;
	private String where = "";

	public void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof UnCeHandler)) {
			systemHandler = current;
		}
		if (context != null) {
			where = context.getClass().getName();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + where + " on " + thread.getName(), ex);
		if (systemHandler != null) {
			systemHandler.uncaughtException(thread, ex);
		}
	}
}
