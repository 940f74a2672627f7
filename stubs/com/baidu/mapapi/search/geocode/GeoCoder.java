// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library. With no map data
// at hand it answers what it can compute: a point's address is the device's city and the coordinates, and
// an address that holds "latitude,longitude" is found at that point; any other address is not found.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {
	private static final Pattern COORDINATES = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)");
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** The point written in text as "latitude,longitude", or null (PoiSearch uses it too). */
	public static LatLng parse(String text) {
		Matcher m = text == null ? null : COORDINATES.matcher(text);
		if (m == null || !m.find()) {
			return null;
		}
		double lat = Double.parseDouble(m.group(1));
		double lng = Double.parseDouble(m.group(2));
		return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new LatLng(lat, lng) : null;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult(option.address, parse(option.address));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		LatLng p = option.location;
		String city = LocationClient.configuredCity();
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(BDLocation.addressText(city, p.latitude, p.longitude), city, p);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
