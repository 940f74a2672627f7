/*
 * Holds a reply made of an error code, its message and a list of FindHouseKeepInfo items, each
 * stored and returned unchanged by its setter and getter.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.FindHouseKeepInfo;
import java.util.List;

/**
 * Reply of the server's FindHousekeepInfo interface.
 */
public class FindHouseKeepInfoBean {

    /**
     * Reads 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs, so check for null before iterating; the getter returns this
     * same list.
     */
    private List<FindHouseKeepInfo> datalist;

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

    public List<FindHouseKeepInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<FindHouseKeepInfo> datalist) {
        this.datalist = datalist;
    }
}
