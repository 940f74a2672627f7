/*
 * Opens the settings screen of A's single chat with B and presses its mute and clear buttons. The
 * mute is checked in the server store's disturb rows, and the clear in the local message table.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.DatabaseUtils;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatSingleInfoActivity;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.tools.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J39: in the settings of his chat with B, A mutes it and clears its messages. */
public class ChatSettingsTest extends SocialTest {

	@Test
	public void muteAndClearTheChat() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		befriend(a, b);
		received(b, 6, "你好", 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSingleInfoActivity.class)
				.putExtra("getFriendListChat_single", friendsOf(a).get(0));
		ChatSingleInfoActivity settings = Robolectric.buildActivity(ChatSingleInfoActivity.class, intent).setup().get();
		settings.findViewById(R.id.not_disturb).performClick();
		// Muting is checked only on the server, as exactly one disturb row from a to b.
		waitFor(() -> server.store().count("disturb", x -> x.getLongValue("userid") == a && x.getLongValue("targetid") == b) == 1);

		settings.findViewById(R.id.clean_record).performClick();
		// The table name is message plus the logged-in user id. Rows with an empty msgbody are
		// left out of the count, so only B's non-empty messages must be gone.
		assertEquals(0, DatabaseUtils.queryNumEntries(MessageDBHelper.getInstance().getReadableDatabase(), "message" + Constant.userid,
				"userid = ? and msgbody != ''", new String[] { "" + b }));
	}
}
