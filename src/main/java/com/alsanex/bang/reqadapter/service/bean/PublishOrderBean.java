/*
 * A reply holder with an int error code, an error message and a list of PublishOrder items; each
 * field has one getter and one setter and nothing else.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.PublishOrder;
import java.util.List;

/**
 * Reply of the server's PublishOrder interface.
 */
public class PublishOrderBean {

    private int errCode;
    private String errMsg;
    /**
     * The setter keeps the list passed in, not a copy.
     */
    private List<PublishOrder> datalist;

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

    public List<PublishOrder> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<PublishOrder> datalist) {
        this.datalist = datalist;
    }
}
