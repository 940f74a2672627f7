/*
 * Builds a numeric keypad from an inflated layout and keeps the typed characters in a static list
 * that every instance shares. Each key click asks the static listener for its cursor index and
 * inserts the digit or point there, or on cancel removes the character before it. It then passes
 * the pressed key and the joined list back through getKeyValues. register stores the listener both
 * statically and per instance, and attach/detach restore or clear the static one. resetListKeys
 * seeds the list with existing text before editing.
 */
package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义键盘view
 * 
 */
public class SoftkeyView extends LinearLayout implements View.OnClickListener {

	private View view;
	private RelativeLayout btn_one;
	private RelativeLayout btn_two;
	private RelativeLayout btn_three;
	private RelativeLayout btn_four;
	private RelativeLayout btn_five;
	private RelativeLayout btn_six;
	private RelativeLayout btn_seven;
	private RelativeLayout btn_eight;
	private RelativeLayout btn_nine;
	private RelativeLayout btn_zero;
	private RelativeLayout btn_cancel;
	private RelativeLayout btn_point;
	/**
	 * Static, so every keypad reports clicks to whichever listener was stored last; onClick reads
	 * this field, not registeredKeys.
	 */
	public static ISoftKeys softkeys;
	private ISoftKeys registeredKeys;
	/**
	 * One single-character string per typed character, in order; being static, the content
	 * outlives any single view and is shared across instances.
	 */
	private static List<String> listKeys = new ArrayList<String>();

	public SoftkeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent and then added, so the layout's root gets this LinearLayout's
		// default layout parameters.
		view = LayoutInflater.from(context).inflate(R.layout.inputpasswordboardo, null);
		this.addView(view);
		initView();
	}

	private void initView() {
		btn_one = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_one);
		btn_two = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_two);
		btn_three = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_three);
		btn_four = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_four);
		btn_five = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_five);
		btn_six = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_six);
		btn_seven = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_seven);
		btn_eight = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_eight);
		btn_nine = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_nine);
		btn_zero = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_zero);
		btn_cancel = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_cancel);
		btn_point = (RelativeLayout) SoftkeyView.this.findViewById(R.id.btn_point);

		btn_one.setOnClickListener(this);
		btn_two.setOnClickListener(this);
		btn_three.setOnClickListener(this);
		btn_four.setOnClickListener(this);
		btn_five.setOnClickListener(this);
		btn_six.setOnClickListener(this);
		btn_seven.setOnClickListener(this);
		btn_eight.setOnClickListener(this);
		btn_nine.setOnClickListener(this);
		btn_zero.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_point.setOnClickListener(this);
	}

	/**
	 * This constructor skips inflation and initView, so a keypad built this way has no buttons and
	 * no click handling.
	 */
	public SoftkeyView(Context context) {
		super(context);
	}

	public void register(ISoftKeys softkeys) {
		SoftkeyView.softkeys = softkeys;
		registeredKeys = softkeys;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores this instance's listener only when no other listener is set, so it never
		// replaces one registered elsewhere.
		if (softkeys == null && registeredKeys != null) {
			softkeys = registeredKeys;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears the static listener only if it still belongs to this instance, leaving another
		// keypad's registration intact.
		if (softkeys == registeredKeys) {
			softkeys = null;
		}
	}

	// 重新添加key到列表里
	private void addKey2List(int index, String key) {

		// Inserts before the element at index, which must be from 0 to the list size or add throws
		// IndexOutOfBoundsException; e.g. [1,2,3] with index 1 and "5" becomes [1,5,2,3].
		listKeys.add(index, key);

	}

	// 删除列表key
	private void delKey2List(int index) {
		// Removes the character left of the cursor: index 2 on [1,2,3] removes "2", giving [1,3];
		// index 0 or an empty list leaves it unchanged.
		if (listKeys != null && listKeys.size() > 0 && index > 0) {
			listKeys.remove(index - 1);
		}
	}

	// 获取keys列表的值
	private String getKeysFromList() {
		StringBuffer sb = new StringBuffer();
		for (String key1 : listKeys) {
			sb.append(key1);
		}
		return sb.toString();
	}

	// 重置keys列表的值
	public void resetListKeys(String keyStr) {
		// Clearing first means null or "" leaves the list empty; otherwise each char becomes its
		// own entry, so "12.5" gives [1,2,.,5].
		listKeys.clear();
		if (keyStr != null && !"".equals(keyStr)) {
			char[] ch = keyStr.toCharArray();
			for (char c : ch) {
				listKeys.add(c + "");
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_one:
			// The insert happens before getKeyValues, so the listener receives text that already
			// contains the new key.
			addKey2List(softkeys.getCursorIndex(), "1");
			softkeys.getKeyValues("1", getKeysFromList());
			break;
		case R.id.btn_two:
			addKey2List(softkeys.getCursorIndex(), "2");
			softkeys.getKeyValues("2", getKeysFromList());
			break;
		case R.id.btn_three:
			addKey2List(softkeys.getCursorIndex(), "3");
			softkeys.getKeyValues("3", getKeysFromList());
			break;
		case R.id.btn_four:
			addKey2List(softkeys.getCursorIndex(), "4");
			softkeys.getKeyValues("4", getKeysFromList());
			break;
		case R.id.btn_five:
			addKey2List(softkeys.getCursorIndex(), "5");
			softkeys.getKeyValues("5", getKeysFromList());
			break;
		case R.id.btn_six:
			addKey2List(softkeys.getCursorIndex(), "6");
			softkeys.getKeyValues("6", getKeysFromList());
			break;
		case R.id.btn_seven:
			addKey2List(softkeys.getCursorIndex(), "7");
			softkeys.getKeyValues("7", getKeysFromList());
			break;
		case R.id.btn_eight:
			addKey2List(softkeys.getCursorIndex(), "8");
			softkeys.getKeyValues("8", getKeysFromList());
			break;
		case R.id.btn_nine:
			addKey2List(softkeys.getCursorIndex(), "9");
			softkeys.getKeyValues("9", getKeysFromList());
			break;
		case R.id.btn_point:
			addKey2List(softkeys.getCursorIndex(), ".");
			softkeys.getKeyValues(".", getKeysFromList());
			break;
		case R.id.btn_zero:
			addKey2List(softkeys.getCursorIndex(), "0");
			softkeys.getKeyValues("0", getKeysFromList());
			break;
		case R.id.btn_cancel:
			delKey2List(softkeys.getCursorIndex());
			// Cancel reports the literal "cancel" as the key, together with the text after the
			// deletion.
			softkeys.getKeyValues("cancel", getKeysFromList());
			break;
		default:
			break;
		}
	}
}
