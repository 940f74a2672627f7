/*
 * Exercises ChatGroupInfoActivity and the GroupChat picker in its member modes, on groups made
 * with the group helper. The open helper builds a set-up info screen from groupInfo. Results are
 * checked in the server store's groups and members rows or in the screen's toggles. One test loads
 * disturb settings into Constant.queryDisturbSettingList before any info screen opens.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatGroupInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatGroupInfoChangeNicknameActivity;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.QueryDisturbSettingBean;
import com.alsanex.bang.tools.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J42: the owner renames the group, and a member quits it, from the group's info screen. */
public class GroupManageTest extends SocialTest {

	@Test
	public void renameAndQuit() throws Exception {
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		// B and C go in as a comma-joined id list, with A as owner.
		long group = group(a, b + "," + c);
		ChatGroupInfoActivity info = open(group);
		info.findViewById(R.id.change_nickname_ll).performClick();
		ChatGroupInfoChangeNicknameActivity rename = next(info, ChatGroupInfoChangeNicknameActivity.class);
		((EditText) rename.findViewById(R.id.editText1)).setText("修理群");
		rename.findViewById(R.id.save).performClick();
		waitFor(rename::isFinishing);
		assertEquals("修理群", server.store().get("groups", group).getString("groupname"));

		// C logs in and opens the same group, so the quit is his.
		loginAs(C, PW);
		ChatGroupInfoActivity mine = open(group);
		mine.findViewById(R.id.del_quit_group).performClick();
		waitFor(mine::isFinishing);
		assertEquals(0, server.store().count("members", m -> m.getLongValue("groupid") == group && m.getLongValue("userid") == c));
		// Two members remain: A and B.
		assertEquals(2, server.store().count("members", m -> m.getLongValue("groupid") == group));
	}

	/** With his chat with B muted first, A mutes group 10, saves groups 1 and 10 and unsaves 1: group 10 shows saved and muted. */
	@Test
	public void savedAndMutedGroup() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		// tenth starts equal to first, and groups are made until tenth is at least ten times
		// first. With first = 1, the loop stops at group 10.
		long first = group(a, "" + b), tenth = first;
		while (tenth < 10 * first) {
			tenth = group(a, "" + b);
		}
		// type 1 with B as target mutes the single chat, and type 2 with tenth mutes the group, as
		// the test's javadoc describes.
		server.call("DisturbSetting", null, "userid", "" + a, "targetid", "" + b, "type", "1", "proctype", "1");
		server.call("DisturbSetting", null, "userid", "" + a, "targetid", "" + tenth, "type", "2", "proctype", "1");
		Reply muted = new Reply(2036L);
		ChatAdapterAsync.queryDisturbSetting(2036L, a);
		// The query's list is placed in Constant.queryDisturbSettingList before any info screen
		// opens.
		Constant.queryDisturbSettingList = ((QueryDisturbSettingBean) muted.get().getData()).getDatalist();
		// The same save view of group first is clicked twice: it is saved, then group tenth is
		// saved, then group first is unsaved.
		View save = open(first).findViewById(R.id.save_addresslist);
		save.performClick();
		open(tenth).findViewById(R.id.save_addresslist).performClick();
		save.performClick();
		ChatGroupInfoActivity info = open(tenth);
		// After group first was unsaved, both toggles on a freshly opened group tenth must still
		// be on.
		assertTrue(((ToggleButton) info.findViewById(R.id.save_addresslist)).isChecked());
		assertTrue(((ToggleButton) info.findViewById(R.id.not_disturb_group)).isChecked());
	}

	/** The owner removes two members who go by one name: each row is its own member. */
	@Test
	public void removeTwoMembersOfOneName() throws Exception {
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		server.store().get("users", b).put("nickname", "张三");
		server.store().get("users", c).put("nickname", "张三");
		long group = group(a, b + "," + c);
		// Per this test's javadoc, isgroup 3 with the group's info puts the picker in the mode for
		// removing members.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChat.class).putExtra("isgroup", 3)
				.putExtra("groupchat_groupid", group).putExtra("match_contact", groupInfo(group));
		GroupChat picker = Robolectric.buildActivity(GroupChat.class, intent).setup().get();
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elist);
		ExpandableListAdapter rows = list.getExpandableListAdapter();
		for (int g = 0; g < rows.getGroupCount(); g++) {
			for (int i = 0; i < rows.getChildrenCount(g); i++) {
				// Rows are matched by the shared name, so B and C are both checked, and each must
				// still be removed as its own member.
				if ("张三".equals(rows.getChild(g, i))) {
					((CheckBox) rows.getChildView(g, i, false, null, list).findViewById(R.id.rb_change)).setChecked(true);
				}
			}
		}
		picker.findViewById(R.id.txt_ok).performClick();
		// Waits for any drop below three, then requires exactly one left, the owner A.
		waitFor(() -> server.store().count("members", m -> m.getLongValue("groupid") == group) < 3);
		assertEquals(1, server.store().count("members", m -> m.getLongValue("groupid") == group));
	}

	/** The owner adds a friend from the group's member picker: the wait ends and confirm answers again. */
	@Test
	public void addFriendToGroup() throws Exception {
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		befriend(a, c);
		friendsOf(a);
		long group = group(a, "" + b);
		// isgroup 2 is the add mode here. C is A's only friend, so the first child row of the
		// first group is checked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChat.class).putExtra("isgroup", 2)
				.putExtra("groupchat_groupid", group).putExtra("match_contact", groupInfo(group));
		GroupChat picker = Robolectric.buildActivity(GroupChat.class, intent).setup().get();
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elist);
		((CheckBox) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.rb_change)).setChecked(true);
		picker.findViewById(R.id.txt_ok).performClick();
		waitFor(() -> server.store().count("members", m -> m.getLongValue("groupid") == group) == 3);
		// settleRequests drains the remaining replies, so the checks see the end state: no dialog
		// showing and txt_ok enabled again.
		settleRequests();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(picker.findViewById(R.id.txt_ok).isEnabled());
	}

	/**
	 * Builds a set-up info screen for the group from groupInfo's data, as the user logged in last
	 * sees it.
	 */
	private static ChatGroupInfoActivity open(long group) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupInfoActivity.class).putExtra("getGroupInfo", groupInfo(group));
		return Robolectric.buildActivity(ChatGroupInfoActivity.class, intent).setup().get();
	}
}
