/*
 * Bundles a reply's error code, message and GetMyServicenum list; each getter returns what its
 * setter last stored.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServicenum;
import java.util.List;

/**
 * Reply of the server's GetMyServicenum interface.
 */
public class GetMyServicenumBean {

    private int errCode;
    private String errMsg;
    /**
     * No empty default exists: the field is null until set, and setDatalist accepts null again
     * later.
     */
    private List<GetMyServicenum> datalist;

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

    public List<GetMyServicenum> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMyServicenum> datalist) {
        this.datalist = datalist;
    }
}
