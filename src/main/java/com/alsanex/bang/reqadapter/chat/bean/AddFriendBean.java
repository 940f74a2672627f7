package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's AddFriend interface.
 */
public class AddFriendBean extends AccusationUserBean {
}
