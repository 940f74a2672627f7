package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's LogOut interface.
 */
public class LogOutBean extends MerchantAcceptOrderBean {
}
