/*
 * Wraps an error code, a message and a list of ServiceType items, each stored and returned
 * unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import java.util.List;

/**
 * Reply of the server's GetServiceType interface.
 */
public class GetServiceTypeBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the list is held by reference, so changes made through the
     * getter show up in this object.
     */
    private List<ServiceType> datalist;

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

    public List<ServiceType> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ServiceType> datalist) {
        this.datalist = datalist;
    }
}
