package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OldMobileIdentify interface.
 */
public class OldMobileIdentifyBean extends MerchantAcceptOrderBean {
}
