/*
 * Describes one order placed on a map. It pairs position data (Baidu and Google coordinate pairs,
 * address, distance) with the summary a marker needs: title, price, publisher name, image and
 * rank, media links and flags. Each field has a plain getter and setter with no validation or
 * derived values, so fields are filled in any order and read back exactly as stored. It implements
 * Serializable with a fixed version id, so whole instances can be written and restored.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrdersInMap implements Serializable {
    private static final long serialVersionUID = 1L;

	private long order_id; //order ID
	private String order_title; //order title
	/**
	 * Rank is text here, while OrderDetail keeps the publisher rank as a byte, so copying between
	 * them needs a conversion.
	 */
	private String user_rank; //order publisher's rank
	private String order_address; //order address
	/**
	 * Text rather than a number, so ordering markers by distance means parsing this value.
	 */
	private String distance; //distance
	/**
	 * The Baidu and Google pairs are independent doubles defaulting to 0.0; nothing here converts
	 * between them or checks that they agree.
	 */
	private double order_baidulon; //baidu coordinate
	private double order_baidulat; //baidu coordinate
	private double order_googlelon; // google coordinate
	private double order_googlelat; //google coordinate
	/**
	 * The setter keeps whatever scale it is given, with no rounding; the field is null until set.
	 */
	private BigDecimal order_price; //price, 2 decimal points
	private String order_publishername; //order publisher's nickname
	/**
	 * Nothing restricts the byte to the two listed codes, and an unset instance reads 0, a service
	 * order.
	 */
	private byte ordertype; //order type 0:service order, 1:buy order
	private long serviceid; //store ID
	/**
	 * This 0/1 flag is separate from videourl, so the flag and the link are set independently and
	 * can disagree.
	 */
	private byte video; //video info, 0:does not include video, 1:include video
	private long userid; //user's ID
	private String order_publisherimg; //image path
	/**
	 * The default of 0 comes from Java's zero-initialization of byte fields, since no constructor
	 * or initializer sets it.
	 */
	private byte favorite; //favorite flag, 0:not favorite, 1:favorite, default 0
	/**
	 * Its values are not listed, and any byte value is kept as given.
	 */
	private byte friend_flag; //flag of whether publisher is friend
	private String audio; //audio path
	/**
	 * Length as an int, paired with the audio path above but set separately.
	 */
	private int audio_time; //audio time
	private String order_backgroundimg;
	private String service_name;
	private String videourl;
	private String image_url;
	/**
	 * Uses the same 0/1 coding as the payment flag in OrderDetail, but each bean holds its own
	 * copy with no link between them.
	 */
	private byte payonline; // online payment flag, 0: not support online payment,1:support online payment

	
	
	public byte getPayonline() {
		return payonline;
	}

	public void setPayonline(byte payonline) {
		this.payonline = payonline;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	public String getOrder_title() {
		return order_title;
	}

	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}

	public String getUser_rank() {
		return user_rank;
	}

	public void setUser_rank(String user_rank) {
		this.user_rank = user_rank;
	}

	public String getOrder_address() {
		return order_address;
	}

	public void setOrder_address(String order_address) {
		this.order_address = order_address;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public double getOrder_baidulon() {
		return order_baidulon;
	}

	public void setOrder_baidulon(double order_baidulon) {
		this.order_baidulon = order_baidulon;
	}

	public double getOrder_baidulat() {
		return order_baidulat;
	}

	public void setOrder_baidulat(double order_baidulat) {
		this.order_baidulat = order_baidulat;
	}

	public double getOrder_googlelon() {
		return order_googlelon;
	}

	public void setOrder_googlelon(double order_googlelon) {
		this.order_googlelon = order_googlelon;
	}

	public double getOrder_googlelat() {
		return order_googlelat;
	}

	public void setOrder_googlelat(double order_googlelat) {
		this.order_googlelat = order_googlelat;
	}

	public BigDecimal getOrder_price() {
		return order_price;
	}

	public void setOrder_price(BigDecimal order_price) {
		this.order_price = order_price;
	}

	public String getOrder_publishername() {
		return order_publishername;
	}

	public void setOrder_publishername(String order_publishername) {
		this.order_publishername = order_publishername;
	}

	public byte getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(byte ordertype) {
		this.ordertype = ordertype;
	}

	public long getServiceid() {
		return serviceid;
	}

	public void setServiceid(long serviceid) {
		this.serviceid = serviceid;
	}

	public byte getVideo() {
		return video;
	}

	public void setVideo(byte video) {
		this.video = video;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getOrder_publisherimg() {
		return order_publisherimg;
	}

	public void setOrder_publisherimg(String order_publisherimg) {
		this.order_publisherimg = order_publisherimg;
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



	public String getOrder_backgroundimg() {
		return order_backgroundimg;
	}

	public void setOrder_backgroundimg(String order_backgroundimg) {
		this.order_backgroundimg = order_backgroundimg;
	}

	public String getService_name() {
		return service_name;
	}


	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	
	

}
