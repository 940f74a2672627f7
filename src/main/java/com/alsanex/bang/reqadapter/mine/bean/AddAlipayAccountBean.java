package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's AddAlipayAccount interface.
 */
public class AddAlipayAccountBean extends MerchantAcceptOrderBean {
}
