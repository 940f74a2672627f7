/*
 * Shows the local images passed in the launching intent as full-screen pages and lets the user add
 * or remove the visible image from the shared selection in Constant.mSelectedImage, up to a cap
 * taken from MyAdapter.indexL. The share button marks the current image, the counter button shows
 * how many are selected, and an optional original-size toggle shows the combined size of the
 * selected files. Confirming posts a "photoOk" message on EventCache.voice and a tag-based message
 * on EventCache.bus, then closes. The activity is registered on two event buses from onCreate
 * until onDestroy, and its onEvent handlers forward upload results, slide the toolbars and set the
 * share state.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.photoview.viewpager.HackyViewPager;
import com.alsanex.bang.activity.custom.photoview.viewpager.ImageDetailFragment;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.FileTool;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 这个类作为所有本地create 的图片集合
 */
public class ImagePagerActivity extends FragmentActivity {
	
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	private HackyViewPager mPager;
	private int pagerPosition;
	private ImageView back;
	private ImageView share;
	private LinearLayout lin_weei;
	private String tag;
	private Button dummy_button;
	View controlsView2;
	View controlsView;
	/**
	 * Upper limit on how many images may be selected; it stays 0 when indexL is empty, so no image
	 * can then be added.
	 */
	int total;
	String urls;
	private int thisPosition;
	/**
	 * Path of the page on screen; the share button adds or removes this value.
	 */
	private String thisUrl;
	private ImageView rbt_img_sel;
	/**
	 * Flipped by rbt_img_sel; decides whether the runnable shows or hides the size label.
	 */
	private boolean isartwork;
	private TextView txt_artwork_size, txt_artwork;

	private static final String STATE_POSITION = "STATE_POSITION";

	private Handler handler;
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (isartwork) {// 如果是原图，计算大小
				// Adds up only the selected files that still exist on disk, so the label follows
				// the current selection each time the toggle changes.
				double size = calculateSize();
				// The pattern always shows two decimals and keeps a leading zero, e.g. 1.5 gives
				// "1.50" and 0.5 gives "0.50".
				DecimalFormat df = new DecimalFormat("##0.00");
				txt_artwork_size.setText("(" + df.format(size) + "MB)");
				txt_artwork_size.setVisibility(View.VISIBLE);
			} else {// 如果不是，隐藏大小
				txt_artwork_size.setVisibility(View.GONE);
			}
		}
	};
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_fullscreen_photo);
		EventCache.voiceFrag.register(this);
		EventCache.bus.register(this);
		// Sorting moves the smallest value to index 0, which becomes the cap below, e.g. [9, 3]
		// sorts to [3, 9], giving total 3.
		Collections.sort(MyAdapter.indexL);// 对indexL进行排序

		handler = new Handler();
		isartwork = false;
		dummy_button = (Button) findViewById(R.id.dummy_button);
		dummy_button.setText("" + Constant.mSelectedImage.size());// 显示已经选择的文件数目
		if (MyAdapter.indexL != null && MyAdapter.indexL.size() > 0)// 如果indexL的大小大于0
		{
			total = MyAdapter.indexL.get(0);// 选择图片的总数
			dummy_button.setText(Constant.mSelectedImage.size() + "");
		}

		controlsView = findViewById(R.id.fullscreen_content_controls);
		controlsView2 = findViewById(R.id.id_toolbar2);

		back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share);
		lin_weei = (LinearLayout) findViewById(R.id.lin_weei);
		rbt_img_sel = (ImageView) findViewById(R.id.rbt_img_sel);
		txt_artwork_size = (TextView) findViewById(R.id.txt_artwork_size);
		txt_artwork = (TextView) findViewById(R.id.txt_artwork);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A second tap unselects; adding only happens below the cap, so with total 3 and
				// three images chosen a tap does nothing.
				if (share.isSelected()) {
					share.setSelected(false);

					Constant.mSelectedImage.remove(thisUrl);
					dummy_button.setText(Constant.mSelectedImage.size() + "");
				} else {
					if (Constant.mSelectedImage.size() < total) {
						share.setSelected(true);

						Constant.mSelectedImage.add(thisUrl);
						dummy_button.setText(Constant.mSelectedImage.size()
								+ "");
					}

				}
			}
		});

		lin_weei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty selection shows a toast and keeps the screen open instead of
				// confirming.
				if (Constant.mSelectedImage != null) {
					if (Constant.mSelectedImage.size() >  0) {
						MsgBean mb = new MsgBean();
						mb.setMsg("photoOk");
						mb.setValue("ymp");
						EventCache.voice.post(mb);
						uploadImage();
					} else {
						Utils.showTextToast(ImagePagerActivity.this, "请选择图片");
					}
				}
			}
		});

		rbt_img_sel.setOnClickListener(new OnClickListener() {// 是否是原图的实现

					@Override
					public void onClick(View v) {
						if (isartwork) {
							isartwork = false;
						} else {
							isartwork = true;
						}
						rbt_img_sel.setSelected(isartwork);
						// The runnable runs on the main thread after this click returns, reading
						// the updated isartwork.
						handler.post(runnable);
					}
				});

		// The intent must carry a bundle under "b"; "mImgs" gives the page paths, "path" the
		// directory and "tag" the caller's name.
		Bundle bundle = this.getIntent().getBundleExtra("b");
		mDirPath = bundle.getString("path");

		pagerPosition = 0;

		ArrayList<String> urls = bundle.getStringArrayList("mImgs");

		mPager = (HackyViewPager) findViewById(R.id.pager);
		tag = bundle.getString("tag");
		final ImagePagerAdapter mAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), urls, mDirPath);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				thisPosition = position;
				thisUrl = mAdapter.fileList.get(position);
				// Keeps the share button in step with whether the newly shown image is already
				// selected.
				share.setSelected(Constant.mSelectedImage.contains(thisUrl));
			}
		});
		// Restore the saved position
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		// The pager opens on the saved page, or the first page if none was saved.
		mPager.setCurrentItem(pagerPosition);
		// The original-size toggle and its label appear only when the caller tag is
		// "ChatSendActivity".
		if ("ChatSendActivity".equals(tag)) {
			rbt_img_sel.setVisibility(View.VISIBLE);
			txt_artwork.setVisibility(View.VISIBLE);
		}

	}

	String mDirPath;

	/**
	 * Code 40 marks an upload callback; the data's text is forwarded as a "photo" message to the
	 * voice bus when Constant.state is 0 or the type bus when it is 1, and the screen closes
	 * either way, but null data leaves it open.
	 */
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// 1.Eventcode = 40 说明是上传图片的回调
		// 2.data 有可能是空
		if (msb.getEventCode() == 40) {
			if (msb.getData() != null) {
				String url = msb.getData().toString();
				urls = url;
				if (Constant.state == 0) {
					MsgBean mb = new MsgBean();
					mb.setMsg("photo");
					mb.setValue(urls);
					EventCache.voice.post(mb);
				} else if (Constant.state == 1) {
					MsgBean mb = new MsgBean();
					mb.setMsg("photo");
					mb.setValue(urls);
					EventCache.type.post(mb);
				}
				finish();
			}
		}
	}

	/**
	 * The message text is the caller tag plus "photo", e.g. "ChatSendActivityphoto".
	 */
	private void uploadImage() {
		MsgBean mb = new MsgBean();
		mb.setMsg(tag + "photo");
		EventCache.bus.post(mb);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the two registrations in onCreate so this activity stops receiving events once
		// it is destroyed.
		EventCache.voiceFrag.unregister(this);
		EventCache.bus.unregister(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate so a recreated screen opens on the same page.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	/**
	 * Builds one ImageDetailFragment per local path, loading it through a file URL.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		public ArrayList<String> fileList;
		String path;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList,
				String path) {
			super(fm);
			this.fileList = fileList;
			this.path = path;
		}

		@Override
		public int getCount() {
			// A missing list gives an empty pager.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Reads the pager's current item rather than position, so thisUrl names the visible
			// page even while neighbouring pages are being built.
			thisPosition = mPager.getCurrentItem();
			thisUrl = fileList.get(thisPosition);
			
			String url = "file:///" + fileList.get(position);
			share.setSelected(true);

			return ImageDetailFragment.newInstance(url);
		}
	}

	@SuppressLint("NewApi")
	public void onEvent(String i) {
		if (i.equals("true")) {
			controlsView.animate().translationY(0)
					.setDuration(500);
			controlsView2.animate().translationY(0)
					.setDuration(500);
		} else if (i.equals("false")) {
			controlsView.animate()
					.translationY(controlsView.getHeight()).setDuration(500);
			controlsView2.animate()
					.translationY(-controlsView2.getHeight()).setDuration(500);

		} else if (i.equals("yes")) {
			share.setSelected(true);
		} else if (i.equals("no")) {
			share.setSelected(false);
		}
	}

	/**
	 * @return 计算大小
	 */
	private double calculateSize() {
		// Starts from zero, so an empty selection reports 0.00.
		double calculate_size = 0.0;
		for (String s : Constant.mSelectedImage) {
			File file = new File(s);
			if (file.exists()) {
				calculate_size = calculate_size + FileTool.getFileOrFilesSize(s, 3);
			}
		}
		return calculate_size;
	}

	Handler mHideHandler = new Handler();
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
}
