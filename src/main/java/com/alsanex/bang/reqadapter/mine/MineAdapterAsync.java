package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.bean.GetActivityInfoBean;
import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import com.alsanex.bang.reqadapter.mine.bean.AddAlipayAccountBean;
import com.alsanex.bang.reqadapter.mine.bean.CheckWithdrawMoneyRecordBean;
import com.alsanex.bang.reqadapter.mine.bean.DeletedAlipayAccountBean;
import com.alsanex.bang.reqadapter.mine.bean.GetAlipayAccountListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidRentOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidTranportOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyServiceListBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidRentOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * Static request methods for the mine-related web service calls, covering
 * alipay account handling, withdrawals, activity info, service lists and bid
 * order details. Each method builds its parameters, sends the request, and
 * posts the parsed result or an error to the event bus.
 */
public class MineAdapterAsync extends AdapterAsync {

	private static String TAG = "aa";
	
	/***************************************************################################支付宝相关
	   * 申请提现
	   */
	  public static void alipayApplyWithdrawMoney( final long eventCode, String alipayid, double price, String password) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//AlipayApplyWithdrawMoney";
			  RequestParams map = new RequestParams();
			  map.put("userid", Constant.userid+"");
			  map.put("alipayid", alipayid );
			  map.put("price", price+"");
			  map.put("password", password);
			  encryptURL(map, "AlipayApplyWithdrawMoney");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  CheckWithdrawMoneyRecordBean bean = JsonUtils.decode(json, CheckWithdrawMoneyRecordBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:AlipayApplyWithdrawMoney");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, -1));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, -1));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	  }
	  
	  
	  /**
	   * 删除支付宝账号
	   */
	  public static void deletedAlipayAccount(final long eventCode, String alipayid) {
		  try {
			  final String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DeletedAlipayAccount";
			  RequestParams map = new RequestParams();
			  map.put("userid", Constant.userid+"");
			  map.put("alipayid", alipayid);
			  encryptURL(map, "DeletedAlipayAccount");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  DeletedAlipayAccountBean bean = JsonUtils.decode(json, DeletedAlipayAccountBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
						  }else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:DeletedAlipayAccount");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, false));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, false));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, false));
		}
	  }
	  
	  
	  /**
	   * 添加支付宝账号
	   */
	  public static void addAlipayAccount(final long eventCode, String account, String name) {
		  try {
			  final String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddAlipayAccount";
			  RequestParams map = new RequestParams();
			  map.put("userid", Constant.userid+"");
			  map.put("account", account);
			  map.put("name", name);
			  encryptURL(map, "AddAlipayAccount");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  AddAlipayAccountBean bean = JsonUtils.decode(json, AddAlipayAccountBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:AddAlipayAccount");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, false));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, false));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, false));
		}
	  }
	  
	  /**
	   * 获取支付宝账号列表
	   */
	  public static void getAlipayAccountList(final long eventCode) {
		  try {
			  final String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetAlipayAccountList";
			  RequestParams map = new RequestParams();
			  encryptURL(map, "GetAlipayAccountList");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  GetAlipayAccountListBean bean = JsonUtils.decode(json, GetAlipayAccountListBean.class);
					  if (bean != null) {
						  Log.e("bird", "GetAlipayAccountListBean code="+bean.getErrCode());
						  if(bean.getErrCode() == 0){
							  List<AlipayAccount> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetAlipayAccountList");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
	  
	  
	  //###################活动信息
	  
	  /**
	   * 获取活动详情
	   * @param eventCode
	   */
	  public static void getActivityInfoById(final long eventCode,String act_id ) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetActivityInfoById";
			RequestParams params = new RequestParams();
			params.put("act_id", act_id);
			  encryptURL(params,"GetActivityInfoById");
			  AsyncHttpUtil.post(urlString, params, new JsonHttpResponseHandler() {
				  
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  GetActivityInfoBean bean = JsonUtils.decode(json, GetActivityInfoBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  List<ActivityInfo> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetActivityInfoById");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
	  
	  
	  
	  
	  public static void getMyServiceList( final long eventCode, long userid, int status) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyServiceList";
			  RequestParams map = new RequestParams();
			  map.put("userid", String.valueOf(userid));
			  map.put("status", String.valueOf(status) );
			  encryptURL(map, "GetMyServiceList");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  GetMyServiceListBean bean = JsonUtils.decode(json, GetMyServiceListBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  List<GetMyServiceList> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetMyServiceList");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
	  

	  /**
	   *  获取我的报价列表	
	   */
	  public static void getBidList(final long eventCode, long userid) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBidList";
			  RequestParams map = new RequestParams();
			  map.put("userid", String.valueOf(userid));
			  encryptURL(map, "GetBidList");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  String json = arg0.toString();
					  GetBidListBean bean = JsonUtils.decode(json, GetBidListBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  List<GetBidList> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetBidList");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }

	  

	  /**
	   *  获取我的某次订单报价详情
	   */
	  public static void getBidOrderDetailByID(final long eventCode, long orderid, long userid, long bidid) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBidOrderDetailByID";
			RequestParams map = new RequestParams();
			  map.put("orderid", String.valueOf(orderid));
			  map.put("userid", String.valueOf(userid));
			  map.put("bidid", String.valueOf(bidid));
			  encryptURL(map, "GetBidOrderDetailByID");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  String json = arg0.toString();
					  GetBidOrderDetailByIDBean bean = JsonUtils.decode(json, GetBidOrderDetailByIDBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  List<GetBidOrderDetailByID> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetBidOrderDetailByID");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
	  /************************************************************转运
	   * 获取某次转运的报价详情
	   */
	  public static void getBidTranportOrderDetailByID( final long eventCode, long orderid, long userid, long bidid) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBidTransportOrderDetailByID";
			RequestParams map = new RequestParams();
			  map.put("orderid", String.valueOf(orderid));
			  map.put("userid", String.valueOf(userid));
			  map.put("bidid", String.valueOf(bidid) );
			  encryptURL(map, "GetBidTransportOrderDetailByID");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  String json = arg0.toString();
					  GetBidTranportOrderDetailByIDBean bean = JsonUtils.decode(json, GetBidTranportOrderDetailByIDBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  List<GetBidTranportOrderDetailByID> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetBidTransportOrderDetailByID");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
	  
	  /***********************************************************租赁
	   * 获取某次租赁的报价详情
	   */
	  public static void getBidRentOrderDetailByID( final long eventCode, long orderid, long userid, long bidid) {
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBidRentOrderDetailByID";
			RequestParams map = new RequestParams();
			  map.put("orderid", String.valueOf(orderid));
			  map.put("userid", String.valueOf(userid));
			  map.put("bidid", String.valueOf(bidid));
			  encryptURL(map, "GetBidRentOrderDetailByID");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  String json = arg0.toString();
					  GetBidRentOrderDetailByIDBean bean = JsonUtils.decode(json, GetBidRentOrderDetailByIDBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == 0){
							  List<GetBidRentOrderDetailByID> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetBidRentOrderDetailByID");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  EventCache.bus.post(new MsgBean(eventCode, null));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
}
