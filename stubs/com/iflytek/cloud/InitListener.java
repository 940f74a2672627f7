// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real library: told when an engine is ready.
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
