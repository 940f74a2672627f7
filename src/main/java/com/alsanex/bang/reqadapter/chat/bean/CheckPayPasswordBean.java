package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's CheckPayPassword interface.
 */
public class CheckPayPasswordBean extends AccusationUserBean {
}
