package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's AddActivityDetail interface: errCode and errMsg only.
 * The other replies of this package that carry no data extend it.
 */
public class AddActivityDetailBean {

    private int errCode;
    private String errMsg;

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
}
