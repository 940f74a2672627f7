/*
 * Mirrors SearchUserBean field for field, differing only in the item type of its list,
 * SearchUserByPhonenum, alongside the error code and message.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import java.util.List;

/**
 * Reply of the server's SearchUserByPhonenum interface.
 */
public class SearchUserByPhonenumBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set; setDatalist stores the given reference, not a copy.
     */
    private List<SearchUserByPhonenum> datalist;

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

    public List<SearchUserByPhonenum> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SearchUserByPhonenum> datalist) {
        this.datalist = datalist;
    }
}
