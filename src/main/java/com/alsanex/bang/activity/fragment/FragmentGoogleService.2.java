package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ImageAdapter;
import com.alsanex.bang.activity.adapter.ImageAdapter2;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

/**
 * Fragment that shows service providers or orders either on a Google map or in a list, for one of
 * three categories picked by the icons in imgServices. A drop-down grid of sub-categories opens
 * under the title and narrows the map results.
 */
public class FragmentGoogleService extends BaseFragment implements
		GoogleMap.OnCameraChangeListener, View.OnClickListener,
		GoogleMap.InfoWindowAdapter, CompoundButton.OnCheckedChangeListener,
		AbsListView.OnScrollListener {
	private MapView mMapView;
	private GoogleMap mMap;
	private ImageView marker, img_baidumap_zoomadd, img_baidumap_zoomjian,
			img_change, img_speak, img_location, img_FindRequest,
			img_FindService, imgSearch, imgWeiXiu, imgJiaZheng, imgHuoYun;
	private TextView txtFuJin, txtShangMen, txtZuiDuo, txt_city;
	private double mLatitude;
	private double mLongitude;
	private double latitude;
	private double longitude;
	/**
	 * Chooses the kind of keyword search in list mode. 0 searches orders and 1 searches providers,
	 * with currentSelectedIndex picking the category.
	 */
	int index = 0;
	private DisplayMetrics metric;
	private Bitmap bitmapImageTitleFindService, markerBitmap;
	/**
	 * countRotate is 1 while the sub-category panel is closed and 2 while it is open.
	 * countTitleRequest is 2 in map mode and 1 in list mode, and each toggle flips it.
	 */
	private int countRotate = 1, countTitleRequest;
	private RotateAnimation rotateAnimation;
	private View includeDialogView;
	private RelativeLayout title_shang_relativelayout, changecityrelative,
			marker_relativelayouts, relativelayout_img,
			relativelayout_listormap, include_relativielayout;
	private float title_shang_relativelayout_Y;
	private ImageView imgTitleFindService;
	private GridView gridview;
	TextView text_flag;
	private ListView lv_adapter_service_request;

	private int indexSelected;

	private int indexShangMenSelected = 0, indexZuiDuoSelelected = 0,
			currentSelectedIndex;

	private ImageView imgServices[];
	private TextView markertextview;

	// 普通服务
	private ListViewServiceAdatper serviceWeiXiuAdapter;
	private ListViewServiceJiazhengAdapter serviceJiaZhengAdapter;
	private ListViewServiceHuoYunAdapter serviceHuoYunAdapter;
	private ListViewRequestAdapter requestAdapter;

	// 搜索
	private ToggleButton toggleButton;
	private Button loadMoreButton;
	/**
	 * p is the grid position that is highlighted, or -1 when none is. amont is passed unchanged as
	 * the count argument of every request here.
	 */
	private int p = -1, amont = 100;
	private String keyword, cityids = "沈阳市";
	private EditText edKeyword;
	private byte maptype = 1, ordertype = 1;
	/**
	 * firstCount stays 0 until the first time the panel is opened. serviceids starts at -1 and is
	 * sent as the service filter by the map requests in the list/map toggle.
	 */
	private long serviceids = -1, firstCount = 0, merchantId, orderId;
	long requestserviceid;
	private View loadMoreView;
	private int page = 1;				//页数
	private long servicesid = 0;
	/**
	 * Set back to -5 whenever a new sub-category adapter is put on the grid or a highlighted cell
	 * is tapped again. A grid tap replaces it with that cell's serviceid.
	 */
	private long typeserviceid = -5;	//二级分类id
	private int visibleLastIndex = 0;	//可见的最后一条的索引
	
	/**
	 * mMap must already be set before this runs, because setInfoWindowAdapter is called on it
	 * here. It also requires the fragment to be attached, since it calls getActivity() and
	 * getResources().
	 */
	private void initView(View v) {
		img_location = (ImageView) v.findViewById(R.id.img_map_location);
		img_FindService = (ImageView) v.findViewById(R.id.img_find_service);
		img_FindRequest = (ImageView) v.findViewById(R.id.img_find_request);
		img_FindService.setOnClickListener(this);
		img_FindRequest.setOnClickListener(this);
		imgTitleFindService = (ImageView) v
				.findViewById(R.id.img_title_findservice);
		text_flag = (TextView) v.findViewById(R.id.text_flag);
		includeDialogView = v.findViewById(R.id.include_dailog);
		title_shang_relativelayout = (RelativeLayout) v
				.findViewById(R.id.title_shang_relativelayout);
		imgSearch = (ImageView) v.findViewById(R.id.img_search);
		txtFuJin = (TextView) v.findViewById(R.id.textView1);
		txtShangMen = (TextView) v.findViewById(R.id.textView2);
		txtZuiDuo = (TextView) v.findViewById(R.id.textView3);
		toggleButton = (ToggleButton) v.findViewById(R.id.toggleButton);
		marker = (ImageView) v.findViewById(R.id.marker);
		changecityrelative = (RelativeLayout) v
				.findViewById(R.id.change_relativelayout);
		txt_city = (TextView) v.findViewById(R.id.txt_city);
		marker_relativelayouts = (RelativeLayout) v
				.findViewById(R.id.marker_relativelayouts);
		markertextview = (TextView) v.findViewById(R.id.markertextview);
		img_speak = (ImageView) v.findViewById(R.id.img_speak);
		relativelayout_img = (RelativeLayout) v
				.findViewById(R.id.relativelayout_img);
		relativelayout_listormap = (RelativeLayout) v
				.findViewById(R.id.relativelayout_listormap);

		// These two listeners are replaced by the anonymous listeners set further down, so this
		// fragment's onClick never receives taps from these two views.
		relativelayout_listormap.setOnClickListener(this);
		relativelayout_img.setOnClickListener(this);

		marker_relativelayouts.setVisibility(View.GONE);
		changecityrelative.setOnClickListener(this);

		img_speak.setOnClickListener(this);
		img_location.setOnClickListener(this);

		toggleButton.setOnClickListener(this);
		mMap.setInfoWindowAdapter(this);

		txtShangMen.setOnClickListener(this);
		txtZuiDuo.setOnClickListener(this);

		// The first filter starts selected (1) and is drawn highlighted, while the second starts
		// at 0 in white. Both values are sent as bytes with list-mode keyword searches.
		indexShangMenSelected = 1;
		indexZuiDuoSelelected = 0;

		txtShangMen.setTextColor(Color.argb(255, 250, 181, 36));

		txtZuiDuo.setTextColor(Color.WHITE);

		edKeyword = (EditText) v.findViewById(R.id.et_text);
		gridview = (GridView) v.findViewById(R.id.gridview);

		// This footer view is inflated without a parent and is not attached to any list in this
		// method.
		loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.loadmore, null);	//实例化listView加载更多视图
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);

		img_baidumap_zoomadd = (ImageView) v
				.findViewById(R.id.img_baidumap_zoomadd);
		img_baidumap_zoomjian = (ImageView) v
				.findViewById(R.id.img_baidumap_zoomjian);
		img_change = (ImageView) v.findViewById(R.id.img_change);
		include_relativielayout = (RelativeLayout) v
				.findViewById(R.id.include_relativielayout);

		img_baidumap_zoomadd.setOnClickListener(this);
		img_baidumap_zoomjian.setOnClickListener(this);
		imgSearch.setOnClickListener(this);

		countTitleRequest = 2;

		bitmapImageTitleFindService = BitmapFactory.decodeResource(
				getResources(), R.drawable.img_findservice_her);

		img_FindService.setSelected(true);
		imgWeiXiu = (ImageView) v.findViewById(R.id.img_weixiu);
		imgJiaZheng = (ImageView) v.findViewById(R.id.img_jiazheng);
		imgHuoYun = (ImageView) v.findViewById(R.id.img_huoyun);

		lv_adapter_service_request = (ListView) v
				.findViewById(R.id.lv_adapter_service);

		// The array index matches indexSelected (0, 1, 2), and indexSelected picks the data list,
		// adapter and request in every handler below. Category 0 starts selected.
		imgServices = new ImageView[3];
		imgServices[0] = imgWeiXiu;
		imgServices[1] = imgJiaZheng;
		imgServices[2] = imgHuoYun;
		indexSelected = 0;
		imgServices[0].setSelected(true);
		imgServices[0].setOnClickListener(this);
		imgServices[1].setOnClickListener(this);
		imgServices[2].setOnClickListener(this);

		markerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_findrequest1);
		includeDialogView.setVisibility(View.GONE);

		edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Fires for the IME search action or an Enter key. event is null for IME actions,
				// so it is checked before use. Returning true consumes the action, and any other
				// key returns false so it can be handled elsewhere.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
						(event != null
								&& KeyEvent.KEYCODE_ENTER == event
										.getKeyCode())) { // 小键盘上点击回车
					keyword = edKeyword.getText().toString();

					// In list mode the search uses index, currentSelectedIndex and both filter
					// bytes. In map mode an empty keyword sends no request, and category 2 only
					// shows a toast.
					if (countTitleRequest == 1) {
						switch (index) {
						case 0:
							switch (currentSelectedIndex) {
							// 普通需求 查找 维修
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveOrders(
										1008L, (byte) 1,
										mLongitude, mLatitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, servicesid, maptype, amont, page);
								break;

							// 普通需求 查找 家政
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveOrders(
										1008L, (byte) 2,
										mLongitude, mLatitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, servicesid, maptype, amont, page);
								break;

							// 普通需求 查找 货运
							case 2:
								Utils.toastMessage(
										getActivity(),
										"找需求 搜索 货运暂未开通,敬请谅解");
								break;
							}
							break;
						// 普通服务 搜索
						case 1:
							switch (currentSelectedIndex) {
							case 0:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveRepair(
										1006L, mLatitude,
										mLongitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, servicesid, amont, page);
								break;
							case 1:
								Utils.showProgressDialog(getActivity(),
										"正在加载...", true, 0);
								ServiceAdapterAsync.retrieveHousekeep(
										1007L, mLatitude,
										mLongitude,
										(byte) indexShangMenSelected,
										(byte) indexZuiDuoSelelected, keyword,
										cityids, maptype, servicesid, amont, page);
								break;
							case 2:
								Utils.toastMessage(
										getActivity(),
										"找服务 搜索 货运暂未开通,敬请谅解");
								break;
							}
							break;
						}
					} else if (keyword.equals("")) {
						if (img_FindService.isSelected()) {
							switch (indexSelected) {
							case 0:
								break;

							case 1:
								break;

							case 2:
								// 货运
								Utils.toastMessage(getActivity(), "找服务 货运 家政搜索功能暂未开放");
							}
						} else {
							switch (indexSelected) {
							case 0:
								break;

							case 1:
								break;

							case 2:
								break;

							}
						}

					} else if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							typeserviceid = -5;		//设置二级分类id的值
							
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							ServiceAdapterAsync.retrieveRepair(
									1006L, mLatitude,
									mLongitude, (byte) 0, (byte) 0, keyword,
									cityids, maptype, servicesid, amont, page);
							break;

						case 1:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							//设置二级分类id的值
							typeserviceid = -5;
							Utils.toastMessage(getActivity(), "点击了搜索 找服务 家政 搜索");
							ServiceAdapterAsync.retrieveHousekeep(
									1007L, mLatitude,
									mLongitude, (byte) 0, (byte) 0, keyword,
									cityids, maptype, servicesid, amont, page);
							break;

						case 2:
							// 货运
							Utils.toastMessage(getActivity(), "找服务 货运 家政搜索功能暂未开放");
							break;

						}
					} else {
						switch (indexSelected) {
						case 0:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							//设置二级分类的id 的值
							typeserviceid = -5;
							
							ServiceAdapterAsync.retrieveOrders(
									1058L, (byte) 1,
									mLongitude, mLatitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
							break;

						case 1:
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							
							//设置二级分类的id的值
							typeserviceid = -5;
							
							ServiceAdapterAsync.retrieveOrders(
									1058L, (byte) 2,
									mLongitude, mLatitude, (byte) 0, (byte) 0,
									keyword, cityids, servicesid, maptype,
									amont, page);
							break;
						}
					}
					return true;
				}
				return false;
			}
		});

		// 这是个按钮
		relativelayout_img.setOnClickListener(new View.OnClickListener() {
			// View.setBackground, called on grid cells in the item click handler, needs API 16.
			// This annotation only silences the lint check for that call.
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The grid adapter is filled here only on the very first open. Later opens keep
				// whatever adapter the search or the list/map toggle last set.
				if (firstCount == 0) {
					switch (indexSelected) {
					case 0:
						gridview.setAdapter(new ImageAdapter(getActivity(),
								Constant.serviceSmallType1));
						break;

					case 1:
						gridview.setAdapter(new ImageAdapter(getActivity(),
								Constant.serviceSmallType2));
						break;

					case 2:
						gridview.setAdapter(new ImageAdapter2(getActivity(),
								Constant.listServiceSmallType3));
						break;
					}
					firstCount++;
				}
				switch (countRotate) {
				// 顺时针
				case 1:

					changecityrelative.setVisibility(View.GONE);
					marker_relativelayouts.setVisibility(View.GONE);
					relativelayout_listormap.setVisibility(View.GONE);
					img_baidumap_zoomadd.setVisibility(View.GONE);
					img_baidumap_zoomjian.setVisibility(View.GONE);
					// 这里是标题的动画
					rotateAnimation = new RotateAnimation(0, 90,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setDuration(300);
					rotateAnimation.setFillAfter(true);
					imgTitleFindService.startAnimation(rotateAnimation);
					// 设为二 , 方便起下一次逆向动画
					countRotate = 2;
					// The view keeps its own reference to the running animation, so dropping the
					// field does not cancel it.
					rotateAnimation = null;
					includeDialogView.setVisibility(View.VISIBLE);

					// The item click listener is registered again on every open and replaces the
					// previous one.
					gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								final View view, final int position, long id) {
							// 二级菜单选择
							relativelayout_listormap.setVisibility(View.VISIBLE);
							
							// position indexes the same list that was handed to the grid's adapter
							// for this category. If indexSelected changes without a new adapter,
							// the index points into a different list.
							switch (indexSelected) {
							case 0:// **********维修
								typeserviceid = Constant.serviceSmallType1
										.get(position).getServiceid();
								break;
							case 1:
								typeserviceid = Constant.serviceSmallType2
										.get(position).getServiceid();
								break;
							case 2:// **********货运
								typeserviceid = Constant.listServiceSmallType3
										.get(position).getServiceid();
								break;
							}
							// Tapping a new cell moves the highlight and queries with that cell's
							// sub-type. Tapping the highlighted cell again clears the highlight,
							// sets typeserviceid back to -5 and queries with serviceids instead.
							if (p != -1) {
								if (p != position) {
									// 店铺
									if (img_FindService.isSelected()) {
										switch (indexSelected) {
										case 0:// **********维修
											// The two corners bound the visible map. Every map
											// request takes right latitude, left latitude, left
											// longitude, right longitude in that order.
											LatLng leftLatLng = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getRepairInMap(
															1000L,
															mLatitude,
															mLongitude,
															rightLatLng.latitude,
															leftLatLng.latitude,
															leftLatLng.longitude,
															rightLatLng.longitude,
															cityids, amont,
															typeserviceid,
															maptype);
											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getHousekeepInMap(
															1054L,
															mLongitude,
															mLatitude,
															rightLatLng1.latitude,
															leftLatLng1.latitude,
															leftLatLng1.longitude,
															rightLatLng1.longitude,
															cityids, amont,
															typeserviceid,
															maptype);
											break;
										case 2:// **********货运

											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getTransporterInMap(
															1063L,
															mLatitude,
															mLongitude,
															rightLatLng2.latitude,
															leftLatLng2.latitude,
															leftLatLng2.longitude,
															rightLatLng2.longitude,
															amont,
															typeserviceid,
															cityids, maptype);
											break;
										}
									} else {
										// 订单
										switch (indexSelected) {
										case 0:// **********维修
											LatLng left = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng right = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getOrdersInMap(
															1003L,
															typeserviceid,
															mLongitude,
															mLatitude,
															right.latitude,
															left.latitude,
															left.longitude,
															right.longitude,
															amont,
															cityids,
															maptype,
															ordertype);
											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													1003L,
													typeserviceid, mLongitude,
													mLatitude,
													rightLatLng1.latitude,
													leftLatLng1.latitude,
													leftLatLng1.longitude,
													rightLatLng1.longitude,
													amont, cityids, maptype,
													(byte) 2);
											break;
										case 2:// **********货运
											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													1003L,
													typeserviceid, mLongitude,
													mLatitude,
													rightLatLng2.latitude,
													leftLatLng2.latitude,
													leftLatLng2.longitude,
													rightLatLng2.longitude,
													amont, cityids, maptype,
													(byte) 3);
											break;
										}
									}
									// p is an adapter position used here as a child index.
									// getChildAt counts only visible children, so the two match
									// only while the first visible cell is position 0.
									parent.getChildAt(p)
											.setBackground(null);
									view.setBackgroundResource(R.drawable.fragment_list_click_background);

									p = position;
								} else {
									if (img_FindService.isSelected()) {
										switch (indexSelected) {
										case 0:// **********维修
											LatLng leftLatLng = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getRepairInMap(
															1000L,
															mLongitude,
															mLatitude,
															rightLatLng.latitude,
															leftLatLng.latitude,
															leftLatLng.longitude,
															rightLatLng.longitude,
															cityids, amont,
															serviceids, maptype);

											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getHousekeepInMap(
															1054L,
															mLatitude,
															mLongitude,
															rightLatLng1.latitude,
															leftLatLng1.latitude,
															leftLatLng1.longitude,
															rightLatLng1.longitude,
															cityids, amont,
															serviceids, maptype);
											break;
										case 2:// **********货运

											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync
													.getTransporterInMap(
															1063L,
															mLatitude,
															mLongitude,
															rightLatLng2.latitude,
															leftLatLng2.latitude,
															leftLatLng2.longitude,
															rightLatLng2.longitude,
															amont, serviceids,
															cityids, maptype);
											break;
										}
									} else {
										// 订单
										switch (indexSelected) {
										case 0:// **********维修
											LatLng left = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng right = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													1003L,
													serviceids, mLatitude,
													mLongitude,
													right.latitude,
													left.latitude,
													left.longitude,
													right.longitude, amont,
													cityids, maptype, ordertype);
											break;
										case 1:
											LatLng leftLatLng1 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng1 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													1003L,
													serviceids, mLatitude,
													mLongitude,
													rightLatLng1.latitude,
													leftLatLng1.latitude,
													leftLatLng1.longitude,
													rightLatLng1.longitude,
													amont, cityids, maptype,
													(byte) 2);
											break;
										case 2:// **********货运
											LatLng leftLatLng2 = LonAndLatBorder
													.getLeftLatLngG(mMap);
											LatLng rightLatLng2 = LonAndLatBorder
													.getRightLatLngG(mMap,
															metric);
											ServiceAdapterAsync.getOrdersInMap(
													1003L,
													serviceids, mLongitude,
													mLatitude,
													rightLatLng2.latitude,
													leftLatLng2.latitude,
													leftLatLng2.longitude,
													rightLatLng2.longitude,
													amont, cityids, maptype,
													(byte) 3);
											break;
										}
									}
									typeserviceid = -5;
									parent.getChildAt(p)
											.setBackground(null);
									p = -1;
								}
							} else {
								// 店铺
								if (img_FindService.isSelected()) {
									switch (indexSelected) {
									case 0:// **********维修
										LatLng leftLatLng = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getRepairInMap(
												1000L,
												mLatitude, mLongitude,
												rightLatLng.latitude,
												leftLatLng.latitude,
												leftLatLng.longitude,
												rightLatLng.longitude, cityids,
												amont, typeserviceid, maptype);
										break;
									case 1:
										LatLng leftLatLng1 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng1 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync
												.getHousekeepInMap(
														1054L,
														mLatitude, mLongitude,
														rightLatLng1.latitude,
														leftLatLng1.latitude,
														leftLatLng1.longitude,
														rightLatLng1.longitude,
														cityids, amont,
														typeserviceid, maptype);
										break;
									case 2:// **********货运

										LatLng leftLatLng2 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng2 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync
												.getTransporterInMap(
														1063L,
														mLatitude,
														mLongitude,
														rightLatLng2.latitude,
														leftLatLng2.latitude,
														leftLatLng2.longitude,
														rightLatLng2.longitude,
														amont, typeserviceid,
														cityids, maptype);
										break;

									}
								} else {
									// 订单
									switch (indexSelected) {
									case 0:// **********维修
										LatLng leftLatLng = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getOrdersInMap(
												1003L,
												typeserviceid, mLatitude,
												mLongitude,
												rightLatLng.latitude,
												leftLatLng.latitude,
												leftLatLng.longitude,
												rightLatLng.longitude, amont,
												cityids, maptype, ordertype);
										break;
									case 1:
										LatLng leftLatLng1 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng1 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getOrdersInMap(
												1003L,
												typeserviceid, mLatitude,
												mLongitude,
												rightLatLng1.latitude,
												leftLatLng1.latitude,
												leftLatLng1.longitude,
												rightLatLng1.longitude, amont,
												cityids, maptype, (byte) 2);
										break;
									case 2:// **********货运
										LatLng leftLatLng2 = LonAndLatBorder
												.getLeftLatLngG(mMap);
										LatLng rightLatLng2 = LonAndLatBorder
												.getRightLatLngG(mMap, metric);
										ServiceAdapterAsync.getOrdersInMap(
												1003L,
												typeserviceid, mLongitude,
												mLatitude,
												rightLatLng2.latitude,
												leftLatLng2.latitude,
												leftLatLng2.longitude,
												rightLatLng2.longitude, amont,
												cityids, maptype, (byte) 3);
										break;

									}
								}
								view.setBackgroundResource(R.drawable.fragment_list_click_background);
								p = position;
							}

							// 逆时针
							rotateAnimation = new RotateAnimation(90, 0,
									Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							rotateAnimation.setDuration(300);
							rotateAnimation.setFillAfter(false);
							imgTitleFindService.startAnimation(rotateAnimation);

							// 数值设为1
							countRotate = 1;
							rotateAnimation = null;

							// 首先获得他现在的位置，也就是绝对距离

							title_shang_relativelayout_Y = title_shang_relativelayout
									.getY();

							// Moves the panel up by its own height. For example, with title Y 150,
							// title height 50 and panel height 300, the move goes from 100 to
							// -200, which is 300 px upward.
							TranslateAnimation translateAnimation2 = new TranslateAnimation(
									0, 0,
									title_shang_relativelayout_Y
											- title_shang_relativelayout
													.getHeight(),
									title_shang_relativelayout_Y
											- title_shang_relativelayout
													.getHeight()
											- includeDialogView.getHeight());
							translateAnimation2.setDuration(300);
							translateAnimation2.setFillAfter(true);
							translateAnimation2
									.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(
												Animation animation) {
										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {
										}

										@Override
										public void onAnimationEnd(
												Animation animation) {
											// fillAfter keeps the moved position, so the animation
											// is cleared before hiding. This lets the panel lay
											// out in its normal place the next time it is shown.
											includeDialogView.clearAnimation();
											includeDialogView
													.setVisibility(View.GONE);
										}
									});

							includeDialogView.startAnimation(translateAnimation2);
						}

					});

					// 首先获得他现在的位置，也就是绝对距离
					title_shang_relativelayout_Y = title_shang_relativelayout
							.getY();

					// Slides the panel down by its own height into place. It was made visible
					// before this starts, so it can be seen during the whole slide.
					TranslateAnimation translateAnimation2 = new TranslateAnimation(
							0, 0, title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight()
									- includeDialogView.getHeight(),
							title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight());
					translateAnimation2.setDuration(300);
					translateAnimation2.setFillAfter(true);
					translateAnimation2
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									includeDialogView.clearAnimation();
									includeDialogView
											.setVisibility(View.VISIBLE);
								}
							});

					includeDialogView.startAnimation(translateAnimation2);
					break;
				// 逆时针
				case 2:

					// 这里是标题的动画
					rotateAnimation = new RotateAnimation(90, 0,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setDuration(300);
					// With fillAfter false the icon goes back to its unturned drawing when this
					// ends.
					rotateAnimation.setFillAfter(false);
					imgTitleFindService.startAnimation(rotateAnimation);

					changecityrelative.setVisibility(View.GONE);
					relativelayout_listormap.setVisibility(View.VISIBLE);

					img_baidumap_zoomadd.setVisibility(View.VISIBLE);
					img_baidumap_zoomjian.setVisibility(View.VISIBLE);

					// 数值设为1
					countRotate = 1;
					rotateAnimation = null;
					
					// 首先获得他现在的位置，也就是绝对距离

					title_shang_relativelayout_Y = title_shang_relativelayout
							.getY();

					TranslateAnimation translateAnimaiton = new TranslateAnimation(
							0, 0, title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight(),
							title_shang_relativelayout_Y
									- title_shang_relativelayout.getHeight()
									- includeDialogView.getHeight());
					translateAnimaiton.setDuration(300);
					translateAnimaiton.setFillAfter(true);
					// This new read does not affect translateAnimaiton, whose offsets were fixed
					// when it was built above.
					title_shang_relativelayout_Y = title_shang_relativelayout
							.getY();
					translateAnimaiton
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									includeDialogView.clearAnimation();
									includeDialogView.setVisibility(View.GONE);
								}
							});

					includeDialogView.startAnimation(translateAnimaiton);

					break;

				}
			}

		});

		relativelayout_listormap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going from list to map shows the map controls and asks for items inside the
				// visible bounds, filtered by serviceids. Going from map to list asks for the
				// first page with an empty keyword and -1 as the service id.
				if (countTitleRequest == 1) {
					include_relativielayout.setVisibility(View.GONE);
					img_change.setVisibility(View.GONE);
					changecityrelative.setVisibility(View.GONE);
					marker.setVisibility(View.VISIBLE);
					img_baidumap_zoomadd.setVisibility(View.VISIBLE);
					img_baidumap_zoomjian.setVisibility(View.VISIBLE);
					img_location.setVisibility(View.VISIBLE);
					relativelayout_img.setVisibility(View.VISIBLE);
					text_flag.setText("列表");
					countTitleRequest = 2;

					if (img_FindService.isSelected()) {
						// 查找服务
						switch (indexSelected) {
						case 0:// ***********维修

							LatLng leftLatLng = LonAndLatBorder
									.getLeftLatLngG(mMap);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLngG(mMap, metric);

							ServiceAdapterAsync.getRepairInMap(
									1000L, mLatitude,
									mLongitude, rightLatLng.latitude,
									leftLatLng.latitude, leftLatLng.longitude,
									rightLatLng.longitude, cityids, amont,
									serviceids, maptype);

							break;
						case 1:// *****************************家政
							LatLng leftLatLng1 = LonAndLatBorder
									.getLeftLatLngG(mMap);
							LatLng rightLatLng1 = LonAndLatBorder
									.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getHousekeepInMap(
									1054L, mLatitude,
									mLongitude, rightLatLng1.latitude,
									leftLatLng1.latitude, leftLatLng1.longitude,
									rightLatLng1.longitude, cityids, amont,
									serviceids, maptype);

							break;
						case 2:// **********货运
							LatLng leftLatLng2 = LonAndLatBorder
									.getLeftLatLngG(mMap);
							LatLng rightLatLng2 = LonAndLatBorder
									.getRightLatLngG(mMap, metric);
							ServiceAdapterAsync.getTransporterInMap(
									1063L, mLatitude,
									mLongitude, rightLatLng2.latitude,
									leftLatLng2.latitude, leftLatLng2.longitude,
									rightLatLng2.longitude, amont, serviceids,
									cityids, maptype);
							break;
						}
					} else {
						// 找需求 订单
						switch (indexSelected) {
						case 0:// **********维修
							LatLng left = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right = LonAndLatBorder.getRightLatLngG(
									mMap, metric);
							// 普通需求
							ServiceAdapterAsync.getOrdersInMap(
									1003L, serviceids,
									mLatitude, mLongitude, right.latitude,
									left.latitude, left.longitude,
									right.longitude, amont, cityids, maptype,
									ordertype);
							break;
						case 1:
							LatLng left1 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right1 = LonAndLatBorder.getRightLatLngG(
									mMap, metric);
							// 普通需求
							ServiceAdapterAsync.getOrdersInMap(
									1003L, serviceids,
									mLatitude, mLongitude, right1.latitude,
									left1.latitude, left1.longitude,
									right1.longitude, amont, cityids, maptype,
									(byte) 2);
							break;
						case 2:// **********货运
							LatLng left2 = LonAndLatBorder.getLeftLatLngG(mMap);
							LatLng right2 = LonAndLatBorder.getRightLatLngG(
									mMap, metric);
							ServiceAdapterAsync.getOrdersInMap(
									1003L, serviceids,
									mLatitude, mLongitude, right2.latitude,
									left2.latitude, left2.longitude,
									right2.longitude, amont, cityids, maptype,
									(byte) 3);
							break;

						}
					}
				} else {
					text_flag.setText("地图");
					include_relativielayout.setVisibility(View.VISIBLE);
					changecityrelative.setVisibility(View.GONE);
					marker.setVisibility(View.GONE);
					img_change.setVisibility(View.GONE);
					img_baidumap_zoomadd.setVisibility(View.GONE);
					img_baidumap_zoomjian.setVisibility(View.GONE);
					img_location.setVisibility(View.GONE);
					relativelayout_img.setVisibility(View.GONE);
					countTitleRequest = 1;

					if (img_FindService.isSelected()) {
						switch (indexSelected) {
						case 0:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							typeserviceid = -5;		//设置二级分类id的值
							// Resets the last visible index so that counting for list paging
							// starts from the top of the new results.
							visibleLastIndex = 0;
							ServiceAdapterAsync.retrieveRepair(
									1059L, mLatitude,
									mLongitude, (byte) 0, (byte) 0, "", cityids,
									maptype, -1, amont, page);
							break;

						case 1:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							
							typeserviceid = -5;		//设置二级分类id的值
							visibleLastIndex = 0;
							ServiceAdapterAsync.retrieveHousekeep(
									1060L, mLatitude,
									mLongitude, (byte) 0, (byte) 0, "", cityids,
									maptype, -1, amont, page);
							break;

						case 2:
							// 货运
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							
							typeserviceid = -5;		//设置二级分类id的值
							visibleLastIndex = 0;
							ServiceAdapterAsync.retrieveTransporter(
									1065L, mLatitude,
									mLongitude, (byte) 0, (byte) 0, "", cityids,
									maptype, -1, amont, page);
							break;

						}
					} else {
						switch (indexSelected) {
						case 0:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType1));
							
							typeserviceid = -5;		//设置二级分类的id 的值
							
							ServiceAdapterAsync.retrieveOrders(
									1061L, (byte) 1,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									"", cityids, -1, maptype, amont, page);
							break;

						case 1:
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter(getActivity(),
									Constant.serviceSmallType2));
							
							typeserviceid = -5;		//设置二级分类的id 的值
							
							ServiceAdapterAsync.retrieveOrders(
									1061L, (byte) 2,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									"", cityids, -1, maptype, amont, page);
							break;

						case 2:
							// 货运
							Utils.showProgressDialog(getActivity(),
									"正在加载...", true, 0);
							gridview.setAdapter(new ImageAdapter2(getActivity(),
									Constant.listServiceSmallType3));
							
							typeserviceid = -5;		//设置二级分类的id 的值
							
							ServiceAdapterAsync.retrieveOrders(
									1061L, (byte) 3,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									"", cityids, -1, maptype, amont, page);
							break;
						}
					}
				}
			}

		});

		lv_adapter_service_request
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Taps on list rows are ignored while the search icon is selected.
						// position indexes the list of the adapter for indexSelected, so that
						// adapter must already hold the rows being shown.
						if (!imgSearch.isSelected()) {
							if (img_FindService.isSelected()) {
								switch (indexSelected) {
								case 0:
									merchantId = ((RepairProvider) serviceWeiXiuAdapter
											.getRepairProviderListList()
											.get(position)).getMerchant_id();

									ServiceAdapterAsync.getRepairDetailByID(
											1005L,
											merchantId, Constant.userid);

									break;

								case 1:
									merchantId = ((HousekeepProvider) serviceJiaZhengAdapter
											.getHousekeepProvider().get(position))
											.getMerchant_id();
									ServiceAdapterAsync
											.getHousekeepDetailByID(
													1056L,
													Constant.userid, merchantId);
									break;
								case 2:
									merchantId = ((RetrieveTransporter) serviceHuoYunAdapter
											.getTransporterlist().get(position))
											.getMerchant_id();
									ServiceAdapterAsync
											.getTransporterDetailByID(
													1064L,
													merchantId, Constant.userid);
									break;
								}
							} else {
								switch (indexSelected) {
								case 0:

									orderId = ((RetrieveOrders) requestAdapter
											.getRetrieveOrdersListList()
											.get(position)).getOrder_id();

									ServiceAdapterAsync.getOrderDetailByID(
											1052L,
											orderId, Constant.userid);
									break;
								case 1:
									orderId = ((RetrieveOrders) requestAdapter
											.getRetrieveOrdersListList()
											.get(position)).getOrder_id();

									ServiceAdapterAsync.getOrderDetailByID(
											1052L,
											orderId, Constant.userid);
									break;
								case 2:
									requestserviceid = ((RetrieveOrders) requestAdapter.getRetrieveOrdersListList().get(position)).getServiceid();
									// 根据类型 判断
									if(requestserviceid == 4){
										// 租房
										orderId = ((RetrieveOrders) requestAdapter.getRetrieveOrdersListList().get(position)).getOrder_id();
										ServiceAdapterAsync.getRentOrderDetailByID(1067L, orderId, Constant.userid);
									}else{
										// 运货
										orderId = ((RetrieveOrders) requestAdapter.getRetrieveOrdersListList().get(position)).getOrder_id();
										ServiceAdapterAsync.getTransportOrderDetailByID(
												1066L, orderId, Constant.userid);
									}

									break;
								}
							}
						}

					}

				});
	}

	/**************** 定位项目 ****************/

	private boolean isGooglePlayServicesAvailable() {
		// Returns true only when the status is SUCCESS. For any other status it shows the Play
		// services error dialog with request code 0 and returns false.
		boolean isFlage = false;
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getActivity());
		if (status == ConnectionResult.SUCCESS) {
			isFlage = true;
		} else
			GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0)
					.show();
		return isFlage;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView has to receive the host's lifecycle calls, so each one here is forwarded right
		// after the super call.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// whereAmI runs only when initLocationProvider returns true. Otherwise a toast asks the
		// user to turn on location.
		if (initLocationProvider()) {
			whereAmI();
		} else {
			Toast.makeText(getActivity(), "請開啟定位！", Toast.LENGTH_SHORT).show();
		}
	}

}
