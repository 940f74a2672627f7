package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's UpdatePassword interface.
 */
public class UpdatePasswordBean extends MerchantAcceptOrderBean {
}
