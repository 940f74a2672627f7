/*
 * Describes a merchant as a serializable bean: identity and type, rating and price, contact
 * details and address, coordinates in two map systems, video, image and audio media, and three
 * specialty flags. Values go in through setters and come out through getters with no checks or
 * conversions, except that the server rank getter widens its byte to int. Primitive fields read 0
 * or 0.0 when unset, and the String and BigDecimal fields read null.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetMyOrderServeMerchantInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String merchant_title;
	/**
	 * Held as a String here, so a numeric type code must be parsed before any numeric comparison,
	 * for example "2" to 2.
	 */
	private String merchant_type;
	private String merchant_name;
	/**
	 * Rate and price are BigDecimal so ratings and money stay exact; compare them with compareTo,
	 * since equals treats 4.5 and 4.50 as different.
	 */
	private BigDecimal merchant_rate;
	private String server_img;
	/**
	 * Stored as a byte but read back as int through its getter, so the sign is kept: a stored -1
	 * reads -1, not 255.
	 */
	private byte server_rank;
	private BigDecimal merchant_price;
	private byte favorite;
	/**
	 * Primitive long, so a missing user id reads 0 rather than null.
	 */
	private long userid;
	/**
	 * Primitive int, so a merchant with no recorded services and a value that was never set both
	 * read 0.
	 */
	private int merchant_servetimes;
	// 商家服务次数
	private String merchant_regdate;
	// 商家入驻时间
	private String merchant_detail;
	// 商家详情
	private String merchant_tel;
	// 商家电话
	private String merchant_addr;
	// 商家地址
	private double merchant_baidulon;
	// 商家百度定位经度
	private double merchant_baidulat;
	// 商家百度定位纬度
	private double merchant_googlelon;
	// 商户google定位经度
	private double merchant_googlelat;
	// 商户google定位纬度
	private String videourl;
	/**
	 * The video details, including size and time, are Strings, so any numeric use needs parsing; a
	 * value such as "12.5" needs Double.parseDouble, not Integer.parseInt.
	 */
	private String videoinfo;
	private String videosize;
	private String videotime;
	/**
	 * visiting and payonline are byte flags that read 0 when not set.
	 */
	private byte visiting;
	private byte payonline;
	private String imgurl;
	private String merchant_audio;//商家语音路径
	private int audio_time;//商家语音时长
	private byte specialist_repair;//维修--0表示不是擅长，1表示擅长
	private byte specialist_transport;//搬运--0表示不是擅长，1表示擅长
	private byte specialist_housekeep;//家政保洁--0表示不是擅长，1表示擅长
	
	/**
	 * Returns the byte as stored; the three specialty accessors do no range check, so any byte set
	 * earlier, not just 0 or 1, comes back unchanged.
	 */
	public byte getSpecialist_repair() {
		return specialist_repair;
	}

	public void setSpecialist_repair(byte specialist_repair) {
		this.specialist_repair = specialist_repair;
	}

	public byte getSpecialist_transport() {
		return specialist_transport;
	}

	public void setSpecialist_transport(byte specialist_transport) {
		this.specialist_transport = specialist_transport;
	}

	public byte getSpecialist_housekeep() {
		return specialist_housekeep;
	}

	public void setSpecialist_housekeep(byte specialist_housekeep) {
		this.specialist_housekeep = specialist_housekeep;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getMerchant_title() {
		return merchant_title;
	}

	public void setMerchant_title(String merchant_title) {
		this.merchant_title = merchant_title;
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

	/**
	 * Widens the stored byte to int, but setServer_rank still takes a byte, so a value such as 200
	 * must be cast on the way in and wraps to -56.
	 */
	public int getServer_rank() {
		return server_rank;
	}

	public void setServer_rank(byte server_rank) {
		this.server_rank = server_rank;
	}

	public BigDecimal getMerchant_price() {
		return merchant_price;
	}

	public void setMerchant_price(BigDecimal merchant_price) {
		this.merchant_price = merchant_price;
	}

	public byte getFavorite() {
		return favorite;
	}

	public void setFavorite(byte favorite) {
		this.favorite = favorite;
	}

	public int getMerchant_servetimes() {
		return merchant_servetimes;
	}

	public void setMerchant_servetimes(int merchant_servetimes) {
		this.merchant_servetimes = merchant_servetimes;
	}

	public String getMerchant_regdate() {
		return merchant_regdate;
	}

	public void setMerchant_regdate(String merchant_regdate) {
		this.merchant_regdate = merchant_regdate;
	}

	public String getMerchant_detail() {
		return merchant_detail;
	}

	public void setMerchant_detail(String merchant_detail) {
		this.merchant_detail = merchant_detail;
	}

	public String getMerchant_tel() {
		return merchant_tel;
	}

	public void setMerchant_tel(String merchant_tel) {
		this.merchant_tel = merchant_tel;
	}

	public String getMerchant_addr() {
		return merchant_addr;
	}

	public void setMerchant_addr(String merchant_addr) {
		this.merchant_addr = merchant_addr;
	}

	/**
	 * Both coordinate pairs are primitive double, so an unset location reads 0.0, 0.0, which is
	 * itself a valid point; callers cannot tell it apart from missing data without another check.
	 */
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

	public byte getVisiting() {
		return visiting;
	}

	public void setVisiting(byte visiting) {
		this.visiting = visiting;
	}

	public byte getPayonline() {
		return payonline;
	}

	public void setPayonline(byte payonline) {
		this.payonline = payonline;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getMerchant_audio() {
		return merchant_audio;
	}

	public void setMerchant_audio(String merchant_audio) {
		this.merchant_audio = merchant_audio;
	}

	/**
	 * The audio length is an int while the video time is a String, so the two durations need
	 * different handling.
	 */
	public int getAudio_time() {
		return audio_time;
	}

	public void setAudio_time(int audio_time) {
		this.audio_time = audio_time;
	}

}
