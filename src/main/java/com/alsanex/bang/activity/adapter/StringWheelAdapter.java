package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * String Wheel adapter.
 */
public class StringWheelAdapter extends AbstractWheelTextAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	private String label;

	// Values
	private int minValue;
	private int maxValue;

	// format
	private String format;
	private List<String> ls;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 */
	public StringWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public StringWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param format
	 *            the format string
	 */
	public StringWheelAdapter(Context context, int minValue, int maxValue,
			String format) {
		super(context);

		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * Items come from ls in order: index i shows ls.get(i), and the count follows the list's
	 * current size.
	 */
	public StringWheelAdapter(Context context, List<String> ls) {
		super(context);
		this.ls = ls;
	}

	@Override
	public CharSequence getItemText(int index) {
		return ls.get(index);

	}

	@Override
	public int getItemsCount() {
		return ls.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {

		View view = null;
		// An index outside 0..getItemsCount()-1 returns null instead of a view.
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				// A recycled convertView is reused as is; only a missing one is inflated.
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				// A null entry is shown as empty text, so only the label appears.
				if (text == null) {
					text = "";
				}
				// The label is appended to every item, e.g. "5" with label "kg" shows "5kg"; a
				// null label adds nothing.
				textView.setText(text + (label == null ? "" : label));

				// Styling is applied here only when itemResourceId is -1.
				if (itemResourceId == -1) {
					configureTextView(textView);
				}
			}
			view = convertView;
		}
		return view;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
