/*
 * Wraps an error code, a message and a list of OrdersInList items; the class does not implement
 * Serializable.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInList;
import java.util.List;

/**
 * Reply of the server's GetOrdersInList interface.
 */
public class OrdersInListBean {

    /**
     * Redeclared rather than inherited from AcceptOrderBean, so code typed to that class cannot
     * take this reply.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs, so check for null before iterating.
     */
    private List<OrdersInList> datalist;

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

    public List<OrdersInList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<OrdersInList> datalist) {
        this.datalist = datalist;
    }
}
