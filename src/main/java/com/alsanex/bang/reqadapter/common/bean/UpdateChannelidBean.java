package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's UpdateChannelid interface.
 */
public class UpdateChannelidBean extends AddActivityDetailBean {
}
