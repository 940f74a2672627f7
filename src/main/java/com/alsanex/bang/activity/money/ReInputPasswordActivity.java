/*
 * Changes the purse password on the same keypad screen. It first asks for the current password and
 * sends each six-digit entry for checking under Constant.verifyPursePasswordType. A reply of 0
 * opens InputPasswordActivity with type 0 to set the new password.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.os.Bundle;

import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

/**
 * 功能描述：修改交易密码。先校验原密码（VerifyPursePassword），通过后到 InputPasswordActivity 设新密码。
 */
public class ReInputPasswordActivity extends InputPasswordActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After super.onCreate, whose default texts these replace.
		text_title.setText("修改交易密码");
		text_pin_tip.setText("请输入原交易密码");
	}

	@Override
	protected void onPinEntered(String password) {
		MineAdapterAsync.verifyPursePassword(Constant.verifyPursePasswordType, Constant.userid, password);
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.verifyPursePasswordType) {
			if (msb.getData() != null && (Integer) msb.getData() == 0) {
				Intent intent = new Intent(this, InputPasswordActivity.class);
				intent.putExtra("type", 0);
				startActivity(intent);
				finish();
			} else {
				Utils.toastMessage(getApplicationContext(), "密码错误");
				// Clears the boxes only; the tip keeps asking for the current password.
				clearPin();
			}
		}
	}
}
