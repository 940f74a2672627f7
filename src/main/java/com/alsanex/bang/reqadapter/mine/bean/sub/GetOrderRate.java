/*
 * Carries a rating record for a merchant as a serializable bean: an image, a name, an int rate, a
 * BigDecimal merchant rate and a status byte, each passed through its accessors unchanged.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetOrderRate implements Serializable {
	private static final long serialVersionUID = 1L;
	private String merchant_img;
	private String merchant_name;
	/**
	 * rate is an int while merchant_rate is a BigDecimal; they are stored separately and never
	 * converted into each other here.
	 */
	private int rate;
	private BigDecimal merchant_rate;
	private byte status;
	
	public String getMerchant_img() {
		return merchant_img;
	}
	public void setMerchant_img(String merchant_img) {
		this.merchant_img = merchant_img;
	}
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	public String getMerchant_name() {
		return merchant_name;
	}
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public BigDecimal getMerchant_rate() {
		return merchant_rate;
	}
	public void setMerchant_rate(BigDecimal merchant_rate) {
		this.merchant_rate = merchant_rate;
	}
}
