package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's EditTransport interface.
 */
public class EditTransportBean extends AcceptOrderBean {
}
