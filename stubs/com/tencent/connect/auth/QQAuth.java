// Stand-in for the Tencent QQ SDK (com.tencent.connect), not the real library. Signing in needs QQ's servers, which can't be had:
// a sign-in is answered as cancelled and the session stays invalid.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

public class QQAuth {
	private final QQToken token = new QQToken();

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
		return 0;
	}

	public void logout(Context context) {
		token.setAccessToken(null);
		token.setOpenId(null);
	}
}
