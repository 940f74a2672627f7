/*
 * Carries a reply's error code, message and GetMessageListCount list, with no logic beyond storing
 * and returning them.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageListCount;
import java.util.List;

/**
 * Reply of the server's GetMessageListCount interface.
 */
public class GetMessageListCountBean {

    private int errCode;
    private String errMsg;
    /**
     * The stored list is the caller's own reference; nothing here copies it or replaces null with
     * an empty list.
     */
    private List<GetMessageListCount> datalist;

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

    public List<GetMessageListCount> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMessageListCount> datalist) {
        this.datalist = datalist;
    }
}
