/*
 * Callback interface that receives drag deltas, fling start point and velocity, and scale factor
 * with its focus point.
 */
package com.alsanex.bang.activity.custom.photoview.gestures;

public interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX,
            float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
