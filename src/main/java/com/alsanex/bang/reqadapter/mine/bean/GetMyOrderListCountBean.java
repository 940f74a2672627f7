/*
 * Holds a reply's error code, message and list of GetMyOrderListCount items, returned exactly as
 * set.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderListCount;
import java.util.List;

/**
 * Reply of the server's GetMyOrderListCount interface.
 */
public class GetMyOrderListCountBean {

    /**
     * Reads 0, the int default, until setErrCode is called; errMsg likewise stays null until its
     * setter runs.
     */
    private int errCode;
    private String errMsg;
    private List<GetMyOrderListCount> datalist;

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

    public List<GetMyOrderListCount> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMyOrderListCount> datalist) {
        this.datalist = datalist;
    }
}
