package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's SetGroupDelFlag interface.
 */
public class SetGroupDelFlagBean extends AccusationUserBean {
}
