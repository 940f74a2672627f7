/*
 * Wraps an error code, a message and a list of HousekeepProviderDetail items, each stored and
 * returned unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import java.util.List;

/**
 * Reply of the server's GetHousekeepDetailByID interface.
 */
public class HousekeepProviderDetailBean {

    /**
     * Redeclared rather than inherited from AcceptOrderBean, so this reply cannot be passed where
     * that type is expected.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs.
     */
    private List<HousekeepProviderDetail> datalist;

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

    public List<HousekeepProviderDetail> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<HousekeepProviderDetail> datalist) {
        this.datalist = datalist;
    }
}
