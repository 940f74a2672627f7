/*
 * Stores the Weibo access token string in the private "weibo_token" preferences, and does nothing
 * when the context or the token is null.
 */
package com.alsanex.bang.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenKeeper {

	private static final String PREFERENCES_NAME = "weibo_token";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	// 保存微博 Token
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit() writes synchronously, so a read made right after this call already sees the
		// token.
		pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
	}
}
