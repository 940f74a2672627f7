package com.alsanex.bang.activity.fragment;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class FragmentGoogleService extends BaseFragment implements
		GoogleMap.OnCameraChangeListener, View.OnClickListener, GoogleMap.InfoWindowAdapter,
		CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {

	private BitmapDescriptor mMarker, mMarker3, mMarker4, mMarker5, mMarker6;

	private GoogleMap mMap;
	private String name3, name4, name5, name6, name7, name8;

	private static String TOAST_STRING_MESSAGE = "确保网络连接正常,确保能正常返回数据";

	private DisplayMetrics metric;

	/**
	 * amont, cityids, maptype and page are sent unchanged with the requests built in
	 * GeocodeReAPIShowMarkers.
	 */
	private int amont = 100;
	private byte maptype = 1;
	private String cityids = "沈阳市";
	private long serviceids = -1;
	private int page = 1;

	/**
	 * typeserviceid is compared against -5 to choose the request branch. servicesid is only sent
	 * by retrieveOrders.
	 */
	private long servicesid = 0, typeserviceid = -5;

	/**
	 * Maps each marker on the map to the bean it was drawn from. Every overlay thread clears it
	 * along with the map, so it holds only the current set. Its values have the bean type of
	 * whichever thread drew last.
	 */
	HashMap<Marker, Object> hashMap = new HashMap<Marker, Object>();

	private String keyword;
	private int indexSelected;


	private Handler mHandler;
	private ContactService cs;

	private double mLatitude;
	private double mLongitude;

	// 获取联网图片并显示
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv,
				Instance.optionsdefault);
	}

	private int indexTextCount = 1;

	// Google地图中加入文字部分 -----start------
	public void addMarkerText() {
		// 在固定坐标处添加三个标记
		if (indexTextCount == 1) {
			// Runs only while indexTextCount is 1, its initial value, and first removes every
			// marker on the map.
			mMap.clear();
			for (int i = 0; i < 3; i++) {
				MarkerOptions markerOpt = new MarkerOptions();
				// Markers step 2 degrees on both axes: (41.71, 123.45), (43.71, 125.45), (45.71,
				// 127.45).
				LatLng latLng = new LatLng(41.712820090947865 + i * 2,
						123.44536308199166 + i * 2);
				markerOpt.position(latLng);
				mMap.addMarker(markerOpt);
			}
		}
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes the Maps API use its default info window frame and ask
		// getInfoContents for the content.
		return null;
	}

	private File mapsIcon;

	private ImageView marker;
	private EditText edKeyword;
	private ImageView img_FindService;

	/** 根据选中状态、服务类型和关键字请求地图范围内的服务站或订单 */
	public void GeocodeReAPIShowMarkers() {
		// indexSelected 0, 1 and 2 pick repair, housekeeping and transport, and any other value
		// sends no request. The keyword is used exactly as typed, so a string of spaces is not
		// empty and goes to the keyword search.
		keyword = edKeyword.getText().toString();
		// When the find-service button is selected, service providers are queried. Otherwise the
		// same three categories are queried as orders.
		if (img_FindService.isSelected()) {
			// Any type id other than -5 takes precedence over the keyword. The map-area request is
			// sent with typeserviceid, and the typed keyword is ignored.
			if (typeserviceid != -5) {
				switch (indexSelected) {
				case 0:
					// 搜索与维修相关的附近服务站
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					// The visible area is passed as the right corner's latitude, the left corner's
					// latitude, then the left and right longitudes. Every area call in this method
					// keeps that order.
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap,
							metric);
					ServiceAdapterAsync.getRepairInMap(1000, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, cityids, amont, typeserviceid,
							maptype);
					break;
				case 1:
					// 搜索与家政相关的附近服务站
					LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right1 = LonAndLatBorder.getRightLatLngG(
							mMap, metric);
					ServiceAdapterAsync.getHousekeepInMap(1054, mLatitude,
							mLongitude, right1.latitude, left1.latitude,
							left1.longitude, right1.longitude, cityids,
							amont, typeserviceid, maptype);
					break;
				case 2:
					// 搜索与搬运相关的附近服务站
					LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right2 = LonAndLatBorder.getRightLatLngG(
							mMap, metric);
					ServiceAdapterAsync.getTransporterInMap(1063, mLatitude,
							mLongitude, right2.latitude, left2.latitude,
							left2.longitude, right2.longitude, amont,
							typeserviceid, cityids, maptype);
					break;
				default:
					break;
				}
			} else {
				// With no type and no keyword, the same area queries run with serviceids (-1) in
				// place of the type id.
				if (keyword.equals("")) {
					switch (indexSelected) {
					case 0:
						// 搜索与维修相关的附近服务站
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getRepairInMap(1000, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, cityids, amont, serviceids,
								maptype);
						break;
					case 1:
						// 搜索与家政相关的附近服务站
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getHousekeepInMap(1054, mLatitude,
								mLongitude, right1.latitude, left1.latitude,
								left1.longitude, right1.longitude, cityids,
								amont, serviceids, maptype);
						break;
					case 2:
						// 搜索与搬运相关的附近服务站
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getTransporterInMap(1063, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont,
								serviceids, cityids, maptype);
						break;
					default:
						break;
					}
				} else {
					// Keyword searches ignore the visible area. They send two zero bytes, a fixed
					// -1 and the current page instead.
					switch (indexSelected) {
					case 0:
						// 搜索与维修相关的结果
						ServiceAdapterAsync.retrieveRepair(1053, mLatitude, mLongitude,
								(byte) 0, (byte) 0, keyword, cityids, maptype,
								-1, amont, page);
						break;
					case 1:
						// 搜索与家政相关的结果
						ServiceAdapterAsync.retrieveHousekeep(1057, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								maptype, -1, amont, page);
						break;
					case 2:
						// 搜索与搬运相关的结果
						ServiceAdapterAsync.retrieveTransporter(1068, mLatitude,
								mLongitude, (byte) 0, (byte) 0, keyword, cityids,
								maptype, -1, amont, page);
						break;
					default:
						break;
					}
				}
			}
		} else {
			if (typeserviceid != -5) {
				switch (indexSelected) {
				case 0:
					// 搜索与维修相关的附近订单站
					LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
					// The last byte (1, 2, 3) is the category and follows indexSelected 0, 1, 2.
					ServiceAdapterAsync.getOrdersInMap(1003, typeserviceid, mLatitude,
							mLongitude, right2.latitude, left2.latitude,
							left2.longitude, right2.longitude, amont, cityids,
							maptype, (byte) 1);
					break;
				case 1:
					// 搜索与家政相关的附近订单站
					LatLng left3 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right3 = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(1003, typeserviceid, mLatitude,
							mLongitude, right3.latitude, left3.latitude,
							left3.longitude, right3.longitude, amont, cityids,
							maptype, (byte) 2);
					break;
				case 2:
					// 搜索与搬运相关的附近订单站
					LatLng left4 = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right4 = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(1003, typeserviceid, mLatitude,
							mLongitude, right4.latitude, left4.latitude,
							left4.longitude, right4.longitude, amont, cityids,
							maptype, (byte) 3);
					break;
				default:
					break;
				}
			} else {
				if (keyword.equals("")) {
					switch (indexSelected) {
					case 0:
						// 搜索与维修相关的附近订单站
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont, cityids,
								maptype, (byte) 1);
						break;
					case 1:
						// 搜索与家政相关的附近订单站
						LatLng left3 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right3 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude,
								mLongitude, right3.latitude, left3.latitude,
								left3.longitude, right3.longitude, amont, cityids,
								maptype, (byte) 2);
						break;
					case 2:
						// 搜索与搬运相关的附近订单站
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude,
								mLongitude, right.latitude, left.latitude,
								left.longitude, right.longitude, amont, cityids,
								maptype, (byte) 3);
						break;
					default:
						break;
					}
				} else {
					switch (indexSelected) {
					case 0:// 搜索与维修相关的订单
						// retrieveOrders takes longitude before latitude, the reverse of the other
						// calls in this method. It sends servicesid (0) rather than serviceids.
						ServiceAdapterAsync.retrieveOrders(1058, (byte) 1, mLongitude,
								mLatitude, (byte) 0, (byte) 0, keyword, cityids,
								servicesid, maptype, amont, page);
						break;
					case 1:// 搜索与家政相关的订单
						ServiceAdapterAsync.retrieveOrders(1058, (byte) 2, mLongitude,
								mLatitude, (byte) 0, (byte) 0, keyword, cityids,
								servicesid, maptype, amont, page);
						break;
					case 2:// 搜索与搬运相关的订单
						ServiceAdapterAsync.retrieveOrders(1058, (byte) 3, mLongitude,
								mLatitude, (byte) 0, (byte) 0, keyword, cityids,
								servicesid, maptype, amont, page);
						break;
					default:
						break;
					}

				}
			}
		}
	}

	class ViewHolder {
		ImageView img_touxiang;
		ImageView img_start1;
		ImageView img_start2;
		ImageView img_start3;
		ImageView img_start4;
		ImageView img_start5;
		TextView txt_name;
		TextView txt_space;
		ImageView imgVideo;
		ImageView imgDengJi;
		ImageView imgStars;
		TextView txtName;
		TextView txtAdd;
		TextView txtJiLi;
		TextView txtRMB;
		ImageView[] img;

	}

	// 添加Repair和Provider地图覆盖物
	class addOverlayRepairInMapSearchThread extends Thread {

		/**
		 * Each overlay thread rebuilds the whole map from one list in Constant. It clears the map
		 * and hashMap, adds one marker per item, then posts what = 1 to mHandler. The message is
		 * sent on both the filled and the null-list path, so the handler runs either way.
		 */
		@Override
		public void run() {
			super.run();
			mMap.clear();

			Marker markerRepairAndProvider = null;

			hashMap.clear();
			if (Constant.repairProviderMapList != null) {

				for (RepairProvider repairProviderInMap : Constant.repairProviderMapList) {
					try {
						// If getImageURI or fromPath throws, the exception is only printed.
						// mMarker5 then keeps the previous provider's icon, and this marker uses
						// it. The same holds for the icon fields in the other threads.
						name5 = cs.getImageURI(
								repairProviderInMap.getMerchant_img(),
								mapsIcon);
						// The icon is read from external storage under Bang/mapsIcon, so the name
						// returned by getImageURI must be a file name within that folder.
						mMarker5 = BitmapDescriptorFactory
								.fromPath(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + name5);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					LatLng latLng = new LatLng(repairProviderInMap
							.getMerchant_googlelat(), repairProviderInMap
							.getMerchant_googlelon());
					MarkerOptions markerOpt5 = new MarkerOptions()
							.position(latLng).icon(mMarker5);

					markerRepairAndProvider = mMap.addMarker(markerOpt5);

					hashMap.put(markerRepairAndProvider, repairProviderInMap);

				}

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				// Only a null list shows the network toast. An empty list just leaves the map
				// cleared.
				Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);

				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}

		}

	}

	// 添加Orders地图覆盖物
	class addOverlayOrdersInMapSearchThread extends Thread {

		@Override
		public void run() {
			super.run();
			mMap.clear();

			Marker markerRepairAndProvider = null;
			hashMap.clear();
			if (Constant.retrieveOrdersInMapSearch != null) {

				for (RetrieveOrders orders : Constant.retrieveOrdersInMapSearch) {

					try {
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
		 * This field shadows the outer mMap, so this thread draws only on the map passed to its
		 * constructor.
		 */
		private GoogleMap mMap;

		public addOverlayOrdersInMapThread(GoogleMap GoogleGoogleMap) {

			this.mMap = GoogleGoogleMap;
		}

		@Override
		public void run() {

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

					// If addMarker throws, markerRepairAndProvider still holds the previous item's
					// marker (or null for the first item) when hashMap.put runs.
					try {
						markerRepairAndProvider = mMap.addMarker(markerOpt3);
					} catch (Exception e) {
						e.printStackTrace();
					}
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

		@Override
		public void run() {

			super.run();

			mMap.clear();
			Marker markerRepairAndProvider = null;

			hashMap.clear();

			if (Constant.HousekeepProviderInMapSearch != null) {

				for (HousekeepProvider housekeepProviderInMap : Constant.HousekeepProviderInMapSearch) {
					try {
						name6 = cs
								.getImageURI(
										housekeepProviderInMap.getMerchant_img(),
										mapsIcon);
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

		@Override
		public void run() {

			super.run();

			mMap.clear();

			Marker markerRepairAndProvider = null;
			hashMap.clear();

			if (Constant.getTransporterInMap != null) {

				for (GetTransporterInMap getTransporterInMap : Constant.getTransporterInMap) {
					try {
						name7 = cs
								.getImageURI(
										getTransporterInMap.getMerchant_img(),
										mapsIcon);
						// mMarker is shared with addOverlayTransporterInMapSearchThread, and both
						// overwrite it for every item.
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

		@Override
		public void run() {

			super.run();
			mMap.clear();
			Marker markerTransporter = null;

			hashMap.clear();

			if (Constant.retrieveTransporterInMapSearchList != null) {
				for (RetrieveTransporter retrieveTransporterInMapSearch : Constant.retrieveTransporterInMapSearchList) {
					try {
						name8 = cs.getImageURI(
								retrieveTransporterInMapSearch
										.getMerchant_img(),
										mapsIcon);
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

}
