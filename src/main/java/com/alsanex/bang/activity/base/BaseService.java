package com.alsanex.bang.activity.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.LockWinTip;
import com.alsanex.bang.activity.activity.NotificationIntentActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

/**
 * Base of the chat service: it is told when the app's screens come and go (when it implements
 * BaseActivity.BackPressHandler), and shows the new-message notification.
 */
public abstract class BaseService extends Service {
	private static final int NOTIFY_ID = 3000;

	@Override
	public void onCreate() {
		super.onCreate();
		if (this instanceof BaseActivity.BackPressHandler) {
			BaseActivity.backPressHandlers.add((BaseActivity.BackPressHandler) this);
		}
	}

	@Override
	public void onDestroy() {
		if (this instanceof BaseActivity.BackPressHandler) {
			BaseActivity.backPressHandlers.remove(this);
		}
		super.onDestroy();
	}

	/**
	 * New-message notification, on the user's settings: nothing when alerts are off, the sender
	 * and text only when message content may show, sound at most once in 3 seconds. On a locked
	 * screen it also wakes the screen and opens LockWinTip when content may show there.
	 */
	protected void notifyClient(String fromUserId, String fromUserName, String message,
			boolean showNotification) {
		if (!Constant.isNewMsg || !showNotification) {
			return;
		}
		Constant.NOTIFICATION_INTENT_MSG = "chat";
		Intent intent = new Intent(this, NotificationIntentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		if (Constant.isMsgShow) {
			builder.setContentTitle(fromUserName == null ? fromUserId : fromUserName).setContentText(message);
		} else {
			builder.setContentTitle("您有新的消息请查收").setContentText("");
		}
		builder.setContentIntent(pendingIntent)
				.setTicker("您有新的消息")
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher);
		long now = System.currentTimeMillis();
		if (Constant.isVox && now - Constant.lastVoxTime >= 3000) {
			builder.setDefaults(Constant.isShake ? Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
					: Notification.DEFAULT_SOUND);
		} else if (!Constant.isVox && Constant.isShake) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}
		if (Constant.isVox) {
			Constant.lastVoxTime = now;
		}
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, builder.build());

		if (Utils.isLockWin(this) && Constant.isMsgShow && Constant.isLockMsgShow) {
			Utils.awakenWin(this, 10000);
			Intent tip = new Intent(this, LockWinTip.class);
			tip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(tip);
		}
	}
}
