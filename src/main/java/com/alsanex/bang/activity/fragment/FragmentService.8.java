package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.content.ServiceConnection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.custom.ChangePriceDialog;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

/**
 * 服务
 */
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener,
		AbsListView.OnScrollListener, IConnectionStatusCallback {
	MsgBean chat_msgBean;
	private ToggleButton toggleButton;
	private RelativeLayout include_relativielayout;
	private XXMPService mXxService;

	private int onWorkCount = 0;
	private EditText edKeyword;
	private ImageView img_FindRequest;
	private ImageView img_FindService;
	private ImageView img_location;
	// 需求服务三个按钮
	private ImageView[] imgServices;
	// 当前城市
	private TextView txt_city;

	ServiceConnection mServiceConnection;
	int index = 0;
	// 地图
	private MapView mMapView;
	// 地图搜索
	GeoCoder mSearch = null;
	// 查询数量
	private int amont = 20;

	private MessageBean messageBean;
	String str;
	private long locationid;
	private int countTitleRequest;

	private double mLatitude, mLongitude;
	private DisplayMetrics metric;

	private int indexSelected;// 当前用户选择了哪个服务（0：维修 1：家政 2：运输）
	private byte maptype = 0;
	private String cityids = "\u6c88\u9633\u5e02";
	private long orderId;
	int state;

	double price;
	private ChangePriceDialog cpd;
	private int locationCount;
	private String tag;

	@Override
	public void onEvent(final MsgBean msb) {
		// An event whose message matches none of the names below is ignored.
		if (msb.getMsg().equals("service")) {
			Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
			// 查询工作状态
			CommonAdapterAsync.getWorkingStatus(1009L,
					Constant.userid);

		} else if (msb.getMsg().equals("FragmentServiceSpeak")) {
			edKeyword.append(msb.getValue());
		} else if (msb.getMsg().equals(tag + "cityid")) {
			GeoCodeOption go = new GeoCodeOption();
			go.city(msb.getValue());
			go.address(msb.getValue());
			// The same city text is used as both city and address. The geocode result comes back
			// asynchronously through the listener, while the label below updates at once.
			mSearch.geocode(go);
			txt_city.setText(msb.getValue());
		}
		// 定位
		else if (msb.getMsg().equals("locationus")) {
			// An id of 0 means the event is ignored entirely. Neither the map nor the buttons
			// change.
			locationid = msb.getId();
			if (locationid != 0) {
				include_relativielayout.setVisibility(View.GONE);
				showMapElement2();
				img_location.setVisibility(View.VISIBLE);
				countTitleRequest = 2;

				// 请求地图数据,根据服务和需求
				if (msb.getServerordemand() == 1) {
					// 维修
					if (msb.getState() == 1) {
						// The exact double comparison decides the path. Only a position identical
						// to the stored one uploads the location and queries providers here. Any
						// other position recenters the map through reFindMapLocation, and this
						// branch sends no provider query.
						if (mLatitude == msb.getLatitude()
								&& mLongitude == msb.getLongitude()) {
							// The location is uploaded only for a logged-in user. Both extra
							// coordinates are sent as 0.0.
							if (Constant.USER_LOGIN_STATE == 1)
								CommonAdapterAsync.updateLocation(
										1095L, Constant.userid,
										mLatitude, mLongitude, 0.0, 0.0, cityids);
							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);
							LatLng leftLatLng = LonAndLatBorder.getLeftLatLng(
									mMapView);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							// The bounds go in as the right corner's latitude, then the left
							// corner's latitude, then the left longitude and the right longitude.
							// The transport call below puts amont and -1L before cityids, unlike
							// the repair and housekeeping calls.
							ServiceAdapterAsync.getRepairInMap(
									1237L, msb.getLatitude(),
									msb.getLongitude(), rightLatLng.latitude,
									leftLatLng.latitude, leftLatLng.longitude,
									rightLatLng.longitude, cityids, amont, -1L,
									maptype);
						} else {
							locationCount = 1;
							reFindMapLocation(msb.getLatitude(),
									msb.getLongitude());
						}

						img_FindService.setSelected(true);
						img_FindRequest.setSelected(false);
						// index records the list being searched: 0 for services, 1 for requests.
						// indexSelected records the category.
						index = 0;
						imgServices[0].setSelected(true);
						imgServices[1].setSelected(false);
						imgServices[2].setSelected(false);
						indexSelected = 0;
					}
					// 家政
					else if (msb.getState() == 2) {
						if (mLatitude == msb.getLatitude()
								&& mLongitude == msb.getLongitude()) {
							if (Constant.USER_LOGIN_STATE == 1)
								CommonAdapterAsync.updateLocation(
										1095L, Constant.userid,
										mLatitude, mLongitude, 0.0, 0.0, cityids);
							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);
							LatLng leftLatLng = LonAndLatBorder.getLeftLatLng(
									mMapView);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getHousekeepInMap(
									1238L,
									msb.getLatitude(), msb.getLongitude(),
									rightLatLng.latitude, leftLatLng.latitude,
									leftLatLng.longitude, rightLatLng.longitude,
									cityids, amont, -1L, maptype);
						} else {
							locationCount = 1;
							reFindMapLocation(msb.getLatitude(),
									msb.getLongitude());
						}
						img_FindService.setSelected(true);
						img_FindRequest.setSelected(false);
						index = 0;
						imgServices[0].setSelected(false);
						imgServices[1].setSelected(true);
						imgServices[2].setSelected(false);
						indexSelected = 1;
					}
					// 运输
					else {
						if (mLatitude == msb.getLatitude()
								&& mLongitude == msb.getLongitude()) {
							if (Constant.USER_LOGIN_STATE == 1)
								CommonAdapterAsync.updateLocation(
										1095L, Constant.userid,
										mLatitude, mLongitude, 0.0, 0.0, cityids);
							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);
							LatLng leftLatLng = LonAndLatBorder.getLeftLatLng(
									mMapView);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getTransporterInMap(
									1239L,
									msb.getLatitude(), msb.getLongitude(),
									rightLatLng.latitude, leftLatLng.latitude,
									leftLatLng.longitude, rightLatLng.longitude,
									amont, -1L, cityids, maptype);
						} else {
							locationCount = 1;
							reFindMapLocation(msb.getLatitude(),
									msb.getLongitude());
						}
						img_FindService.setSelected(true);
						img_FindRequest.setSelected(false);
						index = 0;
						imgServices[0].setSelected(false);
						imgServices[1].setSelected(false);
						imgServices[2].setSelected(true);
						indexSelected = 2;
					}
				} else {
					// 维修的订单需求
					if (msb.getState() == 1) {

						locationCount = 1;

						// The map is recentered before its corners are read. The order query below
						// therefore uses the bounds of mMapView as they stand after
						// reFindMapLocation returns, and it is sent without waiting for any other
						// event.
						reFindMapLocation(msb.getLatitude(), msb.getLongitude());
						LatLng leftLatLng1 = LonAndLatBorder
								.getLeftLatLng(mMapView);
						LatLng rightLatLng1 = LonAndLatBorder.getRightLatLng(
								mMapView, metric);
						// The last byte picks the category and follows state: 1 for repair, 2 for
						// housekeeping, 3 for transport.
						ServiceAdapterAsync.getOrdersInMap(
								1236L, -1L, msb.getLatitude(),
								msb.getLongitude(), rightLatLng1.latitude,
								leftLatLng1.latitude, leftLatLng1.longitude,
								rightLatLng1.longitude, amont, cityids, maptype,
								(byte) 1);
						img_FindRequest.setSelected(true);
						img_FindService.setSelected(false);
						index = 1;
						imgServices[0].setSelected(true);
						imgServices[1].setSelected(false);
						imgServices[2].setSelected(false);
						indexSelected = 0;
					}
					// 家政
					else if (msb.getState() == 2) {

						locationCount = 1;
						reFindMapLocation(msb.getLatitude(), msb.getLongitude());
						LatLng leftLatLng1 = LonAndLatBorder
								.getLeftLatLng(mMapView);
						LatLng rightLatLng1 = LonAndLatBorder.getRightLatLng(
								mMapView, metric);
						ServiceAdapterAsync.getOrdersInMap(
								1236L, -1L, msb.getLatitude(),
								msb.getLongitude(), rightLatLng1.latitude,
								leftLatLng1.latitude, leftLatLng1.longitude,
								rightLatLng1.longitude, amont, cityids, maptype,
								(byte) 2);
						img_FindRequest.setSelected(true);
						img_FindService.setSelected(false);
						index = 1;
						imgServices[0].setSelected(false);
						imgServices[1].setSelected(true);
						imgServices[2].setSelected(false);
						indexSelected = 1;
					}
					// 运输
					else {
						locationCount = 1;
						reFindMapLocation(msb.getLatitude(), msb.getLongitude());
						LatLng leftLatLng1 = LonAndLatBorder
								.getLeftLatLng(mMapView);
						LatLng rightLatLng1 = LonAndLatBorder.getRightLatLng(
								mMapView, metric);
						ServiceAdapterAsync.getOrdersInMap(
								1236L, -1L, msb.getLatitude(),
								msb.getLongitude(), rightLatLng1.latitude,
								leftLatLng1.latitude, leftLatLng1.longitude,
								rightLatLng1.longitude, amont, cityids, maptype,
								(byte) 3);
						img_FindRequest.setSelected(true);
						img_FindService.setSelected(false);
						index = 1;
						imgServices[0].setSelected(false);
						imgServices[1].setSelected(false);
						imgServices[2].setSelected(true);
						indexSelected = 2;
					}
				}
			}

		}
		// 刷新群列表
		else if (msb.getMsg().equals("del_quit_group")) {
			ChatAdapterAsync.getGroupList(2028L, Constant.userid);
		}// 刷新消息免打扰设置
		else if (msb.getMsg().equals("refresh_not_disturb")) {
			ChatAdapterAsync.queryDisturbSetting(2036L,
					Constant.userid);
		} else if (msb.getMsg().equals("find_temporary")) {
			messageBean = msb.getMessageBean();
			ChatAdapterAsync.getUserInfo(86L, Constant.userid,
					msb.getId());
		}
		// 更换皮肤
		else if (msb.getMsg().equals("upload_skin")) {
			// The value is kept in a field as well as sent, so it stays available after the
			// asynchronous request returns.
			str = msb.getValue();
			ServiceAdapterAsync.changeBackground(1170L,
					Constant.userid, str);
		}
		// 加群、退群
		else if (msb.getMsg().equals("add_group")
				|| msb.getMsg().equals("del_group")) {
			final long id = msb.getId();
			ChatAdapterAsync.getGroupInfo(74L,
					Constant.userid, id);
			// A copy of the event is kept for use after the asynchronous group-info reply.
			chat_msgBean = (MsgBean) msb.clone();
		} else if (msb.getMsg().equals("g_enter")) {
			final long id = msb.getId();
			ChatAdapterAsync.getGroupInfo(74L,
					Constant.userid, id);
			chat_msgBean = (MsgBean) msb.clone();
		} else if (msb.getMsg().equals(tag + "changeprice")) {

			// The new price travels in the message's latitude field.
			price = msb.getLatitude();
			// The dialog is closed before the order is accepted. The request uses the orderId and
			// state already stored, and state is narrowed to a byte.
			cpd.dismiss();
			ServiceAdapterAsync.acceptOrder(1169L, orderId,
					Constant.userid, (byte) state, price);
		} else if (msb.getMsg().equals("logot")) {
			// The flag is set before setChecked(false). If this fragment is the toggle's listener,
			// that call reaches onCheckedChanged, which can then see the flag.
			onWorkCount = 1;
			toggleButton.setChecked(false);
			toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
			// Logout runs while the service is still bound. mServiceConnection must be the
			// connection it was bound with.
			mXxService.logout();
			mXxService.unbindService(mServiceConnection);
		}
		// 查找群
		else if (msb.getMsg().equals("find_group")) {
			Log.i("bird", "find_group");
			messageBean = msb.getMessageBean();
			final long id = msb.getId();
			ChatAdapterAsync.getGroupInfo(88L,
					Constant.userid, id);
		} else if (msb.getMsg().equals("handleBlackList")) {
			Utils.handleBlackList(mXxService, msb.getId());
		}
	}
}
