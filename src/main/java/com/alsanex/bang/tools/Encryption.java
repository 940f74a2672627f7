package com.alsanex.bang.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Reversible encoding of the password kept in the "login" preferences: deCode(enCode(p)) is p.
 */
public class Encryption {

	public static String enCode(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String deCode(String code) {
		try {
			return new String(Base64.decode(code, Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
