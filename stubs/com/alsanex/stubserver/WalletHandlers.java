// Replacement of the app's server for local runs and tests, not the real one: wallet, PIN, identity, accounts, withdrawals, top-ups.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.stubserver.BangServer.Fail;
import com.alsanex.stubserver.BangServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alsanex.stubserver.BangServer.code;
import static com.alsanex.stubserver.BangServer.ok;
import static com.alsanex.stubserver.Store.row;

/**
 * purse_activated: 0 nothing set, 2 identity checked, 1 PIN set. Transaction type (MoneyDetailListViewAdapter):
 * 1 order, 2 top-up, 3 withdrawal, 4 red packet, 7 campaign; inout 0 out, 1 in. A top-up is recorded unpaid
 * and stays so: no billing service confirms it.
 */
class WalletHandlers {
	static void register(BangServer s) {
		s.on("IdentifyIDInfo", r -> {
			JSONObject u = r.user("userid");
			if (!r.s("idnumber").matches("\\d{17}[\\dXx]") || r.s("username").isEmpty()) {
				return code(20, "身份信息不正确");
			}
			u.put("idnumber", r.s("idnumber").toUpperCase());
			u.put("realname", r.s("username"));
			if (u.getIntValue("purse_activated") == 0) {
				u.put("purse_activated", 2);
			}
			return ok();
		});
		s.on("VerifyIdentity", r -> {
			JSONObject u = r.user("userid");
			boolean same = r.s("idnumber").equalsIgnoreCase(String.valueOf(u.getString("idnumber"))) && r.s("username").equals(u.getString("realname"));
			u.put("pinreset", same);
			return same ? ok() : code(20, "身份信息不符");
		});
		s.on("SetPursePassword", r -> {
			JSONObject u = r.user("userid");
			if (u.getIntValue("purse_activated") == 0 || (u.getIntValue("purse_activated") == 1 && !u.getBooleanValue("pinreset"))) {
				return code(21, "身份未验证");
			}
			if (!r.s("password").matches("\\d{6}")) {
				return code(20, "支付密码须为6位数字");
			}
			u.put("paypw", r.s("password"));
			u.put("purse_activated", 1);
			u.remove("pinreset");
			return ok();
		});
		s.on("VerifyPursePassword", r -> {
			JSONObject u = r.user("userid");
			// the old PIN checked, a new one may be set (as after VerifyIdentity)
			u.put("pinreset", pinOk(u, r.s("password")));
			return u.getBooleanValue("pinreset") ? ok() : code(20, "支付密码错误");
		});
		s.on("PurseTopUp", r -> {
			JSONObject u = r.user("userid");
			if (r.m("price").signum() <= 0) {
				return code(20, "金额不正确");
			}
			JSONObject t = r.db.put("topups", "userid", u.get("id"), "price", r.m("price"), "paid", false, "time", Store.now());
			t.put("ordernumber", "TU" + System.currentTimeMillis() + t.get("id"));
			return row("errCode", 0, "errMsg", "ok", "ordernumber", t.get("ordernumber"));
		});
		s.on("GetTransactionRecord", r -> {
			long me = r.user("userid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject t : Store.page(Store.newest(r.db.find("transactions", x -> x.getLongValue("userid") == me), "id"), r.i("page"), r.i("amount"))) {
				out.add(view(r, t));
			}
			return ok(out);
		});
		s.on("GetTransactionDetailByID", r -> {
			JSONObject t = r.db.get("transactions", r.l("transactionid"));
			return ok(t == null ? new ArrayList<JSONObject>() : Arrays.asList(view(r, t)));
		});
		s.on("GetAlipayAccountList", r -> {
			long me = r.me().getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject a : r.db.find("alipay", x -> x.getLongValue("userid") == me)) {
				out.add(row("alipayid", a.get("id"), "account", a.get("account"), "name", a.get("name")));
			}
			return ok(out);
		});
		s.on("AddAlipayAccount", r -> {
			long me = r.user("userid").getLongValue("id");
			if (r.s("account").isEmpty() || r.s("name").isEmpty()) {
				return code(20, "账号和姓名不能为空");
			}
			if (r.db.count("alipay", x -> x.getLongValue("userid") == me && r.s("account").equals(x.getString("account"))) > 0) {
				return code(21, "该支付宝账号已添加");
			}
			r.db.put("alipay", "userid", me, "account", r.s("account"), "name", r.s("name"));
			return ok();
		});
		s.on("DeletedAlipayAccount", r -> {
			long me = r.user("userid").getLongValue("id");
			return r.db.remove("alipay", x -> x.getLongValue("userid") == me && x.getLongValue("id") == r.l("alipayid")) > 0 ? ok() : code(20, "没有这个账号");
		});
		s.on("GetUserBankList", r -> {
			long me = r.user("userid").getLongValue("id");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject b : r.db.find("bankcards", x -> x.getLongValue("userid") == me)) {
				out.add(row("bankid", b.get("id"), "bankname", b.get("bankname"), "bankno", b.get("bankno"), "name", b.get("name")));
			}
			return ok(out);
		});
		s.on("DeleteBankCards", r -> {
			long me = r.user("userid").getLongValue("id");
			List<String> ids = Arrays.asList(r.s("bankids").split(","));
			r.db.remove("bankcards", x -> x.getLongValue("userid") == me && ids.contains(x.getString("id")));
			return ok();
		});
		s.on("CheckWithdrawMoneyRecord", r -> {
			long me = r.user("userid").getLongValue("id");
			return r.db.count("withdrawals", x -> x.getLongValue("userid") == me && x.getIntValue("status") == 0) > 0
					? code(21, "您有一笔提现正在处理中") : ok();
		});
		s.on("ApplyWithdrawMoney", r -> {
			JSONObject u = r.user("userid");
			if (r.s("bankno").isEmpty() || r.s("name").isEmpty()) {
				return code(22, "请填写银行卡");
			}
			withdraw(r, u, "bank " + r.s("bankname") + " " + r.s("bankno"));
			if (r.i("savecard") == 1 && r.db.count("bankcards", x -> x.getLongValue("userid") == u.getLongValue("id") && r.s("bankno").equals(x.getString("bankno"))) == 0) {
				r.db.put("bankcards", "userid", u.get("id"), "bankname", r.s("bankname"), "bankno", r.s("bankno"), "name", r.s("name"));
			}
			return ok();
		});
		s.on("AlipayApplyWithdrawMoney", r -> {
			JSONObject u = r.user("userid");
			JSONObject a = r.db.get("alipay", r.l("alipayid"));
			if (a == null || a.getLongValue("userid") != u.getLongValue("id")) {
				return code(22, "没有这个支付宝账号");
			}
			withdraw(r, u, "alipay " + a.getString("account"));
			return ok();
		});
	}

	/** Takes a withdrawal off the balance (checked PIN, enough money); it waits for the payout as status 0. */
	private static void withdraw(Req r, JSONObject u, String to) {
		if (!pinOk(u, r.s("password"))) {
			throw new Fail(20, "支付密码错误");
		}
		BigDecimal price = r.m("price");
		if (price.signum() <= 0) {
			throw new Fail(23, "提现金额不正确");
		}
		debit(r.db, u, price, 3, "提现", null);
		r.db.put("withdrawals", "userid", u.get("id"), "price", price, "to", to, "status", 0, "time", Store.now());
	}

	static boolean pinOk(JSONObject u, String pin) {
		return u.getString("paypw") != null && u.getString("paypw").equals(pin);
	}

	/** Money in: raises the balance and records the transaction. */
	static JSONObject credit(Store db, JSONObject u, BigDecimal amount, int type, String what, JSONObject payer) {
		return move(db, u, amount, type, 1, what, payer);
	}

	/** Money out: fails with 50 when the balance is short. */
	static JSONObject debit(Store db, JSONObject u, BigDecimal amount, int type, String what, JSONObject payee) {
		if (u.getBigDecimal("balance").compareTo(amount) < 0) {
			throw new Fail(50, "余额不足");
		}
		return move(db, u, amount, type, 0, what, payee);
	}

	private static JSONObject move(Store db, JSONObject u, BigDecimal amount, int type, int inout, String what, JSONObject other) {
		BigDecimal balance = u.getBigDecimal("balance").add(inout == 1 ? amount : amount.negate()).setScale(2, BigDecimal.ROUND_HALF_UP);
		u.put("balance", balance);
		JSONObject t = db.put("transactions", "userid", u.get("id"), "type", String.valueOf(type), "inout", inout, "money", amount,
				"balance", balance, "refund", what.contains("退款") ? 1 : 0, "servicename", what, "time", Store.now(),
				"otherid", other == null ? 0 : other.get("id"));
		t.put("transaction_number", "T" + System.currentTimeMillis() + t.get("id"));
		return t;
	}

	private static JSONObject view(Req r, JSONObject t) {
		JSONObject other = r.db.get("users", t.getLongValue("otherid"));
		JSONObject v = t.clone();
		v.put("transactionid", t.get("id"));
		v.put("payer_name", other == null ? t.get("servicename") : other.get("nickname"));
		v.put("payer_img", other == null ? "" : r.server.url(other.getString("avatar_low")));
		return v;
	}
}
