package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DeleteOrder interface.
 */
public class DeleteOrderBean extends MerchantAcceptOrderBean {
}
