package com.alsanex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alsanex.AppTest;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The social job tests: users A..D by phone number, and the step from one screen to the next. */
public abstract class SocialTest extends AppTest {
	static final String A = "13800000001", B = "13800000002", C = "13800000003", D = "13800000004", PW = "secret1";

	private XXMPService chat;

	/**
	 * Binding the chat service hands over the app's XXMPService, as Android does; no chat server runs
	 * in these tests, so it stays logged out of the chat.
	 */
	@Before
	public void bindChatService() {
		Application app = RuntimeEnvironment.getApplication();
		chat = Robolectric.setupService(XXMPService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXMPService.class), chat.new XXMPBinder());
	}

	@After
	public void stopChatService() {
		chat.onDestroy();
	}

	/** Makes two registered users friends on the server. */
	protected void befriend(long a, long b) {
		server.store().put("friends", "userid", a, "targetid", b, "remark", "");
		server.store().put("friends", "userid", b, "targetid", a, "remark", "");
	}

	/** The contacts as the chat tab loads them at login. */
	@SuppressWarnings("unchecked")
	protected static List<GetFriendList> friendsOf(long user) throws Exception {
		Reply reply = new Reply(2019L);
		ChatAdapterAsync.getFriendList(2019L, user);
		return Constant.getFriendListList = (List<GetFriendList>) reply.get().getData();
	}

	/** A group that the owner made with the members on the server; its id. */
	protected long group(long owner, String memberids) {
		return server.call("CreateGroup", null, "userid", "" + owner, "memberids", memberids).getLongValue("groupid");
	}

	/** The group as the chat screen loads it. */
	@SuppressWarnings("unchecked")
	protected static GetGroupInfo groupInfo(long groupid) throws Exception {
		Reply reply = new Reply(76L);
		ChatAdapterAsync.getGroupInfo(76L, Constant.userid, groupid);
		return ((List<GetGroupInfo>) reply.get().getData()).get(0);
	}

	/** A chat message from the user, stored as the chat service stores one that arrives. */
	protected static void received(long user, int msgtype, String body, long bounid) {
		MessageBean mb = new MessageBean();
		mb.setUserid(user);
		mb.setaTob("A");
		mb.setMsgtype(msgtype);
		mb.setMsgbody(body);
		mb.setBounid(bounid);
		mb.setTime(System.currentTimeMillis() + body.hashCode());
		FriendBean fb = new FriendBean();
		fb.setUserid(user);
		mb.setFb(fb);
		MessageDBHelper.getInstance().insertMessage(mb, MessageDBHelper.getInstance().getWritableDatabase());
	}

	/** Waits until the screen starts another and checks which. */
	static Intent started(Activity from, Class<? extends Activity> expected) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Waits until the screen starts another, checks which and starts it. */
	static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
	}
}
