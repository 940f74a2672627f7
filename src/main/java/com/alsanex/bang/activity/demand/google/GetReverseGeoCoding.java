package com.alsanex.bang.activity.demand.google;

import android.location.Address;
import android.location.Geocoder;

import com.alsanex.MainActivity;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.List;
import java.util.Locale;

/**
 * 逆地址编码 for the Google map screens, through the device's Geocoder. Runs on AddressThread;
 * the address goes back on EventCache.bus under the caller's code, with the address in localurl
 * and the city in value. Nothing is posted when no address is found.
 */
public class GetReverseGeoCoding {

	public void getAddress(double latitude, double longitude, String code) {
		try {
			List<Address> list = new Geocoder(MainActivity.context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
			if (list == null || list.isEmpty()) {
				return;
			}
			Address address = list.get(0);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
				text.append(address.getAddressLine(i));
			}
			MsgBean mb = new MsgBean();
			mb.setMsg(code);
			mb.setLocalurl(text.toString());
			mb.setValue(address.getLocality() != null ? address.getLocality() : "");
			EventCache.bus.post(mb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
