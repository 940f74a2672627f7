package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.EditCarRentalOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditTransportOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.FindCarRentalOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.FindTransportOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyOrderServeMerchantInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderNumberBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToEditingBean;
import com.alsanex.bang.reqadapter.mine.bean.PaySuccessBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends order-related requests over HTTP and posts their results to the event bus.
 */
public class MineAdapterAsync extends AdapterAsync {
	private static String TAG = "aa";
	public static  void orderToEditing(final long eventcode,long orderid,byte type){
		
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//OrderToEditing";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
	        paras.put("type", String.valueOf(type));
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
	                            if(findTransportOrderDetailByIDBean.getErrCode()==0){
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
	                            if(findTransportOrderDetailByIDBean.getErrCode()==0){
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
			paras.put("videourl", String.valueOf(videourl));
			paras.put("videoinfo", String.valueOf(videoinfo));
			paras.put("videosize", String.valueOf(videosize));
			paras.put("videotime", String.valueOf(videotime));
			paras.put("imgurl", String.valueOf(imgurl));
			paras.put("serviceid", String.valueOf(serviceid));
			paras.put("order_housenumber", String.valueOf(order_housenumber));
			paras.put("delivery_city", String.valueOf(delivery_city));
			paras.put("audio", String.valueOf(audio));
			paras.put("audiotime", String.valueOf(audiotime));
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
	                            	 EventCache.bus.post(new MsgBean(eventcode,editTransportOrderInfoBean));
	                            }
	                          
	                        } else {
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
		if (!networkStateFilter(eventcode, false)) {
			return;
		}
		
		try {
			String url = "http://203.0.113.10:8180/BangBangService/webservice//EditCarRentalOrderInfo";
			RequestParams paras = new RequestParams();
	        paras.put("orderid", String.valueOf(orderid));
			paras.put("order_title", String.valueOf(order_title));
			paras.put("order_detail", String.valueOf(order_detail)); 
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
			paras.put("borrow_time", String.valueOf(borrow_time));
			paras.put("return_time", String.valueOf(return_time));
			paras.put("return_address", String.valueOf(return_address));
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
		                            if(getMyOrderServeMerchantInfoBean.getErrCode()==0){
		                            	List<GetMyOrderServeMerchantInfo> datalist= getMyOrderServeMerchantInfoBean.getDatalist();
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
		public static void paySuccess(final long eventcode,long orderid,long userid,double price,byte paymethod){
			
			try {
				String url = "http://203.0.113.10:8180/BangBangService/webservice//PaySuccess";
				RequestParams paras = new RequestParams();
			    paras.put("orderid", String.valueOf(orderid));
			    paras.put("userid", String.valueOf(userid));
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
		                            if(paySuccessBean.getErrCode()==0){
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
		                            if(getOrderNumberBean.getErrCode()==0){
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

	
}
