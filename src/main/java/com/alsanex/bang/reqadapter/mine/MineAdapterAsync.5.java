package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.AddFavoriteMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.GetForgetSecurityCodeBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.GetQRCodeBean;
import com.alsanex.bang.reqadapter.mine.bean.LogOutBean;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UpdatePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UserRegisterBean;
import com.alsanex.bang.reqadapter.mine.bean.VerificationForgetSecurityCodeBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessage;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserRegister;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class MineAdapterAsync extends AdapterAsync {
	private static String TAG = "aa";

	/**
	 * 忘记密码获取手机验证码
	 * 
	 * @param eventCode
	 * @param mobile
	 */
	public static void getForgetSecurityCode(final long eventCode, String mobile) {
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetForgetSecurityCode";
			RequestParams map = new RequestParams();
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
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//VerificationForgetSecurityCode";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("securitycode", String.valueOf(securitycode));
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
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UserLogin";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(mobile));
			map.put("password", String.valueOf(password));
			map.put("baidu_userid", String.valueOf(baidu_userid));
			map.put("baidu_channelid", String.valueOf(baidu_channelid));
			map.put("platform", String.valueOf(platform));
			encryptURLNoSessionId(map, "UserLogin");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					UserLoginBean bean = JsonUtils.decode(json,
							UserLoginBean.class);
					if(bean.getErrCode() == 501 || bean.getErrCode() == 502
							|| bean.getErrCode() == 503){
					
						EventCache.bus.post(new ErrorMsgBean(eventCode,bean.getErrCode()));
						sessionid = String.valueOf(bean.getErrCode());
						Log.d(TAG, "interfaceName:UserLogin");
					}else{
					List<UserLogin> list = bean.getDatalist();
					if(list != null && !list.isEmpty()){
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
						if(bean.getErrCode() == 0){
						List<UserRegister> list = bean.getDatalist();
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
		try {
			// 请求地址
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//LogOut";
			RequestParams map = new RequestParams();
			map.put("mobile", String.valueOf(userid));
			encryptURL(map, "LogOut");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					LogOutBean bean = JsonUtils.decode(json,
							LogOutBean.class);
					if (bean != null) {
						if(bean.getErrCode() == 0){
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
						if(bean.getErrCode() == 0){
							List<GetMessage> list = bean.getDatalist();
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
						if(bean.getErrCode() == 0){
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
}
