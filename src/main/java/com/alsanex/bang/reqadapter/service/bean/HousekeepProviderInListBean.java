/*
 * Wraps an error code, a message and a list of HousekeepProviderInList items, kept as given.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInList;
import java.util.List;

/**
 * Reply of the server's GetHousekeepInList interface.
 */
public class HousekeepProviderInListBean {

    /**
     * An int reading 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the list is held by reference, so edits through the getter
     * change this reply.
     */
    private List<HousekeepProviderInList> datalist;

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

    public List<HousekeepProviderInList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<HousekeepProviderInList> datalist) {
        this.datalist = datalist;
    }
}
