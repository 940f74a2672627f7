package com.alsanex.bang.activity.fragment;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ImageAdapter;
import com.alsanex.bang.activity.adapter.ImageAdapter2;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Service map screen. Its click handling switches between find-service and
 * find-request modes, runs searches, and updates the category views.
 */
public class FragmentGoogleService extends BaseFragment implements
		GoogleMap.OnCameraChangeListener, View.OnClickListener, GoogleMap.InfoWindowAdapter,
		CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {

	/**
	 * Set to 1 when find-service is chosen and to 0 when find-request is chosen.
	 */
	int index = 0;

	private EditText edKeyword;

	private GoogleMap mMap;

	private ImageView[] imgServices;

	private GridView gridview;

	/**
	 * Category shown by the previous click. It is updated only at the end of onClick.
	 */
	private int currentSelectedIndex;
	/**
	 * 0, 1 or 2, set by img_weixiu, img_jiazheng and img_huoyun. The order-type byte sent for
	 * requests is this value plus one: 0 sends 1, 1 sends 2, 2 sends 3.
	 */
	private int indexSelected;
	/**
	 * 0/1 flags toggled by textView2 and textView3. They are cast to byte and sent as filters only
	 * by the keyword search when countTitleRequest is 1. Every other query sends 0.
	 */
	private int indexShangMenSelected = 0;
	private int indexZuiDuoSelelected = 0;

	private double mLatitude;
	private double mLongitude;

	private TextView txtShangMen;
	private TextView txtZuiDuo;

	/**
	 * 2 selects map queries bounded by the visible area. Any other value takes the paged list
	 * queries. The img_search branch instead tests for 1.
	 */
	private int countTitleRequest;
	
	private int amont = 100;

	private ToggleButton toggleButton;

	private int onWorkCount;

	private ImageView img_FindService;
	private ImageView img_FindRequest;

	private byte maptype = 1;
	private byte ordertype = 1;

	private String cityids = "沈阳市";
	private String keyword;

	/**
	 * Sent as the id whenever typeserviceid still holds the -5 marker.
	 */
	private long serviceids = -1;
	private int page = 1; 

	/**
	 * -5 means no subtype is chosen, and serviceids is sent in its place. Category clicks and
	 * keyword searches reset it to -5.
	 */
	private long typeserviceid = -5;

	private DisplayMetrics metric;

	/**
	 * Passed to VoiceDialog when img_speak is clicked.
	 */
	private String SpeakVoice = "FragmentServiceSpeak";

	private int visibleLastIndex = 0;

	/**
	 * Dispatches every click on the screen. Whatever branch runs, the category images are
	 * re-synced at the end, so every id, including zoom and voice, passes through that step.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView3:
			if (indexZuiDuoSelelected == 0) {
				txtZuiDuo.setTextColor(Color.argb(255, 250, 181, 36));
				indexZuiDuoSelelected = 1;
			} else {
				txtZuiDuo.setTextColor(Color.WHITE);
				indexZuiDuoSelelected = 0;
			}
			break;
		case R.id.textView2:
			if (indexShangMenSelected == 1) {
				txtShangMen.setTextColor(Color.WHITE);
				indexShangMenSelected = 0;
			} else {
				txtShangMen.setTextColor(Color.argb(255, 250, 181, 36));
				indexShangMenSelected = 1;
			}
			break;
		case R.id.img_baidumap_zoomadd:
			this.performZoomIn();
			break;
		case R.id.img_baidumap_zoomjian:
			this.performZoomOut();
			break;
		case R.id.img_map_location:
			// Recenters on the stored position but keeps the current zoom, so the user's zoom
			// level is not lost.
			CameraPosition camPosition = new CameraPosition.Builder()
					.target(new LatLng(mLatitude, mLongitude))
					.zoom(mMap.getCameraPosition().zoom).build();
			mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
			showMarkerMe(mLatitude, mLongitude);
			break;
		case R.id.img_find_service:
			img_FindService.setSelected(true);
			img_FindRequest.setSelected(false);
			index = 1;
			keyword = edKeyword.getText().toString();
			// Map mode. The left and right corners come from the current map and screen metrics,
			// and the bounds are passed as right lat, left lat, left lon, right lon. Swapping them
			// changes the queried area.
			if (countTitleRequest == 2) {
				// A chosen subtype narrows the query. With the -5 marker the general serviceids is
				// sent instead.
				if (typeserviceid != -5) {
					switch (indexSelected) {
					case 0:
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getRepairInMap(1000, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, cityids, amont, typeserviceid, maptype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getHousekeepInMap(1054, mLatitude,
								mLongitude, right1.latitude, left1.latitude,
								left1.longitude, right1.longitude, cityids, amont,
								typeserviceid, maptype);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						// getTransporterInMap takes amont before the id and cityids after it,
						// unlike the repair and housekeeping calls.
						ServiceAdapterAsync.getTransporterInMap(1063, mLatitude,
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
						ServiceAdapterAsync.getRepairInMap(1000, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, cityids, amont, serviceids, maptype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getHousekeepInMap(1054, mLatitude,
								mLongitude, right1.latitude, left1.latitude,
								left1.longitude, right1.longitude, cityids, amont,
								serviceids, maptype);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap,
								metric);
						ServiceAdapterAsync.getTransporterInMap(1063, mLatitude,
								mLongitude, right2.latitude, left2.latitude,
								left2.longitude, right2.longitude, amont, 
								serviceids, cityids, maptype);
						break;
					}
				}
			} else {
				// Always true here, because the flag is set just above. The list reload therefore
				// always runs.
				if (img_FindService.isSelected()) {
					switch (currentSelectedIndex) {
					case 0:
						// Only the paged list calls show the progress dialog. The map calls do
						// not.
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveRepair(
								1059, mLatitude,
								mLongitude, (byte) 0, (byte) 0, "", cityids, maptype, -1, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveHousekeep(
								1060, mLatitude,
								mLongitude, (byte) 0, (byte) 0, "", cityids, maptype, -1, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveTransporter(
								1065, mLatitude,
								mLongitude, (byte) 0, (byte) 0, "", cityids, maptype, -1, amont, page);
						break;
					}
				}
			}
			break;
		case R.id.img_find_request:
			img_FindService.setSelected(false);
			img_FindRequest.setSelected(true);
			index = 0;
			keyword = edKeyword.getText().toString();
			if (countTitleRequest == 2) {
				if (typeserviceid != -5) {
					switch (indexSelected) {
					case 0:
						LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
						// Case 0 sends the ordertype field, which starts at 1. Cases 1 and 2 send
						// the literal 2 and 3.
						ServiceAdapterAsync.getOrdersInMap(1003, typeserviceid, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, amont, cityids, maptype, ordertype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, typeserviceid, mLatitude, mLongitude,
								right1.latitude, left1.latitude, left1.longitude,
								right1.longitude, amont, cityids, maptype, (byte) 2);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, typeserviceid,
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
						ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude, mLongitude,
								right.latitude, left.latitude, left.longitude,
								right.longitude, amont, cityids, maptype, ordertype);
						break;

					case 1:
						LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude, mLongitude,
								right1.latitude, left1.latitude, left1.longitude,
								right1.longitude, amont, cityids, maptype, (byte) 2);
						break;
					case 2:
						LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
						LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap, metric);
						ServiceAdapterAsync.getOrdersInMap(1003, serviceids,
								mLatitude, mLongitude, right2.latitude,
								left2.latitude, left2.longitude, right2.longitude,
								amont, cityids, maptype, (byte) 3);
						break;
					}
				}
			} else {
				// Always true here, because the flag is set just above.
				if (img_FindRequest.isSelected()) {
					switch (currentSelectedIndex) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								1061,
								(byte) 1, mLatitude, mLongitude, (byte) 0,
								(byte) 0, "", cityids, -1, maptype, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								1061,
								(byte) 2, mLatitude, mLongitude, (byte) 0,
								(byte) 0, "", cityids, -1, maptype, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								1061,
								(byte) 3, mLatitude, mLongitude, (byte) 0,
								(byte) 0, "", cityids, -1, maptype, amont, page);
						break;
					}
				}
			}
			break;
		case R.id.img_search:
			keyword = edKeyword.getText().toString();
			// List search that applies the keyword and both 0/1 filters to the category in
			// indexSelected.
			if (countTitleRequest == 1) {
				if (img_FindService.isSelected()) {
					switch (indexSelected) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveRepair(
								1006,
								mLatitude, mLongitude, (byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, maptype, -1, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveHousekeep(
								1007,
								mLatitude, mLongitude, (byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, maptype, -1, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveTransporter(
								1065,
								mLatitude, mLongitude, (byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, maptype, -1, amont, page);
						break;
					}
				} else {
					switch (indexSelected) {
					case 0:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								1008,
								(byte) 1, mLongitude, mLatitude,
								(byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, -1, maptype, amont, page);
						break;
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								1008,
								(byte) 2, mLongitude, mLatitude,
								(byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, -1, maptype, amont, page);
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
						ServiceAdapterAsync.retrieveOrders(
								1008,
								(byte) 3, mLongitude, mLatitude,
								(byte) indexShangMenSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids, -1, maptype, amont, page);
						break;
					}
				}
			} else {
				// The keyword comes from getText().toString(), so it is never null. An empty
				// keyword falls back to a map query of the visible area for the chosen category.
				if (keyword.equals("")) {
					if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getRepairInMap(1000, mLatitude, mLongitude,
									right.latitude, left.latitude, left.longitude,
									right.longitude, cityids, amont, serviceids, maptype);
							break;

						case 1:
							LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right1 = LonAndLatBorder.getRightLatLngG(mMap,
									metric);
							ServiceAdapterAsync.getHousekeepInMap(1054, mLatitude,
									mLongitude, right1.latitude, left1.latitude,
									left1.longitude, right1.longitude, cityids, amont,
									serviceids, maptype);
							break;
						case 2:
							LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right2 = LonAndLatBorder.getRightLatLngG(mMap,
									metric);
							ServiceAdapterAsync.getTransporterInMap(1063, mLatitude,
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
							ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude,
									mLongitude, right2.latitude, left2.latitude,
									left2.longitude, right2.longitude, amont, cityids, maptype, (byte) 1);
							break;
						case 1:
							LatLng left3 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right3 = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude,
									mLongitude, right3.latitude, left3.latitude,
									left3.longitude, right3.longitude, amont, cityids, maptype, (byte) 2);
							break;
						case 2:
							LatLng left4 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right4 = LonAndLatBorder.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(1003, serviceids, mLatitude,
									mLongitude, right4.latitude, left4.latitude,
									left4.longitude, right4.longitude, amont, cityids, maptype, (byte) 3);
							break;
						}
					}
				} else {
					// For a non-empty keyword, the subtype grid for the category is rebuilt and
					// the subtype is cleared before searching. This keeps a previously chosen
					// subtype from staying highlighted against keyword results.
					if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveRepair(1053, mLatitude, mLongitude, (byte)0,
									(byte)0, keyword, cityids, maptype, -1, amont, page);
							break;
						case 1:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveHousekeep(1057, mLatitude, mLongitude, (byte)0,
									(byte)0, keyword, cityids, maptype, -1, amont, page);
							break;
						case 2:
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveTransporter(1068, mLatitude, mLongitude, (byte)0,
									(byte)0, keyword, cityids, maptype, -1, amont, page);
							break;
						}
					} else {
						switch (indexSelected) {
						case 0:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveOrders(1058, (byte) 1, mLongitude, mLatitude, (byte)0, 
									(byte)0, keyword, cityids, -1, maptype, amont, page);
							break;
						case 1:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveOrders(1058, (byte) 2, mLongitude, mLatitude, (byte)0, 
									(byte)0, keyword, cityids, -1, maptype, amont, page);
							break;
						case 2:
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							typeserviceid = -5;
							ServiceAdapterAsync.retrieveOrders(1058, (byte) 3, mLongitude, mLatitude, (byte)0, 
									(byte)0, keyword, cityids, -1, maptype, amont, page);
							break;
						}
					}
				}
			}
			break;
		case R.id.img_speak:
			VoiceDialog vd = new VoiceDialog(v.getContext(), R.style.blur_dialog, SpeakVoice);
			vd.setCanceledOnTouchOutside(true);
			vd.show();
			break;

		case R.id.toggleButton:
			// When logged out, login is started and the toggle is flipped back, so it does not
			// show a status that was never sent. The break leaves the toggle case, but the
			// category sync at the end of onClick still runs.
			if(Constant.USER_LOGIN_STATE == 0){
				Utils.startLogin(getActivity());
				toggleButton.setChecked(false);
				break;
			}
			// 0 lets the status be changed. 1 only shows a message and leaves the toggle as the
			// user set it. Any other value does nothing.
			switch (onWorkCount) {
			case 0:
				if (toggleButton.isChecked()) {
					Utils.toastMessage(getActivity(), "上班");
					// Checked sends 0 and unchecked sends 1, so the byte is the inverse of the
					// toggle state.
					CommonAdapterAsync.setWorkingStatus(1010,
							Constant.userid, (byte) 0);
				} else {
					Utils.toastMessage(getActivity(), "下班");
					CommonAdapterAsync.setWorkingStatus(1010,
							Constant.userid, (byte) 1);
				}
				break;
			case 1:
				Utils.toastMessage(getActivity(), "亲，您现在还不是服务商，请填写服务商信息后再来使用此功能吧！");
				break;
			}

			break;

		// The three category cases follow the same pattern. Each sets indexSelected, swaps the
		// subtype grid, clears the subtype, then reloads the category in the current mode: map
		// bounds when countTitleRequest is 2, otherwise page 1 style list calls with no filters
		// and an empty keyword.
		case R.id.img_weixiu:
			indexSelected = 0;
			gridview.setAdapter(new ImageAdapter(getActivity(), Constant.serviceSmallType1));
			typeserviceid = -5;
			keyword = edKeyword.getText().toString();
			if (countTitleRequest == 2) {
				if (img_FindService.isSelected()) {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getRepairInMap(1000, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, cityids, amont, serviceids, maptype);
				} else {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync
							.getOrdersInMap(1003, serviceids, mLatitude, mLongitude,
									right.latitude, left.latitude, left.longitude,
									right.longitude, amont, cityids, maptype, ordertype);
				}
			} else {
				if (img_FindService.isSelected()) {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);

					// Resets the last-visible index kept for scroll handling before the list is
					// replaced by the reload.
					visibleLastIndex = 0;
					ServiceAdapterAsync.retrieveRepair(
							1059, mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, maptype, -1, amont, page);
				} else {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveOrders(
							1061, (byte) 1,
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
					ServiceAdapterAsync.getHousekeepInMap(1054, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, cityids, amont, serviceids, maptype);
				} else {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getOrdersInMap(1003,serviceids,
							mLatitude, mLongitude, right.latitude, left.latitude,
							left.longitude, right.longitude, amont, cityids, maptype, (byte) 2);
				}
			} else {
				if (img_FindService.isSelected()) {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);

					visibleLastIndex = 0;
					ServiceAdapterAsync.retrieveHousekeep(
							1060, mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, maptype, -1, amont, page);
				} else {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveOrders(
							1061, (byte) 2,
							mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, -1, maptype, amont, page);
				}
			}
			break;
		case R.id.img_huoyun:
			indexSelected = 2;
			// Transport uses ImageAdapter2 over a list, while the other two categories use
			// ImageAdapter over their own constants.
			gridview.setAdapter(new ImageAdapter2(getActivity(), Constant.listServiceSmallType3));
			typeserviceid = -5;
			keyword = edKeyword.getText().toString();
			if (countTitleRequest == 2) {
				if (img_FindService.isSelected()) {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync.getTransporterInMap(1063, mLatitude, mLongitude,
							right.latitude, left.latitude, left.longitude,
							right.longitude, amont, serviceids, cityids, maptype);
				} else {
					LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
					LatLng right = LonAndLatBorder.getRightLatLngG(mMap, metric);
					ServiceAdapterAsync
							.getOrdersInMap(1003, serviceids,
									mLatitude, mLongitude, right.latitude,
									left.latitude, left.longitude, right.longitude, amont, 
									cityids, maptype, (byte) 3);
				}
			} else {
				if (img_FindService.isSelected()) {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveTransporter(
							1065, mLatitude, mLongitude, (byte)0,
							(byte) 0, "", cityids, maptype, -1, amont, page);
				} else {
					Utils.showProgressDialog(getActivity(), "正在加载...", true,0);
					ServiceAdapterAsync.retrieveOrders(
							1061, (byte) 3,
							mLatitude, mLongitude, (byte)0, 
							(byte) 0, "", cityids, -1, maptype, amont, page);
				}
			}
			break;
		}

		// Runs after every click. currentSelectedIndex and indexSelected must both be valid
		// indexes into imgServices. The list branches of img_find_service and img_find_request
		// read currentSelectedIndex before this update, so they use the category from the previous
		// click.
		imgServices[currentSelectedIndex].setSelected(false);
		imgServices[indexSelected].setSelected(true);
		currentSelectedIndex = indexSelected;
	}

}
