/*
 * Lets the user edit their nickname, starting from the value passed in the "nickname" intent
 * extra. The save area is clickable only while the field has text. saveRel trims the entry and
 * sends it with Constant.userid through MineAdapterAsync. When onEvent gets a zero error code, it
 * returns the trimmed name to the caller under "savenickname" with result code 5 and closes.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.UpdatePersonalInfoBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ChangeNicNameActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout relativelayout_back;
	private RelativeLayout relativelayout_save;
	private RelativeLayout relativelayout_img_x;
	private TextView textView3;
	private EditText editText1;
	/**
	 * Trimmed nickname last sent by saveRel; onEvent returns this value, so it has to be set
	 * before the reply arrives.
	 */
	String name;
	int mMaxLenth = 20;
	private String nickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changenickname_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		// initView calls length() on this value, so the launching intent is expected to carry the
		// extra.
		nickName = getIntent().getStringExtra("nickname");
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		relativelayout_save = (RelativeLayout) findViewById(R.id.relativelayout_save);
		relativelayout_img_x = (RelativeLayout) findViewById(R.id.relativelayout_img_x);
		textView3 = (TextView) findViewById(R.id.textView3);
		editText1 = (EditText) findViewById(R.id.editText1);
		relativelayout_back.setOnClickListener(this);
		relativelayout_img_x.setOnClickListener(this);
		editText1.setText(nickName);
		editText1.setSelection(nickName.length());
		// Save starts enabled with a white label only when the passed nickname is non-empty;
		// otherwise the label is grey and save is not clickable.
		if (nickName.length()>0) {
			textView3.setTextColor(Color.parseColor("#ffffff"));
			relativelayout_save.setClickable(true);
		} else {
			textView3.setTextColor(Color.parseColor("#c3c3c9"));
			relativelayout_save.setClickable(false);
		}
		editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// swallow the Enter key so the nickname stays on one line
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}
		});

		editText1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit moves the cursor to the end of the text. Clickability follows the raw
				// length, so whitespace-only text such as two spaces enables save and is rejected
				// only later by saveRel.
				textView3.setTextColor(Color.parseColor("#ffffff"));
				relativelayout_save.setEnabled(true);
				editText1.getText().toString();
				editText1.setSelection(editText1.length());
				if (editText1.getText().toString().length() > 0) {
					textView3.setTextColor(Color.parseColor("#ffffff"));
					relativelayout_save.setClickable(true);
					editText1.setSelection(editText1.length());
				} else {
					relativelayout_save.setClickable(false);
					textView3.setTextColor(Color.parseColor("#c3c3c9"));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void saveRel(View view) {
		String names = editText1.getText().toString();
		// After trimming, two spaces become "" and get a toast with no request sent, while " Tom "
		// is sent as "Tom".
		name = names.trim();
		if ("".equals(name)) {
			Utils.toastMessage(this, "昵称不能为空，请重新填写或者返回！");
		} else {
			// The reply comes back to onEvent under the same event code.
			MineAdapterAsync.UpdatePersonalInfo(Constant.updatePersonalInfoTypeChange, Constant.userid, name, null, "");
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.updatePersonalInfoTypeChange) {
			// A null payload is ignored. Otherwise it is an UpdatePersonalInfoBean whose error
			// code decides the outcome, and every non-zero code shows the same toast.
			if (msb.getData() != null) {
				UpdatePersonalInfoBean bean = (UpdatePersonalInfoBean) msb.getData();
				int code = bean.getErrCode();
				if (code == 0) {
					Intent mIntent3 = new Intent();
					mIntent3.putExtra("savenickname", name);
					this.setResult(5, mIntent3);
					finish();
				} else if (code == 500) {
					Utils.toastMessage(this, "昵称不正确");
				} else {
					Utils.toastMessage(this, "昵称不正确");
				}
			}
		}
	}

	/**
	 * Removes every occurrence of - + / : * ? < > | " newline and tab. The backslash in the
	 * pattern escapes the colon, so backslashes themselves are kept; for example "a:b*c" returns
	 * "abc".
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		String regEx = "[-+/\\:*?<>|\"\n\t]"; // 要过滤掉的字符
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(str);
		return matcher.replaceAll(""); // 将符合条件的字符串替换
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.relativelayout_img_x:
			// Emptying the field triggers the text watcher, which greys the label and makes save
			// unclickable.
			if (!editText1.getText().equals("")) {
				editText1.setText("");
			}
			break;
		}
	}
}
