package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture it is given at its own size from its top left corner; what does not fit is
 * clipped, not scaled. The share sheet hands it the strip of the screen behind the sheet.
 */
public class ClipImageView extends ImageView {

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}
}
