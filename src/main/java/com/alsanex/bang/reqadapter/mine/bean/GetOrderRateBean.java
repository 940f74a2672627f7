/*
 * Stores a reply's error code, message and list of GetOrderRate items behind plain accessors.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;
import java.util.List;

/**
 * Reply of the server's GetOrderRate interface.
 */
public class GetOrderRateBean {

    private int errCode;
    private String errMsg;
    /**
     * getDatalist returns the stored reference itself, so callers that modify the list also modify
     * the bean.
     */
    private List<GetOrderRate> datalist;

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

    public List<GetOrderRate> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetOrderRate> datalist) {
        this.datalist = datalist;
    }
}
