package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's DeleteRepiarService interface.
 */
public class DeleteRepiarServiceBean extends AcceptOrderBean {
}
