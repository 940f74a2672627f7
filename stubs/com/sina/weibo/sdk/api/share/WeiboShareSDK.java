// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library. The Weibo app is looked for on the device; a post sent
// to it is answered as done, by a new intent to the sending activity, as the Weibo app answers.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShareSDK {
	private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
	private static final String EXTRA_TRANSACTION = "_weibo_transaction";

	public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean isWeiboAppInstalled() {
				for (String p : new String[] {"com.sina.weibo", "com.sina.weibog3"}) {
					try {
						context.getPackageManager().getPackageInfo(p, 0);
						return true;
					} catch (PackageManager.NameNotFoundException e) {
						// try the next one
					}
				}
				return false;
			}

			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
				Intent answer = new Intent(activity, activity.getClass());
				answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				answer.putExtra(EXTRA_ERR_CODE, 0);
				answer.putExtra(EXTRA_TRANSACTION, request.transaction);
				activity.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResponse r = new BaseResponse();
				r.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				r.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				response.onResponse(r);
				return true;
			}
		};
	}
}
