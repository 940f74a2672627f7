/*
 * Static client calls for the repair, housekeeping, transport and order endpoints of one web
 * service. Each method turns its arguments into a RequestParams form, hands it to an inherited
 * encryption helper with the endpoint name, and POSTs it through AsyncHttpUtil to INTERFACE plus
 * that name. No method returns anything. The JSON reply is decoded into a per-endpoint bean, and
 * the outcome is posted on EventCache.bus tagged with the caller's eventCode. Codes 501–503 become
 * an ErrorMsgBean and are also written into the inherited sessionid field. Every other outcome
 * becomes a MsgBean whose payload depends on the method.
 */
package com.alsanex.bang.reqadapter.service;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.InsertUserFavoriteBean;
import com.alsanex.bang.reqadapter.service.bean.AcceptOrderBean;
import com.alsanex.bang.reqadapter.service.bean.ChangeBackgroundBean;
import com.alsanex.bang.reqadapter.service.bean.DelMerchantFavoriteBean;
import com.alsanex.bang.reqadapter.service.bean.DelUserFavoriteBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteHousekeepServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteRepiarServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteTransportServiceBean;
import com.alsanex.bang.reqadapter.service.bean.EditHouseKeepBean;
import com.alsanex.bang.reqadapter.service.bean.EditRepiarBean;
import com.alsanex.bang.reqadapter.service.bean.EditTransportBean;
import com.alsanex.bang.reqadapter.service.bean.FindHouseKeepInfoBean;
import com.alsanex.bang.reqadapter.service.bean.FindRepiarInfoBean;
import com.alsanex.bang.reqadapter.service.bean.FindTransportBean;
import com.alsanex.bang.reqadapter.service.bean.GetRentOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.service.bean.GetServiceTypeBean;
import com.alsanex.bang.reqadapter.service.bean.GetTranportOrderDetailByIDBean;
import com.alsanex.bang.reqadapter.service.bean.GetTransportMerchantServiceBean;
import com.alsanex.bang.reqadapter.service.bean.GetTransporterDetailByIDBean;
import com.alsanex.bang.reqadapter.service.bean.GetTransporterInListBean;
import com.alsanex.bang.reqadapter.service.bean.GetTransporterInMapBean;
import com.alsanex.bang.reqadapter.service.bean.HousekeepOrderBean;
import com.alsanex.bang.reqadapter.service.bean.HousekeepProviderDetailBean;
import com.alsanex.bang.reqadapter.service.bean.HousekeepProviderInListBean;
import com.alsanex.bang.reqadapter.service.bean.HousekeepProviderInMapBean;
import com.alsanex.bang.reqadapter.service.bean.HousekeepProviderKindBean;
import com.alsanex.bang.reqadapter.service.bean.InsertMerchantFavoriteBean;
import com.alsanex.bang.reqadapter.service.bean.IsHouseKeepBean;
import com.alsanex.bang.reqadapter.service.bean.IsTransportBean;
import com.alsanex.bang.reqadapter.service.bean.OrderDetailBean;
import com.alsanex.bang.reqadapter.service.bean.OrdersInListBean;
import com.alsanex.bang.reqadapter.service.bean.OrdersInMapBean;
import com.alsanex.bang.reqadapter.service.bean.PublishCarRentalOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishHousekeepServiceBean;
import com.alsanex.bang.reqadapter.service.bean.PublishOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishRepiarServiceBean;
import com.alsanex.bang.reqadapter.service.bean.PublishTransportBean;
import com.alsanex.bang.reqadapter.service.bean.PublishTransportOrderBean;
import com.alsanex.bang.reqadapter.service.bean.RepairOrderBean;
import com.alsanex.bang.reqadapter.service.bean.RepairProviderDetailBean;
import com.alsanex.bang.reqadapter.service.bean.RepairProviderInListBean;
import com.alsanex.bang.reqadapter.service.bean.RepairProviderInMapBean;
import com.alsanex.bang.reqadapter.service.bean.RepairProviderKindBean;
import com.alsanex.bang.reqadapter.service.bean.RetrieveHousekeepProviderBean;
import com.alsanex.bang.reqadapter.service.bean.RetrieveOrdersBean;
import com.alsanex.bang.reqadapter.service.bean.RetrieveRepairProviderBean;
import com.alsanex.bang.reqadapter.service.bean.RetrieveTransporterBean;
import com.alsanex.bang.reqadapter.service.bean.SubmitTransporterOrderBean;
import com.alsanex.bang.reqadapter.service.bean.ValidateRepiarBean;
import com.alsanex.bang.reqadapter.service.bean.sub.FindHouseKeepInfo;
import com.alsanex.bang.reqadapter.service.bean.sub.FindRepiarInfo;
import com.alsanex.bang.reqadapter.service.bean.sub.FindTransport;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInList;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInList;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInList;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInList;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends AdapterAsync to use its sessionid field, its networkStateFilter check and its encryptURL
 * and encryptURLNoSessionId helpers. Every member here is static, so all callers across the app
 * share the same sessionid value that the handlers below overwrite.
 */
public class ServiceAdapterAsync extends AdapterAsync {
	/**
	 * Log tag for two kinds of diagnostic lines: the endpoint name when a 501–503 code arrives,
	 * and errCode plus errMsg for other unexpected codes.
	 */
	private static String TAG = "aa";

	/**
	 * Base address that each method appends its endpoint name to; for example, getRepairInMap
	 * posts to INTERFACE + "GetRepairInMap".
	 */
	private static final String INTERFACE = "http://203.0.113.10:8180/BangBangService/webservice//";

	/**
	 * Sends the user position, the lat1, lat2, lon1 and lon2 values, city, amount, an optional
	 * serviceid and maptype to GetRepairInMap. If errCode equals Constant.SUCCESS, the bus
	 * receives the decoded list of RepairProviderInMap. Codes 501–503 produce an ErrorMsgBean. Any
	 * other code, an undecodable reply, a transport failure or an exception yields a MsgBean with
	 * a null payload, so subscribers must treat null as "no data".
	 */
	public static void getRepairInMap(final long eventCode, double userlat,
			double userlon, double lat1, double lat2, double lon1, double lon2,
			String city, int amount, long serviceid, byte maptype) {
		try {
			// The same endpoint name appears three times in this method: in the URL, in the
			// encryption call and in the 501–503 log line. Keep all three in step when editing.
			String urlString = INTERFACE + "GetRepairInMap";
			RequestParams map = new RequestParams();

			// Every value goes over the wire as text; doubles use Java's default formatting, so
			// 31.2304 is sent as "31.2304" and 120.0 as "120.0".
			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			// String.valueOf on a null String reference returns the text "null", so a missing city
			// is still sent as that four-letter value rather than omitted.
			map.put("city", String.valueOf(city));

			map.put("amount", String.valueOf(amount));
			// -1 is the "no service filter" sentinel. With serviceid -1 the key is left out of the
			// form entirely; with serviceid 7 it is sent as "7".
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			// A byte is sent as its decimal value; for example, maptype 1 is sent as "1".
			map.put("maptype", String.valueOf(maptype));

			// This lookup uses the helper without a session id. The helper is called only after
			// every parameter has been put, and it receives the finished map together with the
			// endpoint name.
			encryptURLNoSessionId(map, "GetRepairInMap");
			// The post returns at once. The handler runs later when the reply arrives, so the only
			// way the result reaches the caller is the bus message.
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					// The JSONObject is turned back into text because JsonUtils.decode takes a
					// JSON string and a target class.
					String json = response.toString();
					RepairProviderInMapBean obj = JsonUtils.decode(json,
							RepairProviderInMapBean.class);
					// A null bean from decode is reported exactly like a non-session server error:
					// a MsgBean with a null payload.
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							// The payload is the bean's datalist as returned, so an empty list
							// from the server reaches subscribers as an empty list, not as null.
							List<RepairProviderInMap> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							// Codes 501, 502 and 503 are split off from other errors. Subscribers
							// get an ErrorMsgBean carrying the numeric code instead of a MsgBean,
							// so they can handle these codes separately from an empty result.
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							// Stores the error code as text (for example "502") in the inherited
							// static sessionid field. Every later request in this class and its
							// parent sees that value.
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetRepairInMap");
						} else {
							// Any other server code posts null and logs errCode with errMsg. The
							// subscriber cannot tell this case apart from a transport failure.
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

				// Called by the HTTP library when the request does not complete successfully. It
				// posts null so the waiting screen still gets an answer, and prints the stack
				// trace.
				public void onFailure(Throwable e) {

					EventCache.bus.post(new MsgBean(eventCode, null));
					e.printStackTrace();
				}
			});
		} catch (Exception e) {

			// Catches exceptions thrown while building or dispatching the request. The caller
			// still receives a null MsgBean, but the exception itself is not logged.
			EventCache.bus.post(new MsgBean(eventCode, null));
		}
	}

	/**
	 * Same parameters and result routing as getRepairInMap, but sent to GetRepairInList and
	 * decoded as RepairProviderInListBean. Unlike the map variant, it prepares the form with
	 * encryptURL, the session-bearing helper.
	 */
	public static void getRepairInList(final long eventCode, double userlat,
			double userlon, double lat1, double lat2, double lon1, double lon2,
			String city, int amount, long serviceid, byte maptype) {
		try {
			String urlString = INTERFACE + "GetRepairInList";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("city", String.valueOf(city));

			map.put("amount", String.valueOf(amount));

			// Same sentinel rule: serviceid -1 omits the key; any other value, including 0, is
			// sent.
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));

			map.put("maptype", String.valueOf(maptype));

			encryptURL(map, "GetRepairInList");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RepairProviderInListBean obj = JsonUtils.decode(json,
							RepairProviderInListBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							// A successful reply posts a List of RepairProviderInList items; the
							// element type is the only payload difference from the map variant.
							List<RepairProviderInList> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetRepairInList");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Keyword search for repair providers sent to RetrieveRepair. It also carries the visiting and
	 * desbyorders flags, city, maptype, an optional serviceid, amount and page. The result routing
	 * matches getRepairInMap, with a List of RepairProvider as the success payload.
	 */
	public static void retrieveRepair(final long eventCode, double userlat,
			double userlon, byte visiting, byte desbyorders, String keyword,
			String city, byte maptype, long serviceid, int amount, int page) {
		try {
			String urlString = INTERFACE + "RetrieveRepair";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("visiting", String.valueOf(visiting));

			map.put("desbyorders", String.valueOf(desbyorders));

			// A null keyword is sent as the text "null" by String.valueOf, not as an empty value.
			// Pass an empty string if no keyword text is wanted on the wire.
			map.put("keyword", String.valueOf(keyword));

			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));

			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));

			// amount and page are not checked or adjusted here; for example, amount 20 and page 0
			// are sent as "20" and "0", and negative values pass through unchanged.
			map.put("amount", String.valueOf(amount));

			map.put("page", String.valueOf(page));

			// Like the map query, this search is prepared without a session id.
			encryptURLNoSessionId(map, "RetrieveRepair");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RetrieveRepairProviderBean obj = JsonUtils.decode(json,
							RetrieveRepairProviderBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<RepairProvider> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:RetrieveRepair");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Fetches the detail record for one merchant, passing userid alongside. Even though it asks
	 * about a single merchant, a successful reply posts the full datalist, so subscribers receive
	 * a List of RepairProviderDetail rather than a single object.
	 */
	public static void getRepairDetailByID(final long eventCode,
			long merchantid, long userid) {
		try {
			String urlString = INTERFACE + "GetRepairDetailByID";
			RequestParams map = new RequestParams();

			// The argument order is merchantid then userid. getHousekeepDetailByID takes userid
			// first, and both are longs, so swapped arguments compile silently.
			map.put("merchantid", String.valueOf(merchantid));

			map.put("userid", String.valueOf(userid));

			// Detail lookups use encryptURL, the session-bearing helper, unlike the map and search
			// queries.
			encryptURL(map, "GetRepairDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RepairProviderDetailBean obj = JsonUtils.decode(json,
							RepairProviderDetailBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<RepairProviderDetail> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetRepairDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Submits a repair order to a merchant. A decoded reply with any code outside 501–503 is
	 * posted whole as a RepairOrderBean, whether it reports success or an error, so the subscriber
	 * must check the bean's errCode itself. An undecodable reply, a transport failure or an
	 * exception posts null.
	 */
	public static void submitRepairOrder(final long eventCode, long userid,
			long merchantid, String title, String detail, long serviceid,
			byte visiting, byte payonline, double price, String contactor,
			String mobile, String address, double baidulongitude,
			double baidulatitude, double googlelongitude,
			double googlelatitude, String videourl, String videoinfo,
			String videotime, String videosize, String imgurl, String city,
			String housenumber, String audio, int audiotime) {
		// The network check runs before the try block. If it returns false, no request is built
		// and the method returns. An exception thrown by the check would propagate to the caller
		// instead of becoming a null message.
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "SubmitRepairOrder";
			RequestParams map = new RequestParams();

			map.put("merchantid", String.valueOf(merchantid));

			map.put("title", String.valueOf(title));

			map.put("detail", String.valueOf(detail));

			// serviceid is always sent here, even -1; only the query methods apply the -1 omission
			// rule.
			map.put("serviceid", String.valueOf(serviceid));

			map.put("visiting", String.valueOf(visiting));

			map.put("payonline", String.valueOf(payonline));

			// The price double is sent in default Java form; for example, 50 is sent as "50.0".
			map.put("price", String.valueOf(price));

			map.put("contactor", String.valueOf(contactor));

			map.put("mobile", String.valueOf(mobile));

			map.put("address", String.valueOf(address));

			map.put("baidulongitude", String.valueOf(baidulongitude));

			map.put("baidulatitude", String.valueOf(baidulatitude));

			map.put("googlelongitude", String.valueOf(googlelongitude));

			map.put("googlelatitude", String.valueOf(googlelatitude));

			// userid is put after the coordinates. The order of put calls is irrelevant to the
			// code here because each key is set once by name.
			map.put("userid", String.valueOf(userid));

			map.put("city", String.valueOf(city));

			map.put("housenumber", String.valueOf(housenumber));

			// audio is sent unconditionally, so null becomes "null". audiotime is an int and is
			// sent as written; for example, 15 is sent as "15".
			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			// The five media fields are optional here: a null value omits the key. By contrast,
			// title, detail, contactor and the other strings above are always sent, and become
			// "null" when null.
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

			// encryptURL is the session-bearing helper, and it is called after every field,
			// optional ones included, has been added.
			encryptURL(map, "SubmitRepairOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RepairOrderBean obj = JsonUtils.decode(json,
							RepairOrderBean.class);
					if (obj != null) {
						// Success is not tested in this handler. Every code outside 501–503,
						// whether Constant.SUCCESS or another error, takes the else branch and
						// posts the bean.
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:SubmitRepairOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Sends merchantid to GetRepairMerchantService. A successful reply posts the decoded List of
	 * RepairProviderKind; other outcomes follow the same null and ErrorMsgBean routing as the
	 * other list lookups.
	 */
	public static void getRepairMerchantService(final long eventCode,
			long merchantid) {
		try {
			String urlString = INTERFACE + "GetRepairMerchantService";
			RequestParams map = new RequestParams();

			map.put("merchantid", String.valueOf(merchantid));

			encryptURL(map, "GetRepairMerchantService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RepairProviderKindBean obj = JsonUtils.decode(json,
							RepairProviderKindBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<RepairProviderKind> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetRepairMerchantService");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Boolean-result endpoint. The bus receives true only when errCode equals Constant.SUCCESS.
	 * Other codes, an undecodable reply, a failure or an exception all give false. Codes 501–503
	 * give an ErrorMsgBean instead of a boolean. The reply bean type comes from the mine.bean
	 * package.
	 */
	public static void insertUserFavorite(final long eventCode, long userid,
			long merchantid, byte merchanttype) {
		try {
			String urlString = INTERFACE + "insertUserFavorite";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("merchantid", String.valueOf(merchantid));

			// merchanttype is a byte sent as its decimal value; for example, 2 is sent as "2".
			map.put("merchanttype", String.valueOf(merchanttype));

			encryptURL(map, "insertUserFavorite");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					InsertUserFavoriteBean obj = JsonUtils.decode(json,
							InsertUserFavoriteBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							// The payload is a Boolean, not the bean, so subscribers test the
							// value rather than read fields.
							EventCache.bus
									.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:insertUserFavorite");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						// An undecodable reply counts as failure (false), so a subscriber never
						// gets null from this method.
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Sends the same three keys as insertUserFavorite (userid, merchantid, merchanttype) to
	 * delUserFavorite. It uses the same boolean routing: true for Constant.SUCCESS, false for
	 * every other non-session outcome, and an ErrorMsgBean for 501–503.
	 */
	public static void delUserFavorite(final long eventCode, long userid,
			long merchantid, byte merchanttype) {
		try {
			String urlString = INTERFACE + "delUserFavorite";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("merchantid", String.valueOf(merchantid));

			map.put("merchanttype", String.valueOf(merchanttype));

			encryptURL(map, "delUserFavorite");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					DelUserFavoriteBean obj = JsonUtils.decode(json,
							DelUserFavoriteBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							EventCache.bus
									.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:delUserFavorite");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						// A null decode result is treated as a failed removal.
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Housekeeping counterpart of getRepairInMap. It takes the same parameter list in the same
	 * order, is sent to GetHousekeepInMap without a session id, and posts a List of
	 * HousekeepProviderInMap on success.
	 */
	public static void getHousekeepInMap(final long eventCode, double userlat,
			double userlon, double lat1, double lat2, double lon1, double lon2,
			String city, int amount, long serviceid, byte maptype) {
		try {
			String urlString = INTERFACE + "GetHousekeepInMap";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("city", String.valueOf(city));

			map.put("amount", String.valueOf(amount));
			// serviceid -1 omits the key; every other value is sent.
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));

			map.put("maptype", String.valueOf(maptype));

			encryptURLNoSessionId(map, "GetHousekeepInMap");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					HousekeepProviderInMapBean obj = JsonUtils.decode(json,
							HousekeepProviderInMapBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<HousekeepProviderInMap> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetHousekeepInMap");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Housekeeping counterpart of getRepairInList, sent to GetHousekeepInList with the
	 * session-bearing encryptURL. It posts a List of HousekeepProviderInList on success, and null
	 * on any non-session failure.
	 */
	public static void getHousekeepInList(final long eventCode, double userlat,
			double userlon, double lat1, double lat2, double lon1, double lon2,
			String city, int amount, long serviceid, byte maptype) {
		try {
			String urlString = INTERFACE + "GetHousekeepInList";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("city", String.valueOf(city));

			map.put("amount", String.valueOf(amount));
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));

			map.put("maptype", String.valueOf(maptype));

			// As with the repair list, the list form uses encryptURL while the map form uses
			// encryptURLNoSessionId.
			encryptURL(map, "GetHousekeepInList");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					HousekeepProviderInListBean obj = JsonUtils.decode(json,
							HousekeepProviderInListBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<HousekeepProviderInList> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetHousekeepInList");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Keyword search for housekeeping providers, sent to RetrieveHousekeep. It has the same
	 * parameters, the same sentinel rule and no session id, like retrieveRepair. A successful
	 * reply posts a List of HousekeepProvider.
	 */
	public static void retrieveHousekeep(final long eventCode, double userlat,
			double userlon, byte visiting, byte desbyorders, String keyword,
			String city, byte maptype, long serviceid, int amount, int page) {
		try {
			String urlString = INTERFACE + "RetrieveHousekeep";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("visiting", String.valueOf(visiting));

			map.put("desbyorders", String.valueOf(desbyorders));

			// A null keyword travels as the text "null".
			map.put("keyword", String.valueOf(keyword));

			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			map.put("amount", String.valueOf(amount));

			map.put("page", String.valueOf(page));

			encryptURLNoSessionId(map, "RetrieveHousekeep");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RetrieveHousekeepProviderBean obj = JsonUtils.decode(json,
							RetrieveHousekeepProviderBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<HousekeepProvider> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:RetrieveHousekeep");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Detail lookup for one housekeeping merchant. Unlike getRepairDetailByID and
	 * getTransporterDetailByID, it takes userid before merchantid. A successful reply posts a List
	 * of HousekeepProviderDetail.
	 */
	public static void getHousekeepDetailByID(final long eventCode,
			long userid, long merchantid) {
		try {
			String urlString = INTERFACE + "GetHousekeepDetailByID";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("merchantid", String.valueOf(merchantid));

			encryptURL(map, "GetHousekeepDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					HousekeepProviderDetailBean obj = JsonUtils.decode(json,
							HousekeepProviderDetailBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<HousekeepProviderDetail> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetHousekeepDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Submits a housekeeping order. The fields match submitRepairOrder, with optional media keys
	 * omitted when null. On any decoded code outside 501–503, the whole HousekeepOrderBean is
	 * posted for the subscriber to inspect; null is posted for undecodable replies, failures and
	 * exceptions.
	 */
	public static void submitHousekeepOrder(final long eventCode,
			long userid, long merchantid, String title, String detail,
			long serviceid, byte visiting, byte payonline, double price,
			String contactor, String mobile, String address,
			double baidulongitude, double baidulatitude,
			double googlelongitude, double googlelatitude, String videourl,
			String videoinfo, String videotime, String videosize,
			String imgurl, String city, String housenumber, String audio,
			int audiotime) {
		// If the network check returns false, the method returns early and nothing is sent; the
		// check sits outside the try block.
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "SubmitHousekeepOrder";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("merchantid", String.valueOf(merchantid));

			map.put("title", String.valueOf(title));

			map.put("detail", String.valueOf(detail));

			map.put("serviceid", String.valueOf(serviceid));

			map.put("visiting", String.valueOf(visiting));

			map.put("payonline", String.valueOf(payonline));

			map.put("price", String.valueOf(price));

			map.put("contactor", String.valueOf(contactor));

			map.put("mobile", String.valueOf(mobile));

			map.put("address", String.valueOf(address));

			map.put("baidulongitude", String.valueOf(baidulongitude));

			map.put("baidulatitude", String.valueOf(baidulatitude));

			map.put("googlelongitude", String.valueOf(googlelongitude));

			map.put("googlelatitude", String.valueOf(googlelatitude));

			map.put("city", String.valueOf(city));

			map.put("housenumber", String.valueOf(housenumber));

			// Each media field is added only when non-null, so omitting a video sends no videourl,
			// videoinfo, videotime or videosize keys at all.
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
			// audio has no null check, so a missing recording is sent as "null". audiotime is
			// always sent, for example "0".
			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			encryptURL(map, "SubmitHousekeepOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					HousekeepOrderBean obj = JsonUtils.decode(json,
							HousekeepOrderBean.class);
					if (obj != null) {
						// Success and non-session errors share the else branch. The subscriber
						// reads errCode from the posted bean.
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:SubmitHousekeepOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Sends merchantid to GetHousekeepMerchantService. A successful reply posts a List of
	 * HousekeepProviderKind; the routing matches getRepairMerchantService.
	 */
	public static void getHousekeepMerchantService(final long eventCode,
			long merchantid) {
		try {
			String urlString = INTERFACE + "GetHousekeepMerchantService";
			RequestParams map = new RequestParams();

			map.put("merchantid", String.valueOf(merchantid));

			encryptURL(map, "GetHousekeepMerchantService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					HousekeepProviderKindBean obj = JsonUtils.decode(json,
							HousekeepProviderKindBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<HousekeepProviderKind> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:GetHousekeepMerchantService");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Transport map query sent to GetTransporterInMap without a session id. Its parameter order
	 * differs from the repair and housekeeping map queries: amount, serviceid, city and maptype
	 * come after the coordinates. Callers must follow this signature rather than copying a repair
	 * call. A successful reply posts a List of GetTransporterInMap.
	 */
	public static void getTransporterInMap(final long eventCode,
			double userlat, double userlon, double lat1, double lat2,
			double lon1, double lon2, int amount, long serviceid, String city,
			byte maptype) {
		try {
			String urlString = INTERFACE + "GetTransporterInMap";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("amount", String.valueOf(amount));
			// serviceid -1 omits the key, as in every query method.
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));

			encryptURLNoSessionId(map, "GetTransporterInMap");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetTransporterInMapBean obj = JsonUtils.decode(json,
							GetTransporterInMapBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<GetTransporterInMap> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetTransporterInMap");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Transport list query, with the same parameter order as getTransporterInMap, sent to
	 * GetTransporterInList using encryptURL. A successful reply posts a List of
	 * GetTransporterInList.
	 */
	public static void getTransporterInList(final long eventCode,
			double userlat, double userlon, double lat1, double lat2,
			double lon1, double lon2, int amount, long serviceid, String city,
			byte maptype) {
		try {
			String urlString = INTERFACE + "GetTransporterInList";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("amount", String.valueOf(amount));
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));

			encryptURL(map, "GetTransporterInList");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetTransporterInListBean obj = JsonUtils.decode(json,
							GetTransporterInListBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<GetTransporterInList> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetTransporterInList");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Keyword search for transporters, sent to RetrieveTransporter without a session id. Its
	 * parameters and paging match retrieveRepair. A successful reply posts a List of
	 * RetrieveTransporter.
	 */
	public static void retrieveTransporter(final long eventCode,
			double userlat, double userlon, byte visiting, byte desbyorders,
			String keyword, String city, byte maptype, long serviceid,
			int amount, int page) {
		try {
			String urlString = INTERFACE + "RetrieveTransporter";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("visiting", String.valueOf(visiting));

			map.put("desbyorders", String.valueOf(desbyorders));

			// A null keyword becomes "null" on the wire.
			map.put("keyword", String.valueOf(keyword));

			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			map.put("amount", String.valueOf(amount));

			map.put("page", String.valueOf(page));

			encryptURLNoSessionId(map, "RetrieveTransporter");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RetrieveTransporterBean obj = JsonUtils.decode(json,
							RetrieveTransporterBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<RetrieveTransporter> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:RetrieveTransporter");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Detail lookup for one transporter, with merchantid then userid as in the repair version. A
	 * successful reply posts a List of GetTransporterDetailByID.
	 */
	public static void getTransporterDetailByID(final long eventCode,
			long merchantid, long userid) {
		try {
			String urlString = INTERFACE + "GetTransporterDetailByID";
			RequestParams map = new RequestParams();

			map.put("merchantid", String.valueOf(merchantid));

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "GetTransporterDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetTransporterDetailByIDBean obj = JsonUtils.decode(json,
							GetTransporterDetailByIDBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<GetTransporterDetailByID> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetTransporterDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Submits a transport order. It carries the base order fields plus optional delivery,
	 * consignee, cargo, borrow/return and car-type details. As with the other submit methods, any
	 * decoded code outside 501–503 posts the whole SubmitTransporterOrderBean; undecodable
	 * replies, failures and exceptions post null.
	 */
	public static void submitTransporterOrder(final long eventCode,
			long userid, long merchantid, String title, String detail,
			long serviceid, byte visiting, byte payonline, double price,
			String contactor, String mobile, String address,
			double baidulongitude, double baidulatitude,
			double googlelongitude, double googlelatitude, String videourl,
			String videoinfo, String videotime, String videosize,
			String imgurl, String city, String delivery_time,
			String delivery_address, Double delivery_baidu_latitude,
			Double delivery_baidu_longitude, Double delivery_google_latitude,
			Double delivery_google_longitude, String housenumber,
			String consignee_name, String consignee_phone, String size,
			String weight, String borrow_time, String return_time,
			String return_address, Double return_baidu_longitude,
			Double return_baidu_latitude, Double return_google_longitude,
			Double return_google_latitude, String cartype,
			String delivery_housenumber, String return_housenumber,
			String delivery_city, String audio, int audiotime) {
		// If the network check returns false, the method returns before any form is built; the
		// check is outside the try block.
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "SubmitTransporterOrder";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("merchantid", String.valueOf(merchantid));

			map.put("title", String.valueOf(title));

			map.put("detail", String.valueOf(detail));

			map.put("serviceid", String.valueOf(serviceid));

			map.put("visiting", String.valueOf(visiting));

			map.put("payonline", String.valueOf(payonline));

			map.put("price", String.valueOf(price));

			map.put("contactor", String.valueOf(contactor));

			map.put("mobile", String.valueOf(mobile));

			map.put("mobile", String.valueOf(mobile));

			map.put("address", String.valueOf(address));

			map.put("baidulongitude", String.valueOf(baidulongitude));

			map.put("baidulatitude", String.valueOf(baidulatitude));

			map.put("googlelongitude", String.valueOf(googlelongitude));

			map.put("googlelatitude", String.valueOf(googlelatitude));

			// Unlike submitRepairOrder and submitHousekeepOrder, the media fields here are put
			// without null checks, so a null videourl or imgurl is sent as the text "null".
			map.put("videourl", String.valueOf(videourl));

			map.put("videoinfo", String.valueOf(videoinfo));

			map.put("videotime", String.valueOf(videotime));

			map.put("videosize", String.valueOf(videosize));

			map.put("imgurl", String.valueOf(imgurl));

			map.put("city", String.valueOf(city));

			// delivery_housenumber, return_housenumber and delivery_city are always sent, even
			// when the matching optional address fields below are omitted.
			map.put("delivery_housenumber",
					String.valueOf(delivery_housenumber));

			map.put("return_housenumber", String.valueOf(return_housenumber));

			map.put("delivery_city", String.valueOf(delivery_city));

			// From here on, each field is added only when non-null.
			if (delivery_time != null)
				map.put("delivery_time", String.valueOf(delivery_time));
			if (delivery_address != null)
				map.put("delivery_address", String.valueOf(delivery_address));

			// The coordinate parameters are boxed Doubles so that null can mean "not given". A
			// null delivery_baidu_latitude omits the key, while 0.0 sends "0.0".
			if (delivery_baidu_latitude != null)
				map.put("delivery_baidu_latitude",
						String.valueOf(delivery_baidu_latitude));
			if (delivery_baidu_longitude != null)
				map.put("delivery_baidu_longitude",
						String.valueOf(delivery_baidu_longitude));

			if (delivery_google_latitude != null)
				map.put("delivery_google_latitude",
						String.valueOf(delivery_google_latitude));
			if (delivery_google_longitude != null)
				map.put("delivery_google_longitude",
						String.valueOf(delivery_google_longitude));
			if (housenumber != null)
				map.put("housenumber", String.valueOf(housenumber));

			if (consignee_name != null)
				map.put("consignee_name", String.valueOf(consignee_name));
			if (consignee_phone != null)
				map.put("consignee_phone", String.valueOf(consignee_phone));

			if (size != null)
				map.put("size", String.valueOf(size));
			if (weight != null)
				map.put("weight", String.valueOf(weight));

			if (borrow_time != null)
				map.put("borrow_time", String.valueOf(borrow_time));
			if (return_time != null)
				map.put("return_time", String.valueOf(return_time));

			if (return_address != null)
				map.put("return_address", String.valueOf(return_address));
			// Return coordinates follow the same rule: null omits the key, and any number,
			// including 0, is sent.
			if (return_baidu_longitude != null)
				map.put("return_baidu_longitude",
						String.valueOf(return_baidu_longitude));

			if (return_baidu_latitude != null)
				map.put("return_baidu_latitude",
						String.valueOf(return_baidu_latitude));
			if (return_google_longitude != null)
				map.put("return_google_longitude",
						String.valueOf(return_google_longitude));

			if (return_google_latitude != null)
				map.put("return_google_latitude",
						String.valueOf(return_google_latitude));
			// cartype is optional, like the other order-type-specific strings above.
			if (cartype != null)
				map.put("cartype", String.valueOf(cartype));

			// audio and audiotime are sent unconditionally, with null audio becoming "null".
			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			encryptURL(map, "SubmitTransporterOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					SubmitTransporterOrderBean obj = JsonUtils.decode(json,
							SubmitTransporterOrderBean.class);
					if (obj != null) {
						// Only the session codes are separated out; every other code is left to
						// the subscriber, who reads it from the bean.
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:SubmitTransporterOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Sends merchantid to GetTransportMerchantService. A successful reply posts a List of
	 * GetTransportMerchantService.
	 */
	public static void getTransportMerchantService(final long eventCode,
			long merchantid) {
		try {
			String urlString = INTERFACE + "GetTransportMerchantService";
			RequestParams map = new RequestParams();

			map.put("merchantid", String.valueOf(merchantid));

			encryptURL(map, "GetTransportMerchantService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetTransportMerchantServiceBean obj = JsonUtils.decode(
							json, GetTransportMerchantServiceBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<GetTransportMerchantService> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:GetTransportMerchantService");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Order map query sent to GetOrdersInMap without a session id. It takes serviceid first and
	 * adds an ordertype byte. A successful reply posts a List of OrdersInMap.
	 */
	public static void getOrdersInMap(final long eventCode, long serviceid,
			double userlat, double userlon, double lat1, double lat2,
			double lon1, double lon2, int amount, String city, byte maptype,
			byte ordertype) {
		try {
			String urlString = INTERFACE + "GetOrdersInMap";
			RequestParams map = new RequestParams();

			map.put("userlat", String.valueOf(userlat));
			// serviceid -1 omits the key; its position among the put calls has no effect on the
			// other keys.
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			map.put("userlon", String.valueOf(userlon));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("amount", String.valueOf(amount));

			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));

			// ordertype is a byte sent as its decimal value; for example, 2 is sent as "2".
			map.put("ordertype", String.valueOf(ordertype));

			encryptURLNoSessionId(map, "GetOrdersInMap");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					OrdersInMapBean obj = JsonUtils.decode(json,
							OrdersInMapBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<OrdersInMap> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetOrdersInMap");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Order list query sent to GetOrdersInList using encryptURL. The parameter order differs from
	 * getOrdersInMap: ordertype comes third and serviceid after the coordinates. A successful
	 * reply posts a List of OrdersInList.
	 */
	public static void getOrdersInList(final long eventCode, double userlat,
			double userlon, byte ordertype, double lat1, double lat2,
			double lon1, double lon2, long serviceid, int amount, String city,
			byte maptype) {
		try {
			String urlString = INTERFACE + "GetOrdersInList";
			RequestParams map = new RequestParams();
			// The sentinel check comes before the other puts but works the same: -1 omits
			// serviceid.
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("ordertype", String.valueOf(ordertype));

			map.put("lat1", String.valueOf(lat1));

			map.put("lat2", String.valueOf(lat2));

			map.put("lon1", String.valueOf(lon1));

			map.put("lon2", String.valueOf(lon2));

			map.put("amount", String.valueOf(amount));

			map.put("city", String.valueOf(city));

			map.put("maptype", String.valueOf(maptype));

			encryptURL(map, "GetOrdersInList");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					OrdersInListBean obj = JsonUtils.decode(json,
							OrdersInListBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<OrdersInList> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetOrdersInList");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Keyword search over orders, sent to RetrieveOrders without a session id. It takes ordertype
	 * and a desbyprice flag where the provider searches take desbyorders. A successful reply posts
	 * a List of RetrieveOrders.
	 */
	public static void retrieveOrders(final long eventCode, byte ordertype,
			double userlat, double userlon, byte visiting, byte desbyprice,
			String keyword, String city, long serviceid, byte maptype,
			int amount, int page) {
		try {
			String urlString = INTERFACE + "RetrieveOrders";
			RequestParams map = new RequestParams();

			map.put("ordertype", String.valueOf(ordertype));

			map.put("userlat", String.valueOf(userlat));

			map.put("userlon", String.valueOf(userlon));

			map.put("visiting", String.valueOf(visiting));

			map.put("desbyprice", String.valueOf(desbyprice));

			// A null keyword is sent as "null".
			map.put("keyword", String.valueOf(keyword));

			map.put("city", String.valueOf(city));
			if (serviceid != -1)
				map.put("serviceid", String.valueOf(serviceid));
			map.put("maptype", String.valueOf(maptype));

			map.put("amount", String.valueOf(amount));

			// page and amount are passed through unchanged, with no range checks.
			map.put("page", String.valueOf(page));

			encryptURLNoSessionId(map, "RetrieveOrders");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					RetrieveOrdersBean obj = JsonUtils.decode(json,
							RetrieveOrdersBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<RetrieveOrders> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:RetrieveOrders");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Fetches one order's detail for userid from GetOrderDetailByID. A successful reply posts a
	 * List of OrderDetail.
	 */
	public static void getOrderDetailByID(final long eventCode, long orderid,
			long userid) {
		try {
			String urlString = INTERFACE + "GetOrderDetailByID";
			RequestParams map = new RequestParams();

			map.put("orderid", String.valueOf(orderid));

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "GetOrderDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					OrderDetailBean obj = JsonUtils.decode(json,
							OrderDetailBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<OrderDetail> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetOrderDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Accepts an order on behalf of userid. The bus payload is the server's errCode for any code
	 * outside 501–503, and -1 for an undecodable reply, a failure or an exception. Subscribers
	 * therefore compare an integer, typically against Constant.SUCCESS, rather than reading a
	 * bean.
	 */
	public static void acceptOrder(final long eventCode, long orderid,
			long userid, byte merchanttype, Double price) {

		try {
			String urlString = INTERFACE + "AcceptOrder";
			RequestParams map = new RequestParams();

			map.put("orderid", String.valueOf(orderid));

			map.put("userid", String.valueOf(userid));

			// A null price omits the key, letting the server decide; the primitive overload below
			// always supplies a value.
			if (price != null)
				map.put("price", String.valueOf(price));

			map.put("merchanttype", String.valueOf(merchanttype));

			encryptURL(map, "AcceptOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					AcceptOrderBean obj = JsonUtils.decode(json,
							AcceptOrderBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:AcceptOrder");
						} else {
							// Success and ordinary errors both post the bare code; for example, a
							// rejected accept posts the server's code rather than false or null.
							EventCache.bus.post(new MsgBean(eventCode, obj
									.getErrCode()));
						}
					} else {
						// -1 is used as a client-side marker for "no usable reply" because this
						// method's payload is a code, not an object.
						EventCache.bus.post(new MsgBean(eventCode, -1));
					}
				}

				public void onFailure(Throwable e) {
					EventCache.bus.post(new MsgBean(eventCode, -1));
					e.printStackTrace();
				}
			});
		} catch (Exception e) {

			EventCache.bus.post(new MsgBean(eventCode, -1));
		}
	}

	// Callers that grab an order right after publishing pass a plain number (0).
	public static void acceptOrder(final long eventCode, long orderid,
			long userid, byte merchanttype, double price) {
		// Double.valueOf boxes the primitive, so the price is never null here and the price key is
		// always sent; 0 is sent as "0.0".
		acceptOrder(eventCode, orderid, userid, merchanttype, Double.valueOf(price));
	}

	/**
	 * Sends userid and orderid (no merchant id) to insertMerchantFavorite. It uses the boolean
	 * routing of insertUserFavorite: true for Constant.SUCCESS, false for other non-session
	 * outcomes, and an ErrorMsgBean for 501–503.
	 */
	public static void insertMerchantFavorite(final long eventCode,
			long userid, long orderid) {
		try {
			String urlString = INTERFACE + "insertMerchantFavorite";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("orderid", String.valueOf(orderid));

			encryptURL(map, "insertMerchantFavorite");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					InsertMerchantFavoriteBean obj = JsonUtils.decode(json,
							InsertMerchantFavoriteBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							// The bus payload is the Boolean true, not the bean.
							EventCache.bus
									.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:insertMerchantFavorite");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Removal counterpart of insertMerchantFavorite: it sends userid and orderid to
	 * delMerchantFavorite and posts true, false or an ErrorMsgBean by the same rules.
	 */
	public static void delMerchantFavorite(final long eventCode, long userid,
			long orderid) {
		try {
			String urlString = INTERFACE + "delMerchantFavorite";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("orderid", String.valueOf(orderid));

			encryptURL(map, "delMerchantFavorite");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					DelMerchantFavoriteBean obj = JsonUtils.decode(json,
							DelMerchantFavoriteBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							EventCache.bus
									.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:delMerchantFavorite");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Fetches a transport order's detail from GetTransportOrderDetailByID, decoded as
	 * GetTranportOrderDetailByIDBean. A successful reply posts a List of
	 * GetTranportOrderDetailByID.
	 */
	public static void getTransportOrderDetailByID(final long eventCode,
			long orderid, long userid) {
		try {
			String urlString = INTERFACE + "GetTransportOrderDetailByID";
			RequestParams map = new RequestParams();

			map.put("orderid", String.valueOf(orderid));

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "GetTransportOrderDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetTranportOrderDetailByIDBean obj = JsonUtils.decode(json,
							GetTranportOrderDetailByIDBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<GetTranportOrderDetailByID> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:GetTransportOrderDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Fetches a rental order's detail from GetRentOrderDetailByID. A successful reply posts a List
	 * of GetRentOrderDetailByID; other outcomes follow the usual null and ErrorMsgBean routing.
	 */
	public static void getRentOrderDetailByID(final long eventCode,
			long orderid, long userid) {
		try {
			String urlString = INTERFACE + "GetRentOrderDetailByID";
			RequestParams map = new RequestParams();

			map.put("orderid", String.valueOf(orderid));

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "GetRentOrderDetailByID");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetRentOrderDetailByIDBean obj = JsonUtils.decode(json,
							GetRentOrderDetailByIDBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<GetRentOrderDetailByID> mList = obj
									.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetRentOrderDetailByID");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Publishes a general order. It uses the submit-style routing: the whole PublishOrderBean is
	 * posted for any decoded code outside 501–503, and null otherwise. Its key names differ from
	 * the submit methods: details instead of detail, and baidu_latitude style instead of
	 * baidulatitude.
	 */
	public static void publishOrder(final long eventCode, long userid,
			String title, String details, long serviceid, byte visiting,
			double price, byte payonline, String contactor, String mobile,
			String city, String address, double baidu_latitude,
			double baidu_longitude, double google_latitude,
			double google_longitude, String videourl, String imgurl,
			String videoinfo, String videosize, String videotime,
			String housenumber, String audio, int audiotime) {
		// If the network check returns false, the method returns before building anything; the
		// check is outside the try block.
		if (!networkStateFilter(eventCode, null))
			return;

		try {
			String urlString = INTERFACE + "PublishOrder";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			// title, details, contactor, mobile, city, address and housenumber are always sent;
			// null becomes "null".
			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			map.put("serviceid", String.valueOf(serviceid));

			map.put("visiting", String.valueOf(visiting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("contactor", String.valueOf(contactor));

			map.put("mobile", String.valueOf(mobile));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			map.put("housenumber", String.valueOf(housenumber));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			// The media fields are optional here, as in submitRepairOrder: null omits the key.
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

			// The form is prepared with the session-bearing helper after every field, including
			// the optional ones, is in place.
			encryptURL(map, "PublishOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					PublishOrderBean obj = JsonUtils.decode(json,
							PublishOrderBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:PublishOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Publishes a repair service listing under userid, with up to three service ids. The whole
	 * PublishRepiarServiceBean is posted for any decoded code outside 501–503, and null for
	 * undecodable replies, failures and exceptions.
	 */
	public static void publishRepiarService(final long eventCode, long userid,
			String title, String details, long serviceid1, long serviceid2,
			long serviceid3, byte visitting, double price, byte payonline,
			String merchantname, String phone, String city, String address,
			double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String videourl,
			String imgurl, String videoinfo, String videosize,
			String videotime, String housenumber, String audio, int audiotime) {
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "PublishRepiarService";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			// There is no -1 check here: all three serviceid values are sent as given, so -1 is
			// sent as "-1".
			map.put("serviceid1", String.valueOf(serviceid1));

			map.put("serviceid2", String.valueOf(serviceid2));

			map.put("serviceid3", String.valueOf(serviceid3));

			// The form key is spelled visitting for this endpoint, while order and transport
			// endpoints use visiting. Match each endpoint's own key when editing.
			map.put("visitting", String.valueOf(visitting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			// merchantname and phone are always sent; a null becomes "null".
			map.put("merchantname", String.valueOf(merchantname));

			map.put("phone", String.valueOf(phone));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			map.put("housenumber", String.valueOf(housenumber));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			// Media fields are added only when non-null.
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

			encryptURL(map, "PublishRepiarService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					PublishRepiarServiceBean obj = JsonUtils.decode(json,
							PublishRepiarServiceBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:PublishRepiarService");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Publishes a housekeeping service listing. Its fields, key spellings (visitting, details,
	 * baidu_latitude) and routing match publishRepiarService; the reply is decoded as
	 * PublishHousekeepServiceBean.
	 */
	public static void publishHousekeepService(final long eventCode,
			long userid, String title, String details, long serviceid1,
			long serviceid2, long serviceid3, byte visitting, double price,
			byte payonline, String merchantname, String phone, String city,
			String address, double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String videourl,
			String imgurl, String videoinfo, String videosize,
			String videotime, String housenumber, String audio, int audiotime) {
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "PublishHousekeepService";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			// All three service ids are always sent, with no sentinel handling.
			map.put("serviceid1", String.valueOf(serviceid1));

			map.put("serviceid2", String.valueOf(serviceid2));

			map.put("serviceid3", String.valueOf(serviceid3));

			map.put("visitting", String.valueOf(visitting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("merchantname", String.valueOf(merchantname));

			map.put("phone", String.valueOf(phone));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			map.put("housenumber", String.valueOf(housenumber));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			// Optional media keys are omitted when null.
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

			encryptURL(map, "PublishHousekeepService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					PublishHousekeepServiceBean obj = JsonUtils.decode(json,
							PublishHousekeepServiceBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:PublishHousekeepService");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Fetches service types for a merchanttype and sorttype. A successful reply posts a List of
	 * ServiceType; other outcomes follow the list routing.
	 */
	public static void getServiceType(final long eventCode, byte merchanttype,
			byte sorttype) {
		try {
			String urlString = INTERFACE + "GetServiceType";
			RequestParams map = new RequestParams();

			map.put("merchanttype", String.valueOf(merchanttype));

			map.put("sorttype", String.valueOf(sorttype));

			// Chooses the encryption helper from the login state. When Constant.USER_LOGIN_STATE
			// is 1, encryptURL is used; any other value, for example 0, uses
			// encryptURLNoSessionId. The same request therefore works before and after login.
			if (Constant.USER_LOGIN_STATE == 1)
				encryptURL(map, "GetServiceType");
			else
				encryptURLNoSessionId(map, "GetServiceType");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					GetServiceTypeBean obj = JsonUtils.decode(json,
							GetServiceTypeBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<ServiceType> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:GetServiceType");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Edits a repair listing identified by id. It sends the same fields as publishRepiarService,
	 * with id in place of userid. The whole EditRepiarBean is posted for any decoded code outside
	 * 501–503. When decoding fails, obj is null at that point, so the payload is null as well.
	 */
	public static void editRepiar(final long eventCode, long id, String title,
			String details, long serviceid1, long serviceid2, long serviceid3,
			byte visitting, double price, byte payonline, String merchantname,
			String phone, String city, String address, double baidu_latitude,
			double baidu_longitude, double google_latitude,
			double google_longitude, String videourl, String imgurl,
			String videoinfo, String videosize, String videotime,
			String housenumber, String audio, int audiotime) {
		// This edit passes false, not null, as the second argument to networkStateFilter. If the
		// check returns false, the method returns before any request.
		if (!networkStateFilter(eventCode, false))
			return;
		try {
			String urlString = INTERFACE + "EditRepiar";
			RequestParams map = new RequestParams();

			// id identifies the listing being edited, rather than a user.
			map.put("id", String.valueOf(id));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			map.put("serviceid1", String.valueOf(serviceid1));

			map.put("serviceid2", String.valueOf(serviceid2));

			map.put("serviceid3", String.valueOf(serviceid3));

			map.put("visitting", String.valueOf(visitting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("merchantname", String.valueOf(merchantname));

			map.put("phone", String.valueOf(phone));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			map.put("housenumber", String.valueOf(housenumber));

			// Media fields are optional, as in the publish version: null omits the key.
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

			// audio is always sent, becoming "null" when absent.
			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			encryptURL(map, "EditRepiar");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					EditRepiarBean obj = JsonUtils.decode(json,
							EditRepiarBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:EditRepiar");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, obj));
					}
				}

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
	 * Edits a housekeeping listing by id. Its fields, the false passed to networkStateFilter and
	 * its routing mirror editRepiar, decoding EditHouseKeepBean.
	 */
	public static void editHouseKeep(final long eventCode, long id,
			String title, String details, long serviceid1, long serviceid2,
			long serviceid3, byte visitting, double price, byte payonline,
			String merchantname, String phone, String city, String address,
			double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String videourl,
			String imgurl, String videoinfo, String videosize,
			String videotime, String housenumber, String audio, int audiotime) {
		// If the network check returns false, the method returns early; this group of edit methods
		// passes false as the second argument.
		if (!networkStateFilter(eventCode, false))
			return;
		try {
			String urlString = INTERFACE + "EditHouseKeep";
			RequestParams map = new RequestParams();

			map.put("id", String.valueOf(id));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			map.put("serviceid1", String.valueOf(serviceid1));

			map.put("serviceid2", String.valueOf(serviceid2));

			map.put("serviceid3", String.valueOf(serviceid3));

			map.put("visitting", String.valueOf(visitting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("merchantname", String.valueOf(merchantname));

			map.put("phone", String.valueOf(phone));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			map.put("housenumber", String.valueOf(housenumber));

			// Optional media keys are omitted when null.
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
			encryptURL(map, "EditHouseKeep");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					EditHouseKeepBean obj = JsonUtils.decode(json,
							EditHouseKeepBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:EditHouseKeep");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, obj));
					}
				}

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
	 * Sends userid to ValidateRepiar and posts a Boolean: true only when errCode is the literal
	 * 200. Other codes, undecodable replies, failures and exceptions give false; 501–503 give an
	 * ErrorMsgBean.
	 */
	public static void validateRepiar(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "ValidateRepiar";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "ValidateRepiar");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					ValidateRepiarBean obj = JsonUtils.decode(json,
							ValidateRepiarBean.class);
					if (obj != null) {
						// This compares against the literal 200, where the list methods compare
						// against Constant.SUCCESS.
						if (obj.getErrCode() == 200) {

							EventCache.bus.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:ValidateRepiar");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Housekeeping counterpart of validateRepiar: it sends userid to IsHouseKeep and posts true
	 * only for errCode 200, false for other non-session outcomes, and an ErrorMsgBean for 501–503.
	 */
	public static void isHouseKeep(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "IsHouseKeep";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "IsHouseKeep");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					IsHouseKeepBean obj = JsonUtils.decode(json,
							IsHouseKeepBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 200) {

							EventCache.bus.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:IsHouseKeep");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Sends userid to FindRepiarInfo. A successful reply posts a List of FindRepiarInfo; otherwise
	 * the usual null or ErrorMsgBean is posted.
	 */
	public static void findRepiarInfo(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "FindRepiarInfo";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "FindRepiarInfo");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					FindRepiarInfoBean obj = JsonUtils.decode(json,
							FindRepiarInfoBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<FindRepiarInfo> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:FindRepiarInfo");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Sends userid to FindHousekeepInfo. The endpoint string's capitalisation differs from this
	 * method's name and must stay as written. A successful reply posts a List of
	 * FindHouseKeepInfo.
	 */
	public static void findHouseKeepInfo(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "FindHousekeepInfo";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "FindHousekeepInfo");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					FindHouseKeepInfoBean obj = JsonUtils.decode(json,
							FindHouseKeepInfoBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<FindHouseKeepInfo> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:FindHousekeepInfo");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Publishes a car rental order. Every field is put unconditionally, so null strings, media
	 * included, travel as "null", and the primitive return coordinates are always sent. The whole
	 * PublishCarRentalOrderBean is posted for any decoded code outside 501–503, and null
	 * otherwise.
	 */
	public static void publishCarRentalOrder(final long eventCode, long userid,
			String title, String details, String car_type, byte visiting,
			double price, byte payonline, String contactor, String mobile,
			String city, String address, double baidu_latitude,
			double baidu_longitude, double google_latitude,
			double google_longitude, String borrow_time, String return_time,
			String return_address, double return_baidu_longitude,
			double return_baidu_latitude, double return_google_latitude,
			double return_google_longitude, String videourl, String videoinfo,
			String videosize, String videotime, String imgurl,
			String housenumber, String return_housenumber, String audio,
			int audiotime) {
		// If the network check returns false, nothing is sent; the check is outside the try block.
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "PublishCarRentalOrder";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			// The key car_type is used here, while submitTransporterOrder sends cartype.
			map.put("car_type", String.valueOf(car_type));

			map.put("visiting", String.valueOf(visiting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("contactor", String.valueOf(contactor));

			map.put("mobile", String.valueOf(mobile));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			map.put("borrow_time", String.valueOf(borrow_time));

			map.put("return_time", String.valueOf(return_time));

			map.put("return_address", String.valueOf(return_address));

			// The return coordinate parameters are declared with longitude before latitude for
			// Baidu, but latitude before longitude for Google. Each is put under its own key, so a
			// positional mix-up at the call site goes unnoticed here.
			map.put("return_baidu_longitude",
					String.valueOf(return_baidu_longitude));

			map.put("return_baidu_latitude",
					String.valueOf(return_baidu_latitude));

			map.put("return_google_latitude",
					String.valueOf(return_google_latitude));

			map.put("return_google_longitude",
					String.valueOf(return_google_longitude));

			// No null checks on media fields here; for example, a null videourl is sent as "null".
			map.put("videourl", String.valueOf(videourl));

			map.put("videoinfo", String.valueOf(videoinfo));

			map.put("videosize", String.valueOf(videosize));

			map.put("videotime", String.valueOf(videotime));

			map.put("imgurl", String.valueOf(imgurl));

			map.put("housenumber", String.valueOf(housenumber));

			// return_housenumber is always sent, alongside housenumber for the pickup address.
			map.put("return_housenumber", String.valueOf(return_housenumber));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			encryptURL(map, "PublishCarRentalOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					PublishCarRentalOrderBean obj = JsonUtils.decode(json,
							PublishCarRentalOrderBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:PublishCarRentalOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Publishes a transport order. serviceid is a byte here and is always sent. The delivery
	 * coordinates are primitive doubles and are also always sent, unlike the optional boxed ones
	 * in submitTransporterOrder. The whole PublishTransportOrderBean is posted for any decoded
	 * code outside 501–503, and null otherwise.
	 */
	public static void publishTransportOrder(final long eventCode, long userid,
			String title, String details, byte serviceid, byte visiting,
			double price, byte payonline, String contactor, String mobile,
			String city, String address, double baidu_latitude,
			double baidu_longitude, double google_latitude,
			double google_longitude, String delivery_time,
			String delivery_address, double delivery_baidu_latitude,
			double delivery_baidu_longitude, double delivery_google_latitude,
			double delivery_google_longitude, String housenumber,
			String consignee_name, String consignee_phone, String size,
			String weight, String videourl, String videoinfo, String videosize,
			String videotime, String imgurl, String delivery_housenumber,
			String delivery_city, String audio, int audiotime) {
		// If the network check returns false, the method returns before any request is built.
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "PublishTransportOrder";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			// A byte serviceid is sent as its decimal value; for example, 3 is sent as "3".
			map.put("serviceid", String.valueOf(serviceid));

			map.put("visiting", String.valueOf(visiting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("contactor", String.valueOf(contactor));

			map.put("mobile", String.valueOf(mobile));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			// delivery_time and delivery_address are always sent here, becoming "null" when
			// absent, whereas submitTransporterOrder omits null ones.
			map.put("delivery_time", String.valueOf(delivery_time));

			map.put("delivery_address", String.valueOf(delivery_address));

			map.put("delivery_baidu_latitude",
					String.valueOf(delivery_baidu_latitude));

			map.put("delivery_baidu_longitude",
					String.valueOf(delivery_baidu_longitude));

			map.put("delivery_google_latitude",
					String.valueOf(delivery_google_latitude));

			map.put("delivery_google_longitude",
					String.valueOf(delivery_google_longitude));

			map.put("housenumber", String.valueOf(housenumber));

			// consignee_name, consignee_phone, size and weight are unconditional and become "null"
			// when absent.
			map.put("consignee_name", String.valueOf(consignee_name));

			map.put("consignee_phone", String.valueOf(consignee_phone));

			map.put("size", String.valueOf(size));

			map.put("weight", String.valueOf(weight));

			// Media fields are unconditional in this method.
			map.put("videourl", String.valueOf(videourl));

			map.put("videoinfo", String.valueOf(videoinfo));

			map.put("videosize", String.valueOf(videosize));

			map.put("videotime", String.valueOf(videotime));

			map.put("imgurl", String.valueOf(imgurl));

			map.put("delivery_housenumber",
					String.valueOf(delivery_housenumber));

			map.put("delivery_city", String.valueOf(delivery_city));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			encryptURL(map, "PublishTransportOrder");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					PublishTransportOrderBean obj = JsonUtils.decode(json,
							PublishTransportOrderBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:PublishTransportOrder");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Publishes a transporter service listing with three service ids. It uses the key visiting
	 * (single t), unlike publishRepiarService. All fields, media included, are sent
	 * unconditionally. The whole PublishTransportBean is posted for any decoded code outside
	 * 501–503, and null otherwise.
	 */
	public static void publishTransport(final long eventCode, long userid,
			String title, String details, long serviceid1, long serviceid2,
			long serviceid3, byte visiting, double price, byte payonline,
			String merchantname, String phone, String city, String address,
			double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String videourl,
			String videoinfo, String videosize, String videotime,
			String imgurl, String housenumber, String audio, int audiotime) {
		// If the network check returns false, the method returns early and no request is made.
		if (!networkStateFilter(eventCode, null))
			return;
		try {
			String urlString = INTERFACE + "PublishTransport";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			// The service ids are sent as given, with no -1 omission.
			map.put("serviceid1", String.valueOf(serviceid1));

			map.put("serviceid2", String.valueOf(serviceid2));

			map.put("serviceid3", String.valueOf(serviceid3));

			map.put("visiting", String.valueOf(visiting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("merchantname", String.valueOf(merchantname));

			map.put("phone", String.valueOf(phone));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			// No null checks on media fields: null values are sent as "null".
			map.put("videourl", String.valueOf(videourl));

			map.put("videoinfo", String.valueOf(videoinfo));

			map.put("videosize", String.valueOf(videosize));

			map.put("videotime", String.valueOf(videotime));

			map.put("imgurl", String.valueOf(imgurl));

			map.put("housenumber", String.valueOf(housenumber));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));

			encryptURL(map, "PublishTransport");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					PublishTransportBean obj = JsonUtils.decode(json,
							PublishTransportBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:PublishTransport");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Transport counterpart of isHouseKeep: it sends userid to IsTransport and posts true only for
	 * errCode 200, false for other non-session outcomes, and an ErrorMsgBean for 501–503.
	 */
	public static void isTransport(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "IsTransport";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "IsTransport");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					IsTransportBean obj = JsonUtils.decode(json,
							IsTransportBean.class);
					if (obj != null) {
						// The literal 200 is compared here as well, not Constant.SUCCESS.
						if (obj.getErrCode() == 200) {

							EventCache.bus.post(new MsgBean(eventCode, true));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:IsTransport");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, false));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, false));
					}
				}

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
	 * Sends userid to FindTransport. A successful reply posts a List of FindTransport; otherwise
	 * the usual null or ErrorMsgBean is posted.
	 */
	public static void findTransport(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "FindTransport";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "FindTransport");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					FindTransportBean obj = JsonUtils.decode(json,
							FindTransportBean.class);
					if (obj != null) {
						if (obj.getErrCode() == Constant.SUCCESS) {
							List<FindTransport> mList = obj.getDatalist();
							EventCache.bus.post(new MsgBean(eventCode, mList));
						} else if (obj.getErrCode() == 501
								|| obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:FindTransport");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, null));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());

						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Edits a transporter listing by id. It passes false to networkStateFilter like the other edit
	 * methods, but unlike them it puts media fields without null checks and uses the key visiting.
	 * The whole EditTransportBean is posted for any decoded code outside 501–503; a failed decode
	 * leaves obj null, so null is posted.
	 */
	public static void editTransport(final long eventCode, long id,
			String title, String details, long serviceid1, long serviceid2,
			long serviceid3, byte visiting, double price, byte payonline,
			String merchantname, String phone, String city, String address,
			double baidu_latitude, double baidu_longitude,
			double google_latitude, double google_longitude, String videourl,
			String videoinfo, String videosize, String videotime,
			String imgurl, String housenumber, String audio, int audiotime) {
		// If the network check returns false, the method returns before any request is built.
		if (!networkStateFilter(eventCode, false))
			return;
		try {
			String urlString = INTERFACE + "EditTransport";
			RequestParams map = new RequestParams();

			map.put("id", String.valueOf(id));

			map.put("title", String.valueOf(title));

			map.put("details", String.valueOf(details));

			map.put("serviceid1", String.valueOf(serviceid1));

			map.put("serviceid2", String.valueOf(serviceid2));

			map.put("serviceid3", String.valueOf(serviceid3));

			map.put("visiting", String.valueOf(visiting));

			map.put("price", String.valueOf(price));

			map.put("payonline", String.valueOf(payonline));

			map.put("merchantname", String.valueOf(merchantname));

			map.put("phone", String.valueOf(phone));

			map.put("city", String.valueOf(city));

			map.put("address", String.valueOf(address));

			map.put("baidu_latitude", String.valueOf(baidu_latitude));

			map.put("baidu_longitude", String.valueOf(baidu_longitude));

			map.put("google_latitude", String.valueOf(google_latitude));

			map.put("google_longitude", String.valueOf(google_longitude));

			// Media values are always put here, so a null imgurl is sent as "null".
			map.put("videourl", String.valueOf(videourl));

			map.put("videoinfo", String.valueOf(videoinfo));

			map.put("videosize", String.valueOf(videosize));

			map.put("videotime", String.valueOf(videotime));

			map.put("imgurl", String.valueOf(imgurl));

			map.put("housenumber", String.valueOf(housenumber));

			map.put("audio", String.valueOf(audio));

			map.put("audiotime", String.valueOf(audiotime));
			encryptURL(map, "EditTransport");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					EditTransportBean obj = JsonUtils.decode(json,
							EditTransportBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:EditTransport");
						} else {
							EventCache.bus.post(new MsgBean(eventCode, obj));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, obj));
					}
				}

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
	 * Sends userid and img to ChangeBackground. Like acceptOrder, it posts the server's errCode
	 * for any code outside 501–503, and -1 for an undecodable reply, a failure or an exception.
	 */
	public static void changeBackground(final long eventCode, long userid,
			String img) {
		try {
			String urlString = INTERFACE + "ChangeBackground";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			// A null img is sent as the text "null".
			map.put("img", String.valueOf(img));

			encryptURL(map, "ChangeBackground");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					ChangeBackgroundBean obj = JsonUtils.decode(json,
							ChangeBackgroundBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:ChangeBackground");
						} else {
							// The bus payload is the code itself, so subscribers compare integers;
							// -1 is the client-side "no reply" marker.
							EventCache.bus.post(new MsgBean(eventCode, obj
									.getErrCode()));
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, -1));
					}
				}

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
	 * Sends userid to DeleteRepiarService. Any decoded code outside 501–503 posts the whole
	 * DeleteRepiarServiceBean; undecodable replies, failures and exceptions post null.
	 */
	public static void deleteRepiarService(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "DeleteRepiarService";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "DeleteRepiarService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					DeleteRepiarServiceBean obj = JsonUtils.decode(json,
							DeleteRepiarServiceBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG, "interfaceName:DeleteRepiarService");
						} else {
							// The bean is posted and errCode with errMsg is logged on every
							// non-session reply, success included, so the log line alone does not
							// indicate an error.
							EventCache.bus.post(new MsgBean(eventCode, obj));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Housekeeping counterpart of deleteRepiarService: it sends userid to DeleteHousekeepService,
	 * posts the decoded bean for codes outside 501–503, and posts null when there is no usable
	 * reply.
	 */
	public static void deleteHousekeepService(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "DeleteHousekeepService";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "DeleteHousekeepService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					DeleteHousekeepServiceBean obj = JsonUtils.decode(json,
							DeleteHousekeepServiceBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:DeleteHousekeepService");
						} else {
							// The bean is posted and its code logged whether or not the deletion
							// succeeded.
							EventCache.bus.post(new MsgBean(eventCode, obj));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
	 * Transport counterpart of deleteRepiarService: it sends userid to DeleteTransportService and
	 * posts the DeleteTransportServiceBean, an ErrorMsgBean or null by the same rules.
	 */
	public static void deleteTransportService(final long eventCode, long userid) {
		try {
			String urlString = INTERFACE + "DeleteTransportService";
			RequestParams map = new RequestParams();

			map.put("userid", String.valueOf(userid));

			encryptURL(map, "DeleteTransportService");
			AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					String json = response.toString();
					DeleteTransportServiceBean obj = JsonUtils.decode(json,
							DeleteTransportServiceBean.class);
					if (obj != null) {
						if (obj.getErrCode() == 501 || obj.getErrCode() == 502
								|| obj.getErrCode() == 503) {
							EventCache.bus.post(new ErrorMsgBean(eventCode,
									obj.getErrCode()));
							sessionid = String.valueOf(obj.getErrCode());
							Log.d(TAG,
									"interfaceName:DeleteTransportService");
						} else {
							// The code is logged for every non-session reply, successful ones
							// included.
							EventCache.bus.post(new MsgBean(eventCode, obj));
							Log.d(TAG, "errCode:" + obj.getErrCode()
									+ " errMsg:" + obj.getErrMsg());
						}
					} else {
						EventCache.bus.post(new MsgBean(eventCode, null));
					}
				}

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
