package com.alsanex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Encryption;
import com.alsanex.bang.tools.Utils;
import com.alsanex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat jobs with the chat server (prosody, started by .ci/run on 127.0.0.1, port bang.xmpp.port).
 * Several users live in this one process: Constant.userid says whose turn it is, as it picks the
 * user's message table and preferences. So that no message is handled under the wrong user, a
 * message for a user waits on the server while he is offline, or comes while he is the current one.
 */
public abstract class ChatTest extends AppTest {
	protected final Application app = RuntimeEnvironment.getApplication();
	private final List<XXMPService> services = new ArrayList<XXMPService>();
	private final Map<Long, List<GetFriendList>> friendLists = new HashMap<Long, List<GetFriendList>>();

	@Before
	public void freshIds() {
		// Ids of this test alone: the chat server keeps accounts, offline messages and rooms.
		long base = System.currentTimeMillis() / 10 % 100000000L;
		for (String table : new String[] { "users", "groups" }) {
			server.store().put(table, Store.row("id", base));
			server.store().remove(table, row -> row.getLongValue("id") == base);
		}
	}

	@After
	public void stopChatServices() {
		for (XXMPService service : services) {
			service.onDestroy();
		}
	}

	/** A registered user with this nickname; returns his id. */
	protected long user(String mobile, String nickname) {
		long id = register(mobile, "123456").getJSONArray("datalist").getJSONObject(0).getLongValue("userid");
		server.store().get("users", id).put("nickname", nickname);
		return id;
	}

	/** a asks b to be his friend and b accepts. */
	protected void friends(long a, long b) {
		server.call("RequestFriend", "", "userid", "" + a, "targetid", "" + b, "content", "hi");
		long reqid = server.store().first("friendrequests", r -> r.getLongValue("userid") == a
				&& r.getLongValue("targetid") == b).getLongValue("id");
		assertEquals(0, server.call("ProcRequestFriend", "", "userid", "" + b, "reqid", "" + reqid,
				"proctype", "0").getIntValue("errCode"));
	}

	/**
	 * A (13800000001, logged in through the app, online) and his friend B (张三, 13800000002), who
	 * has used the chat before and is offline; returns their ids. More friends of A may be given.
	 */
	protected long[] friendsAB(long... friendsOfA) throws Exception {
		long b = user("13800000002", "张三");
		long a = loginAs("13800000001", "123456");
		friends(a, b);
		for (long friend : friendsOfA) {
			friends(a, friend);
		}
		as(a);
		online(b).logout();
		online(a);
		return new long[] { a, b };
	}

	/**
	 * Makes the user the current one, with his friend list as the app loads it (fetched once, so
	 * that no message is handled while the users change).
	 */
	@SuppressWarnings("unchecked")
	protected void as(long userid) throws Exception {
		if (!friendLists.containsKey(userid)) {
			Reply reply = new Reply(2009L);
			ChatAdapterAsync.getFriendList(2009L, userid);
			friendLists.put(userid, (List<GetFriendList>) reply.get().getData());
		}
		Constant.userid = userid;
		Constant.getFriendListList = friendLists.get(userid);
	}

	/**
	 * The current user's group with eight new members, on his phone as creating it and then opening
	 * its chat leave it, with its chat cleared; returns its id.
	 */
	@SuppressWarnings("unchecked")
	protected long groupOfNine() throws Exception {
		String members = "";
		for (int i = 1; i <= 8; i++) {
			members += "," + user("1390000000" + i, "成员" + i);
		}
		long group = server.call("CreateGroup", "", "userid", "" + Constant.userid, "memberids", members.substring(1)).getLongValue("groupid");
		Reply reply = new Reply(76L);
		ChatAdapterAsync.getGroupInfo(76L, Constant.userid, group);
		GetGroupInfo info = ((List<GetGroupInfo>) reply.get().getData()).get(0);
		Utils.todoForGroup(info, app);
		Utils.todoForGroup(info, app);
		Utils.addEmptyMessage(false, null, info, System.currentTimeMillis());
		Constant.groupBeans = Utils.findAllLocalGroup(app);
		return group;
	}

	/** Makes the user the current one and logs him in to the chat server. */
	protected XXMPService online(long userid) throws Exception {
		as(userid);
		XXMPService service = chatService();
		login(service);
		return service;
	}

	/** The chat service, made as Android makes it for the first bind of a screen. */
	protected XXMPService chatService() {
		XXMPService service = Robolectric.buildService(XXMPService.class).create().get();
		services.add(service);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXMPService.class),
				service.new XXMPBinder());
		return service;
	}

	/** Android's first bind: the service logs the current user in to the chat server. */
	protected void login(XXMPService service) throws Exception {
		Constant.groupBeans = null;
		service.onBind(new Intent(app, XXMPService.class).setAction("com.alsanex.action.LOGIN"));
		// The login ends with loading the local groups.
		waitFor(() -> service.isAuthenticated() && Constant.groupBeans != null);
	}

	/**
	 * The home screen of a user who logged in before: it replays his saved login, which binds the
	 * chat service; Android's first bind then logs him in to the chat server.
	 */
	protected ActivityController<MainActivity> home(String mobile, XXMPService service) throws Exception {
		app.getSharedPreferences("login", 0).edit().putString("phone", mobile)
				.putString("password", Encryption.enCode("123456")).commit();
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		login(service);
		return home;
	}

	/** Runs the steps with the chat server out of reach: its port setting points at a closed port. */
	protected static void withChatServerAway(Step steps) throws Exception {
		String port = System.getProperty("bang.xmpp.port");
		System.setProperty("bang.xmpp.port", "9");
		try {
			steps.run();
		} finally {
			if (port == null) {
				System.clearProperty("bang.xmpp.port");
			} else {
				System.setProperty("bang.xmpp.port", port);
			}
		}
	}

	protected interface Step {
		void run() throws Exception;
	}

	/** The current user's chat with his friend, as the friend's profile opens it. */
	protected ActivityController<ChatSendActivity> chat(long friend) {
		for (GetFriendList f : Constant.getFriendListList) {
			if (f.getUserid() == friend) {
				return Robolectric.buildActivity(ChatSendActivity.class, new Intent().putExtra("getFriendListChat", f)).setup();
			}
		}
		throw new AssertionError("no friend " + friend);
	}

	protected static void send(ChatSendActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	protected static List<MessageBean> messages(ChatSendActivity chat) {
		ListAdapter adapter = ((ListView) chat.findViewById(R.id.list)).getAdapter();
		List<MessageBean> list = new ArrayList<MessageBean>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			list.add((MessageBean) adapter.getItem(i));
		}
		return list;
	}

	/** The chat screen's row of a message, as the list shows it. */
	protected static View row(ChatSendActivity chat, int position) {
		ListView list = chat.findViewById(R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	/** Long-presses a message and picks an entry of its menu. */
	protected void pick(ChatSendActivity chat, int position, int entry) {
		row(chat, position).findViewById(R.id.tv_chatcontent).performLongClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
	}
}
