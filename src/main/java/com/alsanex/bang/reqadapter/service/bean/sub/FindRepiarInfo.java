/*
 * Carries one merchant listing's data as a mutable, serializable bean. Each instance field is
 * private and has one public getter and one public setter, and no field is computed from another.
 * Callers set values in any order and read them back unchanged. Unset numeric fields read as zero,
 * and unset String or BigDecimal fields read as null. Its fields match those of FindHouseKeepInfo
 * and FindTransport, but there is no shared supertype, so each class must be edited separately.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class FindRepiarInfo implements Serializable{
	/**
	 * Kept at 1L so that adding or removing fields leaves older serialized streams readable. A
	 * type change on an existing field still breaks them.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so absence shows as 0.
	 */
	private long id;
	private String merchant_title;
	private String merchant_detail;
	/**
	 * Byte flags accept only -128 to 127. An int argument needs a cast, such as
	 * setPayonline((byte) 0).
	 */
	private byte visiting;
	/**
	 * merchant_price and merchant_rate are BigDecimal to keep exact decimal scale. They are null
	 * until set.
	 */
	private BigDecimal merchant_price;
	private String server_img;
	private byte payonline;
	private String merchant_name;
	private String merchant_tel;
	private String merchant_type;
	private String merchant_addr;
	/**
	 * The class never increments this counter. Only setMerchant_servetimes changes it.
	 */
	private int merchant_servetimes;
	/**
	 * Two coordinate pairs with no conversion between them. Writing one pair leaves the other at
	 * its old value, or at 0.0 if never set.
	 */
	private double merchant_baidulat;
	private double merchant_baidulon;
	private double merchant_googlelat;
	private double merchant_googlelon;
	private BigDecimal merchant_rate;
	private String videourl;
	private String videoinfo;
	private String videosize;
	private String videotime;
	private String imgurl;
	private String city;
	private String housenumber;
	private String merchant_audio;
	private int audio_time;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getMerchant_title() {
		return merchant_title;
	}
	public void setMerchant_title(String merchant_title) {
		this.merchant_title = merchant_title;
	}
	public String getMerchant_detail() {
		return merchant_detail;
	}
	public void setMerchant_detail(String merchant_detail) {
		this.merchant_detail = merchant_detail;
	}
	public byte getVisiting() {
		return visiting;
	}
	public void setVisiting(byte visiting) {
		this.visiting = visiting;
	}
	/**
	 * Returns the stored reference. Since BigDecimal is immutable, sharing it cannot alter this
	 * bean's price.
	 */
	public BigDecimal getMerchant_price() {
		return merchant_price;
	}
	/**
	 * Accepts null, which later reads back as null from the getter.
	 */
	public void setMerchant_price(BigDecimal merchant_price) {
		this.merchant_price = merchant_price;
	}
	public String getServer_img() {
		return server_img;
	}
	public void setServer_img(String server_img) {
		this.server_img = server_img;
	}
	public byte getPayonline() {
		return payonline;
	}
	public void setPayonline(byte payonline) {
		this.payonline = payonline;
	}
	public String getMerchant_name() {
		return merchant_name;
	}
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}
	public String getMerchant_tel() {
		return merchant_tel;
	}
	public void setMerchant_tel(String merchant_tel) {
		this.merchant_tel = merchant_tel;
	}

	public String getMerchant_type() {
		return merchant_type;
	}
	public void setMerchant_type(String merchant_type) {
		this.merchant_type = merchant_type;
	}

	public String getMerchant_addr() {
		return merchant_addr;
	}
	public void setMerchant_addr(String merchant_addr) {
		this.merchant_addr = merchant_addr;
	}
	public int getMerchant_servetimes() {
		return merchant_servetimes;
	}
	public void setMerchant_servetimes(int merchant_servetimes) {
		this.merchant_servetimes = merchant_servetimes;
	}
	public double getMerchant_baidulat() {
		return merchant_baidulat;
	}
	public void setMerchant_baidulat(double merchant_baidulat) {
		this.merchant_baidulat = merchant_baidulat;
	}
	public double getMerchant_baidulon() {
		return merchant_baidulon;
	}
	public void setMerchant_baidulon(double merchant_baidulon) {
		this.merchant_baidulon = merchant_baidulon;
	}
	public double getMerchant_googlelat() {
		return merchant_googlelat;
	}
	public void setMerchant_googlelat(double merchant_googlelat) {
		this.merchant_googlelat = merchant_googlelat;
	}
	/**
	 * Coordinate accessors pass doubles through without range checks.
	 */
	public double getMerchant_googlelon() {
		return merchant_googlelon;
	}
	public void setMerchant_googlelon(double merchant_googlelon) {
		this.merchant_googlelon = merchant_googlelon;
	}
	public BigDecimal getMerchant_rate() {
		return merchant_rate;
	}
	public void setMerchant_rate(BigDecimal merchant_rate) {
		this.merchant_rate = merchant_rate;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	public String getVideoinfo() {
		return videoinfo;
	}
	public void setVideoinfo(String videoinfo) {
		this.videoinfo = videoinfo;
	}
	public String getVideosize() {
		return videosize;
	}
	public void setVideosize(String videosize) {
		this.videosize = videosize;
	}
	public String getVideotime() {
		return videotime;
	}
	public void setVideotime(String videotime) {
		this.videotime = videotime;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * The bean property derived from this getter is named housenumber.
	 */
	public String getHousenumber() {
		return housenumber;
	}
	public void setHousenumber(String housenumber) {
		this.housenumber = housenumber;
	}
	public String getMerchant_audio() {
		return merchant_audio;
	}
	public void setMerchant_audio(String merchant_audio) {
		this.merchant_audio = merchant_audio;
	}
	public int getAudio_time() {
		return audio_time;
	}
	/**
	 * Accepts any int, including negative values, unchanged.
	 */
	public void setAudio_time(int audio_time) {
		this.audio_time = audio_time;
	}
	
}
