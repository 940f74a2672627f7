/*
 * Wraps a reply's error code, message and GetMyOrderServeMerchantInfo list in fields with paired
 * accessors and no further logic.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import java.util.List;

/**
 * Reply of the server's GetMyOrderServeMerchantInfo interface.
 */
public class GetMyOrderServeMerchantInfoBean {

    private int errCode;
    private String errMsg;
    /**
     * The setter keeps the passed reference rather than a copy, so the bean and the caller share
     * one list.
     */
    private List<GetMyOrderServeMerchantInfo> datalist;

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

    public List<GetMyOrderServeMerchantInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMyOrderServeMerchantInfo> datalist) {
        this.datalist = datalist;
    }
}
