package com.alsanex.bang.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.UtilsLogin;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A fragment showing service providers or orders as markers on a Google map. It handles the map
 * camera, info windows, clicks, toggles and list scrolling itself.
 */
public class FragmentGoogleService extends BaseFragment implements
		GoogleMap.OnCameraChangeListener, View.OnClickListener,
		GoogleMap.InfoWindowAdapter, CompoundButton.OnCheckedChangeListener,AbsListView.OnScrollListener {
	
	private MapView mMapView;
	private static String TOAST_STRING_MESSAGE = "确保网络连接正常,确保能正常返回数据";
	private Bitmap bitmapImageTitleFindService;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

    private GoogleMap mMap;
	private View includeDialogView;
	private RelativeLayout changecityrelative;
	private ListView lv_adapter_service_request;
	private List<ServiceType> serviceTypeList;
	private EditText edKeyword;
	private String keyword;
	private RelativeLayout relativelayout_listormap;
	private TextView txt_city;
	private ImageView img_location;
	private int countTitleRequest;
	private double mLatitude;
	private double mLongitude;
	private RelativeLayout relativelayout_img;
	private int indexSelected;
	private GridView gridview;
	private ListViewServiceHuoYunAdapter serviceHuoYunAdapter;
	private ListViewServiceAdatper serviceWeiXiuAdapter;
	private ImageView imgWeiXiu;
	private ImageView imgHuoYun;
	private ImageView imgJiaZheng;
	private Marker markerMe;
	private DisplayMetrics metric;
	private TextView txtFuJin; // 附近
	private TextView txtZuiDuo; // 最多
	private TextView txtShangMen; // 上门
	private ListViewServiceJiazhengAdapter serviceJiaZhengAdapter;
	private ImageView img_baidumap_zoomadd;
	private ImageView img_baidumap_zoomjian;
	private ImageView img_FindService; // 搜索服务
	private ImageView img_FindRequest;
	private ImageView img_change;
	private ImageView img_speak;
	TextView text_flag;
	private RelativeLayout marker_relativelayouts;
	private RelativeLayout marker_relativelayout;
	private RelativeLayout marker_findrequest_relativelayout;
	private TextView markertextview;
	private ImageView marker;
	private ImageView imgSearch;
	private String TAG = "";
	private boolean flag = true;
	int index = 0;
	private RotateAnimation rotateAnimation;
	private int centerX;
	private int centerY;
	private ImageView imgTitleFindService;
	
	private int countRotate = 1;
	
	private int currentSelectedIndex;
	private float density;

	private long cityid;

	private Bitmap markerBitmap;

	private ContactService cs;
	private View rootView;
	View infoView;
	View infoView2;

	// 定位相关
	private LocationManager locationMgr;
	boolean isFirstLoc = true;
	private long ordersId = 0; // 订单id
	private long userId = 1;// 用户id
	private long serviceId = 0;
	private long serviceid;
	private ListViewRequestAdapter requestAdapter;
	private double longitude;
	private double latitude;
	private int indexShangMenSelected = 0;
	private int indexZuiDuoSelelected = 0;
	private int p = -1;
	private int amont = 100;
	private byte maptype = 1;
	private byte ordertype = 1;

	/**
	 * This keeps its default until a geocode result (message 2) replaces it.
	 */
	private String cityids = "沈阳市";
	private long serviceids = -1;
	private long firstCount = 0;
	private long secondCount = 0;
	private int page = 1;
	private long servicesid = 0;
	private long merchantId;
	private int merchantType;
	private long orderId;
	long requestserviceid;
	byte requestordertype;
	private byte isMerchant;
	private byte typeOnWork;
	private int onWorkCount;
	private BigDecimal decimalPrice;
	private BigDecimal decimalRate;
	private long typeserviceid = -5;
	private String strSpl = "市";
	int strIndex = 0;
	/**
	 * This array is indexed by level and has 7 entries, so indexes run from 0 to 6. Indexes 0 and
	 * 1 show the same drawable.
	 */
	private int[] renzheng = { R.drawable.renzheng_e,
			R.drawable.renzheng_e,R.drawable.renzheng_d,
			R.drawable.renzheng_c,R.drawable.renzheng_b,
			R.drawable.renzheng_a, R.drawable.renzheng_zhuan };
	private BitmapDescriptor mMarker;
	private BitmapDescriptor mMarker2;
	private BitmapDescriptor mMarker3;
	private BitmapDescriptor mMarker4;
	private BitmapDescriptor mMarker5;
	private BitmapDescriptor mMarker6;
	private BitmapDescriptor mMarker7;
	private BitmapDescriptor mMarker8;
	private BitmapDescriptor mMarker9;
	private BitmapDescriptor mMarker10;
	BitmapDescriptor mCurrentMarker;
	private Location location;
	private String nowCity;
	LayoutInflater inflater;
	private String provider;
	private String name;
	private String name2;
	private String name3;
	private String name4;
	private String name5;
	private String name6;
	private String name7;
	private String name8;
	private String name9;
	private ImageView[] imgServices;
	private RelativeLayout include_relativielayout;
	private Handler mHandler;
	private RelativeLayout title_shang_relativelayout;
	private float mCurrentX;
	private File mapsIcon;
	private ToggleButton toggleButton;
	private float title_shang_relativelayout_Y;
	
	Intent intent;

	private String SpeakVoice = "FragmentServiceSpeak";

	private int visibleLastIndex = 0;
	private int dataSize = 0;

	private Button loadMoreButton;

	private View loadMoreView;
	
	private int visibleItemCount;

	// 地图标记对应的数据对象
	HashMap<Marker, Object> hashMap = new HashMap<>();
	private int indexTextCount = 1;
	int a = 0;

	GpsStatus.Listener gpsListener = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int event) {
			switch (event) {
			case GpsStatus.GPS_EVENT_STARTED:
				Log.d(TAG, "GPS_EVENT_STARTED");
				Toast.makeText(getActivity(), "GPS_EVENT_STARTED",
						Toast.LENGTH_SHORT).show();
				break;
			case GpsStatus.GPS_EVENT_STOPPED:
				Log.d(TAG, "GPS_EVENT_STOPPED");
				Toast.makeText(getActivity(), "GPS_EVENT_STOPPED",
						Toast.LENGTH_SHORT).show();
				break;
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				Log.d(TAG, "GPS_EVENT_FIRST_FIX");
				Toast.makeText(getActivity(), "GPS_EVENT_FIRST_FIX",
						Toast.LENGTH_SHORT).show();
				break;
			// Satellite status updates are only logged and not shown as a toast.
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Log.d(TAG, "GPS_EVENT_SATELLITE_STATUS");
				break;
			default:
				break;
			}
		}
	};

	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
			Utils.toastMessage(getActivity(), "改变了位置");
		}

		@Override
		public void onProviderDisabled(String provider) {
			// A disabled provider passes null, so updateWithNewLocation must accept a null
			// location.
			updateWithNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// The values 0, 1 and 2 match LocationProvider.OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
			// and AVAILABLE.
			switch (status) {
			case 0:
				Log.v(TAG, "Status Changed: Out of Service");
				Toast.makeText(getActivity(),
						"Status Changed: Out of Service", Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				Log.v(TAG, "Status Changed: Temporarily Unavailable");
				Toast.makeText(getActivity(),
						"Status Changed: Temporarily Unavailable",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Log.v(TAG, "Status Changed: Available");
				Toast.makeText(getActivity(), "Status Changed: Available",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!isGooglePlayServicesAvailable()) {
			getActivity().finish();
		}
		this.inflater = inflater;
		// The inflated view is kept in rootView and reused, so the map and views are built only on
		// the first call. mHandler is still recreated on every call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_google_service,
					container, false);
			// The icon directory on external storage is created only when the view is first built
			// and the directory is absent.
			mapsIcon = new File(Environment.getExternalStorageDirectory()
					+ "/Bang", "mapsIcon");
			if (!mapsIcon.exists()) {
				mapsIcon.mkdirs();
			}
			cs = new ContactService();
			metric = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			density = metric.density;

					UtilsLogin.initLogin(getActivity());

					GoogleMapOptions options = new GoogleMapOptions();
					options.mapType(GoogleMap.MAP_TYPE_NORMAL);
					// The arguments are target, zoom 14, tilt 0 and bearing 112.5 degrees.
					options.camera(new CameraPosition(new LatLng(22.545033,
							113.924752), 14, 0, 112.5f));
					
					mMapView = new MapView(getActivity(), options);
					mMapView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					// MapView needs lifecycle calls forwarded to it. onCreate runs here, before
					// the map is taken from the view.
					mMapView.onCreate(savedInstanceState);

					RelativeLayout frameLayout_google = (RelativeLayout) rootView
							.findViewById(R.id.relativelayout_google);

					frameLayout_google.addView(mMapView);

					mMap = mMapView.getMap();

					// User Interface Settings:
					UiSettings us = mMap.getUiSettings();
					us.setZoomControlsEnabled(false);
					us.setZoomGesturesEnabled(true);
					us.setScrollGesturesEnabled(true);
					us.setCompassEnabled(false);
					// With rotate and tilt gestures off, users cannot change the bearing and tilt
					// set in the initial camera position.
					us.setRotateGesturesEnabled(false);
					us.setTiltGesturesEnabled(false);

					final int childCount = mMapView.getChildCount();
					for (int i = 0; i < childCount; i++) {
						mMapView.getChildAt(i);
					}
					mMap.setOnCameraChangeListener(this);

					Locale.getAvailableLocales();
					initView(rootView);
					initGoogleMap(rootView);
		}
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message what values: 1 dismisses the progress dialog, 2 carries a geocode result
				// in its data bundle, and 24 applies nowCity to the city label.
				switch (msg.what) {
				case 1:
					Utils.removeProgressDialog();
					break;
				case 2:
					Bundle b = msg.getData();
					String msgs = b.getString("sendmessagebygeocodegoogle");
					String nowc = b.getString("nowCity");
					// The geocoded city name gets "市" appended, so "沈阳" becomes "沈阳市", the same
					// form as the default value of cityids.
					cityids = nowc + "市";
					// An empty geocode result hides the marker label panel instead of showing an
					// empty label.
					if (msgs.equals("")) {
						marker_relativelayouts.setVisibility(View.GONE);
					} else {
						marker_relativelayouts.setVisibility(View.VISIBLE);
						markertextview.setText(msgs);
					}
					// Markers are reloaded after every geocode result, using the updated cityids.
					GeocodeReAPIShowMarkers();
					break;
				case 24:
					// An empty nowCity leaves both the city label and cityid unchanged.
					if (!nowCity.equals("")) {
						txt_city.setText(nowCity);
						cityid = Utils.findCityId(getActivity(), nowCity);
					}
					break;
				default:
					break;
				}
			}
		};
		return rootView;
	}
	
	private void initGoogleMap(View view) {
		mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				// This dialog is removed by message 1 on mHandler.
				Utils.showProgressDialog(getActivity(),
						"正在加载..", true, 0);
				// The two corner points bound the area passed to getRepairInMap. The arguments go
				// in this order: right latitude, left latitude, left longitude, right longitude.
				LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
				LatLng right = LonAndLatBorder.getRightLatLngG(mMap,
						metric);

				// 服务类型
				ServiceAdapterAsync.getServiceType(
						1071L, (byte) 1,
						(byte) 0);

				// 附近服务类型
				ServiceAdapterAsync.getServiceType(
						1072L, (byte) 2,
						(byte) 0);

				// The position is uploaded only for a logged-in user, where USER_LOGIN_STATE is 1.
				if (Constant.USER_LOGIN_STATE == 1) {
					CommonAdapterAsync.updateLocation(
							1095L, Constant.userid,
							0.0, 0.0, mLatitude, mLongitude, cityids);
				}

				// The first marker load uses amont (100), serviceids (-1) and maptype (1),
				// together with the current cityids.
				ServiceAdapterAsync.getRepairInMap(
						1000L, mLatitude,
						mLongitude, right.latitude, left.latitude,
						left.longitude, right.longitude, cityids, amont,
						serviceids, maptype);
			}
		});
				
		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// Tapping any info window hides the marker label panel first.
				marker_relativelayouts.setVisibility(View.GONE);

				// Each marker's value in hashMap must have the bean type this branch expects.
				// Search results are stored as RepairProvider, HousekeepProvider,
				// RetrieveTransporter or RetrieveOrders, and map results as the InMap types. A
				// different type throws ClassCastException, and a marker with no entry returns
				// null.
				keyword = edKeyword.getText().toString();
				if (img_FindService.isSelected()) { // 搜索服务选中
					if (keyword.equals("")) { // 关键字搜索为空
						// When indexTextCount is 1, none of these three branches fire, so tapping
						// a service marker requests no detail.
						if (indexSelected == 0 && indexTextCount != 1) {
							// 维修
							RepairProviderInMap repairProvider = (RepairProviderInMap) hashMap
									.get(marker);
							merchantId = repairProvider.getMerchant_id();
							ServiceAdapterAsync.getRepairDetailByID(
									1005L, merchantId, Constant.userid);
						}

						if (indexSelected == 1 && indexTextCount != 1) {
							// 保洁
							HousekeepProviderInMap housekeepProviderInMap = (HousekeepProviderInMap) hashMap
									.get(marker);
							merchantId = housekeepProviderInMap
									.getMerchant_id();

							ServiceAdapterAsync.getHousekeepDetailByID(
									1056L, Constant.userid, merchantId);
						}
						if (indexSelected == 2 && indexTextCount != 1) {
							// 物流
							GetTransporterInMap transporter = (GetTransporterInMap) hashMap
									.get(marker);
							merchantId = transporter.getMerchant_id();
							ServiceAdapterAsync.getTransporterDetailByID(
									1064L, merchantId, Constant.userid);
						}

					} else { // 关键字搜索不为空
						if (indexSelected == 0 && indexTextCount != 1) { // 搜索服务类型为维修
							RepairProvider repairProviderInMapSearch = (RepairProvider) hashMap
									.get(marker);
							merchantId = repairProviderInMapSearch
									.getMerchant_id();
							ServiceAdapterAsync.getRepairDetailByID(1005,
									merchantId, Constant.userid);
						}
						if (indexSelected == 1 && indexTextCount != 1) { // 搜索服务类型为保洁
							HousekeepProvider housekeepProviderInMapSearch = (HousekeepProvider) hashMap
									.get(marker);
							merchantId = housekeepProviderInMapSearch
									.getMerchant_id();
							ServiceAdapterAsync.getHousekeepDetailByID(1056,
									Constant.userid, merchantId);

						}
						if (indexSelected == 2 && indexTextCount != 1) { // 搜索服务类型为物流
							RetrieveTransporter retrievetransporterInMap = (RetrieveTransporter) hashMap
									.get(marker);
							merchantId = retrievetransporterInMap
									.getMerchant_id();
							ServiceAdapterAsync.getTransporterDetailByID(1064,
									merchantId, Constant.userid);
						}
					}

				} else {// 没有选中搜索服务

					// The else branch below also runs when the keyword is empty but indexTextCount
					// is 1, so it then expects a RetrieveOrders value.
					if (keyword.equals("") && indexTextCount != 1) { // 关键字搜索为空
						OrdersInMap orderInMap = (OrdersInMap) hashMap
								.get(marker);

						requestserviceid = orderInMap.getServiceid();
						requestordertype = orderInMap.getOrdertype();
						orderId = orderInMap.getOrder_id();
						// Only order type 3 is split by service id. Every other type goes to the
						// general order detail request.
						if (requestordertype == 3) {

							if (requestserviceid == 4) { // 租车需要
								ServiceAdapterAsync.getRentOrderDetailByID(
										1067, orderId, Constant.userid);
							} else { // 物流需要
								ServiceAdapterAsync
										.getTransportOrderDetailByID(1066,
												orderId, Constant.userid);
							}
						} else {
							ServiceAdapterAsync.getOrderDetailByID(1052,
									orderId, Constant.userid);
						}
					} else { // 关键字搜索不为空
						RetrieveOrders orderInMapSearch = (RetrieveOrders) hashMap
								.get(marker);
						requestserviceid = orderInMapSearch.getServiceid();
						requestordertype = orderInMapSearch.getOrdertype();
						orderId = orderInMapSearch.getOrder_id();
						if (requestordertype == 3) {

							if (requestserviceid == 4) { // 租车信息
								ServiceAdapterAsync.getRentOrderDetailByID(
										1067, orderId, Constant.userid);
							} else { // 物流信息
								ServiceAdapterAsync
										.getTransportOrderDetailByID(1066,
												orderId, Constant.userid);
							}

						} else {
							ServiceAdapterAsync.getOrderDetailByID(1052,
									orderId, Constant.userid);
						}
					}

				}

			}
		});

	}

}
