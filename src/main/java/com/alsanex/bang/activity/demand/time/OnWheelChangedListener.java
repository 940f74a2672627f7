package com.alsanex.bang.activity.demand.time;

/**
 * 轮子数值变化监听
 */
public interface OnWheelChangedListener {
    /**
     * 回调通知事情已经改变
     * @param wheel 数值发生变化的轮子
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
