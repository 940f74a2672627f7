/*
 * Holds an error code, an error message and a list of Advertising items; unlike GetCityListBean it
 * declares its own errCode and errMsg instead of extending AddActivityDetailBean, so it cannot be
 * handled as one.
 */
package com.alsanex.bang.reqadapter.common.bean;

import com.alsanex.bang.reqadapter.common.bean.sub.Advertising;
import java.util.List;

/**
 * Reply of the server's Advertising interface.
 */
public class AdvertisingBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set; the setter stores the caller's reference.
     */
    private List<Advertising> datalist;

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

    public List<Advertising> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<Advertising> datalist) {
        this.datalist = datalist;
    }
}
