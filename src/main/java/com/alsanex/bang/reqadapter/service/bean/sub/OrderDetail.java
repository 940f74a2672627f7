/*
 * Carries the full description of one order as a flat set of independent fields: who published it,
 * two status codes, price, address, two coordinate pairs, attached media and on-site contact
 * details. Every field has a plain getter and setter with no checks, conversion or cross-field
 * logic, so any value, including null or an unlisted code, is stored exactly as given. Fields can
 * be set in any order. Instances implement Serializable, so a filled copy can be written out and
 * read back whole.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetail implements Serializable {

	/**
	 * A fixed version id lets streams written before a field was added still deserialize, with the
	 * new field left at its default; changing an existing field's type would stop those older
	 * streams from being read.
	 */
	private static final long serialVersionUID = 1L;
	private String city; //city
	private String order_publishtime; //publish date
	/**
	 * Left unset, this byte reads 0, which by the codes above already means in process. Callers
	 * passing an int literal must cast, for example setOrder_status((byte) 3) for a cancelled
	 * order.
	 */
	private byte order_status; //order status, 0:in process ,1:finished order, 2:warranty order,3:cancelled order
	/**
	 * Kept separate from order_status and not derived from it, so the two can disagree; only this
	 * one has code 4.
	 */
	private byte merchant_order_status; //merchant order status, 0:in process ,1:finished order, 2:warranty order,3:cancelled order, 4:reject order
	private String order_title; //order title
	/**
	 * Primitive long, so an id that was never set reads 0 rather than null.
	 */
	private long order_serviceid; //order id
	private long publisher_userid; //order publisher's id
	private String publisher_name; //order publisher's nickname
	private String publisher_img; //order publisher's image path
	private String publisher_bangbangid; //order publisher's bangbangid
	private String publisher_phone; //order publisher's cellphone number
	/**
	 * A byte holds -128 to 127, and nothing here narrows the rank further.
	 */
	private byte publisher_rank; //order publisher's rank
	private String order_detail; //order's detailed information
	private int order_viewtimes; //order int viewed times
	private int audio_time; //audio time
	/**
	 * Like the other flags, nothing restricts this byte to 0 or 1; any byte value is kept as set.
	 */
	private byte favorite; //favorite flag,  0: not favorite, 1:favorite
	private byte payonline; // online payment flag, 0: not support online payment,1:support online payment
	/**
	 * Stored exactly as passed, because the setter neither rounds nor rescales. For example, new
	 * BigDecimal("12.5") keeps scale 1 and reads back as 12.5, not 12.50. The field is null until
	 * set.
	 */
	private BigDecimal order_price; //order price 2 decimal points
	private String order_address; //order address
	/**
	 * Both coordinate pairs are plain doubles that default to 0.0 and are set independently, so
	 * nothing keeps the Baidu pair and the Google pair on the same point.
	 */
	private double baidu_longitude; //baidu coordinate
	private double baidu_latitude; // baidu coordinate
	private double google_longitude; //google coordinate
	private double google_latitude; //google coordinate
	private String server; //server
	private String videourl; //video path
	private String order_audio; //audio path
	private String videoinfo; //video information
	/**
	 * Video size and time are text, not numbers, so any arithmetic on them needs parsing first.
	 */
	private String videosize; //video size
	private String videotime; //video time
	private String imgurl; //image path
	private byte visiting; //visiting service, 0:does not support, 1:support
	private String order_servicename;
	private String housenumber;
	private String contactor;
	private String contactor_phone;
	/**
	 * Numeric id kept alongside the server text field; neither is derived from the other.
	 */
	private long   serverid;
	
	/**
	 * JavaBeans introspection derives property names from these accessors, so getServerid yields
	 * serverid and getOrder_status yields order_status. Renaming an accessor renames the property.
	 */
	public long getServerid() {
		return serverid;
	}

	public void setServerid(long serverid) {
		this.serverid = serverid;
	}

	public String getOrder_audio() {
		return order_audio;
	}

	public void setOrder_audio(String order_audio) {
		this.order_audio = order_audio;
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
	
	public String getOrder_servicename() {
		return order_servicename;
	}

	public void setOrder_servicename(String order_servicename) {
		this.order_servicename = order_servicename;
	}

	public String getHousenumber() {
		return housenumber;
	}

	public void setHousenumber(String housenumber) {
		this.housenumber = housenumber;
	}

	public String getCity() {
		return city;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getOrder_publishtime() {
		return order_publishtime;
	}
	public void setOrder_publishtime(String order_publishtime) {
		this.order_publishtime = order_publishtime;
	}
	/**
	 * Returns the raw code with no mapping to a label.
	 */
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
	public byte getPayonline() {
		return payonline;
	}
	public void setPayonline(byte payonline) {
		this.payonline = payonline;
	}
	/**
	 * Returns the same BigDecimal reference that was stored; BigDecimal is immutable, so a caller
	 * cannot alter the price through it.
	 */
	public BigDecimal getOrder_price() {
		return order_price;
	}
	public void setOrder_price(BigDecimal order_price) {
		this.order_price = order_price;
	}
	public String getOrder_address() {
		return order_address;
	}
	public void setOrder_address(String order_address) {
		this.order_address = order_address;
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
	public byte getVisiting() {
		return visiting;
	}
	public void setVisiting(byte visiting) {
		this.visiting = visiting;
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

	/**
	 * Audio length is an int, unlike videotime, which is text.
	 */
	public int getAudio_time() {
		return audio_time;
	}

	public void setAudio_time(int audio_time) {
		this.audio_time = audio_time;
	}
}
