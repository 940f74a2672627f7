package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.custom.ChangePriceDialog;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceAdapter;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.MsgBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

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

}
