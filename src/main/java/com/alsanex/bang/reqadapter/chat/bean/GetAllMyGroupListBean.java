/*
 * Carries one reply as an error code, an error message and a list of GetAllMyGroupList items; no
 * setter checks its input.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetAllMyGroupList;
import java.util.List;

/**
 * Reply of the server's GetAllMyGroupList interface.
 */
public class GetAllMyGroupListBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the setter keeps the given reference, so changes to that list
     * show through getDatalist.
     */
    private List<GetAllMyGroupList> datalist;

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

    public List<GetAllMyGroupList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetAllMyGroupList> datalist) {
        this.datalist = datalist;
    }
}
