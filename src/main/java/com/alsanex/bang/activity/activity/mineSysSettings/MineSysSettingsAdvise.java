/*
 * Collects feedback text and a contact string. The contact must look like an email address or an
 * 11-digit mobile number before both are sent through CommonAdapterAsync.userFeedback and the
 * screen closes. The submit button stays disabled and half-transparent until both fields hold
 * text, and two text watchers keep it in sync. Leaving with text in either field opens a discard
 * dialog whose buttons route back into onClick. The server's answer arrives later through onEvent
 * under the event code Constant.userFeedbackType.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 意见反馈页面
 */
public class MineSysSettingsAdvise extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView back;
	private EditText et_mine_sys_advise;
	private EditText et_mine_sys_contact;
	private TextView tv_mine_sys_advise_submit;
	/**
	 * Each submitAlert2 call creates a new dialog here, and the dialog cases in onClick dismiss
	 * whichever one was created last.
	 */
	private AlertDialog dlg2;
	private RelativeLayout sure;
	private RelativeLayout remove;

	private String et_mine_sys_advise_String;// 意见反馈
	private String et_mine_sys_contact_String;// 联系方式

	/**
	 * Holds the last result delivered to onEvent and is read only there, to pick the toast text.
	 */
	private boolean userFeedbackBoolean;// 提交后服务器返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_sys_settings_advise);
		initView();
	}

	private void initView() {

		back = (ImageView) findViewById(R.id.mine_sys_advise_back);
		back.setOnClickListener(this);
		tv_mine_sys_advise_submit = (TextView) findViewById(R.id.tv_mine_sys_advise_submit);
		// Starts disabled because both fields are empty when the screen opens, and the watchers
		// below turn it back on.
		tv_mine_sys_advise_submit.setEnabled(false);
		tv_mine_sys_advise_submit.setAlpha(0.5f);
		tv_mine_sys_advise_submit.setOnClickListener(this);

		et_mine_sys_advise = (EditText) findViewById(R.id.et_mine_sys_advise);
		et_mine_sys_advise.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both fields are checked, not just this one, so clearing either field disables
				// submit again.
				if (s.length() > 0
						&& et_mine_sys_contact.getText().length() > 0) {
					setSubmitEnabled(true);
				} else {
					setSubmitEnabled(false);
				}
			}
		});
		et_mine_sys_contact = (EditText) findViewById(R.id.et_mine_sys_contact);
		et_mine_sys_contact.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0
						&& et_mine_sys_advise.getText().length() > 0) {
					setSubmitEnabled(true);
				} else {
					setSubmitEnabled(false);
				}
			}
		});
	}

	/**
	 * Pairs the enabled state with an alpha of 1.0 or 0.5, so the button greys out while disabled.
	 */
	private void setSubmitEnabled(boolean bo) {
		if (bo) {
			tv_mine_sys_advise_submit.setEnabled(bo);
			tv_mine_sys_advise_submit.setAlpha(1.0f);
		} else {
			tv_mine_sys_advise_submit.setEnabled(bo);
			tv_mine_sys_advise_submit.setAlpha(0.5f);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_advise_back:// 返回
			// Any typed text brings up a discard confirmation instead of closing. The dialog's
			// panels come back into this method as remove_relativelayout (keep editing) or
			// sure_relativelayout (dismiss and finish).
			if (et_mine_sys_advise.getText().length() > 0
					|| et_mine_sys_contact.getText().length() > 0) {
				submitAlert2("退出后已输入内容不保存", "");
			} else {
				finish();
			}
			break;
		case R.id.tv_mine_sys_advise_submit:// 提交意见反馈
			et_mine_sys_advise_String = et_mine_sys_advise.getText().toString();
			et_mine_sys_contact_String = et_mine_sys_contact.getText()
					.toString();

			// Both checks run on the same string, and it is accepted if either passes. The string
			// is never empty here, because submit is enabled only while both fields have text.
			boolean b = checkEditTextEmail(et_mine_sys_contact_String);
			boolean c = checkEditTextPhone(et_mine_sys_contact_String);
			if (b || c) {
				CommonAdapterAsync.userFeedback(Constant.userFeedbackType,
						Constant.userid, et_mine_sys_advise_String,
						et_mine_sys_contact_String);
				// The activity finishes right after the request is sent and does not wait for
				// onEvent.
				finish();
			} else if (!b && !c) {
				Utils.toastMessage(this, "请输入正确的联系方式");
			}
			break;
		case R.id.remove_relativelayout:
			dlg2.dismiss();
			break;
		case R.id.sure_relativelayout:
			dlg2.dismiss();
			finish();
		default:
			break;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Same discard-or-finish choice as the back button handled in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (et_mine_sys_advise.getText().length() > 0
					|| et_mine_sys_contact.getText().length() > 0) {
				submitAlert2("退出后已输入内容不保存", "");
			} else {
				finish();
			}
		}
		return false;
	}

	private void submitAlert2(String title, String message) {
		// The custom layout is set on the window only after show(), and it replaces the dialog's
		// default content. Its sure and remove panels use this activity as their click listener.
		dlg2 = new AlertDialog.Builder(this).create();
		dlg2.show();
		Window window = dlg2.getWindow();
		// 设置窗口的内容
		window.setContentView(R.layout.user_login_dialog2);
		sure = (RelativeLayout) window
				.findViewById(R.id.sure_relativelayout);
		sure.setOnClickListener(this);
		remove = (RelativeLayout) window
				.findViewById(R.id.remove_relativelayout);
		remove.setOnClickListener(this);
		TextView tv1 = (TextView) window.findViewById(R.id.textView1);
		TextView tv2 = (TextView) window.findViewById(R.id.textView2);
		TextView tv3 = (TextView) window.findViewById(R.id.textView3);
		TextView tv4 = (TextView) window.findViewById(R.id.textView4);

		tv1.setText(title);
		tv2.setText(message);
		tv3.setText("取消");
		tv4.setText("确定");
	}

	@Override
	public void onEvent(MsgBean data) {
		// Only the feedback event code is handled here, and its payload is cast to Boolean.
		if (data.getEventCode() == Constant.userFeedbackType) {
			userFeedbackBoolean = (Boolean) data.getData();
			if (userFeedbackBoolean) {
				Utils.toastMessage(getApplicationContext(), "提交成功");
			} else {
				Utils.toastMessage(getApplicationContext(), "提交失败");
			}
		}
	}

	/**
	 * 检查邮箱字符串
	 */
	private boolean checkEditTextEmail(String str) {
		boolean b = true;
		if (str.contains(" ") || !str.contains("@") || !str.contains(".")
				|| str.startsWith("@") || str.endsWith("@")
				|| str.startsWith(".") || str.endsWith(".")
				|| str.contains(".@") || str.contains("@.")) {
			b = false;
		}
		int a = str.indexOf("@");
		int e = str.lastIndexOf("@");
		int c = str.indexOf(".", a);
		if (a != e || c < 0) {
			b = false;
		}

		// Takes the last character, so the string must be non-empty, which the enabled-state rule
		// guarantees.
		String log = str.substring(str.length() - 1);
		char[] cc = log.toCharArray();
		if (!Character.isLetter(cc[0])) {// 是否是字符
			b = false;
		}

		return b;
	}

	/**
	 * 检查电话字符串
	 */
	private boolean checkEditTextPhone(String str) {
		boolean b = true;
		// Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
		// 13812345678 matches and 12812345678 does not.
		String string = "^[1][3-9][0-9]{9}$";
		/* 判断是否为手机号码格式 */
		Pattern pattern = Pattern.compile(string);
		Matcher matcher = pattern.matcher(str);
		b = matcher.matches();
		return b;
	}

}
