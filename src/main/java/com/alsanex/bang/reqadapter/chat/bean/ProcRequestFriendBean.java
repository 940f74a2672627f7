package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's ProcRequestFriend interface.
 */
public class ProcRequestFriendBean extends AccusationUserBean {
}
