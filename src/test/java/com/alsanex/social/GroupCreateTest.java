/*
 * Creates a group through the GroupChat picker by checking every contact row. It then asserts that
 * the group id handed to ChatSendActivity has three members in the server store. The second test
 * runs the picker through its whole lifecycle and checks that no service binding remains and that
 * the chat service's callback field is null.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.service.XXMPService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J41: A picks B and C among his contacts and creates a group with them. */
public class GroupCreateTest extends SocialTest {

	@Test
	public void createGroupWithTwoFriends() throws Exception {
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		befriend(a, b);
		befriend(a, c);
		friendsOf(a);
		GroupChat picker = Robolectric.buildActivity(GroupChat.class).setup().get();
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elist);
		ExpandableListAdapter rows = list.getExpandableListAdapter();
		// The picker lists A's contacts here, B and C, and every child row of every group is
		// checked.
		for (int g = 0; g < rows.getGroupCount(); g++) {
			for (int i = 0; i < rows.getChildrenCount(g); i++) {
				((CheckBox) rows.getChildView(g, i, false, null, list).findViewById(R.id.rb_change)).setChecked(true);
			}
		}
		picker.findViewById(R.id.txt_ok).performClick();
		ChatSendActivity chat = next(picker, ChatSendActivity.class);
		long group = chat.getIntent().getLongExtra("groupid", 0);
		// Three members: A as creator plus the two checked friends.
		assertEquals(3, server.store().count("members", m -> m.getLongValue("groupid") == group));
	}

	/** A opens the picker and leaves it: the chat service no longer holds the screen. */
	@Test
	public void leftPickerLetsGoOfTheChatService() throws Exception {
		friendsOf(loginAs(A, PW));
		// pause, stop and destroy run the exit callbacks, so afterwards nothing from the picker
		// may still be bound.
		Robolectric.buildActivity(GroupChat.class).setup().pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		// The field is private, so it is read by reflection; null means the destroyed picker left
		// no callback on the service.
		assertNull(ReflectionHelpers.getField(XXMPService.getInstance(), "mConnectionStatusCallback"));
	}
}
