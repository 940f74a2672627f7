/*
 * The item at index i is minValue + i, so 1..12 gives 12 items, and index 0 is 1.
 */
package com.alsanex.bang.activity.demand.time;

import android.content.Context;

import com.alsanex.bang.activity.adapter.AbstractWheelTextAdapter;

/**
 * Wheel items that are the numbers minValue..maxValue, each formatted (e.g. "%02d") and followed
 * by the label.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;
	private String label;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public CharSequence getItemText(int index) {
		int value = minValue + index;
		// With format "%02d", value 7 shows as "07"; a null format shows it as "7".
		String text = format != null ? String.format(format, value) : Integer.toString(value);
		// A null label adds nothing after the number.
		return label == null ? text : text + label;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
