// Replacement of the app's server for local runs and tests, not the real one: demands and orders, bids, rates, favourites, messages.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.stubserver.BangServer.Fail;
import com.alsanex.stubserver.BangServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.alsanex.stubserver.BangServer.code;
import static com.alsanex.stubserver.BangServer.ok;
import static com.alsanex.stubserver.Store.row;

/**
 * Order status (as DemandDetailActivity shows it): 0 open, 1 merchants bid, 3 merchant chosen, 4 to republish,
 * 5 served, 6 to rate, 7 closed, 8 cancelled, 9 deleted, 10 editing, 11 goods received, 12 sent to one merchant.
 * Bid status (ListViewServiceBidAdapter): 2 waiting, 3 chosen, 5 done, 6 dropped by the user, 8 withdrawn, 10 lost.
 * ordertype 1 repair, 2 housekeeping, 3 transport (service 4 of transport is car rental).
 */
class OrderHandlers {
	static final int MAX_BIDS = 5;
	/** Form params with another name in the order row; the other known params keep theirs. */
	static final Map<String, String> ALIAS = new HashMap<String, String>();
	static final List<String> FIELDS = Arrays.asList("order_title", "order_detail", "order_price", "contactor", "contactor_phone", "city",
			"order_address", "order_housenumber", "order_serviceid", "visiting", "payonline", "baidu_latitude", "baidu_longitude",
			"google_latitude", "google_longitude", "videourl", "videoinfo", "videotime", "videosize", "imgurl", "order_audio", "audio_time",
			"cartype", "borrow_time", "return_time", "return_address", "return_housenumber", "return_baidu_latitude",
			"return_baidu_longitude", "return_google_latitude", "return_google_longitude", "delivery_time", "delivery_address",
			"delivery_housenumber", "delivery_city", "delivery_baidu_latitude", "delivery_baidu_longitude", "delivery_google_latitude",
			"delivery_google_longitude", "consignee_name", "consignee_phone", "size", "weight");

	static {
		String[] a = { "title", "order_title", "details", "order_detail", "detail", "order_detail", "price", "order_price", "mobile",
				"contactor_phone", "address", "order_address", "housenumber", "order_housenumber", "serviceid", "order_serviceid",
				"baidulatitude", "baidu_latitude", "baidulongitude", "baidu_longitude", "googlelatitude", "google_latitude",
				"googlelongitude", "google_longitude", "audio", "order_audio", "audiotime", "audio_time", "car_type", "cartype",
				"return_baidu_longitud", "return_baidu_longitude" };
		for (int i = 0; i < a.length; i += 2) {
			ALIAS.put(a[i], a[i + 1]);
		}
	}

	static void register(BangServer s) {
		s.on("PublishOrder", r -> {
			JSONObject t = r.db.first("servicetypes", x -> x.getIntValue("merchanttype") < 3 && x.getLongValue("serviceid") == r.l("serviceid"));
			return ok(row("id", publish(r, t == null ? 1 : t.getIntValue("merchanttype"), null).get("id")));
		});
		s.on("PublishTransportOrder", r -> ok(row("id", publish(r, 3, null).get("id"))));
		s.on("PublishCarRentalOrder", r -> {
			JSONObject o = publish(r, 3, null);
			o.put("order_serviceid", 4);
			return ok(row("id", o.get("id")));
		});
		for (String name : new String[] { "SubmitRepairOrder", "SubmitHousekeepOrder", "SubmitTransporterOrder" }) {
			s.on(name, r -> {
				JSONObject m = r.db.get("merchants", r.l("merchantid"));
				if (m == null) {
					return code(20, "服务商不存在");
				}
				JSONObject o = publish(r, m.getIntValue("kind"), m);
				return ok(row("id", o.get("id"), "orderid", o.get("id")));
			});
		}
		for (String name : new String[] { "EditOrderInfo", "EditTransportOrderInfo", "EditCarRentalOrderInfo" }) {
			s.on(name, r -> {
				JSONObject o = mine(r);
				fill(r, o);
				if (o.getIntValue("order_status") == 10) {
					o.put("order_status", o.getIntValue("before_edit"));
				}
				return ok(row("id", o.get("id")));
			});
		}
		s.on("OrderToEditing", r -> {
			JSONObject o = mine(r);
			int st = o.getIntValue("order_status");
			if (r.i("type") == 0) {
				if (st != 10 && st != 0 && st != 1 && st != 2 && st != 4 && st != 12) {
					return code(22, "订单已不能编辑");
				}
				if (st != 10) {
					o.put("before_edit", st);
					o.put("order_status", 10);
				}
			} else if (st == 10) {
				o.put("order_status", o.getIntValue("before_edit"));
			}
			return ok();
		});
		s.on("GetOrdersInMap", r -> ok(browse(r, false)));
		s.on("GetOrdersInList", r -> ok(browse(r, false)));
		s.on("RetrieveOrders", r -> ok(browse(r, true)));
		for (String name : new String[] { "GetOrderDetailByID", "GetTransportOrderDetailByID", "GetRentOrderDetailByID",
				"GetUserOrderDetailByID", "FindTransportOrderDetailByID", "FindCarRentalOrderDetailByID", "GetBidOrderDetailByID",
				"GetBidTransportOrderDetailByID", "GetBidRentOrderDetailByID" }) {
			s.on(name, r -> {
				JSONObject o = r.db.get("orders", r.l("orderid"));
				if (o == null) {
					return ok(new ArrayList<JSONObject>());
				}
				if (name.matches("Get(Order|TransportOrder|RentOrder)DetailByID") && viewer(r) != o.getLongValue("publisher_userid")) {
					o.put("order_viewtimes", o.getIntValue("order_viewtimes") + 1);
				}
				return ok(view(r, o));
			});
		}
		s.on("GetOrderStatusByID", r -> {
			JSONObject o = order(r);
			return ok(row("user_status", o.get("order_status"), "merchant_status", merchantStatus(r.db, o, o.getLongValue("serverid"))));
		});
		s.on("AcceptOrder", r -> accepted(accept(r, r.user("userid"), r.m("price"))));
		s.on("MerchantAcceptOrder", r -> accepted(accept(r, r.me(), r.m("price"))));
		s.on("GetMerchantRequest", r -> {
			JSONObject o = mine(r);
			long mid = r.l("merchantid");
			JSONObject bid = bidOf(r.db, o, mid);
			if (bid == null || bid.getIntValue("status") != 2) {
				// the order still waits for a provider: what was paid to take this one goes back
				if (tab(o) == 0) {
					refund(r.db, o);
				}
				return code(65, "此服务商已撤单");
			}
			for (JSONObject b : bids(r.db, o, 2)) {
				b.put("status", b == bid ? 3 : 10);
			}
			o.put("order_status", 3);
			o.put("serverid", bid.get("userid"));
			o.put("merchantid", bid.get("merchantid"));
			o.put("order_price", r.has("price") ? r.m("price") : bid.getBigDecimal("price"));
			if (r.has("paymethod")) {
				o.put("paymethod", r.i("paymethod"));
			}
			CommonHandlers.message(r.db, bid.getLongValue("userid"), 2, "用户选择了您来服务订单：" + o.getString("order_title"), o);
			return ok();
		});
		s.on("DeleteMerchant", r -> {
			JSONObject o = mine(r);
			long mid = r.l("merchantid");
			JSONObject bid = bidOf(r.db, o, mid);
			if (bid != null && bid.getIntValue("status") == 2) {
				bid.put("status", 6);
			}
			reopen(r.db, o);
			return ok();
		});
		s.on("OrderToRepublic", r -> {
			JSONObject o = mine(r);
			long server = o.getLongValue("serverid");
			for (JSONObject b : bids(r.db, o, 3)) {
				b.put("status", 6);
			}
			o.put("order_status", 4);
			o.put("serverid", 0);
			if (server != 0) {
				CommonHandlers.message(r.db, server, 10, "用户取消了您的服务：" + o.getString("order_title"), o);
			}
			return ok();
		});
		s.on("OrderRepublic", r -> {
			JSONObject o = mine(r);
			for (JSONObject b : r.db.find("bids", b -> b.getLongValue("orderid") == o.getLongValue("id"))) {
				if (b.getIntValue("status") == 2 || b.getIntValue("status") == 3) {
					b.put("status", 6);
				}
			}
			o.put("order_status", 0);
			o.put("serverid", 0);
			o.put("order_publishtime", Store.now());
			refund(r.db, o);
			return ok();
		});
		s.on("RepublicOrderCancel", r -> {
			JSONObject o = mine(r);
			if (r.i("proctype") == 0) {
				close(r.db, o, 8);
			} else {
				o.put("order_status", 0);
			}
			return ok();
		});
		s.on("MerchantCancelOrder", r -> {
			JSONObject o = order(r);
			long me = r.me().getLongValue("id");
			if (o.getLongValue("publisher_userid") == me) {
				for (JSONObject b : r.db.find("bids", b -> b.getLongValue("orderid") == o.getLongValue("id") && b.getIntValue("status") <= 3)) {
					b.put("status", 6);
					CommonHandlers.message(r.db, b.getLongValue("userid"), 10, "用户取消了订单：" + o.getString("order_title"), o);
				}
				close(r.db, o, 8);
			} else if (o.getLongValue("serverid") == me) {
				for (JSONObject b : bids(r.db, o, 3)) {
					b.put("status", 8);
				}
				o.put("order_status", 4);
				o.put("serverid", 0);
				CommonHandlers.message(r.db, o.getLongValue("publisher_userid"), 10, "服务商撤销了订单：" + o.getString("order_title"), o);
			} else {
				return code(20, "不是您的订单");
			}
			return ok();
		});
		s.on("MerchantCancelBid", r -> {
			JSONObject o = order(r);
			JSONObject b = myBid(r, o);
			if (b.getIntValue("status") == 3) {
				o.put("order_status", 4);
				o.put("serverid", 0);
			}
			b.put("status", 8);
			reopen(r.db, o);
			CommonHandlers.message(r.db, o.getLongValue("publisher_userid"), 10, "服务商撤回了接单：" + o.getString("order_title"), o);
			return ok();
		});
		s.on("MerchantDeleteOrder", r -> {
			long me = r.me().getLongValue("id");
			for (JSONObject b : r.db.find("bids", b -> b.getLongValue("orderid") == r.l("orderid") && b.getLongValue("userid") == me)) {
				b.put("deleted", 1);
			}
			return ok();
		});
		s.on("MerchantDeleteBid", r -> {
			myBid(r, order(r)).put("deleted", 1);
			return ok();
		});
		s.on("OrderReceived", r -> step(r, true, new int[] { 3 }, 11, "服务商已接货"));
		s.on("OrderServed", r -> {
			JSONObject o = order(r);
			String pw = o.getString("delivery_password");
			if (pw != null && !pw.isEmpty() && !pw.equals(r.s("delivery_password"))) {
				return code(20, "收货密码错误");
			}
			return step(r, true, new int[] { 3, 11 }, 5, "服务商已完成服务，请确认");
		});
		s.on("ToOrderReceivedCar", r -> step(r, false, new int[] { 3, 5, 11 }, 6, "车辆已归还"));
		s.on("OrderToFinish", r -> step(r, false, new int[] { 3, 5, 11 }, 6, "用户已确认完成"));
		s.on("OrderToRate", r -> step(r, false, new int[] { 3, 5, 6, 11 }, 6, "用户已确认完成"));
		s.on("RateService", r -> {
			JSONObject o = mine(r);
			if (o.getIntValue("order_status") != 6) {
				return code(20, "订单不在待评价状态");
			}
			o.put("order_status", 7);
			o.put("rate", Math.max(1, Math.min(5, r.i("rate"))));
			JSONObject m = r.db.get("merchants", o.getLongValue("merchantid"));
			if (m != null) {
				long mid = m.getLongValue("id");
				List<JSONObject> rated = r.db.find("orders", x -> x.getLongValue("merchantid") == mid && x.getIntValue("rate") > 0);
				int sum = 0;
				for (JSONObject x : rated) {
					sum += x.getIntValue("rate");
				}
				m.put("merchant_rate", new BigDecimal(sum).divide(new BigDecimal(rated.size()), 1, BigDecimal.ROUND_HALF_UP));
			}
			CommonHandlers.message(r.db, o.getLongValue("serverid"), 11, "用户评价了您的服务：" + o.getString("order_title"), o);
			return ok();
		});
		s.on("GetOrderRate", r -> {
			JSONObject o = order(r);
			JSONObject server = r.db.get("users", o.getLongValue("serverid"));
			JSONObject m = r.db.get("merchants", o.getLongValue("merchantid"));
			return ok(row("merchant_img", server == null ? "" : r.server.url(server.getString("avatar_low")),
					"merchant_name", m != null ? m.get("merchant_name") : server == null ? "" : server.get("nickname"),
					"rate", o.getIntValue("rate"), "merchant_rate", m == null ? BigDecimal.ZERO : m.get("merchant_rate"),
					"status", o.get("order_status")));
		});
		s.on("DeleteOrder", r -> {
			close(r.db, mine(r), 9);
			return ok();
		});
		s.on("GetOrderNumber", r -> {
			JSONObject o = order(r);
			JSONObject pay = r.db.put("payments", "orderid", o.get("id"), "userid", r.user("userid").get("id"), "price", r.m("price"),
					"paid", false, "time", Store.now());
			pay.put("ordernumber", "BB" + System.currentTimeMillis() + pay.get("id"));
			return row("errCode", 0, "errMsg", "ok", "ordernumber", pay.get("ordernumber"));
		});
		s.on("PaySuccess", r -> {
			JSONObject o = order(r);
			JSONObject u = r.user("userid");
			if (r.i("paymethod") != 0) {
				return code(30, "未收到付款");
			}
			if (o.getIntValue("paid") == 1) {
				return code(21, "订单已支付");
			}
			BigDecimal price = r.has("price") ? r.m("price") : o.getBigDecimal("order_price");
			WalletHandlers.debit(r.db, u, price, 1, "订单支付", null);
			o.put("paid", 1);
			o.put("paid_amount", price);
			return ok();
		});
		s.on("GetMyOrderList", r -> {
			long me = r.user("userid").getLongValue("id");
			int tab = r.i("status");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject o : Store.newest(r.db.find("orders", x -> x.getLongValue("publisher_userid") == me && tab(x) == tab), "id")) {
				List<JSONObject> merchants = new ArrayList<JSONObject>();
				for (JSONObject b : r.db.find("bids", b -> b.getLongValue("orderid") == o.getLongValue("id") && (b.getIntValue("status") <= 3 || b.getIntValue("status") == 5))) {
					merchants.add(merchantInfo(r, b));
				}
				out.add(row("orderid", o.get("id"), "title", o.get("order_title"), "address", o.get("order_address"), "createtime",
						o.get("order_publishtime"), "ordertype", o.get("ordertype"), "serviceid", o.get("order_serviceid"), "status",
						o.get("order_status"), "payonline", o.get("payonline"), "merchant_datalist", merchants));
			}
			return ok(out);
		});
		s.on("GetMyServiceList", r -> {
			long me = r.user("userid").getLongValue("id");
			int want = r.i("status");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject o : Store.newest(r.db.find("orders", x -> x.getLongValue("serverid") == me), "id")) {
				int st = merchantStatus(r.db, o, me);
				if (st == want || (want == 4 && st == 5)) {
					out.add(serviceRow(r, o, st));
				}
			}
			return ok(out);
		});
		s.on("GetBidList", r -> {
			long me = r.user("userid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject b : Store.newest(r.db.find("bids", b -> b.getLongValue("userid") == me && b.getIntValue("deleted") == 0), "id")) {
				JSONObject o = r.db.get("orders", b.getLongValue("orderid"));
				if (o != null) {
					JSONObject v = serviceRow(r, o, b.getIntValue("status"));
					v.put("bidid", b.get("id"));
					v.put("merchantid", b.get("merchantid"));
					out.add(v);
				}
			}
			return ok(out);
		});
		s.on("GetMyOrderListCount", r -> {
			long me = r.user("userid").getLongValue("id");
			return ok(row("publishorder", countTab(r, me, 0), "tocheckorder", countTab(r, me, 1), "torateorder", countTab(r, me, 2)));
		});
		s.on("GetMyServicenum", r -> {
			long me = r.user("userid").getLongValue("id");
			return ok(row("ordercount", countServing(r, me, 1), "servicecount", countServing(r, me, 3), "ratecount", countServing(r, me, 4)));
		});
		s.on("GetServiceAndOrderCount", r -> {
			long me = r.user("userid").getLongValue("id");
			return ok(row("ordercount", countTab(r, me, 0) + countTab(r, me, 1) + countTab(r, me, 2),
					"servicecount", countServing(r, me, 1) + countServing(r, me, 3),
					"messagecount", r.db.count("messages", m -> m.getLongValue("userid") == me && m.getIntValue("readed") == 0)));
		});
		s.on("GetMyOrderServeMerchantInfo", r -> {
			JSONObject o = order(r);
			long mid = r.l("merchantid");
			JSONObject bid0 = bidOf(r.db, o, mid);
			JSONObject m = bid0 != null ? r.db.get("merchants", bid0.getLongValue("merchantid")) : r.db.first("merchants",
					x -> (x.getLongValue("userid") == mid && x.getIntValue("kind") == o.getIntValue("ordertype")) || x.getLongValue("id") == mid);
			if (m == null) {
				return ok(new ArrayList<JSONObject>());
			}
			JSONObject v = ServiceHandlers.view(r, m);
			JSONObject bid = r.db.first("bids", b -> b.getLongValue("orderid") == o.getLongValue("id") && b.getLongValue("userid") == m.getLongValue("userid"));
			v.put("merchant_price", bid != null ? bid.get("price") : o.get("order_price"));
			return ok(v);
		});
		s.on("insertMerchantFavorite", r -> {
			favorite(r, r.user("userid"), 1, order(r).getLongValue("id"), 0);
			return ok();
		});
		s.on("delMerchantFavorite", r -> {
			long me = r.user("userid").getLongValue("id");
			r.db.remove("favorites", f -> f.getLongValue("userid") == me && f.getIntValue("type") == 1 && f.getLongValue("targetid") == r.l("orderid"));
			return ok();
		});
		s.on("AddFavoriteMessage", r -> {
			JSONObject m = message(r);
			favorite(r, r.user("userid"), 3, m.getLongValue("id"), 0);
			m.put("favorite", 1);
			return ok();
		});
		s.on("CancelFavoriteMessage", r -> {
			long me = r.user("userid").getLongValue("id");
			r.db.remove("favorites", f -> f.getLongValue("userid") == me && f.getIntValue("type") == 3 && f.getLongValue("targetid") == r.l("messageid"));
			message(r).put("favorite", 0);
			return ok();
		});
		s.on("GetFavoriteList", r -> {
			long me = r.user("userrid").getLongValue("id");
			int type = r.i("type");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject f : Store.newest(r.db.find("favorites", x -> x.getLongValue("userid") == me && (type == 0 || x.getIntValue("type") == type)), "id")) {
				JSONObject v = favoriteView(r, f);
				if (v != null && shown(v).contains(r.s("keyword"))) {
					out.add(v);
				}
			}
			return ok(out);
		});
		s.on("DeleteFavorite", r -> {
			long me = r.user("userrid").getLongValue("id");
			List<String> ids = Arrays.asList(r.s("favoriteids").split(","));
			for (JSONObject f : r.db.find("favorites", x -> x.getLongValue("userid") == me && ids.contains(x.getString("id")))) {
				if (f.getIntValue("type") == 3 && r.db.get("messages", f.getLongValue("targetid")) != null) {
					r.db.get("messages", f.getLongValue("targetid")).put("favorite", 0);
				}
				r.db.remove("favorites", x -> x == f);
			}
			return ok();
		});
		s.on("GetMessage", r -> {
			long me = r.user("userrid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject m : Store.newest(r.db.find("messages", x -> x.getLongValue("userid") == me), "id")) {
				JSONObject v = m.clone();
				v.put("messageid", m.get("id"));
				out.add(v);
			}
			return ok(out);
		});
		s.on("DeleteMessage", r -> {
			JSONObject m = message(r);
			r.db.remove("messages", x -> x == m);
			return ok();
		});
		s.on("SettingMessageReaded", r -> {
			message(r).put("readed", 1);
			return ok();
		});
		s.on("GetMessageDetails", r -> ok(row("message_details", message(r).get("messagedetail"))));
		s.on("GetRefundMessageDetails", r -> {
			JSONObject m = message(r);
			return ok(row("refund_money", m.get("refund_money"), "refund_type", m.get("refund_type"), "refund_time", m.get("time"),
					"refund_reason", m.get("refund_reason")));
		});
		s.on("GetMessageListCount", r -> {
			JSONObject u = r.user("userid");
			long me = u.getLongValue("id");
			return ok(row("count", r.db.count("messages", m -> m.getLongValue("userid") == me && m.getIntValue("readed") == 0),
					"credit", u.getIntValue("credit"), "rank", u.getIntValue("userrank"), "reviewing", u.getIntValue("reviewing"),
					"reviewing_type", u.getIntValue("reviewing_type"),
					"servicetimes", r.db.count("orders", o -> o.getLongValue("serverid") == me && o.getIntValue("order_status") == 7),
					"purse_activated", u.getIntValue("purse_activated"), "balance", u.getBigDecimal("balance"),
					"signin", Store.now().startsWith(String.valueOf(u.getString("signdate"))) ? 1 : 0,
					"continuousdays", u.getIntValue("continuousdays"), "nextcredit", AccountHandlers.nextCredit(u)));
		});
	}

	/** A new demand of the user (to a provider's listing when given: status 12 with a waiting bid for it). */
	private static JSONObject publish(Req r, int kind, JSONObject listing) {
		JSONObject u = r.user("userid");
		JSONObject o = r.db.put("orders", "ordertype", kind, "publisher_userid", u.get("id"), "order_publishtime", Store.now(),
				"order_status", listing == null ? 0 : 12, "order_viewtimes", 0, "serverid", 0, "merchantid", 0, "rate", 0);
		for (String f : FIELDS) {
			o.put(f, f.equals("order_price") ? BigDecimal.ZERO : f.matches(".*(latitude|longitude)") ? (Object) 0.0
					: f.matches("visiting|payonline|audio_time|order_serviceid") ? (Object) 0 : "");
		}
		fill(r, o);
		if (listing != null) {
			o.put("serverid", listing.get("userid"));
			o.put("merchantid", listing.get("id"));
			r.db.put("bids", "orderid", o.get("id"), "userid", listing.get("userid"), "merchantid", listing.get("id"), "merchanttype", kind,
					"price", o.getBigDecimal("order_price"), "status", 2, "deleted", 0, "time", Store.now());
			CommonHandlers.message(r.db, listing.getLongValue("userid"), 2, "您收到一个新订单：" + o.getString("order_title"), o);
		}
		return o;
	}

	/** Copies the form (publish, submit or edit names) onto the order. */
	private static void fill(Req r, JSONObject o) {
		for (String k : r.p.keySet()) {
			String f = ALIAS.containsKey(k) ? ALIAS.get(k) : k;
			if (!FIELDS.contains(f)) {
				continue;
			}
			if (f.equals("order_price")) {
				o.put(f, r.m(k));
			} else if (f.endsWith("latitude") || f.endsWith("longitude")) {
				o.put(f, r.d(k));
			} else if (f.equals("visiting") || f.equals("payonline") || f.equals("audio_time") || f.equals("order_serviceid")) {
				o.put(f, r.l(k));
			} else if (f.equals("videourl") || f.equals("imgurl") || f.equals("order_audio")) {
				o.put(f, r.server.rel(r.s(k)));
			} else {
				o.put(f, r.s(k));
			}
		}
		if (!o.containsKey("contactor") || o.getString("contactor").isEmpty()) {
			JSONObject u = r.db.get("users", o.getLongValue("publisher_userid"));
			o.put("contactor", u == null ? "" : u.getString("nickname"));
		}
	}

	static long viewer(Req r) {
		return r.has("userid") ? r.l("userid") : r.sessionUser == null ? 0 : r.sessionUser.getLongValue("id");
	}

	/** Everything the order beans read (detail, map, list, favourite); each bean takes its fields. */
	static JSONObject view(Req r, JSONObject o) {
		JSONObject pub = r.db.get("users", o.getLongValue("publisher_userid"));
		JSONObject server = r.db.get("users", o.getLongValue("serverid"));
		long me = viewer(r);
		pub = pub == null ? new JSONObject() : pub;
		JSONObject v = o.clone();
		String imgs = r.server.urls(o.getString("imgurl"));
		JSONObject type = r.db.first("servicetypes", t -> t.getIntValue("merchanttype") == o.getIntValue("ordertype")
				&& t.getLongValue("serviceid") == o.getLongValue("order_serviceid"));
		v.put("order_id", o.get("id"));
		v.put("orderid", o.get("id"));
		v.put("serviceid", o.get("order_serviceid"));
		v.put("order_servicename", type == null ? "" : type.get("servicename"));
		v.put("service_name", v.get("order_servicename"));
		v.put("housenumber", o.get("order_housenumber"));
		v.put("publisher_name", pub.get("nickname"));
		v.put("publisher_img", r.server.url(pub.getString("avatar_low")));
		v.put("publisher_bangbangid", pub.get("bangbangid"));
		v.put("publisher_phone", pub.get("mobile"));
		v.put("publisher_rank", pub.getIntValue("userrank"));
		v.put("order_publishername", pub.get("nickname"));
		v.put("order_publisherimg", v.get("publisher_img"));
		v.put("user_rank", pub.getIntValue("userrank"));
		v.put("userid", o.get("publisher_userid"));
		v.put("order_backgroundimg", r.server.url(pub.getString("background")));
		v.put("server", server == null ? "" : server.get("nickname"));
		v.put("imgurl", imgs);
		v.put("image_url", type == null ? "" : r.server.url(type.getString("imgmap")));
		v.put("list_img", imgs.split(",")[0]);
		v.put("videourl", r.server.url(o.getString("videourl")));
		v.put("video", o.getString("videourl") == null || o.getString("videourl").isEmpty() ? 0 : 1);
		v.put("order_audio", r.server.url(o.getString("order_audio")));
		v.put("audio", v.get("order_audio"));
		v.put("order_baidulat", o.get("baidu_latitude"));
		v.put("order_baidulon", o.get("baidu_longitude"));
		v.put("order_googlelat", o.get("google_latitude"));
		v.put("order_googlelon", o.get("google_longitude"));
		String phone = String.valueOf(o.get("consignee_phone")).replaceAll("\\D", "");
		if (phone.isEmpty()) {
			v.remove("consignee_phone");
		} else {
			v.put("consignee_phone", phone);
		}
		v.put("favorite", r.db.count("favorites", f -> f.getLongValue("userid") == me && f.getIntValue("type") == 1 && f.getLongValue("targetid") == o.getLongValue("id")) > 0 ? 1 : 0);
		// The map cards read 0 as a friend, unlike the chat views.
		v.put("friend_flag", ChatHandlers.isFriend(r.db, me, o.getLongValue("publisher_userid")) ? 0 : 1);
		v.put("merchant_order_status", merchantStatus(r.db, o, me));
		int maptype = r.i("maptype");
		v.put("distance", ServiceHandlers.distance(r, o.getDoubleValue(maptype == 1 ? "google_latitude" : "baidu_latitude"),
				o.getDoubleValue(maptype == 1 ? "google_longitude" : "baidu_longitude")));
		return v;
	}

	/** Open demands of a type by service, city, keyword and map box; sorted by distance or highest price. */
	private static List<JSONObject> browse(Req r, boolean retrieve) {
		int type = r.i("ordertype");
		long service = r.l("serviceid");
		int maptype = r.i("maptype");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : r.db.find("orders", x -> (x.getIntValue("order_status") == 0 || x.getIntValue("order_status") == 1)
				&& (type == 0 || x.getIntValue("ordertype") == type) && (service == 0 || x.getLongValue("order_serviceid") == service))) {
			double lat = o.getDoubleValue(maptype == 1 ? "google_latitude" : "baidu_latitude");
			double lon = o.getDoubleValue(maptype == 1 ? "google_longitude" : "baidu_longitude");
			String text = o.getString("order_title") + " " + o.getString("order_detail") + " " + o.getString("order_address");
			if (ServiceHandlers.sameCity(r.s("city"), o.getString("city")) && text.contains(r.s("keyword")) && (retrieve || ServiceHandlers.inBox(r, lat, lon))) {
				out.add(view(r, o));
			}
		}
		String sfx = maptype == 1 ? "google" : "baidu";
		out.sort(r.i("desbyprice") == 1 ? Comparator.comparing((JSONObject v) -> v.getBigDecimal("order_price")).reversed()
				: Comparator.comparing((JSONObject v) -> ServiceHandlers.km(r.d("userlat"), r.d("userlon"), v.getDoubleValue(sfx + "_latitude"), v.getDoubleValue(sfx + "_longitude"))));
		return retrieve ? Store.page(out, r.i("page"), r.i("amount")) : Store.page(out, 1, r.i("amount"));
	}

	/** A merchant takes (bids on) a demand: 0, or 21 taken by you, 22 editing, 62 cancelled, 63 taken, 64 full, 65 no listing, 66 own. */
	private static int accept(Req r, JSONObject u, BigDecimal price) {
		JSONObject o = r.db.get("orders", r.l("orderid"));
		long me = u.getLongValue("id");
		int st = o == null ? 8 : o.getIntValue("order_status");
		if (st == 8 || st == 9) {
			return 62;
		}
		if (o.getLongValue("publisher_userid") == me) {
			return 66;
		}
		if (st == 10) {
			return 22;
		}
		if (st == 12 && o.getLongValue("serverid") == me) {
			// the provider's quote (ChangeMoneyPriceActivity), else the price asked
			BigDecimal quote = price.signum() > 0 ? price : o.getBigDecimal("order_price");
			for (JSONObject b : bids(r.db, o, 2)) {
				b.put("status", 3);
				b.put("price", quote);
			}
			o.put("order_price", quote);
			o.put("order_status", 3);
			CommonHandlers.message(r.db, o.getLongValue("publisher_userid"), 1, "服务商已接受您的订单：" + o.getString("order_title"), o);
			return 0;
		}
		if (st != 0 && st != 1 && st != 2) {
			return 63;
		}
		if (r.db.count("bids", b -> b.getLongValue("orderid") == o.getLongValue("id") && b.getLongValue("userid") == me && b.getIntValue("status") == 2) > 0) {
			return 21;
		}
		JSONObject listing = ServiceHandlers.own(r, u, o.getIntValue("ordertype"));
		if (listing == null) {
			return 65;
		}
		if (bids(r.db, o, 2).size() >= MAX_BIDS) {
			return 64;
		}
		r.db.put("bids", "orderid", o.get("id"), "userid", me, "merchantid", listing.get("id"), "merchanttype", o.get("ordertype"),
				"price", price.signum() > 0 ? price : o.getBigDecimal("order_price"), "status", 2, "deleted", 0, "time", Store.now());
		o.put("order_status", 1);
		CommonHandlers.message(r.db, o.getLongValue("publisher_userid"), 1, "有服务商接了您的订单：" + o.getString("order_title"), o);
		return 0;
	}

	/** The reply to accept(), in the words the app shows (ContentServiceDetailActivity). */
	private static JSONObject accepted(int code) {
		String[] msg = { "您已接过此单", "此订单用户编辑中，请稍后接单", "订单已被用户取消", "订单已被接走", "接单人数已满", "您还没有发布此类服务", "不能接自己的订单" };
		int i = Arrays.asList(21, 22, 62, 63, 64, 65, 66).indexOf(code);
		return code(code, i < 0 ? "ok" : msg[i]);
	}

	/** Moves the order on from one of the given states; by its merchant or by its publisher. */
	private static JSONObject step(Req r, boolean byMerchant, int[] from, int to, String note) {
		JSONObject o = order(r);
		long me = r.me().getLongValue("id");
		if (me != o.getLongValue(byMerchant ? "serverid" : "publisher_userid")) {
			return code(20, "不是您的订单");
		}
		int st = o.getIntValue("order_status");
		if (Arrays.stream(from).noneMatch(x -> x == st)) {
			return code(21, "订单当前状态不能进行此操作");
		}
		if (st == to) {
			return ok();
		}
		o.put("order_status", to);
		if (to == 6) {
			for (JSONObject b : bids(r.db, o, 3)) {
				b.put("status", 5);
			}
			if (o.getIntValue("paid") == 1) {
				JSONObject server = r.db.get("users", o.getLongValue("serverid"));
				WalletHandlers.credit(r.db, server, o.getBigDecimal("paid_amount"), 1, "订单收入", u(r.db, o.getLongValue("publisher_userid")));
				o.put("paid", 2);
			}
			JSONObject m = r.db.get("merchants", o.getLongValue("merchantid"));
			if (m != null) {
				m.put("merchant_servetimes", m.getIntValue("merchant_servetimes") + 1);
			}
		}
		CommonHandlers.message(r.db, o.getLongValue(byMerchant ? "publisher_userid" : "serverid"), 10, note + "：" + o.getString("order_title"), o);
		return ok();
	}

	private static JSONObject u(Store db, long id) {
		return db.get("users", id);
	}

	/** Cancels (8) or deletes (9) the order; a payment made for it goes back to the publisher. */
	private static void close(Store db, JSONObject o, int status) {
		o.put("order_status", status);
		refund(db, o);
	}

	/** A payment held for the order (paid 1) goes back to the publisher. */
	private static void refund(Store db, JSONObject o) {
		JSONObject u = db.get("users", o.getLongValue("publisher_userid"));
		if (o.getIntValue("paid") == 1 && u != null) {
			WalletHandlers.credit(db, u, o.getBigDecimal("paid_amount"), 1, "订单退款", null);
			o.put("paid", 0);
		}
	}

	private static JSONObject order(Req r) {
		JSONObject o = r.db.get("orders", r.l("orderid"));
		if (o == null) {
			throw new Fail(20, "订单不存在");
		}
		return o;
	}

	/** The order, which must be the caller's own demand. */
	private static JSONObject mine(Req r) {
		JSONObject o = order(r);
		if (o.getLongValue("publisher_userid") != r.me().getLongValue("id")) {
			throw new Fail(20, "不是您的订单");
		}
		return o;
	}

	private static JSONObject myBid(Req r, JSONObject o) {
		long me = r.me().getLongValue("id");
		JSONObject b = r.has("bidid") ? r.db.get("bids", r.l("bidid")) : null;
		if (b == null) {
			b = r.db.first("bids", x -> x.getLongValue("orderid") == o.getLongValue("id") && x.getLongValue("userid") == me);
		}
		if (b == null || b.getLongValue("userid") != me) {
			throw new Fail(20, "没有您的接单");
		}
		return b;
	}

	private static JSONObject message(Req r) {
		JSONObject m = r.db.get("messages", r.l("messageid"));
		if (m == null) {
			throw new Fail(20, "消息不存在");
		}
		return m;
	}

	/** The latest bid on the order of the merchant named by its listing id (what the app sends), else by its user id. */
	private static JSONObject bidOf(Store db, JSONObject o, long merchant) {
		for (String key : new String[] { "merchantid", "userid" }) {
			for (JSONObject b : Store.newest(db.find("bids", x -> x.getLongValue("orderid") == o.getLongValue("id") && x.getLongValue(key) == merchant), "id")) {
				return b;
			}
		}
		return null;
	}

	static List<JSONObject> bids(Store db, JSONObject o, int status) {
		return db.find("bids", b -> b.getLongValue("orderid") == o.getLongValue("id") && b.getIntValue("status") == status);
	}

	/** An order with bids left stays 1, without any it is open again (0). */
	private static void reopen(Store db, JSONObject o) {
		int st = o.getIntValue("order_status");
		if (st == 1 || st == 2 || st == 12) {
			o.put("order_status", bids(db, o, 2).isEmpty() ? 0 : st == 12 ? 12 : 1);
			if (o.getIntValue("order_status") == 0) {
				o.put("serverid", 0);
			}
		}
	}

	/** The order's state as its merchant sees it: 1 new order for me, 3 to serve, 4 waiting for the user, 5 done, 6 cancelled, or my bid's. */
	static int merchantStatus(Store db, JSONObject o, long merchant) {
		if (merchant != 0 && o.getLongValue("serverid") == merchant) {
			switch (o.getIntValue("order_status")) {
			case 12:
				return 1;
			case 3:
			case 11:
				return 3;
			case 5:
			case 6:
				return 4;
			case 7:
				return 5;
			case 8:
			case 9:
				return 6;
			default:
				return 0;
			}
		}
		JSONObject b = db.first("bids", x -> x.getLongValue("orderid") == o.getLongValue("id") && x.getLongValue("userid") == merchant);
		return b == null ? 0 : b.getIntValue("status");
	}

	/** The "my demands" tab of an order: 0 waiting for merchants, 1 in service, 2 to rate, 3 finished; -1 deleted. */
	static int tab(JSONObject o) {
		switch (o.getIntValue("order_status")) {
		case 0:
		case 1:
		case 2:
		case 4:
		case 10:
		case 12:
			return 0;
		case 3:
		case 5:
		case 11:
			return 1;
		case 6:
			return 2;
		case 7:
		case 8:
			return 3;
		default:
			return -1;
		}
	}

	private static int countTab(Req r, long me, int tab) {
		return r.db.count("orders", o -> o.getLongValue("publisher_userid") == me && tab(o) == tab);
	}

	private static int countServing(Req r, long me, int status) {
		return r.db.count("orders", o -> o.getLongValue("serverid") == me && merchantStatus(r.db, o, me) == status);
	}

	private static JSONObject merchantInfo(Req r, JSONObject b) {
		JSONObject u = r.db.get("users", b.getLongValue("userid"));
		JSONObject m = r.db.get("merchants", b.getLongValue("merchantid"));
		u = u == null ? new JSONObject() : u;
		return row("merchant_id", b.get("merchantid"), "merchant_userid", b.get("userid"), "merchant_username",
				m != null ? m.get("merchant_name") : u.get("nickname"), "merchant_rate", m == null ? BigDecimal.ZERO : m.get("merchant_rate"),
				"merchant_servetimes", m == null ? 0 : m.get("merchant_servetimes"), "merchant_bidprice", b.get("price"),
				"merchant_phone", m != null ? m.get("merchant_tel") : u.get("mobile"), "merchant_img", r.server.url(u.getString("avatar_low")),
				"bidid", b.get("id"), "status", b.get("status"));
	}

	private static JSONObject serviceRow(Req r, JSONObject o, int status) {
		JSONObject pub = r.db.get("users", o.getLongValue("publisher_userid"));
		return row("orderid", o.get("id"), "title", o.get("order_title"), "address", o.get("order_address"), "createtime",
				o.get("order_publishtime"), "merchanttype", o.get("ordertype"), "serviceid", o.get("order_serviceid"), "status", status,
				"username", pub == null ? "" : pub.get("nickname"));
	}

	/** Adds a favourite (1 demand, 2 listing, 3 message, 4-7 chat content) unless the user has it already. */
	static JSONObject favorite(Req r, JSONObject u, int type, long target, int merchanttype) {
		long me = u.getLongValue("id");
		JSONObject f = r.db.first("favorites", x -> x.getLongValue("userid") == me && x.getIntValue("type") == type && target != 0 && x.getLongValue("targetid") == target);
		return f != null ? f : r.db.put("favorites", "userid", me, "type", type, "targetid", target, "merchanttype", merchanttype, "time", Store.now());
	}

	/** The texts of a favourite's row (MineCollectSwipeMenuListViewAdapter), one a line: what the search matches. */
	private static String shown(JSONObject v) {
		int type = v.getIntValue("type");
		String[] keys = type == 1 ? new String[] { "order_title", "user_nickname", "user_bangbangid", "order_servicename" }
				: type == 2 ? new String[] { "merchant_title", "merchant_servicename" } : type == 3 ? new String[] { "message_detail" }
				: type == 4 ? new String[] { "user_nickname", "content" } : new String[] { "user_nickname" };
		StringBuilder sb = new StringBuilder();
		for (String k : keys) {
			sb.append(v.get(k) == null ? "" : v.getString(k)).append('\n');
		}
		return sb.toString();
	}

	private static JSONObject favoriteView(Req r, JSONObject f) {
		int type = f.getIntValue("type");
		JSONObject v = row("favoriteid", f.get("id"), "type", type, "time", f.get("time"));
		JSONObject who = null;
		if (type == 1) {
			JSONObject o = r.db.get("orders", f.getLongValue("targetid"));
			if (o == null) {
				return null;
			}
			JSONObject ov = view(r, o);
			who = r.db.get("users", o.getLongValue("publisher_userid"));
			// order_relationship (MineCollectActivity): 2 my own demand, 1 another's, which I may serve
			v.putAll(row("order_id", o.get("id"), "order_title", o.get("order_title"), "order_status", o.get("order_status"),
					"order_servicename", ov.get("order_servicename"), "serviceid", o.get("order_serviceid"), "merchant_type", o.get("ordertype"),
					"order_relationship", o.getLongValue("publisher_userid") == f.getLongValue("userid") ? 2 : 1,
					"visiting", o.get("visiting"), "payonline", o.get("payonline")));
		} else if (type == 2) {
			JSONObject m = r.db.get("merchants", f.getLongValue("targetid"));
			if (m == null) {
				return null;
			}
			who = r.db.get("users", m.getLongValue("userid"));
			v.putAll(row("merchant_id", m.get("id"), "merchant_type", m.get("kind"), "merchant_title", m.get("merchant_title"),
					"merchant_name", m.get("merchant_name"), "merchant_rate", m.get("merchant_rate"), "merchant_servicetimes",
					m.get("merchant_servetimes"), "visiting", m.get("visiting"), "payonline", m.get("payonline"),
					"merchant_servicename", ServiceHandlers.serviceNames(r.db, m)));
		} else if (type == 3) {
			JSONObject m = r.db.get("messages", f.getLongValue("targetid"));
			if (m == null) {
				return null;
			}
			v.putAll(row("messageid", m.get("id"), "message_type", m.get("messagetype"), "message_detail", m.get("messagedetail"),
					"order_id", m.get("orderid"), "merchant_id", m.get("merchantid"), "merchant_type", m.get("merchant_type"),
					"serviceid", m.get("serviceid")));
		} else {
			who = r.db.get("users", f.getLongValue("targetid"));
			String content = f.getString("content");
			v.putAll(row("content", type == 4 ? content : r.server.url(content), "audio_time", f.getIntValue("audio_time"),
					"thumburl", r.server.url(f.getString("thumburl")), "thumbwidth", f.get("thumbwidth"), "thumbheight", f.get("thumbheight"),
					"video_type", type == 7 ? 1 : 0, "video_time", f.getIntValue("audio_time")));
		}
		if (who != null) {
			v.putAll(row("user_image", r.server.url(who.getString("avatar_low")), "user_rank", who.getIntValue("userrank"),
					"user_nickname", who.get("nickname"), "user_bangbangid", who.get("bangbangid")));
		}
		return v;
	}
}
