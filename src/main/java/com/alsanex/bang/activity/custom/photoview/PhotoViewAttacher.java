/*
 * Turns touches into a picture matrix. mBaseMatrix fits the picture into the view, mSuppMatrix
 * holds the user's zoom and pan, and their product, mDrawMatrix, is what the view draws. onTouch
 * feeds every event to a tap detector and to ScaleDragDetector, whose drag, fling and scale
 * callbacks change mSuppMatrix. Each change then goes through checkAndDisplay, which pulls the
 * picture back inside the view and records in mScrollEdge which edge it touches; onDrag reads that
 * edge. update must run again whenever the picture changes.
 */
package com.alsanex.bang.activity.custom.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.alsanex.bang.activity.custom.photoview.gestures.GestureDetector;
import com.alsanex.bang.activity.custom.photoview.gestures.OnGestureListener;

/**
 * Makes an ImageView's picture zoomable: it fits the picture into the view, then pinch, drag,
 * fling and double tap move and scale it, kept inside the view's edges. At an edge (or unzoomed)
 * a drag is left to the parent, so a ViewPager still turns its pages.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/** A tap on the view; x and y are the tap's place on the picture, 0..1 across it. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/**
	 * These are scales of mSuppMatrix alone: 1 is the fitted size, 2 is the double-tap zoom, and 3
	 * is where pinching out stops.
	 */
	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;
	/**
	 * Records which horizontal picture edges lie on the view's. BOTH means the picture is no wider
	 * than the view; NONE means both edges are outside it.
	 */
	private static final int EDGE_NONE = -1, EDGE_LEFT = 0, EDGE_RIGHT = 1, EDGE_BOTH = 2;

	private final ImageView mImageView;
	private final GestureDetector mScaleDragDetector;
	private final android.view.GestureDetector mTapDetector;
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final RectF mDisplayRect = new RectF();
	private final float[] mValues = new float[9];
	private int mScrollEdge = EDGE_BOTH;
	/**
	 * The last size seen by onGlobalLayout, so update runs only when the size really changes.
	 */
	private int mLastWidth, mLastHeight;
	private OnPhotoTapListener mPhotoTapListener;
	/**
	 * The running fling. A FlingRunnable stops as soon as it is no longer the one held here.
	 */
	private FlingRunnable mFling;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		// With the MATRIX scale type, the view draws using the matrix that checkAndDisplay passes
		// to setImageMatrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		// The view may not be laid out yet, so the update below can return early; the layout
		// listener runs it again once a size is known.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		mScaleDragDetector = new ScaleDragDetector(imageView.getContext());
		mScaleDragDetector.setOnGestureListener(this);
		mTapDetector = new android.view.GestureDetector(imageView.getContext(),
				new android.view.GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						RectF rect = getDisplayRect();
						if (mPhotoTapListener != null && rect != null) {
							// Gives the tap's place as a fraction of the displayed picture. For
							// example, a rect with left 100 and width 400 and a tap at x 300 gives
							// 0.5. A tap beside the picture falls outside 0..1.
							mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
									(e.getY() - rect.top) / rect.height());
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// Below 2 the picture zooms to 2 around the tap; otherwise it goes back to
						// 1. For example, at 2.5 the factor is 0.4, which gives 1.
						zoomTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
						return true;
					}
				});
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	/** Fits the current picture into the view again; call it when the picture changes. */
	public void update() {
		Drawable d = mImageView.getDrawable();
		int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
		int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
		if (d == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		// CENTER keeps the aspect ratio. A 1000x500 picture in a 500x500 view is scaled by 0.5 to
		// 500x250 and moved 125 down.
		mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		// Resetting drops any zoom and pan, so a new picture starts at scale 1.
		mSuppMatrix.reset();
		checkAndDisplay();
	}

	@Override
	public void onGlobalLayout() {
		if (mImageView.getWidth() != mLastWidth || mImageView.getHeight() != mLastHeight) {
			mLastWidth = mImageView.getWidth();
			mLastHeight = mImageView.getHeight();
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// With no picture, the touch is not consumed and is left to other handlers.
		if (mImageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (parent != null) {
				// Each gesture starts by keeping the parent out; onDrag lets it back in at an
				// edge.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A pinch that ended below the fitted size goes back to it.
			if (getScale() < MIN_SCALE) {
				zoomTo(MIN_SCALE, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f);
			}
			break;
		}
		// Both detectors see every event, so taps and drags are recognised from the same stream.
		mTapDetector.onTouchEvent(ev);
		mScaleDragDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Drags are ignored while a pinch is in progress, so two-finger movement only scales.
		if (mScaleDragDetector.isScaling()) {
			return;
		}
		mSuppMatrix.postTranslate(dx, dy);
		checkAndDisplay();
		ViewParent parent = mImageView.getParent();
		// Hands the gesture to the parent when the picture cannot move that way. At BOTH this
		// always happens. At the left edge it happens only for a rightward drag of at least 1
		// pixel, and at the right edge only for a leftward one.
		if (parent != null && (mScrollEdge == EDGE_BOTH || (mScrollEdge == EDGE_LEFT && dx >= 1f)
				|| (mScrollEdge == EDGE_RIGHT && dx <= -1f))) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// The new runnable replaces mFling, so an earlier one finds itself stale in run and stops.
		mFling = new FlingRunnable(mImageView.getContext());
		if (mFling.fling((int) velocityX, (int) velocityY)) {
			mImageView.postOnAnimation(mFling);
		}
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Growing is refused once the scale reaches 3, but shrinking always goes through. The last
		// step can pass 3 a little: 2.9 times 1.1 gives 3.19.
		if (getScale() < MAX_SCALE || scaleFactor < 1f) {
			mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplay();
		}
	}

	/**
	 * Only the x scale is read, since every postScale here uses the same factor for both axes.
	 */
	private float getScale() {
		mSuppMatrix.getValues(mValues);
		return mValues[Matrix.MSCALE_X];
	}

	private void zoomTo(float scale, float focusX, float focusY) {
		// The factor that brings the current scale to the target; for example, from 2 to 1 it is
		// 0.5.
		float factor = scale / getScale();
		mSuppMatrix.postScale(factor, factor, focusX, focusY);
		checkAndDisplay();
	}

	private void cancelFling() {
		if (mFling != null) {
			mFling.scroller.forceFinished(true);
			mFling = null;
		}
	}

	private Matrix getDrawMatrix() {
		// Base first, then supp, so the user's zoom and pan act in view coordinates on the fitted
		// picture.
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}

	private RectF getDisplayRect() {
		Drawable d = mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(mDisplayRect);
		return mDisplayRect;
	}

	/** Keeps the picture inside the view (centred where it is smaller), then shows it. */
	private void checkAndDisplay() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		int viewWidth = mImageView.getWidth();
		int viewHeight = mImageView.getHeight();
		float deltaX = 0, deltaY = 0;
		// A picture no taller than the view is centred; a taller one is pulled back only when a
		// gap shows. For example, with a view 800 high and the picture spanning 50 to 1250, deltaY
		// is -50.
		if (rect.height() <= viewHeight) {
			deltaY = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		// The same rule applies across, and it also records the edge state that onDrag uses to
		// release the parent.
		if (rect.width() <= viewWidth) {
			deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			mScrollEdge = EDGE_BOTH;
		} else if (rect.left >= 0) {
			deltaX = -rect.left;
			mScrollEdge = EDGE_LEFT;
		} else if (rect.right <= viewWidth) {
			deltaX = viewWidth - rect.right;
			mScrollEdge = EDGE_RIGHT;
		} else {
			mScrollEdge = EDGE_NONE;
		}
		// The correction goes into mSuppMatrix, so the next gesture starts from the corrected
		// place.
		mSuppMatrix.postTranslate(deltaX, deltaY);
		mImageView.setImageMatrix(getDrawMatrix());
	}

	/** Moves the zoomed picture on after a fling, slowing down, within its edges. */
	private class FlingRunnable implements Runnable {
		final OverScroller scroller;
		private int currentX, currentY;

		FlingRunnable(Context context) {
			scroller = new OverScroller(context);
		}

		boolean fling(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null) {
				return false;
			}
			// The scroll position is how far the picture reaches past the view's left and top, so
			// a left of -200 gives x 200. The range runs from 0 to the overhang.
			currentX = Math.round(-rect.left);
			currentY = Math.round(-rect.top);
			int maxX = Math.max(0, Math.round(rect.width() - mImageView.getWidth()));
			int maxY = Math.max(0, Math.round(rect.height() - mImageView.getHeight()));
			// A picture that fits both ways has nothing to fling over, so no runnable is posted.
			if (maxX == 0 && maxY == 0) {
				return false;
			}
			// Velocities are negated because the scroll position grows as the picture moves left
			// or up.
			scroller.fling(currentX, currentY, -velocityX, -velocityY, 0, maxX, 0, maxY);
			return true;
		}

		@Override
		public void run() {
			// The fling stops once it is replaced or cancelled, or once the scroller has finished.
			if (mFling == this && scroller.computeScrollOffset()) {
				int newX = scroller.getCurrX();
				int newY = scroller.getCurrY();
				// The picture moves by the step since the last frame, opposite to the scroll
				// position.
				mSuppMatrix.postTranslate(currentX - newX, currentY - newY);
				checkAndDisplay();
				currentX = newX;
				currentY = newY;
				mImageView.postOnAnimation(this);
			}
		}
	}

	/** Drag and fling of one finger, pinch of two. */
	private static class ScaleDragDetector implements GestureDetector {
		private final ScaleGestureDetector mScaleDetector;
		private final float mTouchSlop;
		private final float mMinimumVelocity;
		private OnGestureListener mListener;
		private VelocityTracker mVelocityTracker;
		private int mActivePointerId;
		private float mLastX, mLastY;
		private boolean mDragging;

		ScaleDragDetector(Context context) {
			ViewConfiguration configuration = ViewConfiguration.get(context);
			mTouchSlop = configuration.getScaledTouchSlop();
			mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
			mScaleDetector = new ScaleGestureDetector(context,
					new ScaleGestureDetector.SimpleOnScaleGestureListener() {
						@Override
						public boolean onScale(ScaleGestureDetector detector) {
							float factor = detector.getScaleFactor();
							// NaN or infinite factors are dropped here, before they can reach the
							// matrix.
							if (Float.isNaN(factor) || Float.isInfinite(factor)) {
								return false;
							}
							mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
							return true;
						}
					});
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			mListener = listener;
		}

		@Override
		public boolean isScaling() {
			return mScaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			mScaleDetector.onTouchEvent(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = ev.getPointerId(0);
				mVelocityTracker = VelocityTracker.obtain();
				mVelocityTracker.addMovement(ev);
				mLastX = ev.getX();
				mLastY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// findPointerIndex returns -1 for an unknown id, so falling back to index 0 keeps
				// getX valid.
				int index = Math.max(0, ev.findPointerIndex(mActivePointerId));
				float x = ev.getX(index);
				float y = ev.getY(index);
				float dx = x - mLastX, dy = y - mLastY;
				if (!mDragging) {
					// A drag begins only once the finger has moved past the touch slop from the
					// last point. mLastX stays put until then, so the first drag step includes the
					// slop distance.
					mDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
				}
				if (mDragging) {
					mListener.onDrag(dx, dy);
					mLastX = x;
					mLastY = y;
					if (mVelocityTracker != null) {
						mVelocityTracker.addMovement(ev);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that leads the drag went up: the other one leads from here.
				if (ev.getPointerId(ev.getActionIndex()) == mActivePointerId) {
					// The pointer at the other of index 0 and 1 takes over the lead. For example,
					// if the leader at index 0 lifts, index 1 leads.
					int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
					mActivePointerId = ev.getPointerId(newIndex);
					mLastX = ev.getX(newIndex);
					mLastY = ev.getY(newIndex);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mDragging && mVelocityTracker != null) {
					mVelocityTracker.addMovement(ev);
					// A unit of 1000 gives pixels per second, the same unit as the system's
					// minimum fling velocity.
					mVelocityTracker.computeCurrentVelocity(1000);
					float vx = mVelocityTracker.getXVelocity();
					float vy = mVelocityTracker.getYVelocity();
					if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity) {
						mListener.onFling(mLastX, mLastY, vx, vy);
					}
				}
				// fall through: the gesture is over either way
			case MotionEvent.ACTION_CANCEL:
				// The tracker is released at the end of every gesture and obtained again on the
				// next down.
				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}
				break;
			}
			return true;
		}
	}
}
