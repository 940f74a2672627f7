/*
 * Bundles a reply's error code, message and GetBidList items, each field only written by its
 * setter and read by its getter.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidList;
import java.util.List;

/**
 * Reply of the server's GetBidList interface.
 */
public class GetBidListBean {

    private int errCode;
    private String errMsg;
    /**
     * Holds whatever list is passed to setDatalist, null included; no empty default is created.
     */
    private List<GetBidList> datalist;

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

    public List<GetBidList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetBidList> datalist) {
        this.datalist = datalist;
    }
}
