/*
 * Checks that the group list shows only saved groups, under the names set for them. A creates two
 * groups with B but renames and saves only the first. The list must hold one row with the set
 * name, and clicking it must open that group's chat.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatContactGroupSearchActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J44: A lists the groups he saved and opens one of them. */
public class SavedGroupsTest extends SocialTest {

	@Test
	public void listSavedGroupsAndOpenOne() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		long saved = group(a, "" + b);
		// This second group is never saved, so it must not be listed.
		group(a, "" + b);
		server.call("SetGroupName", null, "userid", "" + a, "groupid", "" + saved, "groupname", "邻居");
		server.call("SaveGroup", null, "userid", "" + a, "groupid", "" + saved, "type", "1");
		ChatContactGroupSearchActivity groups = Robolectric.buildActivity(ChatContactGroupSearchActivity.class).setup().get();
		ListView list = (ListView) groups.findViewById(R.id.listview_group);
		// Waits until the list has an adapter before counting its rows.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("邻居", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
		// Clicking row 0 must start the chat carrying the saved group's id.
		list.performItemClick(null, 0, 0);
		assertEquals(saved, started(groups, ChatSendActivity.class).getLongExtra("groupid", 0));
	}
}
