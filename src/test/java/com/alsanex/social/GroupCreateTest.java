package com.alsanex.social;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.group.GroupChat;

import org.junit.Test;
import org.robolectric.Robolectric;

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
		for (int g = 0; g < rows.getGroupCount(); g++) {
			for (int i = 0; i < rows.getChildrenCount(g); i++) {
				((CheckBox) rows.getChildView(g, i, false, null, list).findViewById(R.id.rb_change)).setChecked(true);
			}
		}
		picker.findViewById(R.id.txt_ok).performClick();
		ChatSendActivity chat = next(picker, ChatSendActivity.class);
		long group = chat.getIntent().getLongExtra("groupid", 0);
		assertEquals(3, server.store().count("members", m -> m.getLongValue("groupid") == group));
	}
}
