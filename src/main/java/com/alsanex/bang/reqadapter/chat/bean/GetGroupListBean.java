/*
 * Keeps an error code, an error message and a list of GetGroupList items as three fields that
 * change independently of each other.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import java.util.List;

/**
 * Reply of the server's GetGroupList interface.
 */
public class GetGroupListBean {

    /**
     * Primitive int, so a reply that never sets it reads 0.
     */
    private int errCode;
    private String errMsg;
    private List<GetGroupList> datalist;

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

    public List<GetGroupList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetGroupList> datalist) {
        this.datalist = datalist;
    }
}
