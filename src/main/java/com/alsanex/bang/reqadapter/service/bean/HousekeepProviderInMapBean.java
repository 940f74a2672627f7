/*
 * Wraps an error code, a message and a list of HousekeepProviderInMap items; the class does not
 * implement Serializable.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import java.util.List;

/**
 * Reply of the server's GetHousekeepInMap interface.
 */
public class HousekeepProviderInMapBean {

    /**
     * Reads 0 until setErrCode runs.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs, so check for null before reading an item.
     */
    private List<HousekeepProviderInMap> datalist;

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

    public List<HousekeepProviderInMap> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<HousekeepProviderInMap> datalist) {
        this.datalist = datalist;
    }
}
