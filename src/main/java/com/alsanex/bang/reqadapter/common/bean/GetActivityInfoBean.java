/*
 * Holds an error code, an error message and a list of ActivityInfo items, declaring the code and
 * message itself rather than inheriting them from AddActivityDetailBean.
 */
package com.alsanex.bang.reqadapter.common.bean;

import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import java.util.List;

/**
 * Reply of the server's GetActivityInfo, GetActivityList, GetActivityInfoById interfaces.
 */
public class GetActivityInfoBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the list passed in is stored as is, not copied.
     */
    private List<ActivityInfo> datalist;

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

    public List<ActivityInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ActivityInfo> datalist) {
        this.datalist = datalist;
    }
}
