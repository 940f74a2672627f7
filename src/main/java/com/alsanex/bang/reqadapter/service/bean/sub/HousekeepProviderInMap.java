/*
 * Carries what is shown for one housekeeper tapped on a map: identity and display text, price and
 * rating, media links, flags tied to the viewing user, and a position in two coordinate systems.
 * Every accessor only stores or returns its field, with no checks, so callers may fill and read it
 * in any order. The field set matches the transporter map bean name for name.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 地图上管家点击后
 */
public class HousekeepProviderInMap implements Serializable {
	
	/**
	 * The serial version is fixed rather than computed, so compatible changes such as an added
	 * field still let older serialized forms load, with the new field at its default.
	 */
	private static final long serialVersionUID = 1L;
	
	private long merchant_id;
		
	private String merchant_type;

	private String merchant_img;
	
	private String merchant_name;
	
	private String merchant_title;
	
	/**
	 * Price and rate are BigDecimal, so decimal amounts keep their exact digits and scale.
	 */
	private BigDecimal merchant_price;

	private int merchant_servetimes;
	
	private BigDecimal merchant_rate;
	
	private String server_img;
	
	/**
	 * The rank and the video flag are bytes, so any value from -128 to 127 is accepted and
	 * returned unchanged.
	 */
	private byte server_rank;
	
	private String distance;

	private byte video;
	
	/**
	 * 百度坐标系上的位置
	 */
	private double merchant_baidulon;
	
	/**
	 * This latitude pairs with the longitude above. Both default to 0.0, so a bean whose position
	 * was never set reads as 0,0.
	 */
	private double merchant_baidulat;
	
	/**
	 * Google坐标系上的位置
	 */
	private double merchant_googlelon;
	
	/**
	 * The Google pair is set independently of the Baidu pair; nothing here converts between them.
	 */
	private double merchant_googlelat;
	
	/**
	 * userid is a primitive long distinct from merchant_id, so a missing value reads 0 rather than
	 * null.
	 */
	private long userid;
	
	//我自己是否对这个管家收藏过，一点管家详细后有显示
	private byte favorite;
	
	/**
	 * Both favorite and friend_flag read 0 when never set; their setters keep any byte they
	 * receive.
	 */
	private byte friend_flag;
	
	//此服务人员的语音介绍
	private String audio;
		
	//此服务人员的语音介绍时长
	private int audio_time;
		
	//食士馆的背景
	private String merchant_backgroundimg;
	
	//在列表状态下点击该服务人员时，会显示此图片(可以为免费色块图)
	private String list_img;
	
	//在该服务人员被点击时，会显示此视频
	private String videourl;

	/**
	 * Accessor names keep the field's underscore spelling, so bean property names derived from
	 * them match the fields; for example, getMerchant_id yields merchant_id.
	 */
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

	public String getMerchant_img() {
		return merchant_img;
	}

	public void setMerchant_img(String merchant_img) {
		this.merchant_img = merchant_img;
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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public byte getVideo() {
		return video;
	}

	public void setVideo(byte video) {
		this.video = video;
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

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public byte getFavorite() {
		return favorite;
	}

	public void setFavorite(byte favorite) {
		this.favorite = favorite;
	}

	public byte getFriend_flag() {
		return friend_flag;
	}

	public void setFriend_flag(byte friend_flag) {
		this.friend_flag = friend_flag;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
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

	public String getMerchant_backgroundimg() {
		return merchant_backgroundimg;
	}

	public void setMerchant_backgroundimg(String merchant_backgroundimg) {
		this.merchant_backgroundimg = merchant_backgroundimg;
	}

	/**
	 * The list image and the video URL are plain strings; null or empty values are stored and
	 * returned as given.
	 */
	public String getList_img() {
		return list_img;
	}

	public void setList_img(String list_img) {
		this.list_img = list_img;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	
	
}
