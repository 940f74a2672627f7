/*
 * Draws a vertical index of A-Z plus "#" in equal-height bands and maps a touch to the band under
 * it. onTouchEvent turns the touch's y into a band, stores it in selectIndex and redraws, and
 * onDraw paints that band red and the rest gray. The listener hears a letter only when the band
 * changes, and hears the end when the finger lifts or the touch is cancelled, which resets
 * selectIndex to -1.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a contact list: A-Z and "#" from top to bottom. Touching or sliding
 * over it reports the letter under the finger; lifting the finger reports the end.
 */
public class AssortView extends View {

	/** Told the letter under the finger while the index is touched, and when it is let go. */
	public interface OnTouchAssortListener {
		void onTouchAssortListener(String str);

		void onTouchAssortUP();
	}

	private static final String[] ASSORT = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint();
	/**
	 * -1 means no band is highlighted.
	 */
	private int selectIndex = -1;
	private OnTouchAssortListener onTouch;

	public AssortView(Context context) {
		super(context);
	}

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AssortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
		this.onTouch = onTouch;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height == 0) {
			return;
		}
		// Each letter gets an equal share of the height; 540 px gives 20 px per band.
		float interval = (float) height / ASSORT.length;
		paint.setAntiAlias(true);
		// 80% of the smaller of band height and width keeps each letter inside its band.
		paint.setTextSize(Math.min(interval * 0.8f, width * 0.8f));
		for (int i = 0; i < ASSORT.length; i++) {
			paint.setColor(i == selectIndex ? Color.RED : Color.GRAY);
			float x = (width - paint.measureText(ASSORT[i])) / 2;
			float y = interval * (i + 1) - (interval - paint.getTextSize()) / 2;
			canvas.drawText(ASSORT[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A y of 110 on a 540 px view gives 110 / 540 * 27 = 5.5, truncated to band 5 ("F"); the
		// clamp below catches slides past either end.
		int index = getHeight() > 0 ? (int) (event.getY() / getHeight() * ASSORT.length) : 0;
		index = Math.max(0, Math.min(ASSORT.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Sliding within one band reports its letter once.
			if (index != selectIndex) {
				selectIndex = index;
				invalidate();
				if (onTouch != null) {
					onTouch.onTouchAssortListener(ASSORT[index]);
				}
			}
			// Returning true on ACTION_DOWN keeps the following move and up events coming to this
			// view.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selectIndex = -1;
			invalidate();
			if (onTouch != null) {
				onTouch.onTouchAssortUP();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
