/*
 * Keeps one reply: an error code, an error message and a list of RetrieveTransporter items, read
 * and replaced through plain accessors.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import java.util.List;

/**
 * Reply of the server's RetrieveTransporter interface.
 */
public class RetrieveTransporterBean {

    private int errCode;
    private String errMsg;
    /**
     * The setter stores the caller's list itself, and the field is null until that setter runs.
     */
    private List<RetrieveTransporter> datalist;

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

    public List<RetrieveTransporter> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RetrieveTransporter> datalist) {
        this.datalist = datalist;
    }
}
