/*
 * Stores a reply's error code, message and list of GetTransactionDetailByID items, with no logic
 * beyond the accessors.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionDetailByID;
import java.util.List;

/**
 * Reply of the server's GetTransactionDetailByID interface.
 */
public class GetTransactionDetailByIDBean {

    private int errCode;
    private String errMsg;
    /**
     * The getter returns this reference, not a copy, so the bean and its readers share one list.
     */
    private List<GetTransactionDetailByID> datalist;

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

    public List<GetTransactionDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTransactionDetailByID> datalist) {
        this.datalist = datalist;
    }
}
