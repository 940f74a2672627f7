package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's CheckQualification interface.
 */
public class CheckQualificationBean extends MerchantAcceptOrderBean {
}
