/*
 * Wraps an error code, a message and a list of GetRentOrderDetailByID items; the class itself does
 * not implement Serializable.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's GetRentOrderDetailByID interface.
 */
public class GetRentOrderDetailByIDBean {

    /**
     * Redeclared here rather than inherited from AcceptOrderBean, so code typed to that class
     * cannot take this reply.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs.
     */
    private List<GetRentOrderDetailByID> datalist;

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

    public List<GetRentOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetRentOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
