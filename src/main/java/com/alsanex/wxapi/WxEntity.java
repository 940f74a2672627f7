/*
 * Holds a WeChat user profile read from a JSON object. The JSON constructor fills the fields only
 * when openid is present and non-blank; otherwise every field stays null. getHeadimgurl(int)
 * rewrites the last path segment of the stored avatar URL to a size code.
 */
package com.alsanex.wxapi;

import com.alsanex.bang.user.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WxEntity {
	private String openid;
	private String unionid;
	private String country;
	private String province;
	private String city;
	private String language;
	/**
	 * privilege is never assigned in this class, so getPrivilege returns null.
	 */
	private String[] privilege;
	private String nickname;
	private String sex;
	private String headimgurl;

	public WxEntity() {
		super();
	}

	public WxEntity(JSONObject json) throws JSONException {
		super();
		// Once openid passes this check, getString throws JSONException if any of the other eight
		// keys is missing, so the constructor fails instead of returning a partly filled object.
		if (json != null && json.has("openid") && json.getString("openid") != null && !"".equals(json.getString("openid").trim())) {
			this.openid = json.getString("openid");
			this.unionid = json.getString("unionid");
			this.country = json.getString("country");
			this.province = json.getString("province");
			this.city = json.getString("city");
			this.language = json.getString("language");
			this.nickname = json.getString("nickname");
			this.headimgurl = json.getString("headimgurl");
			this.sex = json.getString("sex");
		}else{
			// The object built here is discarded, and this instance keeps all its fields null.
			new WxEntity();
		}
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	/**
	 * @param type
	 *            1--46 2--64 3--96 4——132
	 */
	public String getHeadimgurl(int type) {
		// Any type outside 1 to 4 keeps "0".
		String faceSize = "0";

		switch (type) {
			case 1:
				faceSize = "46";
				break;
			case 2:
				faceSize = "64";
				break;
			case 3:
				faceSize = "96";
				break;
			case 4:
				faceSize = "132";
				break;
		}

		// This needs a non-empty URL with a slash after position 0. Everything after the last
		// slash is replaced, so "a/b/0" with type 2 becomes "a/b/64". Otherwise the stored value,
		// possibly null, is returned unchanged.
		if (StringUtils.isNotEmptyString(this.headimgurl) && this.headimgurl.indexOf("/") > 0) {
			return this.headimgurl.substring(0, this.headimgurl.lastIndexOf("/") + 1) + faceSize;
		}

		return headimgurl;
	}

	public String getLanguage() {
		return language;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public String[] getPrivilege() {
		return privilege;
	}

}
