// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: a Weibo sign-in, read from the answer's values.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private final String token;

	private Oauth2AccessToken(String token) {
		this.token = token;
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		return values == null ? null : new Oauth2AccessToken(values.getString("access_token"));
	}

	public String getToken() {
		return token;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token);
	}
}
