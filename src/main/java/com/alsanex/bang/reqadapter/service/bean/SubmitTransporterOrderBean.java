package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's SubmitTransporterOrder interface.
 */
public class SubmitTransporterOrderBean extends AcceptOrderBean {
}
