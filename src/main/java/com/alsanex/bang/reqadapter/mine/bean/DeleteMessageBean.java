package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DeleteMessage interface.
 */
public class DeleteMessageBean extends MerchantAcceptOrderBean {
}
