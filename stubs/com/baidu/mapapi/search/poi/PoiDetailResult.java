// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library: details of a place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
	private final String name;
	private final String address;

	PoiDetailResult(String name, String address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
