/*
 * Runs the customer-service path in one test, from A's side and then from the staff member's side.
 * A user is given the staff flag and a welcome text in the server's store, and his chat session is
 * logged out. A then reaches the staff list through the contact view of the chat tab, opens the
 * chat and sends a question. Only after that send has finished does the test switch to the staff
 * member, whose conversation list must show the question from A.
 */
package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.customer.BangCustomActivity;
import com.alsanex.bang.tools.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J47: A asks the customer service from the chat tab; the staff member, no friend of his, gets it. */
public class CustomerServiceTest extends ChatTest {

	@Test
	public void customerServiceGreetsAndGetsTheQuestion() throws Exception {
		long staff = user("13800000009", "小帮客服");
		// fluentPut returns the stored record itself, so the welcome text is written into the same
		// user record that was just given the staff flag.
		server.store().get("users", staff).fluentPut("staff", 1).put("welcomemsg", "您好，有什么可以帮您？");
		long a = loginAs("13800000001", "123456");
		as(a);
		// The staff member is taken offline before A writes; his side is only built once the
		// question has been sent.
		online(staff).logout();
		online(a);
		MainActivity homeA = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 0)).setup().get();
		View tab = homeA.getSupportFragmentManager().findFragmentByTag("0").getView();
		tab.findViewById(R.id.img_title_chat_contact).performClick();
		ExpandableListView contacts = tab.findViewById(R.id.elist);
		// Row 0 is built through the adapter, and its customer-service entry is clicked on that
		// built view.
		contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.rl_customer).performClick();
		BangCustomActivity staffList = Robolectric.buildActivity(BangCustomActivity.class,
				shadowOf(homeA).getNextStartedActivity()).setup().get();
		ListView rows = staffList.findViewById(R.id.listview_custom);
		// The staff list fills from a server reply, so the click waits until exactly one staff
		// user is listed.
		waitFor(() -> rows.getAdapter().getCount() == 1);
		rows.performItemClick(null, 0, 0);
		ChatSendActivity chat = Robolectric.buildActivity(ChatSendActivity.class,
				shadowOf(staffList).getNextStartedActivity()).setup().get();
		// The greeting stored on the staff record is message 0 of the new chat, before anything
		// has been sent.
		assertEquals("您好，有什么可以帮您？", messages(chat).get(0).getMsgbody());
		send(chat, "怎么发单？");
		// An empty Constant.mapTime is what every send in these tests is waited on; only after
		// that is the state of the question read.
		waitFor(() -> Constant.mapTime.isEmpty());
		// Message 1 is the question, right after the greeting. State 9 is what the failed-upload
		// test waits for, so the send must not end in it.
		assertNotEquals(9, messages(chat).get(1).getMsgstate());

		as(staff);
		MainActivity homeStaff = home("13800000009", chatService()).get();
		homeStaff.findViewById(R.id.main_tab_chat).performClick();
		ListView conversations = homeStaff.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.list);
		waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
		View row = conversations.getAdapter().getView(0, null, conversations);
		// A's row on the staff side carries the name bang0001 and shows the question as its last
		// text.
		assertEquals("bang0001", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("怎么发单？", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
	}
}
