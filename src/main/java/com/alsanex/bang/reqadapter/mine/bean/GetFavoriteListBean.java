/*
 * Wraps a reply's error code, message and GetFavoriteList items in plain fields with matching
 * accessors.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetFavoriteList;
import java.util.List;

/**
 * Reply of the server's GetFavoriteList interface.
 */
public class GetFavoriteListBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist is given a list; the setter stores the passed reference without
     * copying it, so later edits through that reference also reach this bean.
     */
    private List<GetFavoriteList> datalist;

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

    public List<GetFavoriteList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetFavoriteList> datalist) {
        this.datalist = datalist;
    }
}
