/*
 * Builds a centred progress dialog with a fixed style, either from a layout resource or from an
 * inflated layout whose text shows the given number plus a fixed suffix. Each createDialog call
 * replaces the static customProgressDialog and resource. As a result, the chaining methods return
 * the most recently created or started dialog, not necessarily the one they are called on. onStart
 * fills the static field only when it is empty, and onStop clears it only while it still points to
 * this dialog.
 */
package com.alsanex.bang.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;

public class TestBangProgressDialog extends Dialog {

	private static Resources resource;
	public static final int BULE_STYLE = 1;
	public static final int GREY_STYLE = 2;
	private static TestBangProgressDialog customProgressDialog = null;
	private Context context = null;

	public TestBangProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Leaves the context field null; both createDialog methods use this constructor.
	 */
	public TestBangProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static TestBangProgressDialog createDialog(Context context) {
		customProgressDialog = new TestBangProgressDialog(context, R.style.CustomProgressDialog);
		resource = context.getResources();

		customProgressDialog.setContentView(R.layout.test_custom_progressdialog);

		// Edits gravity on the window's live attributes object in place.
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		// dialog 外点击无反应
		customProgressDialog.setCanceledOnTouchOutside(false);
		return customProgressDialog;
	}

	public static TestBangProgressDialog createDialog(Context context, int tip) {
		View v = LayoutInflater.from(context).inflate(R.layout.test_custom_progressdialog2, null);
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.rel_dialog);
		ImageView view = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// The int is concatenated as text, so tip 3 shows "3haha".
		tipTextView.setText(tip + "haha");
		customProgressDialog = new TestBangProgressDialog(context, R.style.CustomProgressDialog);
		resource = context.getResources();

		// Only the rel_dialog layout found inside the inflated view becomes the content.
		customProgressDialog.setContentView(layout);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		customProgressDialog.setCanceledOnTouchOutside(false);
		return customProgressDialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (customProgressDialog == null) {
			customProgressDialog = this;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drop the static reference so the dialog and its context can be collected.
		if (customProgressDialog == this) {
			customProgressDialog = null;
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (customProgressDialog == null) {
			return;
		}

	}

	public TestBangProgressDialog setTitile(String strTitle) {
		// The argument is ignored; the static dialog is returned, which is null once the last
		// tracked dialog has stopped.
		return customProgressDialog;
	}

	public TestBangProgressDialog setMessage(String strMessage) {

		return customProgressDialog;
	}

	public TestBangProgressDialog setDialogStyle(int style) {
		// resource is static and set only in createDialog, so a createDialog call must come before
		// this method.
		resource.getColorStateList(R.color.progress_msg_text_color_blue);
		resource.getColorStateList(R.color.progress_msg_text_dark_grey);
		return customProgressDialog;

	}

}
