package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.BTOABean;
import com.alsanex.bang.reqadapter.mine.bean.BTOExpertBean;
import com.alsanex.bang.reqadapter.mine.bean.CTOABean;
import com.alsanex.bang.reqadapter.mine.bean.CTOBBean;
import com.alsanex.bang.reqadapter.mine.bean.CTOExpertBean;
import com.alsanex.bang.reqadapter.mine.bean.CheckQualificationBean;
import com.alsanex.bang.reqadapter.mine.bean.DTOBBean;
import com.alsanex.bang.reqadapter.mine.bean.DTOCBean;
import com.alsanex.bang.reqadapter.mine.bean.ExpertTOABean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderStatusByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderStatusByID;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class MineAdapterAsync extends AdapterAsync {
	private static String TAG = "aa";
	
	/**
	 * 请求接口 根据订单id获取订单状态
	 *@param orderid 必填 long 订单ID
	 */
	public static void getOrderStatusByID(final long eventCode,long orderid){ 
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
						if(getOrderStatusByIDBean.getErrCode() ==0){ 
							List<GetOrderStatusByID> datalist=getOrderStatusByIDBean.getDatalist();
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
						if(cTOBBean.getErrCode() ==0){ 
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
						if(cTOABean.getErrCode() ==0){ 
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
						if(cTOExpertBean.getErrCode() ==0){ 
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
						if(bTOABean.getErrCode() ==0){ 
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
						if(expertTOABean.getErrCode() ==0){ 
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
						if(bTOExpertBean.getErrCode() ==0){ 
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
}
