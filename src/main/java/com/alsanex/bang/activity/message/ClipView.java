package com.alsanex.bang.activity.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A square clip frame over the picture being cut: outside the frame is dimmed. It tells its
 * listener each time it has drawn, so the picture can be fitted to the frame.
 */
public class ClipView extends View {

	/** Called after the frame is drawn, when its size and place are known. */
	public interface OnDrawListenerComplete {
		void onDrawCompelete();
	}

	private final Paint shade = new Paint();
	private final Paint border = new Paint();
	private int customTopBarHeight;
	private int clipWidth, clipHeight, clipLeftMargin, clipTopMargin;
	private OnDrawListenerComplete listenerComplete;

	public ClipView(Context context) {
		super(context);
		shade.setColor(Color.parseColor("#a8000000"));
		border.setColor(Color.WHITE);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// The frame is a square, 1/10 of the width in from each side, centred below the top bar.
		clipWidth = width - width / 5;
		clipHeight = clipWidth;
		clipLeftMargin = (width - clipWidth) / 2;
		clipTopMargin = customTopBarHeight + (height - customTopBarHeight - clipHeight) / 2;
		int right = clipLeftMargin + clipWidth;
		int bottom = clipTopMargin + clipHeight;
		canvas.drawRect(0, 0, width, clipTopMargin, shade);
		canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, shade);
		canvas.drawRect(right, clipTopMargin, width, bottom, shade);
		canvas.drawRect(0, bottom, width, height, shade);
		canvas.drawRect(clipLeftMargin, clipTopMargin, right, bottom, border);
		if (listenerComplete != null) {
			listenerComplete.onDrawCompelete();
		}
	}

	public int getCustomTopBarHeight() {
		return customTopBarHeight;
	}

	public void setCustomTopBarHeight(int customTopBarHeight) {
		this.customTopBarHeight = customTopBarHeight;
	}

	public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
		this.listenerComplete = listener;
	}

	public void removeOnDrawCompleteListener() {
		this.listenerComplete = null;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public int getClipLeftMargin() {
		return clipLeftMargin;
	}

	public int getClipTopMargin() {
		return clipTopMargin;
	}
}
