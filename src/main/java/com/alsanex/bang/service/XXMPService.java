/*
 * Android service that keeps one chat-server login alive through a SmackImpl, which Login creates
 * on a background thread. Binding, a boot-completed broadcast, a network change or a reconnect
 * alarm each lead to Login with a user id taken from Constant. Login results are posted to the
 * main-thread handler, which updates mConnectedState and informs the one registered
 * IConnectionStatusCallback. A failure other than logout can arm an AlarmManager broadcast, and
 * ReconnectAlarmReceiver turns that broadcast into another Login, with the delay doubling up to a
 * cap. Incoming messages go out on the EventCache buses and, while the app is in the background,
 * to notifyClient.
 */
package com.alsanex.bang.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.base.BaseService;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.service.broadcastreceiver.XXMPBroadcast;
import com.alsanex.bang.smack.SmackImpl;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class XXMPService extends BaseService implements XXMPBroadcast.EventHandler,
		BaseActivity.BackPressHandler {

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this object, so an older
	 * instance's teardown cannot clear a newer one.
	 */
	static XXMPService instance;// xmpp 的实例

	private ActivityManager mActivityManager;

	/**
	 * Built once in onCreate; the same PendingIntent is used both to set and to cancel the alarm,
	 * so cancel always matches the pending reconnect.
	 */
	private PendingIntent mPAlarmIntent;
	private BroadcastReceiver mAlarmReceiver = new ReconnectAlarmReceiver();

	public static final String LOGIN_FAILED = "login failed";
	public static final String PONG_TIMEOUT = "网络异常，请求超时";

	public static final String NETWORK_ERROR = "网络连接失败，请检查网络设置";

	public static final String LOGOUT = "logout";

	public static final String DISCONNECTED_WITHOUT_WARNING = "disconnected without warning";

	/**
	 * True when the latest bind or rebind used the login action; connectionFailed then reports to
	 * the callback without scheduling a retry.
	 */
	private boolean mIsFirstLoginAction;

	/**
	 * Holds a single listener; registering replaces the previous one, and every report checks it
	 * for null.
	 */
	private IConnectionStatusCallback mConnectionStatusCallback;

	public void registerConnectionStatusCallback(
			IConnectionStatusCallback callback) {
		mConnectionStatusCallback = callback;
	}

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}

	private SmackImpl mSmackable;

	/**
	 * Non-null while a login thread runs, and Login refuses to start a second one. The thread
	 * clears it in finally only if it is still the current one, so it cannot null a newer thread
	 * started after logout.
	 */
	private Thread mConnectingThread;

	private IBinder mBinder = this.new XXMPBinder();

	private Handler mMainHandler = new Handler();

	private static final String RECONNECT_ALARM = "com.smack.xxmp.RECONNECT_ALARM";

	/**
	 * Reconnect delay in seconds: starts at 5, doubles after each scheduled retry, is capped at
	 * 600 and resets to 5 on success.
	 */
	private static final int RECONNECT_AFTER = 5;
	private static final int RECONNECT_MAXIMUM = 10 * 60;

	/**
	 * State codes held in mConnectedState and passed to the callback.
	 */
	public static final int DISCONNECTED = -1;
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;

	private int mConnectedState = DISCONNECTED;
	private int mReconnectTimeout = RECONNECT_AFTER;

	private Intent mAlarmIntent = new Intent(RECONNECT_ALARM);

	/**
	 * Data strings of bound intents, held as a set, so two binds with the same string are stored
	 * once and one unbind removes it. newMessage tells notifyClient whether the sender's id is
	 * missing from this set.
	 */
	private HashSet<String> mIsBoundTo = new HashSet<String>();

	public static synchronized XXMPService getInstance() {

		return instance;
	}

	/**
	 * 在第一次绑定的时候会调用onCreate、onStartCommand、onBind，以后会再调用onStartCommand。
	 * 如果调用unbindService解除绑定。onUnbind()被调用，如果在调用onUnbind()之前调用了stopService()，则调用onDestory()。
	 * 如果在调用onUnbind()之后调用了stopService()，则将不再调用 onDestory()。
	 */
	@Override
	public IBinder onBind(Intent intent) {
		getInstance();
		String chatPartner = intent.getDataString();
		if (chatPartner != null) {
			mIsBoundTo.add(chatPartner);
		}
		String action = intent.getAction();

		if (!TextUtils.isEmpty(action)
				&& TextUtils.equals(action,
						"com.alsanex.action.LOGIN")) {
			mIsFirstLoginAction = true;
		} else {
			mIsFirstLoginAction = false;
		}
		if(Constant.userLogin instanceof UserLogin){
			UserLogin u=(UserLogin) Constant.userLogin;
			u.getUserid();
		}else if(Constant.userLogin instanceof ThridPartyLogin){
			ThridPartyLogin u =(ThridPartyLogin) Constant.userLogin;
			u.getUserid();
		}
		
		Log.i("bird","userid: " + Constant.userid);

	
		// Every onBind call starts a login with Constant.userid; if a login thread is already
		// running, Login only shows a toast.
		Login(Constant.userid, userPassword);
		return mBinder;
	}

	/**
	 * 该方法会对任何客户端再次绑定该服务时回调，但onBind（）方法只会回调一次。
	 * 第一次启动服务时，该方法不会被回调，但是再次绑定时,该方法会被回调
	 */
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		String chatPartner = intent.getDataString();
		if (chatPartner != null) {
			mIsBoundTo.add(chatPartner);
		}
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)
				&& TextUtils.equals(action,
						"com.alsanex.action.LOGIN")) {
			mIsFirstLoginAction = true;
		} else {
			mIsFirstLoginAction = false;
		}
	}

	/**
	 * 是否允许再次绑定
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		String chatPartner = intent.getDataString();
		if (chatPartner != null) {
			mIsBoundTo.remove(chatPartner);
		}
		// Returning true makes later binds arrive through onRebind, which records the partner and
		// flag but starts no login.
		return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		XXMPBroadcast.mListeners.add(this);
		mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this intent and updates its
		// extras, so there is a single alarm target.
		mPAlarmIntent = PendingIntent.getBroadcast(this, 0, mAlarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Registered here and unregistered in onDestroy, so reconnect alarms are handled only
		// while the service exists.
		registerReceiver(mAlarmReceiver, new IntentFilter(RECONNECT_ALARM));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null
				&& TextUtils.equals(intent.getAction(), "com.alsanex.app.BOOT_COMPLETED")) {
			long userid = 0;
			if(Constant.userLogin instanceof UserLogin){
				UserLogin u=(UserLogin) Constant.userLogin;
				  userid = u.getUserid();
			}else if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin u =(ThridPartyLogin) Constant.userLogin;
				  userid = u.getUserid();
			}
			if (userid != 0) {
				Login(userid, userPassword);
			}
		}
		// Removing before posting leaves at most one pending monitorStatus run, however often
		// onStartCommand is called.
		mMainHandler.removeCallbacks(monitorStatus);
		mMainHandler.postDelayed(monitorStatus, 1000);

		// START_STICKY lets the system recreate the service and may then pass a null intent, which
		// the check above allows for.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		XXMPBroadcast.mListeners.remove(this);
		((AlarmManager) getSystemService(ALARM_SERVICE))
				.cancel(mPAlarmIntent);
		unregisterReceiver(mAlarmReceiver);
		// logout ends with connectionFailed(LOGOUT), which cancels the alarm and sends nothing to
		// the callback.
		logout();
	}

	/**
	 * 登录
	 * 
	 * @param account
	 * @param password
	 */
	
	String userPassword = "COMCHAT";
	/**
	 * Runs on a new thread that creates a fresh SmackImpl and logs in; the outcome reaches the
	 * main thread through postConnectionScuessed or postConnectionFailed. An exception becomes a
	 * failure whose reason is its message, followed on a new line by its cause's message when
	 * there is a cause.
	 */
	public void Login(final long account, final String password) {
		if (mConnectingThread != null) {
			Utils.showTextToast(this, "一个连接在！");
		} else {
			mConnectingThread = new Thread() {
				@Override
				public void run() {
					try {
						mSmackable = new SmackImpl(XXMPService.this);
						if (mSmackable.login(account, password)) {// 登录
							postConnectionScuessed();

							// On the main thread: a request made on this thread, which has no
							// looper, loses its reply.
							mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									ChatAdapterAsync
											.getAllMyGroupList(Constant.GETALLMYGROUPLIST, Constant.userid);
								}
							});
							
							// Reloads the locally stored groups into the shared
							// Constant.groupBeans on the login thread.
							Constant.groupBeans=Utils.findAllLocalGroup(XXMPService.this);
						} else {
							postConnectionFailed(LOGIN_FAILED);
						}
					} catch (Exception e) {
						String message = e.getLocalizedMessage();
						if (e.getCause() != null) {
							message += "\n" + e.getCause().getLocalizedMessage();
						}
						postConnectionFailed(message);
						e.printStackTrace();
					} finally {
						if (mConnectingThread == this) {
							mConnectingThread = null;
						}
					}
				}
			};
			mConnectingThread.start();
		}
	}

	/**************** 连接 START ****************/
	private void postConnecting() {
		// Like the other post helpers, this moves to the main thread before changing state or
		// notifying.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				connecting();
			}

		});
	}

	private void connecting() {
		mConnectedState = CONNECTING;
		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState,
					"");
		}
	}

	private void postConnectionScuessed() {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				connectionScuessed();
			}
		});
	}

	private void connectionScuessed() {
		this.mConnectedState = CONNECTED;
		// Success resets the backoff, so the next failure retries after 5 seconds again.
		this.mReconnectTimeout = RECONNECT_AFTER;
		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState,
					"");
		}
	}

	public void postConnectionFailed(final String reason) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				connectionFailed(reason);
			}
		});
	}

	/**
	 * LOGOUT cancels any pending reconnect alarm and skips the callback. Any other reason is
	 * reported to the callback. After that, when a user id is known, an online device gets an
	 * alarm armed mReconnectTimeout seconds ahead, and an offline device has its alarm cancelled.
	 */
	private void connectionFailed(String reason) {
		mConnectedState = DISCONNECTED;
		if (TextUtils.equals(reason, LOGOUT)) {
			((AlarmManager) getSystemService(ALARM_SERVICE))
					.cancel(mPAlarmIntent);
		} else {
			if (mConnectionStatusCallback != null) {
				mConnectionStatusCallback.connectionStatusChanged(
						mConnectedState, reason);
				// This return happens only when a callback is registered; without one, a
				// login-action failure still goes on to the retry logic.
				if (mIsFirstLoginAction) {
					return;
				}
			}

			long userid = 0;
			if(Constant.userLogin instanceof UserLogin){
				UserLogin u=(UserLogin) Constant.userLogin;
				userid = u.getUserid();
			}else if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin u =(ThridPartyLogin) Constant.userLogin;
				userid = u.getUserid();
			}
			
			// Zero means Constant.userLogin is neither known login type, so no retry is scheduled.
			if (userid != 0) {
				// ** 先判断数据流量状况
				if (Utils.isConnect(this)) {
					((AlarmManager) getSystemService(ALARM_SERVICE)).set(
							AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + mReconnectTimeout
									* 1000, mPAlarmIntent);
					// Doubling comes after the alarm is armed, so this failure waits the current
					// delay; for example 320 becomes 640 for the next failure and is then clamped
					// to 600.
					mReconnectTimeout = mReconnectTimeout * 2;
					if (mReconnectTimeout > RECONNECT_MAXIMUM) {
						mReconnectTimeout = RECONNECT_MAXIMUM;
					}
				} else {
					((AlarmManager) getSystemService(ALARM_SERVICE))
							.cancel(mPAlarmIntent);
				}
			}
		}
	}

	/**
	 * Looks only at the single top task; an empty list, or a top activity from another package,
	 * counts as background.
	 */
	public boolean isAppOnForeground() {
		List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager
				.getRunningTasks(1);
		if (taskInfos.size() > 0
				&& TextUtils.equals(getPackageName(),
						taskInfos.get(0).topActivity.getPackageName())) {
			return true;
		}
		return false;
	}

	public boolean logout() {
		boolean isLogout = false;
		// Copied into a local because the login thread's own finally block may set the field to
		// null at any moment.
		Thread connecting = mConnectingThread;
		if (connecting != null) {
			synchronized (connecting) {
				try {
					connecting.interrupt();
					// Waits at most 50 ms, so the thread may still be running afterward; the field
					// is cleared either way, which lets a later Login start a new thread.
					connecting.join(50);
				} catch (InterruptedException e) {
					Utils.showTextToast(this,
							"doDisconnect: failed catching connecting thread");
				} finally {
					mConnectingThread = null;
				}
			}
		}
		if (mSmackable != null) {
			// Dropping mSmackable makes isAuthenticated return false and sends later sendMessage
			// calls to offline storage.
			isLogout = mSmackable.logout();
			mSmackable = null;
		}
		connectionFailed(LOGOUT);
		return isLogout;
	}

	/**
	 * Cancels any other queued run of itself, then leaves foreground mode and removes its
	 * notification when this app's activity is on top; exceptions are only printed.
	 */
	Runnable monitorStatus = new Runnable() {
		@Override
		public void run() {
			try {
				mMainHandler.removeCallbacks(monitorStatus);
				if (isAppOnForeground()) {
					stopForeground(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 页面回调的方法
	 */
	@Override
	public void activityOnResume() {
		// 切换到前台
		mMainHandler.post(monitorStatus);
	}

	/**
	 * 页面回调的方法
	 */
	@Override
	public void activityOnPause() {
		// 切换到后台
		mMainHandler.postDelayed(monitorStatus, 1000);
	}

	/**
	 * 网络状态变化时，未认证则重新登录
	 */
	@Override
	public void onNetChange() {
		// Logs in again only when not authenticated; a call made while a login thread is running
		// gets just a toast from Login.
		if (!isAuthenticated()) {
			long userid = 0;
			if(Constant.userLogin instanceof UserLogin){
				UserLogin u=(UserLogin) Constant.userLogin;
				userid = u.getUserid();
			}else if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin u =(ThridPartyLogin) Constant.userLogin;
				userid = u.getUserid();
			}
			if (userid != 0) {
				Login(userid, userPassword);
			}
		}
	}

	/******** 身份认证START ***********/
	public boolean isAuthenticated() {
		if (mSmackable != null) {
			return mSmackable.isAuthenticated();
		}
		return false;
	}

	private String getJabberID(String from) {
		// Returns the text before the first '@', in lower case; for example "Abc@host" gives
		// "abc", and input with no '@' comes back whole.
		String[] res = from.split("@");
		return res[0].toLowerCase();
	}

	/**
	 * Returned from onBind so that clients in the same process can reach the service object
	 * directly.
	 */
	public class XXMPBinder extends Binder {
		public XXMPService getService() {
			return XXMPService.this;
		}
	}

	private class ReconnectAlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context ctx, Intent i) {
			// A retry is attempted only from DISCONNECTED; in any other state the alarm only shows
			// a toast.
			if (mConnectedState != DISCONNECTED) {
				Utils.showTextToast(XXMPService.this,
						"连接尝试失败：我们再次连接！");
			} else {
				long userid = 0;
				if(Constant.userLogin instanceof UserLogin){
					UserLogin u=(UserLogin) Constant.userLogin;
					userid = u.getUserid();
				}else if(Constant.userLogin instanceof ThridPartyLogin){
					ThridPartyLogin u =(ThridPartyLogin) Constant.userLogin;
					userid = u.getUserid();
				}
				if (userid == 0) {
					Utils.showTextToast(XXMPService.this,
							"account = null || password = null");
				} else {
					Login(userid, userPassword);
				}
			}
		}

	}

	/**
	 * 某个好友发来消息
	 * 
	 * @param mb
	 */
	public void newMessage(final MessageBean mb) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {

				// In the background, notifyClient gets the sender id, the sender's name from
				// mSmackable, the message body, and whether no bound intent matches that id.
				if (!isAppOnForeground()) {
					notifyClient("" + mb.getUserid(),
							mSmackable.getNameForJID("" + mb.getUserid()),
							mb.getMsgbody(), !mIsBoundTo.contains("" + mb.getUserid()));
				}
				// Makes sure the shared map exists; nothing is added to it here.
				if (Constant.hashMessageBean == null) {
					Constant.hashMessageBean = new HashMap<>();
				}
				
				//好友的消息
				EventCache.chat.post(mb);
				
				//聊天列表的刷新
				MsgBean mbs=new MsgBean();
				mbs.setMsg("refresh_list");
				// Posted after the message itself, so chat-bus listeners receive the message
				// before the list refresh.
				EventCache.chat.post(mbs);
			}
		});
	}

	/** 
	 * 加入room多人聊天室
	 * 
	 * @param room
	 * @return
	 * @throws Exception
	 */
	public boolean joinMultiUserChat(String room,boolean isFirst) throws Exception {
		// A code of -1 removes the group locally: the part of the room before '@' is parsed as a
		// long, which throws for non-numeric text. The cached groups are then reloaded,
		// refresh_list is posted on EventCache.bus rather than chat, and false is returned.
		int code = mSmackable.joinMultiUserChat(room,isFirst);
		if(code==-1){
			Utils.deleteGroup(this, Long.parseLong(getJabberID(room)));
			Constant.groupBeans=Utils.findAllLocalGroup(this);
			MsgBean mb=new MsgBean();
			mb.setMsg("refresh_list");
			EventCache.bus.post(mb);
			return false;
		}
		return true;
	}
	
	
	public List<String> getOwnRooms(){
		List<String> list=new ArrayList<String>();
		try {
			// If any exception is thrown, the empty list created above is returned instead.
			list=mSmackable.getOwnRooms();
		} catch (Exception e) {
			System.out.println("-------------"+e);
			e.printStackTrace();
		}
		return list;
		
	}
	
	/**
	 * 删除某个room
	 * @param room
	 */
	public void removeBookmaker(String room){
		mSmackable.removeBookmaker(room);
	}
	
	
	/**
	 * Sends through the live SmackImpl when there is one; otherwise the body is stored as an
	 * offline message keyed by the user id with a fixed suffix.
	 */
	public void sendMessage(MessageBean mb, boolean isGroup,SendNotifyBean sendNotifyBean) {
		if (mSmackable != null) {
			mSmackable.sendMessage(mb, isGroup,sendNotifyBean);
		} else {
			SmackImpl.saveAsOfflineMessage(getContentResolver(),
					mb.getUserid() + "@qq", mb.getMsgbody());
		}
	}

}
