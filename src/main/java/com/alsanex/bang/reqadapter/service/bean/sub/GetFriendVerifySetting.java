/*
 * Wraps a single byte setting in a serializable bean with one getter and one setter.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;

public class GetFriendVerifySetting implements Serializable{
	private byte setting;

	public byte getSetting() {
		return setting;
	}

	public void setSetting(byte setting) {
		this.setting = setting;
	}
}
