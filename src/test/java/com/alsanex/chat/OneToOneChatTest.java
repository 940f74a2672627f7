/*
 * Tests one-to-one chat from both sides and the screens around it. A reaches a friend through
 * contacts and his profile, then sends text and a photo; the receiver sees the unread count and
 * the last text, and opens the chat to answer. Other tests cover a failed photo upload, the
 * viewer's start position, letting go of the chat service after the chat closes, a friend list
 * that comes late, pinning and deleting conversations, a business-card intent with no card, and
 * the audio mode after a voice clip. Sides are switched with as(...), and A's chat activity is
 * kept alive, so B's reply can be checked in it afterwards.
 */
package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.custom.AudioRecordButton2;
import com.alsanex.bang.activity.fragment.FragmentChat;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.baoyz.swipemenulistview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** J30 and J31: A finds B among his contacts and writes; B, offline till then, gets it and answers. */
public class OneToOneChatTest extends ChatTest {

	@Test
	public void friendsChatOneToOne() throws Exception {
		long d = user("13800000003", "李四");
		long[] ab = friendsAB(d);
		MainActivity homeA = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 0)).setup().get();
		FragmentChat tabA = (FragmentChat) homeA.getSupportFragmentManager().findFragmentByTag("0");
		tabA.getView().findViewById(R.id.img_title_chat_contact).performClick();
		ExpandableListView contacts = tabA.getView().findViewById(R.id.elist);
		// The contacts have two groups: child 0 of group 0 is the third user, and the row opened
		// is child 0 of group 1.
		waitFor(() -> contacts.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("李四", ((GetFriendList) contacts.getExpandableListAdapter().getChild(0, 0)).getNickname());
		contacts.getExpandableListAdapter().getChildView(1, 0, true, null, contacts).performClick();
		ChatFriendInfoActivity profile = Robolectric.buildActivity(ChatFriendInfoActivity.class,
				shadowOf(homeA).getNextStartedActivity()).setup().get();
		profile.findViewById(R.id.info_chat).performClick();
		ChatSendActivity chatA = Robolectric.buildActivity(ChatSendActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		send(chatA, "你好");
		PHOTO_LOCAL photo = new PHOTO_LOCAL();
		photo.localPath = "file://" + picture();
		photo.mediaType = 1;
		chatA.onSendImage(photo); // dragged up from the photo strip
		// Both messages, the text and the photo, must be sent with nothing pending before the test
		// switches to B.
		waitFor(() -> messages(chatA).size() == 2 && Constant.mapTime.isEmpty());

		as(ab[1]);
		XXMPService serviceB = chatService();
		MainActivity homeB = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 0)).setup().get();
		// B's home is built before the login, so his conversation list is already on screen when
		// A's messages come in.
		login(serviceB);
		ListView conversations = homeB.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.list);
		// The unread count 2 covers both of A's messages. The row's content is the later one, the
		// photo, shown as 【图片】.
		waitFor(() -> conversations.getAdapter() != null && text(conversations, R.id.tv_unread).equals("2"));
		assertEquals(1, conversations.getAdapter().getCount());
		assertEquals("bang0001", text(conversations, R.id.tv_name));
		assertEquals("【图片】", text(conversations, R.id.tv_content));
		conversations.performItemClick(null, 0, 0);
		ChatSendActivity chatB = Robolectric.buildActivity(ChatSendActivity.class,
				shadowOf(homeB).getNextStartedActivity()).setup().get();
		List<MessageBean> received = messages(chatB);
		assertEquals("你好", received.get(0).getMsgbody());
		assertEquals(2, received.get(1).getMsgtype());
		// The received photo's body ends with the file name of A's local copy, so both sides name
		// the same file.
		assertTrue(received.get(1).getMsgbody().endsWith(new File(messages(chatA).get(1).getLocalUrl()).getName()));
		send(chatB, "在的");

		as(ab[0]);
		// A's chat was left open, so B's answer must appear as its last message.
		waitFor(() -> "在的".equals(messages(chatA).get(messages(chatA).size() - 1).getMsgbody()));
	}

	/** A sends a photo from the strip while the upload server is out of reach: the photo shows as not sent. */
	@Test
	public void photoWhoseUploadFailsShowsAsNotSent() throws Exception {
		long[] ab = friendsAB();
		ChatSendActivity chat = chat(ab[1]).get();
		PHOTO_LOCAL photo = new PHOTO_LOCAL();
		photo.localPath = "file://" + picture();
		photo.mediaType = 1;
		// Port 9 on the local address is given as the server, so the photo cannot be uploaded.
		System.setProperty("bang.server", "http://127.0.0.1:9");
		chat.onSendImage(photo);
		// The failed send ends in state 9, and the row then shows its status view.
		waitFor(() -> messages(chat).size() == 1 && messages(chat).get(0).getMsgstate() == 9);
		assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.msg_status).getVisibility());
	}

	/** A, not yet logged in to the chat server, sends two photos and taps the second: the viewer opens at that photo. */
	@Test
	public void tappedPhotoOpensTheViewerAtIt() throws Exception {
		long b = user("13800000002", "张三");
		long a = loginAs("13800000001", "123456");
		friends(a, b);
		as(a);
		chatService();
		ChatSendActivity chat = chat(b).get();
		for (int i = 1; i <= 2; i++) {
			PHOTO_LOCAL photo = new PHOTO_LOCAL();
			photo.localPath = "file://" + picture();
			photo.mediaType = 1;
			chat.onSendImage(photo);
			// The loop counter is copied into an effectively final local, so the lambda can use
			// it.
			int sent = i;
			waitFor(() -> messages(chat).size() == sent);
			// The 5 ms pause gives the second photo a later time than the first.
			Thread.sleep(5);
		}
		row(chat, 1).findViewById(R.id.iv_sendPicture).performClick();
		Intent viewer = shadowOf(chat).getNextStartedActivity();
		// The viewer must open at the tapped photo: the url extra equals the entry of list_pic at
		// the position extra. A missing position reads as -1, and that get throws.
		assertEquals(viewer.getStringExtra("url"),
				viewer.getStringArrayListExtra("list_pic").get(viewer.getIntExtra("position", -1)));
	}

	/** A opens his chat with B and leaves it: the chat service no longer holds the screen. */
	@Test
	public void leftChatLetsGoOfTheChatService() throws Exception {
		long[] ab = friendsAB();
		XXMPService service = chatService();
		// The chat goes through its whole lifecycle. After that, no service connection of the app
		// may stay bound and the service's status callback field must be null.
		chat(ab[1]).pause().stop().destroy();
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		assertNull(ReflectionHelpers.getField(service, "mConnectionStatusCallback"));
	}

	/** A opens his contacts before his friend list has come; they show once it comes. */
	@Test
	public void contactsOpenedBeforeTheFriendListComes() throws Exception {
		friendsAB(user("13800000003", "李四"));
		MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 0)).setup().get();
		// Pending replies are settled first and then the cached friend list is cleared, so the
		// contacts open with no list and must fill in from a later reply.
		settleRequests();
		Constant.getFriendListList = null;
		FragmentChat tab = (FragmentChat) home.getSupportFragmentManager().findFragmentByTag("0");
		tab.getView().findViewById(R.id.img_title_chat_contact).performClick();
		ExpandableListView contacts = tab.getView().findViewById(R.id.elist);
		waitFor(() -> contacts.getExpandableListAdapter().getGroupCount() == 2);
	}

	/** J30: a pinned conversation leads the list, also when rebuilt; a deleted one goes. */
	@Test
	public void pinnedConversationLeadsAndDeletedOneGoes() throws Exception {
		long d = user("13800000003", "李四");
		long[] ab = friendsAB(d);
		send(chat(ab[1]).get(), "你好");
		// The 5 ms pause makes the chat with 李四 the newer one, so it leads the list before
		// anything is pinned.
		Thread.sleep(5);
		send(chat(d).get(), "你好");
		MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 0)).setup().get();
		ListView conversations = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.list);
		waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 2);
		assertEquals("李四", text(conversations, R.id.tv_name));
		// Entry 0 of row 1's swipe menu pins 张三's conversation, which must then lead the list.
		menu(conversations, 1, 0); // 置顶
		assertEquals("张三", text(conversations, R.id.tv_name));
		MsgBean rebuild = new MsgBean();
		rebuild.setMsg("refresh_list"); // as a new message asks
		// Posting refresh_list on EventCache.chat rebuilds the list; the pinned row must still
		// lead afterwards.
		EventCache.chat.post(rebuild);
		waitFor(() -> true);
		assertEquals("张三", text(conversations, R.id.tv_name));
		// Entry 1 of row 0's menu deletes the pinned conversation, which leaves only 李四.
		menu(conversations, 0, 1); // 删除
		assertEquals(1, conversations.getAdapter().getCount());
		assertEquals("李四", text(conversations, R.id.tv_name));
	}

	/** A chat opened with the business-card mark but no card to send sends nothing. */
	@Test
	public void businessCardMarkWithoutACardSendsNothing() throws Exception {
		friendsAB();
		// The intent carries the first cached friend and the isBusinessCard mark but no card.
		// After the looper idles, no message may exist.
		ChatSendActivity chat = Robolectric.buildActivity(ChatSendActivity.class, new Intent()
				.putExtra("getFriendListChat", Constant.getFriendListList.get(0)).putExtra("isBusinessCard", "isBusinessCard")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(messages(chat).isEmpty());
	}

	/** A plays his voice clip with a wired headset in; once it ends the device is out of call mode. */
	@Test
	public void voiceClipEndedWithAHeadsetLeavesCallMode() throws Exception {
		long[] ab = friendsAB();
		ChatSendActivity chat = chat(ab[1]).get();
		// The finish listener is private, so it is read by reflection from the push-to-speak view.
		// It is then called as if a one-second recording had ended.
		Field done = AudioRecordButton2.class.getDeclaredField("audioRecordFinishListener");
		done.setAccessible(true);
		File clip = new File(app.getCacheDir(), "clip.amr");
		try (FileOutputStream out = new FileOutputStream(clip)) {
			// The clip holds only the six characters #!AMR and a newline.
			out.write(new byte[] { '#', '!', 'A', 'M', 'R', '\n' });
		}
		((AudioRecordButton2.AudioRecordFinishListener) done.get(chat.findViewById(R.id.tv_pushtospeak))).onFinish(1f, clip.getPath());
		waitFor(() -> messages(chat).size() == 1 && Constant.mapTime.isEmpty());
		AudioManager audio = app.getSystemService(AudioManager.class);
		// A wired headset is reported, and every media source is given a 1000 ms duration so that
		// playback ends.
		audio.setWiredHeadsetOn(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		View icon = row(chat, 0).findViewById(R.id.iv_voice);
		icon.performClick();
		// Each poll moves the main looper 100 ms. The voice icon being visible again is what the
		// test takes as the end of playback, after which the mode must be MODE_NORMAL.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return icon.getVisibility() == View.VISIBLE;
		});
		assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
	}

	/**
	 * The row view built for position must be a SwipeMenuLayout; menu item entry of it is clicked.
	 */
	private static void menu(ListView list, int position, int entry) {
		((SwipeMenuLayout) list.getAdapter().getView(position, null, list)).getMenuItemView(entry).performClick();
	}

	private static String text(ListView list, int id) {
		// Reads only row 0, built fresh through the adapter, so callers compare against the list's
		// first row.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	private String picture() throws Exception {
		// Each call overwrites the same photo.jpg in the cache with a 40 by 30 JPEG at quality 90,
		// and returns its path.
		File file = new File(app.getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}
}
