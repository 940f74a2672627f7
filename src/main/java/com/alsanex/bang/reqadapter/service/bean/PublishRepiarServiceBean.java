/*
 * Keeps one reply: an error code, an error message and a list of PublishRepiarService items, with
 * accessors that neither validate nor copy what they are given.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.PublishRepiarService;
import java.util.List;

/**
 * Reply of the server's PublishRepiarService interface.
 */
public class PublishRepiarServiceBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set; getDatalist then returns null rather than an empty list.
     */
    private List<PublishRepiarService> datalist;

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

    public List<PublishRepiarService> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<PublishRepiarService> datalist) {
        this.datalist = datalist;
    }
}
