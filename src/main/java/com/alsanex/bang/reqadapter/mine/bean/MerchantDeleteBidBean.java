package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's MerchantDeleteBid interface.
 */
public class MerchantDeleteBidBean extends MerchantAcceptOrderBean {
}
