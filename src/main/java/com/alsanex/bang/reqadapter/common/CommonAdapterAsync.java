/*
 * Sends the app's common requests to one web service as asynchronous form POSTs and reports each
 * outcome on the shared EventCache.bus instead of returning it. Every public static method fills a
 * RequestParams map and usually passes it, with the interface name, to the inherited encryptURL or
 * encryptURLNoSessionId once all fields are in. It then hands the map to AsyncHttpUtil.post with
 * an anonymous JsonHttpResponseHandler, which decodes the JSON reply into a bean through
 * JsonUtils. Most handlers branch on the bean's error code: Constant.SUCCESS posts a MsgBean with
 * the method's result, 501, 502 and 503 post an ErrorMsgBean, and anything else posts a MsgBean
 * with a failure value. The caller's eventCode tags every posted message so subscribers can match
 * it to the request, and results arrive after the method has returned.
 */
package com.alsanex.bang.reqadapter.common;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.bean.AddActivityDetailBean;
import com.alsanex.bang.reqadapter.common.bean.AddCreditBean;
import com.alsanex.bang.reqadapter.common.bean.AdvertisingBean;
import com.alsanex.bang.reqadapter.common.bean.ComplainMerchantBean;
import com.alsanex.bang.reqadapter.common.bean.ComplainUserBean;
import com.alsanex.bang.reqadapter.common.bean.GetActivityInfoBean;
import com.alsanex.bang.reqadapter.common.bean.GetCityListBean;
import com.alsanex.bang.reqadapter.common.bean.GetUserRankBean;
import com.alsanex.bang.reqadapter.common.bean.GetVersionBean;
import com.alsanex.bang.reqadapter.common.bean.GetWorkingStatusBean;
import com.alsanex.bang.reqadapter.common.bean.SendNotifyBean;
import com.alsanex.bang.reqadapter.common.bean.SignInBean;
import com.alsanex.bang.reqadapter.common.bean.UpdataLocationBean;
import com.alsanex.bang.reqadapter.common.bean.UpdateChannelidBean;
import com.alsanex.bang.reqadapter.common.bean.UpdateMessageSettingBean;
import com.alsanex.bang.reqadapter.common.bean.UploadFileBean;
import com.alsanex.bang.reqadapter.common.bean.UploadImageForAndroidBean;
import com.alsanex.bang.reqadapter.common.bean.UploadVideoBean;
import com.alsanex.bang.reqadapter.common.bean.UserFeedbackBean;
import com.alsanex.bang.reqadapter.common.bean.WorkingStatusBean;
import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import com.alsanex.bang.reqadapter.common.bean.sub.Advertising;
import com.alsanex.bang.reqadapter.common.bean.sub.GetServerTimestamp;
import com.alsanex.bang.reqadapter.common.bean.sub.GetUserRank;
import com.alsanex.bang.reqadapter.common.bean.sub.GetVersion;
import com.alsanex.bang.reqadapter.common.bean.sub.GetWorkingStatus;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds only static request methods and a log tag; it extends AdapterAsync to reach encryptURL,
 * encryptURLNoSessionId and the sessionid field that the handlers write.
 */
public class CommonAdapterAsync extends AdapterAsync {
	
	/**
	 * Tag for the Log.d lines that record the interface name on codes 501 to 503 and the errCode
	 * and errMsg pair on other server failures.
	 */
	private static String TAG = "aa";

	/**
	 * @Description: TODO<GetActivityInfo 根据UserID获取活动详情>
	 * @category GetActivityInfo
	 */
	public static void getActivityInfo(final long eventCode){
		// An exception thrown while building or starting the request lands in the catch at the
		// end, which posts the same null-payload MsgBean a failed reply produces, so a subscriber
		// waiting on eventCode hears back in that case too.
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetActivityInfo";
			RequestParams map = new RequestParams();
			// The user id is read from the global Constant.userid, not from a parameter, so it
			// must be set before this call; the +"" turns it into text, e.g. 42 is sent as "42".
			map.put("userid", Constant.userid+"");
			
			// Called only after every field is in the map, so encryptURL receives the complete
			// parameter set together with the interface name that matches the last segment of the
			// URL.
			encryptURL(map, "GetActivityInfo");

			// The post returns at once and the handler runs when the reply or failure arrives;
			// eventCode is final because the anonymous handler captures it.
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					// The JSONObject is turned back into a string because JsonUtils.decode maps
					// text onto the bean class.
					String str=response.toString();
					GetActivityInfoBean decode = JsonUtils.decode(str, GetActivityInfoBean.class);
					// A null bean means the reply could not be mapped onto GetActivityInfoBean; it
					// is reported exactly like a transport failure.
					if (decode!=null) {
						// On success the list from getDatalist is posted as the payload, while
						// every failure path in this method posts null, so subscribers treat a
						// null payload as failure.
						if (decode.getErrCode() == Constant.SUCCESS) {
							List<ActivityInfo> dataList = decode.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, dataList));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:GetActivityInfo");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					// Transport-level failure, such as no connection or a reply that is not JSON,
					// posts the same null payload so subscribers need a single failure check.
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		} catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	};
	
	/**
	 * @Description: TODO<获取活动列表>
	 * @category GetActivityList
	 */
	public static void getActivityList(final long eventCode){
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetActivityList";
			RequestParams map = new RequestParams();
			
			// The map holds no fields of its own before encryptURL; the interface name is the only
			// thing this method adds.
			encryptURL(map, "GetActivityList");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					// The reply is decoded with GetActivityInfoBean, the same bean getActivityInfo
					// uses, so both replies must keep the same shape; changing that bean affects
					// both methods.
					GetActivityInfoBean decode = JsonUtils.decode(str, GetActivityInfoBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							List<ActivityInfo> dataList = decode.getDatalist();
							// Posts the ActivityInfo list on success; failures below post null,
							// matching getActivityInfo so one subscriber style fits both.
							EventCache.bus.post(new MsgBean(eventCode, dataList));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:GetActivityList");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<根据活动ID上传优惠券>
	 * @param act_id
	 * @param type
	 * @category AddActivityDetail
	 */
	public static void addActivityDetail(final long eventCode, String act_id,
			byte type) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddActivityDetail";
			RequestParams map = new RequestParams();
			// act_id is put as given, without String.valueOf, unlike the numeric fields in other
			// methods.
			map.put("act_id", act_id);
			// type+"" renders the byte in decimal, so a type of 2 is sent as "2" and a negative
			// byte keeps its sign, e.g. -1 becomes "-1".
			map.put("type", type+"");
			
			encryptURL(map, "AddActivityDetail");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String str = response.toString();
					AddActivityDetailBean decode = JsonUtils.decode(str, AddActivityDetailBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success and ordinary failure both post a three-argument MsgBean with
							// the server's errCode and errMsg, so subscribers must read the code
							// to tell them apart; only a decode failure, a transport failure or an
							// exception posts false.
							EventCache.bus.post(new MsgBean(eventCode, decode.getErrCode(), decode.getErrMsg()));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:AddActivityDetail");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, decode.getErrCode(), decode.getErrMsg()));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	 * @Description: TODO<邦邦工作状态 设置WebServer的邦邦工作状态>
	 * @param userid
	 * @param onwork
	 * @category SetWorkingStatus
	 */
	public static void setWorkingStatus(final long eventCode,
			long userid, byte onwork) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SetWorkingStatus";
			RequestParams map = new RequestParams();
			// String.valueOf gives decimal text for both primitives, e.g. userid 1001 becomes
			// "1001" and onwork 1 becomes "1".
			map.put("userid", String.valueOf(userid));
			map.put("onwork", String.valueOf(onwork));
			
			encryptURL(map, "SetWorkingStatus");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					WorkingStatusBean decode = JsonUtils.decode(str, WorkingStatusBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// This endpoint reports only true or false; on success nothing in
							// WorkingStatusBean beyond its error code is read.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:SetWorkingStatus");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<邦邦工作状态 获取用户的工作状态>
	 * @param userid
	 * @category GetWorkingStatus
	 */
	public static void getWorkingStatus(final long eventCode,
			long userid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetWorkingStatus";
			RequestParams map = new RequestParams();
			// Unlike getActivityInfo, the user id here comes from the caller, so any user's status
			// can be asked for.
			map.put("userid", String.valueOf(userid));
			
			encryptURL(map, "GetWorkingStatus");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					GetWorkingStatusBean decode = JsonUtils.decode(str, GetWorkingStatusBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts the GetWorkingStatus list from the bean; every failure
							// path posts null in its place.
							List<GetWorkingStatus> dataList = decode.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, dataList));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:GetWorkingStatus");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<上传视频>
	 * @category uploadVideo
	 */
	public static void uploadVideo(final long eventCode, File videoFile) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//uploadVideo";
			RequestParams map = new RequestParams();
			// The File value goes in under the key videoFile, which makes RequestParams send the
			// request as a multipart upload rather than a plain form.
			map.put("videoFile", videoFile);

			// encryptURL runs after the file is added, so the map it receives already contains the
			// file entry.
			encryptURL(map, "uploadVideo");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					UploadVideoBean decode = JsonUtils.decode(str, UploadVideoBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts the file URL string returned by the server, the only
							// result a caller gets; every failure path posts null instead.
							EventCache.bus.post(new MsgBean(eventCode, decode.getFileurl()));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:uploadVideo");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<上传图片>
	 * @category uploadImageForAndroid
	 */
	public static void uploadImageForAndroid(final long eventCode,
			File imageFile) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//uploadImageForAndroid";
			RequestParams map = new RequestParams();
			// Same flow as uploadVideo but with the key imageFile and its own endpoint and bean.
			map.put("imageFile", imageFile);
			
			encryptURL(map, "uploadImageForAndroid");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					UploadImageForAndroidBean decode = JsonUtils.decode(str, UploadImageForAndroidBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Posts the server's file URL for the uploaded image; subscribers
							// compare against null to detect failure.
							EventCache.bus.post(new MsgBean(eventCode, decode.getFileurl()));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:uploadImageForAndroid");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<获取当前的允许使用邦邦服务的开通城市列表>
	 */
	public static void getCityList(final long eventCode){
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetCityList";
			RequestParams map = new RequestParams();
			// A USER_LOGIN_STATE of exactly 1 selects encryptURL; any other value, such as 0, goes
			// through encryptURLNoSessionId with the same interface name.
			if (Constant.USER_LOGIN_STATE==1) {
				encryptURL(map, "GetCityList");
			}else{
				encryptURLNoSessionId(map,"GetCityList");
			}
				
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					GetCityListBean decode = JsonUtils.decode(str, GetCityListBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Unlike the list endpoints, the whole decoded GetCityListBean is
							// posted rather than one data list, so subscribers read the payload as
							// that bean.
							EventCache.bus.post(new MsgBean(eventCode, decode));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:GetCityList");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}
				
				@Override
				public void onFailure(Throwable throwable) {
					EventCache.bus.post(new MsgBean(eventCode, null));
					throwable.printStackTrace();
				}
			});
		}catch (Exception e) {
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	}
	
	/**
	 * @Description: TODO<更新用户的当前位置>
	 * @category UpdateLocation
	 * @return void
	 */
	public static void updateLocation(final long eventCode, long userid, double cl_baidu_lat, double cl_baidu_lon,
			double cl_googel_lat, double cl_googel_lon,String city) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UpdateLocation";
			// Fields are added in a fixed order before the login-state branch below, so whichever
			// encrypt method runs sees all six fields.
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// Doubles are sent in String.valueOf form, e.g. 39.9 is sent as "39.9", while a small
			// value such as 0.0001 becomes "1.0E-4" in scientific notation.
			map.put("cl_baidu_lat", String.valueOf(cl_baidu_lat));
			map.put("cl_baidu_lon", String.valueOf(cl_baidu_lon));
			map.put("cl_googel_lat", String.valueOf(cl_googel_lat));
			map.put("cl_googel_lon", String.valueOf(cl_googel_lon));
			
			// String.valueOf turns a null city into the text "null", so the server receives that
			// word rather than an absent field.
			map.put("city", String.valueOf(city));

			// Same login-state choice as getCityList: state 1 uses encryptURL, every other value
			// uses encryptURLNoSessionId.
			if (Constant.USER_LOGIN_STATE == 1) {
				encryptURL(map, "UpdateLocation");
			} else {
				encryptURLNoSessionId(map, "UpdateLocation");
			}

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String str = response.toString();
					UpdataLocationBean decode = JsonUtils.decode(str,
							UpdataLocationBean.class);
					if (decode != null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts true; the bean's other contents are not read.
							EventCache.bus.post(new MsgBean(eventCode, true));
						} else if (decode.getErrCode() == 501
								|| decode.getErrCode() == 502
								|| decode.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:UpdateLocation");
						} else {
							// Ordinary failure passes errMsg alongside false, so subscribers can
							// show the server's reason; decode and transport failures post false
							// with no message.
							EventCache.bus.post(new MsgBean(eventCode, false,
									decode.getErrMsg()));
							Log.d(TAG, "errCode:" + decode.getErrCode()
									+ " errMsg:" + decode.getErrMsg());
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
	 * @Description: TODO<获取用户等级的信息>
	 * @param userid
	 */
	public static void getUserRank(final long eventCode, long userid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetUserRank";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			
			// Runs after userid is added; the interface name passed must match the endpoint in the
			// URL above.
			encryptURL(map, "GetUserRank");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					GetUserRankBean decode = JsonUtils.decode(str, GetUserRankBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts the GetUserRank list; the three-way split below
							// matches the other list endpoints.
							List<GetUserRank> dataList = decode.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, dataList));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:GetUserRank");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<用户增加经验>
	 * @param userid
	 */
	public static void addCredit(final long eventCode, long userid, int credit) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddCredit";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// credit is an int sent as decimal text, so a negative amount such as -5 is sent as
			// "-5" with its sign.
			map.put("credit", String.valueOf(credit));
			
			encryptURL(map, "AddCredit");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					AddCreditBean decode = JsonUtils.decode(str, AddCreditBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Only the server's code decides the Boolean: true on
							// Constant.SUCCESS, false on any other code outside 501 to 503 and on
							// decode or transport failure.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:AddCredit");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<用户签到>
	 * @param userid
	 */
	public static void signIn(final long eventCode, long userid, int credit) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SignIn";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// Same two fields and the same true or false reporting as addCredit, but sent to the
			// SignIn endpoint and decoded with SignInBean.
			map.put("credit", String.valueOf(credit));
			
			encryptURL(map, "SignIn");
			
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					SignInBean decode = JsonUtils.decode(str, SignInBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:SignIn");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<用户意见反馈>
	 * @param userid
	 */
	public static void userFeedback(final long eventCode, long userid, String content, String phone) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UserFeedback";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// String.valueOf turns a null content or phone into the text "null" rather than
			// leaving the field out.
			map.put("content", String.valueOf(content));
			map.put("phone", String.valueOf(phone));
			
			encryptURL(map, "UserFeedback");
			
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					UserFeedbackBean decode = JsonUtils.decode(str, UserFeedbackBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts true; the feedback reply carries no data the caller
							// receives.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:UserFeedback");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<投诉商家>
	 * @param userid
	 */
	public static void complainMerchant(final long eventCode, long userid,
			long merchantid, byte merchanttype,
			byte type) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ComplainMerchant";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("merchantid", String.valueOf(merchantid));
			// Both byte fields are sent as decimal text, e.g. merchanttype 3 becomes "3".
			map.put("merchanttype", String.valueOf(merchanttype));
			map.put("type", String.valueOf(type));
			
			encryptURL(map, "ComplainMerchant");
			
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					ComplainMerchantBean decode = JsonUtils.decode(str, ComplainMerchantBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts true, while a server rejection outside 501 to 503
							// posts the errCode itself in place of false, so the payload differs
							// by outcome and subscribers must check its type or value.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:ComplainMerchant");
						}else {
							// Here the errCode is posted instead of false; decode and transport
							// failures below still post false.
							EventCache.bus.post(new MsgBean(eventCode, decode.getErrCode()));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<投诉用户>
	 * @param userid
	 */
	public static void complainUser(final long eventCode, long userid,
			long objectid, byte type) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ComplainUser";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// objectid is a long, so ids beyond the int range are still sent exactly in decimal.
			map.put("objectid", String.valueOf(objectid));
			map.put("type", String.valueOf(type));
			
			encryptURL(map, "ComplainUser");
			
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					ComplainUserBean decode = JsonUtils.decode(str, ComplainUserBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:ComplainUser");
						}else {
							// As in complainMerchant, an ordinary server failure posts the errCode
							// rather than false.
							EventCache.bus.post(new MsgBean(eventCode, decode.getErrCode()));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<上传文件>
	 * @category uploadFile
	 */
	public static void uploadFile(final long eventCode, byte system,
			byte file_type, byte purpose,String bangbangid,File file) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UploadFile";
			RequestParams map = new RequestParams();
			// The three bytes are sent as decimal text; bangbangid and the file are put as given.
			map.put("system", String.valueOf(system));
			map.put("file_type", String.valueOf(file_type));
			map.put("purpose", String.valueOf(purpose));
			map.put("bangbangid", bangbangid);
			// Adding the File turns the request into a multipart upload, like uploadVideo and
			// uploadImageForAndroid.
			map.put("file", file);
			
			encryptURL(map, "UploadFile");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					UploadFileBean decode = JsonUtils.decode(str, UploadFileBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts the server's file URL string; every failure path posts
							// null.
							EventCache.bus.post(new MsgBean(eventCode, decode.getFileurl()));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:UploadFile");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @param userid
	 */
	public static void updateChannelid(final long eventCode, long userid,
			String channelid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UpdateChannelid";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// channelid is put as given, without String.valueOf, so a null value is not turned
			// into the text "null" here.
			map.put("channelid", channelid);
			
			encryptURL(map, "UpdateChannelid");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					UpdateChannelidBean decode = JsonUtils.decode(str, UpdateChannelidBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts true; the reply carries nothing else the caller
							// receives.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:UpdateChannelid");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};

	/**
	 * @Description: TODO<获取广告>
	 */
	public static void advertising(final long eventCode) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//Advertising";
			// No encrypt call: the request goes out with an empty map whatever the login state,
			// unlike getCityList.
			RequestParams map = new RequestParams();
			
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							String str = response.toString();
							AdvertisingBean decode = JsonUtils.decode(str,
									AdvertisingBean.class);
							if (decode != null) {
								if (decode.getErrCode() == Constant.SUCCESS) {
									// Builds a new list so that only entries passing the image URL
									// check below are posted.
									List<Advertising> list = new ArrayList<Advertising>();
									List<Advertising> datalist = decode.getDatalist();
									for (Advertising adv : datalist) {
										if (adv.getImageurl() == null
												|| "".equals(adv.getImageurl())
												|| adv.getImageurl().indexOf(
														"http") < 0) {
											continue;
										} else {
											list.add(adv);
										}
									}
									// Posts the filtered list, which is empty, not null, when
									// every entry was dropped, so subscribers can tell that case
									// from failure.
									EventCache.bus.post(new MsgBean(eventCode,
											list));
								} else if (decode.getErrCode() == 501
										|| decode.getErrCode() == 502
										|| decode.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(
											eventCode, decode.getErrCode()));
									sessionid = String.valueOf(decode
											.getErrCode());
									Log.d(TAG, "interfaceName:Advertising");
								} else {
									EventCache.bus.post(new MsgBean(eventCode,
											null));
									Log.d(TAG, "errCode:" + decode.getErrCode()
											+ " errMsg:" + decode.getErrMsg());
								}
							} else {
								EventCache.bus.post(new MsgBean(eventCode,
										null));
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
	};
	
	/**
	 * @Description: TODO<客户端请求当前版本是否需要更新>
	 * @param version
	 * @category GetVersion
	 */
	public static void getVersion(final long eventCode,
			String version) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetVersion";
			RequestParams map = new RequestParams();
			// Sent without any encrypt call; String.valueOf makes a null version the text "null".
			map.put("version", String.valueOf(version));

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					GetVersionBean decode = JsonUtils.decode(str, GetVersionBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts the GetVersion list from the bean; failures post null
							// as in the other list endpoints.
							List<GetVersion> dataList = decode.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, dataList));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:GetVersion");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<获取服务器的时间戳>
	 * @category GetServerTimestamp
	 */
	public static void getServerTimestamp(final long eventCode) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetServerTimestamp";
			RequestParams map = new RequestParams();

			// The request is sent with an empty map and no encrypt call.
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					GetServerTimestamp decode = JsonUtils.decode(str, GetServerTimestamp.class);
					// No error code is checked: any reply that decodes is posted as the
					// GetServerTimestamp object itself, and only a decode or transport failure
					// posts null, so subscribers must inspect the object to learn the server's
					// result.
					if (decode!=null) {
						EventCache.bus.post(new MsgBean(eventCode, decode));
					}else {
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
	};
	
	/**
	 * @Description: TODO<发送消息推送>
	 * @category SendNotify
	 */
	public static void sendNotify(final long eventCode, byte type,
			String username, String content, long targetid) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SendNotify";
			RequestParams map = new RequestParams();
			// username and content pass through String.valueOf, so nulls become "null", while type
			// and targetid are sent as decimal text.
			map.put("type", String.valueOf(type));
			map.put("username", String.valueOf(username));
			map.put("content", String.valueOf(content));
			map.put("targetid", String.valueOf(targetid));
			
			encryptURL(map, "SendNotify");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					SendNotifyBean decode = JsonUtils.decode(str, SendNotifyBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts true; failures outside 501 to 503 post false and log
							// the server's code and message.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:SendNotify");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
	
	/**
	 * @Description: TODO<保存接收消息的方式>
	 * @param userid
	 * @category UpdateMessageSetting
	 */
	public static void updateMessageSetting(final long eventCode, long userid,
			byte proctype) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UpdateMessageSetting";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			// proctype is a byte sent as decimal text, e.g. 2 becomes "2".
			map.put("proctype", String.valueOf(proctype));
			
			encryptURL(map, "UpdateMessageSetting");

			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject response) {
					String str=response.toString();
					UpdateMessageSettingBean decode = JsonUtils.decode(str, UpdateMessageSettingBean.class);
					if (decode!=null) {
						if (decode.getErrCode() == Constant.SUCCESS) {
							// Success posts true; as with the other setting updates, the caller
							// receives no data from the reply.
							EventCache.bus.post(new MsgBean(eventCode, true));
						}else if (decode.getErrCode() == 501 || decode.getErrCode() == 502 || decode.getErrCode()==503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode, decode.getErrCode()));
							sessionid = String.valueOf(decode.getErrCode());
							Log.d(TAG, "interfaceName:UpdateMessageSetting");
						}else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:"+decode.getErrCode()+" errMsg:"+decode.getErrMsg());
						}
					}else {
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
	};
}
