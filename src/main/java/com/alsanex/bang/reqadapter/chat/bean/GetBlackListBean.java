/*
 * Holds an error code, an error message and a list of GetBlackList entries, each behind a plain
 * getter and setter that check nothing.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetBlackList;
import java.util.List;

/**
 * Reply of the server's GetBlackList interface.
 */
public class GetBlackListBean {

    /**
     * A primitive int, so it reads 0 when the field is never set.
     */
    private int errCode;
    private String errMsg;
    private List<GetBlackList> datalist;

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

    public List<GetBlackList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetBlackList> datalist) {
        this.datalist = datalist;
    }
}
