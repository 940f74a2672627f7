/*
 * Holds one entry of a favourites list as a flat, serializable record whose fields cover several
 * kinds of saved item: user details, merchant details, order details, message details, and audio
 * or video media. The type field says which group of fields applies, but nothing in the class
 * enforces that. Each getter simply returns what was set, or the default if nothing was. Boxed
 * fields such as merchant_id read null when never set. The primitive fields favoriteid, type and
 * video_time read 0 instead, so callers should null-check the boxed ones and treat 0 as possibly
 * unset for the others.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetFavoriteList implements Serializable {
	/**
	 * Fixed at 1 so Java serialization can still read older streams after compatible changes such
	 * as added fields; removing a field or changing its type still breaks reading old data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an entry that was never given an id reads 0 rather than null.
	 */
	private long favoriteid;
	/**
	 * Primitive, so it reads 0 when never set, and 0 is not one of the codes listed beside it.
	 */
	private byte type;// 1-商家，2-信息（订单/消息），3-录音信息
	private String time;
	private String user_image;
	private Byte user_rank;
	private String user_nickname;
	private String user_bangbangid;
	/**
	 * Boxed Long, like the other merchant, order and message ids below, so null can mark an entry
	 * of another kind instead of a real id of 0.
	 */
	private Long merchant_id;
	private Byte merchant_type;
	private String merchant_title;
	private String merchant_name;
	/**
	 * BigDecimal keeps the rating exact; compare ratings with compareTo rather than equals,
	 * because equals also compares scale, so 4.5 and 4.50 are not equal.
	 */
	private BigDecimal merchant_rate;
	private Integer merchant_servicetimes;
	private Byte visiting;
	private Byte payonline;
	private String merchant_servicename;
	private Long order_id;
	private String order_title;
	private Byte order_status;
	private String order_servicename;
	private Long serviceid;
	private Byte order_relationship;
	private Long messageid;
	private Byte message_type;
	private String message_detail;
	private String content;
	private Integer audio_time;
	/**
	 * The thumbnail URL and its width and height are all Strings, so the size must be parsed
	 * before any arithmetic, for example "320" to 320.
	 */
	private String  thumburl;
	private String  thumbwidth;
	private String  thumbheight;
	private Byte video_type;
	/**
	 * Primitive int, unlike the boxed audio_time, so a missing video length reads 0 instead of
	 * null.
	 */
	private int video_time;
	public String getThumburl() {
		return thumburl;
	}
	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}
	public String getThumbwidth() {
		return thumbwidth;
	}
	public void setThumbwidth(String thumbwidth) {
		this.thumbwidth = thumbwidth;
	}
	public String getThumbheight() {
		return thumbheight;
	}
	public void setThumbheight(String thumbheight) {
		this.thumbheight = thumbheight;
	}
	public int getVideo_time() {
		return video_time;
	}
	public void setVideo_time(int video_time) {
		this.video_time = video_time;
	}
	public long getFavoriteid() {
		return favoriteid;
	}
	public void setFavoriteid(long favoriteid) {
		this.favoriteid = favoriteid;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * The underscore names carry through to the accessors, so JavaBeans introspection sees a
	 * property named user_image, matching the field.
	 */
	public String getUser_image() {
		return user_image;
	}
	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}
	public Byte getUser_rank() {
		return user_rank;
	}
	public void setUser_rank(Byte user_rank) {
		this.user_rank = user_rank;
	}
	public Long getMerchant_id() {
		return merchant_id;
	}
	public void setMerchant_id(Long merchant_id) {
		this.merchant_id = merchant_id;
	}
	public Byte getMerchant_type() {
		return merchant_type;
	}
	public void setMerchant_type(Byte merchant_type) {
		this.merchant_type = merchant_type;
	}
	public String getMerchant_title() {
		return merchant_title;
	}
	public void setMerchant_title(String merchant_title) {
		this.merchant_title = merchant_title;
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
	public Integer getMerchant_servicetimes() {
		return merchant_servicetimes;
	}
	public void setMerchant_servicetimes(Integer merchant_servicetimes) {
		this.merchant_servicetimes = merchant_servicetimes;
	}
	public Byte getVisiting() {
		return visiting;
	}
	public void setVisiting(Byte visiting) {
		this.visiting = visiting;
	}
	public Byte getPayonline() {
		return payonline;
	}
	public void setPayonline(Byte payonline) {
		this.payonline = payonline;
	}
	public String getMerchant_servicename() {
		return merchant_servicename;
	}
	public void setMerchant_servicename(String merchant_servicename) {
		this.merchant_servicename = merchant_servicename;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public String getUser_bangbangid() {
		return user_bangbangid;
	}
	public void setUser_bangbangid(String user_bangbangid) {
		this.user_bangbangid = user_bangbangid;
	}
	public Long getOrder_id() {
		return order_id;
	}
	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}
	public String getOrder_title() {
		return order_title;
	}
	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}
	public Byte getOrder_status() {
		return order_status;
	}
	public void setOrder_status(Byte order_status) {
		this.order_status = order_status;
	}
	public String getOrder_servicename() {
		return order_servicename;
	}
	public void setOrder_servicename(String order_servicename) {
		this.order_servicename = order_servicename;
	}
	public Long getMessageid() {
		return messageid;
	}
	public void setMessageid(Long messageid) {
		this.messageid = messageid;
	}
	public Byte getMessage_type() {
		return message_type;
	}
	public void setMessage_type(Byte message_type) {
		this.message_type = message_type;
	}
	public String getMessage_detail() {
		return message_detail;
	}
	public void setMessage_detail(String message_detail) {
		this.message_detail = message_detail;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getAudio_time() {
		return audio_time;
	}
	public void setAudio_time(Integer audio_time) {
		this.audio_time = audio_time;
	}
	public Byte getVideo_type() {
		return video_type;
	}
	public void setVideo_type(Byte video_type) {
		this.video_type = video_type;
	}
	public Byte getOrder_relationship() {
		return order_relationship;
	}
	public void setOrder_relationship(Byte order_relationship) {
		this.order_relationship = order_relationship;
	}
	public Long getServiceid() {
		return serviceid;
	}
	public void setServiceid(Long serviceid) {
		this.serviceid = serviceid;
	}
}
