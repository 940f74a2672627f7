/*
 * Holds one friend entry from a friend-list response, including chat name, remark, flags and role
 * markers, with plain accessors. The role markers here are longs, while friend_flag and sex are
 * bytes. housekeep has a long setter and a byte setter, and both store into the same long field.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

public class GetFriendList implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable across builds only while the
	 * field layout stays compatible.
	 */
	private static final long	serialVersionUID	= 1L;
	private long				userid;				// 用户id
	private String				nickname;			// 用户名
	private String				avatar_low;			// 头像低清
	private String				avatar_high;		// 头像高清
	/**
	 * chatname and remark are kept as given, and nothing here chooses between them and nickname
	 * for display.
	 */
	private String				chatname;
	/**
	 * Int flag with no stated values, defaulting to 0 until set.
	 */
	private int					black_flag;
	private String				bangbangid;
	/**
	 * Role markers are long in this class but byte in the other member classes, so copying them
	 * there needs a narrowing cast that keeps only the low 8 bits.
	 */
	private long				repair;				// 是否是帮修佬
	private long				transport;			// 是否是快运佬
	private long				housekeep;			// 是否是看房佬
	/**
	 * A byte, while the group member classes use int for the same flag.
	 */
	private byte				friend_flag;		// 是否为好友
	private byte				sex;				// 性别
	private String				phone;				// 电话
	private String				remark;

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar_low() {
		return avatar_low;
	}

	public void setAvatar_low(String avatar_low) {
		this.avatar_low = avatar_low;
	}

	public String getAvatar_high() {
		return avatar_high;
	}

	public void setAvatar_high(String avatar_high) {
		this.avatar_high = avatar_high;
	}

	public String getChatname() {
		return chatname;
	}

	public void setChatname(String chatname) {
		this.chatname = chatname;
	}

	public int getBlack_flag() {
		return black_flag;
	}

	public void setBlack_flag(int black_flag) {
		this.black_flag = black_flag;
	}

	public String getBangbangid() {
		return bangbangid;
	}

	public void setBangbangid(String bangbangid) {
		this.bangbangid = bangbangid;
	}

	public long getRepair() {
		return repair;
	}

	public void setRepair(long repair) {
		this.repair = repair;
	}

	public long getTransport() {
		return transport;
	}

	public void setTransport(long transport) {
		this.transport = transport;
	}

	public long getHousekeep() {
		return housekeep;
	}

	public void setHousekeep(long housekeep) {
		this.housekeep = housekeep;
	}

	/**
	 * The byte overload widens into the long field with sign extension, so a byte of -1 is stored
	 * as -1L and 5 as 5L. A call with a plain int literal resolves to the long overload.
	 */
	public void setHousekeep(byte housekeep) {
		this.housekeep = housekeep;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public byte getFriend_flag() {
		return friend_flag;
	}

	public void setFriend_flag(byte friend_flag) {
		this.friend_flag = friend_flag;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
