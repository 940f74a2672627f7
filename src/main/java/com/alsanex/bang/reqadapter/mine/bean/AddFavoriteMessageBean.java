package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's AddFavoriteMessage interface.
 */
public class AddFavoriteMessageBean extends MerchantAcceptOrderBean {
}
