package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's RequestFriend interface.
 */
public class RequestFriendBean extends AccusationUserBean {
}
