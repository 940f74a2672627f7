package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's SubmitRepairOrder interface.
 */
public class RepairOrderBean extends AcceptOrderBean {
}
