/*
 * Carries one reply as an int error code, an error message and a list of PublishCarRentalOrder
 * items; the accessors only read or replace the fields and check nothing.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.PublishCarRentalOrder;
import java.util.List;

/**
 * Reply of the server's PublishCarRentalOrder interface.
 */
public class PublishCarRentalOrderBean {

    /**
     * Reads 0 until set, as for any int field left unassigned.
     */
    private int errCode;
    private String errMsg;
    private List<PublishCarRentalOrder> datalist;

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

    public List<PublishCarRentalOrder> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<PublishCarRentalOrder> datalist) {
        this.datalist = datalist;
    }
}
