/*
 * The position is held as currentItem plus a pixel offset. doScroll moves both, stepping the index
 * each time offset passes half an item, so offset stays near ±h/2. Drags reach doScroll through
 * the GestureDetector, while flings drive a Scroller that scrollRunnable reads on each animation
 * frame. When motion stops, justify uses the same runnable, with justifying set, to animate offset
 * back to 0. scrollingPerformed pairs startScrolling with finishScrolling, so listeners hear one
 * start and one finish per move.
 */
package com.alsanex.bang.activity.demand.time;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.alsanex.bang.activity.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items one above the other; the item between the two lines in the middle is the
 * current one. It is dragged or flung up and down and always comes to rest on an item; a cyclic
 * wheel goes round past its ends. The scrolling listeners hear when a move starts and ends.
 */
public class WheelView extends View {

	private static final int MIN_ITEM_HEIGHT_DP = 40;
	private static final int JUSTIFY_DURATION = 200;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean isCyclic;
	/**
	 * Zero means not measured yet; getItemHeight fills it in on first use, and setViewAdapter does
	 * not reset it.
	 */
	private int itemHeight;
	/** How far the wheel has moved past currentItem, in pixels; positive is towards later items. */
	private float offset;
	private boolean scrollingPerformed;
	private boolean justifying;
	/**
	 * The last Scroller y that was read, so each frame applies only the change. It is set to 0
	 * before each fling or justify, because both start the Scroller at y 0.
	 */
	private int lastScrollY;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	/**
	 * Cached item views keyed by adapter index; they are cleared on data, adapter or size changes,
	 * because each was laid out at the old width.
	 */
	private final SparseArray<View> items = new SparseArray<View>();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Paint linePaint = new Paint();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			items.clear();
			invalidate();
		}
	};

	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			// If the Scroller moved from 120 to 150, doScroll gets 30 pixels.
			int delta = y - lastScrollY;
			lastScrollY = y;
			// A zero delta does not count as stopped, but a non-cyclic wheel reaching an end cuts
			// a fling short.
			boolean stopped = delta != 0 && !doScroll(delta);
			if (more && !stopped) {
				postOnAnimation(this);
			} else if (justifying) {
				finishScrolling();
			} else {
				scroller.forceFinished(true);
				justify();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		linePaint.setColor(Color.parseColor("#d0d0d0"));
		linePaint.setStrokeWidth(2f);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops any fling or justify in progress, and the finger carries on from
				// where the wheel is. scrollingPerformed stays set, so the finish callback still
				// comes once.
				scroller.forceFinished(true);
				removeCallbacks(scrollRunnable);
				justifying = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is positive when the finger moves up, which raises offset towards
				// later items.
				doScroll(Math.round(distanceY));
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				// velocityY follows the finger, so it is negated to match the onScroll sign; the
				// huge bounds leave the stopping to friction or to doScroll.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x3FFFFFFF, 0x3FFFFFFF);
				postOnAnimation(scrollRunnable);
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		items.clear();
		// Re-clamps or wraps the current index against the new adapter's count.
		setCurrentItem(currentItem);
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out of range: a cyclic wheel counts round, another stops at its first or last item. */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			currentItem = 0;
		} else if (isCyclic) {
			// With 12 items, index -1 becomes 11 and index 13 becomes 1.
			currentItem = ((index % count) + count) % count;
		} else {
			// With 12 items, 15 becomes 11 and -2 becomes 0.
			currentItem = Math.max(0, Math.min(index, count - 1));
		}
		offset = 0;
		invalidate();
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int getItemHeight() {
		if (itemHeight == 0) {
			// At a density of 2 the minimum height is 80 pixels.
			int min = Math.round(MIN_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
			if (itemsCount() == 0) {
				return min;
			}
			// Only item 0 is measured, without limits, and every item takes its height, but never
			// less than the minimum.
			View first = viewAdapter.getItem(0, null, null);
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = Math.max(min, first.getMeasuredHeight());
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Math.round(100 * getResources().getDisplayMetrics().density)
				: MeasureSpec.getSize(widthMeasureSpec);
		// Asks for visibleItems rows, for example 5 × 80 = 400 px, which resolveSize lets the
		// parent cut down.
		setMeasuredDimension(width, resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		items.clear();
	}

	/** The item view of index, laid out to the wheel's width and the item height. */
	private View itemView(int index) {
		View v = items.get(index);
		if (v == null) {
			v = viewAdapter.getItem(index, null, null);
			v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getItemHeight(), MeasureSpec.EXACTLY));
			v.layout(0, 0, getWidth(), getItemHeight());
			items.put(index, v);
		}
		return v;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		int h = getItemHeight();
		// The top of the middle slot; a view 400 high with 80 px items gives 160.
		float centerTop = (getHeight() - h) / 2f;
		// One extra item on each side shows the ones partly scrolled in; visibleItems 5 gives k
		// from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			canvas.save();
			// A positive offset shifts every item up, bringing the next one towards the middle.
			canvas.translate(0, centerTop + k * h - offset);
			itemView(index).draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Stops scrolling parents from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// A gesture with no fling is realigned here; after a fling, scrollRunnable calls justify
		// once the fling ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	/**
	 * Moves the wheel by delta pixels, stepping currentItem past each half item. False when a
	 * non-cyclic wheel is held at an end.
	 */
	private boolean doScroll(int delta) {
		int count = itemsCount();
		int h = getItemHeight();
		offset += delta;
		boolean free = true;
		// With h 80 and offset 50: 50 > 40, so the index goes up by 1 and offset becomes -30,
		// drawing the new item 30 px below the middle slot.
		while (offset > h / 2f) {
			if (!isCyclic && currentItem >= count - 1) {
				// At the last item, overscroll is capped at a third of an item and the method
				// returns false.
				offset = Math.min(offset, h / 3f);
				free = false;
				break;
			}
			// A cyclic wheel goes from the last index back to 0.
			currentItem = isCyclic ? (currentItem + 1) % count : currentItem + 1;
			offset -= h;
		}
		while (offset < -h / 2f) {
			if (!isCyclic && currentItem <= 0) {
				offset = Math.max(offset, -h / 3f);
				free = false;
				break;
			}
			currentItem = isCyclic ? (currentItem - 1 + count) % count : currentItem - 1;
			offset += h;
		}
		invalidate();
		return free;
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			// Iterates over a copy so a listener may add listeners during its callback.
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** Brings the current item back between the lines. */
	private void justify() {
		// An offset under half a pixel already counts as aligned.
		if (Math.round(offset) == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		lastScrollY = 0;
		// Scrolls by -offset so the deltas sum to bring offset back to 0; an offset of -30
		// animates +30 over 200 ms.
		scroller.startScroll(0, 0, 0, Math.round(-offset), JUSTIFY_DURATION);
		postOnAnimation(scrollRunnable);
	}

	private void finishScrolling() {
		justifying = false;
		// Setting 0 exactly absorbs the rounding left by the animation.
		offset = 0;
		invalidate();
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
