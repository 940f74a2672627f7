/*
 * Groups three int order counts, publishorder, tocheckorder and torateorder, in a plain bean; each
 * reads 0 until set. It does not implement Serializable, unlike several other beans in this
 * package.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

public class GetMyOrderListCount {
	private int publishorder;
	private int tocheckorder;
	private int torateorder;
	public int getPublishorder() {
		return publishorder;
	}
	public void setPublishorder(int publishorder) {
		this.publishorder = publishorder;
	}
	public int getTocheckorder() {
		return tocheckorder;
	}
	public void setTocheckorder(int tocheckorder) {
		this.tocheckorder = tocheckorder;
	}
	public int getTorateorder() {
		return torateorder;
	}
	public void setTorateorder(int torateorder) {
		this.torateorder = torateorder;
	}
}
