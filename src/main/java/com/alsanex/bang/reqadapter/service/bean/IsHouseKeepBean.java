package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's IsHouseKeep interface.
 */
public class IsHouseKeepBean extends AcceptOrderBean {
}
