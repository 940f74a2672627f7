// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real library: a message to share.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** A thumbnail that can't be read (e.g. recycled) leaves the message without one. */
	public void setThumbImage(Bitmap thumb) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
			thumbData = out.toByteArray();
		} catch (RuntimeException e) {
			thumbData = null;
		}
	}
}
