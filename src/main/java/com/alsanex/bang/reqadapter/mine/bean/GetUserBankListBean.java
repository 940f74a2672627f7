/*
 * Carries a reply's error code, message and GetUserBankList items, kept and returned without
 * checks.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetUserBankList;
import java.util.List;

/**
 * Reply of the server's GetUserBankList interface.
 */
public class GetUserBankListBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist is called; the passed list is kept by reference, so outside changes
     * to it show through the getter.
     */
    private List<GetUserBankList> datalist;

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

    public List<GetUserBankList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetUserBankList> datalist) {
        this.datalist = datalist;
    }
}
