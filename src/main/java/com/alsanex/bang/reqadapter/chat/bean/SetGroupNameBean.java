package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's SetGroupName interface.
 */
public class SetGroupNameBean extends AccusationUserBean {
}
