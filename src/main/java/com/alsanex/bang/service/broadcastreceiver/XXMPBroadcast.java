/*
 * Reacts to system broadcasts. A connectivity change calls onNetChange on every registered
 * EventHandler, and shutdown stops XXMPService. Any other action starts XXMPService with
 * BOOT_COMPLETED_ACTION set on the intent.
 */
package com.alsanex.bang.service.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.alsanex.bang.service.XXMPService;

import java.util.ArrayList;

public class XXMPBroadcast extends BroadcastReceiver {
	public static final String BOOT_COMPLETED_ACTION = "com.alsanex.app.BOOT_COMPLETED";

	/**
	 * Static, so all receiver instances share it; each handler in it is called in list order on
	 * every connectivity broadcast.
	 */
	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(),
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (mListeners.size() > 0)// 通知监听者网络变化
				for (EventHandler handler : mListeners)
					handler.onNetChange();
		} else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
			Intent service = new Intent(context, XXMPService.class);
			context.stopService(service);
		} else {
			Intent service = new Intent(context, XXMPService.class);
			service.setAction(BOOT_COMPLETED_ACTION);
			context.startService(service);
		}
	}

	public interface EventHandler {
		void onNetChange();
	}
}
