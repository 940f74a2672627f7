/*
 * Carries a reply's error code, message and a list of GetBidOrderDetailByID items, kept exactly as
 * the setters receive them.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidOrderDetailByID;
import java.util.List;

/**
 * Reply of the server's GetBidOrderDetailByID interface.
 */
public class GetBidOrderDetailByIDBean {

    /**
     * errCode and errMsg are this class's own fields; it does not extend MerchantAcceptOrderBean
     * and shares no state with it.
     */
    private int errCode;
    private String errMsg;
    private List<GetBidOrderDetailByID> datalist;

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

    public List<GetBidOrderDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetBidOrderDetailByID> datalist) {
        this.datalist = datalist;
    }
}
