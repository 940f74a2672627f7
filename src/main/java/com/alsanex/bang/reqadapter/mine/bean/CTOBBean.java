package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's CTOB interface.
 */
public class CTOBBean extends MerchantAcceptOrderBean {
}
