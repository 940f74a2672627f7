/*
 * Stores one reply: an error code, an error message and a list of PublishTransportOrder items;
 * getters return and setters replace each field with no checks.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.PublishTransportOrder;
import java.util.List;

/**
 * Reply of the server's PublishTransportOrder interface.
 */
public class PublishTransportOrderBean {

    private int errCode;
    private String errMsg;
    /**
     * The list given to the setter is kept itself, so later edits by the caller show through
     * getDatalist.
     */
    private List<PublishTransportOrder> datalist;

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

    public List<PublishTransportOrder> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<PublishTransportOrder> datalist) {
        this.datalist = datalist;
    }
}
