package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's CTOA interface.
 */
public class CTOABean extends MerchantAcceptOrderBean {
}
