/*
 * Shows one service category page: a title and animated icon, two grids of service types, a
 * rotating advertisement pager with dot indicators, and a dial button. The page argument picks
 * which cached service-type list from Constant fills the grids; if that list is empty it is
 * requested through ServiceAdapterAsync and onResume retries filling the grids. Ad data and
 * merchant details arrive through onEvent, matched by event code, and detail replies open
 * ServeDetailActivity. A Timer started in onCreate posts ticks to a Handler that advances the
 * pager while the shared canChange flag is true; onPause clears the flag, onResume sets it again,
 * and onDestroy cancels the timer.
 */
package com.alsanex.bang.activity.fragment.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.CardFitAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.bean.sub.Advertising;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BillJobFragment extends BaseFragment {

	private ViewPager advPager;
	private View layoutPaper;
	private RadioGroup dotArea;
	private Activity activity;
	private View rootView;
	private List<Advertising> datas;
	/**
	 * Index of the ad page to show next; the timer handler reads and increments it, and
	 * onPageSelected overwrites it with the page actually selected.
	 */
	private long pageAdv;
	/**
	 * These three codes go out as request codes in the ServiceAdapterAsync detail calls and are
	 * compared with the event code in onEvent, so each reply reaches the matching detail screen;
	 * changing a value changes both ends.
	 */
	private long repairDetail = 400001L;
	private long houseKeepDetail = 400002L;
	private long transporterDetail = 400003L;
	private GridView gvIconP1, gvIconP2;
	private ImageView iconAnimation;
	private View phone_400;
	/**
	 * page picks the service category (1, 2 or 3, set in initData), and peopleState is forwarded
	 * unchanged to DemandBillActivity.
	 */
	private int page, peopleState;
	private TextView txtTitle;
	List<ServiceType> firstPageServiceTypes; // 第一页服务内容
	List<ServiceType> secondPageServiceTypes; // 第二页服务内容
	List<ServiceType> allServiceTypes; // 服务内容

	/**
	 * Each instance owns its timer; onDestroy of an instance cancels and clears only its own
	 * timer. canChange stays static and is shared by every instance of this fragment.
	 */
	private Timer timer;// 轮播广告定时器
	private static final long DELAY = 3000;// 延迟3秒开始轮播
	private static final long PERIOD = 1500;// 轮播周期1.5秒

	/**
	 * Static, so a touch or pause in one instance stops rotation in every instance until some
	 * instance resumes or a touch ends.
	 */
	private static boolean canChange = true;// 广告轮播控制，是否可以滑动

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The timer is scheduled once per instance here, not on resume; onPause only flips
		// canChange, so ticks keep arriving but are ignored.
		startTimerTask();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// The inflated view is kept across view recreation, yet init and initData still run each
		// time, re-binding the views and listeners onto the same root.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.bill_fit_show, container, false);
		}
		init(rootView);
		initData();
		return rootView;
	}

	private void init(View v) {
		
		// The shared image loader is initialised by whichever screen gets here first; the check
		// avoids initialising it again.
		if (!Instance.imageLoader.isInited()) {
			Instance.imageLoader.init(new ImageLoaderConfiguration.Builder(v
					.getContext()).build());
		}
		gvIconP1 = (GridView) v.findViewById(R.id.gridview);
		gvIconP2 = (GridView) v.findViewById(R.id.gridview2);
		txtTitle = (TextView) v.findViewById(R.id.txtTitle);
		advPager = (ViewPager) v.findViewById(R.id.advPager);
		advPager.setOffscreenPageLimit(2);// 预加载相邻2页
		WindowManager manger = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		Point p = new Point();
		manger.getDefaultDisplay().getSize(p);
		// Height is five twelfths of the screen width in integer math, e.g. width 1080 gives 1080
		// / 12 * 5 = 450 pixels; the parent must be a RelativeLayout for these params.
		advPager.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, p.x / 12 * 5));
		layoutPaper = v.findViewById(R.id.layoutPaper);
		dotArea = (RadioGroup) v.findViewById(R.id.dotArea);
		iconAnimation = (ImageView) v.findViewById(R.id.icon_animation);
		phone_400 = v.findViewById(R.id.servicePhoneNo);
		phone_400.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:4000000000");
				intent.setData(data);
				// Without an app that handles ACTION_DIAL this throws; the catch shows a toast and
				// reports to analytics instead of crashing.
				try {
					startActivity(intent);
				} catch (Exception e) {
					Utils.toastMessage(activity, "调用拨号盘失败！");
					MobclickAgent.reportError(activity, "no ACTION_DIAL");
				}
					
			}
		});
		gvIconP1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 未登录则跳转到登录界面
						if (Constant.USER_LOGIN_STATE == 0) {
							Utils.startLogin(activity);
						} else {
							// Extras for DemandBillActivity: "type" is the chosen service id plus
							// "page" and "peopleState"; for category 3 this grid also adds
							// "position" as the service id minus one, e.g. id 5 gives 4.
							Intent intent = new Intent();
							intent.setClass(activity.getApplicationContext(),
									DemandBillActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("type",
									firstPageServiceTypes.get(position)
											.getServiceid());
							bundle.putInt("page", page);
							// 如果是顺路快递 则传点
							if (page == 3)
								bundle.putInt("position",
										(int) firstPageServiceTypes.get(
												position).getServiceid() - 1);
							bundle.putInt("peopleState", peopleState);
							intent.putExtras(bundle);
							startActivity(intent);

						}
					}
				});
			gvIconP2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// 如果手机号没有登陆则跳转到登陆界面注册登陆
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(activity);
				} else {
					// Same extras as the first grid, except that for category 3 "position" is the
					// raw grid position rather than derived from the service id.
					Intent intent = new Intent();
					intent.setClass(activity.getApplicationContext(),
							DemandBillActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("type",
							secondPageServiceTypes.get(position)
									.getServiceid());
					bundle.putInt("page", page);
					bundle.putInt("peopleState", peopleState);
					if (page == 3)
						bundle.putInt("position", position);
					intent.putExtras(bundle);
					startActivity(intent);

				}
						}
					});

	}

	private void initData() {

		// Defaults differ: with no arguments peopleState is 0, while arguments lacking the key
		// give 1; page defaults to 1 in both cases.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("page")) {
				page = bundle.getInt("page");
			} else {
				page = 1;
			}
			if (bundle.containsKey("peopleState")) {
				peopleState = bundle.getInt("peopleState");
			} else {
				peopleState = 1;
			}
		} else {
			page = 1;
			peopleState = 0;
		}
		// Sending through handlerAnimation defers the title and icon update until the handler's
		// looper runs the message, after this view has been returned.
		handlerAnimation.obtainMessage().sendToTarget();
		setAdapter(page);
	}

	/**
	 * Fills both grids from the cached list for the category, or requests that list when it is
	 * null or empty. Entries are keyed by getShownum and numbers 1 to n are read back in order, so
	 * display order follows shownum, not list order.
	 */
	private void setAdapter(int type) {
		allServiceTypes = new ArrayList<ServiceType>();
		if (type == 1) {
			if (Constant.listServiceType != null
					&& Constant.listServiceType.size() > 0) {
				allServiceTypes = Constant.listServiceType;
				// A shownum missing from 1 to n adds null to a page list, and a duplicate shownum
				// keeps only the last entry and shrinks n.
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (allServiceTypes != null) {
					for (ServiceType s : allServiceTypes) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = allServiceTypes;
					// 截取分页显示内容
					firstPageServiceTypes = new ArrayList<ServiceType>();
					secondPageServiceTypes = new ArrayList<ServiceType>();
					// Categories 1 and 2 put shownum 1 to 6 on the first grid and the rest on the
					// second, e.g. eight types give 1 to 6 and 7 to 8; the second grid only gets
					// an adapter when it has entries.
					for (int i = 0; i < mst.size(); i++) {
						if (i < 6) {
							firstPageServiceTypes.add(mst.get(i + 1));
						} else {
							secondPageServiceTypes.add(mst.get(i + 1));
						}
					}
					gvIconP1.setAdapter(new CardFitAdapter(activity,
							firstPageServiceTypes));
					if (secondPageServiceTypes != null
							&& secondPageServiceTypes.size() > 0) {
						gvIconP2.setAdapter(new CardFitAdapter(activity,
								secondPageServiceTypes));
					}
				}
			} else {
				// 获取服务内容
				ServiceAdapterAsync.getServiceType(Constant.GETSERVICETYPE3, (byte) type, (byte) 1);
			}
		} else if (type == 2) {
			if (Constant.listServiceType2 != null
					&& Constant.listServiceType2.size() > 0) {
				allServiceTypes = Constant.listServiceType2;
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (allServiceTypes != null) {
					for (ServiceType s : allServiceTypes) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = allServiceTypes;
					// 截取分页显示内容
					firstPageServiceTypes = new ArrayList<ServiceType>();
					secondPageServiceTypes = new ArrayList<ServiceType>();

					for (int i = 0; i < mst.size(); i++) {
						if (i < 6) {
							firstPageServiceTypes.add(mst.get(i + 1));
						} else {
							secondPageServiceTypes.add(mst.get(i + 1));
						}
					}
					gvIconP1.setAdapter(new CardFitAdapter(activity,
							firstPageServiceTypes));
					if (secondPageServiceTypes != null
							&& secondPageServiceTypes.size() > 0) {
						gvIconP2.setAdapter(new CardFitAdapter(activity,
								secondPageServiceTypes));
					}
				}
			} else {
				// 获取服务内容
				ServiceAdapterAsync.getServiceType(Constant.GETSERVICETYPE4, (byte) type, (byte) 1);
			}
		} else if (type == 3) {

			if (Constant.listServiceType3 != null
					&& Constant.listServiceType3.size() > 0) {
				allServiceTypes = Constant.listServiceType3;
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (allServiceTypes != null) {
					for (ServiceType s : allServiceTypes) {
						mst.put(s.getShownum(), s);
					}

					Constant.sz = allServiceTypes;
					// 截取分页显示内容
					firstPageServiceTypes = new ArrayList<ServiceType>();
					secondPageServiceTypes = new ArrayList<ServiceType>();

					// Category 3 splits the other way: shownum 1 to 4 go to the second grid and 5
					// upward to the first.
					for (int i = 0; i < mst.size(); i++) {
						if (i > 3) {
							firstPageServiceTypes.add(mst.get(i + 1));
						} else {
							secondPageServiceTypes.add(mst.get(i + 1));
						}
					}
					gvIconP1.setAdapter(new CardFitAdapter(activity,
							firstPageServiceTypes));
					if (secondPageServiceTypes != null
							&& secondPageServiceTypes.size() > 0) {
						gvIconP2.setAdapter(new CardFitAdapter(activity,
								secondPageServiceTypes));
					}
				}
			} else {
				// 获取服务内容
				ServiceAdapterAsync.getServiceType(Constant.GETSERVICETYPE4, (byte) type, (byte) 1);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		stopTimerTask();
	}

	@Override public void onDestroy() {
		super.onDestroy();	
		// Cancelling the Timer ends its thread; since startTimerTask runs only from onCreate,
		// rotation does not restart for this instance.
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
		if(task!=null)
		{
			task.cancel();
			task = null;			
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables rotation for every instance, because the flag is static.
		canChange = true;
		/*
		 * 判断图标是否有数据加载，如果没有数据加载，则调用相应逻辑
		 */
		if (gvIconP1.getAdapter() == null
				|| gvIconP1.getAdapter().getCount() < 1) {
			setAdapter(page);
		}

	}

	private class AdvPageAdapter extends PagerAdapter {

		private List<Advertising> datas;

		public AdvPageAdapter(List<Advertising> datas) {
			this.datas = datas;

		}

		@Override
		public int getCount() {
			// getCount equals the number of ads, so the modulo in instantiateItem leaves in-range
			// positions unchanged and the pager stops at the last ad.
			return datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView img = new ImageView(activity);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			img.setBackgroundColor(Color.WHITE);
			Advertising adv = datas.get(position % datas.size());
			// The ad rides on the view's tag so the click listener below can read it back.
			img.setTag(adv);
			Instance.imageLoader.displayImage(adv.getImageurl(), img,
					Instance.options);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Advertising adv = (Advertising) v.getTag();
					// Type 2 ads request merchant details by merchant type (2 housekeeping, 3
					// transporter, anything else repair) with this fragment's event code, and the
					// reply comes back through onEvent; other types open the ad's link in a
					// browser when it is not null.
					switch (adv.getType()) {
					case 2:
						// 商家广告：按商家类型获取详情
						switch (adv.getMerchanttype()) {
						case 2:
							ServiceAdapterAsync.getHousekeepDetailByID(
									houseKeepDetail, Constant.userid,
									adv.getMerchantid());
							break;
						case 3:
							ServiceAdapterAsync.getTransporterDetailByID(
									transporterDetail, adv.getMerchantid(),
									Constant.userid);
							break;
						default:
							ServiceAdapterAsync.getRepairDetailByID(
									repairDetail, adv.getMerchantid(),
									Constant.userid);
							break;
						}
						break;
					default:

						if (adv.getLink() != null) {
							Utils.openBrower(activity, adv.getLink().trim());
						}
						break;
					}
				}
			});

			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	private class AdvPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// With one ad or none the dots and pageAdv are left alone.
			if (datas != null && datas.size() > 1) {
				// 指示点只在数量与广告一致时更新
				if (dotArea.getChildCount() >= datas.size()) {
					for (int i = 0; i < datas.size(); i++) {
						dotArea.getChildAt(i).setBackgroundResource(
								R.drawable.adv_dot_normal);
					}
					dotArea.getChildAt(position % datas.size()).setBackgroundResource(
							R.drawable.adv_dot_checked);
				}
				// Writing the selected page back makes the next tick request the page already
				// shown: a tick at pageAdv 1 shows page 1, this resets pageAdv to 1, the next tick
				// computes 1 again, so the pager moves on every second tick.
				pageAdv = position;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * Builds one 20 by 20 pixel dot per ad and checks the first; datas must be non-empty, since
	 * child 0 is read.
	 */
	private void initDotArea() {
		dotArea.setVisibility(View.VISIBLE);
		dotArea.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			ImageView button = new ImageView(activity);
			RadioGroup.LayoutParams layout = new RadioGroup.LayoutParams(20, 20);
			layout.setMargins(5, 0, 5, 3);
			button.setLayoutParams(layout);
			button.setBackgroundResource(R.drawable.adv_dot_normal);
			dotArea.addView(button);
		}
		dotArea.getChildAt(0).setBackgroundResource(R.drawable.adv_dot_checked);
	}
	// 接收消息回调：加载广告数据或进入商家详情页面
	@Override
	public void onEvent(MsgBean msb) {
		long eventCode = msb.getEventCode();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// 300000L marks ad data: the list replaces datas and gets a new pager adapter and
		// listeners, and the whole ad block is hidden when the list is null or empty.
		if (300000L == eventCode) {// 广告数据加载

			datas = (List<Advertising>) msb.getData();
			if (datas != null && !datas.isEmpty()) {
				advPager.setAdapter(new AdvPageAdapter(datas));
				advPager.addOnPageChangeListener(new AdvPageChangeListener());
				// Any touch other than release or cancel stops rotation so ticks do not fight a
				// manual swipe; returning false lets the pager still handle the touch.
				advPager.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							canChange = true;
							break;
						default:
							canChange = false;
							break;
						}
						return false;
					}
				});
				layoutPaper.setVisibility(View.VISIBLE);
				// Dots are shown only for 2 to 19 ads; one ad, or 20 and more, hides them.
				if (datas.size() > 1 && datas.size() < 20) {
					initDotArea();
				} else {
					dotArea.setVisibility(View.GONE);
				}
			} else {
				layoutPaper.setVisibility(View.GONE);
			}
		} else if (repairDetail == eventCode) {
				// Detail replies carry a list whose first element is passed on as a Serializable;
				// merchantType is 0 for repair, 1 for housekeeping, 2 for transporter, the repair
				// reply alone uses key "RepairDetailByID" while the others use "OrderDetailByID",
				// and all go in the "bundleRepairDetailByID" extra.
				bundle.putInt("merchantType", 0);
				bundle.putSerializable("RepairDetailByID", (Serializable) ((List) msb.getData()).get(0));
				intent.putExtra("bundleRepairDetailByID",bundle);
				intent.setClass(getActivity(), ServeDetailActivity.class);
				startActivity(intent);
				
		} else if (houseKeepDetail == eventCode) {
			bundle.putInt("merchantType", 1);
			bundle.putSerializable("OrderDetailByID", (Serializable) ((List) msb.getData()).get(0));
			intent.putExtra("bundleRepairDetailByID",bundle);
			intent.setClass(getActivity(), ServeDetailActivity.class);
			startActivity(intent);
			
		} else if (transporterDetail == eventCode) {
			bundle.putInt("merchantType", 2);
			bundle.putSerializable("OrderDetailByID", (Serializable) ((List) msb.getData()).get(0));
			intent.putExtra("bundleRepairDetailByID",bundle);
			intent.setClass(getActivity(), ServeDetailActivity.class);
			startActivity(intent);
			
		}
		
	}

	
	private void startTimerTask()
	{
		// Reuses an existing timer and task; the schedule gives a first tick after 3 seconds, then
		// one every 1.5 seconds on the Timer's background thread.
		if(timer==null)
		{
			timer = new Timer();
		}
		if(task==null)
		{
		task = new TimerTask() {
				@Override
				public void run() {
					// The tick only posts a message, so the pager is moved on the handler's thread
					// rather than the Timer thread.
					handler.obtainMessage().sendToTarget();
				}
			};
		}
		
		if(timer!=null && task !=null)
			timer.schedule(task, DELAY, PERIOD);
	}
	
	/**
	 * 暂停广告轮播
	 */
	private void stopTimerTask()
	{
		canChange = false; // 这里停止广告轮播
	}
	
	private TimerTask task;

	/**
	 * A Handler built with the no-argument constructor binds to the looper of the thread that
	 * constructs the fragment.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (canChange) {
				// 计数为负时重置
				if (pageAdv < 0) {
					pageAdv = 0;
				}
				if (datas != null && datas.size() > 0) {

					// Wraps the counter into the ad range, e.g. 5 ads and pageAdv 7 shows page 2
					// and leaves pageAdv at 8.
					int p = (int) (pageAdv++ % datas.size());
					advPager.setCurrentItem(p);
				}
			}
		}
	};
	
	private Handler handlerAnimation = new Handler() {
		public void handleMessage(Message msg) {
			// Any page other than 2 or 3 shows the same title and icon as page 1; the cast after
			// the switch requires each icon drawable to be an animation list, or it throws
			// ClassCastException.
			switch (page) {
			case 1:
				iconAnimation
						.setImageResource(R.drawable.animation_maintain);
				txtTitle.setText("各类维修");
				break;
			case 2:
				iconAnimation
						.setImageResource(R.drawable.animation_housekeeping);
				txtTitle.setText("家政服务");
				break;
			case 3:
				iconAnimation
						.setImageResource(R.drawable.animation_transporter);
				txtTitle.setText("顺路捎货服务");
				break;
			default:
				iconAnimation
						.setImageResource(R.drawable.animation_maintain);
				txtTitle.setText("各类维修");
				break;
			}
			((AnimationDrawable) iconAnimation.getDrawable()).start();// 开始播放动画
		}
	};
	
}
