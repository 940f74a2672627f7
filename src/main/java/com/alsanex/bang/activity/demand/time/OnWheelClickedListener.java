package com.alsanex.bang.activity.demand.time;

/**
 * 轮子项目点击监听
 */
public interface OnWheelClickedListener {
    /**
     * 项目被点击
     * @param wheel 被点击的轮子
     * @param itemIndex 被点击项目的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
