/*
 * Holds an error code, an error message and a list of GetVersion entries; versions arrive as a
 * list, so a caller wanting one must pick an element and handle an empty or null list.
 */
package com.alsanex.bang.reqadapter.common.bean;

import com.alsanex.bang.reqadapter.common.bean.sub.GetVersion;
import java.util.List;

/**
 * Reply of the server's GetVersion interface.
 */
public class GetVersionBean {

    private int errCode;
    private String errMsg;
    private List<GetVersion> datalist;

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

    public List<GetVersion> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetVersion> datalist) {
        this.datalist = datalist;
    }
}
