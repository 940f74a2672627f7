package com.alsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.service.broadcastreceiver.XXMPBroadcast;
import com.alsanex.bang.smack.SmackImpl;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.stubserver.BangServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/**
 * Base of the job tests: a fresh server replacement on 127.0.0.1 that the app is pointed at,
 * fresh event buses, Constant's state as at start (logged out) and empty chat databases.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected BangServer server;

	/** Constant's static state as the class starts, put back before each test. */
	private static final Map<Field, Object> CONSTANT_START = new HashMap<Field, Object>();

	static {
		for (Field f : Constant.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				try {
					CONSTANT_START.put(f, copy(f.get(null)));
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object copy(Object v) {
		if (v instanceof ArrayList) {
			return new ArrayList((ArrayList) v);
		}
		if (v instanceof HashMap) {
			return new HashMap((HashMap) v);
		}
		return v;
	}

	@Before
	public void startServer() throws Exception {
		server = BangServer.start(0);
		// As on a device, starting a screen that the manifest doesn't declare throws; the device's
		// own browser, dialer and picture picker answer the app's web, phone and picture intents.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		web.addDataScheme("https");
		IntentFilter phone = new IntentFilter(Intent.ACTION_DIAL);
		phone.addAction(Intent.ACTION_CALL);
		phone.addDataScheme("tel");
		ComponentName apps = new ComponentName("com.android.apps", "com.android.apps.Apps");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(apps);
		for (IntentFilter f : new IntentFilter[] { web, phone, new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*") }) {
			f.addCategory(Intent.CATEGORY_DEFAULT);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(apps, f);
		}
		System.setProperty("bang.server", server.baseUrl());
		EventCache.bus = new EventBus();
		EventCache.page = new EventBus();
		EventCache.type = new EventBus();
		EventCache.voice = new EventBus();
		EventCache.voiceFrag = new EventBus();
		EventCache.chat = new EventBus();
		for (Map.Entry<Field, Object> e : CONSTANT_START.entrySet()) {
			e.getKey().set(null, copy(e.getValue()));
		}
		AdapterAsync.sessionid = "";
		// Chat services of earlier tests no longer hear network changes.
		XXMPBroadcast.mListeners.clear();
		// The chat databases start empty: the helper's open connection is closed first.
		MessageDBHelper.getInstance().close();
		GroupMessageDBHelper.getInstance().close();
		deleteAll(new File("/data/data/com.alsanex/databases"));
	}

	@After
	public void stopServer() throws Exception {
		// Requests still on their way finish against this test's server, so that no late answer
		// or failure reaches the next test's subscribers, and what the app's threads still post to
		// the main thread, chat logins' ends among it, runs here too. Robolectric runs the main
		// looper once while it sets up the next test, before that test's application is there,
		// and a screen of this test that lays itself out then fails the next test.
		long quietSince = System.currentTimeMillis(), deadline = quietSince + 10000;
		while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			if (requestsPending() || chatLoginPending() || !shadowOf(Looper.getMainLooper()).isIdle()) {
				settleRequests();
				quietSince = System.currentTimeMillis();
			}
		}
		server.stop();
		System.setProperty("bang.server", "http://127.0.0.1:9");
	}

	/** Whether a chat login is still on its way, one that a logout has given up on included. */
	private static boolean chatLoginPending() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(SmackImpl.class.getName()) && frame.getMethodName().equals("login")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether a request of the app, or a picture that it loads, is still on its way. */
	private static boolean requestsPending() {
		List<Object> pools = new ArrayList<Object>();
		pools.add(ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AsyncHttpUtil.class, "client"), "threadPool"));
		Object images = ReflectionHelpers.getField(ImageLoader.getInstance(), "engine");
		for (String pool : images == null ? new String[0] : new String[] {"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"}) {
			pools.add(ReflectionHelpers.getField(images, pool));
		}
		for (Object pool : pools) {
			if (pool instanceof ThreadPoolExecutor
					&& (((ThreadPoolExecutor) pool).getActiveCount() > 0 || !((ThreadPoolExecutor) pool).getQueue().isEmpty())) {
				return true;
			}
		}
		return false;
	}

	/** Waits (at most ten seconds) until the app's requests on their way have been answered. */
	private static void awaitRequests() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (requestsPending() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
	}

	/** Lets the app's requests, and those their answers make, be answered and handled. */
	protected static void settleRequests() throws InterruptedException {
		do {
			awaitRequests();
			shadowOf(Looper.getMainLooper()).idle();
		} while (requestsPending());
	}

	/** Runs the main looper until cond holds, for at most thirty seconds (a two-core machine is slow). */
	protected static void waitFor(Callable<Boolean> cond) throws Exception {
		long deadline = System.currentTimeMillis() + 30000;
		while (!cond.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Catches the first reply with one event code on EventCache.bus (EventBus needs a public class). */
	public static class Reply {
		private final long eventCode;
		private final AtomicReference<MsgBean> reply = new AtomicReference<MsgBean>();

		public Reply(long eventCode) {
			this.eventCode = eventCode;
			EventCache.bus.register(this);
		}

		public void onEvent(MsgBean mb) {
			if (mb.getEventCode() == eventCode) {
				reply.compareAndSet(null, mb);
			}
		}

		/** Waits for the reply, then stops listening. */
		public MsgBean get() throws Exception {
			try {
				waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return reply.get() != null;
					}
				});
			} finally {
				EventCache.bus.unregister(this);
			}
			return reply.get();
		}
	}

	/** Registers a user on the server replacement with the SMS code it keeps. */
	protected JSONObject register(String mobile, String password) {
		server.call("GetQRCode", "", "mobile", mobile);
		String code = server.store().first("smscodes", r -> mobile.equals(r.getString("mobile"))).getString("code");
		JSONObject reply = server.call("UserRegister", "", "mobile", mobile, "securitycode", code, "password", password);
		assertEquals(0, reply.getIntValue("errCode"));
		return reply;
	}

	/** The id of the registered user with this mobile number. */
	protected long user(String mobile) {
		return server.store().first("users", u -> mobile.equals(u.getString("mobile"))).getLongValue("id");
	}

	/** A JPEG of the picture on the device's storage, put there through MediaStore (in the folder, when one is given). */
	protected static void devicePicture(String folder, String name, Bitmap picture) throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		if (folder != null) {
			v.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
		}
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File f = new File(c.getString(0));
		c.close();
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Registers (unless known) and logs in through the app's own request, leaving the app in the logged-in state. */
	protected long loginAs(String mobile, String password) throws Exception {
		if (server.store().first("users", u -> mobile.equals(u.getString("mobile"))) == null) {
			register(mobile, password);
		}
		Reply reply = new Reply(2002L);
		MineAdapterAsync.userLogin(2002L, mobile, password, "", "", (byte) 3);
		UserLoginBean bean = (UserLoginBean) reply.get().getData();
		assertEquals(0, bean.getErrCode());
		UserLogin user = bean.getDatalist().get(0);
		Constant.userLogin = user;
		Constant.userid = user.getUserid();
		Constant.bangbangid = user.getBangbangid();
		Constant.USER_LOGIN_STATE = 1;
		return Constant.userid;
	}

	private static void deleteAll(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteAll(c);
			}
		}
		f.delete();
	}
}
