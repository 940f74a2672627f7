package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's VerifyPassword interface.
 */
public class VerifyPasswordBean extends MerchantAcceptOrderBean {
}
