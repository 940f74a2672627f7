/*
 * Projects screen corners to map coordinates, for a Baidu MapView and for a GoogleMap, using
 * top-left (0, 0) and bottom-right (widthPixels, heightPixels). The display size stands in for the
 * map size, so these are the visible corners only when the map covers the whole display. These are
 * the opposite corners to GoogleLonAndLatBorder.
 */
package com.alsanex.bang.tools;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

public class LonAndLatBorder {
	/**
	 * 得到左上角经纬度
	 * 
	 * @param mMapView
	 * @return
	 */
	public static LatLng getLeftLatLng(MapView mMapView) {
		Point pt = new Point();
		pt.x = 0;
		pt.y = 0;
		// Returns Baidu's LatLng type; the Google methods spell out the Google LatLng in full
		// because the two simple names clash.
		LatLng left = mMapView.getMap().getProjection().fromScreenLocation(pt);
		return left;
	}

	/**
	 * 得到右下角的经纬度
	 * 
	 * @param mMapView
	 * @param metric
	 * @return
	 */
	public static LatLng getRightLatLng(MapView mMapView, DisplayMetrics metric) {
		Point pty = new Point();
		pty.x = metric.widthPixels;
		pty.y = metric.heightPixels;
		LatLng right = mMapView.getMap().getProjection().fromScreenLocation(pty);
		return right;
	}
	/**
	 * 谷歌地图
	 * @param gMapView
	 * @return
	 */
	public static com.google.android.gms.maps.model.LatLng getLeftLatLngG(GoogleMap gMapView) {
		Point pt = new Point();
		pt.x = 0;
		pt.y = 0;
		com.google.android.gms.maps.model.LatLng left = gMapView.getProjection().fromScreenLocation(pt);
		return left;
	}
	/**
	 * 谷歌地图
	 * @param gMapView
	 * @param metric
	 * @return
	 */
	public static com.google.android.gms.maps.model.LatLng getRightLatLngG(GoogleMap gMapView, DisplayMetrics metric) {
		Point pty = new Point();
		pty.x = metric.widthPixels;
		pty.y = metric.heightPixels;
		com.google.android.gms.maps.model.LatLng right = gMapView.getProjection().fromScreenLocation(pty);
		return right;
	}
}
