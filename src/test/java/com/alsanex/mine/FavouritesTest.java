package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.CollectDetailActivity;
import com.alsanex.bang.activity.activity.CollectPictureActivity;
import com.alsanex.bang.activity.activity.MineCollectActivity;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.stubserver.Store;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J54: a favourited message, a collected chat text and a collected picture show in favourites and open. */
public class FavouritesTest extends AppTest {

	@Test
	public void favouritesListAndOpenChatTextAndPicture() throws Exception {
		String me = String.valueOf(loginAs("13800000003", "secret3"));
		String sid = AdapterAsync.sessionid;
		long msg = server.store().put("messages", "userid", Long.parseLong(me), "messagetype", 4, "messagedetail", "系统维护通知",
				"readed", 0, "favorite", 0, "time", Store.now()).getLongValue("id");
		server.call("AddFavoriteMessage", sid, "userid", me, "messageid", String.valueOf(msg), "type", "0");
		server.call("CollectChat", sid, "userid", me, "colltype", "0", "collcontent", "明天见", "targetid", me);
		server.call("CollectChat", sid, "userid", me, "colltype", "2", "collcontent", "/upload/9/photo.png", "targetid", me,
				"thumbwidth", "120", "thumbheight", "90");
		MineCollectActivity activity = Robolectric.buildActivity(MineCollectActivity.class).setup().visible().get();
		SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.mine_collect_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		assertEquals("系统维护通知", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.txt_text)).getText().toString());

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
	}
}
