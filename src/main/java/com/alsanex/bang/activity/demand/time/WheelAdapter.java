package com.alsanex.bang.activity.demand.time;

/**
 * 轮设置适配器接口
 */
public interface WheelAdapter {
    /**
     * 取得项目数量
     * @return 项目的数量
     */
    public int getItemsCount();
    
    /**
     * 获取项目的最大长度
     * 
     * @return 项目的最大长度
     */
    public int getMaximumLength();
    
    /**
     * 取得一个项目
     * @param index 项目的索引
     * @return 给定索引处的项目
     */
    public String getItem(int index);
}
