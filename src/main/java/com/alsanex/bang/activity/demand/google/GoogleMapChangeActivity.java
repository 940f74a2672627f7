/*
 * Lets the user pick a place on a Google map and hands it back through the app's event buses. A
 * camera move whose longitude differs from the last one handled passes the camera target to an
 * AddressThread. Its result comes back through onEvent, which stores the city and passes the
 * address text to handlerForText for the labels. Typing in the search box sends the text to a
 * background looper that forward-geocodes it and fills the result list, and tapping a result moves
 * the camera there. The confirm button checks the city against the one passed in, posts the
 * address, coordinates and city, and finishes; the first location fix centers the map once.
 */
package com.alsanex.bang.activity.demand.google;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.map.ChangCityActivity;
import com.alsanex.bang.activity.demand.map.ListMapPopupWindow;
import com.alsanex.bang.activity.demand.map.MapSearchBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera listener drives the reverse geocoding; the Google API client callbacks only log.
 */
public class GoogleMapChangeActivity extends FragmentActivity 
implements View.OnClickListener, GoogleMap.OnCameraChangeListener, GoogleApiClient.ConnectionCallbacks {
	private ImageView img_voice;
	private ListView id_list_dir;
	private TextView txt_address;
	private LinearLayout sh;
	private LinearLayout sh1;
	private LinearLayout MyLetterListView01;
	private List<MapSearchBean> list;
	private ListMapPopupWindow lmpw;
	private TextView txtMapLCity;
	
	private TextView txtMapCancle;
	/**
	 * imap is 0 until a location fix has centered the camera, then 1 for good. voice at 1 blocks
	 * searching on text changes; clicking the search box sets it to 0, while init, picking a
	 * result and each location update set it back to 1.
	 */
	private int imap=0,voice=0;
	/**
	 * Read from the intent's "position" extra, -1 when absent. It picks the city rule the confirm
	 * button applies, and at 1 it makes init open ChangCityActivity.
	 */
	private int posit = -1;
	private ImageView img_baidumap_zoomadd;
	private ImageView img_baidumap_zoomjian;
	private ImageView img_map_location;
	private EditText txtSerchAddress;
	Geocoder geocoder;
	String tag;
	private LocationManager locationMgr;
	private Marker markerMe;
	private String provider;
	/**
	 * city is the latest reverse-geocoded city, set in onEvent; old_city comes from the intent and
	 * is what confirm compares it against.
	 */
	private String city;
	private String old_city;
	private int mScreenHeight;
	
	private String TAG = "TEST";
	/**
	 * True until the first camera change, which stores mLatitude and mLongitude as the point
	 * reFindMapLocation returns to and drops the marker there.
	 */
	private boolean flag=true;
	private GoogleMap mMap;
	private MapView mMapView;
	private double mLatitude;
	private double mLongitude;

	protected GoogleApiClient mGoogleApiClient;

	/**
	 * Prefix for the reverse-geocoding tag, so onEvent picks out only the results that getAdd
	 * asked for.
	 */
	private String code = "GoogleMapChangeActivity";
	/**
	 * Built with no looper argument during construction, so it runs on the main thread and may
	 * touch views. Setting the search box text fires the TextWatcher, but a search follows only
	 * when the box is focused and voice is not 1.
	 */
	private Handler handlerForText = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.obj!=null){
				txt_address.setText(msg.obj.toString());
				txtSerchAddress.setText(msg.obj.toString());
				txtMapLCity.setText(city);
			}
			
		}
	};
	/**
	 * Forward-geocodes the search text (the message's obj) against the visible map region, on the
	 * search thread, as the geocoder blocks; the matches are shown on the main thread. Each message
	 * replaces list with a new one, so results from earlier searches are dropped.
	 */
	private Handler handlerForText2 = new Handler(searchLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final List<MapSearchBean> found = new ArrayList<MapSearchBean>();
			String mSearch = (String) msg.obj;
			// visibleRegion is captured on the main thread in onTextChanged just before the
			// message is sent, because the map projection has to be read there.
			LatLngBounds latLngBounds = visibleRegion.latLngBounds;
			LatLng northeast = latLngBounds.northeast;
			
			LatLng southwest = latLngBounds.southwest;
			
			List<Address> addresses = new ArrayList<Address>();
			// The visible bounds are passed through Utils.nearLeft and Utils.farRight with 300
			// before they go to the geocoder as the lower-left and upper-right corners of the
			// search box.
			LatLng southwestl = Utils.nearLeft(southwest.latitude, southwest.longitude, 300);
			LatLng  northeastl = Utils.farRight(northeast.latitude, northeast.longitude, 300);
			try {
				// At most 10 matches are asked for. On any exception addresses stays the empty
				// list created above, so the loop adds nothing.
				addresses = geocoder.getFromLocationName(mSearch, 10, southwestl.latitude, southwestl.longitude,northeastl.latitude,northeastl.longitude);
				System.out.println(addresses);
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (Address p : addresses) {
				MapSearchBean localMSB = new MapSearchBean();
				localMSB.setCity(p.getCountryName());
				localMSB.setTitleName(p.getFeatureName());
				localMSB.setTitleSubName(p.getAddressLine(1)+p.getAddressLine(2));
				localMSB.setLongitude(p.getLongitude());
				localMSB.setLatitude(p.getLatitude());
				found.add(localMSB);
			}
			
			// Views, and the list read by the item click listener, are touched only on the main
			// thread, so the swap and the new adapter are posted there. With no matches the list
			// view is left as it was.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					list = found;
					if(list.size()>0){
						id_list_dir.setVisibility(View.VISIBLE);
					ListAdapter la = new ListAdapter(GoogleMapChangeActivity.this,
							list);
					id_list_dir.setAdapter(la);
					}
				}
			});
		}
	};
	/** Starts the thread that the searches run on, one after another, and returns its looper. */
	private static Looper searchLooper() {
		HandlerThread thread = new HandlerThread("GoogleMapSearch");
		thread.start();
		return thread.getLooper();
	}
	double longitude;
	double latitude;
	LatLng northeast;
	LatLng southwest;
	
	VisibleRegion visibleRegion;
	MapSearchBean localMSB;
	/**
	 * Registers on the bus first so onEvent sees reverse-geocoding results. Without Google Play
	 * services nothing else is built: mMap and mMapView stay null, which onStart, onResume and
	 * onPause check.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_googlemap_change);
		EventCache.bus.register(this);
		if(getIntent().getExtras()!=null){
			tag = getIntent().getExtras().getString("tag");
		}
		if(!isGooglePlayServicesAvailable()){
			Utils.showTextToast(GoogleMapChangeActivity.this, "您未安装Google框架");
		}else{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Build GoogleApiClient with the Places API
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.enableAutoManage(this, 0, connectionFailedListener)
					.addConnectionCallbacks(this)
					.addApi(Places.PLACE_DETECTION_API)
					.addApi(Places.GEO_DATA_API)
					.build();
			
			GoogleMapOptions options = new GoogleMapOptions();
			options.mapType(GoogleMap.MAP_TYPE_NORMAL);
			mMapView =  new MapView(this, options);
			// The MapView needs each lifecycle call forwarded: onCreate here, and onResume,
			// onPause and onDestroy below.
			mMapView.onCreate(savedInstanceState);
			mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			// getMap hands back the map at once; the camera listener registered on it starts the
			// reverse-geocoding path in onCameraChange.
			mMap = mMapView.getMap();
			// the map container is needed before init() looks up the other views
			MyLetterListView01 = (LinearLayout) findViewById(R.id.MyLetterListView01);
			MyLetterListView01.addView(mMapView);
			geocoder = new Geocoder(this);
			mMap.setOnCameraChangeListener(this);
			init();
			setListenner();
		}
		
	
	}
    /**
     * Reverse-geocodes the current camera target on a separate AddressThread tagged code +
     * "googleadd". The answer is not returned here; onEvent handles it later.
     */
    private void getAdd() throws Exception {
    	LatLng latLng=mMap.getCameraPosition().target;
	    GetReverseGeoCoding coding = new GetReverseGeoCoding();
	    AddressThread thread = new AddressThread(coding,
				 latLng.latitude,latLng.longitude, code + "googleadd");
	           thread.start();
					    
  }

	private void init() {
		txtMapCancle = (TextView) findViewById(R.id.m_txtMapCancle);
		img_baidumap_zoomadd = (ImageView) findViewById(R.id.img_baidumap_zoomadd);
		img_baidumap_zoomjian = (ImageView) findViewById(R.id.img_baidumap_zoomjian);
		img_map_location = (ImageView) findViewById(R.id.img_map_location);
		txtSerchAddress = (EditText) findViewById(R.id.txtSerchAddress);
		sh = (LinearLayout) findViewById(R.id.sh);
		sh1 = (LinearLayout) findViewById(R.id.sh1);
		txtMapLCity = (TextView) findViewById(R.id.txtMapLCity);
		txt_address = (TextView) findViewById(R.id.txt_address);
		id_list_dir = (ListView) findViewById(R.id.id_list_dir);
		img_voice = (ImageView) findViewById(R.id.img_voice);
		MyLetterListView01 = (LinearLayout) findViewById(R.id.MyLetterListView01);
		// With posit 1 the city picker opens on top at once and is given old_city.
		if(getIntent()!=null){
			if(getIntent().getExtras()!=null){
				posit = getIntent().getExtras().getInt("position", -1);
				old_city = getIntent().getExtras().getString("city");
				if(posit==1){
					Intent i =new Intent();
					i.setClass(this, ChangCityActivity.class);
					Bundle b = new Bundle();
					b.putString("city", old_city);
					i.putExtras(b);
					startActivity(i);
				}
			}
		}
		
		id_list_dir.setVisibility(View.GONE);
		// voice starts at 1, so text set before the user clicks the box starts no search. list
		// starts empty, so item clicks before a search find nothing.
		voice=1;
		list=new ArrayList<MapSearchBean>();
//		화면 크기를 얻습니다. 
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		mScreenHeight = outMetrics.heightPixels;
	}
	private void setListenner() {
		sh1.setOnClickListener(this);
		txtMapCancle.setOnClickListener(this);
		img_baidumap_zoomadd.setOnClickListener(this);
		img_baidumap_zoomjian.setOnClickListener(this);
		img_voice.setOnClickListener(this);
		img_map_location.setOnClickListener(this);
		txtSerchAddress.setOnClickListener(this);
		
		// Each text change while typing queues a new geocode on the search thread.
		txtSerchAddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (txtSerchAddress.isFocused() && voice!=1) {
					visibleRegion = mMap.getProjection().getVisibleRegion();
					searchByText();
					}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box hides the icon; any text turns it into a delete button, which
				// onClick handles by clearing the box.
				if (s==null || s.equals("") || s.length()==0 ) {
					img_voice.setVisibility(View.GONE);
					
				}else{
					img_voice.setImageResource(R.drawable.edt_delete);
					
				}
			}
		});
//		-----------------点击搜索的搜素结果listview  让键盘收起来-----------
		id_list_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if (list != null && list.size() > position) {
					latitude = list.get(position).getLatitude();
					longitude = list.get(position).getLongitude();
					id_list_dir.setVisibility(View.GONE);
					voice=1;
					remuseLocation();
				}
			}
		});
		
		txtSerchAddress.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Returning false lets the Enter key reach the EditText as well.
				return false;
			}
		});
	
	}
	/**
	 * Runs the same bounded geocode as handlerForText2, with three differences: it appends to list
	 * instead of replacing it, it uses the thoroughfare as subtitle, and it touches views
	 * directly. It reads the search box text itself and needs visibleRegion set first.
	 */
	Runnable sendable = new Runnable(){
		@Override  
        public void run() {
			LatLng nearLeft = visibleRegion.nearLeft;
			LatLng nearRight = visibleRegion.nearRight;
			LatLng farLeft = visibleRegion.farLeft;
			LatLng farRight = visibleRegion.farRight;
			LatLngBounds latLngBounds = visibleRegion.latLngBounds;		
			LatLng northeast = latLngBounds.northeast;
			LatLng southwest = latLngBounds.southwest;
			
			String mSearch = txtSerchAddress.getText().toString();
			List<Address> addresses = null;
			LatLng southwestl = Utils.nearLeft(southwest.latitude, southwest.longitude, 300);
			LatLng  northeastl = Utils.farRight(northeast.latitude, northeast.longitude, 300);
			try {
				addresses = geocoder.getFromLocationName(mSearch, 10,southwestl.latitude, southwestl.longitude, northeastl.latitude,northeastl.longitude);
				System.out.println(addresses);
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (Address p : addresses) {
				MapSearchBean localMSB = new MapSearchBean();
				localMSB.setCity(p.getCountryName());
				localMSB.setTitleName(p.getFeatureName());
				localMSB.setTitleSubName(p.getThoroughfare());
				localMSB.setLongitude(p.getLongitude());
				localMSB.setLatitude(p.getLatitude());
				list.add(localMSB);
			}
			
			
			if(list.size()>0){
				id_list_dir.setVisibility(View.VISIBLE);
			ListAdapter la = new ListAdapter(GoogleMapChangeActivity.this,
					list);
			id_list_dir.setAdapter(la);
			}
			
		}
	};
	
	/**
	 * Sends a snapshot of the box text. Messages run one at a time on the search thread, in the
	 * order typed, and each result replaces list.
	 */
	private void searchByText() {
		handlerForText2.obtainMessage(0, txtSerchAddress.getText().toString()).sendToTarget();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The image works as a clear button; emptying the box fires the TextWatcher as well.
		case R.id.img_voice:
			id_list_dir.setVisibility(View.VISIBLE);
			txtSerchAddress.setText("");
			break;
		
		case R.id.img_baidumap_zoomadd:
			performZoomIn();
			break;
		case R.id.img_baidumap_zoomjian:
			performZoomOut();
			break;
		case R.id.img_map_location:
			reFindMapLocation();
			break;
		// Clicking the box turns on typing-driven search.
		case R.id.txtSerchAddress:
			voice=0;
			break;
		case R.id.m_txtMapCancle:
			
				// Positions 0, 4 and 5 require the chosen city to equal old_city. Position 1
				// requires it to differ. Any other position confirms without a city check. city is
				// set only by onEvent; until a reverse-geocode result arrives it is null.
				if (posit == 0 || posit==4 || posit==5) {
					if(TextUtils.equals(city, old_city)){
						// In this branch posit is 0, 4 or 5, so the inner test always holds. With
						// Constant.state 0 the result is tagged tag + "mapok2", otherwise tag +
						// "mapok"; both go on EventCache.bus.
						if (Constant.state == 0) {
							if (posit == 0 || posit == 1 || posit==2 || posit==3 || posit==4 || posit==5) {
								MsgBean mb =new MsgBean ();
								mb.setMsg(tag+"mapok2");
								mb.setValue(txt_address.getText().toString());
								mb.setLatitude(latitude);
								mb.setLongitude(longitude);
								mb.setDes(city);
								EventCache.bus.post(mb);
								}else{
								MsgBean mb =new MsgBean ();
								mb.setMsg(tag+"mapok");
								mb.setValue(txt_address.getText().toString());
								mb.setLatitude(latitude);
								mb.setLongitude(longitude);
								mb.setDes(city);
								EventCache.bus.post(mb);
							}
						} else {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"mapok");
							mb.setValue(txt_address.getText().toString());
							mb.setLatitude(latitude);
							mb.setLongitude(longitude);
							mb.setDes(city);
							EventCache.bus.post(mb);
						}
						// The city follows as tag + "cityid", on EventCache.voice when
						// Constant.state is 0 and on EventCache.type otherwise; only then does the
						// screen close.
						String cityid=city;
						if (Constant.state == 0) {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"cityid");
							mb.setValue(cityid);
							EventCache.voice.post(mb);
						} else {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"cityid");
							mb.setValue(cityid);
							EventCache.type.post(mb);
						}
						finish();
						break;
					}else{
						// A different city keeps the screen open so the user can move the map.
						Utils.showTextToast(this, "同城帮运下请选择与发货城市同样的城市");
						break;
					}
				}else if(posit==1){
					
					// Posit 1 is the reverse case: a city equal to old_city is refused and the
					// screen stays open. TextUtils.equals counts two nulls as equal. So if
					// old_city is also null, confirming before any reverse-geocode result is
					// refused here and accepted in the branch above.
					if(TextUtils.equals(city, old_city)){
						Utils.showTextToast(this, "异地帮运中不可选择与发货地址相同城市。");
					}else{
						
						// With Constant.state 0 the result goes to EventCache.voice as mapok2;
						// otherwise it goes to EventCache.bus as mapok. The cityid message then
						// picks its bus the same way as in the branch above.
						if (Constant.state == 0) {
							if (posit == 0 || posit == 1 || posit==2 || posit==3 || posit==4 || posit==5) {
								MsgBean mb =new MsgBean ();
								mb.setMsg(tag+"mapok2");
								mb.setValue(txt_address.getText().toString());
								mb.setLatitude(latitude);
								mb.setLongitude(longitude);
								mb.setDes(city);
								EventCache.voice.post(mb);
								}else{
								MsgBean mb =new MsgBean ();
								mb.setMsg(tag+"mapok");
								mb.setValue(txt_address.getText().toString());
								mb.setLatitude(latitude);
								mb.setLongitude(longitude);
								mb.setDes(city);
								EventCache.bus.post(mb);
							}
						} else {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"mapok");
							mb.setValue(txt_address.getText().toString());
							mb.setLatitude(latitude);
							mb.setLongitude(longitude);
							mb.setDes(city);
							EventCache.bus.post(mb);
						}	
						String cityid=city;
						if (Constant.state == 0) {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"cityid");
							mb.setValue(cityid);
							EventCache.voice.post(mb);
						} else {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"cityid");
							mb.setValue(cityid);
							EventCache.type.post(mb);
						}
						finish();
						break;
					}
				}else{
					// Any other posit, including the default -1, confirms with no city check. For
					// posit 2 or 3 with Constant.state 0 the result is tagged mapok2, and in every
					// other case here it is tagged mapok. Both the result and cityid go to
					// EventCache.bus.
					if (Constant.state == 0) {
						if (posit == 0 || posit == 1 || posit==2 || posit==3 || posit==4 || posit==5) {
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"mapok2");
							mb.setValue(txt_address.getText().toString());
							mb.setLatitude(latitude);
							mb.setLongitude(longitude);
							mb.setDes(city);
							EventCache.bus.post(mb);
							}else{
							MsgBean mb =new MsgBean ();
							mb.setMsg(tag+"mapok");
							mb.setValue(txt_address.getText().toString());
							mb.setLatitude(latitude);
							mb.setLongitude(longitude);
							mb.setDes(city);
							EventCache.bus.post(mb);
						}
					} else {
						MsgBean mb =new MsgBean ();
						mb.setMsg(tag+"mapok");
						mb.setValue(txt_address.getText().toString());
						mb.setLatitude(latitude);
						mb.setLongitude(longitude);
						mb.setDes(city);
						EventCache.bus.post(mb);
					}
					String cityid=city;
					if (Constant.state == 0) {
						MsgBean mb =new MsgBean ();
						mb.setMsg(tag+"cityid");
						mb.setValue(cityid);
						EventCache.bus.post(mb);
					} else {
						MsgBean mb =new MsgBean ();
						mb.setMsg(tag+"cityid");
						mb.setValue(cityid);
						EventCache.bus.post(mb);
					}
					finish();
				}
				break;
		
		default:
			break;
		}

	}

	/**
	 * Chooses a provider and starts updates each time the activity becomes visible. mMap is null
	 * when Play services were missing.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		if (mMap == null)
			return;
		// GPS wins over network. With neither on, only a toast is shown and the map is not
		// centered.
		if (initLocationProvider())
			whereAmI();
		else
			Toast.makeText(GoogleMapChangeActivity.this, "請開啟定位！", Toast.LENGTH_SHORT).show();

		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStart adds the listeners again.
		if (locationMgr != null) {
			locationMgr.removeUpdates(locationListener);
			locationMgr.removeGpsStatusListener(gpsListener);
		}
	}
	
	/**
	 * Centers on the passive provider's last known fix right away, unless a fix has centered the map
	 * already, then subscribes to live updates from the chosen provider.
	 */
	private void whereAmI() {
		// getLastKnownLocation may give null, which updateWithNewLocation ignores.
		Location location = locationMgr.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		updateWithNewLocation(location);
		locationMgr.addGpsStatusListener(gpsListener);
		int minTime = 5 * 1000; // 每5000毫秒更新一次位置
		int minDist = 5; // 每5公尺更新一次位置
		locationMgr.requestLocationUpdates(provider, minTime, minDist, locationListener);
	}
	
	private void updateWithNewLocation(Location location) {
		// A null location, such as after the provider is disabled, leaves the camera where it is, and
		// so does any location after the first: the camera stays on the place the user moves it to.
		if (location != null && imap == 0) {
			// imap is set before the camera moves, so a second fix arriving right after cannot
			// center the map again.
			imap = 1;
			double lng = location.getLongitude();
			double lat = location.getLatitude();
			float speed = location.getSpeed();
			long time = location.getTime();
			String timeString = getTimeString(time);

			String s = "經度: " + lng + "\n" + "緯度: " + lat + "\n" + "速度: " + speed + "\n" + "時間: " + timeString + "\n"
					+ "Provider: " + provider;

			cameraFocusOnMe(lat, lng); // 定位自己
		}
	}
	
	private String getTimeString(long timeInMilliseconds) {
		// Formats the fix time as local date and time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(timeInMilliseconds);
	}
	
	private boolean isGooglePlayServicesAvailable() {
		  // Any status other than SUCCESS shows the Play services error dialog, with request code
		  // 0, and returns false.
		  int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		  if (ConnectionResult.SUCCESS == status) {
		    return true;
		  } else {
		    GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
		    return false;
		  }
		}

		/**
		 * Sets provider as a side effect; whereAmI then subscribes to that provider.
		 */
		private boolean initLocationProvider() {
		  locationMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		  if (locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
		    provider = LocationManager.GPS_PROVIDER;
		    return true;
		  }else if(locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
		    provider = LocationManager.NETWORK_PROVIDER;
		    return true;
		  }
		  return false;
		}

	private void showMarkerMe(double lat, double lng) {
		// Only one such marker exists at a time; the previous one is removed first.
		if (markerMe != null) {
			markerMe.remove();
		}
		
		BitmapDescriptorFactory.fromResource(R.drawable.img_findservice1);
		
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(lat, lng));
		markerOpt.title("我在這裡");
		
		markerMe = mMap.addMarker(markerOpt);
		Toast.makeText(GoogleMapChangeActivity.this, "lat:"+lat+",lng:"+lng,Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Keeps the caller's zoom; the two-argument form below always uses zoom 16.
	 */
	private void cameraFocusOnMe(double lat, double lng,float z) {
		CameraPosition camPosition = new CameraPosition.Builder()
		.target(new LatLng(lat, lng))
		.zoom(z)
		.build();

		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
		
	}
	private void cameraFocusOnMe(double lat, double lng) {
		CameraPosition camPosition = new CameraPosition.Builder()
		.target(new LatLng(lat, lng))
		.zoom(16)
		.build();

		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
		
	}
	LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// Every fix hides the result list and sets voice to 1, though only the first fix moves
			// the camera.
			updateWithNewLocation(location);
			id_list_dir.setVisibility(View.GONE);
			voice=1;
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			// Passing null leaves the camera as it is.
			updateWithNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// Status changes are only logged and toasted.
			switch (status) {

			case LocationProvider.OUT_OF_SERVICE:
				Log.v(TAG, "Status Changed: Out of Service");
				Toast.makeText(GoogleMapChangeActivity.this, "Status Changed: Out of Service",
						Toast.LENGTH_SHORT).show();
				break;

			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				Log.v(TAG, "Status Changed: Temporarily Unavailable");
				Toast.makeText(GoogleMapChangeActivity.this,
				"Status Changed: Temporarily Unavailable", Toast.LENGTH_SHORT).show();
				break;

			case LocationProvider.AVAILABLE:
				Log.v(TAG, "Status Changed: Available");
				Toast.makeText(GoogleMapChangeActivity.this, "Status Changed: Available",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	GpsStatus.Listener gpsListener = new GpsStatus.Listener() {

		@Override
		public void onGpsStatusChanged(int event) {
			// GPS events are only logged; each one except satellite status is also toasted.
			switch (event) {

			case GpsStatus.GPS_EVENT_STARTED:
				Log.d(TAG, "GPS_EVENT_STARTED");
				Toast.makeText(GoogleMapChangeActivity.this, "GPS_EVENT_STARTED", Toast.LENGTH_SHORT)
				.show();
				break;

			// 當GPS已經被開啟後沒任何問題，只是被中斷而已
			case GpsStatus.GPS_EVENT_STOPPED:
				Log.d(TAG, "GPS_EVENT_STOPPED");
				Toast.makeText(GoogleMapChangeActivity.this, "GPS_EVENT_STOPPED", Toast.LENGTH_SHORT)
				.show();
				break;

			// GPS第一次定位
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				Log.d(TAG, "GPS_EVENT_FIRST_FIX");
				Toast.makeText(GoogleMapChangeActivity.this, "GPS_EVENT_FIRST_FIX",
						Toast.LENGTH_SHORT).show();
				break;

			// 衛星的狀態
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Log.d(TAG, "GPS_EVENT_SATELLITE_STATUS");
				break;
			}
		}
	};

	/**
	 * Registered through enableAutoManage in onCreate. It only logs and shows the error code.
	 */
	GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
	    @Override
	    public void onConnectionFailed(ConnectionResult connectionResult) {
	        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
	                + connectionResult.getErrorCode());

	        Toast.makeText(getApplicationContext(),
	                "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
	                Toast.LENGTH_SHORT).show();
	    }
	};
	@Override
	public void onCameraChange(CameraPosition arg0) {
		// Reads the target from the map itself rather than from arg0.
		LatLng latLng=mMap.getCameraPosition().target;
		if(flag){
			mLatitude =  latLng.latitude;
			mLongitude =  latLng.longitude;
			flag = false;
			showMarkerMe(mLatitude,mLongitude);
		}
		// Only longitude is compared. Moving the camera to lng 121.5 from a stored 0
		// reverse-geocodes, re-animates to the same target at the current zoom, and stores 121.5.
		// The callback from that animation then finds equal longitudes and stops, so the two never
		// loop. A purely north-south pan keeps the longitude and starts no reverse geocode.
		if(longitude!=latLng.longitude){
			try {
				Log.e("TEST", latitude+","+longitude);
				getAdd();
			} catch (Exception e) {
				e.printStackTrace();
			}
			float z = arg0.zoom;
			cameraFocusOnMe(latLng.latitude,latLng.longitude,z);
			latitude = latLng.latitude;
			longitude = latLng.longitude;
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (mMapView != null) mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) mMapView.onPause();
	}
	
	/**
	 * Returns to the point recorded on the first camera change, keeping the zoom.
	 */
	private void reFindMapLocation() {
		CameraPosition camPosition = new CameraPosition.Builder()
		.target(new LatLng(mLatitude, mLongitude))
		.zoom(mMap.getCameraPosition().zoom)
		.build();

		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
		
	}
	
	/**
	 * Moves to latitude and longitude, as set by a picked search result, keeping the zoom.
	 */
	private void remuseLocation() {
		CameraPosition camPosition = new CameraPosition.Builder()
		.target(new LatLng(latitude, longitude))
		.zoom(mMap.getCameraPosition().zoom)
		.build();

		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
		
	}
	
	/** 放大地图的缩放级别 */
	private void performZoomIn() {
		float zoomMaxLevel = mMap.getMaxZoomLevel();
		
		// One level in, clamped: at zoom 20.5 with a maximum of 21, the 21.5 becomes 21. The
		// target stays where it is.
		float zoomLevel = mMap.getCameraPosition().zoom + 1;
		if (zoomLevel > zoomMaxLevel){
		zoomLevel = zoomMaxLevel;
		}
		LatLng latLng=mMap.getCameraPosition().target;
		CameraPosition camPosition = new CameraPosition.Builder()
		.target(new LatLng(latLng.latitude, latLng.longitude))
		.zoom(zoomLevel)
		.build();

		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}
	
	/** 缩小地图的缩放级别 */
	private void performZoomOut() {
		float zoomMinLevel = mMap.getMinZoomLevel();
		// Mirror of performZoomIn: at zoom 2.5 with a minimum of 2, the 1.5 becomes 2.
		float zoomLevel = mMap.getCameraPosition().zoom - 1;
		if (zoomLevel < zoomMinLevel){
		zoomLevel = zoomMinLevel;
		}
		LatLng latLng=mMap.getCameraPosition().target;
		CameraPosition camPosition = new CameraPosition.Builder()
		.target(new LatLng(latLng.latitude, latLng.longitude))
		.zoom(zoomLevel)
		.build();

		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}
	
	@Override
	protected void onDestroy() {
		if (mMapView != null) mMapView.onDestroy();
		// Quitting the looper ends the search thread and drops any search still queued.
		// Unregistering stops onEvent calls after the activity is gone.
		handlerForText2.getLooper().quit();
		EventCache.bus.unregister(this);
		super.onDestroy();
	}
	/**
	 * Shows the rows of one search. It keeps the list it was given; a later search replaces the
	 * activity's list and builds a new adapter.
	 */
	public class ListAdapter extends BaseAdapter {

    	private LayoutInflater inflater;
    	private List<MapSearchBean> list;
//    	搜索信息条目类型
    	final int VIEW_TYPE = 5;
    	private Context context;

		public ListAdapter(Context context,List<MapSearchBean> list){
    		this.inflater = LayoutInflater.from(context);
    		this.list = list;
    		this.context = context;
    	}

    	@Override
    	public int getCount() {
    		return list.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		return list.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		// The row id is just the position.
    		return position;
    	}

    	ViewHolder holder;
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// New rows are inflated once and carry their ViewHolder in the tag. Recycled rows
    		// reuse it, so findViewById runs only for new rows.
    		if (convertView == null) {
        		convertView = inflater.inflate(R.layout.search_map_item, null);
        		holder = new ViewHolder();
                holder.txtMapName = (TextView) convertView.findViewById(R.id.txtMapName);
                holder.txtMapSubName = (TextView) convertView.findViewById(R.id.txtMapSubName);
                convertView.setTag(holder);
    		}else{
    			holder = (ViewHolder) convertView.getTag();
    		}
    				
            holder.txtMapName.setText(list.get(position).getTitleName());
            holder.txtMapSubName.setText(list.get(position).getTitleSubName());
            
            return convertView;
    	}
        private class ViewHolder {
        	TextView txtMapName;
        	TextView txtMapSubName;
        	
        }
    }
	/**
	 * Bus subscriber for results tagged code + "googleadd": getLocalurl carries the address text
	 * and getValue the city. city is stored before the message is sent to handlerForText, so
	 * confirm can read it even before the labels update.
	 */
	public void onEvent(MsgBean  event){
		if(event.getMsg().equals(code+"googleadd")){
			Message msg = new Message();
			msg.obj = event.getLocalurl();
			city = event.getValue();
			handlerForText.sendMessage(msg);
		}
	}

	/**
	 * The client callbacks only log; nothing waits on the connection.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		Log.i(TAG, "onConnected");
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		Log.i(TAG, "onConnectionSuspended");
	}
}
