// Stand-in for the Tencent QQ SDK (com.tencent.tauth), not the real library: receives the outcome of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
