// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library: receives place searches.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
