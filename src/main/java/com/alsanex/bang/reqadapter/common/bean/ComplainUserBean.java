package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's ComplainUser interface.
 */
public class ComplainUserBean extends AddActivityDetailBean {
}
