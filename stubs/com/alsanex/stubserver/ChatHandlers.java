// Replacement of the app's server for local runs and tests, not the real one: friends, blacklist, groups, chat settings, red packets.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.stubserver.BangServer.Fail;
import com.alsanex.stubserver.BangServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static com.alsanex.stubserver.BangServer.code;
import static com.alsanex.stubserver.BangServer.ok;
import static com.alsanex.stubserver.Store.row;

/**
 * "friends" rows go one way (userid lists targetid), "blacks" too. black_flag: 1 I block them, 2 they block me, 3 both.
 * A red packet (bonustype 1 random shares, else equal) is paid by CheckPayPassword and refunded when not all taken in a day.
 */
class ChatHandlers {
	static final long BONUS_LIFE_MS = 24L * 3600 * 1000;

	static void register(BangServer s) {
		s.on("GetFriendList", r -> {
			JSONObject me = r.user("userid");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject f : r.db.find("friends", x -> x.getLongValue("userid") == me.getLongValue("id"))) {
				JSONObject u = r.db.get("users", f.getLongValue("targetid"));
				if (u != null) {
					out.add(person(r, me, u));
				}
			}
			return ok(out);
		});
		s.on("GetUserInfo", r -> ok(person(r, r.user("userid"), r.user("targetid"))));
		s.on("SearchUser", r -> {
			JSONObject me = r.user("userid");
			String key = r.s("keyword");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : r.db.find("users", x -> !key.isEmpty() && x != me && (key.equals(x.getString("bangbangid"))
					|| key.equals(x.getString("mobile")) || String.valueOf(x.getString("nickname")).contains(key)))) {
				out.add(person(r, me, u));
			}
			return ok(out);
		});
		s.on("SearchUserByPhonenum", r -> {
			JSONObject me = r.user("userid");
			List<String> phones = Arrays.asList(r.s("phonenums").replace(" ", "").split(","));
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : r.db.find("users", x -> x != me && phones.contains(x.getString("mobile")))) {
				out.add(person(r, me, u));
			}
			return ok(out);
		});
		s.on("GetBlackList", r -> {
			JSONObject me = r.user("userid");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject b : r.db.find("blacks", x -> x.getLongValue("userid") == me.getLongValue("id"))) {
				JSONObject u = r.db.get("users", b.getLongValue("targetid"));
				if (u != null) {
					out.add(person(r, me, u));
				}
			}
			return ok(out);
		});
		s.on("RequestFriend", r -> {
			JSONObject me = r.user("userid"), to = r.user("targetid");
			r.db.remove("friendrequests", x -> x.getLongValue("userid") == me.getLongValue("id") && x.getLongValue("targetid") == to.getLongValue("id")
					&& x.getIntValue("friend_status") == 0);
			r.db.put("friendrequests", "userid", me.get("id"), "targetid", to.get("id"), "content", r.s("content"), "friend_status", 0, "time", Store.now());
			return ok();
		});
		s.on("GetRequestFriend", r -> {
			JSONObject me = r.user("userid");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject q : Store.newest(r.db.find("friendrequests", x -> x.getLongValue("targetid") == me.getLongValue("id")), "id")) {
				JSONObject u = r.db.get("users", q.getLongValue("userid"));
				if (u != null) {
					JSONObject v = person(r, me, u);
					v.putAll(row("reqid", q.get("id"), "time", q.get("time"), "friend_status", q.get("friend_status"), "content", q.get("content")));
					out.add(v);
				}
			}
			return ok(out);
		});
		s.on("ProcRequestFriend", r -> {
			JSONObject me = r.user("userid");
			JSONObject q = r.db.get("friendrequests", r.l("reqid"));
			if (q == null || q.getLongValue("targetid") != me.getLongValue("id")) {
				return code(20, "好友请求不存在");
			}
			int proc = r.i("proctype");
			if (proc == 0) {
				befriend(r.db, me.getLongValue("id"), q.getLongValue("userid"), r.s("remark"));
				q.put("friend_status", 2);
			} else if (proc == 1) {
				q.put("friend_status", 3);
			} else {
				r.db.remove("friendrequests", x -> x == q);
			}
			return ok();
		});
		s.on("AddFriend", r -> {
			JSONObject me = r.user("userid"), to = r.user("targetid");
			if (blocks(r.db, to.getLongValue("id"), me.getLongValue("id"))) {
				return code(2, "对方已将您拉黑");
			}
			if (!isFriend(r.db, me.getLongValue("id"), to.getLongValue("id")) && to.getIntValue("friendverify") == 1) {
				return code(1, "需要对方验证");
			}
			befriend(r.db, me.getLongValue("id"), to.getLongValue("id"), "");
			return ok();
		});
		s.on("ProcFriend", r -> {
			long me = r.user("userid").getLongValue("id"), t = r.user("targetid").getLongValue("id");
			int proc = r.i("proctype");
			if (proc == 0) {
				r.db.remove("friends", x -> (x.getLongValue("userid") == me && x.getLongValue("targetid") == t)
						|| (x.getLongValue("userid") == t && x.getLongValue("targetid") == me));
			} else if (proc == 1) {
				if (!blocks(r.db, me, t)) {
					r.db.put("blacks", "userid", me, "targetid", t);
				}
			} else {
				r.db.remove("blacks", x -> x.getLongValue("userid") == me && x.getLongValue("targetid") == t);
			}
			return ok();
		});
		s.on("RenameFriend", r -> {
			long me = r.user("userid").getLongValue("id"), t = r.l("targetid");
			JSONObject f = r.db.first("friends", x -> x.getLongValue("userid") == me && x.getLongValue("targetid") == t);
			if (f == null) {
				return code(20, "对方不是您的好友");
			}
			f.put("remark", r.s("remark"));
			return ok();
		});
		s.on("FriendVerifySetting", r -> {
			r.user("userid").put("friendverify", r.i("proctype"));
			return ok();
		});
		s.on("GetFriendVerifySetting", r -> ok(row("setting", r.user("userid").getIntValue("friendverify"))));
		s.on("DisturbSetting", r -> {
			long me = r.user("userid").getLongValue("id"), t = r.l("targetid");
			int type = r.i("type");
			r.db.remove("disturb", x -> x.getLongValue("userid") == me && x.getLongValue("targetid") == t && x.getIntValue("type") == type);
			if (r.i("proctype") == 1) {
				r.db.put("disturb", "userid", me, "targetid", t, "type", type);
			}
			return ok();
		});
		s.on("QueryDisturbSetting", r -> {
			long me = r.user("userid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject d : r.db.find("disturb", x -> x.getLongValue("userid") == me)) {
				out.add(row("type", d.get("type"), "targetid", d.get("targetid")));
			}
			return ok(out);
		});
		s.on("CreateGroup", r -> {
			JSONObject me = r.user("userid");
			JSONObject g = r.db.put("groups", "groupname", "", "groupannouncement", "", "master", me.get("id"), "createtime", Store.now());
			join(r.db, g, me.getLongValue("id"));
			StringBuilder name = new StringBuilder(me.getString("nickname"));
			for (String id : r.s("memberids").split(",")) {
				JSONObject u = id.matches("\\d+") ? r.db.get("users", Long.parseLong(id)) : null;
				if (u != null && join(r.db, g, u.getLongValue("id"))) {
					name.append("、").append(u.getString("nickname"));
				}
			}
			g.put("groupname", name.length() > 30 ? name.substring(0, 30) : name.toString());
			return row("errCode", 0, "errMsg", "ok", "groupid", g.get("id"), "datalist", Arrays.asList(row("groupid", g.get("id"))));
		});
		s.on("GetGroupList", r -> {
			long me = r.user("userid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject m : r.db.find("members", x -> x.getLongValue("userid") == me && x.getIntValue("saved") == 1)) {
				JSONObject g = r.db.get("groups", m.getLongValue("groupid"));
				if (g != null) {
					out.add(group(r, g));
				}
			}
			return ok(out);
		});
		s.on("GetAllMyGroupList", r -> {
			long me = r.user("userid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject m : r.db.find("members", x -> x.getLongValue("userid") == me)) {
				out.add(row("groupid", m.get("groupid")));
			}
			return ok(out);
		});
		s.on("GetGroupInfo", r -> {
			JSONObject g = r.db.get("groups", r.l("groupid"));
			return ok(g == null ? new ArrayList<JSONObject>() : Arrays.asList(group(r, g)));
		});
		s.on("SetGroupName", r -> {
			member(r);
			group(r).put("groupname", r.s("groupname"));
			return ok();
		});
		s.on("SetNicknameInGroup", r -> {
			member(r).put("group_nickname", r.s("nickname"));
			return ok();
		});
		s.on("AddPeopleToGroup", r -> {
			member(r);
			JSONObject g = group(r);
			for (String id : r.s("userids").split(",")) {
				if (id.matches("\\d+") && r.db.get("users", Long.parseLong(id)) != null) {
					join(r.db, g, Long.parseLong(id));
				}
			}
			return ok();
		});
		s.on("AddToGroup", r -> {
			JSONObject g = group(r);
			return join(r.db, g, r.user("userid").getLongValue("id")) ? ok() : code(96, "已在群中");
		});
		s.on("EjectPeopleFromGroup", r -> {
			JSONObject g = group(r);
			if (g.getLongValue("master") != r.user("userid").getLongValue("id")) {
				return code(20, "只有群主可以移除成员");
			}
			List<String> ids = Arrays.asList(r.s("userids").split(","));
			r.db.remove("members", x -> x.getLongValue("groupid") == g.getLongValue("id") && ids.contains(x.getString("userid"))
					&& x.getLongValue("userid") != g.getLongValue("master"));
			return ok();
		});
		s.on("EjectFromGroup", r -> {
			JSONObject g = group(r), m = member(r);
			r.db.remove("members", x -> x == m);
			List<JSONObject> left = r.db.find("members", x -> x.getLongValue("groupid") == g.getLongValue("id"));
			if (left.isEmpty()) {
				r.db.remove("groups", x -> x == g);
			} else if (g.getLongValue("master") == m.getLongValue("userid")) {
				g.put("master", left.get(0).get("userid"));
			}
			return ok();
		});
		s.on("ChangeMaster", r -> {
			JSONObject g = group(r);
			long t = r.l("targetid");
			if (g.getLongValue("master") != r.user("userid").getLongValue("id")) {
				return code(20, "只有群主可以转让群");
			}
			if (r.db.first("members", x -> x.getLongValue("groupid") == g.getLongValue("id") && x.getLongValue("userid") == t) == null) {
				return code(21, "不是群成员");
			}
			g.put("master", t);
			return ok();
		});
		s.on("SaveGroup", r -> {
			member(r).put("saved", r.i("type") == 1 ? 1 : 0);
			return ok();
		});
		s.on("SetGroupDelFlag", r -> {
			JSONObject m = r.db.first("members", x -> x.getLongValue("groupid") == r.l("groupid") && x.getLongValue("userid") == r.user("userid").getLongValue("id"));
			if (m != null) {
				m.put("delflag", r.i("flag"));
			}
			return ok();
		});
		s.on("AccusationUser", r -> {
			r.db.put("accusations", "userid", r.user("userid").get("id"), "targetid", r.l("targetid"), "accutype", r.s("accutype"),
					"accutext", r.s("accutext"), "time", Store.now());
			return ok();
		});
		s.on("CollectChat", r -> {
			JSONObject f = OrderHandlers.favorite(r, r.user("userid"), 4 + Math.max(0, Math.min(3, r.i("colltype"))), 0, 0);
			f.putAll(row("targetid", r.l("targetid"), "content", r.i("colltype") == 0 ? r.s("collcontent") : r.server.rel(r.s("collcontent")),
					"audio_time", r.i("audiotime"), "thumburl", r.server.rel(r.s("thumburl")), "thumbwidth", r.s("thumbwidth"),
					"thumbheight", r.s("thumbheight")));
			return ok();
		});
		s.on("GetServiceList", r -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : r.db.find("users", x -> x.getIntValue("staff") == 1)) {
				out.add(row("userid", u.get("id"), "nickname", u.get("nickname"), "avatar_low", r.server.url(u.getString("avatar_low")),
						"avatar_high", r.server.url(u.getString("avatar_high")), "bangbangid", u.get("bangbangid"), "phone", u.get("mobile"),
						"welcomemsg", u.get("welcomemsg")));
			}
			return ok(out);
		});
		s.on("CreateBonus", r -> {
			JSONObject me = r.user("userid");
			BigDecimal money = r.m("bonusmoney");
			int cnt = r.i("bonuscnt");
			if (cnt < 1 || money.signum() <= 0 || money.compareTo(new BigDecimal("0.01").multiply(new BigDecimal(cnt))) < 0) {
				return code(20, "单个红包不低于0.01元");
			}
			if (me.getBigDecimal("balance").compareTo(money) < 0) {
				return code(50, "余额不足");
			}
			JSONObject b = r.db.put("bonuses", "userid", me.get("id"), "bonustype", r.i("bonustype"), "bonusname", r.s("bonusname"),
					"bonusmoney", money, "bonuscnt", cnt, "targetid", r.l("targetid"), "status", 0, "start_time", "", "end_time", "");
			return row("errCode", 0, "errMsg", "ok", "bonusid", b.get("id"));
		});
		s.on("CheckPayPassword", r -> {
			JSONObject me = r.user("userid");
			JSONObject b = r.db.get("bonuses", r.l("bonusid"));
			if (b == null || b.getLongValue("userid") != me.getLongValue("id") || b.getIntValue("status") != 0) {
				return code(21, "红包不存在");
			}
			if (!WalletHandlers.pinOk(me, r.s("paypw"))) {
				return code(20, "支付密码错误");
			}
			WalletHandlers.debit(r.db, me, b.getBigDecimal("bonusmoney"), 4, "红包", null);
			b.put("status", 1);
			b.put("start_time", Store.now());
			b.put("time", System.currentTimeMillis());
			b.put("shares", shares(b.getBigDecimal("bonusmoney"), b.getIntValue("bonuscnt"), b.getIntValue("bonustype") == 1));
			return ok();
		});
		s.on("GetBonus", r -> {
			JSONObject me = r.user("userid");
			JSONObject b = r.db.get("bonuses", r.l("bonusid"));
			if (b == null || b.getIntValue("status") != 1) {
				return code(90, "红包已领完或已过期");
			}
			long uid = me.getLongValue("id");
			if (r.db.count("grabs", g -> g.getLongValue("bonusid") == b.getLongValue("id") && g.getLongValue("userid") == uid) > 0) {
				return code(91, "已抢过");
			}
			if (b.getIntValue("bonustype") == 0 && (uid == b.getLongValue("userid") || (b.getLongValue("targetid") != 0 && uid != b.getLongValue("targetid")))) {
				return code(92, "不是发给您的红包");
			}
			List<BigDecimal> shares = b.getJSONArray("shares").toJavaList(BigDecimal.class);
			BigDecimal price = shares.remove(0);
			b.put("shares", shares);
			r.db.put("grabs", "bonusid", b.get("id"), "userid", uid, "bonusmoney", price, "gettime", Store.now());
			WalletHandlers.credit(r.db, me, price, 4, "红包", r.db.get("users", b.getLongValue("userid")));
			if (shares.isEmpty()) {
				b.put("status", 2);
				b.put("end_time", Store.now());
			}
			return row("errCode", 0, "errMsg", "ok", "price", price, "timestamp", System.currentTimeMillis());
		});
		s.on("GetBonusInfo", r -> {
			JSONObject b = r.db.get("bonuses", r.l("bonusid"));
			if (b == null) {
				return ok(new ArrayList<JSONObject>());
			}
			JSONObject owner = r.db.get("users", b.getLongValue("userid"));
			long me = r.has("userid") ? r.l("userid") : 0;
			List<JSONObject> users = new ArrayList<JSONObject>();
			BigDecimal mine = null, taken = BigDecimal.ZERO; // grab_money stays out of the reply until the user has grabbed
			for (JSONObject g : r.db.find("grabs", x -> x.getLongValue("bonusid") == b.getLongValue("id"))) {
				JSONObject u = r.db.get("users", g.getLongValue("userid"));
				users.add(row("userid", g.get("userid"), "username", u == null ? "" : u.get("nickname"),
						"userimg", u == null ? "" : r.server.url(u.getString("avatar_low")), "bonusmoney", g.get("bonusmoney"), "gettime", g.get("gettime")));
				taken = taken.add(g.getBigDecimal("bonusmoney"));
				if (g.getLongValue("userid") == me) {
					mine = g.getBigDecimal("bonusmoney");
				}
			}
			return ok(row("bonusid", b.get("id"), "bonustype", b.get("bonustype"), "bonusname", b.get("bonusname"), "bonusmoney", b.get("bonusmoney"),
					"bonuscnt", b.get("bonuscnt"), "bonus_balance", b.getIntValue("status") == 3 ? BigDecimal.ZERO : b.getBigDecimal("bonusmoney").subtract(taken),
					"userid", b.get("userid"), "username", owner == null ? "" : owner.get("nickname"),
					"userimg", owner == null ? "" : r.server.url(owner.getString("avatar_low")), "start_time", b.get("start_time"),
					"end_time", b.get("end_time"), "usercount", users.size(), "grab_money", mine, "userlist", users));
		});
	}

	/** Refunds what is left of red packets sent more than a day ago (message type 9 tells the sender). */
	static void refundExpired(Store db) {
		for (JSONObject b : db.find("bonuses", x -> x.getIntValue("status") == 1 && System.currentTimeMillis() - x.getLongValue("time") > BONUS_LIFE_MS)) {
			BigDecimal left = BigDecimal.ZERO;
			for (Object o : b.getJSONArray("shares")) {
				left = left.add(new BigDecimal(o.toString()));
			}
			b.put("status", 3);
			b.put("end_time", Store.now());
			JSONObject owner = db.get("users", b.getLongValue("userid"));
			if (owner != null && left.signum() > 0) {
				WalletHandlers.credit(db, owner, left, 4, "红包退款", null);
				JSONObject m = CommonHandlers.message(db, owner.getLongValue("id"), 9, "红包退款" + left + "元", null);
				m.putAll(row("refund_money", left, "refund_type", 1, "refund_reason", "红包超过24小时未被领完", "orderid", b.get("id")));
			}
		}
	}

	/** The money split into cnt shares: equal, or random with at least 0.01 each. */
	static List<BigDecimal> shares(BigDecimal money, int cnt, boolean random) {
		List<BigDecimal> out = new ArrayList<BigDecimal>();
		long cents = money.movePointRight(2).longValue();
		Random rnd = new Random();
		for (int i = cnt; i > 0; i--) {
			long part = i == 1 ? cents : random ? 1 + (long) (rnd.nextDouble() * (2.0 * cents / i - 1)) : cents / i;
			part = Math.max(1, Math.min(part, cents - (i - 1)));
			out.add(new BigDecimal(part).movePointLeft(2));
			cents -= part;
		}
		return out;
	}

	static boolean isFriend(Store db, long me, long other) {
		return me != 0 && db.first("friends", x -> x.getLongValue("userid") == me && x.getLongValue("targetid") == other) != null;
	}

	static boolean blocks(Store db, long who, long whom) {
		return db.first("blacks", x -> x.getLongValue("userid") == who && x.getLongValue("targetid") == whom) != null;
	}

	private static void befriend(Store db, long a, long b, String remark) {
		if (!isFriend(db, a, b)) {
			db.put("friends", "userid", a, "targetid", b, "remark", remark);
		}
		if (!isFriend(db, b, a)) {
			db.put("friends", "userid", b, "targetid", a, "remark", "");
		}
	}

	/** A user as the viewer sees them (the chat beans' common fields). */
	static JSONObject person(Req r, JSONObject viewer, JSONObject u) {
		long me = viewer.getLongValue("id"), id = u.getLongValue("id");
		JSONObject f = r.db.first("friends", x -> x.getLongValue("userid") == me && x.getLongValue("targetid") == id);
		String remark = f == null ? "" : f.getString("remark");
		return row("userid", id, "nickname", u.get("nickname"), "avatar_low", r.server.url(u.getString("avatar_low")),
				"avatar_high", r.server.url(u.getString("avatar_high")), "bangbangid", u.get("bangbangid"), "sex", u.getIntValue("sex"),
				"phone", u.get("mobile"), "remark", remark, "chatname", remark == null || remark.isEmpty() ? u.get("nickname") : remark,
				"friend_flag", f == null ? 0 : 1, "black_flag", (blocks(r.db, me, id) ? 1 : 0) + (blocks(r.db, id, me) ? 2 : 0),
				"repair", has(r.db, id, 1), "housekeep", has(r.db, id, 2), "transport", has(r.db, id, 3));
	}

	private static int has(Store db, long user, int kind) {
		return db.first("merchants", x -> x.getLongValue("userid") == user && x.getIntValue("kind") == kind) != null ? 1 : 0;
	}

	/** Adds the user to the group; false if already in it. */
	private static boolean join(Store db, JSONObject g, long user) {
		if (db.first("members", x -> x.getLongValue("groupid") == g.getLongValue("id") && x.getLongValue("userid") == user) != null) {
			return false;
		}
		db.put("members", "groupid", g.get("id"), "userid", user, "group_nickname", "", "saved", 0, "delflag", 0);
		return true;
	}

	private static JSONObject group(Req r) {
		JSONObject g = r.db.get("groups", r.l("groupid"));
		if (g == null) {
			throw new Fail(20, "群不存在");
		}
		return g;
	}

	/** The caller's membership of the group. */
	private static JSONObject member(Req r) {
		JSONObject g = group(r);
		long me = r.user("userid").getLongValue("id");
		JSONObject m = r.db.first("members", x -> x.getLongValue("groupid") == g.getLongValue("id") && x.getLongValue("userid") == me);
		if (m == null) {
			throw new Fail(21, "不是群成员");
		}
		return m;
	}

	private static JSONObject group(Req r, JSONObject g) {
		JSONObject viewer = r.has("userid") ? r.user("userid") : r.me();
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (JSONObject m : r.db.find("members", x -> x.getLongValue("groupid") == g.getLongValue("id"))) {
			JSONObject u = r.db.get("users", m.getLongValue("userid"));
			if (u != null) {
				JSONObject v = person(r, viewer, u);
				v.put("group_nickname", m.get("group_nickname"));
				v.put("is_master", g.getLongValue("master") == u.getLongValue("id") ? 1 : 0);
				users.add(v);
			}
		}
		return row("groupid", g.get("id"), "groupname", g.get("groupname"), "groupannouncement", g.get("groupannouncement"),
				"usercount", users.size(), "timeid", g.get("createtime"), "userlist", users,
				"qrcode", r.server.url("/qrcode/group" + g.get("id") + ".png"));
	}
}
