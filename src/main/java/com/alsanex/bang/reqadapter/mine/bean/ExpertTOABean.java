package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's ExpertTOA interface.
 */
public class ExpertTOABean extends MerchantAcceptOrderBean {
}
