package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J31 in a group: C writes to the group of A, B and C; A is online, B comes later. */
public class GroupChatTest extends ChatTest {

	@Test
	public void groupMessageReachesEveryMember() throws Exception {
		long a = user("13800000001", "王五");
		long b = user("13800000002", "张三");
		long c = user("13800000003", "李四");
		long group = server.call("CreateGroup", "", "userid", "" + c, "memberids", a + "," + b).getLongValue("groupid");
		as(c);
		XXMPService cService = chatService();
		login(cService);
		cService.joinMultiUserChat(group + "@conference.qq", true);
		ActivityController<ChatSendActivity> chatScreenC = Robolectric.buildActivity(ChatSendActivity.class,
				new Intent().putExtra("groupid", group)).setup();
		ChatSendActivity chatC = chatScreenC.get();
		waitFor(() -> Constant.getGroupInfo != null);

		as(a);
		Constant.lMaps = null; // A's app has opened no group chat
		XXMPService aService = chatService();
		Reply rejoined = new Reply(98L);
		ActivityController<MainActivity> homeA = home("13800000001", aService);
		rejoined.get();
		// C writes on his phone while A's waits.
		Constant.userid = c;
		send(chatC, "大家好");
		chatScreenC.pause().stop().destroy();
		Constant.userid = a;
		waitFor(() -> Utils.getUnread(app, "group" + group) == 1);
		assertEquals("李四:大家好", lastMessage(homeA.get()));
		homeA.pause().stop().destroy();
		aService.logout();

		// B comes online later: joining the room gives him what he missed.
		as(b);
		XXMPService bService = chatService();
		ActivityController<MainActivity> homeB = home("13800000002", bService);
		waitFor(() -> Utils.getUnread(app, "group" + group) == 1);
		assertEquals("李四:大家好", lastMessage(homeB.get()));
	}

	/** A's group of nine opens from his chat tab as the group's chat. */
	@Test
	public void groupOfNineOpensFromTheChatTab() throws Exception {
		as(loginAs("13800000001", "123456"));
		chatService();
		long group = groupOfNine();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 0)).setup().get();
		ListView list = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		assertEquals(group, shadowOf(home).getNextStartedActivity().getLongExtra("groupid", 0));
	}

	/** The text of the first row of the chat tab's conversation list. */
	private static String lastMessage(MainActivity home) throws Exception {
		home.findViewById(R.id.main_tab_chat).performClick();
		ListView list = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)).getText().toString();
	}
}
