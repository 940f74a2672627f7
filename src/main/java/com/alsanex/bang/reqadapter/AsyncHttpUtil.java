package com.alsanex.bang.reqadapter;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The one HTTP client of the request classes.
 */
public class AsyncHttpUtil {
	private static final String FIXED_HOST = "http://203.0.113.";
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(rewrite(url), params, keep(responseHandler));
	}

	/**
	 * loopj 1.4.4 reaches the response handler only through a weak reference while the reply waits
	 * in the main queue, so a handler collected meanwhile loses its reply. The returned handler hands
	 * everything on and, when the request has finished, queues a last message behind the reply that
	 * keeps the handler reachable until the reply has been handled.
	 */
	private static ResponseHandlerInterface keep(final AsyncHttpResponseHandler handler) {
		final Handler main = new Handler(Looper.getMainLooper());
		return (ResponseHandlerInterface) Proxy.newProxyInstance(AsyncHttpUtil.class.getClassLoader(),
				new Class<?>[] { ResponseHandlerInterface.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						try {
							return method.invoke(handler, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						} finally {
							if ("sendFinishMessage".equals(method.getName())) {
								main.post(new Runnable() {
									public void run() {
										handler.getRequestURI();
									}
								});
							}
						}
					}
				});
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
