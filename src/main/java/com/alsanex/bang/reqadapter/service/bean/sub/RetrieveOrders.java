/*
 * Carries one retrievable order as a flat Serializable bean: order identity, title, image and
 * price; publisher name, image and address; two coordinate pairs; type, payment and media fields;
 * and per-viewer flags. Each field has only a plain getter and setter, and nothing is computed,
 * checked or compared. Because equals and hashCode are the Object identity versions, two beans
 * with the same order_id are distinct in sets.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class RetrieveOrders implements Serializable {

    /**
     * An explicit version id, so serialized forms stay readable after fields are added but not
     * after a field's type changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so a missing id reads as 0 rather than null.
     */
    private long order_id; // 订单id

    private String order_title; // 任务标题

    private String order_backgroundimg; //任务图片

    /**
     * BigDecimal keeps the price exact and stays null until set, unlike the primitive fields,
     * which start at zero.
     */
    private BigDecimal order_price; // 服务者价格

    private String order_publishername; // 发布者名称

    private String order_publisherimg; // 发布者封面

    private String order_address; // 发布者地址

    /**
     * The Baidu and Google pairs are independent fields; setting one pair never updates the other,
     * so each pair must be set on its own.
     */
    private double order_baidulon; // x

    private double order_baidulat; // y

    private double order_googlelon; // x

    private double order_googlelat; // y

    /**
     * Held as a String, so it is neither range-checked nor converted here.
     */
    private String distance; // 距离(米)

    private String image_url; // 照片/视频/语音

    /**
     * The setter takes any byte with no check, and an unset order reads as 0, which is neither of
     * the values in the note.
     */
    private byte ordertype; // 1-标准型 2-洽谈型

    private long serviceid; // 替代服务标识

    private byte video; // 视频标识 1=有视频

    /**
     * A long that is 0 until set; it is stored per bean, so each order object carries its own copy
     * of this id.
     */
    private long userid; // 调用接口用户

    private byte user_rank; // 发表者评分

    /**
     * Defaults to 0 when never set, which lies outside the two values the note lists, so readers
     * see an unset field as 0.
     */
    private byte payonline; // 在线支付标识 ,1-在线支付，2-线下支付

    private byte favorite; // 收藏

    private byte friend_flag; // 0=非好友 1=好友

    /**
     * Sits beside user_rank as a separate byte; this class does not keep the two in step.
     */
    private byte publisher_rank; // 发表者等级，0 - 5

    private String audio; //语音文件

    /**
     * An int that defaults to 0; the setter accepts negative values without a check.
     */
    private int audio_time; //语音时间，本来设置在进度条上

    /**
     * A plain String with no link to order_publishername; the two are set separately.
     */
    private String service_name; //求助者真实姓名

    private String list_img; // 发布者列表（头像）

    /**
     * Null until set, and independent of the video flag byte.
     */
    private String videourl;

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public byte getPublisher_rank() {
        return publisher_rank;
    }

    public void setPublisher_rank(byte publisher_rank) {
        this.publisher_rank = publisher_rank;
    }

    public byte getPayonline() {
        return payonline;
    }

    public void setPayonline(byte payonline) {
        this.payonline = payonline;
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

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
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

    public byte getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(byte user_rank) {
        this.user_rank = user_rank;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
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
