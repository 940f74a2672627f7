/*
 * The picture list comes from "list_pic". If that is missing or empty, a one-item list is built
 * from "url", and with neither extra the list stays empty. A FragmentStatePagerAdapter makes an
 * ImageDetailFragment for each URL, and the page listener keeps the indicator in step. The page
 * shown is saved in onSaveInstanceState and, on recreation, replaces the "position" extra.
 */
package com.alsanex.bang.activity.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.photoview.viewpager.HackyViewPager;
import com.alsanex.bang.activity.custom.photoview.viewpager.ImageDetailFragment;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one a page, zoomable. Extras: "list_pic" (the URLs), "position"
 * (the page to open on, default 0) and "url" (shown alone when there is no list).
 */
public class FullScreenPhotoActivity extends FragmentActivity {

	private static final String STATE_POSITION = "STATE_POSITION";
	private HackyViewPager mPager;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		Bundle bundle = getIntent().getExtras();
		ArrayList<String> listPic = bundle == null ? null : bundle.getStringArrayList("list_pic");
		// An empty list also falls back to "url".
		if (listPic == null || listPic.isEmpty()) {
			listPic = new ArrayList<String>();
			if (bundle != null && bundle.getString("url") != null) {
				listPic.add(bundle.getString("url"));
			}
		}
		int position = bundle == null ? 0 : bundle.getInt("position", 0);
		if (savedInstanceState != null) {
			// After recreation, the restored page wins over the extra.
			position = savedInstanceState.getInt(STATE_POSITION);
		}

		mPager = (HackyViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		final ArrayList<String> urls = listPic;
		mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(urls.get(position));
			}
		});
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		mPager.setCurrentItem(position);
		// Reads back the page the pager actually took, because ViewPager clamps the requested one;
		// position 5 with three pictures shows 3/3.
		showIndicator(mPager.getCurrentItem());
	}

	/** "n/total", 1-based. */
	private void showIndicator(int position) {
		// The second of four pictures passes 2 and 4 to the format string.
		indicator.setText(getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount()));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when the activity is recreated.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}
}
