/*
 * Carries one reply: an error code, an error message and a list of RetrieveOrders items, each
 * field with only a plain getter and setter.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import java.util.List;

/**
 * Reply of the server's RetrieveOrders interface.
 */
public class RetrieveOrdersBean {

    private int errCode;
    private String errMsg;
    /**
     * getDatalist returns null before setDatalist is called, so iterating it then throws
     * NullPointerException.
     */
    private List<RetrieveOrders> datalist;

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

    public List<RetrieveOrders> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RetrieveOrders> datalist) {
        this.datalist = datalist;
    }
}
