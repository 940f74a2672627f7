package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's AddPeopleToGroup interface.
 */
public class AddPeopleToGroupBean extends AccusationUserBean {
}
