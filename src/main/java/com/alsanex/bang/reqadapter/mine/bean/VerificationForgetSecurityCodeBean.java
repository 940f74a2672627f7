package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's VerificationForgetSecurityCode interface.
 */
public class VerificationForgetSecurityCodeBean extends MerchantAcceptOrderBean {
}
