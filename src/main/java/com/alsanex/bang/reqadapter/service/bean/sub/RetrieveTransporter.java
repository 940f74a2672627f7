/*
 * Carries one service provider record as a Serializable bean: identity and viewer flags, display
 * text and images, BigDecimal rate and price, rank, two coordinate pairs, and audio, video and
 * info-link fields. Every member is a bare getter or setter with no checks or computed values, and
 * equality falls back to Object identity. Two properties use lowercase accessors,
 * geturl_imgWorkInfo and geturl_Record, which JavaBeans introspection still reads as properties
 * named url_imgWorkInfo and url_Record.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class RetrieveTransporter implements Serializable {

    /**
     * A fixed version id; adding fields keeps older serialized forms readable, while changing a
     * field's type does not.
     */
    private static final long serialVersionUID = 1L;

    private long merchant_id; // 服务提供者id

    /**
     * A long id that defaults to 0; it is kept separate from merchant_id and is not derived from
     * it.
     */
    private long userid; // 该服务者是否是登录用户的常用服务者

    private byte favorite; // 我的最爱

    private byte friend_flag; // 0=非好友 1=好友

    private String merchant_type; // 服务提供者类型

    private String merchant_img; // 服务提供者封面

    private String merchant_name; // 服务提供者名称

    private String merchant_title; // 服务提供者标题

    /**
     * Rate and price are BigDecimal, so they stay null until set, while the primitive numeric
     * fields start at zero.
     */
    private BigDecimal merchant_rate; // 服务提供者评价

    private BigDecimal merchant_price; // 服务提供者价格

    private int merchant_servetimes; // 服务次数

    private String server_img; // 服务分数等级图片

    /**
     * The setter accepts any byte, and an unset rank reads 0, which lies outside the range the
     * note gives.
     */
    private byte server_rank; // 服务分数等级 1-5

    /**
     * Stored as text, not a number, so no unit conversion or rounding happens in this class.
     */
    private String distance; // 服务人员距离

    /**
     * A byte flag; the setter accepts values other than the one the note names without any check.
     */
    private byte video; //视频标识 1=有视频

    private double merchant_baidulon; // x

    private double merchant_baidulat; // y

    private double merchant_googlelon; // x

    private double merchant_googlelat; // y

    /**
     * Its accessors are geturl_imgWorkInfo and seturl_imgWorkInfo, declared apart from each other
     * further down, so search by those names when changing it.
     */
    private String url_imgWorkInfo; // 服务说明展示

    /**
     * Separate from audio below; neither field is derived from the other.
     */
    private String url_Record; // 录音地址

    private String audio; //语音文件

    /**
     * An int that defaults to 0, with no check that an audio file is set alongside it.
     */
    private int audio_time; //语音文件时间，以便进度条显示

    private String merchant_backgroundimg; // 背景图片名称

    private String list_img; // 服务提供者列表（头像）

    /**
     * Null until set, and not tied to the video flag.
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

    public BigDecimal getMerchant_rate() {
        return merchant_rate;
    }

    public void setMerchant_rate(BigDecimal merchant_rate) {
        this.merchant_rate = merchant_rate;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Getter for url_imgWorkInfo; its matching setter sits after setList_img.
     */
    public String geturl_imgWorkInfo() {
        return url_imgWorkInfo;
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

    /**
     * Pairs with geturl_imgWorkInfo above; renaming either one breaks the JavaBeans pairing of the
     * two.
     */
    public void seturl_imgWorkInfo(String url_imgWorkInfo) {
        this.url_imgWorkInfo = url_imgWorkInfo;
    }

    /**
     * A lowercase-prefixed accessor pair for url_Record; callers must use these exact names.
     */
    public String geturl_Record() {
        return url_Record;
    }

    public void seturl_Record(String url_Record) {
        this.url_Record = url_Record;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
