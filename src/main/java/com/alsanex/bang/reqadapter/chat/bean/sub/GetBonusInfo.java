/*
 * Describes one bonus as a flat set of fields: its id, type and name, three money amounts, two
 * counts, a user's id, name and image, start and end times, and a list of per-user entries. It
 * implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape, and adding, removing or retyping a field makes previously serialized instances fail
 * to load.
 */
package com.alsanex.bang.reqadapter.chat.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One item of the datalist of GetBonusInfoBean.
 */
@SuppressWarnings("serial")
public class GetBonusInfo implements Serializable {

    private long bonusid;
    private int bonustype;
    private String bonusname;
    /**
     * The three amounts use BigDecimal so decimal values keep exact digits; each is null until
     * set, unlike the int and long fields, which read 0.
     */
    private BigDecimal bonusmoney;
    private BigDecimal bonus_balance;
    private BigDecimal grab_money;
    private int bonuscnt;
    private int usercount;
    private long userid;
    private String username;
    private String userimg;
    /**
     * Both times are kept as raw strings; nothing here parses them or checks their format or
     * order.
     */
    private String start_time;
    private String end_time;
    /**
     * Elements are GetBonusInfoUserList, also Serializable, but serializing this object still
     * needs the list implementation given to setUserlist to be serializable too.
     */
    private List<GetBonusInfoUserList> userlist;

    public long getBonusid() {
        return bonusid;
    }

    public void setBonusid(long bonusid) {
        this.bonusid = bonusid;
    }

    public int getBonustype() {
        return bonustype;
    }

    public void setBonustype(int bonustype) {
        this.bonustype = bonustype;
    }

    public String getBonusname() {
        return bonusname;
    }

    public void setBonusname(String bonusname) {
        this.bonusname = bonusname;
    }

    public BigDecimal getBonusmoney() {
        return bonusmoney;
    }

    public void setBonusmoney(BigDecimal bonusmoney) {
        this.bonusmoney = bonusmoney;
    }

    public BigDecimal getBonus_balance() {
        return bonus_balance;
    }

    public void setBonus_balance(BigDecimal bonus_balance) {
        this.bonus_balance = bonus_balance;
    }

    public BigDecimal getGrab_money() {
        return grab_money;
    }

    public void setGrab_money(BigDecimal grab_money) {
        this.grab_money = grab_money;
    }

    public int getBonuscnt() {
        return bonuscnt;
    }

    public void setBonuscnt(int bonuscnt) {
        this.bonuscnt = bonuscnt;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<GetBonusInfoUserList> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<GetBonusInfoUserList> userlist) {
        this.userlist = userlist;
    }
}
