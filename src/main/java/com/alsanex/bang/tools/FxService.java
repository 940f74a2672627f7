/*
 * Shows a draggable floating button in an overlay window for as long as the service lives.
 * onCreate adds the button layout to the WindowManager at the top-left corner. Touching the button
 * moves it so its centre follows the finger, and tapping opens a system-alert dialog asking
 * whether to call 110. The dialog's confirm area starts an ACTION_CALL to alarmPhone1 and its
 * cancel area closes the dialog. onDestroy removes the overlay and dismisses any dialog still
 * showing.
 */
package com.alsanex.bang.tools;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;

public class FxService extends Service {
	private static final String TAG = "FxService";

	 WindowManager mWindowManager;
	 WindowManager.LayoutParams wmParams;
	 LinearLayout mFloatLayout;
	 ImageView mFloatView;
	 //初始化alert
		private AlertDialog dlg;
		RelativeLayout sure ;
		RelativeLayout remove ;

		/**
		 * The number the confirm button dials; the dialog text names the number literally instead
		 * of reading this field.
		 */
		private String alarmPhone1 = "110";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "oncreat");
		createFloatView();
	}

	private void createFloatView() {
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getApplication().getSystemService(
				getApplication().WINDOW_SERVICE);

		// TYPE_PHONE with FLAG_NOT_FOCUSABLE floats above other apps without taking key focus; it
		// needs the draw-over-other-apps permission.
		wmParams.type = LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		// With LEFT|TOP gravity, x and y are offsets from the top-left corner of the screen, which
		// the touch handler relies on.
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = 0;
		wmParams.y = 0;

		wmParams.width = LayoutParams.WRAP_CONTENT;
		wmParams.height = LayoutParams.WRAP_CONTENT;

		mFloatLayout = (LinearLayout) LayoutInflater.from(getApplication())
				.inflate(R.layout.float_layout, null);
		mWindowManager.addView(mFloatLayout, wmParams);

		Log.i(TAG, "mFloatLayout-->left" + mFloatLayout.getLeft());
		Log.i(TAG, "mFloatLayout-->right" + mFloatLayout.getRight());
		Log.i(TAG, "mFloatLayout-->top" + mFloatLayout.getTop());
		Log.i(TAG, "mFloatLayout-->bottom" + mFloatLayout.getBottom());

		mFloatView = (ImageView) mFloatLayout
				.findViewById(R.id.float_id);

		// Measuring with UNSPECIFIED specs makes getMeasuredWidth/Height valid before the first
		// layout, so the touch handler can use their halves.
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));

		Log.i(TAG, "Width/2--->" + mFloatView.getMeasuredWidth() / 2);
		Log.i(TAG, "Height/2--->" + mFloatView.getMeasuredHeight() / 2);


		mFloatView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Centres the view on the finger: a view 100 px wide touched at raw x 500 gets x =
				// 450; y is moved up a further fixed 25 px.
				wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth()
						/ 2;
				Log.i(TAG, "RawX" + event.getRawX());
				Log.i(TAG, "X" + event.getX());
				wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight()
						/ 2 - 25;
				Log.i(TAG, "RawY" + event.getRawY());
				Log.i(TAG, "Y" + event.getY());

				mWindowManager.updateViewLayout(mFloatLayout, wmParams);
				// Returning false leaves the event unconsumed, so the click listener still fires
				// on a tap.
				return false;
			}
		});

		mFloatView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				userLoginAlert2("是否拨打110报警电话");
				// Listeners are attached only after userLoginAlert2 has created dlg and looked up
				// sure and remove.
				sure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:"
										+ alarmPhone1));
						// An activity started from a Service context needs FLAG_ACTIVITY_NEW_TASK.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						startActivity(i);
						dlg.cancel();
					}
				});

				remove.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});

			}
		});

	}
	/**
	 * 报警确认提示框
	 */
	private void userLoginAlert2(String alert_Text) {

		// 系统消息提示框
		dlg = new AlertDialog.Builder(FxService.this).create();
		// A Service has no activity window, so the dialog gets a system-alert window type, set
		// before show.
		dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dlg.show();

		Window window = dlg.getWindow();
		// Called after show, this replaces the default dialog body with the custom layout.
		window.setContentView(R.layout.service_alarm_dialog);
		sure = (RelativeLayout) window
				.findViewById(R.id.sure_relativelayout_alarm);
		remove = (RelativeLayout) window
				.findViewById(R.id.remove_relativelayout_alarm);

		TextView tv = (TextView) window.findViewById(R.id.textView_alarm);
		tv.setText(alert_Text);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mFloatLayout is null when createFloatView never assigned it, and then there is no view
		// to remove.
		if (mFloatLayout != null) {
			mWindowManager.removeView(mFloatLayout);
		}
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}

	}
}
