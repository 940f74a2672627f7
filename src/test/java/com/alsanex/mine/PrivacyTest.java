/*
 * Drives the privacy settings screen and its blacklist against the test server. The test first
 * prepares a friend with a nickname, sets the logged-in user's friendverify to 0 and passes both
 * through ProcFriend. It then turns verification on from the screen and unblocks the friend from
 * the blacklist screen. Each UI step waits on either the store or the view before going on, so the
 * server's write and the screen's refresh are seen in order.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsPrivacy;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsPrivacyBlacklist;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J59: friend verification is switched on; the blacklist shows a blocked friend and unblocks him. */
public class PrivacyTest extends AppTest {

	@Test
	public void verificationAndBlacklist() throws Exception {
		// register replies with a datalist whose first element holds the new userid. It is kept as
		// a string because the later server calls take string arguments.
		String friend = register("13800000098", "secret98").getJSONArray("datalist").getJSONObject(0).getString("userid");
		server.store().get("users", Long.parseLong(friend)).put("nickname", "老王");
		long me = loginAs("13800000005", "secret5");
		// With friendverify at 0, the screen shows the checked drawable, and one click then stores
		// 1. The stored flag and the icon therefore run opposite ways.
		server.store().get("users", me).put("friendverify", 0);
		// ProcFriend with proctype 1 is what later leaves the friend as the blacklist's only row.
		server.call("ProcFriend", AdapterAsync.sessionid, "userid", String.valueOf(me), "targetid", friend, "proctype", "1");
		MineSysSettingsPrivacy privacy = Robolectric.buildActivity(MineSysSettingsPrivacy.class).setup().get();
		ImageView verify = (ImageView) privacy.findViewById(R.id.iv_mine_sys_friendChecked);
		waitFor(() -> shadowOf(verify.getDrawable()).getCreatedFromResId() == R.drawable.checkbtn_checked);
		verify.performClick();
		waitFor(() -> server.store().get("users", me).getIntValue("friendverify") == 1);
		privacy.findViewById(R.id.ll_mine_sys_blacklist).performClick();
		// The intent that the blacklist entry started is handed to buildActivity, so the blacklist
		// screen gets the same extras as on a device.
		Intent next = shadowOf(privacy).getNextStartedActivity();

		MineSysSettingsPrivacyBlacklist activity = Robolectric.buildActivity(MineSysSettingsPrivacyBlacklist.class, next).setup().visible().get();
		SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.listview);
		// The list fills after its request returns, so its row count is awaited rather than read
		// at once.
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("老王", ((TextView) list.getRow(0).findViewById(R.id.black_name)).getText().toString());

		// The swipe menu has to be opened first; getMenuItemView(0) is then its first action, and
		// clicking it unblocks the friend.
		list.openMenu(0);
		list.getRow(0).getMenuItemView(0).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		// The row must be gone from the store as well as from the adapter. Counting by userid
		// equal to me allows no leftover block row for this user.
		assertEquals(0, server.store().count("blacks", b -> b.getLongValue("userid") == me));
	}
}
