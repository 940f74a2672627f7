package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's GetOrderNumber interface: the payment's order number.
 */
public class GetOrderNumberBean extends MerchantAcceptOrderBean {

    private String ordernumber;

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
}
