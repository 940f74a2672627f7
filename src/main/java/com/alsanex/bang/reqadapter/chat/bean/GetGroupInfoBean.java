/*
 * Holds an error code, an error message and a list of GetGroupInfo items, set and read through
 * unchecked accessors.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import java.util.List;

/**
 * Reply of the server's GetGroupInfo interface.
 */
public class GetGroupInfoBean {

    private int errCode;
    private String errMsg;
    /**
     * The reference passed to setDatalist is stored as given, so getDatalist returns that same
     * list, or null if none was set.
     */
    private List<GetGroupInfo> datalist;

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

    public List<GetGroupInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetGroupInfo> datalist) {
        this.datalist = datalist;
    }
}
