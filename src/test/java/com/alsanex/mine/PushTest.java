/*
 * Sends push broadcasts to the app's own receivers and checks what the NotificationManager shadow
 * records and what activity a tapped push starts. The payloads are JSON strings built by the two
 * helpers. Constant.isSingleChat and Constant.onuid are static and are set before each push to say
 * which conversation is open. A value set in one test stays until another test sets it.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.bang.activity.activity.MineMessageActivity;
import com.alsanex.bang.tools.Constant;
import com.baidu.android.pushservice.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** N04: a pushed chat message raises a notification unless its conversation is open; a tapped push opens its screen. */
public class PushTest extends AppTest {

	/**
	 * setPackage keeps the broadcast inside this app. Idling the main looper lets the receiver
	 * finish before the caller asserts on notifications or started activities.
	 */
	private static void push(String action, String extra, String value) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(extra, value));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String chat(long from) {
		// A type 8 push whose targetid is the sender. The description's part before the first
		// colon becomes the notification title and the rest becomes its text, as the assertions
		// expect.
		return push(8, from, "老王:在吗");
	}

	/**
	 * Builds the message JSON by plain concatenation, with type and targetid both written as
	 * strings. For example, push(9, 5, d) gives custom_content {"type":"9","targetid":"5"}.
	 */
	private static String push(int type, long target, String description) {
		return "{\"title\":\"帮帮\",\"description\":\"" + description + "\",\"custom_content\":{\"type\":\"" + type + "\",\"targetid\":\"" + target + "\"}}";
	}

	@Test
	public void chatPushNotifiesUnlessItsConversationIsOpen() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Constant.isSingleChat = true;
		Constant.onuid = 77;
		// onuid equals the sender 77, so no notification may appear.
		push(PushMessageReceiver.ACTION_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE, chat(77));
		assertEquals(0, shadowOf(nm).size());

		// With onuid 0 no conversation matches sender 77, so the same push must now post a
		// notification.
		Constant.onuid = 0;
		push(PushMessageReceiver.ACTION_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE, chat(77));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("老王", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("在吗", n.extras.getString(Notification.EXTRA_TEXT));

		// MainActivity is built first because the activity the click starts is read from its
		// shadow.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A tapped push of type 4 is expected to start MineMessageActivity.
		push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, PushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":\"4\",\"targetid\":\"5\"}");
		assertEquals(MineMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void groupPushKeepsItsTextAndIsNotHiddenByASingleChatOfTheSameNumber() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Constant.isSingleChat = true;
		// onuid 5 is set while the push is a group one (type 9) with targetid 5. The group push
		// must still notify despite the matching number.
		Constant.onuid = 5;
		push(PushMessageReceiver.ACTION_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE, push(9, 5, "老王:明天10:30见"));
		assertEquals(1, shadowOf(nm).size());
		// The description has a second colon inside the time. The expected text keeps it, so only
		// the first colon separates the name from the message.
		assertEquals("明天10:30见", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
	}
}
