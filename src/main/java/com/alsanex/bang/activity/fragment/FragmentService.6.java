package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ImageAdapter;
import com.alsanex.bang.activity.adapter.ImageAdapter2;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.activity.demand.map.ChangCityActivity;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;

/**
 * Fragment that shows service providers and customer requests for three modules (0 repair, 1
 * housekeeping, 2 freight), either as lists or on a Baidu map. Every query is built from the
 * fields below: module, tab, list or map mode, type id, keyword and sort flags.
 */
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener, AbsListView.OnScrollListener,
		IConnectionStatusCallback {

	/** 主页的模块选择 0：维修，1：家政，2：货运. */
	private int indexSelected;

	Intent intent;

	/** 维修. */
	private ImageView imgWeiXiu;

	private ImageView img_FindService;

	private ImageView img_FindRequest;

	/** 搜索、编辑的输入框. */
	private EditText edKeyword;

	/** 家政. */
	private ImageView imgJiaZheng;

	/** 货运 . */
	private ImageView imgHuoYun;

	/**
	 * 1 while the service tab is active and 0 while the request tab is active.
	 */
	int index = 0;

	private MapView mMapView;
	private BaiduMap mBaiduMap;

	/**
	 * Indexed by indexSelected, so its order must match the module numbering 0 to 2.
	 */
	private ImageView[] imgServices;

	/**
	 * Sent with every request and used to recentre the map.
	 */
	private double mLatitude;
	private double mLongitude;
	/**
	 * 2 selects map mode and 1 selects list mode. The search handler treats every value other than
	 * 1 as map mode.
	 */
	private int countTitleRequest;
	/**
	 * Passed to ChangCityActivity under the key "tag".
	 */
	private String tag;
	/** 默认不旋转. */
	private int countRotate = 1;
	private TextView txtZuiDuo;
	private TextView txtGaoJia;
	private TextView txtDiJia;
	/** 低价选择，默认不选. */
	private int indexDiJiaSelected = 0;
	/** 最多或者最少选择，默认都不选. */
	private int indexZuiDuoSelelected = 0;
	/** 高价选择，默认不高. */
	private int indexGaoJiaSelected = 0;
	/** 搜索框的关键字. */
	private String keyword = "";
	/** 获得的个数. */
	private int amont = 20;
	/**
	 * Passed with the map view to LonAndLatBorder.getRightLatLng to find the right corner of the
	 * visible area.
	 */
	private DisplayMetrics metric;
	/** 不是在地图查看时的搜索个数. */
	private int amount = 10;
	private GridView gridview;

	/** 当前选中的模块. */
	private int currentSelectedIndex = 0;

	/** 地图的类型，默认0. */
	private byte maptype = 0;
	/** 订单类型，默认1. */
	private byte ordertype = 1;
	/** 城市ids. */
	private String cityids = "沈阳市";

	private ToggleButton toggleButton;

	/**
	 * 0 lets the toggle send a working status. 1 shows the not-a-provider message instead.
	 */
	private int onWorkCount;

	/** 页数. */
	private int page = 1;
	/** 服务商id. */
	private long servicesid = 0;
	/**
	 * One list adapter per module for the service tab, and one adapter for all three request
	 * types. Each reload that restarts at page 1 empties or recreates the matching adapter.
	 */
	private MyRecyleViewAdapterForService myRecyleViewAdapterForService;
	private MyRecyleViewAdapterForJiazheng myRecyleViewAdapterForJiazheng;
	private MyRecyleViewAdapterForHuoYun myRecyleViewAdapterForHuoYun;
	private MyRecyleViewAdapterForFindNeed myRecyleViewAdapterForFindNeed;
	/** 服务类型id，-5为未选择，-1为全部. */
	private long typeserviceid = -5;
	private String SpeakVoice = "FragmentServiceSpeak";

	/** 现在显示的最后一条的索引. */
	private int visibleLastIndex = 0;
	/**
	 * Reset to 0 whenever the module changes.
	 */
	private int lCount = 0;

	/**
	 * One click dispatcher for the whole screen. A tap that changes module, tab, filter or search
	 * starts a new query from the current field values and does not patch the old results. The
	 * code after the switch keeps the module icons in step.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// The high-price label belongs to the request tab: find_request shows it and
			// find_service hides it. This handler always reloads orders, whichever tab is
			// selected. Each tap toggles indexGaoJiaSelected between 0 and 1 (amber on, white
			// off), and that 0 or 1 is sent as the sort byte.
			case R.id.textView1:
				txtZuiDuo.setVisibility(View.GONE);
				txtDiJia.setVisibility(View.GONE);
				txtGaoJia.setVisibility(View.VISIBLE);

				// 选择高价后服务类型就都默认为全部。
				if (typeserviceid == -5) {
					typeserviceid = -1;
				}
				if (indexGaoJiaSelected == 0) {
					txtGaoJia.setTextColor(Color.argb(255, 250, 181, 36));
					indexGaoJiaSelected = 1;

				} else {
					txtGaoJia.setTextColor(Color.WHITE);
					indexGaoJiaSelected = 0;
				}

				// The keyword is read again from the input on every reload, so text that was typed
				// but never searched still takes effect here.
				keyword = edKeyword.getText().toString();

				switch (indexSelected) {
				case 0:
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					page = 1;
					// retrieveOrders takes the type id before maptype, while retrieveRepair,
					// retrieveHousekeep and retrieveTransporter take maptype before the type id.
					// The second argument is the order type, which is indexSelected plus one:
					// repair (0) sends 1 and freight (2) sends 3.
					ServiceAdapterAsync.retrieveOrders(1008, (byte) 1,
							mLatitude, mLongitude, (byte) 0,
							(byte) indexGaoJiaSelected, keyword, cityids,
							typeserviceid, maptype, amount, page);
					if (myRecyleViewAdapterForFindNeed != null) {
						myRecyleViewAdapterForFindNeed.clearList();
					}
					break;
				case 1:
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					page = 1;
					ServiceAdapterAsync.retrieveOrders(1008, (byte) 2,
							mLatitude, mLongitude, (byte) 0,
							(byte) indexGaoJiaSelected, keyword, cityids,
							typeserviceid, maptype, amount, page);
					if (myRecyleViewAdapterForFindNeed != null) {
						myRecyleViewAdapterForFindNeed.clearList();
					}
					break;
				case 2:
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					page = 1;
					ServiceAdapterAsync.retrieveOrders(1008, (byte) 3,
							mLatitude, mLongitude, (byte) 0,
							(byte) indexGaoJiaSelected, keyword, cityids,
							typeserviceid, maptype, amount, page);
					if (myRecyleViewAdapterForFindNeed != null) {
						myRecyleViewAdapterForFindNeed.clearList();
					}
					break;
				default:
					break;
				}

				break;
			// The most label reloads only on the service tab. On the request tab it just toggles
			// its own state and colour and sends no request.
			case R.id.textView3:
				if (indexZuiDuoSelelected == 0) {
					txtZuiDuo.setTextColor(Color.argb(255, 250, 181, 36));
					indexZuiDuoSelelected = 1;
				} else {
					txtZuiDuo.setTextColor(Color.WHITE);
					indexZuiDuoSelelected = 0;
				}
				// 选择最多选择后服务类型就都默认为全部。
				if (typeserviceid == -5) {
					typeserviceid = -1;
				}
				keyword = edKeyword.getText().toString();
				if (img_FindService.isSelected()) {
					switch (indexSelected) {
					// 维修服务
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						// The two sort bytes go in the order low price, then most. Each is 0 or 1
						// and comes straight from its label toggle.
						ServiceAdapterAsync.retrieveRepair(1006, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);

						myRecyleViewAdapterForService.clearList();
						break;
					// 家政服务
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveHousekeep(1007, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						myRecyleViewAdapterForJiazheng.clearList();
						break;
					// 运输服务
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveTransporter(1065, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						myRecyleViewAdapterForHuoYun.clearList();
						break;
					default:
						break;
					}
				}

				break;
			// The low-price label toggles between 1 (amber) and 0 (white) and reloads on either
			// tab, always from page 1.
			case R.id.textView2:
				if (indexDiJiaSelected == 1) {
					txtDiJia.setTextColor(Color.WHITE);
					indexDiJiaSelected = 0;
				} else {
					txtDiJia.setTextColor(Color.argb(255, 250, 181, 36));
					indexDiJiaSelected = 1;
				}
				// 选择低价后服务类型就都默认为全部。
				if (typeserviceid == -5) {
					typeserviceid = -1;
				}
				keyword = edKeyword.getText().toString();
				if (img_FindService.isSelected()) {
					switch (indexSelected) {
					// 维修服务
					case 0:
						// 获取服务商信息
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveRepair(1006, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						myRecyleViewAdapterForService.clearList();
						break;
					// 家政服务
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveHousekeep(1007, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						myRecyleViewAdapterForJiazheng.clearList();
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveTransporter(1065, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						myRecyleViewAdapterForHuoYun.clearList();
						break;
					default:
						break;
					}

				} else {

					switch (indexSelected) {
					// 维修需求
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(1008, (byte) 1,
								mLatitude, mLongitude, (byte) 0,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								typeserviceid, maptype, amount, page);
						myRecyleViewAdapterForFindNeed.clearList();
						break;
					// 家政需求
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(1008, (byte) 2,
								mLatitude, mLongitude, (byte) 0,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								typeserviceid, maptype, amount, page);
						myRecyleViewAdapterForFindNeed.clearList();
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(1008, (byte) 3,
								mLatitude, mLongitude, (byte) 0,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								typeserviceid, maptype, amount, page);
						myRecyleViewAdapterForFindNeed.clearList();
						break;

					default:
						break;

					}
				}
				break;

			// Any open marker info window is closed on zoom in, zoom out and recentre.
			case R.id.img_baidumap_zoomadd:
				performZoomIn();
				mBaiduMap.hideInfoWindow();

				break;
			case R.id.img_baidumap_zoomjian:
				performZoomOut();
				mBaiduMap.hideInfoWindow();
				break;
			// The map is recentred on the stored mLatitude and mLongitude. No new position is
			// requested here.
			case R.id.img_map_location:
				mBaiduMap.hideInfoWindow();
				reFindMapLocation(mLatitude, mLongitude);
				break;
			case R.id.img_find_service:
				// countRotate 2 is the non-default state (1 is the default). The shadow is hidden
				// before the tab changes.
				if (countRotate == 2) {
					hiddenShadow();
				}
				img_FindService.setSelected(true);
				img_FindRequest.setSelected(false);

				txtDiJia.setVisibility(View.VISIBLE);
				txtZuiDuo.setVisibility(View.VISIBLE);
				txtGaoJia.setVisibility(View.GONE);

				// index follows the tab: 1 for services and 0 for requests.
				index = 1;
				keyword = edKeyword.getText().toString();

				// countTitleRequest 2 is map mode: overlays are cleared and results are fetched
				// for the visible area with amont (20). Any other value is list mode, which
				// fetches page 1 with amount (10).
				if (countTitleRequest == 2) {

					mBaiduMap.clear();
					// A specific type id is sent unchanged. Both -5 (nothing chosen) and -1 (all)
					// are sent as -1, so the unselected marker never reaches a request.
					if (typeserviceid != -5 && typeserviceid != -1) {
						// An empty keyword searches the visible map area. A keyword switches to
						// the keyword calls (1053, 1057, 1068 for services and 1058 for requests),
						// which show no progress dialog and keep the current page value instead of
						// resetting it to 1.
						if (keyword.equals("")) {
							switch (indexSelected) {
							// 维修服务
							case 0:
								Utils.showProgressDialog(getActivity(), "正在加载..",
										true, 0);

								// The map bounds come from the current viewport. They are passed
								// as right latitude, left latitude, left longitude, right
								// longitude, and every map call in this method uses that order, so
								// a new call must use it too. Only the right corner needs metric.
								LatLng mLeftLatLng = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getRepairInMap(
										1000,
										mLatitude,
										mLongitude,
										mRightLatLng.latitude,
										mLeftLatLng.latitude,
										mLeftLatLng.longitude,
										mRightLatLng.longitude, cityids, amont,
										typeserviceid, maptype);
								break;
							// 家政服务
							case 1:
								Utils.showProgressDialog(getActivity(), "正在加载..",
										true, 0);

								LatLng mLeftLatLng3 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng3 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getHousekeepInMap(
										1054,
										mLatitude,
										mLongitude,
										mRightLatLng3.latitude,
										mLeftLatLng3.latitude,
										mLeftLatLng3.longitude,
										mRightLatLng3.longitude, cityids,
										amont, typeserviceid, maptype);

								break;
							case 2:
								Utils.showProgressDialog(getActivity(), "正在加载..",
										true, 0);

								LatLng mLeftLatLng2 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng2 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								// getTransporterInMap takes its trailing arguments in a different
								// order from getRepairInMap and getHousekeepInMap: amont, type id,
								// cityids, maptype instead of cityids, amont, type id, maptype.
								// Keep the right order when copying a call from one module to
								// another.
								ServiceAdapterAsync.getTransporterInMap(1063,
										mLatitude, mLongitude,
										mRightLatLng2.latitude,
										mLeftLatLng2.latitude,
										mLeftLatLng2.longitude,
										mRightLatLng2.longitude, amont,
										typeserviceid, cityids, maptype);
								break;
							default:
								break;
							}

						} else {

							switch (indexSelected) {
							// 维修服务
							case 0:
								ServiceAdapterAsync.retrieveRepair(1053,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							// 家政服务
							case 1:
								ServiceAdapterAsync.retrieveHousekeep(1057,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveTransporter(1068,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							default:
								break;
							}

						}
						// This break sits inside an if, not inside the inner switch, so it leaves
						// the outer click switch at once and jumps to the icon update after it.
						// Nothing between here and the end of this case would run in any case.
						break;
					} else {

						if (keyword.equals("")) {
							switch (indexSelected) {
							// 维修服务
							case 0:
								Utils.showProgressDialog(getActivity(), "正在加载..",
										true, 0);

								LatLng mLeftLatLng = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getRepairInMap(
										1000,
										mLatitude,
										mLongitude,
										mRightLatLng.latitude,
										mLeftLatLng.latitude,
										mLeftLatLng.longitude,
										mRightLatLng.longitude, cityids, amont,
										-1, maptype);
								break;
							// 家政服务
							case 1:
								Utils.showProgressDialog(getActivity(), "正在加载..",
										true, 0);

								LatLng mLeftLatLng3 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng3 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getHousekeepInMap(
										1054,
										mLatitude,
										mLongitude,
										mRightLatLng3.latitude,
										mLeftLatLng3.latitude,
										mLeftLatLng3.longitude,
										mRightLatLng3.longitude, cityids,
										amont, -1, maptype);

								break;
							case 2:
								Utils.showProgressDialog(getActivity(), "正在加载..",
										true, 0);

								LatLng mLeftLatLng2 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng2 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getTransporterInMap(1063,
										mLatitude, mLongitude,
										mRightLatLng2.latitude,
										mLeftLatLng2.latitude,
										mLeftLatLng2.longitude,
										mRightLatLng2.longitude, amont, -1,
										cityids, maptype);
								break;
							default:
								break;
							}

						} else {

							switch (indexSelected) {
							// 维修服务
							case 0:
								ServiceAdapterAsync.retrieveRepair(1053,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							// 家政服务
							case 1:
								ServiceAdapterAsync.retrieveHousekeep(1057,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveTransporter(1068,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							default:
								break;
							}
						}

					}

				} else {
					if (typeserviceid == -5 || typeserviceid == -1) {
						// img_FindService was set selected above, so this check always passes
						// here. currentSelectedIndex equals indexSelected at this point because
						// the end of every tap syncs the two.
						if (img_FindService.isSelected()) {

							switch (currentSelectedIndex) {
							case 0:
								// The service tab reloads without the keyword and with both sort
								// bytes at 0. A new adapter is created before the request and the
								// page restarts at 1.
								initServiceWeiXiuAdapter();
								page = 1;
								// 维修
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								ServiceAdapterAsync.retrieveRepair(1006,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, "", cityids, maptype, -1,
										amount, page);
								break;
							case 1:
								// 家政
								initServiceJiaZhengAdapter();
								page = 1;
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								ServiceAdapterAsync.retrieveHousekeep(1007,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, "", cityids, maptype, -1,
										amount, page);
								break;
							case 2:
								// 货运
								initServicHuoYunAdapter();
								page = 1;
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								ServiceAdapterAsync.retrieveTransporter(1065,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, "", cityids, maptype, -1,
										amount, page);
								break;
							default:
								break;
							}

						}
					} else {
						if (img_FindService.isSelected()) {
							switch (currentSelectedIndex) {
							case 0:
								initServiceWeiXiuAdapter();
								page = 1;
								// 维修
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								ServiceAdapterAsync.retrieveRepair(1006,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, "", cityids, maptype,
										typeserviceid, amount, page);
								break;
							case 1:
								// 家政
								initServiceJiaZhengAdapter();
								page = 1;
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								ServiceAdapterAsync.retrieveHousekeep(1007,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, "", cityids, maptype,
										typeserviceid, amount, page);
								break;
							case 2:
								// 货运
								initServicHuoYunAdapter();
								page = 1;
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								ServiceAdapterAsync.retrieveTransporter(1065,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, "", cityids, maptype,
										typeserviceid, amount, page);
								break;
							default:
								break;
							}

						}
					}
				}

				break;
			case R.id.img_find_request:

				if (countRotate == 2) {
					hiddenShadow();
				}
				img_FindService.setSelected(false);
				img_FindRequest.setSelected(true);

				txtDiJia.setVisibility(View.GONE);
				txtZuiDuo.setVisibility(View.GONE);
				txtGaoJia.setVisibility(View.VISIBLE);

				index = 0;
				keyword = edKeyword.getText().toString();

				// Request queries in map mode show no progress dialog, unlike the service map
				// queries.
				if (countTitleRequest == 2) {

					// 获取需求信息
					mBaiduMap.clear();
					if (typeserviceid != -5 && typeserviceid != -1) {
						if (keyword.equals("")) {
							switch (indexSelected) {
							// 维修需求
							case 0:
								LatLng mLeftLatLng = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								// ordertype is used for the repair case, where the housekeeping
								// and freight cases pass 2 and 3 as literals. Its initial value 1
								// is the repair order type, so it must stay 1 for this branch to
								// query repair requests.
								ServiceAdapterAsync.getOrdersInMap(1003,
										typeserviceid, mLatitude, mLongitude,
										mRightLatLng.latitude,
										mLeftLatLng.latitude,
										mLeftLatLng.longitude,
										mRightLatLng.longitude, amont, cityids,
										maptype, ordertype);
								break;
							// 家政需求
							case 1:
								LatLng mLeftLatLng3 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng3 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(1003,
										typeserviceid, mLatitude, mLongitude,
										mRightLatLng3.latitude,
										mLeftLatLng3.latitude,
										mLeftLatLng3.longitude,
										mRightLatLng3.longitude, amont, cityids,
										maptype, (byte) 2);
								break;
							case 2:
								LatLng mLeftLatLng2 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng2 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(1003,
										typeserviceid, mLatitude, mLongitude,
										mRightLatLng2.latitude,
										mLeftLatLng2.latitude,
										mLeftLatLng2.longitude,
										mRightLatLng2.longitude, amont, cityids,
										maptype, (byte) 3);
								break;
							default:
								break;
							}

						} else {
							switch (indexSelected) {
							// 维修需求
							case 0:
								ServiceAdapterAsync.retrieveOrders(1058,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							// 家政需求
							case 1:
								ServiceAdapterAsync.retrieveOrders(1058,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(1058,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							default:
								break;
							}

						}

					} else {
						if (keyword.equals("")) {
							switch (indexSelected) {
							// 维修需求
							case 0:
								LatLng mLeftLatLng = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(1003, -1,
										mLatitude, mLongitude,
										mRightLatLng.latitude,
										mLeftLatLng.latitude,
										mLeftLatLng.longitude,
										mRightLatLng.longitude, amont, cityids,
										maptype, ordertype);
								break;
							// 家政需求
							case 1:
								LatLng mLeftLatLng3 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng3 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(1003, -1,
										mLatitude, mLongitude,
										mRightLatLng3.latitude,
										mLeftLatLng3.latitude,
										mLeftLatLng3.longitude,
										mRightLatLng3.longitude, amont, cityids,
										maptype, (byte) 2);
								break;
							case 2:
								LatLng mLeftLatLng2 = LonAndLatBorder
										.getLeftLatLng(mMapView);

								LatLng mRightLatLng2 = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(1003, -1,
										mLatitude, mLongitude,
										mRightLatLng2.latitude,
										mLeftLatLng2.latitude,
										mLeftLatLng2.longitude,
										mRightLatLng2.longitude, amont, cityids,
										maptype, (byte) 3);
								break;
							default:
								break;
							}

						} else {
							switch (indexSelected) {
							// 维修需求
							case 0:
								ServiceAdapterAsync.retrieveOrders(1058,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										servicesid, maptype, amont, page);
								break;
							// 家政需求
							case 1:
								ServiceAdapterAsync.retrieveOrders(1058,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										servicesid, maptype, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(1058,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										servicesid, maptype, amont, page);
								break;
							default:
								break;
							}

						}
					}
				} else {
					if (typeserviceid != -5 && typeserviceid != -1) {
						// img_FindRequest was set selected above, so this check always passes.
						// Each case creates a new request adapter and restarts at page 1. Unlike
						// the service tab, it keeps the keyword and the high-price byte.
						if (img_FindRequest.isSelected()) {
							switch (currentSelectedIndex) {
							case 0:
								// 维修
								initXuQiuAdapter();
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, typeserviceid,
										maptype, amount, page);
								break;
							case 1:
								// 家政
								initXuQiuAdapter();
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, typeserviceid,
										maptype, amount, page);
								break;
							case 2:
								// 货运
								initXuQiuAdapter();
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, typeserviceid,
										maptype, amount, page);
								break;
							default:
								break;
							}
						}
					} else {
						if (img_FindRequest.isSelected()) {
							switch (currentSelectedIndex) {
							case 0:
								// 维修
								initXuQiuAdapter();
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, -1, maptype, amount,
										page);
								break;
							case 1:
								// 家政
								initXuQiuAdapter();
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, -1, maptype, amount,
										page);
								break;
							case 2:
								// 货运
								initXuQiuAdapter();
								Utils.showProgressDialog(getActivity(), "正在加载...",
										true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, -1, maptype, amount,
										page);
								break;
							default:
								break;
							}
						}
					}
				}

				break;

			case R.id.img_search:

				// Overlays are cleared even when the search runs in list mode.
				mBaiduMap.clear();
				keyword = edKeyword.getText().toString();
				// 列表方式的搜索
				if (countTitleRequest == 1) {
					if (typeserviceid != -5 && typeserviceid != -1) {
						if (img_FindService.isSelected()) {
							switch (indexSelected) {
							// 维修服务
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveRepair(1006,
										mLatitude, mLongitude,
										(byte) indexDiJiaSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, typeserviceid,
										amount, page);

								// The list is emptied only when its adapter exists. A null adapter
								// is skipped, so a module with no list yet is left alone.
								if (myRecyleViewAdapterForService != null) {
									myRecyleViewAdapterForService.clearList();
								}
								break;
							// 家政服务
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveHousekeep(1007,
										mLatitude, mLongitude,
										(byte) indexDiJiaSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, typeserviceid,
										amount, page);
								if (myRecyleViewAdapterForJiazheng != null) {
									myRecyleViewAdapterForJiazheng.clearList();
								}
								break;
							case 2:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveTransporter(1065,
										mLatitude, mLongitude,
										(byte) indexDiJiaSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, typeserviceid,
										amount, page);
								if (myRecyleViewAdapterForHuoYun != null) {
									myRecyleViewAdapterForHuoYun.clearList();
								}
								break;
							default:
								break;
							}
						} else {
							switch (indexSelected) {
							// 维修需求
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, typeserviceid,
										maptype, amount, page);
								if (myRecyleViewAdapterForFindNeed != null) {
									myRecyleViewAdapterForFindNeed.clearList();
								}
								break;
							// 家政需求
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, typeserviceid,
										maptype, amount, page);
								if (myRecyleViewAdapterForFindNeed != null) {
									myRecyleViewAdapterForFindNeed.clearList();
								}
								break;
							case 2:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, typeserviceid,
										maptype, amount, page);
								if (myRecyleViewAdapterForFindNeed != null) {
									myRecyleViewAdapterForFindNeed.clearList();
								}
								break;
							default:
								break;
							}

						}
					} else {
						if (img_FindService.isSelected()) {
							switch (indexSelected) {
							// 维修服务
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveRepair(1006,
										mLatitude, mLongitude,
										(byte) indexDiJiaSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, -1, amount, page);

								if (myRecyleViewAdapterForService != null) {
									myRecyleViewAdapterForService.clearList();
								}
								break;
							// 家政服务
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveHousekeep(1007,
										mLatitude, mLongitude,
										(byte) indexDiJiaSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, -1, amount, page);
								if (myRecyleViewAdapterForJiazheng != null) {
									myRecyleViewAdapterForJiazheng.clearList();
								}
								break;
							case 2:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveTransporter(1065,
										mLatitude, mLongitude,
										(byte) indexDiJiaSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, -1, amount, page);
								if (myRecyleViewAdapterForHuoYun != null) {
									myRecyleViewAdapterForHuoYun.clearList();
								}
								break;
							default:
								break;
							}
						} else {
							switch (indexSelected) {
							// 维修需求
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, -1, maptype, amount,
										page);
								if (myRecyleViewAdapterForFindNeed != null) {
									myRecyleViewAdapterForFindNeed.clearList();
								}
								break;
							// 家政需求
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, -1, maptype, amount,
										page);
								if (myRecyleViewAdapterForFindNeed != null) {
									myRecyleViewAdapterForFindNeed.clearList();
								}
								break;
							case 2:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								page = 1;
								ServiceAdapterAsync.retrieveOrders(1008,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) indexGaoJiaSelected,
										keyword, cityids, -1, maptype, amount,
										page);
								if (myRecyleViewAdapterForFindNeed != null) {
									myRecyleViewAdapterForFindNeed.clearList();
								}
								break;
							default:
								break;
							}

						}
					}
				}
				// 地图方式的搜索
				else {

					// In map mode the keyword decides between an area query and a keyword query
					// before the type id is checked. The other handlers check the type id first,
					// but they end up with the same calls.
					if (keyword.equals("")) {
						if (typeserviceid != -5 && typeserviceid != -1) {
							if (img_FindService.isSelected()) {
								switch (indexSelected) {
								// 维修服务
								case 0:

									Utils.showProgressDialog(getActivity(),
											"正在加载..", true, 0);
									LatLng mLeftLatLng = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng = LonAndLatBorder
											.getRightLatLng(mMapView, metric);

									ServiceAdapterAsync.getRepairInMap(
											1000,
											mLatitude,
											mLongitude,
											mRightLatLng.latitude,
											mLeftLatLng.latitude,
											mLeftLatLng.longitude,
											mRightLatLng.longitude, cityids,
											amont, typeserviceid, maptype);
									break;
								// 家政服务
								case 1:

									Utils.showProgressDialog(getActivity(),
											"正在加载..", true, 0);
									LatLng mLeftLatLng3 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng3 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);

									ServiceAdapterAsync.getHousekeepInMap(
											1054,
											mLatitude,
											mLongitude,
											mRightLatLng3.latitude,
											mLeftLatLng3.latitude,
											mLeftLatLng3.longitude,
											mRightLatLng3.longitude, cityids,
											amont, typeserviceid, maptype);

									break;
								case 2:

									Utils.showProgressDialog(getActivity(),
											"正在加载..", true, 0);
									LatLng mLeftLatLng2 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng2 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);

									ServiceAdapterAsync.getTransporterInMap(
											1063, mLatitude, mLongitude,
											mRightLatLng2.latitude,
											mLeftLatLng2.latitude,
											mLeftLatLng2.longitude,
											mRightLatLng2.longitude, amont,
											typeserviceid, cityids, maptype);
									break;
								default:
									break;
								}

							} else {
								// Request map queries here open no progress dialog, while the
								// service map queries above do.
								switch (indexSelected) {
								// 维修需求
								case 0:
									LatLng mLeftLatLng2 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng2 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);
									ServiceAdapterAsync.getOrdersInMap(
											1003,
											typeserviceid,
											mLatitude,
											mLongitude,
											mRightLatLng2.latitude,
											mLeftLatLng2.latitude,
											mLeftLatLng2.longitude,
											mRightLatLng2.longitude, amont,
											cityids, maptype, (byte) 1);
									break;
								// 家政需求
								case 1:
									LatLng mLeftLatLng3 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng3 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);
									ServiceAdapterAsync.getOrdersInMap(
											1003,
											typeserviceid,
											mLatitude,
											mLongitude,
											mRightLatLng3.latitude,
											mLeftLatLng3.latitude,
											mLeftLatLng3.longitude,
											mRightLatLng3.longitude, amont,
											cityids, maptype, (byte) 2);
									break;
								case 2:
									LatLng mLeftLatLng = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng = LonAndLatBorder
											.getRightLatLng(mMapView, metric);
									ServiceAdapterAsync.getOrdersInMap(
											1003,
											typeserviceid,
											mLatitude,
											mLongitude,
											mRightLatLng.latitude,
											mLeftLatLng.latitude,
											mLeftLatLng.longitude,
											mRightLatLng.longitude, amont,
											cityids, maptype, (byte) 3);
									break;
								default:
									break;
								}

							}

						} else {
							if (img_FindService.isSelected()) {
								switch (indexSelected) {
								// 维修服务
								case 0:
									Utils.showProgressDialog(getActivity(),
											"正在加载..", true, 0);
									LatLng mLeftLatLng = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng = LonAndLatBorder
											.getRightLatLng(mMapView, metric);

									ServiceAdapterAsync.getRepairInMap(
											1000,
											mLatitude,
											mLongitude,
											mRightLatLng.latitude,
											mLeftLatLng.latitude,
											mLeftLatLng.longitude,
											mRightLatLng.longitude, cityids,
											amont, -1, maptype);
									break;
								// 家政服务
								case 1:

									Utils.showProgressDialog(getActivity(),
											"正在加载..", true, 0);
									LatLng mLeftLatLng3 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng3 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);

									ServiceAdapterAsync.getHousekeepInMap(
											1054,
											mLatitude,
											mLongitude,
											mRightLatLng3.latitude,
											mLeftLatLng3.latitude,
											mLeftLatLng3.longitude,
											mRightLatLng3.longitude, cityids,
											amont, -1, maptype);

									break;
								case 2:

									Utils.showProgressDialog(getActivity(),
											"正在加载..", true, 0);
									LatLng mLeftLatLng2 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng2 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);

									ServiceAdapterAsync.getTransporterInMap(
											1063, mLatitude, mLongitude,
											mRightLatLng2.latitude,
											mLeftLatLng2.latitude,
											mLeftLatLng2.longitude,
											mRightLatLng2.longitude, amont, -1,
											cityids, maptype);
									break;
								default:
									break;
								}

							} else {
								switch (indexSelected) {
								// 维修需求
								case 0:
									LatLng mLeftLatLng2 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng2 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);
									ServiceAdapterAsync.getOrdersInMap(1003,
											-1, mLatitude, mLongitude,
											mRightLatLng2.latitude,
											mLeftLatLng2.latitude,
											mLeftLatLng2.longitude,
											mRightLatLng2.longitude, amont,
											cityids, maptype, (byte) 1);
									break;
								// 家政需求
								case 1:
									LatLng mLeftLatLng3 = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng3 = LonAndLatBorder
											.getRightLatLng(mMapView, metric);
									ServiceAdapterAsync.getOrdersInMap(1003,
											-1, mLatitude, mLongitude,
											mRightLatLng3.latitude,
											mLeftLatLng3.latitude,
											mLeftLatLng3.longitude,
											mRightLatLng3.longitude, amont,
											cityids, maptype, (byte) 2);
									break;
								case 2:
									LatLng mLeftLatLng = LonAndLatBorder
											.getLeftLatLng(mMapView);

									LatLng mRightLatLng = LonAndLatBorder
											.getRightLatLng(mMapView, metric);
									ServiceAdapterAsync.getOrdersInMap(1003,
											-1, mLatitude, mLongitude,
											mRightLatLng.latitude,
											mLeftLatLng.latitude,
											mLeftLatLng.longitude,
											mRightLatLng.longitude, amont,
											cityids, maptype, (byte) 3);
									break;
								default:
									break;
								}

							}

						}

					} else {
						if (typeserviceid != -5 && typeserviceid != -1) {
							if (img_FindService.isSelected()) {
								switch (indexSelected) {
								// 维修服务
								case 0:
									ServiceAdapterAsync.retrieveRepair(1053,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, typeserviceid, amont, page);
									break;
								// 家政服务
								case 1:
									ServiceAdapterAsync.retrieveHousekeep(1057,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, typeserviceid, amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveTransporter(
											1068, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, maptype, typeserviceid,
											amont, page);
									break;
								default:
									break;
								}

							} else {
								switch (indexSelected) {
								// 维修需求
								case 0:
									ServiceAdapterAsync.retrieveOrders(1058,
											(byte) 1, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, typeserviceid, maptype,
											amont, page);
									break;
								// 家政需求
								case 1:
									ServiceAdapterAsync.retrieveOrders(1058,
											(byte) 2, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, typeserviceid, maptype,
											amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveOrders(1058,
											(byte) 3, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, typeserviceid, maptype,
											amont, page);
									break;
								default:
									break;
								}

							}

						} else {
							if (img_FindService.isSelected()) {
								switch (indexSelected) {
								// 维修服务
								case 0:
									ServiceAdapterAsync.retrieveRepair(1053,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, -1, amont, page);
									break;
								// 家政服务
								case 1:
									ServiceAdapterAsync.retrieveHousekeep(1057,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, -1, amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveTransporter(
											1068, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, maptype, -1, amont, page);
									break;
								default:
									break;
								}

							} else {
								switch (indexSelected) {
								// 维修需求
								case 0:
									ServiceAdapterAsync.retrieveOrders(1058,
											(byte) 1, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, -1, maptype, amont, page);
									break;
								// 家政需求
								case 1:
									ServiceAdapterAsync.retrieveOrders(1058,
											(byte) 2, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, -1, maptype, amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveOrders(1058,
											(byte) 3, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, -1, maptype, amont, page);
									break;
								default:
									break;
								}

							}

						}

					}
				}
				break;

			case R.id.img_speak:
				// 输入框为空时打开语音输入，否则清空输入框
				if (edKeyword.getText().toString().equals("")) {
					VoiceDialog vd = new VoiceDialog(v.getContext(),
							R.style.blur_dialog, SpeakVoice);
					vd.setCanceledOnTouchOutside(true);
					vd.show();
				} else {
					edKeyword.setText("");
				}

				break;

			case R.id.toggleButton:
				// Overlays are cleared before the login check, so they are removed even when the
				// user is sent to log in.
				mBaiduMap.clear();
				// A login state of 0 opens the login screen. The toggle is forced back off so it
				// does not stay checked while no status was sent.
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(getActivity());
					toggleButton.setChecked(false);
				} else {
					// onWorkCount 0 lets the toggle send a working status. 1 only shows the
					// not-a-provider message and leaves the toggle in its new position. Checked
					// sends status byte 0 with 上班, and unchecked sends 1 with 下班.
					switch (onWorkCount) {
					case 0:
						if (toggleButton.isChecked()) {
							Utils.toastMessage(getActivity(), "上班");
							CommonAdapterAsync.setWorkingStatus(1010,
									Constant.userid, (byte) 0);

						} else {
							Utils.toastMessage(getActivity(), "下班");
							CommonAdapterAsync.setWorkingStatus(1010,
									Constant.userid, (byte) 1);
						}
						break;
					case 1:
						Utils.toastMessage(
								getActivity(),
								"亲，您现在还不是服务商，请填写服务商信息后再来使用此功能吧！");
						break;
					default:
						break;
					}

				}

				break;

			case R.id.img_weixiu:

				// The tapped icon is not selected here. The shared code after the switch selects
				// imgServices[indexSelected].
				imgJiaZheng.setSelected(false);
				imgHuoYun.setSelected(false);
				indexSelected = 0;
				// Switching module resets lCount and sets the type id back to -5, so the next sort
				// tap turns it into -1 (all).
				lCount = 0;

				// 默认选择绑定适配器
				ImageAdapter imageAdapter = new ImageAdapter(getActivity(),
						Constant.serviceSmallType1);
				gridview.setAdapter(imageAdapter);

				typeserviceid = -5;

				// positionCache -1 means no type cell is highlighted. Otherwise the old highlight
				// is removed and the marker is reset, because the grid has just been given the new
				// module's types.
				if (Constant.positionCache != -1) {

					Constant.parent.getChildAt(Constant.positionCache)
							.setBackgroundDrawable(null);
					Constant.positionCache = -1;
				}

				keyword = edKeyword.getText().toString();

				// In map mode a module switch always queries all types (-1), since the type id was
				// reset just above.
				if (countTitleRequest == 2) {

					mBaiduMap.clear();
					if (img_FindService.isSelected()) {
						if (keyword.equals("")) {
							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);

							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);

							ServiceAdapterAsync.getRepairInMap(1000,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, cityids, amont, -1,
									maptype);
						} else {
							ServiceAdapterAsync.retrieveRepair(1053, mLatitude,
									mLongitude, (byte) 0, (byte) 0, keyword,
									cityids, maptype, -1, amont, page);

						}

					} else {
						// Request map queries for repair pass ordertype, which starts at 1.
						// Housekeeping and freight pass 2 and 3.
						if (keyword.equals("")) {
							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getOrdersInMap(1003, -1,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, cityids,
									maptype, ordertype);
						} else {

							ServiceAdapterAsync.retrieveOrders(1058, (byte) 1,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
						}

					}

				} else {
					// In list mode the service tab keeps the keyword and both sort flags, and
					// reloading starts at page 1.
					if (img_FindService.isSelected()) {
						initServiceWeiXiuAdapter();
						// 维修
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						// visibleLastIndex goes back to 0 together with page, so the last-visible
						// position starts again from the new first page.
						visibleLastIndex = 0;
						ServiceAdapterAsync.retrieveRepair(1006, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, -1, amount, page);
					} else {
						// 维修需求
						initXuQiuAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(1008, (byte) 1,
								mLatitude, mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								-1, maptype, amount, page);
					}
				}

				break;
			case R.id.img_jiazheng:
				imgWeiXiu.setSelected(false);
				imgHuoYun.setSelected(false);
				indexSelected = 1;
				lCount = 0;

				ImageAdapter imageAdapter1 = new ImageAdapter(getActivity(),
						Constant.serviceSmallType2);
				gridview.setAdapter(imageAdapter1);

				typeserviceid = -5;
				if (Constant.positionCache != -1) {

					Constant.parent.getChildAt(Constant.positionCache)
							.setBackgroundDrawable(null);
					Constant.positionCache = -1;
				}

				keyword = edKeyword.getText().toString();

				if (countTitleRequest == 2) {

					mBaiduMap.clear();
					if (img_FindService.isSelected()) {
						if (keyword.equals("")) {

							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);

							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);

							ServiceAdapterAsync.getHousekeepInMap(1054,
									mLatitude, mLongitude,
									mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, cityids, amont, -1,
									maptype);

						} else {
							ServiceAdapterAsync.retrieveHousekeep(1057,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, maptype, -1, amont, page);
						}

					} else {
						if (keyword.equals("")) {
							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getOrdersInMap(1003, -1,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, cityids,
									maptype, (byte) 2);
						} else {
							ServiceAdapterAsync.retrieveOrders(1058, (byte) 2,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
						}
					}

				} else {

					if (img_FindService.isSelected()) {
						// 家政服务
						initServiceJiaZhengAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						visibleLastIndex = 0;
						ServiceAdapterAsync.retrieveHousekeep(1007, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, -1, amount, page);
					} else {
						// 家政需求
						initXuQiuAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(1008, (byte) 2,
								mLatitude, mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								-1, maptype, amount, page);
					}

				}
				break;

			case R.id.img_huoyun:
				imgWeiXiu.setSelected(false);
				imgJiaZheng.setSelected(false);

				indexSelected = 2;
				lCount = 0;

				// Freight uses ImageAdapter2 over Constant.listServiceSmallType3, while repair and
				// housekeeping use ImageAdapter over serviceSmallType1 and serviceSmallType2.
				ImageAdapter2 imageAdapter2 = new ImageAdapter2(getActivity(),
						Constant.listServiceSmallType3);
				gridview.setAdapter(imageAdapter2);

				typeserviceid = -5;
				if (Constant.positionCache != -1) {

					Constant.parent.getChildAt(Constant.positionCache)
							.setBackgroundDrawable(null);
					Constant.positionCache = -1;
				}

				keyword = edKeyword.getText().toString();

				if (countTitleRequest == 2) {

					mBaiduMap.clear();
					if (img_FindService.isSelected()) {
						if (keyword.equals("")) {

							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);

							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);

							ServiceAdapterAsync.getTransporterInMap(1063,
									mLatitude, mLongitude,
									mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, -1, cityids,
									maptype);
						} else {
							ServiceAdapterAsync.retrieveTransporter(1068,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, maptype, -1, amont, page);
						}

					} else {

						if (keyword.equals("")) {
							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getOrdersInMap(1003, -1,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, cityids,
									maptype, (byte) 3);
						} else {
							ServiceAdapterAsync.retrieveOrders(1058, (byte) 3,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
						}
					}

				} else {

					if (img_FindService.isSelected()) {

						// 货运
						initServicHuoYunAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveTransporter(1065, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, -1, amount, page);
					} else {
						// 货运需求
						initXuQiuAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(1008, (byte) 3,
								mLatitude, mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								-1, maptype, amount, page);
					}

				}

				break;

			case R.id.change_relativelayout:
				Bundle bundle = new Bundle();
				bundle.putString("tag", tag);
				// This local Intent shadows the field intent, which is left unchanged. The city
				// picker receives tag under the key "tag".
				Intent intent = new Intent(getActivity(), ChangCityActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;

		}

		// Runs after every branch, including zoom, location, voice and city taps. It moves the
		// highlight from the previous module icon to the current one, then syncs
		// currentSelectedIndex, so both indexes hold the same value when the next tap starts.
		// imgServices needs at least three entries, in the same order as indexSelected (0 repair,
		// 1 housekeeping, 2 freight).
		imgServices[currentSelectedIndex].setSelected(false);
		imgServices[indexSelected].setSelected(true);
		currentSelectedIndex = indexSelected;
	}

}
