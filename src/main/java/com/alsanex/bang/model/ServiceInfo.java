/*
 * Holds one service entry as plain fields with getters and setters and no logic. The price and
 * count are held as text, so any arithmetic on them needs parsing first.
 */
package com.alsanex.bang.model;

public class ServiceInfo {
	private String serviceName;
	private String serviceSpace;
	private String companyName;
	/**
	 * The price is a String, so "12.5" and "12.50" are different values and cannot be compared as
	 * numbers without parsing.
	 */
	private String serviceRMB;
	private String count;
	/**
	 * Both int fields default to 0 until a setter is called.
	 */
	private int right;
	private int imgStarts;

	public int getImgStarts() {
		return imgStarts;
	}

	public void setImgStarts(int imgStarts) {
		this.imgStarts = imgStarts;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceSpace() {
		return serviceSpace;
	}

	public void setServiceSpace(String serviceSpace) {
		this.serviceSpace = serviceSpace;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getServiceRMB() {
		return serviceRMB;
	}

	public void setServiceRMB(String serviceRMB) {
		this.serviceRMB = serviceRMB;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}
}
