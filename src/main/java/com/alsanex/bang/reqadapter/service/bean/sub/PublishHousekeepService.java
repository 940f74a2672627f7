package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of PublishHousekeepServiceBean.
 */
@SuppressWarnings("serial")
public class PublishHousekeepService implements Serializable {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
