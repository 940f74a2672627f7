// Replacement of the app's server for local runs and tests, not the real one: provider listings (repair, housekeeping, transport).
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.stubserver.BangServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.alsanex.stubserver.BangServer.code;
import static com.alsanex.stubserver.BangServer.ok;
import static com.alsanex.stubserver.Store.row;

/** A listing ("merchants" row) has kind 1 repair, 2 housekeeping or 3 transport; a user has at most one of each kind. */
class ServiceHandlers {
	static void register(BangServer s) {
		for (int k = 1; k <= 3; k++) {
			final int kind = k;
			String publish = new String[] { "", "PublishRepiarService", "PublishHousekeepService", "PublishTransport" }[k];
			String edit = new String[] { "", "EditRepiar", "EditHouseKeep", "EditTransport" }[k];
			String delete = new String[] { "", "DeleteRepiarService", "DeleteHousekeepService", "DeleteTransportService" }[k];
			String has = new String[] { "", "ValidateRepiar", "IsHouseKeep", "IsTransport" }[k];
			String find = new String[] { "", "FindRepiarInfo", "FindHousekeepInfo", "FindTransport" }[k];
			String kinds = new String[] { "", "GetRepairMerchantService", "GetHousekeepMerchantService", "GetTransportMerchantService" }[k];
			String detail = new String[] { "", "GetRepairDetailByID", "GetHousekeepDetailByID", "GetTransporterDetailByID" }[k];
			String name = new String[] { "", "Repair", "Housekeep", "Transporter" }[k];
			s.on(publish, r -> {
				JSONObject u = r.user("userid");
				JSONObject old = own(r, u, kind);
				if (old != null) {
					return row("errCode", 20, "errMsg", "已发布过此类服务", "datalist", list(row("id", old.get("id"))));
				}
				JSONObject m = r.db.put("merchants", "userid", u.get("id"), "kind", kind, "merchant_servetimes", 0,
						"merchant_rate", BigDecimal.ZERO, "merchant_regdate", Store.now(), "merchant_backgroundimg", "");
				fill(r, m, true);
				return ok(row("id", m.get("id")));
			});
			s.on(edit, r -> {
				JSONObject m = r.db.get("merchants", r.l("id"));
				if (m == null || m.getIntValue("kind") != kind || m.getLongValue("userid") != r.me().getLongValue("id")) {
					return row("errCode", 20, "errMsg", "服务不存在", "datalist", list(row("id", r.l("id"))));
				}
				fill(r, m, false);
				return ok(row("id", m.get("id")));
			});
			s.on(delete, r -> {
				JSONObject u = r.user("userid");
				JSONObject m = own(r, u, kind);
				if (m == null) {
					return code(20, "还没有发布此类服务");
				}
				long uid = u.getLongValue("id");
				if (r.db.count("orders", o -> o.getLongValue("serverid") == uid && o.getIntValue("ordertype") == kind
						&& (o.getIntValue("order_status") == 3 || o.getIntValue("order_status") == 5 || o.getIntValue("order_status") == 12)) > 0) {
					return code(44, "还有未完成的服务");
				}
				r.db.remove("merchants", x -> x == m);
				return ok();
			});
			s.on(has, r -> own(r, r.user("userid"), kind) != null ? code(200, "已发布此类服务") : code(20, "还没有发布此类服务"));
			s.on(find, r -> {
				JSONObject m = own(r, r.user("userid"), kind);
				return ok(m == null ? new ArrayList<JSONObject>() : list(view(r, m)));
			});
			s.on(kinds, r -> {
				JSONObject m = r.db.get("merchants", r.l("merchantid"));
				return ok(m == null ? new ArrayList<JSONObject>() : CommonHandlers.kinds(r, serviceTypes(r.db, m)));
			});
			s.on(detail, r -> {
				JSONObject m = r.db.get("merchants", r.l("merchantid"));
				return ok(m == null || m.getIntValue("kind") != kind ? new ArrayList<JSONObject>() : list(view(r, m)));
			});
			s.on("Get" + name + "InMap", r -> ok(browse(r, kind, false)));
			s.on("Get" + name + "InList", r -> ok(browse(r, kind, false)));
			s.on("Retrieve" + name, r -> ok(browse(r, kind, true)));
		}
		s.on("insertUserFavorite", r -> {
			JSONObject u = r.user("userid");
			if (r.db.get("merchants", r.l("merchantid")) == null) {
				return code(20, "服务不存在");
			}
			OrderHandlers.favorite(r, u, 2, r.l("merchantid"), r.i("merchanttype"));
			return ok();
		});
		s.on("delUserFavorite", r -> {
			long uid = r.user("userid").getLongValue("id"), id = r.l("merchantid");
			r.db.remove("favorites", f -> f.getLongValue("userid") == uid && f.getIntValue("type") == 2 && f.getLongValue("targetid") == id);
			return ok();
		});
		s.on("ChangeBackground", r -> {
			JSONObject u = r.user("userid");
			String img = r.server.rel(r.s("img"));
			u.put("background", img);
			for (JSONObject m : r.db.find("merchants", x -> x.getLongValue("userid") == u.getLongValue("id"))) {
				m.put("merchant_backgroundimg", img);
			}
			return ok();
		});
	}

	static List<JSONObject> list(JSONObject one) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		l.add(one);
		return l;
	}

	static JSONObject own(Req r, JSONObject u, int kind) {
		return r.db.first("merchants", x -> x.getLongValue("userid") == u.getLongValue("id") && x.getIntValue("kind") == kind);
	}

	/** Copies the form of a publish or edit onto the listing (the params it has; a new one starts empty). */
	private static void fill(Req r, JSONObject m, boolean fresh) {
		String[] map = { "title", "merchant_title", "details", "merchant_detail", "merchantname", "merchant_name", "phone", "merchant_tel",
				"city", "city", "address", "merchant_addr", "housenumber", "housenumber", "videoinfo", "videoinfo", "videotime", "videotime",
				"videosize", "videosize", "serviceid1", "serviceid1", "serviceid2", "serviceid2", "serviceid3", "serviceid3", "visitting",
				"visiting", "visiting", "visiting", "payonline", "payonline", "price", "merchant_price", "baidu_latitude", "merchant_baidulat",
				"baidu_longitude", "merchant_baidulon", "google_latitude", "merchant_googlelat", "google_longitude", "merchant_googlelon",
				"videourl", "videourl", "imgurl", "imgurl", "audio", "merchant_audio", "audiotime", "audio_time" };
		for (int i = 0; i < map.length; i += 2) {
			String k = map[i], f = map[i + 1];
			if (!r.p.containsKey(k)) {
				if (fresh && !m.containsKey(f)) {
					m.put(f, f.equals("merchant_price") ? BigDecimal.ZERO : f.matches("merchant_(baidu|google).*") ? (Object) 0.0
							: f.matches("serviceid.|visiting|payonline|audio_time") ? (Object) 0 : "");
				}
				continue;
			}
			if (f.equals("merchant_price")) {
				m.put(f, r.m(k));
			} else if (f.startsWith("merchant_baidu") || f.startsWith("merchant_google")) {
				m.put(f, r.d(k));
			} else if (f.startsWith("serviceid") || f.equals("visiting") || f.equals("payonline") || f.equals("audio_time")) {
				m.put(f, r.l(k));
			} else if (f.equals("videourl") || f.equals("imgurl") || f.equals("merchant_audio")) {
				m.put(f, r.server.rel(r.s(k)));
			} else {
				m.put(f, r.s(k));
			}
		}
	}

	/** The listing's service types (serviceid1-3) as the catalogue gives them. */
	static List<JSONObject> serviceTypes(Store db, JSONObject m) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (String k : new String[] { "serviceid1", "serviceid2", "serviceid3" }) {
			long id = m.getLongValue(k);
			JSONObject t = db.first("servicetypes", x -> x.getIntValue("merchanttype") == m.getIntValue("kind") && x.getLongValue("serviceid") == id);
			if (t != null) {
				out.add(t);
			}
		}
		return out;
	}

	static String serviceNames(Store db, JSONObject m) {
		StringBuilder sb = new StringBuilder();
		for (JSONObject t : serviceTypes(db, m)) {
			sb.append(sb.length() > 0 ? "," : "").append(t.getString("servicename"));
		}
		return sb.toString();
	}

	/** Everything the listing beans read (map, list, detail, own listing); each bean takes its fields. */
	static JSONObject view(Req r, JSONObject m) {
		JSONObject owner = r.db.get("users", m.getLongValue("userid"));
		if (owner == null) {
			owner = new JSONObject();
		}
		long me = r.sessionUser == null ? (r.has("userid") ? r.l("userid") : 0) : r.sessionUser.getLongValue("id");
		String imgs = r.server.urls(m.getString("imgurl"));
		JSONObject v = m.clone();
		v.put("merchant_id", m.get("id"));
		v.put("merchant_type", serviceNames(r.db, m));
		v.put("merchant_img", r.server.url(owner.getString("avatar_low")));
		v.put("server_img", r.server.url(owner.getString("avatar_high")));
		v.put("server_rank", owner.getIntValue("userrank"));
		v.put("specialist_repair", owner.getIntValue("spec") == 1 ? 1 : 0);
		v.put("specialist_housekeep", owner.getIntValue("spec") == 2 ? 1 : 0);
		v.put("specialist_transport", owner.getIntValue("spec") == 3 ? 1 : 0);
		v.put("imgurl", imgs);
		v.put("url_imgWorkInfo", imgs);
		v.put("list_img", imgs.split(",")[0]);
		v.put("videourl", r.server.url(m.getString("videourl")));
		v.put("video", m.getString("videourl") == null || m.getString("videourl").isEmpty() ? 0 : 1);
		v.put("merchant_audio", r.server.url(m.getString("merchant_audio")));
		v.put("audio", v.get("merchant_audio"));
		v.put("url_Record", v.get("merchant_audio"));
		v.put("merchant_backgroundimg", r.server.url(m.getString("merchant_backgroundimg")));
		v.put("favorite", r.db.count("favorites", f -> f.getLongValue("userid") == me && f.getIntValue("type") == 2 && f.getLongValue("targetid") == m.getLongValue("id")) > 0 ? 1 : 0);
		// The map cards read 0 as a friend, unlike the chat views.
		v.put("friend_flag", ChatHandlers.isFriend(r.db, me, m.getLongValue("userid")) ? 0 : 1);
		int maptype = r.i("maptype");
		v.put("distance", distance(r, m.getDoubleValue(maptype == 1 ? "merchant_googlelat" : "merchant_baidulat"),
				m.getDoubleValue(maptype == 1 ? "merchant_googlelon" : "merchant_baidulon")));
		return v;
	}

	/** Listings of a kind by service type, city, keyword and map box; sorted by distance, price or orders. */
	private static List<JSONObject> browse(Req r, int kind, boolean retrieve) {
		long service = r.l("serviceid");
		String key = r.s("keyword");
		int maptype = r.i("maptype");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : r.db.find("merchants", x -> x.getIntValue("kind") == kind)) {
			double lat = m.getDoubleValue(maptype == 1 ? "merchant_googlelat" : "merchant_baidulat");
			double lon = m.getDoubleValue(maptype == 1 ? "merchant_googlelon" : "merchant_baidulon");
			boolean typeOk = service == 0 || m.getLongValue("serviceid1") == service || m.getLongValue("serviceid2") == service
					|| m.getLongValue("serviceid3") == service;
			String text = m.getString("merchant_title") + " " + m.getString("merchant_detail") + " " + m.getString("merchant_name") + " "
					+ serviceNames(r.db, m);
			if (typeOk && sameCity(r.s("city"), m.getString("city")) && text.contains(key) && (retrieve || inBox(r, lat, lon))) {
				JSONObject v = view(r, m);
				List<JSONObject> types = serviceTypes(r.db, m);
				v.put("merchant_img", types.isEmpty() ? "" : r.server.url(types.get(0).getString("imgmap"))); // the map marker's kind picture
				out.add(v);
			}
		}
		Comparator<JSONObject> order = Comparator.comparing((JSONObject v) -> km(r, v, maptype));
		if (r.i("visiting") == 1) {
			order = Comparator.comparing((JSONObject v) -> v.getBigDecimal("merchant_price"));
		} else if (r.i("desbyorders") == 1) {
			order = Comparator.comparing((JSONObject v) -> -v.getIntValue("merchant_servetimes"));
		}
		out.sort(order);
		return retrieve ? Store.page(out, r.i("page"), r.i("amount")) : Store.page(out, 1, r.i("amount"));
	}

	private static double km(Req r, JSONObject v, int maptype) {
		String p = v.containsKey("merchant_baidulat") ? "merchant_" : "order_";
		String sfx = maptype == 1 ? "google" : "baidu";
		return km(r.d("userlat"), r.d("userlon"), v.getDoubleValue(p + sfx + "lat"), v.getDoubleValue(p + sfx + "lon"));
	}

	/** Same city, ignoring a trailing 市; an empty city matches all. */
	static boolean sameCity(String want, String city) {
		String a = want.replaceAll("市$", ""), b = String.valueOf(city).replaceAll("市$", "");
		return a.isEmpty() || a.equals(b);
	}

	/** Inside the map box lat1-lat2 / lon1-lon2 (no box when they are all 0). */
	static boolean inBox(Req r, double lat, double lon) {
		double a = r.d("lat1"), b = r.d("lat2"), c = r.d("lon1"), d = r.d("lon2");
		if (a == 0 && b == 0 && c == 0 && d == 0) {
			return true;
		}
		return lat >= Math.min(a, b) && lat <= Math.max(a, b) && lon >= Math.min(c, d) && lon <= Math.max(c, d);
	}

	/** Distance from the caller (userlat/userlon) as the app shows it: "850m" or "1.2km". */
	static String distance(Req r, double lat, double lon) {
		if (!r.has("userlat") || (lat == 0 && lon == 0)) {
			return "";
		}
		double km = km(r.d("userlat"), r.d("userlon"), lat, lon);
		return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
	}

	static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
