/*
 * Wraps an error code, a message and a list of GetTranportOrderDetailByID items, storing and
 * returning each unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's GetTransportOrderDetailByID interface.
 */
public class GetTranportOrderDetailByIDBean {

    /**
     * An int reading 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until set, so check for null before taking an item from it.
     */
    private List<GetTranportOrderDetailByID> datalist;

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

    public List<GetTranportOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTranportOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
