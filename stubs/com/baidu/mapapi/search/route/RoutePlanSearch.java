// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library. With no road data
// at hand, a driving route is the straight line between its ends, driven at 30 km/h.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class RoutePlanSearch {
	private static final double EARTH_RADIUS_M = 6371000;
	private static final double SPEED_M_PER_S = 30 / 3.6;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		// The distance is great-circle over a 6371 km sphere, and the time follows from it, e.g.
		// 1000 m gives 1000 / (30 / 3.6) = 120 s; the real SDK measures along roads.
		double metres = distance(option.from.location, option.to.location);
		final DrivingRouteResult result = new DrivingRouteResult(
				Collections.singletonList(new DrivingRouteLine((int) metres, (int) (metres / SPEED_M_PER_S))));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
