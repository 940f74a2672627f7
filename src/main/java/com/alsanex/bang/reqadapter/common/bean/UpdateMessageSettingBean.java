package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's UpdateMessageSetting interface.
 */
public class UpdateMessageSettingBean extends AddActivityDetailBean {
}
