package com.alsanex.bang.activity.activity.media;

import com.alsanex.bang.activity.message.PictureUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files for the pictures the camera takes and the screens save.
 */
public class UtilsMedia {

	public static File getAlbumDir() {
		return PictureUtil.getAlbumDir();
	}

	/** A new empty file in the album folder, named prefix_yyyyMMdd_HHmmssSSS.jpg. */
	public static File createImageFile(String prefix) throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
		File image = new File(getAlbumDir(), prefix + "_" + timeStamp + ".jpg");
		image.createNewFile();
		return image;
	}
}
