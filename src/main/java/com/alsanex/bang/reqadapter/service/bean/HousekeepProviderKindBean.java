/*
 * Wraps an error code, a message and a list of HousekeepProviderKind items, each stored and
 * returned unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import java.util.List;

/**
 * Reply of the server's GetHousekeepMerchantService interface.
 */
public class HousekeepProviderKindBean {

    /**
     * Declared here, not inherited from AcceptOrderBean, so code typed to that class cannot take
     * this reply.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs.
     */
    private List<HousekeepProviderKind> datalist;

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

    public List<HousekeepProviderKind> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<HousekeepProviderKind> datalist) {
        this.datalist = datalist;
    }
}
