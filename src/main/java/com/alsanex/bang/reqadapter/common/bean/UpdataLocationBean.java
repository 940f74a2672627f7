package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's UpdateLocation interface.
 */
public class UpdataLocationBean extends AddActivityDetailBean {
}
