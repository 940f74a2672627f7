package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's ValidateRepiar interface.
 */
public class ValidateRepiarBean extends AcceptOrderBean {
}
