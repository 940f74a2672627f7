/*
 * Carries the content of one share action (target code, title, text, image URL, link and music)
 * and converts it to and from a flat JSONObject that uses the field names as keys. The SHARE_TO_
 * constants name the target codes that shareTo can hold, and fromJson and toJson round-trip the
 * same six keys.
 */
package com.alsanex.mang.data;

import org.json.JSONException;
import org.json.JSONObject;

public class SHARE {

	public static final int TYPE_MEDIA = 0; // 媒体

	public static final int TYPE_ABOUT = 1;

	/**
	 * 微信
	 */
	public static final int SHARE_TO_WEIXIN = 0;
	public static final int SHARE_TO_WEIXIN_GROUP = 1;
	/**
	 * 微博
	 */
	public static final int SHARE_TO_XINLANG = 2;
	/**
	 * QQ
	 */
	public static final int SHARE_TO_QQ = 3;

	public static final int SHARE_TO_QQ_GROUP = 4;
	/**
	 * 人人
	 */
	public static final int SHARE_TO_RENREN = 5;
	/**
	 * 腾讯微博
	 */
	public static final int SHARE_TO_TENGXUN = 6;

	/**
	 * Target code, one of the SHARE_TO_ values; it becomes 0 after fromJson when the key is
	 * absent.
	 */
	public int shareTo;
	public String shareTitle;
	public String shareContent;
	public String shareImgUrl;
	public String shareLink;
	public String shareMusic;

	/**
	 * A null argument leaves every field unchanged. Missing keys do not throw: shareTo gets 0 and
	 * each text field gets an empty string.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			this.shareTo = json.optInt("shareTo");
			this.shareTitle = json.optString("shareTitle");
			this.shareContent = json.optString("shareContent");
			this.shareImgUrl = json.optString("shareImgUrl");
			this.shareLink = json.optString("shareLink");
			this.shareMusic = json.optString("shareMusic");
		}
	}

	/**
	 * Fields that are still null are left out, because JSONObject.put with a null value removes
	 * the key instead of storing it.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("shareTo", this.shareTo);
		localItemObject.put("shareTitle", this.shareTitle);
		localItemObject.put("shareContent", this.shareContent);
		localItemObject.put("shareImgUrl", this.shareImgUrl);
		localItemObject.put("shareLink", this.shareLink);
		localItemObject.put("shareMusic", this.shareMusic);
		return localItemObject;
	}
}
