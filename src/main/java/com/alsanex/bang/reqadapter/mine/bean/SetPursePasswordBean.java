package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's SetPursePassword interface.
 */
public class SetPursePasswordBean extends MerchantAcceptOrderBean {
}
