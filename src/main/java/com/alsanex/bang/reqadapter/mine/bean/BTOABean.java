package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's BTOA interface.
 */
public class BTOABean extends MerchantAcceptOrderBean {
}
