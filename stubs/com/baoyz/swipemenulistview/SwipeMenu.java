// Small working replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview), not the real one:
// the buttons of one row, built by a SwipeMenuCreator for that row's view type.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	private final Context context;
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
	private int viewType;

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() { return context; }

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() { return items; }

	public SwipeMenuItem getMenuItem(int index) { return items.get(index); }

	public int getViewType() { return viewType; }

	void setViewType(int viewType) { this.viewType = viewType; }
}
