package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.util.AttributeSet;

import com.alsanex.bang.activity.custom.RoundImageView;

/**
 * The round head picture of a red packet's sender.
 */
public class RoundImageViewLeo extends RoundImageView {

	public RoundImageViewLeo(Context context) {
		super(context);
	}

	public RoundImageViewLeo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
