/*
 * Holds one reply as an int error code, a message and a list of PublishTransport items, read and
 * written only through plain accessors.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.PublishTransport;
import java.util.List;

/**
 * Reply of the server's PublishTransport interface.
 */
public class PublishTransportBean {

    /**
     * Reads 0 until setErrCode runs, since an int field defaults to 0; errMsg and datalist start
     * null.
     */
    private int errCode;
    private String errMsg;
    private List<PublishTransport> datalist;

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

    public List<PublishTransport> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<PublishTransport> datalist) {
        this.datalist = datalist;
    }
}
