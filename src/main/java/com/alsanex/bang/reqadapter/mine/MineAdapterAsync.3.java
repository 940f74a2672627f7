package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteMerchantBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.EditOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMerchantRequestBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderDetailBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderRepublicBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToRateBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToRepublicBean;
import com.alsanex.bang.reqadapter.mine.bean.RepublicOrderCancelBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * Static request methods for order and merchant operations, each posting its
 * result to the event bus.
 */
public class MineAdapterAsync extends AdapterAsync {
	private static String TAG = "aa";



	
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

						if (bean.getErrCode() == 0) {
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



	public static void editOrderInfo(final long eventCode, long orderid,
			String details, long serviceid, byte visiting, byte payonline,
			double price, String address, String videourl, String imgurl,
			String videoinfo, String videotime, String videosize,
			String contactor, String mobile, String title,
			double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String city,
			String housenumber, String audio, int audiotime) {
		if (networkStateFilter(eventCode, false)) {
			try {
				String urlString = "http://203.0.113.10:8180/BangBangService/webservice//EditOrderInfo";
				RequestParams map = new RequestParams();
				map.put("orderid", String.valueOf(orderid));
				map.put("details", String.valueOf(details));
				map.put("serviceid", String.valueOf(serviceid));
				map.put("visiting", String.valueOf(visiting));
				map.put("payonline", String.valueOf(payonline));
				map.put("price", String.valueOf(price));
				map.put("address", String.valueOf(address));
				map.put("contactor", String.valueOf(contactor));
				map.put("mobile", String.valueOf(mobile));
				map.put("title", String.valueOf(title));
				map.put("baidu_latitude", String.valueOf(baidu_latitude));
				map.put("baidu_longitude", String.valueOf(baidu_longitude));
				map.put("google_latitude", String.valueOf(google_latitude));
				map.put("google_longitude", String.valueOf(google_longitude));
				map.put("city", String.valueOf(city));
				map.put("housenumber", String.valueOf(housenumber));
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
				map.put("audio", String.valueOf(audio));
				map.put("audiotime", String.valueOf(audiotime));

				encryptURL(map,"EditOrderInfo");
				AsyncHttpUtil.post(urlString, map,
						new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(JSONObject arg0) {
								String json = arg0.toString();
								EditOrderInfoBean bean = JsonUtils.decode(json,
										EditOrderInfoBean.class);
								if (bean != null) {

									if (bean.getErrCode() == 0) {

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
				EventCache.bus.post(new MsgBean(eventCode, null));
			}
		}
	}

	/**
	 * 选择商家
	 */
	public static void getMerchantRequest(final long eventCode, long orderid,
			long merchantid, Double price, Byte paymethod) {
		try {
			String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMerchantRequest";
			RequestParams map = new RequestParams();
			map.put("orderid", String.valueOf(orderid));
			map.put("merchantid", String.valueOf(merchantid));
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

						if (bean.getErrCode() == 0) {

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

						if (bean.getErrCode() == 0) {
							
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

						if (bean.getErrCode() == 0) {
							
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

						if (bean.getErrCode() == 0) {
							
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

						if (bean.getErrCode() == 0) {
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

	

}
