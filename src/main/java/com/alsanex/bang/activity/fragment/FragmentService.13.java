package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener,
		AbsListView.OnScrollListener, IConnectionStatusCallback {
	private Handler mHandler;
	// 服务器返回信息
	HousekeepProviderInMap housekeepProviderInMap;
	OrdersInMap ordersInMap;
	private ImageView p_servicetype;
	private ImageView p_touxiang;
	private View view;
	Bitmap bitmaptou;
	private String name;
	private String touName;
	private String name2;
	private String touName2;
	private String name3;
	private String touName3;
	private ContactService cs;
	private File mapsIcon;
	private BaiduMap mBaiduMap;
	private float mCurrentX;
	private double mLatitude;
	private double mLongitude;
	private MapView mMapView;
	private BitmapDescriptor mMarker;
	private BitmapDescriptor mMarker2;
	private BitmapDescriptor mMarker3;
	private ImageView marker;
	RelativeLayout remove;
	long userid;
	boolean isFirstLoc = true;
	private int indexDiJiaSelected = 0;
	private int indexZuiDuoSelelected = 0;
	private String keyword = "";
	/**
	 * This many results are requested per page.
	 */
	private int amount = 10;
	private byte maptype = 0;
	/**
	 * The default city name is sent with both the location update and the repair query.
	 */
	private String cityids = "沈阳市";
	private int page = 1;
	private int visibleLastIndex = 0;

	/**
	 * Draws one marker per repair provider, using an icon built from the merchant image and the
	 * server avatar.
	 */
	class addOverlayRepairInMapThread extends Thread {
		@Override
		public void run() {
			super.run();
			// Clearing first means only markers from the current list are shown, and older ones
			// never pile up.
			mBaiduMap.clear();
			if (Constant.getRepairInMapList != null) {
				for (RepairProviderInMap rpInMap : Constant.getRepairInMapList) {
					try {

						name = cs.getImageURI(rpInMap.getMerchant_img(),
								mapsIcon);
						// Merchant icons and avatars are both read from Bang/mapsIcon under
						// external storage, by the name getImageURI returned.
						File file = new File(
								Environment.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name);
						if (rpInMap.getServer_img().equals("")) {
							bitmaptou = BitmapFactory.decodeResource(
									getActivity().getResources(),
									R.drawable.default_useravatar);
						} else {
							touName = cs.getImageURI(rpInMap.getServer_img(),
									mapsIcon);
							// A returned name of "bangbangnull" gets the same default avatar as an
							// empty server_img.
							if(touName.equals("bangbangnull")){
								bitmaptou = BitmapFactory.decodeResource(
										getActivity().getResources(),
										R.drawable.default_useravatar);
							}else{
								File filetou = new File(
										Environment.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName);
								bitmaptou = BitmapFactory.decodeStream(new FileInputStream(
										filetou));
								
							}
						}
						Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(
								file));
						p_servicetype.setImageBitmap(bitmap);
						p_touxiang.setImageBitmap(bitmaptou);
						// Both images must be set on the shared view before this snapshot, because
						// the marker icon is taken from what the view shows at that moment.
						Bitmap btt = getViewBitmap(view);
						mMarker2 = BitmapDescriptorFactory.fromBitmap(btt);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The marker is added even when loading above threw, and then it uses whatever
					// mMarker2 held from an earlier entry, or null for the first one.
					LatLng latLng = new LatLng(
							rpInMap.getMerchant_baidulat(),
							rpInMap.getMerchant_baidulon());
					// 构建MarkerOption，用于在地图上添加Marker
					OverlayOptions options = new MarkerOptions()
							.position(latLng).icon(mMarker2).zIndex(10);
					// 在地图上添加Marker，并显示
					Marker marker = (Marker) mBaiduMap.addOverlay(options);
					Bundle bundle = new Bundle();
					// The extras key names the entry type, so a marker can be matched back to its
					// repair, housekeeping or order record.
					bundle.putSerializable("RepairProviderInMap", rpInMap);
					marker.setExtraInfo(bundle);
				}
				
				// Message 1 is sent whether or not the list was null, so the handler runs after
				// every load attempt.
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}else{
				Utils.toastMessage( getActivity(),
						"服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Same steps as the repair thread, but for housekeeping providers, with the icon kept in
	 * mMarker.
	 */
	class addOverlayHousekeepInMapThread extends Thread {

		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.housekeepProviderInMap != null) {
				
				for (HousekeepProviderInMap hkpInMap : Constant.housekeepProviderInMap) {
					try {

						name2 = cs.getImageURI(hkpInMap.getMerchant_img(),
								mapsIcon);

						File file = new File(
								Environment.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name2);
						if (hkpInMap.getServer_img().equals("")) {
							bitmaptou = BitmapFactory.decodeResource(
									getActivity().getResources(),
									R.drawable.default_useravatar);

						} else {
							touName2 = cs.getImageURI(
									hkpInMap.getServer_img(), mapsIcon);
							if(touName2.equals("bangbangnull")){
								bitmaptou = BitmapFactory.decodeResource(
										getActivity().getResources(),
										R.drawable.default_useravatar);
							}else{
								File filetou = new File(
										Environment.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName2);
								bitmaptou = BitmapFactory.decodeStream(new FileInputStream(
										filetou));
								
							}
						}
						Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(
								file));
						p_servicetype.setImageBitmap(bitmap);
						p_touxiang.setImageBitmap(bitmaptou);
						Bitmap btt = getViewBitmap(view);
						mMarker = BitmapDescriptorFactory.fromBitmap(btt);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					LatLng latLng = new LatLng(hkpInMap.getMerchant_baidulat(),
							hkpInMap.getMerchant_baidulon());
					// 构建MarkerOption，用于在地图上添加Marker
					OverlayOptions options = new MarkerOptions()
							.position(latLng).icon(mMarker).zIndex(10);
					// 在地图上添加Marker，并显示
					Marker marker = (Marker) mBaiduMap.addOverlay(options);
					Bundle bundle = new Bundle();
					bundle.putSerializable("HousekeepProviderInMap",
							hkpInMap);
					marker.setExtraInfo(bundle);
				}
			
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
				
			}else{
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
				Utils.toastMessage( getActivity(),
						"服务器繁忙，请稍后再试");
			}
		}
	}

	/**
	 * Draws order markers from add_ordersInMapList and then handles remove_ordersInMapList.
	 */
	class addOverlayOrdersInMapThread extends Thread {
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.add_ordersInMapList != null) {
				for (OrdersInMap ordersInMap : Constant.add_ordersInMapList) {
					try {

						name3 = cs.getImageURI(ordersInMap.getImage_url(),
								mapsIcon);
						File file = new File(
								Environment.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name3);
						if (ordersInMap.getOrder_publisherimg().equals("")) {
							bitmaptou = BitmapFactory.decodeResource(
									getActivity().getResources(),
									R.drawable.default_useravatar);
						} else {
							touName3 = cs.getImageURI(
									ordersInMap.getOrder_publisherimg(),
									mapsIcon);
							
							if(touName3.equals("bangbangnull")){
								bitmaptou = BitmapFactory.decodeResource(
										getActivity().getResources(),
										R.drawable.default_useravatar);
							}else{
								File filetou = new File(
										Environment.getExternalStorageDirectory()
												+ "/Bang/mapsIcon/"
												+ touName3);
								bitmaptou = BitmapFactory.decodeStream(new FileInputStream(
										filetou));
								
							}
						}
						Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(
								file));
						p_servicetype.setImageBitmap(bitmap);
						p_touxiang.setImageBitmap(bitmaptou);
						Bitmap btt = getViewBitmap(view);
						mMarker3 = BitmapDescriptorFactory.fromBitmap(btt);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					LatLng latLng = new LatLng(ordersInMap.getOrder_baidulat(),
							ordersInMap.getOrder_baidulon());
					// 构建MarkerOption，用于在地图上添加Marker
					OverlayOptions options = new MarkerOptions()
							.position(latLng).icon(mMarker3).zIndex(10);
					// 在地图上添加Marker，并显示
					Marker marker = (Marker) mBaiduMap.addOverlay(options);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrdersInMap", ordersInMap);
					marker.setExtraInfo(bundle);
				}
				// Entries in remove_ordersInMapList are added and then removed at once, so none of
				// them stays on the map after this loop.
				for (OrdersInMap ordersInMap : Constant.remove_ordersInMapList) {
					LatLng latLng = new LatLng(ordersInMap.getOrder_baidulat(),
							ordersInMap.getOrder_baidulon());
					// 构建MarkerOption，用于在地图上添加Marker
					
					OverlayOptions options = new MarkerOptions()
							.position(latLng).icon(mMarker3).zIndex(10);
					// 在地图上添加Marker，再移除
					Marker marker = (Marker) mBaiduMap.addOverlay(options);
					marker.remove();
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}else{
				Utils.toastMessage( getActivity(),
						"服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}
	}


	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}
			// Accuracy is always 100 and the heading comes from mCurrentX.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(100.0F).direction(mCurrentX)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			
			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			
			// Only the first fix uploads the position, centers the map and starts a load. Later
			// fixes only move the location dot.
			if (isFirstLoc) {
				
				// 判断用户是否登录，登录后更新坐标
				if (Constant.USER_LOGIN_STATE == 1) {
					// The location is uploaded only while USER_LOGIN_STATE is 1.
					CommonAdapterAsync.updateLocation(
							1095L,
							Constant.userid, mLatitude, mLongitude, 0.0, 0.0,cityids);
				}
			
				
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());

				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				// 开始加载数据
				initServiceWeiXiuAdapter();
				Utils.showProgressDialog(getActivity(), "正在加载...",
						true, 0);
				// Paging restarts from the first page with the scroll marker cleared, so results
				// from an earlier load are not continued.
				page = 1;
				visibleLastIndex = 0;
				
				// Both filter indices are cast to byte, so they must stay within byte range.
				ServiceAdapterAsync.retrieveRepair(
						1006L, mLatitude,
						mLongitude, (byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected,
						keyword, cityids,
						maptype, -1L, amount, page);
				// This is cleared only after the request is sent, so a null location or null map
				// view never uses up the first load.
				isFirstLoc = false;
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Holds the views of one list row so they are looked up once and then reused.
	 */
	class TipsViewHolder {
		// 圆形头像
		ImageView img_userhead;
		// 发布人用户名
		TextView txt_username;
		// 星星等级
		ImageView[] img;
		/**
		 * The five stars are also kept as separate fields, apart from the img array.
		 */
		ImageView img_start1;
		ImageView img_start2;
		ImageView img_start3;
		ImageView img_start4;
		ImageView img_start5;
		// 认证，企业
		ImageView img_renzheng, img_qiye;
		// 背景
		ImageView img_background;
		// 皮肤
		ImageView imgskin;
		// 视频播放
		ImageView img_video;
		// 服务标题
		TextView txt_titail;
		// 服务标签
		TextView txt_servicetype;
		// 距离
		TextView txt_juli;
		// 地址
		TextView txt_address;
		// 金钱
		TextView txt_money;
		// 下单按钮
		ImageView img_xiadan;
		RelativeLayout relativeall;
		ImageView imageView;
		// 底部栏
		LinearLayout relativelayoutbollom;
		RelativeLayout relativelayout_speak;
		// 音频时间
		TextView txtaudiotime;
		// 语音
		LinearLayout linearlayoutyuyin;
		// 私信
		ImageView img_message;
		// 收藏
		ImageView img_shoucang;
		// 加好友
		ImageView img_addfriend;
		// 钱币
		ImageView img_qianbi;
	}
}
