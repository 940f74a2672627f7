/*
 * Carries one service row of a personal service list as plain properties, each stored and returned
 * unchanged by its setter and getter. It shares most fields with the order row, but it has
 * merchanttype in place of ordertype, adds a username, and has neither payonline nor a merchant
 * list.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of GetMyServiceListBean.
 */
@SuppressWarnings("serial")
public class GetMyServiceList implements Serializable {

    private long orderid;
    /**
     * merchanttype and status are bytes, so only codes from -128 to 127 fit; both read 0 until
     * set.
     */
    private byte merchanttype;
    private long serviceid;
    private byte status;
    private String title;
    private String createtime;
    private String address;
    /**
     * Null until setUsername runs, like every String field here.
     */
    private String username;

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public byte getMerchanttype() {
        return merchanttype;
    }

    public void setMerchanttype(byte merchanttype) {
        this.merchanttype = merchanttype;
    }

    public long getServiceid() {
        return serviceid;
    }

    public void setServiceid(long serviceid) {
        this.serviceid = serviceid;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
