/*
 * Holds a reply's error code, message and GetTransactionRecord list as set through plain setters.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionRecord;
import java.util.List;

/**
 * Reply of the server's GetTransactionRecord interface.
 */
public class GetTransactionRecordBean {

    /**
     * Reads 0 until setErrCode runs, and errMsg stays null until set, so an unfilled bean shows
     * code 0 and no message.
     */
    private int errCode;
    private String errMsg;
    private List<GetTransactionRecord> datalist;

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

    public List<GetTransactionRecord> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTransactionRecord> datalist) {
        this.datalist = datalist;
    }
}
