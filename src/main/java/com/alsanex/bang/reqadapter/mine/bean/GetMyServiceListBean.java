/*
 * Keeps a reply's error code, message and GetMyServiceList items as set, without checks.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import java.util.List;

/**
 * Reply of the server's GetMyServiceList interface.
 */
public class GetMyServiceListBean {

    /**
     * errCode and errMsg live in this class itself; it does not extend MerchantAcceptOrderBean, so
     * code written for that type does not accept it.
     */
    private int errCode;
    private String errMsg;
    private List<GetMyServiceList> datalist;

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

    public List<GetMyServiceList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetMyServiceList> datalist) {
        this.datalist = datalist;
    }
}
