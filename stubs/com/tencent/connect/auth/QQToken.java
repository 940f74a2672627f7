// Stand-in for the Tencent QQ SDK (com.tencent.connect), not the real library: the QQ sign-in of this app; there is none here.
package com.tencent.connect.auth;

public class QQToken {
	private String openId;
	private String accessToken;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null;
	}
}
