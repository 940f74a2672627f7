/*
 * Holds one Alipay order; the fields are package-private, so Alipay in the same package reads them
 * directly when it builds the order text.
 */
package com.alsanex.bang.activity.money.alipay;

/**
 * 支付宝订单信息：商品名、描述、金额、倍率和商户订单号。
 */
public class PayInfo {
	String name;
	String desc;
	double price;
	int rate;
	String out_trade_no;

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
}
