/*
 * Checks reporting a friend. Messages from B are written into the local message database, and A
 * then goes from B's profile through the reason list to the report form, picks evidence on the
 * message picker and submits. The assertions read the accusation row from the server store and
 * check the target, the reason code and that the text contains the chosen messages. The second
 * test opens the form directly and checks that red packet evidence is sent with its bonus id.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.activity.chat.WarningActivity;
import com.alsanex.bang.activity.activity.chat.WarningActivity2;
import com.alsanex.bang.activity.chat.warning.ChangeWarningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J46: A reports B for advertising, with two of their chat messages as evidence. */
public class ReportTest extends SocialTest {

	@Test
	public void reportWithReasonAndTwoMessages() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		befriend(a, b);
		// These are type 6 messages with no packet id; both bodies must appear in the report text.
		received(b, 6, "买房加微信", 0);
		received(b, 6, "优惠只限今天", 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class).putExtra("getFriendList", friendsOf(a).get(0));
		ChatFriendInfoActivity profile = Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
		profile.findViewById(R.id.info_warning).performClick();
		WarningActivity reasons = next(profile, WarningActivity.class);
		// Choosing the gg reason is expected to store accutype 1.
		reasons.findViewById(R.id.gg).performClick();
		WarningActivity2 form = next(reasons, WarningActivity2.class);
		pickEvidence(form, 2);
		// The form must show the number of messages that were picked.
		assertEquals("已选择2条", ((TextView) form.findViewById(R.id.count)).getText().toString());
		form.findViewById(R.id.submit).performClick();
		waitFor(form::isFinishing);

		JSONObject report = server.store().first("accusations", x -> true);
		assertEquals(b, report.getLongValue("targetid"));
		assertEquals("1", report.getString("accutype"));
		assertTrue(report.getString("accutext").contains("买房加微信") && report.getString("accutext").contains("优惠只限今天"));
	}

	/** A red packet given as evidence names that packet. */
	@Test
	public void redPacketEvidenceNamesThePacket() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		befriend(a, b);
		// This is a type 7 message with packet id 4242, which must appear as "bonusid":4242 in the
		// report text.
		received(b, 7, "恭喜发财", 4242);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningActivity2.class).putExtra("isnoGroup", true)
				.putExtra("gfl_warning", friendsOf(a).get(0));
		// The form is opened with the friend as the report target, skipping the profile and the
		// reason list.
		WarningActivity2 form = Robolectric.buildActivity(WarningActivity2.class, intent).setup().get();
		pickEvidence(form, 1);
		form.findViewById(R.id.submit).performClick();
		waitFor(form::isFinishing);
		assertTrue(server.store().first("accusations", x -> true).getString("accutext").contains("\"bonusid\":4242"));
	}

	private static void pickEvidence(WarningActivity2 form, int n) throws Exception {
		form.findViewById(R.id.ll).performClick();
		ChangeWarningActivity evidence = next(form, ChangeWarningActivity.class);
		ListView list = (ListView) evidence.findViewById(R.id.list);
		// Ticks the boxes in the first n row views, so n must not exceed the number of stored
		// messages.
		for (int i = 0; i < n; i++) {
			((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.iv_check)).setChecked(true);
		}
		// OK returns the selection to the form.
		evidence.findViewById(R.id.txt_ok).performClick();
	}
}
