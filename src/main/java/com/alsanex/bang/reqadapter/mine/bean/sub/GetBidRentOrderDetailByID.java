/*
 * Holds the detail of one order that has rental needs: the common order fields, plus a vehicle
 * type, a pickup location, borrow and return times, and a return location. The class extends
 * nothing and implements only Serializable, so the common fields are copies declared by hand, not
 * inherited. Each getter returns its field and each setter overwrites it with no validation.
 * Because of that, setters may run in any order, and unset fields keep Java defaults (0 or null).
 * A change to the common fields of one order bean is not carried over to the others.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * With serialVersionUID fixed at 1, adding a field such as another return detail keeps older
 * serialized streams readable; the new field is simply left at its default on read.
 */
public class GetBidRentOrderDetailByID implements Serializable{

	/**
	 * 租车订单详情
	 */
	private static final long serialVersionUID = 1L;
	//发单状态
	private byte order_status;
	//发单时间
	private String order_publishtime;
	//订单标题
	private String order_title;
	
	//服务类型id和名称
	private long order_serviceid;//服务类型id
	/**
	 * order_serviceid and order_servicename are set separately, so nothing keeps the name matching
	 * the id; setting only the id leaves the name null.
	 */
	private String order_servicename;
	
	//发单人信息
	private long publisher_userid;
	private String publisher_name;
	private String publisher_img;
	private String publisher_bangbangid;
	private String publisher_phone;//发单人电话
	/**
	 * Any byte from -128 to 127 is stored as given; the bean enforces no rank range.
	 */
	private byte publisher_rank;//发单人信誉等级
	
	//联系人信息
	private String contactor;
	/**
	 * The contact pair is independent of the publisher fields; a null contactor_phone is not
	 * replaced by publisher_phone here.
	 */
	private String contactor_phone;
	
	//详情
	private String order_detail;// 详情补充说明 用户输入
	
	private int order_viewtimes;//工作浏览次数
	
	private byte favorite;//是否收藏了本单
	
	private byte visiting;//是否 拜访过本单
		
	/**
	 * Stored as a byte like favorite and visiting, so 0 is what a reader sees when the flag was
	 * never set, and other values are passed through unchanged.
	 */
	private byte payonline;// 是否可以在线交易
	
	//租车需求
	private String cartype;//租车类型
	/**
	 * Exact decimal type, null until set; callers comparing prices should use compareTo, since
	 * BigDecimal equals treats 5.0 and 5.00 as different.
	 */
	private BigDecimal order_price;//价格
	private String order_address;//取车地点
	private String order_housenumber;//取车地址门牌号
	/**
	 * borrow_time and return_time are plain strings. The bean neither parses them nor checks that
	 * the return falls after the borrow, so a return earlier than the borrow is stored as given.
	 */
	private String borrow_time;//借车时间
	private String return_time;//归还时间
	/**
	 * The return pair mirrors the pickup pair order_address and order_housenumber. All four are
	 * set separately, so a return address can exist without a house number, or the reverse.
	 */
	private String return_address;//归还地点
	private String return_housenumber;//归还门牌号
	

	/**
	 * serverid and server are unrelated as far as this class goes; changing one does not update
	 * the other.
	 */
	private long serverid;

	private String server;//文件服务器地址
	private String videourl;//视频url
	private String videoinfo;//视频信息
	/**
	 * Size and time are strings, so a value like a byte count and one with a unit suffix are both
	 * kept verbatim; any numeric use needs parsing by the caller.
	 */
	private String videosize;//视频大小
	private String videotime;//视频时间
	private String imgurl;//封面图片url
	private String order_audio;// 声音
	/**
	 * An int, unlike the String videotime, so an audio duration never set reads as 0 rather than
	 * null.
	 */
	private int audio_time;// 声音时间
	
	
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
	public String getOrder_servicename() {
		return order_servicename;
	}
	public void setOrder_servicename(String order_servicename) {
		this.order_servicename = order_servicename;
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
	public String getCartype() {
		return cartype;
	}
	public void setCartype(String cartype) {
		this.cartype = cartype;
	}
	/**
	 * Returns the same BigDecimal reference that was set; since BigDecimal is immutable, sharing
	 * it cannot change the stored price.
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
	public String getOrder_housenumber() {
		return order_housenumber;
	}
	public void setOrder_housenumber(String order_housenumber) {
		this.order_housenumber = order_housenumber;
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
	
	
	
	
	
}
