package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's ProcFriend interface.
 */
public class ProcFriendBean extends AccusationUserBean {
}
