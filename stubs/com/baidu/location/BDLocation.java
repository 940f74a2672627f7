// Stand-in for the Baidu location SDK (com.baidu.location), not the real library: a position of the device.
// The address texts are the city setting and the coordinates, as no map data is at hand.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;

	public BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return 0f;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return "";
	}

	public String getCountryCode() {
		return "";
	}

	public String getDistrict() {
		return "";
	}

	public String getStreet() {
		return "";
	}

	public String getStreetNumber() {
		return "";
	}

	public String getAddrStr() {
		return addressText(city, latitude, longitude);
	}

	public Address getAddress() {
		return new Address(getAddrStr(), city);
	}

	public String getLocationDescribe() {
		return getAddrStr();
	}

	/** The address text of a point: the city and the coordinates. */
	public static String addressText(String city, double latitude, double longitude) {
		return city + " " + latitude + "," + longitude;
	}
}
