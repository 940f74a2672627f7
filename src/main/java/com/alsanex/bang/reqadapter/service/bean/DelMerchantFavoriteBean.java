package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's delMerchantFavorite interface.
 */
public class DelMerchantFavoriteBean extends AcceptOrderBean {
}
