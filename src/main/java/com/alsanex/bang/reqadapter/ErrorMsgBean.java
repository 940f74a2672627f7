/*
 * Pairs an event code with an optional Integer payload in a mutable holder.
 */
package com.alsanex.bang.reqadapter;

public class ErrorMsgBean {
    private long eventCode;
    /**
     * Boxed Integer, so it can be null, and unboxing it into an int would then throw.
     */
    private Integer data;

    public ErrorMsgBean(long eventCode,Integer data) {
        this.eventCode = eventCode;
        this.data = data;
    }
    public long getEventCode() {
        return eventCode;
    }
    public void setEventCode(long eventCode) {
        this.eventCode = eventCode;
    }
    public Integer getData() {
        return data;
    }
    public void setData(Integer data) {
        this.data = data;
    }
}
