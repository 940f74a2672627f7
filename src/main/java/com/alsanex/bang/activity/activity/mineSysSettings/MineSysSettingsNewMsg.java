package com.alsanex.bang.activity.activity.mineSysSettings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.LockWinTip;
import com.alsanex.bang.activity.activity.NotificationIntentActivity;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

/**
 * Activity:设置--通知(接收新消息通知等)
 * 
 *
 */
public class MineSysSettingsNewMsg extends BaseFragmentActivity implements View.OnClickListener{
	private ImageView back;
	private ImageView iv_mine_sys_new_msg_remind;
	private ImageView iv_mine_sys_vox;
	private ImageView iv_mine_sys_shake;
	
	private LinearLayout ll_mine_sys_vox;//整个声音layout
	
	/**
	 * This builder is static and replaced on every sendNotification call, and voxBy3second sets
	 * its defaults, so voxBy3second must run after the builder is created and before build().
	 */
	private static NotificationCompat.Builder mBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_mine_sys_settings_new_msg);
		
		initView();
	}
	
	/**
	 * Nothing is shown when new-message alerts are off. On a locked screen a notification is
	 * always posted, and if both content flags are set the screen is also woken for 10000 ms and
	 * LockWinTip is opened. When unlocked, the notification is posted only if the app is not the
	 * top activity.
	 */
	private void testMsg(String msg){
		if(Constant.isNewMsg){//判断是否允许通知新消息
			if(Utils.isLockWin(MineSysSettingsNewMsg.this)){//判断屏幕是不是锁屏
				//发送通知栏
				sendNotification(msg);
				//判断是否显示消息内容(锁屏状态)
				if(Constant.isMsgShow && Constant.isLockMsgShow){//判断是否显示消息内容(通知栏)
					Utils.awakenWin(MineSysSettingsNewMsg.this, 10000);//唤醒锁屏
					Intent intent = new Intent(MineSysSettingsNewMsg.this, LockWinTip.class);
					// The text reaches LockWinTip through a shared static field, not an intent
					// extra, so it must be set before startActivity, and a later message
					// overwrites it.
					Constant.NOTIFICATION_INTENT_MSG = msg;
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					startActivity(intent);
				}
			} else {//非锁屏状态，还需要判断应用是否在前台
				boolean isTopActivity = Utils.isTopActivity(MineSysSettingsNewMsg.this, this.getPackageName());
				if(isTopActivity){ //存在
					//应用在前台，不需要显示通知栏消息
				} else{//不存在
					//发送通知栏
					sendNotification(msg);
				}
			}
		}
	}
	//通知栏
	private void sendNotification(String msg){
		// 获取系统服务来初始化对象
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(MineSysSettingsNewMsg.this);
		
		RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.fragment_notification);
		// With content hidden, the no-msgshow layout is used, and the else branch below relies on
		// it having the title, message and logo ids.
		if(!Constant.isMsgShow){//判断是否显示消息内容
			mRemoteViews = new RemoteViews(getPackageName(), R.layout.fragment_notification_no_msgshow);
		}
		RemoteViews detailMRemoteViews = new RemoteViews(getPackageName(), R.layout.fragment_notification_no_msgshow);
		// 指定个性化视图
		mRemoteViews.setImageViewResource(R.id.img_notification_head, R.drawable.a_test);
		if(Constant.isMsgShow){
			mRemoteViews.setTextViewText(R.id.tv_notification_titile, "测试消息");
			String msginfo ="1熟练度空间发挥收快递件法规和顺丰官网号与分公司答复工商局和传播起诉等哈多好吃那肯定熟练度空间发挥收快递件法规和顺丰官网号与分公司答复工商局和传播起诉等哈多好吃那肯定熟练度空间发挥收快递件法规和顺丰官网号与分公司答复工商局和传播起诉等哈多好吃那肯定"
					;
			mRemoteViews.setTextViewText(R.id.tv_notification_msg, "[xx条] " + msginfo);
		} else {//隐藏消息
			mRemoteViews.setTextViewText(R.id.tv_notification_titile, "您有新的消息请查收");
			mRemoteViews.setTextViewText(R.id.tv_notification_msg, "");
			mRemoteViews.setViewVisibility(R.id.img_notification_logo, View.INVISIBLE);
		}
		
		// The layout is a custom view, and title and text are left empty.
		mBuilder.setContent(mRemoteViews)// 设置通知栏视图内容
				.setContentTitle("")//用于填补原来空的区域
				.setContentText("") //用于填补原来空的区域
				.setContentIntent(getDefalutIntent(msg, Notification.FLAG_AUTO_CANCEL))
				.setTicker("测试通知")//通知首次出现在通知栏，带上升动画效果的
				.setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示,可用系统的当前时间)
				.setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
				.setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消 
				.setOngoing(false)//不是一个正在进行的通知
				.setSmallIcon(R.drawable.ic_launcher);//设置通知小ICON
		
		// Sound takes priority here. Whenever sound is on, with or without vibration, voxBy3second
		// decides and may leave the notification silent. Vibration alone is applied every time,
		// with no 3-second limit.
		if(Constant.isVox && Constant.isShake){//判断用户是否选择了声音或震动
			this.voxBy3second();//3秒内多次通知无声音，超过3秒再通知
		} else if(Constant.isVox){
			this.voxBy3second();
		} else if(Constant.isShake){
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);// 震动效果,需要震动权限<uses-permission android:name="android.permission.VIBRATE" />
		}
		
		// 发出状态栏通知
		mNotificationManager.notify(3000, mBuilder.build());
	}
	/**
	 * 获得默认的 intent
	 * 
	 * @param msg
	 * @param flag
	 * @return
	 */
	private PendingIntent getDefalutIntent(String msg, int flag) {
		
		Intent intent = new Intent(MineSysSettingsNewMsg.this, NotificationIntentActivity.class);
		// The intent carries no extras, so NotificationIntentActivity has to read the message from
		// this static field, which is overwritten by each new notification.
		Constant.NOTIFICATION_INTENT_MSG = msg;
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, PendingIntent.FLAG_CANCEL_CURRENT, intent, PendingIntent.FLAG_UPDATE_CURRENT | flag);
		return pendingIntent;
	}

	//3秒内多次通知无声音，超过3秒再通知
	private void voxBy3second(){
		long nowVoxTime = System.currentTimeMillis();
		// Example: last sound at 10000 ms, new notification at 12000 ms gives a gap of 2000, which
		// is under 3000, so no sound and no vibration.
		if(nowVoxTime - Constant.lastVoxTime >= 3000){//超过3秒才会再发声
			if(Constant.isVox && Constant.isShake){//判断用户是否选择了声音或震动
				mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);//声音和震动
			} else {//只有一种使用默认
				mBuilder.setDefaults(Notification.DEFAULT_SOUND);//默认声音
			}
		}
		// This is updated even when silent, so notifications arriving less than 3 s apart stay
		// silent. A call at 14500 after 12000 is still silent, even though the last sound was at
		// 10000.
		Constant.lastVoxTime = nowVoxTime;
	}
	
	/**
	 * 初始化view视图
	 */
	private void initView(){
		this.back = (ImageView) findViewById(R.id.mine_sys_new_msg_back);
		back.setOnClickListener(this);
		
		this.iv_mine_sys_new_msg_remind = (ImageView) findViewById(R.id.iv_mine_sys_new_msg_remind);
		iv_mine_sys_new_msg_remind.setOnClickListener(this);
		this.ll_mine_sys_vox = (LinearLayout) findViewById(R.id.ll_mine_sys_vox);
		this.iv_mine_sys_vox = (ImageView) findViewById(R.id.iv_mine_sys_vox);
		iv_mine_sys_vox.setOnClickListener(this);
		this.iv_mine_sys_shake = (ImageView) findViewById(R.id.iv_mine_sys_shake);
		iv_mine_sys_shake.setOnClickListener(this);
		
		// Passing false only refreshes the icons from the Constant fields and writes nothing back.
		// msg_show and lock_msg_show have no icon on this screen, so those two calls change
		// nothing visible.
		setSysImageInfo("new_msg", Constant.isNewMsg, false);
		setSysImageInfo("msg_show", Constant.isMsgShow, false);
		setSysImageInfo("lock_msg_show", Constant.isLockMsgShow, false);
		setSysImageInfo("vox", Constant.isVox, false);
		setSysImageInfo("shake", Constant.isShake, false);
	}
	/**
	 * 设置模式存入数据库
	 * @param key 数据库字段名
	 * @param isEnabled 是否启用
	 * @param isSetDB 是否需要存入数据库
	 */
	private void setSysDB(String key, boolean isEnabled, boolean isSetDB){
		if(isSetDB){
			// Stored in the "mineSysSettings" preferences under the same key string used by
			// setSysImageInfo. commit() writes synchronously.
			SharedPreferences sp = getSharedPreferences("mineSysSettings", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, isEnabled);
			editor.commit();
		}
	}
	/**
	 * 设置开关图标
	 * @param key 数据库字段名
	 * @param flag 是否启用
	 * @param isSetDB 是否需要存入数据库
	 */
	private void setSysImageInfo(String key, boolean flag, boolean isSetDB){
		// Each branch reads the Constant field, not the flag argument, so callers must update
		// Constant first, as onClick does.
		if(key.equals("new_msg")){//新消息主开关
			if(Constant.isNewMsg){
				// Turning new-message alerts off hides the whole sound and vibration section.
				this.ll_mine_sys_vox.setVisibility(View.VISIBLE);
				this.iv_mine_sys_new_msg_remind.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("new_msg", true, isSetDB);
			} else{
				this.ll_mine_sys_vox.setVisibility(View.GONE);
				this.iv_mine_sys_new_msg_remind.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("new_msg", false, isSetDB);
			}
		} else if(key.equals("msg_show")){//消息内容显示
			if(Constant.isMsgShow){
				setSysDB("msg_show", true, isSetDB);
			} else {
				setSysDB("msg_show", false, isSetDB);
			}
		} else if(key.equals("lock_msg_show")){//锁屏消息内容显示
			if(Constant.isLockMsgShow){
				setSysDB("lock_msg_show", true, isSetDB);
			} else {
				setSysDB("lock_msg_show", false, isSetDB);
			}
		}  else if(key.equals("vox")){//声音
			if(Constant.isVox){
				this.iv_mine_sys_vox.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("vox", true, isSetDB);
			} else {
				this.iv_mine_sys_vox.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("vox", false, isSetDB);
			}
		}  else if(key.equals("shake")){//震动
			if(Constant.isShake){
				this.iv_mine_sys_shake.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("shake", true, isSetDB);
			} else {
				this.iv_mine_sys_shake.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("shake", false, isSetDB);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_new_msg_back://返回按钮
			finish();
			break;
		case R.id.iv_mine_sys_new_msg_remind: //新消息

			
			// The in-memory Constant is toggled first. The following call then updates the icon
			// and persists the new value because isSetDB is true.
			if(Constant.isNewMsg){
				Constant.isNewMsg =  false;
			} else {
				Constant.isNewMsg =  true;
			}
			setSysImageInfo("new_msg", Constant.isNewMsg, true);
			break;
		case R.id.iv_mine_sys_vox://声音
			
			if(Constant.isVox){
				Constant.isVox =  false;
			} else {
				Constant.isVox =  true;
			}
			setSysImageInfo("vox", Constant.isVox, true);
			break;
		case R.id.iv_mine_sys_shake://震动
			
			if(Constant.isShake){
				Constant.isShake =  false;
			} else {
				Constant.isShake =  true;
			}
			setSysImageInfo("shake", Constant.isShake, true);
			break;
		default:
			break;
		}
	}
}
