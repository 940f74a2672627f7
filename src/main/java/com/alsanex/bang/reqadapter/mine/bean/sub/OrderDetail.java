/*
 * Holds one order's details as a mutable, serializable bean. Each instance field is private and
 * has its own public getter and setter, with no validation, derived values or logic between them.
 * Callers fill it through setters in any order and read it back through getters, since no field
 * depends on another. Unset primitive fields read as zero, and unset String or BigDecimal fields
 * read as null. Under the JavaBeans naming rule, a getter such as getOrder_status exposes a
 * property named order_status, so renaming an accessor renames the property that bean-based tools
 * see.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetail implements Serializable{
	/**
	 * Fixed at 1L so that instances serialized before a field was added or removed still
	 * deserialize, with the new fields left at their defaults. Changing a field's type, for
	 * example from byte to int, still makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private long order_serviceid;
	private String order_title;
	/**
	 * Status values are bytes, so a setter argument must fit -128 to 127. An int such as 3 needs
	 * an explicit cast in the call, as in setOrder_status((byte) 3).
	 */
	private byte order_status;
	private byte merchant_order_status;
	/**
	 * favorite, payonline, visiting and publisher_rank are also bytes. The class gives their
	 * values no meaning and stores whatever the caller sets.
	 */
	private byte favorite;
	private int order_viewtimes;
	private byte payonline;
	/**
	 * The price is a BigDecimal rather than a double, so decimal amounts keep their exact scale.
	 * It stays null until setOrder_price is called.
	 */
	private BigDecimal order_price;
	private long publisher_userid;
	private String publisher_img;
	private String publisher_bangbangid;
	private String publisher_phone;
	private byte publisher_rank;
	private String order_address;
	private String order_detail;
	/**
	 * server is a String and has no link to the long serverid below. Setting one never changes the
	 * other.
	 */
	private String server;
	private String videourl;
	private String videoinfo;
	/**
	 * videosize and videotime are plain Strings, so the bean does no parsing or unit handling.
	 * audio_time, by contrast, is an int.
	 */
	private String videosize;
	private String videotime;
	private String imgurl;
	private byte visiting;
	/**
	 * The two coordinate pairs are stored side by side with no conversion between them, so setting
	 * the baidu pair leaves the google pair untouched. An unset pair reads as 0.0, 0.0, which the
	 * bean cannot tell apart from a coordinate actually set to zero.
	 */
	private double baidu_longitude;
	private double baidu_latitude;
	private double google_longitude;
	private double google_latitude;
	private String publisher_name;
	private String order_publishtime;
	private String order_servicename;
	private String city;
	private String order_housenumber;
	private String contactor;
	private String contactor_phone;
	private int audio_time;
	private String order_audio;
	
	/**
	 * Primitive long, so an unset serverid reads as 0 rather than null.
	 */
	private long serverid;
	
	

	public long getServerid() {
		return serverid;
	}
	public void setServerid(long serverid) {
		this.serverid = serverid;
	}

	public String getOrder_servicename() {
		return order_servicename;
	}
	public void setOrder_servicename(String order_servicename) {
		this.order_servicename = order_servicename;
	}

	public String getOrder_publishtime() {
		return order_publishtime;
	}
	public void setOrder_publishtime(String order_publishtime) {
		this.order_publishtime = order_publishtime;
	}

	/**
	 * Returns the stored byte as is. Comparing it with an int widens it with its sign, so a stored
	 * -1 equals the int -1, not 255.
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

	/**
	 * The bean never changes this count itself. It changes only when setOrder_viewtimes is called.
	 */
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
	 * Returns the stored reference itself. BigDecimal is immutable, so a caller cannot alter this
	 * object's price through it.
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

	/**
	 * Getters and setters for the coordinates pass doubles through unchanged, with no range check
	 * on latitude or longitude.
	 */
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
	public String getPublisher_name() {
		return publisher_name;
	}
	public void setPublisher_name(String publisher_name) {
		this.publisher_name = publisher_name;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getOrder_housenumber() {
		return order_housenumber;
	}
	public void setOrder_housenumber(String order_housenumber) {
		this.order_housenumber = order_housenumber;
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
	public int getAudio_time() {
		return audio_time;
	}
	/**
	 * Accepts any int, including negative values. No range is enforced.
	 */
	public void setAudio_time(int audio_time) {
		this.audio_time = audio_time;
	}
	public String getOrder_audio() {
		return order_audio;
	}
	public void setOrder_audio(String order_audio) {
		this.order_audio = order_audio;
	}

	
}
