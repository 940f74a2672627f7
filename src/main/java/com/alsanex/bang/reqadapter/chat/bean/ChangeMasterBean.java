package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's ChangeMaster interface.
 */
public class ChangeMasterBean extends AccusationUserBean {
}
