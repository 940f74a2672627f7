/*
 * Wraps an error code, a message and a list of GetFriendVerifySetting items, with each setter
 * storing and each getter returning its field unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetFriendVerifySetting;
import java.util.List;

/**
 * Reply of the server's GetFriendVerifySetting interface.
 */
public class GetFriendVerifySettingBean {

    private int errCode;
    private String errMsg;
    /**
     * Stays null until setDatalist runs, so check for null before reading an item.
     */
    private List<GetFriendVerifySetting> datalist;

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

    public List<GetFriendVerifySetting> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetFriendVerifySetting> datalist) {
        this.datalist = datalist;
    }
}
