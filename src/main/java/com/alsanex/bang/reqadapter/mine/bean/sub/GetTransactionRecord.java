/*
 * Carries one row of a transaction list as plain properties stored and returned unchanged. The row
 * is keyed by a long transactionid and, unlike the detail form, keeps money as text.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of GetTransactionRecordBean.
 */
@SuppressWarnings("serial")
public class GetTransactionRecord implements Serializable {

    private long transactionid;
    private String type;
    /**
     * inout and refund are bytes, so only codes from -128 to 127 fit; both read 0 until set.
     */
    private byte inout;
    private byte refund;
    /**
     * A String, so any arithmetic needs parsing first, for example new BigDecimal("12.50"), which
     * throws NumberFormatException on non-numeric text.
     */
    private String money;
    private String servicename;
    private String time;
    private String payer_img;

    public long getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(long transactionid) {
        this.transactionid = transactionid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public byte getInout() {
        return inout;
    }

    public void setInout(byte inout) {
        this.inout = inout;
    }

    public byte getRefund() {
        return refund;
    }

    public void setRefund(byte refund) {
        this.refund = refund;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayer_img() {
        return payer_img;
    }

    public void setPayer_img(String payer_img) {
        this.payer_img = payer_img;
    }
}
