/*
 * Keeps a reply's error code, message and list of OrderDetail items behind plain getters and
 * setters.
 */
package com.alsanex.bang.reqadapter.mine.bean;

import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import java.util.List;

/**
 * Reply of the server's GetUserOrderDetailByID interface.
 */
public class OrderDetailBean {

    /**
     * Declared here, not inherited; the class does not extend MerchantAcceptOrderBean, so it
     * cannot be used where that type is expected.
     */
    private int errCode;
    private String errMsg;
    private List<OrderDetail> datalist;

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

    public List<OrderDetail> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<OrderDetail> datalist) {
        this.datalist = datalist;
    }
}
