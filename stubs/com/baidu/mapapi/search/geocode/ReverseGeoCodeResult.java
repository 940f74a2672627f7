// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library: the address of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String province = "";
		public String city = "";
		public String district = "";
		public String street = "";
		public String streetNumber = "";
	}

	private final String address;
	private final LatLng location;
	private final AddressComponent addressDetail = new AddressComponent();

	ReverseGeoCodeResult(String address, String city, LatLng location) {
		this.address = address;
		this.location = location;
		addressDetail.city = city;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public LatLng getLocation() {
		return location;
	}

	/** The places near the point: none are known here. */
	public List<PoiInfo> getPoiList() {
		return new ArrayList<PoiInfo>();
	}
}
