/*
 * Holds one group member inside a group-list entry, with the same fields and types as the
 * group-details member class. All accessors are plain field reads and writes with no checks, so
 * null strings and any numeric values are kept as given.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

public class GetGroupListUserList implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable across builds only while the
	 * field layout stays compatible.
	 */
	private static final long	serialVersionUID	= 1L;
	private long				userid;				// 用户ID
	private String				nickname;			// 用户名
	private String				avatar_low;			// 头像低清
	private String				avatar_high;		// 头像高清
	/**
	 * Separate from nickname and remark. Which one is displayed is decided outside this class.
	 */
	private String				group_nickname;
	private String				remark;
	/**
	 * A byte here, while GetBlackList and GetFriendList use int for the same flag, so conversion
	 * between them keeps only the low 8 bits.
	 */
	private byte				black_flag;			// 拉黑状态
	private String				bangbangid;
	/**
	 * The role markers are bytes that default to 0 until set, and a value above 127 wraps negative
	 * when stored.
	 */
	private byte				repair;				// 修佬状态
	private byte				transport;			// 快运佬状态
	private byte				housekeep;			// 管理佬状态
	private byte				is_master;			// 是否是群主
	/**
	 * An int, unlike the byte flags beside it.
	 */
	private int					friend_flag;		// 是否为好友状态
	private byte				sex;				// 性别
	private String				phone;				// 电话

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

	public byte getBlack_flag() {
		return black_flag;
	}

	public void setBlack_flag(byte black_flag) {
		this.black_flag = black_flag;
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

	public byte getIs_master() {
		return is_master;
	}

	public void setIs_master(byte is_master) {
		this.is_master = is_master;
	}

	public String getGroup_nickname() {
		return group_nickname;
	}

	public void setGroup_nickname(String group_nickname) {
		this.group_nickname = group_nickname;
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

	/**
	 * Placed last but reads the same int field declared with the other flags.
	 */
	public int getFriend_flag() {
		return friend_flag;
	}

	public void setFriend_flag(int friend_flag) {
		this.friend_flag = friend_flag;
	}

}
