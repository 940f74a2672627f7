package com.alsanex.bang.activity.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;

/**
 * A phone-book contact: its name, its number (spaces, dashes and "+86" removed), its relation to
 * me (the app user's friend_flag, 0 until the server answers) and that app user.
 */
public class ChatContactStateBean {
	private String name;
	private String phoneNum;
	private int relationState;
	private SearchUserByPhonenum searchBean;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRelationState(int relationState) {
		this.relationState = relationState;
	}

	public SearchUserByPhonenum getSearchBean() {
		return searchBean;
	}

	public void setSearchBean(SearchUserByPhonenum searchBean) {
		this.searchBean = searchBean;
	}
}
