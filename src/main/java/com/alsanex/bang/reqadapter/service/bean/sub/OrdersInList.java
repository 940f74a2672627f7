/*
 * Holds the few order fields shown per row of an order list: id, title, price, publisher name and
 * distance. Each field has a plain getter and setter with no checks. Unlike OrderDetail and
 * OrdersInMap, it does not implement Serializable.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.math.BigDecimal;

public class OrdersInList {
	
	private long order_id; //order ID
	private String order_title;
	private BigDecimal order_price;
	private String order_publishername;
	/**
	 * Distance is text, so sorting rows by it needs parsing first.
	 */
	private String distance;
	
	public long getOrder_id() {
		return order_id;
	}
	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}
	public String getOrder_title() {
		return order_title;
	}
	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}
	public BigDecimal getOrder_price() {
		return order_price;
	}
	public void setOrder_price(BigDecimal order_price) {
		this.order_price = order_price;
	}
	public String getOrder_publishername() {
		return order_publishername;
	}
	public void setOrder_publishername(String order_publishername) {
		this.order_publishername = order_publishername;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	

}
