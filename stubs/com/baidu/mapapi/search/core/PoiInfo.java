// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library: a place found.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public String city;
	public LatLng location;
}
