package com.alsanex.bang.activity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * The app's picture folder, and telling the device's gallery about a new picture.
 */
public class PictureUtil {

	/** Pictures/Bang on the shared storage, made if missing. */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Bang");
		dir.mkdirs();
		return dir;
	}

	/** Asks the media scanner to add the file, so the gallery (and MediaStore) lists it. */
	public static void galleryAddPic(Context context, String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(mediaScanIntent);
	}
}
