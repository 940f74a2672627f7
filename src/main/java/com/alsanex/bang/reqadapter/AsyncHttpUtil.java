package com.alsanex.bang.reqadapter;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The one HTTP client of the request classes.
 */
public class AsyncHttpUtil {
	private static final String FIXED_HOST = "http://203.0.113.";
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(rewrite(url), params, responseHandler);
	}

	/**
	 * With the system property "bang.server" set (e.g. "http://127.0.0.1:18180"), a URL on one of
	 * the app's fixed server addresses goes to that base instead, path kept; otherwise unchanged.
	 */
	public static String rewrite(String url) {
		String server = System.getProperty("bang.server");
		if (server == null || server.length() == 0 || url == null || !url.startsWith(FIXED_HOST)) {
			return url;
		}
		int slash = url.indexOf('/', FIXED_HOST.length());
		String path = slash == -1 ? "" : url.substring(slash);
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + path;
	}
}
