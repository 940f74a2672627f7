/*
 * Checks that a string is neither null nor empty.
 */
package com.alsanex.bang.user;

public class StringUtils {

	// 判断字符串是否有效
	public static boolean isNotEmptyString(String src) {
		return src != null && !src.equals("");
	}
}
