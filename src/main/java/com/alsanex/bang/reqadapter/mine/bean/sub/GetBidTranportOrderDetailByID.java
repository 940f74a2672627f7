/*
 * Holds the detail of one order that includes shipping needs. Beside the common order fields, it
 * keeps a pickup address pair, a delivery address pair, a delivery time, a consignee name and
 * phone, and item size and weight. Every field is private and reached only through its own getter
 * and setter pair. The setters store values unchecked, so callers may fill fields in any order,
 * and unset ones stay 0 or null. Like the other order beans it extends nothing, so the common
 * fields here must be kept in step with them by hand.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The fixed serialVersionUID of 1 lets Java serialization read streams written before fields were
 * added or removed; unmatched fields take their defaults on read.
 */
public class GetBidTranportOrderDetailByID implements Serializable{

	/**
	 * 物流服务需求
	 */
	private static final long serialVersionUID = 1L;
	//发单状态
	private byte order_status;
	
	//发单时间
	private String order_publishtime;
	//总标题
	private String order_title;
	
	//服务id和服务名称
	private long order_serviceid;//服务类型id
	/**
	 * The service id and name are stored independently, with no lookup tying the name to the id.
	 */
	private String order_servicename;
	
	//发单人信息
	private long publisher_userid;
	private String publisher_name;
	private String publisher_img;
	private String publisher_bangbangid;
	private String publisher_phone;//发单人电话
	/**
	 * Stored as a byte, so any value from -128 to 127 passes through; the bean sets no range.
	 */
	private byte publisher_rank;//发单人信誉等级
	
	
	private String order_detail;// 详情补充说明 用户输入
	
	private int order_viewtimes;//工作浏览次数
	
	private byte favorite;//是否收藏了本单
	
	private byte visiting;//是否 拜访过本单
	
	/**
	 * A byte flag, read as 0 when never set; other values are kept exactly as the caller gave
	 * them.
	 */
	private byte payonline;// 是否可以在线交易
	
	//报价
	private BigDecimal order_price;//总价
	
	//联系人信息
	private String contactor;
	/**
	 * The contact pair is separate from both the publisher phone and the consignee pair below;
	 * none of these is copied from another when empty.
	 */
	private String contactor_phone;
	//起运地址
	private String order_address;//详细地址
	/**
	 * The pickup house number is set apart from order_address, so either can be null while the
	 * other holds a value.
	 */
	private String order_housenumber;//门牌号
	
	//物流需求信息
	private long serverid;
	/**
	 * Stored beside serverid with no link enforced between the two; setting one leaves the other
	 * at its old value or default.
	 */
	private String server;//文件服务器地址
	private String delivery_address;//送往地点
	private String delivery_housenumber;//送往门牌号
	/**
	 * The delivery time is a string, so its format is whatever the caller sends, and it is not
	 * parsed or compared with order_publishtime.
	 */
	private String delivery_time;//送往时间
	private String consignee_name;//收件人名称
	/**
	 * The consignee pair is independent of contactor and contactor_phone; a consignee can be set
	 * while the contact stays null, or the reverse.
	 */
	private String consignee_phone;//收件人电话
	private String size;//物品大小
	/**
	 * Size and weight are strings, so units travel inside the text and nothing here converts or
	 * compares them. For example, a weight given in kilograms and one in grams are both stored
	 * verbatim.
	 */
	private String weight;//物品的重量
	
	private String videourl;
	private String videoinfo;
	private String videosize;
	private String videotime;
	private String imgurl;
	private String order_audio;
	/**
	 * An int duration, unlike the String video fields above, so an audio track never described
	 * reads as 0.
	 */
	private int audio_time;
	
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
	/**
	 * Returns the stored BigDecimal reference, which is null until setOrder_price runs;
	 * immutability of BigDecimal means callers cannot change it through this reference.
	 */
	public BigDecimal getOrder_price() {
		return order_price;
	}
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
	public String getOrder_housenumber() {
		return order_housenumber;
	}
	public void setOrder_housenumber(String order_housenumber) {
		this.order_housenumber = order_housenumber;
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
	public String getDelivery_address() {
		return delivery_address;
	}
	public void setDelivery_address(String delivery_address) {
		this.delivery_address = delivery_address;
	}
	public String getDelivery_housenumber() {
		return delivery_housenumber;
	}
	public void setDelivery_housenumber(String delivery_housenumber) {
		this.delivery_housenumber = delivery_housenumber;
	}
	public String getDelivery_time() {
		return delivery_time;
	}
	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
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
