package com.alsanex.bang.activity.money.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

import java.util.Locale;

/**
 * 支付宝支付: builds the order text of a PayInfo and hands it to Alipay's PayTask on a worker
 * thread; the result string comes back to the caller's handler as what SDK_PAY_FLAG.
 */
public class Alipay {
	/** what of the result message, as the callers' handlers read it. */
	public static final int SDK_PAY_FLAG = 1;

	private Handler mHandler;
	private Activity mActivity;

	public Alipay(Handler handler, Activity activity) {
		this.mHandler = handler;
		this.mActivity = activity;
	}

	public void pay(PayInfo info) {
		final String orderInfo = "out_trade_no=\"" + info.out_trade_no + "\"&subject=\"" + info.name + "\"&body=\""
				+ info.desc + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", info.price) + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(mActivity).pay(orderInfo, true);
				mHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
			}
		}).start();
	}
}
