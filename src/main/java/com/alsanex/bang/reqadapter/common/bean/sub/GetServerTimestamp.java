package com.alsanex.bang.reqadapter.common.bean.sub;

import java.io.Serializable;

/**
 * Reply of the server's GetServerTimestamp interface: the server's time in milliseconds.
 */
@SuppressWarnings("serial")
public class GetServerTimestamp implements Serializable {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
