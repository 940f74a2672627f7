/*
 * Describes one advertisement returned by an ad request as a serializable bean. It holds an image
 * to show and a title, plus a type code, a link, a merchant id and a merchant type, each read and
 * written through plain accessors.
 */
package com.alsanex.bang.reqadapter.common.bean.sub;

import java.io.Serializable;

/**
 * 获取广告,返回字段：
 */
@SuppressWarnings("serial")
public class Advertising implements Serializable {
    /**
     * These constants offer the type codes 1 and 2 for the type field; setType accepts any byte,
     * so nothing here enforces one of them.
     */
    public static final byte TYPE_HTTP = 1;
    public static final byte TYPE_SERVICE = 2;

    private byte type;
    private byte merchanttype;
    /**
     * 展示图片
     */
    private String imageurl;
    /**
     * link and merchantid are independent fields; the bean does not clear one when the other is
     * set.
     */
    private String link;
    private String adver_title;
    private long merchantid;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdver_title() {
        return adver_title;
    }

    public void setAdver_title(String adver_title) {
        this.adver_title = adver_title;
    }

    public long getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(long merchantid) {
        this.merchantid = merchantid;
    }

    public byte getMerchanttype() {
        return merchanttype;
    }

    public void setMerchanttype(byte merchanttype) {
        this.merchanttype = merchanttype;
    }
}
