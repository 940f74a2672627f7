// Small working replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview), not the real one:
// a ListView whose rows open a menu of buttons when swiped to the left and report the button clicked.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnSwipeListener onSwipeListener;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.onSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	void menuItemClicked(int position, SwipeMenu menu, int index) {
		if (onMenuItemClickListener != null) {
			onMenuItemClickListener.onMenuItemClick(position, menu, index);
		}
	}

	/** The row shown for the adapter's item at position, or null when it is not on screen. */
	public SwipeMenuLayout getRow(int position) {
		View child = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
		return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
	}

	/** Opens the menu of the row at position, as a swipe to the left does. */
	public void openMenu(int position) {
		SwipeMenuLayout row = getRow(position);
		if (row == null) {
			return;
		}
		closeMenus();
		if (onSwipeListener != null) {
			onSwipeListener.onSwipeStart(position);
		}
		row.openMenu();
		if (onSwipeListener != null) {
			onSwipeListener.onSwipeEnd(position);
		}
	}

	private void closeMenus() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof SwipeMenuLayout) {
				((SwipeMenuLayout) getChildAt(i)).closeMenu();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
			swiping = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
		}
		if (swiping && action == MotionEvent.ACTION_MOVE) {
			return true;
		}
		// The row opens only on release, for any leftward swipe past the touch slop, and any other
		// swipe closes every row; the real library drags the row with the finger and snaps it open
		// or shut by how far it moved.
		if (swiping && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			swiping = false;
			if (ev.getX() < downX) {
				openMenu(downPosition);
			} else {
				closeMenus();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		return downPosition >= 0 && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& dx > Math.abs(ev.getY() - downY);
	}

	/** Puts each row of the app's adapter into a SwipeMenuLayout with the menu built for its view type. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
			View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
			if (row == null || row.getContentView() != content) {
				if (content.getParent() instanceof ViewGroup) {
					((ViewGroup) content.getParent()).removeView(content);
				}
				SwipeMenu menu = new SwipeMenu(getContext());
				menu.setViewType(adapter.getItemViewType(position));
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row = new SwipeMenuLayout(content, menu, SwipeMenuListView.this);
			}
			row.closeMenu();
			row.setPosition(position);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() { return adapter; }
		@Override
		public int getCount() { return adapter.getCount(); }
		@Override
		public Object getItem(int position) { return adapter.getItem(position); }
		@Override
		public long getItemId(int position) { return adapter.getItemId(position); }
		@Override
		public boolean hasStableIds() { return adapter.hasStableIds(); }
		@Override
		public int getItemViewType(int position) { return adapter.getItemViewType(position); }
		@Override
		public int getViewTypeCount() { return adapter.getViewTypeCount(); }
		@Override
		public boolean isEmpty() { return adapter.isEmpty(); }
		@Override
		public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
		@Override
		public boolean isEnabled(int position) { return adapter.isEnabled(position); }
		@Override
		public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
	}
}
