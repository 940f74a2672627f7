package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OrderToFinish interface.
 */
public class OrderToFinishBean extends MerchantAcceptOrderBean {
}
