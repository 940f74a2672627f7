/*
 * Bundles three int counts, servicecount, ordercount and messagecount, in a plain bean that is not
 * Serializable; each count reads 0 until its setter is called.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

public class GetServiceAndOrderCount {
	private int servicecount;
	private int ordercount;
	private int messagecount;
	public int getServicecount() {
		return servicecount;
	}
	public void setServicecount(int servicecount) {
		this.servicecount = servicecount;
	}
	public int getOrdercount() {
		return ordercount;
	}
	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}
	public int getMessagecount() {
		return messagecount;
	}
	public void setMessagecount(int messagecount) {
		this.messagecount = messagecount;
	}
}
