package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** J54: a favourited message, a collected chat text and a collected picture show in favourites and open. */
public class FavouritesTest extends AppTest {

	@Test
	public void favouritesListAndOpenChatTextAndPicture() throws Exception {
		String me = String.valueOf(loginAs("13800000003", "secret3"));
		String sid = AdapterAsync.sessionid;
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
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 5);
		assertEquals("系统维护通知", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.txt_text)).getText().toString());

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
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		assertEquals(Arrays.asList(DataSource.toDataSource(server.baseUrl() + "/upload/7/voice.amr"),
				DataSource.toDataSource(server.baseUrl() + "/upload/8/clip.mp4")), played);
	}
}
