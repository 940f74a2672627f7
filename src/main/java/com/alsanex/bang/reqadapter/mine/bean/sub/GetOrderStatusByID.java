/*
 * Pairs two status bytes, one for the merchant side and one for the user side, in a serializable
 * bean; both read 0 until set.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any member
 * change makes earlier serialized instances unreadable.
 */
public class GetOrderStatusByID implements Serializable {
	private byte merchant_status;
	private byte user_status;

	public byte getMerchant_status() {
		return merchant_status;
	}

	public void setMerchant_status(byte merchant_status) {
		this.merchant_status = merchant_status;
	}

	public byte getUser_status() {
		return user_status;
	}

	public void setUser_status(byte user_status) {
		this.user_status = user_status;
	}

}
