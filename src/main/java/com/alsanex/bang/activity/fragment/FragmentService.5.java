package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ToggleButton;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ImageAdapter2;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.Utils;

@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements OnClickListener,OnCheckedChangeListener,OnGetGeoCoderResultListener,OnScrollListener,IConnectionStatusCallback{
	
	private ImageView[] imgServices;
	private ImageView img_FindService,img_FindRequest,imgSearch,imgWeiXiu,imgJiaZheng,imgHuoYun;
	private EditText edKeyword;
	private TextView txtGaoJia,txtDiJia,txtZuiDuo;
	private String keyword ="";
	private BaiduMap mBaiduMap;
	private double mLatitude;
	private double mLongitude;
	/**
	 * amont sets the row count for map and keyword queries (20), while amount sets the list page
	 * size (10). The two are not interchangeable.
	 */
	private int amont = 20;
	private byte maptype=0;
	private MapView mMapView;
	private RelativeLayout marker_relativelayouts,relativelayout_img,relativelayout_listormap;
	private int amount=10;
	private LinearLayout linear_vis;
	private ImageView imgTitleFindService;
	private RelativeLayout title_shang_relativelayout ;
	private Bitmap bitmapImageTitleFindService;
	private int countTitleRequest;
	private LinearLayout linearLayout1;
	private ImageView marker;
	private RelativeLayout relativeLayout1;//找服务tab下两个按钮
	private RelativeLayout title_xia_relativelayout;//底层的相对布局
	private RelativeLayout title_service_relativelayout2;//二级界面
	private RelativeLayout changecityrelative;
	private RelativeLayout include_relativielayout;
	private TextView markertextview;
	private int countRotate = 1;
	private ImageView img_location;
	private SwipeRefreshLayout swipeRefreshLayout;
	private byte ordertype=1;
	private int indexDiJiaSelected = 0;
	private int indexZuiDuoSelelected = 0;
	private String cityids = "沈阳市";
	private ImageView img_baidumap_zoomadd,img_baidumap_zoomjian;
	private int page =1;
	private long servicesid=0;
	private int indexSelected;
	private Bitmap markerBitmap;
	private ImageView img_speak;
	private ImageView img_change,p_servicetype,p_touxiang,pic_touxiang,pic_servicetype;
	private  View includeDialogView;
	private GridView gridview;
	private  View loadMoreView;
	private  Button loadMoreButton;
	private View view;
	private ListView lv_adapter_service_request;
	private RecyclerView recyclerView;
	private GridLayoutManager gridLayoutManager;
	private long typeserviceid = (long)-5;
	private ToggleButton toggleButton;//状态开关
	private int onWorkCount;//开启关闭一次
	private TextView txt_city;
	private DisplayMetrics metric;
	TextView text_flag;
	long userid;
	private int visibleLastIndex = 0;

	/**
	 * Adds pixel offsets on the left and bottom only; top and right stay 0. With 10 and two
	 * columns, each row has 10 px before each column, none after the right column, and 10 px
	 * below.
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int space;
		public SpacesItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
								   RecyclerView.State state) {
			outRect.left=space;
			outRect.bottom = space;
		}
	}
	/**
	 * Binds this fragment's views and listeners and sets the starting state: list mode
	 * (countTitleRequest 1), the first category (indexSelected 0), the find-service tab selected,
	 * and the map controls hidden.
	 */
	private void initView(View v){
		title_xia_relativelayout = (RelativeLayout) v.findViewById(R.id.title_xia_relativelayout);//列表视图相对布局
		title_service_relativelayout2=(RelativeLayout)v.findViewById(R.id.title_service_relativelayout2);
		title_service_relativelayout2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the touch still reaches child views. Any touch on this layer
				// closes the shadow while it is open (countRotate not 1).
				if (countRotate!=1) {
					hiddenShadow();
				}
				return false;
			}
		});
		relativeLayout1 = (RelativeLayout) v.findViewById(R.id.relativeLayout1);
		linear_vis=(LinearLayout) v.findViewById(R.id.linear_vis);
		linearLayout1=(LinearLayout) v.findViewById(R.id.linearLayout1);
		swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.uprefresh);

		img_FindService = (ImageView) v.findViewById(R.id.img_find_service);
		img_FindRequest = (ImageView) v.findViewById(R.id.img_find_request);
		img_FindService.setOnClickListener(this);
		img_FindRequest.setOnClickListener(this);
		imgTitleFindService= (ImageView) v.findViewById(R.id.img_title_findservice);
		text_flag = (TextView) v.findViewById(R.id.text_flag);
		includeDialogView = v.findViewById(R.id.include_dailog);
		title_shang_relativelayout=(RelativeLayout) v.findViewById(R.id.title_shang_relativelayout);
		imgSearch = (ImageView) v.findViewById(R.id.img_search);

		txtGaoJia = (TextView) v.findViewById(R.id.textView1);

		txtDiJia = (TextView) v.findViewById(R.id.textView2);

		txtZuiDuo = (TextView) v.findViewById(R.id.textView3);
		toggleButton = (ToggleButton) v.findViewById(R.id.toggleButton);
		marker= (ImageView) v.findViewById(R.id.marker);
		changecityrelative= (RelativeLayout) v.findViewById(R.id.change_relativelayout);
		txt_city= (TextView) v.findViewById(R.id.txt_city);
		// The marker layout is inflated with no parent. p_servicetype and p_touxiang belong to
		// that detached tree, while pic_touxiang and pic_servicetype come from v even though the
		// ids are the same.
		view = (getActivity().getLayoutInflater().inflate(R.layout.baidumarkerlayout, null));
		p_servicetype= (ImageView) view.findViewById(R.id.pic_servicetype);
		p_touxiang = (ImageView) view.findViewById(R.id.pic_touxiang);
		pic_touxiang = (ImageView) v.findViewById(R.id.pic_touxiang);
		pic_servicetype = (ImageView) v.findViewById(R.id.pic_servicetype);
		marker_relativelayouts = (RelativeLayout) v.findViewById(R.id.marker_relativelayouts);
		markertextview = (TextView) v.findViewById(R.id.markertextview);
		img_speak = (ImageView) v.findViewById(R.id.img_speak);
		// Level 0 matches the empty field at start. afterTextChanged keeps level 0 for empty text
		// and sets 1 once there is text.
		img_speak.setImageLevel(0);
		relativelayout_img = (RelativeLayout) v.findViewById(R.id.relativelayout_img);
		relativelayout_listormap = (RelativeLayout) v.findViewById(R.id.relativelayout_listormap);
		marker_relativelayouts.setVisibility(View.GONE);
		changecityrelative.setOnClickListener(this);
		img_speak.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		// When logged in, the working status is fetched asynchronously. Otherwise the toggle shows
		// the not-working background and onWorkCount starts at 1.
		if(Constant.USER_LOGIN_STATE ==1){
			CommonAdapterAsync.getWorkingStatus(1009L, Constant.userid);
		}else{
			toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
			onWorkCount = 1;//开启关闭一次
		}

			txtDiJia.setOnClickListener(this);
			txtGaoJia.setOnClickListener(this);
			txtZuiDuo.setOnClickListener(this);
		indexDiJiaSelected=0;
		indexZuiDuoSelelected = 0;
		  
		//筛选处的按钮颜色为白色
		txtDiJia.setTextColor(Color.WHITE);
		txtZuiDuo.setTextColor(Color.WHITE);
		txtGaoJia.setTextColor(Color.WHITE);
		
		edKeyword=(EditText) v.findViewById(R.id.et_text);
		
		// Stores this fragment's EditText in a static field, so the reference outlives this
		// method.
		Constant.editText=edKeyword;
		gridview = (GridView) v.findViewById(R.id.gridview);
		loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.loadmore, null);
		
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		img_baidumap_zoomadd = (ImageView) v.findViewById(R.id.img_baidumap_zoomadd);
		
		img_baidumap_zoomjian = (ImageView) v.findViewById(R.id.img_baidumap_zoomjian);
		
		img_change= (ImageView) v.findViewById(R.id.img_change);
		
		include_relativielayout = (RelativeLayout) v.findViewById(R.id.include_relativielayout);
		//设置布局可见
		include_relativielayout.setVisibility(View.VISIBLE);
		
		img_location = (ImageView) v.findViewById(R.id.img_map_location);
		
		img_baidumap_zoomadd.setOnClickListener(this);
		img_baidumap_zoomjian.setOnClickListener(this);
		imgSearch.setOnClickListener(this);
		// 1 means list mode and 2 means map mode. The search action and the list/map toggle both
		// branch on this value.
		countTitleRequest=1;
		changecityrelative.setVisibility(View.GONE);//切换城市的按钮
		marker.setVisibility(View.GONE);//标记
		img_change.setVisibility(View.GONE);
		img_baidumap_zoomadd.setVisibility(View.GONE);
		img_baidumap_zoomjian.setVisibility(View.GONE);
		img_location.setOnClickListener(this);
		img_location.setVisibility(View.GONE);
		// Both bitmaps are decoded once per initView and kept in fields for later use.
		bitmapImageTitleFindService=BitmapFactory.decodeResource(this.getResources(), R.drawable.img_findservice_her);
		img_FindService.setSelected(true);
		imgWeiXiu = (ImageView) v.findViewById(R.id.img_weixiu);
		imgJiaZheng = (ImageView) v.findViewById(R.id.img_jiazheng);
		imgHuoYun = (ImageView) v.findViewById(R.id.img_huoyun);
		lv_adapter_service_request = (ListView) v.findViewById(R.id.lv_adapter_service);
		recyclerView = (RecyclerView) v.findViewById(R.id.recycler_adapter_service);
		SpacesItemDecoration decoration=new SpacesItemDecoration(10);
		recyclerView.addItemDecoration(decoration);
		gridLayoutManager=new GridLayoutManager(getActivity(),2);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(gridLayoutManager);
		// The RecyclerView's own size does not depend on adapter changes, so item updates skip a
		// full relayout of it.
		recyclerView.setHasFixedSize(true);
		// Array positions match indexSelected: 0 is imgWeiXiu, 1 is imgJiaZheng, 2 is imgHuoYun.
		// Setting indexSelected to 0 must go with selecting imgServices[0].
		imgServices = new ImageView[3];
		
		imgServices[0] = imgWeiXiu;
		imgServices[1] = imgJiaZheng;
		imgServices[2] = imgHuoYun;
		indexSelected = 0;
		imgServices[0].setSelected(true);//第一个选中
		imgServices[0].setOnClickListener(this);
		imgServices[1].setOnClickListener(this);
		imgServices[2].setOnClickListener(this);
		markerBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.img_findrequest1);
		includeDialogView.setVisibility(View.GONE);//设取消和确定按钮gone
		
		//实现虚拟键盘搜索按钮事件
		edKeyword.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions can arrive with a null KeyEvent, so the Enter check must test event
				// first. Search or Enter is always consumed (returns true), even when nothing is
				// queried, as in list mode or with a non-empty keyword; other actions return false
				// so default handling continues.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode()== KeyEvent.KEYCODE_ENTER)){
					keyword = edKeyword.getText().toString();
					//仅在非列表模式且关键字为空时按地图范围重新查询
					if (countTitleRequest!=1) {
						if (keyword.equals("")) {
							if(img_FindService.isSelected()){//判断哪个图标是否被选中
								switch(indexSelected){
									case 0:
										Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
										LatLng leftLtn = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn = LonAndLatBorder.getRightLatLng(mMapView,metric);
										// Bounds go in as right latitude, left latitude, left
										// longitude, right longitude. This path always passes -1L
										// as the type id rather than typeserviceid.
										ServiceAdapterAsync.getRepairInMap(1000L,mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, cityids, amont, -1L,maptype);
										break;
									case 1:
										Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
										LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										ServiceAdapterAsync.getHousekeepInMap(1054L,mLatitude, mLongitude ,rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude,  cityids, amont, -1L,maptype);
										break;
									case 2:
										Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
										LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										// getTransporterInMap takes amont before the type id and
										// cityids after it, unlike the repair and housekeep calls;
										// keep this order when editing.
										ServiceAdapterAsync.getTransporterInMap(1063L,mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont, -1L, cityids, maptype);
										break;
								}
							}
							else{//需求
								switch(indexSelected){
									case 0:
										LatLng leftLtn = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn = LonAndLatBorder.getRightLatLng(mMapView,metric);
										// The trailing byte is indexSelected + 1, giving 1, 2 or 3
										// for the three categories.
										ServiceAdapterAsync.getOrdersInMap(1003L, -1L, mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, amont,cityids, maptype, (byte)1);
										break;
									case 1:
										LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										ServiceAdapterAsync.getOrdersInMap(1003L, -1L, mLatitude, mLongitude , rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude, amont,cityids, maptype, (byte)2);
										break;
									case 2:
										LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										ServiceAdapterAsync.getOrdersInMap(1003L, -1L, mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont,cityids, maptype, (byte)3);
										break;
								}
							}
						}
					}
					return true;
				}
				return false;
			}
		});
		
		edKeyword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (edKeyword.getText().toString()!=null&&edKeyword.getText().toString().equals("")) {
					img_speak.setImageLevel(0);
				}else{
					img_speak.setImageLevel(1);
				}
			}
		});
		
		//三级列表效果
		relativelayout_img.setOnClickListener(new OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// countRotate 1 means the shadow is closed, so each click flips between showing
				// and hiding it.
				if (countRotate==1) {
					showShadow();
				}
				else{
					hiddenShadow();
				}
			}
		});
		
		//列表与地图切换
				relativelayout_listormap.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The keyword is read from the field at toggle time, so typed text takes
						// effect even if search was never pressed.
						keyword = edKeyword.getText().toString();
						if (countRotate==2) {
							hiddenShadow();
						}
						// -5 marks a type id that was never chosen. The first toggle turns it into
						// -1, so no query sent from this listener ever carries -5.
						if(typeserviceid == -5){
							typeserviceid = -1;

						}
						// This reset covers every branch below. The demand branches of the
						// map-to-list switch rely on it because they do not reset page themselves.
						page=1;

						if (countTitleRequest==1) {//当前是列表模式，切换到地图
							// Clears old overlays before the new query so earlier markers do not
							// stack with the new results.
							mBaiduMap.clear();//清除地图上的标示
							include_relativielayout.setVisibility(View.GONE);
							img_change.setVisibility(View.GONE);
							showMapElement2();
							img_location.setVisibility(View.VISIBLE);
							text_flag.setText("列表");
							countTitleRequest=2;
							if (img_FindService.isSelected()) {//服务
								if (keyword.equals("")) {//搜索栏中没有输入关键字

									switch(indexSelected){
										case 0:
											Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
											LatLng leftLtn = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getRepairInMap(1000L,mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, cityids, amont, typeserviceid,maptype);
											break;
										case 1:
											Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
											LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getHousekeepInMap(1054L,mLatitude, mLongitude , rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude, cityids, amont, typeserviceid,maptype);
											break;
										case 2:
											Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
											LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getTransporterInMap(1063L,mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont, typeserviceid, cityids, maptype);
											break;
									}
								}else{//搜索栏有输入关键字

									switch(indexSelected){
										case 0:
											// Keyword search in map mode sends both sort bytes as
											// 0 and -1L as the type id, and uses amont rows and
											// page 1.
											ServiceAdapterAsync.retrieveRepair(1053L, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids,maptype, -1L, amont, page);
											break;
										case 1:
											ServiceAdapterAsync.retrieveHousekeep(1057L, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids,maptype, -1L, amont, page);

											break;
										case 2:
											ServiceAdapterAsync.retrieveTransporter(1068L, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids,maptype, -1L, amont, page);

											break;
									}
								}
								
							}else{//当前选中的是需求
								if(keyword.equals("")){
									switch(indexSelected){
										case 0:
											LatLng leftLtn = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn = LonAndLatBorder.getRightLatLng(mMapView,metric);
											// Case 0 passes the ordertype field, not a literal, so
											// it follows that field's current value (initially 1).
											// Cases 1 and 2 fix 2 and 3.
											ServiceAdapterAsync.getOrdersInMap(1003L, typeserviceid, mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, amont,cityids, maptype, ordertype);
											break;
										case 1:
											LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getOrdersInMap(1003L, typeserviceid, mLatitude, mLongitude , rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude, amont,cityids, maptype, (byte)2);
											break;
										case 2:
											LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getOrdersInMap(1003L, typeserviceid, mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont,cityids, maptype, (byte)3);
											break;
									}
								}else{
									switch(indexSelected){
										case 0:
											// The first byte is indexSelected + 1. These calls
											// pass servicesid (initially 0) where the other paths
											// pass typeserviceid.
											ServiceAdapterAsync.retrieveOrders(1058L, (byte)1, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids, servicesid,maptype, amont, page);
											break;
										case 1:
											ServiceAdapterAsync.retrieveOrders(1058L, (byte)2, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids, servicesid,maptype, amont, page);
											break;
										case 2:
											ServiceAdapterAsync.retrieveOrders(1058L,(byte)3, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids, servicesid,maptype, amont, page);
											break;
									}
								}
								
							}
							
						}else{//当前是地图模式，切换到列表
							text_flag.setText("地图");
							include_relativielayout.setVisibility(View.VISIBLE);
							img_change.setVisibility(View.GONE);
							hiddenMapElement();
							countTitleRequest=1;
							if (img_FindService.isSelected()) {//当前选中的是服务
								switch(indexSelected){
									case 0:
										initServiceWeiXiuAdapter();
										page=1;
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										// Reset together with page for the service lists. The
										// demand cases below leave it unchanged.
										visibleLastIndex=0;
										// List requests pass both filter indices as bytes and page
										// with amount rows. Both indices are reset to 0 above, so
										// the first list load is unfiltered.
										ServiceAdapterAsync.retrieveRepair(1006L, mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword, cityids,maptype, typeserviceid, amount, page);		
										break;
									case 1:
										initServiceJiaZhengAdapter();
										page=1;
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										visibleLastIndex=0;
										ServiceAdapterAsync.retrieveHousekeep(1007L, mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword, cityids,maptype, typeserviceid, amount, page);
										break;
									case 2:
										initServicHuoYunAdapter();
										page=1;
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										// Only the transport category fills the grid, using
										// Constant.listServiceSmallType3.
										gridview.setAdapter(new ImageAdapter2(getActivity(),Constant.listServiceSmallType3));
										visibleLastIndex=0;
										ServiceAdapterAsync.retrieveTransporter(1065L, mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword, cityids,maptype, typeserviceid, amount, page);
										break;
								}

							}else{
								switch(indexSelected){
									case 0:
										initXuQiuAdapter();
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										// Demand lists always send 0 for the first sort byte. Only
										// indexZuiDuoSelelected is passed through.
										ServiceAdapterAsync.retrieveOrders(1008L, (byte)1, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected, keyword, cityids, typeserviceid,maptype, amount, page);
										break;
									case 1:
										initXuQiuAdapter();
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										ServiceAdapterAsync.retrieveOrders(1008L, (byte)2, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected, keyword, cityids, typeserviceid,maptype, amount, page);
										break;
									case 2:
										initXuQiuAdapter();
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										ServiceAdapterAsync.retrieveOrders(1008L, (byte)3, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected, keyword, cityids, typeserviceid,maptype, amount, page);
										break;
								}
							}	
						}
					}
				});
				
			}


}
