/*
 * Checks the order flow from both sides against the test server. The customer side covers the
 * order tabs, choosing an answering provider, paying online or from the wallet, complaining and
 * rating. The provider side covers the work tabs and marking an order served. answeredDemand and
 * chosenDemand set up users, listings and bids through server calls, and loginAs then picks whose
 * screens are shown. Screens are reached the way a user would reach them, by clicking views and
 * building the started intent with next or fromRow. Lists that load late are awaited or laid out
 * with texts first. Store rows are read and edited directly to set prices and balances and to
 * check the outcomes.
 */
package com.alsanex.orders;

import static com.alsanex.publish.PublishTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.activity.LookEvaluateActivity;
import com.alsanex.bang.activity.activity.MineMessageActivity;
import com.alsanex.bang.activity.activity.MineMyRequestActivity;
import com.alsanex.bang.activity.activity.MineMyServiceActivity;
import com.alsanex.bang.activity.activity.ServiceDetailActivity;
import com.alsanex.bang.activity.activity.WaitEvaluateActivity;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.activity.fragment.orderonlinepay.OnlinePayActivity;
import com.alsanex.bang.activity.money.OnLineSecessActivity;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

/** My orders by state, the providers who answered, choosing one, paying online, rating; the provider's work. */
public class OrdersTest extends AppTest {
	/**
	 * Three phone numbers and one password shared by all three users. A publishes the demand, and
	 * B and C are the repair providers who answer it.
	 */
	private static final String A = "13800000001", B = "13800000002", C = "13800000003", PW = "pw123456";

	/**
	 * Finds the first active session row of the user's id. Its sessionid lets a server call act as
	 * that user without logging the app in.
	 */
	private String session(String mobile) {
		long id = user(mobile);
		return server.store().first("sessions", s -> s.getLongValue("userid") == id && s.getBooleanValue("active")).getString("sessionid");
	}

	/** A's repair demand (payonline 0 online, 1 at the door) that the repair providers B and C answered; returns its id. */
	private long answeredDemand(int payonline) {
		for (String m : new String[] { A, B, C }) {
			register(m, PW);
		}
		// Each listing has serviceid1 12, the same service as the demand below, so both providers
		// can answer it.
		server.call("PublishRepiarService", null, "userid", "" + user(B), "title", "老王水电", "merchantname", "老王水电", "serviceid1", "12");
		server.call("PublishRepiarService", null, "userid", "" + user(C), "title", "小李水电", "merchantname", "小李水电", "serviceid1", "12");
		// PublishOrder replies with a datalist whose first element holds the new order's id.
		long id = server.call("PublishOrder", null, "userid", "" + user(A), "title", "修水管", "price", "80", "serviceid", "12",
				"city", "沈阳市", "address", "和平区", "payonline", "" + payonline).getJSONArray("datalist").getJSONObject(0).getLongValue("id");
		for (String m : new String[] { B, C }) {
			// Both providers bid 80, equal to the demand's price.
			server.call("AcceptOrder", null, "orderid", "" + id, "userid", "" + user(m), "price", "80");
		}
		return id;
	}

	/** The view of tab i of a screen of four order tabs. */
	private static View tab(FragmentActivity a, int i) {
		// The fragment manager's list order is relied on to match the tab order, so index i is tab
		// i.
		return a.getSupportFragmentManager().getFragments().get(i).getView();
	}

	/** The screen that the activity started last, built and shown. */
	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// peek leaves the intent in place while waiting; getNextStartedActivity then takes it for
		// building the screen.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The screen that tapping the given view in the row of tab i of my orders opens. */
	private static <T extends Activity> T fromRow(MineMyRequestActivity mine, int i, int view, Class<T> type) throws Exception {
		View list = tab(mine, i).findViewById(R.id.groupListview);
		// The list's row views only exist once it is measured and laid out, so this must come
		// before the findViewById below.
		texts(list); // lays the rows out
		// findViewById returns the first match in depth-first order, which is the given view in
		// the first row.
		list.findViewById(view).performClick();
		return next(mine, type);
	}

	/** My orders, once all four tabs have their lists. */
	private static MineMyRequestActivity myOrders() throws Exception {
		// The replies are created before the screen is built, and each get() is called before mine
		// is returned. This gives the doc comment's "once all four tabs have their lists".
		Reply[] lists = { new Reply(1017L), new Reply(1022L), new Reply(1020L), new Reply(1024L) };
		MineMyRequestActivity mine = Robolectric.buildActivity(MineMyRequestActivity.class).setup().get();
		for (Reply r : lists) {
			r.get();
		}
		return mine;
	}

	@Test
	public void myOrderListsBothProvidersAndChoosingOneMovesItOn() throws Exception {
		// payonline 1 means payment at the door, so choosing a provider needs no pay screen.
		long id = answeredDemand(1);
		loginAs(A, PW);
		MineMyRequestActivity mine = myOrders();
		RecyclerView empty = (RecyclerView) tab(mine, 3).findViewById(R.id.groupListview);
		waitFor(() -> empty.getAdapter() != null);
		assertEquals(0, empty.getAdapter().getItemCount());
		// The fourth tab is empty and shows its no-orders text; the first tab has the demand and
		// hides that text.
		assertEquals(View.VISIBLE, tab(mine, 3).findViewById(R.id.txt_showdanju).getVisibility());
		assertEquals(View.GONE, tab(mine, 0).findViewById(R.id.txt_showdanju).getVisibility());
		View list = tab(mine, 0).findViewById(R.id.groupListview);
		String row = texts(list);
		assertTrue(row, row.contains("待选择") && row.contains("修水管") && row.contains("老王水电") && row.contains("小李水电"));
		list.findViewById(R.id.relativelayout2).performClick();
		ServiceDetailActivity provider = next(mine, ServiceDetailActivity.class);
		provider.findViewById(R.id.chat_btn).performClick();
		// Confirming the choice dialog closes the provider page, and the order moves to status 3
		// with C as serverid.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_relativelayout).performClick();
		waitFor(() -> provider.isFinishing());
		JSONObject o = server.store().get("orders", id);
		assertEquals(3, o.getIntValue("order_status"));
		assertEquals(user(C), o.getLongValue("serverid"));
		// A fresh myOrders is built so the second tab reloads and shows the order under the chosen
		// provider.
		String moved = texts(tab(myOrders(), 1).findViewById(R.id.groupListview));
		assertTrue(moved, moved.contains("修水管") && moved.contains("小李水电"));
	}

	@Test
	public void aProviderWhoDeletedHisListingOpensNoPageButSaysSo() throws Exception {
		answeredDemand(1);
		loginAs(A, PW);
		MineMyRequestActivity mine = myOrders();
		View list = tab(mine, 0).findViewById(R.id.groupListview);
		texts(list);
		for (String m : new String[] { B, C }) {
			// The listings are deleted after the rows are laid out, so the row still offers
			// providers that no longer exist.
			server.call("DeleteRepiarService", null, "userid", "" + user(m));
		}
		list.findViewById(R.id.relativelayout2).performClick();
		waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// No page may have been started; a toast is the only result.
		assertEquals(null, shadowOf(mine).getNextStartedActivity());
	}

	@Test
	public void tabScreensTurnedWithThePhoneKeepOneSetOfTabs() throws Exception {
		for (Class<? extends FragmentActivity> screen : Arrays.asList(MineMyRequestActivity.class, MineMyServiceActivity.class, MainActivity.class)) {
			// recreate rebuilds the activity as a rotation would. The fragment count must be the
			// same afterwards, so the tabs are not added a second time.
			ActivityController<? extends FragmentActivity> turned = Robolectric.buildActivity(screen).setup();
			int tabs = turned.get().getSupportFragmentManager().getFragments().size();
			assertEquals(screen.getSimpleName(), tabs, turned.recreate().get().getSupportFragmentManager().getFragments().size());
		}
	}

	@Test
	public void anOrderDeletedFromTheThirdWorkTabLeavesOneTabShown() throws Exception {
		MineMyServiceActivity work = Robolectric.buildActivity(MineMyServiceActivity.class).setup().get();
		// Selects the third work tab before the delete event arrives.
		work.findViewById(R.id.mine_relativelayout3).performClick();
		com.alsanex.bang.tools.MsgBean deleted = new com.alsanex.bang.tools.MsgBean(); // as the order's page tells it
		deleted.setMsg("delordermineserviceActivity");
		EventCache.bus.post(deleted);
		// Idling the main looper lets the bus subscriber handle the event before the tabs are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		int[] tabs = { R.id.mine_relativelayout1, R.id.mine_relativelayout2, R.id.mine_relativelayout3, R.id.mine_relativelayout4 };
		for (int i = 0; i < 4; i++) {
			// After the delete, only the fourth fragment is shown and only the fourth tab button
			// is selected.
			assertEquals(i == 3, !work.getSupportFragmentManager().getFragments().get(i).isHidden());
			assertEquals(i == 3, work.findViewById(tabs[i]).isSelected());
		}
	}

	@Test
	public void aComplaintAboutAProviderNamesHisListing() throws Exception {
		answeredDemand(1);
		loginAs(A, PW);
		ServiceDetailActivity provider = fromRow(myOrders(), 0, R.id.relativelayout2, ServiceDetailActivity.class);
		provider.findViewById(R.id.btnComplaint).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rb1).performClick();
		// rb1 picks a reason and rl3 sends it, and one complaint row is then awaited.
		ShadowDialog.getLatestDialog().findViewById(R.id.rl3).performClick();
		waitFor(() -> server.store().count("complaints", c -> true) == 1);
		long listing = ((MineServiceState) provider.getIntent().getSerializableExtra("mineServiceState")).getMerchantid();
		// A zero merchantid would let a zero target pass the next check, so it is ruled out first.
		assertNotEquals(0, listing);
		assertEquals(listing, server.store().first("complaints", c -> true).getLongValue("target"));
	}

	/** The demand answered by B and C, with C chosen by A. */
	private long chosenDemand() {
		long id = answeredDemand(1);
		// C's listing is found by its userid so it can be chosen by merchantid.
		long listing = server.store().first("merchants", m -> m.getLongValue("userid") == user(C)).getLongValue("id");
		server.call("GetMerchantRequest", session(A), "orderid", "" + id, "merchantid", "" + listing);
		return id;
	}

	@Test
	public void theChosenProviderShowsWithHisWholeBid() throws Exception {
		long id = answeredDemand(0);
		JSONObject bid = server.store().first("bids", b -> b.getLongValue("userid") == user(C));
		// The price is changed in the store before the choice, so the chosen provider carries 79.5
		// into the order.
		bid.put("price", new BigDecimal("79.5"));
		server.call("GetMerchantRequest", session(A), "orderid", "" + id, "merchantid", "" + bid.getLongValue("merchantid"));
		loginAs(A, PW);
		String row = texts(tab(myOrders(), 1).findViewById(R.id.groupListview));
		// texts ends each TextView with |. "79.5|" therefore shows the amount and the quote each
		// end exactly at 79.5, with nothing cut or added.
		assertTrue(row, row.contains("金额￥79.5|") && row.contains("报价:￥79.5|"));
	}

	@Test
	public void tappingTheSecondProviderOfACancelledDemandOpensHisPage() throws Exception {
		long id = answeredDemand(1);
		// Status 8 puts the order on the fourth tab, which is the one opened below.
		server.store().get("orders", id).put("order_status", 8);
		loginAs(A, PW);
		MineMyRequestActivity mine = myOrders();
		View list = tab(mine, 3).findViewById(R.id.groupListview);
		texts(list); // lays the rows out
		ListView providers = (ListView) list.findViewById(R.id.childlistview);
		// Position 1 is the second provider of the row's child list. The view argument can be null
		// because only the position and id are used.
		providers.performItemClick(null, 1, 1);
		String page = texts(next(mine, ServiceDetailActivity.class).getWindow().getDecorView());
		assertTrue(page, page.contains("小李水电") && !page.contains("老王水电"));
	}

	@Test
	public void providerSeesTheOrderHeServesAndMarksItServed() throws Exception {
		long id = chosenDemand();
		loginAs(C, PW);
		MineMyServiceActivity work = Robolectric.buildActivity(MineMyServiceActivity.class).setup().get();
		ListView serving = (ListView) tab(work, 1).findViewById(R.id.serviceListView);
		waitFor(() -> serving.getAdapter() != null && serving.getAdapter().getCount() > 0);
		assertTrue(texts(serving).contains("修水管"));
		// A view from the adapter is passed along with position 0 so the item click handler has a
		// row to work with.
		serving.performItemClick(serving.getAdapter().getView(0, null, serving), 0, 0);
		ContentServiceDetailActivity detail = next(work, ContentServiceDetailActivity.class);
		TextView action = (TextView) detail.findViewById(R.id.btn_action1);
		// For the chosen provider of a started order, the first action is the service-done button.
		assertEquals("服务完成", action.getText().toString());
		action.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the dialog must bring the order to status 5.
		waitFor(() -> server.store().get("orders", id).getIntValue("order_status") == 5);
	}

	/** The pay screen of the first provider that my orders list for the demand, as agreeing to him opens it. */
	private static ActivityController<OnlinePayActivity> payScreen() throws Exception {
		MineMyRequestActivity mine = myOrders();
		ServiceDetailActivity provider = fromRow(mine, 0, R.id.relativelayout1, ServiceDetailActivity.class);
		shadowOf(mine).clearNextStartedActivities(); // the list of an earlier visit, still listening, opens the page too
		provider.findViewById(R.id.chat_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_relativelayout).performClick();
		// The choice page starts the pay screen only after its request returns, so the start is
		// awaited.
		waitFor(() -> shadowOf(provider).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(OnlinePayActivity.class, shadowOf(provider).getNextStartedActivity()).setup();
	}

	/** Pays from the wallet with the pay password. */
	private static void payFromWallet(OnlinePayActivity pay) {
		// The balance option is selected before paying, and paying then asks for the pay password
		// in a dialog.
		pay.findViewById(R.id.radio_balance).performClick();
		pay.findViewById(R.id.btn_pay).performClick();
		AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(pin).getView()).setText("123456");
		pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void payingOnlineReachesThePaymentStandInAndStaysUnpaid() throws Exception {
		// payonline 0 makes agreeing to a provider open the pay screen.
		long id = answeredDemand(0);
		loginAs(A, PW);
		ActivityController<OnlinePayActivity> paying = payScreen();
		OnlinePayActivity pay = paying.get();
		pay.findViewById(R.id.radio_alipay).performClick();
		pay.findViewById(R.id.btn_pay).performClick();
		// The online payment ends in a failure toast. The order must stay unpaid and at status 1.
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject o = server.store().get("orders", id);
		assertNotEquals(1, o.getIntValue("paid"));
		assertEquals(1, o.getIntValue("order_status"));

		// From the wallet, after the provider withdrew meanwhile: the money comes back, and the other provider can be paid.
		server.store().get("users", user(A)).putAll(Map.of("balance", new BigDecimal("100.00"), "paypw", "123456", "purse_activated", 1));
		// Follows the pay intent's merchantid to the listing's userid, to find which of B or C
		// this screen would pay.
		long gone = server.store().get("merchants", pay.getIntent().getLongExtra("merchantid", 0)).getLongValue("userid");
		// That provider withdraws his bid with his own session while the pay screen stays open.
		server.call("MerchantCancelBid", session(gone == user(B) ? B : C), "orderid", "" + id);
		payFromWallet(pay);
		waitFor(() -> "此服务商已撤单".equals(ShadowToast.getTextOfLatestToast()));
		// The withdrawn payment leaves the balance at exactly 100.00.
		assertEquals(new BigDecimal("100.00"), server.store().get("users", user(A)).getBigDecimal("balance"));
		paying.destroy(); // the user leaves the screen
		OnlinePayActivity other = payScreen().get();
		// The second pay screen opens for the provider who remains, and the payment goes through.
		payFromWallet(other);
		waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
		assertEquals(OnLineSecessActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, server.store().get("orders", id).getIntValue("order_status"));
		// 100.00 minus the remaining bid of 80 leaves 20.00.
		assertEquals(new BigDecimal("20.00"), server.store().get("users", user(A)).getBigDecimal("balance"));
	}

	@Test
	public void payingAProviderWhoseBidHasCentsPaysTheWholeBid() throws Exception {
		long id = answeredDemand(0);
		// Every bid on the order is set to 79.5, so the result is the same whichever provider
		// payScreen opens.
		for (JSONObject bid : server.store().find("bids", b -> b.getLongValue("orderid") == id)) {
			bid.put("price", new BigDecimal("79.5"));
		}
		server.store().get("users", user(A)).putAll(Map.of("balance", new BigDecimal("100.00"), "paypw", "123456", "purse_activated", 1));
		loginAs(A, PW);
		OnlinePayActivity pay = payScreen().get();
		// The price is shown as 79.5, not rounded to a whole amount.
		assertEquals("￥79.5", ((TextView) pay.findViewById(R.id.txt_pay_money)).getText().toString());
		payFromWallet(pay);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		// 100.00 minus 79.5 is 20.50. BigDecimal.equals also compares scale, so the balance must
		// be stored as 20.50 and not 20.5.
		assertEquals(new BigDecimal("20.50"), server.store().get("users", user(A)).getBigDecimal("balance"));
		// The order price is held with two decimals, 79.50.
		assertEquals(new BigDecimal("79.50"), server.store().get("orders", id).getBigDecimal("order_price"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ratingAFinishedServiceShowsOnTheProviderSide() throws Exception {
		// The choice is made by a server call, so only the rating screens are driven through the
		// UI.
		long id = chosenDemand();
		// Served as the provider and finished as the customer, each with that user's own session,
		// puts the order in the customer's to-rate tab.
		server.call("OrderServed", session(C), "orderid", "" + id);
		server.call("OrderToFinish", session(A), "orderid", "" + id);
		loginAs(A, PW);
		// The third tab holds the finished orders; its row button opens the rating screen.
		WaitEvaluateActivity rate = fromRow(myOrders(), 2, R.id.mine_itemlistviewbtn, WaitEvaluateActivity.class);
		((RatingBar) rate.findViewById(R.id.wait_evaluate_ratingbar)).setRating(4);
		rate.findViewById(R.id.wait_evaluate_sure_button).performClick();
		// Sending the rating closes the screen once the server has answered.
		waitFor(() -> rate.isFinishing());
		// The provider logs in to see the rating from his side, among his messages.
		loginAs(C, PW);
		MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
		ListView rows = (ListView) messages.findViewById(R.id.message_listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		LookEvaluateActivity look = next(messages, LookEvaluateActivity.class);
		assertEquals("小李水电", ((TextView) look.findViewById(R.id.wait_evaluate_userdescription)).getText().toString());
		int[] stars = { R.id.wait_evaluate_star11, R.id.wait_evaluate_star22, R.id.wait_evaluate_star33, R.id.wait_evaluate_star44, R.id.wait_evaluate_star55 };
		for (int i = 0; i < stars.length; i++) {
			// A rating of 4 shows the first four stars with the first drawable and the fifth with
			// the second one.
			assertEquals(i < 4 ? R.drawable.img_wait_evaluate_rating_star1 : R.drawable.img_wait_evaluate_rating_star2,
					shadowOf(((ImageView) look.findViewById(stars[i])).getDrawable()).getCreatedFromResId());
		}
		// The rating shared to WeChat Moments.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The package is installed in the shadow package manager, so the share path finds it on
		// the device.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		look.findViewById(R.id.wait_evaluate_title_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.wait_evaluate_share_wx_friend).performClick();
		// The share screen is started through the application context, so it is read from the
		// application's shadow.
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
	}
}
