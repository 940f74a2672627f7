package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's BTOExpert interface.
 */
public class BTOExpertBean extends MerchantAcceptOrderBean {
}
