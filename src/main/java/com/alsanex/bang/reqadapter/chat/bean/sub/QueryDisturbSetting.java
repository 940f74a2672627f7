/*
 * Names the chat target whose do-not-disturb setting is queried, as a serializable pair of a type
 * code and a target id, each with its own accessor and no validation.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

/**
 * 查询聊天设置,请求字段
 */
public class QueryDisturbSetting implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 类型(见接收聊天消息时的定义)
     */
    private byte type;
    /**
     * 目标Id，如用户Id
     */
    private long targetid;

    public long getTargetid() {
        return targetid;
    }

    public void setTargetid(long targetid) {
        this.targetid = targetid;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
