/*
 * Holds one activity as seven string fields, the id and start time included, plus a byte status;
 * every accessor stores or returns its value unchanged, and the class relies on a JVM-computed
 * serial version, so field changes break loading of older serialized copies.
 */
package com.alsanex.bang.reqadapter.common.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of GetActivityInfoBean.
 */
@SuppressWarnings("serial")
public class ActivityInfo implements Serializable {

    private String act_id;
    private String act_title;
    private String act_details;
    private String act_image;
    /**
     * The start time is kept as a raw string, with no parsing or format check.
     */
    private String act_start;
    private String act_status;
    private String act_address;
    /**
     * A byte, so it holds only -128 to 127, and it is kept apart from the string act_status; the
     * code sets no link between the two.
     */
    private byte status;

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_title() {
        return act_title;
    }

    public void setAct_title(String act_title) {
        this.act_title = act_title;
    }

    public String getAct_details() {
        return act_details;
    }

    public void setAct_details(String act_details) {
        this.act_details = act_details;
    }

    public String getAct_image() {
        return act_image;
    }

    public void setAct_image(String act_image) {
        this.act_image = act_image;
    }

    public String getAct_start() {
        return act_start;
    }

    public void setAct_start(String act_start) {
        this.act_start = act_start;
    }

    public String getAct_status() {
        return act_status;
    }

    public void setAct_status(String act_status) {
        this.act_status = act_status;
    }

    public String getAct_address() {
        return act_address;
    }

    public void setAct_address(String act_address) {
        this.act_address = act_address;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
