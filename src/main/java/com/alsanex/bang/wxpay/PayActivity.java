/*
 * Builds a WeChat pay request from the extras of the intent that started the screen and sends it
 * through the WeChat API registered under the app id. The screen then finishes at once, so it
 * never stays on screen.
 */
package com.alsanex.bang.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsanex.bang.tools.Constant;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付：把订单（extras "ordernumber", "ordername"）作为 PayReq 交给微信，然后关闭。
 * WeChat answers to wxapi.WXPayEntryActivity.onResp.
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
		api.registerApp(Constant.WX_APP_ID);
		PayReq req = new PayReq();
		req.appId = Constant.WX_APP_ID;
		req.prepayId = intent.getStringExtra("ordernumber");
		// A random UUID with its dashes removed gives a 32-character hex nonce.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Milliseconds divided by 1000 and truncated give whole seconds, e.g. 1234567 ms becomes
		// "1234".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.extData = intent.getStringExtra("ordername");
		api.sendReq(req);
		finish();
	}
}
