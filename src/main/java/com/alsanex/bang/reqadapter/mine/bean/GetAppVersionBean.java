/*
 * Keeps a reply's error code, message and GetAppVersion list; the accessors copy nothing and
 * validate nothing.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetAppVersion;
import java.util.List;

/**
 * Reply of the server's GetAppVersion interface.
 */
public class GetAppVersionBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set, so iterating the result of getDatalist before setDatalist runs throws
     * NullPointerException.
     */
    private List<GetAppVersion> datalist;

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

    public List<GetAppVersion> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetAppVersion> datalist) {
        this.datalist = datalist;
    }
}
