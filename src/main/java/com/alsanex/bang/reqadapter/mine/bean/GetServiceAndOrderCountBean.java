/*
 * Wraps a reply's error code, message and GetServiceAndOrderCount items, each returned exactly as
 * last set.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetServiceAndOrderCount;
import java.util.List;

/**
 * Reply of the server's GetServiceAndOrderCount interface.
 */
public class GetServiceAndOrderCountBean {

    private int errCode;
    private String errMsg;
    /**
     * Holds whatever list setDatalist gets, null included; iterating it before any set throws
     * NullPointerException.
     */
    private List<GetServiceAndOrderCount> datalist;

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

    public List<GetServiceAndOrderCount> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetServiceAndOrderCount> datalist) {
        this.datalist = datalist;
    }
}
