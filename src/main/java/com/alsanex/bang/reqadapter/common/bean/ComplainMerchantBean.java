package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's ComplainMerchant interface.
 */
public class ComplainMerchantBean extends AddActivityDetailBean {
}
