package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's SetNicknameInGroup interface.
 */
public class SetNicknameInGroupBean extends AccusationUserBean {
}
