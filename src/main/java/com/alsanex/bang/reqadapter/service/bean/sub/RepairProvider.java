package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Used for both list rows and single-provider views. Fields marked "empty in the list" are left
 * unset in list rows. Primitive fields cannot be null, so "empty" reads as 0 or 0.0, while the
 * BigDecimal and String fields read null.
 */
public class RepairProvider implements Serializable {

    /**
     * With this id fixed, adding fields keeps earlier serialized forms readable, but changing a
     * field's type does not.
     */
    private static final long serialVersionUID = 1L;
    
    private long userid;
	private byte favorite;
	private byte friend_flag;
	private String audio;
	private int audio_time;
	private String  merchant_backgroundimg;
	private String list_img; //image full path
	private long merchant_id; //store ID
	private String merchant_type; //store type indicating type of business service
	private String merchant_img; //image full path, empty in the list
	private String merchant_name; //store name
	private String merchant_title; //store title, empty in the list
	/**
	 * Null in list rows, so it must be checked before any method is called on it. Scale is not
	 * enforced, so 4.5 and 4.50 are unequal under equals.
	 */
	private BigDecimal merchant_rate; //store's rating, 2 decimal places, empty in the list
	private BigDecimal merchant_price; //store's price, 2 decimal places, empty in the list
	/**
	 * Reads 0 in list rows, the same as a provider with no services, so the two cases cannot be
	 * told apart.
	 */
	private int merchant_servetimes; //number of services, empty in the list
	private String server_img; //store's server image path, empty in the list
	private byte server_rank; //store's server rank, empty in the list
	/**
	 * "Empty in the list" means 0 here, which cannot be told apart from "no video".
	 */
	private byte video; //store video info, 0:no video, 1:include video, empty in the list
	/**
	 * Unset coordinates read 0.0, which is a real point, so list rows carry no usable location.
	 */
	private double merchant_baidulon; //baidu coordinate, empty in the list
	private double merchant_baidulat; //baidu coordinate, empty in the list
	private double merchant_googlelon;  //google coordinate, empty in the list
	private double merchant_googlelat;  //google coordinate, empty in the list
	/**
	 * Held as text, so ordering by it is lexicographic: "10" sorts before "9".
	 */
	private String  distance;
	private String  url_imgWorkInfo; //URL		图片地址	
	private String  url_Record;  //URL		录音信息地址(url)
	private String  videourl; 	// 视频 URL 地址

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

	public String getList_img() {
		return list_img;
	}
	
	public void setList_img(String list_img) {
		this.list_img = list_img;
	}
	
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
	public String getDistance() {
		return distance;
	}


	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * The lower-case "url" after get is kept as written. Bean introspection still gives the
	 * property name url_imgWorkInfo, and getUrl_imgWorkInfo would decapitalize to the same name.
	 */
	public String geturl_imgWorkInfo() {
		return url_imgWorkInfo;
	}


	public void seturl_imgWorkInfo(String url_imgWorkInfo) {
		this.url_imgWorkInfo = url_imgWorkInfo;
	}
	/**
	 * Same naming as geturl_imgWorkInfo, so the bean property is url_Record.
	 */
	public String geturl_Record() {
		return url_Record;
	}


	public void seturl_Record(String url_Record) {
		this.url_Record = url_Record;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	


}
