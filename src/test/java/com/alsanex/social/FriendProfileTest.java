package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatChangeNicknameActivity;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J38: on B's profile A gives him a remark, blacklists him and deletes him as a friend. */
public class FriendProfileTest extends SocialTest {

	@Test
	public void remarkBlacklistAndDelete() throws Exception {
		long b = loginAs(B, PW), a = loginAs(A, PW);
		befriend(a, b);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class).putExtra("getFriendList", friendsOf(a).get(0));
		ChatFriendInfoActivity profile = Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
		profile.findViewById(R.id.ll_change_nickname).performClick();
		ChatChangeNicknameActivity remark = next(profile, ChatChangeNicknameActivity.class);
		((EditText) remark.findViewById(R.id.editText1)).setText("老王");
		remark.findViewById(R.id.save).performClick();
		waitFor(remark::isFinishing);
		assertEquals("老王", friendsOf(a).get(0).getRemark());

		profile.findViewById(R.id.black_button).performClick();
		waitFor(() -> server.store().count("blacks", x -> x.getLongValue("userid") == a && x.getLongValue("targetid") == b) == 1);

		profile.findViewById(R.id.del_friend).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(profile::isFinishing);
		assertNull(server.store().first("friends", x -> x.getLongValue("userid") == a || x.getLongValue("userid") == b));
	}
}
