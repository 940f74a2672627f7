/*
 * Carries one reply: an error code, an error message and a list of RepairProviderInList items,
 * with accessors that store and return values unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInList;
import java.util.List;

/**
 * Reply of the server's GetRepairInList interface.
 */
public class RepairProviderInListBean {

    private int errCode;
    private String errMsg;
    /**
     * getDatalist returns null until setDatalist is called; it never substitutes an empty list.
     */
    private List<RepairProviderInList> datalist;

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

    public List<RepairProviderInList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RepairProviderInList> datalist) {
        this.datalist = datalist;
    }
}
