/*
 * Carries the detail of one transporter as a serializable data bean: ratings, prices, contact,
 * location, media links and a set of byte flags. Each is kept in a private field behind a getter
 * and setter pair that returns or stores it unchanged. No accessor validates, converts or derives
 * anything, so callers may set fields in any order. Unset fields keep Java defaults: null for
 * String and BigDecimal, 0 for byte, int and long, and 0.0 for double.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 根据搬运工ID获取详细信息结果
 * 
 */
public class GetTransporterDetailByID implements Serializable {
	
	/**
	 * The serial version is fixed at 1, so added fields deserialize from older streams at their
	 * defaults, while changing a field's type makes reading fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private long userid;
	/**
	 * The three specialist flags are independent bytes, so any combination, including all set or
	 * none, can be stored, each within -128 to 127.
	 */
	private byte specialist_repair;
	private byte specialist_housekeep;
	private byte specialist_transport;
	private String merchant_title;
	private String merchant_type;
	private String merchant_name;
	/**
	 * Rate and price are BigDecimal for exact decimals and stay null until set; compare them with
	 * compareTo, because equals treats 4.5 and 4.50 as different.
	 */
	private BigDecimal merchant_rate;
	private byte server_rank;
	private String server_img;
	private BigDecimal merchant_price;
	private String merchant_regdate;
	private String merchant_tel;
	private String merchant_detail;
	private int merchant_servetimes;
	/**
	 * favorite is a double here, so fractional values are stored as given; any meaning beyond that
	 * is assigned outside this class.
	 */
	private double favorite;
	/**
	 * audio_time and merchant_audio are set separately; neither accessor checks the other.
	 */
	private int audio_time;
    private String merchant_audio;
	private String merchant_addr;
	/**
	 * The merchant's position is held as a Baidu pair and a Google pair that are set one by one
	 * and never converted, so supplying one system leaves the other at 0.0.
	 */
	private double merchant_baidulon;
	private double merchant_baidulat;
	private double merchant_googlelon;
	private double merchant_googlelat;
	private String videourl;
	private String videoinfo;
	private String videosize;
	private String videotime;
	private byte visiting;
	private String imgurl;
	/**
	 * This accessor pair appears before the housenumber field it uses, which Java allows because
	 * field order in a class body does not limit method access; it stores the string unchanged
	 * like the rest.
	 */
	public String getHousenumber() {
		return housenumber;
	}
	public void setHousenumber(String housenumber) {
		this.housenumber = housenumber;
	}
	/**
	 * payonline and housenumber are declared after the accessor above, yet behave like the other
	 * fields, defaulting to 0 and null.
	 */
	private byte payonline;
	private String housenumber;
	
	public long getUserid() {
		return userid;
	}
	public void setUserid(long userid) {
		this.userid = userid;
	}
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
	/**
	 * Getters and setters keep the fields' underscores, so JavaBeans introspection derives
	 * properties such as merchant_title from getMerchant_title, matching the field names.
	 */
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
	public double getFavorite() {
		return favorite;
	}
	public void setFavorite(double favorite) {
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
	
	/**
	 * Accepts any byte and stores it without range or value checks, as every setter here does.
	 */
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

    public int getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(int audio_time) {
        this.audio_time = audio_time;
    }
}
