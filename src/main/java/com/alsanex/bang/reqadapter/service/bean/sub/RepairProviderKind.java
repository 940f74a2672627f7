/*
 * A serializable record of one repair service kind with a long id, a name, a creation time, three
 * image strings, an intro and an int display number. The same eight fields appear in
 * HousekeepProviderKind and ServiceType, and each has a getter and setter that add no logic.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of RepairProviderKindBean.
 */
@SuppressWarnings("serial")
public class RepairProviderKind implements Serializable {

    /**
     * As no serialVersionUID is declared, Java derives one from these fields, so changing them
     * makes earlier serialized instances unreadable.
     */
    private long serviceid;
    private String servicename;
    /**
     * Held as plain text; no date parsing happens here.
     */
    private String createtime;
    private String imgmap;
    private String imgurl1;
    private String imgurl2;
    private String intro;
    /**
     * Starts at 0 until set, as an int field defaults to 0.
     */
    private int shownum;

    public long getServiceid() {
        return serviceid;
    }

    public void setServiceid(long serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImgmap() {
        return imgmap;
    }

    public void setImgmap(String imgmap) {
        this.imgmap = imgmap;
    }

    public String getImgurl1() {
        return imgurl1;
    }

    public void setImgurl1(String imgurl1) {
        this.imgurl1 = imgurl1;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getShownum() {
        return shownum;
    }

    public void setShownum(int shownum) {
        this.shownum = shownum;
    }
}
