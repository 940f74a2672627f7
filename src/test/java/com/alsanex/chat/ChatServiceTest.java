package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.service.broadcastreceiver.XXMPBroadcast;
import com.alsanex.bang.tools.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** N02 and N03: the chat connection is kept, and follows the network, boot and shutdown. */
public class ChatServiceTest extends ChatTest {

	/** A lost connection is retried after 5 s, then after twice as long while the server is away. */
	@Test
	public void lostConnectionIsRetriedWithGrowingDelays() throws Exception {
		loginAs("13800000001", "123456");
		XXMPService service = chatService();
		login(service);
		// The same user logging in elsewhere takes the connection over.
		login(chatService());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		waitFor(() -> alarms.peekNextScheduledAlarm() != null);
		assertFalse(service.isAuthenticated());
		ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
		assertEquals(5000, first.getTriggerAtMs() - System.currentTimeMillis(), 500);
		withChatServerAway(() -> {
			alarms.fireAlarm(first);
			waitFor(() -> alarms.peekNextScheduledAlarm() != null);
		});
		ShadowAlarmManager.ScheduledAlarm second = alarms.peekNextScheduledAlarm();
		assertEquals(10000, second.getTriggerAtMs() - System.currentTimeMillis(), 500);
		alarms.fireAlarm(second);
		waitFor(service::isAuthenticated);
	}

	/** Boot starts the service, which logs in; a network change logs in again; shutdown stops it. */
	@Test
	public void bootNetworkAndShutdownReachTheService() throws Exception {
		loginAs("13800000001", "123456");
		XXMPService service = chatService();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(XXMPBroadcast.BOOT_COMPLETED_ACTION, start.getAction());
		service.onStartCommand(start, 0, 1);
		waitFor(service::isAuthenticated);
		// The service takes one login at a time: the boot login's thread ends first.
		waitFor(() -> ReflectionHelpers.getField(service, "mConnectingThread") == null);
		service.logout();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(service::isAuthenticated);
		app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(XXMPService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		waitFor(() -> ReflectionHelpers.getField(service, "mConnectingThread") == null);
		service.logout();
	}

	/** With the chat server away, a message stays unsent and its row shows it. */
	@Test
	public void messageSentWhileTheServerIsAwayStaysUnsent() throws Exception {
		long b = user("13800000002", "张三");
		long a = loginAs("13800000001", "123456");
		friends(a, b);
		as(a);
		withChatServerAway(() -> {
			XXMPService service = chatService();
			service.onBind(new Intent(app, XXMPService.class).setAction("com.alsanex.action.LOGIN"));
			// The service finds the server away and plans another try.
			waitFor(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
			ChatSendActivity chat = chat(b).get();
			send(chat, "你好");
			waitFor(() -> Constant.mapTime.isEmpty() && messages(chat).get(0).getMsgstate() == 9);
			assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.msg_status).getVisibility());
			assertEquals(View.GONE, row(chat, 0).findViewById(R.id.pb_sending).getVisibility());
		});
	}
}
