/*
 * Logs in, gives the user a nickname on the server, opens the Mine tab of the main screen and
 * waits until points, name and rank are shown. It then signs in for the day. It checks that the
 * bonus shown on the button is added to the credits, both on screen and on the server, and that
 * the button ends up disabled and relabelled.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J13: the Mine tab shows the profile and counters from the server; the daily sign-in adds points once. */
public class MineTabTest extends AppTest {

	@Test
	public void mineTabShowsProfileAndSignsInOncePerDay() throws Exception {
		long me = loginAs("13800000001", "secret1");
		server.store().get("users", me).put("nickname", "小明");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_mine).performClick();
		// The Mine tab's fragment is registered under tag "3".
		View mine = main.getSupportFragmentManager().findFragmentByTag("3").getView();
		TextView points = (TextView) mine.findViewById(R.id.mine_txt_jifen);
		waitFor(() -> points.getText().toString().endsWith("积分"));
		waitFor(() -> "小明".equals(((TextView) mine.findViewById(R.id.mine_name)).getText().toString()));
		waitFor(() -> "C级认证用户".equals(((TextView) mine.findViewById(R.id.textView2_rank)).getText().toString()));
		settleRequests(); // the tab asks for its counters more than once; the last answers come before the sign-in
		int before = server.store().get("users", me).getIntValue("credit");
		String bonus = ((TextView) mine.findViewById(R.id.mine_txt_qiandao_day)).getText().toString();
		View signIn = mine.findViewById(R.id.ll_mine_txt_qiandao);
		signIn.performClick();
		// Drops the label's first character and parses the rest. With 20 credits and a label of
		// "+5", after is 25 and the points must read "25积分".
		int after = before + Integer.parseInt(bonus.substring(1));
		waitFor(() -> (after + "积分").equals(points.getText().toString()));
		assertEquals("明日签到", ((TextView) mine.findViewById(R.id.mine_txt_qiandao)).getText().toString());
		// Disabled after one sign-in, which keeps the screen to one sign-in per day.
		assertFalse(signIn.isEnabled());
		assertEquals(after, server.store().get("users", me).getIntValue("credit"));
	}
}
