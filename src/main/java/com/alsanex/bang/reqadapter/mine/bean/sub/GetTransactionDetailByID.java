/*
 * Carries the detail of one money transaction as plain properties stored and returned unchanged,
 * with money and balance as BigDecimal and the time, names and image as text.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One item of the datalist of GetTransactionDetailByIDBean.
 */
@SuppressWarnings("serial")
public class GetTransactionDetailByID implements Serializable {

    private String transaction_number;
    private String type;
    /**
     * inout and refund are bytes that read 0 until set, so only codes from -128 to 127 fit.
     */
    private byte inout;
    private byte refund;
    /**
     * Exact decimal; to test two amounts for the same value use compareTo, because equals treats
     * 5.0 and 5.00 as different.
     */
    private BigDecimal money;
    private BigDecimal balance;
    /**
     * Kept as the raw text given to setTime; nothing here parses or checks its format.
     */
    private String time;
    private String payer_name;
    private String payer_img;

    public String getTransaction_number() {
        return transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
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

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayer_name() {
        return payer_name;
    }

    public void setPayer_name(String payer_name) {
        this.payer_name = payer_name;
    }

    public String getPayer_img() {
        return payer_img;
    }

    public void setPayer_img(String payer_img) {
        this.payer_img = payer_img;
    }
}
