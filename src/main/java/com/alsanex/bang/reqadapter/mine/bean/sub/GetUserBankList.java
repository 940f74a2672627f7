/*
 * Carries one bank card entry as three text properties, each stored and returned unchanged with no
 * format check.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of GetUserBankListBean.
 */
@SuppressWarnings("serial")
public class GetUserBankList implements Serializable {

    private String bankname;
    /**
     * Kept as text exactly as given to the setter, so leading zeros survive.
     */
    private String bankno;
    private String name;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
