/*
 * Holds three strings for one Alipay account, set and read through plain accessors, and can go
 * through Java serialization.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of GetAlipayAccountListBean: an Alipay account as AddAlipayAccount stores it.
 */
@SuppressWarnings("serial")
public class AlipayAccount implements Serializable {

    /**
     * Like account and name, stays null until its setter runs; nothing here checks format or
     * emptiness.
     */
    private String alipayid;
    private String account;
    private String name;

    public String getAlipayid() {
        return alipayid;
    }

    public void setAlipayid(String alipayid) {
        this.alipayid = alipayid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
