package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's GetForgetSecurityCode interface.
 */
public class GetForgetSecurityCodeBean extends MerchantAcceptOrderBean {
}
