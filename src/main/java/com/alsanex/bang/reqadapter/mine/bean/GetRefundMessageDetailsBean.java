/*
 * Keeps a reply's error code, message and GetRefundMessageDetails list, with one getter and setter
 * per field.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetRefundMessageDetails;
import java.util.List;

/**
 * Reply of the server's GetRefundMessageDetails interface.
 */
public class GetRefundMessageDetailsBean {

    /**
     * Declared in this class rather than inherited, since it does not extend
     * MerchantAcceptOrderBean; the two types share no state.
     */
    private int errCode;
    private String errMsg;
    private List<GetRefundMessageDetails> datalist;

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

    public List<GetRefundMessageDetails> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetRefundMessageDetails> datalist) {
        this.datalist = datalist;
    }
}
