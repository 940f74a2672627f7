package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's VerifyIdentity interface.
 */
public class VerifyIdentityBean extends MerchantAcceptOrderBean {
}
