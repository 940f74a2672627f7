package com.alsanex.bang.activity.money.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for Alipay payment, not the real Alipay SDK: Alipay is a billing service that this build
 * does not have. pay() always answers unpaid: through the handler (what 1) it hands back an Alipay
 * result string with resultStatus 6001 (not paid), as Alipay does when the payment is not made.
 */
public class Alipay {
	/** what of the result message, as the callers' handlers read it. */
	public static final int SDK_PAY_FLAG = 1;
	private static final String STATUS_UNPAID = "6001";

	private Handler mHandler;

	public Alipay(Handler handler, Activity activity) {
		this.mHandler = handler;
	}

	public void pay(PayInfo info) {
		String memo = "订单" + info.out_trade_no + "未支付：支付宝不可用";
		String result = "resultStatus={" + STATUS_UNPAID + "};result={};memo={" + memo + "}";
		mHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
	}
}
