/*
 * Checks contact search. It loads the friends and the cleared static group list, types the search
 * text, and reads each result list through the adapter wrapped inside its header and footer
 * adapter. One test expects one friend and one group for 0002 and checks that tapping each opens
 * the right chat. The other expects three rows and one "more" footer per list when there are four
 * matches.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatSearchActivityOne;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J45: A searches his contacts and saved groups for "0002" and opens the chat he finds. */
public class SearchTest extends SocialTest {

	@Test
	public void searchFriendsAndGroups() throws Exception {
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		befriend(a, b);
		befriend(a, c);
		long group = group(a, b + "," + c);
		server.call("SaveGroup", null, "userid", "" + a, "groupid", "" + group, "type", "1");
		ChatSearchActivityOne search = search(a, "0002");
		ListAdapter friends = rows(search, R.id.listview_contact), groups = rows(search, R.id.listview_group);
		assertEquals(1, friends.getCount());
		assertEquals(1, groups.getCount());
		// The row view's rr child handles the click that opens the chat.
		friends.getView(0, null, null).findViewById(R.id.rr).performClick();
		assertEquals(b, ((GetFriendList) started(search, ChatSendActivity.class).getSerializableExtra("getFriendListChat")).getUserid());
		groups.getView(0, null, null).findViewById(R.id.rr).performClick();
		assertEquals(group, started(search, ChatSendActivity.class).getLongExtra("groupid", 0));
	}

	/** Four friends and four saved groups match "bang": each list shows three rows and its "more" footer once. */
	@Test
	public void moreThanThreeMatchesShowTheMoreFooters() throws Exception {
		long[] friends = { loginAs(B, PW), loginAs(C, PW), loginAs(D, PW), loginAs("13800000005", PW) };
		long a = loginAs(A, PW);
		for (long f : friends) {
			befriend(a, f);
			// Each friend gets a saved group of his own, giving four candidates in each list.
			server.call("SaveGroup", null, "userid", "" + a, "groupid", "" + group(a, "" + f), "type", "1");
		}
		ChatSearchActivityOne search = search(a, "bang");
		for (int list : new int[] { R.id.listview_contact, R.id.listview_group }) {
			// Each list must carry exactly one footer and show three rows, no more.
			assertEquals(1, ((ListView) search.findViewById(list)).getFooterViewsCount());
			assertEquals(3, rows(search, list).getCount());
		}
	}

	private static ChatSearchActivityOne search(long a, String text) throws Exception {
		// This call is made for its side effect: friendsOf stores the contacts in
		// Constant.getFriendListList, where the search screen finds them.
		friendsOf(a);
		// Clearing the static list lets the wait below detect a fresh load, so a list left over
		// from an earlier test cannot satisfy it.
		ChatSearchActivityOne.groupListBeans = null;
		ChatSearchActivityOne search = Robolectric.buildActivity(ChatSearchActivityOne.class).setup().get();
		waitFor(() -> ChatSearchActivityOne.groupListBeans != null);
		((EditText) search.findViewById(R.id.et_text)).setText(text);
		return search;
	}

	private static ListAdapter rows(ChatSearchActivityOne search, int list) {
		// The cast relies on the list's adapter being a HeaderViewListAdapter; unwrapping it
		// counts result rows only, without the footer.
		return ((HeaderViewListAdapter) ((ListView) search.findViewById(list)).getAdapter()).getWrappedAdapter();
	}
}
