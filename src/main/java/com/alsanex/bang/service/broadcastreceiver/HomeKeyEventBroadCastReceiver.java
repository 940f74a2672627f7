/*
 * Writes one info log line when a close-system-dialogs broadcast carries the reason extra
 * "homekey"; any other action or reason is ignored.
 */
package com.alsanex.bang.service.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by UtilsBroadcastReceiver for ACTION_CLOSE_SYSTEM_DIALOGS; notes when the reason is
 * the Home key.
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
	private static final String SYSTEM_REASON = "reason";
	private static final String SYSTEM_HOME_KEY = "homekey";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each equals is called on a constant, so a null action or a missing reason extra fails
		// the test instead of throwing.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& SYSTEM_HOME_KEY.equals(intent.getStringExtra(SYSTEM_REASON))) {
			Log.i("HomeKeyEvent", "home key pressed");
		}
	}
}
