/*
 * Holds one row of a transporter list as a plain mutable bean. Each setter stores its argument and
 * each getter returns it unchanged, with no checks or derived values. A field that is never set
 * keeps the Java default, so merchant_id and merchant_servetimes read 0 and the other fields read
 * null.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 司机列表
 */
public class GetTransporterInList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long merchant_id;
	
	private String merchant_name;

	private String merchant_title;
	
	/**
	 * BigDecimal keeps rate and price exact in decimal, so a value set as 0.1 reads back as 0.1
	 * rather than the nearest binary double.
	 */
	private BigDecimal merchant_rate;
	
	private BigDecimal merchant_price;
	
	private int merchant_servetimes;
	
	/**
	 * Distance is text, so its unit and format are whatever the producer wrote; nothing here
	 * parses or checks it.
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
