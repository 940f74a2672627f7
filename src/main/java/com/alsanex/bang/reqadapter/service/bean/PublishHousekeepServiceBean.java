/*
 * Carries one reply: an error code, an error message and a list of PublishHousekeepService items,
 * reached through getters and setters that store and return values as given.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.PublishHousekeepService;
import java.util.List;

/**
 * Reply of the server's PublishHousekeepService interface.
 */
public class PublishHousekeepServiceBean {

    private int errCode;
    private String errMsg;
    /**
     * getDatalist returns null until setDatalist is called, so iterating it before then throws
     * NullPointerException.
     */
    private List<PublishHousekeepService> datalist;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<PublishHousekeepService> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<PublishHousekeepService> datalist) {
        this.datalist = datalist;
    }
}
