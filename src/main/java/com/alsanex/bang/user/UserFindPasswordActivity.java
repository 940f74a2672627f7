/*
 * Runs the first step of password recovery: the user types a phone number, asks for a code, then
 * types the code and submits it. Both requests go out through MineAdapterAsync and their replies
 * come back later through onEvent, which tells them apart by event code. The phone and code are
 * copied into fields when a button is clicked, and onEvent reads those fields again when
 * verification succeeds. It then starts UserFindPasswordSureActivity with the two values as the
 * "phone" and "code" extras and closes this screen. Text watchers switch the buttons on by input
 * length, and a successful send starts a 60-second resend countdown on the get-code button.
 */
package com.alsanex.bang.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class UserFindPasswordActivity extends BaseActivity implements
		OnClickListener {
	// 定义布局
	private Button userFindpass;// 确认
	/**
	 * Clears the phone field when tapped; it is shown while the phone field has text.
	 */
	private ImageView user_findpassword_input_cross;
	private EditText userFindpasswordInputphone, userFindpasswordInputcode;// 输入手机
																			// //输入验证码
	private TextView userFindpasswordTitle;// 返回
	private Button userFindpasswordGetcode;// 获取验证码
	/**
	 * Last integer result from each reply; 0 means success in both switches of onEvent.
	 */
	private int getForgetSecurityCodeInt,verificationForgetSecurityCodeInt;//手机号验证结果
	/**
	 * Set when a button is clicked and read in onEvent, so the values forwarded are the ones
	 * submitted, not whatever the fields hold when the reply arrives.
	 */
	private String findPwPhoneString,findPwCodeString;
	/**
	 * Stays null until the first successful send, so onDestroy checks it before cancelling.
	 */
	private TimeCountUtil timeCountUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_find_password_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// KITKAT 及以上设置头部颜色
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			// Below API 19 the title strip is hidden instead of tinted.
			mine_layout_title.setVisibility(View.GONE);
		}
		init();
	}

	// 初始化
	public void init() {
		userFindpasswordTitle = (TextView) findViewById(R.id.user_findpassword_title);
		userFindpasswordInputphone = (EditText) findViewById(R.id.user_findpassword_inputphone);
		userFindpasswordInputcode = (EditText) findViewById(R.id.user_findpassword_inputcode);
		userFindpasswordGetcode = (Button) findViewById(R.id.user_findpassword_getcode);
		userFindpass = (Button) findViewById(R.id.user_findpass);
		user_findpassword_input_cross = (ImageView) findViewById(R.id.user_findpassword_input_cross);
		userFindpasswordTitle.setOnClickListener(this);
		// Both action buttons start disabled; only the text watchers switch them on, once the
		// input lengths match.
		userFindpasswordGetcode.setEnabled(false);
		userFindpasswordGetcode.setOnClickListener(this);
		userFindpass.setOnClickListener(this);
		user_findpassword_input_cross.setOnClickListener(this);
		userFindpass.setEnabled(false);
		// One watcher instance serves both fields, so the confirm button is re-checked whichever
		// field changes.
		textChange tc = new textChange();
		userFindpasswordInputphone.addTextChangedListener(tc);
		userFindpasswordInputcode.addTextChangedListener(tc);

		// Dims the title while pressed and restores it on release; returning false leaves the
		// touch unconsumed, so onClick still receives the tap.
		userFindpasswordTitle.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					userFindpasswordTitle.setAlpha(0.5f);
					break;
				case MotionEvent.ACTION_UP:
					userFindpasswordTitle.setAlpha(1.0f);
					break;
				case MotionEvent.ACTION_MOVE:
					userFindpasswordTitle.setAlpha(0.5f);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// On focus the hint is moved into the view tag and cleared; on blur it is copied back. The
		// tag is filled only on focus gain, so restoring relies on a gain having happened first.
		userFindpasswordInputphone
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							String hintInputPhone = userFindpasswordInputphone
									.getHint().toString();
							userFindpasswordInputphone.setTag(hintInputPhone);
							userFindpasswordInputphone.setHint("");
						} else {
							String hintInputPhone = userFindpasswordInputphone
									.getTag().toString();
							userFindpasswordInputphone.setHint(hintInputPhone);
						}
					}
				});
		userFindpasswordInputcode
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							String hintInputcode = userFindpasswordInputcode
									.getHint().toString();
							userFindpasswordInputcode.setTag(hintInputcode);
							userFindpasswordInputcode.setHint("");
						} else {
							String hintInputcode = userFindpasswordInputcode
									.getTag().toString();
							userFindpasswordInputcode.setHint(hintInputcode);
						}
					}
				});

		// Second watcher on the phone field, apart from the shared one. It switches the get-code
		// button on only at exactly 11 characters; for example, 10 gives the grey background and
		// disabled.
		userFindpasswordInputphone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (userFindpasswordInputphone.getText().toString().length() == 11) {
					userFindpasswordGetcode
							.setBackgroundResource(R.drawable.user_reg_code_blue);
					userFindpasswordGetcode.setEnabled(true);
				} else {
					userFindpasswordGetcode
							.setBackgroundResource(R.drawable.user_reg_getsc);
					userFindpasswordGetcode.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Runs before every edit, deletions included; afterTextChanged hides the cross
				// again once the field is empty.
				user_findpassword_input_cross.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (userFindpasswordInputphone.getText().toString() != null
						&& userFindpasswordInputphone.getText().toString()
								.equals("")) {
					user_findpassword_input_cross.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_findpassword_title:// 返回键
			finish();
			break;
		case R.id.user_findpassword_input_cross:// 清除输入框中手机号
			userFindpasswordInputphone.setText("");
			break;
		case R.id.user_findpassword_getcode:// 获取验证码

			// The dialog stays up until onEvent gets a non-null result for this request.
			Utils.showProgressDialog(UserFindPasswordActivity.this, "正在加载..",
					true, 0);
			findPwPhoneString = userFindpasswordInputphone.getText().toString();
			// The GETFORGETSECURITYCODE passed here is the event code onEvent matches to route the reply.
			MineAdapterAsync.getForgetSecurityCode(Constant.GETFORGETSECURITYCODE,
					findPwPhoneString);
			break;
		case R.id.user_findpass:// 点击跳转到下一个页面
			// Sends the phone and code together; the confirm button is enabled only when they are
			// 11 and 6 characters long.
			Utils.showProgressDialog(UserFindPasswordActivity.this, "正在加载..",
					true, 0);
			findPwPhoneString = userFindpasswordInputphone.getText().toString();
			findPwCodeString = userFindpasswordInputcode.getText().toString();
			MineAdapterAsync.verificationForgetSecurityCode(Constant.VERIFICATIONFORGETSECURITYCODE,
					findPwPhoneString,findPwCodeString);
			break;
		default:
			break;
		}
	}

	// 处理获取验证码和校验验证码的结果
	@Override
	public void onEvent(MsgBean event) {
		// The base handler runs first; after that only the two event codes below are handled here.
		super.onEvent(event);
		// Only a reply of 0 starts the resend countdown.
		if(event.getEventCode() == Constant.GETFORGETSECURITYCODE){
			// Replies with null data skip everything below, including removing the dialog;
			// otherwise the data is cast to Integer.
			if (event.getData() != null) {
				getForgetSecurityCodeInt = (Integer) event.getData();
				Utils.removeProgressDialog();
				switch (getForgetSecurityCodeInt) {
				case 0:
					Utils.toastMessage(UserFindPasswordActivity.this, "成功发送验证码");
					// 60000 ms counted in 1000 ms steps; each tick shows whole seconds left, so
					// 45300 ms remaining reads 45.
					timeCountUtil = new TimeCountUtil(
							UserFindPasswordActivity.this, 60000, 1000,
							userFindpasswordGetcode);
					timeCountUtil.start();
					break;
				// Result codes 20 and 30 get their own messages; any other non-zero code gets the
				// generic failure toast.
				case 20:
					Utils.toastMessage(UserFindPasswordActivity.this, "该手机号未注册");
					break;
				case 30:
					Utils.toastMessage(UserFindPasswordActivity.this, "请输入正确的11位手机号");
					break;
				default:
					Utils.toastMessage(UserFindPasswordActivity.this, "发送失败");
					break;
				}
			}
		}else if(event.getEventCode() == Constant.VERIFICATIONFORGETSECURITYCODE){
			if (event.getData() != null) {
				verificationForgetSecurityCodeInt = (Integer) event.getData();
				Utils.removeProgressDialog();
				switch (verificationForgetSecurityCodeInt) {
				case 0:
					Utils.toastMessage(UserFindPasswordActivity.this, "验证成功");
					// On 0 the stored phone and code go to the next screen, and finish removes
					// this one from the back stack.
					Intent intent = new Intent(
							UserFindPasswordActivity.this,
							UserFindPasswordSureActivity.class);
					intent.putExtra("phone",findPwPhoneString);
					intent.putExtra("code",findPwCodeString);
					startActivity(intent);
					finish();
					break;
				// Codes 2 and 3 get their own messages; any other non-zero code falls through to
				// the generic failure.
				case 2:
					Utils.toastMessage(UserFindPasswordActivity.this, "验证码错误");
					break;
				case 3:
					Utils.toastMessage(UserFindPasswordActivity.this, "验证超时");
					break;
				default:
					Utils.toastMessage(UserFindPasswordActivity.this, "验证失败");
					break;
				}
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from writing to the button after the activity is gone.
		if (timeCountUtil != null) {
			timeCountUtil.cancel();
		}
		super.onDestroy();
	}

	// 获取验证码倒计时
	@SuppressLint("NewApi")
	public class TimeCountUtil extends CountDownTimer {
		private Button btn;
		private Activity mmActivity;

		public TimeCountUtil(Activity mmActivity, long millisInFuture,
				long countDownInterval, Button btn) {
			super(millisInFuture, countDownInterval);
			this.mmActivity = mmActivity;
			this.btn = btn;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn.setClickable(false);
			// Integer division drops the remainder, so 1999 ms shows 1.
			btn.setText("重新收取验证码 ： " + millisUntilFinished / 1000 + "秒");
			btn.setBackground(mmActivity.getResources().getDrawable(
					R.drawable.user_reg_getsc));
		}

		@Override
		public void onFinish() {
			btn.setText("收取验证码");
			btn.setClickable(true);
			btn.setBackground(mmActivity.getResources().getDrawable(
					R.drawable.user_reg_code_blue));
		}
	}

	/**
	 * Shared watcher that switches the confirm button on only when both lengths are exact.
	 */
	class textChange implements TextWatcher {
		@Override
		public void afterTextChanged(Editable editable) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Exact lengths only: 11 and 6 enables the button, while 11 and 7, or 12 and 6,
			// disables it.
			boolean Sign1 = userFindpasswordInputphone.getText().length() == 11 ? true
					: false;
			boolean Sign2 = userFindpasswordInputcode.getText().length() == 6 ? true
					: false;

			if (Sign1 & Sign2) {
				userFindpass
						.setBackgroundResource(R.drawable.user_reg_button_change);
				userFindpass.setEnabled(true);
			} else {
				userFindpass.setBackgroundResource(R.drawable.user_reg_button3);
				userFindpass.setEnabled(false);
			}
		}

	}
}
