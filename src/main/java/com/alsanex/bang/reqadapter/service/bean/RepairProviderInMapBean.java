/*
 * Keeps one reply as an int error code, a message and a list of RepairProviderInMap items; the
 * getters and setters do no checking or copying.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import java.util.List;

/**
 * Reply of the server's GetRepairInMap interface.
 */
public class RepairProviderInMapBean {

    /**
     * 0 until setErrCode runs, since an int field defaults to 0; the other two fields start null.
     */
    private int errCode;
    private String errMsg;
    private List<RepairProviderInMap> datalist;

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

    public List<RepairProviderInMap> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RepairProviderInMap> datalist) {
        this.datalist = datalist;
    }
}
