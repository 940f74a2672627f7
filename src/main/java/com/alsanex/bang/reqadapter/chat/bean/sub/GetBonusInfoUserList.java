/*
 * Holds a user's id, name and image with a BigDecimal amount and a time string, all through plain
 * accessors. Like GetBonusInfo it relies on a JVM-computed serial version, so any field change
 * breaks loading of older serialized copies.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One entry of GetBonusInfo.userlist.
 */
@SuppressWarnings("serial")
public class GetBonusInfoUserList implements Serializable {

    private long userid;
    private String username;
    private String userimg;
    private BigDecimal bonusmoney;
    /**
     * Kept as a raw string with no parsing or format check.
     */
    private String gettime;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public BigDecimal getBonusmoney() {
        return bonusmoney;
    }

    public void setBonusmoney(BigDecimal bonusmoney) {
        this.bonusmoney = bonusmoney;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }
}
