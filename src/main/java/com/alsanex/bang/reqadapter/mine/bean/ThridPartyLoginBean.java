/*
 * Holds a reply's error code, message and ThridPartyLogin list, stored and returned unchanged by
 * paired accessors.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import java.util.List;

/**
 * Reply of the server's ThridPartyLogin interface.
 */
public class ThridPartyLoginBean {

    private int errCode;
    private String errMsg;
    /**
     * No empty list is created: this stays null until set, and the setter keeps the caller's
     * reference as is.
     */
    private List<ThridPartyLogin> datalist;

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

    public List<ThridPartyLogin> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ThridPartyLogin> datalist) {
        this.datalist = datalist;
    }
}
