package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's EditRepiar interface.
 */
public class EditRepiarBean extends AcceptOrderBean {
}
