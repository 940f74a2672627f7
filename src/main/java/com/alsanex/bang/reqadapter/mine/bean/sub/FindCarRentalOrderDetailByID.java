/*
 * Holds the details of one car-rental order as a mutable, serializable value object: who published
 * it, the contact person, car type, pick-up and return times, the return location, price, media
 * paths and the merchant-side status. Each field has one plain getter and setter with no checks or
 * conversion, so the object keeps exactly what the last setter stored. Nothing is computed or
 * cross-checked between fields. Every field type is a String, a primitive or a BigDecimal, all of
 * which are serializable, so a whole instance can go through Java serialization.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *   租车发布中发布的订单
 */
public class FindCarRentalOrderDetailByID implements Serializable{

    /**
     * Fixed explicitly so that adding or removing fields does not change the stream identity;
     * changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String order_publishtime;     //创建时间

    /**
     * A byte holds -128 to 127 and reads 0 until a setter runs, so an unset status is
     * indistinguishable from a status whose code is 0.
     */
    private byte order_status;           //发布订单的状态

    /**
     * Kept apart from order_status; no code here ties the two together, so setting one never
     * changes the other.
     */
    private byte merchant_order_status; //如果我是商家,商家对此订单的操作状态

    private String order_title;       //订单主标题

    /**
     * The numeric id and order_servicename further down are stored independently, and nothing
     * checks that they describe the same type.
     */
    private long order_serviceid;     //订单类型

    /**
     * Defaults to 0 when the value was never set.
     */
    private long publisher_userid;    //发起人用户ID

    private String publisher_name;    //发起人名字

    private String publisher_img;     //发起人的用户头像地址

    private String publisher_bangbangid;  //发起人的bangbang号

    private String publisher_phone;   //发起人的手机号码

    /**
     * Byte range applies here too; a rank outside -128..127 cannot be stored without the caller
     * casting it first.
     */
    private byte publisher_rank;      //发起人级别

    private String contactor;       //联系人

    private String contactor_phone; //联系人手机

    private String cartype;         //车型

    /**
     * Both times are kept as raw strings with no parsing, so their format and whether the return
     * comes after the pick-up depend entirely on whoever fills them in.
     */
    private String borrow_time;     //取车时间

    private String return_time;     //还车时间

    private String return_housenumber;  //还车门牌号

    private String return_address;      //还车地址

    /**
     * Primitive doubles default to 0.0, so a missing return location reads as the point 0,0 rather
     * than as absent.
     */
    private double return_baidu_longitude; //还车百度经度

    private double return_baidu_latitude;  //还车百度纬度

    /**
     * The Google pair is stored separately from the Baidu pair above; setting one pair does not
     * convert or update the other.
     */
    private double return_google_longitude; //还车谷歌经度

    private double return_google_latitude;  //还车谷歌纬度

    private String order_servicename;   //订单类型名称

    private String  order_detail;       //客户备注

    /**
     * An int count defaulting to 0; nothing here increments it, it only holds the supplied value.
     */
    private int  order_viewtimes;       //查看次数

    /**
     * Kept as a byte flag; the class does not restrict it to two values.
     */
    private byte visiting;                  //可否访问

    private byte payonline;                  //可否在线支付

    /**
     * Stays null until set, unlike the primitive fields. BigDecimal keeps the exact decimal value
     * and scale, so a price of 12.50 is not reduced to a binary approximation.
     */
    private BigDecimal order_price;         //订单总价格

    private String order_address;           //详细地址

    private String order_housenumber;       //门牌号

    /**
     * These four coordinates belong to order_address and are separate from the return_*
     * coordinates above; as with those, the Baidu and Google pairs are not kept in sync.
     */
    private double baidu_longitude;         //百度经度

    private double baidu_latitude;          //百度纬度

    private double google_longitude;        //谷歌经度

    private double google_latitude;         //谷歌纬度

    /**
     * The server string and the relative video and image paths are stored separately; this class
     * never joins them into a full location.
     */
    private String server;                  //服务器路径

    private String videourl;                //视频路径

    private String imgurl;                  //图片路径

    private String videoinfo;               //视频名称

    /**
     * The video time and size are free strings, so no unit or number format is enforced here.
     */
    private String videotime;               //视频时间

    private String videosize;               //视频大小

    private String city;                 //订单城市

    /**
     * Byte flag that defaults to 0 until set.
     */
    private byte favorite;        //是否收藏

    private String order_audio;            //发布订单的语音路径

    /**
     * An int that defaults to 0, so an order without audio reads as a zero-length clip.
     */
    private int audio_time;             //发布订单的语音时间

    /**
     * A long that is 0 until set; that is the value a caller sees when no merchant id was
     * supplied.
     */
    private long serverid;               //如果我是商家,商家的ID

    /**
     * The accessors follow the JavaBean get/set pattern, so reflection-based bean tools see
     * properties named exactly like the fields, for example order_publishtime, underscores
     * included.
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

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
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

    public String getReturn_housenumber() {
        return return_housenumber;
    }

    public void setReturn_housenumber(String return_housenumber) {
        this.return_housenumber = return_housenumber;
    }

    public String getReturn_address() {
        return return_address;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }

    public double getReturn_baidu_longitude() {
        return return_baidu_longitude;
    }

    public void setReturn_baidu_longitude(double return_baidu_longitude) {
        this.return_baidu_longitude = return_baidu_longitude;
    }

    public double getReturn_baidu_latitude() {
        return return_baidu_latitude;
    }

    public void setReturn_baidu_latitude(double return_baidu_latitude) {
        this.return_baidu_latitude = return_baidu_latitude;
    }

    public double getReturn_google_longitude() {
        return return_google_longitude;
    }

    public void setReturn_google_longitude(double return_google_longitude) {
        this.return_google_longitude = return_google_longitude;
    }

    public double getReturn_google_latitude() {
        return return_google_latitude;
    }

    public void setReturn_google_latitude(double return_google_latitude) {
        this.return_google_latitude = return_google_latitude;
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
     * Returns the stored reference itself; BigDecimal is immutable, so a caller cannot change the
     * price through it.
     */
    public BigDecimal getOrder_price() {
        return order_price;
    }

    /**
     * Accepts null and any scale or sign without validation.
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
     * Updates only the Baidu longitude; the Google coordinates keep whatever they held before.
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
     * Plain assignment like every other setter: the fields are neither volatile nor guarded, so an
     * instance shared between threads needs outside synchronization for writes to be seen.
     */
    public void setServerid(long serverid) {
        this.serverid = serverid;
    }
}
