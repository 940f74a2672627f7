/*
 * Exercises sending a red packet to one friend. A opens the chat with B from the main screen,
 * enters an amount on the red packet screen, and types the pay password on the keypad screen that
 * follows. The setup writes A's balance, pay password and purse flag straight into the server
 * store. The tests check the balance, the stored packet, the refusal of a wrong password and of an
 * amount over the balance, and how the amount is read under a comma-decimal locale.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendPersonalBonu;
import com.alsanex.bang.activity.chat.bean.TestActivity;
import com.alsanex.bang.tools.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** J36: A, with 50.00 in his wallet, sends his friend B a red packet from their chat. */
public class RedPacketTest extends SocialTest {
	/**
	 * The array is indexed by digit, so KEYS[d] is the keypad button for d, and type maps a
	 * character c to KEYS[c - '0'].
	 */
	static final int[] KEYS = { R.id.relativelayoutb0, R.id.relativelayoutb1, R.id.relativelayoutb2, R.id.relativelayoutb3,
			R.id.relativelayoutb4, R.id.relativelayoutb5, R.id.relativelayoutb6, R.id.relativelayoutb7, R.id.relativelayoutb8,
			R.id.relativelayoutb9 };
	long a, b;

	@Before
	public void aHasFiftyAndBIsHisFriend() throws Exception {
		b = loginAs(B, PW);
		a = loginAs(A, PW);
		befriend(a, b);
		JSONObject me = server.store().get("users", a);
		me.put("balance", new BigDecimal("50.00"));
		me.put("paypw", "123456");
		me.put("purse_activated", 1);
	}

	@Test
	public void sendTenWithThePayPassword() throws Exception {
		// Sending 10.00 out of 50.00 should leave the 40.00 that is asserted once the pay screen
		// finishes.
		TestActivity pay = amount(redPacketScreen(), "10");
		type(pay, "123456");
		waitFor(pay::isFinishing);
		assertEquals(new BigDecimal("40.00"), balance(a));
		// The predicate matches any row, so this is the first packet stored.
		JSONObject packet = server.store().first("bonuses", x -> true);
		assertEquals(1, packet.getIntValue("status"));
		assertEquals(b, packet.getLongValue("targetid"));
		// No name was typed, so the test expects this greeting as the stored name.
		assertEquals("恭喜发财，大吉大利", packet.getString("bonusname"));
	}

	@Test
	public void wrongPayPasswordAndTooLargeAPacketAreRefused() throws Exception {
		ChatSendPersonalBonu screen = redPacketScreen();
		TestActivity pay = amount(screen, "10");
		type(pay, "654321");
		// The toast must appear while the pay screen stays open and the balance stays at 50.00.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!pay.isFinishing());
		assertEquals(new BigDecimal("50.00"), balance(a));
		// After three digits and one delete, the first two boxes should read 1 and 2.
		type(pay, "121");
		pay.findViewById(R.id.relativelayout_deleteb).performClick(); // takes the last digit back
		assertEquals("12", ((TextView) pay.findViewById(R.id.pay_boxb1)).getText() + "" + ((TextView) pay.findViewById(R.id.pay_boxb2)).getText());

		// The second attempt asks for 60, which is more than the 50.00 balance. It must end in a
		// dialog and leave the bonuses table at one row.
		ChatSendPersonalBonu again = redPacketScreen();
		((EditText) again.findViewById(R.id.et_moneycountp)).setText("60");
		again.findViewById(R.id.btn_send_bonup).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, server.store().table("bonuses").size());
	}

	/** Where the decimal separator is a comma, the amount is still read as typed. */
	@Test
	@Config(qualifiers = "de")
	public void anAmountTypedWhereTheDecimalSeparatorIsAComma() throws Exception {
		// This test builds the screen directly, so it sets the static Constant.PURSE_ACTIVATED and
		// Constant.LDECIMALMONEY values itself.
		Constant.PURSE_ACTIVATED = 1;
		Constant.LDECIMALMONEY = 50;
		ChatSendPersonalBonu screen = Robolectric.buildActivity(ChatSendPersonalBonu.class, new Intent().putExtra("userid", b)).setup().get();
		// Under the de qualifier, typing 10.5 must still reach the pay screen as exactly 10.5f in
		// the bounMoney extra.
		assertEquals(10.5f, amount(screen, "10.5").getIntent().getExtras().getFloat("bounMoney"), 0f);
	}

	/** A looks at his wallet on the Mine tab, then opens the chat with B and its red packet screen. */
	private ChatSendPersonalBonu redPacketScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 3)).setup().get();
		// The Mine tab is the fragment tagged 3, which is the page the intent extra asks for.
		TextView money = (TextView) main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.mine_txt_mymoney);
		// Waiting for 50.00 here shows that the seeded balance has been loaded before the chat is
		// opened.
		waitFor(() -> "50.00".equals(money.getText().toString()));
		// B is A's only friend, so he is the first entry of the list that friendsOf loads.
		Intent intent = new Intent(main, ChatSendActivity.class).putExtra("getFriendListChat", friendsOf(a).get(0));
		ChatSendActivity chat = Robolectric.buildActivity(ChatSendActivity.class, intent).setup().get();
		chat.findViewById(R.id.btn_bonu).performClick();
		return next(chat, ChatSendPersonalBonu.class);
	}

	/**
	 * Types the amount, taps send, and returns the pay screen that send must start.
	 */
	private static TestActivity amount(ChatSendPersonalBonu screen, String yuan) throws Exception {
		((EditText) screen.findViewById(R.id.et_moneycountp)).setText(yuan);
		screen.findViewById(R.id.btn_send_bonup).performClick();
		return next(screen, TestActivity.class);
	}

	/**
	 * Each character must be a digit from 0 to 9; any other character indexes outside KEYS and
	 * throws.
	 */
	private static void type(TestActivity pay, String digits) {
		for (char c : digits.toCharArray()) {
			pay.findViewById(KEYS[c - '0']).performClick();
		}
	}

	/**
	 * Reads the balance back from the store row rather than from any screen.
	 */
	private BigDecimal balance(long user) {
		return server.store().get("users", user).getBigDecimal("balance");
	}
}
