package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's DisturbSetting interface.
 */
public class DisturbSettingBean extends AccusationUserBean {
}
