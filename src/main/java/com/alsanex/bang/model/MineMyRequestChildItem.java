package com.alsanex.bang.model;

/**
 * One child row of the "my demands" list: a provider who answered, and how many orders he has
 * taken.
 */
public class MineMyRequestChildItem {
	private String name;
	private String count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
