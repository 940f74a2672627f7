/*
 * Plain serializable holder that pairs one merchant's profile (ids, avatar, name, phone, rating,
 * bid price) with the order and service it belongs to. It has no logic: each private field has a
 * matching getter and setter, so instances can travel in a Bundle or Intent as a Serializable
 * extra.
 */
package com.alsanex.bang.activity.fragment;

import java.io.Serializable;
import java.math.BigDecimal;

public class MineServiceState implements Serializable {

	/**
	 * Fixed version id, so streams written earlier still read back after compatible field changes;
	 * changing a field's type breaks reading those older streams.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * merchantid and merchant_userid are two separate ids kept side by side; nothing here links
	 * them, so callers must set both.
	 */
	private long merchantid;
	private long  merchant_userid;
	private String merchant_img;//商家头像
	private String merchant_username;//商家姓名
	private String merchant_phone;
	/**
	 * BigDecimal keeps the rating exact instead of rounding it as floating point; it stays null
	 * until set.
	 */
	private BigDecimal merchant_rate;//商家评价比例
	/**
	 * Stored as a raw byte code; this class does not interpret its values.
	 */
	private byte payonline; // 支付方式
	private BigDecimal merchant_bidprice;
	private long orderId;
	private long orderStatus;
	private int ordertype;
	private long serviceid;
	
	
	public BigDecimal getMerchant_rate() {
		return merchant_rate;
	}
	public void setMerchant_rate(BigDecimal merchant_rate) {
		this.merchant_rate = merchant_rate;
	}
	public String getMerchant_img() {
		return merchant_img;
	}
	public void setMerchant_img(String merchant_img) {
		this.merchant_img = merchant_img;
	}
	
	public String getMerchant_username() {
		return merchant_username;
	}
	public void setMerchant_username(String merchant_username) {
		this.merchant_username = merchant_username;
	}
	public byte getPayonline() {
		return payonline;
	}
	public void setPayonline(byte payonline) {
		this.payonline = payonline;
	}
	public BigDecimal getMerchant_bidprice() {
		return merchant_bidprice;
	}
	public void setMerchant_bidprice(BigDecimal merchant_bidprice) {
		this.merchant_bidprice = merchant_bidprice;
	}
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public long getMerchantid() {
		return merchantid;
	}
	public void setMerchantid(long merchantid) {
		this.merchantid = merchantid;
	}
	public long getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(long orderStatus) {
		this.orderStatus = orderStatus;
	}
	public int getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}
	public long getServiceid() {
		return serviceid;
	}
	public void setServiceid(long serviceid) {
		this.serviceid = serviceid;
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
	
	
}
