package com.alsanex.bang.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.UtilsLoadMore;
import com.google.android.gms.maps.GoogleMap;
import java.util.List;

/**
 * This fragment shows nearby service providers and open orders on a Google map and in a list. It
 * also toggles the user's working status from the results of asynchronous requests.
 */
public class FragmentGoogleService extends BaseFragment implements GoogleMap.OnCameraChangeListener,View.OnClickListener,GoogleMap.InfoWindowAdapter,CompoundButton.OnCheckedChangeListener,AbsListView.OnScrollListener{
	// 定义Map引用
	private GoogleMap mMap;
	private ListView lv_adapter_service_request;
	private ToggleButton toggleButton;
	private View loadMoreView;
	private ListViewServiceAdatper serviceWeiXiuAdapter;
	private ListViewRequestAdapter requestAdapter;
	private ListViewServiceJiazhengAdapter serviceJiaZhengAdapter;
	private ListViewServiceHuoYunAdapter serviceHuoYunAdapter;
	private EditText edKeyword;
	/**
	 * mHandler receives the geocoded address and city from the "FragmentGoogleServiceGeoCode"
	 * event.
	 */
	private Handler mHandler;//更新界面地图附加信息的Handler
	Intent intent=null;
	private int visibleLastIndex = 0;   // 最后的可视项索引
	private int dataSize=0;             // 数据计数器
	/**
	 * indexSelected is forwarded as merchantType to the detail screens.
	 */
	private int indexSelected;
	private long orderId;
	private long merchantId;
	long requestserviceid;
	/**
	 * isMerchant and typeOnWork are copied from the first working status entry.
	 */
	private byte isMerchant;
	private int onWorkCount;
	private byte typeOnWork;

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getMsg().equals("service")) {
			// The progress dialog opened here is only closed by the 1009 result.
			Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
			// The 1009 passed here is the event code that the status result comes back under in
			// the reqadapter onEvent below.
			CommonAdapterAsync.getWorkingStatus(1009L, Constant.userid);
		} else if (msb.getMsg().equals("FragmentServiceSpeak")) {
			// Speech results are appended to the keyword text, so any earlier text is kept.
			edKeyword.append(msb.getValue());
		} else if (msb.getMsg().equals("FragmentGoogleServiceGeoCode")) {
			Message msg = new Message();
			// what = 2 and the two bundle keys are what mHandler reads for the geocode update, so
			// all three must stay in step with the handler.
			msg.what = 2;
			Bundle bd = new Bundle();
			bd.putString("sendmessagebygeocodegoogle", msb.getLocalurl());
			bd.putString("nowCity",msb.getValue());
			msg.setData(bd);
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Each result is routed by the event code it was requested with. The data goes into static
		// Constant fields, which are shared and overwritten by the next result with the same code.
		if (msb.getEventCode() == 1000L) {
			// 维修附近
			if (msb.getData() != null) {
				Constant.getRepairInMapList = (List) msb.getData();
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				new addOverlayRepairInMapThread().run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == 1003L) {
			// 需求-开放订单附近
			if (msb.getData() != null) {
				Constant.ordersInMapListG=(List) msb.getData();	
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				new addOverlayOrdersInMapThread(mMap).run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == 1005L) {
			//维修马上抢单
			if (msb.getData() != null) {
				Constant.repairProviderDetailList = (List) msb.getData();
				if (Constant.repairProviderDetailList.size()!=0) {
					 Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);  
					 Bundle bundle = new Bundle();
					 // Only the first entry is passed on. An empty list opens nothing and shows no
					 // message.
					 bundle.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
					 bundle.putLong("merchantId", merchantId);
					 bundle.putInt("merchantType", indexSelected);
					 // ServeDetailActivity reads the extra named "bundleRepairDetailByID". The
					 // 1064 and 1056 branches reuse that name, even though their bundles store the
					 // detail under "OrderDetailByID".
					 intent.putExtra("bundleRepairDetailByID", bundle);
					 getActivity().startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == 1052L) {
			//需求抢单
			if (msb.getData() != null) {
				Constant.orderDetailList=(List) msb.getData();
				if (Constant.orderDetailList.size()!=0) {
					Intent intent=new Intent();
	            	intent.setClass(getActivity(), DemandDetailActivity.class);
	            	Bundle bundle =new Bundle();
	            	bundle.putSerializable("OrderDetailByID", Constant.orderDetailList.get(0));
	            	bundle.putLong("orderId", orderId);
	            	bundle.putInt("merchantType", indexSelected);
	            	// DemandDetailActivity reads the extra "bundleOrderDetailByID". The 1066 and
	            	// 1067 branches add requestserviceid to the same bundle.
	            	intent.putExtra("bundleOrderDetailByID",bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == 1064L) {
			//物流马上抢单
			if (msb.getData() != null) {
				Constant.getTransporterDetailByIDList = (List) msb.getData();
				if (Constant.getTransporterDetailByIDList.size()!=0) {
					 Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);  
					 Bundle bundle = new Bundle();
					 bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
					 bundle.putLong("merchantId", merchantId);
					 // Transport always passes merchantType 2 and housekeeping always passes 1,
					 // while repair passes the current indexSelected.
					 bundle.putInt("merchantType", 2);
					 intent.putExtra("bundleRepairDetailByID", bundle);
					 getActivity().startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == 1066L) {
			//物流普通工单抢单
			if (msb.getData() != null) {
				Constant.getTranportOrderDetailByIDList=(List) msb.getData();
				if (Constant.getTranportOrderDetailByIDList.size()!=0) {
					Intent intent=new Intent();
	            	intent.setClass(getActivity(), DemandDetailActivity.class);
	            	Bundle bundle =new Bundle();
	            	bundle.putSerializable("OrderDetailByID", Constant.getTranportOrderDetailByIDList.get(0));
	            	bundle.putLong("orderId", orderId);
	            	bundle.putInt("merchantType", indexSelected);
	            	bundle.putLong("requestserviceid", requestserviceid);
	            	intent.putExtra("bundleOrderDetailByID",bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == 1067L) {
			//物流租赁工单抢单
			if (msb.getData() != null) {
				Constant.getRentOrderDetailByIDList=(List) msb.getData();
				if (Constant.getRentOrderDetailByIDList.size()!=0) {
					Intent intent=new Intent();
	            	intent.setClass(getActivity(), DemandDetailActivity.class);
	            	Bundle bundle =new Bundle();
	            	bundle.putSerializable("OrderDetailByID", Constant.getRentOrderDetailByIDList.get(0));
	            	bundle.putLong("orderId", orderId);
	            	bundle.putInt("merchantType", indexSelected);
	            	bundle.putLong("requestserviceid", requestserviceid);
	            	intent.putExtra("bundleOrderDetailByID",bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == 1006L) {
			// 维修查询列表
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.repairProviderList = (List) msb.getData();
				// dataSize holds the row count of the list just received and is replaced, not
				// added to, on every list result.
				dataSize=Constant.repairProviderList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				// Scroll tracking restarts from zero for each freshly loaded list, so a position
				// from the previous list cannot trigger loading more for this one.
				visibleLastIndex = 0;
				// The footer has to be attached before setAdapter, because older Android versions
				// reject addFooterView on a list that already has an adapter. It is removed first
				// so that repeated results never stack a second load-more footer.
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceWeiXiuAdapter = UtilsLoadMore.initializeServiceWeiXiuAdapter(getActivity(),Constant.repairProviderList,serviceWeiXiuAdapter);
				lv_adapter_service_request.setAdapter(serviceWeiXiuAdapter);	
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == 1007L) {
			// 家政查询列表
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.housekeepProviderList = (List) msb.getData();
				dataSize=Constant.housekeepProviderList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceJiaZhengAdapter = UtilsLoadMore.initializeServiceJiaZhengAdapter(getActivity(),Constant.housekeepProviderList,serviceJiaZhengAdapter);
				lv_adapter_service_request.setAdapter(serviceJiaZhengAdapter);	 
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == 1008L) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.retrieveOrdersList = (List) msb.getData();
				dataSize=Constant.retrieveOrdersList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				requestAdapter = UtilsLoadMore.initializeRequestAdapter(getActivity(), Constant.retrieveOrdersList,requestAdapter);
				lv_adapter_service_request.setAdapter(requestAdapter);
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	
		} else if (msb.getEventCode() == 1009L) {
			if (msb.getData() != null) {
				Constant.getWorkingStatusList = (List)msb.getData();
				//非空判断
				if(Constant.getWorkingStatusList.size()!=0){
					typeOnWork=Constant.getWorkingStatusList.get(0).getOnwork();
					isMerchant=Constant.getWorkingStatusList.get(0).getMerchant();
					// When isMerchant is 0, the toggle only shows the not-working background and
					// its checked state is left as is. Any other value marks it selected and sets
					// it from typeOnWork.
					if (isMerchant==0) {
						toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
						onWorkCount=1;
						}else{
							onWorkCount=0;
						toggleButton.setBackgroundResource(R.drawable.service_img_work_select_bg);
						toggleButton.setSelected(true);
							// typeOnWork 0 checks the toggle and 1 unchecks it. Any other value
							// leaves the current checked state.
							if (typeOnWork==0) {
								toggleButton.setChecked(true);
							}
							if (typeOnWork==1) {
								toggleButton.setChecked(false);
							}
						}
				}
				// The dialog opened by the "service" event is dismissed here on both the success
				// and the failure path.
				Utils.removeProgressDialog();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Utils.removeProgressDialog();
			}	
		}else if (msb.getEventCode() == 1010L) {
			if (msb.getData() != null) {
				// A null result shows the busy message. A true result stays silent, and only false
				// reports that setting failed.
				Constant.isSetWorkingStatus = (Boolean) msb.getData();
				if (!Constant.isSetWorkingStatus) {
					Utils.toastMessage(getActivity(),"设置失败");
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	
		} else if (msb.getEventCode() == 1011L) {
			if (msb.getData() != null) {
				// The service type lists for 1011, 1071 and 1072 are only cached, and nothing on
				// screen changes here.
				Constant.serviceTypeList = (List)msb.getData();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}	
		}else if (msb.getEventCode() == 1053L) {
			//根据搜索列表地图查询附近维修
			if (msb.getData() != null) {
				Constant.repairProviderMapList = (List) msb.getData();
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				new addOverlayRepairInMapSearchThread().run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
			} else if (msb.getEventCode() == 1054L) {
				// 家政附近
				if (msb.getData() != null) {
					// Unlike the other map results, a null result for 1054 and 1056 shows no
					// message.
					Constant.housekeepProviderInMap = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayHousekeepInMapThread().run();
				}
			} else if (msb.getEventCode() == 1056L) {
				//家政抢单
				if (msb.getData() != null) {
					Constant.housekeepProviderDetail = (List) msb.getData();
					if (Constant.housekeepProviderDetail.size()!=0) {
						 Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);  
						 Bundle bundle = new Bundle();
						 bundle.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
						 bundle.putLong("merchantId", merchantId);
						 bundle.putInt("merchantType", 1);
						 intent.putExtra("bundleRepairDetailByID", bundle);
						 getActivity().startActivity(intent);
					}
				}			
			} else if (msb.getEventCode() == 1057L) {
				//根据搜索列表地图查询家政
				if (msb.getData() != null) {
					Constant.HousekeepProviderInMapSearch = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayHousekeepInMapSearchThread().run();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			} else if (msb.getEventCode() == 1068L) {
				//根据搜索列表地图查询物流
				if (msb.getData() != null) {
					Constant.retrieveTransporterInMapSearchList = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayTransporterInMapSearchThread().run();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			} else if (msb.getEventCode() == 1058L) {
				//根据搜索列表地图查询需求-开放订单
				if (msb.getData() != null) {
					Constant.retrieveOrdersInMapSearch = (List) msb.getData();
					Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
					new addOverlayOrdersInMapSearchThread().run();
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			} 
		else if (msb.getEventCode() == 1059L) {
			// 维修根据区列表
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.repairProviderListList = (List) msb.getData();
				dataSize=Constant.repairProviderListList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceWeiXiuAdapter = UtilsLoadMore.initializeServiceWeiXiuAdapter(getActivity(),Constant.repairProviderListList,serviceWeiXiuAdapter);
				lv_adapter_service_request.setAdapter(serviceWeiXiuAdapter);	
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == 1060L) {
			// 家政根据区列表
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.housekeepProviderListList = (List) msb.getData();
				dataSize=Constant.housekeepProviderListList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceJiaZhengAdapter = UtilsLoadMore.initializeServiceJiaZhengAdapter(getActivity(),Constant.housekeepProviderListList,serviceJiaZhengAdapter);
				lv_adapter_service_request.setAdapter(serviceJiaZhengAdapter);	 
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == 1061L) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.retrieveOrdersListList = (List) msb.getData();
				dataSize=Constant.retrieveOrdersListList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				requestAdapter = UtilsLoadMore.initializeRequestAdapter(getActivity(), Constant.retrieveOrdersListList,requestAdapter);
				lv_adapter_service_request.setAdapter(requestAdapter);
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	
		}else if (msb.getEventCode() == 1063L) {
			//物流附近接口
			if (msb.getData() != null) {
				Constant.getTransporterInMap = (List) msb.getData();
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				new addOverlayTransporterInMapThread().run();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == 1065L) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				Constant.retrieveTransporterList = (List) msb.getData();
				dataSize=Constant.retrieveTransporterList.size();//设置数组长度
				lv_adapter_service_request.removeFooterView(loadMoreView);//先移除加载更多
				visibleLastIndex = 0;
				lv_adapter_service_request.addFooterView(loadMoreView);   // 设置列表底部视图
				serviceHuoYunAdapter = UtilsLoadMore.initializeServiceHuoYunAdapter(getActivity(), Constant.retrieveTransporterList,serviceHuoYunAdapter);
				lv_adapter_service_request.setAdapter(serviceHuoYunAdapter);
				lv_adapter_service_request.setOnScrollListener(this);   //为列表绑定滚动监听器
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}	 
		}else if (msb.getEventCode() == 1071L) {
			if (msb.getData() != null) {
				Constant.serviceSmallType1 = (List)msb.getData();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}else if (msb.getEventCode() == 1072L) {
			if (msb.getData() != null) {
				Constant.serviceSmallType2 = (List)msb.getData();
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if(msb.getEventCode() == 2002L||msb.getEventCode() == 2005L ){
			// 登录结果：保存用户信息并重新获取工作状态
			if (msb.getData() != null) {
				UserLoginBean userloginBean = (UserLoginBean) msb.getData();
				List<UserLogin> userLoginList = userloginBean.getDatalist();
				// This expects at least one entry in datalist, and only the first entry is used.
				String user_login_nickname = userLoginList.get(0).getNickname();
				String user_login_bangbang_id = userLoginList.get(0).getBangbangid();
				String user_login_headimage = userLoginList.get(0).getAvatar_low();
				MsgBean msgBean = new MsgBean();
				msgBean.setMsg("user_login");
				msgBean.setUser_login_bangbangid(user_login_bangbang_id);
				msgBean.setUser_login_nickname(user_login_nickname);
				msgBean.setUser_login_headimage(user_login_headimage);
				// The login message is posted before the login state and user id are set.
				EventCache.page.post(msgBean);
				Constant.USER_LOGIN_STATE = 1;
				Constant.userid=userLoginList.get(0).getUserid();
				Constant.userLogin=userLoginList.get(0);
				// The working status is requested again under code 1009, so the 1009 branch below
				// refreshes the toggle for the newly logged-in user.
				CommonAdapterAsync.getWorkingStatus(1009L, Constant.userid);
			} else {
				// With no login data, the toggle falls back to the not-working background and
				// onWorkCount to 1, the same as the non-merchant case in 1009.
				toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
				onWorkCount=1;
				Utils.removeProgressDialog();
			}
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
