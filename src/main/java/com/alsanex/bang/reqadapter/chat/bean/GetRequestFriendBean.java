/*
 * Stores an error code, an error message and a list of GetRequestFriend entries; nothing ties the
 * list to the code, so both can be set together.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import java.util.List;

/**
 * Reply of the server's GetRequestFriend interface.
 */
public class GetRequestFriendBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set; an empty list and a missing one stay distinct, since the setter stores what
     * it gets.
     */
    private List<GetRequestFriend> datalist;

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

    public List<GetRequestFriend> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetRequestFriend> datalist) {
        this.datalist = datalist;
    }
}
