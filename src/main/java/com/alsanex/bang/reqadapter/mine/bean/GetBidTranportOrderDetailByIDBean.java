/*
 * Stores a reply's error code, message and GetBidTranportOrderDetailByID list, each returned as
 * last set.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidTranportOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's GetBidTransportOrderDetailByID interface.
 */
public class GetBidTranportOrderDetailByIDBean {

    /**
     * Defaults to 0 and errMsg to null before any setter runs, so a freshly built, never filled
     * bean already reports code 0 with no message.
     */
    private int errCode;
    private String errMsg;
    private List<GetBidTranportOrderDetailByID> datalist;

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

    public List<GetBidTranportOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetBidTranportOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
