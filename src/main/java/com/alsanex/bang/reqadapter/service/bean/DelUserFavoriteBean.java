package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's delUserFavorite interface.
 */
public class DelUserFavoriteBean extends AcceptOrderBean {
}
