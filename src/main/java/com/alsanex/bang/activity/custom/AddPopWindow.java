package com.alsanex.bang.activity.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatContactSearchActivity;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.activity.qrcode.qrcodeactivity.MipcaActivityCapture;

/**
 * The "+" menu of the chat tab: start a group chat, add a friend, or scan a QR code.
 */
public class AddPopWindow extends PopupWindow implements View.OnClickListener {

	private View conentView;
	private Activity context;

	@SuppressLint("InflateParams")
	public AddPopWindow(final Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popupwindow_add, null);
		setContentView(conentView);

		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		setFocusable(true);
		setOutsideTouchable(true);

		update();

		// A background drawable is also what lets the window close on outside touches on older
		// Android releases.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		setAnimationStyle(R.style.AnimationPreview);

		RelativeLayout re_create_group = (RelativeLayout) conentView.findViewById(R.id.re_create_group);
		RelativeLayout re_add_friend = (RelativeLayout) conentView.findViewById(R.id.re_add_friend);
		RelativeLayout re_scan_qrcode = (RelativeLayout) conentView.findViewById(R.id.re_scan_qrcode);
		re_create_group.setOnClickListener(this);
		re_add_friend.setOnClickListener(this);
		re_scan_qrcode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_create_group:
			// Without extras the picker creates a new group from the chosen friends.
			context.startActivity(new Intent(context, GroupChat.class));
			break;
		case R.id.re_add_friend:
			context.startActivity(new Intent(context, ChatContactSearchActivity.class));
			break;
		case R.id.re_scan_qrcode:
			context.startActivity(new Intent(context, MipcaActivityCapture.class));
			break;
		}
		dismiss();
	}
}
