/*
 * Holds one entry of a contact-application list as a plain serializable bean. Each field is
 * private and is reached only through its own getter and setter pair, with no validation,
 * conversion or shared state. The serial warning is suppressed instead of declaring a
 * serialVersionUID, so serialization uses a version ID the JVM computes from the class.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

/**
 * 申请联系人列表
 */
@SuppressWarnings("serial")
public class GetServiceList implements Serializable {
    /**
     * 用户id
     */
    private long userid;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 头像缩略图，申请联系人时没有则传“”
     */
    private String avatar_low;
    /**
     * 头像中等图，申请联系人时没有则传“”
     */
    private String avatar_high;
    /**
     * 用户的升级识别码
     */
    private String bangbangid;
    /**
     * 用户手机
     */
    private String phone;
    /**
     * 申请欢迎语
     */
    private String welcomemsg;


    /**
     * userid is a primitive long, so a bean whose setter was never called reports 0 rather than
     * null.
     */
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWelcomemsg() {
        return welcomemsg;
    }

    /**
     * The welcome message is stored as given; null and empty strings pass through unchanged.
     */
    public void setWelcomemsg(String welcomemsg) {
        this.welcomemsg = welcomemsg;
    }
}
