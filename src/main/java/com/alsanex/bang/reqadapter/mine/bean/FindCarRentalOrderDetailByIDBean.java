/*
 * Holds one server reply as an error code, a message and a list of FindCarRentalOrderDetailByID
 * items, stored and returned without checks.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's FindCarRentalOrderDetailByID interface.
 */
public class FindCarRentalOrderDetailByIDBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; getDatalist returns this same reference, so a caller's edits to
     * the list change the bean's contents.
     */
    private List<FindCarRentalOrderDetailByID> datalist;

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

    public List<FindCarRentalOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<FindCarRentalOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
