/*
 * Projects two screen points of a Google MapView to coordinates, bottom-left (0, heightPixels) and
 * top-right (widthPixels, 0). The display metrics stand in for the map size, so the points are the
 * map's visible corners only when it fills the display.
 */
package com.alsanex.bang.tools;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

public class GoogleLonAndLatBorder {
	/**
	 * 得到左下角经纬度
	 * 
	 * @param mMapView
	 * @param metric
	 * @return
	 */
	public static LatLng getLeftLatLng(MapView mMapView, DisplayMetrics metric) {
		Point pt = new Point();
		pt.x = 0;
		pt.y = metric.heightPixels;
		LatLng left = mMapView.getMap().getProjection().fromScreenLocation(pt);
		return left;
	}

	/**
	 * 得到右上角的经纬度
	 * 
	 * @param mMapView
	 * @param metric
	 * @return
	 */
	public static LatLng getRightLatLng(MapView mMapView, DisplayMetrics metric) {
		Point pty = new Point();
		pty.x = metric.widthPixels;
		pty.y = 0;
		LatLng right = mMapView.getMap().getProjection().fromScreenLocation(pty);
		return right;
	}

}
