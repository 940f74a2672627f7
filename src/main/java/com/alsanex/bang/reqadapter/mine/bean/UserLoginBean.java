/*
 * Stores a reply's error code, message and list of UserLogin items, with one setter and getter per
 * field.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import java.util.List;

/**
 * Reply of the server's UserLogin interface.
 */
public class UserLoginBean {

    /**
     * Starts at 0, the int default; no code is checked or given meaning by this class.
     */
    private int errCode;
    private String errMsg;
    private List<UserLogin> datalist;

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

    public List<UserLogin> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<UserLogin> datalist) {
        this.datalist = datalist;
    }
}
