package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's insertMerchantFavorite interface.
 */
public class InsertMerchantFavoriteBean extends AcceptOrderBean {
}
