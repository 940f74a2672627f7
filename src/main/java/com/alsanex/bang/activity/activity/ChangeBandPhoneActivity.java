/*
 * Changes the account's bound phone number in two rounds on one screen: the user first proves
 * ownership of the current number, then enters and confirms a new one. The isFirst flag decides
 * which server call btnReceive and btnYanZheng make. onEvent handles the asynchronous replies by
 * event code and clears isFirst once the old number is confirmed. A java.util.Timer posts ticks to
 * doActionHandler, which runs a 60-second countdown on the code button. The timer is created when
 * a code request succeeds, and is cancelled when the countdown ends, when the first round
 * completes, or in onDestroy.
 */
package com.alsanex.bang.activity.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserLoginActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ChangeBandPhoneActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout relativelayout_back;
	private EditText user_login_inputphone;
	private EditText phone_authcode;
	private Button btn_receive;
	private Button button1;
	private ImageView user_input_cross;
	private Timer mTimer;
	/**
	 * True while the old number is being verified; only a successful OldMobileIdentifyType reply
	 * sets it false, after which both buttons target the new number.
	 */
	private boolean isFirst = true;
	/**
	 * Seconds left on the resend countdown; the handler reads and decrements it, and it goes back
	 * to 60 whenever a countdown ends or is reset.
	 */
	private int count = 60;
	/**
	 * Created on the thread that builds the activity, so ticks sent from the Timer's background
	 * thread update the button on that thread. Each tick shows the current count and then
	 * decrements it. The first tick shows 60; the tick that shows 1 brings count to 0, cancels the
	 * timer and restores the clickable button, so the lock lasts about 59 seconds after the first
	 * tick.
	 */
	private Handler doActionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages carrying the code set in setTimerTask are handled.
			if (msg.what == 74735) {
				btn_receive.setClickable(false);
				btn_receive.setBackgroundResource(R.drawable.mine_receive_authcode_no);
				btn_receive.setText(count + "秒后重新获取");
				count--;
				if (count == 0) {
					mTimer.cancel();
					btn_receive.setClickable(true);
					btn_receive.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
					btn_receive.setText("收取验证码");
					count = 60;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changebandphone_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		user_login_inputphone = (EditText) findViewById(R.id.user_login_inputphone);
		phone_authcode = (EditText) findViewById(R.id.phone_authcode);
		btn_receive = (Button) findViewById(R.id.btn_receive);
		button1 = (Button) findViewById(R.id.button1);
		user_input_cross = (ImageView) findViewById(R.id.user_input_cross);
		// Both action buttons start disabled; the text watchers below enable them once the input
		// qualifies.
		btn_receive.setClickable(false);
		button1.setClickable(false);
		relativelayout_back.setOnClickListener(this);
		user_input_cross.setOnClickListener(this);
		user_login_inputphone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Requesting a code needs more than 10 characters: at 10 characters the button
				// stays disabled, and the 11th enables it and shows the clear icon.
				if (user_login_inputphone.getText().length() == 0) {
					user_input_cross.setVisibility(View.GONE);
					btn_receive.setClickable(false);
					btn_receive.setBackgroundResource(R.drawable.user_reg_button3);
				} else if (user_login_inputphone.getText().toString().length() > 10) {
					user_input_cross.setVisibility(View.VISIBLE);
					btn_receive.setClickable(true);
					btn_receive.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
				} else {
					user_input_cross.setVisibility(View.GONE);
					btn_receive.setClickable(false);
					btn_receive.setBackgroundResource(R.drawable.user_reg_button3);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		phone_authcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The confirm button needs both a phone entry over 10 characters and a non-empty
				// code; it is re-evaluated only when the code text changes, not when the phone
				// text changes.
				if (user_login_inputphone.getText().toString().length() > 10) {
					if (phone_authcode.getText().toString().length() > 0) {
						button1.setClickable(true);
						button1.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
					} else {
						button1.setClickable(false);
						button1.setBackgroundResource(R.drawable.user_reg_button3);
					}
				} else {
					button1.setClickable(false);
					button1.setBackgroundResource(R.drawable.user_reg_button3);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});
	}

	private void setTimerTask() {
		// The first tick runs immediately, then one follows every 1000 ms. The task runs on the
		// Timer's own thread, so it only posts a message instead of touching views. mTimer must
		// already exist, which onEvent ensures by creating it right before this call.
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 74735;
				doActionHandler.sendMessage(msg);
			}
		}, 0, 1000);

	}

	/**
	 * Only sends the request; the countdown starts in onEvent once the reply reports success. In
	 * the first round the entered number goes out with Constant.userid; afterwards a code is
	 * requested for the new number alone.
	 */
	public void btnReceive(View view) {
		if (isFirst) {
			MineAdapterAsync.getOldMobileCaptcha(Constant.getOldMobileCaptchaType, Constant.userid, user_login_inputphone.getText().toString());
		} else {
			MineAdapterAsync.getQRCode(Constant.GetQRCodeType, user_login_inputphone.getText().toString());
		}
	}

	public void btnYanZheng(View view) {
		// The code must be exactly 6 characters: a 5-character entry only shows a toast, and no
		// request is sent.
		if (phone_authcode.getText().length() == 6) {
			if (isFirst) {
				MineAdapterAsync.oldMobileIdentify(Constant.OldMobileIdentifyType, user_login_inputphone.getText().toString(), phone_authcode.getText().toString());
			} else {
				MineAdapterAsync.newMobileIdentify(Constant.newMobileIdentifyType, user_login_inputphone.getText().toString(), phone_authcode.getText().toString());
			}
		} else
			Utils.toastMessage(getApplicationContext(), "验证码必须为6位数");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.user_input_cross:
			// Clearing the number fires the phone watcher, which hides this icon and disables the
			// code button again.
			user_login_inputphone.setText("");
			break;
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.getOldMobileCaptchaType) {
			int errCode = (int) msb.getData();
			if (errCode == 0) {
				Utils.toastMessage(getApplicationContext(), "成功返回验证码，请注意查收短信");
				mTimer = new Timer();
				setTimerTask();
			} else if (errCode == 30) {
				Utils.toastMessage(getApplicationContext(), "请输入正确的11位手机号码");
			} else if (errCode == 31) {
				Utils.toastMessage(getApplicationContext(), "原手机号码输入不正确");
			} else {
				Utils.toastMessage(getApplicationContext(), "其他错误");
			}
		} else if (msb.getEventCode() == Constant.OldMobileIdentifyType) {
			int errCode = (int) msb.getData();
			if (errCode == 0) {
				Utils.toastMessage(getApplicationContext(), "成功验证");
				// Switches to the new-number round: both fields are cleared, the running countdown
				// is stopped and reset, and both buttons stay disabled until the watchers see new
				// input.
				isFirst = false;
				user_login_inputphone.setText("");
				phone_authcode.setText("");
				user_login_inputphone.setHint("请输入新手机号码");
				user_login_inputphone.setFocusable(true);
				user_login_inputphone.setFocusableInTouchMode(true);
				user_login_inputphone.requestFocus();
				user_login_inputphone.requestFocusFromTouch();
				mTimer.cancel();
				count = 60;
				btn_receive.setText("收取验证码");
				btn_receive.setClickable(false);
				btn_receive.setBackgroundResource(R.drawable.user_reg_button3);
				button1.setClickable(false);
				button1.setBackgroundResource(R.drawable.user_reg_button3);
			} else if (errCode == 20) {
				Utils.toastMessage(getApplicationContext(), "验证码已超时");
			} else if (errCode == 21) {
				Utils.toastMessage(getApplicationContext(), "验证码输入错误");
			} else {
				Utils.toastMessage(getApplicationContext(), "其他错误");
			}
		} else if (msb.getEventCode() == Constant.GetQRCodeType) {
			int errCode = (int) msb.getData();
			if (errCode == 0) {
				Utils.toastMessage(getApplicationContext(), "成功返回验证码，请注意查收短信");
				// count is reset before the new Timer starts so the countdown begins at 60 again.
				count = 60;
				mTimer = new Timer();
				setTimerTask();
			} else if (errCode == 20) {
				Utils.toastMessage(getApplicationContext(), "该手机号已经存在");
				// showLoginAlert must run first because it creates dlg and assigns sure and
				// remove, which the listeners below use.
				showLoginAlert("手机号已存在");
				remove.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
				sure.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Confirming closes this screen and the activity held in
						// Constant.instancePer, logs out through Utils.startlogout and opens the
						// login screen.
						dlg.dismiss();
						finish();
						Constant.BACKTOACTIVITY = 1;
						Constant.instancePer.finish();
						Utils.startlogout(ChangeBandPhoneActivity.this);
						startActivity(new Intent(ChangeBandPhoneActivity.this, UserLoginActivity.class));
					}
				});
			} else if (errCode == 21) {
				Utils.toastMessage(getApplicationContext(), "请输入正确的11位手机号");
			} else {
				Utils.toastMessage(getApplicationContext(), "其他错误");
			}
		} else if (msb.getEventCode() == Constant.newMobileIdentifyType) {
			int errCode = (int) msb.getData();
			if (errCode == 0) {
				Utils.toastMessage(getApplicationContext(), "成功验证");
				// Constant.userLogin is replaced by a fresh UserLogin on which only the mobile is
				// set. A "moblephone_refresh" message is then posted on EventCache.bus before this
				// screen closes.
				UserLogin userLogin = new UserLogin();
				userLogin.setMobile(user_login_inputphone.getText().toString());
				Constant.userLogin = userLogin;
				com.alsanex.bang.tools.MsgBean msg = new com.alsanex.bang.tools.MsgBean();
				msg.setMsg("moblephone_refresh");
				EventCache.bus.post(msg);
				finish();
			} else if (errCode == 20) {
				Utils.toastMessage(getApplicationContext(), "验证码已超时");
			} else if (errCode == 21) {
				Utils.toastMessage(getApplicationContext(), "验证码输入错误");
			} else {
				Utils.toastMessage(getApplicationContext(), "其他错误");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mTimer stays null until a code request succeeds, hence the check; cancelling stops
		// further ticks once the activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * Dialog areas assigned by showLoginAlert; they are null until it has run.
	 */
	RelativeLayout sure;
	RelativeLayout remove;
	private AlertDialog dlg;

	/**
	 * The dialog ignores touches outside it and is shown before its window gets the custom layout,
	 * so the views are looked up in that window afterwards. The two clickable areas are stored in
	 * sure and remove for the caller to wire up.
	 */
	private void showLoginAlert(String message) {
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.popalertdialog);
		TextView textView3_update = (TextView) window.findViewById(R.id.textView3_update);
		TextView textView2_sure = (TextView) window.findViewById(R.id.textView2_sure);
		textView3_update.setText("登录");
		textView2_sure.setText("取消");
		sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
		remove = (RelativeLayout) window.findViewById(R.id.remove_relativelayout);
		TextView messageView = (TextView) window.findViewById(R.id.textView1);
		messageView.setText(message);
	}
}
