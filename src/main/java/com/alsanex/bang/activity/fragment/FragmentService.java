package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ZoomControls;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.MineCheckUpdateActivity;
import com.alsanex.bang.activity.activity.MineUpdateActivity;
import com.alsanex.bang.activity.adapter.ImageAdapter;
import com.alsanex.bang.activity.adapter.ImageAdapter2;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.ChangePriceDialog;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.activity.demand.map.ChangCityActivity;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.activity.fragment.skin.TakePictureCutActivity;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceAdapter;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.QueryDisturbSettingBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetAllMyGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.UtilsLogin;
import com.alsanex.bang.user.UserLoginActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This silences lint for calls above the minimum SDK across the whole class. Any newer API used
 * here needs its own version check.
 */
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener, AbsListView.OnScrollListener,IConnectionStatusCallback {

	// 弹框中各控件的持有者
	class TipsViewHolder {
		ImageView imageView;
		ImageView[] img;
		ImageView img_addfriend;
		ImageView img_background;
		ImageView img_message;
		ImageView img_qianbi;
		ImageView img_qiye;
		ImageView img_renzheng;
		ImageView img_shoucang;
		ImageView img_start1;
		ImageView img_start2;
		ImageView img_start3;
		ImageView img_start4;
		ImageView img_start5;
		ImageView img_userhead;
		ImageView img_video;
		ImageView img_xiadan;
		ImageView imgskin;
		LinearLayout linearlayoutyuyin;
		RelativeLayout relativeall;
		RelativeLayout relativelayout_speak;
		LinearLayout relativelayoutbollom;
		TextView txt_address;
		TextView txt_juli;
		TextView txt_money;
		TextView txt_servicetype;
		TextView txt_titail;
		TextView txt_username;
		TextView txtaudiotime;
	}

	private View myView;
	private int countRotate=1;
	private RotateAnimation rotateAnimation;
	private AlertDialog dlg;
	int index=0;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	private float mCurrentX;
	private Context context;
	/**
	 * 定位SDK的核心类
	 */
	LocationClient mLocClient;
	/**
	 * This is built with the fragment object itself, so it exists before onCreate and before any
	 * location client is set up.
	 */
	public MyLocationListenner myListener = new MyLocationListenner(); // 定义监听函数
	boolean isFirstLoc = true;// 是否首次定位

	private XXMPService mXxService;
	private Handler mHandler;
	/**
	 * The fragment is attached when this runs, so getActivity() is non-null here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() returns the attached activity at this point. Until onCreate runs, context
		// stays null, so no field initializer may use it.
		context=getActivity();
	}
	// 连接聊天服务后登录聊天
	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// The cast holds only if the bound service returns an XXMPService.XXMPBinder; a binder
			// from any other service throws ClassCastException here. mXxService must be set before
			// loginToDoChat runs, so keep this order.
			mXxService = ((XXMPService.XXMPBinder) service).getService();
			loginToDoChat();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

			// Android calls this only after onServiceConnected has run, so mXxService is set here.
			// The callback is unregistered while the reference is still held, and only then
			// cleared.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}

	};
	private BitmapDescriptor mMarker;
	private BitmapDescriptor mMarker2;
	private BitmapDescriptor mMarker3;
	private BitmapDescriptor mMarker4;
	private BitmapDescriptor mMarker5;
	private BitmapDescriptor mMarker6;
	private BitmapDescriptor mMarker7;
	private BitmapDescriptor mMarker8;
	/**
	 * The geocoder starts out null, so check it before any search call.
	 */
	GeoCoder mSearch = null;
	private long locationid;
	private byte maptype = 0;// 地图类型
	private double mLatitude;
	private double mLongitude;

	private ImageView img_change;// 切换地图和列表
	private ImageView img_speak;
	private ChangePriceDialog cpd;
	private GridLayoutManager gridLayoutManager;
	private int lastVisibleItem;
	private ListViewRequestAdapter requestAdapter;
	private View includeDialogView;
	private ImageView pic_touxiang;// 窗口的头像
	private ImageView pic_servicetype;// 窗口的服务类型
	private TextView markertextview;
	private ImageView p_touxiang;
	private ImageView p_servicetype;// 底部的服务类型
	private ImageView img_location;// 定位
	private boolean online=false;
	private Button loadMoreButton;
	private View loadMoreView;
	private byte isMerchant;
	private BigDecimal decimalPrice;
	private String tipsPrice;
	private String nowCity;
	private RelativeLayout changecityrelative;
	List<GetTransportMerchantService> gtms;
	private byte typeOnWork;
	List<HousekeepProviderKind> hkpk;
	List<RepairProviderKind> lrpk;
	private List<ServiceType> serviceTypeList;
	byte requestordertype;
	long requestserviceid;

	private ImageView img_baidumap_zoomadd;
	private ImageView img_baidumap_zoomjian;

	HousekeepProviderInMap housekeepProviderInMap;
	HousekeepProvider housekeepProviderInMapSearch;
	/**
	 * serviceid, serviceId, servicesid and the constant serviceids are four distinct members.
	 * Check the exact spelling before reading or writing any of them.
	 */
	private long serviceid;
	private long merchantId;
	private byte favorite;
	private int merchantType;
	int servicerank;
	
	private int dataSizeForAll;
	int state;
	/**
	 * This is computed from the class at instance creation, so it follows a rename of the class.
	 */
	private String tag = FragmentService.class.getSimpleName();

	/**
	 * This is a static constant fixed at -1. It is not the same member as serviceid, serviceId or
	 * servicesid.
	 */
	private static final long serviceids = -1L;
	private int countTitleRequest;
	private RelativeLayout relativeLayout1;
	private ImageView img_FindService;
	private ImageView img_FindRequest;
	private RecyclerView recyclerView;
	private ImageView imgJiaZheng;
	private int index_comin = 0;

	private MessageBean messageBean;
	private Bitmap markerBitmap;// 标注图片
	private ImageView marker; // 标注
	private View view;
	private LinearLayout linear_vis;
	private RelativeLayout title_service_relativelayout2; // 标题

	private LinearLayout linearLayout1;

	private RelativeLayout relativelayout_listormap;
	Bitmap bitmaptou;
	private ContactService cs;
	private float title_shang_relativelayout_Y;

	private int currentSelectedIndex = 0;
	private AnimationDrawable speakAnimationDrawable;
	private String SpeakVoice = "FragmentServiceSpeak";
	private TextView txt_city;
	private View rootView;
	private Bitmap bitmapImageTitleFindService;

	private int rank;
	/**
	 * Java names are case-sensitive, so userid and userId below are two separate fields. userid
	 * starts at 0, and userId starts at 1.
	 */
	long userid;
	private MyRecyleViewAdapterForService myRecyleViewAdapterForService;
	private MyRecyleViewAdapterForFindNeed myRecyleViewAdapterForFindNeed;
	private RelativeLayout include_relativielayout;
	OrdersInMap ordersInMap;
	RepairProviderInMap repairProviderInMap;
	/**
	 * orderId and ordersId below are separate fields. Only ordersId has an explicit start value of
	 * 0.
	 */
	private long orderId;
	private DisplayMetrics metric;
	private float density;

	private long ordersId = 0;
	/**
	 * This is separate from userid above. Writing one never updates the other.
	 */
	private long userId = 1;
	private long serviceId = 0;
	RetrieveOrders ordersInMapSearch;
	RepairProvider repairProviderInMapSearch;
	GetTransporterInMap transporterInMap;
	RetrieveTransporter retrievetransporterInMap;
	private FrameLayout framelayoutview;
	private RelativeLayout title_xia_relativelayout;
	private RelativeLayout title_shang_relativelayout;
	private ListView lv_adapter_service_request;
	private ListViewServiceAdatper serviceWeiXiuAdapter;
	private GridView grid_adapter_service;
	private GridViewServiceAdapter gridserviceWeiXiuAdapter;

	private ImageView imgWeiXiu;
	private ImageView imgHuoYun;
	private ImageView imgSearch;
	private ListViewServiceHuoYunAdapter serviceHuoYunAdapter;
	private GridViewServiceHuoYunAdapter gridserviceHuoYunAdapter;
	private ListViewServiceJiazhengAdapter serviceJiaZhengAdapter;
	private GridViewServiceJiazhengAdapter gridserviceJiaZhengAdapter;
	private EditText edKeyword;
	private RelativeLayout relativelayout_img;
	byte friend_flag;
	RelativeLayout sure;
	private RelativeLayout marker_relativelayouts;
	RelativeLayout remove;
	private TextView txtDiJia;
	private TextView txtZuiDuo;
	private TextView txtGaoJia;
	private int indexDiJiaSelected=0;
	private int indexZuiDuoSelelected=0;
	private int indexGaoJiaSelected=0;
	private PopupWindow window;
	private String keyword = "";
	private int amont = 20;
	private int amount = 10;
	private byte ordertype = 1;
	/**
	 * The default city string ends with the same character held in strSpl below.
	 */
	private String cityids = "沈阳市";
	private long secondCount = 0;

	private int page = 1;

	private long servicesid = 0;

	private long typeserviceid = -5;

	private String strSpl = "市";

	int strIndex = 0;

	private MyRecyleViewAdapterForJiazheng myRecyleViewAdapterForJiazheng;

	/**
	 * This stays null until a holder is assigned, so check it before reading the holder's views.
	 */
	TipsViewHolder tv = null;
	private ImageView[] imgServices;

	String StrAlert = "确定解除好友关系吗？";

	String audiourl;

	private String name;
	private String nackName;
	private String name2;
	private String name3;
	private String name4;
	private String name5;
	private String name6;
	private String name7;
	private String name8;
	private String name9;

	private String touName;
	private String touName2;
	private String touName3;
	private String touName4;
	private String touName5;
	private String touName6;
	private String touName7;
	private String touName8;

	private final int CHANGESKIN_CODE = 110;
	private double rmLatitude;
	private double rmLongitude;
	double price;

	private View tipserviceview2;
	private int indexSelected;
	/**
	 * This stays null until a player is created, so check it before calling any MediaPlayer
	 * method.
	 */
	MediaPlayer mediaPlayer = null;
	

	private int dataSize = 0;

	Bundle b;
	String changeName;
	int changeValue;
	MsgBean chat_msgBean;
	private BigDecimal decimalMoneys;
	private BigDecimal decimalRate;
	private GridView gridview;
	private ImageView imgTitleFindService;
	LayoutInflater inflater;
	Intent intent;
	private LinearLayout linearlayoutView;
	private File mapsIcon;
	private MyRecyleViewAdapterForHuoYun myRecyleViewAdapterForHuoYun;
	String nickname;
	private int onWorkCount;
	private SwipeRefreshLayout swipeRefreshLayout;
	String str;
	TextView text_flag;
	int time;
	private View tipserviceview;
	private ToggleButton toggleButton;
	private int visibleItemCount;
	private double lat1 = 21.0;
	private double lat2 = 92.0;
	private double lon1 = 133.0;
	private double lon2 = 194.0;
	// 认证等级图标
	private int[] renzheng = {R.drawable.renzheng_e, R.drawable.renzheng_d, R.drawable.renzheng_c,
			R.drawable.renzheng_b, R.drawable.renzheng_zhuan, R.drawable.renzheng_a};
	private int visibleLastIndex = 0;
	private boolean isLoadingData = false;
	private int fCount = 0;
	private int lCount = 0;
	/**
	 * There is one Intent and one Bundle per fragment instance. Extras put on either stay there
	 * until they are removed or overwritten.
	 */
	Intent intents = new Intent();
	Bundle bs = new Bundle();
	private int locationCount = -1;
	int moveFirst = 1;
	float y1 = 0.0F;
	float y2 = 0.0F;
	int a = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// 首次进入界面进行初始化
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_service, container, false);
			// The folder is created under external storage if it is absent; an existing one is
			// left as is.
			mapsIcon=new File(Environment.getExternalStorageDirectory()+"/"+"Bang", "mapsIcon");
			if(!mapsIcon.exists()){mapsIcon.mkdirs();}
			
			cs=new ContactService();
			// 获取屏幕密度
			metric = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
			.getMetrics(metric);
			density = metric.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

			// 未登录时弹出的对话框（是否登录）初始化
			UtilsLogin.initLogin(getActivity());
			// 初始化界面View
			initView(rootView);

			// 百度地图组件初始化
			initBaiDuMap(rootView);

			// 获取定位功能
			initLocation();
		}
		// Message 24 needs nowCity to be non-null. An empty city leaves the label unchanged.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 24:
					// 显示当前城市
					if(!nowCity.equals("")){
						txt_city.setText(nowCity);
					}
					break;

				case 1:
					// 关闭进度条
					com.alsanex.bang.tools.Utils.removeProgressDialog();
					break;
				default:
					break;
				}
			}
		};
        // A refresh takes the current search text and starts again from page 1. The selected state
        // of img_FindService picks services or needs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				keyword = edKeyword.getText().toString();
				page = 1;
		    	// 搜索服务
		    	if(img_FindService.isSelected()){
					findServiceGetInterf();
		    	}else{
					findXuQiuInterf();
		    	}
			}
		});
        // Loads the next page when the list stops scrolling with its last item visible.
        // lastVisibleItem comes from onScrolled, so it reflects the last scroll.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change, including a drag start, closes the animation while countRotate
                // is 2.
                if (countRotate == 2) {
					playAnimationClose();
				}
                if (img_FindService.isSelected()) {
					switch (indexSelected) {
					case 0:
						if(typeserviceid==-5){
				            // Example: with 10 items, load-more fires only when idle and
				            // lastVisibleItem is 9. The footer is set to status 1 before the
				            // request goes out.
				            if ((myRecyleViewAdapterForService != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForService.getItemCount())) {
				            	myRecyleViewAdapterForService.changeMoreStatus(MyRecyleViewAdapterForService.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,-1L, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForService != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForService.getItemCount())) {
				            	myRecyleViewAdapterForService.changeMoreStatus(MyRecyleViewAdapterForService.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,typeserviceid, amount, ++page);
				            }
						}
						break;
					case 1:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForJiazheng != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForJiazheng.getItemCount())) {
				            	myRecyleViewAdapterForJiazheng.changeMoreStatus(MyRecyleViewAdapterForJiazheng.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,-1L, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForJiazheng != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForJiazheng.getItemCount())) {
				            	myRecyleViewAdapterForJiazheng.changeMoreStatus(MyRecyleViewAdapterForJiazheng.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,typeserviceid, amount, ++page);
				            }
						}
						break;
					case 2:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForHuoYun != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForHuoYun.getItemCount())) {
				            	myRecyleViewAdapterForHuoYun.changeMoreStatus(MyRecyleViewAdapterForHuoYun.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,-1L, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForHuoYun != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForHuoYun.getItemCount())) {
				            	myRecyleViewAdapterForHuoYun.changeMoreStatus(MyRecyleViewAdapterForHuoYun.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,typeserviceid, amount, ++page);
				            }
						}
						break;
					default:
						break;
					}
				}else{
					// In needs mode the request type byte is indexSelected + 1 (0→1, 1→2, 2→3).
					// The slot that takes indexDiJiaSelected in services mode is always 0 here.
					switch (indexSelected) {
					case 0:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,(byte)1, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, -1L, maptype, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,(byte)1, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, typeserviceid, maptype, amount, ++page);
				            }
						}
						break;
					case 1:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,(byte)2, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, -1L, maptype, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,(byte)2, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, typeserviceid,maptype,  amount, ++page);
				            }
						}
						break;
					case 2:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,(byte)3, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, -1L, maptype, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_MORE);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,(byte)3, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, typeserviceid,maptype, amount, ++page);
				            }
						}
						break;
					default:
						break;
					}
				}
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept for onScrollStateChanged, which has no position of its own.
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Tracks the vertical distance of each gesture to show or hide the header views around the
        // list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent t) {
				int action = t.getAction();
				switch (action) {
				case MotionEvent.ACTION_MOVE:
					Log.i("654456",y1+"");
					Log.i("654456","ACTION_MOVE");
					// 记录本次滑动的起点
					if(moveFirst==1){
						y1 = t.getY();	
						moveFirst++;
					}
					break;
				case MotionEvent.ACTION_UP:  
					moveFirst=1;
					y2 = t.getY();  
					// A positive y means the finger moved down. Example: y1 = 400, y2 = 250 gives
					// y = -150, which hides the header. A y of exactly 0 changes nothing.
					float y=y2-y1;
					// An adapter that is none of the four types leaves listSize at 0, so nothing
					// is posted or toggled.
					int listSize = 0;
					RecyclerView.Adapter adapter=recyclerView.getAdapter();
					if(adapter instanceof MyRecyleViewAdapterForService){
						listSize = ((MyRecyleViewAdapterForService) adapter).getListSize();
					}else if(adapter instanceof MyRecyleViewAdapterForJiazheng){
						listSize = ((MyRecyleViewAdapterForJiazheng) adapter).getListSize();
					}else if(adapter instanceof MyRecyleViewAdapterForHuoYun){
						listSize = ((MyRecyleViewAdapterForHuoYun) adapter).getListSize();
					}else if(adapter instanceof MyRecyleViewAdapterForFindNeed){
						listSize = ((MyRecyleViewAdapterForFindNeed) adapter).getListSize();
					}
					// Short lists of 6 items or fewer never collapse the header, since they would
					// not fill the space it frees.
					if(listSize>6){
						// 发送事件
						MsgBean msg = new MsgBean();// 消息对象
						msg.setMsg("recyleviewdistance");
						msg.setRecyleDisY(y);// 绑定对象
						// Subscribers get the raw distance whether it is positive, negative or
						// zero.
						EventCache.bus.post(msg);// 发送消息
						if(y>0){
							title_shang_relativelayout.setVisibility(View.VISIBLE);
							title_xia_relativelayout.setVisibility(View.VISIBLE);
							title_service_relativelayout2.setVisibility(View.VISIBLE);
							relativeLayout1.setVisibility(View.VISIBLE);
							linear_vis.setVisibility(View.VISIBLE);
							mMapView.setVisibility(View.VISIBLE);
							marker_relativelayouts.setVisibility(View.VISIBLE);
							linearLayout1.setVisibility(View.VISIBLE);
							// The 12dp top padding is converted to pixels for this screen's
							// density.
							swipeRefreshLayout.setPadding(0, Utils.dpTopx(getActivity(), 12.0F),0, 0);
						}else if(y<0){
							title_xia_relativelayout.setVisibility(View.GONE);
							title_shang_relativelayout.setVisibility(View.GONE);
							title_service_relativelayout2.setVisibility(View.GONE);
							relativeLayout1.setVisibility(View.GONE);
							linear_vis.setVisibility(View.GONE);
							mMapView.setVisibility(View.GONE);
							marker_relativelayouts.setVisibility(View.GONE);
							linearLayout1.setVisibility(View.GONE);

							// With the header gone, the list sits flush against the top.
							swipeRefreshLayout.setPadding(0, 0,0, 0);
						}
					}
					break;
				default:
					break;
                }
				// Returning false leaves the event to RecyclerView, so scrolling and refresh still
				// work.
				return false;
			}
		});
		return rootView;
	}


	/**
	 * Queries the order list. All three cases fill the shared FindNeed adapter, and the second
	 * byte argument is indexSelected + 1 (维修 1, 家政 2, 货运 3). The filter slot is always sent as 0
	 * here, whatever indexDiJiaSelected holds.
	 */
	private void findXuQiuInterf() {
		switch (indexSelected) {
		case 0:// 维修
			// The -5 sentinel is never sent to the server. When no service is chosen, -1 goes in
			// the service-id slot instead.
			if (typeserviceid == -5) {// 正常获取，显示哪些活
				ServiceAdapterAsync.retrieveOrders(
						Constant.retrieveOrdersType,
						(byte) 1, mLatitude, mLongitude,
						(byte) 0, (byte) indexZuiDuoSelelected,
						keyword, cityids,
						-1L, maptype,
						amount, page);
				// Either clears the existing adapter or creates it on first use, never both. This
				// runs after the request call is issued.
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			} else {// 显示具体的
				ServiceAdapterAsync.retrieveOrders(
						Constant.retrieveOrdersType,
						(byte) 1, mLatitude, mLongitude,
						(byte) 0, (byte) indexZuiDuoSelelected,
						keyword, cityids, typeserviceid, maptype, amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			}
			break;
		case 1:// 家政

			if (typeserviceid == -5) {
				ServiceAdapterAsync.retrieveOrders(
						Constant.retrieveOrdersType,
						(byte) 2, mLatitude, mLongitude,
						(byte) 0, (byte) indexZuiDuoSelelected,
						keyword, cityids,
						-1L, maptype,
						amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			} else {
				ServiceAdapterAsync.retrieveOrders(
						Constant.retrieveOrdersType,
						(byte) 2, mLatitude, mLongitude,
						(byte) 0, (byte) indexZuiDuoSelelected,
						keyword, cityids, typeserviceid, maptype, amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}

			}
			break;
		case 2:// 货运
			if (typeserviceid == -5) {
				ServiceAdapterAsync.retrieveOrders(
						Constant.retrieveOrdersType,
						(byte) 3, mLatitude, mLongitude,
						(byte) 0, (byte) indexZuiDuoSelelected,
						keyword, cityids,
						-1L, maptype,
						amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			} else {
				ServiceAdapterAsync.retrieveOrders(
						Constant.retrieveOrdersType,
						(byte) 3, mLatitude, mLongitude,
						(byte) 0, (byte) indexZuiDuoSelelected,
						keyword, cityids, typeserviceid, maptype, amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			}
			break;

		default:
			break;
		}
	}

	// 微修 家政 货运 方法调用
	private void findServiceGetInterf() {
		switch (indexSelected) {
		case 0:// 维修
			if (typeserviceid == -5) {// 正常获取，显示哪些活
				ServiceAdapterAsync.retrieveRepair(
						Constant.retrieveRepairType,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected, keyword,
						cityids, maptype, -1, amount, page);
				if (myRecyleViewAdapterForService != null) {
					myRecyleViewAdapterForService.clearList();
					
				} else {
					initServiceWeiXiuAdapter();
					
				}
			} else {// 显示具体的
				ServiceAdapterAsync.retrieveRepair(
						Constant.retrieveRepairType,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected, keyword,
						cityids, maptype, typeserviceid, amount,
						page);
				if (myRecyleViewAdapterForService != null) {
					myRecyleViewAdapterForService.clearList();
				} else {
					initServiceWeiXiuAdapter();
				}
			}
			break;
		case 1:// 家政
			if (typeserviceid == -5)
				ServiceAdapterAsync.retrieveHousekeep(
						Constant.retrieveHousekeepType,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected,keyword,
						cityids, maptype, -1, amount, page);
			else
				ServiceAdapterAsync.retrieveHousekeep(
						Constant.retrieveHousekeepType,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected,
						keyword, cityids, maptype, typeserviceid,
						amount, page);
			// This adapter step is shared by both branches above, because the if/else has no
			// braces.
			if (myRecyleViewAdapterForJiazheng != null) {
				myRecyleViewAdapterForJiazheng.clearList();
			} else {
				initServiceJiaZhengAdapter();
			}
			break;
		case 2:// 货运
			if (typeserviceid == -5)
				ServiceAdapterAsync.retrieveTransporter(
						Constant.retrieveTransporterType,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected, keyword,
						cityids, maptype, -1, amount, page);
			else
				ServiceAdapterAsync.retrieveTransporter(
						Constant.retrieveTransporterType,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected, keyword,
						cityids, maptype, typeserviceid, amount,
						page);
			if (myRecyleViewAdapterForHuoYun != null) {
				myRecyleViewAdapterForHuoYun.clearList();
			} else {
				initServicHuoYunAdapter();
			}
			break;

		default:
			break;
		}
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * mBaiduMap must already be set and the fragment attached to an activity, or this throws.
	 */
	private void initLocation() {
		mLocClient = new LocationClient(getActivity()
				.getApplicationContext()); // 声明LocationClient类
		// The listener is registered before start() so that the first fix is delivered to
		// myListener.
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		
		option.setOpenGps(true);// 打开gps
		
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Values under 1000 ms are not accepted as a repeat interval. At 1000, myListener gets a
		// fix about once a second.
		option.setScanSpan(1000);// 设置定位发起间隔需要大于等于1000ms
		
		option.setAddrType("all");// 返回的定位结果包含地址信息

		mLocClient.setLocOption(option);
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);// 关闭地图扭动 默认可以扭动
		mBaiduMap.getUiSettings().setCompassEnabled(false);// 关闭指南针
		mLocClient.start();
		// requestLocation is only asked for once the client reports it has started.
		if (mLocClient.isStarted())
			mLocClient.requestLocation();
	}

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
																			Constant.insertuserfavoriteservice,
																			Constant.userid,
																			merchantId,
																			(byte) 0x01);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			Constant.deluserfavoriteservice,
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
															// this call, so showConfirmAlert must have assigned
															// them by the time it returns. Both button listeners
															// are replaced on each tap.
															showConfirmAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					Constant.procFriendTypeservice,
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
																		Constant.getserviceidweixiu,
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
																	Constant.getRepairDetailByIDType,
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
																			Constant.insertuserfavoriteservice,
																			Constant.userid,
																			merchantId,
																			(byte) 0x02);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			Constant.deluserfavoriteservice,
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
															showConfirmAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					Constant.procFriendTypeservice,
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
																		Constant.getservicejiazheng,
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
																	Constant.getHousekeepDetailByIDType,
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
																			Constant.insertuserfavoriteservice,
																			Constant.userid,
																			merchantId,
																			(byte) 0x03);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			Constant.deluserfavoriteservice,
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
															showConfirmAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					Constant.procFriendTypeservice,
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
																		Constant.getservicehuoyun,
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
																	Constant.getTransporterDetailByIDType,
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
																			Constant.insertuserfavoriteservice,
																			Constant.userid,
																			merchantId,
																			(byte) 0x01);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			Constant.deluserfavoriteservice,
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
															showConfirmAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					Constant.procFriendTypeservice,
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
																		Constant.getserviceidweixiu,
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
																	Constant.getRepairDetailByIDType,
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
																			Constant.insertuserfavoriteservice,
																			Constant.userid,
																			merchantId,
																			(byte) 0x02);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			Constant.deluserfavoriteservice,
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
															showConfirmAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					Constant.procFriendTypeservice,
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
																		Constant.getservicejiazheng,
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
																	Constant.getHousekeepDetailByIDType,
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
																			Constant.insertuserfavoriteservice,
																			Constant.userid,
																			merchantId,
																			(byte) 0x03);
														} else {
															ServiceAdapterAsync
																	.delUserFavorite(
																			Constant.deluserfavoriteservice,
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
															showConfirmAlert(StrAlert);
															sure.setOnClickListener(new OnClickListener() {
																public void onClick(
																		View v) {
																	dlg.dismiss();
																	ChatAdapterAsync
																			.procFriend(
																					Constant.procFriendTypeservice,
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
																		Constant.getservicehuoyun,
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
																	Constant.getTransporterDetailByIDType,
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
																	Constant.insertmerchantfavoriterequest,
																	Constant.userid,
																	orderId);
												} else {
													ServiceAdapterAsync
															.delMerchantFavorite(
																	Constant.delmerchantfavoriterequest,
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
													showConfirmAlert(StrAlert);
													sure.setOnClickListener(new OnClickListener() {
														public void onClick(
																View v) {
															dlg.dismiss();
															ChatAdapterAsync
																	.procFriend(
																			Constant.procFriendTypeservice,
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
																	Constant.getRentOrderDetailByIDType,
																	orderId,
																	Constant.userid);
												} else {
													ServiceAdapterAsync
															.getTransportOrderDetailByID(
																	Constant.getTranportOrderDetailByIDType,
																	orderId,
																	Constant.userid);
												}

											} else {
												ServiceAdapterAsync
														.getOrderDetailByID(
																Constant.getOrderDetailByIDType,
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
																	Constant.insertmerchantfavoriterequest,
																	Constant.userid,
																	orderId);
												} else {
													ServiceAdapterAsync
															.delMerchantFavorite(
																	Constant.delmerchantfavoriterequest,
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
													showConfirmAlert(StrAlert);
													sure.setOnClickListener(new OnClickListener() {
														public void onClick(
																View v) {
															dlg.dismiss();
															ChatAdapterAsync
																	.procFriend(
																			Constant.procFriendTypeservice,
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
																	Constant.getRentOrderDetailByIDType,
																	orderId,
																	Constant.userid);
												} else {
													ServiceAdapterAsync
															.getTransportOrderDetailByID(
																	Constant.getTranportOrderDetailByIDType,
																	orderId,
																	Constant.userid);
												}

											} else {
												ServiceAdapterAsync
														.getOrderDetailByID(
																Constant.getOrderDetailByIDType,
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
							Constant.updateLocationType, Constant.userid,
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
			CommonAdapterAsync.getWorkingStatus(Constant.getWorkingStatusType, Constant.userid);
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
										ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType,mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, cityids, amont, -1L,maptype);
										break;
									case 1:
										Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
										LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType,mLatitude, mLongitude ,rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude,  cityids, amont, -1L,maptype);
										break;
									case 2:
										Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
										LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										// getTransporterInMap takes amont before the type id and
										// cityids after it, unlike the repair and housekeep calls;
										// keep this order when editing.
										ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType,mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont, -1L, cityids, maptype);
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
										ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1L, mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, amont,cityids, maptype, (byte)1);
										break;
									case 1:
										LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1L, mLatitude, mLongitude , rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude, amont,cityids, maptype, (byte)2);
										break;
									case 2:
										LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
										LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
										ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1L, mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont,cityids, maptype, (byte)3);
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
											ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType,mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, cityids, amont, typeserviceid,maptype);
											break;
										case 1:
											Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
											LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType,mLatitude, mLongitude , rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude, cityids, amont, typeserviceid,maptype);
											break;
										case 2:
											Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
											LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType,mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont, typeserviceid, cityids, maptype);
											break;
									}
								}else{//搜索栏有输入关键字

									switch(indexSelected){
										case 0:
											// Keyword search in map mode sends both sort bytes as
											// 0 and -1L as the type id, and uses amont rows and
											// page 1.
											ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids,maptype, -1L, amont, page);
											break;
										case 1:
											ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids,maptype, -1L, amont, page);

											break;
										case 2:
											ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterInMapSearchType, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids,maptype, -1L, amont, page);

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
											ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude, mLongitude , rightLtn.latitude, leftLtn.latitude, leftLtn.longitude, rightLtn.longitude, amont,cityids, maptype, ordertype);
											break;
										case 1:
											LatLng leftLtn2 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn2 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude, mLongitude , rightLtn2.latitude, leftLtn2.latitude, leftLtn2.longitude, rightLtn2.longitude, amont,cityids, maptype, (byte)2);
											break;
										case 2:
											LatLng leftLtn3 = LonAndLatBorder.getLeftLatLng(mMapView);
											LatLng rightLtn3 = LonAndLatBorder.getRightLatLng(mMapView,metric);
											ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeserviceid, mLatitude, mLongitude , rightLtn3.latitude, leftLtn3.latitude, leftLtn3.longitude, rightLtn3.longitude, amont,cityids, maptype, (byte)3);
											break;
									}
								}else{
									switch(indexSelected){
										case 0:
											// The first byte is indexSelected + 1. These calls
											// pass servicesid (initially 0) where the other paths
											// pass typeserviceid.
											ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte)1, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids, servicesid,maptype, amont, page);
											break;
										case 1:
											ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte)2, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids, servicesid,maptype, amont, page);
											break;
										case 2:
											ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,(byte)3, mLatitude, mLongitude, (byte)0, (byte)0, keyword, cityids, servicesid,maptype, amont, page);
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
										ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword, cityids,maptype, typeserviceid, amount, page);		
										break;
									case 1:
										initServiceJiaZhengAdapter();
										page=1;
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										visibleLastIndex=0;
										ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword, cityids,maptype, typeserviceid, amount, page);
										break;
									case 2:
										initServicHuoYunAdapter();
										page=1;
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										// Only the transport category fills the grid, using
										// Constant.listServiceSmallType3.
										gridview.setAdapter(new ImageAdapter2(getActivity(),Constant.listServiceSmallType3));
										visibleLastIndex=0;
										ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword, cityids,maptype, typeserviceid, amount, page);
										break;
								}

							}else{
								switch(indexSelected){
									case 0:
										initXuQiuAdapter();
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										// Demand lists always send 0 for the first sort byte. Only
										// indexZuiDuoSelelected is passed through.
										ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte)1, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected, keyword, cityids, typeserviceid,maptype, amount, page);
										break;
									case 1:
										initXuQiuAdapter();
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte)2, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected, keyword, cityids, typeserviceid,maptype, amount, page);
										break;
									case 2:
										initXuQiuAdapter();
										Utils.showProgressDialog(getActivity(),"正在加载...", true, 0);
										ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte)3, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected, keyword, cityids, typeserviceid,maptype, amount, page);
										break;
								}
							}	
						}
					}
				});
				
			}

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
					ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 1,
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
					ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 2,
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
					ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 3,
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
						ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);

						myRecyleViewAdapterForService.clearList();
						break;
					// 家政服务
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						if (myRecyleViewAdapterForJiazheng != null) {
							myRecyleViewAdapterForJiazheng.clearList();
						} else {
							initServiceJiaZhengAdapter();
						}
						break;
					// 运输服务
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						if (myRecyleViewAdapterForHuoYun != null) {
							myRecyleViewAdapterForHuoYun.clearList();
						} else {
							initServicHuoYunAdapter();
						}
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
						ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						myRecyleViewAdapterForService.clearList();
						break;
					// 家政服务
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						if (myRecyleViewAdapterForJiazheng != null) {
							myRecyleViewAdapterForJiazheng.clearList();
						} else {
							initServiceJiaZhengAdapter();
						}
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, typeserviceid, amount, page);
						if (myRecyleViewAdapterForHuoYun != null) {
							myRecyleViewAdapterForHuoYun.clearList();
						} else {
							initServicHuoYunAdapter();
						}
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
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 1,
								mLatitude, mLongitude, (byte) 0,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								typeserviceid, maptype, amount, page);
						if (myRecyleViewAdapterForFindNeed != null) {
							myRecyleViewAdapterForFindNeed.clearList();
						} else {
							initXuQiuAdapter();
						}
						break;
					// 家政需求
					case 1:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 2,
								mLatitude, mLongitude, (byte) 0,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								typeserviceid, maptype, amount, page);
						if (myRecyleViewAdapterForFindNeed != null) {
							myRecyleViewAdapterForFindNeed.clearList();
						} else {
							initXuQiuAdapter();
						}
						break;
					case 2:
						Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 3,
								mLatitude, mLongitude, (byte) 0,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								typeserviceid, maptype, amount, page);
						if (myRecyleViewAdapterForFindNeed != null) {
							myRecyleViewAdapterForFindNeed.clearList();
						} else {
							initXuQiuAdapter();
						}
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
										Constant.getRepairInMapType,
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
										Constant.getHousekeepInMapType,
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
								ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType,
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
								ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							// 家政服务
							case 1:
								ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterInMapSearchType,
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
										Constant.getRepairInMapType,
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
										Constant.getHousekeepInMapType,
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

								ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType,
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
								ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							// 家政服务
							case 1:
								ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterInMapSearchType,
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
								ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType,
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
								ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType,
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
								ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType,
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
								ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType,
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
								ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType,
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
								ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType,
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
								ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,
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
								ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,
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
								ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							// 家政需求
							case 1:
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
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
								ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1,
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
								ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1,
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
								ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										servicesid, maptype, amont, page);
								break;
							// 家政需求
							case 1:
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										servicesid, maptype, amont, page);
								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType,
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
								ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType,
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
								ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType,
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
								ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType,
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
								ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
								ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType,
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
											Constant.getRepairInMapType,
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
											Constant.getHousekeepInMapType,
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
											Constant.getTransporterInMapType, mLatitude, mLongitude,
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
											Constant.getOrdersInMapType,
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
											Constant.getOrdersInMapType,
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
											Constant.getOrdersInMapType,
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
											Constant.getRepairInMapType,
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
											Constant.getHousekeepInMapType,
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
											Constant.getTransporterInMapType, mLatitude, mLongitude,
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
									ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,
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
									ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,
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
									ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType,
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
									ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, typeserviceid, amont, page);
									break;
								// 家政服务
								case 1:
									ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, typeserviceid, amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveTransporter(
											Constant.retrieveTransporterInMapSearchType, mLatitude, mLongitude,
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
									ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
											(byte) 1, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, typeserviceid, maptype,
											amont, page);
									break;
								// 家政需求
								case 1:
									ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
											(byte) 2, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, typeserviceid, maptype,
											amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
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
									ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, -1, amont, page);
									break;
								// 家政服务
								case 1:
									ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType,
											mLatitude, mLongitude, (byte) 0,
											(byte) 0, keyword, cityids,
											maptype, -1, amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveTransporter(
											Constant.retrieveTransporterInMapSearchType, mLatitude, mLongitude,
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
									ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
											(byte) 1, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, -1, maptype, amont, page);
									break;
								// 家政需求
								case 1:
									ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
											(byte) 2, mLatitude, mLongitude,
											(byte) 0, (byte) 0, keyword,
											cityids, -1, maptype, amont, page);
									break;
								case 2:
									ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType,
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
							CommonAdapterAsync.setWorkingStatus(Constant.setWorkingStatusType,
									Constant.userid, (byte) 0);

						} else {
							Utils.toastMessage(getActivity(), "下班");
							CommonAdapterAsync.setWorkingStatus(Constant.setWorkingStatusType,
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

							ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, cityids, amont, -1,
									maptype);
						} else {
							ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairMapType, mLatitude,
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
							ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, cityids,
									maptype, ordertype);
						} else {

							ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 1,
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
						ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, -1, amount, page);
					} else {
						// 维修需求
						initXuQiuAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 1,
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

							ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType,
									mLatitude, mLongitude,
									mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, cityids, amont, -1,
									maptype);

						} else {
							ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepInMapSearchType,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, maptype, -1, amont, page);
						}

					} else {
						if (keyword.equals("")) {
							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, cityids,
									maptype, (byte) 2);
						} else {
							ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 2,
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
						ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, -1, amount, page);
					} else {
						// 家政需求
						initXuQiuAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 2,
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

							ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType,
									mLatitude, mLongitude,
									mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, -1, cityids,
									maptype);
						} else {
							ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterInMapSearchType,
									mLatitude, mLongitude, (byte) 0, (byte) 0,
									keyword, cityids, maptype, -1, amont, page);
						}

					} else {

						if (keyword.equals("")) {
							LatLng mLeftLatLng = LonAndLatBorder
									.getLeftLatLng(mMapView);

							LatLng mRightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1,
									mLatitude, mLongitude, mRightLatLng.latitude,
									mLeftLatLng.latitude, mLeftLatLng.longitude,
									mRightLatLng.longitude, amont, cityids,
									maptype, (byte) 3);
						} else {
							ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersInMapSearchType, (byte) 3,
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
						ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude,
								mLongitude, (byte) indexDiJiaSelected,
								(byte) indexZuiDuoSelelected, keyword, cityids,
								maptype, -1, amount, page);
					} else {
						// 货运需求
						initXuQiuAdapter();
						Utils.showProgressDialog(getActivity(), "正在加载...", true,
								0);
						page = 1;
						ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 3,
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
  
	/**
	 * Clamps one step in to the map's maximum. For example, at zoom 18.5 with a maximum of 19,
	 * this goes to 19, not 19.5.
	 */
	private void performZoomIn() {
		float zoommax = mBaiduMap.getMaxZoomLevel();
		float zoomlevel = mBaiduMap.getMapStatus().zoom + 1;
		if(zoomlevel>zoommax){
			zoomlevel=zoommax;
		}
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomlevel);
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * Clamps one step out to the map's minimum, so the animation never targets a level below it.
	 */
	private void performZoomOut() {
		float zoommin = mBaiduMap.getMinZoomLevel();
		float zoomlevel = mBaiduMap.getMapStatus().zoom - 1;
		if(zoomlevel<zoommin){
			zoomlevel=zoommin;
		}
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomlevel);
		mBaiduMap.animateMapStatus(u);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// The map view is visible only between onResume and onPause.
		mMapView.setVisibility(View.VISIBLE);
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mMapView.setVisibility(View.INVISIBLE);
		mMapView.onPause();
		super.onPause();
		// Runs after super.onPause, once the map is already paused and hidden.
		showAllWeight();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null && mLocClient.isStarted())
			mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
 
	}

	// 地址转换经纬度回调信息
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(result
				.getLocation());
		if (statusUpdate != null && mBaiduMap != null)
			mBaiduMap.animateMapStatus(statusUpdate);

	}

	// 经纬度转换地址回调信息
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only a successful result does anything, and only while the map is still there. Failed
		// results leave the address, city and marker unchanged.
		if (result  != null && result.error == SearchResult.ERRORNO.NO_ERROR && mBaiduMap != null) {
			mBaiduMap.hideInfoWindow();
			// Recentres the map without animation, unlike the forward-geocode callback.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			String tmp_address = result.getAddress();
			String city=result.getAddressDetail().city;
			// The city from each successful result replaces cityids. All queries below use the new
			// value.
			cityids=city;
			txt_city.setText(cityids);
			// An empty address hides the marker panel instead of showing a blank label.
			if (tmp_address.equals("")) {
				marker_relativelayouts.setVisibility(View.GONE);
			} else {
				marker_relativelayouts.setVisibility(View.VISIBLE);
				markertextview.setText(tmp_address);
			}

			// 对应类型模糊搜索
			keyword = edKeyword.getText().toString();

			// When locationCount is 1, this result only moves the map and updates the address and
			// city. The count is then set to -1, so the next result runs a query.
			if (locationCount != 1) {

				// Selected: per-category calls, with a progress dialog for the map-bounded ones.
				// Not selected: the order calls, which take the category as byte 1, 2 or 3 and
				// show no dialog.
				if (img_FindService.isSelected()) {
					// 精准查询
					if (typeserviceid != -5 && typeserviceid != -1) {
						if (keyword.equals("")) {

							//  地图零散服务
							switch (indexSelected) {
							case 0: // 维修
								 
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								// The left point supplies the bottom latitude and the left
								// longitude. The right point, computed with the display metrics,
								// supplies the top latitude and the right longitude. metric must
								// be set before a result arrives.
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getRepairInMap(
										Constant.getRepairInMapType,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids, 
										amont, typeserviceid, maptype);

								break;

							case 1: // 家政
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								 leftlatlng = LonAndLatBorder.getLeftLatLng(mMapView);
								 rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								ServiceAdapterAsync.getHousekeepInMap(
										Constant.getHousekeepInMapType,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids,
										amont, typeserviceid, maptype);

								break;

							case 2:
								
								// 搬运

								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								 leftlatlng = LonAndLatBorder.getLeftLatLng(mMapView);
								 rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);

								// This call takes amont and the type before cityids, unlike the
								// other two map calls. Keep that order when editing.
								ServiceAdapterAsync.getTransporterInMap(
										Constant.getTransporterInMapType,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, typeserviceid, cityids, maptype);
								break;

							}

						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0: // 维修

								ServiceAdapterAsync.retrieveRepair(
										Constant.retrieveRepairMapType,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										typeserviceid, amont, page);
								break;
							case 1: // 家政

								ServiceAdapterAsync
										.retrieveHousekeep(
												Constant.retrieveHousekeepInMapSearchType,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype,
												typeserviceid, amont, page);
								break;

							case 2:
								// 搬运
								ServiceAdapterAsync
										.retrieveTransporter(
												Constant.retrieveTransporterInMapSearchType,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype,
												typeserviceid, amont, page);
								break;

							}

						}
					} else {

						// 分类
						if (keyword.equals("")) {
							switch (indexSelected) {
							case 0: // 维修
								 
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getRepairInMap(
										Constant.getRepairInMapType,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids,  
										amont, -1, maptype);

								break;

							case 1: // 家政
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getHousekeepInMap(
										Constant.getHousekeepInMapType,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										cityids,
										amont, -1, maptype);

								break;

							case 2:
								// 搬运
								Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);

								ServiceAdapterAsync.getTransporterInMap(
										Constant.getTransporterInMapType,
										mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, -1,   cityids, maptype);

								break;

							}
						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0: // 维修

								ServiceAdapterAsync.retrieveRepair(
										Constant.retrieveRepairMapType,
										mLatitude, mLongitude, (byte) 0,
										(byte) 0, keyword, cityids, maptype,
										-1, amont, page);
								break;
							case 1: // 家政

								ServiceAdapterAsync
										.retrieveHousekeep(
												Constant.retrieveHousekeepInMapSearchType,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype, -1,
												amont, page);

								break;

							case 2:
								// 搬运
								ServiceAdapterAsync
										.retrieveTransporter(
												Constant.retrieveTransporterInMapSearchType,
												mLatitude, mLongitude,
												(byte) 0, (byte) 0, keyword,
												cityids, maptype, -1,
												amont, page);

								break;

							}

						}

					}
				} else {
					// 精准查询
					if (typeserviceid != -5 && typeserviceid != -1) {

						if (keyword.equals("")) {

							// 地图精准服务
							switch (indexSelected) {
							case 0: // 维修
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);

								// The last argument carries the category as 1, 2 or 3, matching
								// indexSelected 0, 1 and 2.
								ServiceAdapterAsync.getOrdersInMap(
										Constant.getOrdersInMapType,
										typeserviceid, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 1);
								break;
							case 1: // 家政
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										Constant.getOrdersInMapType,
										typeserviceid, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 2);
								break;
							case 2:
								// 搬运
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										Constant.getOrdersInMapType,
										typeserviceid, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 3);
								break;
							}
						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0:
								// The second argument carries the category as 1, 2 or 3, matching
								// indexSelected 0, 1 and 2.
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersInMapSearchType,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid,maptype, amont, page);

								break;
							case 1:
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersInMapSearchType,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);

								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersInMapSearchType,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										typeserviceid, maptype, amont, page);
								break;
							}

						}
					} else {

						// 分类
						if (keyword.equals("")) {

							// 地图精准服务
							switch (indexSelected) {
							case 0: // 维修
								LatLng leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								LatLng rightlatlng = LonAndLatBorder
										.getRightLatLng(mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										Constant.getOrdersInMapType,
										-1, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 1);
								break;
							case 1: // 家政
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										Constant.getOrdersInMapType,
										-1, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 2);
								break;
							case 2:
								// 搬运
								leftlatlng = LonAndLatBorder
										.getLeftLatLng(mMapView);
								rightlatlng = LonAndLatBorder.getRightLatLng(
										mMapView, metric);
								ServiceAdapterAsync.getOrdersInMap(
										Constant.getOrdersInMapType,
										-1, mLatitude, mLongitude,
										rightlatlng.latitude, // top
										leftlatlng.latitude, // bottom
										leftlatlng.longitude, // left
										rightlatlng.longitude, // right
										amont, cityids,  maptype, (byte) 3);
								break;
							}
						} else {

							// 分类模糊搜索
							switch (indexSelected) {
							case 0:
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersInMapSearchType,
										(byte) 1, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										-1,  maptype, amont, page);

								break;
							case 1:
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersInMapSearchType,
										(byte) 2, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										-1, maptype, amont, page);

								break;
							case 2:
								ServiceAdapterAsync.retrieveOrders(
										Constant.retrieveOrdersInMapSearchType,
										(byte) 3, mLatitude, mLongitude,
										(byte) 0, (byte) 0, keyword, cityids,
										-1,  maptype, amont, page);
								break;
							}

						}

					}

				}

			} else {
				// Reached only when locationCount is 1. Any value other than 1 lets later results
				// query.
				locationCount = -1;
			}
		}
	}

	@Override
	public void onEvent(final MsgBean msb) {
		// An event whose message matches none of the names below is ignored.
		if (msb.getMsg().equals("service")) {
			Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
			// 查询工作状态
			CommonAdapterAsync.getWorkingStatus(Constant.getWorkingStatusType,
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
										Constant.updateLocationType, Constant.userid,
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
									Constant.getRepairInMapTypeLocation, msb.getLatitude(),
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
										Constant.updateLocationType, Constant.userid,
										mLatitude, mLongitude, 0.0, 0.0, cityids);
							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);
							LatLng leftLatLng = LonAndLatBorder.getLeftLatLng(
									mMapView);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getHousekeepInMap(
									Constant.getHousekeepInMapTypeLocation,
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
										Constant.updateLocationType, Constant.userid,
										mLatitude, mLongitude, 0.0, 0.0, cityids);
							Utils.showProgressDialog(getActivity(), "正在加载..",
									true, 0);
							LatLng leftLatLng = LonAndLatBorder.getLeftLatLng(
									mMapView);
							LatLng rightLatLng = LonAndLatBorder
									.getRightLatLng(mMapView, metric);
							ServiceAdapterAsync.getTransporterInMap(
									Constant.getTransporterInMapTypeLocation,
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
								Constant.getOrdersInMapTypeLocation, -1L, msb.getLatitude(),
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
								Constant.getOrdersInMapTypeLocation, -1L, msb.getLatitude(),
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
								Constant.getOrdersInMapTypeLocation, -1L, msb.getLatitude(),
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
			ChatAdapterAsync.getGroupList(Constant.getGroupListType, Constant.userid);
		}// 刷新消息免打扰设置
		else if (msb.getMsg().equals("refresh_not_disturb")) {
			ChatAdapterAsync.queryDisturbSetting(Constant.queryDisturbSettingType,
					Constant.userid);
		} else if (msb.getMsg().equals("find_temporary")) {
			messageBean = msb.getMessageBean();
			ChatAdapterAsync.getUserInfo(Constant.GETUSERINFO3, Constant.userid,
					msb.getId());
		}
		// 更换皮肤
		else if (msb.getMsg().equals("upload_skin")) {
			// The value is kept in a field as well as sent, so it stays available after the
			// asynchronous request returns.
			str = msb.getValue();
			ServiceAdapterAsync.changeBackground(Constant.changeBackgroundType,
					Constant.userid, str);
		}
		// 加群、退群
		else if (msb.getMsg().equals("add_group")
				|| msb.getMsg().equals("del_group")) {
			final long id = msb.getId();
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO3,
					Constant.userid, id);
			// A copy of the event is kept for use after the asynchronous group-info reply.
			chat_msgBean = (MsgBean) msb.clone();
		} else if (msb.getMsg().equals("g_enter")) {
			final long id = msb.getId();
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO3,
					Constant.userid, id);
			chat_msgBean = (MsgBean) msb.clone();
		} else if (msb.getMsg().equals(tag + "changeprice")) {

			// The new price travels in the message's latitude field.
			price = msb.getLatitude();
			// The dialog is closed before the order is accepted. The request uses the orderId and
			// state already stored, and state is narrowed to a byte.
			cpd.dismiss();
			ServiceAdapterAsync.acceptOrder(Constant.acceptorder, orderId,
					Constant.userid, (byte) state, price);
		} else if (msb.getMsg().equals("logot")) {
			// The flag is set before setChecked(false). If this fragment is the toggle's listener,
			// that call reaches onCheckedChanged, which can then see the flag.
			onWorkCount = 1;
			toggleButton.setChecked(false);
			toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
			// Logout runs while the service is still bound. mServiceConnection must be the
			// connection it was bound with, and the activity that bound it unbinds it.
			mXxService.logout();
			getActivity().unbindService(mServiceConnection);
		}
		// 查找群
		else if (msb.getMsg().equals("find_group")) {
			Log.i("bird", "find_group");
			messageBean = msb.getMessageBean();
			final long id = msb.getId();
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO6,
					Constant.userid, id);
		} else if (msb.getMsg().equals("handleBlackList")) {
			Utils.handleBlackList(mXxService, msb.getId());
		}
	}

    /**
     * Single entry point for every reply code. It updates views, shows popups and starts
     * activities, so it must run on the main thread while the fragment is attached, since
     * getActivity() is used throughout.
     */
    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
        // 1000 is the provider map fetch sent with type -1. An empty result shows a toast and
        // posts what = 1 to mHandler instead of redrawing overlays.
        if (msb.getEventCode() == Constant.getRepairInMapType) {
            if (msb.getData() != null) {
                Constant.getRepairInMapList = (List) msb.getData();
                if (Constant.getRepairInMapList.size() != 0) {
                    new addOverlayRepairInMapThread().start();
                } else {
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getRepairInMapTypeSer) {
            // 1232 is the same map fetch filtered by a selected type. When that type has nothing
            // in view, the selection is dropped: typeserviceid goes back to -5, the highlighted
            // cell is cleared and positionCache becomes -1. The view is then refetched with -1
            // under code 1000, so an empty unfiltered result ends at the 1000 toast instead of
            // looping.
            if (msb.getData() != null) {
                Constant.getRepairInMapList = (List) msb.getData();
                if (Constant.getRepairInMapList.size() != 0) {
                    new addOverlayRepairInMapThread().start();
                } else {
                    typeserviceid = -5L;
                    // Constant.positionCache must be a valid child index of Constant.parent at
                    // this point.
                    Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                    Constant.positionCache = -1;
                    // The bounds are passed as right.latitude and left.latitude, then
                    // left.longitude and right.longitude. Keep that order. The transporter map
                    // call puts amont and -1 before cityids instead of after it.
                    LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                    LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                    ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude, right.latitude, left.latitude,
                            left.longitude, right.longitude, cityids, amont, -1L, maptype);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        }
        // This starts a new if chain, not an else-if. Code 1237 is tested even after the 1000/1232
        // chain above, and every later else-if hangs off this test.
        if (msb.getEventCode() == Constant.getRepairInMapTypeLocation) {
            if (msb.getData() != null) {
                Constant.getRepairInMapList = (List) msb.getData();
                if (Constant.getRepairInMapList.size() != 0) {
                    // Scans for the merchant whose id equals locationid. Each match builds and
                    // shows the popup, so a second match would rebuild it from the later entry.
                    for (int i = 0; i < Constant.getRepairInMapList.size(); i++) {
                        if (locationid == Constant.getRepairInMapList.get(i).getMerchant_id()) {
                            // The popup view is inflated once and reused, with its TipsViewHolder
                            // kept as the view's tag. The same tipserviceview serves the repair,
                            // housekeep and transport popups (1237, 1238, 1239); orders use
                            // tipserviceview2, which has a different layout.
                            if (tipserviceview == null) {
                                tv = new TipsViewHolder();
                                // Holds the five star views in order so showSarts can take them as
                                // one array. The order layout never fills img.
                                tv.img = new ImageView[5];
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                tipserviceview = inflater.inflate(R.layout.toastmessagebaidu, null);
                                tv.img_userhead = (ImageView) tipserviceview.findViewById(R.id.img_userhead);
                                tv.img_qiye = (ImageView) tipserviceview.findViewById(R.id.img_qiye);
                                tv.txt_username = (TextView) tipserviceview.findViewById(R.id.txt_username);
                                tv.txt_juli = (TextView) tipserviceview.findViewById(R.id.txt_juli);
                                tv.img_renzheng = (ImageView) tipserviceview.findViewById(R.id.img_renzheng);
                                tv.txt_titail = (TextView) tipserviceview.findViewById(R.id.txt_titail);
                                tv.txt_servicetype = (TextView) tipserviceview.findViewById(R.id.txt_servicetype);
                                tv.img_video = (ImageView) tipserviceview.findViewById(R.id.img_video);
                                tv.img_message = (ImageView) tipserviceview.findViewById(R.id.img_message);
                                tv.img_shoucang = (ImageView) tipserviceview.findViewById(R.id.img_shoucang);
                                tv.img_addfriend = (ImageView) tipserviceview.findViewById(R.id.img_addfriend);
                                tv.img_xiadan = (ImageView) tipserviceview.findViewById(R.id.img_xiadan);
                                tv.relativeall = (RelativeLayout) tipserviceview.findViewById(R.id.relativeall);
                                tv.linearlayoutyuyin = (LinearLayout) tipserviceview.findViewById(R.id.linearlayoutyuyin);
                                tv.img_start1 = (ImageView) tipserviceview.findViewById(R.id.img_start1);
                                tv.img_start2 = (ImageView) tipserviceview.findViewById(R.id.img_start2);
                                tv.img_start3 = (ImageView) tipserviceview.findViewById(R.id.img_start3);
                                tv.img_start4 = (ImageView) tipserviceview.findViewById(R.id.img_start4);
                                tv.img_start5 = (ImageView) tipserviceview.findViewById(R.id.img_start5);
                                tv.img[0] = tv.img_start1;
                                tv.img[1] = tv.img_start2;
                                tv.img[2] = tv.img_start3;
                                tv.img[3] = tv.img_start4;
                                tv.img[4] = tv.img_start5;
                                tv.relativelayoutbollom = (LinearLayout) tipserviceview.findViewById(R.id.relativelayoutbollom);
                                tv.imgskin = (ImageView) tipserviceview.findViewById(R.id.imgskin);
                                tv.img_background = (ImageView) tipserviceview.findViewById(R.id.img_background);
                                tv.relativelayout_speak = (RelativeLayout) tipserviceview.findViewById(R.id.relativelayout_speak);
                                tv.txtaudiotime = (TextView) tipserviceview.findViewById(R.id.txtaudiotime);
                                tv.imageView = (ImageView) tipserviceview.findViewById(R.id.imageView);
                                tipserviceview.setTag(tv);
                            } else {
                                tv = (TipsViewHolder) tipserviceview.getTag();
                            }
                            // The view is reused, so anything an earlier popup hid (stars, video
                            // icon, voice row) or replaced (background) is restored first. The
                            // video icon in particular is only hidden further down, never shown
                            // again there.
                            tv.img[0].setVisibility(View.VISIBLE);
                            tv.img[1].setVisibility(View.VISIBLE);
                            tv.img[2].setVisibility(View.VISIBLE);
                            tv.img[3].setVisibility(View.VISIBLE);
                            tv.img[4].setVisibility(View.VISIBLE);
                            tv.img_video.setVisibility(View.VISIBLE);
                            tv.img_background.setImageResource(R.drawable.defultbackpic);
                            tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                            // From here on, the popup's listeners read fields (userid, merchantId,
                            // favorite, friend_flag, window), not locals. They always act on the
                            // last popup built, and replies such as 1158 or 1162 update this same
                            // object.
                            repairProviderInMap = Constant.getRepairInMapList.get(i);
                            if (repairProviderInMap != null) {
                                decimalRate = repairProviderInMap.getMerchant_rate();
                                merchantId = repairProviderInMap.getMerchant_id();
                                userid = repairProviderInMap.getUserid();
                                tv.txt_servicetype.setText("(" + repairProviderInMap.getMerchant_type() + ")");
                                // On the current user's own entry, the action bar is hidden and
                                // imgskin is offered instead.
                                if (Constant.userid == userid) {
                                    tv.relativelayoutbollom.setVisibility(View.GONE);
                                    tv.imgskin.setVisibility(View.VISIBLE);
                                } else {
                                    tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                    tv.imgskin.setVisibility(View.GONE);
                                }
                                time = repairProviderInMap.getAudio_time();
                                audiourl = repairProviderInMap.getAudio();
                                speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime,
                                        tv.relativelayout_speak, tv.imageView);
                                String url = repairProviderInMap.getMerchant_backgroundimg();
                                // The background URL must be non-null here; an empty string
                                // selects the default picture.
                                if (url.equals("")) {
                                    tv.img_background.setImageResource(R.drawable.defultbackpic);
                                } else {
                                    getInternetBitmap(url, tv.img_background);
                                }
                                tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhoto();
                                    }
                                });
                                tv.img_message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                // favorite 0 shows the plain icon. A click sends an add (reply
                                // 1158) or a remove (reply 1159); the icon and the field change
                                // only when that reply arrives.
                                favorite = repairProviderInMap.getFavorite();
                                if (favorite == 0) {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                                } else {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                                }
                                tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (favorite == 0) {
                                                // The last argument is 1 in this repair popup, 2 in
                                                // the housekeep popup and 3 in the transport popup.
                                                ServiceAdapterAsync.insertUserFavorite(Constant.insertuserfavoriteservice, Constant.userid,
                                                        merchantId, (byte) 1);
                                            } else {
                                                ServiceAdapterAsync.delUserFavorite(Constant.deluserfavoriteservice, Constant.userid,
                                                        merchantId, (byte) 1);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                // friend_flag is read from the entry only when logged in.
                                // Logged-out users always see tipaddfriend, and every click goes
                                // to the login prompt.
                                if (Constant.USER_LOGIN_STATE == 1) {
                                    friend_flag = repairProviderInMap.getFriend_flag();
                                    if (friend_flag == 0) {
                                        tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                    } else {
                                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                    }
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                                tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            // friend_flag 0 opens the removal prompt; the removal
                                            // itself goes out as 1162. sure, remove and dlg must
                                            // be set by showConfirmAlert before these listeners
                                            // are attached.
                                            if (friend_flag == 0) {
                                                showConfirmAlert(StrAlert);
                                                sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                        ChatAdapterAsync.procFriend(Constant.procFriendTypeservice, Constant.userid, userid,
                                                                0, (byte) 0);
                                                    }
                                                });
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                    }
                                                });
                                            } else {
                                                intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("objectid", userid);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            // The popup is closed before the request; the 1163
                                            // reply then opens the order form.
                                            window.dismiss();
                                            ServiceAdapterAsync.getRepairMerchantService(Constant.getserviceidweixiu, merchantId);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.txt_username.setText("" + repairProviderInMap.getMerchant_name());
                                // service_rank indexes the six-entry renzheng array, so it must be
                                // between 0 and 5. Rank 5 also shows img_qiye.
                                byte service_rank = repairProviderInMap.getServer_rank();
                                if (service_rank == 5) {
                                    tv.img_qiye.setVisibility(View.VISIBLE);
                                } else {
                                    tv.img_qiye.setVisibility(View.GONE);
                                }
                                tv.img_renzheng.setImageResource(renzheng[service_rank]);
                                if (repairProviderInMap.getServer_img().equals("")) {
                                    tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                                } else {
                                    getInternetBitmap(repairProviderInMap.getServer_img(), tv.img_userhead);
                                }
                                tv.txt_titail.setText(Utils.subString(repairProviderInMap.getMerchant_title()));
                                tv.txt_juli.setText("\u8ddd\u6211" + repairProviderInMap.getDistance());
                                // video 0 hides the icon. Any other value only sets the image, and
                                // visibility relies on the reset above.
                                byte video = repairProviderInMap.getVideo();
                                if (video == 0) {
                                    tv.img_video.setVisibility(View.GONE);
                                } else {
                                    tv.img_video.setImageResource(R.drawable.tipsvideo);
                                }
                                tv.img_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intents = new Intent();
                                        bs = new Bundle();
                                        bs.putSerializable("videourl", repairProviderInMap.getVideourl());
                                        intents.putExtras(bs);
                                        intents.setClass(getActivity(), FullVideoActivity.class);
                                        startActivity(intents);
                                    }
                                });
                                // showSarts gets the merchant rate together with the five star
                                // views held in tv.img.
                                FragmentServiceUtils.showSarts(repairProviderInMap.getMerchant_rate(), tv.img);
                                // A full-screen popup. Being focusable lets it take key events
                                // such as back.
                                window = new PopupWindow(tipserviceview, LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                window.setFocusable(true);
                                window.setOutsideTouchable(true);
                                // Integer.MIN_VALUE read as an ARGB colour is 0x80000000: alpha
                                // 128 of 255 over black, a dimming layer about half transparent. A
                                // background drawable is also what lets setOutsideTouchable
                                // dismiss the popup on older platform versions.
                                ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                                window.setBackgroundDrawable(dw);
                                // Shown centred over mMapView, so mMapView must already be
                                // attached to a window.
                                window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                                // Tapping the card body records the avatar as myView for the
                                // detail transition, closes the popup and asks for the detail
                                // (reply 1005).
                                tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myView = tv.img_userhead;
                                        window.dismiss();
                                        ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType, merchantId, Constant.userid);
                                    }
                                });
                                // Touches that reach the root, not taken by a child, close the
                                // popup, set the window field to null and stop playback when the
                                // entry has audio. Returning false leaves the event unconsumed.
                                tipserviceview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (window != null && window.isShowing()) {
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
                    // Overlays are redrawn after the scan whether or not a matching merchant was
                    // found.
                    new addOverlayRepairInMapThread().start();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getOrdersInMapType) {
            Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
            Constant.ordersInMapList = (List) msb.getData();
            if (msb.getData() != null) {
                // Work out which orders appeared and which disappeared since the last map refresh
                if (Constant.old_ordersInMapList.size() != 0) {
                    // contains() compares through OrdersInMap.equals, so whether an order counts
                    // as new or gone depends on how that class defines equality. Both loops scan
                    // lists: with amont at 20 per request, each direction costs at most 20 × 20 =
                    // 400 comparisons.
                    Constant.add_ordersInMapList.clear();
                    for (OrdersInMap newElement : Constant.ordersInMapList) {
                        if (!Constant.old_ordersInMapList.contains(newElement)) {
                            Constant.add_ordersInMapList.add(newElement);
                        }
                    }
                    Constant.remove_ordersInMapList.clear();
                    for (OrdersInMap oldElement : Constant.old_ordersInMapList) {
                        if (!Constant.ordersInMapList.contains(oldElement)) {
                            Constant.remove_ordersInMapList.add(oldElement);
                        }
                    }
                } else {
                    // With no previous snapshot, every received order counts as added and nothing
                    // counts as removed.
                    Constant.add_ordersInMapList.addAll(Constant.ordersInMapList);
                }
                // The snapshot may only be replaced after both differences are computed; moving
                // these two lines above the loops would make every refresh look unchanged. clear
                // plus addAll keeps the same list object, so anything holding
                // Constant.old_ordersInMapList sees the new contents.
                Constant.old_ordersInMapList.clear();
                Constant.old_ordersInMapList.addAll(Constant.ordersInMapList);
                new addOverlayOrdersInMapThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getOrdersInMapTypeLocation) {
            // Order popup for locationid. There is no empty-list check here; an empty list skips
            // the loop and only redraws overlays.
            if (msb.getData() != null) {
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                Constant.ordersInMapList = (List) msb.getData();
                for (int i = 0; i < Constant.ordersInMapList.size(); i++) {
                    if (locationid == Constant.ordersInMapList.get(i).getOrder_id()) {
                        // tipserviceview2 has price, coin and address views and no star views, so
                        // tv.img stays null for it.
                        if (tipserviceview2 == null) {
                            tv = new TipsViewHolder();
                            LayoutInflater inflater = (LayoutInflater) getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            tipserviceview2 = inflater.inflate(R.layout.toastmessagebaidurequest, null);
                            tv.img_userhead = (ImageView) tipserviceview2.findViewById(R.id.img_userhead);
                            tv.img_qiye = (ImageView) tipserviceview2.findViewById(R.id.img_qiye);
                            tv.txt_username = (TextView) tipserviceview2.findViewById(R.id.txt_username);
                            tv.img_video = (ImageView) tipserviceview2.findViewById(R.id.img_video);
                            tv.txt_juli = (TextView) tipserviceview2.findViewById(R.id.txt_juli);
                            tv.txt_servicetype = (TextView) tipserviceview2.findViewById(R.id.txt_servicetype);
                            tv.img_renzheng = (ImageView) tipserviceview2.findViewById(R.id.img_renzheng);
                            tv.txt_titail = (TextView) tipserviceview2.findViewById(R.id.txt_titail);
                            tv.txt_money = (TextView) tipserviceview2.findViewById(R.id.txt_money);
                            tv.img_qianbi = (ImageView) tipserviceview2.findViewById(R.id.img_qianbi);
                            tv.txt_address = (TextView) tipserviceview2.findViewById(R.id.txt_address);
                            tv.relativeall = (RelativeLayout) tipserviceview2.findViewById(R.id.relativeall);
                            tv.linearlayoutyuyin = (LinearLayout) tipserviceview2.findViewById(R.id.linearlayoutyuyin);
                            tv.img_message = (ImageView) tipserviceview2.findViewById(R.id.img_message);
                            tv.img_shoucang = (ImageView) tipserviceview2.findViewById(R.id.img_shoucang);
                            tv.img_addfriend = (ImageView) tipserviceview2.findViewById(R.id.img_addfriend);
                            tv.img_xiadan = (ImageView) tipserviceview2.findViewById(R.id.img_xiadan);
                            tv.relativelayoutbollom = (LinearLayout) tipserviceview2.findViewById(R.id.relativelayoutbollom);
                            tv.imgskin = (ImageView) tipserviceview2.findViewById(R.id.imgskin);
                            tv.img_background = (ImageView) tipserviceview2.findViewById(R.id.img_background);
                            tv.relativelayout_speak = (RelativeLayout) tipserviceview2.findViewById(R.id.relativelayout_speak);
                            tv.txtaudiotime = (TextView) tipserviceview2.findViewById(R.id.txtaudiotime);
                            tv.imageView = (ImageView) tipserviceview2.findViewById(R.id.imageView);
                            tipserviceview2.setTag(tv);
                        } else {
                            tv = (TipsViewHolder) tipserviceview2.getTag();
                        }
                        // Restores what an earlier order popup may have hidden: the video icon,
                        // the coin, the qiye badge and the voice row.
                        tv.img_video.setVisibility(View.VISIBLE);
                        tv.img_qianbi.setVisibility(View.VISIBLE);
                        tv.img_qiye.setVisibility(View.VISIBLE);
                        tv.img_background.setImageResource(R.drawable.defultbackpic);
                        tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                        ordersInMap = Constant.ordersInMapList.get(i);
                        if (ordersInMap != null) {
                            userid = ordersInMap.getUserid();
                            orderId = ordersInMap.getOrder_id();
                            tv.txt_servicetype.setText("(" + ordersInMap.getService_name() + ")");
                            if (Constant.userid == userid) {
                                tv.relativelayoutbollom.setVisibility(View.GONE);
                                tv.imgskin.setVisibility(View.VISIBLE);
                            } else {
                                tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                tv.imgskin.setVisibility(View.GONE);
                            }
                            time = ordersInMap.getAudio_time();
                            audiourl = ordersInMap.getAudio();
                            speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime, tv.relativelayout_speak,
                                    tv.imageView);
                            String url = ordersInMap.getOrder_backgroundimg();
                            if (url.equals("")) {
                                tv.img_background.setImageResource(R.drawable.defultbackpic);
                            } else {
                                getInternetBitmap(url, tv.img_background);
                            }
                            tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    takePhoto();
                                }
                            });
                            tv.img_message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            favorite = ordersInMap.getFavorite();
                            if (favorite == 0) {
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            } else {
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        if (favorite == 0) {
                                            ServiceAdapterAsync.insertMerchantFavorite(Constant.insertmerchantfavoriterequest, Constant.userid, orderId);
                                        } else {
                                            ServiceAdapterAsync.delMerchantFavorite(Constant.delmerchantfavoriterequest, Constant.userid, orderId);
                                        }
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            if (Constant.USER_LOGIN_STATE == 1) {
                                friend_flag = ordersInMap.getFriend_flag();
                                if (friend_flag == 0) {
                                    tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                            } else {
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        if (friend_flag == 0) {
                                            showConfirmAlert(StrAlert);
                                            sure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dlg.dismiss();
                                                    ChatAdapterAsync.procFriend(Constant.procFriendTypeservice, Constant.userid, userid,
                                                            0, (byte) 0);
                                                }
                                            });
                                            remove.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dlg.dismiss();
                                                }
                                            });
                                        } else {
                                            intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("objectid", userid);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            // getUser_rank is a string. It must parse as an integer from 0 to 5,
                            // because the same value indexes renzheng further down.
                            servicerank = Integer.parseInt(ordersInMap.getUser_rank());
                            // online is true exactly when payonline is 0. It decides between the
                            // confirm dialog and change() once a 1166–1168 reply arrives.
                            online = ordersInMap.getPayonline() == 0 ? true : false;
                            requestserviceid = ordersInMap.getServiceid();
                            requestordertype = ordersInMap.getOrdertype();
                            // state holds the order type widened to int. It is later sent with
                            // acceptOrder, written into setO and stored as the state of group
                            // notices.
                            state = requestordertype;
                            changeName = ordersInMap.getOrder_publishername();
                            changeValue = ordersInMap.getOrder_price().intValue();
                            decimalPrice = ordersInMap.getOrder_price();
                            // 0 and -1 are sentinel prices, each with its own fixed label and no
                            // coin icon. Any other value shows its integer part: 99.50 shows as
                            // 99, while 0.80 truncates to 0 and gets the 0 label. tipsPrice keeps
                            // the same text for the dialogs; a null price leaves tipsPrice
                            // unchanged.
                            if (decimalPrice != null) {
                                if (decimalPrice.intValue() == 0) {
                                    tv.img_qianbi.setVisibility(View.GONE);
                                    tv.txt_money.setText("\u514d\u8d39");
                                    tipsPrice = "\u514d\u8d39";
                                } else if (decimalPrice.intValue() == -1) {
                                    tv.img_qianbi.setVisibility(View.GONE);
                                    tv.txt_money.setText("\u9762\u8bae");
                                    tipsPrice = "\u9762\u8bae";
                                } else {
                                    tv.img_qianbi.setVisibility(View.VISIBLE);
                                    tv.txt_money.setText("" + decimalPrice.intValue());
                                    tipsPrice = "" + decimalPrice.intValue();
                                }
                            } else {
                                tv.txt_money.setText("");
                            }
                            // Placing an order from an order popup goes through judgmentRank with
                            // the publisher's rank, order type and pay mode, not through a service
                            // request.
                            tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        window.dismiss();
                                        judgmentRank(servicerank, state, online, orderId,
                                                ordersInMap.getOrder_publishername(), tipsPrice);
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            int indexs = Integer.parseInt(ordersInMap.getUser_rank());
                            if (indexs == 5) {
                                tv.img_qiye.setVisibility(View.VISIBLE);
                            } else {
                                tv.img_qiye.setVisibility(View.GONE);
                            }
                            tv.img_renzheng.setImageResource(renzheng[indexs]);
                            // Keeps the text after the first strSpl. When strSpl is absent,
                            // indexOf returns -1 and substring(0) keeps the whole address. An
                            // empty address is left alone.
                            String strs = ordersInMap.getOrder_address().toString();
                            if (!strs.equals("")) {
                                strIndex = strs.indexOf(strSpl);
                                strs = strs.substring(strIndex + 1);
                            }
                            if (ordersInMap.getVideo() == 0) {
                                tv.img_video.setVisibility(View.GONE);
                            } else {
                                tv.img_video.setVisibility(View.VISIBLE);
                            }
                            tv.img_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intents = new Intent();
                                    bs = new Bundle();
                                    bs.putSerializable("videourl", ordersInMap.getVideourl());
                                    intents.putExtras(bs);
                                    intents.setClass(getActivity(), FullVideoActivity.class);
                                    startActivity(intents);
                                }
                            });
                            tv.txt_address.setText(strs);
                            tv.txt_titail.setText(Utils.subString(ordersInMap.getOrder_title().toString()));
                            tv.txt_juli.setText("\u8ddd\u6211" + ordersInMap.getDistance().toString());
                            tv.txt_username.setText(ordersInMap.getOrder_publishername() + "");
                            if (ordersInMap.getOrder_publisherimg().equals("")) {
                                tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                            } else {
                                getInternetBitmap(ordersInMap.getOrder_publisherimg(), tv.img_userhead);
                            }
                            window = new PopupWindow(tipserviceview2, LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT);
                            window.setFocusable(true);
                            window.setOutsideTouchable(true);
                            ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                            window.setBackgroundDrawable(dw);
                            window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                            tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myView = tv.img_userhead;
                                    window.dismiss();
                                    // Order type 3 picks the rent detail (1067) when the service
                                    // id is 4 and the transport detail (1066) otherwise; every
                                    // other type uses the general order detail (1052).
                                    // requestordertype and requestserviceid are fields, so they
                                    // match the last popup built.
                                    if (requestordertype == 3) {
                                        if (requestserviceid == 4L) {
                                            ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDType, orderId, Constant.userid);
                                        } else {
                                            ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTranportOrderDetailByIDType, orderId,
                                                    Constant.userid);
                                        }
                                    } else {
                                        ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType, orderId, Constant.userid);
                                    }
                                }
                            });
                            // Same dismissal rule as the provider popup: the window field is set
                            // to null, and playback is stopped only when there is audio.
                            tipserviceview2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (window != null && window.isShowing()) {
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
                new addOverlayOrdersInMapThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getRepairDetailByIDType) {
            // Only the first element is used. The bundle is nested under "bundleRepairDetailByID"
            // with the detail under "RepairDetailByID", and the receiving screen must use the same
            // keys.
            if (msb.getData() != null) {
                Constant.repairProviderDetailList = (List) msb.getData();
                if (Constant.repairProviderDetailList.size() != 0) {
                    Intent intent1 = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
                    bundle1.putLong("merchantId", merchantId);
                    bundle1.putInt("merchantType", indexSelected);
                    intent1.putExtra("bundleRepairDetailByID", bundle1);
                    RepairProviderDetail repairProviderDetail = Constant.repairProviderDetailList.get(0);
                    // ishaveImage is true when the detail has a non-empty image URL.
                    // activityAnimation gets it along with myView, which must be the view tapped
                    // before the request.
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent1, myView, ishaveImage);
                    // Any map info window is closed once the detail screen is started.
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getTransporterDetailByIDType) {
            // The transport detail goes to the same screen under the same bundle name, but under
            // "OrderDetailByID" and with merchantType fixed at 2, where repair uses indexSelected.
            if (msb.getData() != null) {
                Constant.getTransporterDetailByIDList = (List) msb.getData();
                if (Constant.getTransporterDetailByIDList.size() != 0) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
                    bundle.putLong("merchantId", merchantId);
                    bundle.putInt("merchantType", 2);
                    intent.putExtra("bundleRepairDetailByID", bundle);
                    GetTransporterDetailByID repairProviderDetail = Constant.getTransporterDetailByIDList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getOrderDetailByIDType) {
            // Order details go to DemandDetailActivity with the orderId field set at tap time.
            if (msb.getData() != null) {
                Constant.orderDetailList = (List) msb.getData();
                if (Constant.orderDetailList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.orderDetailList.get(0));
                    bundle.putLong("orderId", orderId);
                    bundle.putInt("merchantType", indexSelected);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    OrderDetail repairProviderDetail = Constant.orderDetailList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveRepairType) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.repairProviderListList = (List) msb.getData();
                // dataSize is compared with a literal 10, which must stay equal to amount, the
                // page size sent with the request. With amount 10: a full page of 10 rows means
                // more may follow (status 0), 7 rows means the last page (status 3), and 0 rows
                // means nothing more (status 2).
                dataSize = Constant.repairProviderListList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForService.addMoreItem(Constant.repairProviderListList);
                    myRecyleViewAdapterForService.changeMoreStatus(MyRecyleViewAdapterForService.PULLUP_LOAD_MORE);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForService.changeMoreStatus(MyRecyleViewAdapterForService.LOADING_ALL);
                    // index_comin is 1 once any page of the current selection has arrived. An
                    // empty first page says so and drops the highlighted type, if any: the cell is
                    // cleared, positionCache becomes -1, and the search is reissued with
                    // typeserviceid -1. An empty later page only ends the list.
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        if (Constant.positionCache != -1) {
                            Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                            Constant.positionCache = -1;
                            Utils.toastMessage(getActivity(),
                                    "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            // -1 differs from the -5 that the map fallbacks restore. The type filter
                            // is set before findServiceGetInterf runs.
                            typeserviceid = -1L;
                            findServiceGetInterf();
                        }
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForService.addMoreItem(Constant.repairProviderListList);
                    myRecyleViewAdapterForService.changeMoreStatus(MyRecyleViewAdapterForService.LOADING_GONE);
                }
                // The refresh spinner is stopped on every non-null reply, including an empty one.
                swipeRefreshLayout.setRefreshing(false);
                // The item click listener is replaced on each page reply. A click stores the
                // tapped view in myView first, because the 1005 reply uses it as the anchor for
                // the detail transition.
                myRecyleViewAdapterForService.setOnItemClickListener(new MyRecyleViewAdapterForService.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, RepairProvider repairProvider) {
                        myView = view;
                        showAllWeight();
                        merchantId = repairProvider.getMerchant_id();
                        ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType, merchantId, Constant.userid);
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                // Only this failure path clears isLoadingData; the success path here leaves it as
                // it is.
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == Constant.retrieveHousekeepType) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.housekeepProviderListList = (List) msb.getData();
                // Same paging rule as the 1006 branch: 10 rows gives status 0, fewer gives 3, none
                // gives 2 and, on a first page, the type fallback.
                dataSize = Constant.housekeepProviderListList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForJiazheng.addMoreItem(Constant.housekeepProviderListList);
                    myRecyleViewAdapterForJiazheng.changeMoreStatus(MyRecyleViewAdapterForJiazheng.PULLUP_LOAD_MORE);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForJiazheng.changeMoreStatus(MyRecyleViewAdapterForJiazheng.LOADING_ALL);
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        if (Constant.positionCache != -1) {
                            Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                            Constant.positionCache = -1;
                            Utils.toastMessage(getActivity(),
                                    "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            typeserviceid = -1L;
                            findServiceGetInterf();
                        }
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForJiazheng.addMoreItem(Constant.housekeepProviderListList);
                    myRecyleViewAdapterForJiazheng.changeMoreStatus(MyRecyleViewAdapterForJiazheng.LOADING_GONE);
                }
                swipeRefreshLayout.setRefreshing(false);
                myRecyleViewAdapterForJiazheng.setOnItemClickListener(new MyRecyleViewAdapterForJiazheng.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, HousekeepProvider housekeepProvider) {
                        myView = view;
                        showAllWeight();
                        merchantId = housekeepProvider.getMerchant_id();
                        // The housekeep detail request takes the user id before the merchant id,
                        // the reverse of getRepairDetailByID. Its reply arrives as 1056.
                        ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType, Constant.userid, merchantId);
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == Constant.retrieveOrdersType) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.retrieveOrdersListList = (List) msb.getData();
                dataSize = Constant.retrieveOrdersListList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForFindNeed.addMoreItem(Constant.retrieveOrdersListList);
                    myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.PULLUP_LOAD_MORE);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_ALL);
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        if (Constant.positionCache != -1) {
                            Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                            Constant.positionCache = -1;
                            Utils.toastMessage(getActivity(),
                                    "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            typeserviceid = -1L;
                            // For orders, the empty first-page fallback calls findXuQiuInterf rather
                            // than findServiceGetInterf.
                            findXuQiuInterf();
                        }
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForFindNeed.addMoreItem(Constant.retrieveOrdersListList);
                    myRecyleViewAdapterForFindNeed.changeMoreStatus(MyRecyleViewAdapterForFindNeed.LOADING_GONE);
                }
                swipeRefreshLayout.setRefreshing(false);
                myRecyleViewAdapterForFindNeed.setOnItemClickListener(new MyRecyleViewAdapterForFindNeed.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, RetrieveOrders repairProvider) {
                        myView = view;
                        showAllWeight();
                        orderId = repairProvider.getOrder_id();
                        // This local ordertype shadows the field of the same name; only the tapped
                        // row's type is used.
                        byte ordertype = repairProvider.getOrdertype();
                        requestserviceid = repairProvider.getServiceid();
                        switch (ordertype) {
                            // Types 1 and 2 share the order detail request (1052). Type 3 splits
                            // by service id: 4 goes to the rent detail (1067) and any other id to
                            // the transport detail (1066). Other types do nothing. The order popup
                            // uses the same split.
                            case 1:
                                ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType, orderId, Constant.userid);
                                break;
                            case 2:
                                ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType, orderId, Constant.userid);
                                break;
                            case 3:
                                if (requestserviceid == 4L)
                                    ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDType, orderId, Constant.userid);
                                else
                                    ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTranportOrderDetailByIDType, orderId, Constant.userid);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == Constant.getWorkingStatusType) {
            if (msb.getData() != null) {
                // Only the first row is read. When merchant is 0, the non-merchant background is
                // set and onWorkCount is 1. Otherwise the work background is set, the toggle is
                // selected and onWorkCount is 0; onwork 0 checks the toggle, 1 unchecks it, and
                // any other value leaves it as it is.
                Constant.getWorkingStatusList = (List) msb.getData();
                if (Constant.getWorkingStatusList.size() != 0) {
                    typeOnWork = Constant.getWorkingStatusList.get(0).getOnwork();
                    isMerchant = Constant.getWorkingStatusList.get(0).getMerchant();
                    if (isMerchant == 0) {
                        toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
                        onWorkCount = 1;
                    } else {
                        onWorkCount = 0;
                        toggleButton.setBackgroundResource(R.drawable.service_img_work_select_bg);
                        toggleButton.setSelected(true);
                        if (typeOnWork == 0) {
                            // setChecked runs any registered OnCheckedChangeListener when the
                            // checked state actually changes.
                            toggleButton.setChecked(true);
                        }
                        if (typeOnWork == 1) {
                            toggleButton.setChecked(false);
                        }
                    }
                }
                // The progress dialog is removed on both paths, including an empty list.
                Utils.removeProgressDialog();
            } else {
                Utils.removeProgressDialog();
            }
        } else if (msb.getEventCode() == Constant.setWorkingStatusType) {
            if (msb.getData() != null) {
                // The reply is a Boolean. True means the status was set and the current view is
                // reloaded; false only shows a toast.
                Constant.isSetWorkingStatus = (Boolean) msb.getData();
                keyword = edKeyword.getText().toString();
                if (Constant.isSetWorkingStatus) {
                    // countTitleRequest 1 is the list view: each query restarts from page 1 with
                    // amount rows. Any other value reloads the map with amont rows inside the
                    // visible bounds.
                    if (countTitleRequest == 1) {
                        // img_FindService selected means providers are listed, otherwise orders.
                        // For providers, indexSelected 0, 1 and 2 pick repair, housekeep and
                        // transport; for orders they send order types 1, 2 and 3.
                        if (img_FindService.isSelected()) {
                            keyword = edKeyword.getText().toString();
                            switch (indexSelected) {
                                case 0:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    visibleLastIndex = 0;
                                    page = 1;
                                    ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude, mLongitude,
                                            (byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, keyword, cityids,
                                            maptype, typeserviceid, amount, page);
                                    break;
                                case 1:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    visibleLastIndex = 0;
                                    page = 1;
                                    ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude, mLongitude,
                                            (byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, keyword, cityids,
                                            maptype, typeserviceid, amount, page);
                                    break;
                                case 2:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    visibleLastIndex = 0;
                                    page = 1;
                                    // Transport list replies arrive as 1065, not in the 1006–1008
                                    // run.
                                    ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude, mLongitude,
                                            (byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, keyword, cityids,
                                            maptype, typeserviceid, amount, page);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (indexSelected) {
                                case 0:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    page = 1;
                                    // The order list sends 0 and 0 for the two filter bytes that
                                    // the provider lists take from indexDiJiaSelected and
                                    // indexZuiDuoSelelected, and it puts typeserviceid before
                                    // maptype.
                                    ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 1, mLatitude, mLongitude, (byte) 0,
                                            (byte) 0, keyword, cityids, typeserviceid, maptype, amount, page);
                                    break;
                                case 1:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    page = 1;
                                    ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 2, mLatitude, mLongitude, (byte) 0,
                                            (byte) 0, keyword, cityids, typeserviceid, maptype, amount, page);
                                    break;
                                case 2:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    page = 1;
                                    ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) 3, mLatitude, mLongitude, (byte) 0,
                                            (byte) 0, keyword, cityids, typeserviceid, maptype, amount, page);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (img_FindService.isSelected()) {
                        switch (indexSelected) {
                            case 0: {
                                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                                LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapType, mLatitude, mLongitude, right.latitude,
                                        left.latitude, left.longitude, right.longitude, cityids, amont, -1L, maptype);
                                break;
                            }
                            case 1: {
                                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                                LatLng left1 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right2 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude, mLongitude, right2.latitude,
                                        left1.latitude, left1.longitude, right2.longitude, cityids, amont, -1L, maptype);
                                break;
                            }
                            case 2: {
                                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                                LatLng left2 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right1 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                // The transporter map call takes amont and -1 before cityids,
                                // unlike the repair and housekeep calls.
                                ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude, mLongitude, right1.latitude,
                                        left2.latitude, left2.longitude, right1.longitude, amont, -1L, cityids, maptype);
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        switch (indexSelected) {
                            case 0: {
                                LatLng left3 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right3 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                // Order map fetches all reply as 1003. Case 0 sends the ordertype
                                // field, which starts at 1, while the other cases send 2 and 3 as
                                // literals. No progress dialog is shown here; the 1003 branch
                                // shows one.
                                ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1L, mLatitude, mLongitude, right3.latitude,
                                        left3.latitude, left3.longitude, right3.longitude, amont, cityids, maptype,
                                        ordertype);
                                break;
                            }
                            case 1: {
                                LatLng left5 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right5 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1L, mLatitude, mLongitude, right5.latitude,
                                        left5.latitude, left5.longitude, right5.longitude, amont, cityids, maptype,
                                        (byte) 2);
                                break;
                            }
                            case 2: {
                                LatLng left6 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right6 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, -1L, mLatitude, mLongitude, right6.latitude,
                                        left6.latitude, left6.longitude, right6.longitude, amont, cityids, maptype,
                                        (byte) 3);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                } else {
                    Utils.toastMessage(getActivity(), "\u8bbe\u7f6e\u5931\u8d25");
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1011L) {
            if (msb.getData() != null) {
                // The service type list is stored only when present; null gives the busy toast.
                Constant.serviceTypeList = (List) msb.getData();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveRepairMapType) {
            // The list is stored and the dialog shown before the search overlay thread starts.
            if (msb.getData() != null) {
                Constant.repairProviderMapList = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayRepairInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getHousekeepInMapType) {
            // Housekeep map fetch, handled like 1000.
            if (msb.getData() != null) {
                Constant.housekeepProviderInMap = (List) msb.getData();
                if (Constant.housekeepProviderInMap.size() != 0) {
                    new addOverlayHousekeepInMapThread().start();
                } else {
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getHousekeepInMapTypeSer) {
            // Same fallback as 1232: the type selection is dropped and the view refetched under
            // 1054.
            if (msb.getData() != null) {
                Constant.housekeepProviderInMap = (List) msb.getData();
                if (Constant.housekeepProviderInMap.size() != 0) {
                    new addOverlayHousekeepInMapThread().start();
                } else {
                    typeserviceid = -5L;
                    Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                    Constant.positionCache = -1;
                    LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                    LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                    ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapType, mLatitude, mLongitude, right.latitude, left.latitude,
                            left.longitude, right.longitude, cityids, amont, -1L, maptype);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getHousekeepInMapTypeLocation) {
            if (msb.getData() != null) {
                // Housekeep counterpart of 1237: the detail request replies as 1056, the order
                // form as 1164, and the favourite kind is 2.
                Constant.housekeepProviderInMap = (List) msb.getData();
                if (Constant.housekeepProviderInMap.size() != 0) {
                    for (int i = 0; i < Constant.housekeepProviderInMap.size(); i++) {
                        if (locationid == Constant.housekeepProviderInMap.get(i).getMerchant_id()) {
                            if (tipserviceview == null) {
                                tv = new TipsViewHolder();
                                tv.img = new ImageView[5];
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                tipserviceview = inflater.inflate(R.layout.toastmessagebaidu, null);
                                tv.img_userhead = (ImageView) tipserviceview.findViewById(R.id.img_userhead);
                                tv.img_qiye = (ImageView) tipserviceview.findViewById(R.id.img_qiye);
                                tv.txt_username = (TextView) tipserviceview.findViewById(R.id.txt_username);
                                tv.txt_juli = (TextView) tipserviceview.findViewById(R.id.txt_juli);
                                tv.img_renzheng = (ImageView) tipserviceview.findViewById(R.id.img_renzheng);
                                tv.txt_titail = (TextView) tipserviceview.findViewById(R.id.txt_titail);
                                tv.txt_servicetype = (TextView) tipserviceview.findViewById(R.id.txt_servicetype);
                                tv.img_video = (ImageView) tipserviceview.findViewById(R.id.img_video);
                                tv.img_message = (ImageView) tipserviceview.findViewById(R.id.img_message);
                                tv.img_shoucang = (ImageView) tipserviceview.findViewById(R.id.img_shoucang);
                                tv.img_addfriend = (ImageView) tipserviceview.findViewById(R.id.img_addfriend);
                                tv.img_xiadan = (ImageView) tipserviceview.findViewById(R.id.img_xiadan);
                                tv.relativeall = (RelativeLayout) tipserviceview.findViewById(R.id.relativeall);
                                tv.linearlayoutyuyin = (LinearLayout) tipserviceview.findViewById(R.id.linearlayoutyuyin);
                                tv.img_start1 = (ImageView) tipserviceview.findViewById(R.id.img_start1);
                                tv.img_start2 = (ImageView) tipserviceview.findViewById(R.id.img_start2);
                                tv.img_start3 = (ImageView) tipserviceview.findViewById(R.id.img_start3);
                                tv.img_start4 = (ImageView) tipserviceview.findViewById(R.id.img_start4);
                                tv.img_start5 = (ImageView) tipserviceview.findViewById(R.id.img_start5);
                                tv.img[0] = tv.img_start1;
                                tv.img[1] = tv.img_start2;
                                tv.img[2] = tv.img_start3;
                                tv.img[3] = tv.img_start4;
                                tv.img[4] = tv.img_start5;
                                tv.relativelayoutbollom = (LinearLayout) tipserviceview.findViewById(R.id.relativelayoutbollom);
                                tv.imgskin = (ImageView) tipserviceview.findViewById(R.id.imgskin);
                                tv.img_background = (ImageView) tipserviceview.findViewById(R.id.img_background);
                                tv.relativelayout_speak = (RelativeLayout) tipserviceview.findViewById(R.id.relativelayout_speak);
                                tv.txtaudiotime = (TextView) tipserviceview.findViewById(R.id.txtaudiotime);
                                tv.imageView = (ImageView) tipserviceview.findViewById(R.id.imageView);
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
                            tv.img_background.setImageResource(R.drawable.defultbackpic);
                            tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                            housekeepProviderInMap = Constant.housekeepProviderInMap.get(i);
                            if (housekeepProviderInMap != null) {
                                userid = housekeepProviderInMap.getUserid();
                                decimalRate = housekeepProviderInMap.getMerchant_rate();
                                merchantId = housekeepProviderInMap.getMerchant_id();
                                tv.txt_servicetype.setText("(" + housekeepProviderInMap.getMerchant_type() + ")");
                                if (Constant.userid == userid) {
                                    tv.relativelayoutbollom.setVisibility(View.GONE);
                                    tv.imgskin.setVisibility(View.VISIBLE);
                                } else {
                                    tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                    tv.imgskin.setVisibility(View.GONE);
                                }
                                time = housekeepProviderInMap.getAudio_time();
                                audiourl = housekeepProviderInMap.getAudio();
                                speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime,
                                        tv.relativelayout_speak, tv.imageView);
                                String url = housekeepProviderInMap.getMerchant_backgroundimg();
                                if (url.equals("")) {
                                    tv.img_background.setImageResource(R.drawable.defultbackpic);
                                } else {
                                    getInternetBitmap(url, tv.img_background);
                                }
                                tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhoto();
                                    }
                                });
                                tv.img_message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                favorite = housekeepProviderInMap.getFavorite();
                                if (favorite == 0) {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                                } else {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                                }
                                tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (favorite == 0) {
                                                ServiceAdapterAsync.insertUserFavorite(Constant.insertuserfavoriteservice, Constant.userid,
                                                        merchantId, (byte) 2);
                                            } else {
                                                ServiceAdapterAsync.delUserFavorite(Constant.deluserfavoriteservice, Constant.userid,
                                                        merchantId, (byte) 2);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                if (Constant.USER_LOGIN_STATE == 1) {
                                    friend_flag = housekeepProviderInMap.getFriend_flag();
                                    if (friend_flag == 0) {
                                        tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                    } else {
                                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                    }
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                                tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (friend_flag == 0) {
                                                showConfirmAlert(StrAlert);
                                                sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                        ChatAdapterAsync.procFriend(Constant.procFriendTypeservice, Constant.userid, userid,
                                                                0, (byte) 0);
                                                    }
                                                });
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                    }
                                                });
                                            } else {
                                                intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("objectid", userid);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            window.dismiss();
                                            ServiceAdapterAsync.getHousekeepMerchantService(Constant.getservicejiazheng, merchantId);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.txt_username.setText("" + housekeepProviderInMap.getMerchant_name());
                                byte service_rank = housekeepProviderInMap.getServer_rank();
                                if (service_rank == 5) {
                                    tv.img_qiye.setVisibility(View.VISIBLE);
                                } else {
                                    tv.img_qiye.setVisibility(View.GONE);
                                }
                                tv.img_renzheng.setImageResource(renzheng[service_rank]);
                                if (housekeepProviderInMap.getServer_img().equals("")) {
                                    tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                                } else {
                                    getInternetBitmap(housekeepProviderInMap.getServer_img(), tv.img_userhead);
                                }
                                tv.txt_titail.setText(Utils.subString(housekeepProviderInMap.getMerchant_title()));
                                tv.txt_juli.setText("\u8ddd\u6211" + housekeepProviderInMap.getDistance());
                                if (housekeepProviderInMap.getVideo() == 0) {
                                    tv.img_video.setVisibility(View.GONE);
                                } else {
                                    tv.img_video.setImageResource(R.drawable.tipsvideo);
                                }
                                tv.img_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intents = new Intent();
                                        bs = new Bundle();
                                        bs.putSerializable("videourl", housekeepProviderInMap.getVideourl());
                                        intents.putExtras(bs);
                                        intents.setClass(getActivity(), FullVideoActivity.class);
                                        startActivity(intents);
                                    }
                                });
                                FragmentServiceUtils.showSarts(housekeepProviderInMap.getMerchant_rate(), tv.img);
                                window = new PopupWindow(tipserviceview, LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                window.setFocusable(true);
                                window.setOutsideTouchable(true);
                                ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                                window.setBackgroundDrawable(dw);
                                window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                                tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myView = tv.img_userhead;
                                        window.dismiss();
                                        ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType, Constant.userid, merchantId);
                                    }
                                });
                                tipserviceview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (window != null && window.isShowing()) {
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
                    new addOverlayHousekeepInMapThread().start();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getHousekeepDetailByIDType) {
            // Housekeep detail, with merchantType fixed at 1. A null reply here shows no toast.
            if (msb.getData() != null) {
                Constant.housekeepProviderDetail = (List) msb.getData();
                if (Constant.housekeepProviderDetail.size() != 0) {
                    Intent intent2 = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
                    bundle2.putLong("merchantId", merchantId);
                    bundle2.putInt("merchantType", 1);
                    intent2.putExtra("bundleRepairDetailByID", bundle2);
                    HousekeepProviderDetail repairProviderDetail = Constant.housekeepProviderDetail.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent2, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            }
        } else if (msb.getEventCode() == Constant.retrieveHousekeepInMapSearchType) {
            if (msb.getData() != null) {
                Constant.HousekeepProviderInMapSearch = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayHousekeepInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveTransporterInMapSearchType) {
            if (msb.getData() != null) {
                Constant.retrieveTransporterInMapSearchList = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayTransporterInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveOrdersInMapSearchType) {
            if (msb.getData() != null) {
                Constant.retrieveOrdersInMapSearch = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayOrdersInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveRepairListType) {
            Utils.removeProgressDialog();
            if (msb.getData() == null) {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveHousekeepListType) {
            Utils.removeProgressDialog();
            if (msb.getData() == null) {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getTransporterInMapType) {
            // Transporter map fetch, handled like 1000.
            if (msb.getData() != null) {
                Constant.getTransporterInMap = (List) msb.getData();
                if (Constant.getTransporterInMap.size() != 0) {
                    new addOverlayTransporterInMapThread().start();
                } else {
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1234L) {
            // Same fallback as 1232, refetched under 1063 with the transporter argument order.
            if (msb.getData() != null) {
                Constant.getTransporterInMap = (List) msb.getData();
                if (Constant.getTransporterInMap.size() != 0) {
                    new addOverlayTransporterInMapThread().start();
                } else {
                    typeserviceid = -5L;
                    Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                    Constant.positionCache = -1;
                    LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                    LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                    ServiceAdapterAsync.getTransporterInMap(Constant.getTransporterInMapType, mLatitude, mLongitude, right.latitude, left.latitude,
                            left.longitude, right.longitude, amont, -1L, cityids, maptype);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getTransporterInMapTypeLocation) {
            // Transport counterpart of 1237: the detail request replies as 1064, the order form as
            // 1165, and the favourite kind is 3.
            if (msb.getData() != null) {
                Constant.getTransporterInMap = (List) msb.getData();
                if (Constant.getTransporterInMap.size() != 0) {
                    for (int i = 0; i < Constant.getTransporterInMap.size(); i++) {
                        if (locationid == Constant.getTransporterInMap.get(i).getMerchant_id()) {
                            if (tipserviceview == null) {
                                tv = new TipsViewHolder();
                                tv.img = new ImageView[5];
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                tipserviceview = inflater.inflate(R.layout.toastmessagebaidu, null);
                                tv.img_userhead = (ImageView) tipserviceview.findViewById(R.id.img_userhead);
                                tv.img_qiye = (ImageView) tipserviceview.findViewById(R.id.img_qiye);
                                tv.txt_username = (TextView) tipserviceview.findViewById(R.id.txt_username);
                                tv.txt_juli = (TextView) tipserviceview.findViewById(R.id.txt_juli);
                                tv.img_renzheng = (ImageView) tipserviceview.findViewById(R.id.img_renzheng);
                                tv.txt_titail = (TextView) tipserviceview.findViewById(R.id.txt_titail);
                                tv.txt_servicetype = (TextView) tipserviceview.findViewById(R.id.txt_servicetype);
                                tv.img_video = (ImageView) tipserviceview.findViewById(R.id.img_video);
                                tv.img_message = (ImageView) tipserviceview.findViewById(R.id.img_message);
                                tv.img_shoucang = (ImageView) tipserviceview.findViewById(R.id.img_shoucang);
                                tv.img_addfriend = (ImageView) tipserviceview.findViewById(R.id.img_addfriend);
                                tv.img_xiadan = (ImageView) tipserviceview.findViewById(R.id.img_xiadan);
                                tv.relativeall = (RelativeLayout) tipserviceview.findViewById(R.id.relativeall);
                                tv.linearlayoutyuyin = (LinearLayout) tipserviceview.findViewById(R.id.linearlayoutyuyin);
                                tv.img_start1 = (ImageView) tipserviceview.findViewById(R.id.img_start1);
                                tv.img_start2 = (ImageView) tipserviceview.findViewById(R.id.img_start2);
                                tv.img_start3 = (ImageView) tipserviceview.findViewById(R.id.img_start3);
                                tv.img_start4 = (ImageView) tipserviceview.findViewById(R.id.img_start4);
                                tv.img_start5 = (ImageView) tipserviceview.findViewById(R.id.img_start5);
                                tv.img[0] = tv.img_start1;
                                tv.img[1] = tv.img_start2;
                                tv.img[2] = tv.img_start3;
                                tv.img[3] = tv.img_start4;
                                tv.img[4] = tv.img_start5;
                                tv.relativelayoutbollom = (LinearLayout) tipserviceview.findViewById(R.id.relativelayoutbollom);
                                tv.imgskin = (ImageView) tipserviceview.findViewById(R.id.imgskin);
                                tv.img_background = (ImageView) tipserviceview.findViewById(R.id.img_background);
                                tv.relativelayout_speak = (RelativeLayout) tipserviceview.findViewById(R.id.relativelayout_speak);
                                tv.txtaudiotime = (TextView) tipserviceview.findViewById(R.id.txtaudiotime);
                                tv.imageView = (ImageView) tipserviceview.findViewById(R.id.imageView);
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
                            tv.img_background.setImageResource(R.drawable.defultbackpic);
                            tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                            transporterInMap = Constant.getTransporterInMap.get(i);
                            if (transporterInMap != null) {
                                userid = transporterInMap.getUserid();
                                decimalRate = transporterInMap.getMerchant_rate();
                                merchantId = transporterInMap.getMerchant_id();
                                tv.txt_servicetype.setText("(" + transporterInMap.getMerchant_type() + ")");
                                if (Constant.userid == userid) {
                                    tv.relativelayoutbollom.setVisibility(View.GONE);
                                    tv.imgskin.setVisibility(View.VISIBLE);
                                } else {
                                    tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                    tv.imgskin.setVisibility(View.GONE);
                                }
                                time = transporterInMap.getAudio_time();
                                audiourl = transporterInMap.getAudio();
                                speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime,
                                        tv.relativelayout_speak, tv.imageView);
                                String url = transporterInMap.getMerchant_backgroundimg();
                                if (url.equals("")) {
                                    tv.img_background.setImageResource(R.drawable.defultbackpic);
                                } else {
                                    getInternetBitmap(url, tv.img_background);
                                }
                                tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhoto();
                                    }
                                });
                                tv.img_message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                favorite = transporterInMap.getFavorite();
                                if (favorite == 0) {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                                } else {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                                }
                                tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (favorite == 0) {
                                                ServiceAdapterAsync.insertUserFavorite(Constant.insertuserfavoriteservice, Constant.userid,
                                                        merchantId, (byte) 3);
                                            } else {
                                                ServiceAdapterAsync.delUserFavorite(Constant.deluserfavoriteservice, Constant.userid,
                                                        merchantId, (byte) 3);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                if (Constant.USER_LOGIN_STATE == 1) {
                                    friend_flag = transporterInMap.getFriend_flag();
                                    if (friend_flag == 0) {
                                        tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                    } else {
                                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                    }
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                                tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (friend_flag == 0) {
                                                showConfirmAlert(StrAlert);
                                                sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                        ChatAdapterAsync.procFriend(Constant.procFriendTypeservice, Constant.userid, userid,
                                                                0, (byte) 0);
                                                    }
                                                });
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                    }
                                                });
                                            } else {
                                                intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("objectid", userid);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            window.dismiss();
                                            ServiceAdapterAsync.getTransportMerchantService(Constant.getservicehuoyun, merchantId);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.txt_username.setText(transporterInMap.getMerchant_name());
                                byte service_rank = transporterInMap.getServer_rank();
                                if (service_rank == 5) {
                                    tv.img_qiye.setVisibility(View.VISIBLE);
                                } else {
                                    tv.img_qiye.setVisibility(View.GONE);
                                }
                                tv.img_renzheng.setImageResource(renzheng[service_rank]);
                                if (transporterInMap.getServer_img().equals("")) {
                                    tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                                } else {
                                    getInternetBitmap(transporterInMap.getServer_img(), tv.img_userhead);
                                }
                                tv.txt_titail.setText(Utils.subString(transporterInMap.getMerchant_title()));
                                tv.txt_juli.setText("\u8ddd\u6211" + transporterInMap.getDistance());
                                if (transporterInMap.getVideo() == 0) {
                                    tv.img_video.setVisibility(View.GONE);
                                } else {
                                    tv.img_video.setImageResource(R.drawable.tipsvideo);
                                }
                                tv.img_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intents = new Intent();
                                        bs = new Bundle();
                                        bs.putSerializable("videourl", transporterInMap.getVideourl());
                                        intents.putExtras(bs);
                                        intents.setClass(getActivity(), FullVideoActivity.class);
                                        startActivity(intents);
                                    }
                                });
                                FragmentServiceUtils.showSarts(transporterInMap.getMerchant_rate(), tv.img);
                                ordersId = transporterInMap.getMerchant_id();
                                window = new PopupWindow(tipserviceview, LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                window.setFocusable(true);
                                window.setOutsideTouchable(true);
                                ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                                window.setBackgroundDrawable(dw);
                                window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                                tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myView = tv.img_userhead;
                                        window.dismiss();
                                        ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType, merchantId, Constant.userid);
                                    }
                                });
                                tipserviceview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (window != null && window.isShowing()) {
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
                    new addOverlayTransporterInMapThread().start();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.retrieveTransporterType) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.retrieveTransporterList = (List) msb.getData();
                dataSize = Constant.retrieveTransporterList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForHuoYun.addMoreItem(Constant.retrieveTransporterList);
                    myRecyleViewAdapterForHuoYun.changeMoreStatus(MyRecyleViewAdapterForHuoYun.PULLUP_LOAD_MORE);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForHuoYun.changeMoreStatus(MyRecyleViewAdapterForHuoYun.LOADING_ALL);
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        if (Constant.positionCache != -1) {
                            Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                            Constant.positionCache = -1;
                            Utils.toastMessage(getActivity(),
                                    "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            typeserviceid = -1L;
                            findServiceGetInterf();
                        }
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForHuoYun.addMoreItem(Constant.retrieveTransporterList);
                    myRecyleViewAdapterForHuoYun.changeMoreStatus(MyRecyleViewAdapterForHuoYun.LOADING_GONE);
                }
                swipeRefreshLayout.setRefreshing(false);
                myRecyleViewAdapterForHuoYun.setOnItemClickListener(new MyRecyleViewAdapterForHuoYun.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, RetrieveTransporter retrieveTransporter) {
                        myView = view;
                        showAllWeight();
                        merchantId = retrieveTransporter.getMerchant_id();
                        ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType, merchantId, Constant.userid);
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == Constant.getTranportOrderDetailByIDType) {
            // Transport and rent order details also carry requestserviceid, the service id of the
            // tapped order.
            if (msb.getData() != null) {
                Constant.getTranportOrderDetailByIDList = (List) msb.getData();
                if (Constant.getTranportOrderDetailByIDList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getTranportOrderDetailByIDList.get(0));
                    bundle.putLong("orderId", orderId);
                    bundle.putInt("merchantType", indexSelected);
                    bundle.putLong("requestserviceid", requestserviceid);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    GetTranportOrderDetailByID repairProviderDetail = Constant.getTranportOrderDetailByIDList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.getRentOrderDetailByIDType) {
            if (msb.getData() != null) {
                Constant.getRentOrderDetailByIDList = (List) msb.getData();
                if (Constant.getRentOrderDetailByIDList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getRentOrderDetailByIDList.get(0));
                    bundle.putLong("orderId", orderId);
                    bundle.putInt("merchantType", indexSelected);
                    bundle.putLong("requestserviceid", requestserviceid);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    GetRentOrderDetailByID repairProviderDetail = Constant.getRentOrderDetailByIDList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == Constant.USERLOGIN) {
            if (msb.getData() != null) {
                UserLoginBean userloginBean = (UserLoginBean) msb.getData();
                if (userloginBean != null) {
                    int errCode = userloginBean.getErrCode();
                    // errCode 0 is success. 21 shows R.string.userlogin_error_no and forces the
                    // logged-out state. Any other code only shows a toast.
                    if (errCode == 0) {
                        List<UserLogin> userLoginList = userloginBean.getDatalist();
                        // Only the first row of getDatalist is used, so the list must hold at
                        // least one entry.
                        String user_login_nickname = userLoginList.get(0).getNickname();
                        Constant.user_login_nickname = user_login_nickname;
                        String user_login_bangbang_id = userLoginList.get(0).getBangbangid();
                        Constant.user_login_bangbang_id = user_login_bangbang_id;
                        String user_login_headimage = userLoginList.get(0).getAvatar_low();
                        Constant.user_login_headimage = user_login_headimage;
                        MsgBean msgBean = new MsgBean();
                        msgBean.setMsg("user_login");
                        msgBean.setUser_login_bangbangid(user_login_bangbang_id);
                        msgBean.setUser_login_nickname(user_login_nickname);
                        msgBean.setUser_login_headimage(user_login_headimage);
                        EventCache.page.post(msgBean);
                        // The login state and Constant.userid must be set before the requests
                        // below, since they all pass Constant.userid.
                        Constant.USER_LOGIN_STATE = 1;
                        Constant.userid = userLoginList.get(0).getUserid();
                        CommonAdapterAsync.getWorkingStatus(Constant.getWorkingStatusType, Constant.userid);
                        bindXMPPService();
                        ChatAdapterAsync.getFriendList(Constant.getFriendListListType, Constant.userid);
                        ChatAdapterAsync.getGroupList(Constant.getGroupListType, Constant.userid);
                        ChatAdapterAsync.queryDisturbSetting(Constant.queryDisturbSettingType, Constant.userid);
                        // Keep the logged-in user's profile for later use
                        Constant.userLogin = userLoginList.get(0);
                        // Starting the service as well as binding it keeps it running after an
                        // unbind, until it is stopped.
                        getActivity().startService(new Intent(getActivity(), XXMPService.class));
                        MineAdapterAsync.getMessageListCount(Constant.getMessageListCountType, Constant.userid);
                        // When Constant.joinchat is non-empty, the main page is asked to move to
                        // page 0.
                        if (!TextUtils.isEmpty(Constant.joinchat)) {
                            MsgBean mb = new MsgBean();
                            mb.setMsg("page");
                            mb.setPage(0);
                            EventCache.page.post(mb);
                        }
                    } else if (errCode == 21) {
                        Utils.toastMessage(getActivity(), getActivity().getString(R.string.userlogin_error_no));
                        Constant.USER_LOGIN_STATE = 0;
                    } else {
                        Utils.toastMessage(getActivity(), "\u767b\u5f55\u5931\u8d25");
                    }
                }
            }
        } else if (msb.getEventCode() == Constant.THRIDPARTYLOGIN) {
            if (msb.getData() != null) {
                ThridPartyLoginBean d_Bean = (ThridPartyLoginBean) msb.getData();
                if (d_Bean != null) {
                    int errCode = d_Bean.getErrCode();
                    // Third-party login sets only the state, the user id and the XMPP binding. The
                    // friend, group, working-status and message-count requests are not made here.
                    if (errCode == 0) {
                        List<ThridPartyLogin> d = d_Bean.getDatalist();
                        Constant.USER_LOGIN_STATE = 1;
                        Constant.userid = d.get(0).getUserid();
                        d.get(0).getBangbangid();
                        bindXMPPService();
                    } else if (errCode == 10) {
                        Utils.toastMessage(getActivity(), "\u6570\u636e\u5e93\u9519\u8bef");
                    } else if (errCode == 21) {
                        Utils.toastMessage(getActivity(), getActivity().getString(R.string.userlogin_error_no));
                        Constant.USER_LOGIN_STATE = 0;
                    } else if (errCode == 500) {
                        Utils.toastMessage(getActivity(), "\u5176\u4ed6\u9519\u8bef");
                    }
                } else {
                    Utils.toastMessage(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                }
            } else {
                Utils.toastMessage(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
            }
        } else if (msb.getEventCode() == Constant.getFriendListListType) {
            if (msb.getData() != null) {
                Constant.getFriendListList = (List) msb.getData();
            }
        } else if (msb.getEventCode() == Constant.getGroupListType) {
            if (msb.getData() != null) {
                Constant.getGroupInfoList = (List) msb.getData();
            }
        } else if (msb.getEventCode() == Constant.GETGROUPINFO4) {
            if (msb.getData() != null) {
                List<GetGroupInfo> list = (List) msb.getData();
                if (list != null) {
                    // Only the first group is used. With a non-zero user count, the group is
                    // processed and Constant.groupBeans is reloaded from local storage.
                    GetGroupInfo ggi = list.get(0);
                    if (ggi.getUsercount() != 0) {
                        if (ggi.getGroupname() == null || ggi.getGroupname().equals("")) {
                            String name1 = "";
                            // Builds a name from the members: the remark when set, otherwise the
                            // nickname, with a separator before every name but the first.
                            for (int i = 0; i < ggi.getUserlist().size(); i++) {
                                if (i == 0) {
                                    if (TextUtils.isEmpty(ggi.getUserlist().get(i).getRemark())) {
                                        name1 = name1 + ggi.getUserlist().get(i).getNickname();
                                    } else {
                                        name1 = name1 + ggi.getUserlist().get(i).getRemark();
                                    }
                                } else if (TextUtils.isEmpty(ggi.getUserlist().get(i)
                                        .getRemark())) {
                                    name1 = name1 + "\u3001"
                                            + ggi.getUserlist().get(i).getNickname();
                                } else {
                                    name1 = name1 + "\u3001"
                                            + ggi.getUserlist().get(i).getRemark();
                                }
                            }
                            if (name1.length() > 15) {
                                String s1 = name1.substring(0, 15) + "...";
                            }
                        }
                        Utils.todoForGroup(ggi, getActivity());
                        Constant.groupBeans = Utils.findAllLocalGroup(getActivity());
                    }
                }
            }
        } else if (msb.getEventCode() == Constant.queryDisturbSettingType) {
            if (msb.getData() != null) {
                QueryDisturbSettingBean queryDisturbSettingBean = (QueryDisturbSettingBean) msb.getData();
                if (queryDisturbSettingBean != null) {
                    Constant.queryDisturbSettingList = queryDisturbSettingBean.getDatalist();
                }
            }
        } else if (msb.getEventCode() == Constant.getMessageListCountType) {
            if (msb.getData() != null) {
                Constant.getMessageListCount = (List) msb.getData();
                // Only the first row is read. The purse flag is always updated;
                // Constant.LDECIMALMONEY is replaced only when the balance is non-null, so a null
                // balance keeps the previous value.
                Constant.PURSE_ACTIVATED = Constant.getMessageListCount.get(0).getPurse_activated();
                decimalMoneys = Constant.getMessageListCount.get(0).getBalance();
                new DecimalFormat("0.00");
                if (decimalMoneys != null) {
                    Constant.LDECIMALMONEY = decimalMoneys.doubleValue();
                }
            }
        } else if (msb.getEventCode() == Constant.GETUSERINFO3) {
            if (msb.getData() != null) {
                List<GetUserInfo> lg = (List) msb.getData();
                GetUserInfo gui = lg.get(0);
                // The stranger message must already be in Constant.listStrangerMessage under this
                // user id. The fetched avatar and name are cached first, then set on the message,
                // which is written to the database and posted to the chat bus.
                MessageBean messageBean = Constant.listStrangerMessage.get(gui.getUserid());
                Utils.setTemporaryHeadurl(getActivity(), gui.getUserid() + "", gui.getAvatar_high());
                Utils.setTemporaryName(getActivity(), gui.getUserid() + "", gui.getNickname());
                messageBean.setHeadurl(gui.getAvatar_high());
                messageBean.setUserName(gui.getNickname());
                MessageDBHelper dbHelper = MessageDBHelper.getInstance();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.insertMessage(messageBean, db);
                EventCache.chat.post(messageBean);
                // Ask the message list to refresh
                MsgBean mbs = new MsgBean();
                mbs.setMsg("refresh_list");
                EventCache.chat.post(mbs);
            }
        } else if (msb.getEventCode() == Constant.GETGROUPINFO6) {
            if (msb.getData() != null) {
                List<GetGroupInfo> list = (List) msb.getData();
                GetGroupInfo getGroupInfo = list.get(0);
                Utils.todoForGroup(getGroupInfo, getActivity());
                Utils.save(getGroupInfo, Constant.datapath);
                Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
                GroupBean gb = new GroupBean();
                // The message is looked up by timeid in Constant.messageMap, so it must be stored
                // there before this reply arrives.
                MessageBean mb = Constant.messageMap.get(getGroupInfo.timeid);
                gb.setGroupid(getGroupInfo.getGroupid());
                for (GetGroupInfoUserList g : getGroupInfo.getUserlist()) {
                    // Members other than the sender are skipped; only the sender's avatar and name
                    // are copied onto the message.
                    if (g.getUserid() != mb.getUserid()) {
                        continue;
                    }
                    mb.setHeadurl(g.getAvatar_high());
                    // Prefer the group nickname, then the friend remark, then the plain nickname
                    String name1;
                    // On this path group_nickname is already empty, so the inner checks of it
                    // always pass. A friend (friend_flag 1) with a remark shows the remark;
                    // everyone else shows the nickname.
                    if (TextUtils.isEmpty(g.getGroup_nickname())) {
                        if (g.getFriend_flag() == 1) {
                            if (!TextUtils.isEmpty(g.getRemark())) {
                                name1 = g.getRemark();
                            } else if (TextUtils.isEmpty(g.getGroup_nickname())) {
                                name1 = g.getNickname();
                            } else {
                                name1 = g.getGroup_nickname();
                            }
                        } else if (TextUtils.isEmpty(g.getGroup_nickname())) {
                            name1 = g.getNickname();
                        } else {
                            name1 = g.getGroup_nickname();
                        }
                    } else {
                        name1 = g.getGroup_nickname();
                    }
                    mb.setUserName(name1);
                    break;
                }
                // Constant.groupBeans holds the local groups with their avatars, looked up by groupid
                for (int i = 0; i < Constant.groupBeans.size(); i++) {
                    // If no local group matches, gb carries only the group id.
                    if (Constant.groupBeans.get(i).getGroupid() == gb.getGroupid()) {
                        gb.setGroupName(Constant.groupBeans.get(i).getGroupName());
                        gb.setGroupUrl(Constant.groupBeans.get(i).getGroupUrl());
                        break;
                    }
                }
                mb.setGroupBean(gb);
                // Unread counters rise only when this group is not the open one (Constant.ongid).
                // The per-group key is "group" plus the id, so group 42 uses "group42". The total
                // also rises by one, and the new total is posted on the bus.
                if (Constant.ongid != mb.getGroupBean().getGroupid()) {
                    Utils.setUnread(getActivity(), "group" + mb.getGroupBean().getGroupid(),
                            Utils.getUnread(getActivity(), "group" + mb.getGroupBean().getGroupid()) + 1);
                    Utils.setTotalUnread(getActivity(), Utils.getTotalUnread(getActivity()) + 1);
                    MsgBean msgBean = new MsgBean();
                    msgBean.setMsg("handle_chat_message");
                    msgBean.setState(Utils.getTotalUnread(getActivity()));
                    msgBean.setPage(0);
                    EventCache.bus.post(msgBean);
                }
                Log.i("app", "\u8fd9\u91cc\u8c03\u7684\uff1fFragmentService");
                // The message is stored before mXxService.newMessage gets it, so mXxService must
                // be bound by the time a 88 reply arrives.
                addChatMessageToDB(mb);
                mXxService.newMessage(mb);
                return;
            }
        } else if (msb.getEventCode() == Constant.insertuserfavoriteservice) {
            // keyword is read again from the search box when the reply arrives. Empty selects the
            // map entity (the ...InMap fields); non-empty selects the search entity (the ...Search
            // fields). If the box has changed since the click, a different object is updated.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                // Only provider mode acts on this reply. Order favourites come back as 1160 and
                // 1161.
                if ((Boolean) msb.getData()) {
                    if (img_FindService.isSelected()) {
                        if (keyword.equals("")) {
                            if (indexSelected == 0) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                repairProviderInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 1) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                housekeepProviderInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 2) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                transporterInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                        } else {
                            if (indexSelected == 0) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                repairProviderInMapSearch.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 1) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                housekeepProviderInMapSearch.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 2) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                retrievetransporterInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                        }
                    }
                } else if (img_FindService.isSelected()) {
                    if (keyword.equals("")) {
                        if (indexSelected == 0) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            repairProviderInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 1) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 2) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            transporterInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                    } else {
                        if (indexSelected == 0) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            repairProviderInMapSearch.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 1) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMapSearch.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 2) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            retrievetransporterInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == Constant.deluserfavoriteservice) {
            // 1159 mirrors 1158: success clears the favourite, failure puts it back.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (img_FindService.isSelected()) {
                        if (keyword.equals("")) {
                            if (indexSelected == 0) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                repairProviderInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 1) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                housekeepProviderInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 2) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                transporterInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                        } else {
                            if (indexSelected == 0) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                repairProviderInMapSearch.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 1) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                housekeepProviderInMapSearch.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 2) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                retrievetransporterInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                        }
                    }
                } else if (img_FindService.isSelected()) {
                    if (keyword.equals("")) {
                        if (indexSelected == 0) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            repairProviderInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 1) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 2) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            transporterInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                    } else {
                        if (indexSelected == 0) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            repairProviderInMapSearch.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 1) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMapSearch.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 2) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            retrievetransporterInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == Constant.insertmerchantfavoriterequest) {
            // Order favourites. There is no img_FindService check; only keyword chooses between
            // ordersInMap and ordersInMapSearch.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (keyword.equals("")) {
                        Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                        favorite = 1;
                        ordersInMap.setFavorite((byte) 1);
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                    } else {
                        Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                        favorite = 1;
                        ordersInMapSearch.setFavorite((byte) 1);
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                    }
                } else if (keyword.equals("")) {
                    Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                    ordersInMap.setFavorite((byte) 0);
                    favorite = 0;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                } else {
                    Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                    ordersInMapSearch.setFavorite((byte) 0);
                    favorite = 0;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                }
            }
        } else if (msb.getEventCode() == Constant.delmerchantfavoriterequest) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (keyword.equals("")) {
                        Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        ordersInMap.setFavorite((byte) 0);
                        favorite = 0;
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                    } else {
                        Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        ordersInMapSearch.setFavorite((byte) 0);
                        favorite = 0;
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                    }
                } else if (keyword.equals("")) {
                    Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                    ordersInMap.setFavorite((byte) 1);
                    favorite = 1;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                } else {
                    Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                    ordersInMapSearch.setFavorite((byte) 1);
                    favorite = 1;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                }
            }
        } else if (msb.getEventCode() == Constant.procFriendTypeservice) {
            // Reply to procFriend from the removal prompt. The entity is chosen by the same
            // img_FindService, keyword and indexSelected rule as the favourite replies.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (img_FindService.isSelected()) {
                        if (keyword.equals("")) {
                            if (indexSelected == 0) {
                                // The local updates are wrapped, so a failure there still lets the
                                // flag and icon change below.
                                try {
                                    Utils.updateMessageState(getActivity(), repairProviderInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), repairProviderInMap.getUserid() + "",
                                            repairProviderInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), repairProviderInMap.getUserid() + "",
                                            repairProviderInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                repairProviderInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 1) {
                                try {
                                    Utils.updateMessageState(getActivity(), housekeepProviderInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), housekeepProviderInMap.getUserid() + "",
                                            housekeepProviderInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), housekeepProviderInMap.getUserid() + "",
                                            housekeepProviderInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                housekeepProviderInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 2) {
                                try {
                                    Utils.updateMessageState(getActivity(), transporterInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), transporterInMap.getUserid() + "",
                                            transporterInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), transporterInMap.getUserid() + "",
                                            transporterInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                transporterInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                        } else {
                            if (indexSelected == 0) {
                                try {
                                    Utils.updateMessageState(getActivity(), repairProviderInMapSearch.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), repairProviderInMapSearch.getUserid() + "",
                                            repairProviderInMapSearch.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), repairProviderInMapSearch.getUserid() + "",
                                            repairProviderInMapSearch.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                repairProviderInMapSearch.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 1) {
                                try {
                                    Utils.updateMessageState(getActivity(), housekeepProviderInMapSearch.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(),
                                            housekeepProviderInMapSearch.getUserid() + "",
                                            housekeepProviderInMapSearch.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), housekeepProviderInMapSearch.getUserid() + "",
                                            housekeepProviderInMapSearch.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                housekeepProviderInMapSearch.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 2) {
                                try {
                                    Utils.updateMessageState(getActivity(), retrievetransporterInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), retrievetransporterInMap.getUserid() + "",
                                            retrievetransporterInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), retrievetransporterInMap.getUserid() + "",
                                            retrievetransporterInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                retrievetransporterInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                        }
                    } else if (keyword.equals("")) {
                        try {
                            Utils.updateMessageState(getActivity(), ordersInMap.getUserid());
                            Utils.setTemporaryHeadurl(getActivity(), ordersInMap.getUserid() + "",
                                    ordersInMap.getOrder_publisherimg());
                            Utils.setTemporaryName(getActivity(), ordersInMap.getUserid() + "",
                                    ordersInMap.getOrder_publishername());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ordersInMap.setFriend_flag((byte) 0);
                        friend_flag = 0;
                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                    } else {
                        try {
                            Utils.updateMessageState(getActivity(), ordersInMapSearch.getUserid());
                            Utils.setTemporaryHeadurl(getActivity(), ordersInMapSearch.getUserid() + "",
                                    ordersInMapSearch.getOrder_publisherimg());
                            Utils.setTemporaryName(getActivity(), ordersInMapSearch.getUserid() + "",
                                    ordersInMapSearch.getOrder_publishername());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ordersInMapSearch.setFriend_flag((byte) 0);
                        friend_flag = 0;
                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                    }
                    // Tell the friend list to refresh
                    MsgBean msgBean_refresh = new MsgBean();
                    msgBean_refresh.setMsg("refresh");
                    EventCache.page.post(msgBean_refresh);
                    MsgBean mb = new MsgBean();
                    mb.setMsg("del_quit_group");
                    EventCache.chat.post(mb);
                    // Tell the message list and chat screen to refresh
                    MsgBean mb1 = new MsgBean();
                    mb1.setMsg("refresh_list");
                    EventCache.chat.post(mb1);
                    Utils.toastMessage(getActivity(), "\u5220\u9664\u6210\u529f");
                } else {
                    Utils.toastMessage(getActivity(), "\u5220\u9664\u5931\u8d25");
                }
            }
        } else if (msb.getEventCode() == Constant.getserviceidweixiu) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                // The reply lists service kinds. Each kind whose name equals the merchant's type
                // opens a DemandBillActivity, so two kinds with the same name would open two
                // screens.
                lrpk = (List) msb.getData();
                if (keyword.equals("")) {
                    for (RepairProviderKind rp : lrpk) {
                        if (rp.getServicename().equals(repairProviderInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            // position assumes service ids start at 1 with no gaps: service id 3
                            // becomes position 2.
                            b.putInt("position", (int) rp.getServiceid() - 1);
                            b.putString("txttype", rp.getServicename());
                            b.putLong("type", rp.getServiceid());
                            b.putLong("id", repairProviderInMap.getMerchant_id());
                            b.putLong("targetid", repairProviderInMap.getUserid());
                            b.putString("types", "fuwu");
                            // lei is 1 in this branch, 2 in the housekeep branch and 3 in the
                            // transport branch.
                            b.putInt("lei", 1);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                } else {
                    for (RepairProviderKind rp : lrpk) {
                        if (rp.getServicename().equals(repairProviderInMapSearch.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) rp.getServiceid() - 1);
                            b.putString("txttype", rp.getServicename());
                            b.putLong("type", rp.getServiceid());
                            b.putLong("id", repairProviderInMapSearch.getMerchant_id());
                            b.putLong("targetid", repairProviderInMapSearch.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 1);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == Constant.getservicejiazheng) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                hkpk = (List) msb.getData();
                if (keyword.equals("")) {
                    for (HousekeepProviderKind hk : hkpk) {
                        if (hk.getServicename().equals(housekeepProviderInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) hk.getServiceid() - 1);
                            b.putString("txttype", hk.getServicename());
                            b.putLong("type", hk.getServiceid());
                            b.putLong("id", housekeepProviderInMap.getMerchant_id());
                            b.putLong("targetid", housekeepProviderInMap.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 2);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                } else {
                    for (HousekeepProviderKind hk : hkpk) {
                        if (hk.getServicename().equals(housekeepProviderInMapSearch.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) hk.getServiceid() - 1);
                            b.putString("txttype", hk.getServicename());
                            b.putLong("type", hk.getServiceid());
                            b.putLong("id", housekeepProviderInMapSearch.getMerchant_id());
                            b.putLong("targetid", housekeepProviderInMapSearch.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 2);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == Constant.getservicehuoyun) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                gtms = (List) msb.getData();
                if (keyword.equals("")) {
                    for (GetTransportMerchantService gt : gtms) {
                        if (gt.getServicename().equals(transporterInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) gt.getServiceid() - 1);
                            b.putString("txttype", gt.getServicename());
                            b.putLong("type", gt.getServiceid());
                            b.putLong("id", transporterInMap.getMerchant_id());
                            b.putLong("targetid", transporterInMap.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 3);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                } else {
                    for (GetTransportMerchantService gt : gtms) {
                        if (gt.getServicename().equals(retrievetransporterInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) gt.getServiceid() - 1);
                            b.putString("txttype", gt.getServicename());
                            b.putLong("type", gt.getServiceid());
                            b.putLong("id", retrievetransporterInMap.getMerchant_id());
                            b.putLong("targetid", retrievetransporterInMap.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 3);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() != 1166L && msb.getEventCode() != 1167L && msb.getEventCode() != 1168L) {
            if (msb.getEventCode() == Constant.acceptorder) {
                if (msb.getData() != null) {
                    // The reply is an int status. 0 means accepted and opens a chat with userid,
                    // the publisher of the last order popup. 21, 22, 62, 63 and 64 each have their
                    // own message; anything else gets the generic failure text.
                    int bool = (Integer) msb.getData();
                    if (bool == 0) {
                        Utils.showTextToast(getActivity(), "\u63a5\u5355\u6210\u529f");
                        Utils.openChat(getActivity(), userid);
                    } else if (bool == 21) {
                        Utils.showTextToast(getActivity(), "\u60a8\u5df2\u63a5\u53d7\u6b64\u8ba2\u5355");
                    } else if (bool == 22) {
                        Utils.showTextToast(getActivity(), "\u5f53\u524d\u8ba2\u5355\u6b63\u5728\u88ab\u7f16\u8f91");
                    } else if (bool == 62) {
                        Utils.showTextToast(getActivity(),
                                "\u62b1\u6b49\uff0c\u53d1\u5355\u4eba\u64a4\u5355\u4e86\u54e6");
                    } else if (bool == 63) {
                        Utils.showTextToast(getActivity(),
                                "\u6b64\u5355\u5df2\u88ab\u62a2\uff0c\u4e0b\u56de\u8bf7\u5c3d\u65e9\u5173\u6ce8\u5427\uff01");
                    } else if (bool == 64) {
                        Utils.showTextToast(getActivity(),
                                "\u6b64\u5355\u5f85\u9009\u670d\u52a1\u5546\u6570\u91cf\u5df2\u6ee1\uff0c\u4e0d\u80fd\u63a5\u5355");
                    } else {
                        Utils.showTextToast(getActivity(), "\u63a5\u5355\u5931\u8d25");
                    }
                }
            } else if (msb.getEventCode() == Constant.changeBackgroundType) {
                keyword = edKeyword.getText().toString();
                if (msb.getData() != null) {
                    // Codes 0 and 2 are both success and do the same update; any other code is a
                    // failure. str must already hold the uploaded image path. It is appended to a
                    // fixed server base and set on the entity chosen by the same mode, keyword and
                    // index rule as the favourites.
                    int code = (Integer) msb.getData();
                    if (code == 0) {
                        Utils.toastMessage(getActivity(), "\u6362\u80a4\u6210\u529f");
                        if (img_FindService.isSelected()) {
                            if (keyword.equals("")) {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    transporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            } else {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    retrievetransporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            }
                        } else if (keyword.equals("")) {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMap.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        } else {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMapSearch.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        }
                    } else if (code == 2) {
                        Utils.toastMessage(getActivity(), "\u6362\u80a4\u6210\u529f");
                        if (img_FindService.isSelected()) {
                            if (keyword.equals("")) {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    transporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            } else {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    retrievetransporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            }
                        } else if (keyword.equals("")) {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMap.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        } else {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMapSearch.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        }
                    } else {
                        Utils.toastMessage(getActivity(), "\u6362\u80a4\u5931\u8d25");
                    }
                }
            } else if (msb.getEventCode() == Constant.GETGROUPINFO3) {
                if (msb.getData() != null) {
                    List<GetGroupInfo> list = (List) msb.getData();
                    if (list != null) {
                        GetGroupInfo getGroupInfo = list.get(0);
                        // lMaps is updated only for groups it already holds; unknown groups are
                        // not added here.
                        if (Constant.lMaps != null && Constant.lMaps.get(getGroupInfo.getGroupid()) != null) {
                            Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
                        }
                        Utils.todoForGroup(getGroupInfo, getActivity());
                        // Nothing is written unless chat_msgBean holds the notice that triggered
                        // this request.
                        if (chat_msgBean != null) {
                            MessageBean cmb = new MessageBean();
                            cmb.setUserid(chat_msgBean.getNewUserid());
                            cmb.setRev0(chat_msgBean.getNewUserid());
                            System.currentTimeMillis();
                            // getTime must parse as a long; this parse sits outside the try below.
                            cmb.setTime(Long.parseLong(chat_msgBean.getTime()));
                            cmb.setRev1(chat_msgBean.getValue());
                            cmb.setFrom("8");
                            // add_group, del_group and g_enter map to message types 991, 992 and
                            // 995. Any other notice leaves the type unset.
                            if (chat_msgBean.getMsg().equals("add_group")) {
                                cmb.setMsgtype(Constant.G_START);
                            } else if (chat_msgBean.getMsg().equals("del_group")) {
                                cmb.setMsgtype(Constant.G_KICKOUT);
                            } else if (chat_msgBean.getMsg().equals("g_enter")) {
                                cmb.setMsgtype(Constant.G_ENTER);
                            }
                            cmb.setMsgstate(state);
                            if (getGroupInfo != null) {
                                GroupBean gb = new GroupBean();
                                gb.setGroupid(getGroupInfo.getGroupid());
                                gb.setGroupName(getGroupInfo.getGroupname());
                                String head = Utils.generateGroupHead(getGroupInfo.getUserlist());
                                // generateGroupHead returns one comma-separated string, which is
                                // split into the array setGroupUrl takes.
                                gb.setGroupUrl(head.split(","));
                                cmb.setGroupBean(gb);
                            }
                            String names = "";
                            String name1 = "";
                            if (getGroupInfo != null) {
                                try {
                                    // value lists the affected user ids separated by commas, for
                                    // example "12,34", and each must parse as an int. A failure
                                    // part-way leaves names and name1 as far as they were built.
                                    String[] idss = chat_msgBean.getValue().split(",");
                                    List<GetGroupInfoUserList> listget = getGroupInfo.getUserlist();
                                    for (int i = 0; i < listget.size(); i++) {
                                        // When the actor (rev0) is the current user, a fixed label
                                        // replaces the actor's name; otherwise the actor's remark
                                        // or nickname is used. In names, an id equal to the actor
                                        // gets the same label.
                                        if (cmb.getRev0() == Constant.userid) {
                                            name1 = "\u60a8";
                                        } else if (listget.get(i).getUserid() == cmb.getRev0()) {
                                            if (TextUtils.isEmpty(listget.get(i).getRemark())) {
                                                name1 = listget.get(i).getNickname();
                                            } else {
                                                name1 = listget.get(i).getRemark();
                                            }
                                        }
                                        for (int id = 0; id < idss.length; id++) {
                                            if (listget.get(i).getUserid() == Integer.parseInt(idss[id])) {
                                                if (Integer.parseInt(idss[id]) == cmb.getRev0()) {
                                                    if (TextUtils.isEmpty(names)) {
                                                        names = names + "\u60a8";
                                                    } else {
                                                        names = names + ",\u60a8";
                                                    }
                                                } else if (TextUtils.isEmpty(names)) {
                                                    names = names + listget.get(i).getNickname();
                                                } else {
                                                    names = names + "," + listget.get(i).getNickname();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // g_enter puts the raw value in the body, not the resolved names.
                            if (chat_msgBean.getMsg().equals("add_group")) {
                                cmb.setMsgbody(name1 + "\u9080\u8bf7 " + names + "\u52a0\u5165\u7fa4");
                            } else if (chat_msgBean.getMsg().equals("del_group")) {
                                cmb.setMsgbody("\u7fa4\u4e3b\u5c06" + names + "\u79fb\u51fa\u7fa4\u804a");
                            } else if (chat_msgBean.getMsg().equals("g_enter")) {
                                cmb.setMsgbody(chat_msgBean.getValue() + "\u52a0\u5165\u7fa4\u804a");
                            }
                            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            dbHelper.insertMessage(cmb, db);
                            MsgBean msgBean = new MsgBean();
                            msgBean.setMsg("refresh_list");
                            EventCache.chat.post(msgBean);
                        }
                    }
                }
            } else if (msb.getEventCode() == Constant.SERVICE_TYPE_SHADOW_CLOSE) {
                // 200002 shows the map elements and plays the close animation; 200001 does the
                // reverse.
                showMapElement();
                playAnimationClose();
            } else if (msb.getEventCode() == Constant.SERVICE_TYPE_SHADOW_SHOW) {
                hiddenMapElement();
                playAnimationOpen();
            } else if (msb.getEventCode() == Constant.SERVICE_TYPE_SHADOW_REFRESH) {
                // position and type arrive as Integers and both must be present. The service id is
                // resolved before the switch, and any exception is swallowed, so a bad map changes
                // nothing.
                Map<String, Integer> map = (Map) msb.getData();
                // index_comin goes back to 0 so the first page of the new selection can trigger
                // the empty-result fallback again.
                index_comin = 0;
                if (map != null) {
                    try {
                        if (map.get("position") != null && map.get("type") != null) {
                            int position = map.get("position").intValue();
                            int type = map.get("type").intValue();
                            long selectedServiceId = getServiceidByItemPosition(position, type);
                            // countTitleRequest 2 refreshes the map points; every other value
                            // refreshes the list.
                            switch (countTitleRequest) {
                                case 2:
                                    refreshMapPoint(selectedServiceId);
                                    break;
                                default:
                                    refreshListPoint(selectedServiceId);
                                    break;
                            }
                        }
                    } catch (Exception e1) {
                    }
                }
            } else if (msb.getEventCode() == Constant.GETALLMYGROUPLIST) {
                if (msb.getData() != null) {
                    List<GetAllMyGroupList> listget = (List) msb.getData();
                    // The list is reversed before joining, so rooms are joined in the opposite
                    // order to the reply.
                    Collections.reverse(listget);
                    for (GetAllMyGroupList getAllMyGroupList : listget) {
                        try {
                            // A failed join is only logged; checkDBToJ still runs for that group.
                            mXxService.joinMultiUserChat(getAllMyGroupList.getGroupid() + "@conference.qq",
                                    false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.checkDBToJ(mXxService, getActivity(), getAllMyGroupList);
                    }
                }
            } else if (msb.getEventCode() == Constant.GETSERVICELIST2) {
                // Stored as given, even when null.
                Constant.listGetServicelist = (List) msb.getData();
            } else if (msb.getEventCode() == 103L && msb.getData() != null) {
                // Writes a local system message for a newly added friend: from "8", msgstate 9,
                // msgtype 993, rev0 set to the friend's user id and time set to now.
                List<GetUserInfo> lg = (List) msb.getData();
                GetUserInfo gui = lg.get(0);
                MessageBean messageBean = new MessageBean();
                messageBean.setUserid(gui.getUserid());
                messageBean.setTime(System.currentTimeMillis());
                messageBean.setMsgbody("\u4f60\u5df2\u7ecf\u6dfb\u52a0" + gui.getNickname()
                        + "\u4e3a\u597d\u53cb\uff0c\u5f00\u59cb\u804a\u5929\u5427");
                messageBean.setBangbangid(gui.getBangbangid());
                messageBean.setFrom("8");
                messageBean.setHeadurl(gui.getAvatar_high());
                messageBean.setMsgstate(9);
                messageBean.setMsgtype(Constant.U_START);
                messageBean.setUserName(gui.getNickname());
                messageBean.setRev0(messageBean.getUserid());
                MessageDBHelper messageDBHelper = MessageDBHelper.getInstance();
                SQLiteDatabase db = messageDBHelper.getWritableDatabase();
                messageDBHelper.insertMessage(messageBean, db);
                // Ask the message list to refresh
                MsgBean mbs = new MsgBean();
                mbs.setMsg("refresh_list");
                EventCache.chat.post(mbs);
            }
        } else if (msb.getData() != null) {
            if ((Boolean) msb.getData()) {
                // online comes from the last order popup and is true only when that order's
                // payonline is 0. When it is false, the user confirms the quoted price in a dialog
                // and acceptOrder is sent. Otherwise change() gets the same publisher name and
                // price text.
                if (!online) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("\u7528\u6237" + changeName + "\u7684\u62a5\u4ef7\u4e3a" + tipsPrice
                            + "\u60a8\u786e\u5b9a\u63a5\u5355\uff1f");
                    // The action sits on the negative button; the positive button only closes the
                    // dialog. Swapping them changes which label sends acceptOrder.
                    builder.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sent with code 1169, so the result is handled by the 1169 branch.
                            // orderId and state are fields written by the order popup, so a popup
                            // built after this dialog opened changes what is accepted.
                            ServiceAdapterAsync.acceptOrder(Constant.acceptorder, orderId, Constant.userid, (byte) state, null);
                        }
                    });
                    builder.create().show();
                } else {
                    change(changeName, tipsPrice);
                }
            } else {
                String s1 = "";
                if (msb.getEventCode() == Constant.validaterepiar2) {
                    s1 = "\u7ef4\u4fee";
                } else if (msb.getEventCode() == Constant.ishousekeep2) {
                    s1 = "\u5bb6\u653f";
                } else if (msb.getEventCode() == Constant.istransport2) {
                    s1 = "\u987a\u8def\u634e\u8d27";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("\u9700\u8981\u586b\u5199" + s1
                        + "\u670d\u52a1\u5546\u4fe1\u606f\u624d\u80fd\u63a5\u5355");
                builder.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Constant.orderid is written before the page switch so the target page
                        // can find the order. setO carries the order type held in state, and
                        // setValue marks the request with "J".
                        Constant.orderid = orderId;
                        MsgBean mb = new MsgBean();
                        mb.setMsg("page");
                        mb.setPage(2);
                        mb.setO(state);
                        mb.setValue("J");
                        ((MainActivity) getActivity()).move(mb);
                    }
                });
                builder.create().show();
            }
        }
    }
	
	
	// 根据当前用户的认证级别决定能否接单
	public void judgmentRank(int serverRank, int state, boolean online,
				long orderid, String name, String value) {
			// Reset first so a login object of neither known type leaves rank at 0 and falls into
			// the registration prompt.
			rank = 0;
		  if (Constant.userLogin instanceof UserLogin) { UserLogin u=(UserLogin)
		  Constant.userLogin; rank=u.getUserrank(); } else if
		  (Constant.userLogin instanceof ThridPartyLogin) { ThridPartyLogin
		  u=(ThridPartyLogin) Constant.userLogin; rank=u.getUserrank(); }
		 
			switch (rank) {
			case 0:
				logon();
				break;
			case 1:
				promotionRank(rank, serverRank);
				break;
			case 2:
				// Rank 2 may take orders of serverRank 1 to 3 directly; 4 and 5 lead to the
				// promotion prompt and every other value is refused.
				if (serverRank == 1 || serverRank == 2 || serverRank == 3) {
					if (state == 1) {
						ServiceAdapterAsync.validateRepiar(Constant.validaterepiar2, Constant.userid);
					} else if (state == 2) {
						ServiceAdapterAsync.isHouseKeep(Constant.ishousekeep2, Constant.userid);
					} else if (state == 3) {
						ServiceAdapterAsync.isTransport(Constant.istransport2, Constant.userid);
					}
				} else if (serverRank == 4 || serverRank == 5) {
					promotionRank(rank, serverRank);
				} else {
					Utils.showTextToast(getActivity(), "该单据不可被接单");
				}
				break;
			// Ranks 3 and 4 skip the serverRank check; a state outside 1 to 3 sends no request.
			case 3:
			case 4:
				if (state == 1) {
					ServiceAdapterAsync.validateRepiar(Constant.validaterepiar2, Constant.userid);
				} else if (state == 2) {
					ServiceAdapterAsync.isHouseKeep(Constant.ishousekeep2, Constant.userid);
				} else if (state == 3) {
					ServiceAdapterAsync.isTransport(Constant.istransport2, Constant.userid);
				}
				break;
			// Rank 5 confirms offline orders directly, while online orders go through change,
			// which parses the quote and allows a new price.
			case 5:
				if (!online) {
					AlertDialog.Builder builder = new Builder(getActivity());
					builder.setMessage("用户" + name + "的报价为" + value + "您确定接单？");
					// The positive slot carries the cancel label and does nothing; acceptance is
					// wired to the negative button, and the same layout is used in logon and
					// promotionRank.
					builder.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});

					builder.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// This path sends a null price, and state is narrowed to a
									// byte.
									ServiceAdapterAsync.acceptOrder(Constant.acceptorder,
											orderid, Constant.userid,
											(byte) state,null);

								}
							});

					builder.create().show();
				} else {
					change(name, value);
				}
				break;
			default:
				break;
			}
		}

		private void logon() {
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("只有注册用户可以接单，是否注册?");
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			builder.setNegativeButton("注册",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(getActivity(),
									UserLoginActivity.class));
						}
					});
			builder.create().show();

		}

		/**
		 * The handler reads the field state, not the state argument of judgmentRank, so the route
		 * chosen for rank 2 depends on what the field holds when the button is pressed.
		 */
		private void promotionRank(final int rank, final int serverRank) {
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("需要提升认证级别并通过审核后填写服务商信息才可接单");
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(getActivity(), "ssssssssssssss",
									Toast.LENGTH_SHORT).show();
						}
					});

			builder.setNegativeButton("提升认证",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.i("bird", "rank:" + rank + ",serverRank:"
									+ serverRank);
							// Rank 1 asks for level 2 when serverRank is 1 to 3 and for level 3
							// when it is 4 or 5; any other serverRank does nothing. Rank 2 asks
							// for level 4 when a specialty flag is set for the current state,
							// otherwise for level 5.
							if (rank == 1) {
								if (serverRank == 1 || serverRank == 2
										|| serverRank == 3) {
									promotionRankD2C();
								} else if (serverRank == 5) {
									promotionRankD2B();
								} else if (serverRank == 4) {
									promotionRankD2B();

								}
							} else if (rank == 2) {
								if (state == 1 && Constant.HAVE_WEIXIU_SPE) {
									promotionRankC2Z();
								} else if (state == 2
										&& Constant.HAVE_JIAZHENG_SPE) {
									promotionRankC2Z();
								} else if (state == 3
										&& Constant.HAVE_HUOYUN_SPE) {
									promotionRankC2Z();
								} else {
									promotionRankC2A();
								}
							}

						}
					});

			builder.create().show();

		}

		/**
		 * The levels travel through Constant rather than Intent extras, so they must be assigned
		 * before startActivity.
		 */
		private void promotionRankD2C() {
			Constant.NOW_LEVEL_NUM = 1;
			Constant.WANT_LEVEL_NUM = 2;
			Intent intent = new Intent();
			intent.setClass(getActivity(), MineUpdateActivity.class);
			startActivity(intent);
		}

		private void promotionRankD2B() {
			Constant.NOW_LEVEL_NUM = 1;
			Constant.WANT_LEVEL_NUM = 3;
			Intent intent = new Intent(getActivity(),MineUpdateActivity.class);
			startActivity(intent);
		}

		private void promotionRankC2A() {
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 5;
			Intent intent = new Intent(getActivity(),MineCheckUpdateActivity.class);
			startActivity(intent);
		}

		private void promotionRankC2Z() {
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 4;
			// For a state outside 1 to 3 nowSpe keeps its previous value.
			if (state == 1) {
				Constant.nowSpe = 1;
			} else if (state == 2) {
				Constant.nowSpe = 2;
			} else if (state == 3) {
				Constant.nowSpe = 3;
			}
			Intent intent = new Intent(getActivity(),MineCheckUpdateActivity.class);
			startActivity(intent);
		}

		/**
		 * value is the card's price text, which is a label for a free or negotiable order; the
		 * price is the card's whole-number price (changeValue), 0 or -1 for those labels. It is
		 * kept in a field so both buttons use the same value.
		 */
		private void change(final String name, final String value) {
			price = changeValue;
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("用户" + name + "的报价为" + value + "元，您确定接单？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Accepts with the field orderId, not the orderid passed to
							// judgmentRank, and with the parsed price.
							ServiceAdapterAsync.acceptOrder(Constant.acceptorder, orderId,
									Constant.userid, (byte) state, price);
						}
					});

			builder.setNegativeButton("改价", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							cpd = new ChangePriceDialog(getActivity(), price,tag);
							cpd.setOutsideTouchable(false); // 如果外部 有touch事件，pop不消失
							cpd.setTouchable(true);
							cpd.setFocusable(true);
							// 设置pop从屏幕的中央出现
							cpd.showAtLocation((View) getActivity().findViewById(R.id.fragment_service_relative),
									Gravity.CENTER,0, 0);

						}
					});

			builder.create().show();

		}

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only request 110 is handled; a null data intent is ignored, and any failure while
			// resolving the picked image's path ends in a toast.
			if (requestCode == 110) {
				if (data != null) {
					try {
						Uri uri = data.getData();
						String img_path = Utils.getImageAbsolutePath(
								getActivity(), uri);
						Intent intent = new Intent(getActivity(),
								TakePictureCutActivity.class);
						intent.putExtra("path", img_path);
						startActivity(intent);
					} catch (Exception e) {
						Utils.showTextToast(getActivity(),
								"图片出现错误 ，请重新选择");
					}
				}
			}
		}

		private void showConfirmAlert(String str) {
			dlg = new AlertDialog.Builder(getActivity()).create();
			// The dialog is shown before its content is set, so the custom layout replaces the one
			// installed by show and the views can then be looked up in the window.
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.popalertdialog);
			sure = (RelativeLayout) window
					.findViewById(R.id.sure_relativelayout);

			remove = (RelativeLayout) window
					.findViewById(R.id.remove_relativelayout);
			TextView tv = (TextView) window.findViewById(R.id.textView1);
			tv.setText(str);

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (imgSearch.isSelected()) {
				if(img_FindService.isSelected()){
					switch (indexSelected) {
					case 0:
						int itemsLastIndex = gridserviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
						// The footer row adds one index: with 10 adapter items at indexes 0 to 9
						// the footer sits at 10, and the end is reached only when visibleLastIndex
						// is 10 and scrolling has stopped.
						int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							loadMoreButton.setText("加载更多...");
						}
						break;
					case 1:
						itemsLastIndex = gridserviceJiaZhengAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceJiaZhengAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");
						}
						break;
					case 2:
						itemsLastIndex = gridserviceHuoYunAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceHuoYunAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");
						}
						break;
					default:
						break;
					}
					}
					
			}else{
				if(img_FindService.isSelected()){
					switch (indexSelected) {
					case 0:
						int itemsLastIndex = gridserviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
						int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceWeiXiuAdapter.notifyDataSetChanged();
						}
						break;
					case 1:
						itemsLastIndex = gridserviceJiaZhengAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceJiaZhengAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");

						}
						break;
					case 2:
						itemsLastIndex = gridserviceHuoYunAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceHuoYunAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");

						}
						break;
					default:
						break;
					}
			}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.visibleItemCount = visibleItemCount;
			// First visible 5 with 8 rows visible gives a last visible index of 12.
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			// totalItemCount includes the footer, so 21 rows with dataSize 20 means every item is
			// present. After removal the total drops to dataSize and the toast does not repeat
			// until dataSize changes.
			if (totalItemCount == dataSize+1) {
				lv_adapter_service_request.removeFooterView(loadMoreView);
				Toast.makeText(getActivity(), "数据全部加载完!", Toast.LENGTH_SHORT)
						.show();

			}

		}
		
		private void bindXMPPService() {
	        Intent mServiceIntent = new Intent(getActivity(), XXMPService.class);
	        mServiceIntent.setAction("com.alsanex.action.LOGIN");
	       
	        // mServiceConnection must be assigned before this call; BIND_AUTO_CREATE starts the
	        // service if it is not running.
	        getActivity().bindService(mServiceIntent, mServiceConnection,
	        		Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
	    }
		
		 @Override
		    public void connectionStatusChanged(int connectedState, String reason) {
		    }
		 private void loginToDoChat(){
			 MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		    	// Each database gets its own try so a failure in one does not skip the other or
		    	// the unread-count event posted below.
		    	try {
					dbHelper.createDataBase();
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					dbHelper.onCreate(db);
					dbHelper.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		        
		        GroupMessageDBHelper gdbHelper = GroupMessageDBHelper.getInstance();
		    	try {
					gdbHelper.createDataBase();
					SQLiteDatabase db1 = gdbHelper.getWritableDatabase();
					gdbHelper.onCreate(db1);
					gdbHelper.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		        
		        MsgBean mb = new MsgBean();
		        mb.setMsg("handle_chat_message");
		        mb.setState(Utils.getTotalUnread(getActivity()));
		        mb.setPage(0);
		        EventCache.bus.post(mb);
		        
		        // The channel id is sent only when it is neither null nor empty.
		        if(!TextUtils.isEmpty(Constant.BaiDuT_channelid))
				CommonAdapterAsync.updateChannelid(Constant.UPDATECHANNELID,Constant.userid,Constant.BaiDuT_channelid);
		        
		        ChatAdapterAsync.getServiceList(Constant.GETSERVICELIST2);//get the list of service person
		 }
		 
		 private void addChatMessageToDB(MessageBean mb){
			 MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		    	SQLiteDatabase db = dbHelper.getWritableDatabase();
		        dbHelper.insertMessage(mb,db);
		 }
		 
		 private Bitmap getViewBitmap(View addViewContent) {  
		        addViewContent.setDrawingCacheEnabled(true);  
		  
		        // UNSPECIFIED lets the view take its natural size, and layout gives it bounds so a
		        // view never attached to a window can still be drawn.
		        addViewContent.measure(  
		                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),  
		                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));  
		  
		        addViewContent.layout(0, 0,  
		                addViewContent.getMeasuredWidth(),  
		                addViewContent.getMeasuredHeight());  
		  
		        addViewContent.buildDrawingCache();  
		        Bitmap cacheBitmap = addViewContent.getDrawingCache();  
		        // The copy is made before destroyDrawingCache releases the cache bitmap.
		        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);  
		  
		        addViewContent.destroyDrawingCache();  
		  
		        return bitmap;  
		    } 
		 
		 
		 public Bitmap createViewBitmap(View v) {  
		        // The view must already be laid out; a width or height of 0 makes createBitmap
		        // throw.
		        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),  
		                Bitmap.Config.ARGB_8888);  
		        Canvas canvas = new Canvas(bitmap);  
		        v.draw(canvas);  
		        return bitmap;  
		    }  
		 
		 /**
		     * 截屏
		     */

		     public Bitmap takeScreenShot(Activity activity, ImageView img) {

		      // View是你需要截图的View

		        View view = activity.getWindow().getDecorView();

		        view.setDrawingCacheEnabled(true);

		        view.buildDrawingCache();

		        Bitmap b1 = view.getDrawingCache();

		        // 获取图片控件的宽和高

		        int width = img.getWidth();

		        int height =img.getHeight();

		        // Crops from the top-left corner of the window to the size of img, so img must
		        // have a nonzero size no larger than the window or createBitmap throws.
		        Bitmap b = Bitmap.createBitmap(b1, 0, 0, width, height);

		        view.destroyDrawingCache();

		        return b;

		         }

	/**
	 * The view is measured with UNSPECIFIED so it takes its own wanted size, even when not
	 * attached. It is then laid out at 0,0 so the drawing cache has something to render. Any
	 * failure is swallowed. If the file write fails, the cached bitmap is still returned; if the
	 * cache itself is null, compress throws and null is returned.
	 */
	public Bitmap takePicShot(View view, String picname, Bitmap dibaTu, Bitmap userBitmap) {
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap newBitmap = null;
		try {
			newBitmap = view.getDrawingCache();
			FileOutputStream out = new FileOutputStream(picname);
			newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
		}
		return newBitmap;
	}

	private void initServiceWeiXiuAdapter() {
		myRecyleViewAdapterForService = new MyRecyleViewAdapterForService(context);
		recyclerView.setAdapter(myRecyleViewAdapterForService);
	}

	private void initServiceJiaZhengAdapter() {
		myRecyleViewAdapterForJiazheng = new MyRecyleViewAdapterForJiazheng(context);
		recyclerView.setAdapter(myRecyleViewAdapterForJiazheng);
	}

	private void initServicHuoYunAdapter() {
		myRecyleViewAdapterForHuoYun = new MyRecyleViewAdapterForHuoYun(context);
		recyclerView.setAdapter(myRecyleViewAdapterForHuoYun);
	}

	private void initXuQiuAdapter() {
		myRecyleViewAdapterForFindNeed = new MyRecyleViewAdapterForFindNeed(context);
		recyclerView.setAdapter(myRecyleViewAdapterForFindNeed);
	}

	private void showAllWeight() {
		MsgBean msgBean = new MsgBean();
		msgBean.setMsg("showdowntab");
		msgBean.setShowCang("Yes");
		EventCache.bus.post(msgBean);
		title_shang_relativelayout.setVisibility(View.VISIBLE);
		title_xia_relativelayout.setVisibility(View.VISIBLE);
		title_service_relativelayout2.setVisibility(View.VISIBLE);
		relativeLayout1.setVisibility(View.VISIBLE);
		linear_vis.setVisibility(View.VISIBLE);
		mMapView.setVisibility(View.VISIBLE);
		marker_relativelayouts.setVisibility(View.VISIBLE);
		linearLayout1.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setPadding(0, Utils.dpTopx(getActivity(), 12), 0, 0);
	}

	private void hiddenMapElement() {
		// The map controls are hidden only in title-request state 2; in any other state the call
		// does nothing. showMapElement2 is the unconditional version.
		if (countTitleRequest == 2) {

			changecityrelative.setVisibility(View.GONE);
			marker_relativelayouts.setVisibility(View.GONE);
			marker.setVisibility(View.GONE);
			img_baidumap_zoomadd.setVisibility(View.GONE);
			img_baidumap_zoomjian.setVisibility(View.GONE);
			img_location.setVisibility(View.GONE);
		}
	}

	private void showMapElement() {
		if (countTitleRequest == 2) {

			changecityrelative.setVisibility(View.VISIBLE);
			marker_relativelayouts.setVisibility(View.VISIBLE);
			marker.setVisibility(View.VISIBLE);
			img_baidumap_zoomadd.setVisibility(View.VISIBLE);
			img_baidumap_zoomjian.setVisibility(View.VISIBLE);
			img_location.setVisibility(View.VISIBLE);
		}
	}

	private void showMapElement2() {
		changecityrelative.setVisibility(View.VISIBLE);
		marker_relativelayouts.setVisibility(View.VISIBLE);
		marker.setVisibility(View.VISIBLE);
		img_baidumap_zoomadd.setVisibility(View.VISIBLE);
		img_baidumap_zoomjian.setVisibility(View.VISIBLE);
		img_location.setVisibility(View.VISIBLE);
	}

	/**
	 * This posts event 200001 with the tab index as a string and a snapshot of the title bar.
	 * hiddenShadow posts 200002 to undo it.
	 */
	private void showShadow() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("typeIndex", indexSelected + "");
		map.put("screen", getTitleBarScreen());
		com.alsanex.bang.reqadapter.MsgBean msb = new com.alsanex.bang.reqadapter.MsgBean(Constant.SERVICE_TYPE_SHADOW_SHOW, map);
		EventCache.bus.post(msb);
	}

	private Bitmap getTitleBarScreen() {
		View view = rootView.findViewById(R.id.title_service_relativelayout2);
		// The old cache is destroyed first so the snapshot shows the bar's current state, not an
		// earlier render.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		int[] location = new int[2];
		title_service_relativelayout2.getLocationOnScreen(location);
		// As a side effect, the bar's on-screen y (location[1]) is stored for other screens to
		// read.
		Constant.title_shang_relativelayout_Y = location[1];

		return view.getDrawingCache();
	}

	private void hiddenShadow() {
		com.alsanex.bang.reqadapter.MsgBean msb = new com.alsanex.bang.reqadapter.MsgBean(Constant.SERVICE_TYPE_SHADOW_CLOSE, null);
		EventCache.bus.post(msb);
	}

	/**
	 * 刷新地图点
	 * 
	 * @param typeId
	 */

	private void refreshMapPoint(long typeId) {
		typeserviceid = typeId;
		LatLng latlngLeft = null;
		LatLng latlngRight = null;
		// The query box is built from these two corners of the visible map. Each call passes them
		// as right latitude, left latitude, left longitude, right longitude.
		latlngLeft = LonAndLatBorder.getLeftLatLng(mMapView);
		latlngRight = LonAndLatBorder.getRightLatLng(mMapView, metric);
		if (!img_FindService.isSelected()) {
			// 查询某个订单类型，当前屏幕范围内，amount数量的订单
			ServiceAdapterAsync.getOrdersInMap(Constant.getOrdersInMapType, typeId, mLatitude, mLongitude,
					latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude, amont,
					this.cityids, maptype, (byte) (indexSelected + 1));
		} else {
			switch (indexSelected) {
			case 0:
				// 查询维修地图点
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				// All three take latitude first; transport moves amont and cityids. Check each
				// signature before reordering arguments.
				ServiceAdapterAsync.getRepairInMap(Constant.getRepairInMapTypeSer, mLatitude, mLongitude,
						latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude,
						this.cityids, amont, typeId, maptype);
				break;
			case 1:
				// 查询家政地图点
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				ServiceAdapterAsync.getHousekeepInMap(Constant.getHousekeepInMapTypeSer, mLatitude, mLongitude,
						latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude,
						this.cityids, amont, typeId, maptype);
				break;
			case 2:
				// 找运输
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				ServiceAdapterAsync.getTransporterInMap(1234L, mLatitude, mLongitude,
						latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude, amont,
						typeId, this.cityids, maptype);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 刷新列表点
	 * 
	 * @param typeId
	 */
	private void refreshListPoint(long typeId) {
		typeserviceid = typeId;
		// -5 and -1 both mean "all subtypes" and send -1L. Any other id is passed through as the
		// filter.
		if (typeserviceid == -5 || typeserviceid == -1) {
			// 切换到找服务
			if (img_FindService.isSelected()) {
				// There is no default case: an indexSelected outside 0..2 sends no request and
				// leaves the list as it is.
				switch (indexSelected) {
				// 刷新维修列表
				case 0:
					// Each refresh starts again at page 1 and resets the scroll marker, so later
					// paging counts from the first page.
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 维修
					ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype, -1L, amount,
							page);
					// The request is only queued here; clearing or creating the adapter right
					// after still happens before results come back. The adapter is created on the
					// first refresh and reused after that.
					if (myRecyleViewAdapterForService != null) {
						myRecyleViewAdapterForService.clearList();
					} else {
						initServiceWeiXiuAdapter();
					}
					break;
				// 刷新家政列表
				case 1:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 家政
					ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype, -1L, amount,
							page);
					if (myRecyleViewAdapterForJiazheng != null) {
						myRecyleViewAdapterForJiazheng.clearList();
					} else {
						initServiceJiaZhengAdapter();
					}
					break;
				// 刷新货运列表
				case 2:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 货运
					ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype, -1L, amount,
							page);
					if (myRecyleViewAdapterForHuoYun != null) {
						myRecyleViewAdapterForHuoYun.clearList();
					} else {
						initServicHuoYunAdapter();
					}
					break;
				}
				// 切换到找需求
			} else {
				page = 1;
				visibleLastIndex = 0;
				Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
				// Unlike the service lists, the need list always sends 0 in the price slot, and
				// its id argument comes before maptype.
				ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) (indexSelected + 1),
						mLatitude, mLongitude, (byte) 0, (byte) indexZuiDuoSelelected, "", cityids, -1L, maptype,
						amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			}
		} else {
			// 切换到找服务
			if (img_FindService.isSelected()) {
				switch (indexSelected) {
				// 刷新维修列表
				case 0:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 维修
					ServiceAdapterAsync.retrieveRepair(Constant.retrieveRepairType, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype,
							typeserviceid, amount, page);
					if (myRecyleViewAdapterForService != null) {
						myRecyleViewAdapterForService.clearList();
					} else {
						initServiceWeiXiuAdapter();
					}
					break;
				// 刷新家政列表
				case 1:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 家政
					ServiceAdapterAsync.retrieveHousekeep(Constant.retrieveHousekeepType, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype,
							typeserviceid, amount, page);
					if (myRecyleViewAdapterForJiazheng != null) {
						myRecyleViewAdapterForJiazheng.clearList();
					} else {
						initServiceJiaZhengAdapter();
					}
					break;
				// 刷新货运列表
				case 2:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 货运
					ServiceAdapterAsync.retrieveTransporter(Constant.retrieveTransporterType, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype,
							typeserviceid, amount, page);
					if (myRecyleViewAdapterForHuoYun != null) {
						myRecyleViewAdapterForHuoYun.clearList();
					} else {
						initServicHuoYunAdapter();
					}
					break;
				}
				// 切换到找需求
			} else {
				page = 1;
				visibleLastIndex = 0;
				Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
				ServiceAdapterAsync.retrieveOrders(Constant.retrieveOrdersType, (byte) (indexSelected + 1),
						mLatitude, mLongitude, (byte) 0, (byte) indexZuiDuoSelelected, "", cityids, typeserviceid,
						maptype, amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			}
		}
	}

	/**
	 * 根据某个项目的position获取服务id
	 * 
	 * @param position
	 *            被选中的项目的位置
	 * @param indexSelected
	 *            主项目索引
	 */
	private long getServiceidByItemPosition(int position, int indexSelected) {
		// This returns -1 for a negative position or for an index outside 0..2. A position past
		// the end of the chosen list makes get throw.
		long service_id = -1;
		if (position < 0) {
			return service_id;
		}
		switch (indexSelected) {
		case 0:
			service_id = Constant.serviceSmallType1.get(position).getServiceid();
			break;
		case 1:
			service_id = Constant.serviceSmallType2.get(position).getServiceid();
			break;
		case 2:
			service_id = Constant.listServiceSmallType3.get(position).getServiceid();
			break;
		default:
			break;
		}
		return service_id;
	}

	private void playAnimationClose() {
		imgTitleFindService.setImageResource(R.drawable.chazhaoservice_normal);
		// countRotate tracks the title icon: 1 is closed, 2 is open.
		countRotate = 1;
	}

	private void playAnimationOpen() {
		imgTitleFindService.setImageResource(R.drawable.chazhaoservice_selected);
		countRotate = 2;
	}

	private void takePhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The chosen image comes back to this fragment under request code 110.
		startActivityForResult(intent, 110);
	}

	/**
	 * This expects a newly created, unprepared player, because setDataSource is only accepted
	 * before preparing. speakVoice supplies one on every click. Any setup failure is silently
	 * ignored.
	 */
	public void playVoice(final String audiourl, final ImageView speak) {
		final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		try {
			// 判断是否插上耳机
			if (!audioManager.isWiredHeadsetOn()) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else {
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
			// Each call raises the music volume by one step and plays the feedback sound.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			mediaPlayer.setDataSource(AsyncHttpUtil.rewrite(audiourl));
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer arg0) {
					try {
						mediaPlayer.start();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					try {
						if (speak != null) {
							speakAnimationDrawable = (AnimationDrawable) speak.getDrawable();
							speakAnimationDrawable.stop();
							speak.setImageResource(R.drawable.img_voice_play3);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						speakAnimationDrawable.stop();
						speak.setImageResource(R.drawable.img_voice_play3);
					}
				}
			});

		} catch (Exception e) {

		}
	}

	public void stopPlayVoice(ImageView speak) {
		// After release the instance cannot be restarted. The next click in speakVoice builds a
		// new one.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {

			}
		}

	}

	public void speakVoice(int audiotime, final String audiourl, final LinearLayout linearlayoutyuyin,
			TextView txtaudiotime, RelativeLayout relativelayout_speak, final ImageView speak) {
		// A length of 0 hides the voice row and sets no click handler.
		if (audiotime == 0) {
			linearlayoutyuyin.setVisibility(View.GONE);
		} else {
			try {
				linearlayoutyuyin.setVisibility(View.VISIBLE);
				// The length is shown with two apostrophes after it, e.g. 15 -> "15''".
				txtaudiotime.setText(audiotime + "''");
				speak.setImageResource(R.drawable.img_voice_play3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			relativelayout_speak.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (speak != null) {
						try {
							// The previous player is released first so that only one clip plays at
							// a time.
							if (mediaPlayer != null) {
								mediaPlayer.release();
							}
							mediaPlayer = new MediaPlayer();
							speak.setImageResource(R.drawable.speakanimation);
							speakAnimationDrawable = (AnimationDrawable) speak.getDrawable();
							speakAnimationDrawable.start();
							playVoice(audiourl, speak);

						} catch (Exception e) {
							// If the first attempt throws, a new player is made and playback is
							// tried once more, this time without releasing the old one.
							mediaPlayer = new MediaPlayer();
							speak.setImageResource(R.drawable.speakanimation);
							speakAnimationDrawable = (AnimationDrawable) speak.getDrawable();
							speakAnimationDrawable.start();
							playVoice(audiourl, speak);
						}
					}

				}
			});
		}
	}
	/**
	 * Gives RecyclerView items a fixed gap; only left and bottom are set, so top and right offsets
	 * stay at zero.
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpacesItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
				RecyclerView parent, RecyclerView.State state) {
			// With space = 10, every item gets 10 px on its left and 10 px below, and none above
			// or to its right.
			outRect.left = space;
			outRect.bottom = space;
		}

	}
	/**
	 * Draws one marker per RetrieveTransporter in Constant.retrieveTransporterInMapSearchList,
	 * each marker icon built from a rendering of view.
	 */
	class addOverlayTransporterInMapSearchThread extends Thread {

		@Override
		public void run() {
			super.run();
			// Removes every overlay on the map, including markers placed by the other threads, so
			// only this list's markers remain.
			mBaiduMap.clear();
			if (Constant.retrieveTransporterInMapSearchList != null) {
				for (RetrieveTransporter rtInMapSearch : Constant.retrieveTransporterInMapSearchList) {
					try {
						// The merchant image file name comes from getImageURI and is read from
						// /Bang/mapsIcon/ on external storage.
						name8 = cs.getImageURI(rtInMapSearch.getMerchant_img(),mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name8);

						// An empty server_img skips the lookup and uses the bundled default
						// avatar; a null one throws and is handled by the catch below.
						if(rtInMapSearch.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity
											().getResources(),
											R.drawable.default_useravatar);
						}else{
							touName8 = cs.getImageURI(rtInMapSearch.getServer_img(),
									mapsIcon);
							// A "bangbangnull" result from getImageURI also falls back to the
							// default avatar, the same as an empty server_img.
							if(touName8.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName8);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        // Both images must be set before getViewBitmap runs, so the captured
                        // bitmap is taken after they are in place.
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        // mMarker8 is only replaced when every step above succeeds; after an
                        // exception it keeps the previous entry's icon, or stays null for the
                        // first entry.
                        mMarker8=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						// Exceptions are only printed; the loop goes on and the marker below is
						// still added.
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					// This part is outside the try, so a marker is placed for every entry even
					// when its icon could not be built.
					LatLng latLng = new LatLng(
							rtInMapSearch.getMerchant_baidulat(),
							rtInMapSearch.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
					            	.position(latLng).icon(mMarker8)
                                    .zIndex(10);
					Marker marker =(Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					// Marker click handling must read the entry back under this same key, and each
					// thread uses its own key to mark which list the marker came from.
					arg0.putSerializable("GetTransporterInMapSearch",
							rtInMapSearch);
					marker.setExtraInfo(arg0);
				}
				// what = 1 is sent once per run in both branches, including for an empty list,
				// which places no markers.
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				// A null list produces this message and no markers, because the map has already
				// been cleared above.
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

	/**
	 * Same steps as the search thread, for Constant.getTransporterInMap, using name7, touName7 and
	 * mMarker7.
	 */
	class addOverlayTransporterInMapThread extends Thread {

		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.getTransporterInMap != null) {
				for (GetTransporterInMap gtInMap : Constant.getTransporterInMap) {
					try {
						name7 = cs.getImageURI(gtInMap.getMerchant_img(),mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name7);

						if(gtInMap.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity()
											.getResources(),
											R.drawable.default_useravatar);
						}else{
							touName7 = cs.getImageURI(gtInMap.getServer_img(),
									mapsIcon);
							if(touName7.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName7);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker7=  BitmapDescriptorFactory.fromBitmap(btt);

					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng latLng = new LatLng(gtInMap.getMerchant_baidulat(),
							gtInMap.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
					           .position(latLng).icon(mMarker7)
                                .zIndex(10);
					Marker marker =(Marker)  mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					// The key has no "Search" suffix, which sets these markers apart from those of
					// the search thread.
					arg0.putSerializable("GetTransporterInMap", gtInMap);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}


	// 保姆在地图搜索的数据展示
	class addOverlayHousekeepInMapSearchThread extends Thread {
		/**
		 * Same steps for Constant.HousekeepProviderInMapSearch, storing the icon in mMarker6 under
		 * the key "HousekeepProviderInMapSearch".
		 */
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.HousekeepProviderInMapSearch != null) {
				for (HousekeepProvider hkInMapSearch : Constant.HousekeepProviderInMapSearch) {
					try {
						name6 = cs.getImageURI(hkInMapSearch.getMerchant_img(), mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name6);

                        if(hkInMapSearch.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity()
											.getResources(),
											R.drawable.default_useravatar);
						}else{
                            touName6 = cs.getImageURI(hkInMapSearch.getServer_img(),
                                    mapsIcon);
							if(touName6.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName6);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker6=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng latLng = new LatLng(
							hkInMapSearch.getMerchant_baidulat(),
							hkInMapSearch.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
							  .position(latLng).icon(mMarker6)
                           	  .zIndex(10);
					Marker marker =(Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					arg0.putSerializable("HousekeepProviderInMapSearch",
							hkInMapSearch);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

	// /////维修车地图展示的数据展示//////////
	class addOverlayRepairInMapSearchThread extends Thread {
		/**
		 * Same steps for Constant.repairProviderMapList, storing the icon in mMarker5 under the
		 * key "RepairProviderInMapSearch".
		 */
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.repairProviderMapList != null) {
				for (RepairProvider rpInMapSearch : Constant.repairProviderMapList) {
					try {
						name5 = cs.getImageURI(rpInMapSearch.getMerchant_img(), mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name5);

                        if(rpInMapSearch.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity()
											.getResources(),
											R.drawable.default_useravatar);
						}else{
                            touName5 = cs.getImageURI(rpInMapSearch.getServer_img(),
                                    mapsIcon);
							if(touName5.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName5);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker5=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng latLng = new LatLng(
							rpInMapSearch.getMerchant_baidulat(),
							rpInMapSearch.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
							 .position(latLng).icon(mMarker5)
                           	 .zIndex(10);
					Marker marker =(Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					arg0.putSerializable("RepairProviderInMapSearch",
							rpInMapSearch);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

	// /////订单地图展示的数据展示//////////
	class addOverlayOrdersInMapSearchThread extends Thread {
		/**
		 * Same steps for Constant.retrieveOrdersInMapSearch, using the order image and the
		 * publisher image in place of the merchant and server images.
		 */
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.retrieveOrdersInMapSearch != null) {
				// The loop variable hides the field of the same name, so the field
				// ordersInMapSearch is neither read nor changed here.
				for (RetrieveOrders ordersInMapSearch : Constant.retrieveOrdersInMapSearch) {
					try {
						name4 = cs.getImageURI(ordersInMapSearch.getImage_url(),
								mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name4);
						if(ordersInMapSearch.getOrder_publisherimg().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity().getResources(),
											R.drawable.default_useravatar);
						}else{
							touName4 = cs.getImageURI(ordersInMapSearch.getOrder_publisherimg(),
									mapsIcon);
							if(touName4.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity().getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName4);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker4=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					// Orders are placed at their own order coordinates, not at merchant
					// coordinates.
					LatLng latLng = new LatLng(
							ordersInMapSearch.getOrder_baidulat(),
							ordersInMapSearch.getOrder_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
							 .position(latLng).icon(mMarker4)
                                .zIndex(10);
					Marker marker = (Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					arg0.putSerializable("OrdersInMapSearch",
							ordersInMapSearch);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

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
							Constant.updateLocationType,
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
						Constant.retrieveRepairType, mLatitude,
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

}
