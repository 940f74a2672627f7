package com.alsanex.bang.activity.chat;

/**
 * 聊天室动作状态
 */
public enum ChatState {
    /**
     * Constant names keep their mixed casing; renaming one changes its name() string.
     */
    Transmit, // 转发状态
    Temporary, // 临时状态
    Special, // 指定转发状态
    Customer, // 客户自定义
    Sliding_forward, // 横滑动 发红包给好友
    Comeon_send_bonu, // 朋友圈 发红包
    Group_chat, // 邀请进入群聊
    IsBusinessCard, // 进入单聊界面发送名片
    Camera, //照相发送图片
    Normal; // 准备消息转发
}
