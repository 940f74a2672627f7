// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real library. WeChat itself can't be had: its support level is that
// of the device (0 without the WeChat app), a share is answered as sent to the app's wxapi.WXEntryActivity, and a
// payment is answered unpaid (cancelled) to the app's wxapi.WXPayEntryActivity, as WeChat answers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	/** The first support level of WeChat that pays. */
	private static final int PAY_SUPPORTED_SDK_INT = 570425345;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return PAY_SUPPORTED_SDK_INT;
				} catch (PackageManager.NameNotFoundException e) {
					return 0;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (req instanceof PayReq) {
					answer(context, "WXPayEntryActivity", PayResp.TYPE, BaseResp.ERR_USER_CANCEL, req);
				} else if (req instanceof SendMessageToWX.Req) {
					answer(context, "WXEntryActivity", SendMessageToWX.TYPE, BaseResp.ERR_OK, req);
				}
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayResp.TYPE) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ERR_USER_CANCEL);
				resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				handler.onResp(resp);
				return true;
			}
		};
	}

	/** WeChat's answer to a request, sent to the app's wxapi activity of that name. */
	private static void answer(Context context, String activity, int type, int errCode, BaseReq req) {
		Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + activity);
		answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		answer.putExtra(EXTRA_TYPE, type);
		answer.putExtra(EXTRA_ERR_CODE, errCode);
		answer.putExtra(EXTRA_TRANSACTION, req.transaction);
		context.startActivity(answer);
	}
}
