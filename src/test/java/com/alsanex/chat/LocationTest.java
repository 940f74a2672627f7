/*
 * Sends a location from A's chat and opens it on B's side. A picks a place in the location screen,
 * and its result is handed back into A's chat by the test. B then taps the received message, which
 * opens the route guide. The system properties bang.lat and bang.lng give the location screen its
 * position and are cleared in a finally block, so later tests do not start there.
 */
package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.mang.AppUtils;
import com.alsanex.mang.activity.B00_LocationActivity;
import com.alsanex.mang.activity.B00_MapGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** J31 and J32: A sends where he is; B opens it and gets the driving route there. */
public class LocationTest extends ChatTest {

	@Test
	public void receivedLocationOpensTheRouteToIt() throws Exception {
		long[] ab = friendsAB();
		ChatSendActivity chatA = chat(ab[1]).get();
		chatA.findViewById(R.id.layout_menu_pos).performClick();
		Intent pick = shadowOf(chatA).getNextStartedActivity();
		System.setProperty("bang.lat", "22.6");
		System.setProperty("bang.lng", "114.0");
		B00_LocationActivity place;
		try {
			place = Robolectric.buildActivity(B00_LocationActivity.class, pick).setup().get();
			waitFor(() -> true);
			place.findViewById(R.id.button_right).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the map draws the pin
			waitFor(place::isFinishing);
		} finally {
			System.clearProperty("bang.lat");
			System.clearProperty("bang.lng");
		}
		// The picker's result code and intent are handed to A's chat as if the picker had returned
		// to it; nothing else delivers them here.
		shadowOf(chatA).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		// Waits for the single location message to reach state 0. Its body is the address text
		// that the guide must show later.
		waitFor(() -> messages(chatA).size() == 1 && messages(chatA).get(0).getMsgstate() == 0);
		String address = messages(chatA).get(0).getMsgbody();

		online(ab[1]);
		AppUtils.saveData(app, 113.924752, 22.545033, "深圳市"); // where B's phone last found him
		ChatSendActivity chatB = chat(ab[0]).get();
		waitFor(() -> messages(chatB).size() == 1);
		// Tapping the message's container starts the guide, whose intent is taken from the shadow
		// and built into a real activity.
		row(chatB, 0).findViewById(R.id.ll_container).performClick();
		B00_MapGuideActivity guide = Robolectric.buildActivity(B00_MapGuideActivity.class,
				shadowOf(chatB).getNextStartedActivity()).setup().get();
		assertEquals(address, ((TextView) guide.findViewById(R.id.text_address)).getText().toString());
		waitFor(() -> ((TextView) guide.findViewById(R.id.text_distance)).getText().toString().startsWith("总长度："));
		// The text must be 总长度： followed by a whole number of kilometres that does not start with
		// 0. For example 总长度：12公里 passes, while 0公里 or 1.5公里 fails.
		assertTrue(((TextView) guide.findViewById(R.id.text_distance)).getText().toString().matches("总长度：[1-9]\\d*公里"));
	}
}
