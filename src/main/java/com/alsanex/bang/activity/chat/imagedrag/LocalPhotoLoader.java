/*
 * Collects the device's newest pictures and videos for the chat strip. refresh runs query for
 * images and then for videos; each query adds at most MAX_COUNT rows, newest first. The two sets
 * are merged and sorted by the date added, which is kept in a side map, and then cut to MAX_COUNT.
 * Videos get their frame, and only after that does refresh replace localPhotoes as a whole. One
 * instance exists per process, built with the first resolver passed in; later resolvers are
 * ignored.
 */
package com.alsanex.bang.activity.chat.imagedrag;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The newest pictures and videos of the device (MediaStore), newest first, for the chat's bottom
 * strip. refresh reads them again into a new list.
 */
public class LocalPhotoLoader {
	/** How many of the newest items the strip offers. */
	private static final int MAX_COUNT = 50;
	private static LocalPhotoLoader instance;

	private final ContentResolver resolver;
	public ArrayList<PHOTO_LOCAL> localPhotoes = new ArrayList<PHOTO_LOCAL>();

	private LocalPhotoLoader(ContentResolver resolver) {
		this.resolver = resolver;
	}

	public static synchronized LocalPhotoLoader instance(ContentResolver resolver) {
		if (instance == null) {
			instance = new LocalPhotoLoader(resolver);
		}
		return instance;
	}

	public synchronized void refresh() {
		// Dates are kept beside the items rather than on them; PHOTO_LOCAL overrides neither
		// equals nor hashCode, so each object is its own key.
		final Map<PHOTO_LOCAL, Long> added = new HashMap<PHOTO_LOCAL, Long>();
		List<PHOTO_LOCAL> all = new ArrayList<PHOTO_LOCAL>();
		query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, all, added);
		query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, all, added);
		Collections.sort(all, new Comparator<PHOTO_LOCAL>() {
			@Override
			public int compare(PHOTO_LOCAL a, PHOTO_LOCAL b) {
				// b before a gives descending dates, e.g. a video added at 200 and a picture at
				// 300 come out picture first.
				return added.get(b).compareTo(added.get(a));
			}
		});
		// The subList view is copied, so the kept 50 of up to 100 merged items hold no reference
		// to the full list.
		ArrayList<PHOTO_LOCAL> photoes = new ArrayList<PHOTO_LOCAL>(all.subList(0, Math.min(MAX_COUNT, all.size())));
		for (PHOTO_LOCAL photo : photoes) {
			// The image loader can't decode a video, so its frame is taken here.
			if (photo.mediaType == 2) {
				photo.bitmap = ThumbnailUtils.createVideoThumbnail(photo.path, MediaStore.Video.Thumbnails.MINI_KIND);
			}
		}
		localPhotoes = photoes;
	}

	private void query(Uri uri, int mediaType, List<PHOTO_LOCAL> out, Map<PHOTO_LOCAL, Long> added) {
		String[] projection = mediaType == 2
				? new String[] { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
						MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
						MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION }
				: new String[] { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
						MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
						MediaStore.MediaColumns.DATE_ADDED };
		Cursor cursor;
		try {
			cursor = resolver.query(uri, projection, null, null,
					MediaStore.MediaColumns.DATE_ADDED + " DESC");
		} catch (RuntimeException e) {
			// no media provider, or no permission to read it
			return;
		}
		if (cursor == null) {
			return;
		}
		try {
			// count grows only for rows with a path, so rows whose DATA is null are skipped
			// without using up the 50.
			for (int count = 0; count < MAX_COUNT && cursor.moveToNext();) {
				String path = cursor.getString(0);
				if (path == null) {
					continue;
				}
				PHOTO_LOCAL photo = new PHOTO_LOCAL();
				photo.path = path;
				photo.localPath = "file://" + path;
				photo.title = cursor.getString(1);
				photo.width = cursor.getInt(2);
				photo.height = cursor.getInt(3);
				photo.mediaType = mediaType;
				if (mediaType == 2) {
					// DURATION is in milliseconds, e.g. 125400 gives 125 seconds, shown as
					// "02:05".
					long seconds = cursor.getLong(5) / 1000;
					photo.videoTime = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
				}
				added.put(photo, cursor.getLong(4));
				out.add(photo);
				count++;
			}
		} finally {
			cursor.close();
		}
	}
}
