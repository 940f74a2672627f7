package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's OrderRepublic interface.
 */
public class OrderRepublicBean extends MerchantAcceptOrderBean {
}
