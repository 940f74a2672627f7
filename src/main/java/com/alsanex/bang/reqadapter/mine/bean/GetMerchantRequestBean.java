package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's GetMerchantRequest interface.
 */
public class GetMerchantRequestBean extends MerchantAcceptOrderBean {
}
