/*
 * Carries the profile of one user returned by a user-info request, as a serializable bean with a
 * fixed serial version of 1. The fields are independent and are set or read through matching
 * accessors with no checks. The numeric flags and merchant ids keep whatever values callers store.
 * The three service fields are long here, wide enough to hold a merchant id, while the search
 * beans declare them as byte.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;

/**
 * 获取指定用户的资料,请求消息字段：
 */
public class GetUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 用户Id
     */
    private long userid;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 头像缩略地址（没有头像则传""，此字段有变化时通讯录的对应的朋友头像列表也需相应修改对应头像地址）
     */
    private String avatar_low;
    /**
     * 头像中等图，打开详细资料时使用
     */
    private String avatar_high;
    /**
     * 用户备注
     */
    private String remark;
    /**
     * 是否在黑名单里面 1为是 0 为否
     */
    private int black_flag;
    /**
     * 是否为好友，1是好友，0不是好友
     */
    private int friend_flag;
    /**
     * 营帮的升级识别码，不带MB，如：13214
     */
    private String bangbangid;
    /**
     * 是否营帮商家维修服务，为0时表示不是，大于0时定义为商家id
     */
    private long repair;
    /**
     * 是否营帮商家运输服务，为0时表示不是，大于0时定义为商家id
     */
    private long transport;
    /**
     * 是否营帮商家家政服务，为0时表示不是，大于0时定义为商家id
     */
    private long housekeep;
    /**
     * 1为男，2为女
     */
    private byte sex;
    /**
     * 用户的手机号码
     */
    private String phone;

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
     * Per the field docs, 0 means no repair service and any positive value is the merchant id. The
     * getter does not tell the two apart, so a caller needs to test repair > 0 itself.
     */
    public long getRepair() {
        return repair;
    }

    public void setRepair(long repair) {
        this.repair = repair;
    }

    public long getTransport() {
        return transport;
    }

    public void setTransport(long transport) {
        this.transport = transport;
    }

    public long getHousekeep() {
        return housekeep;
    }

    public void setHousekeep(long housekeep) {
        this.housekeep = housekeep;
    }

    /**
     * Byte overload of the setter: the argument widens to long, so setHousekeep((byte) 5) stores 5
     * exactly as the long version would. A plain int argument such as 5 picks the long overload
     * instead.
     */
    public void setHousekeep(byte housekeep) {
        this.housekeep = housekeep;
    }

    /**
     * sex is a byte whose documented values are 1 and 2; it reads 0 when it is never set.
     */
    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
