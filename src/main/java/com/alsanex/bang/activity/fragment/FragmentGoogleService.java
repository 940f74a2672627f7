package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ImageAdapter;
import com.alsanex.bang.activity.adapter.ImageAdapter2;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.activity.demand.google.AddressThread;
import com.alsanex.bang.activity.demand.google.GetReverseGeoCoding;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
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
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.UtilsLoadMore;
import com.alsanex.bang.tools.UtilsLogin;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is itself the camera listener, the info-window adapter, the click listener for most
 * controls and the scroll listener of the result list, so onClick and onEvent dispatch by view id
 * and by event code. The selection state lives in plain fields: countTitleRequest (2 for map, 1
 * for list), indexSelected (0 repair, 1 housekeeping, 2 transport, in imgServices order), the
 * selected flag of img_FindService (providers versus orders) and typeserviceid (-5 when no grid
 * sub-category is chosen).
 */
public class FragmentGoogleService extends BaseFragment implements
		GoogleMap.OnCameraChangeListener, View.OnClickListener,
		GoogleMap.InfoWindowAdapter, CompoundButton.OnCheckedChangeListener,AbsListView.OnScrollListener {
	
	/**
	 * Created in code rather than from the layout, then added to relativelayout_google; it needs
	 * the host lifecycle calls forwarded, which onResume, onPause and onDestroy do.
	 */
	private MapView mMapView;
	/**
	 * Toast text that every marker builder shows when its Constant list is null; it is static, so
	 * one value is shared by all instances.
	 */
	private static String TOAST_STRING_MESSAGE = "确保网络连接正常,确保能正常返回数据";
	private Bitmap bitmapImageTitleFindService;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

    /**
     * Taken from mMapView in onCreateView. onStart returns early while it is null, and the bounds
     * of every nearby request are read from it through LonAndLatBorder.
     */
    private GoogleMap mMap;
	private View includeDialogView;
	private RelativeLayout changecityrelative;
	/**
	 * One ListView for every list mode; onEvent swaps its adapter between the repair,
	 * housekeeping, transport and order adapters, and the item click reads whichever adapter
	 * matches indexSelected.
	 */
	private ListView lv_adapter_service_request;
	private List<ServiceType> serviceTypeList;
	private EditText edKeyword;
	private String keyword;
	private RelativeLayout relativelayout_listormap;
	private TextView txt_city;
	private ImageView img_location;
	/**
	 * 2 while the map is shown and 1 while the list panel is shown; initView starts it at 2, the
	 * map/list toggle flips it, and most handlers branch on it before choosing a nearby request or
	 * a list request.
	 */
	private int countTitleRequest;
	/**
	 * Origin sent with the requests and the target of the locate button; paired with mLongitude
	 * and set only from the first camera target in onCameraChange.
	 */
	private double mLatitude;
	private double mLongitude;
	private RelativeLayout relativelayout_img;
	/**
	 * Current category, 0 to 2. It indexes imgServices and picks the request, cast and adapter for
	 * each action, so any new category needs a case in every switch on it.
	 */
	private int indexSelected;
	private GridView gridview;
	private ListViewServiceHuoYunAdapter serviceHuoYunAdapter;
	private ListViewServiceAdatper serviceWeiXiuAdapter;
	private ImageView imgWeiXiu;
	private ImageView imgHuoYun;
	private ImageView imgJiaZheng;
	/**
	 * The single position marker. showMarkerMe removes the old one before adding a new one, and
	 * mMap.clear() in the marker builders removes it as well.
	 */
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
	/**
	 * Label of the map/list switch; its text is swapped when countTitleRequest changes.
	 */
	TextView text_flag;
	private RelativeLayout marker_relativelayouts;
	private RelativeLayout marker_relativelayout;
	private RelativeLayout marker_findrequest_relativelayout;
	private TextView markertextview;
	private ImageView marker;
	private ImageView imgSearch;
	private String TAG = "";
	/**
	 * True until the first camera change, which copies the camera target into mLatitude and
	 * mLongitude and places markerMe there.
	 */
	private boolean flag = true;
	/**
	 * Set to 1 by the find-service button and to 0 by find-request; it starts at 0, and only the
	 * keyword-box search in list mode reads it.
	 */
	int index = 0;
	private RotateAnimation rotateAnimation;
	private int centerX;
	private int centerY;
	private ImageView imgTitleFindService;
	
	/**
	 * 1 while the sub-category panel is closed and 2 while it is open; the title click runs the
	 * opening or the closing animation according to this value, and picking a grid cell sets it
	 * back to 1.
	 */
	private int countRotate = 1;
	
	/**
	 * Category whose icon is currently drawn as selected. onClick unselects that icon, selects
	 * indexSelected and copies it here; some list reloads switch on this field instead of
	 * indexSelected.
	 */
	private int currentSelectedIndex;
	private float density;

	/**
	 * Set by handler message 24 from the city name through Utils.findCityId.
	 */
	private long cityid;

	private Bitmap markerBitmap;

	/**
	 * Used by the marker builders: getImageURI stores a merchant or order image under mapsIcon and
	 * returns the file name, from which the icon path is rebuilt.
	 */
	private ContactService cs;
	/**
	 * Inflated once and kept, so when onCreateView runs again the map, the views and the listeners
	 * are not set up a second time.
	 */
	private View rootView;
	/**
	 * One info-window view reused for provider markers, with its ViewHolder kept as the view tag.
	 */
	View infoView;
	/**
	 * One info-window view reused for order markers, built from the order layout.
	 */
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
	/**
	 * Grid position currently highlighted as the chosen sub-category, or -1 when none; tapping
	 * that same cell again clears the choice.
	 */
	private int p = -1;
	/**
	 * Fixed at 100 here and passed unchanged as the amont argument of each map and list request.
	 */
	private int amont = 100;
	/**
	 * Passed unchanged as the maptype argument of the requests.
	 */
	private byte maptype = 1;
	/**
	 * Order type sent by several category 0 order requests; other branches pass (byte) 1, 2 or 3
	 * literally for categories 0, 1 and 2.
	 */
	private byte ordertype = 1;

	/**
	 * City name sent with each request. Handler message 2 replaces it with the geocoded city
	 * followed by the same suffix that strSpl holds.
	 */
	private String cityids = "沈阳市";
	/**
	 * Stays -1 in this class; requests send it in place of typeserviceid whenever no grid
	 * sub-category is chosen.
	 */
	private long serviceids = -1;
	/**
	 * Makes the title click fill the grid adapter only on its first tap; later taps reuse whatever
	 * adapter the category handlers last set.
	 */
	private long firstCount = 0;
	private long secondCount = 0;
	/**
	 * Sent as the page argument of the retrieve requests and not changed by this class.
	 */
	private int page = 1;
	private long servicesid = 0;
	/**
	 * Provider whose detail was last requested. It is set just before the detail request and read
	 * back into the bundle when onEvent gets the result, so a second tap before the reply
	 * overwrites it.
	 */
	private long merchantId;
	private int merchantType;
	/**
	 * Order whose detail was last requested; read into the detail bundle when the reply arrives,
	 * like merchantId.
	 */
	private long orderId;
	/**
	 * Service id of the tapped order. For order type 3 the value 4 selects the rent detail request
	 * and any other value the transport one; it is also forwarded in those detail bundles.
	 */
	long requestserviceid;
	byte requestordertype;
	private byte isMerchant;
	private byte typeOnWork;
	/**
	 * 0 lets the work toggle send a working status, 1 makes it only show the not-yet-a-provider
	 * message; set from the working-status and login results.
	 */
	private int onWorkCount;
	private BigDecimal decimalPrice;
	/**
	 * Rating of the provider whose info window is being filled; its integer part gives the number
	 * of filled stars.
	 */
	private BigDecimal decimalRate;
	/**
	 * Service id of the chosen grid sub-category, or -5 when none. Switching category and starting
	 * a new keyword search reset it to -5, after which the requests send serviceids instead.
	 */
	private long typeserviceid = -5;
	/**
	 * Separator searched for in order addresses; the info window drops the address up to and
	 * including its first occurrence.
	 */
	private String strSpl = "市";
	/**
	 * Index of strSpl found in the last order address; -1 when absent.
	 */
	int strIndex = 0;
	/**
	 * Badge drawables indexed directly by a rank value, so ranks 0 to 6 are valid; ranks 0 and 1
	 * share the same drawable.
	 */
	private int[] renzheng = { R.drawable.renzheng_e,
			R.drawable.renzheng_e,R.drawable.renzheng_d,
			R.drawable.renzheng_c,R.drawable.renzheng_b,
			R.drawable.renzheng_a, R.drawable.renzheng_zhuan };
	/**
	 * Icon descriptors shared by the marker builders (mMarker by three of them). A builder whose
	 * download or decode throws leaves the field unchanged, so that marker reuses the icon from an
	 * earlier item.
	 */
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
	/**
	 * The three category icons in indexSelected order: repair, housekeeping, transport.
	 */
	private ImageView[] imgServices;
	private RelativeLayout include_relativielayout;
	/**
	 * Created in each onCreateView call. what 1 closes the progress dialog, 2 applies a
	 * reverse-geocode result and reloads markers, 24 sets the city label and cityid.
	 */
	private Handler mHandler;
	private RelativeLayout title_shang_relativelayout;
	private float mCurrentX;
	/**
	 * Icon cache directory Bang/mapsIcon under external storage; the marker builders rebuild the
	 * same path string to load icons from it.
	 */
	private File mapsIcon;
	private ToggleButton toggleButton;
	/**
	 * Current Y of the title bar, read again before each panel slide so the slide starts from
	 * where the bar is now.
	 */
	private float title_shang_relativelayout_Y;
	
	Intent intent;

	/**
	 * Tag given to VoiceDialog; onEvent appends the recognised text when an event carrying this
	 * same string arrives.
	 */
	private String SpeakVoice = "FragmentServiceSpeak";

	/**
	 * Adapter position of the last visible row, footer included, as computed in onScroll; reset to
	 * 0 whenever a new list is bound.
	 */
	private int visibleLastIndex = 0;
	/**
	 * Size of the list last bound; onScroll compares it with the ListView total to detect that
	 * every row is shown.
	 */
	private int dataSize = 0;

	/**
	 * Button inside loadMoreView; its text is set back after each page of rows is appended.
	 */
	private Button loadMoreButton;

	/**
	 * Footer view inflated once in initView; list results remove it and add it again, and onScroll
	 * removes it once all rows are shown.
	 */
	private View loadMoreView;
	
	private int visibleItemCount;

	// 地图标记对应的数据对象
	HashMap<Marker, Object> hashMap = new HashMap<>();
	/**
	 * Gate for addMarkerText and for the casts in the info-window code, which run only when it is
	 * not 1; it starts at 0.
	 */
	private int indexTextCount = 0;
	int a = 0;

	/**
	 * Logs each GPS status event and toasts start, stop and first fix; satellite updates are only
	 * logged. whereAmI registers it and onStop removes it.
	 */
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
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Log.d(TAG, "GPS_EVENT_SATELLITE_STATUS");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives fixes for the provider chosen in initLocationProvider, at most every 5000 ms or 5 m
	 * as requested in whereAmI; each fix moves the camera there at zoom 16.
	 */
	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
			Utils.toastMessage(getActivity(), "改变了位置");
		}

		@Override
		public void onProviderDisabled(String provider) {
			// A null location is ignored by updateWithNewLocation, so disabling the provider
			// leaves the camera where it is.
			updateWithNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// The values 0, 1 and 2 are LocationProvider's OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
			// and AVAILABLE; each is logged and toasted, other values are ignored.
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

	/**
	 * Returns null and finishes the host activity when Play services are unavailable. Otherwise
	 * the view, the map and all listeners are built only on the first call and the cached rootView
	 * is returned later, while mHandler is recreated on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!isGooglePlayServicesAvailable()) {
			getActivity().finish();
			return null;
		}
		// Kept for later inflation; the info windows use LayoutInflater.from instead.
		this.inflater = inflater;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_google_service,
					container, false);
			// Marker icons are downloaded into this folder and loaded back from it by path, so it
			// must exist before any builder runs; mkdirs creates the missing parents too.
			mapsIcon = new File(Environment.getExternalStorageDirectory()
					+ "/Bang", "mapsIcon");
			if (!mapsIcon.exists()) {
				mapsIcon.mkdirs();
			}
			// One ContactService shared by all marker builders for image downloads.
			cs = new ContactService();
			metric = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			// Screen density kept from the display metrics; metric itself is also passed to
			// LonAndLatBorder to work out the right-hand map corner.
			density = metric.density;

					// Sets up the login helper before any request reads Constant.USER_LOGIN_STATE
					// or Constant.userid.
					UtilsLogin.initLogin(getActivity());

					// The map starts at a fixed target with zoom 14, tilt 0 and bearing 112.5; the
					// first onCameraChange copies that target into mLatitude and mLongitude.
					GoogleMapOptions options = new GoogleMapOptions();
					options.mapType(GoogleMap.MAP_TYPE_NORMAL);
					options.camera(new CameraPosition(new LatLng(22.545033,
							113.924752), 14, 0, 112.5f));
					
					// The MapView is built with these options, so its first camera is the fixed
					// position above.
					mMapView = new MapView(getActivity(), options);
					mMapView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					// MapView needs onCreate with the saved state before it is used; the later
					// lifecycle calls are forwarded from this fragment.
					mMapView.onCreate(savedInstanceState);

					RelativeLayout frameLayout_google = (RelativeLayout) rootView
							.findViewById(R.id.relativelayout_google);

					// The map view is added as a child of the layout's map container, filling it.
					frameLayout_google.addView(mMapView);

					// All later map work, including initView's info-window adapter, goes through
					// this instance.
					mMap = mMapView.getMap();

					// User Interface Settings:
					UiSettings us = mMap.getUiSettings();
					// The built-in zoom buttons and compass are off and rotation and tilt gestures
					// are disabled; the layout's own zoom images call performZoomIn and
					// performZoomOut instead.
					us.setZoomControlsEnabled(false);
					us.setZoomGesturesEnabled(true);
					us.setScrollGesturesEnabled(true);
					us.setCompassEnabled(false);
					us.setRotateGesturesEnabled(false);
					us.setTiltGesturesEnabled(false);

					final int childCount = mMapView.getChildCount();
					for (int i = 0; i < childCount; i++) {
						mMapView.getChildAt(i);
					}
					// Every camera move now reaches onCameraChange, which starts the reverse
					// geocode.
					mMap.setOnCameraChangeListener(this);

					Locale.getAvailableLocales();
					// initView must run after mMap is set because it installs the info-window
					// adapter on it; initGoogleMap then adds the map-loaded and info-window-click
					// callbacks.
					initView(rootView);
					initGoogleMap(rootView);
		}
		// Handles messages sent by the marker builders and onEvent, running them on the thread
		// that created this handler.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Dispatches on msg.what; unknown codes are ignored.
				switch (msg.what) {
				case 1:
					Utils.removeProgressDialog();
					break;
				// Bundle keys must match the ones onEvent(MsgBean) uses when it forwards a
				// reverse-geocode result.
				case 2:
					Bundle b = msg.getData();
					String msgs = b.getString("sendmessagebygeocodegoogle");
					String nowc = b.getString("nowCity");
					cityids = nowc + "市";
					// An empty address hides the banner, any other address is shown in it; equals
					// is called on msgs, so the event must carry a non-null address.
					if (msgs.equals("")) {
						marker_relativelayouts.setVisibility(View.GONE);
					} else {
						marker_relativelayouts.setVisibility(View.VISIBLE);
						markertextview.setText(msgs);
					}
					// Reloads the markers for the new camera area with the updated cityids.
					GeocodeReAPIShowMarkers();
					break;
				// Sets the city label and looks up cityid by that name when nowCity is not empty.
				case 24:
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
	
	/**
	 * Installs the two map callbacks that depend on a loaded map: the first data load and the
	 * info-window click.
	 */
	private void initGoogleMap(View view) {
		// Runs once the map has rendered, so the bounds read from mMap are usable. It shows a
		// progress dialog, asks for sub-category lists 1 and 2 (stored by onEvent in
		// Constant.serviceSmallType1 and 2), reports the location when logged in and requests
		// repair providers inside the bounds.
		mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				Utils.showProgressDialog(getActivity(),
						"正在加载..", true, 0);
				// The two corner points give the visible bounds; nearby requests pass
				// right.latitude, left.latitude, left.longitude and right.longitude in that order.
				LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
				LatLng right = LonAndLatBorder.getRightLatLngG(mMap,
						metric);

				// 服务类型
				ServiceAdapterAsync.getServiceType(
						Constant.getServiceSmallType1, (byte) 1,
						(byte) 0);

				// 附近服务类型
				ServiceAdapterAsync.getServiceType(
						Constant.getServiceSmallType2, (byte) 2,
						(byte) 0);

				// 1 is the logged-in state that the login result sets in onEvent.
				if (Constant.USER_LOGIN_STATE == 1) {
					CommonAdapterAsync.updateLocation(
							Constant.updateLocationType, Constant.userid,
							0.0, 0.0, mLatitude, mLongitude, cityids);
				}

				// Its result arrives in onEvent as getRepairInMapType and is drawn by
				// addOverlayRepairInMapThread, which also closes the progress dialog through
				// message 1.
				ServiceAdapterAsync.getRepairInMap(
						Constant.getRepairInMapType, mLatitude,
						mLongitude, right.latitude, left.latitude,
						left.longitude, right.longitude, cityids, amont,
						serviceids, maptype);
			}
		});
				
		// Looks up the object tied to the tapped marker and requests its detail, which onEvent
		// opens in a detail screen. The cast must match the builder that filled hashMap:
		// find-service with an empty keyword means the nearby *InMap types, a keyword means the
		// search types, and find-request means OrdersInMap or RetrieveOrders.
		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// The address banner is hidden whenever an info window is tapped.
				marker_relativelayouts.setVisibility(View.GONE);

				// The keyword is read from the box at tap time, so text typed after the markers
				// were drawn changes which cast is used.
				keyword = edKeyword.getText().toString();
				// Provider mode: merchantId is stored before the detail request and read back when
				// its result arrives.
				if (img_FindService.isSelected()) { // 搜索服务选中
					if (keyword.equals("")) { // 关键字搜索为空
						// Category 0 with no keyword matches the markers drawn by
						// addOverlayRepairInMapThread, which stores RepairProviderInMap objects.
						if (indexSelected == 0 && indexTextCount != 1) {
							// 维修
							RepairProviderInMap repairProvider = (RepairProviderInMap) hashMap
									.get(marker);
							merchantId = repairProvider.getMerchant_id();
							ServiceAdapterAsync.getRepairDetailByID(
									Constant.getRepairDetailByIDType, merchantId, Constant.userid);
						}

						if (indexSelected == 1 && indexTextCount != 1) {
							// 保洁
							HousekeepProviderInMap housekeepProviderInMap = (HousekeepProviderInMap) hashMap
									.get(marker);
							merchantId = housekeepProviderInMap
									.getMerchant_id();

							ServiceAdapterAsync.getHousekeepDetailByID(
									Constant.getHousekeepDetailByIDType, Constant.userid, merchantId);
						}
						if (indexSelected == 2 && indexTextCount != 1) {
							// 物流
							GetTransporterInMap transporter = (GetTransporterInMap) hashMap
									.get(marker);
							merchantId = transporter.getMerchant_id();
							ServiceAdapterAsync.getTransporterDetailByID(
									Constant.getTransporterDetailByIDType, merchantId, Constant.userid);
						}

					} else { // 关键字搜索不为空
						// A keyword means the markers came from a search builder, so the search
						// result types are cast here.
						if (indexSelected == 0 && indexTextCount != 1) { // 搜索服务类型为维修
							RepairProvider repairProviderInMapSearch = (RepairProvider) hashMap
									.get(marker);
							merchantId = repairProviderInMapSearch
									.getMerchant_id();
							ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType,
									merchantId, Constant.userid);
						}
						if (indexSelected == 1 && indexTextCount != 1) { // 搜索服务类型为保洁
							HousekeepProvider housekeepProviderInMapSearch = (HousekeepProvider) hashMap
									.get(marker);
							merchantId = housekeepProviderInMapSearch
									.getMerchant_id();
							ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType,
									Constant.userid, merchantId);

						}
						if (indexSelected == 2 && indexTextCount != 1) { // 搜索服务类型为物流
							RetrieveTransporter retrievetransporterInMap = (RetrieveTransporter) hashMap
									.get(marker);
							merchantId = retrievetransporterInMap
									.getMerchant_id();
							ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType,
									merchantId, Constant.userid);
						}
					}

				} else {// 没有选中搜索服务

					// Order mode with no keyword: the markers came from
					// addOverlayOrdersInMapThread and hold OrdersInMap objects.
					if (keyword.equals("") && indexTextCount != 1) { // 关键字搜索为空
						OrdersInMap orderInMap = (OrdersInMap) hashMap
								.get(marker);

						requestserviceid = orderInMap.getServiceid();
						requestordertype = orderInMap.getOrdertype();
						orderId = orderInMap.getOrder_id();
						// Order type 3 is split by service id: 4 asks for the rent detail and any
						// other id for the transport detail; every other order type uses the plain
						// order detail.
						if (requestordertype == 3) {

							if (requestserviceid == 4) { // 租车需要
								ServiceAdapterAsync.getRentOrderDetailByID(
										Constant.getRentOrderDetailByIDType, orderId, Constant.userid);
							} else { // 物流需要
								ServiceAdapterAsync
										.getTransportOrderDetailByID(Constant.getTranportOrderDetailByIDType,
												orderId, Constant.userid);
							}
						} else {
							ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType,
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
										Constant.getRentOrderDetailByIDType, orderId, Constant.userid);
							} else { // 物流信息
								ServiceAdapterAsync
										.getTransportOrderDetailByID(Constant.getTranportOrderDetailByIDType,
												orderId, Constant.userid);
							}

						} else {
							ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType,
									orderId, Constant.userid);
						}
					}

				}

			}
		});

	}
	
	/**
	 * Binds the layout views, sets the starting state (map mode, find-service, repair category,
	 * door filter on, most filter off) and installs the keyword, grid panel, map/list and list
	 * item listeners.
	 */
	private void initView(View v) {
		img_location = (ImageView) v.findViewById(R.id.img_map_location);
		img_FindService = (ImageView) v.findViewById(R.id.img_find_service);
		img_FindRequest = (ImageView) v.findViewById(R.id.img_find_request);
		img_FindService.setOnClickListener(this);
		img_FindRequest.setOnClickListener(this);
		imgTitleFindService = (ImageView) v
				.findViewById(R.id.img_title_findservice);
		text_flag = (TextView) v.findViewById(R.id.text_flag);
		includeDialogView = v.findViewById(R.id.include_dailog);
		title_shang_relativelayout = (RelativeLayout) v
				.findViewById(R.id.title_shang_relativelayout);
		imgSearch = (ImageView) v.findViewById(R.id.img_search);
		txtFuJin = (TextView) v.findViewById(R.id.textView1);
		txtShangMen = (TextView) v.findViewById(R.id.textView2);
		txtZuiDuo = (TextView) v.findViewById(R.id.textView3);
		toggleButton = (ToggleButton) v.findViewById(R.id.toggleButton);
		marker = (ImageView) v.findViewById(R.id.marker);
		changecityrelative = (RelativeLayout) v
				.findViewById(R.id.change_relativelayout);
		txt_city = (TextView) v.findViewById(R.id.txt_city);
		marker_relativelayouts = (RelativeLayout) v
				.findViewById(R.id.marker_relativelayouts);
		markertextview = (TextView) v.findViewById(R.id.markertextview);
		img_speak = (ImageView) v.findViewById(R.id.img_speak);
		relativelayout_img = (RelativeLayout) v
				.findViewById(R.id.relativelayout_img);
		relativelayout_listormap = (RelativeLayout) v
				.findViewById(R.id.relativelayout_listormap);

		// Both listeners are replaced further down by dedicated anonymous listeners, and onClick
		// has no case for these two ids.
		relativelayout_listormap.setOnClickListener(this);
		relativelayout_img.setOnClickListener(this);

		marker_relativelayouts.setVisibility(View.GONE);
		changecityrelative.setOnClickListener(this);

		img_speak.setOnClickListener(this);
		img_location.setOnClickListener(this);

		toggleButton.setOnClickListener(this);
		// Info windows are drawn by getInfoContents of this fragment.
		mMap.setInfoWindowAdapter(this);

		txtShangMen.setOnClickListener(this);
		txtZuiDuo.setOnClickListener(this);

		// Filter defaults: txtShangMen starts highlighted with index 1 and txtZuiDuo plain with
		// index 0; list searches send both indices as bytes.
		indexShangMenSelected = 1;
		indexZuiDuoSelelected = 0;

		// The orange argb(255, 250, 181, 36) marks an active filter text and white an inactive
		// one; onClick uses the same pair.
		txtShangMen.setTextColor(Color.argb(255, 250, 181, 36));

		txtZuiDuo.setTextColor(Color.WHITE);

		edKeyword = (EditText) v.findViewById(R.id.et_text);
		gridview = (GridView) v.findViewById(R.id.gridview);

		// Footer inflated without a parent; onEvent attaches it to the list and onScroll detaches
		// it.
		loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.loadmore, null);	//实例化listView加载更多视图
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);

		img_baidumap_zoomadd = (ImageView) v
				.findViewById(R.id.img_baidumap_zoomadd);
		img_baidumap_zoomjian = (ImageView) v
				.findViewById(R.id.img_baidumap_zoomjian);
		img_change = (ImageView) v.findViewById(R.id.img_change);
		include_relativielayout = (RelativeLayout) v
				.findViewById(R.id.include_relativielayout);

		img_baidumap_zoomadd.setOnClickListener(this);
		img_baidumap_zoomjian.setOnClickListener(this);
		imgSearch.setOnClickListener(this);

		// The fragment opens in map mode.
		countTitleRequest = 2;

		bitmapImageTitleFindService = BitmapFactory.decodeResource(
				getResources(), R.drawable.img_findservice_her);

		// Initial selection is find-service with the repair icon selected, matching indexSelected
		// 0 and currentSelectedIndex 0.
		img_FindService.setSelected(true);
		imgWeiXiu = (ImageView) v.findViewById(R.id.img_weixiu);
		imgJiaZheng = (ImageView) v.findViewById(R.id.img_jiazheng);
		imgHuoYun = (ImageView) v.findViewById(R.id.img_huoyun);

		lv_adapter_service_request = (ListView) v
				.findViewById(R.id.lv_adapter_service);

		// The array order must match indexSelected, since onClick selects
		// imgServices[indexSelected].
		imgServices = new ImageView[3];
		imgServices[0] = imgWeiXiu;
		imgServices[1] = imgJiaZheng;
		imgServices[2] = imgHuoYun;
		indexSelected = 0;
		imgServices[0].setSelected(true);
		imgServices[0].setOnClickListener(this);
		imgServices[1].setOnClickListener(this);
		imgServices[2].setOnClickListener(this);

		markerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_findrequest1);
		// The sub-category panel starts hidden; the title click slides it in.
		includeDialogView.setVisibility(View.GONE);

		// Handles the keyboard search action or an Enter key event and returns true only then, so
		// other editor actions keep their default handling.
		edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Some keyboards send only a KeyEvent with a null-free event, others only the
				// action id; either one starts the search.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
						(event != null
								&& KeyEvent.KEYCODE_ENTER == event
										.getKeyCode())) { // 小键盘上点击回车
					// The keyword is read once here and reused by every branch below.
					keyword = edKeyword.getText().toString();

					// List mode sends the keyword together with both filter indices.
					if (countTitleRequest == 1) {
						// index 0 (find-request) searches orders and 1 (find-service) searches
						// providers; inside each, currentSelectedIndex picks the category and
						// transport only shows a toast.
						switch (index) {
						case 0:
							switch (currentSelectedIndex) {
							// 普通需求 查找 维修
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								// Order type 1 with the two toggle indices cast to byte; the
								// result code retrieveOrdersType rebinds the list in onEvent.
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersType, (byte) 1,
										mLatitude, mLongitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, servicesid, maptype, amont, page);
								break;

							// 普通需求 查找 家政
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersType, (byte) 2,
										mLatitude, mLongitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, servicesid, maptype, amont, page);
								break;

							// 普通需求 查找 货运
							case 2:
								// Transport keyword search in list mode only shows a toast and
								// sends nothing.
								Utils.toastMessage(
										getActivity(),
										"找需求 搜索 货运暂未开通,敬请谅解");
								break;
							}
							break;
						// 普通服务 搜索
						case 1:
							switch (currentSelectedIndex) {
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveRepair(
										Constant.retrieveRepairType, mLatitude,
										mLongitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, servicesid, amont, page);
								break;
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveHousekeep(
										Constant.retrieveHousekeepType, mLatitude,
										mLongitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, servicesid, amont, page);
								break;
							case 2:
								Utils.toastMessage(
										getActivity(),
										"找服务 搜索 货运暂未开通,敬请谅解");
								break;
							}
							break;
						}
					} else if (keyword.equals("")) {
						if (img_FindService.isSelected()) {
							switch (indexSelected) {
							case 0:
								break;

							case 1:
								break;

							case 2:
								// 货运
								Utils.toastMessage(getActivity(), "找服务 货运 家政搜索功能暂未开放");
							}
						} else {
							switch (indexSelected) {
							case 0:
								break;

							case 1:
								break;

							case 2:
								break;

							}
						}

					} else if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							// Rebuilding the grid adapter here keeps the grid positions in line
							// with the list that the grid click indexes.
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							typeserviceid = -5;		//设置二级分类id的值
							
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							ServiceAdapterAsync.retrieveRepair(
									Constant.retrieveRepairType, mLatitude,
									mLongitude, (byte) 0, (byte) 0, keyword,
									cityids, maptype, servicesid, amont, page);
							break;

						case 1:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							//设置二级分类id的值
							typeserviceid = -5;
							Utils.toastMessage(getActivity(), "点击了搜索 找服务 家政 搜索");
							ServiceAdapterAsync.retrieveHousekeep(
									Constant.retrieveHousekeepType, mLatitude,
									mLongitude, (byte) 0, (byte) 0, keyword,
									cityids, maptype, servicesid, amont, page);
							break;

						case 2:
							// 货运
							Utils.toastMessage(getActivity(), "找服务 货运 家政搜索功能暂未开放");
							break;

						}
					} else {
						// Order mode with a keyword; the retrieveOrdersInMapSearchType result is
						// drawn by addOverlayOrdersInMapSearchThread.
						switch (indexSelected) {
						case 0:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							//设置二级分类的id 的值
							typeserviceid = -5;
							
							ServiceAdapterAsync.retrieveOrders(
									Constant.retrieveOrdersInMapSearchType, (byte) 1,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
							break;

						case 1:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							
							//设置二级分类的id的值
							typeserviceid = -5;
							
							ServiceAdapterAsync.retrieveOrders(
									Constant.retrieveOrdersInMapSearchType, (byte) 2,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
							break;
						}
					}
					return true;
				}
				return false;
			}
		});

		// 这是个按钮
		relativelayout_img.setOnClickListener(new View.OnClickListener() {
			// This listener replaces the fragment listener set earlier for the same view. It opens
			// the sub-category panel when countRotate is 1 and closes it when 2; picking a cell
			// inside the panel also closes it.
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The grid adapter is filled on the first tap only, from the list of the current
				// category; later category changes set it in onClick.
				if (firstCount == 0) {
					switch (indexSelected) {
					case 0:
						gridview.setAdapter(new ImageAdapter(getActivity(),
								Constant.serviceSmallType1));
						break;

					case 1:
						gridview.setAdapter(new ImageAdapter(getActivity(),
								Constant.serviceSmallType2));
						break;

					case 2:
						gridview.setAdapter(new ImageAdapter2(getActivity(),
								Constant.listServiceSmallType3));
						break;
					}
					firstCount++;
				}
				// 1 opens the panel and 2 closes it.
				switch (countRotate) {
				// 顺时针
				case 1:

					// While the panel is open the city, banner, map/list switch and zoom controls
					// are hidden.
					changecityrelative.setVisibility(View.GONE);
					marker_relativelayouts.setVisibility(View.GONE);
					relativelayout_listormap.setVisibility(View.GONE);
					img_baidumap_zoomadd.setVisibility(View.GONE);
					img_baidumap_zoomjian.setVisibility(View.GONE);
					// 这里是标题的动画
					rotateAnimation = new RotateAnimation(0, 90,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					// The title icon turns from 0 to 90 degrees about its centre over 300 ms and
					// stays turned because of setFillAfter.
					rotateAnimation.setDuration(300);
					rotateAnimation.setFillAfter(true);
					imgTitleFindService.startAnimation(rotateAnimation);
					// 设为二 , 方便起下一次逆向动画
					countRotate = 2;
					// Marks the panel as open, so the next title tap runs the closing branch.
					rotateAnimation = null;
					// The panel must be visible before its slide-in animation starts.
					includeDialogView.setVisibility(View.VISIBLE);

					// Installed again on every opening; the listener reads indexSelected, p and
					// the sub-type lists when a cell is tapped, not when it is installed.
					gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								final View view, final int position, long id) {
							// 二级菜单选择
							relativelayout_listormap.setVisibility(View.VISIBLE);
							
							// The tapped position indexes the category's sub-type list, which must
							// be the list the grid adapter was built from, or the id belongs to a
							// different cell.
							switch (indexSelected) {
							case 0:// **********维修
								typeserviceid = Constant.serviceSmallType1
										.get(position).getServiceid();
								break;
							case 1:
								typeserviceid = Constant.serviceSmallType2
										.get(position).getServiceid();
								break;
							case 2:// **********货运
								typeserviceid = Constant.listServiceSmallType3
										.get(position).getServiceid();
								break;
							}
							// p selects among three cases: another cell was highlighted (switch to
							// the new one), the same cell was tapped (clear the filter), or none
							// was highlighted (set the filter).
							if (p != -1) {
								if (p != position) {
									// 店铺
									if (img_FindService.isSelected()) {
										// Providers when find-service is selected, orders
										// otherwise; both requests are filtered by the new
										// typeserviceid.
										switch (indexSelected) {
										case 0:// **********维修
											LatLng leftLatLng = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getRepairInMap(
															Constant.getRepairInMapType,
															mLatitude,
															mLongitude,
															rightLatLng.latitude,
															leftLatLng.latitude,
															leftLatLng.longitude,
															rightLatLng.longitude,
															cityids, amont,
															typeserviceid,
															maptype);
											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getHousekeepInMap(
															Constant.getHousekeepInMapType,
															mLatitude,
															mLongitude,
															rightLatLng1.latitude,
															leftLatLng1.latitude,
															leftLatLng1.longitude,
															rightLatLng1.longitude,
															cityids, amont,
															typeserviceid,
															maptype);
											break;
										case 2:// **********货运

											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getTransporterInMap(
															Constant.getTransporterInMapType,
															mLatitude,
															mLongitude,
															rightLatLng2.latitude,
															leftLatLng2.latitude,
															leftLatLng2.longitude,
															rightLatLng2.longitude,
															amont,
															typeserviceid,
															cityids, maptype);
											break;
										}
									} else {
										// 订单
										switch (indexSelected) {
										case 0:// **********维修
											LatLng left = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng right = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getOrdersInMap(
															Constant.getOrdersInMapType,
															typeserviceid,
															mLatitude,
															mLongitude,
															right.latitude,
															left.latitude,
															left.longitude,
															right.longitude,
															amont,
															cityids,
															maptype,
															ordertype);
											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													Constant.getOrdersInMapType,
													typeserviceid, mLatitude,
													mLongitude,
													rightLatLng1.latitude,
													leftLatLng1.latitude,
													leftLatLng1.longitude,
													rightLatLng1.longitude,
													amont, cityids, maptype,
													(byte) 2);
											break;
										case 2:// **********货运
											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													Constant.getOrdersInMapType,
													typeserviceid, mLatitude,
													mLongitude,
													rightLatLng2.latitude,
													leftLatLng2.latitude,
													leftLatLng2.longitude,
													rightLatLng2.longitude,
													amont, cityids, maptype,
													(byte) 3);
											break;
										}
									}
									// p is an adapter position, so the first visible position is
									// taken off before getChildAt, which counts only visible
									// children. An off-screen cell has no child to clear.
									View previous = parent.getChildAt(p
											- parent.getFirstVisiblePosition());
									if (previous != null) {
										previous.setBackground(null);
									}
									// The new cell takes the highlight after the old one was
									// cleared above.
									view.setBackgroundResource(R.drawable.fragment_list_click_background);

									// The tapped cell becomes the highlighted one.
									p = position;
								} else {
									// Tapping the highlighted cell again reloads with serviceids
									// instead of a sub-type, then the choice and the highlight are
									// cleared below.
									if (img_FindService.isSelected()) {
										switch (indexSelected) {
										case 0:// **********维修
											LatLng leftLatLng = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getRepairInMap(
															Constant.getRepairInMapType,
															mLatitude,
															mLongitude,
															rightLatLng.latitude,
															leftLatLng.latitude,
															leftLatLng.longitude,
															rightLatLng.longitude,
															cityids, amont,
															serviceids, maptype);

											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getHousekeepInMap(
															Constant.getHousekeepInMapType,
															mLatitude,
															mLongitude,
															rightLatLng1.latitude,
															leftLatLng1.latitude,
															leftLatLng1.longitude,
															rightLatLng1.longitude,
															cityids, amont,
															serviceids, maptype);
											break;
										case 2:// **********货运

											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getTransporterInMap(
															Constant.getTransporterInMapType,
															mLatitude,
															mLongitude,
															rightLatLng2.latitude,
															leftLatLng2.latitude,
															leftLatLng2.longitude,
															rightLatLng2.longitude,
															amont, serviceids,
															cityids, maptype);
											break;
										}
									} else {
										// 订单
										switch (indexSelected) {
										case 0:// **********维修
											LatLng left = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng right = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													Constant.getOrdersInMapType,
													serviceids, mLatitude,
													mLongitude,
													right.latitude,
													left.latitude,
													left.longitude,
													right.longitude, amont,
													cityids, maptype, ordertype);
											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													Constant.getOrdersInMapType,
													serviceids, mLatitude,
													mLongitude,
													rightLatLng1.latitude,
													leftLatLng1.latitude,
													leftLatLng1.longitude,
													rightLatLng1.longitude,
													amont, cityids, maptype,
													(byte) 2);
											break;
										case 2:// **********货运
											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													Constant.getOrdersInMapType,
													serviceids, mLatitude,
													mLongitude,
													rightLatLng2.latitude,
													leftLatLng2.latitude,
													leftLatLng2.longitude,
													rightLatLng2.longitude,
													amont, cityids, maptype,
													(byte) 3);
											break;
										}
									}
									// Back to no sub-category, so later reloads send serviceids.
									typeserviceid = -5;
									// p is the tapped cell here, and getChildAt counts only
									// visible children, so the tapped view itself is cleared.
									view.setBackground(null);
									// No cell is highlighted now, so the next tap takes the
									// no-selection path.
									p = -1;
								}
							} else {
								// 店铺
								if (img_FindService.isSelected()) {
									// Nothing was highlighted: filter by the tapped sub-type and
									// highlight it.
									switch (indexSelected) {
									case 0:// **********维修
										LatLng leftLatLng = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getRepairInMap(
												Constant.getRepairInMapType,
												mLatitude, mLongitude,
												rightLatLng.latitude,
												leftLatLng.latitude,
												leftLatLng.longitude,
												rightLatLng.longitude, cityids,
												amont, typeserviceid, maptype);
										break;
									case 1:
										LatLng leftLatLng1 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng1 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync
												.getHousekeepInMap(
														Constant.getHousekeepInMapType,
														mLatitude, mLongitude,
														rightLatLng1.latitude,
														leftLatLng1.latitude,
														leftLatLng1.longitude,
														rightLatLng1.longitude,
														cityids, amont,
														typeserviceid, maptype);
										break;
									case 2:// **********货运

										LatLng leftLatLng2 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng2 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync
												.getTransporterInMap(
														Constant.getTransporterInMapType,
														mLatitude,
														mLongitude,
														rightLatLng2.latitude,
														leftLatLng2.latitude,
														leftLatLng2.longitude,
														rightLatLng2.longitude,
														amont, typeserviceid,
														cityids, maptype);
										break;

									}
								} else {
									// 订单
									switch (indexSelected) {
									case 0:// **********维修
										LatLng leftLatLng = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getOrdersInMap(
												Constant.getOrdersInMapType,
												typeserviceid, mLatitude,
												mLongitude,
												rightLatLng.latitude,
												leftLatLng.latitude,
												leftLatLng.longitude,
												rightLatLng.longitude, amont,
												cityids, maptype, ordertype);
										break;
									case 1:
										LatLng leftLatLng1 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng1 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getOrdersInMap(
												Constant.getOrdersInMapType,
												typeserviceid, mLatitude,
												mLongitude,
												rightLatLng1.latitude,
												leftLatLng1.latitude,
												leftLatLng1.longitude,
												rightLatLng1.longitude, amont,
												cityids, maptype, (byte) 2);
										break;
									case 2:// **********货运
										LatLng leftLatLng2 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng2 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getOrdersInMap(
												Constant.getOrdersInMapType,
												typeserviceid, mLatitude,
												mLongitude,
												rightLatLng2.latitude,
												leftLatLng2.latitude,
												leftLatLng2.longitude,
												rightLatLng2.longitude, amont,
												cityids, maptype, (byte) 3);
										break;

									}
								}
								// Highlights the first chosen cell; p records it for the next tap.
								view.setBackgroundResource(R.drawable.fragment_list_click_background);
								// Remembers which cell carries the highlight.
								p = position;
							}

							// 逆时针
							rotateAnimation = new RotateAnimation(90, 0,
									Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							// Closing after a pick: the title turns back from 90 to 0 degrees
							// without fill, and countRotate returns to 1 below.
							rotateAnimation.setDuration(300);
							rotateAnimation.setFillAfter(false);
							imgTitleFindService.startAnimation(rotateAnimation);

							// 数值设为1
							countRotate = 1;
							rotateAnimation = null;

							// 首先获得他现在的位置，也就是绝对距离

							title_shang_relativelayout_Y = title_shang_relativelayout
									.getY();

							// Slides the panel up by its own height, from Y minus title height to
							// that value minus the panel height; with Y 120, title 60 and panel
							// 300 it moves from 60 to -240.
							TranslateAnimation translateAnimation2 = new TranslateAnimation(
									0, 0,
									title_shang_relativelayout_Y
											- title_shang_relativelayout
													.getHeight(),
									title_shang_relativelayout_Y
											- title_shang_relativelayout
													.getHeight()
											- includeDialogView.getHeight());
							translateAnimation2.setDuration(300);
							translateAnimation2.setFillAfter(true);
							translateAnimation2
									.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(
												Animation animation) {
										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {
										}

										@Override
										public void onAnimationEnd(
												Animation animation) {
											// clearAnimation drops the filled-after offset before
											// the panel is hidden, so the next opening starts from
											// its laid-out position.
											includeDialogView.clearAnimation();
											includeDialogView
													.setVisibility(View.GONE);
										}
									});

							// The animation runs on the panel while it is still visible; it is
							// hidden in onAnimationEnd.
							includeDialogView.startAnimation(translateAnimation2);
						}

					});

					// 首先获得他现在的位置，也就是绝对距离
					title_shang_relativelayout_Y = title_shang_relativelayout
							.getY();

					// The opening slide runs the other way, from Y minus title height minus panel
					// height down to Y minus title height; with the numbers above, from -240 to
					// 60.
					TranslateAnimation translateAnimation2 = new TranslateAnimation(
							0, 0, title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight()
									- includeDialogView.getHeight(),
							title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight());
					translateAnimation2.setDuration(300);
					translateAnimation2.setFillAfter(true);
					translateAnimation2
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// The filled-after offset is dropped and the panel stays
									// visible in its laid-out place.
									includeDialogView.clearAnimation();
									includeDialogView
											.setVisibility(View.VISIBLE);
								}
							});

					// The opening branch ends here, with countRotate already at 2.
					includeDialogView.startAnimation(translateAnimation2);
					break;
				// 逆时针
				case 2:

					// 这里是标题的动画
					rotateAnimation = new RotateAnimation(90, 0,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					// Closing from the title: the title turns back, the map/list switch and zoom
					// controls come back while the city stays hidden, and the panel slides up and
					// is hidden when the slide ends.
					rotateAnimation.setDuration(300);
					rotateAnimation.setFillAfter(false);
					imgTitleFindService.startAnimation(rotateAnimation);

					// Unlike the opening branch, the banner is not shown again here.
					changecityrelative.setVisibility(View.GONE);
					relativelayout_listormap.setVisibility(View.VISIBLE);

					img_baidumap_zoomadd.setVisibility(View.VISIBLE);
					img_baidumap_zoomjian.setVisibility(View.VISIBLE);

					// 数值设为1
					countRotate = 1;
					rotateAnimation = null;
					
					// 首先获得他现在的位置，也就是绝对距离

					title_shang_relativelayout_Y = title_shang_relativelayout
							.getY();

					// Same upward slide as the cell-pick close: from Y minus title height to that
					// minus the panel height.
					TranslateAnimation translateAnimaiton = new TranslateAnimation(
							0, 0, title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight(),
							title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight()
									- includeDialogView.getHeight());
					translateAnimaiton.setDuration(300);
					translateAnimaiton.setFillAfter(true);
					title_shang_relativelayout_Y = title_shang_relativelayout
							.getY();
					translateAnimaiton
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									includeDialogView.clearAnimation();
									includeDialogView.setVisibility(View.GONE);
								}
							});

					// The panel is hidden in onAnimationEnd after the slide.
					includeDialogView.startAnimation(translateAnimaiton);

					break;

				}
			}

		});

		// Toggles between the map and the list and reloads data for the mode being entered.
		relativelayout_listormap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 1 means the list is showing: go back to the map, label the switch with the list
				// text, set countTitleRequest to 2 and reload the markers in the current bounds.
				if (countTitleRequest == 1) {
					include_relativielayout.setVisibility(View.GONE);
					img_change.setVisibility(View.GONE);
					changecityrelative.setVisibility(View.GONE);
					marker.setVisibility(View.VISIBLE);
					img_baidumap_zoomadd.setVisibility(View.VISIBLE);
					img_baidumap_zoomjian.setVisibility(View.VISIBLE);
					img_location.setVisibility(View.VISIBLE);
					relativelayout_img.setVisibility(View.VISIBLE);
					text_flag.setText("列表");
					countTitleRequest = 2;

					// Map reloads here always send serviceids, ignoring any chosen sub-category.
					if (img_FindService.isSelected()) {
						// 查找服务
						switch (indexSelected) {
						case 0:// ***********维修

							LatLng leftLatLng = LonAndLatBorder
									.getLeftLatLngG(mMap);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLngG(mMap, metric);

							ServiceAdapterAsync.getRepairInMap(
									Constant.getRepairInMapType, mLatitude,
									mLongitude, rightLatLng.latitude,
									leftLatLng.latitude, leftLatLng.longitude,
									rightLatLng.longitude, cityids, amont,
									serviceids, maptype);

							break;
						case 1:// *****************************家政
							LatLng leftLatLng1 = LonAndLatBorder
									.getLeftLatLngG(mMap);
							LatLng rightLatLng1 = LonAndLatBorder
									.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getHousekeepInMap(
									Constant.getHousekeepInMapType, mLatitude,
									mLongitude, rightLatLng1.latitude,
									leftLatLng1.latitude, leftLatLng1.longitude,
									rightLatLng1.longitude, cityids, amont,
									serviceids, maptype);

							break;
						case 2:// **********货运
							LatLng leftLatLng2 = LonAndLatBorder
									.getLeftLatLngG(mMap);
							LatLng rightLatLng2 = LonAndLatBorder
									.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getTransporterInMap(
									Constant.getTransporterInMapType, mLatitude,
									mLongitude, rightLatLng2.latitude,
									leftLatLng2.latitude, leftLatLng2.longitude,
									rightLatLng2.longitude, amont, serviceids,
									cityids, maptype);
							break;
						}
					} else {
						// 找需求 订单
						switch (indexSelected) {
						case 0:// **********维修
							LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right = LonAndLatBorder.getRightLatLngG(
									mMap, metric);
							// 普通需求
							ServiceAdapterAsync.getOrdersInMap(
									Constant.getOrdersInMapType, serviceids,
									mLatitude, mLongitude, right.latitude,
									left.latitude, left.longitude,
									right.longitude, amont, cityids, maptype,
									ordertype);
							break;
						case 1:
							LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right1 = LonAndLatBorder.getRightLatLngG(
									mMap, metric);
							// 普通需求
							ServiceAdapterAsync.getOrdersInMap(
									Constant.getOrdersInMapType, serviceids,
									mLatitude, mLongitude, right1.latitude,
									left1.latitude, left1.longitude,
									right1.longitude, amont, cityids, maptype,
									(byte) 2);
							break;
						case 2:// **********货运
							LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right2 = LonAndLatBorder.getRightLatLngG(
									mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(
									Constant.getOrdersInMapType, serviceids,
									mLatitude, mLongitude, right2.latitude,
									left2.latitude, left2.longitude,
									right2.longitude, amont, cityids, maptype,
									(byte) 3);
							break;

						}
					}
				} else {
					// Otherwise switch to the list: hide the map controls, set countTitleRequest
					// to 1 and request the unfiltered list (empty keyword, service id -1) of the
					// current category; list result codes rebind lv_adapter_service_request.
					text_flag.setText("地图");
					include_relativielayout.setVisibility(View.VISIBLE);
					changecityrelative.setVisibility(View.GONE);
					marker.setVisibility(View.GONE);
					img_change.setVisibility(View.GONE);
					img_baidumap_zoomadd.setVisibility(View.GONE);
					img_baidumap_zoomjian.setVisibility(View.GONE);
					img_location.setVisibility(View.GONE);
					relativelayout_img.setVisibility(View.GONE);
					// From now on the search and category handlers take their list branches.
					countTitleRequest = 1;

					if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							typeserviceid = -5;		//设置二级分类id的值
							// Reset so a stale last-visible index cannot trigger a load before the
							// new list is bound.
							visibleLastIndex = 0;
							ServiceAdapterAsync.retrieveRepair(
									Constant.retrieveRepairListType, mLatitude,
									mLongitude, (byte) 0, (byte) 0, "", cityids,
									maptype, -1, amont, page);
							break;

						case 1:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							
							typeserviceid = -5;		//设置二级分类id的值
							visibleLastIndex = 0;
							ServiceAdapterAsync.retrieveHousekeep(
									Constant.retrieveHousekeepListType, mLatitude,
									mLongitude, (byte) 0, (byte) 0, "", cityids,
									maptype, -1, amont, page);
							break;

						case 2:
							// 货运
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							
							typeserviceid = -5;		//设置二级分类id的值
							visibleLastIndex = 0;
							ServiceAdapterAsync.retrieveTransporter(
									Constant.retrieveTransporterType, mLatitude,
									mLongitude, (byte) 0, (byte) 0, "", cityids,
									maptype, -1, amont, page);
							break;

						}
					} else {
						switch (indexSelected) {
						case 0:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							typeserviceid = -5;		//设置二级分类的id 的值
							
							ServiceAdapterAsync.retrieveOrders(
									Constant.retrieveOrdersListType, (byte) 1,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									"", cityids, -1, maptype, amont, page);
							break;

						case 1:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							
							typeserviceid = -5;		//设置二级分类的id 的值
							
							ServiceAdapterAsync.retrieveOrders(
									Constant.retrieveOrdersListType, (byte) 2,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									"", cityids, -1, maptype, amont, page);
							break;

						case 2:
							// 货运
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							
							typeserviceid = -5;		//设置二级分类的id 的值
							
							ServiceAdapterAsync.retrieveOrders(
									Constant.retrieveOrdersListType, (byte) 3,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									"", cityids, -1, maptype, amont, page);
							break;
						}
					}
				}
			}

		});

		// Opens the detail of the tapped list row; nothing happens while imgSearch is selected.
		lv_adapter_service_request
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions index the list of the adapter last bound for this category, so
						// that adapter must match indexSelected and img_FindService, or the wrong
						// adapter or a null one is read.
						if (!imgSearch.isSelected()) {
							if (img_FindService.isSelected()) {
								switch (indexSelected) {
								case 0:
									merchantId = serviceWeiXiuAdapter
											.getRepairProviderListList()
											.get(position).getMerchant_id();

									ServiceAdapterAsync.getRepairDetailByID(
											Constant.getRepairDetailByIDType,
											merchantId, Constant.userid);

									break;

								case 1:
									merchantId = serviceJiaZhengAdapter
											.getHousekeepProvider().get(position)
											.getMerchant_id();
									ServiceAdapterAsync
											.getHousekeepDetailByID(
													Constant.getHousekeepDetailByIDType,
													Constant.userid, merchantId);
									break;
								case 2:
									merchantId = serviceHuoYunAdapter
											.getTransporterlist().get(position)
											.getMerchant_id();
									ServiceAdapterAsync
											.getTransporterDetailByID(
													Constant.getTransporterDetailByIDType,
													merchantId, Constant.userid);
									break;
								}
							} else {
								// Order rows of categories 0 and 1 use the plain order detail.
								switch (indexSelected) {
								case 0:

									orderId = requestAdapter
											.getRetrieveOrdersListList()
											.get(position).getOrder_id();

									ServiceAdapterAsync.getOrderDetailByID(
											Constant.getOrderDetailByIDType,
											orderId, Constant.userid);
									break;
								case 1:
									orderId = requestAdapter
											.getRetrieveOrdersListList()
											.get(position).getOrder_id();

									ServiceAdapterAsync.getOrderDetailByID(
											Constant.getOrderDetailByIDType,
											orderId, Constant.userid);
									break;
								case 2:
									// Transport orders are split by service id: 4 asks for the
									// rent detail and any other id for the transport detail.
									requestserviceid = requestAdapter.getRetrieveOrdersListList().get(position).getServiceid();
									// 根据类型 判断
									if(requestserviceid == 4){
										// 租房
										orderId = requestAdapter.getRetrieveOrdersListList().get(position).getOrder_id();
										ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDType, orderId, Constant.userid);
									}else{
										// 运货
										orderId = requestAdapter.getRetrieveOrdersListList().get(position).getOrder_id();
										ServiceAdapterAsync.getTransportOrderDetailByID(
												Constant.getTranportOrderDetailByIDType, orderId, Constant.userid);
									}

									break;
								}
							}
						}

					}

				});
	}

	/**************** 定位项目 ****************/

	private boolean isGooglePlayServicesAvailable() {
		// Returns true only for ConnectionResult.SUCCESS; any other status shows Play services'
		// own error dialog with request code 0 and returns false.
		boolean isFlage = false;
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getActivity());
		// SUCCESS is the only status accepted.
		if (status == ConnectionResult.SUCCESS) {
			isFlage = true;
		} else
			GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0)
					.show();
		return isFlage;
	}

	/**
	 * MapView needs the fragment's lifecycle forwarded; the null check covers a view creation that
	 * stopped early.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Resumes map drawing with the fragment.
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	/**
	 * Picks a location provider and starts tracking, or asks the user to turn on location; skipped
	 * until the map exists.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// onCreateView can return before mMap is set, and whereAmI needs the map to move the
		// camera.
		if (mMap == null) {
			return;
		}
		// initLocationProvider must set provider and locationMgr before whereAmI uses them.
		if (initLocationProvider()) {
			whereAmI();
		} else {
			Toast.makeText(getActivity(), "請開啟定位！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The listeners added in onStart are removed here and added again on the next start.
		if (locationMgr != null) {
			locationMgr.removeUpdates(locationListener);
			locationMgr.removeGpsStatusListener(gpsListener);
		}
	}

	/**
	 * Dispatches clicks by view id: filter toggles, zoom, locate, find-service and find-request,
	 * search, voice, work toggle and category icons.
	 */
	@Override
	public void onClick(View v) {
		// Every case falls through to the icon update at the end of the method.
		switch (v.getId()) {
		case R.id.textView3:
			// Each filter text flips its index between 0 and 1 and colours itself orange when on,
			// white when off.
			if (indexZuiDuoSelelected == 0) {
				txtZuiDuo.setTextColor(Color.argb(255, 250, 181, 36));
				indexZuiDuoSelelected = 1;
			} else {
				txtZuiDuo.setTextColor(Color.WHITE);
				indexZuiDuoSelelected = 0;
			}
			break;
		case R.id.textView2:
			// Same flip for the door filter, whose initial state is on.
			if (indexShangMenSelected == 1) {
				txtShangMen.setTextColor(Color.WHITE);
				indexShangMenSelected = 0;
			} else {
				txtShangMen.setTextColor(Color.argb(255, 250, 181, 36));
				indexShangMenSelected = 1;
			}
			break;
		// Zoom buttons move the camera one level and keep the centre.
		case R.id.img_baidumap_zoomadd:
			this.performZoomIn();
			break;
		case R.id.img_baidumap_zoomjian:
			this.performZoomOut();
			break;
		// Animates back to mLatitude and mLongitude at the current zoom and redraws markerMe
		// there.
		case R.id.img_map_location:
			CameraPosition camPosition = new CameraPosition.Builder()
					.target(new LatLng(mLatitude, mLongitude))
					.zoom(mMap.getCameraPosition().zoom).build();
			mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
			showMarkerMe(mLatitude, mLongitude);
			break;
		// Switches to provider mode. On the map it reloads the markers, filtered by typeserviceid
		// if a sub-category is chosen; in the list it reloads the unfiltered provider list of
		// currentSelectedIndex.
		case R.id.img_find_service:
			img_FindService.setSelected(true);
			img_FindRequest.setSelected(false);
			// The keyword-box list search reads index to choose providers.
			index = 1;
			keyword = edKeyword.getText().toString();
			// 2 is map mode.
			if (countTitleRequest == 2) {
				// -5 means no sub-category is chosen, so the else branch sends serviceids.
				if (typeserviceid != -5) {
					switch (indexSelected) {
					case 0:
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, cityids, amont, typeserviceid, maptype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude,
								mLongitude, right1.latitude, left1.latitude,
								left1.longitude, right1.longitude, cityids, amont,
								typeserviceid, maptype);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont, 
								typeserviceid, cityids, maptype);
						break;
					}
				} else {
					switch (indexSelected) {
					case 0:
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, cityids, amont, serviceids, maptype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude,
								mLongitude, right1.latitude, left1.latitude,
								left1.longitude, right1.longitude, cityids, amont,
								serviceids, maptype);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont, 
								serviceids, cityids, maptype);
						break;
					}
				}
			} else {
				// Always true here because it was selected just above.
				if (img_FindService.isSelected()) {
					switch (currentSelectedIndex) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveRepair(
								Constant.retrieveRepairListType, mLatitude,
								mLongitude, (byte) 0, (byte) 0, "", cityids, maptype, -1, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveHousekeep(
								Constant.retrieveHousekeepListType, mLatitude,
								mLongitude, (byte) 0, (byte) 0, "", cityids, maptype, -1, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveTransporter(
								Constant.retrieveTransporterType, mLatitude,
								mLongitude, (byte) 0, (byte) 0, "", cityids, maptype, -1, amont, page);
						break;
					}
				}
			}
			break;
		// Switches to order mode, with the same map and list split as find-service.
		case R.id.img_find_request:
			img_FindService.setSelected(false);
			img_FindRequest.setSelected(true);
			index = 0;
			keyword = edKeyword.getText().toString();
			// Map mode reloads order markers, filtered by typeserviceid when a sub-category is
			// chosen.
			if (countTitleRequest == 2) {
				if (typeserviceid != -5) {
					switch (indexSelected) {
					case 0:
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, amont, cityids, maptype, ordertype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude, mLongitude,
								right1.latitude, left1.latitude, left1.longitude,
								right1.longitude, amont, cityids, maptype, (byte) 2);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid,
								mLatitude, mLongitude, right2.latitude,
								left2.latitude, left2.longitude, right2.longitude,
								amont, cityids, maptype, (byte) 3);
						break;
					}
				} else {
					switch (indexSelected) {
					case 0:
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, amont, cityids, maptype, ordertype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude, mLongitude,
								right1.latitude, left1.latitude, left1.longitude,
								right1.longitude, amont, cityids, maptype, (byte) 2);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids,
								mLatitude, mLongitude, right2.latitude,
								left2.latitude, left2.longitude, right2.longitude,
								amont, cityids, maptype, (byte) 3);
						break;
					}
				}
			} else {
				// Always true here because it was selected just above; categories map to order
				// types 1, 2 and 3.
				if (img_FindRequest.isSelected()) {
					switch (currentSelectedIndex) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								Constant.retrieveOrdersListType,
								(byte) 1, mLatitude, mLongitude, (byte) 0,
								(byte) 0, "", cityids, -1, maptype, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								Constant.retrieveOrdersListType,
								(byte) 2, mLatitude, mLongitude, (byte) 0,
								(byte) 0, "", cityids, -1, maptype, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								Constant.retrieveOrdersListType,
								(byte) 3, mLatitude, mLongitude, (byte) 0,
								(byte) 0, "", cityids, -1, maptype, amont, page);
						break;
					}
				}
			}
			break;
		// List mode sends the keyword with both filter indices. Map mode with an empty keyword
		// reloads nearby markers; with a keyword it resets the sub-category and sends a map search
		// whose result onEvent turns into markers.
		case R.id.img_search:
			keyword = edKeyword.getText().toString();
			// 1 is list mode.
			if (countTitleRequest == 1) {
				if (img_FindService.isSelected()) {
					switch (indexSelected) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveRepair(
								Constant.retrieveRepairType,
								mLatitude, mLongitude, (byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, maptype, -1, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveHousekeep(
								Constant.retrieveHousekeepType,
								mLatitude, mLongitude, (byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, maptype, -1, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveTransporter(
								Constant.retrieveTransporterType,
								mLatitude, mLongitude, (byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, maptype, -1, amont, page);
						break;
					}
				} else {
					switch (indexSelected) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								Constant.retrieveOrdersType,
								(byte) 1, mLatitude, mLongitude,
								(byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, -1, maptype, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								Constant.retrieveOrdersType,
								(byte) 2, mLatitude, mLongitude,
								(byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, -1, maptype, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								Constant.retrieveOrdersType,
								(byte) 3, mLatitude, mLongitude,
								(byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, -1, maptype, amont, page);
						break;
					}
				}
			} else {
				// Empty keyword on the map: plain nearby reload with serviceids.
				if (keyword.equals("")) {
					if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude,
									right.latitude, left.latitude, left.longitude,
									right.longitude, cityids, amont, serviceids, maptype);
							break;

						case 1:
							LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap,
									metric);
							ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude,
									mLongitude, right1.latitude, left1.latitude,
									left1.longitude, right1.longitude, cityids, amont,
									serviceids, maptype);
							break;
						case 2:
							LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap,
									metric);
							ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude,
									mLongitude, right2.latitude, left2.latitude,
									left2.longitude, right2.longitude, amont, 
									serviceids, cityids, maptype);
							break;
						}
					} else {
						switch (indexSelected) {
						case 0:
							LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude,
									mLongitude, right2.latitude, left2.latitude,
									left2.longitude, right2.longitude, amont, cityids, maptype, (byte) 1);
							break;
						case 1:
							LatLng left3 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right3 = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude,
									mLongitude, right3.latitude, left3.latitude,
									left3.longitude, right3.longitude, amont, cityids, maptype, (byte) 2);
							break;
						case 2:
							LatLng left4 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right4 = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude,
									mLongitude, right4.latitude, left4.latitude,
									left4.longitude, right4.longitude, amont, cityids, maptype, (byte) 3);
							break;
						}
					}
				} else {
					// Keyword on the map: map-search event codes, so onEvent routes the results to
					// the search marker builders, whose data types getInfoContents casts when the
					// keyword is not empty.
					if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType, mLatitude, mLongitude, (byte)0,
									(byte)0, keyword, cityids, maptype, -1, amont, page);
							break;
						case 1:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType, mLatitude, mLongitude, (byte)0,
									(byte)0, keyword, cityids, maptype, -1, amont, page);
							break;
						case 2:
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterInMapSearchType, mLatitude, mLongitude, (byte)0,
									(byte)0, keyword, cityids, maptype, -1, amont, page);
							break;
						}
					} else {
						switch (indexSelected) {
						case 0:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 1, mLatitude, mLongitude, (byte)0, 
									(byte)0, keyword, cityids, -1, maptype, amont, page);
							break;
						case 1:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 2, mLatitude, mLongitude, (byte)0, 
									(byte)0, keyword, cityids, -1, maptype, amont, page);
							break;
						case 2:
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 3, mLatitude, mLongitude, (byte)0, 
									(byte)0, keyword, cityids, -1, maptype, amont, page);
							break;
						}
					}
				}
			}
			break;
		// Opens the voice dialog with SpeakVoice as tag; recognised text comes back through
		// onEvent and is appended to the keyword box.
		case R.id.img_speak:
			// Built with the blur_dialog style and closes on an outside touch.
			VoiceDialog vd = new VoiceDialog(v.getContext(), R.style.blur_dialog, SpeakVoice);
			vd.setCanceledOnTouchOutside(true);
			vd.show();
			break;

		// Logged-out users are sent to login and the toggle is forced back off.
		case R.id.toggleButton:
			// 0 is the logged-out state; the login result in onEvent sets it to 1.
			if(Constant.USER_LOGIN_STATE == 0){
				Utils.startLogin(getActivity());
				toggleButton.setChecked(false);
				break;
			}
			// onWorkCount 0 sends status byte 0 when the toggle is now checked and 1 when
			// unchecked; onWorkCount 1 only shows a message.
			switch (onWorkCount) {
			case 0:
				if (toggleButton.isChecked()) {
					Utils.toastMessage(getActivity(), "上班");
					CommonAdapterAsync.setWorkingStatus(Constant.setWorkingStatusType,
							Constant.userid, (byte) 0);
				} else {
					Utils.toastMessage(getActivity(), "下班");
					CommonAdapterAsync.setWorkingStatus(Constant.setWorkingStatusType,
							Constant.userid, (byte) 1);
				}
				break;
			case 1:
				Utils.toastMessage(getActivity(), "亲，您现在还不是服务商，请填写服务商信息后再来使用此功能吧！");
				break;
			}

			break;

		// Choosing a category resets the grid to its sub-types and drops any chosen sub-category,
		// then reloads markers in map mode or the unfiltered list in list mode.
		case R.id.img_weixiu:
			indexSelected = 0;
			gridview.setAdapter(new ImageAdapter(getActivity(), Constant.serviceSmallType1));
			typeserviceid = -5;
			// The keyword is read but these reloads do not use it.
			keyword = edKeyword.getText().toString();
			if (countTitleRequest == 2) {
				if (img_FindService.isSelected()) {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, cityids, amont, serviceids, maptype);
				} else {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync
							.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude, mLongitude,
									right.latitude, left.latitude, left.longitude,
									right.longitude, amont, cityids, maptype, ordertype);
				}
			} else {
				// List reloads depend on the find-service state: providers or orders of type 1.
				if (img_FindService.isSelected()) {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);

					// A new list is coming, so the last-visible index starts over.
					visibleLastIndex = 0;
					ServiceAdapterAsync.retrieveRepair(
							Constant.retrieveRepairListType, mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, maptype, -1, amont, page);
				} else {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveOrders(
							Constant.retrieveOrdersListType, (byte) 1,
							mLatitude, mLongitude, (byte)0, 
							(byte) 0, "", cityids, -1, maptype, amont, page);
				}
			}
			break;
		case R.id.img_jiazheng:
			indexSelected = 1;
			gridview.setAdapter(new ImageAdapter(getActivity(), Constant.serviceSmallType2));
			typeserviceid = -5;
			keyword = edKeyword.getText().toString();
			if (countTitleRequest == 2) {
				if (img_FindService.isSelected()) {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, cityids, amont, serviceids, maptype);
				} else {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,serviceids,
							mLatitude, mLongitude, right.latitude, left.latitude,
							left.longitude, right.longitude, amont, cityids, maptype, (byte) 2);
				}
			} else {
				if (img_FindService.isSelected()) {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);

					visibleLastIndex = 0;
					ServiceAdapterAsync.retrieveHousekeep(
							Constant.retrieveHousekeepListType, mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, maptype, -1, amont, page);
				} else {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveOrders(
							Constant.retrieveOrdersListType, (byte) 2,
							mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, -1, maptype, amont, page);
				}
			}
			break;
		// Transport uses ImageAdapter2 over listServiceSmallType3, the same list the grid click
		// indexes for category 2.
		case R.id.img_huoyun:
			indexSelected = 2;
			gridview.setAdapter(new ImageAdapter2(getActivity(), Constant.listServiceSmallType3));
			typeserviceid = -5;
			keyword = edKeyword.getText().toString();
			if (countTitleRequest == 2) {
				if (img_FindService.isSelected()) {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, amont, serviceids, cityids, maptype);
				} else {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync
							.getOrdersInMap(Constant.getOrdersInMapType, serviceids,
									mLatitude, mLongitude, right.latitude,
									left.latitude, left.longitude, right.longitude, amont, 
									cityids, maptype, (byte) 3);
				}
			} else {
				if (img_FindService.isSelected()) {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveTransporter(
							Constant.retrieveTransporterType, mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, maptype, -1, amont, page);
				} else {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveOrders(
							Constant.retrieveOrdersListType, (byte) 3,
							mLatitude, mLongitude, (byte)0, 
							(byte) 0, "", cityids, -1, maptype, amont, page);
				}
			}
			break;
		}

		// Runs after every case, including the unrelated buttons, so indexSelected and
		// currentSelectedIndex must hold 0 to 2.
		imgServices[currentSelectedIndex].setSelected(false);
		imgServices[indexSelected].setSelected(true);
		currentSelectedIndex = indexSelected;
	}

	/**
	 * Handles app-level events by message name; names not listed are ignored.
	 */
	@Override
	public void onEvent(MsgBean msb) {
		// A service event shows a progress dialog and asks for the working status; the
		// getWorkingStatusType result closes the dialog.
		if (msb.getMsg().equals("service")) {
			Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
			CommonAdapterAsync.getWorkingStatus(Constant.getWorkingStatusType, Constant.userid);
		} else if (msb.getMsg().equals("FragmentServiceSpeak")) {
			// Recognised speech is appended to any text already in the box.
			edKeyword.append(msb.getValue());
		} else if (msb.getMsg().equals("FragmentGoogleServiceGeoCode")) {
			// Moves the reverse-geocode result to mHandler as message 2, with the address under
			// sendmessagebygeocodegoogle and the city under nowCity.
			Message msg = new Message();
			msg.what = 2;
			Bundle bd = new Bundle();
			bd.putString("sendmessagebygeocodegoogle", msb.getLocalurl());
			bd.putString("nowCity",msb.getValue());
			msg.setData(bd);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Handles request results by event code: map codes store the list and rebuild markers, detail
	 * codes open a detail screen, list codes rebind the list, and the rest update status, sub-type
	 * lists or login state. A null payload mostly shows a busy toast.
	 */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Each branch stores its result in a static Constant list that a builder or adapter reads
		// afterwards, so the stored list and the builder must match.
		if (msb.getEventCode() == Constant.getRepairInMapType) {
			// 维修附近
			if (msb.getData() != null) {
				// The raw List is stored unchecked; the builder casts each element to
				// RepairProviderInMap while iterating.
				Constant.getRepairInMapList = (List) msb.getData();
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				// Calling run() rather than start() runs the builder on the calling thread, so the
				// markers exist before onEvent returns; the builder's message 1 closes the dialog
				// opened just above.
				new addOverlayRepairInMapThread().run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getOrdersInMapType) {
			// 需求-开放订单附近
			if (msb.getData() != null) {
				Constant.ordersInMapListG=(List) msb.getData();	
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				// This builder receives the map through its constructor instead of using the
				// fragment field.
				new addOverlayOrdersInMapThread(mMap).run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getRepairDetailByIDType) {
			//维修马上抢单
			if (msb.getData() != null) {
				Constant.repairProviderDetailList = (List) msb.getData();
				// Only the first detail record is passed on; an empty list opens nothing.
				if (Constant.repairProviderDetailList.size()!=0) {
					 Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);  
					 Bundle bundle = new Bundle();
					 bundle.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
					 // merchantId was set when the marker or row was tapped; merchantType passes
					 // the category index.
					 bundle.putLong("merchantId", merchantId);
					 bundle.putInt("merchantType", indexSelected);
					 intent.putExtra("bundleRepairDetailByID", bundle);
					 getActivity().startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == Constant.getOrderDetailByIDType) {
			//需求抢单
			if (msb.getData() != null) {
				Constant.orderDetailList=(List) msb.getData();
				if (Constant.orderDetailList.size()!=0) {
					Intent intent=new Intent();
	            	intent.setClass(getActivity(), DemandDetailActivity.class);
	            	Bundle bundle =new Bundle();
	            	bundle.putSerializable("OrderDetailByID", Constant.orderDetailList.get(0));
	            	bundle.putLong("orderId", orderId);
	            	bundle.putInt("merchantType", indexSelected);
	            	intent.putExtra("bundleOrderDetailByID",bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == Constant.getTransporterDetailByIDType) {
			//物流马上抢单
			if (msb.getData() != null) {
				Constant.getTransporterDetailByIDList = (List) msb.getData();
				if (Constant.getTransporterDetailByIDList.size()!=0) {
					 Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);  
					 Bundle bundle = new Bundle();
					 bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
					 bundle.putLong("merchantId", merchantId);
					 // Transport details always carry merchantType 2, whatever indexSelected is.
					 bundle.putInt("merchantType", 2);
					 intent.putExtra("bundleRepairDetailByID", bundle);
					 getActivity().startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == Constant.getTranportOrderDetailByIDType) {
			//物流普通工单抢单
			if (msb.getData() != null) {
				Constant.getTranportOrderDetailByIDList=(List) msb.getData();
				if (Constant.getTranportOrderDetailByIDList.size()!=0) {
					Intent intent=new Intent();
	            	intent.setClass(getActivity(), DemandDetailActivity.class);
	            	Bundle bundle =new Bundle();
	            	bundle.putSerializable("OrderDetailByID", Constant.getTranportOrderDetailByIDList.get(0));
	            	bundle.putLong("orderId", orderId);
	            	bundle.putInt("merchantType", indexSelected);
	            	// The detail screen also receives the service id that chose between the rent
	            	// and transport requests.
	            	bundle.putLong("requestserviceid", requestserviceid);
	            	intent.putExtra("bundleOrderDetailByID",bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == Constant.getRentOrderDetailByIDType) {
			//物流租赁工单抢单
			if (msb.getData() != null) {
				Constant.getRentOrderDetailByIDList=(List) msb.getData();
				if (Constant.getRentOrderDetailByIDList.size()!=0) {
					Intent intent=new Intent();
	            	intent.setClass(getActivity(), DemandDetailActivity.class);
	            	Bundle bundle =new Bundle();
	            	bundle.putSerializable("OrderDetailByID", Constant.getRentOrderDetailByIDList.get(0));
	            	bundle.putLong("orderId", orderId);
	            	bundle.putInt("merchantType", indexSelected);
	            	bundle.putLong("requestserviceid", requestserviceid);
	            	intent.putExtra("bundleOrderDetailByID",bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.retrieveRepairType) {
			// 维修查询列表
			Utils.removeProgressDialog();
			// List results: the footer is removed and added again so only one is attached,
			// visibleLastIndex starts over, the adapter is refilled through UtilsLoadMore and
			// bound, and scrolling is watched for further pages.
			if (msb.getData() != null) {
				Constant.repairProviderList = (List) msb.getData();
				dataSize=Constant.repairProviderList.size();//设置数组长度
				// removeFooterView does nothing when the footer is not attached yet.
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				// The helper receives the existing adapter so it can reuse or replace it; the
				// returned one is kept for the item click and scroll code.
				serviceWeiXiuAdapter = UtilsLoadMore.initializeServiceWeiXiuAdapter(getActivity(),Constant.repairProviderList,serviceWeiXiuAdapter);
				lv_adapter_service_request.setAdapter(serviceWeiXiuAdapter);	
				// Paging starts only after a list has been bound.
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == Constant.retrieveHousekeepType) {
			// 家政查询列表
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.housekeepProviderList = (List) msb.getData();
				dataSize=Constant.housekeepProviderList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceJiaZhengAdapter = UtilsLoadMore.initializeServiceJiaZhengAdapter(getActivity(),Constant.housekeepProviderList,serviceJiaZhengAdapter);
				lv_adapter_service_request.setAdapter(serviceJiaZhengAdapter);	 
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == Constant.retrieveOrdersType) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.retrieveOrdersList = (List) msb.getData();
				dataSize=Constant.retrieveOrdersList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				requestAdapter = UtilsLoadMore.initializeRequestAdapter(getActivity(), Constant.retrieveOrdersList,requestAdapter);
				lv_adapter_service_request.setAdapter(requestAdapter);
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	
		} else if (msb.getEventCode() == Constant.getWorkingStatusType) {
			if (msb.getData() != null) {
				Constant.getWorkingStatusList = (List)msb.getData();
				//非空判断
				if(Constant.getWorkingStatusList.size()!=0){
					// Only the first status record counts: merchant 0 marks a non-provider
					// (onWorkCount 1 and the no-work background), otherwise onwork 0 checks the
					// toggle and 1 unchecks it.
					typeOnWork=Constant.getWorkingStatusList.get(0).getOnwork();
					isMerchant=Constant.getWorkingStatusList.get(0).getMerchant();
					// A non-provider gets the no-work background and the toggle only shows a
					// message after this.
					if (isMerchant==0) {
						toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
						onWorkCount=1;
						}else{
							onWorkCount=0;
						toggleButton.setBackgroundResource(R.drawable.service_img_work_select_bg);
						toggleButton.setSelected(true);
							if (typeOnWork==0) {
								toggleButton.setChecked(true);
							}
							if (typeOnWork==1) {
								toggleButton.setChecked(false);
							}
						}
				}
				// The dialog opened by the service event or the login path is closed on both
				// outcomes.
				Utils.removeProgressDialog();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Utils.removeProgressDialog();
			}	
		}else if (msb.getEventCode() == Constant.setWorkingStatusType) {
			if (msb.getData() != null) {
				// The payload is a Boolean; false shows a failure toast and true shows nothing.
				Constant.isSetWorkingStatus = (Boolean) msb.getData();
				if (!Constant.isSetWorkingStatus) {
					Utils.toastMessage(getActivity(),"设置失败");
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	
		} else if (msb.getEventCode() == 1011L) {
			if (msb.getData() != null) {
				// Only stored; nothing in this class reads serviceTypeList back.
				Constant.serviceTypeList = (List)msb.getData();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}	
		}else if (msb.getEventCode() == Constant.retrieveRepairMapType) {
			//根据搜索列表地图查询附近维修
			if (msb.getData() != null) {
				// Keyword map search for repair; the stored list is what
				// addOverlayRepairInMapSearchThread iterates.
				Constant.repairProviderMapList = (List) msb.getData();
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				new addOverlayRepairInMapSearchThread().run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
			} else if (msb.getEventCode() == Constant.getHousekeepInMapType) {
				// 家政附近
				if (msb.getData() != null) {
					// Nearby housekeeping results; a null payload is ignored here without a toast.
					Constant.housekeepProviderInMap = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayHousekeepInMapThread().run();
				}
			} else if (msb.getEventCode() == Constant.getHousekeepDetailByIDType) {
				//家政抢单
				if (msb.getData() != null) {
					Constant.housekeepProviderDetail = (List) msb.getData();
					if (Constant.housekeepProviderDetail.size()!=0) {
						 Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);  
						 Bundle bundle = new Bundle();
						 bundle.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
						 bundle.putLong("merchantId", merchantId);
						 // Housekeeping details always carry merchantType 1.
						 bundle.putInt("merchantType", 1);
						 intent.putExtra("bundleRepairDetailByID", bundle);
						 getActivity().startActivity(intent);
					}
				}			
			} else if (msb.getEventCode() == Constant.retrieveHousekeepInMapSearchType) {
				//根据搜索列表地图查询家政
				if (msb.getData() != null) {
					Constant.HousekeepProviderInMapSearch = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayHousekeepInMapSearchThread().run();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			} else if (msb.getEventCode() == Constant.retrieveTransporterInMapSearchType) {
				//根据搜索列表地图查询物流
				if (msb.getData() != null) {
					Constant.retrieveTransporterInMapSearchList = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayTransporterInMapSearchThread().run();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			} else if (msb.getEventCode() == Constant.retrieveOrdersInMapSearchType) {
				//根据搜索列表地图查询需求-开放订单
				if (msb.getData() != null) {
					Constant.retrieveOrdersInMapSearch = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayOrdersInMapSearchThread().run();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			} 
		else if (msb.getEventCode() == Constant.retrieveRepairListType) {
			// 维修根据区列表
			Utils.removeProgressDialog();
			// Area list for repair; onScrollStateChanged pages from repairProviderListList when
			// imgSearch is not selected.
			if (msb.getData() != null) {
				Constant.repairProviderListList = (List) msb.getData();
				dataSize=Constant.repairProviderListList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceWeiXiuAdapter = UtilsLoadMore.initializeServiceWeiXiuAdapter(getActivity(),Constant.repairProviderListList,serviceWeiXiuAdapter);
				lv_adapter_service_request.setAdapter(serviceWeiXiuAdapter);	
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == Constant.retrieveHousekeepListType) {
			// 家政根据区列表
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.housekeepProviderListList = (List) msb.getData();
				dataSize=Constant.housekeepProviderListList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceJiaZhengAdapter = UtilsLoadMore.initializeServiceJiaZhengAdapter(getActivity(),Constant.housekeepProviderListList,serviceJiaZhengAdapter);
				lv_adapter_service_request.setAdapter(serviceJiaZhengAdapter);	 
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == Constant.retrieveOrdersListType) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.retrieveOrdersListList = (List) msb.getData();
				dataSize=Constant.retrieveOrdersListList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				requestAdapter = UtilsLoadMore.initializeRequestAdapter(getActivity(), Constant.retrieveOrdersListList,requestAdapter);
				lv_adapter_service_request.setAdapter(requestAdapter);
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	
		}else if (msb.getEventCode() == Constant.getTransporterInMapType) {
			//物流附近接口
			if (msb.getData() != null) {
				// Nearby transport results, drawn by addOverlayTransporterInMapThread.
				Constant.getTransporterInMap = (List) msb.getData();
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				new addOverlayTransporterInMapThread().run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == Constant.retrieveTransporterType) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.retrieveTransporterList = (List) msb.getData();
				dataSize=Constant.retrieveTransporterList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceHuoYunAdapter = UtilsLoadMore.initializeServiceHuoYunAdapter(getActivity(), Constant.retrieveTransporterList,serviceHuoYunAdapter);
				lv_adapter_service_request.setAdapter(serviceHuoYunAdapter);
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	 
		}else if (msb.getEventCode() == Constant.getServiceSmallType1) {
			// Sub-type lists used by the grid adapters and the grid click; until they arrive the
			// grid is built from whatever these fields held.
			if (msb.getData() != null) {
				Constant.serviceSmallType1 = (List)msb.getData();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == Constant.getServiceSmallType2) {
			if (msb.getData() != null) {
				Constant.serviceSmallType2 = (List)msb.getData();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if(msb.getEventCode() == Constant.USERLOGIN||msb.getEventCode() == Constant.THRIDPARTYLOGIN ){
			// 登录结果：保存用户信息并重新获取工作状态
			if (msb.getData() != null) {
				// Both login kinds share this path; only the first user record is used.
				UserLoginBean userloginBean = (UserLoginBean) msb.getData();
				List<UserLogin> userLoginList = userloginBean.getDatalist();
				String user_login_nickname = userLoginList.get(0).getNickname();
				String user_login_bangbang_id = userLoginList.get(0).getBangbangid();
				String user_login_headimage = userLoginList.get(0).getAvatar_low();
				MsgBean msgBean = new MsgBean();
				msgBean.setMsg("user_login");
				msgBean.setUser_login_bangbangid(user_login_bangbang_id);
				msgBean.setUser_login_nickname(user_login_nickname);
				msgBean.setUser_login_headimage(user_login_headimage);
				// Other screens get the nickname, id and avatar through the page bus under the
				// user_login message.
				EventCache.page.post(msgBean);
				// Marks the session logged in and records the user id that later requests send.
				Constant.USER_LOGIN_STATE = 1;
				Constant.userid=userLoginList.get(0).getUserid();
				Constant.userLogin=userLoginList.get(0);
				// The working status is fetched again so the work toggle matches the new account.
				CommonAdapterAsync.getWorkingStatus(Constant.getWorkingStatusType, Constant.userid);
			} else {
				// Without login data the toggle shows the no-work background and only shows its
				// message.
				toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
				onWorkCount=1;
				Utils.removeProgressDialog();
			}
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
	


	/**
	 * When scrolling stops with the footer as the last visible row, the next page is appended from
	 * the full Constant list of the current mode and category. An adapter of 10 rows has its
	 * footer at position 10, so rows are added when visibleLastIndex is 10.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With imgSearch selected the keyword-search lists are paged, otherwise the area lists.
		if (imgSearch.isSelected()) {
			if (img_FindService.isSelected()) {
				switch (indexSelected) {
				case 0:
					// getCount() - 1 + 1 equals the row count, which is the footer's position.
					int itemsLastIndex = serviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
					int lastIndex = itemsLastIndex + 1;
					// Loads only when idle and the footer is the last visible row.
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
			// Area lists for providers; the adapter of the current category must already be bound.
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
			// Order lists use the single request adapter whatever the category.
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

	/**
	 * Tracks the last visible row for paging and drops the footer once all rows are shown.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored for reference; the paging test uses visibleLastIndex.
		this.visibleItemCount = visibleItemCount;
		// visibleLastIndex 为当前屏幕所看到的子项最后一个的下标值
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		// totalItemCount counts the footer, so dataSize + 1 means every fetched row is already in
		// the list; the footer is removed and a toast shown. With 20 rows this fires when the list
		// reports 21 items.
		if (totalItemCount == dataSize + 1) {
			lv_adapter_service_request.removeFooterView(loadMoreView);
			Toast.makeText(getActivity(), "数据全部加载完!", 100).show();
		}
	}

	/**
	 * Zooms in one level, clamped to the map's maximum: a zoom of 20.5 with a maximum of 21
	 * becomes 21.5 and is cut to 21.
	 */
	private void performZoomIn() {

		// The maximum depends on the map type and location, so it is read on every tap.
		float zoomMaxLevel = mMap.getMaxZoomLevel(); // 取出最大放大倍數
		float zoomLevel = mMap.getCameraPosition().zoom + (float) 1.0; // 原Level+1
		// The centre stays on the current camera target.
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

	/**
	 * Zooms out one level, clamped to the minimum: a zoom of 2.5 with a minimum of 2 becomes 1.5
	 * and is raised to 2.
	 */
	private void performZoomOut() {
		// 同上
		float zoomMinLevel = mMap.getMinZoomLevel();
		// One level less than the current zoom.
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
		// The target is read from the map, which carries the same position as arg0.
		LatLng latLng = mMap.getCameraPosition().target; // 取出現在地圖之經緯度

		// Only the first camera change sets the request origin and the position marker, from the
		// fixed starting camera.
		if (flag) {
			mLatitude = latLng.latitude;
			mLongitude = latLng.longitude;
			flag = false;
			showMarkerMe(latLng.latitude, latLng.longitude);
		}
		// Compared with the last target handled, so a repeated callback for the same target does
		// nothing. A new target starts a reverse geocode and centres the camera on it at the
		// callback's zoom, and is then stored.
		if (latitude != latLng.latitude || longitude != latLng.longitude) {
			try {
				getAdd();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The zoom comes from the callback so the re-centring keeps it.
			float z = arg0.zoom;
			cameraFocusOnMe(latLng.latitude, latLng.longitude, z);
			latitude = latLng.latitude;
			longitude = latLng.longitude;
		}
	}

	/**
	 * Starts an AddressThread for the camera target with the event name
	 * FragmentGoogleServiceGeoCode, the name that onEvent(MsgBean) turns into handler message 2.
	 */
	private void getAdd() throws Exception {
		LatLng latLng = mMap.getCameraPosition().target;
		// A new geocoder object for each camera move.
		GetReverseGeoCoding grgc = new GetReverseGeoCoding();
		AddressThread addressThread = new AddressThread(grgc, latLng.latitude,
				latLng.longitude, "FragmentGoogleServiceGeoCode");
		addressThread.start();

	}

	/**
	 * Precondition: initLocationProvider has set locationMgr and provider. Starts from the passive
	 * provider's last fix, if any, then registers the GPS status and location listeners that
	 * onStop removes.
	 */
	private void whereAmI() {
		// The passive provider's last fix can be null, which updateWithNewLocation ignores.
		Location location = locationMgr.getLastKnownLocation("passive");
		updateWithNewLocation(location);
		locationMgr.addGpsStatusListener(gpsListener);
		// Updates come at most every 5000 ms or after 5 m of movement.
		int minTime = 5000;// ms 追蹤頻率
		int minDist = 5;// meter 最短距離
		locationMgr.requestLocationUpdates(provider, minTime, minDist,
				locationListener);
		Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
	}

	/**
	 * Moves the camera to a fix at zoom 16; a null location does nothing.
	 */
	private void updateWithNewLocation(Location location) {
		// A null location is reported when the provider is disabled or no fix exists yet.
		if (location != null) {
			double lng = location.getLongitude(); // 經度
			double lat = location.getLatitude(); // 緯度
			float speed = location.getSpeed(); // 速度
			long time = location.getTime(); // 時間
			String timeString = getTimeString(time);// 轉為字串
			String where = "經度: " + lng + "\n緯度: " + lat + "\n速度: " + speed
					+ "\n時間: " + timeString + "\nProvider: " + provider;
			// The fixed zoom 16 replaces the current zoom on every fix.
			cameraFocusOnMe(lat, lng); // 移動到目前位置

		}
	}

	/**
	 * Formats epoch milliseconds with the pattern below in the device's default time zone.
	 */
	private String getTimeString(long timeInMilliseconds) {
		// A new formatter per call, so no formatter is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(timeInMilliseconds);
	}

	/**
	 * GPS wins when both providers are enabled, network is used otherwise; returns false when
	 * neither is enabled, leaving provider unchanged.
	 */
	private boolean initLocationProvider() {
		// 取得系統定位服務
		locationMgr = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
		// 是否為GPS
		if (locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// provider is what whereAmI requests updates from.
			provider = LocationManager.GPS_PROVIDER;
			return true;
		}// 是否為網路定位
		else if (locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
			return true;
		}
		// onStart shows a toast asking for location in this case.
		return false;
	}

	/**
	 * 放置目前位置之marker
	 */
	private void showMarkerMe(double lat, double lng) {
		// Only one position marker exists: the previous one is removed first.
		if (markerMe != null) {
			markerMe.remove();
		}
		// The icon is decoded from resources on every call.
		mMarker2 = BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(),
						R.drawable.ic_map_gps_location1));
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(lat, lng));// marker 位置
		markerOpt.icon(mMarker2);// 標記圖
		markerMe = mMap.addMarker(markerOpt);
		// Toasts the coordinates each time the marker is placed.
		Toast.makeText(getActivity(), "lat:" + lat + ",lng:" + lng,
				Toast.LENGTH_SHORT).show();
	}


	// 移動camera to 目前位置
	private void cameraFocusOnMe(double lat, double lng, float z) {
		// Keeps the caller's zoom; onCameraChange passes the zoom of the move it handles.
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(new LatLng(lat, lng)).zoom(z).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}
	
	/**
	 * Location fixes always centre at zoom 16.
	 */
	private void cameraFocusOnMe(double lat, double lng) {
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(new LatLng(lat, lng)).zoom(16).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}

	/**
	 * Cached child views of an info-window layout. Provider windows fill the five stars, badge,
	 * avatar, name, distance and video fields; order windows fill the badge, title, price, address
	 * and distance fields.
	 */
	class ViewHolder {
		ImageView[] img;
		ImageView imgDengJi;
		ImageView imgStars;
		ImageView imgVideo;
		ImageView img_start1;
		ImageView img_start2;
		ImageView img_start3;
		ImageView img_start4;
		ImageView img_start5;
		ImageView img_touxiang;
		TextView txtAdd;
		TextView txtJiLi;
		TextView txtName;
		TextView txtRMB;
		TextView txt_name;
		TextView txt_space;
	}

	/**
	 * Fills and returns a reused info view for the tapped marker, choosing the layout and the cast
	 * with the same state tests as the info-window click. Since getInfoWindow returns null, the
	 * map keeps its default window frame around this content.
	 */
	@Override
	public View getInfoContents(Marker marker) {

		// The address banner is hidden while an info window is open.
		marker_relativelayouts.setVisibility(View.GONE);

		// The keyword decides which data types the markers hold: nearby types without one, search
		// types with one.
		keyword = edKeyword.getText().toString();
		// Provider markers use infoView; order markers use infoView2.
		if (img_FindService.isSelected()) {
			// Empty keyword: markers came from the nearby builders.
			if (keyword.equals("")) {
				// Repair nearby markers hold RepairProviderInMap objects.
				if (indexSelected == 0 && indexTextCount != 1) {

					ViewHolder v;
					// Inflated once; later calls take the holder back from the tag.
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					// Reset because the view is reused and a previous marker may have hidden stars
					// or the video icon.
					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					// Null if the marker is not in hashMap, for example one added by
					// addMarkerText.
					RepairProviderInMap repairProviderInMap = (RepairProviderInMap) hashMap
							.get(marker);

					decimalRate = repairProviderInMap.getMerchant_rate();
					byte service_rank = repairProviderInMap
							.getServer_rank();
					// The rank is used directly as an index into renzheng, so it must be 0 to 6.
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(repairProviderInMap.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(repairProviderInMap.getMerchant_title()
							+ "");
					v.txt_space.setText(repairProviderInMap.getDistance());
					// A video flag of 0 hides the video icon; any other value shows it.
					if (repairProviderInMap.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}

					// The integer part of the rate gives the filled stars and the rest are hidden:
					// 3.7 gives i = 3, stars 0 to 2 filled and 3 and 4 gone. A null rate shows all
					// five as unrated.
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}

					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				// Housekeeping nearby markers hold HousekeepProviderInMap objects; this branch
				// also sets merchantId.
				if (indexSelected == 1 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					HousekeepProviderInMap housekeepProviderInMap = (HousekeepProviderInMap) hashMap
							.get(marker);

					decimalRate = housekeepProviderInMap.getMerchant_rate();
					// merchantId is set when the window opens, before any click on it.
					merchantId = housekeepProviderInMap.getMerchant_id();
					byte service_rank = housekeepProviderInMap
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(housekeepProviderInMap.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(housekeepProviderInMap
							.getMerchant_title() + "");
					v.txt_space.setText(housekeepProviderInMap.getDistance()
							+ "");
					if (housekeepProviderInMap.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}
					// Same star rule: a rate of 5.0 fills all five and hides none.
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}
					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				// Transport nearby markers hold GetTransporterInMap objects.
				if (indexSelected == 2 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					GetTransporterInMap getTransporterInMap = (GetTransporterInMap) hashMap
							.get(marker);

					decimalRate = getTransporterInMap.getMerchant_rate();
					merchantId = getTransporterInMap.getMerchant_id();
					byte service_rank = getTransporterInMap
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(getTransporterInMap.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(getTransporterInMap.getMerchant_title()
							+ "");
					v.txt_space.setText(getTransporterInMap.getDistance() + "");
					if (getTransporterInMap.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}

					// Same star rule: a rate of 0.9 gives 0 filled stars and all five hidden.
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}

					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}
			} else {
				// With a keyword the markers came from the search builders: repair markers hold
				// RepairProvider objects.
				if (indexSelected == 0 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;
						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);
					RepairProvider repairProviderInMapSearch = (RepairProvider) hashMap
							.get(marker);
					decimalRate = repairProviderInMapSearch.getMerchant_rate();
					merchantId = repairProviderInMapSearch.getMerchant_id();
					byte service_rank = repairProviderInMapSearch
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(repairProviderInMapSearch.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(repairProviderInMapSearch
							.getMerchant_title() + "");
					v.txt_space.setText(repairProviderInMapSearch.getDistance());
					if (repairProviderInMapSearch.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}
					// Same star rule as the nearby branches.
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}
					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				// Housekeeping search markers hold HousekeepProvider objects.
				if (indexSelected == 1 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					HousekeepProvider housekeepProviderInMapSearch = (HousekeepProvider) hashMap
							.get(marker);
					decimalRate = housekeepProviderInMapSearch.getMerchant_rate();
					byte service_rank = housekeepProviderInMapSearch
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);

					getInternetBitmap(
							housekeepProviderInMapSearch.getServer_img(),
							v.img_touxiang);

					v.txt_name.setText(housekeepProviderInMapSearch
							.getMerchant_title() + "");
					v.txt_space.setText(housekeepProviderInMapSearch.getDistance()
							+ "");
					if (housekeepProviderInMapSearch.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}
					// Same star rule: the integer part of the rate is the count of filled stars.
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}
					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				// Transport search markers hold RetrieveTransporter objects.
				if (indexSelected == 2 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					RetrieveTransporter retrieveTransporterInMapSearch = (RetrieveTransporter) hashMap
							.get(marker);

					decimalRate = retrieveTransporterInMapSearch.getMerchant_rate();
					byte service_rank = retrieveTransporterInMapSearch
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(
							retrieveTransporterInMapSearch.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(retrieveTransporterInMapSearch
							.getMerchant_title() + "");
					v.txt_space.setText(retrieveTransporterInMapSearch
							.getDistance() + "");
					if (retrieveTransporterInMapSearch.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}

					// Same star rule applied to the transport search record.
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}

					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}
			}

		} else {

			// Order markers without a keyword come from addOverlayOrdersInMapThread and hold
			// OrdersInMap objects.
			if (keyword.equals("") && indexTextCount != 1) {

				ViewHolder v;
				// The order layout is inflated once and then reused like infoView.
				if (infoView2 == null) {
					v = new ViewHolder();
					infoView2 = LayoutInflater
							.from(getActivity())
							.inflate(
									R.layout.marker_findrequest_dailog_relativelayout,
									null);
					v.imgStars = (ImageView) infoView2.findViewById(R.id.img_sarts);
					v.txtName = (TextView) infoView2
							.findViewById(R.id.txt_request_content);
					v.txtRMB = (TextView) infoView2.findViewById(R.id.txt_rmb1);
					v.txtAdd = (TextView) infoView2.findViewById(R.id.textView1);
					v.txtJiLi = (TextView) infoView2
							.findViewById(R.id.txt_request_juli1);

					infoView2.setTag(v);
				} else {
					v = (ViewHolder) infoView2.getTag();
				}

				// The service id and order type are kept so the info-window click can choose the
				// detail request.
				OrdersInMap ordersInMap = (OrdersInMap) hashMap.get(marker);

				requestserviceid = ordersInMap.getServiceid();
				requestordertype = ordersInMap.getOrdertype();
				String s = ordersInMap.getUser_rank();
				// user_rank is text for this type and is parsed to an int to index renzheng, so it
				// must be 0 to 6.
				int indexs = Integer.parseInt(s);
				v.imgStars.setImageResource(renzheng[indexs]);

				// The address must not be null, as toString is called on it.
				String strs = ordersInMap.getOrder_address().toString();
			 
				// keep only the part after the city marker
				if(!strs.equals("")){
					// With the separator at index 2, substring(3) drops the first three
					// characters; without it indexOf returns -1 and substring(0) keeps the whole
					// address.
					strIndex = strs.indexOf(strSpl);
	 
					strs = strs.substring(strIndex+1);
					}
	
				v.txtAdd.setText(strs);

				// orderId is set when the window opens, before any click on it.
				orderId = ordersInMap.getOrder_id();

				v.txtName.setText(ordersInMap.getOrder_title().toString());

				decimalPrice = ordersInMap.getOrder_price();
				if (decimalPrice != null) {
         
					// A zero price shows the negotiable label instead of 0.0, any other price its
					// double value; a null price shows nothing.
					if (decimalPrice.doubleValue() == 0) {
						v.txtRMB.setText("面议");
					} else {
						v.txtRMB.setText(decimalPrice.doubleValue() + "");
					}

				} else {
					v.txtRMB.setText("");
				}
				// Distance is shown as text and must not be null.
				v.txtJiLi.setText(ordersInMap.getDistance().toString());

			} else {
				// With a keyword the order markers came from addOverlayOrdersInMapSearchThread and
				// hold RetrieveOrders objects.
				ViewHolder v;
				if (infoView2 == null) {
					v = new ViewHolder();
					infoView2 = LayoutInflater
							.from(getActivity())
							.inflate(
									R.layout.marker_findrequest_dailog_relativelayout,
									null);
					v.imgStars = (ImageView) infoView2
							.findViewById(R.id.img_sarts);

					v.txtName = (TextView) infoView2
							.findViewById(R.id.txt_request_content);
					v.txtRMB = (TextView) infoView2.findViewById(R.id.txt_rmb1);
					v.txtAdd = (TextView) infoView2.findViewById(R.id.textView1);
					v.txtJiLi = (TextView) infoView2
							.findViewById(R.id.txt_request_juli1);

					infoView2.setTag(v);
				} else {
					v = (ViewHolder) infoView2.getTag();
				}

				RetrieveOrders retrieveOrders = (RetrieveOrders) hashMap
						.get(marker);
				requestserviceid = retrieveOrders.getServiceid();
				requestordertype = retrieveOrders.getOrdertype();

				// This type gives the rank as a byte, used directly as the renzheng index.
				byte indexs = retrieveOrders.getUser_rank();
				v.imgStars.setImageResource(renzheng[indexs]);

				String strs = retrieveOrders.getOrder_address().toString();
			 
				// Same address trimming as the nearby order branch.
				if(!strs.equals("")){
					strIndex = strs.indexOf(strSpl);
	 
					strs = strs.substring(strIndex+1);
					}
	
				v.txtAdd.setText(strs);
				orderId = retrieveOrders.getOrder_id();
				v.txtName.setText(retrieveOrders.getOrder_title().toString());

				decimalPrice = retrieveOrders.getOrder_price();
				if (decimalPrice != null) {
 
					// Same price rule: zero shows the negotiable label and null shows nothing.
					if (decimalPrice.doubleValue() == 0) {
						v.txtRMB.setText("面议");
					} else {
						v.txtRMB.setText(decimalPrice.doubleValue() + "");
					}

				} else {
					v.txtRMB.setText("");
				}

				v.txtJiLi.setText(retrieveOrders.getDistance().toString());
			}

		}

		// The view returned depends only on img_FindService; before its first fill it is null,
		// which makes the map draw its default content.
		return img_FindService.isSelected() ? infoView : infoView2;
	}

	// 获取联网图片并显示
	private void getInternetBitmap(String url, ImageView iv) {
		// Hands the url and the target view to the shared image loader with its default options.
		Instance.imageLoader.displayImage(url, iv,
				Instance.optionsdefault);
	}

	// Google地图中加入文字部分 -----start------
	public void addMarkerText() {
		// 在固定坐标处添加三个标记
		if (indexTextCount == 1) {
			// Runs only while indexTextCount is 1, and first removes every marker on the map.
			mMap.clear();
			// Three markers at a fixed start point, each 2 degrees further in latitude and
			// longitude: offsets 0, 2 and 4.
			for (int i = 0; i < 3; i++) {
				MarkerOptions markerOpt = new MarkerOptions();
				// i * 2 steps both coordinates together, so the markers lie on a diagonal.
				LatLng latLng = new LatLng(41.712820090947865 + i * 2,
						123.44536308199166 + i * 2);
				markerOpt.position(latLng);
				mMap.addMarker(markerOpt);
			}
		}
	}

	/**
	 * Returning null keeps the default window frame and asks getInfoContents for its content.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/** 根据选中状态、服务类型和关键字请求地图范围内的服务站或订单 */
	public void GeocodeReAPIShowMarkers() {
		// Called after each reverse geocode. The tests run in this order: provider or order mode,
		// then whether a sub-category is chosen (typeserviceid not -5), then whether a keyword is
		// present.
		keyword = edKeyword.getText().toString();
		// Provider mode requests providers; the else branch requests orders.
		if (img_FindService.isSelected()) {
			// A chosen sub-category filters nearby providers and the keyword is ignored.
			if (typeserviceid != -5) {
				switch (indexSelected) {
				case 0:
					// 搜索与维修相关的附近服务站
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap,
							metric);
					ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, cityids, amont, typeserviceid,
							maptype);
					break;
				case 1:
					// 搜索与家政相关的附近服务站
					LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right1 = LonAndLatBorder.getRightLatLngG(
							mMap, metric);
					ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude,
							mLongitude, right1.latitude, left1.latitude,
							left1.longitude, right1.longitude, cityids,
							amont, typeserviceid, maptype);
					break;
				case 2:
					// 搜索与搬运相关的附近服务站
					LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right2 = LonAndLatBorder.getRightLatLngG(
							mMap, metric);
					ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude,
							mLongitude, right2.latitude, left2.latitude,
							left2.longitude, right2.longitude, amont,
							typeserviceid, cityids, maptype);
					break;
				default:
					break;
				}
			} else {
				// No sub-category and no keyword: plain nearby providers with serviceids.
				if (keyword.equals("")) {
					switch (indexSelected) {
					case 0:
						// 搜索与维修相关的附近服务站
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, cityids, amont, serviceids,
								maptype);
						break;
					case 1:
						// 搜索与家政相关的附近服务站
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude,
								mLongitude, right1.latitude, left1.latitude,
								left1.longitude, right1.longitude, cityids,
								amont, serviceids, maptype);
						break;
					case 2:
						// 搜索与搬运相关的附近服务站
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont,
								serviceids, cityids, maptype);
						break;
					default:
						break;
					}
				} else {
					// Keyword searches use map-search event codes, so onEvent turns the results
					// into markers.
					switch (indexSelected) {
					case 0:
						// 搜索与维修相关的结果
						ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType, mLatitude, mLongitude,
								(byte) 0, (byte) 0, keyword, cityids, maptype,
								-1, amont, page);
						break;
					case 1:
						// 搜索与家政相关的结果
						ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								maptype, -1, amont, page);
						break;
					case 2:
						// 搜索与搬运相关的结果
						ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterInMapSearchType, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								maptype, -1, amont, page);
						break;
					default:
						break;
					}
				}
			}
		} else {
			// Order side, with the same order: sub-category first, then keyword; categories map to
			// order types 1, 2 and 3.
			if (typeserviceid != -5) {
				switch (indexSelected) {
				case 0:
					// 搜索与维修相关的附近订单站
					LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude,
							mLongitude, right2.latitude, left2.latitude,
							left2.longitude, right2.longitude, amont, cityids,
							maptype, (byte) 1);
					break;
				case 1:
					// 搜索与家政相关的附近订单站
					LatLng left3 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right3 = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude,
							mLongitude, right3.latitude, left3.latitude,
							left3.longitude, right3.longitude, amont, cityids,
							maptype, (byte) 2);
					break;
				case 2:
					// 搜索与搬运相关的附近订单站
					LatLng left4 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right4 = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude,
							mLongitude, right4.latitude, left4.latitude,
							left4.longitude, right4.longitude, amont, cityids,
							maptype, (byte) 3);
					break;
				default:
					break;
				}
			} else {
				// No sub-category and no keyword: nearby orders with serviceids.
				if (keyword.equals("")) {
					switch (indexSelected) {
					case 0:
						// 搜索与维修相关的附近订单站
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont, cityids,
								maptype, (byte) 1);
						break;
					case 1:
						// 搜索与家政相关的附近订单站
						LatLng left3 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right3 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude,
								mLongitude, right3.latitude, left3.latitude,
								left3.longitude, right3.longitude, amont, cityids,
								maptype, (byte) 2);
						break;
					case 2:
						// 搜索与搬运相关的附近订单站
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, serviceids, mLatitude,
								mLongitude, right.latitude, left.latitude,
								left.longitude, right.longitude, amont, cityids,
								maptype, (byte) 3);
						break;
					default:
						break;
					}
				} else {
					// Keyword order searches come back as retrieveOrdersInMapSearchType and are
					// drawn by addOverlayOrdersInMapSearchThread.
					switch (indexSelected) {
					case 0:// 搜索与维修相关的订单
						// retrieveOrders sends servicesid (0) rather than serviceids.
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 1, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								servicesid, maptype, amont, page);
						break;
					case 1:// 搜索与家政相关的订单
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 2, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								servicesid, maptype, amont, page);
						break;
					case 2:// 搜索与搬运相关的订单
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 3, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								servicesid, maptype, amont, page);
						break;
					default:
						break;
					}

				}
			}
		}
	}

	// 添加Repair和Provider地图覆盖物
	class addOverlayRepairInMapSearchThread extends Thread {

		/**
		 * Builds markers for the repair keyword search from Constant.repairProviderMapList; run
		 * directly by onEvent, so it runs on the caller's thread.
		 */
		@Override
		public void run() {
			super.run();
			// Clearing the map and hashMap together keeps hashMap holding only markers now on the
			// map.
			mMap.clear();

			Marker markerRepairAndProvider = null;

			// Old entries would point at removed markers.
			hashMap.clear();
			// A null list means no result; a toast is shown and the dialog is still closed.
			if (Constant.repairProviderMapList != null) {

				for (RepairProvider repairProviderInMap : Constant.repairProviderMapList) {
					try {
						// getImageURI saves the merchant image under mapsIcon and returns its file
						// name; the path rebuilt below must name the same folder. If either call
						// throws, mMarker5 keeps its earlier value and this marker reuses that
						// icon.
						name5 = cs.getImageURI(
								repairProviderInMap.getMerchant_img(),
								mapsIcon);
						// The descriptor is read from the cached file under external storage.
						mMarker5 = BitmapDescriptorFactory
								.fromPath(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name5);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// Positions use the provider's Google latitude and longitude fields.
					LatLng latLng = new LatLng(repairProviderInMap
							.getMerchant_googlelat(), repairProviderInMap
							.getMerchant_googlelon());
					MarkerOptions markerOpt5 = new MarkerOptions()
							.position(latLng).icon(mMarker5);

					markerRepairAndProvider = mMap.addMarker(markerOpt5);

					// Keyed by marker so getInfoContents and the info-window click find this
					// RepairProvider.
					hashMap.put(markerRepairAndProvider, repairProviderInMap);

				}

				// Message 1 closes the progress dialog opened before the builder ran; it is sent
				// on both paths.
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				// Shown when the search list is null; an empty list just draws nothing.
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}

		}

	}

	// 添加Orders地图覆盖物
	class addOverlayOrdersInMapSearchThread extends Thread {

		/**
		 * Builds order markers for the keyword search from Constant.retrieveOrdersInMapSearch,
		 * storing RetrieveOrders objects.
		 */
		@Override
		public void run() {
			super.run();
			mMap.clear();

			Marker markerRepairAndProvider = null;
			hashMap.clear();
			// A null list shows the network toast and still closes the dialog.
			if (Constant.retrieveOrdersInMapSearch != null) {

				for (RetrieveOrders orders : Constant.retrieveOrdersInMapSearch) {

					try {
						// Order icons come from the order image url and are cached in mapsIcon; on
						// failure mMarker4 keeps its earlier value.
						name4 = cs.getImageURI(orders.getImage_url(),
								mapsIcon);
						mMarker4 = BitmapDescriptorFactory
								.fromPath(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name4);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					LatLng latLng = new LatLng(orders.getOrder_googlelat(),
							orders.getOrder_googlelon());
					MarkerOptions markerOpt4 = new MarkerOptions().position(
							latLng).icon(mMarker4);

					markerRepairAndProvider = mMap.addMarker(markerOpt4);

					// The info window casts these entries to RetrieveOrders when a keyword is
					// present.
					hashMap.put(markerRepairAndProvider, orders);

				}

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}

		}

	}

	// 添加Orders地图覆盖物
	class addOverlayOrdersInMapThread extends Thread {

		/**
		 * This builder uses the map passed to its constructor, which onEvent gives as the
		 * fragment's mMap.
		 */
		private GoogleMap mMap;

		/**
		 * Keeps the given map for run().
		 */
		public addOverlayOrdersInMapThread(GoogleMap GoogleGoogleMap) {

			this.mMap = GoogleGoogleMap;
		}

		@Override
		public void run() {

			// Unlike the other builders, run() here does not call super.run().
			mMap.clear();

			Marker markerRepairAndProvider = null;
			hashMap.clear();
			if (Constant.ordersInMapListG != null) {

				for (OrdersInMap orders : Constant.ordersInMapListG) {

					try {
						name3 = cs.getImageURI(orders.getImage_url(),
								mapsIcon);
						mMarker3 = BitmapDescriptorFactory
								.fromPath(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name3);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					LatLng latLng = new LatLng(orders.getOrder_googlelat(),
							orders.getOrder_googlelon());
					MarkerOptions markerOpt3 = new MarkerOptions().position(
							latLng).icon(mMarker3);

					// If addMarker throws, the variable still holds the previous marker, or null
					// for the first item, and that key is used by the put below.
					try {
						markerRepairAndProvider = mMap.addMarker(markerOpt3);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The info window casts these entries to OrdersInMap when the keyword is
					// empty.
					hashMap.put(markerRepairAndProvider, orders);

				}

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}

		}

	}

	// 添加Housekeep 地图覆盖物
	class addOverlayHousekeepInMapSearchThread extends Thread {

		/**
		 * Builds housekeeping markers for the keyword search from
		 * Constant.HousekeepProviderInMapSearch, storing HousekeepProvider objects.
		 */
		@Override
		public void run() {

			super.run();

			mMap.clear();
			Marker markerRepairAndProvider = null;

			hashMap.clear();

			// A null list shows the network toast and still closes the dialog.
			if (Constant.HousekeepProviderInMapSearch != null) {

				for (HousekeepProvider housekeepProviderInMap : Constant.HousekeepProviderInMapSearch) {
					try {
						name6 = cs
								.getImageURI(
										housekeepProviderInMap.getMerchant_img(),
										mapsIcon);
						// On failure mMarker6 keeps its earlier value and this marker reuses it.
						mMarker6 = BitmapDescriptorFactory
								.fromPath(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name6);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					LatLng latLng = new LatLng(housekeepProviderInMap
							.getMerchant_googlelat(), housekeepProviderInMap
							.getMerchant_googlelon());
					MarkerOptions markerOpt5 = new MarkerOptions()
							.position(latLng).icon(mMarker6);

					markerRepairAndProvider = mMap.addMarker(markerOpt5);

					// The info window casts these entries to HousekeepProvider when a keyword is
					// present.
					hashMap.put(markerRepairAndProvider, housekeepProviderInMap);

				}

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}

		}

	}

	// 添加Transporter 地图覆盖物
	class addOverlayTransporterInMapThread extends Thread {

		/**
		 * Builds nearby transport markers from Constant.getTransporterInMap, storing
		 * GetTransporterInMap objects.
		 */
		@Override
		public void run() {

			super.run();

			mMap.clear();

			Marker markerRepairAndProvider = null;
			hashMap.clear();

			// A null list shows the network toast and still closes the dialog.
			if (Constant.getTransporterInMap != null) {

				for (GetTransporterInMap getTransporterInMap : Constant.getTransporterInMap) {
					try {
						name7 = cs
								.getImageURI(
										getTransporterInMap.getMerchant_img(),
										mapsIcon);
						// mMarker is shared with two other builders, so a failed download reuses
						// whatever icon any of them set last.
						mMarker = BitmapDescriptorFactory.fromPath(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name7);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					LatLng latLng = new LatLng(getTransporterInMap
							.getMerchant_googlelat(), getTransporterInMap
							.getMerchant_googlelon());
					MarkerOptions markerOpt5 = new MarkerOptions()
							.position(latLng).icon(mMarker);

					markerRepairAndProvider = mMap.addMarker(markerOpt5);

					// The info window casts these entries to GetTransporterInMap when the keyword
					// is empty.
					hashMap.put(markerRepairAndProvider, getTransporterInMap);

				}

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}

		}

	}

	// 添加Transporter 地图覆盖物
	class addOverlayTransporterInMapSearchThread extends Thread {

		/**
		 * Builds transport markers for the keyword search from
		 * Constant.retrieveTransporterInMapSearchList, storing RetrieveTransporter objects.
		 */
		@Override
		public void run() {

			super.run();
			mMap.clear();
			Marker markerTransporter = null;

			hashMap.clear();

			// A null list shows the network toast and still closes the dialog.
			if (Constant.retrieveTransporterInMapSearchList != null) {
				for (RetrieveTransporter retrieveTransporterInMapSearch : Constant.retrieveTransporterInMapSearchList) {
					try {
						name8 = cs.getImageURI(
								retrieveTransporterInMapSearch
										.getMerchant_img(),
										mapsIcon);
						// On failure mMarker keeps its earlier value, possibly set by another
						// builder.
						mMarker = BitmapDescriptorFactory.fromPath(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name8);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					LatLng latLng8 = new LatLng(retrieveTransporterInMapSearch
							.getMerchant_googlelat(),
							retrieveTransporterInMapSearch
									.getMerchant_googlelon());
					MarkerOptions markerOptions8 = new MarkerOptions()
							.position(latLng8).icon(mMarker);
					markerTransporter = mMap.addMarker(markerOptions8);
					// The info window casts these entries to RetrieveTransporter when a keyword is
					// present.
					hashMap.put(markerTransporter,
							retrieveTransporterInMapSearch);

				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			} else {
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}

	}

    /**
     * Builds nearby housekeeping markers from Constant.housekeepProviderInMap, storing
     * HousekeepProviderInMap objects.
     */
    class addOverlayHousekeepInMapThread extends Thread {
        @Override
        public void run() {
            super.run();

            mMap.clear();
            hashMap.clear();

            // A null list closes the dialog first and then shows the network toast.
            if (Constant.housekeepProviderInMap != null) {
                for (HousekeepProviderInMap hkpInMap : Constant.housekeepProviderInMap) {
                    try {
                        name2 = cs.getImageURI(hkpInMap.getMerchant_img(),
                                mapsIcon);
                        // On failure mMarker keeps its earlier value, so the marker reuses that
                        // icon.
                        mMarker = BitmapDescriptorFactory
                                .fromPath(Environment
                                        .getExternalStorageDirectory()
                                        + "/Bang/mapsIcon/" + name2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLng latLng = new LatLng(
                            hkpInMap.getMerchant_googlelat(),
                            hkpInMap.getMerchant_googlelon());

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng).icon(mMarker);

                    Marker marker = mMap.addMarker(markerOptions);

                    // The info window casts these entries to HousekeepProviderInMap when the
                    // keyword is empty.
                    hashMap.put(marker, hkpInMap);
                }

                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else {
                // The dialog is closed before the toast on this path.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);

                Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);
            }
        }
    }

    /**
     * Builds nearby repair markers from Constant.getRepairInMapList, the result of the map-loaded
     * request and later nearby reloads, storing RepairProviderInMap objects.
     */
    class addOverlayRepairInMapThread extends Thread {
        @Override
        public void run() {
            super.run();

            mMap.clear();
            hashMap.clear();

            // A null list shows the network toast and still closes the dialog.
            if (Constant.getRepairInMapList != null) {
                for (final RepairProviderInMap rpInMap : Constant.getRepairInMapList) {
                    try {
                        name = cs.getImageURI(rpInMap.getMerchant_img(),
                                mapsIcon);
                        // mMarker2 is also set by showMarkerMe, so a failed download here can
                        // reuse the position icon.
                        mMarker2 = BitmapDescriptorFactory.fromPath(Environment
                                .getExternalStorageDirectory()
                                + "/Bang/mapsIcon/" + name);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLng latLng = new LatLng(
                            rpInMap.getMerchant_googlelat(),
                            rpInMap.getMerchant_googlelon());

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng).icon(mMarker2);

                    Marker marker = mMap.addMarker(markerOptions);

                    // The info window and its click cast these entries to RepairProviderInMap when
                    // the keyword is empty.
                    hashMap.put(marker, rpInMap);
                }
                
                // Message 1 closes the progress dialog shown before the builder ran.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
                
            } else {
                Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);
                
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }

}
