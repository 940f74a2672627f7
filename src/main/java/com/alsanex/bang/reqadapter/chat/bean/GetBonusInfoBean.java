/*
 * Holds an error code, an error message and a list of GetBonusInfo items; the getters return the
 * stored values as they are.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfo;
import java.util.List;

/**
 * Reply of the server's GetBonusInfo interface.
 */
public class GetBonusInfoBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set; setDatalist stores the caller's list itself, so later changes to it show
     * through getDatalist.
     */
    private List<GetBonusInfo> datalist;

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

    public List<GetBonusInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetBonusInfo> datalist) {
        this.datalist = datalist;
    }
}
