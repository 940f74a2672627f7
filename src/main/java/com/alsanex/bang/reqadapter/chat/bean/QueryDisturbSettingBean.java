/*
 * Keeps an error code, an error message and a list of QueryDisturbSetting items as plain fields,
 * with setters that accept any value.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import java.util.List;

/**
 * Reply of the server's QueryDisturbSetting interface.
 */
public class QueryDisturbSettingBean {

    /**
     * A primitive int, so it reads 0 if never set; errMsg and datalist read null instead.
     */
    private int errCode;
    private String errMsg;
    private List<QueryDisturbSetting> datalist;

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

    public List<QueryDisturbSetting> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<QueryDisturbSetting> datalist) {
        this.datalist = datalist;
    }
}
