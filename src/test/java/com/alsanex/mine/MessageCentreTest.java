/*
 * Stores two unread system messages for the user, then works the message list. Opening the top row
 * passes its details to the detail page and marks it read on the server. The first swipe-menu
 * action deletes it, and the second favourites the remaining message.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.MineMessageActivity;
import com.alsanex.bang.activity.message.MessageDetailActivity;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import com.alsanex.stubserver.Store;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J53: the message centre reads, deletes and favourites messages. */
public class MessageCentreTest extends AppTest {

	@Test
	public void readDeleteAndFavouriteMessages() throws Exception {
		long me = loginAs("13800000002", "secret2");
		Store db = server.store();
		db.put("messages", "userid", me, "messagetype", 4, "messagedetail", "系统维护通知", "readed", 0, "favorite", 0, "time", Store.now());
		db.put("messages", "userid", me, "messagetype", 4, "messagedetail", "新功能上线", "readed", 0, "favorite", 0, "time", Store.now());
		MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class).setup().visible().get();
		SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.message_listview);
		// Counts child views, not the adapter count, so this waits until both rows are laid out.
		waitFor(() -> list.getChildCount() == 2);

		// Row 0 is the second message stored, with id 2, because the list shows newest first.
		list.performItemClick(list.getRow(0), 0, 0);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("新功能上线", ((GetMessageDetails) detail.getSerializableExtra("messageDetails")).getMessage_details());
		waitFor(() -> db.get("messages", 2).getIntValue("readed") == 1);

		list.openMenu(0);
		list.getRow(0).getMenuItemView(0).performClick();
		// After the delete, the remaining row 0 is message 1, the one favourited next.
		waitFor(() -> db.get("messages", 2) == null && list.getChildCount() == 1);

		list.openMenu(0);
		list.getRow(0).getMenuItemView(1).performClick();
		waitFor(() -> db.get("messages", 1).getIntValue("favorite") == 1);
		// Ids 1 and 2 follow insertion order in the fresh store, which these checks rely on.
		// Exactly one favourites record must point at message 1.
		assertEquals(1, db.count("favorites", f -> f.getLongValue("userid") == me && f.getLongValue("targetid") == 1));
	}
}
