package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's SetWorkingStatus interface.
 */
public class WorkingStatusBean extends AddActivityDetailBean {
}
