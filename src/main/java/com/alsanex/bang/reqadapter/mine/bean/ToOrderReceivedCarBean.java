package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's ToOrderReceivedCar interface.
 */
public class ToOrderReceivedCarBean extends MerchantAcceptOrderBean {
}
