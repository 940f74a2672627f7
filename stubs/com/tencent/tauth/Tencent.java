// Stand-in for the Tencent QQ SDK (com.tencent.tauth), not the real library. Signing in needs QQ's servers, which can't be had:
// a sign-in is answered as cancelled. A share has no app to go to and is reported as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private final QQAuth auth;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private Tencent(QQAuth auth) {
		this.auth = auth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	public QQToken getQQToken() {
		return auth.getQQToken();
	}

	public boolean isSessionValid() {
		return auth.isSessionValid();
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		auth.getQQToken().setAccessToken(accessToken);
	}

	public void setOpenId(String openId) {
		auth.getQQToken().setOpenId(openId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		return auth.login(activity, scope, listener);
	}

	public int reAuth(Activity activity, String scope, IUiListener listener) {
		return auth.login(activity, scope, listener);
	}

	public void logout(Context context) {
		auth.logout(context);
	}

	/** QQ answers through the activity's result; the stand-in answers its listeners directly. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		shared(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		shared(listener);
	}

	private void shared(final IUiListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onComplete(new JSONObject().put("ret", 0));
				} catch (JSONException e) {
					listener.onError(new UiError(-1, e.getMessage(), null));
				}
			}
		});
	}
}
