package com.alsanex.bang.tools;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Map marker images: each is fetched once into a cache folder and then read from there.
 */
public class ContactService {
	/** Returned when there is no image for the URL. */
	private static final String NO_IMAGE = "bangbangnull";

	/**
	 * Name of the cached file for imageUrl inside cacheDir, downloaded first when it is not there
	 * yet; "bangbangnull" for an empty URL or a URL that serves no image.
	 */
	public String getImageURI(String imageUrl, File cacheDir) throws Exception {
		if (imageUrl == null || imageUrl.trim().length() == 0) {
			return NO_IMAGE;
		}
		String name = MD5.GetMD5Code(imageUrl);
		int dot = imageUrl.lastIndexOf('.');
		if (dot > imageUrl.lastIndexOf('/')) {
			name += imageUrl.substring(dot);
		}
		File file = new File(cacheDir, name);
		if (file.exists()) {
			return name;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(AsyncHttpUtil.rewrite(imageUrl)).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return NO_IMAGE;
			}
			File part = new File(cacheDir, name + ".part");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			part.renameTo(file);
			return name;
		} finally {
			conn.disconnect();
		}
	}
}
