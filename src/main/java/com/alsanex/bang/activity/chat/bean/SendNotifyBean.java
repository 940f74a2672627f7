package com.alsanex.bang.activity.chat.bean;

/**
 * Holds a notification's content, name, single-chat flag and id. All four fields are set once in
 * the constructor and only read afterwards.
 */
public class SendNotifyBean {
	private String content;
	private String name;
	private boolean isSingleChat;
	private long id;


	public SendNotifyBean(String content, String name, boolean isSingleChat, long id) {
		this.content = content;
		this.name = name;
		this.isSingleChat = isSingleChat;
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}

	public boolean isSingleChat() {
		return isSingleChat;
	}

	public long getId() {
		return id;
	}
}
