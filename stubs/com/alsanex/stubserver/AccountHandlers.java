// Replacement of the app's server for local runs and tests, not the real one: accounts, sessions, SMS codes, ranks.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.stubserver.BangServer.Fail;
import com.alsanex.stubserver.BangServer.Req;

import java.math.BigDecimal;
import java.util.UUID;

import static com.alsanex.stubserver.BangServer.code;
import static com.alsanex.stubserver.BangServer.ok;
import static com.alsanex.stubserver.Store.row;

/** Ranks: 1 D, 2 C, 3 B, 4 expert, 5 A. An upgrade above C waits for review ({@link #approve}). */
class AccountHandlers {
	static final long CODE_VALID_MS = 5 * 60 * 1000;
	/** Credit (points) from which a C, B or expert user qualifies as expert in the kind of his listing: the replacement's own bar. */
	static final int EXPERT_CREDIT = 100;

	static void register(BangServer s) {
		s.on("GetQRCode", r -> {
			String mobile = r.s("mobile");
			if (!mobile.matches("1\\d{10}")) {
				return code(30, "手机号码格式不正确");
			}
			if (byMobile(r, mobile) != null) {
				return code(20, "该手机号已注册");
			}
			sendCode(r, mobile);
			return ok();
		});
		s.on("UserRegister", r -> {
			String mobile = r.s("mobile");
			int check = checkCode(r, mobile, r.s("securitycode"), 20, 21);
			if (check != 0) {
				return checked(check);
			}
			if (byMobile(r, mobile) != null) {
				return code(22, "该手机号已注册");
			}
			JSONObject u = newUser(r, 2);
			u.put("mobile", mobile);
			u.put("password", r.s("password"));
			u.put("nickname", "bang" + mobile.substring(7));
			device(r, u);
			return ok(loginView(r, u, newSession(r, u)));
		});
		s.on("UserLogin", r -> {
			if (!r.s("mobile").matches("1\\d{10}")) {
				return code(30, "手机号码格式不正确");
			}
			JSONObject u = byMobile(r, r.s("mobile"));
			if (u == null) {
				return code(19, "该手机号未注册");
			}
			if (!u.getString("password").equals(r.s("password"))) {
				return code(20, "手机号或密码错误");
			}
			device(r, u);
			return ok(loginView(r, u, newSession(r, u)));
		});
		s.on("ThridPartyLogin", r -> {
			String kind = r.s("thirdparty"), account = r.s("thirdpartyaccount");
			if (account.length() == 0) {
				return code(21, "第三方账号为空");
			}
			JSONObject u = r.db.first("users", x -> kind.equals(x.getString("thirdparty")) && account.equals(x.getString("thirdpartyaccount")));
			if (u == null) {
				u = newUser(r, 1);
				u.put("thirdparty", kind);
				u.put("thirdpartyaccount", account);
				u.put("nickname", r.has("nickname") ? r.s("nickname") : "bang" + u.getString("bangbangid"));
				u.put("avatar_low", r.server.rel(r.s("avatar_low")));
				u.put("avatar_high", r.server.rel(r.s("avatar_high")));
			}
			device(r, u);
			return ok(loginView(r, u, newSession(r, u)));
		});
		s.on("LogOut", r -> {
			JSONObject u = r.sessionUser != null ? r.sessionUser : byMobile(r, r.s("mobile"));
			u = u != null ? u : r.db.get("users", r.l("mobile"));
			if (u != null) {
				long id = u.getLongValue("id");
				r.db.remove("sessions", x -> x.getLongValue("userid") == id);
			}
			return ok();
		});
		s.on("GetForgetSecurityCode", r -> {
			String mobile = r.s("mobile");
			if (!mobile.matches("1\\d{10}")) {
				return code(30, "手机号码格式不正确");
			}
			if (byMobile(r, mobile) == null) {
				return code(20, "该手机号未注册");
			}
			sendCode(r, mobile);
			return ok();
		});
		s.on("VerificationForgetSecurityCode", r -> checked(peekCode(r, r.s("mobile"), r.s("securitycode"), 3, 2)));
		s.on("UpdatePassword", r -> {
			JSONObject u = byMobile(r, r.s("mobile"));
			int check = u == null ? 20 : checkCode(r, r.s("mobile"), r.s("securitycode"), 3, 2);
			if (check == 0) {
				u.put("password", r.s("password"));
				r.db.remove("sessions", x -> x.getLongValue("userid") == u.getLongValue("id"));
			}
			return code(check, check == 0 ? "ok" : "密码修改失败");
		});
		s.on("VerifyPassword", r -> r.user("userid").getString("password").equals(r.s("password")) ? ok() : code(20, "密码错误"));
		s.on("ChangePassword", r -> {
			JSONObject u = r.user("userid");
			if (u.getString("password").equals(r.s("password"))) {
				return code(20, "新密码不能与原密码相同");
			}
			u.put("password", r.s("password"));
			return ok();
		});
		s.on("GetOldMobileCaptcha", r -> {
			JSONObject u = r.user("userid");
			if (!r.s("mobile").matches("1\\d{10}")) {
				return code(30, "手机号码格式不正确");
			}
			if (!r.s("mobile").equals(u.getString("mobile"))) {
				return code(31, "不是绑定的手机号");
			}
			sendCode(r, r.s("mobile"));
			return ok();
		});
		s.on("OldMobileIdentify", r -> {
			JSONObject u = r.me();
			int check = r.s("mobile").equals(u.getString("mobile")) ? checkCode(r, r.s("mobile"), r.s("securitycode"), 20, 21) : 21;
			u.put("oldmobileok", check == 0);
			return checked(check);
		});
		s.on("NewMobileIdentify", r -> {
			JSONObject u = r.me();
			if (!u.getBooleanValue("oldmobileok")) {
				return code(22, "原手机号未验证");
			}
			int check = checkCode(r, r.s("mobile"), r.s("securitycode"), 20, 21);
			if (check == 0) {
				u.put("mobile", r.s("mobile"));
				u.remove("oldmobileok");
			}
			return checked(check);
		});
		s.on("DTOC", r -> bindPhone(r, r.user("userid")));
		s.on("DTOB", r -> {
			JSONObject u = r.user("userid");
			JSONObject reply = bindPhone(r, u);
			if (reply.getIntValue("errCode") == 0) {
				apply(r, u, 2, 3, 1, 0);
			}
			return reply;
		});
		s.on("CTOB", r -> apply(r, r.user("userid"), 2, 3, 1, 0));
		s.on("CTOA", r -> apply(r, r.user("userid"), 2, 5, 2, 0));
		s.on("CTOExpert", r -> apply(r, r.user("userid"), 2, 4, 3, r.i("type")));
		s.on("BTOA", r -> apply(r, r.user("userid"), 3, 5, 4, 0));
		s.on("BTOExpert", r -> apply(r, r.user("userid"), 3, 4, 5, r.i("type")));
		s.on("ExpertTOA", r -> apply(r, r.user("userid"), 4, 5, 6, 0));
		s.on("ExpertTOExpert", r -> apply(r, r.user("userid"), 4, 4, 7, r.i("type")));
		s.on("CheckUpgradeStatus", r -> r.user("userid").getIntValue("reviewing") != 0 ? code(21, "认证审核中") : ok());
		s.on("CheckQualification", r -> {
			JSONObject u = r.user("userid");
			if (u.getIntValue("reviewing") != 0) {
				return code(201, "认证审核中");
			}
			// 203-205: expert in repair, housekeeping or transport (not yet his), 202: no expert field
			long id = u.getLongValue("id");
			int rank = u.getIntValue("userrank");
			JSONObject m = rank < 2 || rank > 4 || u.getIntValue("credit") < EXPERT_CREDIT ? null
					: r.db.first("merchants", x -> x.getLongValue("userid") == id && x.getIntValue("kind") != u.getIntValue("spec"));
			return code(m == null ? 202 : 202 + m.getIntValue("kind"), "ok");
		});
		s.on("GetPersonalInfo", r -> {
			JSONObject u = r.user("userid");
			return ok(row("userid", u.get("id"), "nickname", u.get("nickname"), "avatar_low", r.server.url(u.getString("avatar_low")),
					"avatar_high", r.server.url(u.getString("avatar_high")), "bangbangid", u.get("bangbangid"), "sex", u.get("sex") == null ? "" : u.getIntValue("sex") == 1 ? "女" : "男",
					"job", u.get("job"), "credit", u.get("credit"), "balance", u.get("balance"), "mobile", u.get("mobile"),
					"userrank", u.get("userrank"), "qrcode", r.server.url("/qrcode/" + u.getString("bangbangid") + ".png"),
					"purse_activated", u.get("purse_activated"), "name", u.get("realname"), "city", u.get("city")));
		});
		s.on("UpdatePersonalInfo", r -> {
			JSONObject u = r.user("userid");
			if (r.has("nickname")) {
				u.put("nickname", r.s("nickname"));
			}
			if (r.has("sex")) {
				u.put("sex", r.i("sex"));
			}
			if (r.has("job")) {
				u.put("job", r.s("job"));
			}
			return ok();
		});
		s.on("GetUserRank", r -> ok(row("userrank", r.user("userid").get("userrank"))));
		s.on("SignIn", r -> {
			JSONObject u = r.user("userid");
			String today = Store.now().substring(0, 10);
			if (today.equals(u.getString("signdate"))) {
				return code(20, "今天已签到");
			}
			String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
			int credit = nextCredit(u);
			u.put("continuousdays", yesterday.equals(u.getString("signdate")) ? u.getIntValue("continuousdays") + 1 : 1);
			u.put("signdate", today);
			u.put("credit", u.getIntValue("credit") + credit);
			return ok();
		});
		s.on("AddCredit", r -> {
			JSONObject u = r.user("userid");
			u.put("credit", u.getIntValue("credit") + r.i("credit"));
			return ok();
		});
		s.on("UpdateChannelid", r -> {
			r.user("userid").put("channelid", r.s("channelid"));
			return ok();
		});
		s.on("UpdateMessageSetting", r -> {
			r.user("userid").put("msgsetting", r.i("proctype"));
			return ok();
		});
		s.on("SetWorkingStatus", r -> {
			r.user("userid").put("onwork", r.i("onwork"));
			return ok();
		});
		s.on("GetWorkingStatus", r -> {
			JSONObject u = r.user("userid");
			long id = u.getLongValue("id");
			return ok(row("onwork", u.getIntValue("onwork"), "merchant", r.db.count("merchants", x -> x.getLongValue("userid") == id) > 0 ? 1 : 0));
		});
		s.on("UpdateLocation", r -> {
			if (r.has("userid") && r.db.get("users", r.l("userid")) != null) {
				JSONObject u = r.db.get("users", r.l("userid"));
				for (String k : new String[] { "cl_baidu_lat", "cl_baidu_lon", "cl_googel_lat", "cl_googel_lon", "city" }) {
					u.put(k, r.s(k));
				}
			}
			return ok();
		});
	}

	/** Points for the next daily sign-in: one more a day in a row, up to 7. */
	static int nextCredit(JSONObject u) {
		String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
		String last = u.getString("signdate");
		int days = yesterday.equals(last) || Store.now().startsWith(String.valueOf(last)) ? u.getIntValue("continuousdays") : 0;
		return Math.min(days + 1, 7);
	}

	static JSONObject byMobile(Req r, String mobile) {
		return mobile.length() == 0 ? null : r.db.first("users", x -> mobile.equals(x.getString("mobile")));
	}

	static JSONObject newUser(Req r, int rank) {
		JSONObject u = r.db.put("users", "userrank", rank, "nickname", "", "avatar_low", "", "avatar_high", "", "job", "",
				"credit", 0, "balance", BigDecimal.ZERO.setScale(2), "purse_activated", 0, "friendverify", 1, "regdate", Store.now());
		u.put("bangbangid", String.valueOf(100000 + u.getLongValue("id")));
		return u;
	}

	private static void device(Req r, JSONObject u) {
		u.put("baidu_userid", r.s("baidu_userid"));
		u.put("channelid", r.s("baidu_channelid"));
		u.put("platform", r.s("platform"));
	}

	/** A new session for the user; the user's older sessions now answer 502. */
	static String newSession(Req r, JSONObject u) {
		long id = u.getLongValue("id");
		for (JSONObject old : r.db.find("sessions", x -> x.getLongValue("userid") == id)) {
			old.put("active", false);
		}
		String sid = UUID.randomUUID().toString().replace("-", "");
		r.db.put("sessions", "sessionid", sid, "userid", id, "time", System.currentTimeMillis(), "active", true);
		return sid;
	}

	static JSONObject loginView(Req r, JSONObject u, String sid) {
		return row("userid", u.get("id"), "sessionid", sid, "mobile", u.getString("mobile") == null ? "" : u.get("mobile"),
				"nickname", u.get("nickname"), "bangbangid", u.get("bangbangid"), "userrank", u.get("userrank"),
				"avatar_low", r.server.url(u.getString("avatar_low")), "avatar_high", r.server.url(u.getString("avatar_high")));
	}

	/** Makes a 6-digit code for the mobile and writes it to the log in place of a text message. */
	static void sendCode(Req r, String mobile) {
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		r.db.remove("smscodes", x -> mobile.equals(x.getString("mobile")));
		r.db.put("smscodes", "mobile", mobile, "code", code, "time", System.currentTimeMillis());
		r.server.log("SMS to " + mobile + ": security code " + code);
	}

	/** The reply to a code check (peekCode, checkCode). */
	static JSONObject checked(int check) {
		return code(check, check == 0 ? "ok" : "验证码错误或已过期");
	}

	/** 0 when the code matches and is fresh, else the given expired / wrong code; the code stays usable. */
	static int peekCode(Req r, String mobile, String code, int expired, int wrong) {
		JSONObject c = r.db.first("smscodes", x -> mobile.equals(x.getString("mobile")));
		if (c == null || !c.getString("code").equals(code)) {
			return wrong;
		}
		return System.currentTimeMillis() - c.getLongValue("time") > CODE_VALID_MS ? expired : 0;
	}

	/** As peekCode, and a matching code is used up. */
	static int checkCode(Req r, String mobile, String code, int expired, int wrong) {
		int check = peekCode(r, mobile, code, expired, wrong);
		if (check == 0) {
			r.db.remove("smscodes", x -> mobile.equals(x.getString("mobile")));
		}
		return check;
	}

	/** Binds a mobile (with its code) and a password to a D user, who becomes C: 1 bad number, 2 taken, 3 wrong code, 4 expired. */
	static JSONObject bindPhone(Req r, JSONObject u) {
		String mobile = r.s("mobile");
		if (!mobile.matches("1\\d{10}")) {
			return code(1, "手机号码格式不正确");
		}
		JSONObject other = byMobile(r, mobile);
		if (other != null && other != u) {
			return code(2, "该手机号已被绑定");
		}
		int check = checkCode(r, mobile, r.s("securitycode"), 4, 3);
		if (check != 0) {
			return checked(check);
		}
		u.put("mobile", mobile);
		u.put("password", r.s("password"));
		if (u.getIntValue("userrank") < 2) {
			u.put("userrank", 2);
		}
		return ok();
	}

	/** Files an upgrade from rank `from` to `to` (reviewing type as FragmentMine shows it); spec 1-3 is the expert field. */
	static JSONObject apply(Req r, JSONObject u, int from, int to, int type, int spec) {
		if (u.getIntValue("userrank") != from) {
			throw new Fail(20, "当前等级不能申请此升级");
		}
		if (u.getIntValue("reviewing") != 0) {
			throw new Fail(21, "认证审核中");
		}
		JSONObject a = row("userid", u.get("id"), "from", from, "to", to, "type", type, "spec", spec, "status", 0, "time", Store.now());
		for (String k : r.p.keySet()) {
			if (!a.containsKey(k) && !k.matches("sign|timestamp|sessionid|version|password|securitycode")) {
				a.put(k, r.s(k));
			}
		}
		r.db.put("upgrades", a);
		u.put("reviewing", 1);
		u.put("reviewing_type", type);
		return ok();
	}

	/** Review result for the user's pending upgrade (the server's back office): the rank changes and a message tells the user. */
	static void approve(Store db, long userid, boolean granted) {
		JSONObject u = db.get("users", userid);
		JSONObject a = db.first("upgrades", x -> x.getLongValue("userid") == userid && x.getIntValue("status") == 0);
		if (u == null || a == null) {
			return;
		}
		a.put("status", granted ? 1 : 2);
		u.put("reviewing", 0);
		u.put("reviewing_type", 0);
		if (granted) {
			u.put("userrank", a.getIntValue("to"));
			if (a.getIntValue("spec") > 0) {
				u.put("spec", a.getIntValue("spec"));
			}
		}
		int spec = a.getIntValue("spec");
		CommonHandlers.message(db, userid, granted && spec > 0 ? 4 + spec : 3, granted ? "您的认证升级已通过审核" : "您的认证升级未通过审核", null);
	}
}
