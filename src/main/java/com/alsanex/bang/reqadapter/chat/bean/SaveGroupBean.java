package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's SaveGroup interface.
 */
public class SaveGroupBean extends AccusationUserBean {
}
