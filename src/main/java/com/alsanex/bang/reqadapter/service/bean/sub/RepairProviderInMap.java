/*
 * Carries the data for one provider shown on a map: identity, display images, price and rating,
 * media links, two pairs of coordinates and per-viewer flags, each exposed through a plain getter
 * and setter. It is Serializable with a fixed version id. Its equals and hashCode treat two
 * instances as the same when the merchant id and all four coordinates match, so the descriptive
 * fields play no part in set or map membership.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class RepairProviderInMap implements Serializable {

    /**
     * Fixed at 1L, so the runtime does not derive a version from the class shape; adding fields
     * stays compatible with earlier streams, but changing a field's type makes them fail to read.
     */
    private static final long serialVersionUID = 1L;

    private long merchant_id; // 商户号

    private String merchant_type; // 商户类型

    private String merchant_img; // 商户封面

    private String merchant_name; // 商户名称

    private String merchant_title; // 商户别名

    private BigDecimal merchant_price; // 服务者价格

    private int merchant_servetimes; // 服务次数

    private BigDecimal merchant_rate; // 服务者评分

    private String server_img; // 服务者评分代表图片

    /**
     * Stored as a byte with no range check in the setter, so the range in the note holds only if
     * every caller keeps it.
     */
    private byte server_rank; // 服务者评分代表图片等级 0 - 5

    private String distance; // 距离(米)

    /**
     * A byte flag that is 0 when never set.
     */
    private byte video; // 视频标识 1=有视频

    /**
     * The Baidu and Google coordinate pairs are stored side by side, and both pairs take part in
     * equals and hashCode, so an instance whose Google pair is still 0.0 differs from one where
     * that pair was filled in.
     */
    private double merchant_baidulon; // x

    private double merchant_baidulat; // y

    private double merchant_googlelon; // x

    private double merchant_googlelat; // y

    /**
     * Unlike merchant_id, this field is ignored by equals and hashCode.
     */
    private long userid; // x 该服务者是否是登录用户的常用服务者

    private byte favorite; // 我的最爱

    private byte friend_flag; // 0=非好友 1=好友

    private String audio; //语音文件

    private int audio_time; //语音文件时间，以便进度条显示

    private String merchant_backgroundimg; //背景图片名称

    private String list_img; // 服务提供者列表（头像）

    /**
     * Stays null when never set, and nothing here derives it from the video flag.
     */
    private String videourl;

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_type() {
        return merchant_type;
    }

    public void setMerchant_type(String merchant_type) {
        this.merchant_type = merchant_type;
    }

    public String getMerchant_img() {
        return merchant_img;
    }

    public void setMerchant_img(String merchant_img) {
        this.merchant_img = merchant_img;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_title() {
        return merchant_title;
    }

    public void setMerchant_title(String merchant_title) {
        this.merchant_title = merchant_title;
    }

    public BigDecimal getMerchant_price() {
        return merchant_price;
    }

    public void setMerchant_price(BigDecimal merchant_price) {
        this.merchant_price = merchant_price;
    }

    public int getMerchant_servetimes() {
        return merchant_servetimes;
    }

    public void setMerchant_servetimes(int merchant_servetimes) {
        this.merchant_servetimes = merchant_servetimes;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public byte getVideo() {
        return video;
    }

    public void setVideo(byte video) {
        this.video = video;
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

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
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

    public String getMerchant_backgroundimg() {
        return merchant_backgroundimg;
    }

    public void setMerchant_backgroundimg(String merchant_backgroundimg) {
        this.merchant_backgroundimg = merchant_backgroundimg;
    }

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // RepairProviderInMap, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        RepairProviderInMap that = (RepairProviderInMap) o;
        // Objects.equals boxes each primitive, so for the doubles it calls Double.equals: NaN
        // matches NaN and 0.0 does not match -0.0. For example, two instances with id 7 and
        // identical coordinates are equal even if their names or prices differ.
        return Objects.equals(merchant_id, that.merchant_id) &&
                Objects.equals(merchant_baidulon, that.merchant_baidulon) &&
                Objects.equals(merchant_baidulat, that.merchant_baidulat) &&
                Objects.equals(merchant_googlelon, that.merchant_googlelon) &&
                Objects.equals(merchant_googlelat, that.merchant_googlelat);
    }

    @Override
    public int hashCode() {

        // Hashes exactly the five fields that equals compares, so equal instances get equal
        // hashes; changing any of them while the object sits in a HashSet, or serves as a HashMap
        // key, strands it under its old hash.
        return Objects.hash(merchant_id, merchant_baidulon, merchant_baidulat, merchant_googlelon, merchant_googlelat);
    }
}
