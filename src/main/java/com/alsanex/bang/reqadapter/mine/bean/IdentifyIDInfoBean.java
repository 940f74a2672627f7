package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's IdentifyIDInfo interface.
 */
public class IdentifyIDInfoBean extends MerchantAcceptOrderBean {
}
