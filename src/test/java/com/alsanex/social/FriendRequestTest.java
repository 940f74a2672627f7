/*
 * Walks the friend-request flow through the chat activities. A searches for B by phone, opens his
 * profile and sends an invite. Then B, logged in again, opens the new-friends list and accepts.
 * loginAs switches the acting user, and the results are checked in the store's friendrequests rows
 * and in each side's friend list. The other tests check that an accepted row's button stays
 * disabled when its view is reused, and that typing in the phone-contact filter while replies are
 * pending raises nothing.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatContactSearchActivity;
import com.alsanex.bang.activity.chat.bean.ChatAddByContactActivity2;
import com.alsanex.bang.activity.chat.bean.ChatAddNewFriendActivity;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendDetialActivity;
import com.alsanex.bang.activity.chat.bean.ChatPersonalInfoAddFriActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J40: A finds B by phone number and asks to be friends; B accepts among the new friends. */
public class FriendRequestTest extends SocialTest {

	@Test
	public void findByPhoneRequestAndAccept() throws Exception {
		long b = loginAs(B, PW);
		long a = loginAs(A, PW);
		ChatContactSearchActivity search = Robolectric.buildActivity(ChatContactSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edittext_search)).setText(B);
		search.findViewById(R.id.search_click_ll).performClick();
		ChatPersonalInfoAddFriActivity profile = next(search, ChatPersonalInfoAddFriActivity.class);
		profile.findViewById(R.id.btn_addfriend).performClick();
		ChatSendInviteActivity invite = next(profile, ChatSendInviteActivity.class);
		invite.findViewById(R.id.btn_sendinvite).performClick();
		waitFor(invite::isFinishing);

		// Switches the acting user to B before his list of requests is built.
		loginAs(B, PW);
		ChatAddNewFriendActivity requests = Robolectric.buildActivity(ChatAddNewFriendActivity.class).setup().get();
		ListView list = (ListView) requests.findViewById(R.id.listview_newfriends);
		// The adapter appears only once requests arrive, so the wait checks that it exists and
		// that it holds A's one request.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ChatContactAddFriendDetialActivity detail = next(requests, ChatContactAddFriendDetialActivity.class);
		detail.findViewById(R.id.add_friend).performClick();
		// Only one request exists here, and its friend_status turns to "2" once B accepts.
		waitFor(() -> "2".equals(server.store().first("friendrequests", r -> true).getString("friend_status")));

		// Each side's list is read after a login as that side, and each must show the other as its
		// first friend.
		assertEquals(a, friendsOf(b).get(0).getUserid());
		loginAs(A, PW);
		assertEquals(b, friendsOf(a).get(0).getUserid());
	}

	/** B accepts A's request with the row's button; the row, shown again, stays accepted. */
	@Test
	public void acceptedRowStaysAcceptedWhenShownAgain() throws Exception {
		long a = loginAs(A, PW), b = loginAs(B, PW);
		// The request is made straight on the server, skipping the search screens.
		server.call("RequestFriend", null, "userid", "" + a, "targetid", "" + b, "content", "hi");
		ChatAddNewFriendActivity requests = Robolectric.buildActivity(ChatAddNewFriendActivity.class).setup().get();
		ListView list = (ListView) requests.findViewById(R.id.listview_newfriends);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.agree).performClick();
		// Passing the same row back as the convertView makes the adapter rebind it, and its agree
		// button must stay disabled.
		assertFalse(list.getAdapter().getView(0, row, list).findViewById(R.id.agree).isEnabled());
	}

	/** A types in the search of his phone's contacts before the server has told their states. */
	@Test
	public void phoneContactsSearchedBeforeTheirStatesCome() throws Exception {
		loginAs(A, PW);
		// create() alone runs only onCreate, so the filter text goes in before the contact states
		// arrive. settleRequests then lets the pending replies land on that state.
		ChatAddByContactActivity2 contacts = Robolectric.buildActivity(ChatAddByContactActivity2.class).create().get();
		((EditText) contacts.findViewById(R.id.filter_edit)).setText("张");
		settleRequests();
	}
}
