package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's EditTransportOrderInfo interface.
 */
public class EditTransportOrderInfoBean extends MerchantAcceptOrderBean {
}
