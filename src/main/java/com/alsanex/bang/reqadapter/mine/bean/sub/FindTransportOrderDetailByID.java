/*
 * Holds the details of one logistics order as a mutable, serializable value object: publisher and
 * contact data, the pick-up location, the delivery time, place and recipient, size, weight, price,
 * media paths and the merchant-side status. Each field has one plain getter and setter, with no
 * validation, conversion or link between fields, so the object returns exactly what was last
 * stored. The origin address, with its coordinates and city, and the delivery address, with its
 * own coordinates and city, are kept as parallel, independent groups. Every field is a String, a
 * primitive or a BigDecimal, so the whole instance can go through Java serialization.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *   物流运输发布订单
 */
public class FindTransportOrderDetailByID implements Serializable{

    /**
     * Pinned explicitly so that field changes do not alter serialization compatibility; changing
     * it breaks deserialization of previously written instances.
     */
    private static final long serialVersionUID = 1L;

    private String order_publishtime;     //创建时间

    /**
     * Byte status codes range from -128 to 127 and read 0 until set, so an unset status looks the
     * same as a status whose code is 0.
     */
    private byte order_status;           //发布订单的状态

    /**
     * Independent of order_status; neither setter touches the other field.
     */
    private byte merchant_order_status; //如果我是商家,商家对此订单的操作状态

    private String order_title;       //订单主标题

    /**
     * Stored separately from order_servicename below, and nothing checks that the id and the name
     * agree.
     */
    private long order_serviceid;     //订单类型

    private long publisher_userid;    //发起人用户ID

    private String publisher_name;    //发起人名字

    private String publisher_img;     //发起人的用户头像地址

    private String publisher_bangbangid;  //发起人的bangbang号

    /**
     * The publisher and contact phones are strings, while consignee_phone below is a long, so code
     * moving numbers between them has to convert between text and number.
     */
    private String publisher_phone;   //发起人的手机号码

    private byte publisher_rank;      //发起人级别

    private String contactor;       //联系人

    private String contactor_phone; //联系人手机

    /**
     * Kept as an unparsed string, so its format comes entirely from whoever sets it.
     */
    private String  delivery_time;  //送达时间

    private String delivery_address;  //送达地址

    /**
     * These delivery coordinates are separate from the baidu_* and google_* fields that belong to
     * order_address. They are primitive doubles, so an unset delivery point reads as 0.0, 0.0.
     */
    private double delivery_baidu_longitude; //送达百度经度

    private double delivery_baidu_latitude;  //送达百度纬度

    /**
     * Stored alongside the Baidu pair without any conversion between the two coordinate systems.
     */
    private double delivery_google_longitude; //送达谷歌经度

    private double delivery_google_latitude;  //送达谷歌纬度

    private String delivery_housenumber;    //送达门牌号

    private String consignee_name;         //收货人名字

    /**
     * A long, so the value holds digits only, without formatting characters, and defaults to 0
     * when unset.
     */
    private long consignee_phone;          //收货人手机号

    /**
     * Size and weight are free text; no unit or numeric range is enforced here.
     */
    private String size;                    //尺寸

    private String weight;                  //重量

    private String order_servicename;   //订单类型名称

    private String  order_detail;       //客户备注

    private int  order_viewtimes;       //查看次数

    private byte visiting;                  //可否访问

    private byte payonline;                  //可否在线支付

    /**
     * Null until set. BigDecimal keeps the exact decimal digits and scale, so no binary rounding
     * enters the price.
     */
    private BigDecimal order_price;         //订单总价格

    private String order_address;           //详细地址

    private String order_housenumber;       //门牌号

    /**
     * The origin coordinates are for order_address; setting the Baidu values never fills in the
     * Google values, or the reverse.
     */
    private double baidu_longitude;         //百度经度

    private double baidu_latitude;          //百度纬度

    private double google_longitude;        //谷歌经度

    private double google_latitude;         //谷歌纬度

    /**
     * The server string is not combined with the video or image paths anywhere in this class.
     */
    private String server;                  //服务器路径

    private String videourl;                //视频路径

    private String imgurl;                  //图片路径

    private String videoinfo;               //视频名称

    private String videotime;               //视频时间

    private String videosize;               //视频大小

    /**
     * The origin city and delivery_city are separate strings and may differ; nothing compares
     * them.
     */
    private String city;                 //订单城市

    private String delivery_city;        //送达城市

    /**
     * Byte flag, 0 by default.
     */
    private byte favorite;        //是否收藏

    private String order_audio;            //发布订单的语音路径

    /**
     * An int defaulting to 0, which is also what an order without audio shows.
     */
    private int audio_time;             //发布订单的语音时间

    /**
     * A long that reads 0 when no merchant id was stored.
     */
    private long serverid;               //如果我是商家,商家的ID

    /**
     * The accessors use the JavaBean get/set form, so reflection-based bean tools expose
     * properties named exactly like the fields, underscores included, such as order_publishtime.
     */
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

    /**
     * The accessor order differs from the field order; it has no effect on behaviour or on
     * serialization.
     */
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

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public double getDelivery_baidu_longitude() {
        return delivery_baidu_longitude;
    }

    public void setDelivery_baidu_longitude(double delivery_baidu_longitude) {
        this.delivery_baidu_longitude = delivery_baidu_longitude;
    }

    public double getDelivery_baidu_latitude() {
        return delivery_baidu_latitude;
    }

    public void setDelivery_baidu_latitude(double delivery_baidu_latitude) {
        this.delivery_baidu_latitude = delivery_baidu_latitude;
    }

    public double getDelivery_google_longitude() {
        return delivery_google_longitude;
    }

    public void setDelivery_google_longitude(double delivery_google_longitude) {
        this.delivery_google_longitude = delivery_google_longitude;
    }

    public double getDelivery_google_latitude() {
        return delivery_google_latitude;
    }

    public void setDelivery_google_latitude(double delivery_google_latitude) {
        this.delivery_google_latitude = delivery_google_latitude;
    }

    public String getDelivery_housenumber() {
        return delivery_housenumber;
    }

    public void setDelivery_housenumber(String delivery_housenumber) {
        this.delivery_housenumber = delivery_housenumber;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    /**
     * Returns the primitive value; an unset number comes back as 0, not null.
     */
    public long getConsignee_phone() {
        return consignee_phone;
    }

    /**
     * Any long is accepted, including 0 and negative values, with no format check.
     */
    public void setConsignee_phone(long consignee_phone) {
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

    public String getOrder_servicename() {
        return order_servicename;
    }

    public void setOrder_servicename(String order_servicename) {
        this.order_servicename = order_servicename;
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
     * Returns the stored reference; since BigDecimal is immutable, sharing it does not let callers
     * alter this object.
     */
    public BigDecimal getOrder_price() {
        return order_price;
    }

    /**
     * No null, sign or scale check is made before storing.
     */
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

    public double getBaidu_longitude() {
        return baidu_longitude;
    }

    /**
     * Changes only the Baidu longitude of the origin; the delivery_* coordinates and the Google
     * pair stay as they were.
     */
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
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

    public String getVideosize() {
        return videosize;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returned as stored, null if never set.
     */
    public String getDelivery_city() {
        return delivery_city;
    }

    public void setDelivery_city(String delivery_city) {
        this.delivery_city = delivery_city;
    }

    public byte getFavorite() {
        return favorite;
    }

    public void setFavorite(byte favorite) {
        this.favorite = favorite;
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

    public long getServerid() {
        return serverid;
    }

    /**
     * Plain field write with no synchronization, so an instance shared across threads needs
     * outside coordination for writes to be visible.
     */
    public void setServerid(long serverid) {
        this.serverid = serverid;
    }
}
