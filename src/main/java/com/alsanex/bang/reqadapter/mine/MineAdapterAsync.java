/*
 * Wraps each account-side web service endpoint in one static method. Each method fills a loopj
 * RequestParams map, passes it to encryptURL (or to encryptURLNoSessionId for the reset,
 * registration and login calls), and posts it through AsyncHttpUtil with a
 * JsonHttpResponseHandler. Every handler decodes the reply with JsonUtils into a bean and answers
 * only through EventCache.bus, tagging each MsgBean or ErrorMsgBean with the caller's eventCode so
 * subscribers can tell replies apart. For a decoded reply, the codes 501, 502 and 503 produce an
 * ErrorMsgBean and overwrite the inherited static sessionid with that code as text; userLogin,
 * userRegister and thridPartyLogin also set sessionid from reply data. Other outcomes map, per
 * method, to a list, the bean itself, a boolean, an int code or null, and a failed request, an
 * undecodable reply or an exception while sending posts that method's fallback value.
 */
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
import com.alsanex.bang.reqadapter.mine.bean.AddFavoriteMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.ApplyWithdrawMoneyBean;
import com.alsanex.bang.reqadapter.mine.bean.BTOABean;
import com.alsanex.bang.reqadapter.mine.bean.BTOExpertBean;
import com.alsanex.bang.reqadapter.mine.bean.CTOABean;
import com.alsanex.bang.reqadapter.mine.bean.CTOBBean;
import com.alsanex.bang.reqadapter.mine.bean.CTOExpertBean;
import com.alsanex.bang.reqadapter.mine.bean.CancelFavoriteMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.ChangePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.CheckQualificationBean;
import com.alsanex.bang.reqadapter.mine.bean.CheckWithdrawMoneyRecordBean;
import com.alsanex.bang.reqadapter.mine.bean.DTOBBean;
import com.alsanex.bang.reqadapter.mine.bean.DTOCBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteBankCardsBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteFavoriteBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteMerchantBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.DeletedAlipayAccountBean;
import com.alsanex.bang.reqadapter.mine.bean.EditCarRentalOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditTransportOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.ExpertTOABean;
import com.alsanex.bang.reqadapter.mine.bean.ExpertTOExpertBean;
import com.alsanex.bang.reqadapter.mine.bean.FindCarRentalOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.FindTransportOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetAlipayAccountListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetAppVersionBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidRentOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetBidTranportOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetFavoriteListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetForgetSecurityCodeBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMerchantRequestBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMessageDetailsBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMessageListCountBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyOrderListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyOrderListCountBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyOrderServeMerchantInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyServiceListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyServicenumBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOldMobileCaptchaBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderNumberBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderRateBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderStatusByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetPersonalInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.GetQRCodeBean;
import com.alsanex.bang.reqadapter.mine.bean.GetRefundMessageDetailsBean;
import com.alsanex.bang.reqadapter.mine.bean.GetServiceAndOrderCountBean;
import com.alsanex.bang.reqadapter.mine.bean.GetTransactionDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetTransactionRecordBean;
import com.alsanex.bang.reqadapter.mine.bean.GetUserBankListBean;
import com.alsanex.bang.reqadapter.mine.bean.IdentifyIDInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.LogOutBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantAcceptOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantCancelBidBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantCancelOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantDeleteBidBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantDeleteOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.NewMobileIdentifyBean;
import com.alsanex.bang.reqadapter.mine.bean.OldMobileIdentifyBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderDetailBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderReceivedBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderRepublicBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderServedBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToEditingBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToFinishBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToRateBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToRepublicBean;
import com.alsanex.bang.reqadapter.mine.bean.PaySuccessBean;
import com.alsanex.bang.reqadapter.mine.bean.PurseTopUpBean;
import com.alsanex.bang.reqadapter.mine.bean.RepublicOrderCancelBean;
import com.alsanex.bang.reqadapter.mine.bean.SetPursePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.SettingMessageReadedBean;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.ToOrderReceivedCarBean;
import com.alsanex.bang.reqadapter.mine.bean.UpdatePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.UpdatePersonalInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UserRegisterBean;
import com.alsanex.bang.reqadapter.mine.bean.VerificationForgetSecurityCodeBean;
import com.alsanex.bang.reqadapter.mine.bean.VerifyIdentityBean;
import com.alsanex.bang.reqadapter.mine.bean.VerifyPasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.VerifyPursePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetAppVersion;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidRentOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetFavoriteList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessage;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServicenum;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderStatusByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetPersonalInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetRefundMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetServiceAndOrderCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionRecord;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetUserBankList;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserRegister;
import com.alsanex.bang.reqadapter.service.bean.CheckUpgradeStatusBean;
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

	/**
	 * Log tag used by the Log.d calls throughout the class; the account-list handler also writes
	 * its decoded code at error level under a separate tag.
	 */
	private static String TAG = "aa";
	
	/***************************************************################################支付宝相关
	   * 申请提现
	   */
	  public static void alipayApplyWithdrawMoney( final long eventCode, String alipayid, double price, String password) {
		  // Submits a withdrawal to the stored account chosen by the account id argument, checked
		  // against the caller's password. userid is read from the shared Constant.userid at call
		  // time rather than passed in, so the request carries whatever that field holds when the
		  // method runs. There is no dedicated success branch: any decoded code outside 501–503,
		  // success included, reaches the subscriber together with the server's message.
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//AlipayApplyWithdrawMoney";
			  RequestParams map = new RequestParams();
			  // Appending to an empty string turns the long into decimal text, e.g. 1024 becomes
			  // "1024".
			  map.put("userid", Constant.userid+"");
			  map.put("alipayid", alipayid );
			  // The double goes out in Java's own text form: 12.5 is sent as "12.5", 100 as
			  // "100.0", and amounts of ten million or more switch to exponent notation such as
			  // "1.0E7".
			  map.put("price", price+"");
			  map.put("password", password);
			  // encryptURL receives the map after every field is in place and before the post, so
			  // a field put after this line would be sent without having passed through it; the
			  // second argument is the endpoint name and matches the last segment of the URL.
			  encryptURL(map, "AlipayApplyWithdrawMoney");
			  // The response callbacks run after this method has returned, so the surrounding
			  // catch covers only building and sending the request; an exception thrown inside
			  // onSuccess is not turned into a -1 event by it.
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  // Only the code and message of the decoded bean are read, so the record bean
					  // type shared with checkWithdrawMoneyRecord is enough for this reply.
					  CheckWithdrawMoneyRecordBean bean = JsonUtils.decode(json, CheckWithdrawMoneyRecordBean.class);
					  if (bean != null) {
						  // Codes 501, 502 and 503 get an ErrorMsgBean instead of a MsgBean, and
						  // the static sessionid inherited from AdapterAsync is overwritten with
						  // the code as text, e.g. 502 becomes "502".
						  if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:AlipayApplyWithdrawMoney");
						  }else{
							  // Success and ordinary failures share this post, so the subscriber
							  // must look at the code to tell them apart.
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
						  }
						  
					  }else{
						  // An undecodable reply is reported as -1, the same value the failure
						  // callback and the catch use, so the three cases look identical to the
						  // subscriber.
						  EventCache.bus.post(new MsgBean(eventCode, -1));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  // Transport or HTTP failures post -1 and print the stack trace; the request
					  // is not retried.
					  EventCache.bus.post(new MsgBean(eventCode, -1));
					  e.printStackTrace();
				  }
			  });
		} catch (Exception e) {
			// Reached when building the parameters or starting the post throws, so the caller
			// still gets one event for its eventCode.
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	  }
	  
	  
	  /**
	   * 删除支付宝账号
	   */
	  public static void deletedAlipayAccount(final long eventCode, String alipayid) {
		  // Deletes one stored withdrawal account for the user in Constant.userid. The account id
		  // argument is put as given, without String.valueOf, so a null id is not turned into the
		  // text "null". Decoded replies carry the server code and message, while missing or
		  // failed replies carry false.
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
					  // A null result from the decode is handled by the outer else below, which
					  // posts false.
					  DeletedAlipayAccountBean bean = JsonUtils.decode(json, DeletedAlipayAccountBean.class);
					  if (bean != null) {
						  // The success branch and the final else post the same code-plus-message
						  // shape; they differ only in that ordinary errors are also logged, so
						  // subscribers must read the code rather than rely on the payload type.
						  if(bean.getErrCode() == Constant.SUCCESS){
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
						  }else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  // The code text replaces whatever session value was stored before,
							  // so later requests no longer see the previous one in sessionid.
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:DeletedAlipayAccount");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  // A reply that fails to decode, a transport failure and an exception
						  // while sending all post false, a different payload from the
						  // code-and-message form above, so subscribers need to handle both for
						  // this eventCode.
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
		  // Adds a withdrawal account from the account string and holder name for the user in
		  // Constant.userid; both strings are put unconverted. Reply handling is the same as
		  // deletedAlipayAccount: code and message for any decoded reply outside 501–503, false
		  // when no usable reply arrived.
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
					  // The decoded bean is read only for its code and message; any data it
					  // carries is not forwarded to the subscriber.
					  AddAlipayAccountBean bean = JsonUtils.decode(json, AddAlipayAccountBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == Constant.SUCCESS){
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  // As in the other methods here, 501–503 produce an ErrorMsgBean and
							  // replace sessionid with the code text, and no MsgBean is posted for
							  // that request.
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:AddAlipayAccount");
						  }else{
							  EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode(),bean.getErrMsg()));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  // false here matches the failure callback and the catch, so the
						  // subscriber cannot tell an undecodable reply from a network error.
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
		  // Lists the stored withdrawal accounts. Nothing is put into the map before encryptURL,
		  // so the request sends no userid field of its own, unlike the add and delete calls above
		  // that attach Constant.userid.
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
						  // Logged at error level for every decoded reply, before any branching,
						  // so the code shows up even for 501–503.
						  Log.e("bird", "GetAlipayAccountListBean code="+bean.getErrCode());
						  if(bean.getErrCode() == Constant.SUCCESS){
							  // Success forwards the decoded datalist without a null check; all
							  // other non-501–503 outcomes post null, so a null payload can come
							  // from an error reply, a failure or a success whose datalist is
							  // null.
							  List<AlipayAccount> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetAlipayAccountList");
						  }else{
							  // Ordinary error codes post null and put the code and message only
							  // in the log.
							  EventCache.bus.post(new MsgBean(eventCode, null));
							  Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						  }
						  
					  }else{
						  EventCache.bus.post(new MsgBean(eventCode, null));
					  }
				  }
				  
				  @Override
				  public void onFailure(Throwable e) {
					  // Failures post the same null as an error reply, so the subscriber sees no
					  // difference between them.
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
		  // Fetches one activity by its id and forwards the ActivityInfo datalist on success;
		  // every other outcome except 501–503 posts null.
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetActivityInfoById";
			RequestParams params = new RequestParams();
			// The id string is put unconverted, so a null id is not replaced by the text "null" as
			// String.valueOf would do in the other methods.
			params.put("act_id", act_id);
			  encryptURL(params,"GetActivityInfoById");
			  AsyncHttpUtil.post(urlString, params, new JsonHttpResponseHandler() {
				  
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  // 成功从服务器得到数据
					  String json = arg0.toString();
					  GetActivityInfoBean bean = JsonUtils.decode(json, GetActivityInfoBean.class);
					  if (bean != null) {
						  // Only a code equal to Constant.SUCCESS reaches the datalist; 501–503
						  // are tested next and everything else falls to the null post.
						  if(bean.getErrCode() == Constant.SUCCESS){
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
			// Posts null so the caller still gets one event even when the request never left this
			// method.
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	  }
	  
	  
	  
	  
	  
	  /**
	   * Requests the service list of whatever user id the caller passes, filtered by status; both
	   * numbers go as decimal text, e.g. userid 42 and status 1 become "42" and "1". The ordinary
	   * outcomes are a List<GetMyServiceList> on success and null for anything else.
	   */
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
						  if(bean.getErrCode() == Constant.SUCCESS){
							  // The list is posted without a null check, so a success reply whose
							  // datalist is null looks the same as an error to the subscriber.
							  List<GetMyServiceList> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetMyServiceList");
						  }else{
							  // Ordinary error codes post null; the code and message appear only
							  // in the log under TAG.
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
		  // Fetches the bids placed by the given user id; the reply's datalist is forwarded on
		  // success and null otherwise, with 501–503 handled as in the other methods.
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
						  if(bean.getErrCode() == Constant.SUCCESS){
							  // The subscriber receives the GetBidList entries in the order the
							  // decoded list holds them; no sorting or filtering happens here.
							  List<GetBidList> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetBidList");
						  }else{
							  // Ordinary error codes are only logged; the subscriber receives null
							  // and cannot see the message.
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
		  // Fetches the detail of one bid on one order; orderid, userid and bidid are all sent as
		  // decimal text, e.g. ids 7, 42 and 3 become "7", "42" and "3". Success forwards the
		  // GetBidOrderDetailByID datalist, other outcomes post null.
		  try {
			final String  urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBidOrderDetailByID";
			RequestParams map = new RequestParams();
			  map.put("orderid", String.valueOf(orderid));
			  map.put("userid", String.valueOf(userid));
			  map.put("bidid", String.valueOf(bidid));
			  // The endpoint name passed to encryptURL repeats the URL's last path segment, as in
			  // each method here, so the two strings need to be changed together.
			  encryptURL(map, "GetBidOrderDetailByID");
			  AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				  @Override
				  public void onSuccess(JSONObject arg0) {
					  String json = arg0.toString();
					  GetBidOrderDetailByIDBean bean = JsonUtils.decode(json, GetBidOrderDetailByIDBean.class);
					  if (bean != null) {
						  if(bean.getErrCode() == Constant.SUCCESS){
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
		  // Same request shape as getBidOrderDetailByID, for transport orders. The bean and method
		  // names use the spelling Tranport, while the URL, the encryptURL name and the log text
		  // use Transport, so a search for one spelling misses the other.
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
						  if(bean.getErrCode() == Constant.SUCCESS){
							  // Forwards the decoded GetBidTranportOrderDetailByID list as the
							  // payload; callers cast it back to that element type.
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
		  // Rental-order counterpart of the two bid detail calls above: the same three ids are
		  // sent and the GetBidRentOrderDetailByID list is forwarded on success, null otherwise.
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
						  if(bean.getErrCode() == Constant.SUCCESS){
							  List<GetBidRentOrderDetailByID> list = bean.getDatalist();
							  EventCache.bus.post(new MsgBean(eventCode, list));
						  }else if(bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503){
							  EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							  sessionid=String.valueOf(bean.getErrCode());
							  Log.d(TAG, "interfaceName:GetBidRentOrderDetailByID");
						  }else{
							  // As with the other detail calls, an ordinary error reaches the
							  // subscriber only as null.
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
     * 接单
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void merchantAcceptOrder(final long eventCode, long orderid, Double price) {
        // Accepts an order as merchant, optionally with a quoted price. The handler has no success
        // branch: any code outside 501–503 posts the whole MerchantAcceptOrderBean, so the
        // subscriber reads both success and failure from its code and message.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantAcceptOrder";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            // The null test keeps an absent price out of the request entirely; without it
            // String.valueOf would send the text "null". A price of 150.0 is sent as "150.0".
            if (price != null)
                map.put("price", String.valueOf(price));

            encryptURL(map, "MerchantAcceptOrder");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantAcceptOrderBean merchantAcceptOrderBean = JsonUtils.decode(json, MerchantAcceptOrderBean.class);

                    if (merchantAcceptOrderBean != null) {
                        if (merchantAcceptOrderBean.getErrCode() == 501 || merchantAcceptOrderBean.getErrCode() == 502 || merchantAcceptOrderBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantAcceptOrderBean.getErrCode()));
                            // sessionid is written through the AdapterAsync class name here; it is
                            // the same static field the other methods assign without
                            // qualification.
                            AdapterAsync.sessionid = String.valueOf(merchantAcceptOrderBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantAcceptOrder");
                            // This return skips the log line below, so only ordinary replies have
                            // their code and message logged.
                            return;
                        } else
                            EventCache.bus.post(new MsgBean(eventCode, merchantAcceptOrderBean));

                        Log.d(TAG, "errCode:" + merchantAcceptOrderBean.getErrCode() + " errMsg:" + merchantAcceptOrderBean.getErrMsg());

                    } else {

                        // Null here and in the failure paths is the only non-bean payload this
                        // eventCode gets, so subscribers can treat null as no usable reply.
                        EventCache.bus.post(new MsgBean(eventCode, null));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 取消订单
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void merchantCancelOrder(final long eventCode, long orderid) {
        // Cancels an order on the merchant side. Reply handling matches merchantAcceptOrder,
        // forwarding the bean for every ordinary code, but ordinary replies are not logged.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantCancelOrder";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "MerchantCancelOrder");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantCancelOrderBean merchantCancelOrderBean = JsonUtils.decode(json, MerchantCancelOrderBean.class);

                    if (merchantCancelOrderBean != null) {
                        if (merchantCancelOrderBean.getErrCode() == 501 || merchantCancelOrderBean.getErrCode() == 502 || merchantCancelOrderBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantCancelOrderBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantCancelOrderBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantCancelOrder");
                            return;
                        } else
                            EventCache.bus.post(new MsgBean(eventCode, merchantCancelOrderBean));


                    } else {

                        // An undecodable reply posts null rather than a bean, matching the failure
                        // callback and the catch.
                        EventCache.bus.post(new MsgBean(eventCode, null));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 取消竞价
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     * @param bidid     输入参数，出价编号
     */

    public static void merchantCancelBid(final long eventCode, long orderid, long bidid) {
        // Withdraws one bid, identified by both the order and bid ids. The result is reduced to
        // true for success and false for everything else except 501–503, so the server's message
        // reaches only the log.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantCancelBid";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            map.put("bidid", String.valueOf(bidid));

            encryptURL(map, "MerchantCancelBid");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantCancelBidBean merchantCancelBidBean = JsonUtils.decode(json, MerchantCancelBidBean.class);

                    if (merchantCancelBidBean != null) {
                        // Only a code equal to Constant.SUCCESS yields true; the braces-free if
                        // posts directly without logging.
                        if (merchantCancelBidBean.getErrCode() == Constant.SUCCESS)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (merchantCancelBidBean.getErrCode() == 501 || merchantCancelBidBean.getErrCode() == 502 || merchantCancelBidBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantCancelBidBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantCancelBidBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantCancelBid");
                            return;
                        } else {
                            // false carries no reason; the code and message go to the log on the
                            // next line only.
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + merchantCancelBidBean.getErrCode() + " errMsg:" + merchantCancelBidBean.getErrMsg());
                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }

    /**
     * 从订单列表删除已经作废的订单
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id
     */

    public static void merchantDeleteOrder(final long eventCode, long orderid) {
        // Removes a cancelled order from the merchant's list, reducing the reply to true or false
        // in the same way as merchantCancelBid.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantDeleteOrder";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "MerchantDeleteOrder");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantDeleteOrderBean merchantDeleteOrderBean = JsonUtils.decode(json, MerchantDeleteOrderBean.class);

                    if (merchantDeleteOrderBean != null) {
                        // Success posts true; any other ordinary code, an undecodable reply, a
                        // failure or an exception while sending posts false.
                        if (merchantDeleteOrderBean.getErrCode() == Constant.SUCCESS)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (merchantDeleteOrderBean.getErrCode() == 501 || merchantDeleteOrderBean.getErrCode() == 502 || merchantDeleteOrderBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantDeleteOrderBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantDeleteOrderBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantDeleteOrder");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + merchantDeleteOrderBean.getErrCode() + " errMsg:" + merchantDeleteOrderBean.getErrMsg());

                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }


    /**
     * 获取评价
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id
     */

    public static void getOrderRate(final long eventCode, long orderid) {
        // Fetches the rating data for one order and forwards its GetOrderRate datalist on success;
        // other ordinary codes, undecodable replies and failures post null.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetOrderRate";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "GetOrderRate");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    GetOrderRateBean getOrderRateBean = JsonUtils.decode(json, GetOrderRateBean.class);

                    if (getOrderRateBean != null) {
                        if (getOrderRateBean.getErrCode() == Constant.SUCCESS) {
                            // The list is forwarded as decoded; an order with no rating yields
                            // whatever list the reply holds, possibly empty.
                            List<GetOrderRate> getOrderRate = getOrderRateBean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, getOrderRate));
                        } else if (getOrderRateBean.getErrCode() == 501 || getOrderRateBean.getErrCode() == 502 || getOrderRateBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, getOrderRateBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(getOrderRateBean.getErrCode());
                            Log.d(TAG, "interfaceName:GetOrderRate");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + getOrderRateBean.getErrCode() + " errMsg:" + getOrderRateBean.getErrMsg());
                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, null));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 删除竞价
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id
     * @param bidid     输入参数，出价编号
     */

    public static void merchantDeleteBid(final long eventCode, long orderid, long bidid) {
        // Deletes one bid by order and bid id, with the same true/false result mapping as
        // merchantCancelBid.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantDeleteBid";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            map.put("bidid", String.valueOf(bidid));

            encryptURL(map, "MerchantDeleteBid");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantDeleteBidBean merchantDeleteBidBean = JsonUtils.decode(json, MerchantDeleteBidBean.class);

                    if (merchantDeleteBidBean != null) {
                        if (merchantDeleteBidBean.getErrCode() == Constant.SUCCESS) {
                            // true means only that the code equalled Constant.SUCCESS; the bean's
                            // other fields are not forwarded.
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (merchantDeleteBidBean.getErrCode() == 501 || merchantDeleteBidBean.getErrCode() == 502 || merchantDeleteBidBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantDeleteBidBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantDeleteBidBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantDeleteBid");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + merchantDeleteBidBean.getErrCode() + " errMsg:" + merchantDeleteBidBean.getErrMsg());

                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }

    /**
     * 订单已经到达等待客户取车
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void orderReceived(final long eventCode, long orderid) {
        // Calls OrderReceived for one order id; success posts true, other ordinary codes post
        // false after logging code and message.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderReceived";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "OrderReceived");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    OrderReceivedBean orderReceivedBean = JsonUtils.decode(json, OrderReceivedBean.class);

                    if (orderReceivedBean != null) {
                        if (orderReceivedBean.getErrCode() == Constant.SUCCESS) {
                            // A bare true is posted, so the subscriber must refresh the order
                            // itself to see its new state.
                            EventCache.bus.post(new MsgBean(eventCode, true));

                        } else if (orderReceivedBean.getErrCode() == 501 || orderReceivedBean.getErrCode() == 502 || orderReceivedBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, orderReceivedBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(orderReceivedBean.getErrCode());
                            Log.d(TAG, "interfaceName:OrderReceived");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + orderReceivedBean.getErrCode() + " errMsg:" + orderReceivedBean.getErrMsg());

                        }


                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }


    /**
     * 完成服务
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void orderServed(final long eventCode, long orderid, String delivery_password) {
        // Marks an order as served, sending the delivery password with it. As in
        // merchantAcceptOrder, every code outside 501–503 forwards the full OrderServedBean and is
        // then logged.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderServed";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            // String.valueOf makes a null password arrive as the text "null" rather than leaving
            // the field out.
            map.put("delivery_password", String.valueOf(delivery_password));

            encryptURL(map, "OrderServed");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    OrderServedBean orderServedBean = JsonUtils.decode(json, OrderServedBean.class);

                    if (orderServedBean != null) {
                        if (orderServedBean.getErrCode() == 501 || orderServedBean.getErrCode() == 502 || orderServedBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, orderServedBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(orderServedBean.getErrCode());
                            Log.d(TAG, "interfaceName:OrderServed");
                            return;
                        } else {
                            // The bean is forwarded for success and ordinary failure alike, so the
                            // subscriber decides from its code.
                            EventCache.bus.post(new MsgBean(eventCode, orderServedBean));
                        }

                        Log.d(TAG, "errCode:" + orderServedBean.getErrCode() + " errMsg:" + orderServedBean.getErrMsg());

                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 订单运往取车地点中
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void toOrderReceivedCar(final long eventCode, long orderid) {
        // Calls ToOrderReceivedCar for one order id, reporting true on success and false on any
        // other ordinary code, undecodable reply or failure.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ToOrderReceivedCar";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "ToOrderReceivedCar");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    ToOrderReceivedCarBean toOrderReceivedCarBean = JsonUtils.decode(json, ToOrderReceivedCarBean.class);

                    if (toOrderReceivedCarBean != null) {
                        // The first branch posts true directly; 501–503 and the remaining codes
                        // follow in the else chain.
                        if (toOrderReceivedCarBean.getErrCode() == Constant.SUCCESS)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (toOrderReceivedCarBean.getErrCode() == 501 || toOrderReceivedCarBean.getErrCode() == 502 || toOrderReceivedCarBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, toOrderReceivedCarBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(toOrderReceivedCarBean.getErrCode());
                            Log.d(TAG, "interfaceName:ToOrderReceivedCar");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + toOrderReceivedCarBean.getErrCode() + " errMsg:" + toOrderReceivedCarBean.getErrMsg());

                        }


                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }

    /**
     * 服务完成
     * 订单操作
     *
     * @param eventCode
     * @param orderid
     */
    public static void orderToFinish(final long eventCode, long orderid) {
        // Calls OrderToFinish for one order id; the result is a boolean, true only when the code
        // equals Constant.SUCCESS.
        try {
            // 接口URL地址
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderToFinish";
            // 将参数放进map
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            // 编码URL
            encryptURL(map, "OrderToFinish");
            // 异步访问网络
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    // 将返回结果解析成实体类
                    String json = arg0.toString();
                    OrderToFinishBean orderToFinishBean = JsonUtils.decode(json, OrderToFinishBean.class);

                    if (orderToFinishBean != null) {
                        if (orderToFinishBean.getErrCode() == Constant.SUCCESS)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (orderToFinishBean.getErrCode() == 501 || orderToFinishBean.getErrCode() == 502 || orderToFinishBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, orderToFinishBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(orderToFinishBean.getErrCode());
                            Log.d(TAG, "interfaceName:OrderToFinish");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + orderToFinishBean.getErrCode() + " errMsg:" + orderToFinishBean.getErrMsg());

                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // 将数据返回发送给UI
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    // 打印错误
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            // The catch posts false so the subscriber sees the same value as for a failed request.
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 获取我的订单列表
     * 订单操作
     *
     * @param eventCode
     */
    public static void getMyOrderList(final long eventCode, long userid, int status) {
        // Fetches a user's orders filtered by status, both sent as decimal text, posting the
        // GetMyOrderList datalist on success and null otherwise.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyOrderList";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("status", String.valueOf(status));
            encryptURL(map, "GetMyOrderList");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    GetMyOrderListBean getMyOrderListBean = JsonUtils.decode(json, GetMyOrderListBean.class);

                    if (getMyOrderListBean != null) {

                        // Success forwards the list unchanged; the status filtering is done by the
                        // server, not here.
                        if (getMyOrderListBean.getErrCode() == Constant.SUCCESS) {
                            List<GetMyOrderList> getMyOrderList = getMyOrderListBean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, getMyOrderList));
                            return;
                        } else if (getMyOrderListBean.getErrCode() == 501 || getMyOrderListBean.getErrCode() == 502 || getMyOrderListBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, getMyOrderListBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(getMyOrderListBean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMyOrderList");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + getMyOrderListBean.getErrCode() + " errMsg:" + getMyOrderListBean.getErrMsg());
                        }

                    } else {
                        // An undecodable reply posts null, the same payload as an ordinary error
                        // code.
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }



	
	/**
	 * Fetches the detail of one order by id and forwards the OrderDetail datalist on success; any
	 * other ordinary code, an undecodable reply or a failure posts null.
	 */
	public static void getUserOrderDetailByID(final long eventCode,long orderid) {

		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetUserOrderDetailByID";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			encryptURL(map,"GetUserOrderDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject arg0) {
					
					String json = arg0.toString();
					
					OrderDetailBean bean = JsonUtils.decode(json,
							OrderDetailBean.class);
					if (bean != null) {

						if (bean.getErrCode() == Constant.SUCCESS) {
							// The payload is the whole list, so subscribers take the entry they
							// need from it themselves.
							List<OrderDetail> list = bean.getDatalist();
							 EventCache.bus.post(new MsgBean(eventCode,list));
						} else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:GetUserOrderDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,null));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,null));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,null));
		}
	}



	/**
	 * Sends a full replacement of an order's fields. The whole call is skipped when
	 * networkStateFilter returns false for this eventCode. The text and coordinate fields are
	 * always put, the media fields only when non-null, and the EditOrderInfoBean is forwarded for
	 * every ordinary code.
	 */
	public static void editOrderInfo(final long eventCode, long orderid,
			String details, long serviceid, byte visiting, byte payonline,
			double price, String address, String videourl, String imgurl,
			String videoinfo, String videotime, String videosize,
			String contactor, String mobile, String title,
			double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String city,
			String housenumber, String audio, int audiotime) {
		// networkStateFilter is consulted before any parameter is built; when it returns false the
		// method ends without a request and without posting anything itself.
		if (networkStateFilter(eventCode, false)) {
			try {
				String urlString = "http://203.0.113.10:8180/BangBangService/webservice//EditOrderInfo";
				RequestParams map = new RequestParams();
				map.put("orderid", String.valueOf(orderid));
				// String.valueOf turns each null string among these fields into the text "null",
				// so a caller wanting a field blank has to pass an empty string.
				map.put("details", String.valueOf(details));
				map.put("serviceid", String.valueOf(serviceid));
				// The byte flags go as decimal text, e.g. visiting 1 becomes "1" and payonline 0
				// becomes "0".
				map.put("visiting", String.valueOf(visiting));
				map.put("payonline", String.valueOf(payonline));
				// price uses Java's double text, so 200 is sent as "200.0".
				map.put("price", String.valueOf(price));
				map.put("address", String.valueOf(address));
				map.put("contactor", String.valueOf(contactor));
				map.put("mobile", String.valueOf(mobile));
				map.put("title", String.valueOf(title));
				// The four coordinate fields go out in double text form, e.g. 31.23 becomes
				// "31.23"; none is optional, so a 0.0 coordinate is sent as "0.0" rather than left
				// out.
				map.put("baidu_latitude", String.valueOf(baidu_latitude));
				map.put("baidu_longitude", String.valueOf(baidu_longitude));
				map.put("google_latitude", String.valueOf(google_latitude));
				map.put("google_longitude", String.valueOf(google_longitude));
				map.put("city", String.valueOf(city));
				map.put("housenumber", String.valueOf(housenumber));
				// Only these five media fields are optional: a null leaves the key out of the
				// request instead of sending "null".
				if (videourl != null)
					map.put("videourl", String.valueOf(videourl));
				if (videoinfo != null)
					map.put("videoinfo", String.valueOf(videoinfo));
				if (videotime != null)
					map.put("videotime", String.valueOf(videotime));
				if (videosize != null)
					map.put("videosize", String.valueOf(videosize));
				if (imgurl != null)
					map.put("imgurl", String.valueOf(imgurl));
				// Audio and its length are put unconditionally, so a null audio string arrives as
				// "null" alongside a length such as "0".
				map.put("audio", String.valueOf(audio));
				map.put("audiotime", String.valueOf(audiotime));

				// Called after the last put, so every field above, including the optional ones
				// that were added, is in the map it receives.
				encryptURL(map,"EditOrderInfo");
				AsyncHttpUtil.post(urlString, map,
						new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(JSONObject arg0) {
								String json = arg0.toString();
								EditOrderInfoBean bean = JsonUtils.decode(json,
										EditOrderInfoBean.class);
								if (bean != null) {

									// Success and ordinary failures both forward the bean, so the
									// subscriber reads the outcome from its code.
									if (bean.getErrCode() == Constant.SUCCESS) {

										EventCache.bus.post(new MsgBean(
												eventCode, bean));
									} else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
										EventCache.bus.post(new ErrorMsgBean(
												eventCode, bean.getErrCode()));

										sessionid = String.valueOf(bean
												.getErrCode());
										Log.d(TAG, "interfaceName:EditOrderInfo");
									} else {
										EventCache.bus
												.post(new MsgBean(eventCode,
														bean));
									}
								} else {
									// bean is null on this branch, so the subscriber gets a null
									// payload, the same as in the failure callback.
									EventCache.bus.post(new MsgBean(eventCode,
											bean));
								}
							}

							@Override
							public void onFailure(Throwable throwable) {
								EventCache.bus.post(new MsgBean(eventCode, null));
								throwable.printStackTrace();
							}

						});
			} catch (Exception e) {
				// Only reached while the filter allowed the request, so every call that passed
				// networkStateFilter ends in exactly one posted event.
				EventCache.bus.post(new MsgBean(eventCode, null));
			}
		}
	}

	/**
	 * 选择商家
	 */
	public static void getMerchantRequest(final long eventCode, long orderid,
			long merchantid, Double price, Byte paymethod) {
		// Chooses a merchant for an order, with an optional price and payment method. Both
		// optional values are boxed types so null can mean absent; the GetMerchantRequestBean is
		// forwarded for success and for other ordinary codes alike.
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMerchantRequest";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			map.put("merchantid", String.valueOf(merchantid));
			// Guarded puts keep a null price or paymethod out of the request; a paymethod of 2 is
			// sent as "2" and a price of 99.5 as "99.5".
			if (price != null)
				map.put("price", String.valueOf(price));
			if (paymethod != null)
				map.put("paymethod", String.valueOf(paymethod));

			encryptURL(map,"GetMerchantRequest");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject arg0) {

					String json = arg0.toString();
					GetMerchantRequestBean bean = JsonUtils.decode(json,
							GetMerchantRequestBean.class);
					if (bean != null) {

						if (bean.getErrCode() == Constant.SUCCESS) {

							 // Success and the final else post the same bean, so the two branches
							 // differ only in being tested separately.
							 EventCache.bus.post(new MsgBean(eventCode,bean));
						}  else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:GetMerchantRequest");
						} else {
							 EventCache.bus.post(new MsgBean(eventCode,bean));
						}
					} else {
						 EventCache.bus.post(new MsgBean(eventCode,null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,null));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,null));
		}
	}



	/**
	 * Calls OrderToRate for one order and forwards the OrderToRateBean for every code outside
	 * 501–503, logging its code and message; undecodable replies and failures post null.
	 */
	public static void orderToRate(final long eventCode,long orderid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderToRate";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			encryptURL(map,"OrderToRate");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();
					
					OrderToRateBean bean = JsonUtils.decode(json,
							OrderToRateBean.class);
					if (bean != null) {

						// No success branch: the subscriber compares the bean's code with
						// Constant.SUCCESS itself.
						if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:OrderToRate");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,bean));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,null));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,null));
		}
	}

	
	/**
	 * Submits an integer rating for one order, sent as decimal text such as "5", decoding the
	 * reply with the same bean type as orderToRate and forwarding it for every ordinary code.
	 */
	public static void rateService(final long eventCode, long orderid, int rate) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//RateService";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			map.put("rate", String.valueOf(rate));
			encryptURL(map,"RateService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();

					OrderToRateBean bean = JsonUtils.decode(json,
							OrderToRateBean.class);
					if (bean != null) {

						if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:OrderToRate");
						} else {
							// The bean is posted before logging, so the log line runs after
							// subscribers have been notified.
							EventCache.bus.post(new MsgBean(eventCode,bean));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,null));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,false));
		}
	}
	
	/**
	 * Sends an order back for republishing with a merchant id and a type byte, all as decimal
	 * text; the OrderToRepublicBean is forwarded for every code outside 501–503.
	 */
	public static void orderToRepublic(final long eventCode, long orderid,
			long merchantid, byte type) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderToRepublic";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			map.put("merchantid", String.valueOf(merchantid));
			map.put("type", String.valueOf(type));
			encryptURL(map,"OrderToRepublic");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();

					OrderToRepublicBean bean = JsonUtils.decode(json,
							OrderToRepublicBean.class);
					if (bean != null) {

						// With no success branch, any ordinary code including success reaches the
						// else and forwards the bean.
						if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:OrderToRepublic");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,bean));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,null));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,null));
		}
	}
	
	/**
	 * Removes one merchant from an order; the result is reduced to true for success and false for
	 * anything else ordinary, including undecodable replies and failures.
	 */
	public static void deleteMerchant(final long eventCode, long orderid,
			long merchantid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DeleteMerchant";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			map.put("merchantid", String.valueOf(merchantid));
			encryptURL(map,"DeleteMerchant");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();

					DeleteMerchantBean bean = JsonUtils.decode(json,
							DeleteMerchantBean.class);
					if (bean != null) {

						if (bean.getErrCode() == Constant.SUCCESS) {
							
							 // Success carries only true; nothing from the bean is passed on.
							 EventCache.bus.post(new MsgBean(eventCode,true));
						}  else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:DeleteMerchant");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,false));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,false));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,false));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,false));
		}
	}
	
	
	
	/**
	 * Cancels a republished order with a proctype byte sent as decimal text, e.g. 1 becomes "1";
	 * the result is boolean like deleteMerchant.
	 */
	public static void republicOrderCancel(final long eventCode, long orderid,
			byte proctype) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//RepublicOrderCancel";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			map.put("proctype", String.valueOf(proctype));
			encryptURL(map,"RepublicOrderCancel");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();

					RepublicOrderCancelBean bean = JsonUtils.decode(json,
							RepublicOrderCancelBean.class);
					if (bean != null) {

						// Only Constant.SUCCESS gives true; every other non-501–503 code posts
						// false after logging.
						if (bean.getErrCode() == Constant.SUCCESS) {
							
							 EventCache.bus.post(new MsgBean(eventCode,true));
						}  else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:RepublicOrderCancel");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,false));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,false));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,false));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,false));
		}
	}
	
	
	/**
	 * Republishes an order by id; here success forwards the OrderRepublicBean, but other ordinary
	 * codes post null rather than the bean, unlike orderToRepublic.
	 */
	public static void orderRepublic(final long eventCode, long orderid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderRepublic";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			encryptURL(map,"OrderRepublic");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();

					OrderRepublicBean bean = JsonUtils.decode(json,
							OrderRepublicBean.class);
					if (bean != null) {

						if (bean.getErrCode() == Constant.SUCCESS) {
							
							 // The bean, not its datalist, is the payload on success.
							 EventCache.bus.post(new MsgBean(eventCode,bean));
						} else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:OrderRepublic");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,null));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	}
	
	
	/**
	 * 删除订单
	 */
	public static void deleteOrder(final long eventCode, long orderid) {

		// Deletes an order by id with a true/false result: true only for Constant.SUCCESS, false
		// for any other ordinary code, an undecodable reply or a failure.
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DeleteOrder";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			encryptURL(map,"DeleteOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject arg0) {
					String json = arg0.toString();

					DeleteOrderBean bean = JsonUtils.decode(json,
							DeleteOrderBean.class);
					if (bean != null) {

						if (bean.getErrCode() == Constant.SUCCESS) {
							 EventCache.bus.post(new MsgBean(eventCode,true));
						} else if (bean.getErrCode()== 501 || bean.getErrCode()== 502 || bean.getErrCode()== 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());

							Log.d(TAG, "interfaceName:DeleteOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode,false));
							Log.d(TAG, "errCode:" + bean.getErrCode()
									+ " errMsg:" + bean.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode,false));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode,false));
					throwable.printStackTrace();
				}

			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode,false));
		}
	}
	/**
	 * Requests that an order enter editing, passing a type byte; the event code parameter is
	 * spelled eventcode here. The OrderToEditingBean is forwarded for any code outside 501–503,
	 * and undecodable replies, failures and exceptions post null.
	 */
	public static  void orderToEditing(final long eventcode,long orderid,byte type){
		
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//OrderToEditing";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
	        paras.put("type", String.valueOf(type));
	        // Called once both fields are in the map, so orderid and type both pass through it.
	        encryptURL(paras,"OrderToEditing");
	       
	        AsyncHttpUtil.post(url, paras,
	                new JsonHttpResponseHandler() {
						@Override
	                    public void onSuccess(JSONObject arg0) {
	                        String json = arg0.toString();
	                        OrderToEditingBean orderToEditingBean = JsonUtils.decode(json, OrderToEditingBean.class);
	                        if (orderToEditingBean != null) {
	                            if(orderToEditingBean.getErrCode()==501||orderToEditingBean.getErrCode()==502||orderToEditingBean.getErrCode()==503){
	                            	EventCache.bus.post(new ErrorMsgBean(eventcode,orderToEditingBean.getErrCode()));
	                            	 sessionid = String.valueOf(orderToEditingBean.getErrCode());
	                            	 Log.d(TAG, "interfaceName:OrderToEditing");
	                            }else{
	                            	 // Forwarded regardless of whether the code is success, and
	                            	 // the code and message are logged after the post.
	                            	 EventCache.bus.post(new MsgBean(eventcode,orderToEditingBean));
	                            	 Log.d(TAG, "errCode:" +orderToEditingBean.getErrCode()+" errMsg:"+orderToEditingBean.getErrMsg());
	                            }
	                          
	                        } else {
	                            EventCache.bus.post(new MsgBean(eventcode, null));
	                        }
	                    }

	                    @Override
	                    public void onFailure(Throwable arg0) {
	                        EventCache.bus.post(new MsgBean(eventcode, null));
	                        arg0.printStackTrace();
	                    }
	                });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventcode, null));
		}
       
		
	}
	
	/**
	 * Fetches a transport order's detail by id and forwards its datalist on success, null on any
	 * other outcome except 501–503.
	 */
	public static void findTransportOrderDetailByID(final long eventcode,long orderid){
		
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//FindTransportOrderDetailByID";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
	        encryptURL(paras,"FindTransportOrderDetailByID");
	       
	        AsyncHttpUtil.post(url, paras,
	                new JsonHttpResponseHandler() {
						@Override
	                    public void onSuccess(JSONObject arg0) {
	                        String json = arg0.toString();
	                        FindTransportOrderDetailByIDBean findTransportOrderDetailByIDBean = JsonUtils.decode(json, FindTransportOrderDetailByIDBean.class);
	                        if (findTransportOrderDetailByIDBean != null) {
	                            if(findTransportOrderDetailByIDBean.getErrCode()==Constant.SUCCESS){
	                            	// The FindTransportOrderDetailByID list is posted as is; the
	                            	// subscriber takes the entry it needs.
	                            	List<FindTransportOrderDetailByID> datalist = findTransportOrderDetailByIDBean.getDatalist();
	                            	EventCache.bus.post(new MsgBean(eventcode,datalist));
	                            }else if(findTransportOrderDetailByIDBean.getErrCode()==501||findTransportOrderDetailByIDBean.getErrCode()==502||findTransportOrderDetailByIDBean.getErrCode()==503){
	                            	EventCache.bus.post(new ErrorMsgBean(eventcode,findTransportOrderDetailByIDBean.getErrCode()));
	                            	sessionid = String.valueOf(findTransportOrderDetailByIDBean.getErrCode());
                            		Log.d(TAG, "interfaceName:FindTransportOrderDetailByID");
	                            }else{
	                            	 EventCache.bus.post(new MsgBean(eventcode,null));
	                            	 Log.d(TAG, "errCode:" +findTransportOrderDetailByIDBean.getErrCode()+" errMsg:"+findTransportOrderDetailByIDBean.getErrMsg());
	                            }
	                          
	                        } else {
	                            EventCache.bus.post(new MsgBean(eventcode, null));
	                        }
	                    }

	                    @Override
	                    public void onFailure(Throwable arg0) {
	                        EventCache.bus.post(new MsgBean(eventcode, null));
	                        arg0.printStackTrace();
	                    }
	                });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventcode, null));
		}
	}
	
	/**
	 * Rental counterpart of findTransportOrderDetailByID; the local variable keeps the transport
	 * name but holds a FindCarRentalOrderDetailByIDBean, and its datalist is forwarded on success.
	 */
	public static void findCarRentalOrderDetailByID(final long eventcode,long orderid){
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//FindCarRentalOrderDetailByID";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
	        encryptURL(paras,"FindCarRentalOrderDetailByID");
	       
	        AsyncHttpUtil.post(url, paras,
	                new JsonHttpResponseHandler() {
						@Override
	                    public void onSuccess(JSONObject arg0) {
	                        String json = arg0.toString();
	                        FindCarRentalOrderDetailByIDBean findTransportOrderDetailByIDBean = JsonUtils.decode(json, FindCarRentalOrderDetailByIDBean.class);
	                        if (findTransportOrderDetailByIDBean != null) {
	                            if(findTransportOrderDetailByIDBean.getErrCode()==Constant.SUCCESS){
	                            	// Element type here is FindCarRentalOrderDetailByID, so
	                            	// subscribers of this eventCode cast to that type.
	                            	List<FindCarRentalOrderDetailByID> datalist = findTransportOrderDetailByIDBean.getDatalist();
	                            	EventCache.bus.post(new MsgBean(eventcode,datalist));
	                            }else if(findTransportOrderDetailByIDBean.getErrCode()==501||findTransportOrderDetailByIDBean.getErrCode()==502||findTransportOrderDetailByIDBean.getErrCode()==503){
	                            	EventCache.bus.post(new ErrorMsgBean(eventcode,findTransportOrderDetailByIDBean.getErrCode()));
	                            	sessionid = String.valueOf(findTransportOrderDetailByIDBean.getErrCode());
                            		Log.d(TAG, "interfaceName:FindCarRentalOrderDetailByID");
	                            }else{
	                            	 EventCache.bus.post(new MsgBean(eventcode,null));
	                            	 Log.d(TAG, "errCode:" +findTransportOrderDetailByIDBean.getErrCode()+" errMsg:"+findTransportOrderDetailByIDBean.getErrMsg());
	                            }
	                          
	                        } else {
	                            EventCache.bus.post(new MsgBean(eventcode, null));
	                        }
	                    }

	                    @Override
	                    public void onFailure(Throwable arg0) {
	                        EventCache.bus.post(new MsgBean(eventcode, null));
	                        arg0.printStackTrace();
	                    }
	                });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventcode, null));
		}
		
	}
	
	/**
	 * Replaces every field of a transport order. Unlike editOrderInfo, it returns early when
	 * networkStateFilter is false and puts every field, media ones included, through
	 * String.valueOf, so a null video or image arrives as "null" instead of being left out. Any
	 * code outside 501–503 forwards the EditTransportOrderInfoBean.
	 */
	public static void editTransportOrderInfo(final long eventcode,long orderid,
			String order_title,
			String order_detail,
			byte visiting,
			double order_price,
			byte payonline,
			String contactor,
			String contactor_phone,
			String city,
			String order_address,
			double baidu_latitude,
			double baidu_longitude,
			double google_latitude,
			double google_longitude,
			String delivery_time,
			String delivery_address,
			double delivery_baidu_latitude,
			double delivery_baidu_longitude,
			double delivery_google_latitude,
			double delivery_google_longitude,
			String delivery_housenumber,
			String consignee_name,
			String consignee_phone,
			String size,
			String weight,
			String videourl,
			String videoinfo,
			String videosize,
			String videotime,
			String imgurl,
			int serviceid,
			String order_housenumber, String delivery_city, String audio, int audiotime) {
		
		// The early return means no event is posted by this method when the filter fails, the same
		// effect as the wrapping if in editOrderInfo.
		if (!networkStateFilter(eventcode, false)) {
			return;
		}
		
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//EditTransportOrderInfo";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
			paras.put("order_title", String.valueOf(order_title));
			paras.put("order_detail", String.valueOf(order_detail)); 
			paras.put("visiting", String.valueOf(visiting));
			// order_price uses double text, so 300 is sent as "300.0".
			paras.put("order_price",  String.valueOf(order_price));
			paras.put("payonline", String.valueOf(payonline));
			paras.put("contactor", String.valueOf(contactor));
			paras.put("contactor_phone", String.valueOf(contactor_phone));
			paras.put("city", String.valueOf(city));
			paras.put("order_address", String.valueOf(order_address));
			// Order and delivery locations each carry two coordinate pairs, all sent as double
			// text such as "22.54".
			paras.put("baidu_latitude", String.valueOf(baidu_latitude));
			paras.put("baidu_longitude", String.valueOf(baidu_longitude));
			paras.put("google_latitude", String.valueOf(google_latitude));
			paras.put("google_longitude", String.valueOf(google_longitude));
			// delivery_time is sent exactly as the caller formatted it; no date parsing happens
			// here.
			paras.put("delivery_time", String.valueOf(delivery_time));
			paras.put("delivery_address", String.valueOf(delivery_address));
			paras.put("delivery_baidu_latitude", String.valueOf(delivery_baidu_latitude)); 
			paras.put("delivery_baidu_longitude",String.valueOf(delivery_baidu_longitude));
			paras.put("delivery_google_latitude",  String.valueOf(delivery_google_latitude));
			paras.put("delivery_google_longitude",String.valueOf(delivery_google_longitude)); 
			paras.put("delivery_housenumber",String.valueOf(delivery_housenumber)); 
			paras.put("consignee_name", String.valueOf(consignee_name));
			paras.put("consignee_phone", String.valueOf(consignee_phone));
			paras.put("size", String.valueOf(size));
			paras.put("weight", String.valueOf(weight));
			// Unlike editOrderInfo there is no null guard, so each of these five media fields is
			// sent even when empty.
			paras.put("videourl", String.valueOf(videourl));
			paras.put("videoinfo", String.valueOf(videoinfo));
			paras.put("videosize", String.valueOf(videosize));
			paras.put("videotime", String.valueOf(videotime));
			paras.put("imgurl", String.valueOf(imgurl));
			// serviceid is an int here, whereas editOrderInfo takes it as a long; both go as
			// decimal text.
			paras.put("serviceid", String.valueOf(serviceid));
			paras.put("order_housenumber", String.valueOf(order_housenumber));
			paras.put("delivery_city", String.valueOf(delivery_city));
			paras.put("audio", String.valueOf(audio));
			paras.put("audiotime", String.valueOf(audiotime));
	        // Runs after all thirty-odd fields are in place, so none is added after it.
	        encryptURL(paras,"EditTransportOrderInfo");
	       
	        AsyncHttpUtil.post(url, paras,
	                new JsonHttpResponseHandler() {
						@Override
	                    public void onSuccess(JSONObject arg0) {
	                        String json = arg0.toString();
	                        EditTransportOrderInfoBean editTransportOrderInfoBean = JsonUtils.decode(json, EditTransportOrderInfoBean.class);
	                        if (editTransportOrderInfoBean != null) {
	                            if(editTransportOrderInfoBean.getErrCode()==501||editTransportOrderInfoBean.getErrCode()==502||editTransportOrderInfoBean.getErrCode()==503){
	                            	EventCache.bus.post(new ErrorMsgBean(eventcode,editTransportOrderInfoBean.getErrCode()));
	                            	 sessionid = String.valueOf(editTransportOrderInfoBean.getErrCode());
	                            	 Log.d(TAG, "interfaceName:EditTransportOrderInfo");
	                            }else{
	                            	 // Success and ordinary failures both forward the bean, so the
	                            	 // subscriber reads the outcome from its code.
	                            	 EventCache.bus.post(new MsgBean(eventcode,editTransportOrderInfoBean));
	                            }
	                          
	                        } else {
	                            // The bean is null on this branch, so a null payload reaches the
	                            // subscriber.
	                            EventCache.bus.post(new MsgBean(eventcode, editTransportOrderInfoBean));
	                        }
	                    }

	                    @Override
	                    public void onFailure(Throwable arg0) {
	                        EventCache.bus.post(new MsgBean(eventcode, null));
	                        arg0.printStackTrace();
	                    }
	                });
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventcode, null));
		}
	}
		
	/**
	 * Replaces every field of a car rental order, with the same network check, unconditional puts
	 * and reply handling as editTransportOrderInfo. Its first return coordinate pair is declared
	 * longitude before latitude, the reverse of the order pairs, so callers have to pass those two
	 * arguments in that order.
	 */
	public static void editCarRentalOrderInfo(final long eventcode,long orderid,
			String order_title,
			String order_detail,
			String cartype,
			byte visiting,
			double order_price,
			byte payonline,
			String contactor,
			String contactor_phone,
			String city,
			String order_address,
			double baidu_latitude,
			double baidu_longitude,
			double google_latitude,
			double google_longitude,
			String borrow_time,
			String return_time,
			String return_address,
			double return_baidu_longitud,
			double return_baidu_latitude,
			double return_google_latitude,
			double return_google_longitude,
			String videourl,
			String videoinfo,
			String videosize,
			String videotime,
			String imgurl,
			String order_housenumber, String return_housenumber, String audio, int audiotime) {
		// Ends the call without a request or an event when networkStateFilter returns false.
		if (!networkStateFilter(eventcode, false)) {
			return;
		}
		
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//EditCarRentalOrderInfo";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
			paras.put("order_title", String.valueOf(order_title));
			paras.put("order_detail", String.valueOf(order_detail)); 
			// cartype is a free string and goes through String.valueOf, so a null becomes "null".
			paras.put("cartype", String.valueOf(cartype));
			paras.put("visiting", String.valueOf(visiting));
			paras.put("order_price",  String.valueOf(order_price));
			paras.put("payonline", String.valueOf(payonline));
			paras.put("contactor", String.valueOf(contactor));
			paras.put("contactor_phone", String.valueOf(contactor_phone));
			paras.put("city", String.valueOf(city));
			paras.put("order_address", String.valueOf(order_address));
			paras.put("baidu_latitude", String.valueOf(baidu_latitude));
			paras.put("baidu_longitude", String.valueOf(baidu_longitude));
			paras.put("google_latitude", String.valueOf(google_latitude));
			paras.put("google_longitude", String.valueOf(google_longitude));
			// borrow_time and return_time are sent exactly as the caller formatted them; no date
			// parsing happens here.
			paras.put("borrow_time", String.valueOf(borrow_time));
			paras.put("return_time", String.valueOf(return_time));
			paras.put("return_address", String.valueOf(return_address));
			// Each return coordinate key is the matching parameter's name as written, so a key and
			// its value keep the same name even where the declaration order differs.
			paras.put("return_baidu_longitud", String.valueOf(return_baidu_longitud));
			paras.put("return_baidu_latitude", String.valueOf(return_baidu_latitude)); 
			paras.put("return_google_latitude",String.valueOf(return_google_latitude));
			paras.put("return_google_longitude",  String.valueOf(return_google_longitude));
			paras.put("videourl", String.valueOf(videourl));
			paras.put("videoinfo", String.valueOf(videoinfo));
			paras.put("videosize", String.valueOf(videosize));
			paras.put("videotime", String.valueOf(videotime));
			paras.put("imgurl", String.valueOf(imgurl));
			paras.put("order_housenumber", String.valueOf(order_housenumber));
			paras.put("return_housenumber", String.valueOf(return_housenumber));
			paras.put("audio", String.valueOf(audio));
			paras.put("audiotime", String.valueOf(audiotime));
	        encryptURL(paras,"EditCarRentalOrderInfo");
	       
	        AsyncHttpUtil.post(url, paras,
	                new JsonHttpResponseHandler() {
						@Override
	                    public void onSuccess(JSONObject arg0) {
	                        String json = arg0.toString();
	                        EditCarRentalOrderInfoBean editCarRentalOrderInfoBean = JsonUtils.decode(json, EditCarRentalOrderInfoBean.class);
	                        if (editCarRentalOrderInfoBean != null) {
	                            if(editCarRentalOrderInfoBean.getErrCode()==501||editCarRentalOrderInfoBean.getErrCode()==502||editCarRentalOrderInfoBean.getErrCode()==503){
	                            	EventCache.bus.post(new ErrorMsgBean(eventcode,editCarRentalOrderInfoBean.getErrCode()));
	                            	 sessionid = String.valueOf(editCarRentalOrderInfoBean.getErrCode());
	                            	 Log.d(TAG, "interfaceName:EditCarRentalOrderInfo");
	                            }else{
	                            	 // The bean is forwarded for success and for ordinary failure
	                            	 // alike.
	                            	 EventCache.bus.post(new MsgBean(eventcode,editCarRentalOrderInfoBean));
	                            }
	                          
	                        } else {
	                            EventCache.bus.post(new MsgBean(eventcode, editCarRentalOrderInfoBean));
	                        }
	                    }

	                    @Override
	                    public void onFailure(Throwable arg0) {
	                        EventCache.bus.post(new MsgBean(eventcode, null));
	                        arg0.printStackTrace();
	                    }
	                });
			
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventcode, null));
		}
		
	}
	
		/**
		 * Fetches information about the merchant serving an order, sending userid, orderid,
		 * merchantid and an int merchanttype as decimal text, and forwards the
		 * GetMyOrderServeMerchantInfo datalist on success, null otherwise.
		 */
		public static void getMyOrderServeMerchantInfo(final long eventcode,long userid,long orderid,long merchantid,int merchanttype){
			
			try {
				String url = "http://203.0.113.10:8180/BangBangService/webservice//GetMyOrderServeMerchantInfo";
				RequestParams paras = new RequestParams();
		        paras.put("userid", String.valueOf(userid));
		        paras.put("orderid",String.valueOf(orderid));
		        paras.put("merchantid", String.valueOf(merchantid));
		        paras.put("merchanttype", String.valueOf(merchanttype));
		        encryptURL(paras,"GetMyOrderServeMerchantInfo");
		       
		        AsyncHttpUtil.post(url, paras,
		                new JsonHttpResponseHandler() {
							@Override
		                    public void onSuccess(JSONObject arg0) {
		                        String json = arg0.toString();
		                        GetMyOrderServeMerchantInfoBean getMyOrderServeMerchantInfoBean = JsonUtils.decode(json, GetMyOrderServeMerchantInfoBean.class);
		                        if (getMyOrderServeMerchantInfoBean != null) {
		                            if(getMyOrderServeMerchantInfoBean.getErrCode()==Constant.SUCCESS){
		                            	List<GetMyOrderServeMerchantInfo> datalist= getMyOrderServeMerchantInfoBean.getDatalist();
		                            	// The list is forwarded unchanged, so an empty list and a
		                            	// null payload reach the subscriber as distinct values.
		                            	EventCache.bus.post(new MsgBean(eventcode,datalist));
		                            }else  if(getMyOrderServeMerchantInfoBean.getErrCode()==501||getMyOrderServeMerchantInfoBean.getErrCode()==502||getMyOrderServeMerchantInfoBean.getErrCode()==503){
		                           	 	EventCache.bus.post(new ErrorMsgBean(eventcode,getMyOrderServeMerchantInfoBean.getErrCode()));
		                           	 	sessionid = String.valueOf(getMyOrderServeMerchantInfoBean.getErrCode());
                            			Log.d(TAG, "interfaceName:GetMyOrderServeMerchantInfo");
		                            }else{
		                            	 EventCache.bus.post(new MsgBean(eventcode,null));
		                            	 Log.d(TAG, "errCode:" +getMyOrderServeMerchantInfoBean.getErrCode()+" errMsg:"+getMyOrderServeMerchantInfoBean.getErrMsg());
		                            }
		                          
		                        } else {
		                            EventCache.bus.post(new MsgBean(eventcode, null));
		                        }
		                    }

		                    @Override
		                    public void onFailure(Throwable arg0) {
		                        EventCache.bus.post(new MsgBean(eventcode, null));
		                        arg0.printStackTrace();
		                    }
		                });
			} catch (Exception e) {
				EventCache.bus.post(new MsgBean(eventcode, null));
			}
		
		}
		/**
		 * Reports a completed payment with order, user, amount and payment method; success
		 * forwards the PaySuccessBean, other ordinary codes post null.
		 */
		public static void paySuccess(final long eventcode,long orderid,long userid,double price,byte paymethod){
			
			try {
				String url = "http://203.0.113.10:8180/BangBangService/webservice//PaySuccess";
				RequestParams paras = new RequestParams();
			    paras.put("orderid", String.valueOf(orderid));
			    paras.put("userid", String.valueOf(userid));
			    // The amount goes in double text form, e.g. 88.8 as "88.8" and 50 as "50.0".
			    paras.put("price", String.valueOf(price));
			    paras.put("paymethod", String.valueOf(paymethod));
			    encryptURL(paras,"PaySuccess");
			    
		        AsyncHttpUtil.post(url, paras,
		                new JsonHttpResponseHandler() {
							@Override
		                    public void onSuccess(JSONObject arg0) {
		                        String json = arg0.toString();
		                        PaySuccessBean paySuccessBean = JsonUtils.decode(json, PaySuccessBean.class);
		                        if (paySuccessBean != null) {
		                            if(paySuccessBean.getErrCode()==Constant.SUCCESS){
		                            	// Only a success code forwards the bean; other ordinary
		                            	// codes lose the bean and post null after logging.
		                            	EventCache.bus.post(new MsgBean(eventcode,paySuccessBean));
		                            }else  if(paySuccessBean.getErrCode()==501||paySuccessBean.getErrCode()==502||paySuccessBean.getErrCode()==503){
		                           	 	EventCache.bus.post(new ErrorMsgBean(eventcode,paySuccessBean.getErrCode()));
		                           	 	sessionid = String.valueOf(paySuccessBean.getErrCode());
                            			Log.d(TAG, "interfaceName:PaySuccess");
		                            }else{
		                            	 EventCache.bus.post(new MsgBean(eventcode,null));
		                            	 Log.d(TAG, "errCode:" +paySuccessBean.getErrCode()+" errMsg:"+paySuccessBean.getErrMsg());
		                            }
		                          
		                        } else {
		                            EventCache.bus.post(new MsgBean(eventcode, null));
		                        }
		                    }

		                    @Override
		                    public void onFailure(Throwable arg0) {
		                        EventCache.bus.post(new MsgBean(eventcode, null));
		                        arg0.printStackTrace();
		                    }
		                });
			} catch (Exception e) {
				EventCache.bus.post(new MsgBean(eventcode, null));
			}
		}
		/**
		 * Requests an order number for an order, user and price, all as text; success forwards the
		 * GetOrderNumberBean, other ordinary codes post null.
		 */
		public static void getOrderNumber(final long eventcode, long orderid, long userid, double price ) {
			
			try {
				String url = "http://203.0.113.10:8180/BangBangService/webservice//GetOrderNumber";
				RequestParams paras = new RequestParams();
		        paras.put("orderid", String.valueOf(orderid));
		        paras.put("userid",String.valueOf(userid));
		        paras.put("price", String.valueOf(price));
		        encryptURL(paras,"GetOrderNumber");
		       
		        AsyncHttpUtil.post(url, paras,
		                new JsonHttpResponseHandler() {
							@Override
		                    public void onSuccess(JSONObject arg0) {
		                        String json = arg0.toString();
		                        GetOrderNumberBean getOrderNumberBean = JsonUtils.decode(json, GetOrderNumberBean.class);
		                        
		                        if (getOrderNumberBean != null) {
		                            if(getOrderNumberBean.getErrCode()==Constant.SUCCESS){
		                            	// The subscriber reads whatever it needs from the
		                            	// forwarded bean; this method extracts nothing from it.
		                            	EventCache.bus.post(new MsgBean(eventcode,getOrderNumberBean));
		                            }else  if(getOrderNumberBean.getErrCode()==501||getOrderNumberBean.getErrCode()==502||getOrderNumberBean.getErrCode()==503){
		                           	 	EventCache.bus.post(new ErrorMsgBean(eventcode,getOrderNumberBean.getErrCode()));
		                           	 	sessionid = String.valueOf(getOrderNumberBean.getErrCode());
        								Log.d(TAG, "interfaceName:GetOrderNumber");
									}else{
		                            	 EventCache.bus.post(new MsgBean(eventcode,null));
		                            	 Log.d(TAG, "errCode:" +getOrderNumberBean.getErrCode()+" errMsg:"+getOrderNumberBean.getErrMsg());
		                            }
		                          
		                        } else {
		                            EventCache.bus.post(new MsgBean(eventcode, null));
		                        }
		                    }

		                    @Override
		                    public void onFailure(Throwable arg0) {
		                        EventCache.bus.post(new MsgBean(eventcode, null));
		                        arg0.printStackTrace();
		                    }
		                });
			} catch (Exception e) {
				EventCache.bus.post(new MsgBean(eventcode, null));
			}
		}

	/**
	 * 忘记密码获取手机验证码
	 * 
	 * @param eventCode
	 * @param mobile
	 */
	public static void getForgetSecurityCode(final long eventCode, String mobile) {
		// Asks for a password-reset code for a mobile number. Like the other reset, registration
		// and login calls in this class it uses encryptURLNoSessionId instead of encryptURL; the
		// subscriber gets the bare int code for any reply outside 501–503 and -1 when none
		// arrived.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetForgetSecurityCode";
			RequestParams map = new RequestParams();
			// String.valueOf makes a null mobile arrive as the text "null".
			map.put("mobile", String.valueOf(mobile));
			encryptURLNoSessionId(map, "GetForgetSecurityCode");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetForgetSecurityCodeBean bean = JsonUtils.decode(json,
							GetForgetSecurityCodeBean.class);
					if (bean != null) {
						if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:GetForgetSecurityCode");
						}else{
							// No success branch: the subscriber compares the posted code with
							// Constant.SUCCESS itself.
							EventCache.bus.post(new MsgBean(eventCode,
									bean.getErrCode()));
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, -1));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, -1));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}
	
	/**
	 * 验证手机验证码是否正确
	 * @param eventCode
	 * @param mobile
	 * @param securitycode
	 */
	
	public static void verificationForgetSecurityCode(final long eventCode, String mobile,String securitycode) {
		// Checks a reset code against a mobile number, with the same session-free encoding and
		// int-code result as getForgetSecurityCode.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//VerificationForgetSecurityCode";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("securitycode", String.valueOf(securitycode));
			// The session-free variant is used here as well, matching the other reset-flow calls.
			encryptURLNoSessionId(map, "VerificationForgetSecurityCode");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					VerificationForgetSecurityCodeBean bean = JsonUtils.decode(json,
							VerificationForgetSecurityCodeBean.class);
					if (bean != null) {
						if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:VerificationForgetSecurityCode");
						}else{
							EventCache.bus.post(new MsgBean(eventCode,
									bean.getErrCode()));
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, -1));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, -1));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * 重置密码
	 * @param eventCode
	 * @param mobile
	 * @param password
	 * @param securitycode
	 */
	public static void updatePassword(final long eventCode,
			String mobile,String password,String securitycode) {
		// Sets a new password from the mobile number, the new password and a received reset code,
		// session-free, with an int-code result and -1 for no usable reply.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UpdatePassword";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("password", String.valueOf(password));
			map.put("securitycode", String.valueOf(securitycode));
			encryptURLNoSessionId(map, "UpdatePassword");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					UpdatePasswordBean bean = JsonUtils.decode(json,
							UpdatePasswordBean.class);
					if (bean != null) {
						if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:UpdatePassword");
						}else{
							// Only the code is passed on; a subscriber treats a non-success value
							// as the reason the reset was refused.
							EventCache.bus.post(new MsgBean(eventCode,
									bean.getErrCode()));
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, -1));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, -1));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}
	
	/**
	 * 用户登录
	 * @param eventCode
	 * @param mobile
	 * @param password
	 * @param baidu_userid
	 * @param baidu_channelid
	 * @param platform
	 */
	public static void userLogin(final long eventCode,
			String mobile,String password,String baidu_userid,String baidu_channelid,byte platform) {
		// Signs in with mobile and password plus two id strings and a platform byte, using
		// encryptURLNoSessionId. Apart from 501–503, every decoded reply is forwarded as the bean,
		// and sessionid is taken from the first datalist entry whenever one exists.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UserLogin";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("password", String.valueOf(password));
			map.put("baidu_userid", String.valueOf(baidu_userid));
			map.put("baidu_channelid", String.valueOf(baidu_channelid));
			// The platform byte goes as decimal text, e.g. 1 becomes "1".
			map.put("platform", String.valueOf(platform));
			encryptURLNoSessionId(map, "UserLogin");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					UserLoginBean bean = JsonUtils.decode(json,
							UserLoginBean.class);
					// Null is tested first here, so the else-if below can call getErrCode without
					// a further check.
					if (bean == null) {
						EventCache.bus.post(new MsgBean(eventCode, null));
					} else if(bean.getErrCode() == 501 || bean.getErrCode() == 502
							|| bean.getErrCode() == 503){
					
						EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
						sessionid = String.valueOf(bean.getErrCode());
						Log.d(TAG, "interfaceName:UserLogin");
					}else{
					List<UserLogin> list = bean.getDatalist();
					// Checked for both null and empty before get(0); with no entries the previous
					// sessionid stays in place. Only the first entry is read, so any further
					// entries are ignored.
					if(list != null && !list.isEmpty()){
						// This assignment runs for any code outside 501–503, not only success, and
						// it happens before the post, so sessionid already holds the new value
						// when subscribers receive the event.
						sessionid = list.get(0).getSessionid();
					}
					EventCache.bus.post(new MsgBean(eventCode, bean));
					}

				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	}
	 /**
     * 获取二维码
     *
     * @param mobile 手机号
     */
	public static void getQRCode(final long eventCode, String mobile) {
		// Requests a QR code for a mobile number without a session; only the int code is
		// forwarded, not any data the reply contains, and -1 stands for no usable reply.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetQRCode";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			encryptURLNoSessionId(map, "GetQRCode");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetQRCodeBean bean = JsonUtils.decode(json,
							GetQRCodeBean.class);
					if (bean != null) {
						if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:GetQRCode");
						}else{
							// The bean's data is dropped; only getErrCode reaches the subscriber.
							EventCache.bus.post(new MsgBean(eventCode,
									bean.getErrCode()));
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, -1));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, -1));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}
	
	/**
     * 手机用户注册
     * @param mobile
     * @param securitycode
     * @param baidu_userid
     * @param baidu_channelid
     * @param password
     * @param platform
     */
	public static void userRegister(final long eventCode, String mobile,String securitycode
			,String password,String baidu_userid,String baidu_channelid,byte platform) {
		// Registers a mobile account from the number, security code, password, two id strings and
		// platform byte, without a session. sessionid is taken from the first datalist entry only
		// when the code equals Constant.SUCCESS, and the bean is forwarded for every code outside
		// 501–503.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UserRegister";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("securitycode", String.valueOf(securitycode));
			map.put("password", String.valueOf(password));
			map.put("baidu_userid", String.valueOf(baidu_userid));
			map.put("baidu_channelid", String.valueOf(baidu_channelid));
			map.put("platform", String.valueOf(platform));
			encryptURLNoSessionId(map, "UserRegister");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					UserRegisterBean bean = JsonUtils.decode(json,
							UserRegisterBean.class);
					if (bean != null) {
						// This block runs before the 501–503 test and does not return, so the test
						// below still decides what is posted.
						if(bean.getErrCode() == Constant.SUCCESS){
						List<UserRegister> list = bean.getDatalist();
							// An empty or null list on success leaves sessionid unchanged; only
							// the first entry is read.
							if (list != null && !list.isEmpty()) {
								sessionid = list.get(0).getSessionid();
							}
						}
						if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:UserRegister");
						}else{
							// The bean goes to the subscriber for success and ordinary failure
							// alike; sessionid has already been updated for a success reply by
							// then.
							EventCache.bus.post(new MsgBean(eventCode,
									bean));
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	
	}
	/**
     * 第三方登录
     * @param thirdparty 第三方帐号
     * @param thirdpartyaccount 第三方ID
     * @param nickname 昵称
     * @param avatar_low 低质量的头像
     * @param avatar_high 高质量的头像
     * @param baidu_userid 百度推送ID
     * @param baidu_channelid String 百度推送Channel
     * @param platform byte 手机的平台
     */
	public static void thridPartyLogin(final long eventCode, byte thirdparty
			,String thirdpartyaccount,String avatar_low,String avatar_high,String baidu_userid
			,String baidu_channelid,byte platform,String nickname) {
		// Signs in through an external account: the thirdparty byte, the account string, two
		// avatar strings, two id strings, the platform byte and the nickname are all sent as text.
		// Outside 501–503 the first datalist entry, if any, supplies the new sessionid before the
		// bean is posted, as in userLogin.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ThridPartyLogin";
			RequestParams map = new RequestParams();
			map.put("thirdparty", String.valueOf(thirdparty));
			map.put("thirdpartyaccount", String.valueOf(thirdpartyaccount));
			map.put("avatar_low", String.valueOf(avatar_low));
			map.put("avatar_high", String.valueOf(avatar_high));
			map.put("baidu_userid", String.valueOf(baidu_userid));
			map.put("baidu_channelid", String.valueOf(baidu_channelid));
			map.put("platform", String.valueOf(platform));
			map.put("nickname", String.valueOf(nickname));
			// Session-free like userLogin, since this call is what produces a session.
			encryptURLNoSessionId(map, "ThridPartyLogin");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					ThridPartyLoginBean bean = JsonUtils.decode(json,
							ThridPartyLoginBean.class);
					if (bean != null) {
						if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:ThridPartyLogin");
						}else{
							// Unlike userRegister, no success check guards this: any ordinary code
							// with a non-empty list replaces sessionid.
							List<ThridPartyLogin> list = bean.getDatalist();
							if (list != null && !list.isEmpty()) {
								sessionid = list.get(0).getSessionid();
							}
							EventCache.bus.post(new MsgBean(eventCode,
									bean));
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			Log.getStackTraceString(e);
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	
	}
	/**
     * 退出登录
     * @param userid 用户id
     */
	public static void logOut(final long eventCode, long userid) {
		// Calls LogOut with the user id as decimal text; the result is true for success and false
		// for other ordinary codes or an undecodable reply. sessionid is not cleared here; only a
		// 501–503 reply changes it.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//LogOut";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(userid));
			// Uses encryptURL rather than the session-free variant, so this request goes out with
			// the same encoding as the other signed-in calls.
			encryptURL(map, "LogOut");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					LogOutBean bean = JsonUtils.decode(json,
							LogOutBean.class);
					if (bean != null) {
						if(bean.getErrCode() == Constant.SUCCESS){
							EventCache.bus.post(new MsgBean(eventCode,true));
						}else if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:LogOut");
						}else{
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, false));
		}
	}
	
	
	/**
     * 获取消息
     * @param userrid 用户id
     */
	public static void getMessage(final long eventCode, long userrid) {
		// Fetches a user's messages and forwards the GetMessage datalist on success, null
		// otherwise. The key is spelled userrid, the same spelling getFavoriteList and
		// deleteFavorite send.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMessage";
			RequestParams map = new RequestParams();
			map.put("userrid", String.valueOf(userrid));
			encryptURL(map,"GetMessage");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetMessageBean bean = JsonUtils.decode(json,
							GetMessageBean.class);
					if (bean != null) {
						if(bean.getErrCode() == Constant.SUCCESS){
							List<GetMessage> list = bean.getDatalist();
							// The message list is forwarded as decoded, with no sorting or
							// read-state filtering here.
							EventCache.bus.post(new MsgBean(eventCode,list));
						}
						else if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:GetMessage");
						}else{
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	}
	/**
	 * 添加消息查看记录
	 * @param eventCode
	 * @param userid
	 * @param messageid
	 * @param type
	 */
	public static void addFavoriteMessage(final long eventCode, long userid,long messageid,byte type) {
		// Calls AddFavoriteMessage for a user and message with a type byte, all as decimal text;
		// true for success, false for other ordinary codes, undecodable replies and failures.
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddFavoriteMessage";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("messageid", String.valueOf(messageid));
			map.put("type", String.valueOf(type));
			encryptURL(map,"AddFavoriteMessage");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					AddFavoriteMessageBean bean = JsonUtils.decode(json,
							AddFavoriteMessageBean.class);
					if (bean != null) {
						if(bean.getErrCode() == Constant.SUCCESS){
							// A bare true is posted; the subscriber updates its own view of the
							// message.
							EventCache.bus.post(new MsgBean(eventCode,true));
						}else if(bean.getErrCode() == 501 || bean.getErrCode() == 502
								|| bean.getErrCode() == 503){
						
							EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
							sessionid = String.valueOf(bean.getErrCode());
							Log.d(TAG, "interfaceName:AddFavoriteMessage");
						}else{
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+bean.getErrCode()+" errMsg:"+bean.getErrMsg());
						}
					} else{
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, false));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, false));
		}
	}

    /**
     * 取消收藏消息
     *
     * @param eventCode
     * @param userid
     * @param messageid
     */
    public static void cancelFavoriteMessage(final long eventCode, long userid, long messageid) {
        // Calls CancelFavoriteMessage for a user and message id, with the same boolean result
        // mapping as addFavoriteMessage.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CancelFavoriteMessage";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "CancelFavoriteMessage");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    CancelFavoriteMessageBean bean = JsonUtils.decode(json, CancelFavoriteMessageBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:CancelFavoriteMessage");
                        }else{
                            // Ordinary error codes post false; the message appears only in the
                            // log.
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 删除消息
     *
     * @param eventCode
     * @param messageid
     */
    public static void deleteMessage(final long eventCode, long messageid) {
        // Deletes one message by id with a true/false result; 501–503 go to the ErrorMsgBean path
        // instead.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DeleteMessage";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "DeleteMessage");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    DeleteMessageBean bean = JsonUtils.decode(json, DeleteMessageBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            // Only Constant.SUCCESS gives true.
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:DeleteMessage");
                        }else{
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 获取服务和订单数量
     *
     * @param eventCode
     * @param userrid
     */
    public static void getServiceAndOrderCount(final long eventCode, long userrid) {
        // Fetches the service and order counts for a user; the parameter is spelled userrid but
        // the key sent is userid. Success forwards the GetServiceAndOrderCount datalist, other
        // outcomes post null.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetServiceAndOrderCount";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userrid));
            encryptURL(map, "GetServiceAndOrderCount");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetServiceAndOrderCountBean bean = JsonUtils.decode(json, GetServiceAndOrderCountBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            // The counts stay inside the list entries; subscribers read them from
                            // the first entry themselves.
                            List<GetServiceAndOrderCount> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetServiceAndOrderCount");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取消息数量
     *
     * @param eventCode
     * @param userid
     */
    public static void getMessageListCount(final long eventCode, long userid) {
        // Fetches the message count for a user and forwards the GetMessageListCount datalist on
        // success, null on other ordinary codes and failures.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMessageListCount";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetMessageListCount");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMessageListCountBean bean = JsonUtils.decode(json, GetMessageListCountBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            List<GetMessageListCount> list = bean.getDatalist();
                            // The whole list is posted, not a number, so the count is read from
                            // its entries by the subscriber.
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMessageListCount");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取订单服务列表的数量
     *
     * @param eventCode
     * @param userrid
     */
    public static void getMyOrderListCount(final long eventCode, long userrid) {
        // Fetches the order-list counts for a user, sent under the key userid, and forwards the
        // GetMyOrderListCount datalist on success.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyOrderListCount";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userrid));
            encryptURL(map, "GetMyOrderListCount");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMyOrderListCountBean bean = JsonUtils.decode(json, GetMyOrderListCountBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            List<GetMyOrderListCount> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMyOrderListCount");
                        } else {
                            // Null here, for an undecodable reply and for failures, so subscribers
                            // cannot distinguish these cases.
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取发起的服务数量
     *
     * @param eventCode
     * @param userrid
     */
    public static void getMyServicenum(final long eventCode, long userrid) {
        // Fetches the count of services the user started and forwards the GetMyServicenum datalist
        // on success, null otherwise.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyServicenum";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userrid));
            encryptURL(map, "GetMyServicenum");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMyServicenumBean bean = JsonUtils.decode(json, GetMyServicenumBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            List<GetMyServicenum> list = bean.getDatalist();
                            // As with the other count calls, the payload is a list rather than a
                            // number.
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMyServicenum");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 设置消息为已读
     *
     * @param eventCode
     * @param messageid
     */
    public static void settingMessageReaded(final long eventCode, long messageid) {
        // Marks one message as read; true only for Constant.SUCCESS, false for any other ordinary
        // code, undecodable reply or failure.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SettingMessageReaded";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "SettingMessageReaded");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    SettingMessageReadedBean bean = JsonUtils.decode(json, SettingMessageReadedBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            // No data comes back; the subscriber updates its own unread state.
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:SettingMessageReaded");
                        }else{
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 获取消息内容
     *
     * @param eventCode
     * @param messageid
     */
    public static void getMessageDetails(final long eventCode, long messageid) {
        // Fetches one message's content by id and forwards the GetMessageDetails datalist on
        // success, null otherwise.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMessageDetails";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "GetMessageDetails");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMessageDetailsBean bean = JsonUtils.decode(json, GetMessageDetailsBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            // The details list is forwarded as decoded; the subscriber takes the
                            // entry it needs.
                            List<GetMessageDetails> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMessageDetails");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 校验更新状态
     *
     * @param eventCode
     * @param userid
     * @param type
     */
    public static void checkUpgradeStatus(final long eventCode, long userid,
                                          byte type) {
        // Queries the upgrade status for a user and a type byte; any code outside 501–503 is
        // forwarded as an Integer, and -1 stands for no usable reply.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CheckUpgradeStatus";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("type", String.valueOf(type));
            encryptURL(map, "CheckUpgradeStatus");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    CheckUpgradeStatusBean bean = JsonUtils.decode(json, CheckUpgradeStatusBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:CheckUpgradeStatus");
                        } else {
                            // the error code itself is the upgrade status
                            EventCache.bus.post(new MsgBean(eventCode,
                                    Integer.valueOf(bean.getErrCode())));
                        }
                    } else {
                        // Integer.valueOf boxes -1 explicitly, so this post binds to the same
                        // MsgBean constructor as the boxed code above; a bare -1 could select an
                        // int overload if MsgBean has one.
                        EventCache.bus.post(new MsgBean(eventCode, Integer.valueOf(-1)));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, Integer.valueOf(-1)));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Also boxed, keeping every payload for this eventCode an Integer.
            EventCache.bus.post(new MsgBean(eventCode, Integer.valueOf(-1)));
        }
    }

    /**
     * 获取退单消息内容
     *
     * @param eventCode
     * @param messageid
     */
    public static void getRefundMessageDetails(final long eventCode,
                                               long messageid) {
        // Fetches the content of a refund message by id and forwards the GetRefundMessageDetails
        // datalist on success, null otherwise.
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetRefundMessageDetails";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "GetRefundMessageDetails");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetRefundMessageDetailsBean bean = JsonUtils.decode(json, GetRefundMessageDetailsBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == Constant.SUCCESS) {
                            // Same shape as getMessageDetails, but the element type differs, so
                            // subscribers cast accordingly.
                            List<GetRefundMessageDetails> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetRefundMessageDetails");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
	
	/**
	 * 请求接口 根据订单id获取订单状态
	 *@param orderid 必填 long 订单ID
	 */
	public static void getOrderStatusByID(final long eventCode,long orderid){ 
		// Fetches an order's current status by id and forwards the GetOrderStatusByID datalist on
		// success, null on any other ordinary code, an undecodable reply or a failure.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetOrderStatusByID";  
			RequestParams map = new RequestParams(); 
			map.put("orderid", String.valueOf(orderid)); 
			encryptURL(map, "GetOrderStatusByID"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					GetOrderStatusByIDBean getOrderStatusByIDBean = JsonUtils.decode(json, GetOrderStatusByIDBean.class); 
					if(getOrderStatusByIDBean!=null){ 
						if(getOrderStatusByIDBean.getErrCode() ==Constant.SUCCESS){ 
							List<GetOrderStatusByID> datalist=getOrderStatusByIDBean.getDatalist();
							// The status stays inside the list entries; nothing is unpacked here.
							EventCache.bus.post(new MsgBean(eventCode, datalist));  
						}else if(getOrderStatusByIDBean.getErrCode() ==501 ||
								getOrderStatusByIDBean.getErrCode() ==502 ||
								getOrderStatusByIDBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, getOrderStatusByIDBean.getErrCode()));
							sessionid = String.valueOf(getOrderStatusByIDBean.getErrCode());
							Log.d(TAG, "interfaceName:GetOrderStatusByID");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, null));  
							Log.d(TAG, "errCode:"+getOrderStatusByIDBean.getErrCode()+" errMsg:"+getOrderStatusByIDBean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, null));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, null));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, null));
			} 
		}
	/**
	 * 请求接口 求助方认证
	 *@param userid 必填 long 服务者id
	 *@param name 必填 String 姓名
	 *@param identity_no 必填 String 身份证号
	 *@param identity_img_front 必填 String 身份证正面
	 *@param identity_img_back 必填 String 身份证背面
	 *@param identity_img_inhand 必填 String 手持身份证
	 */
	public static void CTOB(final long eventCode,long userid,String name,String identity_no,String identity_img_front,String identity_img_back,String identity_img_inhand){ 
		// Submits a user's name, id number and three identity image strings to CTOB, all through
		// String.valueOf so nulls arrive as "null"; the result is true for success and false for
		// other ordinary codes or no usable reply.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CTOB";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("name", String.valueOf(name)); 
			map.put("identity_no", String.valueOf(identity_no)); 
			map.put("identity_img_front", String.valueOf(identity_img_front)); 
			map.put("identity_img_back", String.valueOf(identity_img_back)); 
			map.put("identity_img_inhand", String.valueOf(identity_img_inhand)); 
			encryptURL(map, "CTOB"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					CTOBBean cTOBBean = JsonUtils.decode(json, CTOBBean.class); 
					if(cTOBBean!=null){ 
						if(cTOBBean.getErrCode() ==Constant.SUCCESS){ 
							// Only a boolean is forwarded, so a review state in the reply, if any,
							// does not reach the subscriber.
							EventCache.bus.post(new MsgBean(eventCode, true));  
						}else if(cTOBBean.getErrCode() ==501 ||
								cTOBBean.getErrCode() ==502 ||
								cTOBBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, cTOBBean.getErrCode()));
							sessionid = String.valueOf(cTOBBean.getErrCode());
							Log.d(TAG, "interfaceName:CTOB");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, false));  
							Log.d(TAG, "errCode:"+cTOBBean.getErrCode()+" errMsg:"+cTOBBean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, false));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, false));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, false));
			} 
		}
	/**
	 * 请求接口 服务商企业认证
	 *@param userid 必填 long 服务者ID
	 *@param legalperson_name 必填 String 法人姓名
	 *@param legalperson_id 必填 String 法人身份证号
	 *@param identity_img_front 必填 String 身份证正面
	 *@param identity_img_back 必填 String 身份证背面
	 *@param identity_img_inhand 必填 String 手持身份证正面
	 *@param businesslicense 必填 String 营业执照
	 */
	public static void CTOA(final long eventCode,long userid,String legalperson_name,String legalperson_id,String identity_img_front,String identity_img_back,String identity_img_inhand,String businesslicense){ 
		// Submits the legal person's name and id, three identity image strings and a business
		// licence string to CTOA, with the same boolean result mapping as CTOB.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CTOA";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("legalperson_name", String.valueOf(legalperson_name)); 
			map.put("legalperson_id", String.valueOf(legalperson_id)); 
			map.put("identity_img_front", String.valueOf(identity_img_front)); 
			map.put("identity_img_back", String.valueOf(identity_img_back)); 
			map.put("identity_img_inhand", String.valueOf(identity_img_inhand)); 
			map.put("businesslicense", String.valueOf(businesslicense)); 
			encryptURL(map, "CTOA"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					CTOABean cTOABean = JsonUtils.decode(json, CTOABean.class); 
					if(cTOABean!=null){ 
						if(cTOABean.getErrCode() ==Constant.SUCCESS){ 
							// true means only that the code equalled Constant.SUCCESS.
							EventCache.bus.post(new MsgBean(eventCode, true));  
						}else if(cTOABean.getErrCode() ==501 ||
								cTOABean.getErrCode() ==502 ||
								cTOABean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, cTOABean.getErrCode()));
							sessionid = String.valueOf(cTOABean.getErrCode());
							Log.d(TAG, "interfaceName:CTOA");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, false));  
							Log.d(TAG, "errCode:"+cTOABean.getErrCode()+" errMsg:"+cTOABean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, false));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, false));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, false));
			} 
		}
	/**
	 * 请求接口 专家个人认证
	 *@param userid 必填 long 服务者ID
	 *@param name 必填 String 姓名
	 *@param identity_no 必填 String 身份证号
	 *@param identity_img_front 必填 String 身份证正面
	 *@param identity_img_back 必填 String 身份证背面
	 *@param identity_img_inhand 必填 String 手持身份证正面
	 *@param qualification 必填 String 专业资格证书正面
	 *@param type 必填 byte 专业资格类型
	 */
	public static void CTOExpert(final long eventCode,long userid,String name,String identity_no,String identity_img_front,String identity_img_back,String identity_img_inhand,String qualification,byte type){ 
		// Submits personal data plus a qualification string and a type byte to CTOExpert; the type
		// goes as decimal text, and the result is boolean like CTOB.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CTOExpert";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("name", String.valueOf(name)); 
			map.put("identity_no", String.valueOf(identity_no)); 
			map.put("identity_img_front", String.valueOf(identity_img_front)); 
			map.put("identity_img_back", String.valueOf(identity_img_back)); 
			map.put("identity_img_inhand", String.valueOf(identity_img_inhand)); 
			map.put("qualification", String.valueOf(qualification)); 
			map.put("type", String.valueOf(type)); 
			encryptURL(map, "CTOExpert"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					CTOExpertBean cTOExpertBean = JsonUtils.decode(json, CTOExpertBean.class); 
					if(cTOExpertBean!=null){ 
						if(cTOExpertBean.getErrCode() ==Constant.SUCCESS){ 
							// Success forwards true; the bean is dropped.
							EventCache.bus.post(new MsgBean(eventCode, true));  
						}else if(cTOExpertBean.getErrCode() ==501 ||
								cTOExpertBean.getErrCode() ==502 ||
								cTOExpertBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, cTOExpertBean.getErrCode()));
							sessionid = String.valueOf(cTOExpertBean.getErrCode());
							Log.d(TAG, "interfaceName:CTOExpert");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, false));  
							Log.d(TAG, "errCode:"+cTOExpertBean.getErrCode()+" errMsg:"+cTOExpertBean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, false));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, false));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, false));
			} 
		}
	/**
	 * 请求接口 服务商企业免费认证
	 *@param userid 必填 long 服务者ID
	 *@param legalperson_name 必填 String 法人代表姓名
	 *@param legalperson_id 必填 String 法人代表证件号码
	 *@param identity_img_front 必填 String 法人代表身份证正面
	 *@param identity_img_back 必填 String 法人代表身份证背面
	 *@param identity_img_inhand 必填 String 法人代表手持身份证
	 *@param businesslicense 必填 String 营业执照
	 */
	public static void BTOA(final long eventCode,long userid,String legalperson_name,String legalperson_id,String identity_img_front,String identity_img_back,String identity_img_inhand,String businesslicense){ 
		// Submits the same seven fields as CTOA to BTOA and reduces the reply to a boolean in the
		// same way.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//BTOA";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("legalperson_name", String.valueOf(legalperson_name)); 
			map.put("legalperson_id", String.valueOf(legalperson_id)); 
			map.put("identity_img_front", String.valueOf(identity_img_front)); 
			map.put("identity_img_back", String.valueOf(identity_img_back)); 
			map.put("identity_img_inhand", String.valueOf(identity_img_inhand)); 
			map.put("businesslicense", String.valueOf(businesslicense)); 
			encryptURL(map, "BTOA"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					BTOABean bTOABean = JsonUtils.decode(json, BTOABean.class); 
					if(bTOABean!=null){ 
						if(bTOABean.getErrCode() ==Constant.SUCCESS){ 
							// Identical result mapping to CTOA, so subscribers can share handling
							// between the two eventCodes.
							EventCache.bus.post(new MsgBean(eventCode, true));  
						}else if(bTOABean.getErrCode() ==501 ||
								bTOABean.getErrCode() ==502 ||
								bTOABean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, bTOABean.getErrCode()));
							sessionid = String.valueOf(bTOABean.getErrCode());
							Log.d(TAG, "interfaceName:BTOA");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, false));  
							Log.d(TAG, "errCode:"+bTOABean.getErrCode()+" errMsg:"+bTOABean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, false));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, false));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, false));
			} 
		}
	/**
	 * 请求接口 专家企业免费认证
	 *@param userid 必填 long 服务者ID
	 *@param legalperson_name 必填 String 法人代表姓名
	 *@param legalperson_id 必填 String 法人代表证件号码
	 *@param identity_img_front 必填 String 法人代表身份证正面
	 *@param identity_img_back 必填 String 法人代表身份证背面
	 *@param identity_img_inhand 必填 String 法人代表手持身份证
	 *@param businesslicense 必填 String 营业执照
	 */
	public static void ExpertTOA(final long eventCode,long userid,String legalperson_name,String legalperson_id,String identity_img_front,String identity_img_back,String identity_img_inhand,String businesslicense){ 
		// Submits the same seven fields as CTOA to ExpertTOA, with the same boolean result
		// mapping.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ExpertTOA";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("legalperson_name", String.valueOf(legalperson_name)); 
			map.put("legalperson_id", String.valueOf(legalperson_id)); 
			map.put("identity_img_front", String.valueOf(identity_img_front)); 
			map.put("identity_img_back", String.valueOf(identity_img_back)); 
			map.put("identity_img_inhand", String.valueOf(identity_img_inhand)); 
			map.put("businesslicense", String.valueOf(businesslicense)); 
			encryptURL(map, "ExpertTOA"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					ExpertTOABean expertTOABean = JsonUtils.decode(json, ExpertTOABean.class); 
					if(expertTOABean!=null){ 
						if(expertTOABean.getErrCode() ==Constant.SUCCESS){ 
							// Only Constant.SUCCESS yields true.
							EventCache.bus.post(new MsgBean(eventCode, true));  
						}else if(expertTOABean.getErrCode() ==501 ||
								expertTOABean.getErrCode() ==502 ||
								expertTOABean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, expertTOABean.getErrCode()));
							sessionid = String.valueOf(expertTOABean.getErrCode());
							Log.d(TAG, "interfaceName:ExpertTOA");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, false));  
							Log.d(TAG, "errCode:"+expertTOABean.getErrCode()+" errMsg:"+expertTOABean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, false));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, false));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, false));
			} 
		}
	/**
	 * 请求接口 服务商专家免费认证
	 *@param userid 必填 long 服务者ID
	 *@param type 必填 byte 专业资格类型
	 *@param qualification 必填 String 专业资格证书正面
	 */
	public static void BTOExpert(final long eventCode,long userid,String qualification,byte type){ 
		// Submits a qualification string and a type byte for a user to BTOExpert; true for
		// success, false otherwise apart from 501–503.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//BTOExpert";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("qualification", String.valueOf(qualification)); 
			map.put("type", String.valueOf(type)); 
			encryptURL(map, "BTOExpert"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					BTOExpertBean bTOExpertBean = JsonUtils.decode(json, BTOExpertBean.class); 
					if(bTOExpertBean!=null){ 
						if(bTOExpertBean.getErrCode() ==Constant.SUCCESS){ 
							// The qualification data sent is not echoed back; the subscriber gets
							// only true.
							EventCache.bus.post(new MsgBean(eventCode, true));  
						}else if(bTOExpertBean.getErrCode() ==501 ||
								bTOExpertBean.getErrCode() ==502 ||
								bTOExpertBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, bTOExpertBean.getErrCode()));
							sessionid = String.valueOf(bTOExpertBean.getErrCode());
							Log.d(TAG, "interfaceName:BTOExpert");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, false));  
							Log.d(TAG, "errCode:"+bTOExpertBean.getErrCode()+" errMsg:"+bTOExpertBean.getErrMsg());
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, false));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, false));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, false));
			} 
		}
	/**
	 * 请求接口 求助方用户升级
	 *@param userid 必填 long 用户id
	 *@param mobile 必填 String 手机号
	 *@param securitycode  必填 String 验证码
	 *@param password 必填 String 密码
	 */
	public static void DTOC(final long eventCode,long userid,String mobile,String securitycode,String password){ 
		// Submits user id, mobile, security code and password to DTOC. There is no success branch:
		// the int code of any reply outside 501–503 is forwarded, and -1 stands for no usable
		// reply.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DTOC";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("mobile", String.valueOf(mobile)); 
			map.put("securitycode", String.valueOf(securitycode)); 
			map.put("password", String.valueOf(password)); 
			encryptURL(map, "DTOC"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					DTOCBean dTOCBean = JsonUtils.decode(json, DTOCBean.class); 
					if(dTOCBean!=null){ 
						if(dTOCBean.getErrCode() ==501 ||
								dTOCBean.getErrCode() ==502 ||
								dTOCBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, dTOCBean.getErrCode()));
							sessionid = String.valueOf(dTOCBean.getErrCode());
							Log.d(TAG, "interfaceName:DTOC");
						}else{ 
							// The subscriber compares this code with Constant.SUCCESS itself.
							EventCache.bus.post(new MsgBean(eventCode, dTOCBean.getErrCode()));  
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, -1));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, -1));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, -1));
			} 
		}
	/**
	 * 请求接口 服务商用户升级
	 *@param userid 必填 long 用户id
	 *@param mobile 必填 String 手机号
	 *@param securitycode  必填 String 验证码
	 *@param password 必填 String 密码
	 *@param name 必填 String 姓名
	 *@param identity_no 必填 String 身份证号
	 *@param identity_img_front 必填 String 身份证正面
	 *@param identity_img_back 必填 String 身份证背面
	 *@param identity_img_inhand 必填 String 手持身份证正面
	 */
	public static void DTOB(final long eventCode,long userid,String mobile,String securitycode,String password,String name,String identity_no,String identity_img_front,String identity_img_back,String identity_img_inhand){ 
		// Submits user id, mobile, security code, password, name, id number and three identity
		// image strings to DTOB, with the same int-code result as DTOC.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DTOB";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("mobile", String.valueOf(mobile)); 
			map.put("securitycode", String.valueOf(securitycode)); 
			map.put("password", String.valueOf(password)); 
			map.put("name", String.valueOf(name)); 
			map.put("identity_no", String.valueOf(identity_no)); 
			map.put("identity_img_front", String.valueOf(identity_img_front)); 
			map.put("identity_img_back", String.valueOf(identity_img_back)); 
			map.put("identity_img_inhand", String.valueOf(identity_img_inhand)); 
			// All nine fields are in the map before this call, so each passes through it.
			encryptURL(map, "DTOB"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					DTOBBean dTOBBean = JsonUtils.decode(json, DTOBBean.class); 
					if(dTOBBean!=null){ 
						if(dTOBBean.getErrCode() ==501 ||
								dTOBBean.getErrCode() ==502 ||
								dTOBBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, dTOBBean.getErrCode()));
							sessionid = String.valueOf(dTOBBean.getErrCode());
							Log.d(TAG, "interfaceName:DTOB");
						}else{ 
							EventCache.bus.post(new MsgBean(eventCode, dTOBBean.getErrCode()));  
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, -1));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, -1));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, -1));
			} 
		}
	/**
	 * 请求接口 查询当前账号认证详情
	 *@param userid 必填 long 用户id
	 *@param type 专业资格类型
	 */
	public static void checkQualification(final long eventCode,long userid,int type){ 
		// Queries a user's verification state for an int type; only the code is forwarded, so any
		// qualification details the reply carries are not passed on, and -1 stands for no usable
		// reply.
		try{ 
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CheckQualification";  
			RequestParams map = new RequestParams(); 
			map.put("userid", String.valueOf(userid)); 
			map.put("type", String.valueOf(type)); 
			encryptURL(map, "CheckQualification"); 
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){ 
				@Override 
				public void onSuccess(JSONObject response) { 
					String json = response.toString();
					CheckQualificationBean checkQualificationBean = JsonUtils.decode(json, CheckQualificationBean.class); 
					if(checkQualificationBean!=null){ 
						if(checkQualificationBean.getErrCode() ==501 ||
								checkQualificationBean.getErrCode() ==502 ||
								checkQualificationBean.getErrCode() ==503){ 
							EventCache.bus.post(new ErrorMsgBean(eventCode, checkQualificationBean.getErrCode()));
							sessionid = String.valueOf(checkQualificationBean.getErrCode());
							Log.d(TAG, "interfaceName:CheckQualification");
						}else{ 
							// The code itself is the answer here, read by the subscriber against
							// the values it expects.
							EventCache.bus.post(new MsgBean(eventCode, checkQualificationBean.getErrCode()));  
						} 
					}else{ 
						EventCache.bus.post(new MsgBean(eventCode, -1));
					} 
					} 
				@Override 
				public void onFailure(Throwable error) { 
					EventCache.bus.post(new MsgBean(eventCode, -1));
					error.printStackTrace(); 
					} 
			});  
		}catch(Exception e){ 
			EventCache.bus.post(new MsgBean(eventCode, -1));
			} 
		}

	/**
	 * Submits a qualification string and a type byte for a user to ExpertTOExpert; true for
	 * success, false for other ordinary codes, undecodable replies and failures.
	 */
	public static void expertTOExpert(final long eventCode, long userid,
			String qualification, byte type) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ExpertTOExpert";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("qualification", String.valueOf(qualification));
			map.put("type", String.valueOf(type));
			encryptURL(map, "ExpertTOExpert");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							ExpertTOExpertBean bean = JsonUtils.decode(jsonStr,ExpertTOExpertBean.class);
							if (bean != null) {
								if (bean.getErrCode() == Constant.SUCCESS) {
									EventCache.bus.post(new MsgBean(eventCode, true));
								}else if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									// Assigned through the AdapterAsync class name; it is the same
									// static field as elsewhere.
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:ExpertTOExpert");
								} else {
									EventCache.bus.post(new MsgBean(eventCode, false));
									Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:"+ bean.getErrMsg());
								}
							}else {
								EventCache.bus.post(new MsgBean(eventCode,false));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, false));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, false));
		}
	}

	/**
	 * Fetches a user's profile and forwards the GetPersonalInfo datalist on success, null on any
	 * other ordinary code, an undecodable reply or a failure.
	 */
	public static void getPersonalInfo(final long eventCode, long userid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetPersonalInfo";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			encryptURL(map, "GetPersonalInfo");
			AsyncHttpUtil.post(urlString, map,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							GetPersonalInfoBean bean = JsonUtils.decode(jsonStr,GetPersonalInfoBean.class);
							if (bean != null) {
								if (bean.getErrCode() == Constant.SUCCESS) {
									List<GetPersonalInfo> datalist = bean.getDatalist();
									// The profile stays inside the list; subscribers read the
									// first entry.
									EventCache.bus.post(new MsgBean(eventCode, datalist));
								} else if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:GetPersonalInfo");
								} else {
									EventCache.bus.post(new MsgBean(eventCode,null));
									Log.d(TAG, "errCode:" + bean.getErrCode()+ " errMsg:" + bean.getErrMsg());
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, null));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode,null));
							throwable.printStackTrace();
						}

					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	}

	/**
	 * Updates nickname, sex and job for a user. sex is a boxed Byte so that null leaves it out of
	 * the request, while nickname and job are always sent, with null becoming "null". Any decoded
	 * code outside 501–503 forwards the UpdatePersonalInfoBean.
	 */
	public static void UpdatePersonalInfo(final long eventCode, long userid,String nickname, Byte sex, String job) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UpdatePersonalInfo";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("nickname", String.valueOf(nickname));
			// A sex of 1 is sent as "1"; a null skips the key entirely.
			if (sex!=null) {
				map.put("sex", String.valueOf(sex));
			}
			map.put("job", String.valueOf(job));
			encryptURL(map, "UpdatePersonalInfo");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							UpdatePersonalInfoBean bean = JsonUtils.decode(jsonStr,UpdatePersonalInfoBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:UpdatePersonalInfo");
								} else {
									// The bean is forwarded before logging, for success and
									// ordinary failure alike.
									EventCache.bus.post(new MsgBean(eventCode, bean));
									Log.d(TAG, "errCode:" + bean.getErrCode()+ " errMsg:" + bean.getErrMsg());
								}
							}else {
								EventCache.bus.post(new MsgBean(eventCode,null));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, false));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, false));
		}
	}

	/**
	 * Checks a user's password; the int code of any reply outside 501–503 is forwarded, and -1
	 * stands for no usable reply.
	 */
	public static void verifyPassword(final long eventCode, long userid,String password) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//VerifyPassword";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("password", String.valueOf(password));
			encryptURL(map, "VerifyPassword");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							VerifyPasswordBean bean = JsonUtils.decode(jsonStr,VerifyPasswordBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:VerifyPassword");
								} else {
									// Only the code leaves this handler; the subscriber compares
									// it with Constant.SUCCESS.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Sets a new password for a user id, with the same int-code result as verifyPassword; the new
	 * password is sent through String.valueOf.
	 */
	public static void changePassword(final long eventCode, long userid,String password) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ChangePassword";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("password", String.valueOf(password));
			encryptURL(map, "ChangePassword");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							ChangePasswordBean bean = JsonUtils.decode(jsonStr,ChangePasswordBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:ChangePassword");
								} else {
									// The code is forwarded whatever its value, so a refused
									// change also arrives here.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Requests a code for the user's current mobile number; int-code result with -1 for no usable
	 * reply.
	 */
	public static void getOldMobileCaptcha(final long eventCode, long userid,String mobile) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetOldMobileCaptcha";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("mobile", String.valueOf(mobile));
			encryptURL(map, "GetOldMobileCaptcha");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							GetOldMobileCaptchaBean bean = JsonUtils.decode(jsonStr,GetOldMobileCaptchaBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:GetOldMobileCaptcha");
								} else {
									// The bean's data is not forwarded, only its code.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Checks a code for the current mobile number. Unlike the reset-flow calls, it uses
	 * encryptURL, so it goes out with the signed-in encoding; the result is the int code.
	 */
	public static void oldMobileIdentify(final long eventCode, String mobile,String securitycode) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OldMobileIdentify";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("securitycode", String.valueOf(securitycode));
			encryptURL(map, "OldMobileIdentify");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							OldMobileIdentifyBean bean = JsonUtils.decode(jsonStr,OldMobileIdentifyBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:OldMobileIdentify");
								} else {
									// The code is forwarded for success and refusal alike.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Checks a code for a new mobile number, with the same encoding and int-code result as
	 * oldMobileIdentify.
	 */
	public static void newMobileIdentify(final long eventCode, String mobile,String securitycode) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//NewMobileIdentify";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("securitycode", String.valueOf(securitycode));
			encryptURL(map, "NewMobileIdentify");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							NewMobileIdentifyBean bean = JsonUtils.decode(jsonStr,NewMobileIdentifyBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:NewMobileIdentify");
								} else {
									// Only getErrCode reaches the subscriber.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Submits an id number and user name for a user id to IdentifyIDInfo, both through
	 * String.valueOf so nulls arrive as "null"; int-code result with -1 for no usable reply.
	 */
	public static void identifyIDInfo(final long eventCode, long userid,String idnumber, String username) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//IdentifyIDInfo";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("idnumber", String.valueOf(idnumber));
			map.put("username", String.valueOf(username));
			encryptURL(map, "IdentifyIDInfo");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							IdentifyIDInfoBean bean = JsonUtils.decode(jsonStr,IdentifyIDInfoBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:IdentifyIDInfo");
								} else {
									// The code is the whole answer; any identity data in the reply
									// is dropped.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Sets the wallet password for a user id; the int code of any reply outside 501–503 is
	 * forwarded.
	 */
	public static void setPursePassword(final long eventCode, long userid,String password) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SetPursePassword";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("password", String.valueOf(password));
			encryptURL(map, "SetPursePassword");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							SetPursePasswordBean bean = JsonUtils.decode(jsonStr,SetPursePasswordBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:SetPursePassword");
								} else {
									// The subscriber decides success by comparing this code with
									// Constant.SUCCESS.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	/**
	 * Checks the wallet password for a user id, with the same int-code result as setPursePassword.
	 */
	public static void verifyPursePassword(final long eventCode, long userid,String password) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//VerifyPursePassword";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("password", String.valueOf(password));
			encryptURL(map, "VerifyPursePassword");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String jsonStr = response.toString();
							VerifyPursePasswordBean bean = JsonUtils.decode(jsonStr,VerifyPursePasswordBean.class);
							if (bean != null) {
								if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
									AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
									Log.d(TAG, "interfaceName:VerifyPursePassword");
								} else {
									// A wrong password and success both arrive here as codes.
									EventCache.bus.post(new MsgBean(eventCode,bean.getErrCode()));
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode, -1));
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							EventCache.bus.post(new MsgBean(eventCode, -1));
							throwable.printStackTrace();
						}
					});

		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}
    
    /**
     *充值
     */
    public static void purseTopUp(final long eventCode,final long userid,final double price) {
        // Requests a wallet top-up for a user and amount; any decoded reply outside 501–503
        // forwards the PurseTopUpBean, and null stands for no usable reply.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//PurseTopUp";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			// The amount goes as double text, e.g. 20 becomes "20.0".
			params.put("price", String.valueOf(price));
			encryptURL(params,"PurseTopUp");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	PurseTopUpBean returnData = JsonUtils.decode(jsonStr, PurseTopUpBean.class);
                	if(returnData!=null){
                	if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                		EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                		sessionid =String.valueOf(returnData.getErrCode()) ;
            			Log.d(TAG, "interfaceName:PurseTopUp");
                	}else{
                		// The whole bean is forwarded, success or not, so the subscriber reads its
                		// code and any data.
                		EventCache.bus.post(new MsgBean(eventCode, returnData));}}
                	else{
                    	EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
    
    
    
    
    /**
     * 获取绑定银行卡列表
     */
    public static void getUserBankList(final long eventCode,final long userid) {
        // Fetches a user's bound bank cards and forwards the GetUserBankList datalist on success,
        // null otherwise.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetUserBankList";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			encryptURL(params,"GetUserBankList");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetUserBankListBean returnData = JsonUtils.decode(jsonStr, GetUserBankListBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == Constant.SUCCESS) {
                			List<GetUserBankList> datalist = returnData.getDatalist();
                			// The card list is forwarded as decoded; an empty list means the reply
                			// held no entries.
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetUserBankList");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
    
    
    
    
    
    /**
     * 检测可提现额度
     */
    public static void checkWithdrawMoneyRecord(final long eventCode,final long userid) {
        // Checks the user's withdrawable amount; any decoded reply outside 501–503 is forwarded as
        // code and message, and -1 stands for no usable reply.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//CheckWithdrawMoneyRecord";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			encryptURL(params,"CheckWithdrawMoneyRecord");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	CheckWithdrawMoneyRecordBean returnData = JsonUtils.decode(jsonStr, CheckWithdrawMoneyRecordBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                            EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                            sessionid =String.valueOf(returnData.getErrCode()) ;
                            Log.d(TAG, "interfaceName:CheckWithdrawMoneyRecord");
                        }else{
                            // The message travels with the code, so the subscriber can show the
                            // server's text without another call.
                            EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode(), returnData.getErrMsg()));
                        }
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }

    
    
    
    /**
     * 提现申请
     */
    public static void applyWithdrawMoney(final long eventCode,final long userid,final String bankname,final String bankno,final String name,final double price,
    		final byte savecard,final String password) {
        // Submits a bank withdrawal. The bank name, card number, holder name and password are put
        // unconverted, so nulls are not turned into "null", while userid, price and the savecard
        // byte go through String.valueOf. The int code of any reply outside 501–503 is forwarded.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//ApplyWithdrawMoney";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("bankname", bankname);
			params.put("bankno", bankno);
			params.put("name", name);
			// price uses double text, e.g. 500 is sent as "500.0".
			params.put("price", String.valueOf(price));
			// savecard goes as decimal text, e.g. 1 becomes "1".
			params.put("savecard", String.valueOf(savecard));
			params.put("password", password);
			encryptURL(params,"ApplyWithdrawMoney");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	ApplyWithdrawMoneyBean returnData = JsonUtils.decode(jsonStr, ApplyWithdrawMoneyBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:ApplyWithdrawMoney");
                		}else{
                			// Only the code is posted; the message stays in the bean.
                			EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode()));
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }
    
    
    
    /**
     * 删除银行卡
     */
    public static void deleteBankCards(final long eventCode,final long userid,final String bankids) {
        // Deletes bank cards for a user; bankids is put as given, in whatever form the caller
        // built it, and the int code is forwarded.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//DeleteBankCards";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("bankids", bankids);
			encryptURL(params,"DeleteBankCards");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	DeleteBankCardsBean returnData = JsonUtils.decode(jsonStr, DeleteBankCardsBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:DeleteBankCards");
                		}else{
                			// Code result with -1 for no usable reply, as in the other wallet
                			// calls.
                			EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode()));
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }
    
    
    
    /**
     * 验证身份
     */
    public static void verifyIdentity(final long eventCode,final long userid,final String idnumber,final String username) {
        // Checks an id number and user name for a user id. Unlike identifyIDInfo, both strings are
        // put unconverted, so a null is not sent as "null"; the int code is forwarded.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//VerifyIdentity";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("idnumber", idnumber);
			params.put("username", username);
			encryptURL(params,"VerifyIdentity");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	VerifyIdentityBean returnData = JsonUtils.decode(jsonStr, VerifyIdentityBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:VerifyIdentity");
                		}else{
                			// Only the code reaches the subscriber.
                			EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode()));
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }
    
    
    
    /**
     * 获取交易记录
     */
    public static void getTransactionRecord(final long eventCode,final long userid,final int page,final int amount) {
        // Fetches one page of transaction records; page and amount go as decimal text, e.g. page 2
        // with amount 20 becomes "2" and "20". Success forwards the GetTransactionRecord datalist,
        // other outcomes post null.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetTransactionRecord";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("page", String.valueOf(page));
			params.put("amount", String.valueOf(amount));
			encryptURL(params,"GetTransactionRecord");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetTransactionRecordBean returnData = JsonUtils.decode(jsonStr, GetTransactionRecordBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == Constant.SUCCESS) {
                			List<GetTransactionRecord> datalist = returnData.getDatalist();
                			// Each call returns one page only; the subscriber requests the next
                			// page itself.
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetTransactionRecord");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
    
    
    
    
    
    /**
     * 获取钱包交易记录详情
     */
    public static void getTransactionDetailByID(final long eventCode,final long transactionid) {
        // Fetches one wallet transaction by id and forwards the GetTransactionDetailByID datalist
        // on success, null otherwise.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetTransactionDetailByID";
            RequestParams params = new RequestParams();
            params.put("transactionid", String.valueOf(transactionid));
			encryptURL(params,"GetTransactionDetailByID");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetTransactionDetailByIDBean returnData = JsonUtils.decode(jsonStr, GetTransactionDetailByIDBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == Constant.SUCCESS) {
                			List<GetTransactionDetailByID> datalist = returnData.getDatalist();
                			// The detail stays inside the list; the subscriber reads the entry it
                			// needs.
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetTransactionDetailByID");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
    
    
    
    
    /**
     * 获取收藏列表
     */
    public static void getFavoriteList(final long eventCode,final long userrid,final String keyword,final byte type) {
        // Fetches a user's favourites filtered by keyword and a type byte; keyword is put
        // unconverted, so a null keyword is not sent as "null". Success forwards the
        // GetFavoriteList datalist.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetFavoriteList";
            RequestParams params = new RequestParams();
            params.put("userrid", String.valueOf(userrid));
			params.put("keyword", keyword);
			params.put("type", String.valueOf(type));
			encryptURL(params,"GetFavoriteList");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetFavoriteListBean returnData = JsonUtils.decode(jsonStr, GetFavoriteListBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == Constant.SUCCESS) {
                			List<GetFavoriteList> datalist = returnData.getDatalist();
                			// The filtered list is forwarded unchanged; keyword matching happens
                			// on the server.
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetFavoriteList");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
    
    
    
    
    
    /**
     * 删除收藏
     */
    public static void deleteFavorite(final long eventCode,final long userrid,final String favoriteids) {
        // Deletes favourites for a user; favoriteids is put as given, in whatever form the caller
        // built it. True for success, false for other ordinary codes, undecodable replies and
        // failures.
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//DeleteFavorite";
            RequestParams params = new RequestParams();
            params.put("userrid", String.valueOf(userrid));
			params.put("favoriteids", favoriteids);
			encryptURL(params,"DeleteFavorite");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	DeleteFavoriteBean returnData = JsonUtils.decode(jsonStr, DeleteFavoriteBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == Constant.SUCCESS) {
                			// Only a boolean is forwarded; the subscriber refreshes its list
                			// itself.
                			EventCache.bus.post(new MsgBean(eventCode, true));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:DeleteFavorite");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, false));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }
    
    
    
    /**
     * Fetches app version data with no parameters of its own, so the map holds only what
     * encryptURL puts into it; success forwards the GetAppVersion datalist, other outcomes post
     * null.
     */
    public static void GetAppVersion(final long eventCode) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetAppVersion";
            RequestParams params = new RequestParams();
            encryptURL(params,"GetAppVersion");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetAppVersionBean returnData = JsonUtils.decode(jsonStr, GetAppVersionBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == Constant.SUCCESS) {
                			List<GetAppVersion> datalist = returnData.getDatalist();
                			// The version entries are forwarded as decoded; comparing them with
                			// the installed version is left to the subscriber.
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetAppVersion");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
	  
}
