package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's SendNotify interface.
 */
public class SendNotifyBean extends AddActivityDetailBean {
}
