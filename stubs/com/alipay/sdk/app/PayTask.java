// Stand-in for the Alipay SDK (com.alipay.sdk), not the real library. Alipay is billing and can't be
// had: every payment is answered unpaid, as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/** Answers in Alipay's result format: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={user cancelled};result={}";
	}
}
