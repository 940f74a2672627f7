// Stand-in for the Baidu location SDK (com.baidu.location), not the real library: the client's settings.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
	}

	public void setAddrType(String type) {
	}
}
