/*
 * Wraps one reply as an error code, an error message and a list of GetFriendList entries, kept in
 * plain fields whose setters accept any value, null included.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import java.util.List;

/**
 * Reply of the server's GetFriendList interface.
 */
public class GetFriendListBean {

    private int errCode;
    /**
     * Null until set, while errCode, as a primitive int, starts at 0 instead.
     */
    private String errMsg;
    private List<GetFriendList> datalist;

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

    public List<GetFriendList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetFriendList> datalist) {
        this.datalist = datalist;
    }
}
