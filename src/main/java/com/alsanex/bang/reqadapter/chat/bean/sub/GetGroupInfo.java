/*
 * Holds the details of one group: id, name, announcement, member count, member list, QR code image
 * address and a public timeid string. Members are GetGroupInfoUserList entries. The stored count
 * and the list are set separately, and nothing here keeps them equal.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;
import java.util.List;

public class GetGroupInfo implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable across builds only while the
	 * field layout stays compatible.
	 */
	private static final long			serialVersionUID	= 1L;
	private long						groupid;			// 群组id
	private String						groupname;			// 群组名称
	private String						groupannouncement;	// 群公告
	private int							usercount;			// 该群目前总人数
	/**
	 * Public and without accessors, so code reads and writes it directly, and bean-style tools see
	 * it only as a public field.
	 */
	public String						timeid;
	/**
	 * The getter returns this same list reference, so changes made through it change this object.
	 * The list is null until set.
	 */
	private List<GetGroupInfoUserList>	userlist;			// 群人员list
	private String						qrcode;				// 群二维码（图片地址）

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

	/**
	 * Stored separately from userlist, so it can differ from getUserlist().size().
	 */
	public int getUsercount() {
		return usercount;
	}

	public void setUsercount(int usercount) {
		this.usercount = usercount;
	}

	public List<GetGroupInfoUserList> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<GetGroupInfoUserList> userlist) {
		this.userlist = userlist;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
}
