package com.alsanex.bang.activity.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;

/**
 * A phone contact in the A-Z list: its name, its section letter (A-Z or "#") and the app user
 * found for its number.
 */
public class ChatSortBean {
	private String name;
	private String sortLetters;
	private SearchUserByPhonenum byPhonenum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public SearchUserByPhonenum getByPhonenum() {
		return byPhonenum;
	}

	public void setByPhonenum(SearchUserByPhonenum byPhonenum) {
		this.byPhonenum = byPhonenum;
	}
}
