package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OrderToRate, RateService interfaces.
 */
public class OrderToRateBean extends MerchantAcceptOrderBean {
}
