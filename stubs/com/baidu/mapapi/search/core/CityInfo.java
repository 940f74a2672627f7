// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library: a city that holds results.
package com.baidu.mapapi.search.core;

public class CityInfo {
	public String city;
	public int num;
}
