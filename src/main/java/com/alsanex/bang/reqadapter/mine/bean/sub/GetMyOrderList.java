/*
 * Carries one order row of a personal order list as plain properties: each setter stores its value
 * and each getter returns it unchanged, and the row nests its merchants as a list of MerchantInfo.
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields makes earlier serialized rows fail to read.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the datalist of GetMyOrderListBean.
 */
@SuppressWarnings("serial")
public class GetMyOrderList implements Serializable {

    private long orderid;
    /**
     * Held in a byte, like status and payonline, so only codes from -128 to 127 fit; all three
     * read 0 until set.
     */
    private byte ordertype;
    private long serviceid;
    private byte status;
    private byte payonline;
    private String title;
    private String createtime;
    private String address;
    /**
     * Null until setMerchant_datalist runs; the getter returns this same list, not a copy, so a
     * caller's edits change this row.
     */
    private List<MerchantInfo> merchant_datalist;

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public byte getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(byte ordertype) {
        this.ordertype = ordertype;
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

    public byte getPayonline() {
        return payonline;
    }

    public void setPayonline(byte payonline) {
        this.payonline = payonline;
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

    public List<MerchantInfo> getMerchant_datalist() {
        return merchant_datalist;
    }

    public void setMerchant_datalist(List<MerchantInfo> merchant_datalist) {
        this.merchant_datalist = merchant_datalist;
    }
}
