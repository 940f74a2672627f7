/*
 * Holds one reply: an int error code, an error message and a list of OrdersInMap items, each kept
 * by plain getters and setters with no checks.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import java.util.List;

/**
 * Reply of the server's GetOrdersInMap interface.
 */
public class OrdersInMapBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the setter keeps the caller's list itself, not a copy.
     */
    private List<OrdersInMap> datalist;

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

    public List<OrdersInMap> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<OrdersInMap> datalist) {
        this.datalist = datalist;
    }
}
