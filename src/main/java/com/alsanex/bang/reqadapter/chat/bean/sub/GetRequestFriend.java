/*
 * Holds one incoming friend request: requester identity, avatars, role markers, time, status and
 * message, with plain accessors. Equality and the hash code depend only on the requester's user
 * id. Two requests from the same user are therefore treated as the same element in hash-based
 * collections, whatever their request ids, times or messages.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

// 好友请求列表
public class GetRequestFriend implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable across builds only while the
	 * field layout stays compatible.
	 */
	private static final long	serialVersionUID	= 1L;
	private byte				black_flag;				// 0正常1拉黑
	/**
	 * Not part of equals or hashCode, so two requests with different request ids but the same user
	 * id still compare equal.
	 */
	private long				reqid;					// 请求id
	private long				userid;					// 请求人的id
	private String				nickname;				// 请求人的昵称
	private String				avatar_low;				// 请求人low清头像
	private String				avatar_high;			// 请求人高清头像
	private String				bangbangid;				// 帮帮号
	private byte				repair;					// 是否是帮修佬
	private byte				transport;				// 是否是快运佬
	private byte				housekeep;				// 是否是看房佬
	private byte				sex;					// 性别
	private String				phone;					// 电话
	/**
	 * Held as text exactly as received. It is not parsed, so ordering by it is string ordering.
	 */
	private String				time;					// 申请时间
	/**
	 * An int status with no stated values, defaulting to 0 until set.
	 */
	private int					friend_status;			// 好友请求状态
	private String				content;				// 留言

	public byte getBlack_flag() {
		return black_flag;
	}

	public void setBlack_flag(byte black_flag) {
		this.black_flag = black_flag;
	}

	public long getReqid() {
		return reqid;
	}

	public void setReqid(long reqid) {
		this.reqid = reqid;
	}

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getFriend_status() {
		return friend_status;
	}

	public void setFriend_status(int friend_status) {
		this.friend_status = friend_status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Two requests are equal when they are the same class and have the same userid. For example,
	 * requests 7 and 8 both from user 42 are equal, so a HashSet or a contains check keeps only
	 * one of them. Subclasses never equal this class, because the check uses getClass rather than
	 * instanceof.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		GetRequestFriend that = (GetRequestFriend) o;

		if (userid != that.userid) {
			return false;
		}

		return true;
	}

	/**
	 * Folds the 64-bit userid into 32 bits by XORing its high half into its low half, consistent
	 * with equals. For userid 0x100000002 the halves are 1 and 2, giving 3. For userid 42 the high
	 * half is 0, so the hash is 42.
	 */
	@Override
	public int hashCode() {
		return (int) (userid ^ (userid >>> 32));
	}

}
