/*
 * Sets the purse password from two matching six-digit entries typed on the in-app keypad.
 * SoftkeyView reports its whole text through getKeyValues, which keeps pin to digits only, at most
 * six, and mirrors it in six masked boxes; the sixth digit calls onPinEntered. The first entry is
 * held in firstPin and the boxes are cleared for the second. A matching second entry is sent under
 * Constant.setPursePasswordType, and onEvent reads the reply under that code. A mismatch or failed
 * save starts over; ReInputPasswordActivity reuses this and overrides onPinEntered and onEvent.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.ISoftKeys;
import com.alsanex.bang.activity.custom.SoftkeyView;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

/**
 * 功能描述：设置交易密码。六位数字在软键盘上输入两次，一致后经 SetPursePassword 保存。
 * Extra "type": 1 is the first set-up and opens the wallet afterwards, 0 is a reset and only closes.
 */
public class InputPasswordActivity extends BaseActivity implements View.OnClickListener, ISoftKeys {
	private RelativeLayout relativelayout_back;
	protected TextView text_title, text_pin_tip;
	/**
	 * Box i shows a dot exactly when i is below pin's length.
	 */
	private TextView[] boxes = new TextView[6];
	private SoftkeyView softkeyView;
	private int type;
	private String pin = "";
	/**
	 * Null until a first full entry is made; restart sets it back to null.
	 */
	private String firstPin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inputpassword_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		// A missing extra counts as 1, the first set-up.
		type = getIntent().getIntExtra("type", 1);
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		relativelayout_back.setOnClickListener(this);
		text_title = (TextView) findViewById(R.id.text_title);
		text_pin_tip = (TextView) findViewById(R.id.text_pin_tip);
		boxes[0] = (TextView) findViewById(R.id.pay_box1);
		boxes[1] = (TextView) findViewById(R.id.pay_box2);
		boxes[2] = (TextView) findViewById(R.id.pay_box3);
		boxes[3] = (TextView) findViewById(R.id.pay_box4);
		boxes[4] = (TextView) findViewById(R.id.pay_box5);
		boxes[5] = (TextView) findViewById(R.id.pay_box6);
		softkeyView = (SoftkeyView) findViewById(R.id.softkeyView);
		softkeyView.register(this);
		text_title.setText("设置交易密码");
		text_pin_tip.setText("请输入六位数字交易密码");
		clearPin();
	}

	protected void clearPin() {
		pin = "";
		// Keeps the keypad's own text in step with the emptied pin.
		softkeyView.resetListKeys("");
		showPin();
	}

	private void showPin() {
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].setText(i < pin.length() ? "●" : "");
		}
	}

	@Override
	public void getKeyValues(String key, String value) {
		// 交易密码只收数字，最多六位
		if (".".equals(key) || value.length() > 6) {
			softkeyView.resetListKeys(pin);
			return;
		}
		pin = value;
		showPin();
		// Only exactly six digits finish an entry; shorter text just updates the boxes.
		if (pin.length() == 6) {
			onPinEntered(pin);
		}
	}

	@Override
	public int getCursorIndex() {
		return pin.length();
	}

	@Override
	public String getText() {
		return pin;
	}

	/**
	 * The first entry is kept and asked for again; a matching second entry is saved.
	 */
	protected void onPinEntered(String password) {
		if (firstPin == null) {
			firstPin = password;
			clearPin();
			text_pin_tip.setText("请再次输入交易密码");
		} else if (firstPin.equals(password)) {
			MineAdapterAsync.setPursePassword(Constant.setPursePasswordType, Constant.userid, password);
		} else {
			Utils.toastMessage(getApplicationContext(), "两次输入的密码不一致");
			restart();
		}
	}

	private void restart() {
		firstPin = null;
		clearPin();
		text_pin_tip.setText("请输入六位数字交易密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.setPursePasswordType) {
			// Success only when the data is the Integer 0; null or any other value counts as
			// failure.
			if (msb.getData() != null && (Integer) msb.getData() == 0) {
				Utils.toastMessage(getApplicationContext(), "交易密码设置成功");
				Constant.PURSE_ACTIVATED = 1;
				if (type == 1) {
					startActivity(new Intent(this, MineMoneyActivity.class));
				}
				finish();
			} else {
				Utils.toastMessage(getApplicationContext(), "交易密码设置失败");
				restart();
			}
		}
	}
}
