package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's DeleteHousekeepService interface.
 */
public class DeleteHousekeepServiceBean extends AcceptOrderBean {
}
