/*
 * Declares a single no-argument callback, onBottom, for listeners to implement.
 */
package com.alsanex.bang.activity.fragment.worker;

/**
 * 当RecyclerView显到最后一条的时候的监听
 */

public interface OnBottomListener {
    void onBottom();
}
