/*
 * Holds a reply's error code, message and GetMessage list, each set and read back unchanged.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessage;
import java.util.List;

/**
 * Reply of the server's GetMessage interface.
 */
public class GetMessageBean {

    private int errCode;
    private String errMsg;
    /**
     * Whatever list setDatalist receives is kept as is, null or empty alike, and getDatalist
     * returns that same reference.
     */
    private List<GetMessage> datalist;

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

    public List<GetMessage> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMessage> datalist) {
        this.datalist = datalist;
    }
}
