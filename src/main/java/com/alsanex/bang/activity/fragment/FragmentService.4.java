package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;
import java.math.BigDecimal;

@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements
		OnClickListener, OnCheckedChangeListener, OnGetGeoCoderResultListener,
		OnScrollListener, IConnectionStatusCallback {
	private ImageView marker, img_FindService;
	private RelativeLayout marker_relativelayouts;
	LayoutInflater inflater;
	private EditText edKeyword;
	/**
	 * 0, 1 and 2 select the repair, housekeep and transporter branches of the marker handler.
	 */
	private int indexSelected;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	private double mLatitude;
	private double mLongitude;
	private DisplayMetrics metric;
	private View myView;
	/**
	 * 0 means the marker is not a favourite; it decides both the icon and which favourite call a
	 * click makes.
	 */
	private byte favorite;
	/**
	 * 0 leads to the confirmation dialog and procFriend; any other value opens the invite screen.
	 */
	byte friend_flag;
	private long ordersId = 0;
	private long serviceId = 0;
	private long orderId;
	private long merchantId;
	long userid;
	private int rank;
	int servicerank;
	/**
	 * The order type of the last order popup, widened from byte.
	 */
	int state;
	/**
	 * Audio length of the last marker; a non-zero value makes closing the popup stop playback.
	 */
	int time;
	String audiourl;
	String changeName;
	int changeValue;
	byte requestordertype;
	long requestserviceid;
	/**
	 * Empty selects the map beans; non-empty selects the search beans.
	 */
	private String keyword = "";
	GeoCoder mSearch = null;
	/**
	 * City name sent with the location update when the map loads.
	 */
	private String cityids = "沈阳市";
	/**
	 * Separator for trimming order addresses; only its first occurrence counts.
	 */
	private String strSpl = "市";
	int strIndex = 0;

	private BigDecimal decimalPrice;
	/**
	 * Price text passed to judgmentRank, set by the order price block.
	 */
	private String tipsPrice;
	private BigDecimal decimalRate;

	// certification badge per rank; rank 5 is an enterprise account
	private int renzheng[] = { R.drawable.renzheng_e, R.drawable.renzheng_d,
			R.drawable.renzheng_c, R.drawable.renzheng_b,
			R.drawable.renzheng_zhuan, R.drawable.renzheng_a };

	RepairProviderInMap repairProviderInMap;
	HousekeepProviderInMap housekeepProviderInMap;
	GetTransporterInMap transporterInMap;
	RepairProvider repairProviderInMapSearch;
	HousekeepProvider housekeepProviderInMapSearch;
	RetrieveTransporter retrievetransporterInMap;
	OrdersInMap ordersInMap;
	RetrieveOrders ordersInMapSearch;

	/**
	 * Holder of whichever popup view was bound last; it is replaced from the view tag on every
	 * tap.
	 */
	TipsViewHolder tv = null;
	String StrAlert = "确定解除好友关系吗？";
	/**
	 * The popup built for the last marker; set to null once it is closed by touch.
	 */
	private PopupWindow window;
	Intent intent;
	/**
	 * Provider popup content, inflated once and reused for every provider marker.
	 */
	private View tipserviceview;
	/**
	 * Order popup content, inflated once and reused for every order marker.
	 */
	private View tipserviceview2;

	/**
	 * Dialog buttons read right after showExitGameAlert; their listeners are replaced each time.
	 */
	RelativeLayout remove, sure;
	Intent intents;
	Bundle bs;
	private AlertDialog dlg;
	/**
	 * true when the order's payonline value is 0.
	 */
	private boolean online = false;

	/**
	 * Must run with a view that contains baidumapview. It sets zoom 15, configures the location
	 * layer, trims the map's built-in controls, creates the geocoder, and registers the status,
	 * marker, load and click listeners.
	 */
	private void initBaiDuMap(View v) {
		mMapView = (MapView) v.findViewById(R.id.baidumapview);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_map_gps_location1);
		mBaiduMap = mMapView.getMap();

		// The initial zoom is applied before any listener is registered.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		// false turns off the direction indicator, and null leaves the SDK's default location icon
		// in use.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, false, null));
		// hide the map's zoom controls and remove two of its child views
		int count = mMapView.getChildCount();
		View zoom = null;
		// Stops at the first ZoomControls child; only that one is hidden.
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		// The children shift down by one after the previous removal, so this call removes the view
		// that sat at index 3 before either call ran, not the original index 2. Adding, dropping
		// or reordering one of these two calls changes which map child views disappear.
		mMapView.removeViewAt(1);
		mMapView.removeViewAt(2);
		// Results arrive on this fragment, which is registered as the geocoder listener.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener() {
			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			// Fires once panning or zooming settles, giving one reverse-geocode request per
			// completed movement.
			public void onMapStatusChangeFinish(MapStatus arg0) {
				LatLng ptCenter = mBaiduMap.getMapStatus().target;
				// reverse geocode the new map centre
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
						.location(ptCenter));
			}

			public void onMapStatusChange(MapStatus arg0) {
			}
		});
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Branch layout: when img_FindService is selected, provider popups are built on
				// tipserviceview; otherwise order popups are built on tipserviceview2. An empty
				// keyword reads the map bean and a non-empty keyword reads the search bean.
				// indexSelected 0, 1 and 2 choose the repair, housekeep and transporter bundle
				// keys. A marker without the matching key yields a null bean, and that branch then
				// does nothing.
				try {
					marker_relativelayouts.setVisibility(View.GONE);
					// keyword is read from the text box at tap time, not from the search that
					// placed the markers. If the text has changed since then, the branch looks
					// under a different bundle key than the one the marker was given, and no popup
					// opens.
					keyword = edKeyword.getText().toString();
					if (img_FindService.isSelected()) {
						if (keyword.equals("")) {

							if (indexSelected == 0) {
								// tipserviceview is shared by all three provider types and both
								// keyword modes. It is inflated once, and its TipsViewHolder is
								// kept as the view tag, so every later tap rebinds the same views.
								// This holder never fills txt_money, img_qianbi or txt_address, so
								// those stay null for provider popups.
								if (tipserviceview == null) {
									tv = new TipsViewHolder();
									tv.img = new ImageView[5];
									LayoutInflater inflater = (LayoutInflater) getActivity()
											.getSystemService(
													Context.LAYOUT_INFLATER_SERVICE);
									tipserviceview = inflater.inflate(
											R.layout.toastmessagebaidu, null);
									tv.img_userhead = (ImageView) tipserviceview
											.findViewById(R.id.img_userhead);
									tv.img_qiye = (ImageView) tipserviceview
											.findViewById(R.id.img_qiye);
									tv.txt_username = (TextView) tipserviceview
											.findViewById(R.id.txt_username);
									tv.txt_juli = (TextView) tipserviceview
											.findViewById(R.id.txt_juli);
									tv.img_renzheng = (ImageView) tipserviceview
											.findViewById(R.id.img_renzheng);
									tv.txt_titail = (TextView) tipserviceview
											.findViewById(R.id.txt_titail);
									tv.txt_servicetype = (TextView) tipserviceview
											.findViewById(R.id.txt_servicetype);
									tv.img_video = (ImageView) tipserviceview
											.findViewById(R.id.img_video);
									tv.img_message = (ImageView) tipserviceview
											.findViewById(R.id.img_message);
									tv.img_shoucang = (ImageView) tipserviceview
											.findViewById(R.id.img_shoucang);
									tv.img_addfriend = (ImageView) tipserviceview
											.findViewById(R.id.img_addfriend);
									tv.img_xiadan = (ImageView) tipserviceview
											.findViewById(R.id.img_xiadan);
									tv.relativeall = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativeall);
									tv.linearlayoutyuyin = (LinearLayout) tipserviceview
											.findViewById(R.id.linearlayoutyuyin);
									tv.img_start1 = (ImageView) tipserviceview
											.findViewById(R.id.img_start1);
									tv.img_start2 = (ImageView) tipserviceview
											.findViewById(R.id.img_start2);
									tv.img_start3 = (ImageView) tipserviceview
											.findViewById(R.id.img_start3);
									tv.img_start4 = (ImageView) tipserviceview
											.findViewById(R.id.img_start4);
									tv.img_start5 = (ImageView) tipserviceview
											.findViewById(R.id.img_start5);
									tv.img[0] = tv.img_start1;
									tv.img[1] = tv.img_start2;
									tv.img[2] = tv.img_start3;
									tv.img[3] = tv.img_start4;
									tv.img[4] = tv.img_start5;

									tv.relativelayoutbollom = (LinearLayout) tipserviceview
											.findViewById(R.id.relativelayoutbollom);
									tv.imgskin = (ImageView) tipserviceview
											.findViewById(R.id.imgskin);
									tv.img_background = (ImageView) tipserviceview
											.findViewById(R.id.img_background);
									tv.relativelayout_speak = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativelayout_speak);
									tv.txtaudiotime = (TextView) tipserviceview
											.findViewById(R.id.txtaudiotime);
									tv.imageView = (ImageView) tipserviceview
											.findViewById(R.id.imageView);
									tipserviceview.setTag(tv);
								} else {
									tv = (TipsViewHolder) tipserviceview.getTag();
								}
								// The content view is reused, so anything the previous marker hid
								// is reset here: stars, video icon, voice row, and the background
								// reverts to the default. This happens before the new bean is
								// read. Without it, an element hidden for one marker would stay
								// hidden for the next.
								tv.img[0].setVisibility(View.VISIBLE);
								tv.img[1].setVisibility(View.VISIBLE);
								tv.img[2].setVisibility(View.VISIBLE);
								tv.img[3].setVisibility(View.VISIBLE);
								tv.img[4].setVisibility(View.VISIBLE);
								tv.img_video.setVisibility(View.VISIBLE);
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
								tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
								Bundle b = marker.getExtraInfo();
								repairProviderInMap = (RepairProviderInMap) b
										.getSerializable("RepairProviderInMap");
								if (repairProviderInMap != null) {
									// userid, merchantId, favorite, friend_flag, time and window
									// are fields, and the click listeners read them when pressed
									// rather than capturing copies. The buttons therefore always
									// act on whichever marker was opened most recently.
									decimalRate = repairProviderInMap
											.getMerchant_rate();
									merchantId = repairProviderInMap
											.getMerchant_id();
									userid = repairProviderInMap.getUserid();
									tv.txt_servicetype.setText("("
											+ repairProviderInMap
													.getMerchant_type() + ")");
									// When the marker belongs to the logged-in user, the bottom
									// action row is hidden and imgskin is shown in its place. Its
									// click calls takePhoto. For any other user the reverse
									// applies.
									if (Constant.userid == userid) {
										tv.relativelayoutbollom
												.setVisibility(View.GONE);
										tv.imgskin.setVisibility(View.VISIBLE);
									} else {
										tv.relativelayoutbollom
												.setVisibility(View.VISIBLE);
										tv.imgskin.setVisibility(View.GONE);
									}
									time = repairProviderInMap.getAudio_time();
									audiourl = repairProviderInMap.getAudio();
									speakVoice(time, audiourl, tv.linearlayoutyuyin,
											tv.txtaudiotime, tv.relativelayout_speak,
											tv.imageView);
									String url = repairProviderInMap
											.getMerchant_backgroundimg();
									// An empty string selects the bundled background. A null URL
									// would throw on equals and end in the outer catch.
									if (url.equals("")) {
										tv.img_background
												.setImageResource(R.drawable.defultbackpic);
									} else {
										getInternetBitmap(url,
												tv.img_background);
									}

									tv.imgskin
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													takePhoto();
												}
											});
									tv.img_message
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													// Login state is checked when the button is pressed,
													// not when the popup was built. Logging in or out
													// while the popup is open changes what the button
													// does.
													if (Constant.USER_LOGIN_STATE == 1) {
														FragmentServiceUtils
																.chatAtFragmentServiceActivity(
																		getActivity(),
																		userid,
																		window);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									// favorite 0 means not yet a favourite: it shows the plain
									// icon, and a click calls insertUserFavorite. Any other value
									// shows the selected icon, and a click calls delUserFavorite.
									favorite = repairProviderInMap
											.getFavorite();
									if (favorite == 0) {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang);
									} else {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang_select);
									}

									tv.img_shoucang
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (favorite == 0) {
															// The trailing byte follows the branch: 0x01 here
															// for repair providers, 0x02 for housekeeping and
															// 0x03 for transporters. A copied branch must use
															// its own value.
															ServiceAdapterAsync
																	.insertUserFavorite(
																			1158L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x01);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			1159L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x01);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									// The friend icon reflects friend_flag only when logged in.
									// Logged out, it always shows tipaddfriend, and friend_flag is
									// not read from this bean.
									if (Constant.USER_LOGIN_STATE == 1) {
										friend_flag = repairProviderInMap
												.getFriend_flag();
										if (friend_flag == 0) {
											tv.img_addfriend
													.setImageResource(R.drawable.tipjianfriend);
										} else {
											tv.img_addfriend
													.setImageResource(R.drawable.tipaddfriend);
										}
									} else {
										tv.img_addfriend
												.setImageResource(R.drawable.tipaddfriend);
									}
									tv.img_addfriend
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														// friend_flag 0 goes through the confirmation dialog
														// and, on confirm, procFriend. Any other value opens
														// ChatSendInviteActivity with the other user's id
														// under "objectid".
														if (friend_flag == 0) {
															// sure, remove and dlg are dereferenced right after
															// this call, so showExitGameAlert must have assigned
															// them by the time it returns. Both button listeners
															// are replaced on each tap.
															showExitGameAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					1162L,
																					Constant.userid,
																					userid,
																					0x00,
																					(byte) 0x00);
																}
															});
															remove.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																}
															});
														} else {
															intent = new Intent(
																	getActivity(),
																	ChatSendInviteActivity.class);
															Bundle bundle = new Bundle();
															bundle.putLong(
																	"objectid",
																	userid);
															intent.putExtras(bundle);
															startActivity(intent);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									tv.img_xiadan
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														// The popup is dismissed before the merchant-service
														// request goes out, so the request starts with the
														// popup already closed.
														window.dismiss();
														ServiceAdapterAsync
																.getRepairMerchantService(
																		1163L,
																		merchantId);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									// Concatenating with "" turns a null name into the text
									// "null". The transporter and repair search branches pass the
									// name directly, and TextView shows null as empty text.
									tv.txt_username
											.setText(""
													+ repairProviderInMap
															.getMerchant_name());

									byte service_rank = repairProviderInMap
											.getServer_rank();
									if (service_rank == 5) {
										tv.img_qiye.setVisibility(View.VISIBLE);
									} else {
										tv.img_qiye.setVisibility(View.GONE);
									}
									// renzheng has six entries, so service_rank must be 0 to 5.
									// Any other value, including a negative byte, throws
									// ArrayIndexOutOfBoundsException before the PopupWindow is
									// built. The outer catch swallows it, so nothing is shown.
									tv.img_renzheng
											.setImageResource(renzheng[service_rank]);
									if (repairProviderInMap.getServer_img()
											.equals("")) {
										tv.img_userhead
												.setImageResource(R.drawable.default_useravatar);
									} else {
										getInternetBitmap(
												repairProviderInMap
														.getServer_img(),
												tv.img_userhead);
									}

									tv.txt_titail
											.setText(Utils
													.subString(repairProviderInMap
															.getMerchant_title()));
									tv.txt_juli
											.setText("距我"
													+ repairProviderInMap
															.getDistance());
									// A video value of 0 hides the icon; any other value shows
									// tipsvideo. The click listener below is bound either way but
									// can only be reached while the icon is visible.
									byte video = repairProviderInMap.getVideo();
									if (video == 0) {
										tv.img_video.setVisibility(View.GONE);
									} else {
										tv.img_video
												.setImageResource(R.drawable.tipsvideo);
									}
									tv.img_video
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													intents = new Intent();
													bs = new Bundle();
													// The video URL is read from the bean field at click
													// time, so it belongs to the last repair marker
													// opened.
													bs.putSerializable(
															"videourl",
															repairProviderInMap
																	.getVideourl());
													intents.putExtras(bs);
													intents.setClass(
															getActivity(),
															FullVideoActivity.class);
													startActivity(intents);
												}
											});
									FragmentServiceUtils.showSarts(
											repairProviderInMap
													.getMerchant_rate(),
											tv.img);
									// A new PopupWindow wraps the same content view on every tap.
									// A view can have only one parent, so this reuse relies on the
									// previous popup having been dismissed first. The popup is
									// full-screen and focusable, so it receives touches and the
									// back key while shown.
									window = new PopupWindow(tipserviceview,
											LayoutParams.MATCH_PARENT,
											LayoutParams.MATCH_PARENT);
									window.setFocusable(true);
									window.setOutsideTouchable(true);
									// Integer.MIN_VALUE is 0x80000000: alpha 0x80, about 50%, over
									// black, which dims the map behind the full-screen popup. On
									// older platform versions, PopupWindow handles outside touches
									// and the back key only when a background drawable is set.
									ColorDrawable dw = new ColorDrawable(
											Integer.MIN_VALUE);
									window.setBackgroundDrawable(dw);
									// Centred over the map view with no offset. Because the popup
									// is full-screen, this only fixes which window it attaches to.
									window.showAtLocation(mMapView,
											Gravity.CENTER, 0, 0);
									tv.relativeall
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													// myView is pointed at the avatar of the popup being
													// closed before the detail request is sent.
													myView = tv.img_userhead;
													window.dismiss();
													ServiceAdapterAsync
															.getRepairDetailByID(
																	1005L,
																	merchantId,
																	Constant.userid);
												}
											});
									// A touch that reaches the content view itself closes the
									// popup and stops voice playback when the marker had audio,
									// that is, when time is non-zero. Nulling window keeps a
									// second touch from dismissing again. Returning false leaves
									// the event unconsumed.
									tipserviceview
											.setOnTouchListener(new OnTouchListener() {
												@Override
												public boolean onTouch(
														View v, MotionEvent event) {
													if (window != null
															&& window
																	.isShowing()) {
														window.dismiss();
														window = null;
														if (time != 0) {
															stopPlayVoice(tv.imageView);
														}
													}
													return false;
												}
											});
								}
							}

							// Housekeeping providers follow the same flow as the repair branch
							// above. The differences are the "HousekeepProviderInMap" key,
							// favourite byte 0x02, getHousekeepMerchantService and
							// getHousekeepDetailByID.
							if (indexSelected == 1) {
								if (tipserviceview == null) {
									tv = new TipsViewHolder();
									tv.img = new ImageView[5];
									LayoutInflater inflater = (LayoutInflater) getActivity()
											.getSystemService(
													Context.LAYOUT_INFLATER_SERVICE);
									tipserviceview = inflater.inflate(
											R.layout.toastmessagebaidu, null);

									tv.img_userhead = (ImageView) tipserviceview
											.findViewById(R.id.img_userhead);
									tv.img_qiye = (ImageView) tipserviceview
											.findViewById(R.id.img_qiye);
									tv.txt_username = (TextView) tipserviceview
											.findViewById(R.id.txt_username);
									tv.txt_juli = (TextView) tipserviceview
											.findViewById(R.id.txt_juli);
									tv.img_renzheng = (ImageView) tipserviceview
											.findViewById(R.id.img_renzheng);
									tv.txt_titail = (TextView) tipserviceview
											.findViewById(R.id.txt_titail);
									tv.txt_servicetype = (TextView) tipserviceview
											.findViewById(R.id.txt_servicetype);
									tv.img_video = (ImageView) tipserviceview
											.findViewById(R.id.img_video);
									tv.img_message = (ImageView) tipserviceview
											.findViewById(R.id.img_message);
									tv.img_shoucang = (ImageView) tipserviceview
											.findViewById(R.id.img_shoucang);
									tv.img_addfriend = (ImageView) tipserviceview
											.findViewById(R.id.img_addfriend);
									tv.img_xiadan = (ImageView) tipserviceview
											.findViewById(R.id.img_xiadan);
									tv.relativeall = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativeall);
									tv.linearlayoutyuyin = (LinearLayout) tipserviceview
											.findViewById(R.id.linearlayoutyuyin);

									tv.img_start1 = (ImageView) tipserviceview
											.findViewById(R.id.img_start1);
									tv.img_start2 = (ImageView) tipserviceview
											.findViewById(R.id.img_start2);
									tv.img_start3 = (ImageView) tipserviceview
											.findViewById(R.id.img_start3);
									tv.img_start4 = (ImageView) tipserviceview
											.findViewById(R.id.img_start4);
									tv.img_start5 = (ImageView) tipserviceview
											.findViewById(R.id.img_start5);

									tv.img[0] = tv.img_start1;
									tv.img[1] = tv.img_start2;
									tv.img[2] = tv.img_start3;
									tv.img[3] = tv.img_start4;
									tv.img[4] = tv.img_start5;

									tv.relativelayoutbollom = (LinearLayout) tipserviceview
											.findViewById(R.id.relativelayoutbollom);
									tv.imgskin = (ImageView) tipserviceview
											.findViewById(R.id.imgskin);
									tv.img_background = (ImageView) tipserviceview
											.findViewById(R.id.img_background);
									tv.relativelayout_speak = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativelayout_speak);
									tv.txtaudiotime = (TextView) tipserviceview
											.findViewById(R.id.txtaudiotime);
									tv.imageView = (ImageView) tipserviceview
											.findViewById(R.id.imageView);

									tipserviceview.setTag(tv);
								} else {
									tv = (TipsViewHolder) tipserviceview.getTag();

								}
								// Same reset of reused views as in the repair branch. Each branch
								// has to do it, because any branch may be the first to run after
								// another one hid something.
								tv.img[0].setVisibility(View.VISIBLE);
								tv.img[1].setVisibility(View.VISIBLE);
								tv.img[2].setVisibility(View.VISIBLE);
								tv.img[3].setVisibility(View.VISIBLE);
								tv.img[4].setVisibility(View.VISIBLE);
								tv.img_video.setVisibility(View.VISIBLE);
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
								tv.linearlayoutyuyin.setVisibility(View.VISIBLE);

								Bundle b = marker.getExtraInfo();
								// Only markers carrying a HousekeepProviderInMap under this key
								// produce a popup here.
								housekeepProviderInMap = (HousekeepProviderInMap) b
										.getSerializable("HousekeepProviderInMap");
								if (housekeepProviderInMap != null) {

									userid = housekeepProviderInMap
											.getUserid();
									decimalRate = housekeepProviderInMap
											.getMerchant_rate();
									merchantId = housekeepProviderInMap
											.getMerchant_id();

									tv.txt_servicetype.setText("("
											+ housekeepProviderInMap
													.getMerchant_type() + ")");
									if (Constant.userid == userid) {
										tv.relativelayoutbollom
												.setVisibility(View.GONE);
										tv.imgskin.setVisibility(View.VISIBLE);
									} else {
										tv.relativelayoutbollom
												.setVisibility(View.VISIBLE);
										tv.imgskin.setVisibility(View.GONE);
									}
									time = housekeepProviderInMap
											.getAudio_time();
									audiourl = housekeepProviderInMap.getAudio();
									speakVoice(time, audiourl, tv.linearlayoutyuyin,
											tv.txtaudiotime, tv.relativelayout_speak,
											tv.imageView);

									String url = housekeepProviderInMap
											.getMerchant_backgroundimg();
									if (url.equals("")) {
										tv.img_background
												.setImageResource(R.drawable.defultbackpic);
									} else {
										getInternetBitmap(url,
												tv.img_background);
									}
									tv.imgskin
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													takePhoto();
												}
											});

									tv.img_message
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														FragmentServiceUtils
																.chatAtFragmentServiceActivity(
																		getActivity(),
																		userid,
																		window);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									favorite = housekeepProviderInMap
											.getFavorite();
									if (favorite == 0) {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang);
									} else {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang_select);
									}

									tv.img_shoucang
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														// 0x02 marks a housekeeping provider in the
														// favourite calls.
														if (favorite == 0) {
															ServiceAdapterAsync
																	.insertUserFavorite(
																			1158L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x02);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			1159L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x02);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									if (Constant.USER_LOGIN_STATE == 1) {
										friend_flag = housekeepProviderInMap
												.getFriend_flag();
										if (friend_flag == 0) {
											tv.img_addfriend
													.setImageResource(R.drawable.tipjianfriend);
										} else {
											tv.img_addfriend
													.setImageResource(R.drawable.tipaddfriend);
										}
									} else {
										tv.img_addfriend
												.setImageResource(R.drawable.tipaddfriend);
									}

									tv.img_addfriend
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (friend_flag == 0) {
															showExitGameAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					1162L,
																					Constant.userid,
																					userid,
																					0x00,
																					(byte) 0x00);
																}
															});
															remove.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																}
															});
														} else {
															intent = new Intent(
																	getActivity(),
																	ChatSendInviteActivity.class);
															Bundle bundle = new Bundle();
															bundle.putLong(
																	"objectid",
																	userid);
															intent.putExtras(bundle);
															startActivity(intent);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									tv.img_xiadan
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														window.dismiss();
														ServiceAdapterAsync
																.getHousekeepMerchantService(
																		1164L,
																		merchantId);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									tv.txt_username
											.setText(""
													+ housekeepProviderInMap
															.getMerchant_name());
									byte service_rank = housekeepProviderInMap
											.getServer_rank();
									if (service_rank == 5) {
										tv.img_qiye.setVisibility(View.VISIBLE);
									} else {
										tv.img_qiye.setVisibility(View.GONE);
									}
									tv.img_renzheng
											.setImageResource(renzheng[service_rank]);

									if (housekeepProviderInMap.getServer_img()
											.equals("")) {

										tv.img_userhead
												.setImageResource(R.drawable.default_useravatar);
									} else {

										getInternetBitmap(
												housekeepProviderInMap
														.getServer_img(),
												tv.img_userhead);

									}

									tv.txt_titail
											.setText(Utils
													.subString(housekeepProviderInMap
															.getMerchant_title()));
									tv.txt_juli
											.setText("距我"
													+ housekeepProviderInMap
															.getDistance());

									byte video = housekeepProviderInMap
											.getVideo();
									if (video == 0) {
										tv.img_video.setVisibility(View.GONE);
									} else {
										tv.img_video
												.setImageResource(R.drawable.tipsvideo);
									}
									tv.img_video
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													intents = new Intent();
													bs = new Bundle();
													bs.putSerializable(
															"videourl",
															housekeepProviderInMap
																	.getVideourl());
													intents.putExtras(bs);
													intents.setClass(
															getActivity(),
															FullVideoActivity.class);
													startActivity(intents);
												}
											});

									FragmentServiceUtils.showSarts(
											housekeepProviderInMap
													.getMerchant_rate(),
											tv.img);
									window = new PopupWindow(tipserviceview,
											LayoutParams.MATCH_PARENT,
											LayoutParams.MATCH_PARENT);
									window.setFocusable(true);
									window.setOutsideTouchable(true);
									ColorDrawable dw1 = new ColorDrawable(
											Integer.MIN_VALUE);
									window.setBackgroundDrawable(dw1);
									window.showAtLocation(mMapView,
											Gravity.CENTER, 0, 0);

									tv.relativeall
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													myView = tv.img_userhead;
													window.dismiss();
													// This call takes Constant.userid before merchantId,
													// the reverse of the repair and transport detail
													// calls. Each call keeps its own argument order.
													ServiceAdapterAsync
															.getHousekeepDetailByID(
																	1056L,
																	Constant.userid,
																	merchantId);
												}
											});

									tipserviceview
											.setOnTouchListener(new OnTouchListener() {
												@Override
												public boolean onTouch(
														View v, MotionEvent event) {
													if (window != null
															&& window
																	.isShowing()) {
														window.dismiss();
														window = null;
														if (time != 0) {
															stopPlayVoice(tv.imageView);
														}

													}

													return false;

												}
											});
								}
							}

							// Transporter branch: the "GetTransporterInMap" key, favourite byte
							// 0x03, getTransportMerchantService and getTransporterDetailByID.
							if (indexSelected == 2) {
								if (tipserviceview == null) {
									tv = new TipsViewHolder();
									tv.img = new ImageView[5];
									LayoutInflater inflater = (LayoutInflater) getActivity()
											.getSystemService(
													Context.LAYOUT_INFLATER_SERVICE);
									tipserviceview = inflater.inflate(
											R.layout.toastmessagebaidu, null);

									tv.img_userhead = (ImageView) tipserviceview
											.findViewById(R.id.img_userhead);
									tv.img_qiye = (ImageView) tipserviceview
											.findViewById(R.id.img_qiye);
									tv.txt_username = (TextView) tipserviceview
											.findViewById(R.id.txt_username);
									tv.txt_juli = (TextView) tipserviceview
											.findViewById(R.id.txt_juli);
									tv.img_renzheng = (ImageView) tipserviceview
											.findViewById(R.id.img_renzheng);
									tv.txt_titail = (TextView) tipserviceview
											.findViewById(R.id.txt_titail);
									tv.txt_servicetype = (TextView) tipserviceview
											.findViewById(R.id.txt_servicetype);
									tv.img_video = (ImageView) tipserviceview
											.findViewById(R.id.img_video);
									tv.img_message = (ImageView) tipserviceview
											.findViewById(R.id.img_message);
									tv.img_shoucang = (ImageView) tipserviceview
											.findViewById(R.id.img_shoucang);
									tv.img_addfriend = (ImageView) tipserviceview
											.findViewById(R.id.img_addfriend);
									tv.img_xiadan = (ImageView) tipserviceview
											.findViewById(R.id.img_xiadan);
									tv.relativeall = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativeall);
									tv.linearlayoutyuyin = (LinearLayout) tipserviceview
											.findViewById(R.id.linearlayoutyuyin);

									tv.img_start1 = (ImageView) tipserviceview
											.findViewById(R.id.img_start1);
									tv.img_start2 = (ImageView) tipserviceview
											.findViewById(R.id.img_start2);
									tv.img_start3 = (ImageView) tipserviceview
											.findViewById(R.id.img_start3);
									tv.img_start4 = (ImageView) tipserviceview
											.findViewById(R.id.img_start4);
									tv.img_start5 = (ImageView) tipserviceview
											.findViewById(R.id.img_start5);

									tv.img[0] = tv.img_start1;
									tv.img[1] = tv.img_start2;
									tv.img[2] = tv.img_start3;
									tv.img[3] = tv.img_start4;
									tv.img[4] = tv.img_start5;

									tv.relativelayoutbollom = (LinearLayout) tipserviceview
											.findViewById(R.id.relativelayoutbollom);
									tv.imgskin = (ImageView) tipserviceview
											.findViewById(R.id.imgskin);
									tv.img_background = (ImageView) tipserviceview
											.findViewById(R.id.img_background);
									tv.relativelayout_speak = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativelayout_speak);
									tv.txtaudiotime = (TextView) tipserviceview
											.findViewById(R.id.txtaudiotime);
									tv.imageView = (ImageView) tipserviceview
											.findViewById(R.id.imageView);
									tipserviceview.setTag(tv);
								} else {
									tv = (TipsViewHolder) tipserviceview.getTag();
								}
								tv.img[0].setVisibility(View.VISIBLE);
								tv.img[1].setVisibility(View.VISIBLE);
								tv.img[2].setVisibility(View.VISIBLE);
								tv.img[3].setVisibility(View.VISIBLE);
								tv.img[4].setVisibility(View.VISIBLE);
								tv.img_video.setVisibility(View.VISIBLE);
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
								tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
								Bundle b = marker.getExtraInfo();
								transporterInMap = (GetTransporterInMap) b
										.getSerializable("GetTransporterInMap");
								if (transporterInMap != null) {
									userid = transporterInMap.getUserid();
									decimalRate = transporterInMap
											.getMerchant_rate();
									merchantId = transporterInMap
											.getMerchant_id();
									tv.txt_servicetype.setText("("
											+ transporterInMap.getMerchant_type() + ")");
									if (Constant.userid == userid) {
										tv.relativelayoutbollom
												.setVisibility(View.GONE);
										tv.imgskin.setVisibility(View.VISIBLE);
									} else {
										tv.relativelayoutbollom
												.setVisibility(View.VISIBLE);
										tv.imgskin.setVisibility(View.GONE);
									}
									time = transporterInMap.getAudio_time();
									audiourl = transporterInMap.getAudio();
									speakVoice(time, audiourl, tv.linearlayoutyuyin,
											tv.txtaudiotime, tv.relativelayout_speak,
											tv.imageView);
									String url = transporterInMap
											.getMerchant_backgroundimg();
									if (url.equals("")) {
										tv.img_background
												.setImageResource(R.drawable.defultbackpic);
									} else {
										getInternetBitmap(url,
												tv.img_background);
									}
									tv.imgskin
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {

													takePhoto();

												}
											});

									tv.img_message
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														FragmentServiceUtils
																.chatAtFragmentServiceActivity(
																		getActivity(),
																		userid,
																		window);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									favorite = transporterInMap.getFavorite();

									if (favorite == 0) {

										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang);
									} else {

										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang_select);
									}

									tv.img_shoucang
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (favorite == 0) {
															// 0x03 marks a transporter in the favourite calls.
															ServiceAdapterAsync
																	.insertUserFavorite(
																			1158L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x03);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			1159L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x03);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									if (Constant.USER_LOGIN_STATE == 1) {
										friend_flag = transporterInMap
												.getFriend_flag();
										if (friend_flag == 0) {
											tv.img_addfriend
													.setImageResource(R.drawable.tipjianfriend);
										} else {
											tv.img_addfriend
													.setImageResource(R.drawable.tipaddfriend);
										}
									} else {
										tv.img_addfriend
												.setImageResource(R.drawable.tipaddfriend);
									}

									tv.img_addfriend
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (friend_flag == 0) {
															showExitGameAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					1162L,
																					Constant.userid,
																					userid,
																					0x00,
																					(byte) 0x00);
																}
															});
															remove.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																}
															});

														} else {
															intent = new Intent(
																	getActivity(),
																	ChatSendInviteActivity.class);
															Bundle bundle = new Bundle();
															bundle.putLong(
																	"objectid",
																	userid);
															intent.putExtras(bundle);
															startActivity(intent);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}

											});

									tv.img_xiadan
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														window.dismiss();
														ServiceAdapterAsync
																.getTransportMerchantService(
																		1165L,
																		merchantId);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									// The name is passed as it is, so a null name shows as empty
									// text rather than "null".
									tv.txt_username
											.setText(transporterInMap
													.getMerchant_name());
									byte service_rank = transporterInMap
											.getServer_rank();
									if (service_rank == 5) {
										tv.img_qiye.setVisibility(View.VISIBLE);
									} else {
										tv.img_qiye.setVisibility(View.GONE);
									}
									tv.img_renzheng
											.setImageResource(renzheng[service_rank]);
									if (transporterInMap.getServer_img()
											.equals("")) {
										tv.img_userhead
												.setImageResource(R.drawable.default_useravatar);
									} else {
										getInternetBitmap(
												transporterInMap
														.getServer_img(),
												tv.img_userhead);
									}

									tv.txt_titail
											.setText(Utils
													.subString(transporterInMap
															.getMerchant_title()));
									tv.txt_juli
											.setText("距我"
													+ transporterInMap
															.getDistance());
									byte video = transporterInMap.getVideo();
									if (video == 0) {
										tv.img_video.setVisibility(View.GONE);
									} else {
										tv.img_video
												.setImageResource(R.drawable.tipsvideo);
									}
									tv.img_video
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {
													intents = new Intent();
													bs = new Bundle();
													bs.putSerializable(
															"videourl",
															transporterInMap
																	.getVideourl());
													intents.putExtras(bs);
													intents.setClass(
															getActivity(),
															FullVideoActivity.class);
													startActivity(intents);
												}
											});

									FragmentServiceUtils.showSarts(
											transporterInMap.getMerchant_rate(),
											tv.img);

									// ordersId receives the transporter's merchant id, not an
									// order id.
									ordersId = transporterInMap.getMerchant_id();

									window = new PopupWindow(tipserviceview,
											LayoutParams.MATCH_PARENT,
											LayoutParams.MATCH_PARENT);
									window.setFocusable(true);
									window.setOutsideTouchable(true);
									ColorDrawable dw3 = new ColorDrawable(
											Integer.MIN_VALUE);
									window.setBackgroundDrawable(dw3);
									window.showAtLocation(mMapView,
											Gravity.CENTER, 0, 0);

									tv.relativeall
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													myView = tv.img_userhead;
													window.dismiss();
													ServiceAdapterAsync
															.getTransporterDetailByID(
																	1064L,
																	merchantId,
																	Constant.userid);
												}
											});

									tipserviceview
											.setOnTouchListener(new OnTouchListener() {
												@Override
												public boolean onTouch(
														View v, MotionEvent event) {
													if (window != null
															&& window
																	.isShowing()) {
														window.dismiss();
														window = null;
														if (time != 0) {
															stopPlayVoice(tv.imageView);
														}
													}
													return false;

												}
											});
								}

							}

						} else {

							// Keyword search mode: the same three provider types, but the beans
							// come from the "...InMapSearch" keys and have the search result
							// types.
							if (indexSelected == 0) {
								if (tipserviceview == null) {
									tv = new TipsViewHolder();
									tv.img = new ImageView[5];
									LayoutInflater inflater = (LayoutInflater) getActivity()
											.getSystemService(
													Context.LAYOUT_INFLATER_SERVICE);
									tipserviceview = inflater.inflate(
											R.layout.toastmessagebaidu, null);
									tv.img_userhead = (ImageView) tipserviceview
											.findViewById(R.id.img_userhead);
									tv.img_qiye = (ImageView) tipserviceview
											.findViewById(R.id.img_qiye);
									tv.txt_username = (TextView) tipserviceview
											.findViewById(R.id.txt_username);
									tv.txt_juli = (TextView) tipserviceview
											.findViewById(R.id.txt_juli);
									tv.img_renzheng = (ImageView) tipserviceview
											.findViewById(R.id.img_renzheng);
									tv.txt_titail = (TextView) tipserviceview
											.findViewById(R.id.txt_titail);
									tv.txt_servicetype = (TextView) tipserviceview
											.findViewById(R.id.txt_servicetype);
									tv.img_video = (ImageView) tipserviceview
											.findViewById(R.id.img_video);
									tv.img_message = (ImageView) tipserviceview
											.findViewById(R.id.img_message);
									tv.img_shoucang = (ImageView) tipserviceview
											.findViewById(R.id.img_shoucang);
									tv.img_addfriend = (ImageView) tipserviceview
											.findViewById(R.id.img_addfriend);
									tv.img_xiadan = (ImageView) tipserviceview
											.findViewById(R.id.img_xiadan);
									tv.relativeall = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativeall);
									tv.linearlayoutyuyin = (LinearLayout) tipserviceview
											.findViewById(R.id.linearlayoutyuyin);
									tv.img_start1 = (ImageView) tipserviceview
											.findViewById(R.id.img_start1);
									tv.img_start2 = (ImageView) tipserviceview
											.findViewById(R.id.img_start2);
									tv.img_start3 = (ImageView) tipserviceview
											.findViewById(R.id.img_start3);
									tv.img_start4 = (ImageView) tipserviceview
											.findViewById(R.id.img_start4);
									tv.img_start5 = (ImageView) tipserviceview
											.findViewById(R.id.img_start5);
									tv.img[0] = tv.img_start1;
									tv.img[1] = tv.img_start2;
									tv.img[2] = tv.img_start3;
									tv.img[3] = tv.img_start4;
									tv.img[4] = tv.img_start5;

									tv.relativelayoutbollom = (LinearLayout) tipserviceview
											.findViewById(R.id.relativelayoutbollom);
									tv.imgskin = (ImageView) tipserviceview
											.findViewById(R.id.imgskin);
									tv.img_background = (ImageView) tipserviceview
											.findViewById(R.id.img_background);
									tv.relativelayout_speak = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativelayout_speak);
									tv.txtaudiotime = (TextView) tipserviceview
											.findViewById(R.id.txtaudiotime);
									tv.imageView = (ImageView) tipserviceview
											.findViewById(R.id.imageView);
									tipserviceview.setTag(tv);
								} else {
									tv = (TipsViewHolder) tipserviceview.getTag();

								}
								tv.img[0].setVisibility(View.VISIBLE);
								tv.img[1].setVisibility(View.VISIBLE);
								tv.img[2].setVisibility(View.VISIBLE);
								tv.img[3].setVisibility(View.VISIBLE);
								tv.img[4].setVisibility(View.VISIBLE);
								tv.img_video.setVisibility(View.VISIBLE);
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
								tv.linearlayoutyuyin.setVisibility(View.VISIBLE);

								Bundle b = marker.getExtraInfo();
								// The search bean is a RepairProvider, not the RepairProviderInMap
								// used when there is no keyword.
								repairProviderInMapSearch = (RepairProvider) b
										.getSerializable("RepairProviderInMapSearch");

								if (repairProviderInMapSearch != null) {
									userid = repairProviderInMapSearch
											.getUserid();
									decimalRate = repairProviderInMapSearch
											.getMerchant_rate();
									merchantId = repairProviderInMapSearch
											.getMerchant_id();
									tv.txt_servicetype.setText("("
											+ repairProviderInMapSearch
													.getMerchant_type() + ")");
									if (Constant.userid == userid) {
										tv.relativelayoutbollom
												.setVisibility(View.GONE);
										tv.imgskin.setVisibility(View.VISIBLE);
									} else {
										tv.relativelayoutbollom
												.setVisibility(View.VISIBLE);
										tv.imgskin.setVisibility(View.GONE);
									}
									time = repairProviderInMapSearch
											.getAudio_time();
									audiourl = repairProviderInMapSearch
											.getAudio();
									speakVoice(time, audiourl, tv.linearlayoutyuyin,
											tv.txtaudiotime, tv.relativelayout_speak,
											tv.imageView);
									String url = repairProviderInMapSearch
											.getMerchant_backgroundimg();
									if (url.equals("")) {
										tv.img_background
												.setImageResource(R.drawable.defultbackpic);
									} else {
										getInternetBitmap(url,
												tv.img_background);
									}
									tv.imgskin
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {

													takePhoto();

												}
											});

									tv.img_message
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														FragmentServiceUtils
																.chatAtFragmentServiceActivity(
																		getActivity(),
																		userid,
																		window);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									favorite = repairProviderInMapSearch
											.getFavorite();
									if (favorite == 0) {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang);
									} else {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang_select);
									}

									tv.img_shoucang
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (favorite == 0) {
															ServiceAdapterAsync
																	.insertUserFavorite(
																			1158L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x01);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			1159L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x01);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									if (Constant.USER_LOGIN_STATE == 1) {
										friend_flag = repairProviderInMapSearch
												.getFriend_flag();
										if (friend_flag == 0) {
											tv.img_addfriend
													.setImageResource(R.drawable.tipjianfriend);
										} else {
											tv.img_addfriend
													.setImageResource(R.drawable.tipaddfriend);
										}
									} else {
										tv.img_addfriend
												.setImageResource(R.drawable.tipaddfriend);
									}

									tv.img_addfriend
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (friend_flag == 0) {
															showExitGameAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					1162L,
																					Constant.userid,
																					userid,
																					0x00,
																					(byte) 0x00);
																}
															});
															remove.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																}
															});

														} else {
															intent = new Intent(
																	getActivity(),
																	ChatSendInviteActivity.class);
															Bundle bundle = new Bundle();
															bundle.putLong(
																	"objectid",
																	userid);
															intent.putExtras(bundle);
															startActivity(intent);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									tv.img_xiadan
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														window.dismiss();
														ServiceAdapterAsync
																.getRepairMerchantService(
																		1163L,
																		merchantId);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									tv.txt_username
											.setText(repairProviderInMapSearch
													.getMerchant_name());
									byte service_rank = repairProviderInMapSearch
											.getServer_rank();
									if (service_rank == 5) {
										tv.img_qiye.setVisibility(View.VISIBLE);
									} else {
										tv.img_qiye.setVisibility(View.GONE);
									}
									tv.img_renzheng
											.setImageResource(renzheng[service_rank]);

									if (repairProviderInMapSearch
											.getServer_img().equals("")) {
										tv.img_userhead
												.setImageResource(R.drawable.default_useravatar);
									} else {
										getInternetBitmap(
												repairProviderInMapSearch
														.getServer_img(),
												tv.img_userhead);
									}

									tv.txt_titail
											.setText(Utils
													.subString(repairProviderInMapSearch
															.getMerchant_title()));
									tv.txt_juli
											.setText("距我"
													+ repairProviderInMapSearch
															.getDistance());

									byte video = repairProviderInMapSearch
											.getVideo();
									if (video == 0) {
										tv.img_video.setVisibility(View.GONE);
									} else {
										tv.img_video
												.setImageResource(R.drawable.tipsvideo);
									}
									tv.img_video
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													intents = new Intent();
													bs = new Bundle();
													bs.putSerializable(
															"videourl",
															repairProviderInMapSearch
																	.getVideourl());
													intents.putExtras(bs);
													intents.setClass(
															getActivity(),
															FullVideoActivity.class);
													startActivity(intents);
												}
											});

									FragmentServiceUtils.showSarts(
											repairProviderInMapSearch
													.getMerchant_rate(),
											tv.img);
									// serviceId receives the merchant id of the repair search
									// result.
									serviceId = repairProviderInMapSearch
											.getMerchant_id();
									window = new PopupWindow(tipserviceview,
											LayoutParams.MATCH_PARENT,
											LayoutParams.MATCH_PARENT);
									window.setFocusable(true);
									window.setOutsideTouchable(true);
									ColorDrawable dw = new ColorDrawable(
											Integer.MIN_VALUE);
									window.setBackgroundDrawable(dw);
									window.showAtLocation(mMapView,
											Gravity.CENTER, 0, 0);
									tv.relativeall
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													myView = tv.img_userhead;
													window.dismiss();
													ServiceAdapterAsync
															.getRepairDetailByID(
																	1005L,
																	merchantId,
																	Constant.userid);
												}
											});
									tipserviceview
											.setOnTouchListener(new OnTouchListener() {
												@Override
												public boolean onTouch(
														View v, MotionEvent event) {
													if (window != null
															&& window
																	.isShowing()) {
														window.dismiss();
														window = null;
														if (time != 0) {
															stopPlayVoice(tv.imageView);
														}
													}
													return false;
												}
											});
								}
							}
							if (indexSelected == 1) {
								if (tipserviceview == null) {
									tv = new TipsViewHolder();
									tv.img = new ImageView[5];
									LayoutInflater inflater = (LayoutInflater) getActivity()
											.getSystemService(
													Context.LAYOUT_INFLATER_SERVICE);
									tipserviceview = inflater.inflate(
											R.layout.toastmessagebaidu, null);
									tv.img_userhead = (ImageView) tipserviceview
											.findViewById(R.id.img_userhead);
									tv.img_qiye = (ImageView) tipserviceview
											.findViewById(R.id.img_qiye);
									tv.txt_username = (TextView) tipserviceview
											.findViewById(R.id.txt_username);
									tv.txt_juli = (TextView) tipserviceview
											.findViewById(R.id.txt_juli);
									tv.img_renzheng = (ImageView) tipserviceview
											.findViewById(R.id.img_renzheng);
									tv.txt_titail = (TextView) tipserviceview
											.findViewById(R.id.txt_titail);
									tv.txt_servicetype = (TextView) tipserviceview
											.findViewById(R.id.txt_servicetype);
									tv.img_video = (ImageView) tipserviceview
											.findViewById(R.id.img_video);
									tv.img_message = (ImageView) tipserviceview
											.findViewById(R.id.img_message);
									tv.img_shoucang = (ImageView) tipserviceview
											.findViewById(R.id.img_shoucang);
									tv.img_addfriend = (ImageView) tipserviceview
											.findViewById(R.id.img_addfriend);
									tv.img_xiadan = (ImageView) tipserviceview
											.findViewById(R.id.img_xiadan);
									tv.relativeall = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativeall);
									tv.linearlayoutyuyin = (LinearLayout) tipserviceview
											.findViewById(R.id.linearlayoutyuyin);
									tv.img_start1 = (ImageView) tipserviceview
											.findViewById(R.id.img_start1);
									tv.img_start2 = (ImageView) tipserviceview
											.findViewById(R.id.img_start2);
									tv.img_start3 = (ImageView) tipserviceview
											.findViewById(R.id.img_start3);
									tv.img_start4 = (ImageView) tipserviceview
											.findViewById(R.id.img_start4);
									tv.img_start5 = (ImageView) tipserviceview
											.findViewById(R.id.img_start5);
									tv.img[0] = tv.img_start1;
									tv.img[1] = tv.img_start2;
									tv.img[2] = tv.img_start3;
									tv.img[3] = tv.img_start4;
									tv.img[4] = tv.img_start5;

									tv.relativelayoutbollom = (LinearLayout) tipserviceview
											.findViewById(R.id.relativelayoutbollom);
									tv.imgskin = (ImageView) tipserviceview
											.findViewById(R.id.imgskin);
									tv.img_background = (ImageView) tipserviceview
											.findViewById(R.id.img_background);
									tv.relativelayout_speak = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativelayout_speak);
									tv.txtaudiotime = (TextView) tipserviceview
											.findViewById(R.id.txtaudiotime);
									tv.imageView = (ImageView) tipserviceview
											.findViewById(R.id.imageView);
									tipserviceview.setTag(tv);
								} else {
									tv = (TipsViewHolder) tipserviceview.getTag();

								}
								tv.img[0].setVisibility(View.VISIBLE);
								tv.img[1].setVisibility(View.VISIBLE);
								tv.img[2].setVisibility(View.VISIBLE);
								tv.img[3].setVisibility(View.VISIBLE);
								tv.img[4].setVisibility(View.VISIBLE);
								tv.img_video.setVisibility(View.VISIBLE);
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
								tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
								Bundle b = marker.getExtraInfo();

								// Housekeeping search results are HousekeepProvider objects stored
								// under "HousekeepProviderInMapSearch".
								housekeepProviderInMapSearch = (HousekeepProvider) b
										.getSerializable("HousekeepProviderInMapSearch");
								if (housekeepProviderInMapSearch != null) {
									userid = housekeepProviderInMapSearch
											.getUserid();
									decimalRate = housekeepProviderInMapSearch
											.getMerchant_rate();
									merchantId = housekeepProviderInMapSearch
											.getMerchant_id();
									tv.txt_servicetype.setText("("
											+ housekeepProviderInMapSearch
													.getMerchant_type() + ")");
									if (Constant.userid == userid) {
										tv.relativelayoutbollom
												.setVisibility(View.GONE);
										tv.imgskin.setVisibility(View.VISIBLE);
									} else {
										tv.relativelayoutbollom
												.setVisibility(View.VISIBLE);
										tv.imgskin.setVisibility(View.GONE);
									}
									time = housekeepProviderInMapSearch
											.getAudio_time();
									audiourl = housekeepProviderInMapSearch
											.getAudio();
									speakVoice(time, audiourl, tv.linearlayoutyuyin,
											tv.txtaudiotime, tv.relativelayout_speak,
											tv.imageView);
									String url = housekeepProviderInMapSearch
											.getMerchant_backgroundimg();
									if (url.equals("")) {
										tv.img_background
												.setImageResource(R.drawable.defultbackpic);
									} else {
										getInternetBitmap(url,
												tv.img_background);
									}
									tv.imgskin
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {

													takePhoto();

												}
											});

									tv.img_message
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														FragmentServiceUtils
																.chatAtFragmentServiceActivity(
																		getActivity(),
																		userid,
																		window);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									favorite = housekeepProviderInMapSearch
											.getFavorite();
									if (favorite == 0) {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang);
									} else {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang_select);
									}

									tv.img_shoucang
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (favorite == 0) {
															ServiceAdapterAsync
																	.insertUserFavorite(
																			1158L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x02);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			1159L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x02);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									if (Constant.USER_LOGIN_STATE == 1) {
										friend_flag = housekeepProviderInMapSearch
												.getFriend_flag();
										if (friend_flag == 0) {
											tv.img_addfriend
													.setImageResource(R.drawable.tipjianfriend);
										} else {
											tv.img_addfriend
													.setImageResource(R.drawable.tipaddfriend);
										}
									} else {
										tv.img_addfriend
												.setImageResource(R.drawable.tipaddfriend);
									}

									tv.img_addfriend
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (friend_flag == 0) {
															showExitGameAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					1162L,
																					Constant.userid,
																					userid,
																					0x00,
																					(byte) 0x00);
																}
															});
															remove.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																}
															});
														} else {
															intent = new Intent(
																	getActivity(),
																	ChatSendInviteActivity.class);
															Bundle bundle = new Bundle();
															bundle.putLong(
																	"objectid",
																	userid);
															intent.putExtras(bundle);
															startActivity(intent);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									tv.img_xiadan
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														window.dismiss();
														ServiceAdapterAsync
																.getHousekeepMerchantService(
																		1164L,
																		merchantId);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});
									tv.txt_username
											.setText(""
													+ housekeepProviderInMapSearch
															.getMerchant_name());

									byte service_rank = housekeepProviderInMapSearch
											.getServer_rank();
									if (service_rank == 5) {
										tv.img_qiye.setVisibility(View.VISIBLE);
									} else {
										tv.img_qiye.setVisibility(View.GONE);
									}
									tv.img_renzheng
											.setImageResource(renzheng[service_rank]);
									if (housekeepProviderInMapSearch
											.getServer_img().equals("")) {
										tv.img_userhead
												.setImageResource(R.drawable.default_useravatar);
									} else {
										getInternetBitmap(
												housekeepProviderInMapSearch
														.getServer_img(),
												tv.img_userhead);
									}
									tv.txt_titail
											.setText(Utils
													.subString(housekeepProviderInMapSearch
															.getMerchant_title()));
									tv.txt_juli
											.setText("距我"
													+ housekeepProviderInMapSearch
															.getDistance());
									byte video = housekeepProviderInMapSearch
											.getVideo();
									if (video == 0) {
										tv.img_video.setVisibility(View.GONE);
									} else {
										tv.img_video
												.setImageResource(R.drawable.tipsvideo);
									}
									tv.img_video
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													intents = new Intent();
													bs = new Bundle();
													bs.putSerializable(
															"videourl",
															housekeepProviderInMapSearch
																	.getVideourl());
													intents.putExtras(bs);
													intents.setClass(
															getActivity(),
															FullVideoActivity.class);
													startActivity(intents);
												}
											});
									FragmentServiceUtils
											.showSarts(
													housekeepProviderInMapSearch
															.getMerchant_rate(),
													tv.img);
									// ordersId receives the merchant id of the housekeeping search
									// result.
									ordersId = housekeepProviderInMapSearch
											.getMerchant_id();
									window = new PopupWindow(tipserviceview,
											LayoutParams.MATCH_PARENT,
											LayoutParams.MATCH_PARENT);
									window.setFocusable(true);
									window.setOutsideTouchable(true);
									ColorDrawable dw1 = new ColorDrawable(
											Integer.MIN_VALUE);
									window.setBackgroundDrawable(dw1);
									window.showAtLocation(mMapView,
											Gravity.CENTER, 0, 0);
									tv.relativeall
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													myView = tv.img_userhead;
													window.dismiss();
													ServiceAdapterAsync
															.getHousekeepDetailByID(
																	1056L,
																	Constant.userid,
																	merchantId);
												}
											});
									tipserviceview
											.setOnTouchListener(new OnTouchListener() {
												@Override
												public boolean onTouch(
														View v, MotionEvent event) {
													if (window != null
															&& window
																	.isShowing()) {
														window.dismiss();
														window = null;
														if (time != 0) {
															stopPlayVoice(tv.imageView);
														}
													}
													return false;
												}
											});
								}

							}
							if (indexSelected == 2) {
								if (tipserviceview == null) {
									tv = new TipsViewHolder();
									tv.img = new ImageView[5];
									LayoutInflater inflater = (LayoutInflater) getActivity()
											.getSystemService(
													Context.LAYOUT_INFLATER_SERVICE);
									tipserviceview = inflater.inflate(
											R.layout.toastmessagebaidu, null);
									tv.img_userhead = (ImageView) tipserviceview
											.findViewById(R.id.img_userhead);
									tv.img_qiye = (ImageView) tipserviceview
											.findViewById(R.id.img_qiye);
									tv.txt_username = (TextView) tipserviceview
											.findViewById(R.id.txt_username);
									tv.txt_juli = (TextView) tipserviceview
											.findViewById(R.id.txt_juli);
									tv.img_renzheng = (ImageView) tipserviceview
											.findViewById(R.id.img_renzheng);
									tv.txt_titail = (TextView) tipserviceview
											.findViewById(R.id.txt_titail);
									tv.txt_servicetype = (TextView) tipserviceview
											.findViewById(R.id.txt_servicetype);
									tv.img_video = (ImageView) tipserviceview
											.findViewById(R.id.img_video);
									tv.img_message = (ImageView) tipserviceview
											.findViewById(R.id.img_message);
									tv.img_shoucang = (ImageView) tipserviceview
											.findViewById(R.id.img_shoucang);
									tv.img_addfriend = (ImageView) tipserviceview
											.findViewById(R.id.img_addfriend);
									tv.img_xiadan = (ImageView) tipserviceview
											.findViewById(R.id.img_xiadan);
									tv.relativeall = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativeall);
									tv.linearlayoutyuyin = (LinearLayout) tipserviceview
											.findViewById(R.id.linearlayoutyuyin);
									tv.img_start1 = (ImageView) tipserviceview
											.findViewById(R.id.img_start1);
									tv.img_start2 = (ImageView) tipserviceview
											.findViewById(R.id.img_start2);
									tv.img_start3 = (ImageView) tipserviceview
											.findViewById(R.id.img_start3);
									tv.img_start4 = (ImageView) tipserviceview
											.findViewById(R.id.img_start4);
									tv.img_start5 = (ImageView) tipserviceview
											.findViewById(R.id.img_start5);
									tv.img[0] = tv.img_start1;
									tv.img[1] = tv.img_start2;
									tv.img[2] = tv.img_start3;
									tv.img[3] = tv.img_start4;
									tv.img[4] = tv.img_start5;

									tv.relativelayoutbollom = (LinearLayout) tipserviceview
											.findViewById(R.id.relativelayoutbollom);
									tv.imgskin = (ImageView) tipserviceview
											.findViewById(R.id.imgskin);
									tv.img_background = (ImageView) tipserviceview
											.findViewById(R.id.img_background);
									tv.relativelayout_speak = (RelativeLayout) tipserviceview
											.findViewById(R.id.relativelayout_speak);
									tv.txtaudiotime = (TextView) tipserviceview
											.findViewById(R.id.txtaudiotime);
									tv.imageView = (ImageView) tipserviceview
											.findViewById(R.id.imageView);
									tipserviceview.setTag(tv);
								} else {
									tv = (TipsViewHolder) tipserviceview.getTag();

								}
								tv.img[0].setVisibility(View.VISIBLE);
								tv.img[1].setVisibility(View.VISIBLE);
								tv.img[2].setVisibility(View.VISIBLE);
								tv.img[3].setVisibility(View.VISIBLE);
								tv.img[4].setVisibility(View.VISIBLE);
								tv.img_video.setVisibility(View.VISIBLE);
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
								tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
								Bundle b = marker.getExtraInfo();
								// The key is "GetTransporterInMapSearch", but the stored type is
								// RetrieveTransporter. Both must stay in step with whatever put
								// the marker's extras.
								retrievetransporterInMap = (RetrieveTransporter) b
										.getSerializable("GetTransporterInMapSearch");
								if (retrievetransporterInMap != null) {

									userid = retrievetransporterInMap
											.getUserid();
									decimalRate = retrievetransporterInMap
											.getMerchant_rate();
									merchantId = retrievetransporterInMap
											.getMerchant_id();
									tv.txt_servicetype.setText("("
											+ retrievetransporterInMap
													.getMerchant_type() + ")");
									if (Constant.userid == userid) {
										tv.relativelayoutbollom
												.setVisibility(View.GONE);
										tv.imgskin.setVisibility(View.VISIBLE);
									} else {
										tv.relativelayoutbollom
												.setVisibility(View.VISIBLE);
										tv.imgskin.setVisibility(View.GONE);
									}
									time = retrievetransporterInMap
											.getAudio_time();
									audiourl = retrievetransporterInMap
											.getAudio();
									speakVoice(time, audiourl, tv.linearlayoutyuyin,
											tv.txtaudiotime, tv.relativelayout_speak,
											tv.imageView);
									String url = retrievetransporterInMap
											.getMerchant_backgroundimg();
									if (url.equals("")) {
										tv.img_background
												.setImageResource(R.drawable.defultbackpic);
									} else {
										getInternetBitmap(url,
												tv.img_background);
									}
									tv.imgskin
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {

													takePhoto();

												}
											});

									tv.img_message
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														FragmentServiceUtils
																.chatAtFragmentServiceActivity(
																		getActivity(),
																		userid,
																		window);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									favorite = retrievetransporterInMap
											.getFavorite();
									if (favorite == 0) {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang);
									} else {
										tv.img_shoucang
												.setImageResource(R.drawable.tipshoucang_select);
									}
									tv.img_shoucang
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (favorite == 0) {
															ServiceAdapterAsync
																	.insertUserFavorite(
																			1158L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x03);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			1159L,
																			Constant.userid,
																			merchantId,
																			(byte) 0x03);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									if (Constant.USER_LOGIN_STATE == 1) {
										friend_flag = retrievetransporterInMap
												.getFriend_flag();
										if (friend_flag == 0) {
											tv.img_addfriend
													.setImageResource(R.drawable.tipjianfriend);
										} else {
											tv.img_addfriend
													.setImageResource(R.drawable.tipaddfriend);
										}
									} else {
										tv.img_addfriend
												.setImageResource(R.drawable.tipaddfriend);
									}

									tv.img_addfriend
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														if (friend_flag == 0) {
															showExitGameAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					1162L,
																					Constant.userid,
																					userid,
																					0x00,
																					(byte) 0x00);
																}
															});
															remove.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																}
															});
														} else {

															intent = new Intent(
																	getActivity(),
																	ChatSendInviteActivity.class);
															Bundle bundle = new Bundle();
															bundle.putLong(
																	"objectid",
																	userid);
															intent.putExtras(bundle);
															startActivity(intent);
														}
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}
												}
											});

									tv.img_xiadan
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {
													if (Constant.USER_LOGIN_STATE == 1) {
														window.dismiss();
														ServiceAdapterAsync
																.getTransportMerchantService(
																		1165L,
																		merchantId);
													} else {
														FragmentServiceUtils
																.noLoginAtFragmentService(
																		getActivity(),
																		window);
													}

												}
											});

									tv.txt_username
											.setText(""
													+ retrievetransporterInMap
															.getMerchant_name());
									byte service_rank = retrievetransporterInMap
											.getServer_rank();
									if (service_rank == 5) {
										tv.img_qiye.setVisibility(View.VISIBLE);
									} else {
										tv.img_qiye.setVisibility(View.GONE);
									}
									tv.img_renzheng
											.setImageResource(renzheng[service_rank]);
									if (retrievetransporterInMap
											.getServer_img().equals("")) {
										tv.img_userhead
												.setImageResource(R.drawable.default_useravatar);
									} else {
										getInternetBitmap(
												retrievetransporterInMap
														.getServer_img(),
												tv.img_userhead);
									}
									tv.txt_titail
											.setText(Utils
													.subString(retrievetransporterInMap
															.getMerchant_title()));
									tv.txt_juli
											.setText("距我"
													+ retrievetransporterInMap
															.getDistance());
									byte video = retrievetransporterInMap
											.getVideo();
									if (video == 0) {
										tv.img_video.setVisibility(View.GONE);
									} else {
										tv.img_video
												.setImageResource(R.drawable.tipsvideo);
									}
									tv.img_video
											.setOnClickListener(new OnClickListener() {

												public void onClick(View v) {
													intents = new Intent();
													bs = new Bundle();
													bs.putSerializable(
															"videourl",
															retrievetransporterInMap
																	.getVideourl());
													intents.putExtras(bs);
													intents.setClass(
															getActivity(),
															FullVideoActivity.class);
													startActivity(intents);
												}
											});

									FragmentServiceUtils.showSarts(
											retrievetransporterInMap
													.getMerchant_rate(),
											tv.img);
									// ordersId receives the merchant id of the transporter search
									// result.
									ordersId = retrievetransporterInMap
											.getMerchant_id();
									window = new PopupWindow(tipserviceview,
											LayoutParams.MATCH_PARENT,
											LayoutParams.MATCH_PARENT);
									window.setFocusable(true);
									window.setOutsideTouchable(true);
									ColorDrawable dw6 = new ColorDrawable(
											Integer.MIN_VALUE);
									window.setBackgroundDrawable(dw6);
									window.showAtLocation(mMapView,
											Gravity.CENTER, 0, 0);
									tv.relativeall
											.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {
													myView = tv.img_userhead;
													window.dismiss();
													ServiceAdapterAsync
															.getTransporterDetailByID(
																	1064L,
																	merchantId,
																	Constant.userid);
												}
											});
									tipserviceview
											.setOnTouchListener(new OnTouchListener() {
												@Override
												public boolean onTouch(
														View v, MotionEvent event) {
													if (window != null
															&& window
																	.isShowing()) {
														window.dismiss();
														window = null;
														if (time != 0) {
															stopPlayVoice(tv.imageView);
														}
													}
													return false;
												}
											});
								}
							}

						}
					} else if (keyword.equals("")) {
						// Order popups use a separate layout and view, tipserviceview2, inflated
						// once and reused. Its holder never fills img or the img_start fields, so
						// star code from the provider branches must not run on it.
						if (tipserviceview2 == null) {
							tv = new TipsViewHolder();
							LayoutInflater inflater = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);
							tipserviceview2 = inflater.inflate(
									R.layout.toastmessagebaidurequest, null);
							tv.img_userhead = (ImageView) tipserviceview2
									.findViewById(R.id.img_userhead);
							tv.img_qiye = (ImageView) tipserviceview2
									.findViewById(R.id.img_qiye);
							tv.txt_username = (TextView) tipserviceview2
									.findViewById(R.id.txt_username);
							tv.img_video = (ImageView) tipserviceview2
									.findViewById(R.id.img_video);
							tv.txt_juli = (TextView) tipserviceview2
									.findViewById(R.id.txt_juli);
							tv.txt_servicetype = (TextView) tipserviceview2
									.findViewById(R.id.txt_servicetype);
							tv.img_renzheng = (ImageView) tipserviceview2
									.findViewById(R.id.img_renzheng);
							tv.txt_titail = (TextView) tipserviceview2
									.findViewById(R.id.txt_titail);
							tv.txt_money = (TextView) tipserviceview2
									.findViewById(R.id.txt_money);
							tv.img_qianbi = (ImageView) tipserviceview2
									.findViewById(R.id.img_qianbi);
							tv.txt_address = (TextView) tipserviceview2
									.findViewById(R.id.txt_address);
							tv.relativeall = (RelativeLayout) tipserviceview2
									.findViewById(R.id.relativeall);
							tv.linearlayoutyuyin = (LinearLayout) tipserviceview2
									.findViewById(R.id.linearlayoutyuyin);
							tv.img_message = (ImageView) tipserviceview2
									.findViewById(R.id.img_message);
							tv.img_shoucang = (ImageView) tipserviceview2
									.findViewById(R.id.img_shoucang);
							tv.img_addfriend = (ImageView) tipserviceview2
									.findViewById(R.id.img_addfriend);
							tv.img_xiadan = (ImageView) tipserviceview2
									.findViewById(R.id.img_xiadan);
							tv.relativelayoutbollom = (LinearLayout) tipserviceview2
									.findViewById(R.id.relativelayoutbollom);
							tv.imgskin = (ImageView) tipserviceview2
									.findViewById(R.id.imgskin);
							tv.img_background = (ImageView) tipserviceview2
									.findViewById(R.id.img_background);
							tv.relativelayout_speak = (RelativeLayout) tipserviceview2
									.findViewById(R.id.relativelayout_speak);
							tv.txtaudiotime = (TextView) tipserviceview2
									.findViewById(R.id.txtaudiotime);
							tv.imageView = (ImageView) tipserviceview2
									.findViewById(R.id.imageView);
							tipserviceview2.setTag(tv);
						} else {
							tv = (TipsViewHolder) tipserviceview2.getTag();

						}
						// Reset before binding, because the previous order may have hidden the
						// video, coin or enterprise icons.
						tv.img_video.setVisibility(View.VISIBLE);
						tv.img_qianbi.setVisibility(View.VISIBLE);
						tv.img_qiye.setVisibility(View.VISIBLE);
						tv.img_background
								.setImageResource(R.drawable.defultbackpic);
						tv.linearlayoutyuyin.setVisibility(View.VISIBLE);

						Bundle b = marker.getExtraInfo();
						// Only markers carrying an OrdersInMap under this key produce an order
						// popup.
						ordersInMap = (OrdersInMap) b
								.getSerializable("OrdersInMap");
						if (ordersInMap != null) {
							userid = ordersInMap.getUserid();
							// Orders are identified by orderId. The favourite and detail calls
							// below use it instead of a merchant id.
							orderId = ordersInMap.getOrder_id();
							tv.txt_servicetype.setText("("
									+ ordersInMap.getService_name() + ")");
							if (Constant.userid == userid) {
								tv.relativelayoutbollom
										.setVisibility(View.GONE);
								tv.imgskin.setVisibility(View.VISIBLE);
							} else {
								tv.relativelayoutbollom
										.setVisibility(View.VISIBLE);
								tv.imgskin.setVisibility(View.GONE);
							}
							time = ordersInMap.getAudio_time();
							audiourl = ordersInMap.getAudio();
							speakVoice(time, audiourl, tv.linearlayoutyuyin,
									tv.txtaudiotime, tv.relativelayout_speak,
									tv.imageView);
							String url = ordersInMap.getOrder_backgroundimg();
							if (url.equals("")) {
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
							} else {
								getInternetBitmap(url, tv.img_background);
							}

							tv.imgskin
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											takePhoto();
										}
									});
							tv.img_message
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												FragmentServiceUtils
														.chatAtFragmentServiceActivity(
																getActivity(),
																userid,
																window);
											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}
										}
									});
							favorite = ordersInMap.getFavorite();
							if (favorite == 0) {
								tv.img_shoucang
										.setImageResource(R.drawable.tipshoucang);
							} else {
								tv.img_shoucang
										.setImageResource(R.drawable.tipshoucang_select);
							}
							tv.img_shoucang
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												if (favorite == 0) {
													// Orders are favourited by order id through
													// insertMerchantFavorite and delMerchantFavorite,
													// not through the user-favourite calls the provider
													// popups use.
													ServiceAdapterAsync
															.insertMerchantFavorite(
																	1160L,
																	Constant.userid,
																	orderId);
												} else {
													ServiceAdapterAsync
															.delMerchantFavorite(
																	1161L,
																	Constant.userid,
																	orderId);
												}
											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}
										}
									});

							if (Constant.USER_LOGIN_STATE == 1) {
								friend_flag = ordersInMap.getFriend_flag();
								if (friend_flag == 0) {
									tv.img_addfriend
											.setImageResource(R.drawable.tipjianfriend);
								} else {
									tv.img_addfriend
											.setImageResource(R.drawable.tipaddfriend);
								}
							} else {
								tv.img_addfriend
										.setImageResource(R.drawable.tipaddfriend);
							}

							tv.img_addfriend
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												if (friend_flag == 0) {
													showExitGameAlert(StrAlert);
													sure.setOnClickListener(new OnClickListener() {
														public void onClick(
																View v) {
															dlg.dismiss();
															ChatAdapterAsync
																	.procFriend(
																			1162L,
																			Constant.userid,
																			userid,
																			0x00,
																			(byte) 0x00);
														}
													});
													remove.setOnClickListener(new OnClickListener() {
														public void onClick(
																View v) {
															dlg.dismiss();
														}
													});
												} else {
													intent = new Intent(
															getActivity(),
															ChatSendInviteActivity.class);
													Bundle bundle = new Bundle();
													bundle.putLong(
															"objectid",
															userid);
													intent.putExtras(bundle);
													startActivity(intent);
												}

											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}

										}

									});

							String s = ordersInMap.getUser_rank();
							// Integer.parseInt throws NumberFormatException on an empty or
							// non-numeric rank. The outer catch takes it, so this order's popup
							// never opens, although the listeners bound above are already in
							// place.
							servicerank = Integer.parseInt(s);
							byte b1 = ordersInMap.getPayonline();
							// A payonline value of 0 sets online to true; any other value sets it
							// false. judgmentRank receives the flag.
							if (b1 == 0) {
								online = true;
							} else {
								online = false;
							}
							requestserviceid = ordersInMap.getServiceid();
							requestordertype = ordersInMap.getOrdertype();
							// state holds the order type widened from byte to int, and is passed
							// to judgmentRank on the order button.
							state = requestordertype;
							changeName = ordersInMap
									.getOrder_publishername();

							changeValue = ordersInMap.getOrder_price()
									.intValue();
							decimalPrice = ordersInMap.getOrder_price();
							// Every price test below uses intValue, which drops the fraction
							// toward zero. A price of 0.50 therefore counts as free, -1.20 counts
							// as negotiable, and 19.90 is shown as 19. tipsPrice is set to the
							// same text and later passed to judgmentRank.
							if (decimalPrice != null) {
								// 0 means free, -1 means price to be negotiated
								if (decimalPrice.intValue() == 0) {

									tv.img_qianbi.setVisibility(View.GONE);
									tv.txt_money.setText("免费");

									tipsPrice = "免费";
								} else if (decimalPrice.intValue() == -1) {
									tv.img_qianbi.setVisibility(View.GONE);
									tv.txt_money.setText("面议");
									tipsPrice = "面议";
								} else {
									tv.img_qianbi.setVisibility(View.VISIBLE);
									tv.txt_money.setText(""
											+ decimalPrice.intValue());
									tipsPrice = ""
											+ decimalPrice.intValue();
								}
							} else {
								tv.txt_money.setText("");
							}

							tv.img_xiadan
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												window.dismiss();
												// judgmentRank receives rank, order type, online
												// flag, order id, publisher name and the price text.
												// The price text is whatever the price block above
												// last wrote to tipsPrice.
												judgmentRank(servicerank, state,
														online, orderId,
														ordersInMap
																.getOrder_publishername(),
														tipsPrice);
											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}

										}
									});

							String s_n = ordersInMap.getUser_rank();
							int index = Integer.parseInt(s_n);

							if (index == 5) {

								tv.img_qiye.setVisibility(View.VISIBLE);
							} else {
								tv.img_qiye.setVisibility(View.GONE);
							}

							// index comes from parsing the rank string and must be 0 to 5 to index
							// renzheng. A non-numeric rank already threw at parseInt above. Either
							// failure ends in the outer catch before the popup is created.
							tv.img_renzheng
									.setImageResource(renzheng[index]);
							// show the address from after the first city marker on
							String strs = ordersInMap.getOrder_address()
									.toString();
							if (!strs.equals("")) {
								// If strSpl does not occur, indexOf returns -1 and substring(0)
								// keeps the whole address. Otherwise everything up to and
								// including the first strSpl is dropped. For example, "A市B路" gives
								// index 1, so substring(2) yields "B路".
								strIndex = strs.indexOf(strSpl);
								strs = strs.substring(strIndex + 1);
							}
							byte video = ordersInMap.getVideo();
							if (video == 0) {
								tv.img_video.setVisibility(View.GONE);
							} else {
								tv.img_video.setVisibility(View.VISIBLE);
							}
							tv.img_video
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											intents = new Intent();
											bs = new Bundle();
											bs.putSerializable(
													"videourl",
													ordersInMap
															.getVideourl());
											intents.putExtras(bs);
											intents.setClass(getActivity(),
													FullVideoActivity.class);
											startActivity(intents);
										}
									});
							tv.txt_address.setText(strs);
							tv.txt_titail
									.setText(Utils.subString(ordersInMap
											.getOrder_title().toString()));
							tv.txt_juli.setText("距我"
									+ ordersInMap.getDistance().toString());

							tv.txt_username
									.setText(""
											+ ordersInMap
													.getOrder_publishername());

							if (ordersInMap.getOrder_publisherimg().equals(
									"")) {
								tv.img_userhead
										.setImageResource(R.drawable.default_useravatar);
							} else {
								getInternetBitmap(
										ordersInMap.getOrder_publisherimg(),
										tv.img_userhead);
							}

							window = new PopupWindow(tipserviceview2,
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);
							window.setFocusable(true);
							window.setOutsideTouchable(true);
							ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
							window.setBackgroundDrawable(dw);
							window.showAtLocation(mMapView,
									Gravity.CENTER, 0, 0);
							tv.relativeall
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											myView = tv.img_userhead;
											window.dismiss();
											// Detail routing: order type 3 with service id 4 goes
											// to the rent detail, other type-3 orders go to the
											// transport detail, and every other type goes to the
											// generic order detail.
											if (requestordertype == 3) {
												if (requestserviceid == 4) {
													ServiceAdapterAsync
															.getRentOrderDetailByID(
																	1067L,
																	orderId,
																	Constant.userid);
												} else {
													ServiceAdapterAsync
															.getTransportOrderDetailByID(
																	1066L,
																	orderId,
																	Constant.userid);
												}

											} else {
												ServiceAdapterAsync
														.getOrderDetailByID(
																1052L,
																orderId,
																Constant.userid);
											}

										}
									});
							// Same close-on-touch rule as the provider popups, applied to
							// tipserviceview2.
							tipserviceview2
									.setOnTouchListener(new OnTouchListener() {
										@Override
										public boolean onTouch(View v,
												MotionEvent event) {

											if (window != null
													&& window.isShowing()) {
												window.dismiss();
												window = null;
												if (time != 0) {
													stopPlayVoice(tv.imageView);
												}
											}
											return false;
										}
									});
						}

					} else {
						if (tipserviceview2 == null) {
							tv = new TipsViewHolder();
							LayoutInflater inflater = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);
							tipserviceview2 = inflater.inflate(
									R.layout.toastmessagebaidurequest, null);
							tv.img_userhead = (ImageView) tipserviceview2
									.findViewById(R.id.img_userhead);
							tv.img_qiye = (ImageView) tipserviceview2
									.findViewById(R.id.img_qiye);
							tv.txt_username = (TextView) tipserviceview2
									.findViewById(R.id.txt_username);
							tv.img_video = (ImageView) tipserviceview2
									.findViewById(R.id.img_video);
							tv.txt_juli = (TextView) tipserviceview2
									.findViewById(R.id.txt_juli);
							tv.txt_servicetype = (TextView) tipserviceview2
									.findViewById(R.id.txt_servicetype);
							tv.img_renzheng = (ImageView) tipserviceview2
									.findViewById(R.id.img_renzheng);
							tv.txt_titail = (TextView) tipserviceview2
									.findViewById(R.id.txt_titail);
							tv.txt_money = (TextView) tipserviceview2
									.findViewById(R.id.txt_money);
							tv.img_qianbi = (ImageView) tipserviceview2
									.findViewById(R.id.img_qianbi);
							tv.txt_address = (TextView) tipserviceview2
									.findViewById(R.id.txt_address);
							tv.relativeall = (RelativeLayout) tipserviceview2
									.findViewById(R.id.relativeall);
							tv.linearlayoutyuyin = (LinearLayout) tipserviceview2
									.findViewById(R.id.linearlayoutyuyin);
							tv.img_message = (ImageView) tipserviceview2
									.findViewById(R.id.img_message);
							tv.img_shoucang = (ImageView) tipserviceview2
									.findViewById(R.id.img_shoucang);
							tv.img_addfriend = (ImageView) tipserviceview2
									.findViewById(R.id.img_addfriend);
							tv.img_xiadan = (ImageView) tipserviceview2
									.findViewById(R.id.img_xiadan);
							tv.relativelayoutbollom = (LinearLayout) tipserviceview2
									.findViewById(R.id.relativelayoutbollom);
							tv.imgskin = (ImageView) tipserviceview2
									.findViewById(R.id.imgskin);
							tv.img_background = (ImageView) tipserviceview2
									.findViewById(R.id.img_background);
							tv.relativelayout_speak = (RelativeLayout) tipserviceview2
									.findViewById(R.id.relativelayout_speak);
							tv.txtaudiotime = (TextView) tipserviceview2
									.findViewById(R.id.txtaudiotime);
							tv.imageView = (ImageView) tipserviceview2
									.findViewById(R.id.imageView);
							tipserviceview2.setTag(tv);
						} else {
							tv = (TipsViewHolder) tipserviceview2.getTag();

						}
						tv.img_video.setVisibility(View.VISIBLE);
						tv.img_qianbi.setVisibility(View.VISIBLE);
						tv.img_qiye.setVisibility(View.VISIBLE);
						tv.img_background
								.setImageResource(R.drawable.defultbackpic);
						tv.linearlayoutyuyin.setVisibility(View.VISIBLE);

						Bundle b = marker.getExtraInfo();
						// Order search results are RetrieveOrders stored under
						// "OrdersInMapSearch".
						ordersInMapSearch = (RetrieveOrders) b
								.getSerializable("OrdersInMapSearch");
						if (ordersInMapSearch != null) {
							userid = ordersInMapSearch.getUserid();
							orderId = ordersInMapSearch.getOrder_id();
							tv.txt_servicetype.setText("("
									+ ordersInMapSearch.getService_name()
									+ ")");
							if (Constant.userid == userid) {
								tv.relativelayoutbollom
										.setVisibility(View.GONE);
								tv.imgskin.setVisibility(View.VISIBLE);
							} else {
								tv.relativelayoutbollom
										.setVisibility(View.VISIBLE);
								tv.imgskin.setVisibility(View.GONE);
							}
							time = ordersInMapSearch.getAudio_time();
							audiourl = ordersInMapSearch.getAudio();
							speakVoice(time, audiourl, tv.linearlayoutyuyin,
									tv.txtaudiotime, tv.relativelayout_speak,
									tv.imageView);
							String url = ordersInMapSearch
									.getOrder_backgroundimg();
							if (url.equals("")) {
								tv.img_background
										.setImageResource(R.drawable.defultbackpic);
							} else {
								getInternetBitmap(url, tv.img_background);
							}

							tv.imgskin
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											takePhoto();
										}
									});

							tv.img_message
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												FragmentServiceUtils
														.chatAtFragmentServiceActivity(
																getActivity(),
																userid,
																window);
											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}
										}
									});
							favorite = ordersInMapSearch.getFavorite();
							if (favorite == 0) {
								tv.img_shoucang
										.setImageResource(R.drawable.tipshoucang);
							} else {
								tv.img_shoucang
										.setImageResource(R.drawable.tipshoucang_select);
							}
							tv.img_shoucang
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												if (favorite == 0) {
													ServiceAdapterAsync
															.insertMerchantFavorite(
																	1160L,
																	Constant.userid,
																	orderId);
												} else {
													ServiceAdapterAsync
															.delMerchantFavorite(
																	1161L,
																	Constant.userid,
																	orderId);
												}
											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}
										}
									});

							if (Constant.USER_LOGIN_STATE == 1) {
								friend_flag = ordersInMapSearch
										.getFriend_flag();
								if (friend_flag == 0) {
									tv.img_addfriend
											.setImageResource(R.drawable.tipjianfriend);
								} else {
									tv.img_addfriend
											.setImageResource(R.drawable.tipaddfriend);
								}
							} else {
								tv.img_addfriend
										.setImageResource(R.drawable.tipaddfriend);
							}

							tv.img_addfriend
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												if (friend_flag == 0) {
													showExitGameAlert(StrAlert);
													sure.setOnClickListener(new OnClickListener() {
														public void onClick(
																View v) {
															dlg.dismiss();
															ChatAdapterAsync
																	.procFriend(
																			1162L,
																			Constant.userid,
																			userid,
																			0x00,
																			(byte) 0x00);
														}
													});
													remove.setOnClickListener(new OnClickListener() {
														public void onClick(
																View v) {
															dlg.dismiss();
														}
													});
												} else {
													intent = new Intent(
															getActivity(),
															ChatSendInviteActivity.class);
													Bundle bundle = new Bundle();
													bundle.putLong(
															"objectid",
															userid);
													intent.putExtras(bundle);
													startActivity(intent);
												}

											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}

										}

									});

							// Here the rank is already a byte, widened to int. The OrdersInMap
							// branch has to parse it from a String.
							servicerank = ordersInMapSearch.getUser_rank();
							byte by = ordersInMapSearch.getPayonline();
							if (by == 0) {
								online = true;
							} else {
								online = false;
							}
							requestserviceid = ordersInMapSearch
									.getServiceid();
							requestordertype = ordersInMapSearch
									.getOrdertype();

							state = requestordertype;
							changeName = ordersInMapSearch
									.getOrder_publishername();
							changeValue = ordersInMapSearch.getOrder_price()
									.intValue();
							decimalPrice = ordersInMapSearch
									.getOrder_price();
							if (decimalPrice != null) {
								// 0 means free, -1 means price to be negotiated
								if (decimalPrice.intValue() == 0) {

									tv.img_qianbi.setVisibility(View.GONE);
									tv.txt_money.setText("免费");

									tipsPrice = "免费";
								} else if (decimalPrice.intValue() == -1) {
									tv.img_qianbi.setVisibility(View.GONE);
									tv.txt_money.setText("面议");
									tipsPrice = "面议";
								} else {
									tv.img_qianbi.setVisibility(View.VISIBLE);
									tv.txt_money.setText(""
											+ decimalPrice.intValue());
									tipsPrice = ""
											+ decimalPrice.intValue();
								}
							} else {
								tv.txt_money.setText("");
							}

							changeValue = ordersInMapSearch
									.getOrder_price().intValue();
							tv.img_xiadan
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											if (Constant.USER_LOGIN_STATE == 1) {
												window.dismiss();
												judgmentRank(
														servicerank,
														state,
														online,
														orderId,
														ordersInMapSearch
																.getOrder_publishername(),
														tipsPrice);
											} else {
												FragmentServiceUtils
														.noLoginAtFragmentService(
																getActivity(),
																window);
											}
										}
									});

							// The byte must be 0 to 5 to index renzheng; anything else throws and
							// ends in the outer catch.
							byte index = ordersInMapSearch.getUser_rank();

							if (index == 5) {

								tv.img_qiye.setVisibility(View.VISIBLE);
							} else {
								tv.img_qiye.setVisibility(View.GONE);
							}

							tv.img_renzheng
									.setImageResource(renzheng[index]);
							// show the address from after the first city marker on
							String strs = ordersInMapSearch
									.getOrder_address().toString();
							if (!strs.equals("")) {
								strIndex = strs.indexOf(strSpl);
								strs = strs.substring(strIndex + 1);
							}
							byte video = ordersInMapSearch.getVideo();
							if (video == 0) {
								tv.img_video.setVisibility(View.GONE);
							} else {
								tv.img_video.setVisibility(View.VISIBLE);
							}
							tv.img_video
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											intents = new Intent();
											bs = new Bundle();
											bs.putSerializable(
													"videourl",
													ordersInMapSearch
															.getVideourl());
											intents.putExtras(bs);
											intents.setClass(getActivity(),
													FullVideoActivity.class);
											startActivity(intents);
										}
									});
							tv.txt_address.setText(strs);
							tv.txt_titail
									.setText(Utils
											.subString(ordersInMapSearch
													.getOrder_title()
													.toString()));
							tv.txt_juli.setText("距我"
									+ ordersInMapSearch.getDistance()
											.toString());

							tv.txt_username
									.setText(""
											+ ordersInMapSearch
													.getOrder_publishername());

							if (ordersInMapSearch.getOrder_publisherimg()
									.equals("")) {
								tv.img_userhead
										.setImageResource(R.drawable.default_useravatar);
							} else {
								getInternetBitmap(
										ordersInMapSearch
												.getOrder_publisherimg(),
										tv.img_userhead);
							}

							window = new PopupWindow(tipserviceview2,
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);
							window.setFocusable(true);
							window.setOutsideTouchable(true);
							ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
							window.setBackgroundDrawable(dw);
							window.showAtLocation(mMapView,
									Gravity.CENTER, 0, 0);
							tv.relativeall
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											myView = tv.img_userhead;
											window.dismiss();

											// Same routing as the non-search order popup: type 3
											// with service id 4 means rent, other type 3 means
											// transport, anything else is a generic order.
											if (requestordertype == 3) {
												if (requestserviceid == 4) {
													ServiceAdapterAsync
															.getRentOrderDetailByID(
																	1067L,
																	orderId,
																	Constant.userid);
												} else {
													ServiceAdapterAsync
															.getTransportOrderDetailByID(
																	1066L,
																	orderId,
																	Constant.userid);
												}

											} else {
												ServiceAdapterAsync
														.getOrderDetailByID(
																1052L,
																orderId,
																Constant.userid);
											}
										}
									});
							tipserviceview2
									.setOnTouchListener(new OnTouchListener() {
										@Override
										public boolean onTouch(View v,
												MotionEvent event) {

											if (window != null
													&& window.isShowing()) {
												window.dismiss();
												window = null;
												if (time != 0) {
													stopPlayVoice(tv.imageView);
												}
											}
											return false;
										}
									});
						}
					}

				} catch (Exception ex) {
					// Every exception thrown in any branch of this handler ends here and is only
					// printed. That covers a missing view, a null string from a bean, a bad rank
					// or an unparsable number. Whatever was already bound stays bound, and no
					// popup appears unless it was shown before the failure.
					ex.printStackTrace();
				}
				// Returns true on every path, including after an exception was caught.
				return true;
			}
		});

		// Runs once the map tiles are ready. It shows the loading dialog and computes the visible
		// border from the map view and metric.
		mBaiduMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				LonAndLatBorder.getLeftLatLng(mMapView);
				LonAndLatBorder.getRightLatLng(mMapView, metric);

				// The location is sent only when logged in. It uses mLatitude, mLongitude and
				// cityids as they stand at load time; if nothing has assigned the coordinates yet,
				// they are 0.0, the field default.
				if (Constant.USER_LOGIN_STATE == 1) {
					CommonAdapterAsync.updateLocation(
							1095L, Constant.userid,
							mLatitude, mLongitude, 0.0, 0.0, cityids);
				}
			}
		});

		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {

				// Returning false leaves POI taps unhandled here.
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// Tapping empty map closes an InfoWindow opened through showBaiduMarkerContent.
				// The marker PopupWindow is closed by its own touch listener instead.
				mBaiduMap.hideInfoWindow();
			}
		});

	}

	/**
	 * Delegates to the shared image loader with its default display options. Callers handle the
	 * empty-URL case before calling.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
	}

	/**
	 * Turns the marker position into screen coordinates, lifts it, and converts back to a map
	 * position for the InfoWindow anchor.
	 */
	private void showBaiduMarkerContent(View infoView, Marker marker,
			BaiduMap mBaiduMap, Bitmap mMarker) {

		// show the info window 30 pixels above the marker
		LatLng latLng = marker.getPosition();

		Point point = mBaiduMap.getProjection().toScreenLocation(latLng);
		// The shift is in screen pixels, so the geographic gap shrinks as the map zooms in. For
		// example, a marker projected to (200, 500) anchors the window at (200, 470).
		point.y -= 30;
		LatLng ll = mBaiduMap.getProjection().fromScreenLocation(point);
		getActivity();
		// yOffset is 0 because the 30-pixel lift is already in ll.
		InfoWindow mInfoWindow = new InfoWindow(infoView, ll, 0);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * The zoom jumps to 15 at once, and the centre then moves to the given point over 500 ms.
	 */
	private void reFindMapLocation(double lat, double lon) {
		LatLng ll = new LatLng(lat, lon);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		mBaiduMap.animateMapStatus(u, 500);
	}

	/**
	 * Holds the views of either popup layout. A field the layout does not contain stays null:
	 * txt_money, img_qianbi and txt_address in the provider layout, and img with the five stars in
	 * the order layout.
	 */
	class TipsViewHolder {
		ImageView img_userhead;
		ImageView img_qiye;
		TextView txt_username;
		TextView txt_juli;
		ImageView img_renzheng;
		TextView txt_titail;
		TextView txt_money;
		TextView txt_servicetype;

		ImageView imageView;

		ImageView imgskin;
		ImageView img_video;
		ImageView img_qianbi;
		ImageView img_message;
		ImageView img_shoucang;
		ImageView img_addfriend;
		ImageView img_xiadan;
		/**
		 * img holds the five star views in order, so index 0 is img_start1.
		 */
		ImageView[] img;

		TextView txt_address;

		RelativeLayout relativeall;
		LinearLayout linearlayoutyuyin;
		TextView txtaudiotime;

		LinearLayout relativelayoutbollom;
		RelativeLayout relativelayout_speak;
		ImageView img_start1, img_start2, img_start3, img_start4, img_start5,
				img_background;

	}
}
