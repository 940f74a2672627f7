package com.alsanex.bang.model;

/**
 * One row of the "my work" list: the order's state, time, title, customer and address.
 */
public class MineMyServiceItem {
	private String state;
	private String time;
	private String name;
	private String from;
	private String add;

	public void setState(String state) {
		this.state = state;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setAdd(String add) {
		this.add = add;
	}
}
