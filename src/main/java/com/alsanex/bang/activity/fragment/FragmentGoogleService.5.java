package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.demand.google.AddressThread;
import com.alsanex.bang.activity.demand.google.GetReverseGeoCoding;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.UtilsLoadMore;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.SimpleDateFormat;

/**
 * Map and list fragment. The camera target drives reverse geocoding, and the list pages in more
 * rows when its footer scrolls into view. Which source is paged depends on imgSearch,
 * img_FindService and indexSelected (0, 1 or 2).
 */
public class FragmentGoogleService extends BaseFragment implements
		OnCameraChangeListener, OnClickListener, InfoWindowAdapter,
		OnCheckedChangeListener, OnScrollListener {

	private ImageView imgSearch;
	private ImageView img_FindService;
	private int indexSelected;
	
	private BitmapDescriptor mMarker2; // 標記點
	// 所需判斷
	private boolean flag = true;
	
	
	private Button loadMoreButton;
	private View loadMoreView;
	private ListView lv_adapter_service_request;
	/**
	 * Updated in onScroll. It is the position of the last row on screen, counting the footer.
	 */
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	/**
	 * Total number of rows available. The footer is dropped once the list holds all of them.
	 */
	private int dataSize = 0;

	private ListViewRequestAdapter requestAdapter;
	private ListViewServiceHuoYunAdapter serviceHuoYunAdapter;
	private ListViewServiceJiazhengAdapter serviceJiaZhengAdapter;
	private ListViewServiceAdatper serviceWeiXiuAdapter;
	
	
	private LocationManager locationMgr;
	private String provider;
	private Marker markerMe;
	
	private GoogleMap mMap;
	private double latitude;// 緯度
	private double longitude; // 經度
	private double mLatitude;
	private double mLongitude;
	


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both selection flags choose the Constant list to page from, and indexSelected chooses
		// the adapter. Any other index does nothing.
		if (imgSearch.isSelected()) {
			if (img_FindService.isSelected()) {
				switch (indexSelected) {
				case 0:
					// The footer sits one position past the adapter's last item. With 10 items
					// (0..9), lastIndex is 10, so loading starts only when the footer is visible.
					int itemsLastIndex = serviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex = itemsLastIndex + 1;
					// Loading waits for SCROLL_STATE_IDLE, so a fling past the footer does not
					// load repeatedly.
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& visibleLastIndex == lastIndex) {
						// 如果是自动加载,可以在这里放置异步加载数据的代码
						UtilsLoadMore.loadMoreServiceWeiXiuData(
								serviceWeiXiuAdapter, dataSize,
								Constant.repairProviderList);
						serviceWeiXiuAdapter.notifyDataSetChanged();
						loadMoreButton.setText("加载更多...");
					}
					break;
				case 1:
					int itemsLastIndex1 = serviceJiaZhengAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex1 = itemsLastIndex1 + 1;
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& visibleLastIndex == lastIndex1) {
						// 如果是自动加载,可以在这里放置异步加载数据的代码
						UtilsLoadMore.loadMoreServiceJiaZhengData(
								serviceJiaZhengAdapter, dataSize,
								Constant.housekeepProviderList);
						serviceJiaZhengAdapter.notifyDataSetChanged();
						loadMoreButton.setText("加载更多...");
					}
					break;
				case 2:
					int itemsLastIndex2 = serviceHuoYunAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex2 = itemsLastIndex2 + 1;
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& visibleLastIndex == lastIndex2) {
						// 如果是自动加载,可以在这里放置异步加载数据的代码
						UtilsLoadMore.loadMoreServiceHuoYunData(
								serviceHuoYunAdapter, dataSize,
								Constant.retrieveTransporterInMapSearchList);
						serviceHuoYunAdapter.notifyDataSetChanged();
						loadMoreButton.setText("加载更多...");
					}
					break;
				default:
					break;
				}
			} else {
				// Without img_FindService, every index pages requestAdapter from the same list.
				switch (indexSelected) {
				case 0:
					int itemsLastIndex = requestAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex = itemsLastIndex + 1;
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& visibleLastIndex == lastIndex) {
						// 如果是自动加载,可以在这里放置异步加载数据的代码
						UtilsLoadMore.loadMoreRequestAllData(requestAdapter,
								dataSize,Constant.retrieveOrdersList);
						requestAdapter.notifyDataSetChanged();
						loadMoreButton.setText("加载更多...");
					}
					break;
				case 1:
					int itemsLastIndex1 = requestAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex1 = itemsLastIndex1 + 1;
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& visibleLastIndex == lastIndex1) {
						// 如果是自动加载,可以在这里放置异步加载数据的代码
						UtilsLoadMore.loadMoreRequestAllData(requestAdapter,
								dataSize,Constant.retrieveOrdersList);
						requestAdapter.notifyDataSetChanged();
						loadMoreButton.setText("加载更多...");
					}
					break;
				case 2:
					int itemsLastIndex2 = requestAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex2 = itemsLastIndex2 + 1;
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& visibleLastIndex == lastIndex2) {
						// 如果是自动加载,可以在这里放置异步加载数据的代码
						UtilsLoadMore.loadMoreRequestAllData(requestAdapter,
								dataSize,Constant.retrieveOrdersList);
						requestAdapter.notifyDataSetChanged();
						loadMoreButton.setText("加载更多...");
					}
					break;
				default:
					break;
				}

			}
		} else if (img_FindService.isSelected()) {
			switch (indexSelected) {
			case 0:
				int itemsLastIndex = serviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex + 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
					UtilsLoadMore.loadMoreServiceWeiXiuData(serviceWeiXiuAdapter,
							dataSize,Constant.repairProviderListList);
					serviceWeiXiuAdapter.notifyDataSetChanged();
					loadMoreButton.setText("加载更多...");
				}
				break;
			case 1:
				int itemsLastIndex1 = serviceJiaZhengAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex1 = itemsLastIndex1 + 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex1) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
					UtilsLoadMore.loadMoreServiceJiaZhengData(serviceJiaZhengAdapter,
							dataSize,Constant.housekeepProviderListList);
					serviceJiaZhengAdapter.notifyDataSetChanged();
					loadMoreButton.setText("加载更多...");
				}
				break;
			case 2:
				int itemsLastIndex2 = serviceHuoYunAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex2 = itemsLastIndex2 + 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex2) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
					UtilsLoadMore.loadMoreServiceHuoYunData(serviceHuoYunAdapter,
							dataSize,Constant.retrieveTransporterList);
					serviceHuoYunAdapter.notifyDataSetChanged();
					loadMoreButton.setText("加载更多...");
				}
				break;
			default:
				break;
			}
		}else{
			switch (indexSelected) {
			case 0:
				int itemsLastIndex = requestAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex + 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
					UtilsLoadMore.loadMoreRequestAllData(requestAdapter,
							dataSize,Constant.retrieveOrdersListList);
					requestAdapter.notifyDataSetChanged();
					loadMoreButton.setText("加载更多...");
				}
				break;
			case 1:
				int itemsLastIndex1 = requestAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex1 = itemsLastIndex1 + 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex1) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
					UtilsLoadMore.loadMoreRequestAllData(requestAdapter,
							dataSize,Constant.retrieveOrdersListList);
					requestAdapter.notifyDataSetChanged();
					loadMoreButton.setText("加载更多...");
				}
				break;
			case 2:
				int itemsLastIndex2 = requestAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex2 = itemsLastIndex2 + 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex2) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
					UtilsLoadMore.loadMoreRequestAllData(requestAdapter,
							dataSize,Constant.retrieveOrdersListList);
					requestAdapter.notifyDataSetChanged();
					loadMoreButton.setText("加载更多...");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// visibleLastIndex 为当前屏幕所看到的子项最后一个的下标值
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		// The extra 1 is the footer. With dataSize 20, a total of 21 means every row is loaded, so
		// the footer is removed.
		if (totalItemCount == dataSize + 1) {
			lv_adapter_service_request.removeFooterView(loadMoreView);
			Toast.makeText(getActivity(), "数据全部加载完!", 100).show();
		}
	}

	private void performZoomIn() {

		float zoomMaxLevel = mMap.getMaxZoomLevel(); // 取出最大放大倍數
		// Raising the level by 1 doubles the scale. Anything past the maximum is clamped below.
		float zoomLevel = mMap.getCameraPosition().zoom + (float) 1.0; // 原Level+1
		if (zoomLevel > zoomMaxLevel)
			zoomLevel = zoomMaxLevel;
		// 目前在地圖上的經緯度
		LatLng latLng = mMap.getCameraPosition().target;
		// 設定經緯度跟地圖縮放level
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(new LatLng(latLng.latitude, latLng.longitude))
				.zoom(zoomLevel).build();
		// 以動畫方式移動camera to 該位置
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}

	private void performZoomOut() {
		// 同上
		float zoomMinLevel = mMap.getMinZoomLevel();
		// Same as zoom in, clamped to the minimum level instead.
		float zoomLevel = mMap.getCameraPosition().zoom - 1;
		if (zoomLevel < zoomMinLevel)
			zoomLevel = zoomMinLevel;
		LatLng latLng = mMap.getCameraPosition().target;
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(new LatLng(latLng.latitude, latLng.longitude))
				.zoom(zoomLevel).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}

	// 當地圖移動後觸發事件
	@Override
	public void onCameraChange(CameraPosition arg0) {
		LatLng latLng = mMap.getCameraPosition().target; // 取出現在地圖之經緯度

		// Runs only on the first callback. It records the starting target and places the position
		// marker there.
		if (flag) {
			mLatitude = latLng.latitude;
			mLongitude = latLng.longitude;
			flag = false;
			showMarkerMe(latLng.latitude, latLng.longitude);
		}
		// The last handled target is kept, so a callback at the same position, such as one caused
		// by the animation below, does not geocode again.
		if (latitude != latLng.latitude || longitude != latLng.longitude) {
			try {
				// Each change starts a new thread. Failures are only printed, so the camera update
				// still runs.
				getAdd();
			} catch (Exception e) {
				e.printStackTrace();
			}
			float z = arg0.zoom;
			// Keeps the zoom the user chose and only re-centers.
			cameraFocusOnMe(latLng.latitude, latLng.longitude, z);
			latitude = latLng.latitude;
			longitude = latLng.longitude;
		}
	}

	private void getAdd() throws Exception {
		LatLng latLng = mMap.getCameraPosition().target;
		GetReverseGeoCoding grgc = new GetReverseGeoCoding();
		// The tag string names this fragment as the source of the geocoding request.
		AddressThread addressThread = new AddressThread(grgc, latLng.latitude,
				latLng.longitude, "FragmentGoogleServiceGeoCode");
		addressThread.start();

	}

	private void whereAmI() {
		// The last passive fix moves the camera at once, before any new update arrives. A null fix
		// is ignored by updateWithNewLocation.
		Location location = locationMgr.getLastKnownLocation("passive");
		updateWithNewLocation(location);
		locationMgr.addGpsStatusListener(gpsListener);
		// An update arrives only after at least 5000 ms and 5 m since the last one.
		int minTime = 5000;// ms 追蹤頻率
		int minDist = 5;// meter 最短距離
		// Needs provider set, so initLocationProvider must have returned true first.
		locationMgr.requestLocationUpdates(provider, minTime, minDist,
				locationListener);
		Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
	}

	private void updateWithNewLocation(Location location) {
		if (location != null) {
			double lng = location.getLongitude(); // 經度
			double lat = location.getLatitude(); // 緯度
			float speed = location.getSpeed(); // 速度
			long time = location.getTime(); // 時間
			String timeString = getTimeString(time);// 轉為字串
			String where = "經度: " + lng + "\n緯度: " + lat + "\n速度: " + speed
					+ "\n時間: " + timeString + "\nProvider: " + provider;
			// Uses the fixed zoom 16 overload.
			cameraFocusOnMe(lat, lng); // 移動到目前位置

		}
	}

	private String getTimeString(long timeInMilliseconds) {
		// A new formatter each call. It uses the default time zone, so the same fix can print
		// differently on other devices.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(timeInMilliseconds);
	}

	private boolean initLocationProvider() {
		// 取得系統定位服務
		locationMgr = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
		// 是否為GPS
		if (locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			provider = LocationManager.GPS_PROVIDER;
			return true;
		}// 是否為網路定位
		else if (locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
			return true;
		}
		return false;
	}

	/**
	 * 放置目前位置之marker
	 */
	private void showMarkerMe(double lat, double lng) {
		// Removing the previous marker keeps only one position marker on the map.
		if (markerMe != null) {
			markerMe.remove();
		}
		mMarker2 = BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(),
						R.drawable.ic_map_gps_location1));
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(lat, lng));// marker 位置
		markerOpt.icon(mMarker2);// 標記圖
		markerMe = mMap.addMarker(markerOpt);
		Toast.makeText(getActivity(), "lat:" + lat + ",lng:" + lng,
				Toast.LENGTH_SHORT).show();
	}


	// 移動camera to 目前位置
	private void cameraFocusOnMe(double lat, double lng, float z) {
		// Uses the zoom passed in. The two-argument form always uses 16.
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(new LatLng(lat, lng)).zoom(z).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}
	
	private void cameraFocusOnMe(double lat, double lng) {
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(new LatLng(lat, lng)).zoom(16).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}

}// EOF
