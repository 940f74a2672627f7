package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DeleteFavorite interface.
 */
public class DeleteFavoriteBean extends MerchantAcceptOrderBean {
}
