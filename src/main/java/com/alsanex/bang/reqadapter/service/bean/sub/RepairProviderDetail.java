/*
 * Holds the detail view of one merchant: identity and rating, price, contact and address, two
 * coordinate pairs, video and audio media, service flags and three specialist flags. Each field
 * has a plain getter and setter, with no checks, conversion or relationship enforced between
 * fields. Values are therefore stored exactly as given and may be set in any order. Primitive
 * fields start at zero and reference fields at null until set. It implements Serializable with a
 * fixed version id, so a filled instance can be written out and read back.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class RepairProviderDetail implements Serializable {

	/**
	 * Keeping this value fixed lets streams written before a new field was added still
	 * deserialize, with that field at its default.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an id that was never set reads 0, not null.
	 */
	private long userid;
	private String merchant_title;
	private String merchant_type;
	private String merchant_name;
	/**
	 * Stored as given, with no rounding. BigDecimal is immutable, so sharing the returned
	 * reference cannot change the rating.
	 */
	private BigDecimal merchant_rate; //rating
	private String server_img; //server image path
	/**
	 * A byte, so ranks range from -128 to 127, with nothing here narrowing that further.
	 */
	private byte server_rank;
	private BigDecimal merchant_price; //price
	private byte favorite; //favorite flag, 0: not favorite, 1:favorite, default 0
	/**
	 * Primitive int defaulting to 0, so a merchant whose count was never set shows zero services.
	 */
	private int merchant_servetimes; //service times, how many times is the order serviced
	/**
	 * The date stays text and is never parsed here, so a value in another format is kept without
	 * error.
	 */
	private String merchant_regdate;//register date, format 00-00-00 00:00:00
	private String merchant_detail; //business info
	private String merchant_tel; //contact info
	private String merchant_addr; //address 
	/**
	 * The coordinate pairs are independent doubles defaulting to 0.0, and nothing converts one
	 * system to the other.
	 */
	private double merchant_baidulon; //baidu coordinate
	private double merchant_baidulat; // baidu coordinate
	private double merchant_googlelon; //google coordinate
	private double merchant_googlelat; //google coordinate
	private String videourl; //video URL
	private String videoinfo; //video info
	private String videosize; //video size
	/**
	 * Held as text like videosize, so arithmetic on durations requires parsing first; audio_time
	 * below is an int instead.
	 */
	private String videotime; //video time format 00:00:00
	private byte visiting; // 0: not support, 1:support, default 0
	private byte payonline; // online payment flag,0: not support online payment,1:support online payment
	private String imgurl; //image path, empty in the list
	private String  housenumber;
	/**
	 * The three specialist flags are separate bytes, so a merchant can carry any combination, such
	 * as 1, 0, 1 for repair and transport. Nothing limits them to 0 or 1.
	 */
	private byte   specialist_repair;   // 1: specialist_repair,0: not
	private byte   specialist_housekeep;   //1: specialist_housekeep,0: not
	private byte   specialist_transport;   //1: specialist_transport,0: not
	private String  merchant_audio; //audio path
	private int audio_time; //audio time

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	/**
	 * JavaBeans introspection turns this accessor name into the property specialist_repair, so
	 * renaming it renames that property for anything that reads the bean through its properties.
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


	/**
	 * Audio length is an int, set independently of merchant_audio, so a length can exist without a
	 * path.
	 */
	public int getAudio_time() {
		return audio_time;
	}


	public void setAudio_time(int audio_time) {
		this.audio_time = audio_time;
	}
}
