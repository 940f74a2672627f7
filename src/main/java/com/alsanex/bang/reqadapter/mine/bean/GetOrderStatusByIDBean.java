/*
 * Holds a reply's error code, message and GetOrderStatusByID list, stored and read without
 * conversion.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderStatusByID;
import java.util.List;

/**
 * Reply of the server's GetOrderStatusByID interface.
 */
public class GetOrderStatusByIDBean {

    /**
     * Starts at 0, the int default, before setErrCode is called; no value is checked or mapped
     * here.
     */
    private int errCode;
    private String errMsg;
    private List<GetOrderStatusByID> datalist;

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

    public List<GetOrderStatusByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetOrderStatusByID> datalist) {
        this.datalist = datalist;
    }
}
