package com.alsanex.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatGroupInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatGroupInfoChangeNicknameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J42: the owner renames the group, and a member quits it, from the group's info screen. */
public class GroupManageTest extends SocialTest {

	@Test
	public void renameAndQuit() throws Exception {
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		long group = group(a, b + "," + c);
		ChatGroupInfoActivity info = open(group);
		info.findViewById(R.id.change_nickname_ll).performClick();
		ChatGroupInfoChangeNicknameActivity rename = next(info, ChatGroupInfoChangeNicknameActivity.class);
		((EditText) rename.findViewById(R.id.editText1)).setText("修理群");
		rename.findViewById(R.id.save).performClick();
		waitFor(rename::isFinishing);
		assertEquals("修理群", server.store().get("groups", group).getString("groupname"));

		loginAs(C, PW);
		ChatGroupInfoActivity mine = open(group);
		mine.findViewById(R.id.del_quit_group).performClick();
		waitFor(mine::isFinishing);
		assertEquals(0, server.store().count("members", m -> m.getLongValue("groupid") == group && m.getLongValue("userid") == c));
		assertEquals(2, server.store().count("members", m -> m.getLongValue("groupid") == group));
	}

	private static ChatGroupInfoActivity open(long group) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupInfoActivity.class).putExtra("getGroupInfo", groupInfo(group));
		return Robolectric.buildActivity(ChatGroupInfoActivity.class, intent).setup().get();
	}
}
