// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library: turns screen points into
// coordinates and back, by the Web Mercator projection around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double worldSize() {
		return 256 * Math.pow(2, map.getMapStatus().zoom);
	}

	private static double x(double lng) {
		return (lng + 180) / 360;
	}

	private static double y(double lat) {
		double s = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	public LatLng fromScreenLocation(Point p) {
		LatLng c = map.getMapStatus().target;
		double size = worldSize();
		double wx = x(c.longitude) + (p.x - map.view.getWidth() / 2.0) / size;
		double wy = y(c.latitude) + (p.y - map.view.getHeight() / 2.0) / size;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
		return new LatLng(lat, wx * 360 - 180);
	}

	public Point toScreenLocation(LatLng ll) {
		LatLng c = map.getMapStatus().target;
		double size = worldSize();
		return new Point((int) Math.round((x(ll.longitude) - x(c.longitude)) * size + map.view.getWidth() / 2.0),
				(int) Math.round((y(ll.latitude) - y(c.latitude)) * size + map.view.getHeight() / 2.0));
	}
}
