// Replacement of the app's server for local runs and tests, not the real one: catalogue, uploads, messages, campaigns, feedback.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.stubserver.BangServer.Req;
import com.alsanex.stubserver.BangServer.Upload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.alsanex.stubserver.BangServer.code;
import static com.alsanex.stubserver.BangServer.ok;
import static com.alsanex.stubserver.Store.row;

class CommonHandlers {
	static final int COMPLAINTS_A_DAY = 5;

	static void register(BangServer s) {
		s.on("GetServerTimestamp", r -> row("errCode", 0, "errMsg", "ok", "timestamp", System.currentTimeMillis()));
		s.on("GetCityList", r -> ok(r.db.find("cities", x -> true)));
		s.on("GetServiceType", r -> {
			int kind = r.i("merchanttype");
			List<JSONObject> list = r.db.find("servicetypes", x -> x.getIntValue("merchanttype") == kind);
			if (r.i("sorttype") == 1) {
				list.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("shownum")).reversed());
			}
			return ok(kinds(r, list));
		});
		s.on("Advertising", r -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject a : r.db.find("adverts", x -> true)) {
				JSONObject v = a.clone();
				v.put("imageurl", r.server.url(a.getString("imageurl")));
				out.add(v);
			}
			return ok(out);
		});
		s.on("GetVersion", r -> {
			JSONObject v = latestVersion(r);
			boolean newer = v != null && compare(v.getString("version"), r.s("version")) > 0;
			return ok(row("isUpdate", newer ? 1 : 0, "isMandatoryUpdate", newer ? v.getIntValue("mandatory") : 0,
					"downloadAddr", v == null ? "" : r.server.url(v.getString("version_path"))));
		});
		s.on("GetAppVersion", r -> {
			JSONObject v = latestVersion(r);
			return ok(v == null ? new ArrayList<JSONObject>() : row("version", v.get("version"),
					"version_path", r.server.url(v.getString("version_path")), "createtime", v.get("createtime")));
		});
		s.on("UploadFile", r -> upload(r, "file"));
		s.on("uploadImageForAndroid", r -> upload(r, "imageFile"));
		s.on("uploadVideo", r -> upload(r, "videoFile"));
		s.on("UserFeedback", r -> {
			r.db.put("feedback", "userid", r.user("userid").get("id"), "content", r.s("content"), "phone", r.s("phone"), "time", Store.now());
			return ok();
		});
		s.on("ComplainMerchant", r -> complain(r, "merchant", r.l("merchantid"), r.i("merchanttype")));
		s.on("ComplainUser", r -> complain(r, "user", r.l("objectid"), 0));
		s.on("SendNotify", r -> {
			JSONObject from = r.me();
			message(r.db, r.l("targetid"), 3, r.s("username") + ": " + r.s("content"), null);
			r.db.put("notifies", "userid", from.get("id"), "targetid", r.l("targetid"), "type", r.i("type"), "content", r.s("content"), "time", Store.now());
			return ok();
		});
		s.on("GetActivityList", r -> ok(campaigns(r, x -> true)));
		s.on("GetActivityInfo", r -> {
			r.user("userid");
			return ok(campaigns(r, x -> true));
		});
		s.on("GetActivityInfoById", r -> ok(campaigns(r, x -> r.s("act_id").equals(x.getString("act_id")))));
		s.on("AddActivityDetail", r -> {
			JSONObject u = r.me();
			JSONObject act = r.db.first("campaigns", x -> r.s("act_id").equals(x.getString("act_id")));
			if (act == null || ended(act)) {
				return code(24, "活动已结束");
			}
			long uid = u.getLongValue("id");
			int type = r.i("type");
			if (r.db.count("joins", j -> j.getLongValue("userid") == uid && j.getString("act_id").equals(act.getString("act_id")) && j.getIntValue("type") == type) > 0) {
				return type == 0 ? code(22, "已参加过此活动") : code(23, "已分享");
			}
			r.db.put("joins", "userid", uid, "act_id", act.getString("act_id"), "type", type, "time", Store.now());
			if (type != 0 && act.getBigDecimal("reward") != null && act.getBigDecimal("reward").signum() > 0) {
				WalletHandlers.credit(r.db, u, act.getBigDecimal("reward"), 7, act.getString("act_title"), null);
			}
			return ok();
		});
	}

	/** Service kinds as the app reads them: their pictures as URLs. */
	static List<JSONObject> kinds(Req r, List<JSONObject> list) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : list) {
			JSONObject v = t.clone();
			for (String k : new String[] { "imgurl1", "imgurl2", "imgmap" }) {
				v.put(k, r.server.url(t.getString(k)));
			}
			out.add(v);
		}
		return out;
	}

	/** Adds a message (type as MineMessageActivity reads it) for the user, about an order when given. */
	static JSONObject message(Store db, long userid, int type, String detail, JSONObject order) {
		JSONObject m = db.put("messages", "userid", userid, "messagetype", type, "messagedetail", detail, "message_details", detail,
				"readed", 0, "favorite", 0, "time", Store.now());
		if (order != null) {
			m.put("orderid", order.get("id"));
			m.put("merchant_type", order.get("ordertype"));
			m.put("serviceid", order.get("order_serviceid"));
			m.put("payonline", order.get("payonline"));
			m.put("merchantid", order.getLongValue("serverid"));
		}
		return m;
	}

	private static JSONObject upload(Req r, String part) throws Exception {
		Upload u = r.files.get(part);
		if (u == null) {
			return code(20, "没有上传文件");
		}
		String path = r.server.saveFile(u);
		JSONObject me = r.sessionUser;
		if ("UploadFile".equals(r.iface) && r.i("purpose") == 1 && me != null) {
			me.put("avatar_low", path);
			me.put("avatar_high", path);
		}
		return row("errCode", 0, "errMsg", "ok", "fileurl", path);
	}

	private static JSONObject complain(Req r, String kind, long target, int type) {
		JSONObject u = r.user("userid");
		String today = Store.now().substring(0, 10);
		List<JSONObject> mine = r.db.find("complaints", x -> x.getLongValue("userid") == u.getLongValue("id") && x.getString("time").startsWith(today));
		for (JSONObject c : mine) {
			if (c.getString("kind").equals(kind) && c.getLongValue("target") == target) {
				return code(40, "今天已投诉过");
			}
		}
		if (mine.size() >= COMPLAINTS_A_DAY) {
			return code(41, "投诉次数已达上限");
		}
		r.db.put("complaints", "userid", u.get("id"), "kind", kind, "target", target, "merchanttype", type, "type", r.s("type"), "time", Store.now());
		return ok();
	}

	private static boolean ended(JSONObject act) {
		String end = act.getString("act_end");
		return end != null && end.length() > 0 && end.compareTo(Store.now()) < 0;
	}

	private static List<JSONObject> campaigns(Req r, java.util.function.Predicate<JSONObject> p) {
		long uid = r.sessionUser == null ? 0 : r.sessionUser.getLongValue("id");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : r.db.find("campaigns", p)) {
			boolean joined = r.db.count("joins", j -> j.getLongValue("userid") == uid && j.getString("act_id").equals(a.getString("act_id"))) > 0;
			out.add(row("act_id", a.get("act_id"), "act_title", a.get("act_title"), "act_details", a.get("act_details"),
					"act_image", r.server.url(a.getString("act_image")), "act_start", a.get("act_start"),
					"act_status", ended(a) ? "已结束" : "进行中", "act_address", r.server.url("/activity/" + a.get("act_id") + "-.html"),
					"status", joined ? 1 : 0));
		}
		return out;
	}

	private static JSONObject latestVersion(Req r) {
		JSONObject best = null;
		for (JSONObject v : r.db.find("versions", x -> true)) {
			if (best == null || compare(v.getString("version"), best.getString("version")) > 0) {
				best = v;
			}
		}
		return best;
	}

	/** Compares dotted version numbers ("1.0.10" > "1.0.9"). */
	static int compare(String a, String b) {
		String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int num(String s) {
		return s.matches("\\d+") ? Integer.parseInt(s) : 0;
	}

	/**
	 * The catalogue a new store starts with: service types, cities, the app version and the web pages. PublishOrder
	 * names no kind, so repair (11-16) and housekeeping (21-26) service ids differ; transport keeps 1-6 (4 car rental),
	 * shown in that order (shownum = serviceid, as the transport forms pick their kind by it). Each kind's pictures are
	 * the placeholder that BangServer draws for its number (one colour a kind).
	 */
	static void seed(Store db) {
		String[][] kinds = { { "家电维修", "水电维修", "电脑维修", "手机维修", "开锁换锁", "管道疏通" },
				{ "日常保洁", "月嫂育儿", "保姆护工", "搬家服务", "洗衣洗鞋", "家庭烹饪" },
				{ "同城捎货", "异地捎货", "国际捎货", "帮租车", "跑腿办事", "顺路捎货" } };
		for (int k = 0; k < kinds.length; k++) {
			for (int i = 0; i < kinds[k].length; i++) {
				String picture = "/servicetype/" + (k * kinds[k].length + i) + ".png";
				db.put("servicetypes", "merchanttype", k + 1, "serviceid", k == 2 ? i + 1 : (k + 1) * 10 + i + 1, "servicename", kinds[k][i], "intro", kinds[k][i],
						"imgurl1", picture, "imgurl2", picture, "imgmap", picture, "shownum", k == 2 ? i + 1 : kinds[k].length - i, "createtime", Store.now());
			}
		}
		String[] cities = { "北京", "上海", "广州", "深圳", "沈阳", "杭州", "成都", "武汉", "南京" };
		for (int i = 0; i < cities.length; i++) {
			db.put("cities", "cityid", i + 1, "city", cities[i], "cityname", cities[i], "hot", i < 4 ? 1 : 0);
		}
		db.put("versions", "version", "1.0.6", "version_path", "/download/bang-1.0.6.apk", "mandatory", 0, "createtime", Store.now());
		db.put("pages", "path", "/FAQs/index.html", "title", "常见问题", "body", "<p>发单、接单、钱包与红包的常见问题。</p>");
		db.put("pages", "path", "/FAQs/Service.html", "title", "服务说明", "body", "<p>上门服务与线上支付的说明。</p>");
		db.put("pages", "path", "/FAQs/Agreement.html", "title", "用户协议", "body", "<p>使用本服务即表示同意本协议。</p>");
		db.put("pages", "path", "/Private/index.html", "title", "隐私政策", "body", "<p>我们只为提供服务而保存您的资料。</p>");
		db.put("pages", "path", "/share/index.html", "title", "帮帮", "body", "<p>维修、家政、捎货，身边的服务一键找到。下载帮帮，发单接单都方便。</p>");
		db.put("pages", "path", "/share/tengxun.html", "title", "帮帮", "body", "<p>维修、家政、捎货，身边的服务一键找到。在应用宝搜索“帮帮”即可下载。</p>");
	}
}
