/*
 * Holds one reply: an error code, an error message and a list of RepairProviderKind items, each
 * read and replaced through plain accessors.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import java.util.List;

/**
 * Reply of the server's GetRepairMerchantService interface.
 */
public class RepairProviderKindBean {

    private int errCode;
    private String errMsg;
    /**
     * The setter keeps the list it is given, not a copy, and the field stays null until then.
     */
    private List<RepairProviderKind> datalist;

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

    public List<RepairProviderKind> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RepairProviderKind> datalist) {
        this.datalist = datalist;
    }
}
