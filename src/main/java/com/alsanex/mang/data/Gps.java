/*
 * Holds one latitude/longitude pair; the constructor takes latitude before longitude.
 */
package com.alsanex.mang.data;

public class Gps {
	public double gg_lon;
	public double gg_lat;

	public Gps(double lat, double lon) {
		this.gg_lat = lat;
		this.gg_lon = lon;
	}
}
