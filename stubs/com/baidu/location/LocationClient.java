// Stand-in for the Baidu location SDK (com.baidu.location), not the real library. It reports the position
// that the system properties "bang.lat" and "bang.lng" give (in the city "bang.city"), by default a place
// in Shenyang, the city the app's home tab starts in (FragmentService.cityids), to its listeners on start() and requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public static LatLng configuredPosition() {
		return new LatLng(Double.parseDouble(System.getProperty("bang.lat", "41.805")),
				Double.parseDouble(System.getProperty("bang.lng", "123.432")));
	}

	public static String configuredCity() {
		return System.getProperty("bang.city", "沈阳市");
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		report();
		return 0;
	}

	private void report() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				LatLng p = configuredPosition();
				BDLocation location = new BDLocation(p.latitude, p.longitude, configuredCity());
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}
}
