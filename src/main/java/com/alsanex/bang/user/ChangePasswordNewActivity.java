/*
 * Second step of a password change: the user enters the new password twice. The entries are
 * checked locally for being non-empty, equal and at least six characters long, and only then sent
 * with the stored user id. The reply comes back through onEvent under its own event code. Result 0
 * closes the screen, 20 reports that the new password is the same as the old one, and anything
 * else is shown as a network failure. Back reopens the old-password screen instead of just
 * finishing.
 */
package com.alsanex.bang.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class ChangePasswordNewActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView user_deal_back_new;
	private Button exchange_pass_sure_new;
	private EditText edittext_oldpass_1, edittext_oldpass_2;

	private void initView() {
		// The confirm button is looked up by the same id used in the first step's layout, and
		// onClick matches on that id.
		exchange_pass_sure_new = (Button) findViewById(R.id.exchange_pass_sure);
		exchange_pass_sure_new.setOnClickListener(this);
		user_deal_back_new = (ImageView) findViewById(R.id.user_deal_back_new);
		user_deal_back_new.setOnClickListener(this);
		edittext_oldpass_1 = (EditText) findViewById(R.id.edittext_oldpass_1);
		edittext_oldpass_2 = (EditText) findViewById(R.id.edittext_oldpass_2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_exchange_newpass);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_deal_back_new:
			Intent intent_back = new Intent(this, ChangePasswordActivity.class);
			startActivity(intent_back);
			this.finish();
			break;
		case R.id.exchange_pass_sure:
			String pwNew1 = edittext_oldpass_1.getText().toString();
			String pwNew2 = edittext_oldpass_2.getText().toString();
			// If either field is empty, the click does nothing and shows no message.
			if (!TextUtils.isEmpty(pwNew1) && !TextUtils.isEmpty(pwNew2)) {
				if (pwNew1.equals(pwNew2)) {
					// Both entries are equal at this point, so their lengths match. For example,
					// "12345" twice (5 characters) is rejected and both fields are cleared, while
					// "123456" is sent.
					if (pwNew1.length() < 6 && pwNew2.length() < 6) {
						Utils.toastMessage(this, "密码长度不能小于6位，请重新输入");
						edittext_oldpass_1.setText("");
						edittext_oldpass_2.setText("");
					} else {
						// Only the first entry is sent, since it equals the second.
						MineAdapterAsync.changePassword(Constant.MINE_CHANGE_PASS_OLD_NEW, Constant.userid,
								pwNew1);
						Utils.showProgressDialog(this);
					}

				} else {
					Utils.toastMessage(this, "两次输入密码不一致，请重新输入");
					edittext_oldpass_1.setText("");
					edittext_oldpass_2.setText("");
				}
			}

			break;
		default:
			break;

		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		if (msb.getEventCode() == Constant.MINE_CHANGE_PASS_OLD_NEW) {
			if (msb.getData() != null) {
				// The reply's data is cast to Integer and unboxed into a result code.
				int data = (Integer) msb.getData();
				if (data == 0) {
					Utils.removeProgressDialog();
					Utils.toastMessage(this, "修改成功！");
					this.finish();
				} else if (data == 20) {
					Utils.removeProgressDialog();
					Utils.toastMessage(this, "新密码与原密码一致，请使用其他密码！");
				} else {// 网络错误
					Utils.removeProgressDialog();
					Utils.toastMessage(this, "网络连接失败,请稍后再试！");
				}
			}
		}
	}
}
