package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's CollectChat interface.
 */
public class CollectChatBean extends AccusationUserBean {
}
