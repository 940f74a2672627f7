// Small working replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview), not the real one:
// one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	private final Context context;
	private int width;
	private Drawable background;
	/**
	 * An icon is kept as a resource id, not as a Drawable as in the real library, so getIcon
	 * returns an int and 0 means no icon.
	 */
	private int icon;
	private String title;
	private int titleColor;
	private int titleSize;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Context getContext() { return context; }
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public Drawable getBackground() { return background; }
	public void setBackground(Drawable background) { this.background = background; }
	public void setBackground(int resId) { this.background = context.getResources().getDrawable(resId); }
	public int getIcon() { return icon; }
	public void setIcon(int icon) { this.icon = icon; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public int getTitleColor() { return titleColor; }
	public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
	public int getTitleSize() { return titleSize; }
	public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
}
