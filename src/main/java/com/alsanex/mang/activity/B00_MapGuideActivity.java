/*
 * Shows a destination on a Baidu map beside the user's stored current position, and fills in the
 * distance and time of the fastest driving route between them. onCreate reads the destination
 * longitude x and latitude y from the intent extras and the start point from AppUtils.
 * initControls then sets up the map, registers the route listener, draws both markers through
 * setMark and calls calc. The drivingSearch answer from calc arrives asynchronously in the
 * listener field, which writes the two text views. onDestroy releases the search objects and the
 * map view, and the inner location listener saves each fix it receives through AppUtils.
 */
package com.alsanex.mang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.alsanex.R;
import com.alsanex.mang.AppUtils;

/**
 * Implementing OnGetGeoCoderResultListener lets setMark register this activity to receive its
 * reverse-geocode results.
 */
public class B00_MapGuideActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
	//标题信息
	String title;
	//经度
	double x;
	//纬度
	double y;
	//地址
	String addr;
	private BaiduMap mBaiduMap;
	// UI相关
	BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	LocationClient mLocClient;
	private MapView mMapView;
	/**
	 * Created during field initialization, before onCreate runs; setMark uses it for reverse
	 * geocoding and onDestroy destroys it.
	 */
	GeoCoder mSearch = GeoCoder.newInstance();
	View button_go;
	TextView text_address;
	MapView map_position;
	TextView text_distance;
	TextView text_time;
	//导航路线相关
	// 搜索相关
	RoutePlanSearch mPlanSearch;
	// 当前地点
	double x1 = 0.0;
	double y1 = 0.0;
	// 终点地点
	double x2 = 0.0;
	double y2 = 0.0;
	/**
	 * Only the driving callback does any work, since calc only issues drivingSearch.
	 */
	OnGetRoutePlanResultListener listener=new OnGetRoutePlanResultListener() {
		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		
		}
		
		@Override
		public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		
		}
		
		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
			// The text views end up showing the returned line with the smallest duration; minTime
			// starts at 1e9 as a sentinel so the first line always sets the texts, and a later
			// line with an equal duration does not replace it.
			if (drivingRouteResult != null) {
				if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
					int minTime = 1000000000;
					for (DrivingRouteLine drivingRouteLine : drivingRouteResult.getRouteLines()) {
						int distance = drivingRouteLine.getDistance();
						int time = drivingRouteLine.getDuration();
						if (time < minTime) {
							minTime = time;
							// Integer division truncates: a 15800 m line shows 15公里, and a
							// duration of 1530 shows 25分钟.
							text_distance.setText("总长度：" + distance / 1000 + "公里");
							text_time.setText("所需的时间:  " + time / 60 + "分钟");
						}
					}
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b00_mapguide);
		// Missing extras default to 0, which leaves x2/y2 at zero so calc never starts a route
		// search.
		x = getIntent().getDoubleExtra("x", 0);
		y = getIntent().getDoubleExtra("y", 0);
		addr = getIntent().getStringExtra("addr");
		x2 = x;
		y2 = y;
		// The start point is read from AppUtils.currPosX/currPosY right after calling
		// AppUtils.loadData(this).
		AppUtils.loadData(this);
		x1 = AppUtils.currPosX;
		y1 = AppUtils.currPosY;
		// Must run after x, y, addr and x1/y1 are set, because it shows addr, draws markers and
		// starts the route search from them.
		initControls();
	}
	
	private void initControls() {
		View layout_left = findViewById(R.id.layout_left);
		button_go = findViewById(R.id.button_go);
		layout_left.setOnClickListener(this);
		button_go.setOnClickListener(this);
		text_address = (TextView) findViewById(R.id.text_address);
		text_address.setText(addr);
		map_position = (MapView) findViewById(R.id.map_position);
		text_distance = (TextView) findViewById(R.id.text_distance);
		text_time = (TextView) findViewById(R.id.text_time);
		mBaiduMap = map_position.getMap();
		mBaiduMap.setBuildingsEnabled(true);
		// 地图缩放比例
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12.0f));
		mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.sel_pos_flag);
		// 初始化搜索模块，注册事件监听
		mPlanSearch = RoutePlanSearch.newInstance();
		mPlanSearch.setOnGetRoutePlanResultListener(listener);
		// Latitude goes first, because setMark builds LatLng(y, x).
		setMark(y, x);
		calc();
	}
	
	
	private void calc() {
		// All four coordinates must be strictly positive; a zero from a missing extra or unset
		// position, or any negative coordinate, returns without a search.
		if (!(x1 > 0 && x2 > 0 && y1 > 0 && y2 > 0)) {
			return;
		}
		// LatLng takes latitude then longitude, so the y values go first.
		LatLng pt_start = new LatLng(y1, x1);
		LatLng pt_end = new LatLng(y2, x2);
		PlanNode stNode = PlanNode.withLocation(pt_start);
		PlanNode enNode = PlanNode.withLocation(pt_end);
		mPlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	//地图的标记
	BitmapDescriptor bdMark = BitmapDescriptorFactory.fromResource(R.drawable.sel_pos_marker);
	Marker marker = null;
	LatLng latLng = null;
	boolean isFirstLoc = true;
	public MyLocationListenner myListener = new MyLocationListenner();
	
	// 在地图上标记目标位置和当前位置
	private void setMark(double y, double x) {
		// Clearing first removes earlier overlays, so each call leaves one target marker and one
		// current-position marker.
		mBaiduMap.clear();
		// 设置marker
		latLng = new LatLng(y, x);
		// 定义Maker坐标点
		// 构建Marker图标
		OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bdMark).zIndex(9);
		// 在地图上添加Marker，并显示
		marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
		
		// The current-position marker sits at (y1, x1) and is drawn even when those are still 0.0.
		OverlayOptions overlayCurr = new MarkerOptions().position(new LatLng(y1, x1)).icon(mCurrentMarker).zIndex(9);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(overlayCurr);
		
		// The camera animates to the target, not to the current position.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.animateMapStatus(u);
		// The result goes to onGetReverseGeoCodeResult on this activity.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		mSearch.setOnGetGeoCodeResultListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_left:
				finish();
				break;
			case R.id.button_go:
				clickDaohang();
				break;
		}
	}
	
	private void clickDaohang() {
		// Shows a message through errorMsg; no navigation is launched here.
		errorMsg("导航功能，敬请期待~");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Null or failed results return at this point.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
	}
	
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mBaiduMap.setMyLocationEnabled(false);
		mPlanSearch.destroy();
		mSearch.destroy();
		map_position.onDestroy();
		super.onDestroy();
	}
	
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null map_position means initControls has not run yet, so the fix is dropped.
			if (location == null || map_position == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())//
				.direction(0)//
				.latitude(location.getLatitude())//
				.longitude(location.getLongitude()).build();
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);
			// Stored values are reloaded before saving, so AppUtils.currPosA holds the stored
			// value that is passed to saveData along with the new longitude and latitude.
			AppUtils.loadData(B00_MapGuideActivity.this);
			AppUtils.saveData(B00_MapGuideActivity.this, locData.longitude, locData.latitude, AppUtils.currPosA);
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
		
		}
	}
}
