package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's ChangePassword interface.
 */
public class ChangePasswordBean extends MerchantAcceptOrderBean {
}
