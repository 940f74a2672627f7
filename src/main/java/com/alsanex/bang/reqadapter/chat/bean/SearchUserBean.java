/*
 * Holds an error code, an error message and a list of SearchUser results, each through a getter
 * and setter with no checks.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import java.util.List;

/**
 * Reply of the server's SearchUser interface.
 */
public class SearchUserBean {

    private int errCode;
    private String errMsg;
    /**
     * The setter keeps the caller's list itself; the field is null before any call.
     */
    private List<SearchUser> datalist;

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

    public List<SearchUser> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SearchUser> datalist) {
        this.datalist = datalist;
    }
}
