package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;

// 服务
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements
		View.OnClickListener,
		CompoundButton.OnCheckedChangeListener,
		OnGetGeoCoderResultListener,
		AbsListView.OnScrollListener,
		IConnectionStatusCallback {

	/**
	 * Picks the category for every query below: 0, 1 and 2 as the case labels mark them. Any other
	 * value sends nothing.
	 */
	private int indexSelected = 0;

	private TextView markertextview;

	private RelativeLayout marker_relativelayouts;

	// 模糊搜索
	private ImageView img_FindService;

	private EditText edKeyword;

	private String keyword = "";// 模糊搜索关键字

	private DisplayMetrics metric = null;

	private TextView txt_city;

	/**
	 * Result count passed to every map and keyword query.
	 */
	private int amont = 20;
	private byte maptype = 0;
	/**
	 * Default city until the first successful reverse-geocode result replaces it. Every query
	 * sends it as the city argument.
	 */
	private String cityids = "沈阳市";
	/**
	 * Sent only with keyword searches. Map-bounded queries take the visible area instead.
	 */
	private int page = 1;
	/**
	 * Starts at -5. Both -5 and -1 route to the branches that send -1 in its place, so either
	 * value means no specific type.
	 */
	private long typeserviceid = -5;
 
	// 定位相关
	LocationClient mLocClient;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private double mLatitude;
	private double mLongitude;

	// 地址解析信息
	String str;
	private int locationCount;
  
	/**
	 * Clamps one step in to the map's maximum. For example, at zoom 18.5 with a maximum of 19,
	 * this goes to 19, not 19.5.
	 */
	private void performZoomIn() {
		float zoommax = mBaiduMap.getMaxZoomLevel();
		float zoomlevel = mBaiduMap.getMapStatus().zoom + 1;
		if(zoomlevel>zoommax){
			zoomlevel=zoommax;
		}
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomlevel);
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * Clamps one step out to the map's minimum, so the animation never targets a level below it.
	 */
	private void performZoomOut() {
		float zoommin = mBaiduMap.getMinZoomLevel();
		float zoomlevel = mBaiduMap.getMapStatus().zoom - 1;
		if(zoomlevel<zoommin){
			zoomlevel=zoommin;
		}
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomlevel);
		mBaiduMap.animateMapStatus(u);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// The map view is visible only between onResume and onPause.
		mMapView.setVisibility(View.VISIBLE);
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mMapView.setVisibility(View.INVISIBLE);
		mMapView.onPause();
		super.onPause();
		// Runs after super.onPause, once the map is already paused and hidden.
		showAllWeight();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null && mLocClient.isStarted())
			mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
 
	}

	// 地址转换经纬度回调信息
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(result
				.getLocation());
		if (statusUpdate != null && mBaiduMap != null)
			mBaiduMap.animateMapStatus(statusUpdate);

	}

	// 经纬度转换地址回调信息
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only a successful result does anything, and only while the map is still there. Failed
		// results leave the address, city and marker unchanged.
		if (result  != null && result.error == SearchResult.ERRORNO.NO_ERROR && mBaiduMap != null) {
			mBaiduMap.hideInfoWindow();
			// Recentres the map without animation, unlike the forward-geocode callback.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			String tmp_address = result.getAddress();
			String city=result.getAddressDetail().city;
			// The city from each successful result replaces cityids. All queries below use the new
			// value.
			cityids=city;
			txt_city.setText(cityids);
			// An empty address hides the marker panel instead of showing a blank label.
			if (tmp_address.equals("")) {
				marker_relativelayouts.setVisibility(View.GONE);
			} else {
				marker_relativelayouts.setVisibility(View.VISIBLE);
				markertextview.setText(tmp_address);
			}

			// 对应类型模糊搜索
			keyword = edKeyword.getText().toString();

			// When locationCount is 1, this result only moves the map and updates the address and
			// city. The count is then set to -1, so the next result runs a query.
			if (locationCount != 1) {

				// Selected: per-category calls, with a progress dialog for the map-bounded ones.
				// Not selected: the order calls, which take the category as byte 1, 2 or 3 and
				// show no dialog.
				if (img_FindService.isSelected()) {
					// 精准查询
					if (typeserviceid != -5 && typeserviceid != -1) {
						if (keyword.equals("")) {

							//  地图零散服务
							switch (indexSelected) {
							case 0: // 维修
								 
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								// The left point supplies the bottom latitude and the left
								// longitude. The right point, computed with the display metrics,
								// supplies the top latitude and the right longitude. metric must
								// be set before a result arrives.
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getRepairInMap(
										1000L,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids, 
										amont, typeserviceid, maptype);

								break;

							case 1: // 家政
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								 leftlatlng = LonAndLatBorder.getLeftLatLng(mMapView);
								 rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getHousekeepInMap(
										1054L,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids,
										amont, typeserviceid, maptype);

								break;

							case 2:
								
								// 搬运

								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								 leftlatlng = LonAndLatBorder.getLeftLatLng(mMapView);
								 rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);

								// This call takes amont and the type before cityids, unlike the
								// other two map calls. Keep that order when editing.
								ServiceAdapterAsync.getTransporterInMap(
										1063L,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, typeserviceid, cityids, maptype);
								break;

							}

						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0: // 维修

								ServiceAdapterAsync.retrieveRepair(
										1053L,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							case 1: // 家政

								ServiceAdapterAsync
										.retrieveHousekeep(
												1057L,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype,
												typeserviceid, amont, page);
								break;

							case 2:
								// 搬运
								ServiceAdapterAsync
										.retrieveTransporter(
												1068L,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype,
												typeserviceid, amont, page);
								break;

							}

						}
					} else {

						// 分类
						if (keyword.equals("")) {
							switch (indexSelected) {
							case 0: // 维修
								 
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getRepairInMap(
										1000L,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids,  
										amont, -1, maptype);

								break;

							case 1: // 家政
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getHousekeepInMap(
										1054L,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids,
										amont, -1, maptype);

								break;

							case 2:
								// 搬运
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);

								ServiceAdapterAsync.getTransporterInMap(
										1063L,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, -1,   cityids, maptype);

								break;

							}
						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0: // 维修

								ServiceAdapterAsync.retrieveRepair(
										1053L,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							case 1: // 家政

								ServiceAdapterAsync
										.retrieveHousekeep(
												1057L,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype, -1,
												amont, page);

								break;

							case 2:
								// 搬运
								ServiceAdapterAsync
										.retrieveTransporter(
												1068L,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype, -1,
												amont, page);

								break;

							}

						}

					}
				} else {
					// 精准查询
					if (typeserviceid != -5 && typeserviceid != -1) {

						if (keyword.equals("")) {

							// 地图精准服务
							switch (indexSelected) {
							case 0: // 维修
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								// The last argument carries the category as 1, 2 or 3, matching
								// indexSelected 0, 1 and 2.
								ServiceAdapterAsync.getOrdersInMap(
										1003L,
										typeserviceid, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 1);
								break;
							case 1: // 家政
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										1003L,
										typeserviceid, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 2);
								break;
							case 2:
								// 搬运
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										1003L,
										typeserviceid, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 3);
								break;
							}
						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0:
								// The second argument carries the category as 1, 2 or 3, matching
								// indexSelected 0, 1 and 2.
								ServiceAdapterAsync.retrieveOrders(
										1058L,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid,maptype, amont, page);

								break;
							case 1:
								ServiceAdapterAsync.retrieveOrders(
										1058L,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);

								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(
										1058L,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							}

						}
					} else {

						// 分类
						if (keyword.equals("")) {

							// 地图精准服务
							switch (indexSelected) {
							case 0: // 维修
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										1003L,
										-1, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 1);
								break;
							case 1: // 家政
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										1003L,
										-1, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 2);
								break;
							case 2:
								// 搬运
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										1003L,
										-1, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 3);
								break;
							}
						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0:
								ServiceAdapterAsync.retrieveOrders(
										1058L,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										-1,  maptype, amont, page);

								break;
							case 1:
								ServiceAdapterAsync.retrieveOrders(
										1058L,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										-1, maptype, amont, page);

								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(
										1058L,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										-1,  maptype, amont, page);
								break;
							}

						}

					}

				}

			} else {
				// Reached only when locationCount is 1. Any value other than 1 lets later results
				// query.
				locationCount = -1;
			}
		}
	}
}
