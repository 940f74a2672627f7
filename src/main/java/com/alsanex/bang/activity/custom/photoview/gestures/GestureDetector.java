/*
 * Declares a gesture detector that is fed MotionEvents, reports whether it is scaling, and takes
 * an OnGestureListener.
 */
package com.alsanex.bang.activity.custom.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public void setOnGestureListener(OnGestureListener listener);
}
