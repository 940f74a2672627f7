package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's insertUserFavorite interface.
 */
public class InsertUserFavoriteBean extends MerchantAcceptOrderBean {
}
