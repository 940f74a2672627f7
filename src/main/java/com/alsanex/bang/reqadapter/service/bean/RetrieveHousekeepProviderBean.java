/*
 * Stores one reply as an int error code, an error message and a list of HousekeepProvider items,
 * behind getters and setters without checks.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import java.util.List;

/**
 * Reply of the server's RetrieveHousekeep interface.
 */
public class RetrieveHousekeepProviderBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the list passed in is kept itself, so the caller's later edits
     * show here.
     */
    private List<HousekeepProvider> datalist;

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

    public List<HousekeepProvider> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<HousekeepProvider> datalist) {
        this.datalist = datalist;
    }
}
