/*
 * Holds a reply's error code, message and GetBidRentOrderDetailByID list, with one getter and one
 * setter per field and no other logic.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidRentOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's GetBidRentOrderDetailByID interface.
 */
public class GetBidRentOrderDetailByIDBean {

    private int errCode;
    private String errMsg;
    /**
     * The getter hands back the stored reference itself, so no copy protects the bean from a
     * caller changing the list.
     */
    private List<GetBidRentOrderDetailByID> datalist;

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

    public List<GetBidRentOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetBidRentOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
