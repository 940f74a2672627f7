// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library: the map's gesture switches.
package com.baidu.mapapi.map;

public class UiSettings {
	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}
}
