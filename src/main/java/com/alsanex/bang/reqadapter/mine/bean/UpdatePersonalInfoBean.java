package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's UpdatePersonalInfo interface.
 */
public class UpdatePersonalInfoBean extends MerchantAcceptOrderBean {
}
