/*
 * Holds three int counts, ordercount, ratecount and servicecount, as a plain bean with getters and
 * setters; each reads 0 until set, and the class does not implement Serializable.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

public class GetMyServicenum {
	private int ordercount;
	private int ratecount;
	private int servicecount;
	public int getOrdercount() {
		return ordercount;
	}
	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}
	public int getRatecount() {
		return ratecount;
	}
	public void setRatecount(int ratecount) {
		this.ratecount = ratecount;
	}
	public int getServicecount() {
		return servicecount;
	}
	public void setServicecount(int servicecount) {
		this.servicecount = servicecount;
	}
}
