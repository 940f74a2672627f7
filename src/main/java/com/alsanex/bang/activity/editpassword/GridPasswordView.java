/*
 * The typed value exists only in password, and show redraws all six boxes from it after each
 * change, leaving boxes past its length empty. Characters come in only through setPassword, which
 * cuts the value to six and then tells the listener. What a filled box shows depends on
 * passwordType and the visible flag.
 */
package com.alsanex.bang.activity.editpassword;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-box pay password: each box shows one character, hidden as a dot (or "*" for TEXTWEB)
 * unless the password is made visible.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

	/** Told every change of the password, and when all boxes are filled. */
	public interface OnPasswordChangedListener {
		void onTextChanged(String psw);

		void onInputFinish(String psw);
	}

	private static final int LENGTH = 6;

	private final TextView[] boxes = new TextView[LENGTH];
	/**
	 * Never null, because setPassword turns null into "".
	 */
	private String password = "";
	private PasswordType passwordType = PasswordType.NUMBER;
	private boolean visible;
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTextColor(Color.BLACK);
			box.setTextSize(20);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(1, Color.GRAY);
			box.setBackgroundDrawable(border);
			addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			boxes[i] = box;
		}
	}

	@Override
	public void setPasswordType(PasswordType passwordType) {
		this.passwordType = passwordType;
		// TEXTVISIBLE switches visibility on; other types keep the current flag, which
		// setPasswordVisibility can still change later.
		if (passwordType == PasswordType.TEXTVISIBLE) {
			visible = true;
		}
		show();
	}

	/** Keeps at most the first six characters. */
	@Override
	public void setPassword(String password) {
		String value = password == null ? "" : password;
		// "1234567" is cut to "123456".
		this.password = value.length() > LENGTH ? value.substring(0, LENGTH) : value;
		show();
		if (listener != null) {
			listener.onTextChanged(this.password);
			// onInputFinish fires on every call that leaves six characters, so setting a full
			// value twice calls it twice; clearPassword sends onTextChanged with "".
			if (this.password.length() == LENGTH) {
				listener.onInputFinish(this.password);
			}
		}
	}

	@Override
	public String getPassWord() {
		return password;
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		this.visible = visible;
		show();
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!visible);
	}

	@Override
	public void clearPassword() {
		setPassword("");
	}

	/** The box the next character goes into. */
	@Override
	public int getCursorIndex() {
		// With three characters this is 3, and with six it is 6, past the last box.
		return password.length();
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	private void show() {
		String mask = passwordType == PasswordType.TEXTWEB ? "*" : "\u25cf";
		for (int i = 0; i < LENGTH; i++) {
			if (i >= password.length()) {
				boxes[i].setText("");
			} else {
				// When visible, the box shows the character itself; otherwise it shows the mask.
				boxes[i].setText(visible ? String.valueOf(password.charAt(i)) : mask);
			}
		}
	}
}
