/*
 * Holds one user returned by a phone-number search as a serializable bean with serial version 1.
 * Its fields match the general search bean, with the accessors in a different order. Every
 * accessor is a direct read or write of one private field, so the bean has no invariants of its
 * own beyond its field types.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

/**
 * 用户信息
 */
public class SearchUserByPhonenum implements Serializable {
    private static final long serialVersionUID = 1L;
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
     * 用户备注
     */
    private String remark;
    /**
     * 用户是否在黑名单里面 1为是 0 为否
     */
    private int black_flag;
    /**
     * 是否为好友，1是好友，0不是好友
     */
    private int friend_flag;
    /**
     * 用户的升级识别码
     */
    private String bangbangid;
    /**
     * 是否营帮商家维修服务，为0时表示不是，大于0时定义为商家id
     */
    private byte repair;
    /**
     * 是否营帮商家运输服务，为0时表示不是，大于0时定义为商家id
     */
    private byte transport;
    /**
     * -用户是否营帮商家家政服务，为0时表示不是，大于0时定义为商家id
     */
    private byte housekeep;
    /**
     * 1为男，2为女
     */
    private byte sex;
    /**
     * -申请手机
     */
    private String phone;

    /**
     * userid defaults to 0 when unset, since it is a primitive long.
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The flag getters return the stored int as it is, so 1 and 0 carry the documented meaning and
     * nothing maps other values.
     */
    public int getBlack_flag() {
        return black_flag;
    }

    public void setBlack_flag(int black_flag) {
        this.black_flag = black_flag;
    }

    public int getFriend_flag() {
        return friend_flag;
    }

    public void setFriend_flag(int friend_flag) {
        this.friend_flag = friend_flag;
    }

    public String getBangbangid() {
        return bangbangid;
    }

    public void setBangbangid(String bangbangid) {
        this.bangbangid = bangbangid;
    }

    /**
     * repair, transport and housekeep are bytes, limited to -128 through 127, while the user-info
     * bean stores the same service ids as long. Per the field docs, 0 means the user offers no
     * such service.
     */
    public byte getRepair() {
        return repair;
    }

    public void setRepair(byte repair) {
        this.repair = repair;
    }

    public byte getTransport() {
        return transport;
    }

    public void setTransport(byte transport) {
        this.transport = transport;
    }

    public byte getHousekeep() {
        return housekeep;
    }

    public void setHousekeep(byte housekeep) {
        this.housekeep = housekeep;
    }

    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    /**
     * phone is stored exactly as set, with no format or length check.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
