/*
 * Lets the user pick a place on a Baidu map and returns it to the caller with an uploaded map
 * snapshot. On creation it starts location updates and centers on the position last saved by
 * AppUtils. Each time the map stops moving, the center is reverse-geocoded and dataList is
 * refilled with the center address first and nearby POIs after it, unless the move came from
 * tapping a row. Send puts a marker at the map center and takes a snapshot 300 ms later through
 * m_handler. The snapshot is saved to a file and uploaded, and the upload reply in onEvent ends
 * the screen with the address, coordinates and image paths.
 */
package com.alsanex.mang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

	public class B00_LocationActivity extends BaseActivity implements
			View.OnClickListener, OnGetGeoCoderResultListener {
		ListView list_address;

		ListAdapter listAdapter;

		/**
		 * Owned by the activity and shared by reference with ListAdapter;
		 * onGetReverseGeoCodeResult clears and refills it, so the adapter only has to be notified.
		 */
		ArrayList<PoiInfo> dataList = new ArrayList<PoiInfo>();

		// 地图相关
		View layout_map;
		MapView mMapView;
		BaiduMap mBaiduMap;
		LocationClient mLocClient;
		public MyLocationListenner myListener = new MyLocationListenner();
		MyLocationConfiguration.LocationMode mCurrentMode;
		BitmapDescriptor bmlFlag;

		GeoCoder mSearch = null; // 搜索模块

		/**
		 * Both are set in sendData; onEvent later reads filePic for the local image path.
		 */
		private String name1;
		File filePic;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.b00_location);
			initView();
			initLocation();

			// Centers on the position saved earlier, so the map has a place to show before a fresh
			// location fix arrives.
			gotoCurPos();
		}

		void initView() {

			// 返回
			View layout_left = findViewById(R.id.layout_left);
			layout_left.setOnClickListener(this);

			// 发送
			View button_right = findViewById(R.id.button_right);
			button_right.setOnClickListener(this);

			// 当前位置
			View img_cur_pos = findViewById(R.id.img_cur_pos);
			img_cur_pos.setOnClickListener(this);

			// 地址列表
			list_address = (ListView) findViewById(R.id.list_address);

			// 地图布局
			layout_map = findViewById(R.id.layout_map);

			// 地图相关
			mMapView = (MapView) findViewById(R.id.mapView);
			mBaiduMap = mMapView.getMap();
			mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

			// 默认缩放级别
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
			mBaiduMap.setMapStatus(msu);

			// 隐藏缩放按钮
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
			mMapView.removeViewAt(1);
			mMapView.removeViewAt(2);

			// 初始化搜索模块，注册事件监听
			mSearch = GeoCoder.newInstance();
			mSearch.setOnGetGeoCodeResultListener(this);

			mBaiduMap
					.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
						@Override
						public void onMapStatusChangeStart(MapStatus arg0) {
						}

						@Override
						public void onMapStatusChangeFinish(MapStatus arg0) {
							// 刷新搜索
							if (isManual) {
								isManual = false;
							} else {
								refreshSearch();
							}
						}

						@Override
						public void onMapStatusChange(MapStatus arg0) {
						}
					});

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_left:
				this.finish();
				break;
			case R.id.button_right:
				clickSend();
				break;
			case R.id.img_cur_pos:
				// 重新定位到原来的位置
				gotoCurPos();
				break;
			default:
				break;
			}
		}

		/**
		 * Searches at whatever the map center is at the moment of the call; results come back
		 * asynchronously in onGetReverseGeoCodeResult.
		 */
		void refreshSearch() {
			LatLng ptCenter = mBaiduMap.getMapStatus().target;
			// 反Geo搜索
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
		}

		/**
		 * Latitude comes first. Zoom and the pan to the point are animated together as one update.
		 */
		private void reFindMapLocation(double mLatitude, double mLongitude) {
			LatLng ll = new LatLng(mLatitude, mLongitude);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15.0f);
			mBaiduMap.animateMapStatus(u);
		}

		private static String nz(String s) {
			return s == null ? "" : s;
		}

		/**
		 * loadData reloads the saved position; currPosY is passed as latitude and currPosX as
		 * longitude.
		 */
		void gotoCurPos() {
			// 重新定位到原来的位置
			AppUtils.loadData(this);
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
			mBaiduMap.setMapStatus(msu);
			reFindMapLocation(AppUtils.currPosY, AppUtils.currPosX);

			// 刷新搜索
			refreshSearch();
		}

		/**
		 * selPos starts at 0, the center-address row. getItem gives null when selPos is past the
		 * end, for example before any search result, and then the error is shown. If no adapter
		 * exists yet, lastPoiInfo keeps its earlier value. The marker goes at the current map
		 * center, not at the selected POI.
		 */
		void clickSend() {
			if (listAdapter != null) {
				lastPoiInfo = listAdapter.getItem(listAdapter.selPos);
			}
			if (lastPoiInfo == null) {
				
				errorMsg("没有选择好地址");
				return;
			}

			// 清空原先余的位置对象:覆盖物 Overlay
			mBaiduMap.clear();

			if (bmlFlag == null) {
				bmlFlag = BitmapDescriptorFactory
						.fromResource(R.drawable.sel_pos_marker);
			}
			MarkerOptions options = new MarkerOptions()
					.position(mBaiduMap.getMapStatus().target).icon(bmlFlag);
			mBaiduMap.addOverlay(options);

			m_handler.sendEmptyMessageDelayed(1, 300);
		}

		Handler m_handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// The snapshot rect is a conversion of 200 dp wide and 80 dp tall. Its left
					// edge is a conversion of 100 dp left of the layout center and its top edge is
					// 50 dp above it. For example, with a 1080×1200 layout and conversions of 300,
					// 150, 600 and 240 px, the rect is left 240, top 450, right 840, bottom 690.
					Rect rect = new Rect();
					rect.left = layout_map.getMeasuredWidth()/2-(int) (AppUtils.convertDpToPixel(B00_LocationActivity.this, 100));
					rect.top = layout_map.getMeasuredHeight()/2-(int) (AppUtils.convertDpToPixel(B00_LocationActivity.this, 50));
					rect.right = rect.left + (int) (AppUtils.convertDpToPixel(B00_LocationActivity.this, 200));
					rect.bottom = rect.top + (int) (AppUtils.convertDpToPixel(B00_LocationActivity.this, 80));

					mBaiduMap
							.snapshotScope(
									rect,
									new BaiduMap.SnapshotReadyCallback() {

										@Override
										public void onSnapshotReady(
												final Bitmap bitmap) {
											// A null bitmap sends nothing, but the map is cleared
											// either way, which removes the marker added in
											// clickSend.
											if (bitmap != null) {
												sendData(bitmap);
											}
											// 清空地图对象
											mBaiduMap.clear();
										}
									});
				}
			}
		};

		/**
		 * The file name uses the current time in milliseconds. The progress dialog stays up until
		 * onEvent gets the CHATUPLOADFILE2 reply.
		 */
		void sendData(Bitmap bitmap) {

			name1 = "location_" + System.currentTimeMillis();
			filePic = Utils.saveBitmap(name1, bitmap);
			

			// 显示提示
			Utils.showProgressDialog(this, "正在上传...", true, 0);

			// 提交文件
			ChatAdapterAsync.chatUploadFile(Constant.CHATUPLOADFILE2,filePic);
			
		}

		

		PoiInfo lastPoiInfo = null;
		boolean isManual = false;

		@Override
		public void onEvent(MsgBean msb) {
			// The progress dialog is removed for any reply with this code, but only non-null data
			// ends the screen with RESULT_OK. The address and coordinates come from lastPoiInfo as
			// chosen in clickSend.
			if (msb.getEventCode() == Constant.CHATUPLOADFILE2) {
				// 关闭加载对话框
				Utils.removeProgressDialog();
		
				if (msb.getData() != null) {
					// 上传成功
					
					Intent intent = new Intent();
					intent.putExtra("address", lastPoiInfo.name);
					intent.putExtra("latitude", lastPoiInfo.location.latitude);
					intent.putExtra("longitude", lastPoiInfo.location.longitude);
					intent.putExtra("image", msb.getData().toString());
					intent.putExtra("imagelocal", (filePic.getPath()));
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}

		// ///////////////地图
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

		@Override
		protected void onDestroy() {
			// All three releases share one try, so an exception in one skips the rest;
			// super.onDestroy still runs.
			try {
				// 释放地图检索,释放对象
				mSearch.destroy();

				// 退出时销毁定位
				mLocClient.stop();
				mMapView.onDestroy();
			} catch (Exception e) {
			}

			super.onDestroy();
		}

		// 定位获取当前位置经纬度
		public class MyLocationListenner implements BDLocationListener {
			@Override
			public void onReceiveLocation(BDLocation location) {
				StringBuffer sb = new StringBuffer();
				try {
					if (location != null) {
						sb.append("百度地图经度为：");
						sb.append(location.getLongitude());
						sb.append(",百度地图纬度为：");
						sb.append(location.getLatitude());
						sb.append("。Country：");
						sb.append(location.getCountry());
						sb.append("，getCountryCode");
						sb.append(location.getCountryCode());
						sb.append("，Address:");
						sb.append(location.getAddress());

						// A missing part adds nothing, so no parts leave the position empty, as
						// before any fix. On any exception below, this falls back to a fixed city
						// name.
						Constant.MYLOCATIONPOSITION = nz(location.getCity())
								+ nz(location.getDistrict())
								+ nz(location.getStreet())
								+ nz(location.getStreetNumber());
						if (location.getAddress() != null) {
							sb.append(location.getAddress().address);
						}

						// The description is added after the address with a space: an address of
						// "A" and a description of "B" give "A B". With an empty address, the
						// result is just "B".
						String address = location.getAddrStr();
						if (!TextUtils.isEmpty(location
								.getLocationDescribe())) {
							if (!TextUtils.isEmpty(address)) {
								address = address + " "
										+ location.getLocationDescribe();
							} else {
								address = location.getLocationDescribe();
							}
						}

						if (!TextUtils.isEmpty(address)) {
							// 保存位置
							AppUtils.saveData(B00_LocationActivity.this,
									location.getLongitude(),
									location.getLatitude(), address);

							// 停止定位
							mLocClient.stop();

							gotoCurPos();
						}
					} else {
						sb.append("百度地图经纬度为null");
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					Constant.MYLOCATIONPOSITION = "沈阳市";
				}
			}

			public void onReceivePoi(BDLocation poiLocation) {
			}
		}

		/**
		 * Asks for bd09ll coordinates, a fix every 1000 ms and full address data. A single
		 * requestLocation is sent only if start left the client running.
		 */
		private void initLocation() {
			// 定位初始化
			mLocClient = new LocationClient(this);
			mLocClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");// 设置坐标类型
			option.setScanSpan(1000);
			option.setAddrType("all");
			mLocClient.setLocOption(option);
			mLocClient.start();
			if (mLocClient.isStarted())
				mLocClient.requestLocation();
		}

		/**
		 * The first call builds the adapter over dataList and installs the row click handler.
		 * Later calls only notify, because dataList was already refilled in place.
		 */
		void updateData() {
			if (listAdapter == null) {
				listAdapter = new ListAdapter(B00_LocationActivity.this,
						dataList);
				list_address.setAdapter(listAdapter);

				list_address
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The tapped row becomes the checked one. For a non-null item,
								// isManual is set before the map moves, so the list is not
								// replaced when the move finishes.
								listAdapter.selPos = position;

								listAdapter.notifyDataSetChanged();

								PoiInfo item = listAdapter.getItem(position);
								if (item != null) {
									isManual = true;

									reFindMapLocation(item.location.latitude,
											item.location.longitude);
								}
							}
						});
			} else {
				listAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				return;
			}
			// The first row is the center itself, with the whole address as its name and an empty
			// address, so its subtitle is hidden. selPos is not reset here, so the same row index
			// stays checked after each refresh.
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				dataList.clear();
				PoiInfo curInfo = new PoiInfo();
				curInfo.address = "";
				curInfo.name = result.getAddress();
				curInfo.location = result.getLocation();
				dataList.add(curInfo);

				if (result.getPoiList() != null)
					dataList.addAll(result.getPoiList());

				// 更新数据
				updateData();

			}
		}

		// 列表项目
		public class ListAdapter extends BaseAdapter {
			private List<PoiInfo> listData;
			private LayoutInflater inflater;
			ViewHolder holder;
			private Context context;
			public int selPos = 0;

			public ListAdapter(Context context, List<PoiInfo> listData) {
				this.inflater = LayoutInflater.from(context);
				this.listData = listData;
				this.context = context;
			}

			@Override
			public int getCount() {
				return listData.size();
			}

			@Override
			public PoiInfo getItem(int position) {
				// Returns null past the end instead of throwing; clickSend relies on this to
				// detect an empty list.
				return position>=listData.size()?null:listData.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				// Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs
				// only when a row is first inflated.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.b00_location_item, null);
					// 新建控件
					holder = new ViewHolder();
					holder.txtMapName = (TextView) convertView
							.findViewById(R.id.txtMapName);
					holder.txtMapSubName = (TextView) convertView
							.findViewById(R.id.txtMapSubName);
					holder.img_check = convertView
							.findViewById(R.id.img_check);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				PoiInfo item = getItem(position);

				holder.txtMapName.setText(item.name);
				
				if(TextUtils.isEmpty(item.address)){
					holder.txtMapSubName.setVisibility(View.GONE);
				}else{
					holder.txtMapSubName.setVisibility(View.VISIBLE);
					holder.txtMapSubName.setText(item.address);
				}
				// INVISIBLE, not GONE, keeps the check mark's space, so row layout does not shift
				// when the selection changes.
				if (selPos == position) {
					holder.img_check.setVisibility(View.VISIBLE);
				} else {
					holder.img_check.setVisibility(View.INVISIBLE);
				}

				return convertView;
			}

			// 缓存界面的变量
			private class ViewHolder {
				View img_check;
				TextView txtMapName;
				TextView txtMapSubName;
			}
		}
	}
