package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's ChangeBackground interface.
 */
public class ChangeBackgroundBean extends AcceptOrderBean {
}
