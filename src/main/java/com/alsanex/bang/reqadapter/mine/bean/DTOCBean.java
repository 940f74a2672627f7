package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DTOC interface.
 */
public class DTOCBean extends MerchantAcceptOrderBean {
}
