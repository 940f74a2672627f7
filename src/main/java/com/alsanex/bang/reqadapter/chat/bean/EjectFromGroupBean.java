package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's EjectFromGroup interface.
 */
public class EjectFromGroupBean extends AccusationUserBean {
}
