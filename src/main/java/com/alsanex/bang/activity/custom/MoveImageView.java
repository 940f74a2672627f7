/*
 * ImageView that reacts to upward drags. A press records its y. Each move above that point hides
 * the view and reports the position to the listener. Release or cancel after such a drag shows the
 * view again and reports cancel. Every touch event is consumed, so the view receives the whole
 * gesture.
 */
package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MoveImageView extends ImageView {
    /**
     * Set once an upward move has occurred. Release and cancel restore the view and report only
     * when it is set, so a plain tap does nothing.
     */
    private boolean flag;
    /**
     * Touch y at press time in view coordinates, the reference for detecting an upward move.
     */
    private float y = 0;
    private ImageMoveListener imageMoveListener = null;
    public MoveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveImageView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                y = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger up lowers y, so any move above the press point counts, even
                // one pixel: a press at 100 and a move to 99 trigger it.
                if(y>event.getY()){
                    flag = true;

                    setVisibility(INVISIBLE);
                    if(this.imageMoveListener!=null){
                        // x and y are relative to the view, and rawY is the screen position, so
                        // the listener can place a drag image on screen.
                        imageMoveListener.move(event.getX(),event.getY(),event.getRawY(),getDrawable());
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:

                // Without a prior upward move the release only ends the gesture, with no
                // visibility change or callback.
                if(flag) {
                    setVisibility(VISIBLE);
                    flag = false;
                    if(this.imageMoveListener!=null){
                        imageMoveListener.cancel(event.getX(),event.getY(),event.getRawY(),getDrawable());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                if(flag) {
                    setVisibility(VISIBLE);
                    flag = false;
                    if(this.imageMoveListener!=null){
                        // Cancel passes the view's own position in its parent, not the touch
                        // coordinates that the release branch passes.
                        imageMoveListener.cancel(getX(),getY(),event.getRawY(),getDrawable());
                    }
                }
                break;
        }
        // 注意返回值
        return true;
    }

    public ImageMoveListener getImageMoveListener() {
        return imageMoveListener;
    }

    /**
     * May be null; every callback checks for null before use.
     */
    public void setImageMoveListener(ImageMoveListener imageMoveListener) {
        this.imageMoveListener = imageMoveListener;
    }

    public interface ImageMoveListener{
        void move(float x,float y,float screenY,Drawable drawable);
        void cancel(float x,float y,float screenY,Drawable drawable);
    }
}
