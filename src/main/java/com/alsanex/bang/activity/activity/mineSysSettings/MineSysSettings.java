/*
 * Shows the personal center's settings menu and handles logging out. Each menu row opens its own
 * settings screen. The exit row clears local caches and databases, sends a logout request to the
 * server and goes to the login screen; onEvent then reads the server's answer. On success,
 * logout() signs out of the bound XMPP service and clears the user data held in Constant. The
 * service is bound in onCreate and is reached through mXxService, which is set only while it is
 * connected.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.ChangePasswordActivity;
import com.alsanex.bang.user.UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心-设置 <br/>
 * 
 * 
 */
public class MineSysSettings extends BaseActivity implements View.OnClickListener, IConnectionStatusCallback {
	private ImageView back;
	private LinearLayout ll_mine_sys_new_msg_remind, ll_mine_sys_chat, ll_mine_sys_privacy, ll_mine_sys_general,
			ll_mine_sys_about, ll_mine_sys_expass, ll_mine_sys_exit;
	/**
	 * Holds the Boolean sent back by the logout request; it is only read inside onEvent.
	 */
	private boolean logOutBoolean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_sys_settings);
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		// Below KitKat the title bar view is hidden rather than made immersive.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		initView();
		// Binding starts here so that mXxService is likely to be set by the time a logout result
		// needs it.
		bindXMPPService();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.mine_sys_back);
		back.setOnClickListener(this);

		ll_mine_sys_new_msg_remind = (LinearLayout) findViewById(R.id.ll_mine_sys_new_msg_remind);
		ll_mine_sys_new_msg_remind.setOnClickListener(this);

		ll_mine_sys_chat = (LinearLayout) findViewById(R.id.ll_mine_sys_mine_sys_chat);
		ll_mine_sys_chat.setOnClickListener(this);

		ll_mine_sys_privacy = (LinearLayout) findViewById(R.id.ll_mine_sys_privacy);
		ll_mine_sys_privacy.setOnClickListener(this);

		ll_mine_sys_general = (LinearLayout) findViewById(R.id.ll_mine_sys_general);
		ll_mine_sys_general.setOnClickListener(this);

		ll_mine_sys_about = (LinearLayout) findViewById(R.id.ll_mine_sys_about);
		ll_mine_sys_about.setOnClickListener(this);

		ll_mine_sys_expass = (LinearLayout) findViewById(R.id.ll_mine_sys_expass);
		ll_mine_sys_expass.setOnClickListener(this);

		ll_mine_sys_exit = (LinearLayout) findViewById(R.id.ll_mine_sys_exit);
		ll_mine_sys_exit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.mine_sys_back:
			finish();
			break;
		// 新的消息提醒
		case R.id.ll_mine_sys_new_msg_remind:
			startActivity(new Intent(this, MineSysSettingsNewMsg.class));
			break;
		// 聊天设置
		case R.id.ll_mine_sys_mine_sys_chat:
			startActivity(new Intent(this, MineSysSettingsChat.class));
			break;
		// 隐私设置
		case R.id.ll_mine_sys_privacy:
			startActivity(new Intent(this, MineSysSettingsPrivacy.class));
			break;
		// 通用设置
		case R.id.ll_mine_sys_general:
			startActivity(new Intent(this, MineSysSettingsGeneral.class));
			break;
		// 修改密码
		case R.id.ll_mine_sys_expass:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		// 关于我们
		case R.id.ll_mine_sys_about:
			startActivity(new Intent(this, MineSysSettingsAboutus.class));
			break;
		// 退出
		case R.id.ll_mine_sys_exit:
			// The local logout steps below run at once and do not wait for the server to confirm.
			Utils.startlogout(this);
			// 退出登录 清除缓存
			MsgBean msgBean=new MsgBean();
			msgBean.setMsg("logot");
			EventCache.bus.post(msgBean);
			Instance.imageLoader.clearMemoryCache();
			Instance.imageLoader.clearDiscCache();
				
			// Closing the database helpers is wrapped so that any failure here does not stop the
			// logout from going on.
			try {
				MessageDBHelper.getInstance().close();
				GroupMessageDBHelper.getInstance().close();
			} catch (Exception e) {
			}
			// The server's reply comes back through onEvent with the event code
			// Constant.logOutType.
			MineAdapterAsync.logOut(Constant.logOutType, Constant.userid);
			// Constant.BACKTOACTIVITY is set to 2 before the login screen starts.
			Constant.BACKTOACTIVITY = 2;
			startActivity(new Intent(this,UserLoginActivity.class));
			finish();
			break;
		}
	}
	
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean event) {
		if(event.getEventCode() == Constant.logOutType){
			// Casts the event data to Boolean, so the event must carry a Boolean; a null would
			// fail when it is unboxed.
			logOutBoolean = (Boolean) event.getData();
			if (logOutBoolean) {
				Constant.flag_wx_name = 0;
				//退出成功
				Utils.toastMessage(getApplicationContext(), "退出成功");
				MobclickAgent.onProfileSignOff();
				// Runs only when the server reports success; on failure the user data in Constant
				// stays as it is.
				logout();
			}else {
				Utils.toastMessage(getApplicationContext(), "退出失败");
			}
		}
	}
	XXMPService mXxService;
	ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder localBinder) {
			// The binder is cast to XXMPService.XXMPBinder, so the connection works only with that
			// service's own binder.
			mXxService = ((XXMPService.XXMPBinder) localBinder).getService();
			mXxService.registerConnectionStatusCallback(MineSysSettings.this);
			if (!mXxService.isAuthenticated()) {
			}
		}

		// unBinder
		public void onServiceDisconnected(ComponentName arg0) {
			// Unregisters the status callback before dropping the reference, so the service no
			// longer calls into this screen.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	public static final String LOGIN_ACTION = "com.alsanex.action.LOGIN";

	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXMPService.class);
		mServiceIntent.setAction(LOGIN_ACTION);
		// BIND_AUTO_CREATE starts XXMPService if it is not already running; the intent carries
		// LOGIN_ACTION as its action.
		bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
	}
	
	private void logout() {
		// Calls the service directly, so it needs a live connection: mXxService is null before
		// onServiceConnected and after onServiceDisconnected.
		mXxService.logout();
		Constant.userid = 0;
		Constant.groupBeans = null;
		Constant.onuid = 0;
		Constant.ongid = 0;
		Constant.userLogin = null;
		Constant.getFriendListList = null;
		Constant.queryDisturbSettingList = null;
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}
}
