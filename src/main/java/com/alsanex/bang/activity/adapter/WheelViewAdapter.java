/*
 * Declares what a wheel needs from its data: the item count, a view for an item index or for an
 * empty slot, each able to reuse convertView, and observers for data changes.
 */
package com.alsanex.bang.activity.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel index items adapter interface
 */
public interface WheelViewAdapter {
	public View getItem(int index, View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public int getItemsCount();

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);

}
