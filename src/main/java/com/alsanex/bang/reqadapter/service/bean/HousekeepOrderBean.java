package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's SubmitHousekeepOrder interface.
 */
public class HousekeepOrderBean extends AcceptOrderBean {
}
