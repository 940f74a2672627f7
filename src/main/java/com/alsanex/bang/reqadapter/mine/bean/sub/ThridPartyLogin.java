/*
 * Carries the session of a user logged in through a third-party account as plain properties stored
 * and returned unchanged. Its fields match UserLogin one for one, but the two classes share no
 * supertype besides Serializable, so code reading either must branch on the concrete type.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of ThridPartyLoginBean: a user logged in through QQ, WeChat or Weibo
 * (kept in Constant.userLogin; screens tell it from UserLogin with instanceof).
 */
@SuppressWarnings("serial")
public class ThridPartyLogin implements Serializable {

    /**
     * Reads 0 until setUserid runs.
     */
    private long userid;
    /**
     * Null until setSessionid runs; nothing here checks it, so an empty or missing value passes
     * through as given.
     */
    private String sessionid;
    private String nickname;
    private String bangbangid;
    private String mobile;
    private String avatar_low;
    private String avatar_high;
    /**
     * A byte that reads 0 until set, so only codes from -128 to 127 fit.
     */
    private byte userrank;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBangbangid() {
        return bangbangid;
    }

    public void setBangbangid(String bangbangid) {
        this.bangbangid = bangbangid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public byte getUserrank() {
        return userrank;
    }

    public void setUserrank(byte userrank) {
        this.userrank = userrank;
    }
}
