package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DeletedAlipayAccount interface.
 */
public class DeletedAlipayAccountBean extends MerchantAcceptOrderBean {
}
