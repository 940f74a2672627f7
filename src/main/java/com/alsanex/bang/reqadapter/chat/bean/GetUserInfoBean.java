/*
 * Holds an error code, an error message and a list of GetUserInfo entries, which may contain any
 * number of items, none included.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import java.util.List;

/**
 * Reply of the server's GetUserInfo interface.
 */
public class GetUserInfoBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs, which keeps the given reference rather than a copy.
     */
    private List<GetUserInfo> datalist;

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

    public List<GetUserInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetUserInfo> datalist) {
        this.datalist = datalist;
    }
}
