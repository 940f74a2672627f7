// Stand-in for the Umeng social SDK (com.umeng.socialize), not the real library: a picture to share, by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, String url) {
	}
}
