/*
 * Carries a latitude, longitude and code into a new thread; when the thread is started, run passes
 * them unchanged to the stored coder's getAddress, so that call runs off the thread that started
 * it.
 */
package com.alsanex.bang.activity.demand.google;

/**
 * 逆地址编码
 *
 */
public class AddressThread extends Thread
{
	private GetReverseGeoCoding coding ;
	private double latitude;
	private double longitude;
	private String code;
	public AddressThread(GetReverseGeoCoding coding ,double latitude,double longitude,String code)
	{
		this.coding = coding;
		this.latitude = latitude;
		this.longitude = longitude;
		this.code = code;
	}
	@Override
	public void run() {
		coding.getAddress(latitude, longitude, code);
	}
}
