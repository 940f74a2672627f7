/*
 * Uses the right compound-drawable slot as the clear icon. The constructor takes the icon from a
 * right drawable set in XML, or from chat_search_clear if there is none. Focus changes and text
 * changes put the icon into that slot or take it out. The hasFocus field, set by onFocusChange,
 * makes onTextChanged react only while the box is focused.
 */
package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alsanex.R;

/**
 * A search box with a clear icon at its right end, shown while it has focus and text; a tap on
 * the icon empties it.
 */
public class ChatClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable mClearDrawable;
	private boolean hasFocus;

	public ChatClearEditText(Context context) {
		this(context, null);
	}

	public ChatClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ChatClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right drawable, so a drawable set there in XML becomes the icon instead
		// of the default one.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.chat_search_clear);
		}
		// setCompoundDrawables uses the bounds the drawable already has, so they are set here
		// once, at the icon's own size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger release counts, and only while the icon is in the slot. The hit area is
		// the icon's width just inside the right padding. For example, with width 300, padding 10
		// and an icon 40 wide, x between 250 and 290 clears the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			int right = getWidth() - getPaddingRight();
			if (event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < right) {
				// Emptying the text fires onTextChanged with length 0, which hides the icon again.
				setText("");
			}
		}
		// The event reaches EditText in every case, including a tap on the icon.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		setClearIconVisible(hasFocus && getText().length() > 0);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged.
		setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
	}
}
