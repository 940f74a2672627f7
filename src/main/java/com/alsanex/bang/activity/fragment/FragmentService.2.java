package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.UtilsLogin;

import java.io.File;

/**
 * Fragment that lists services or needs under a map header, with keyword search, pull-to-refresh
 * and paged loading as the list is scrolled to its end.
 */
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements
View.OnClickListener,
CompoundButton.OnCheckedChangeListener,
OnGetGeoCoderResultListener,
AbsListView.OnScrollListener,
IConnectionStatusCallback{
	
	LayoutInflater inflater;
	private ContactService cs;
	private Handler mHandler;
	private View rootView;
	private EditText edKeyword;
	private TextView txt_city;
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;
	private ImageView img_FindService;
	private GridLayoutManager gridLayoutManager;
	private LinearLayout linearLayout1;
	private LinearLayout linear_vis;
	private RelativeLayout marker_relativelayouts;
	private RelativeLayout relativeLayout1;
	int moveFirst;
	float y1,y2;
	private RelativeLayout title_shang_relativelayout;
	private RelativeLayout title_xia_relativelayout;
	private RelativeLayout title_service_relativelayout2;
    private int lastVisibleItem;
    private DisplayMetrics metric = null;
	private float density;
	private File mapsIcon;
	private double mLongitude;
	private double mLatitude;
	private String nowCity;
	private MapView mMapView;
	private int indexSelected;
	private MyRecyleViewAdapterForFindNeed myRecyleViewAdapterForFindNeed;
	private MyRecyleViewAdapterForHuoYun myRecyleViewAdapterForHuoYun;
	private MyRecyleViewAdapterForJiazheng myRecyleViewAdapterForJiazheng;
	private MyRecyleViewAdapterForService myRecyleViewAdapterForService;
	/**
	 * While this equals 2, any change of scroll state calls playAnimationClose().
	 */
	private int countRotate = 1;
	private int indexDiJiaSelected = 0;
	private int indexZuiDuoSelelected = 0;
	private String keyword = "";
	/**
	 * Page size sent with every list request.
	 */
	private int amount = 10;
	private byte maptype = 0;
	private String cityids = "\u6c88\u9633\u5e02";
	/**
	 * Page last requested. Refresh resets it to 1 and each load-more pre-increments it, so the
	 * first load-more asks for page 2.
	 */
	private int page = 1;
	/**
	 * While this holds -5, requests send -1L in its place; any other value is passed through as
	 * is.
	 */
	private long typeserviceid = -5L;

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
				            	myRecyleViewAdapterForService.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveRepair(1006L,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,-1L, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForService != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForService.getItemCount())) {
				            	myRecyleViewAdapterForService.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveRepair(1006L,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,typeserviceid, amount, ++page);
				            }
						}
						break;
					case 1:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForJiazheng != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForJiazheng.getItemCount())) {
				            	myRecyleViewAdapterForJiazheng.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveHousekeep(1007L,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,-1L, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForJiazheng != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForJiazheng.getItemCount())) {
				            	myRecyleViewAdapterForJiazheng.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveHousekeep(1007L,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,typeserviceid, amount, ++page);
				            }
						}
						break;
					case 2:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForHuoYun != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForHuoYun.getItemCount())) {
				            	myRecyleViewAdapterForHuoYun.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveTransporter(1065L,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,-1L, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForHuoYun != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForHuoYun.getItemCount())) {
				            	myRecyleViewAdapterForHuoYun.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveTransporter(1065L,mLatitude, mLongitude, (byte)indexDiJiaSelected, (byte)indexZuiDuoSelelected, keyword,cityids,maptype,typeserviceid, amount, ++page);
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
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(1008L,(byte)1, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, -1L, maptype, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(1008L,(byte)1, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, typeserviceid, maptype, amount, ++page);
				            }
						}
						break;
					case 1:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(1008L,(byte)2, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, -1L, maptype, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(1008L,(byte)2, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, typeserviceid,maptype,  amount, ++page);
				            }
						}
						break;
					case 2:
						if(typeserviceid==-5){
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(1008L,(byte)3, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, -1L, maptype, amount, ++page);
				            }
						}else{
				            if ((myRecyleViewAdapterForFindNeed != null) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem + 1 == myRecyleViewAdapterForFindNeed.getItemCount())) {
				            	myRecyleViewAdapterForFindNeed.changeMoreStatus(1);
				            	com.alsanex.bang.reqadapter.service.ServiceAdapterAsync.retrieveOrders(1008L,(byte)3, mLatitude, mLongitude, (byte)0, (byte)indexZuiDuoSelelected,keyword,cityids, typeserviceid,maptype, amount, ++page);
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
}
