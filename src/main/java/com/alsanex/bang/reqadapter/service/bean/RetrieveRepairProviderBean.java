/*
 * Holds one reply as an int error code, an error message and a list of RepairProvider items; the
 * accessors neither validate nor copy.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import java.util.List;

/**
 * Reply of the server's RetrieveRepair interface.
 */
public class RetrieveRepairProviderBean {

    /**
     * Reads 0 until set, as an int field defaults to 0; errMsg and datalist start null.
     */
    private int errCode;
    private String errMsg;
    private List<RepairProvider> datalist;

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

    public List<RepairProvider> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RepairProvider> datalist) {
        this.datalist = datalist;
    }
}
