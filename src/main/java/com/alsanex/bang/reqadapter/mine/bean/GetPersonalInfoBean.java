/*
 * Carries a reply's error code, message and GetPersonalInfo items in fields that setters fill and
 * getters return.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetPersonalInfo;
import java.util.List;

/**
 * Reply of the server's GetPersonalInfo interface.
 */
public class GetPersonalInfoBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs, and kept as the caller's own reference, not a copy.
     */
    private List<GetPersonalInfo> datalist;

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

    public List<GetPersonalInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetPersonalInfo> datalist) {
        this.datalist = datalist;
    }
}
