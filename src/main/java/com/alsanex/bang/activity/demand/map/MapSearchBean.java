package com.alsanex.bang.activity.demand.map;

/**
 * Holds one row of the place list: a city, the title and subtitle the list adapter shows, and the
 * longitude and latitude handed on when the row is tapped; it is filled from location fixes and
 * POI search results.
 */
public class MapSearchBean {

	private String city;
	
	private String titleName;
	
	private String titleSubName;
	
	private double longitude;
	
	private double latitude;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getTitleSubName() {
		return titleSubName;
	}

	public void setTitleSubName(String titleSubName) {
		this.titleSubName = titleSubName;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	
}
