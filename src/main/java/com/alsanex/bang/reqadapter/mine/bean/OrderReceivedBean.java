package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OrderReceived interface.
 */
public class OrderReceivedBean extends MerchantAcceptOrderBean {
}
