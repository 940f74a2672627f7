/*
 * Stores a reply's error code, message and GetMyOrderList items through one setter per field.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import java.util.List;

/**
 * Reply of the server's GetMyOrderList interface.
 */
public class GetMyOrderListBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; getDatalist returns the same reference, so iterating it before
     * then throws NullPointerException.
     */
    private List<GetMyOrderList> datalist;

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

    public List<GetMyOrderList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMyOrderList> datalist) {
        this.datalist = datalist;
    }
}
