/*
 * Carries a reply's error code, message and UserRegister items, each kept exactly as its setter
 * receives it.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.UserRegister;
import java.util.List;

/**
 * Reply of the server's UserRegister interface.
 */
public class UserRegisterBean {

    private int errCode;
    private String errMsg;
    /**
     * getDatalist returns the stored reference, null until set, so callers share the list rather
     * than a copy.
     */
    private List<UserRegister> datalist;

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

    public List<UserRegister> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<UserRegister> datalist) {
        this.datalist = datalist;
    }
}
