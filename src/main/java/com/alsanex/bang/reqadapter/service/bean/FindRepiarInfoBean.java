/*
 * Wraps an error code, a message and a list of FindRepiarInfo items, each stored and returned
 * unchanged by its setter and getter.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.FindRepiarInfo;
import java.util.List;

/**
 * Reply of the server's FindRepiarInfo interface.
 */
public class FindRepiarInfoBean {

    /**
     * Declared here rather than inherited from AcceptOrderBean, so this reply cannot be passed
     * where that type is expected.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs.
     */
    private List<FindRepiarInfo> datalist;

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

    public List<FindRepiarInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<FindRepiarInfo> datalist) {
        this.datalist = datalist;
    }
}
