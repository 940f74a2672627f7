// Stand-in for the Umeng social SDK (com.umeng.socialize), not the real library. Signing in with a platform needs its
// servers, which can't be had: every sign-in is answered as cancelled. isInstall asks the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	private static final int ACTION_AUTH = 0;
	private static final int ACTION_GET_PROFILE = 2;
	private static UMShareAPI instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		try {
			activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		cancel(platform, ACTION_AUTH, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		cancel(platform, ACTION_GET_PROFILE, listener);
	}

	private void cancel(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel(platform, action);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
