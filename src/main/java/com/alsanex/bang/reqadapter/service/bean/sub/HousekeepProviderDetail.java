/*
 * Holds the full profile shown when a housekeeper is opened from a list. It covers service flags,
 * display text, price and rating, contact details, a position in two coordinate systems, video
 * details, a home-visit flag, an online-payment flag, and audio. The setters store their arguments
 * and the getters return them, with no validation or derived values, so callers may fill and read
 * fields in any order. Unset primitives read 0 or 0.0 and unset references read null. The class is
 * Serializable under a fixed version id, so compatible field changes keep older serialized forms
 * readable.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 点击管家列表后，看到的管家详细信息
 */
public class HousekeepProviderDetail implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * userid is a primitive long and reads 0 when never set. This bean has no merchant_id field,
	 * so userid is its only identifier.
	 */
	private long userid;
	/**
	 * 0表示没有空房维修服务，1表示有
	 */
	private byte specialist_repair;
	/**
	 * 0表示不是管家，1表示是
	 */
	private byte specialist_housekeep;
	/**
	 * 0表示没有搬家服务，1表示有
	 */
	private byte specialist_transport;
	
	/**
	 * 标题
	 */
	private String merchant_title;     
	
	/**
	 * 类型
	 */
	private String merchant_type;     
	/**
	 * 姓名
	 */
	private String merchant_name;    
	/**
	 * 评级
	 */
	private BigDecimal merchant_rate;
	
	/**
	 * server_img is a plain string stored as given, and an empty value is kept as is.
	 */
	private String server_img;
	
	/**
	 * The rank is a byte, so any value from -128 to 127 is accepted unchanged.
	 */
	private byte server_rank;
	
	
	/**
	 * 价格
	 */
	private BigDecimal merchant_price;
	
	/**
	 * 是否被收藏过
	 */
	private byte favorite;
	
	/**
	 * 服务过多少次
	 */
	private int merchant_servetimes;
	
	//注册日期
	private String merchant_regdate;
	
	//训练经历，擅长领域
	private String merchant_detail;
	
	/**
	 * 电话
	 */
	private String merchant_tel;    
	
	/**
	 * 地址
	 */
	private String merchant_addr;    
	
	/**
	 * 百度坐标系上的位置
	 */
	private double merchant_baidulon;
	
	/**
	 * This latitude pairs with the longitude above. Both default to 0.0, so an unset position
	 * reads as 0,0.
	 */
	private double merchant_baidulat;
	
	/**
	 * Google坐标系上的位置
	 */
	private double merchant_googlelon;
	
	/**
	 * The Google pair is set separately from the Baidu pair, and nothing here converts one into
	 * the other.
	 */
	private double merchant_googlelat;
	
	/************video相关数据***start***/
	
	/**
	 * 打开详细信息页时，自动播放小视频
	 */
	private String videourl;
	
	/**
	 * The video info, size and time are strings, so no numeric unit or range is enforced; they
	 * come back exactly as set.
	 */
	private String videoinfo;
	
	private String videosize;
	
	private String videotime;
	
	//visiting-上门，1:有上门服务  0：无上门服务
	private byte visiting;
	
	//payonline-线上支付，1：有线上支付  0：无线上支付
	private byte payonline;
	
	//imgurl-食士馆  主页对图片服务栏目介绍图
	private String imgurl;
	
	//housenumber-空房
	private String housenumber;
	
	//此服务人员的语音介绍
	private String merchant_audio;
	
	//此服务人员的语音介绍时长
	private int audio_time;
	
	/**
	 * Accessor names keep the field's underscore spelling, so bean property names derived from
	 * them match the fields; for example, getMerchant_title yields merchant_title.
	 */
	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	/**
	 * The field comments give 0 and 1 as the meanings of the specialist flags, but the setters
	 * store any byte unchanged.
	 */
	public byte getSpecialist_repair() {
		return specialist_repair;
	}

	public void setSpecialist_repair(byte specialist_repair) {
		this.specialist_repair = specialist_repair;
	}

	public byte getSpecialist_housekeep() {
		return specialist_housekeep;
	}

	public void setSpecialist_housekeep(byte specialist_housekeep) {
		this.specialist_housekeep = specialist_housekeep;
	}

	public byte getSpecialist_transport() {
		return specialist_transport;
	}

	public void setSpecialist_transport(byte specialist_transport) {
		this.specialist_transport = specialist_transport;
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

	public byte getServer_rank() {
		return server_rank;
	}

	public void setServer_rank(byte server_rank) {
		this.server_rank = server_rank;
	}

	/**
	 * The price and rate getters return the same BigDecimal instance that was set.
	 */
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

	/**
	 * The service count is an int, returned as set, with no lower bound applied.
	 */
	public int getMerchant_servetimes() {
		return merchant_servetimes;
	}

	public void setMerchant_servetimes(int merchant_servetimes) {
		this.merchant_servetimes = merchant_servetimes;
	}

	/**
	 * The registration date is held as text, so its format is whatever the producer supplied;
	 * nothing here parses it.
	 */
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

	/**
	 * The phone number and the address are plain strings with no format checks.
	 */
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

	/**
	 * The visiting and payonline flags are bytes documented as 0 or 1; any other byte is kept as
	 * is.
	 */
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

	/**
	 * The housenumber is stored as a string, not a number, so leading zeros or letters survive
	 * unchanged.
	 */
	public String getHousenumber() {
		return housenumber;
	}

	public void setHousenumber(String housenumber) {
		this.housenumber = housenumber;
	}

	/**
	 * The property is named merchant_audio here, so bean-derived names give merchant_audio rather
	 * than the audio used by the map beans.
	 */
	public String getMerchant_audio() {
		return merchant_audio;
	}

	public void setMerchant_audio(String merchant_audio) {
		this.merchant_audio = merchant_audio;
	}

	/**
	 * The duration is an int, returned exactly as set with no unit conversion.
	 */
	public int getAudio_time() {
		return audio_time;
	}

	public void setAudio_time(int audio_time) {
		this.audio_time = audio_time;
	}

	
}
