/*
 * Reports on-duty and merchant status as two byte flags, both 0 until set; unlike the other beans
 * it does not implement Serializable.
 */
package com.alsanex.bang.reqadapter.common.bean.sub;

public class GetWorkingStatus {
    /**
     * 上班状态，0表示下班，1表示上班
     */
    private byte onwork;
    /**
     * 是否商家，0不是商家，1是商家
     */
    private byte merchant;

    public byte getOnwork() {
        return onwork;
    }

    public void setOnwork(byte onwork) {
        this.onwork = onwork;
    }

    public byte getMerchant() {
        return merchant;
    }

    public void setMerchant(byte merchant) {
        this.merchant = merchant;
    }
}
