/*
 * Wraps an error code, a message and a list of GetTransporterInMap items; the class does not
 * implement Serializable.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import java.util.List;

/**
 * Reply of the server's GetTransporterInMap interface.
 */
public class GetTransporterInMapBean {

    /**
     * Reads 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the getter hands out this same list.
     */
    private List<GetTransporterInMap> datalist;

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

    public List<GetTransporterInMap> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTransporterInMap> datalist) {
        this.datalist = datalist;
    }
}
