/*
 * Adds an order number string to the error code and message inherited from
 * MerchantAcceptOrderBean.
 */
package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's PurseTopUp interface.
 */
public class PurseTopUpBean extends MerchantAcceptOrderBean {

    /**
     * Null until setOrdernumber runs.
     */
    private String ordernumber;

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
}
