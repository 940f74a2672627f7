/*
 * Form for adding a payment account number and name. Text watchers keep Next enabled only while
 * both fields are non-empty. Tapping it sends MineAdapterAsync.addAlipayAccount, and the reply
 * arrives in onEvent. A result code of 0 returns the account number to the caller as the "account"
 * extra with RESULT_OK and closes the screen.
 */
package com.alsanex.mang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;

public class A10_AddZhifuActivity extends BaseActivity implements
		OnClickListener {
	
	EditText edit_id ;
	View  text_next ;
	/**
	 * Kept in sync on every keystroke by the watchers, so the request and the result both use the
	 * current text.
	 */
	String id = "";
	String name = "";

	void initView() {
		View layout_left = findViewById(R.id.layout_left);
		layout_left.setOnClickListener(this);

		edit_id = (EditText)findViewById(R.id.edit_id);
		EditText edit_name = (EditText)findViewById(R.id.edit_name);
	
		edit_id.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				id = s.toString() ;
				refreshStatus();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edit_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				name = s.toString() ;
				refreshStatus();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	
		 text_next= findViewById(R.id.text_next);
		text_next.setOnClickListener(this);
	
		// Runs once with both fields empty, so Next starts disabled.
		refreshStatus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a10_add_zhifu);

		initView();
	}
	
	void refreshStatus(){
		// Whitespace counts as content here, so a field holding only spaces still enables Next.
		text_next.setEnabled(!TextUtils.isEmpty(id)
				&& !TextUtils.isEmpty(name));
	}

	/*
	 * Activity的生命周期函数区
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	void requestData(){
		MineAdapterAsync.addAlipayAccount(Constant.eAddAlipayAccount,id,name);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;

		case R.id.text_next:
			requestData();
			break;
		}
	}
	
	
	public void onEvent(MsgBean msb){
		if(msb.getEventCode() == Constant.eAddAlipayAccount){
			
			if(msb.getData() != null){
				// The reply data is the Integer result code; a reply with null data is ignored.
				int code = ((Integer) msb.getData()).intValue();
				
				if(code == 0){
					errorMsg("添加成功");
					
		        	Intent intent=new Intent();

					// The caller gets the account number the user typed, under the "account"
					// extra.
					intent.putExtra("account", id);
					setResult(RESULT_OK,intent);
					finish();
				}else{
					errorMsg(msb.getErrMsg());
				}
			}
		}
	}
	
	public void closeKeyBoard(){
		edit_id.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				edit_id.getWindowToken(), 0);
		
	}

	protected void onPause() {
		// Hides the keyboard before the window loses focus, so it does not stay open over the next
		// screen.
		closeKeyBoard();
		super.onPause();
	}
}
