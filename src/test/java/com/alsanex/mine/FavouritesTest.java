/*
 * Builds a favourites list through stub-server calls: another user's demand, a system message, and
 * collected chat voice, video, text and picture. It then checks that each row opens the right
 * screen. Playback is captured through ShadowMediaPlayer to confirm that stored relative paths are
 * joined to the server's base URL. A search shows the empty-state view for a word no row displays,
 * and a single match for part of the demand title. Row positions are fixed: picture 0, text 1,
 * video 2, voice 3, message 4, demand 5. So the chat entries show newest collected first.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.CollectDetailActivity;
import com.alsanex.bang.activity.activity.CollectMediaActivity;
import com.alsanex.bang.activity.activity.CollectPictureActivity;
import com.alsanex.bang.activity.activity.CollectVideoActivity;
import com.alsanex.bang.activity.activity.MineCollectActivity;
import com.alsanex.bang.activity.activity.MineCollectSearchActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.stubserver.Store;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J54: a favourited demand and message, a collected chat text and a collected picture show in favourites, open and are found. */
public class FavouritesTest extends AppTest {

	@Test
	public void favouritesListAndOpenChatTextAndPicture() throws Exception {
		String me = String.valueOf(loginAs("13800000003", "secret3"));
		// Read right after login and before the second account is registered, so the calls below
		// carry this user's session.
		String sid = AdapterAsync.sessionid;
		register("13800000004", "secret4");
		// Published with no session on behalf of the other account; the new demand's id is the
		// first entry of datalist.
		long demand = server.call("PublishOrder", null, "userid", String.valueOf(user("13800000004")), "title", "修水管", "price", "80", "serviceid", "11",
				"city", "沈阳市", "address", "和平区").getJSONArray("datalist").getJSONObject(0).getLongValue("id");
		server.call("insertMerchantFavorite", sid, "userid", me, "orderid", String.valueOf(demand));
		long msg = server.store().put("messages", "userid", Long.parseLong(me), "messagetype", 4, "messagedetail", "系统维护通知",
				"readed", 0, "favorite", 0, "time", Store.now()).getLongValue("id");
		server.call("AddFavoriteMessage", sid, "userid", me, "messageid", String.valueOf(msg), "type", "0");
		server.call("CollectChat", sid, "userid", me, "colltype", "1", "collcontent", "/upload/7/voice.amr", "targetid", me);
		server.call("CollectChat", sid, "userid", me, "colltype", "3", "collcontent", "/upload/8/clip.mp4", "targetid", me);
		server.call("CollectChat", sid, "userid", me, "colltype", "0", "collcontent", "明天见", "targetid", me);
		server.call("CollectChat", sid, "userid", me, "colltype", "2", "collcontent", "/upload/9/photo.png", "targetid", me,
				"thumbwidth", "120", "thumbheight", "90");
		MineCollectActivity activity = Robolectric.buildActivity(MineCollectActivity.class).setup().visible().get();
		SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.mine_collect_listview);
		// The check is "at least six" because the adapter count can include footer views, which
		// the search check at the end subtracts.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 6);
		assertEquals("系统维护通知", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.txt_text)).getText().toString());

		// The view argument is null, so the activity's item handler must work from the position
		// alone.
		list.performItemClick(null, 1, 0);
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(CollectDetailActivity.class.getName(), text.getComponent().getClassName());
		CollectDetailActivity detail = Robolectric.buildActivity(CollectDetailActivity.class, text).setup().get();
		assertEquals("明天见", ((TextView) detail.findViewById(R.id.textView2)).getText().toString());

		list.performItemClick(null, 0, 0);
		Intent picture = shadowOf(activity).getNextStartedActivity();
		assertEquals(CollectPictureActivity.class.getName(), picture.getComponent().getClassName());
		assertTrue(picture.getStringExtra("pictureurl").endsWith("/upload/9/photo.png"));
		Robolectric.buildActivity(CollectPictureActivity.class, picture).setup();

		// The collected voice and video play from the server the app is pointed at.
		List<DataSource> played = new ArrayList<DataSource>();
		// Records every data source a MediaPlayer is given and reports a 1000 ms clip with no
		// preparation delay. This lets the players prepare and lets the calls be compared
		// afterwards.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		list.performItemClick(null, 3, 0);
		CollectVideoActivity voice = Robolectric.buildActivity(CollectVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		((ToggleButton) voice.findViewById(R.id.toggleButtonstart)).setChecked(true);
		list.performItemClick(null, 2, 0);
		CollectMediaActivity video = Robolectric.buildActivity(CollectMediaActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		SurfaceView surface = (SurfaceView) video.findViewById(R.id.surface);
		// Robolectric's fake holder creates no surface by itself, so each registered
		// surfaceCreated callback is fired by hand to let the video activity reach playback.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		// Voice first, then video, each built as the base URL plus the path given to CollectChat.
		assertEquals(Arrays.asList(DataSource.toDataSource(server.baseUrl() + "/upload/7/voice.amr"),
				DataSource.toDataSource(server.baseUrl() + "/upload/8/clip.mp4")), played);

		list.performItemClick(null, 5, 0); // another's demand, which I may serve
		// Opening a demand waits on a server answer before the detail page is started.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent demandPage = shadowOf(activity).getNextStartedActivity();
		assertEquals(DemandDetailActivity.class.getName(), demandPage.getComponent().getClassName());
		assertEquals(demand, demandPage.getBundleExtra("bundleOrderDetailByID").getLong("orderId"));

		activity.findViewById(R.id.relativelayout_search).performClick();
		MineCollectSearchActivity search = Robolectric.buildActivity(MineCollectSearchActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		Reply none = new Reply(1120L);
		((TextView) search.findViewById(R.id.collect_searchcontent)).setText("merchant"); // a field name, shown by no row
		none.get();
		// No row shows that word, so the empty-state view appears.
		assertEquals(View.VISIBLE, search.findViewById(R.id.txt_nocontent).getVisibility());
		Reply found = new Reply(1120L);
		((TextView) search.findViewById(R.id.collect_searchcontent)).setText("修水");
		found.get();
		SwipeMenuListView rows = (SwipeMenuListView) search.findViewById(R.id.mine_collect_listview);
		assertEquals("修水管", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.collect_name)).getText().toString());
		// Only the demand matches; footer views are left out of the count.
		assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
	}
}
