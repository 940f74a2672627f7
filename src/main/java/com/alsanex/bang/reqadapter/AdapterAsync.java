/*
 * Adds signing parameters to outgoing HTTP request parameters and checks whether the network is
 * available before a request. Both signing methods take a timestamp in seconds and an MD5 of the
 * interface name, the timestamp and a fixed token. encryptURL also puts the shared session id into
 * the hash and the parameters. networkStateFilter posts the event on the shared bus itself when
 * offline, so listeners still get a reply.
 */
package com.alsanex.bang.reqadapter;

import com.alsanex.MainActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.loopj.android.http.RequestParams;

import java.util.Date;

/* =========================================
 * 为服务器请求添加签名参数
 * =========================================
 */
public class AdapterAsync {
	/**
	 * Used only as the last part of the signature input and never sent as a parameter, so the
	 * server must hold the same value to check a signature.
	 */
	private static String devtoken = "DEV_TOKEN_PLACEHOLDER";
	/**
	 * Shared mutable state read by encryptURL. It stays empty until other code assigns it, and an
	 * empty value is then both signed and sent.
	 */
	public static String sessionid = "";
	private static String toastMsg = "网络未连接";

	/** 往params中添加签名参数 */
	public static void encryptURL(RequestParams params, String interfaceName) {
		String version = Constant.VERSION;
		// Milliseconds divided by 1000 with integer division, so 12345678 ms becomes "12345" and
		// parts of a second are dropped.
		String timestamp = String.valueOf((new Date().getTime() / 1000));
		// The parts are joined with no separator, in this exact order. Changing the order or
		// adding separators changes the hash the server expects.
		String sign = MD5.GetMD5Code(interfaceName + sessionid + timestamp + devtoken);
		params.put("version", version);
		params.put("sessionid", sessionid);
		params.put("timestamp", timestamp);
		// These four keys are added to whatever params already holds, so the caller's own
		// parameters are sent along with them.
		params.put("sign", sign);
	}

	public static void encryptURLNoSessionId(RequestParams params, String interfaceName) {
		String version = Constant.VERSION;
		String timestamp = String.valueOf((new Date().getTime() / 1000));
		// The hash input leaves out the session id, and no sessionid parameter is added. The
		// server has to know which of the two signing forms an interface uses.
		String sign = MD5.GetMD5Code(interfaceName + timestamp + devtoken);
		params.put("version", version);
		params.put("timestamp", timestamp);
		params.put("sign", sign);
	}

	/**
	 * Returns true when the device has a network. When offline it shows a toast, dismisses any
	 * progress dialog and posts a MsgBean with the given code and data, so a screen waiting on
	 * that code is still told. Callers should send the request only when this returns true.
	 */
	public static boolean networkStateFilter(long eventCode, Object data) {
		boolean isConnectNetWork = Utils.CheckNetworkState(MainActivity.context);
		if (!isConnectNetWork) {
			Utils.showTextToast(MainActivity.context, toastMsg);
			Utils.removeProgressDialog();
			EventCache.bus.post(new MsgBean(eventCode, data));
		}
		return isConnectNetWork;
	}
}
