/*
 * Tests the home tab's provider and demand lists, its Baidu map markers and cards, and the address
 * pickers built on the Baidu and Google maps. Every test starts at 41.805, 123.432 in 沈阳市, set as
 * system properties before the test and cleared after it. seed, provider and publish put listings
 * and one open demand near that point through server calls, so distances and markers can be
 * checked against known coordinates. Screens are driven by clicks and by building the activity
 * that each started intent names. Waits poll with settle, which moves the main looper's clock
 * forward, until list text, markers or server store entries show the result. Handed catches bus
 * events, and the shadows GpsStatusKept and PlaceGeocoder change LocationManager and Geocoder only
 * for the tests that name them in @Config.
 */
package com.alsanex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.ChangCityActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapSearchActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.activity.fragment.skin.TakePictureCutActivity;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The home tab (J14-J17, J20, J28) against the server replacement. */
public class HomeTabTest extends AppTest {

	/** The set position: in the city that the home tab starts with (沈阳市). */
	@Before
	public void setPosition() {
		// Every distance asserted below is measured from this point.
		System.setProperty("bang.lat", "41.805");
		System.setProperty("bang.lng", "123.432");
		System.setProperty("bang.city", "沈阳市");
	}

	@After
	public void clearPosition() {
		// The properties are cleared after each test, so tests of other classes do not start at
		// this position.
		System.clearProperty("bang.lat");
		System.clearProperty("bang.lng");
		System.clearProperty("bang.city");
	}

	/** A user who publishes a repair listing at lat, lng in the set city; returns his user id. */
	private long provider(String mobile, String title, double lat, double lng) {
		// Registers with a fixed password, then publishes under the id found by the mobile number.
		register(mobile, "pw123456");
		return publish(user(mobile), title, lat, lng);
	}

	private long publish(long id, String title, double lat, double lng) {
		// Every listing is published in 沈阳市 under serviceid1 11, with the merchant name equal to
		// the title; only the position varies.
		server.call("PublishRepiarService", null, "userid", "" + id, "title", title, "merchantname", title, "city", "沈阳市",
				"serviceid1", "11", "baidu_latitude", "" + lat, "baidu_longitude", "" + lng);
		return id;
	}

	private void seed() {
		// Sets up two providers and one open demand under service 11. 老王家电 is about 139 m from the
		// set position, 小李水电 about 667 m, and the demand 修空调 about 277 m.
		provider("13800000001", "老王家电", 41.806, 123.433);
		provider("13800000002", "小李水电", 41.809, 123.438);
		register("13800000003", "pw123456");
		long customer = user("13800000003");
		server.call("PublishOrder", null, "userid", "" + customer, "title", "修空调", "serviceid", "11", "city", "沈阳市",
				"baidulatitude", "41.807", "baidulongitude", "123.434");
	}

	/**
	 * Walks the views depth first and appends each TextView's text followed by a bar. A row
	 * holding 老王家电 and 139m gives 老王家电|139m|, which is why tests can look for |139m| with a bar on
	 * each side.
	 */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * The places that the map's markers stand at, once no thread of the home tab is drawing them. Each reply
	 * redraws them on a thread of its own, so two overlapping redraws may leave each marker twice.
	 */
	private static List<Double> places(BaiduMap map) {
		// A live thread whose class name contains $addOverlay means a redraw is still running. The
		// empty list then keeps an equality wait going, so it never sees a half-drawn map.
		if (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().contains("$addOverlay"))) {
			return Collections.emptyList();
		}
		// Every overlay is cast to Marker. Duplicate latitudes are dropped and the rest sorted, so
		// a comparison with a fixed list holds in any drawing order.
		return map.getOverlays().stream().map(o -> ((Marker) o).getPosition().latitude).distinct().sorted().collect(Collectors.toList());
	}

	/** Runs the main looper for a second of its time, so that layout passes and posted work run. */
	private static void settle() {
		// Moving the clock a full second also runs work that was posted with a delay of up to a
		// second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Waits until the list of the home tab shows text; returns all that the list shows. */
	private static String rows(MainActivity main, String text) throws Exception {
		View list = main.findViewById(R.id.recycler_adapter_service);
		// Each poll settles first, so new rows are laid out before their text is read.
		waitFor(() -> {
			settle();
			return texts(list).contains(text);
		});
		return texts(list);
	}

	/** The home tab, started as the app starts it, once its first list has come. */
	private MainActivity home(String provider) throws Exception {
		// visible gives the activity a window, so its list can lay out rows. Waiting for the named
		// provider shows that the first list reply has been drawn.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		rows(main, provider);
		return main;
	}

	@Test
	public void homeListsProvidersWithDistanceAndMarkers() throws Exception {
		seed();
		MainActivity main = home("小李水电");
		String rows = rows(main, "老王家电");
		// 老王家电 is 0.001° north and 0.001° east: about 111 m and 83 m, or 139 m together. 小李水电 is
		// 0.004° north and 0.006° east: about 445 m and 497 m, or 667 m together.
		assertTrue(rows, rows.contains("老王家电|") && rows.contains("|139m|") && rows.contains("|667m|"));
		BaiduMap map = ((MapView) main.findViewById(R.id.baidumapview)).getMap();
		// Exactly the two provider latitudes, each once; the demand at 41.807 is not among the
		// markers.
		waitFor(() -> places(map).equals(Arrays.asList(41.806, 41.809)));
		assertNotNull(((Marker) map.getOverlays().get(0)).getIcon()); // the kind's picture with the owner's avatar

		// Another city: the map shows its providers.
		register("13800000005", "pw123456");
		// The Beijing listing is added after the home tab has loaded, so it can only appear
		// through the city change.
		server.call("PublishRepiarService", null, "userid", "" + user("13800000005"),
				"title", "京城家电", "merchantname", "京城家电", "city", "北京市", "serviceid1", "11", "baidu_latitude", "39.916", "baidu_longitude", "116.405");
		main.findViewById(R.id.change_relativelayout).performClick();
		ChangCityActivity cities = Robolectric.buildActivity(ChangCityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView names = (ListView) cities.findViewById(R.id.listview_city);
		waitFor(() -> names.getCount() > 0);
		assertEquals("北京", names.getItemAtPosition(0));
		names.performItemClick(null, 0, 0);
		// After the switch the map holds a single marker, at the Beijing listing's latitude
		// 39.916.
		waitFor(() -> map.getOverlays().size() == 1 && ((Marker) map.getOverlays().get(0)).getPosition().latitude == 39.916);
	}

	@Test
	public void demandsShowTheOpenDemand() throws Exception {
		seed();
		MainActivity main = home("小李水电");
		main.findViewById(R.id.img_find_request).performClick();
		// The demand icon turns the list to demands: 修空调 is listed, and no provider name may
		// appear.
		assertFalse(rows(main, "修空调").contains("小李水电"));
		BaiduMap map = ((MapView) main.findViewById(R.id.baidumapview)).getMap();
		// The map is moved onto the demand's spot. The wait then needs a marker whose extra info
		// holds OrdersInMap and whose icon is drawn.
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(41.807, 123.434)));
		waitFor(() -> map.getOverlays().stream().anyMatch(o -> o.getExtraInfo() != null && o.getExtraInfo().containsKey("OrdersInMap") && ((Marker) o).getIcon() != null));
		((RecyclerView) main.findViewById(R.id.recycler_adapter_service)).getChildAt(0).performClick();
		// The detail starts only after a reply, so the test waits for the intent before taking it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
		DemandDetailActivity page = Robolectric.buildActivity(DemandDetailActivity.class, detail).setup().get();
		assertTrue(texts(page.getWindow().getDecorView()), texts(page.getWindow().getDecorView()).contains("修空调"));
	}

	/** A kind picked over the map asks for the demands in view from where the user is. */
	@Test
	@SuppressWarnings("unchecked")
	public void demandKindPickedOnTheMapIsMeasuredFromTheUser() throws Exception {
		seed();
		MainActivity main = home("小李水电");
		main.findViewById(R.id.img_find_request).performClick();
		rows(main, "修空调");
		main.findViewById(R.id.relativelayout_listormap).performClick();
		waitFor(() -> Constant.serviceSmallType1 != null);
		// The replies caused by the switch to the map are settled first, so the Reply made next
		// catches only the one sent by the kind pick.
		settleRequests();
		Reply inView = new Reply(1003L);
		main.findViewById(R.id.relativelayout_img).performClick();
		((ListView) main.findViewById(R.id.main_shadow_list)).performItemClick(null, 0, 0);
		List<OrdersInMap> orders = (List<OrdersInMap>) inView.get().getData();
		assertEquals("修空调", orders.get(0).getOrder_title());
		// 277m is measured from the user: 0.002° north is about 222 m and 0.002° east about 166 m,
		// about 277 m together.
		assertEquals("277m", orders.get(0).getDistance());
	}

	/** Demands scrolled past their last page, then a kind picked in the list: the kind's demands come from the first page. */
	@Test
	@SuppressWarnings("unchecked")
	public void demandKindPickedAfterScrollingListsFromTheFirstPage() throws Exception {
		seed();
		MainActivity main = home("小李水电");
		main.findViewById(R.id.img_find_request).performClick();
		rows(main, "修空调");
		waitFor(() -> Constant.serviceSmallType1 != null);
		RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_adapter_service);
		// The list's scroll listener is private, so it is read by reflection and told that the
		// scroll went idle after each 10000 px scroll. Two rounds take the list past the last page
		// of its one demand.
		RecyclerView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mScrollListener");
		for (int i = 0; i < 2; i++) {
			list.scrollBy(0, 10000);
			scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
			settleRequests();
			settle();
		}
		// After the kind pick, the listing reply must again start with 修空调, the demand of the
		// first page.
		Reply listed = new Reply(Constant.retrieveOrdersType);
		main.findViewById(R.id.relativelayout_img).performClick();
		((ListView) main.findViewById(R.id.main_shadow_list)).performItemClick(null, 0, 0);
		assertEquals("修空调", ((List<RetrieveOrders>) listed.get().getData()).get(0).getOrder_title());
	}

	/** Housekeeping picked over the map, then the low-price label: the housekeeping list is asked for. */
	@Test
	public void lowPriceOverTheMapAsksForTheHousekeepingList() throws Exception {
		seed();
		MainActivity main = home("小李水电");
		// The list is switched to the map, then housekeeping is picked, then the textView2 label
		// is clicked. The housekeeping-type reply that follows must carry data.
		main.findViewById(R.id.relativelayout_listormap).performClick();
		main.findViewById(R.id.img_jiazheng).performClick();
		settleRequests();
		Reply listed = new Reply(Constant.retrieveHousekeepType);
		main.findViewById(R.id.textView2).performClick();
		assertNotNull(listed.get().getData());
	}

	@Test
	public void keywordMatchingNothingEmptiesTheList() throws Exception {
		seed();
		MainActivity main = home("小李水电");
		((EditText) main.findViewById(R.id.et_text)).setText("无此服务");
		main.findViewById(R.id.img_search).performClick();
		View list = main.findViewById(R.id.recycler_adapter_service);
		waitFor(() -> {
			settle();
			// The wait ends once neither provider's name is left anywhere in the list's text.
			return !texts(list).matches(".*(老王家电|小李水电).*");
		});
	}

	/** Nothing in view and no kind picked: the empty list says so, and a pull on it ends. */
	@Test
	public void emptyListWithNoKindPickedSaysSoAndAPullEnds() throws Exception {
		// Nothing is seeded, so the first repair list has no rows. The Reply is made before the
		// activity is built, and the test waits on it before pulling.
		Reply first = new Reply(Constant.retrieveRepairType);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		first.get();
		SwipeRefreshLayout pull = (SwipeRefreshLayout) main.findViewById(R.id.uprefresh);
		pull.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
		waitFor(() -> !pull.isRefreshing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> texts(toast.getView()).startsWith("当前范围暂无此类服务商")));
	}

	/** A top-rank provider takes a free demand that pays online from its card on the map. */
	@Test
	public void topRankProviderTakesAFreeDemandFromItsMapCard() throws Exception {
		seed();
		register("13800000009", "pw123456");
		// userrank 5 is written into his stored record before he logs in.
		server.store().get("users", user("13800000009")).put("userrank", 5);
		// His own listing stands at the set position itself, so its distance is 0.
		long me = publish(loginAs("13800000009", "pw123456"), "张师傅家电", 41.805, 123.432);
		MainActivity main = home("老王家电");
		main.findViewById(R.id.img_find_request).performClick();
		rows(main, "修空调");
		main.findViewById(R.id.relativelayout_listormap).performClick();
		BaiduMap map = ((MapView) main.findViewById(R.id.baidumapview)).getMap();
		Predicate<Overlay> demand = o -> o.getExtraInfo() != null && o.getExtraInfo().containsKey("OrdersInMap");
		waitFor(() -> map.getOverlays().stream().anyMatch(demand));
		// The first demand marker is clicked, its popup card's img_xiadan is pressed, and the
		// dialog is confirmed. Exactly one bid from his id must then be stored.
		map.performMarkerClick((Marker) map.getOverlays().stream().filter(demand).findFirst().get());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img_xiadan).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.store().count("bids", b -> b.getLongValue("userid") == me) == 1);
	}

	/** A provider shown on the map from his listing: the card that opens first plays his voice. */
	@Test
	public void locatedProviderCardPlaysTheVoice() throws Exception {
		register("13800000001", "pw123456");
		// The listing carries a voice file and its length, and the new listing's id is read from
		// the first entry of the reply's datalist.
		long id = server.call("PublishRepiarService", null, "userid", "" + user("13800000001"), "title", "老王家电", "merchantname", "老王家电",
				"city", "沈阳市", "serviceid1", "11", "baidu_latitude", "41.806", "baidu_longitude", "123.433", "audio", "/upload/voice.amr",
				"audiotime", "15").getJSONArray("datalist").getJSONObject(0).getLongValue("id");
		MainActivity main = home("老王家电");
		// Builds the event that MainActivity.move is given: page 1, the listing's id, state 1,
		// serverordemand 1 and the set position. The provider's card then opens as a popup.
		MsgBean mb = new MsgBean();
		mb.setPage(1);
		mb.setId(id);
		mb.setState(1);
		mb.setServerordemand(1);
		mb.setLatitude(41.805);
		mb.setLongitude(123.432);
		main.move(mb);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		card.findViewById(R.id.relativelayout_speak).performClick();
		// Playing shows as the card's image turning into an AnimationDrawable.
		assertTrue(((ImageView) card.findViewById(R.id.imageView)).getDrawable() instanceof AnimationDrawable);
	}

	@Test
	public void providerOpensDetailWhereFavouriteIsSaved() throws Exception {
		seed();
		// A user outside the seeded ones logs in, and his id is what the favourites are counted
		// by.
		long me = loginAs("13900000009", "pw123456");
		MainActivity main = home("小李水电");
		RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_adapter_service);
		list.getChildAt(0).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ServeDetailActivity.class.getName(), detail.getComponent().getClassName());
		ServeDetailActivity page = Robolectric.buildActivity(ServeDetailActivity.class, detail).setup().get();
		assertTrue(texts(page.getWindow().getDecorView()).contains("服务商名称：老王家电"));
		// The same button is pressed twice. The first reply must be TRUE and store one favourite
		// of his with target 1; the second must be TRUE and leave none of his.
		Reply saved = new Reply(11L);
		page.findViewById(R.id.shoucang).performClick();
		assertEquals(Boolean.TRUE, saved.get().getData());
		assertEquals(1, server.store().count("favorites", f -> f.getLongValue("userid") == me && f.getLongValue("targetid") == 1));
		Reply removed = new Reply(12L);
		page.findViewById(R.id.shoucang).performClick();
		assertEquals(Boolean.TRUE, removed.get().getData());
		assertEquals(0, server.store().count("favorites", f -> f.getLongValue("userid") == me));
	}

	@Test
	public void dutyToggleChangesTheStateOnTheServer() throws Exception {
		long id = publish(loginAs("13800000001", "pw123456"), "老王家电", 41.806, 123.433);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ToggleButton duty = (ToggleButton) main.findViewById(R.id.toggleButton);
		// The toggle is checked once the working state has come. One click must store onwork 1 and
		// uncheck it, so a checked toggle goes with a state other than 1.
		waitFor(() -> duty.isChecked());
		duty.performClick();
		waitFor(() -> server.call("GetWorkingStatus", null, "userid", "" + id).getJSONArray("datalist").getJSONObject(0).getIntValue("onwork") == 1);
		assertFalse(duty.isChecked());
	}

	@Test
	public void titleIconPicksASmallKindThatFiltersTheList() throws Exception {
		seed();
		register("13800000004", "pw123456");
		long id = user("13800000004");
		// A third provider under service 12 at 41.807, 123.435. Picking kind 1, 水电维修, must leave
		// only him in the list.
		server.call("PublishRepiarService", null, "userid", "" + id, "title", "张师傅水电", "merchantname", "张师傅水电", "city", "沈阳市",
				"serviceid1", "12", "baidu_latitude", "41.807", "baidu_longitude", "123.435");
		MainActivity main = home("张师傅水电");
		waitFor(() -> Constant.serviceSmallType1 != null);
		main.findViewById(R.id.relativelayout_img).performClick();
		View overlay = main.findViewById(R.id.main_shadow);
		ListView kinds = (ListView) main.findViewById(R.id.main_shadow_list);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("水电维修", kinds.getItemAtPosition(1));
		kinds.performItemClick(null, 1, 1);
		assertEquals(View.GONE, overlay.getVisibility());
		View list = main.findViewById(R.id.recycler_adapter_service);
		waitFor(() -> {
			settle();
			return texts(list).contains("张师傅水电") && !texts(list).matches(".*(老王家电|小李水电).*");
		});
		// A kind with nothing in view falls back to all kinds, and says so.
		main.findViewById(R.id.relativelayout_img).performClick();
		settle();
		// Row 2 is clicked with its view this time. It is a kind with no listing here, so the list
		// falls back to all providers and the no-such-provider toast is shown.
		kinds.performItemClick(kinds.getChildAt(2), 2, 2);
		waitFor(() -> {
			settle();
			return texts(list).contains("老王家电");
		});
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> texts(toast.getView()).startsWith("当前范围暂无此类服务商")));
	}

	/** Catches what a screen hands back on EventCache.bus under one message name. */
	public static class Handed {
		/**
		 * The message name to match, such as the picker's tag followed by mapok.
		 */
		final String msg;
		/**
		 * The latest matching event, null until one comes, so got is read only after the screen
		 * has handed something back.
		 */
		MsgBean got;

		Handed(String msg) {
			this.msg = msg;
			EventCache.bus.register(this);
		}

		public void onEvent(MsgBean mb) {
			// Events under other names are ignored, and a later match replaces an earlier one.
			if (msg.equals(mb.getMsg())) {
				got = mb;
			}
		}
	}

	@Test
	public void addressPickerHandsThePickedPlaceBack() throws Exception {
		// The name is the tag extra DemandBillActivity followed by mapok, and the picker hands the
		// place back under it.
		Handed picked = new Handed("DemandBillActivitymapok");
		Intent form = new Intent(RuntimeEnvironment.getApplication(), MapChangeActivity.class).putExtra("tag", "DemandBillActivity")
				.putExtra("latitude", 41.805).putExtra("longitude", 123.432);
		MapChangeActivity picker = Robolectric.buildActivity(MapChangeActivity.class, form).setup().visible().get();
		settle();
		// Another city first: the map goes there.
		picker.findViewById(R.id.sh1).performClick();
		ChangCityActivity cities = Robolectric.buildActivity(ChangCityActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
		ListView names = (ListView) cities.findViewById(R.id.listview_city);
		waitFor(() -> names.getCount() > 0);
		names.performItemClick(null, 0, 0);
		BaiduMap map = ((MapView) picker.findViewById(R.id.m_baidumapview)).getMap();
		// The map counts as moved to Beijing once its centre latitude is exactly 39.915.
		waitFor(() -> map.getMapStatus().target.latitude == 39.915);
		EditText search = (EditText) picker.findViewById(R.id.txtSerchAddress);
		search.performClick();
		search.requestFocus();
		// A typed latitude,longitude pair, clicked as row 1 of the places list once the focus is
		// set.
		search.setText("41.81,123.44");
		settle();
		ListView places = (ListView) picker.findViewById(R.id.id_list_dir);
		shadowOf(picker).setCurrentFocus(search); // Robolectric keeps the focus of an activity apart
		places.performItemClick(null, 1, 1);
		settle();
		picker.findViewById(R.id.m_txtMapCancle).performClick();
		// The place handed back is 41.81 in 沈阳市, although the map was last moved to Beijing, and
		// the value text holds 41.81.
		assertEquals(41.81, picked.got.getLatitude(), 1e-9);
		assertEquals("沈阳市", picked.got.getDes());
		assertTrue(picked.got.getValue(), picked.got.getValue().contains("41.81"));
	}

	/** A freight form's city picker where the device has not been located: places typed are listed as they are. */
	@Test
	public void addressPickerListsPlacesBeforeAnyFix() throws Exception {
		Intent form = new Intent(RuntimeEnvironment.getApplication(), MapChangeActivity.class).putExtra("tag", "DemandBillActivity")
				.putExtra("position", 0).putExtra("city", "沈阳市");
		MapChangeActivity picker = Robolectric.buildActivity(MapChangeActivity.class, form).setup().visible().get();
		settle();
		EditText search = (EditText) picker.findViewById(R.id.txtSerchAddress);
		search.performClick();
		search.requestFocus();
		ListView places = (ListView) picker.findViewById(R.id.id_list_dir);
		search.setText("无此地");
		settle();
		// A name that matches nothing lists nothing, while a typed latitude,longitude pair is
		// listed as one row with the text as typed, though no fix was ever made.
		assertEquals(0, places.getCount());
		search.setText("41.81,123.44");
		settle();
		assertEquals(1, places.getCount());
		assertEquals("41.81,123.44", ((TextView) places.getChildAt(0).findViewById(R.id.txtMapName)).getText().toString());
	}

	/** The address search: the map picker opens at the place tapped in the results. */
	@Test
	public void addressSearchOpensTheMapAtThePlaceTapped() throws Exception {
		MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class).setup().visible().get();
		settle();
		EditText field = (EditText) search.findViewById(R.id.txtSerchAddress);
		field.setText("41.81,123.44");
		shadowOf(search).setCurrentFocus(field);
		// Enter is sent as a key-down event on the focused field, which runs the search.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
		((ListView) search.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
		Intent map = shadowOf(search).getNextStartedActivity();
		assertEquals(MapChangeActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(41.81, map.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(123.44, map.getDoubleExtra("longitude", 0), 1e-9);
	}

	/** The Google picker of a same-city freight form: confirming before the place's city is known keeps the picker open. */
	@Test
	public void googleAddressPickerWaitsForTheCityOfThePlace() throws Exception {
		Intent form = new Intent(RuntimeEnvironment.getApplication(), GoogleMapChangeActivity.class).putExtra("tag", "DemandBillActivity")
				.putExtra("position", 0).putExtra("city", "沈阳市");
		// Location off: else the picker adds a GpsStatus listener, which Robolectric's SDK 35 refuses though the app's target SDK 22 has it.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		GoogleMapChangeActivity picker = Robolectric.buildActivity(GoogleMapChangeActivity.class, form).setup().visible().get();
		// Confirming before the place's city is known leaves the picker open and shows the
		// same-city toast.
		picker.findViewById(R.id.m_txtMapCancle).performClick();
		assertFalse(picker.isFinishing());
		assertEquals("同城帮运下请选择与发货城市同样的城市", ShadowToast.getTextOfLatestToast());
	}

	/** LocationManager as the app's target SDK 22 has it: GpsStatus listeners are kept, where Robolectric refuses them after SDK 30. */
	@Implements(LocationManager.class)
	public static class GpsStatusKept extends ShadowLocationManager {
		@Implementation
		protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
			// The shadow's private gpsStatusListeners set is reached by reflection. Being a set,
			// it keeps each listener once, so adding the same one twice still counts one.
			return ReflectionHelpers.<Set<GpsStatus.Listener>>getField(this, "gpsStatusListeners").add(listener);
		}

		@Implementation
		protected void removeGpsStatusListener(GpsStatus.Listener listener) {
			ReflectionHelpers.<Set<GpsStatus.Listener>>getField(this, "gpsStatusListeners").remove(listener);
		}
	}

	/** A GPS fix at lat, lng, seconds after boot. */
	private static Location fix(double lat, double lng, int seconds) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The int seconds times the long constant is computed as a long: 30 s gives 30,000,000,000
		// ns, far past the int limit of 2,147,483,647.
		fix.setElapsedRealtimeNanos(seconds * 1000000000L);
		return fix;
	}

	/** The Google picker: the place the map was moved to is handed back, though the device's fixes go on coming. */
	@Test
	@Config(shadows = GpsStatusKept.class)
	public void googleAddressPickerKeepsThePlaceMovedToWhileFixesCome() throws Exception {
		Handed picked = new Handed("DemandBillActivitymapok");
		Intent form = new Intent(RuntimeEnvironment.getApplication(), GoogleMapChangeActivity.class).putExtra("tag", "DemandBillActivity");
		GoogleMapChangeActivity picker = Robolectric.buildActivity(GoogleMapChangeActivity.class, form).setup().visible().get();
		ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// First a fix at the set position, then the camera is moved to 41.81, 123.44, then a fix
		// 20 s later. The place handed back must be the camera's, not the newer fix.
		gps.simulateLocation(fix(41.805, 123.432, 10));
		settle();
		// The Google MapView is the first child of MyLetterListView01.
		GoogleMap map = ((com.google.android.gms.maps.MapView) ((ViewGroup) picker.findViewById(R.id.MyLetterListView01)).getChildAt(0)).getMap();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.google.android.gms.maps.model.LatLng(41.81, 123.44), 16, 0, 0)));
		settle();
		gps.simulateLocation(fix(41.806, 123.433, 30));
		settle();
		picker.findViewById(R.id.m_txtMapCancle).performClick();
		assertEquals(41.81, picked.got.getLatitude(), 1e-9);
		assertEquals(123.44, picked.got.getLongitude(), 1e-9);
	}

	/** The device's geocoder finding one place, named as asked; it notes whether it was asked on the main thread. */
	@Implements(Geocoder.class)
	public static class PlaceGeocoder {
		/**
		 * volatile, because the lookup writes it on another thread and the test thread reads it.
		 */
		static volatile boolean askedOnMainThread;

		@Implementation
		protected List<Address> getFromLocationName(String name, int max, double south, double west, double north, double east) {
			askedOnMainThread = Looper.myLooper() == Looper.getMainLooper();
			Address place = new Address(Locale.CHINA);
			place.setFeatureName(name);
			place.setLatitude(41.81);
			place.setLongitude(123.44);
			return Collections.singletonList(place);
		}
	}

	/** The Google picker: a place typed is looked up off the main thread, which stays free for typing, and the place found is listed. */
	@Test
	@Config(shadows = { GpsStatusKept.class, PlaceGeocoder.class })
	public void googleAddressPickerLooksPlacesUpOffTheMainThread() throws Exception {
		// It is set to true first, so the assertFalse at the end passes only if a lookup really
		// ran off the main thread.
		PlaceGeocoder.askedOnMainThread = true;
		GoogleMapChangeActivity picker = Robolectric.buildActivity(GoogleMapChangeActivity.class).setup().visible().get();
		EditText search = (EditText) picker.findViewById(R.id.txtSerchAddress);
		search.performClick();
		search.requestFocus();
		ListView places = (ListView) picker.findViewById(R.id.id_list_dir);
		search.setText("中街");
		// Waiting for the one row also shows that the lookup ran at all.
		waitFor(() -> places.getCount() == 1);
		settle();
		assertEquals("中街", ((TextView) places.getChildAt(0).findViewById(R.id.txtMapName)).getText().toString());
		assertFalse(PlaceGeocoder.askedOnMainThread);
	}

	/** The Google picker listens to the device's position while it is shown, and again when it comes back; closed, it listens to nothing. */
	@Test
	@Config(shadows = GpsStatusKept.class)
	public void googleAddressPickerLetsGoOfWhatItListensToWhenLeft() throws Exception {
		ActivityController<GoogleMapChangeActivity> picker = Robolectric.buildActivity(GoogleMapChangeActivity.class).setup();
		ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// Stopped, no location or GPS status listener may stay. Started and resumed, there is
		// exactly one of each. Destroyed, the picker is no longer registered on EventCache.bus.
		picker.pause().stop();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		assertTrue(gps.getGpsStatusListeners().isEmpty());
		picker.start().resume();
		assertEquals(1, gps.getLocationUpdateListeners().size());
		assertEquals(1, gps.getGpsStatusListeners().size());
		picker.pause().stop().destroy();
		assertFalse(EventCache.bus.isRegistered(picker.get()));
	}

	@Test
	public void mapCardsChangeTheOwnBackgroundAndInviteOthers() throws Exception {
		long me = publish(loginAs("13800000001", "pw123456"), "老王家电", 41.806, 123.433);
		long other = provider("13800000002", "小李水电", 41.809, 123.438);
		MainActivity main = home("老王家电");
		main.findViewById(R.id.relativelayout_listormap).performClick();
		BaiduMap map = ((MapView) main.findViewById(R.id.baidumapview)).getMap();
		settleRequests(); // the list's own replies redraw the markers
		// Two distinct latitudes are needed: his own listing and the other provider's.
		waitFor(() -> places(map).size() == 2);
		// Another provider's card: not yet a friend, so the button invites him.
		map.performMarkerClick((Marker) map.getOverlays().stream().filter(o -> ((Marker) o).getPosition().latitude == 41.809).findFirst().get());
		Dialog shown = ShadowDialog.getLatestDialog();
		PopupWindow otherCard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		otherCard.getContentView().findViewById(R.id.img_addfriend).performClick();
		assertSame(shown, ShadowDialog.getLatestDialog());
		Intent invite = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatSendInviteActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals(other, invite.getLongExtra("objectid", 0));
		otherCard.dismiss();

		// His own marker at 41.806; its skin button asks for a picture.
		map.performMarkerClick((Marker) map.getOverlays().stream().filter(o -> ((Marker) o).getPosition().latitude == 41.806).findFirst().get());
		PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		card.getContentView().findViewById(R.id.imgskin).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "skin.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// A 400 by 300 PNG from the cache is returned as the picked picture, which leads on to the
		// cut screen.
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent cut = shadowOf(main).getNextStartedActivity();
		TakePictureCutActivity cutter = Robolectric.buildActivity(TakePictureCutActivity.class, cut).setup().get();
		cutter.findViewById(R.id.relativelayout_userpicture).performClick();
		// Confirming the cut must store a non-empty background image for merchant record 1 and a
		// background path starting with /upload/ for him.
		waitFor(() -> !server.store().get("merchants", 1).getString("merchant_backgroundimg").isEmpty());
		assertTrue(server.store().get("users", me).getString("background").startsWith("/upload/"));
	}
}
