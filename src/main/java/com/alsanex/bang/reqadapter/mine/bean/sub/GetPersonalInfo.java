/*
 * Carries a user's profile and balance as plain properties that the setters store and the getters
 * return unchanged, with no parsing or checking of the text fields.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One item of the datalist of GetPersonalInfoBean.
 */
@SuppressWarnings("serial")
public class GetPersonalInfo implements Serializable {

    private String nickname;
    private String bangbangid;
    private String avatar_low;
    private String sex;
    private String job;
    /**
     * An int that reads 0 until setCredit runs, so an unset credit cannot be told apart from a
     * real 0.
     */
    private int credit;
    private String qrcode;
    /**
     * Kept as BigDecimal so the amount holds exact decimal digits. Compare amounts with compareTo,
     * because equals also weighs scale: 1.0 and 1.00 are not equal, but compareTo gives 0. Null
     * until set.
     */
    private BigDecimal balance;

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

    public String getAvatar_low() {
        return avatar_low;
    }

    public void setAvatar_low(String avatar_low) {
        this.avatar_low = avatar_low;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
