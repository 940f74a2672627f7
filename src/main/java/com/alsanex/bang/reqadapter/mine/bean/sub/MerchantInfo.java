/*
 * Describes one merchant as a serializable bean: a merchant id and a separate user id, username,
 * rating, times served, bid price, phone and image. The accessors pass values straight through
 * with no checks.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * merchant_id and merchant_userid are separate longs; setting one never updates the other, and
     * both read 0 when unset.
     */
    private long merchant_id;
    private String merchant_username;
    private BigDecimal merchant_rate;
    private int merchant_servetimes;
    /**
     * Bid price and rate are BigDecimal for exact amounts and read null until set; compare them
     * with compareTo, since equals treats 20.0 and 20.00 as different.
     */
    private BigDecimal merchant_bidprice;
    private long merchant_userid;
    /**
     * The phone number is a String, so leading zeros and a plus sign are kept, which a numeric
     * type would drop.
     */
    private String merchant_phone;
    private String merchant_img;

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_username() {
        return merchant_username;
    }

    public void setMerchant_username(String merchant_username) {
        this.merchant_username = merchant_username;
    }

    public BigDecimal getMerchant_rate() {
        return merchant_rate;
    }

    public void setMerchant_rate(BigDecimal merchant_rate) {
        this.merchant_rate = merchant_rate;
    }

    public int getMerchant_servetimes() {
        return merchant_servetimes;
    }

    public void setMerchant_servetimes(int merchant_servetimes) {
        this.merchant_servetimes = merchant_servetimes;
    }

    public BigDecimal getMerchant_bidprice() {
        return merchant_bidprice;
    }

    public void setMerchant_bidprice(BigDecimal merchant_bidprice) {
        this.merchant_bidprice = merchant_bidprice;
    }

    public long getMerchant_userid() {
        return merchant_userid;
    }

    public void setMerchant_userid(long merchant_userid) {
        this.merchant_userid = merchant_userid;
    }

    public String getMerchant_phone() {
        return merchant_phone;
    }

    public void setMerchant_phone(String merchant_phone) {
        this.merchant_phone = merchant_phone;
    }

    public String getMerchant_img() {
        return merchant_img;
    }

    public void setMerchant_img(String merchant_img) {
        this.merchant_img = merchant_img;
    }

}
