// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library. Its only map data
// is a small table of the centres of the cities that the server replacement lists: a point's address is
// the nearest of those cities and the coordinates; an address that holds "latitude,longitude" is found at
// that point, one that names a listed city at its centre; any other address is not found.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {
	private static final Pattern COORDINATES = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)");
	/** The cities of the server replacement (CommonHandlers.seed) and their centres. */
	private static final String[] CITIES = { "北京市", "上海市", "广州市", "深圳市", "沈阳市", "杭州市", "成都市", "武汉市", "南京市" };
	private static final double[][] CENTRES = { { 39.915, 116.404 }, { 31.230, 121.474 }, { 23.129, 113.264 }, { 22.543, 114.058 },
			{ 41.805, 123.432 }, { 30.274, 120.155 }, { 30.573, 104.066 }, { 30.593, 114.305 }, { 32.060, 118.797 } };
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

	/** The point written in text as "latitude,longitude", else the centre of the listed city it names, or null (PoiSearch uses it too). */
	public static LatLng find(String text) {
		LatLng point = parse(text);
		return point != null ? point : centre(text);
	}

	private static LatLng parse(String text) {
		Matcher m = text == null ? null : COORDINATES.matcher(text);
		if (m == null || !m.find()) {
			return null;
		}
		double lat = Double.parseDouble(m.group(1));
		double lng = Double.parseDouble(m.group(2));
		return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new LatLng(lat, lng) : null;
	}

	private static LatLng centre(String text) {
		for (int i = 0; text != null && i < CITIES.length; i++) {
			if (text.contains(CITIES[i].substring(0, 2))) {
				return new LatLng(CENTRES[i][0], CENTRES[i][1]);
			}
		}
		return null;
	}

	/** The listed city nearest to p. */
	private static String nearestCity(LatLng p) {
		int best = 0;
		for (int i = 1; i < CITIES.length; i++) {
			if (Math.hypot(CENTRES[i][0] - p.latitude, CENTRES[i][1] - p.longitude)
					< Math.hypot(CENTRES[best][0] - p.latitude, CENTRES[best][1] - p.longitude)) {
				best = i;
			}
		}
		return CITIES[best];
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult(option.address, find(option.address));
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
		String city = nearestCity(p);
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
