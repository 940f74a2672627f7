package com.alsanex.bang.tools;

import android.graphics.Bitmap;

/**
 * WeChat share helper.
 */
public class WXUtil {

	/** The bitmap as image bytes (thumbData of a share); recycles it when asked. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		return Utils.bmpToByteArray(bmp, needRecycle);
	}
}
