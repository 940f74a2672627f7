/*
 * Carries the detail of one rent order as a serializable data bean: each private field is reached
 * only through a getter and setter pair that returns or stores it unchanged, with no validation,
 * conversion or derived value. Setters may be called in any order, and getters read back whatever
 * was last stored. Fields left unset keep Java defaults: null for String and BigDecimal, 0 for the
 * byte, int and long fields, and 0.0 for every coordinate.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 根据单号获取租房/租车单详情结果
 * 
 */
public class GetRentOrderDetailByID implements Serializable {

	/**
	 * The serial version is pinned at 1, so Java serialization still reads streams written before
	 * a field was added, with the new field arriving at its default; changing a field's type
	 * instead makes reading fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These flags are bytes, so any value from -128 to 127 is stored as given; no particular value
	 * has meaning inside this class, and an unset flag reads 0.
	 */
	private byte merchant_order_status;
	private byte favorite;
	private byte visiting;
	private byte payonline;
	/**
	 * The audio string and audio_time are stored independently, so nothing here keeps the length
	 * in step with the audio; audio_time reads 0 when unset.
	 */
	private String order_audio;
    private int audio_time;
	
	//订单公用的信息
	private long order_serviceid;
	private String order_servicename;
	private byte order_status;
	/**
	 * Like every time field in this class, the publish time is a raw String: its format is
	 * whatever the caller supplies, and nothing parses or orders it.
	 */
	private String order_publishtime;
	private String order_title;
	private String order_detail;
	private String order_housenumber;

	/**
	 * The contact name and phone are separate from the publisher_ name and phone further down;
	 * filling one pair never fills the other.
	 */
	private String contactor;
	private String contactor_phone; 
	
	private int order_viewtimes;
	/**
	 * A BigDecimal keeps the price exact in decimal, but it stays null until set, so arithmetic on
	 * the getter's result needs a null check.
	 */
	private BigDecimal order_price;
	
	private String order_address;
	/**
	 * The location is held twice, as a Baidu pair and a Google pair; the pairs are set separately
	 * and never converted or compared, so filling only one leaves the other at 0.0, 0.0.
	 */
	private double baidu_longitude;
	private double baidu_latitude;
	private double google_longitude;
	private double google_latitude;
	
	//租房开始时间
	private String borrow_time;
    //租房结束时间
	private String return_time;
	/**
	 * server is a free String kept apart from the numeric serverid at the end of the class;
	 * setting one does not touch the other.
	 */
	private String server;
	//租房视频相关
	private String videourl;
	private String videoinfo;
	/**
	 * Video size and time are Strings, so they are not numeric here and carry whatever units the
	 * producer wrote.
	 */
	private String videosize;
	private String videotime;
	//租房图片
	private String imgurl;
	
	//老板的信息
	private long publisher_userid;
    private String publisher_name;
    private String publisher_img;
    private String publisher_bangbangid;
    private String publisher_phone;
    /**
     * publisher_rank is a byte too, so it holds only -128 to 127.
     */
    private byte publisher_rank;
    
	//租车地址
	private String city;
	private String cartype;
	//终点信息
	private String return_address;
	private double return_baidu_longitude;
	private double return_baidu_latitude;
	private double return_google_longitude;
	private double return_google_latitude;
	private String return_housenumber;
	
	/**
	 * serverid is distinct from order_serviceid; each long has its own accessor pair and defaults
	 * to 0.
	 */
	private long serverid;
	
	/**
	 * Accessor names keep the field's underscores, so JavaBeans introspection derives the property
	 * order_audio from getOrder_audio; tools that map properties by getter name therefore see the
	 * field names, and renaming a method renames the property.
	 */
	public String getOrder_audio() {
        return order_audio;
    }

    public void setOrder_audio(String order_audio) {
        this.order_audio = order_audio;
    }

    public int getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(int audio_time) {
        this.audio_time = audio_time;
    }

    public String getOrder_publishtime() {
		return order_publishtime;
	}
	public void setOrder_publishtime(String order_publishtime) {
		this.order_publishtime = order_publishtime;
	}
	public byte getOrder_status() {
		return order_status;
	}
	public void setOrder_status(byte order_status) {
		this.order_status = order_status;
	}
	public byte getMerchant_order_status() {
		return merchant_order_status;
	}
	public void setMerchant_order_status(byte merchant_order_status) {
		this.merchant_order_status = merchant_order_status;
	}
	public String getOrder_title() {
		return order_title;
	}
	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}
	public long getOrder_serviceid() {
		return order_serviceid;
	}
	public void setOrder_serviceid(long order_serviceid) {
		this.order_serviceid = order_serviceid;
	}
	public long getPublisher_userid() {
		return publisher_userid;
	}
	public void setPublisher_userid(long publisher_userid) {
		this.publisher_userid = publisher_userid;
	}
	public String getPublisher_name() {
		return publisher_name;
	}
	public void setPublisher_name(String publisher_name) {
		this.publisher_name = publisher_name;
	}
	public String getPublisher_img() {
		return publisher_img;
	}
	public void setPublisher_img(String publisher_img) {
		this.publisher_img = publisher_img;
	}
	public String getPublisher_bangbangid() {
		return publisher_bangbangid;
	}
	public void setPublisher_bangbangid(String publisher_bangbangid) {
		this.publisher_bangbangid = publisher_bangbangid;
	}
	public String getPublisher_phone() {
		return publisher_phone;
	}
	public void setPublisher_phone(String publisher_phone) {
		this.publisher_phone = publisher_phone;
	}
	public byte getPublisher_rank() {
		return publisher_rank;
	}
	public void setPublisher_rank(byte publisher_rank) {
		this.publisher_rank = publisher_rank;
	}
	public String getContactor() {
		return contactor;
	}
	public void setContactor(String contactor) {
		this.contactor = contactor;
	}
	public String getContactor_phone() {
		return contactor_phone;
	}
	public void setContactor_phone(String contactor_phone) {
		this.contactor_phone = contactor_phone;
	}
	public String getOrder_detail() {
		return order_detail;
	}
	public void setOrder_detail(String order_detail) {
		this.order_detail = order_detail;
	}
	public int getOrder_viewtimes() {
		return order_viewtimes;
	}
	public void setOrder_viewtimes(int order_viewtimes) {
		this.order_viewtimes = order_viewtimes;
	}
	public byte getFavorite() {
		return favorite;
	}
	public void setFavorite(byte favorite) {
		this.favorite = favorite;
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
	public BigDecimal getOrder_price() {
		return order_price;
	}
	/**
	 * Null is accepted and stored as is; since BigDecimal is immutable, sharing the caller's
	 * instance cannot let later caller code change this price.
	 */
	public void setOrder_price(BigDecimal order_price) {
		this.order_price = order_price;
	}
	public String getOrder_address() {
		return order_address;
	}
	public void setOrder_address(String order_address) {
		this.order_address = order_address;
	}
	public double getBaidu_longitude() {
		return baidu_longitude;
	}
	public void setBaidu_longitude(double baidu_longitude) {
		this.baidu_longitude = baidu_longitude;
	}
	public double getBaidu_latitude() {
		return baidu_latitude;
	}
	public void setBaidu_latitude(double baidu_latitude) {
		this.baidu_latitude = baidu_latitude;
	}
	public double getGoogle_longitude() {
		return google_longitude;
	}
	public void setGoogle_longitude(double google_longitude) {
		this.google_longitude = google_longitude;
	}
	public double getGoogle_latitude() {
		return google_latitude;
	}
	public void setGoogle_latitude(double google_latitude) {
		this.google_latitude = google_latitude;
	}
	public String getBorrow_time() {
		return borrow_time;
	}
	public void setBorrow_time(String borrow_time) {
		this.borrow_time = borrow_time;
	}
	public String getReturn_time() {
		return return_time;
	}
	public void setReturn_time(String return_time) {
		this.return_time = return_time;
	}
	public String getReturn_address() {
		return return_address;
	}
	public void setReturn_address(String return_address) {
		this.return_address = return_address;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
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
	public String getCartype() {
		return cartype;
	}
	public void setCartype(String cartype) {
		this.cartype = cartype;
	}
	public double getReturn_baidu_longitude() {
		return return_baidu_longitude;
	}
	public void setReturn_baidu_longitude(double return_baidu_longitude) {
		this.return_baidu_longitude = return_baidu_longitude;
	}
	public double getReturn_baidu_latitude() {
		return return_baidu_latitude;
	}
	public void setReturn_baidu_latitude(double return_baidu_latitude) {
		this.return_baidu_latitude = return_baidu_latitude;
	}
	public double getReturn_google_longitude() {
		return return_google_longitude;
	}
	public void setReturn_google_longitude(double return_google_longitude) {
		this.return_google_longitude = return_google_longitude;
	}
	public double getReturn_google_latitude() {
		return return_google_latitude;
	}
	public void setReturn_google_latitude(double return_google_latitude) {
		this.return_google_latitude = return_google_latitude;
	}
	public String getOrder_servicename() {
		return order_servicename;
	}
	public void setOrder_servicename(String order_servicename) {
		this.order_servicename = order_servicename;
	}
	public String getOrder_housenumber() {
		return order_housenumber;
	}
	public void setOrder_housenumber(String order_housenumber) {
		this.order_housenumber = order_housenumber;
	}
	public String getReturn_housenumber() {
		return return_housenumber;
	}
	public void setReturn_housenumber(String return_housenumber) {
		this.return_housenumber = return_housenumber;
	}
	public long getServerid() {
		return serverid;
	}
	public void setServerid(long serverid) {
		this.serverid = serverid;
	}
}
