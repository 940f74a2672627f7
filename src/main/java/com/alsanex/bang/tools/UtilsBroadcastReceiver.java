/*
 * Registers and unregisters a HomeKeyEventBroadCastReceiver for ACTION_CLOSE_SYSTEM_DIALOGS, which
 * the system sends when system dialogs should close, for example on a home key press.
 */
package com.alsanex.bang.tools;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alsanex.bang.service.broadcastreceiver.HomeKeyEventBroadCastReceiver;

public class UtilsBroadcastReceiver {
	public static HomeKeyEventBroadCastReceiver mHomeKeyReceiver = null;

	public static void registerHomeKeyReceiver(Context mContext) {
		// Each call creates a new receiver and overwrites the static field, so only the latest one
		// can be unregistered here.
		mHomeKeyReceiver = new HomeKeyEventBroadCastReceiver();
		final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mContext.registerReceiver(mHomeKeyReceiver, homeFilter);
	}


	/*
	 * 注销home键广播接收器
	 */
	public static void unregisterHomeKeyReceiver(Context mContext) {
		if (null != mHomeKeyReceiver) {
			// The context must be the same one the receiver was registered with.
			mContext.unregisterReceiver(mHomeKeyReceiver);
		}
	}
}
