// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not the real library. startWork binds at
// once: the app's receiver gets onBind with a channel id made on this device and kept in its preferences,
// and the statistics sender (i.p, i.q) runs once.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.android.pushservice.i.p;

import java.util.UUID;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences prefs = context.getSharedPreferences("pushservice_stand_in", Context.MODE_PRIVATE);
		String channelId = prefs.getString("channel_id", null);
		if (channelId == null) {
			channelId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("channel_id", channelId).apply();
		}
		Intent bind = new Intent(PushMessageReceiver.ACTION_BIND).setPackage(context.getPackageName());
		bind.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		bind.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
		bind.putExtra(PushMessageReceiver.EXTRA_USER_ID, channelId);
		bind.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
		context.sendBroadcast(bind);
		new p(context).a(true);
	}
}
