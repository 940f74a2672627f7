/*
 * Opens ChatFriendInfoActivity for A's friend B, either from a GetFriendList entry or from B's id
 * alone, and drives its remark, blacklist and delete controls. Each result is checked in the
 * server store or in a fresh friendsOf list. The second test writes a long nickname and two-way
 * blacklist rows into the store before any screen opens. It then reads the name extras handed to
 * the two rename activities.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatChangeNicknameActivity;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatSendChangeNicknameActivity;
import com.alsanex.bang.activity.activity.chat.ChatSingleInfoActivity;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J38: on B's profile A gives him a remark, blacklists him and deletes him as a friend. */
public class FriendProfileTest extends SocialTest {

	@Test
	public void remarkBlacklistAndDelete() throws Exception {
		// A logs in last, so the screens below act as A, and B's login serves to get his id.
		long b = loginAs(B, PW), a = loginAs(A, PW);
		befriend(a, b);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class).putExtra("getFriendList", friendsOf(a).get(0));
		ChatFriendInfoActivity profile = Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
		profile.findViewById(R.id.ll_change_nickname).performClick();
		ChatChangeNicknameActivity remark = next(profile, ChatChangeNicknameActivity.class);
		((EditText) remark.findViewById(R.id.editText1)).setText("老王");
		remark.findViewById(R.id.save).performClick();
		waitFor(remark::isFinishing);
		// The remark is read back from a new friendsOf call, not from the screen.
		assertEquals("老王", friendsOf(a).get(0).getRemark());

		profile.findViewById(R.id.black_button).performClick();
		waitFor(() -> server.store().count("blacks", x -> x.getLongValue("userid") == a && x.getLongValue("targetid") == b) == 1);

		profile.findViewById(R.id.del_friend).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(profile::isFinishing);
		// Both directions are checked: no friends row may remain whose userid is a or b.
		assertNull(server.store().first("friends", x -> x.getLongValue("userid") == a || x.getLongValue("userid") == b));
	}

	/** B, whose nickname is longer than a label shows, and A blacklisted each other: the profile shows B blacklisted, the rename screens start from his whole name. */
	@Test
	public void blacklistedBothWaysWithALongName() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		befriend(a, b);
		String name = "修理工老王师傅的第二个号";
		// The name and both blacklist rows are written straight into the store, so they exist
		// before either screen loads.
		server.store().get("users", b).put("nickname", name);
		server.store().put("blacks", "userid", a, "targetid", b);
		server.store().put("blacks", "userid", b, "targetid", a);
		GetFriendList friend = friendsOf(a).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class).putExtra("getFriendList", friend);
		ChatFriendInfoActivity profile = Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
		// This screen got the friend from the intent, and its toggle must still show the
		// blacklist.
		assertTrue(((ToggleButton) profile.findViewById(R.id.black_button)).isChecked());

		// The second way in passes only B's id, so the screen fetches his profile. settleRequests
		// lets that finish before the click.
		intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class).putExtra("id", b);
		ChatFriendInfoActivity fetched = Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
		settleRequests();
		fetched.findViewById(R.id.ll_change_nickname).performClick();
		// The extra must hold the whole stored nickname, not a shortened label.
		assertEquals(name, started(fetched, ChatChangeNicknameActivity.class).getStringExtra("name"));
		intent = new Intent(RuntimeEnvironment.getApplication(), ChatSingleInfoActivity.class).putExtra("getFriendListChat_single", friend);
		ChatSingleInfoActivity settings = Robolectric.buildActivity(ChatSingleInfoActivity.class, intent).setup().get();
		settings.findViewById(R.id.change_nickname).performClick();
		// The chat settings screen must pass the same whole name to its own rename activity.
		assertEquals(name, started(settings, ChatSendChangeNicknameActivity.class).getStringExtra("name_send"));
	}
}
