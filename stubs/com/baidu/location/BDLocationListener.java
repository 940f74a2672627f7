// Stand-in for the Baidu location SDK (com.baidu.location), not the real library: receives positions.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
