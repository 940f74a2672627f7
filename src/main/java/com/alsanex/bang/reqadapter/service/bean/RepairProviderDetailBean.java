/*
 * Holds one reply as an int error code, an error message and a list of RepairProviderDetail items,
 * each field behind a plain getter and setter.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import java.util.List;

/**
 * Reply of the server's GetRepairDetailByID interface.
 */
public class RepairProviderDetailBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the setter stores the caller's list, not a copy, so later edits
     * show here.
     */
    private List<RepairProviderDetail> datalist;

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

    public List<RepairProviderDetail> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RepairProviderDetail> datalist) {
        this.datalist = datalist;
    }
}
