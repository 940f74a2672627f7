package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's VerifyPursePassword interface.
 */
public class VerifyPursePasswordBean extends MerchantAcceptOrderBean {
}
