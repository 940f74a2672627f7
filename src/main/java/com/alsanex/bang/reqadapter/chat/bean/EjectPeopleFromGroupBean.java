package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's EjectPeopleFromGroup interface.
 */
public class EjectPeopleFromGroupBean extends AccusationUserBean {
}
