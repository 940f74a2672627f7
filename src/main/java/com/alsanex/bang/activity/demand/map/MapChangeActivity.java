/*
 * Lets the user pick an address on a map and hands the choice back over the event bus. Dragging
 * the map, choosing a search suggestion, confirming a city switch or receiving the first location
 * fix all end in a reverse geocode of a point. That result fills the address label, the search box
 * and the shared city, latitude and longitude fields. The intent extras "tag", "position", "city",
 * "latitude" and "longitude" decide which location listener runs, whether the map starts on a
 * city, and which city the confirm button accepts. Flags imap, voice and qieCity are shared by the
 * callbacks and decide whether a callback updates the map, starts a search or only records data.
 */
package com.alsanex.bang.activity.demand.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页面
 */
public class MapChangeActivity extends BaseActivity implements
        View.OnClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, ListMapPopupWindow.OnMapDirSelected, GoogleMap.OnCameraChangeListener {
    // 百度地图MapView
    private MapView mMapView;
    // 缩小地图
    private ImageView img_baidumap_zoomjian;
    // 放大地图
    private ImageView img_baidumap_zoomadd;
    // 地图所在城市
    private TextView txtMapLCity;
    // 百度地图操作
    private BaiduMap mBaiduMap;
    // 百度定位
    LocationClient mLocClient;
    // 设置地图的定位状态
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // 定位地址名称
    private TextView txt_address;
    // 百度地址转换搜索
    GeoCoder mSearch = null;
    // 地图上获取搜索的信息
    private List<MapSearchBean> list;
    // 百度搜索检索
    private PoiSearch mPoiSearch = null;
    // 搜索地址的编辑框
    private EditText txtSerchAddress;
    // 地址选择弹窗
    private ListMapPopupWindow lmpw;
    // 屏幕高度
    private int mScreenHeight;
    // 是否已获取到定位
    private int imap = 0;
    // 确认按钮
    private TextView txtMapCancle;

    /**
     * Prefix of every event name posted by backAdd and backCity; read from the "tag" extra and
     * null without extras.
     */
    String tag;

    /**
     * Shown as a delete icon whenever the search box has text; tapping it clears the text and
     * shows the suggestion list.
     */
    private ImageView img_voice;

    /**
     * Suggestion list of search hits, with the current position as row 0 once it is known; hidden
     * when the map stops moving and when a row is picked.
     */
    private ListView id_list_dir;

    /**
     * While this is 1, text changes in the search box start no POI search. It is set to 1 in init,
     * when a map move ends and when a row is picked, so text written into the box by code does not
     * start a search; tapping the box sets it to 0.
     */
    private int voice = 0;

    /**
     * The "position" extra, -1 when absent. Values 0 and 5 require the chosen city to equal
     * old_city, 1 requires a different city, 0, 4 and 5 block the city picker, and -1 makes
     * confirm post "mapok" instead of "mapok2".
     */
    private int position = -1;

    /**
     * City of the chosen point, used as the scope of every POI search and posted on confirm; set
     * by location fixes, reverse geocode results and city switches, and set to "" when a reverse
     * geocode has no address detail.
     */
    private String city;

    /**
     * The "city" extra, compared with city on confirm and passed on to the city picker.
     */
    private String old_city;

    /**
     * sh is handed to setImmerseLayout; sh1 is the tap target that opens the city picker.
     */
    private LinearLayout sh;
    private LinearLayout sh1;
    private ImageView img_map_location;

    /**
     * True unless the intent supplied positive coordinates; only while it is true does
     * MyLocationListenner reverse geocode its fix.
     */
    private boolean islocal;

    /**
     * Coordinates posted by backAdd; updated by each successful reverse geocode, by the first
     * handled fix and by a city-switch POI.
     */
    double longitude;
    double latitude;

    // 定位监听类
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * myListener records each fix and moves the map to it; myListener2 only records the position
     * in localMSB.
     */
    public MyLocationListenner2 myListener2 = new MyLocationListenner2();


    // 只记录当前位置的定位监听类
    public class MyLocationListenner2 implements BDLocationListener {


        /**
         * While imap is 0, each fix replaces localMSB. The first fix that carries a city sets imap
         * to 1, and later fixes, which keep arriving every 1000 ms, are then ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (imap == 0) {
                localMSB = new MapSearchBean();
                localMSB.setCity(location.getCity());
                localMSB.setTitleName(location.getAddrStr());
                localMSB.setTitleSubName(location.getStreet());
                localMSB.setLongitude(location.getLongitude());
                localMSB.setLatitude(location.getLatitude());
                if (localMSB.getCity() != null) {
                    imap = 1;

                }
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    // 定位监听类
    public class MyLocationListenner implements BDLocationListener {
        /**
         * While imap is 0, each fix rewrites the city label and localMSB. imap becomes 1 only when
         * the fix has a city and islocal is true, so while islocal is false this keeps running on
         * every fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 尚未获取到定位时才处理
            if (imap == 0) {
                city = location.getCity();
                txtMapLCity.setText(city);
                localMSB = new MapSearchBean();
                localMSB.setCity(location.getCity());
                localMSB.setTitleName(location.getAddrStr());
                localMSB.setTitleSubName(location.getStreet());
                localMSB.setLongitude(location.getLongitude());
                localMSB.setLatitude(location.getLatitude());
                if (localMSB.getCity() != null) {
                    // Coordinates are stored before the reverse geocode is sent, so confirm has a
                    // point even if the result never arrives; the result then moves the map and
                    // fills the address fields.
                    if (islocal) {//未传入坐标时用定位位置反查地址
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        LatLng latLng = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(latLng));
                        imap = 1;
                    }
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    // 当前位置Bean
    MapSearchBean localMSB;

    /**
     * Receives the address of a reverse geocode result as msg.obj. An empty address also shows a
     * toast asking to locate again. Both branches copy the address to the label and search box and
     * refresh the city label; writing the box fires the TextWatcher, which searches only if voice
     * is 0 and the box has focus.
     */
    private Handler handlerForText = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.obj.toString().equals("")) {
                Utils.showTextToast(MapChangeActivity.this, "当前位置找不到，请重新定位");
                txt_address.setText(msg.obj.toString());
                txtSerchAddress.setText(msg.obj.toString());
                txtMapLCity.setText(city);
            } else {

                txt_address.setText(msg.obj.toString());
                txtSerchAddress.setText(msg.obj.toString());
                txtMapLCity.setText(city);
            }

        }
    };

    /**
     * Hides the suggestion list whenever a message reaches it.
     */
    private Handler handlerForText2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            id_list_dir.setVisibility(View.GONE);

        }
    };

    /**
     * init must run before setListenner, because the listeners are attached to views that init
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_change);
        init();
        setListenner();
    }

    /**
     * 初始化控件
     */
    private void init() {
        txtMapCancle = (TextView) findViewById(R.id.m_txtMapCancle);
        mMapView = (MapView) findViewById(R.id.m_baidumapview);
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
        this.setImmerseLayout(sh);
        id_list_dir.setVisibility(View.GONE);

        // Set before the map and intent handling start, so text written into the search box by
        // early results starts no search.
        voice = 1;
        // initBaiDuMap must come first, because obdata uses mBaiduMap and the GeoCoder it creates.
        initBaiDuMap();
        obdata();
    }

    /***
     * 百度地图的基础数据
     */
    private void obdata() {
        list = new ArrayList<MapSearchBean>();
        // 获取屏幕高度
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;

        // 创建实例
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        islocal = true;
        // Without extras, no location client is started here and localMSB is never set, so the
        // list holds no "my location" row.
        if (getIntent().getExtras() != null) {

            tag = getIntent().getExtras().getString("tag");
            position = getIntent().getExtras().getInt("position", -1);
            old_city = getIntent().getExtras().getString("city");
            double la = getIntent().getExtras().getDouble("latitude");
            double lo = getIntent().getExtras().getDouble("longitude");

            // Cross-city case: the city picker opens at once, with the old city and tag. Meanwhile
            // myListener2 records the device position without moving the map.
            if (position == 1) {//异地
                Intent i = new Intent();
                i.setClass(MapChangeActivity.this, ChangCityActivity.class);
                Bundle b = new Bundle();
                b.putString("city", old_city);
                b.putString("tag", tag);
                i.putExtras(b);
                startActivity(i);

                mLocClient = new LocationClient(this);
                mLocClient.registerLocationListener(myListener2);
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);// 打开gps
                option.setCoorType("bd09ll"); // 设置坐标类型
                // A fix every 1000 ms in "bd09ll" coordinates; the listeners drop fixes after imap
                // becomes 1.
                option.setScanSpan(1000);
                option.setAddrType("all");
                mLocClient.setLocOption(option);
                mLocClient.start();

                // A fix is requested only when the client reports it has started.
                if (mLocClient.isStarted())
                    mLocClient.requestLocation();


            } else {
                // Same-city cases 0 and 5: if the device's located city matches the passed city,
                // locate normally. Otherwise centre on the passed city by searching its "市政府"
                // keyword.
                if (!TextUtils.isEmpty(old_city)) {
                    if(position==0||position==5){
                        if (!TextUtils.isEmpty(Constant.localCity)) {//定位成功
                            //是否是当前定位城市
                            if (Constant.localCity.equals(old_city)) {
                                initLocation();
                            } else {
                                // qieCity = 1 makes the next onGetPoiResult centre the map on the
                                // first hit instead of filling the list.
                                qieCity = 1;
                                // mLocClient may still be null on this path; any exception from
                                // stop is ignored.
                                try {
                                    mLocClient.stop();
                                } catch (Exception e) {
                                }
                                txtMapLCity.setText(old_city);
                                city = old_city;
                                mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
                                        .keyword(city + "市政府"));

                                // Zoom 12 shows a city-wide view, while 15 is used for a single
                                // address.
                                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
                                mBaiduMap.setMapStatus(msu);
                            }
                        } else {//定位没有成功
                            // A client is created and stopped at once, so the city search below
                            // drives the map.
                            initLocation();
                            qieCity = 1;
                            mLocClient.stop();
                            txtMapLCity.setText(old_city);
                            city = old_city;
                            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
                                    .keyword(city + "市政府"));

                            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
                            mBaiduMap.setMapStatus(msu);
                        }

                    }
                }

                // getDouble returns 0.0 for a missing key, so only a passed point with both values
                // positive counts. For example, 31.2/121.5 is reverse geocoded and sets islocal
                // false, while 0/0 or any negative value skips this block.
                if (la > 0 && lo > 0) {
                    islocal = false;
                    // 反Geo搜索
                    LatLng ll = new LatLng(la, lo);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(ll));

                    // Any client started above is stopped and replaced by one using myListener2,
                    // so fixes fill localMSB without moving the map away from the passed point.
                    if (mLocClient != null) mLocClient.stop();
                    mLocClient = new LocationClient(this);
                    mLocClient.registerLocationListener(myListener2);
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);// 打开gps
                    option.setCoorType("bd09ll"); // 设置坐标类型
                    option.setScanSpan(1000);
                    option.setAddrType("all");
                    mLocClient.setLocOption(option);
                    mLocClient.start();
                }
            }
        }
    }

    /**
     * 定位
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);// 注册定位监听接口
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();

        if (mLocClient.isStarted())
            mLocClient.requestLocation();//先去定位
    }

    private void setListenner() {
        sh1.setOnClickListener(this);
        txtMapCancle.setOnClickListener(this);
        img_baidumap_zoomadd.setOnClickListener(this);
        img_baidumap_zoomjian.setOnClickListener(this);
        img_voice.setOnClickListener(this);
        img_map_location.setOnClickListener(this);
        txtSerchAddress.setOnClickListener(this);
        // 根据地址改变相应的地址列表
        txtSerchAddress.addTextChangedListener(new TextWatcher() {

            // Each keystroke in the focused box starts a city-scoped POI search once a city is
            // known, and the hits arrive in onGetPoiResult. Searches are skipped while voice is 1
            // or city is null.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 每当edittext变化的时候都需要调用查询功能
                if (txtSerchAddress.isFocused() && voice != 1) {
                    if (city != null) {
                        mPoiSearch
                                .searchInCity(new PoiCitySearchOption()
                                        .city(city)
                                        .keyword(txtSerchAddress.getText()
                                                .toString()));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty box hides the icon; any text shows it as a delete button.
                if (TextUtils.isEmpty(s.toString())) {
                    img_voice.setVisibility(View.GONE);
                } else {
                    img_voice.setVisibility(View.VISIBLE);
                    img_voice.setImageResource(R.drawable.edt_delete);
                }

            }
        });

        // Picking a row hides the keyboard and reverse geocodes that row's coordinates. Row 0 can
        // be localMSB, so picking "my location" selects the device position.
        id_list_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                InputMethodManager imm = (InputMethodManager) MapChangeActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                LatLng ll = new LatLng(list.get(position).getLatitude(),
                        list.get(position).getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                id_list_dir.setVisibility(View.GONE);
                // Stops the address text that the reverse geocode writes back from starting a new
                // search.
                voice = 1;
            }
        });
    }

    /**
     * 初始化百度地图
     */

    private void initBaiDuMap() {
        // Starts at zoom 15 and hides the SDK's own zoom controls, because this screen has its own
        // zoom buttons.
        mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);
        int childCount = mMapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        // Removing index 1 shifts later children down, so the next call removes the child that was
        // at index 3.
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);

        // Created here because both obdata and the map listener below send reverse geocodes
        // through it.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // 地图的刷新
        mBaiduMap
                .setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus) {

                    }

                    // Each pan or zoom that ends hides the list, sets voice to 1 and reverse
                    // geocodes the new centre. This keeps the address fields in step with the
                    // point under the map centre.
                    @Override
                    public void onMapStatusChangeFinish(MapStatus mapStatus) {
                        id_list_dir.setVisibility(View.GONE);
                        voice = 1;
                        // 根据地图的中心位置LatLng
                        LatLng ptCenter = mBaiduMap.getMapStatus().target;
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(ptCenter));
                    }

                    @Override
                    public void onMapStatusChange(MapStatus mapStatus) {

                    }

                });
    }

    /**
     * 根据地址查询经纬度后
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // The animated move ends in onMapStatusChangeFinish, which reverse geocodes the new centre
        // and so fills the address fields.
        MapStatusUpdate status = MapStatusUpdateFactory
                .newLatLng(result.getLocation());
        if (status != null && mBaiduMap != null) {
            mBaiduMap.animateMapStatus(status);
        } else {
            // 反Geo搜索
            LatLng ll = new LatLng(localMSB.getLatitude(), localMSB.getLongitude());
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        }
    }

    /**
     * 根据地图位置查询地址信息
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // Network errors and timeouts give the network toast, and other errors give the "no
        // result" toast. On success the map is cleared and centred, city and coordinates are
        // stored, and the address goes to handlerForText.
        if (result.error != SearchResult.ERRORNO.NETWORK_ERROR
                && result.error != SearchResult.ERRORNO.NETWORK_TIME_OUT) {
            if (result != null
                    && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (mBaiduMap != null) {
                    mBaiduMap.clear();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory
                            .newLatLng(result.getLocation()));
                    Message msg = new Message();
                    msg.obj = result.getAddress();

                    // A result without address detail throws here, and city falls back to "".
                    try {
                        city = result.getAddressDetail().city;
                    } catch (NullPointerException e) {
                        city = "";
                    }
                    // Without a location, the address is not shown, the coordinates keep their old
                    // values and the map returns to the device position at zoom 15.
                    if (result.getLocation() != null) {
                        latitude = result.getLocation().latitude;
                        longitude = result.getLocation().longitude;
                        handlerForText.sendMessage(msg);
                    } else {

                        MapStatusUpdate msu = MapStatusUpdateFactory
                                .zoomTo(15.0f);
                        mBaiduMap.setMapStatus(msu);
                        // 地图定位的位置
                        if (localMSB != null) {
                            reFindMapLocation(localMSB.getLatitude(),
                                    localMSB.getLongitude());
                        }
                        // 关闭InforWindow
                        mBaiduMap.hideInfoWindow();
                    }
                }
            } else {
                // 搜索无结果时的处理
                Toast.makeText(MapChangeActivity.this, "抱歉，未能找到结果",
                        Toast.LENGTH_LONG).show();

            }
        } else {
            // 网络不给力时的处理
            Toast.makeText(MapChangeActivity.this, "抱歉，网络不给力，搜索不到结果",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 将地图移动到指定位置
     */
    private void reFindMapLocation(double mLatitude, double mLongitude) {
        // 地图的刷新
        LatLng ll = new LatLng(mLatitude, mLongitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.animateMapStatus(u);
    }

    private void performZoomIn() {
        // Zooms in by one level, capped at the maximum; for example, 20.5 with a maximum of 21
        // gives 21.5, which is clamped to 21.
        float zoomMaxLevel = mBaiduMap.getMaxZoomLevel();
        float zoomLevel = mBaiduMap.getMapStatus().zoom + 1;
        if (zoomLevel > zoomMaxLevel) {
            zoomLevel = zoomMaxLevel;
        }
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomLevel);
        mBaiduMap.animateMapStatus(u);
    }

    private void performZoomOut() {
        // Zooms out by one level, held at the minimum; for example, 4.2 with a minimum of 4 gives
        // 3.2, which is clamped to 4.
        float zoomMinLevel = mBaiduMap.getMinZoomLevel();
        float zoomLevel = mBaiduMap.getMapStatus().zoom - 1;
        if (zoomLevel < zoomMinLevel) {
            zoomLevel = zoomMinLevel;
        }
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomLevel);
        mBaiduMap.animateMapStatus(u);
    }

    @Override
    protected void onDestroy() {
        // Exceptions are swallowed so that super.onDestroy still runs after a failed release.
        try {
            mPoiSearch.destroy();
            mSearch.destroy();
            if (mLocClient != null) mLocClient.stop();
            mMapView.onDestroy();
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Keeps a reference to the list it is given, not a copy. The activity clears and refills that
     * same list before attaching a new adapter.
     */
    public class ListAdapter extends BaseAdapter {
        ViewHolder holder;
        final int VIEW_TYPE = 5;
        private LayoutInflater inflater;
        private List<MapSearchBean> list;
        private Context context;

        public ListAdapter(Context context, List<MapSearchBean> list) {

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
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused: a new view is inflated only when none is passed in, and its
            // ViewHolder is kept in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_map_item, null);

                holder = new ViewHolder();

                holder.txtMapName = (TextView) convertView
                        .findViewById(R.id.txtMapName);

                holder.txtMapSubName = (TextView) convertView
                        .findViewById(R.id.txtMapSubName);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row 0 holds localMSB once it is known, because every list built in this class adds it
            // first. It is labelled "my location", with its address as the subtitle.
            if (position == 0 && list.get(0) == localMSB) {
                holder.txtMapName.setText("我的位置");
                holder.txtMapSubName.setText(list.get(position).getTitleName());
            } else {
                holder.txtMapName.setText(list.get(position).getTitleName());
                holder.txtMapSubName.setText(list.get(position).getTitleSubName());
            }

            return convertView;
        }

        private class ViewHolder {

            TextView txtMapName, txtMapSubName;

        }
    }
    // /////////////////////////////////////////////////////////周边搜索//////////////////////////////
    // 根据搜索框的地址精确查询周边的地址信息
    /***
     * 是否为切换城市后的搜索
     */
    private int qieCity = 0;

    /**
     * On an error the list falls back to the single "my location" row; on success the POI name and
     * address are shown as a toast.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapChangeActivity.this, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();

            if (list != null) {
                list.clear();
            } else {
                list = new ArrayList<MapSearchBean>();
            }
            if (localMSB != null) list.add(localMSB);

            id_list_dir.setVisibility(View.VISIBLE);

            ListAdapter la = new ListAdapter(MapChangeActivity.this, list);

            id_list_dir.setAdapter(la);
        } else {

            Toast.makeText(MapChangeActivity.this,
                    result.getName() + ": " + result.getAddress(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null result or RESULT_NOT_FOUND leaves only the "my location" row in the list. NO_ERROR
     * either rebuilds the list or, after a city switch, centres the map. AMBIGUOUS_KEYWORD also
     * resets the list; other errors change nothing.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {

        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(MapChangeActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();

            if (list != null) {
                list.clear();
            } else {
                list = new ArrayList<MapSearchBean>();
            }
            if (localMSB != null) list.add(localMSB);

            id_list_dir.setVisibility(View.VISIBLE);

            ListAdapter la = new ListAdapter(MapChangeActivity.this, list);

            id_list_dir.setAdapter(la);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            // qieCity is not 1, so this is an ordinary typed search.
            if (qieCity != 1) {
                if (list != null) {
                    list.clear();
                } else {
                    list = new ArrayList<MapSearchBean>();
                }
                // The current position comes first once known. POIs without a location are dropped,
                // since a picked row is reverse geocoded by its coordinates.
                if (localMSB != null) list.add(localMSB);
                for (PoiInfo p : result.getAllPoi()) {
                    // This local localMSB shadows the field; each one is a new bean for one POI.
                    MapSearchBean localMSB = new MapSearchBean();
                    localMSB.setCity(p.city);
                    localMSB.setTitleName(p.name);
                    localMSB.setTitleSubName(p.address);
                    if (p.location != null) {
                        localMSB.setLongitude(p.location.longitude);
                        localMSB.setLatitude(p.location.latitude);
                        list.add(localMSB);
                    }
                }
                // The list is shown only when it has at least one row.
                if (list.size() > 0) {

                    id_list_dir.setVisibility(View.VISIBLE);

                    ListAdapter la = new ListAdapter(MapChangeActivity.this, list);

                    id_list_dir.setAdapter(la);
                }
            } else {
                // Reset so that later typed searches fill the list again.
                qieCity = 0;
                if (mBaiduMap != null) {
                    mBaiduMap.clear();
                    // The first hit, such as the city government for a city switch, becomes the
                    // map centre.
                    PoiInfo re = result.getAllPoi().get(0);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(re.location));
                    Message msg = new Message();
                    msg.obj = re.address;


                    // The address fields are cleared and the hit is reverse geocoded; the result
                    // fills the fields and stores city and coordinates.
                    if (re.location != null) {

                        latitude = re.location.latitude;
                        longitude = re.location.longitude;

                        LatLng latLng = new LatLng(latitude, longitude);
                        txt_address.setText("");
                        txtSerchAddress.setText("");
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));


                    } else {

                        // A hit without a location sends the map back to the device position at
                        // zoom 15.
                        MapStatusUpdate msu = MapStatusUpdateFactory
                                .zoomTo(15.0f);
                        mBaiduMap.setMapStatus(msu);
                        // 地图定位的位置
                        if (localMSB != null) {
                            reFindMapLocation(localMSB.getLatitude(),
                                    localMSB.getLongitude());
                        }
                        // 关闭InforWindow
                        mBaiduMap.hideInfoWindow();
                    }
                }
            }
        }

        // Builds a text naming the suggested cities; for example, suggestions A and B give
        // "在A,B,找到结果", trailing comma included.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";

            if (list != null) {
                list.clear();
            } else {
                list = new ArrayList<MapSearchBean>();
            }
            if (localMSB != null) list.add(localMSB);
            id_list_dir.setVisibility(View.VISIBLE);
            ListAdapter la = new ListAdapter(MapChangeActivity.this, list);
            id_list_dir.setAdapter(la);
        }
    }


    /**
     * "changecity" carries the new city name in its value. Location updates stop so no fix moves
     * the map, and the city's "政府" keyword is searched with qieCity set, so the first hit becomes
     * the centre at zoom 12. "closeMap" closes the screen.
     */
    @Override
    public void onEvent(MsgBean event) {
        if (event.getMsg().equals("changecity")) {
            qieCity = 1;
            try {
                mLocClient.stop();
            } catch (Exception e) {
            }
            txtMapLCity.setText(event.getValue());
            city = event.getValue();
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
                    .keyword(city + "政府"));

            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
            mBaiduMap.setMapStatus(msu);
        }

        if (event.getMsg().equals("closeMap")) {

            finish();
        }
    }


    /**
     * 弹窗中选中地址后根据地址查询经纬度
     */
    @Override
    public void selected(MapSearchBean floder) {
        lmpw.dismiss();
        if (floder != null) {
            mSearch.geocode(new GeoCodeOption().city(floder.getCity()).address(
                    floder.getTitleName()));
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Clears the search box and shows the list.
            case R.id.img_voice:
                id_list_dir.setVisibility(View.VISIBLE);
                txtSerchAddress.setText("");
                break;
            case R.id.img_baidumap_zoomadd:// 放大
                performZoomIn();
                mBaiduMap.hideInfoWindow();
                break;
            case R.id.img_baidumap_zoomjian:// 缩小
                performZoomOut();
                mBaiduMap.hideInfoWindow();
                break;
            // Returns to the device position in localMSB at zoom 15; does nothing beyond zooming
            // if no fix has been recorded.
            case R.id.img_map_location:// 地图的定位
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
                mBaiduMap.setMapStatus(msu);
                // 地图定位的位置
                if (localMSB != null) {
                    reFindMapLocation(localMSB.getLatitude(),
                            localMSB.getLongitude());
                }
                // 关闭InforWindow
                mBaiduMap.hideInfoWindow();

                break;
            case R.id.sh1:
                // City switching is refused for positions 0, 4 and 5. Position 1 passes old_city
                // to the picker so it can be compared there.
                if (position == 0 || position == 4 || position == 5) {
                    Utils.showTextToast(MapChangeActivity.this, "同城帮运下禁止切换城市");
                } else {
                    if (position == 1) {
                        Intent i = new Intent();
                        i.setClass(MapChangeActivity.this, ChangCityActivity.class);

                        Bundle b = new Bundle();
                        b.putString("city", old_city);
                        i.putExtras(b);

                        startActivity(i);
                    } else {
                        Intent i = new Intent();
                        i.setClass(MapChangeActivity.this, ChangCityActivity.class);
                        startActivity(i);
                    }

                }
                break;
            case R.id.txtSerchAddress:
                // Typing after a tap on the box now starts searches.
                voice = 0;
                break;
            // The chosen point is posted only if the city rule for position holds. For example,
            // with position 1 and city equal to old_city, a toast is shown and the screen stays
            // open.
            case R.id.m_txtMapCancle: // 返回所选地址

                if (position == 0 || position == 5) {
                    if (TextUtils.equals(city, old_city)) {
                        backAdd("mapok2");
                        String cityid = city;
                        backCity(cityid);
                        finish();
                    } else {
                        Utils.showTextToast(MapChangeActivity.this, "同城帮运下请选择与发货城市同样的城市");
                    }
                } else if (position == 1) {
                    if (TextUtils.equals(city, old_city)) {
                        Utils.showTextToast(MapChangeActivity.this, "异地帮运中不可选择与发货地址相同城市。");
                    } else {
                        backAdd("mapok2");
                        String cityid = city;
                        backCity(cityid);
                        finish();
                    }
                } else if (position != -1) {
                    backAdd("mapok2");
                    String cityid = city;
                    backCity(cityid);
                    finish();
                } else {
                    backAdd("mapok");
                    String cityid = city;
                    backCity(cityid);
                    finish();
                }

                break;

            default:
                break;
        }
    }

    /**
     * MapView must receive the activity's resume and pause calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 保存地址前的准备
     *
     * @param map
     */
    private void backAdd(String map) {
        MsgBean mb = new MsgBean();
        mb.setMsg(tag + map);
        mb.setValue(txt_address.getText().toString());
        mb.setLatitude(latitude);
        mb.setLongitude(longitude);
        mb.setDes(city);
        EventCache.bus.post(mb);
    }

    /**
     * 保存城市前的准备
     */
    private void backCity(String city) {
        // Posts the event tag + "cityid" with the given city name as its value.
        MsgBean mb = new MsgBean();
        mb.setMsg(tag + "cityid");
        mb.setValue(city);
        EventCache.bus.post(mb);
    }
}
