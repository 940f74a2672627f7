package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's CancelFavoriteMessage interface.
 */
public class CancelFavoriteMessageBean extends MerchantAcceptOrderBean {
}
