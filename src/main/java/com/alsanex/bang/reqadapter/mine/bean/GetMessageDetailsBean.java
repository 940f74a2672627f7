/*
 * Keeps a reply's error code, message and list of GetMessageDetails items behind plain getters and
 * setters.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import java.util.List;

/**
 * Reply of the server's GetMessageDetails interface.
 */
public class GetMessageDetailsBean {

    /**
     * Declared here, not inherited from MerchantAcceptOrderBean, which this class does not extend;
     * it starts at 0 until set.
     */
    private int errCode;
    private String errMsg;
    private List<GetMessageDetails> datalist;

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

    public List<GetMessageDetails> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMessageDetails> datalist) {
        this.datalist = datalist;
    }
}
