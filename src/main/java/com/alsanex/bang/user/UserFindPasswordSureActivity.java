/*
 * Runs the final step of password recovery: it reads the phone and code passed in the intent
 * extras and has the user type a new password twice. The confirm button is enabled once both
 * entries have at least 6 characters. On click, equal entries are sent with the phone and code
 * through MineAdapterAsync.updatePassword, and unequal entries produce a toast without any
 * request. onEvent handles only the UPDATEPASSWORD reply: 0 shows success and closes the screen,
 * and any other code shows failure.
 */
package com.alsanex.bang.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class UserFindPasswordSureActivity extends BaseActivity implements OnClickListener
{
	private TextView userFindpasswordSureTitle;
	private EditText userFindPasswordSet, userFindPasswordSetSure;
	private Button userFindpassSure;
	/**
	 * Filled on each confirm click; the two are compared with equals, so the match must be exact
	 * and case-sensitive.
	 */
	private String userFindPasswordSetString,userFindPasswordSetSureString;//两次输入信息，判断输入是否一致
	/**
	 * Integer result of the update reply; only 0 counts as success.
	 */
	private int UpdatePasswordInt;//设置新密码结果
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_find_password_sure_acrivity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// KITKAT 及以上设置头部颜色
		if (Build.VERSION.SDK_INT >= 19)
		{
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else
		{
			mine_layout_title.setVisibility(View.GONE);
		}
		init();
	}
	public void init()
	{
		userFindpasswordSureTitle = (TextView) findViewById(R.id.user_findpassword_sure_title);
		userFindPasswordSet = (EditText) findViewById(R.id.user_find_password_set);
		userFindPasswordSetSure = (EditText) findViewById(R.id.user_find_password_set_sure);
		userFindpassSure = (Button) findViewById(R.id.user_findpass_sure);
		// Starts disabled until both password fields reach the minimum length.
		userFindpassSure.setEnabled(false);
		// One watcher on both fields, so editing either re-checks the button.
		textChange tc = new textChange();
		userFindPasswordSet.addTextChangedListener(tc);
		userFindPasswordSetSure.addTextChangedListener(tc);
		// Dims the title while pressed; returning false lets the click through to onClick, which
		// finishes the screen.
		userFindpasswordSureTitle.setOnTouchListener(new OnTouchListener()
		{
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					userFindpasswordSureTitle.setAlpha(0.5f);
					break;
				case MotionEvent.ACTION_UP:
					userFindpasswordSureTitle.setAlpha(1.0f);
					break;
				case MotionEvent.ACTION_MOVE:
					userFindpasswordSureTitle.setAlpha(0.5f);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// Moves the hint into the tag on focus and restores it on blur, the same way as the fields
		// on the previous screen.
		userFindPasswordSet.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					String hintInputcode = userFindPasswordSet.getHint().toString();
					userFindPasswordSet.setTag(hintInputcode);
					userFindPasswordSet.setHint("");
				}else{
					String hintInputcode = userFindPasswordSet.getTag().toString();
					userFindPasswordSet.setHint(hintInputcode);
				}
			}
		});
		userFindPasswordSetSure.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					String hintInputPassword = userFindPasswordSetSure.getHint().toString();
					userFindPasswordSetSure.setTag(hintInputPassword);
					userFindPasswordSetSure.setHint("");
				}else{
					String hintInputPassword = userFindPasswordSetSure.getTag().toString();
					userFindPasswordSetSure.setHint(hintInputPassword);
				}
			}
		});
		userFindpasswordSureTitle.setOnClickListener(this);
		userFindpassSure.setOnClickListener(this);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()){
			case R.id.user_findpassword_sure_title:
				finish();
				break;
			case R.id.user_findpass_sure:
				Utils.showProgressDialog(UserFindPasswordSureActivity.this, "正在加载..", true, 0);
				// Extras are read at click time, not in onCreate; "phone" and "code" are the keys
				// set by UserFindPasswordActivity.
				Intent intent = getIntent();
				Bundle bundle = intent.getExtras();
				String phone = bundle.getString("phone");
				String code =  bundle.getString("code");
				userFindPasswordSetString = userFindPasswordSet.getText().toString();
				userFindPasswordSetSureString = userFindPasswordSetSure.getText().toString();
				// For example, "abc123" against "abc1234" fails here, even though both passed the
				// 6-character gate.
				if(userFindPasswordSetString.equals(userFindPasswordSetSureString)){
					// UPDATEPASSWORD is the event code onEvent filters on to recognise this reply.
					MineAdapterAsync.updatePassword(Constant.UPDATEPASSWORD,
							phone,userFindPasswordSetString,code);
				}else{
					// No request was sent, so the dialog is removed here instead of in onEvent.
					Utils.removeProgressDialog();
					Utils.toastMessage(UserFindPasswordSureActivity.this, "两次输入的密码不一样");
				}
				break;
		}
	}
	@Override
	public void onEvent(MsgBean event) {
		// Only this event code is handled, and replies with null data are skipped.
		if(event.getEventCode() == Constant.UPDATEPASSWORD){
			if (event.getData() != null) {
				UpdatePasswordInt = (Integer) event.getData();
				switch (UpdatePasswordInt) {
				// Success closes the screen; any other code keeps it open so the user can try
				// again.
				case 0://修改成功
					Utils.removeProgressDialog();
					Utils.toastMessage(UserFindPasswordSureActivity.this, "修改成功");
					finish();
					break;
				default:
					Utils.removeProgressDialog();
					Utils.toastMessage(UserFindPasswordSureActivity.this, "修改失败");
					break;
				}
			}
		}
	}
	class textChange implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable editable)
		{
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Lengths only, at least 6 each: 6 and 8 characters enable the button, and whether the
			// two match is checked in onClick.
			boolean Sign1 = userFindPasswordSet.getText().length() >= 6 ? true : false;
			boolean Sign2 = userFindPasswordSetSure.getText().length() >= 6 ? true : false;
			if (Sign1 & Sign2)
			{
				userFindpassSure.setBackgroundResource(R.drawable.user_reg_button_change);
				userFindpassSure.setEnabled(true);
			} else
			{
				userFindpassSure.setBackgroundResource(R.drawable.user_reg_button3);
				userFindpassSure.setEnabled(false);
			}
		}
	}
}
