package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DeleteMerchant interface.
 */
public class DeleteMerchantBean extends MerchantAcceptOrderBean {
}
