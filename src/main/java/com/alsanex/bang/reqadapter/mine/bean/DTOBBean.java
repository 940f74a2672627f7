package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DTOB interface.
 */
public class DTOBBean extends MerchantAcceptOrderBean {
}
