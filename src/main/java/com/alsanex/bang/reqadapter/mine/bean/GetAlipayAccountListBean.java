/*
 * Wraps a reply's error code, message and list of AlipayAccount items in fields set and read
 * through paired accessors.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;
import java.util.List;

/**
 * Reply of the server's GetAlipayAccountList interface.
 */
public class GetAlipayAccountListBean {

    /**
     * Reads 0, the int default, until setErrCode is called; the class gives no meaning to any
     * code.
     */
    private int errCode;
    private String errMsg;
    private List<AlipayAccount> datalist;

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

    public List<AlipayAccount> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<AlipayAccount> datalist) {
        this.datalist = datalist;
    }
}
