package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's AddToGroup interface.
 */
public class AddToGroupBean extends AccusationUserBean {
}
