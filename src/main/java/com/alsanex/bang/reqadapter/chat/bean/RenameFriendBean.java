package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's RenameFriend interface.
 */
public class RenameFriendBean extends AccusationUserBean {
}
