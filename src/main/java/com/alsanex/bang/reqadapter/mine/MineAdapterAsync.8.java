package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.ChangePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.ExpertTOExpertBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOldMobileCaptchaBean;
import com.alsanex.bang.reqadapter.mine.bean.GetPersonalInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.IdentifyIDInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.NewMobileIdentifyBean;
import com.alsanex.bang.reqadapter.mine.bean.OldMobileIdentifyBean;
import com.alsanex.bang.reqadapter.mine.bean.SetPursePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.UpdatePersonalInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.VerifyPasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.VerifyPursePasswordBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetPersonalInfo;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

// Asynchronous web-service calls for account, identity and purse operations.
// Each call builds its request, posts it, and reports the outcome on the event bus.
// Error codes 501, 502 and 503 are reported as an ErrorMsgBean.
public class MineAdapterAsync extends AdapterAsync {
	private static String TAG = "aa";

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
								if (bean.getErrCode() == 0) {
									EventCache.bus.post(new MsgBean(eventCode, true));
								}else if (bean.getErrCode() == 501|| bean.getErrCode() == 502 || bean.getErrCode() == 503) {
									EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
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
								if (bean.getErrCode() == 0) {
									List<GetPersonalInfo> datalist = bean.getDatalist();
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

	public static void UpdatePersonalInfo(final long eventCode, long userid,String nickname, Byte sex, String job) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//UpdatePersonalInfo";
			RequestParams map = new RequestParams();
			map.put("userid", String.valueOf(userid));
			map.put("nickname", String.valueOf(nickname));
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
}
