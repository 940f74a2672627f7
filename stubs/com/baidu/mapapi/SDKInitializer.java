// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library: initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static synchronized void initialize(Context context) {
	}
}
