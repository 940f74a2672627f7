/*
 * Hands the prepared emoticon grid views to a ViewPager. instantiateItem attaches the view at a
 * position to the container and returns that view as the page's key. isViewFromObject then matches
 * by identity, and destroyItem detaches the view again.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the emoticon panel, one prepared grid view each.
 */
public class ExpressionPagerAdapter extends PagerAdapter {

	/**
	 * The list passed in is kept as is, not copied, so the pages follow any later change to it.
	 */
	private List<View> views;

	public ExpressionPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
