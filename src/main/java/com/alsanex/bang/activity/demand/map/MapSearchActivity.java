/*
 * Lets the user search places by keyword within the city of the latest location fix and open a
 * picked place on the map screen. onCreate starts a location client whose listener records the
 * city and, on the first fix only, fills the list with a single row for the current address.
 * Pressing Enter in the search box runs a city POI search, and the result callbacks rebuild the
 * list with that location row first. Tapping a row posts the city id on an event bus and opens
 * MapChangeActivity with the row's coordinates, while tapping sh1 opens ChangCityActivity.
 */
package com.alsanex.bang.activity.demand.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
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

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, View.OnClickListener {
    private ListView list_view;
    private EditText txtSerchAddress;
    private TextView txtMapCancle;
    private LinearLayout sh,sh1;
    /**
     * Rows behind the list view; each adapter keeps the list it was built with, so the code builds
     * a new adapter whenever this field is replaced.
     */
    private List<MapSearchBean> list;
    private TextView txtMapLCity;
/**
 * City name from the most recent location fix, overwritten by every fix; keyword searches are
 * skipped while it is null.
 */
private String city;
    /**
     * Row for the current address, built from the first fix and put at the head of each list
     * rebuilt after a search.
     */
    private MapSearchBean localMSB;
//地图定位
LocationClient mLocClient;
public MyLocationListenner myListener = new MyLocationListenner();
private MyLocationConfiguration.LocationMode mCurrentMode;

    private PoiSearch mPoiSearch = null;
private int load_Index = 0;
/**
 * 0 until the first fix has been turned into localMSB, then 1, so later periodic fixes only
 * refresh the city and leave the list and any search results alone.
 */
private int imap = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        list_view = (ListView) findViewById(R.id.list_view);
        txtSerchAddress = (EditText) findViewById(R.id.txtSerchAddress);
        txtMapCancle = (TextView) findViewById(R.id.txtMapCancle);
        sh = (LinearLayout) findViewById(R.id.sh);
        sh1 = (LinearLayout) findViewById(R.id.sh1);
        txtMapLCity = (TextView) findViewById(R.id.txtMapLCity);
        initLocation();
        init();
        setListenner();
    }

    private void init() {
        setImmerseLayout(sh);
        list = new ArrayList<MapSearchBean>();
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void setListenner() {
        sh1.setOnClickListener(this);
        txtMapCancle.setOnClickListener(this);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    MsgBean mb = new MsgBean();

                    // The id of the city from the latest location fix is posted, and the clicked
                    // row's point goes to the map. Constant.state picks the bus: 0 posts to voice,
                    // anything else to type.
                    long cityid = Utils.findCityId(MapSearchActivity.this, city);
                    if (Constant.state == 0)
                    {
                        mb.setMsg("cityid");
                        mb.setId(cityid);
                        EventCache.voice.post(mb);
                    }
                    else
                    {
                        mb.setMsg("cityid");
                        mb.setId(cityid);
                        EventCache.type.post(mb);
                    }

                // The clicked row's own coordinates go to MapChangeActivity; position indexes the
                // field list, which matches the adapter because every place that replaces the list
                // also sets a new adapter.
                Intent i = new Intent();
                i.setClass(MapSearchActivity.this, MapChangeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", list.get(position).getLatitude());
                bundle.putDouble("longitude", list.get(position).getLongitude());
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        txtSerchAddress.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter hides the keyboard and searches the typed keyword in the located city;
                // returning false lets the box handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Before any fix has supplied a city, Enter only hides the keyboard.
                    if (city != null) {
                        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(txtSerchAddress.getText().toString()));
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtMapCancle:
                this.finish();
                break;
            case R.id.sh1:
                Intent i = new Intent();
                i.setClass(MapSearchActivity.this, ChangCityActivity.class);
               startActivity(i);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // With a 1000 ms span the client keeps delivering a fix every second while running, which
        // is why the listener guards its one-time setup with imap.
        int span = 1000;
        option.setScanSpan(span);
        //设置发起定位请求的间隔，单位ms
        option.setAddrType("all"); // 返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Once the client reports it has started, an immediate fix is requested.
        if (mLocClient.isStarted())
        {
            mLocClient.requestLocation();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            if (list == null) {
                list.clear();
            }
            else {
                list = new ArrayList<MapSearchBean>();
            }
            list.add(localMSB);
            ListAdapter la = new ListAdapter(MapSearchActivity.this, list);
            list_view.setAdapter(la);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (list == null) {
                list.clear();
            }
            else {
                list = new ArrayList<MapSearchBean>();
            }
            list.add(localMSB);
            for (PoiInfo p : result.getAllPoi()) {
                // This local shadows the field, so each POI gets its own bean and the location row
                // added above stays as it is.
                MapSearchBean localMSB = new MapSearchBean();
                localMSB.setCity(p.city);
                localMSB.setTitleName(p.name);
                localMSB.setTitleSubName(p.address);
                localMSB.setLongitude(p.location.longitude);
                localMSB.setLatitude(p.location.latitude);
                list.add(localMSB);
            }
            ListAdapter la = new ListAdapter(this, list);
            list_view.setAdapter(la);
            return;
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // Each suggested city is followed by a comma, so suggestions A and B give the text
            // 在A,B,找到结果.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();

            if (list == null) {
                list.clear();
            }
            else {
                list = new ArrayList<MapSearchBean>();
            }
            list.add(localMSB);
            ListAdapter la = new ListAdapter(MapSearchActivity.this, list);

            list_view.setAdapter(la);
        } else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy () {
        // The search instance and the location client are released before super.onDestroy, which
        // stops the repeating fixes started in initLocation.
        mPoiSearch.destroy();
        //解除定位请求
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * Shows each bean's title and subtitle in a two-line row; an item's id is simply its position.
     */
    public class ListAdapter extends BaseAdapter {

        final int VIEW_TYPE = 5;

        private LayoutInflater inflater;
        private List<MapSearchBean> list;
        private Context context;
        ViewHolder holder;

        public ListAdapter(Context context, List<MapSearchBean> list) {
            inflater = LayoutInflater.from(context);

            this.list = list;
            this.context=context;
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

            // A recycled row carries its ViewHolder in its tag, so the child views are looked up
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_map_item, null);
                holder = new ViewHolder();

                holder.txtMapName = (TextView) convertView.findViewById(R.id.txtMapName);

                holder.txtMapSubName = (TextView) convertView.findViewById(R.id.txtMapSubName);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txtMapName.setText(list.get(position).getTitleName());
            holder.txtMapSubName.setText(list.get(position).getTitleSubName());

            return convertView;
        }

        private class ViewHolder{

            TextView txtMapName;

            TextView txtMapSubName;

        }

    }

    /**
     * Receives the periodic fixes: each one updates city and its label, and only the first one
     * also builds the location row and the list.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            city = location.getCity();
            // 去掉城市名最后一个字
            if (city != null && city.length() > 0) {
                // A city name of length 3 is shown as its first two characters.
                txtMapLCity.setText(city.substring(0,city.length()-1));
            }

            if (imap == 0) {
                localMSB = new MapSearchBean();
                localMSB.setCity(location.getCity());
                localMSB.setTitleName(location.getAddrStr());
                localMSB.setTitleSubName(location.getStreet());
                localMSB.setLongitude(location.getLongitude());
                localMSB.setLatitude(location.getLatitude());

                // Any rows from an earlier fill are dropped, so the location row is the only
                // entry.
                if (list != null) {
                    list.clear();
                } else {
                    list = new ArrayList<MapSearchBean>();
                }
                list.add(localMSB);
                ListAdapter la = new ListAdapter(MapSearchActivity.this, list);

                list_view.setAdapter(la);

                imap = 1 ;
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

}
