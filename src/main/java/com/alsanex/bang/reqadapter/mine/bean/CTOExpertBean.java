package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's CTOExpert interface.
 */
public class CTOExpertBean extends MerchantAcceptOrderBean {
}
