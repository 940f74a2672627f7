// Stand-in for the Umeng social SDK (com.umeng.socialize), not the real library: the platforms' keys are not needed.
package com.umeng.socialize;

public class PlatformConfig {
	public static void setWeixin(String appId, String appSecret) {
	}

	public static void setQQZone(String appId, String appKey) {
	}

	public static void setSinaWeibo(String appKey, String appSecret) {
	}
}
