// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not the real library: its log.
package com.baidu.android.pushservice.h;

import android.util.Log;

public class a {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
