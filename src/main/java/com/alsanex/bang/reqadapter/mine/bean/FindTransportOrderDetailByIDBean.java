/*
 * Stores a reply's error code, message and FindTransportOrderDetailByID list through plain
 * setters, for callers to read back unchanged.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's FindTransportOrderDetailByID interface.
 */
public class FindTransportOrderDetailByIDBean {

    /**
     * errCode and errMsg are declared here, not inherited: the class does not extend
     * MerchantAcceptOrderBean, so it cannot be used where that type is expected.
     */
    private int errCode;
    private String errMsg;
    private List<FindTransportOrderDetailByID> datalist;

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

    public List<FindTransportOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<FindTransportOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
