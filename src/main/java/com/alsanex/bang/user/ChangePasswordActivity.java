/*
 * First step of a password change: the user types the current password, which is sent for checking
 * together with the stored user id. The reply arrives later through onEvent. On success, onEvent
 * opens the new-password screen and closes this one. The click handler shows a progress dialog and
 * every branch of onEvent removes it, so only a reply dismisses the dialog.
 */
package com.alsanex.bang.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettings;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView user_deal_back;
	private Button exchange_pass_sure;
	private EditText edittext_oldpass;

	/**
	 * Wires both clickable views to this activity's onClick. It must run after setContentView, or
	 * the lookups find nothing.
	 */
	private void initView() {
		exchange_pass_sure = (Button) findViewById(R.id.exchange_pass_sure);
		exchange_pass_sure.setOnClickListener(this);
		user_deal_back = (ImageView) findViewById(R.id.user_deal_back);
		user_deal_back.setOnClickListener(this);
		edittext_oldpass = (EditText) findViewById(R.id.edittext_oldpass);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, which is why this call
		// sits between super.onCreate and the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_exchange_pass);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_deal_back:
			// Back opens the settings screen explicitly instead of returning to the previous one,
			// then finishes this screen.
			Intent intent_back = new Intent(this, MineSysSettings.class);
			startActivity(intent_back);
			this.finish();
			break;
		case R.id.exchange_pass_sure:
			String password_old = edittext_oldpass.getText().toString();
			long usedid = Constant.userid;
			// The request is asynchronous. onEvent reacts to the replies that carry this same
			// event code.
			MineAdapterAsync.verifyPassword(Constant.MINE_CHANGE_PASS_OLD, usedid, password_old);
			Utils.showProgressDialog(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		// Events with other codes are ignored here once the base class has seen them. Data is an
		// Integer result code: 0 means verified, 20 means a wrong password ("please re-enter"),
		// and any other value is a generic failure. A null payload is reported as a network
		// failure.
		if (msb.getEventCode() == Constant.MINE_CHANGE_PASS_OLD) {
			if (msb.getData() != null) {
				int data = (Integer) msb.getData();
				if (data == 0) {
					Utils.removeProgressDialog();
					Utils.toastMessage(this, "验证成功！");
					Intent intent = new Intent(this,
							ChangePasswordNewActivity.class);
					startActivity(intent);
					this.finish();
				} else if (data == 20) {
					Utils.removeProgressDialog();
					Utils.toastMessage(this, "密码错误,请重新输入");
				} else {
					Utils.removeProgressDialog();
					Utils.toastMessage(this, "验证失败,请稍后再试！");
				}
			} else {// 返回为空时
				Utils.removeProgressDialog();
				Utils.toastMessage(this, "网络连接失败,请稍后再试！");
			}
		}
	}
}
