/*
 * Presents a message screen whose single button opens one of two full-screen popups. A normal tap
 * inflates toastbang_message_layout, which has a close row that dismisses it. A long press
 * inflates toast_inputpassword_layout with a lighter translucent background. Each show builds a
 * new PopupWindow anchored to the button at the bottom. The popups' dismiss listeners only print a
 * line to standard output.
 */
package com.alsanex.bang.activity.message;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;

public class ShowMessageActivity extends BaseActivity implements OnClickListener {
	private Button btnSeeOrderDetail;
	private RelativeLayout relativelayout_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_show_layout);

		LinearLayout mine_layout_title = (LinearLayout) this.findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT > 18) {
			setImmerseLayout(this.findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}

		initView();
	}

	private void initView() {
		btnSeeOrderDetail = (Button) findViewById(R.id.btnSeeOrderDetail);
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		relativelayout_back.setOnClickListener(this);
		btnSeeOrderDetail.setOnClickListener(this);
		// Returning true consumes the long press, so the tap handler does not also open the
		// message popup.
		btnSeeOrderDetail.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPopwindowInputPassword();
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.btnSeeOrderDetail:
			showPopwindow();
			break;
		}
	}

	/**
	 * 显示PopWindow
	 */
	private void showPopwindow() {
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toastbang_message_layout, null);
		// MATCH_PARENT for both width and height makes the popup cover the whole window;
		// setFocusable lets it take key and touch input.
		final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置popWindow弹出窗体可点击
		window.setFocusable(true);
		// ARGB colour with alpha 0xe6 (230 of 255, about 90% opaque) over a dark blue-black.
		ColorDrawable dw = new ColorDrawable(0xe6010418);
		window.setBackgroundDrawable(dw);
		// 设置popWindow的显示和消失动画
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		// The button serves only as the anchor that supplies the window token; with Gravity.BOTTOM
		// and zero offsets, the full-size popup fills the screen.
		window.showAtLocation((View) findViewById(R.id.btnSeeOrderDetail), Gravity.BOTTOM, 0, 0);

		// Looked up in the inflated popup view, not the activity layout, because the close row
		// belongs to the popup.
		RelativeLayout close_relativelayout = (RelativeLayout) view.findViewById(R.id.close_relativelayout);

		close_relativelayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		window.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				System.out.println("popWindow消失");
			}
		});
	}
	/**
	 * 显示PopWindow
	 */
	private void showPopwindowInputPassword() {
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_inputpassword_layout, null);
		final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置popWindow弹出窗体可点击
		window.setFocusable(true);
		// Black at alpha 0x80 (128 of 255, about half transparent), so more of the screen behind
		// shows through than with the message popup.
		ColorDrawable dw = new ColorDrawable(0x80000000);
		window.setBackgroundDrawable(dw);
		// 设置popWindow的显示和消失动画
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		window.showAtLocation((View) findViewById(R.id.btnSeeOrderDetail), Gravity.BOTTOM, 0, 0);

		window.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				System.out.println("popWindow消失");
			}
		});
	}

}
