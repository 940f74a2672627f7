package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's PaySuccess interface.
 */
public class PaySuccessBean extends MerchantAcceptOrderBean {
}
