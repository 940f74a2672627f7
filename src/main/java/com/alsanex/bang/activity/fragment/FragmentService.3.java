package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;

// 微修 家政 货运 找活
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener, AbsListView.OnScrollListener,
		IConnectionStatusCallback {

	private BaiduMap mBaiduMap;
	LocationClient mLocClient;
	/**
	 * Java defaults these to 0, so a request made before the first location fix sends 0, 0.
	 */
	private double mLatitude;// 纬度
	private double mLongitude;// 经度


	public MyLocationListenner myListener = new MyLocationListenner();

	private int indexSelected;// 标记左上角点击是维修(0)-家政(1)-货运(2)


	private MyRecyleViewAdapterForService myRecyleViewAdapterForService;// 维修adapter
	private MyRecyleViewAdapterForJiazheng myRecyleViewAdapterForJiazheng;// 家政
	private MyRecyleViewAdapterForHuoYun myRecyleViewAdapterForHuoYun;// 货运
	private MyRecyleViewAdapterForFindNeed myRecyleViewAdapterForFindNeed;// 找活


	/**
	 * Both indexes are cast to byte when sent, so they must stay within 0..127 or they wrap.
	 */
	private int indexDiJiaSelected = 0;// 筛选列表index 默认0
	private int indexZuiDuoSelelected = 0;// 距离最多 工作最多 信誉最多

	private String keyword="";
	private int amount = 10;// 同请求获取数量
	private byte maptype = 0;
	private String cityids = "沈阳市";// 默认选择沈阳市
	private int page = 1;// 接口最后一个参数

	/**
	 * Any value other than -5 is sent as the service id. Resetting it to -5 returns the lists to
	 * unfiltered results.
	 */
	private long typeserviceid = -5;// 服务id，-5 表示未选择具体服务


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
						1008L,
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
						1008L,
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
						1008L,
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
						1008L,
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
						1008L,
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
						1008L,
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
						1006L,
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
						1006L,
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
						1007L,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected,keyword,
						cityids, maptype, -1, amount, page);
			else
				ServiceAdapterAsync.retrieveHousekeep(
						1007L,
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
						1065L,
						mLatitude, mLongitude,
						(byte) indexDiJiaSelected,
						(byte) indexZuiDuoSelelected, keyword,
						cityids, maptype, -1, amount, page);
			else
				ServiceAdapterAsync.retrieveTransporter(
						1065L,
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


}
