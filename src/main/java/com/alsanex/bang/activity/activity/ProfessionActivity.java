/*
 * Edits the job text received in the "professioninfo" extra and returns it to the caller under
 * "professioninfos" with result code 6. The save control is made clickable and drawn white while
 * the field has text, and made unclickable and grey while it is empty. The placeholder "请填写" is
 * treated as no value on entry, and it is returned again when an empty field is saved.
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
import com.alsanex.bang.tools.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ProfessionActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout relativelayout_back, relativelayout_save,
			relativelayout_img_x;
	private EditText editText1;
	private TextView textView3;
	private String proInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profession_activity);

		LinearLayout mine_layout_title = (LinearLayout) ProfessionActivity.this
				.findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(findViewById(R.id.main_alltitle));

		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		Intent intent = getIntent();
		// initView compares this value with the placeholder, so it has to be read before initView
		// runs.
		proInfo = intent.getStringExtra("professioninfo");
		initView();

	}

	private void initView() {
		relativelayout_back = (RelativeLayout) super
				.findViewById(R.id.relativelayout_back);
		relativelayout_save = (RelativeLayout) super
				.findViewById(R.id.relativelayout_save);
		relativelayout_img_x = (RelativeLayout) super
				.findViewById(R.id.relativelayout_img_x);
		textView3 = (TextView) super.findViewById(R.id.textView3);

		editText1 = (EditText) super.findViewById(R.id.editText1);
		relativelayout_back.setOnClickListener(this);
		relativelayout_img_x.setOnClickListener(this);
		// The placeholder counts as empty: the field starts blank and save is disabled. Any other
		// value is shown with the cursor at its end.
		if (proInfo.equals("请填写")) {
			editText1.setText("");
			relativelayout_save.setClickable(false);
			textView3.setTextColor(Color.parseColor("#c3c3c9"));
		} else {
			editText1.setText(proInfo);
			editText1.setSelection(proInfo.length());
			relativelayout_save.setClickable(true);
			textView3.setTextColor(Color.parseColor("#ffffff"));
		}
		// Returns true only for an Enter key event, marking it as handled; actions that come with
		// a null event return false.
		editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId,
					KeyEvent keyEvent) {
				boolean flag = true;
				if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					flag = false;
				}
				return !flag;
			}
		});
		editText1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Re-evaluated on every change, so save is enabled only while the field is
				// non-empty; the cursor is also moved to the end.
				if (editText1.getText().toString().length() > 0) {
					relativelayout_save.setClickable(true);
					textView3.setTextColor(Color.parseColor("#ffffff"));
					editText1.setSelection(editText1.length());
				} else {
					relativelayout_save.setClickable(false);
					textView3.setTextColor(Color.parseColor("#c3c3c9"));
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * Removes each - + / : * ? < > | " newline and tab; "\\:" in the pattern is an escaped colon,
	 * not a backslash. For example, "a-b:c" becomes "abc".
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		String regEx = "[-+/\\:*?<>|\"\n\t]"; // 要过滤掉的字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * An empty field returns the placeholder instead of an empty string, so the caller sends "请填写"
	 * as the job; result code 6 matches PersonalInfoActivity's branch.
	 */
	public void saveRels(View view) {
		String name = editText1.getText().toString();
		if (name.equals("")) {
			Intent mIntent3 = new Intent();
			mIntent3.putExtra("professioninfos", "请填写");
			setResult(6, mIntent3);
			Utils.toastMessage(getApplicationContext(), "保存成功");
			finish();
		} else {
			Intent mIntent3 = new Intent();
			mIntent3.putExtra("professioninfos", name);
			setResult(6, mIntent3);
			Utils.toastMessage(getApplicationContext(), "保存成功");
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.relativelayout_img_x:
			if (!editText1.getText().equals("")) {
				// Clearing the field fires the text watcher, which disables and greys the save
				// control.
				editText1.setText("");
			}
			break;

		default:
			break;
		}
	}
}
