// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not the real library: network checks.
package com.baidu.android.pushservice.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a {
	/** Whether the device has a connected network. */
	public static boolean b(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
