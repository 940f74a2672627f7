/*
 * Holds an error code, an error message and a list of GetWorkingStatus entries, so even a single
 * status arrives wrapped in a list that may be empty or null.
 */
package com.alsanex.bang.reqadapter.common.bean;

import com.alsanex.bang.reqadapter.common.bean.sub.GetWorkingStatus;
import java.util.List;

/**
 * Reply of the server's GetWorkingStatus interface.
 */
public class GetWorkingStatusBean {

    private int errCode;
    private String errMsg;
    /**
     * setDatalist keeps the caller's list reference rather than copying it.
     */
    private List<GetWorkingStatus> datalist;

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

    public List<GetWorkingStatus> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetWorkingStatus> datalist) {
        this.datalist = datalist;
    }
}
