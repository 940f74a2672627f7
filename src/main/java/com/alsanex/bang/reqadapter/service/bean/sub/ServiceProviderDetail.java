/*
 * Holds the full detail of one service provider as a mutable bean: descriptive text, rate and
 * price, rank, contact data, two coordinate systems plus a float longitude and latitude pair,
 * video and image fields, and flags. It has only plain getters and setters, so nothing is
 * validated or derived. It neither implements Serializable nor overrides equals and hashCode.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.math.BigDecimal;

public class ServiceProviderDetail {
    private String merchant_title; // 服务提供者标题

    private String merchant_name; // 服务提供者名称

    private BigDecimal merchant_rate; // 服务提供者评价

    private String server_img; // 服务分数等级图片

    /**
     * Held as a String here, while other provider beans in this package hold server_rank as a
     * byte, so copying between them needs a conversion such as Byte.parseByte or String.valueOf.
     */
    private String server_rank; // 服务分数等级 0 - 5

    private int merchant_servetimes; // 服务者服务的次数

    /**
     * BigDecimal, so it stays null until set, unlike merchant_servetimes, which starts at 0.
     */
    private BigDecimal merchant_price; // 服务者服务价格

    /**
     * A String, so no date parsing or format check happens in this class.
     */
    private String merchant_regdate; // 服务者开始点赞日期

    private String merchant_detail; // 服务者详情

    private String merchant_tel; // 服务者电话

    private String merchant_addr; // 服务者地址

    /**
     * A float carries about seven significant digits. Near a longitude of 116 the gap between
     * representable values is 2^-17, about 0.0000076 degrees, while the double coordinate fields
     * below keep far more precision.
     */
    private float merchant_lon; // 经度

    /**
     * Independent of merchant_lon and of the double pairs; setting one never updates the others.
     */
    private float merchant_lat; // 纬度

    /**
     * No media field is checked against another, so a videourl can be set while videosize or
     * videotime stay null.
     */
    private String videourl;

    /**
     * Size and time are Strings, so callers supply them already formatted, and no arithmetic is
     * possible on them without parsing.
     */
    private String videosize;

    /**
     * Byte fields default to 0 when unset, and their setters take any value without a range check.
     */
    private byte visiting;

    private byte payonline;

    private String imgurl;

    private String merchant_type;

    private String videoinfo;

    private String videotime;

    private byte favorite;

    /**
     * The Baidu and Google pairs are separate doubles, stored side by side with the float pair
     * above, and nothing here converts between them.
     */
    private double merchant_baidulon; // x

    private double merchant_baidulat; // y

    private double merchant_googlelon; // x

    private double merchant_googlelat; // y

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

    public String getServer_img() {
        return server_img;
    }

    public void setServer_img(String server_img) {
        this.server_img = server_img;
    }

    public String getServer_rank() {
        return server_rank;
    }

    /**
     * Accepts any String, including null or text that is not a number.
     */
    public void setServer_rank(String server_rank) {
        this.server_rank = server_rank;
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

    public String getMerchant_regdate() {
        return merchant_regdate;
    }

    public void setMerchant_regdate(String merchant_regdate) {
        this.merchant_regdate = merchant_regdate;
    }

    public String getMerchant_detail() {
        return merchant_detail;
    }

    public void setMerchant_detail(String merchant_detail) {
        this.merchant_detail = merchant_detail;
    }

    public String getMerchant_tel() {
        return merchant_tel;
    }

    public void setMerchant_tel(String merchant_tel) {
        this.merchant_tel = merchant_tel;
    }

    public String getMerchant_addr() {
        return merchant_addr;
    }

    public void setMerchant_addr(String merchant_addr) {
        this.merchant_addr = merchant_addr;
    }

    public float getMerchant_lon() {
        return merchant_lon;
    }

    /**
     * Takes a float, so a double argument needs an explicit cast and loses precision.
     */
    public void setMerchant_lon(float merchant_lon) {
        this.merchant_lon = merchant_lon;
    }

    public float getMerchant_lat() {
        return merchant_lat;
    }

    public void setMerchant_lat(float merchant_lat) {
        this.merchant_lat = merchant_lat;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideosize() {
        return videosize;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMerchant_type() {
        return merchant_type;
    }

    public void setMerchant_type(String merchant_type) {
        this.merchant_type = merchant_type;
    }

    public String getVideoinfo() {
        return videoinfo;
    }

    public void setVideoinfo(String videoinfo) {
        this.videoinfo = videoinfo;
    }

    public String getVideotime() {
        return videotime;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }

    public byte getFavorite() {
        return favorite;
    }

    public void setFavorite(byte favorite) {
        this.favorite = favorite;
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
}
