package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's NewMobileIdentify interface.
 */
public class NewMobileIdentifyBean extends MerchantAcceptOrderBean {
}
