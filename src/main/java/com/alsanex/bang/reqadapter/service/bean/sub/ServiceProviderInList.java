/*
 * Holds one service provider's list summary as a plain mutable bean, with one getter and setter
 * per field, no checks, and Object identity for equality.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.math.BigDecimal;

public class ServiceProviderInList {

    private long merchant_id; // 服务提供者id

    private String merchant_name; // 服务提供者名称

    /**
     * Its accessors are getMerchant_tile and setMerchant_tile, so the bean property is
     * merchant_tile, not merchant_title as in the repair list bean.
     */
    private String merchant_tile; // 服务提供者标题

    private BigDecimal merchant_rate; // 服务提供者评价

    /**
     * BigDecimal fields stay null until set, while the long id and the int count start at 0.
     */
    private BigDecimal merchant_price; // 服务提供者价格

    private int merchant_servetimes; // 服务次数

    /**
     * Stored as text, so no numeric check or unit conversion happens here.
     */
    private String distance; // 服务人员距离

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_tile() {
        return merchant_tile;
    }

    public void setMerchant_tile(String merchant_tile) {
        this.merchant_tile = merchant_tile;
    }

    public BigDecimal getMerchant_rate() {
        return merchant_rate;
    }

    public void setMerchant_rate(BigDecimal merchant_rate) {
        this.merchant_rate = merchant_rate;
    }

    public BigDecimal getMerchant_price() {
        return merchant_price;
    }

    public void setMerchant_price(BigDecimal merchant_price) {
        this.merchant_price = merchant_price;
    }

    public int getMerchant_servetimes() {
        return merchant_servetimes;
    }

    public void setMerchant_servetimes(int merchant_servetimes) {
        this.merchant_servetimes = merchant_servetimes;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
