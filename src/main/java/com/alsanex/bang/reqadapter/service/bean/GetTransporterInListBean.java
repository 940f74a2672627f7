/*
 * Wraps an error code, a message and a list of GetTransporterInList items, kept as given.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInList;
import java.util.List;

/**
 * Reply of the server's GetTransporterInList interface.
 */
public class GetTransporterInListBean {

    /**
     * Reads 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs, so check for null before iterating; the list is held by
     * reference, not copied.
     */
    private List<GetTransporterInList> datalist;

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

    public List<GetTransporterInList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTransporterInList> datalist) {
        this.datalist = datalist;
    }
}
