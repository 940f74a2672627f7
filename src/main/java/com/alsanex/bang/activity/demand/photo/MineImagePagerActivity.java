/*
 * Shows the photos of one folder full screen in a swipeable pager and lets the user mark some of
 * them, keeping the marked paths in the shared list Constant.mMineSelectedImage and showing how
 * many are marked on a button. onCreate reads the folder path and file names from the launching
 * intent, builds the pager, and registers on two event buses. A page listener keeps thisUrl and
 * the share toggle in step with the visible photo. Confirming uploads every marked file, and
 * onEvent(MsgBean) collects the returned URLs, passes them on once each marked photo has one, and
 * closes the screen. String events slide the toolbars and set the share toggle.
 */
package com.alsanex.bang.activity.demand.photo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.photoview.viewpager.HackyViewPager;
import com.alsanex.bang.activity.custom.photoview.viewpager.ImageDetailFragment;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MineImagePagerActivity extends FragmentActivity {

	/**
	 * Bundle key for the visible page, written in onSaveInstanceState and read back in onCreate so
	 * a recreated screen reopens on the same photo.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	private HackyViewPager mPager;
	private int pagerPosition;
	private ImageView share;
	private ImageView back;
	private LinearLayout lin_weei;
	String mDirPath;
	private Button dummy_button;
	/**
	 * Index and path of the photo on screen, set by the page listener and by getItem; the share
	 * button marks or unmarks thisUrl.
	 */
	private int thisPosition;
	private String thisUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 通过编程的方式来实现全屏，也可以通过修改theme的方式实现_使activity全屏
		setContentView(R.layout.activity_fullscreen_photo);

		// Both registrations are undone in onDestroy; the calls must stay paired, or the buses
		// keep delivering events to a finished screen.
		EventCache.voiceFrag.register(this);
		EventCache.bus.register(this);
		
		// Sorts the grid indexes of the picked photos in ascending order, for example [4, 1]
		// becomes [1, 4].
		Collections.sort(MineMyAdapter.indexL);
		
		dummy_button = (Button) findViewById(R.id.dummy_button);
		// The button shows the count of marked paths, for example "2" after two picks.
		dummy_button.setText(Constant.mMineSelectedImage.size() + "");
		if (MineMyAdapter.indexL != null
				&& MineMyAdapter.indexL.size() > 0) {
			int thisSelectedIndex = MineMyAdapter.indexL.get(0).intValue();
			dummy_button.setText(Constant.mMineSelectedImage.size() + "");

		}
		controlsView = findViewById(R.id.fullscreen_content_controls);
		controlsView2 = findViewById(R.id.id_toolbar2);
		back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share);
		lin_weei = (LinearLayout) findViewById(R.id.lin_weei);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				finish();

			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected state of share mirrors whether thisUrl is in the list, so a click
				// removes the path if it is marked and adds it otherwise.
				if (share.isSelected()) {
					share.setSelected(false);
				
					Constant.mMineSelectedImage.remove(thisUrl);
					dummy_button.setText(Constant.mMineSelectedImage.size()
							+ "");
				} else {
					// A new mark is accepted only while fewer than three are held; with three
					// already marked the click does nothing.
					if (Constant.mMineSelectedImage.size() < 3) {
						share.setSelected(true);
				
						Constant.mMineSelectedImage.add(thisUrl);
						dummy_button.setText(Constant.mMineSelectedImage
								.size() + "");
					} else {

					}
				}

			}
		});

		lin_weei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Confirming needs at least one marked photo; with none a toast asks the user to
				// pick one.
				if (Constant.mMineSelectedImage != null) {
					if (Constant.mMineSelectedImage.size() > 0) {
						MsgBean mb = new MsgBean();
						mb.setMsg("mine_photo_ok");
						mb.setValue("ymp");
						EventCache.voice.post(mb);
						// The "mine_photo_ok" message is posted before the uploads are started.
						uploadImage();
					} else {
						Utils.showTextToast(MineImagePagerActivity.this,
								"请选择图片");
					}

				}
			}
		});

		// The launching intent must carry a bundle under "b" holding the folder under "path" and
		// the file list under "mImgs".
		Bundle b = this.getIntent().getBundleExtra("b");
		mDirPath = b.getString("path");
		// Opens on the first photo unless saved state supplies another page.
		pagerPosition = 0;
		ArrayList<String> urls = b.getStringArrayList("mImgs");
		mPager = (HackyViewPager) findViewById(R.id.pager);
		final ImagePagerAdapter mAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), urls, mDirPath);
		mPager.setAdapter(mAdapter);
		// On each swipe the listener reloads thisUrl and sets the share toggle, so the toggle
		// always describes the photo in view.
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				thisPosition = position;
				thisUrl = mAdapter.fileList.get(position);
				share.setSelected(Constant.mMineSelectedImage.contains(thisUrl));
			}
		});
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		mPager.setCurrentItem(pagerPosition);

	}

	/**
	 * Comma-joined upload URLs, cleared by uploadImage at the start of each round.
	 */
	String urls;

	/**
	 * Handles replies tagged 3000, the tag uploadImage passes. Their URLs are collected in urls,
	 * comma separated; once every selected photo has one, the list is sent on the voice bus when
	 * state is 0 and on the type bus when it is 1, and the screen closes.
	 */
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		if (msb.getEventCode() == Constant.MINEUPLOADIMAGEFORANDROID && msb.getData() != null) {
			String url = msb.getData().toString();
			// Replies are appended in arrival order: a first URL "a" gives "a", and a second "b"
			// gives "a,b"; TextUtils.isEmpty also covers the null before any upload.
			urls = TextUtils.isEmpty(urls) ? url : urls + "," + url;
			// Waits until there is one URL per marked photo; with three marked and urls "a,b",
			// split gives 2, so the method returns and waits for the third reply.
			if (urls.split(",").length < Constant.mMineSelectedImage.size()) {
				return;
			}
			// Constant.state picks the receiving bus; any other value sends nothing, but the
			// screen still closes.
			if (Constant.state == 0) {
				MsgBean mb = new MsgBean();
				mb.setMsg("mine_photo");
				mb.setValue(urls);
				EventCache.voice.post(mb);
			} else if (Constant.state == 1) {
				MsgBean mb = new MsgBean();
				mb.setMsg("mine_photo");
				mb.setValue(urls);
				EventCache.type.post(mb);
			}
			finish();
		}
	}

	private void uploadImage() {
		// Cleared so that URLs from an earlier round are not counted against the current
		// selection.
		urls = "";
		for (int i = 0; i < Constant.mMineSelectedImage.size(); i++) {
			File dir = new File(Constant.mMineSelectedImage.get(i));
			// Each upload carries the same code that onEvent checks, so every reply lands in the
			// same accumulator.
			CommonAdapterAsync.uploadImageForAndroid(Constant.MINEUPLOADIMAGEFORANDROID, dir);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventCache.voiceFrag.unregister(this);
		EventCache.bus.unregister(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the page in view so onCreate can restore it.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	/**
	 * Builds one ImageDetailFragment per file path on demand; because it is a
	 * FragmentStatePagerAdapter, pages that scroll far off screen can be dropped and rebuilt
	 * later.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<String> fileList;
		String path;

		public ImagePagerAdapter(FragmentManager fm,
				ArrayList<String> fileList, String path) {
			super(fm);
			this.fileList = fileList;
			this.path = path;
		}

		@Override
		public int getCount() {
			// A null list yields an empty pager instead of a crash.
			return fileList == null ? 0 : fileList.size();

		}

		@Override
		public Fragment getItem(final int position) {
			// Also resyncs thisUrl and the share toggle with the current page, so they hold a
			// value even before the page listener has reported any change.
			thisPosition = mPager.getCurrentItem();
			thisUrl = fileList.get(thisPosition);
			String url = "file:///" + fileList.get(position);
				share.setSelected(Constant.mMineSelectedImage.contains(thisUrl));
			return ImageDetailFragment.newInstance(url);
		}
	}

	View controlsView;
	View controlsView2;

	Handler mHideHandler = new Handler();
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
		}
	};
	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
	private Handler mHandler;

	/**
	 * "true" slides both bars back to their resting place over 500 ms, and "false" moves the
	 * bottom bar down and the top bar up by their own heights, out of view; "yes" and "no" set the
	 * share toggle, and any other string is ignored.
	 */
	@SuppressLint("NewApi")
	public void onEvent(String state) {
		if (state.equals("true")) {
			controlsView.animate().translationY(0).setDuration(500);
			controlsView2.animate().translationY(0).setDuration(500);
		} else if (state.equals("false")) {
			controlsView.animate().translationY(controlsView.getHeight())
					.setDuration(500);
			controlsView2.animate().translationY(-controlsView2.getHeight())
					.setDuration(500);
		} else if (state.equals("yes")) {
			share.setSelected(true);
		} else if (state.equals("no")) {
			share.setSelected(false);
		}
	}


}
