/*
 * Covers publishing and editing demands, publishing a provider listing and accepting a demand, and
 * ordering straight from a provider's page. Each form is reached the way a user would reach it.
 * The test clicks through MainActivity and the started intents, then fills the fields and submits.
 * Photos, recording and map moves are driven by setting Constant.mSelectedImage and posting on
 * EventCache.bus, by calling the recorder's listener, and by setting the map's status. Results are
 * checked in the server store, in the latest toast or popup, or in screens rebuilt afterwards.
 * texts and shown flatten a view tree into its visible text, which other tests use as well.
 */
package com.alsanex.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.activity.MineMyRequestActivity;
import com.alsanex.bang.activity.activity.MineMyServiceActivity;
import com.alsanex.bang.activity.custom.AudioRecordButton2;
import com.alsanex.bang.activity.demand.EditDemandBillActivity;
import com.alsanex.bang.activity.demand.MineFragmentActivity;
import com.alsanex.bang.activity.demand.ServiceTypeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.activity.fragment.ChangeMoneyPriceActivity;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Publishing and editing demands, provider listings, accepting a demand, ordering from a provider. */
public class PublishTest extends AppTest {

	/** The demand form that a kind of the publish tab opens: the tab, its kind button, then the kind's cell in the grid. */
	private static DemandBillActivity publishForm(MainActivity main, int kindButton, int grid, String kind) throws Exception {
		// The bill tab's fragment is found by the tag "2" and holds the kind buttons and their
		// grids.
		main.findViewById(R.id.main_tab_bill).performClick();
		View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
		tab.findViewById(kindButton).performClick();
		GridView cells = (GridView) tab.findViewById(grid);
		// A one-element array lets the lambda record the position it found.
		int[] at = { -1 };
		waitFor(() -> {
			// The adapter may still be null while the kinds load, so it is checked on every pass.
			// If two cells carry the name, the last one wins.
			for (int i = 0; cells.getAdapter() != null && i < cells.getAdapter().getCount(); i++) {
				if (kind.equals(((TextView) cells.getAdapter().getView(i, null, cells).findViewById(R.id.txt_fit_title)).getText().toString())) {
					at[0] = i;
				}
			}
			return at[0] >= 0;
		});
		// Position and id are both passed as the found index.
		cells.performItemClick(cells.getAdapter().getView(at[0], null, cells), at[0], at[0]);
		// The form is built from the intent that the cell click started from main.
		return Robolectric.buildActivity(DemandBillActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** A small picture file on the device. */
	private static String picture(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Writes a 40x30 bitmap as JPEG at quality 90, just big enough to be a valid picture
			// file.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getPath();
	}

	@Test
	public void publishRepairDemandWithPlacePhotosAndVoice() throws Exception {
		loginAs("13800000001", "pw123456");
		DemandBillActivity form = publishForm(Robolectric.buildActivity(MainActivity.class).setup().visible().get(), R.id.btnMaintain, R.id.gridview, "家电维修");
		// A new demand offers 发单; the edit buttons stay hidden.
		assertEquals(View.GONE, form.findViewById(R.id.btn_delete).getVisibility());
		// A new demand hides both the order button and the delete button, so only the plain submit
		// stays.
		assertEquals(View.GONE, form.findViewById(R.id.btn_order).getVisibility());
		((EditText) form.findViewById(R.id.txtPayMoney)).setText("80");
		form.findViewById(R.id.imgAddress).performClick();
		MapChangeActivity map = Robolectric.buildActivity(MapChangeActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
		((MapView) map.findViewById(R.id.m_baidumapview)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(41.81, 123.44)));
		// The map's address text ends with the coordinates once the move has been resolved, so
		// that ending is awaited.
		waitFor(() -> ((TextView) map.findViewById(R.id.txt_address)).getText().toString().endsWith("41.81,123.44"));
		map.findViewById(R.id.m_txtMapCancle).performClick();
		form.findViewById(R.id.order).performClick();
		// Submitting without a title gives the required-fields toast, and nothing is published.
		assertEquals("请输入必填项", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edtTitle)).setText("修水管");
		// Sets the picker's static list of paths, then posts the event that tells the form to take
		// them.
		Constant.mSelectedImage = new ArrayList<>(Arrays.asList(picture("a.jpg"), picture("b.jpg")));
		com.alsanex.bang.tools.MsgBean picked = new com.alsanex.bang.tools.MsgBean();
		picked.setMsg("DemandBillActivityphoto");
		EventCache.bus.post(picked);
		form.findViewById(R.id.img_voice).performClick();
		AudioRecordButton2 recorder = (AudioRecordButton2) ShadowDialog.getLatestDialog().findViewById(R.id.img_voice);
		// The recorder's finish listener is private, so reflection reads it and calls onFinish
		// with 3 seconds and a file. No recording is made.
		Field done = AudioRecordButton2.class.getDeclaredField("audioRecordFinishListener");
		done.setAccessible(true);
		((AudioRecordButton2.AudioRecordFinishListener) done.get(recorder)).onFinish(3f, picture("v.amr"));
		waitFor(() -> form.findViewById(R.id.rel_voice_play).getVisibility() == View.VISIBLE);
		form.findViewById(R.id.order).performClick();
		waitFor(() -> form.isFinishing());
		JSONObject o = server.store().first("orders", x -> true);
		// The two photos are stored as two comma-separated paths in imgurl.
		assertEquals(2, o.getString("imgurl").split(",").length);
		// The latitude chosen on the map reaches the stored order.
		assertEquals(41.81, o.getDoubleValue("baidu_latitude"), 1e-9);
		waitFor(() -> popup() != null);
		assertEquals("修水管", ((TextView) popup().getContentView().findViewById(R.id.txt_titail)).getText().toString());
		// The 3-second voice clip is shown as 3 followed by two single quotes.
		assertEquals("3''", ((TextView) popup().getContentView().findViewById(R.id.txtaudiotime)).getText().toString());
		String row = myDemands();
		assertTrue(row, row.contains("修水管") && row.contains("待接单"));
	}

	@Test
	public void thePriceOptionOpensTheKeyboardAndWantsAnAmount() throws Exception {
		loginAs("13800000001", "pw123456");
		DemandBillActivity form = publishForm(Robolectric.buildActivity(MainActivity.class).setup().visible().get(), R.id.btnMaintain, R.id.gridview, "家电维修");
		// The address fills itself from the location, so it is awaited before submitting.
		waitFor(() -> ((EditText) form.findViewById(R.id.ediAddress)).length() > 0);
		((EditText) form.findViewById(R.id.edtTitle)).setText("修水管");
		form.findViewById(R.id.txt_mian).performClick();
		// Choosing to enter a price must open the soft keyboard.
		form.findViewById(R.id.txt_input_price).performClick();
		assertTrue(shadowOf((InputMethodManager) form.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		((EditText) form.findViewById(R.id.txtPayMoney)).setText(".");
		// A lone dot is no amount, so submitting gives the enter-amount toast.
		form.findViewById(R.id.order).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publishCarRentalFromThePublishTab() throws Exception {
		loginAs("13800000001", "pw123456");
		DemandBillActivity form = publishForm(Robolectric.buildActivity(MainActivity.class).setup().visible().get(), R.id.btnWarehouse, R.id.gridview2, "帮租车");
		assertEquals("帮租车单", ((TextView) form.findViewById(R.id.title_name)).getText().toString());
		waitFor(() -> ((EditText) form.findViewById(R.id.ediAddress)).length() > 0);
		((EditText) form.findViewById(R.id.edtTitle)).setText("租面包车");
		((EditText) form.findViewById(R.id.txtPayMoney)).setText("200");
		form.findViewById(R.id.order).performClick();
		waitFor(() -> form.isFinishing());
		// The car-rental kind publishes with order_serviceid 4.
		assertEquals(4, server.store().first("orders", x -> true).getIntValue("order_serviceid"));
	}

	/** The rows of the first tab of my demands. */
	private static String myDemands() throws Exception {
		MineMyRequestActivity mine = Robolectric.buildActivity(MineMyRequestActivity.class).setup().get();
		RecyclerView list = (RecyclerView) mine.findViewById(R.id.groupListview);
		// Exactly one row is awaited, because each caller has one demand.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
		return texts(list);
	}

	@Test
	public void publishRepairListingShowsOnHomeMap() throws Exception {
		loginAs("13800000002", "pw123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		// The service types load with the home tab, and the listing form needs them.
		waitFor(() -> Constant.listServiceType != null);
		MineFragmentActivity host = Robolectric.buildActivity(MineFragmentActivity.class).setup().get();
		EditText title = (EditText) host.findViewById(R.id.edtTitle);
		settleRequests(); // the form's own requests (my listing, none yet: a blank form) are answered first
		waitFor(() -> ((EditText) host.findViewById(R.id.ediAddress)).length() > 0);
		title.setText("老王水电");
		((EditText) host.findViewById(R.id.txtPayMoney)).setText("50");
		host.findViewById(R.id.rel_type).performClick();
		ServiceTypeActivity types = Robolectric.buildActivity(ServiceTypeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) types.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		// Picks the grid's second service type.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		types.findViewById(R.id.order).performClick();
		// The type screen's confirm is clicked before the form's submit, and the listing is then
		// awaited in the store.
		host.findViewById(R.id.order).performClick();
		waitFor(() -> server.store().first("merchants", m -> true) != null);
		MapView home = (MapView) main.findViewById(R.id.baidumapview);
		// The tab's marker threads of an earlier query may still clear the map: move it until it shows.
		long[] moved = { 0 };
		// Every 3 seconds the map moves slightly: the millisecond clock modulo 7 gives 0 to 6
		// steps of 1e-4 added to the longitude. For example, 3 gives 123.4333. Each new status
		// queries again until a marker shows.
		waitFor(() -> {
			if (System.currentTimeMillis() - moved[0] > 3000) {
				moved[0] = System.currentTimeMillis();
				home.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(41.806, 123.433 + moved[0] % 7 * 1e-4)));
			}
			return !home.getMap().getOverlays().isEmpty();
		});
		// The marker's extra info carries the listing it shows.
		RepairProviderInMap shown = (RepairProviderInMap) home.getMap().getOverlays().get(0).getExtraInfo().getSerializable("RepairProviderInMap");
		assertEquals("老王水电", shown.getMerchant_title());
	}

	/** A repair demand of the user at 41.81, 123.44 in Shenyang (where the app locates), published on the server; returns its id. */
	private long demand(long user, String title) {
		// Publishes with serviceid 11 at the coordinates the home map is moved to, and returns the
		// id from datalist's first element.
		return server.call("PublishOrder", null, "userid", "" + user, "title", title, "price", "80", "serviceid", "11", "city", "沈阳市",
				"address", "和平区", "mobile", "13800000001", "baidulatitude", "41.81", "baidulongitude", "123.44").getJSONArray("datalist").getJSONObject(0).getLongValue("id");
	}

	/** Opens a demand's detail as the home tab does after publishing: its popup on the map, then a tap on it. */
	private static DemandDetailActivity openDemand(long orderId) throws Exception {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
		MainActivity main = home.get();
		// Fills the fields move() takes, with the order's id and the demand's coordinates.
		com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
		mb.setPage(1);
		mb.setId(orderId);
		mb.setState(1);
		mb.setServerordemand(2);
		mb.setLatitude(41.81);
		mb.setLongitude(123.44);
		main.move(mb);
		// The map popup for the order must be showing before its area can be tapped.
		waitFor(() -> popup() != null && popup().isShowing());
		popup().getContentView().findViewById(R.id.relativeall).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The home screen is torn down before the detail is built.
		home.pause().stop().destroy();
		return Robolectric.buildActivity(DemandDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The form that the owner's edit button on the detail opens. */
	private static DemandBillActivity editForm(DemandDetailActivity detail) throws Exception {
		// The owner's edit button opens the form, and its start is awaited before the intent is
		// taken.
		detail.findViewById(R.id.edit_serve_detail).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(DemandBillActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
	}

	@Test
	public void editPriceOfMyDemand() throws Exception {
		long id = demand(loginAs("13800000001", "pw123456"), "修水管");
		DemandBillActivity form = editForm(openDemand(id));
		assertEquals("修水管", ((EditText) form.findViewById(R.id.edtTitle)).getText().toString());
		((EditText) form.findViewById(R.id.txtPayMoney)).setText("120");
		// The edit form's order button saves the change and closes the form.
		form.findViewById(R.id.btn_order).performClick();
		waitFor(() -> form.isFinishing());
		// A fresh detail, built after the edit, shows the new price.
		assertEquals("120", ((TextView) openDemand(id).findViewById(R.id.txtPay)).getText().toString());
	}

	/** A demand with two stored photos: the photo button tells the picker that two are held, in the editor and in its older twin. */
	@Test
	public void editingADemandCountsItsStoredPhotos() throws Exception {
		long id = demand(loginAs("13800000001", "pw123456"), "修水管");
		// The stored paths are set before the detail opens, so the editor loads two photos.
		server.store().get("orders", id).put("imgurl", "files/a.jpg,files/b.jpg");
		DemandBillActivity form = editForm(openDemand(id));
		// The second editor is built from a copy of the form's intent with only the class changed,
		// so both read the same extras.
		for (Activity editor : new Activity[] { form, Robolectric.buildActivity(EditDemandBillActivity.class,
				new Intent(form.getIntent()).setClass(form, EditDemandBillActivity.class)).setup().get() }) {
			editor.findViewById(R.id.imgPhoto).performClick();
			// -1 as the default tells a missing extra apart from a real count.
			assertEquals(2, shadowOf(editor).getNextStartedActivity().getIntExtra("photonum", -1));
		}
	}

	@Test
	public void cancelledDemandLeavesTheOpenList() throws Exception {
		long id = demand(loginAs("13800000001", "pw123456"), "修水管");
		// The new demand must first show among the open demands.
		assertEquals(1, openDemands());
		DemandBillActivity form = editForm(openDemand(id));
		form.findViewById(R.id.btn_delete).performClick();
		waitFor(() -> form.isFinishing());
		// After the delete, the same query finds none.
		assertEquals(0, openDemands());
	}

	/** A registered user with a repair listing (service 12) near the demands' place; returns the listing's id. */
	private long provider(String mobile, String name) {
		// Registers the user, then publishes his listing near the demands' place. The id comes
		// from the reply's datalist.
		long user = register(mobile, "pw123456").getJSONArray("datalist").getJSONObject(0).getLongValue("userid");
		return server.call("PublishRepiarService", null, "userid", "" + user, "title", name, "merchantname", name, "phone", mobile,
				"city", "沈阳市", "serviceid1", "12", "price", "50", "baidu_latitude", "41.806", "baidu_longitude", "123.433")
				.getJSONArray("datalist").getJSONObject(0).getLongValue("id");
	}

	@Test
	public void providerAcceptsMyDemand() throws Exception {
		long id = demand(loginAs("13800000001", "pw123456"), "修水管");
		provider("13800000002", "老王水电");
		loginAs("13800000002", "pw123456");
		DemandDetailActivity detail = openDemand(id);
		// The current dialog is kept so that only a newly opened one ends the wait.
		Dialog before = ShadowDialog.getLatestDialog();
		detail.findViewById(R.id.order).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the dialog leads to the success toast, and the provider's name then shows on
		// the customer's row.
		waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
		loginAs("13800000001", "pw123456");
		String row = myDemands();
		assertTrue(row, row.contains("老王水电"));
	}

	@Test
	public void orderFromProviderPageGoesToThatProvider() throws Exception {
		long listing = provider("13800000002", "老王水电");
		loginAs("13800000001", "pw123456");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
		// The reply is created before the request is sent, so get() returns the listing's detail.
		Reply found = new Reply(1005L);
		ServiceAdapterAsync.getRepairDetailByID(1005L, listing, Constant.userid);
		Bundle b = new Bundle();
		// The first detail record goes into the bundle that the provider page reads.
		b.putSerializable("RepairDetailByID", (Serializable) ((List<?>) found.get().getData()).get(0));
		b.putLong("merchantId", listing);
		// This reply is created before the page is built, and awaited after, so the page has its
		// kinds before the button is pressed.
		Reply kinds = new Reply(35L);
		ServeDetailActivity page = Robolectric.buildActivity(ServeDetailActivity.class, new Intent().putExtra("bundleRepairDetailByID", b)).setup().get();
		kinds.get();
		// The order button gets a raw ACTION_UP touch at (1,1), not a performClick.
		page.findViewById(R.id.order_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		DemandBillActivity form = Robolectric.buildActivity(DemandBillActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		waitFor(() -> ((EditText) form.findViewById(R.id.ediAddress)).length() > 0);
		((EditText) form.findViewById(R.id.edtTitle)).setText("换水龙头");
		((EditText) form.findViewById(R.id.txtPayMoney)).setText("60");
		form.findViewById(R.id.order).performClick();
		waitFor(() -> form.isFinishing());
		JSONObject o = server.store().first("orders", x -> true);
		assertEquals("换水龙头", o.getString("order_title"));
		// The order goes to the listing, takes service 12 from it, and gets order_status 12.
		assertEquals(listing, o.getLongValue("merchantid"));
		assertEquals(12, o.getIntValue("order_serviceid"));
		assertEquals(12, o.getIntValue("order_status"));

		// The provider quotes his price on the order sent to him, which takes it; not while the customer edits it.
		String customer = AdapterAsync.sessionid;
		home.pause().stop().destroy(); // the home tab would take the provider's log-in as its own
		// The customer's session was read just before this log-in, so the editing calls below
		// still act as the customer.
		loginAs("13800000002", "pw123456");
		MineMyServiceActivity work = Robolectric.buildActivity(MineMyServiceActivity.class).setup().get();
		ListView orders = (ListView) work.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.serviceListView);
		waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 0);
		shadowOf(work).clearNextStartedActivities(); // the chat with the provider, opened on sending
		// Opens the first order in the provider's first work tab.
		orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
		waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);
		ContentServiceDetailActivity detail = Robolectric.buildActivity(ContentServiceDetailActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
		// While type 0 marks the order as being edited, the provider's accept must fail with the
		// editing toast.
		server.call("OrderToEditing", customer, "orderid", o.getString("id"), "type", "0");
		detail.findViewById(R.id.btn_action1).performClick(); // 接单
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "操作失败：此订单用户编辑中，请稍后接单".equals(ShadowToast.getTextOfLatestToast()));
		// type 1 ends the editing, after which the quote button offers to change the price.
		server.call("OrderToEditing", customer, "orderid", o.getString("id"), "type", "1");
		assertEquals("修改报价", ((TextView) detail.findViewById(R.id.btn_action2)).getText().toString());
		detail.findViewById(R.id.btn_action2).performClick();
		ChangeMoneyPriceActivity quote = Robolectric.buildActivity(ChangeMoneyPriceActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		((EditText) quote.findViewById(R.id.editText1)).setText(".");
		// A lone dot is rejected with the failed-quote toast.
		quote.findViewById(R.id.button1).performClick();
		assertEquals("修改报价失败", ShadowToast.getTextOfLatestToast());
		((EditText) quote.findViewById(R.id.editText1)).setText("75");
		// A valid quote of 75 closes the quote screen.
		quote.findViewById(R.id.button1).performClick();
		waitFor(quote::isFinishing);
		JSONObject quoted = server.store().get("orders", o.getLongValue("id"));
		// The quote moves the order to status 3 at a price of 75.
		assertEquals(3, quoted.getIntValue("order_status"));
		assertEquals(75, quoted.getBigDecimal("order_price").intValue());
	}

	/** The repair demands that the home tab's "find need" shows around the demands' place. */
	private static int openDemands() throws Exception {
		// The home screen is built and shown, and its map moved to the demands' place before
		// searching.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
		MainActivity main = home.get();
		((MapView) main.findViewById(R.id.baidumapview)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(41.81, 123.44)));
		// The reply is created before the find-need click, and get() yields the list of demands
		// found.
		Reply found = new Reply(1003L);
		main.findViewById(R.id.img_find_request).performClick();
		int n = ((List<?>) found.get().getData()).size();
		// The home screen is torn down after the count is read.
		home.pause().stop().destroy();
		return n;
	}

	/** The texts the view shows, laid out on a tall screen, separated by |. */
	public static String texts(View v) {
		// Measured 720 wide and at most 4000 tall, so long lists lay out most of their rows.
		v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		v.layout(0, 0, 720, v.getMeasuredHeight());
		return shown(v);
	}

	private static String shown(View v) {
		// A hidden or gone view adds nothing, and neither do its children.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// A TextView or any subclass adds its text and a bar. Its children, if any, are not
			// walked.
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// The loop condition checks ViewGroup on each pass, so a view that is neither a TextView
		// nor a group returns an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(shown(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}
}
