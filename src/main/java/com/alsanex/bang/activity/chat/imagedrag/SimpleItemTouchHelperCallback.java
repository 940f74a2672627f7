package com.alsanex.bang.activity.chat.imagedrag;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Long press and drag a cell of the bottom strip up or down. The cell itself stays in place: the
 * adapter moves its floating copy by the offsets reported here, and decides on the drop.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

	private final ItemTouchHelperAdapter mAdapter;
	/** The cell held by the finger, null while none is. */
	private RecyclerView.ViewHolder mHeld;
	/** True once the held cell has moved, so a long press that doesn't move stays a long press. */
	private boolean mDragging;
	private float mOffsetY;

	public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	/** The cells keep their order. */
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
			RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
		if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
			mHeld = viewHolder;
			mDragging = false;
			mOffsetY = 0;
		} else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mHeld != null) {
			if (mDragging) {
				mAdapter.onDragEnd(mHeld, mOffsetY);
			}
			mHeld = null;
			mDragging = false;
		}
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
			float dX, float dY, int actionState, boolean isCurrentlyActive) {
		if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			return;
		}
		// Only the finger's own moves count; the settling after the drop is not reported.
		if (!isCurrentlyActive || viewHolder != mHeld || dY == mOffsetY) {
			return;
		}
		mOffsetY = dY;
		if (!mDragging) {
			mDragging = true;
			mAdapter.onDragStart(viewHolder, dY);
		} else {
			mAdapter.onDragging(viewHolder, dY);
		}
	}
}
