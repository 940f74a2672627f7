package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OrderServed interface.
 */
public class OrderServedBean extends MerchantAcceptOrderBean {
}
