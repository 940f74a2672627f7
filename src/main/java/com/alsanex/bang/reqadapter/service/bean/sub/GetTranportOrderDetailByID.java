/*
 * Carries the detail of one transport order as a serializable data bean. It covers a pickup point,
 * a delivery point with its consignee, the cargo's size and weight, media links and the publisher.
 * Every private field is reached only through a getter and setter pair that returns or stores it
 * unchanged, so no value is checked, converted or derived, and calls may come in any order. Unset
 * fields keep Java defaults: null for String and BigDecimal, 0 for byte, int and long, and 0.0 for
 * coordinates.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 根据ID返回货运搬运单详情
 * 
 */
public class GetTranportOrderDetailByID implements Serializable {

	/**
	 * With the serial version fixed at 1, streams written before a field was added still
	 * deserialize, the new field arriving at its default; a changed field type instead makes
	 * reading fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The status and flag bytes accept any value from -128 to 127 unchecked; their meaning is
	 * assigned outside this class, and an unset one reads 0.
	 */
	private byte merchant_order_status;
	private byte favorite;
	private byte visiting;
	private byte payonline;
	/**
	 * audio_time is an int with no tie to the audio string; either can be set without the other.
	 */
	private String order_audio;
    private int audio_time;
	
	//订单公用的信息
	private long order_serviceid;
	private String order_servicename;
	private byte order_status;
	/**
	 * Times here, including this publish time and delivery_time below, are raw Strings that are
	 * never parsed, so their format is set by whoever fills the bean.
	 */
	private String order_publishtime;
	private String order_title;
	private String order_detail;
	private String order_housenumber;

	/**
	 * Contact name and phone are independent of both the publisher_ fields and the consignee_
	 * fields; the three name and phone pairs are stored in separate slots.
	 */
	private String contactor;
	private String contactor_phone; 
	
	private int order_viewtimes;
	/**
	 * The price stays null until set; as a BigDecimal it holds an exact decimal amount, so callers
	 * comparing prices should use compareTo, since equals also compares scale (2.0 versus 2.00).
	 */
	private BigDecimal order_price;
	
	/**
	 * The pickup point is stored with both Baidu and Google coordinate pairs that are set one by
	 * one and never converted into each other, so a producer that supplies one system leaves the
	 * other at 0.0.
	 */
	private String order_address;
	private double baidu_longitude;
	private double baidu_latitude;
	private double google_longitude;
	private double google_latitude;
	/**
	 * delivery_time and delivery_city sit with the pickup fields but are plain Strings like the
	 * rest; delivery_city is separate from city near the end, and neither is checked against the
	 * other.
	 */
	private String delivery_time;
	private String delivery_city;
	
	//老板的信息
	private long publisher_userid;
    private String publisher_name;
    private String publisher_img;
    private String publisher_bangbangid;
    private String publisher_phone;
    /**
     * The publisher's rank is a byte, holding only -128 to 127.
     */
    private byte publisher_rank;
    
	//运货信息
	private String delivery_address;
	private String delivery_housenumber;
	private String consignee_name;
	private String consignee_phone;
	/**
	 * Size and weight are Strings, so no unit or numeric range is enforced, and the cargo's
	 * measurements are whatever text the producer sent.
	 */
	private String size;
	private String weight;
	private double delivery_baidu_longitude;
	private double delivery_baidu_latitude;
	private double delivery_google_longitude;
	private double delivery_google_latitude;
	
	//运货视频和图片信息
	private String videourl;
	private String videoinfo;
	private String videosize;
	private String videotime;
	private String imgurl;
	/**
	 * server and the long serverid below are separate slots with their own accessors; setting one
	 * leaves the other unchanged.
	 */
	private String server;
	//运货城市信息
	private String city;
    private long serverid;
	
    /**
     * Accessors keep the field's underscores, so JavaBeans introspection names the property
     * order_audio after getOrder_audio; mappers that go by getter name see the same names as the
     * fields.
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
	 * Stores the caller's instance, including null, without copying; BigDecimal's immutability
	 * means that shared reference cannot be altered later.
	 */
	public void setOrder_price(BigDecimal order_price) {
		this.order_price = order_price;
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
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getDelivery_address() {
		return delivery_address;
	}
	public void setDelivery_address(String delivery_address) {
		this.delivery_address = delivery_address;
	}
	public String getOrder_housenumber() {
		return order_housenumber;
	}
	public void setOrder_housenumber(String order_housenumber) {
		this.order_housenumber = order_housenumber;
	}
	public String getDelivery_housenumber() {
		return delivery_housenumber;
	}
	public void setDelivery_housenumber(String delivery_housenumber) {
		this.delivery_housenumber = delivery_housenumber;
	}
	public String getConsignee_name() {
		return consignee_name;
	}
	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}
	public String getConsignee_phone() {
		return consignee_phone;
	}
	public void setConsignee_phone(String consignee_phone) {
		this.consignee_phone = consignee_phone;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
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
	public double getDelivery_baidu_longitude() {
		return delivery_baidu_longitude;
	}
	public void setDelivery_baidu_longitude(double delivery_baidu_longitude) {
		this.delivery_baidu_longitude = delivery_baidu_longitude;
	}
	public double getDelivery_baidu_latitude() {
		return delivery_baidu_latitude;
	}
	public void setDelivery_baidu_latitude(double delivery_baidu_latitude) {
		this.delivery_baidu_latitude = delivery_baidu_latitude;
	}
	public double getDelivery_google_longitude() {
		return delivery_google_longitude;
	}
	public void setDelivery_google_longitude(double delivery_google_longitude) {
		this.delivery_google_longitude = delivery_google_longitude;
	}
	public double getDelivery_google_latitude() {
		return delivery_google_latitude;
	}
	public void setDelivery_google_latitude(double delivery_google_latitude) {
		this.delivery_google_latitude = delivery_google_latitude;
	}
	public String getDelivery_time() {
		return delivery_time;
	}
	/**
	 * Stores the delivery time verbatim, with no check that it follows order_publishtime or any
	 * other time.
	 */
	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}
	public String getOrder_servicename() {
		return order_servicename;
	}
	public void setOrder_servicename(String order_servicename) {
		this.order_servicename = order_servicename;
	}
	public long getServerid() {
		return serverid;
	}
	public void setServerid(long serverid) {
		this.serverid = serverid;
	}
	public String getDelivery_city() {
		return delivery_city;
	}
	public void setDelivery_city(String delivery_city) {
		this.delivery_city = delivery_city;
	}

}
