/*
 * Holds one user entry from a blacklist response: identity, avatars, remark, relationship flags
 * and role flags, with plain getters and setters. Several flags are bytes rather than booleans, so
 * their meaning depends on the numeric values the server sends.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

public class GetBlackList implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable across builds only as long as the
	 * field layout stays compatible.
	 */
	private static final long	serialVersionUID	= 1L;
	private long				userid;				// 获取用户信息(用户id)
	private String				nickname;			// 昵称
	/**
	 * The getters and setters keep the underscore names, such as getAvatar_low, so bean-style
	 * tools see a property named avatar_low.
	 */
	private String				avatar_low;			// 头像低清
	private String				avatar_high;		// 头像高清
	private String				remark;				// 好友备注
	/**
	 * Int here but byte in the group member classes, so values copied into those classes must fit
	 * in the byte range of -128 to 127.
	 */
	private int					black_flag;			// 拉黑状态
	private int					friend_flag;		// 是否为好友
	private String				bangbangid;			// 获取用户信息(邦邦号)
	/**
	 * The role flags and sex are bytes and default to 0 until set. A value above 127 cannot be
	 * stored without wrapping.
	 */
	private byte				repair;				// 是否是帮修佬
	private byte				transport;			// 是否是快运佬
	private byte				housekeep;			// 是否是看房佬
	private byte				sex;				// 性别
	private String				phone;				// 电话

	/**
	 * All members are plain field accessors with no checks, so null strings and any numeric values
	 * are stored as given.
	 */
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getBlack_flag() {
		return black_flag;
	}

	public void setBlack_flag(int black_flag) {
		this.black_flag = black_flag;
	}

	public int getFriend_flag() {
		return friend_flag;
	}

	public void setFriend_flag(int friend_flag) {
		this.friend_flag = friend_flag;
	}

	public String getBangbangid() {
		return bangbangid;
	}

	public void setBangbangid(String bangbangid) {
		this.bangbangid = bangbangid;
	}

	public byte getRepair() {
		return repair;
	}

	public void setRepair(byte repair) {
		this.repair = repair;
	}

	public byte getTransport() {
		return transport;
	}

	public void setTransport(byte transport) {
		this.transport = transport;
	}

	public byte getHousekeep() {
		return housekeep;
	}

	public void setHousekeep(byte housekeep) {
		this.housekeep = housekeep;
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
