/*
 * Runs the identity check used when the user has forgotten the PIN. It uses the same form and
 * confirm dialog as the normal PIN screen, but calls MineAdapterAsync.verifyIdentity and listens
 * for Constant.verifyIdentityType. The watchers allow button1 to be clicked only while both name
 * and number are filled. NextOne stores the text, shows the dialog, and only then attaches its
 * button listeners. A success reply opens InputPasswordActivity with type 0; a failure shows a
 * toast and returns to the form.
 */
package com.alsanex.bang.activity.money;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class PINForgetActivity extends BaseActivity implements View.OnClickListener{
	private EditText editTextName,editTextNum;
	/**
	 * Filled in NextOne; the sure listener reads these copies, so editing the fields after the
	 * dialog opens has no effect on the request.
	 */
	private String num,name;
	private RelativeLayout relativelayout_back;
	private Button button1;
	/**
	 * Holds the most recent dialog only; each NextOne call overwrites it together with sure and
	 * relativelayout_backp.
	 */
	private AlertDialog dlg;
	private RelativeLayout sure,relativelayout_backp;
	private TextView textViewName,textViewNum;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.money_activitypin);
		
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		if(android.os.Build.VERSION.SDK_INT>=19){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		} 
		initView();
	}
	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		editTextName = (EditText) findViewById(R.id.editTextName);
		editTextNum = (EditText) findViewById(R.id.editTextNum);
		button1 = (Button) findViewById(R.id.button1);
		
		relativelayout_back.setOnClickListener(this);		
		
		// Disabled at start, with the user_reg_button3 background marking that state;
		// mine_band_normal marks the enabled state.
		button1.setClickable(false);
		button1.setBackgroundResource(R.drawable.user_reg_button3);

		editTextName.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Checks both fields on every keystroke. With name "Li" and number "" the button
				// stays disabled, and it enables once the number gets a character.
				if(editTextNum.getText().length() ==0){
					button1.setClickable(false);
					button1.setBackgroundResource(R.drawable.user_reg_button3);
				}else if(editTextName.getText().length() == 0){
					button1.setClickable(false);
					button1.setBackgroundResource(R.drawable.user_reg_button3);

				}else{
					button1.setClickable(true);
					button1.setBackgroundResource(R.drawable.mine_band_normal);

				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		editTextNum.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Mirror of the name watcher; whichever field changes, the result depends on both
				// lengths.
				if(editTextName.getText().length() == 0){
					button1.setClickable(false);
					button1.setBackgroundResource(R.drawable.user_reg_button3);
				}
				else if(editTextNum.getText().length() ==0){
					button1.setClickable(false);
					button1.setBackgroundResource(R.drawable.user_reg_button3);
				}else{
					button1.setClickable(true);
					button1.setBackgroundResource(R.drawable.mine_band_normal);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	public void NextOne(View view){
		
		//调用接口来验证
		name = editTextName.getText().toString();
		num = editTextNum.getText().toString();
		
		// Has to precede the listener calls below, because the views it assigns are null until the
		// first dialog exists.
		showExitPINAlert(name,num);
		
		relativelayout_backp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});	
		
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asynchronous; the result is delivered to onEvent, and pressing sure again sends
				// another request with the same values.
				MineAdapterAsync.verifyIdentity(Constant.verifyIdentityType, Constant.userid, num, name);
			}
		});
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
		if (msb.getEventCode() == Constant.verifyIdentityType) {
			// The payload for this event code is an Integer error code, where 0 means verified.
			int errCode = (Integer) msb.getData();
			if (errCode == 0) {
				dlg.dismiss();
	            finish();
	            Bundle b=new Bundle();
	            Intent intent =new Intent(PINForgetActivity.this, InputPasswordActivity.class);
	            // type 0 separates the forgotten-PIN path from PINActivity's type 1 when opening
	            // InputPasswordActivity.
	            b.putInt("type", 0);
	            intent.putExtras(b);
	            startActivity(intent);
			}else {
			    Utils.toastMessage(getApplicationContext(), "身份验证失败");
				dlg.dismiss();
			}
		}
	}
	
	
	private void showExitPINAlert(String name,String num) {
		dlg = new AlertDialog.Builder(PINForgetActivity.this).create();
		// The dialog is shown before its window content is replaced, so the custom layout is not
		// overwritten by AlertDialog's own layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.moneypopalertdialog);
		sure = (RelativeLayout) window.findViewById(R.id.sure);
		// Resolved in the dialog window, so this is the dialog's cancel view, separate from the
		// activity's relativelayout_back.
		relativelayout_backp = (RelativeLayout) window.findViewById(R.id.relativelayout_back);
		textViewName = (TextView) window.findViewById(R.id.textViewName);
		textViewNum = (TextView) window.findViewById(R.id.textViewNum);
		textViewName.setText(name);
		textViewNum.setText(num);
	}

}
