/*
 * Holds an error code, an error message and a list of GetServiceList entries behind plain getters
 * and setters.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import java.util.List;

/**
 * Reply of the server's GetServiceList interface.
 */
public class GetServiceListBean {

    private int errCode;
    private String errMsg;
    /**
     * Stored by reference: getDatalist hands back the very list given to setDatalist, or null
     * before any call.
     */
    private List<GetServiceList> datalist;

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

    public List<GetServiceList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetServiceList> datalist) {
        this.datalist = datalist;
    }
}
