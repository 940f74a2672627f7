package com.alsanex.bang.activity.chat.combine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * A group's avatar composed of its first members' avatars on a grey square: one fills it, two
 * side by side, three as one over two, four as two by two, five as two over three.
 */
public class CombineGroupHead {
	private static final int SIZE = 150;
	private static final int GAP = 4;
	/** Avatars per row for one to five members. */
	private static final int[][] ROWS = { { 1 }, { 2 }, { 1, 2 }, { 2, 2 }, { 2, 3 } };

	public Bitmap ComBitmap(String[] urls, Context context) {
		int count = urls == null ? 0 : Math.min(urls.length, 5);
		Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.rgb(221, 222, 226));
		if (count == 0) {
			draw(canvas, avatar(null, context, SIZE), new Rect(0, 0, SIZE, SIZE));
			return result;
		}
		int[] rows = ROWS[count - 1];
		int columns = 0;
		for (int n : rows) {
			columns = Math.max(columns, n);
		}
		int tile = (SIZE - GAP * (columns + 1)) / columns;
		int top = (SIZE - rows.length * tile - (rows.length - 1) * GAP) / 2;
		int index = 0;
		for (int n : rows) {
			int left = (SIZE - n * tile - (n - 1) * GAP) / 2;
			for (int i = 0; i < n; i++, index++) {
				Rect dst = new Rect(left, top, left + tile, top + tile);
				draw(canvas, avatar(urls[index], context, tile), dst);
				left += tile + GAP;
			}
			top += tile + GAP;
		}
		return result;
	}

	private void draw(Canvas canvas, Bitmap bitmap, Rect dst) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, dst, null);
		}
	}

	/**
	 * The member's avatar: fetched when called off the main thread, else taken from the image
	 * loader's disk cache; the default head when it can't be had ("1" marks no avatar).
	 */
	private Bitmap avatar(String url, Context context, int size) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(url) && !"1".equals(url)) {
			try {
				if (Looper.myLooper() != Looper.getMainLooper()) {
					bitmap = Instance.imageLoader.loadImageSync(url, new ImageSize(size, size), Instance.chatoptions);
				} else {
					File file = DiskCacheUtils.findInCache(url, Instance.imageLoader.getDiskCache());
					if (file != null) {
						bitmap = BitmapFactory.decodeFile(file.getPath());
					}
				}
			} catch (RuntimeException e) {
				// the image loader is not set up
			}
		}
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_default_head);
		}
		return bitmap;
	}
}
