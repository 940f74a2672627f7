/*
 * A serializable holder for a single group id, defaulting to 0 until set.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

public class GetAllMyGroupList implements Serializable {
	private long groupid;

	public long getGroupid() {
		return groupid;
	}

	public void setGroupid(long groupid) {
		this.groupid = groupid;
	}
}
