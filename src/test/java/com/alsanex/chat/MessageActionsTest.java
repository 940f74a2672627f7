/*
 * Tests what a long press on a chat message offers: recall with its two-minute limit, collect, and
 * forward to a friend, to a group or to several friends at once. It also covers the forward
 * screen's search and recent-chat lists. Each test opens A's chat with the second id from
 * friendsAB and sends 你好 first, because every pick acts on message 0. forwardScreen and forwarded
 * are the two halves of a forward: opening the picker from the message, then confirming the dialog
 * and opening the chat that receives the message.
 */
package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherContactActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherGroup;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J33, J34 and J35: what a long press on a message offers. */
public class MessageActionsTest extends ChatTest {

	/** J33: A takes a message back within two minutes, and it goes on both sides. */
	@Test
	public void recallTakesTheMessageBackOnBothSides() throws Exception {
		long[] ab = friendsAB();
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		// The wait needs both conditions: no send is still pending, and the body has been replaced
		// by the sender's own recall notice.
		pick(chatA, 0, R.id.chehui);
		waitFor(() -> Constant.mapTime.isEmpty() && "您撤回了一条消息".equals(messages(chatA).get(0).getMsgbody()));

		online(ab[1]);
		ChatSendActivity chatB = chat(ab[0]).get();
		// On B's side the message is replaced by the other-side notice. The size check that
		// follows shows the notice took the message's place instead of being added after it.
		waitFor(() -> "对方撤回了一条消息".equals(messages(chatB).get(0).getMsgbody()));
		assertEquals(1, messages(chatB).size());
	}

	@Test
	public void aMessageOlderThanTwoMinutesStays() throws Exception {
		long[] ab = friendsAB();
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		// Setting the time 121000 ms back puts it at two minutes and one second, one second past
		// the 120000 ms limit. The recall is therefore refused with a toast, and the body stays
		// 你好.
		messages(chatA).get(0).setTime(System.currentTimeMillis() - 121000);
		pick(chatA, 0, R.id.chehui);
		assertEquals("发送消息超过两分钟，不可被撤回", ShadowToast.getTextOfLatestToast());
		assertEquals("你好", messages(chatA).get(0).getMsgbody());
	}

	/** J34 */
	@Test
	public void collectKeepsTheMessageAmongTheFavourites() throws Exception {
		long[] ab = friendsAB();
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		pick(chatA, 0, R.id.shoucang);
		// The saved favourite is found in the server store by its content.
		waitFor(() -> server.store().first("favorites", f -> "你好".equals(f.getString("content"))) != null);
		// Only one favourite exists in this test, so the first one of any kind is the one saved.
		// Its targetid is ab[0], the sender's own id.
		assertEquals(ab[0], server.store().first("favorites", f -> true).getLongValue("targetid"));
	}

	/** J35: A forwards his message to another friend, found by name, and into a group. */
	@Test
	public void forwardSendsTheMessageToAnotherFriend() throws Exception {
		long d = user("13800000003", "李四");
		long[] ab = friendsAB(d);
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		ChatSendOtherActivity forward = forwardScreen(chatA);
		((EditText) forward.findViewById(R.id.filter_edit)).setText("李四");
		((ListView) forward.findViewById(R.id.listview_contact)).performItemClick(null, 1, 1);
		// Row 1 of the list filtered by 李四 is picked. The forwarded message in d's chat must carry
		// d's id as its userid and must not have ended in state 9.
		ChatSendActivity chatD = forwarded(forward);
		assertEquals(d, messages(chatD).get(0).getUserid());
		assertNotEquals(9, messages(chatD).get(0).getMsgstate());

		// Then into a group of his, picked from his groups.
		long group = server.call("CreateGroup", "", "userid", "" + ab[0], "memberids", ab[1] + "," + d).getLongValue("groupid");
		// The group is created with A as owner and both others as members, and saved for A, before
		// the forward screen is opened again.
		server.call("SaveGroup", null, "userid", "" + ab[0], "groupid", "" + group, "type", "1");
		ChatSendOtherActivity again = forwardScreen(chatA);
		// The path to the group is two screens deep: more contacts, then choose group. Each screen
		// is built from the intent its predecessor started.
		again.findViewById(R.id.rela_morecontact).performClick();
		ChatSendOtherContactActivity contacts = Robolectric.buildActivity(ChatSendOtherContactActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		contacts.findViewById(R.id.rela_choosegroup).performClick();
		ChatSendOtherGroup groups = Robolectric.buildActivity(ChatSendOtherGroup.class,
				shadowOf(contacts).getNextStartedActivity()).setup().get();
		ListView list = (ListView) groups.findViewById(R.id.listview_gorup);
		waitFor(() -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		// forwarded also asserts the body 你好 in the group's chat.
		forwarded(groups);
	}

	/** J35: A forwards his message to two friends at once: their new group's room is joined as its chat opens. */
	@Test
	public void forwardToTwoFriendsJoinsTheirNewGroup() throws Exception {
		long[] ab = friendsAB(user("13800000003", "李四"));
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		ChatSendOtherActivity forward = forwardScreen(chatA);
		forward.findViewById(R.id.rela_morecontact).performClick();
		ChatSendOtherContactActivity contacts = Robolectric.buildActivity(ChatSendOtherContactActivity.class,
				shadowOf(forward).getNextStartedActivity()).setup().get();
		ExpandableListView list = contacts.findViewById(R.id.contact_listview);
		waitFor(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter rows = list.getExpandableListAdapter();
		// Every child row of every group is built through the adapter and its checkbox is set, so
		// all listed friends are selected.
		for (int g = 0; g < rows.getGroupCount(); g++) {
			for (int i = 0; i < rows.getChildrenCount(g); i++) {
				((CheckBox) rows.getChildView(g, i, false, null, list).findViewById(R.id.rb_change)).setChecked(true);
			}
		}
		contacts.findViewById(R.id.sendall).performClick();
		// The sendall button first raises a confirmation, and its positive button starts the
		// forward.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek leaves the started intent in place, so the next line can take it and read the new
		// group's id.
		waitFor(() -> shadowOf(contacts).peekNextStartedActivity() != null);
		long group = shadowOf(contacts).getNextStartedActivity().getLongExtra("groupid", 0);
		// The new group's room name is its id followed by @conference.qq, and it must be among the
		// service's own rooms once the chat opens.
		assertTrue(XXMPService.getInstance().getOwnRooms().contains(group + "@conference.qq"));
	}

	/** A forward's search that matches more than three of A's groups lists them all, with the link to all groups. */
	@Test
	public void forwardSearchListsManyGroups() throws Exception {
		long d = user("13800000003", "李四");
		long[] ab = friendsAB(d);
		// Four groups are created, each with both friends as members, so a search for 李四 matches
		// four of A's groups, which is more than three.
		for (int i = 0; i < 4; i++) {
			long group = server.call("CreateGroup", "", "userid", "" + ab[0], "memberids", ab[1] + "," + d).getLongValue("groupid");
			server.call("SaveGroup", null, "userid", "" + ab[0], "groupid", "" + group, "type", "1");
		}
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		ChatSendOtherActivity forward = forwardScreen(chatA);
		// Pending replies are settled before typing, so the search runs over groups that are
		// already loaded.
		settleRequests();
		((EditText) forward.findViewById(R.id.filter_edit)).setText("李四");
		// Idling the main looper lets the text change filter the lists.
		shadowOf(Looper.getMainLooper()).idle();
		// The group list holds two rows besides the groups: 6 rows minus 2 leaves the 4 groups.
		assertEquals(4, ((ListView) forward.findViewById(R.id.listview_group)).getAdapter().getCount() - 2);
	}

	/** A forward's recent chats show A's group of nine with the group's avatars. */
	@Test
	public void forwardShowsAGroupOfNineAsAGroup() throws Exception {
		long[] ab = friendsAB();
		groupOfNine();
		ChatSendActivity chatA = chat(ab[1]).get();
		send(chatA, "你好");
		// groupOfNine is called before the chat is opened, so the recent chats hold both the
		// friend's chat and the group. The group is row 1, and its single-avatar view must be
		// hidden.
		ListView recent = forwardScreen(chatA).findViewById(R.id.listview_recentchat);
		View row = recent.getAdapter().getView(1, null, recent);
		assertEquals(View.GONE, row.findViewById(R.id.re_avatar_single).getVisibility());
	}

	/** Picks forward on the chat's first message and opens the screen that it starts. */
	private ChatSendOtherActivity forwardScreen(ChatSendActivity chat) {
		// Works on message 0, so the caller must have sent a message first. The picked entry's
		// intent is built into a real activity.
		pick(chat, 0, R.id.zhuanfa);
		return Robolectric.buildActivity(ChatSendOtherActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
	}

	/** Confirms the forward picked on the screen, and returns the chat it opens once the forwarded message is sent there. */
	private static ChatSendActivity forwarded(Activity picker) throws Exception {
		// Clicks the positive button of the latest dialog, so the caller must already have made
		// the pick that raises it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the confirmation start the receiving chat. That chat is then waited on for
		// exactly one message and no pending send.
		shadowOf(Looper.getMainLooper()).idle();
		ChatSendActivity chat = Robolectric.buildActivity(ChatSendActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
		waitFor(() -> messages(chat).size() == 1 && Constant.mapTime.isEmpty());
		assertEquals("你好", messages(chat).get(0).getMsgbody());
		return chat;
	}
}
