/*
 * Serializable data holder for one service provider shown on a map: its id, type, name, rating,
 * images, rank, distance text, a video flag, two longitude and latitude pairs, a starting price
 * and a service count. It has no logic of its own. Each private field has a plain getter and
 * setter named after it, with no checks. Object fields stay null and primitive fields stay zero
 * until set.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 服务商地图bean
 */
public class ServiceProviderInMap implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3282974935978594968L;
	private long merchant_id;// 商户id
	private String merchant_type;// 商户类型
	private String merchant_name;// 商户名字
	/**
	 * BigDecimal keeps the rating exact instead of a binary approximation, and it is null rather
	 * than zero when never set.
	 */
	private BigDecimal merchant_rate;// 商户评分
	private String server_img;// 服务商图片
	private String server_rank;// 服务商头衔
	/**
	 * Distance is stored as text, so any unit or formatting is whatever the caller put in.
	 */
	private String distance;// 距离
	/**
	 * A byte rather than a boolean, defaulting to 0; the class itself attaches no meaning to any
	 * value.
	 */
	private byte vedio;// 是否有视频
	/**
	 * Two separate longitude and latitude pairs are kept side by side; nothing here converts
	 * between them, and each defaults to 0.0 when unset.
	 */
	private double merchant_baidulon;
	private double merchant_baidulat;
	private double merchant_googlelon;
	private double merchant_googlelat;
	private String merchant_img;
	private String merchant_title;
	/**
	 * Kept as BigDecimal so amounts are not rounded; unlike the primitive fields it is null when
	 * never set.
	 */
	private BigDecimal merchant_price; // 商户起价
	
	/**
	 * Primitive int, so it reads as 0 for a provider that was never given a count.
	 */
	private int merchant_servetimes; //服务次数

	public long getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(long merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getMerchant_type() {
		return merchant_type;
	}

	public void setMerchant_type(String merchant_type) {
		this.merchant_type = merchant_type;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public BigDecimal getMerchant_rate() {
		return merchant_rate;
	}

	public void setMerchant_rate(BigDecimal merchant_rate) {
		this.merchant_rate = merchant_rate;
	}

	public String getServer_img() {
		return server_img;
	}

	public void setServer_img(String server_img) {
		this.server_img = server_img;
	}

	public String getServer_rank() {
		return server_rank;
	}

	public void setServer_rank(String server_rank) {
		this.server_rank = server_rank;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public byte getVedio() {
		return vedio;
	}

	public void setVedio(byte vedio) {
		this.vedio = vedio;
	}

	public double getMerchant_baidulon() {
		return merchant_baidulon;
	}

	public void setMerchant_baidulon(double merchant_baidulon) {
		this.merchant_baidulon = merchant_baidulon;
	}

	public double getMerchant_baidulat() {
		return merchant_baidulat;
	}

	public void setMerchant_baidulat(double merchant_baidulat) {
		this.merchant_baidulat = merchant_baidulat;
	}

	public double getMerchant_googlelon() {
		return merchant_googlelon;
	}

	public void setMerchant_googlelon(double merchant_googlelon) {
		this.merchant_googlelon = merchant_googlelon;
	}

	public double getMerchant_googlelat() {
		return merchant_googlelat;
	}

	public void setMerchant_googlelat(double merchant_googlelat) {
		this.merchant_googlelat = merchant_googlelat;
	}

	public String getMerchant_img() {
		return merchant_img;
	}

	public void setMerchant_img(String merchant_img) {
		this.merchant_img = merchant_img;
	}

	public String getMerchant_title() {
		return merchant_title;
	}

	public void setMerchant_title(String merchant_title) {
		this.merchant_title = merchant_title;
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

}
