package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's ExpertTOExpert interface.
 */
public class ExpertTOExpertBean extends MerchantAcceptOrderBean {
}
