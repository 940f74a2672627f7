/*
 * Holds one group from a group-list response: id, name, announcement, member count, member list
 * and QR code image address. Members are GetGroupListUserList entries. It has the same shape as
 * the group-details class but no timeid field.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;
import java.util.List;

public class GetGroupList implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable across builds only while the
	 * field layout stays compatible.
	 */
	private static final long			serialVersionUID	= 1L;
	private long						groupid;			// 群组id
	private String						groupname;			// 群组名称
	private String						groupannouncement;	// 群公告
	/**
	 * Set separately from userlist, so it may not match the list's size.
	 */
	private int							usercount;			// 该群目前总人数
	private List<GetGroupListUserList>	userlist;			// 群人员list
	private String						qrcode;				// 群二维码图片地址

	public long getGroupid() {
		return groupid;
	}

	public void setGroupid(long groupid) {
		this.groupid = groupid;
	}

	public String getGroupannouncement() {
		return groupannouncement;
	}

	public void setGroupannouncement(String groupannouncement) {
		this.groupannouncement = groupannouncement;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public int getUsercount() {
		return usercount;
	}

	public void setUsercount(int usercount) {
		this.usercount = usercount;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up here. It is
	 * null until set.
	 */
	public List<GetGroupListUserList> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<GetGroupListUserList> userlist) {
		this.userlist = userlist;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
}
