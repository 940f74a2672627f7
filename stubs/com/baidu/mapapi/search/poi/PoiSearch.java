// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library. With no map data
// but GeoCoder's city centres, a keyword that holds "latitude,longitude" finds that point, one that names
// a listed city that city's centre; any other keyword finds nothing.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		LatLng point = GeoCoder.find(option.keyword);
		if (point != null) {
			PoiInfo poi = new PoiInfo();
			poi.name = option.keyword;
			poi.address = option.keyword;
			poi.city = option.city;
			poi.location = point;
			pois.add(poi);
		}
		final PoiResult result = new PoiResult(pois);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
