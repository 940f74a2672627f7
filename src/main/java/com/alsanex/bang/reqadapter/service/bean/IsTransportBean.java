package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's IsTransport interface.
 */
public class IsTransportBean extends AcceptOrderBean {
}
