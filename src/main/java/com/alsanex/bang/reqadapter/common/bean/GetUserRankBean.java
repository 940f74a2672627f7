/*
 * Holds an error code, an error message and a list of GetUserRank entries, each exposed through a
 * getter and setter that check nothing.
 */
package com.alsanex.bang.reqadapter.common.bean;

import com.alsanex.bang.reqadapter.common.bean.sub.GetUserRank;
import java.util.List;

/**
 * Reply of the server's GetUserRank interface.
 */
public class GetUserRankBean {

    /**
     * Primitive int, so it reads 0 when never set, while the two reference fields read null.
     */
    private int errCode;
    private String errMsg;
    private List<GetUserRank> datalist;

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

    public List<GetUserRank> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetUserRank> datalist) {
        this.datalist = datalist;
    }
}
