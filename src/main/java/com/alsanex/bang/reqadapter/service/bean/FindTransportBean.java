/*
 * Wraps an error code, a message and a list of FindTransport items, storing and returning each
 * unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.FindTransport;
import java.util.List;

/**
 * Reply of the server's FindTransport interface.
 */
public class FindTransportBean {

    /**
     * An int that reads 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the getter hands out this same list, not a copy.
     */
    private List<FindTransport> datalist;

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

    public List<FindTransport> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<FindTransport> datalist) {
        this.datalist = datalist;
    }
}
