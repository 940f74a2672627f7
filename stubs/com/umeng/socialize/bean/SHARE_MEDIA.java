// Stand-in for the Umeng social SDK (com.umeng.socialize), not the real library: the platforms to share to or sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo"), WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm");

	/** The package of the platform's app on the device. */
	public final String appPackage;

	SHARE_MEDIA(String appPackage) {
		this.appPackage = appPackage;
	}
}
