package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's FriendVerifySetting interface.
 */
public class FriendVerifySettingBean extends AccusationUserBean {
}
