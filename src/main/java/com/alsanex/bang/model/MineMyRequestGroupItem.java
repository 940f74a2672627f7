package com.alsanex.bang.model;

/**
 * One group row of the "my demands" list: the demand with its state, time, title and address.
 */
public class MineMyRequestGroupItem {
	private String state;
	private String time;
	private String name;
	private String add;
	private int img;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public void setImg(int img) {
		this.img = img;
	}
}
