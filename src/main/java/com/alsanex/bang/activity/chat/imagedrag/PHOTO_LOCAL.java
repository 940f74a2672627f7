package com.alsanex.bang.activity.chat.imagedrag;

import android.graphics.Bitmap;

/**
 * A picture or video of the device, as shown in the chat's bottom strip.
 */
public class PHOTO_LOCAL {
	/** The file's path, e.g. "/sdcard/DCIM/a.jpg". */
	public String path;
	/** The same file as an image-loader uri: "file://" + path. */
	public String localPath;
	public String title;
	/** 1 for a picture, 2 for a video. */
	public int mediaType;
	/** A video's length as "mm:ss". */
	public String videoTime;
	public int width;
	public int height;
	public boolean isChecked;
	/** The loaded thumbnail, null until it is loaded. */
	public Bitmap bitmap;
}
