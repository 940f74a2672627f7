/*
 * Builds one zoomable page of the pager. newInstance stores the URL in the arguments and onCreate
 * reads it back. onCreateView inflates the layout and wraps the ImageView in a PhotoViewAttacher,
 * and onActivityCreated starts the load through the shared Instance.imageLoader. The loader's
 * listener drives the progress bar and refreshes the attacher once the bitmap is in, and barsShown
 * is the only state that taps change.
 */
package com.alsanex.bang.activity.custom.photoview.viewpager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.photoview.PhotoViewAttacher;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.tools.EventCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * One page of a picture pager: the picture at a URL (http or file:///), zoomable. A tap posts
 * "false" on EventCache.voiceFrag to hide the pager's bars and "true" to show them again.
 */
public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;
	private PhotoViewAttacher mAttacher;
	/**
	 * Starts true to match the bars being visible, so the first tap flips it to false and posts
	 * "false". The flag belongs to this page alone, so a newly created neighbouring page starts
	 * again from true.
	 */
	private boolean barsShown = true;

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment f = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments the URL stays null and is passed as it is to the loader.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		mAttacher = new PhotoViewAttacher(mImageView);
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				barsShown = !barsShown;
				EventCache.voiceFrag.post(String.valueOf(barsShown));
			}
		});
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The load starts only here, after onCreateView, because the listener uses progressBar and
		// mAttacher, which are set there.
		Instance.imageLoader.displayImage(mImageUrl, mImageView, Instance.optionsdefault,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
						// The attacher is refreshed only after the bitmap is set, so it works from
						// the loaded picture rather than whatever the view held before.
						mAttacher.update();
					}
				});
	}
}
