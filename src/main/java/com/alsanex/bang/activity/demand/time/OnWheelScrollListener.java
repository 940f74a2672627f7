package com.alsanex.bang.activity.demand.time;

/**
 * 轮滚动监听
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时调用
     * @param movingWheel 转动的轮子
     */
    void onScrollingStarted(WheelView movingWheel);
    
    /**
     * 滚动结束时调用
     * @param movingWheel 转动的轮子
     */
    void onScrollingFinished(WheelView movingWheel);
}
