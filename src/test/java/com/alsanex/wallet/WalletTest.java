/*
 * Drives the wallet screens end to end: first opening with identity and PIN setup, an Alipay
 * recharge, withdrawals to Alipay and to a bank card, the amount field's input rules, and changing
 * and resetting the payment PIN. Every test after the first calls openWallet, which writes a fully
 * set up user into the server store so the setup screens are skipped. next follows each screen to
 * the one it started, and the assertions read the store rows or the screens' texts. Several tests
 * keep the object openWallet returns and read the PIN or balance from it after the screens have
 * acted.
 */
package com.alsanex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.money.BankCardActivity;
import com.alsanex.bang.activity.money.InputPasswordActivity;
import com.alsanex.bang.activity.money.MineMoneyActivity;
import com.alsanex.bang.activity.money.NewBankCardActivity;
import com.alsanex.bang.activity.money.PINActivity;
import com.alsanex.bang.activity.money.PINForgetActivity;
import com.alsanex.bang.activity.money.RechargeActivity;
import com.alsanex.bang.activity.money.ReInputPasswordActivity;
import com.alsanex.bang.activity.money.SetTraderPasswordActivity;
import com.alsanex.bang.activity.money.TradeDetailActivity;
import com.alsanex.mang.activity.A10_AddZhifuActivity;
import com.alsanex.mang.activity.A20_TixianActivity;
import com.alsanex.mang.view.MyDialog;
import com.alsanex.stubserver.Store;
import com.alsanex.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * The wallet through its own screens against the server replacement: J48 first opening and balance,
 * J49 recharge, J50 withdrawal to Alipay, J51 bank cards, J52 the payment PIN.
 */
public class WalletTest extends AppTest {

	/**
	 * The identity number that openWallet stores and that the identity screens type, so the two
	 * always agree.
	 */
	static final String ID = "11010119900307001X";
	/**
	 * KEYS[d] is the PIN keypad button for digit d.
	 */
	static final int[] KEYS = { R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
			R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine };

	/** Types digits on the PIN screen's soft keyboard. */
	static void typePin(Activity pinScreen, String digits) {
		// Each character must be a digit; any other character indexes outside KEYS and throws.
		for (char c : digits.toCharArray()) {
			pinScreen.findViewById(KEYS[c - '0']).performClick();
		}
	}

	/** Types text into a field of a screen. */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * This works for EditTexts as well, since EditText is a TextView.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Logs in a user whose wallet is set up (identity 张三, PIN 123456) and holds the balance. */
	JSONObject openWallet(String mobile, String balance) throws Exception {
		// The fields are set on the logged-in user's store object, so screens opened later find an
		// activated wallet with PIN 123456, the fixed identity and the given balance.
		JSONObject u = server.store().get("users", loginAs(mobile, "secret1"));
		u.put("purse_activated", 1);
		u.put("paypw", "123456");
		u.put("realname", "张三");
		u.put("idnumber", ID);
		// The balance is parsed from text, so "10.00" keeps its scale of two decimals.
		u.put("balance", new BigDecimal(balance));
		return u;
	}

	/** Starts the activity that the screen started last. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Unlike SocialTest.next this does not wait. The start must already have happened, or the
		// intent is null and the next line throws. Reading the intent also takes it off the queue,
		// so a later call sees the next start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Fills the identity screen (PINActivity, PINForgetActivity) and confirms it in its dialog. */
	static void confirmIdentity(Activity screen, String name, String idNumber) {
		type(screen, R.id.editTextName, name);
		type(screen, R.id.editTextNum, idNumber);
		screen.findViewById(R.id.button1).performClick();
		// The confirmation dialog must be the latest one shown, and its sure button submits the
		// identity.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
	}

	@Test
	public void firstOpeningAsksIdentityAndPinThenShowsZeroBalance() throws Exception {
		// This user has never opened the wallet, so tapping it must lead to identity setup first.
		long me = loginAs("13800000048", "secret1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 3)).setup().get();
		View mine = main.getSupportFragmentManager().findFragmentByTag("3").getView();
		// Waiting for the points text to fill shows that the tab has loaded the user before the
		// wallet row is tapped.
		waitFor(() -> ((TextView) mine.findViewById(R.id.mine_txt_jifen)).getText().length() > 0);
		mine.findViewById(R.id.mine_mymoneylayout).performClick();

		PINActivity identity = next(main, PINActivity.class);
		confirmIdentity(identity, "张三", ID);
		waitFor(identity::isFinishing);
		InputPasswordActivity pin = next(identity, InputPasswordActivity.class);
		// The PIN is entered once and then confirmed; the same six digits must end up in the
		// store.
		typePin(pin, "123456");
		typePin(pin, "123456");
		waitFor(pin::isFinishing);
		assertEquals("123456", server.store().get("users", me).getString("paypw"));

		MineMoneyActivity wallet = next(pin, MineMoneyActivity.class);
		TextView balance = (TextView) wallet.findViewById(R.id.detailmoneycount);
		waitFor(() -> "0.00".equals(balance.getText().toString()));
		ListView history = wallet.findViewById(R.id.moneylistviewdetail);
		waitFor(() -> history.getAdapter() != null);
		// A new wallet has no records, so the single row is the footer.
		assertEquals(1, history.getAdapter().getCount()); // the "load more" footer alone
	}

	@Test
	public void alipayRechargeIsAnsweredUnpaidAndLeavesTheBalance() throws Exception {
		JSONObject me = openWallet("13800000049", "0.00");
		MineMoneyActivity wallet = Robolectric.buildActivity(MineMoneyActivity.class).setup().get();
		wallet.findViewById(R.id.layout_chongzhi).performClick();
		RechargeActivity recharge = next(wallet, RechargeActivity.class);
		type(recharge, R.id.editTextrecharge, "20.00");
		recharge.findViewById(R.id.btn_next).performClick();
		// The pay screen starts only after a reply comes back, so this wait comes first, because
		// next does not wait.
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		WXPayEntryActivity pay = next(recharge, WXPayEntryActivity.class);
		// The amount is shown with a yuan sign and two decimals.
		assertEquals("￥20.00", text(pay, R.id.textView4));
		pay.findViewById(R.id.radioButton1).performClick();
		pay.findViewById(R.id.btn_next).performClick();
		// The recharge must fail with this toast. Nothing else may start, the topup row stays
		// unpaid, and neither the balance nor the transactions change.
		waitFor(() -> "支付失败!!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals(false, server.store().table("topups").get(0).getBooleanValue("paid"));
		// signum compares with zero whatever the scale, so 0.00 and 0 both pass.
		assertEquals(0, me.getBigDecimal("balance").signum());
		assertTrue(server.store().table("transactions").isEmpty());
	}

	@Test
	public void withdrawalToANewAlipayAccountLowersTheBalanceAndIsListed() throws Exception {
		openWallet("13800000050", "10.00");
		MineMoneyActivity wallet = Robolectric.buildActivity(MineMoneyActivity.class).setup().get();
		waitFor(() -> "10.00".equals(text(wallet, R.id.detailmoneycount)));
		wallet.findViewById(R.id.layout_tixian).performClick();
		// With no account on file, the withdraw tap first shows a MyDialog, and its positive
		// button leads to adding an account.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
		((MyDialog) ShadowDialog.getLatestDialog()).positive.performClick();
		A10_AddZhifuActivity add = next(wallet, A10_AddZhifuActivity.class);
		type(add, R.id.edit_id, "zhang@example.com");
		type(add, R.id.edit_name, "张三");
		add.findViewById(R.id.text_next).performClick();
		waitFor(add::isFinishing);

		// Now that an account exists, the same tap goes straight to the withdrawal screen with
		// that account filled in.
		wallet.findViewById(R.id.layout_tixian).performClick();
		waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
		A20_TixianActivity withdraw = next(wallet, A20_TixianActivity.class);
		assertEquals("zhang@example.com", text(withdraw, R.id.text_account));
		// An amount of 50 exceeds the 10.00 balance, and the toast is asserted without a wait, so
		// the screen must refuse it before any request.
		type(withdraw, R.id.edit_money, "50");
		type(withdraw, R.id.edit_password, "123456");
		withdraw.findViewById(R.id.text_next).performClick();
		assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.edit_money, "5");
		// The amount is within the balance but the PIN is wrong. This refusal arrives after a
		// reply, hence the wait.
		type(withdraw, R.id.edit_password, "000000");
		withdraw.findViewById(R.id.text_next).performClick();
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(withdraw, R.id.edit_password, "123456");
		withdraw.findViewById(R.id.text_next).performClick();
		waitFor(withdraw::isFinishing);

		// 10.00 minus 5 leaves 5.00, which the still-open wallet screen must show once the
		// withdrawal screen closes.
		waitFor(() -> "5.00".equals(text(wallet, R.id.detailmoneycount)));
		ListView history = wallet.findViewById(R.id.moneylistviewdetail);
		// Footer rows are excluded from the count, so the withdrawal must be the only record.
		waitFor(() -> history.getCount() - history.getFooterViewsCount() == 1);
		history.performItemClick(null, 0, 0);
		TradeDetailActivity detail = next(wallet, TradeDetailActivity.class);
		// The detail screen shows the withdrawal as -5.00, together with its service name and the
		// amount 5.00.
		waitFor(() -> "-5.00".equals(text(detail, R.id.textView2)));
		assertEquals("提现支出", text(detail, R.id.textView10));
		assertEquals("5.00", text(detail, R.id.textView8));
	}

	@Test
	public void amountFieldReplacesTheSelectionAndTakesNoSecondPoint() throws Exception {
		openWallet("13800000053", "10.00");
		// The screen is built directly with maxMoney, so no wallet screen or dialog comes before
		// it.
		A20_TixianActivity withdraw = Robolectric.buildActivity(A20_TixianActivity.class,
				new Intent().putExtra("maxMoney", "10.00")).setup().get();
		EditText amount = withdraw.findViewById(R.id.edit_money);
		amount.setText("50");
		// Replacing characters 0 to 2 with 5 mimics typing over a selected "50", and the field
		// must accept it.
		amount.getText().replace(0, 2, "5"); // "50" selected, 5 typed
		assertEquals("5", amount.getText().toString());
		// Text containing two points is rejected as a whole, which leaves the field empty.
		amount.setText("1.2.3"); // pasted
		assertEquals("", amount.getText().toString());
		amount.setText("2.5");
		// Appending 1.5 to 2.5 would add a second point, so the field must keep 2.5.
		amount.getText().append("1.5");
		assertEquals("2.5", amount.getText().toString());
	}

	@Test
	public void bankCardAddedOnAWithdrawalShowsInTheList() throws Exception {
		JSONObject me = openWallet("13800000051", "10.00");
		// One income record is seeded, so the history starts with one row and the withdrawal
		// should make it two.
		server.store().put("transactions", "userid", me.get("id"), "type", "2", "inout", 1, "money", "10.00",
				"refund", 0, "servicename", "充值", "time", Store.now());
		MineMoneyActivity wallet = Robolectric.buildActivity(MineMoneyActivity.class).setup().get();
		ListView history = wallet.findViewById(R.id.moneylistviewdetail);
		waitFor(() -> history.getCount() - history.getFooterViewsCount() == 1);
		A20_TixianActivity withdraw = Robolectric.buildActivity(A20_TixianActivity.class,
				new Intent().putExtra("maxMoney", "10.00")).setup().get();
		withdraw.findViewById(R.id.layout_bankcard).performClick();
		BankCardActivity cards = next(withdraw, BankCardActivity.class);
		ListView list = cards.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null);
		// The first row of the card list opens the screen for adding a new card.
		list.performItemClick(null, 0, 0); // 添加新银行卡
		NewBankCardActivity banks = next(cards, NewBankCardActivity.class);
		// Picking the first bank must write its name back into the withdrawal screen, which is
		// still open.
		banks.<ListView>findViewById(R.id.listView1).performItemClick(null, 0, 0);
		assertEquals("中国银行", text(withdraw, R.id.text_bankcard));
		type(withdraw, R.id.edit_bankno, "6222020000000001");
		type(withdraw, R.id.edit_name, "张三");
		type(withdraw, R.id.edit_money, "5");
		type(withdraw, R.id.edit_password, "123456");
		withdraw.findViewById(R.id.text_next).performClick();
		waitFor(withdraw::isFinishing);
		waitFor(() -> history.getCount() - history.getFooterViewsCount() == 2); // the wallet's history, each record once

		// A freshly opened card list must now hold two rows, with the bank just used first.
		ListView again = Robolectric.buildActivity(BankCardActivity.class).setup().get().findViewById(R.id.listView1);
		waitFor(() -> again.getAdapter() != null);
		assertEquals(2, again.getAdapter().getCount());
		assertEquals("中国银行", again.getAdapter().getItem(0));
	}

	@Test
	public void pinIsChangedWithTheOldOneAndResetThroughIdentity() throws Exception {
		JSONObject me = openWallet("13800000052", "0.00");
		SetTraderPasswordActivity menu = Robolectric.buildActivity(SetTraderPasswordActivity.class).setup().get();
		// The first menu row changes the PIN and asks for the old one first.
		menu.findViewById(R.id.relativeLayout001).performClick();
		ReInputPasswordActivity change = next(menu, ReInputPasswordActivity.class);
		// A wrong old PIN must give a toast and keep the screen open for another try.
		typePin(change, "000000");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		typePin(change, "123456");
		waitFor(change::isFinishing);
		InputPasswordActivity newPin = next(change, InputPasswordActivity.class);
		typePin(newPin, "654321");
		typePin(newPin, "654321");
		waitFor(newPin::isFinishing);
		// The new PIN is read from the same object that openWallet returned.
		assertEquals("654321", me.getString("paypw"));

		// The second menu row resets the PIN through the identity screen, without asking for the
		// old PIN.
		menu.findViewById(R.id.relativeLayout002).performClick();
		PINForgetActivity forget = next(menu, PINForgetActivity.class);
		confirmIdentity(forget, "张三", ID);
		waitFor(forget::isFinishing);
		InputPasswordActivity reset = next(forget, InputPasswordActivity.class);
		typePin(reset, "111111");
		typePin(reset, "111111");
		waitFor(reset::isFinishing);
		// The reset PIN replaces the one set by the change above.
		assertEquals("111111", me.getString("paypw"));
	}
}
