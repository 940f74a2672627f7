package com.alsanex.mang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.alsanex.R;

/**
 * Confirmation dialog: a message with a positive and a negative button. The buttons exist right
 * after the constructor, so callers set their texts and listeners before show().
 */
public class MyDialog extends Dialog {
	public TextView positive;
	public TextView negative;

	public MyDialog(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydialog);
		((TextView) findViewById(R.id.mydialog_message)).setText(message);
		positive = (TextView) findViewById(R.id.positive);
		negative = (TextView) findViewById(R.id.negative);
	}
}
