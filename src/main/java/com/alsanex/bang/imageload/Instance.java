package com.alsanex.bang.imageload;

import android.graphics.Bitmap;

import com.alsanex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The shared image loader (initialised by MyApplication) and the display options of the screens.
 */
public class Instance {
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/** Pictures of listings and orders. */
	public static DisplayImageOptions options = build(R.drawable.defultbackpic);

	/** Avatars in chat and contact lists. */
	public static DisplayImageOptions chatoptions = build(R.drawable.chat_default_head);

	/** No placeholder: the view keeps what it shows until the image arrives. */
	public static DisplayImageOptions optionsdefault = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/** Avatar of the customer service. */
	public static DisplayImageOptions options_brand = build(R.drawable.logo);

	private static DisplayImageOptions build(int placeholder) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
