package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OrderToEditing interface.
 */
public class OrderToEditingBean extends MerchantAcceptOrderBean {
}
