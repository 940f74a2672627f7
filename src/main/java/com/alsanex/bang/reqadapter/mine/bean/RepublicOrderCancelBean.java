package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's RepublicOrderCancel interface.
 */
public class RepublicOrderCancelBean extends MerchantAcceptOrderBean {
}
