package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's DeleteTransportService interface.
 */
public class DeleteTransportServiceBean extends AcceptOrderBean {
}
