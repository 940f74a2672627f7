/*
 * Holds one row of a housekeeper list. It has the same seven fields as the transporter list bean,
 * and its accessors only store and return values. It does not implement Serializable, so writing
 * it with ObjectOutputStream, alone or inside a serialized object, fails with
 * NotSerializableException.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.math.BigDecimal;

/**
 * 管家信息
 */
public class HousekeepProviderInList {
	
	private long merchant_id;
	
	private String merchant_name;

	private String merchant_title;
	
	/**
	 * BigDecimal keeps rate and price exact in decimal, so 0.1 stays 0.1.
	 */
	private BigDecimal merchant_rate;
	
	private BigDecimal merchant_price;
	
	private int merchant_servetimes;
	
	/**
	 * Distance is text and reads null when unset, while merchant_id and merchant_servetimes read
	 * 0.
	 */
	private String distance;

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

	public String getMerchant_title() {
		return merchant_title;
	}

	public void setMerchant_title(String merchant_title) {
		this.merchant_title = merchant_title;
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
