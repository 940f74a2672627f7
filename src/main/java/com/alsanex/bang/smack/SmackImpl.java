package com.alsanex.bang.smack;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.push.PushCode;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.bookmarks.BookmarkManager;
import org.jivesoftware.smackx.bookmarks.BookmarkedConference;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat connection of XXMPService, over XMPP (Smack). Users are <userid>@qq and groups are MUC
 * rooms <groupid>@conference.qq, where the nickname is the user id. The server's host and port
 * are the system properties bang.xmpp.host and bang.xmpp.port (this machine, 5222 by default).
 * A message travels as its body plus the other MessageBean fields as Jive properties.
 */
public class SmackImpl implements Smack {

	private final XXMPService service;
	// Smack calls its listeners on its own threads; the app's work runs on the main thread.
	private final Handler handler;
	private XMPPTCPConnection connection;
	private long userid;
	// Strong references: the manager keeps rooms only weakly, and their listeners with them.
	private final Map<String, MultiUserChat> rooms = new ConcurrentHashMap<String, MultiUserChat>();

	private final ConnectionListener connectionListener = new ConnectionListener() {
		@Override
		public void connectionClosed() {
			service.postConnectionFailed(XXMPService.DISCONNECTED_WITHOUT_WARNING);
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			service.postConnectionFailed(XXMPService.DISCONNECTED_WITHOUT_WARNING);
		}
	};

	public SmackImpl(XXMPService service) {
		this.service = service;
		this.handler = new Handler(service.getMainLooper());
	}

	/**
	 * Connects and logs in. The first login of a user creates his chat account with the given
	 * password (in-band registration); a wrong password for an existing account gives false.
	 */
	@Override
	public boolean login(long account, String password) {
		userid = account;
		try {
			connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
					.setXmppDomain(Constant.CHATWITH.substring(1))
					.setHost(System.getProperty("bang.xmpp.host", "127.0.0.1"))
					.setPort(Integer.getInteger("bang.xmpp.port", 5222))
					.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
					.setUsernameAndPassword(String.valueOf(account), password)
					.setResource("android").build());
			connection.connect();
		} catch (Exception e) {
			throw new IllegalStateException(XXMPService.NETWORK_ERROR, e);
		}
		// Before the login: the server hands over the messages kept offline right after it.
		ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) -> {
			handler.post(() -> receive(message, from.getLocalpart().toString(), 0));
		});
		try {
			try {
				connection.login();
			} catch (SASLErrorException e) {
				AccountManager am = AccountManager.getInstance(connection);
				am.sensitiveOperationOverInsecureConnection(true);
				am.createAccount(Localpart.from(String.valueOf(account)), password);
				connection.login();
			}
		} catch (Exception e) {
			e.printStackTrace();
			connection.disconnect();
			return false;
		}
		connection.addConnectionListener(connectionListener);
		return true;
	}

	@Override
	public boolean logout() {
		if (connection == null) {
			return false;
		}
		connection.removeConnectionListener(connectionListener);
		connection.disconnect();
		rooms.clear();
		return true;
	}

	@Override
	public boolean isAuthenticated() {
		return connection != null && connection.isAuthenticated();
	}

	@Override
	public void sendServerPing() {
		try {
			if (PingManager.getInstanceFor(connection).pingMyServer()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		service.postConnectionFailed(XXMPService.PONG_TIMEOUT);
	}

	/** The roster entries whose address or name holds the given text. */
	@Override
	public List<MessageBean> searchUsers(String user) {
		List<MessageBean> list = new ArrayList<MessageBean>();
		for (RosterEntry entry : Roster.getInstanceFor(connection).getEntries()) {
			if (entry.getJid().toString().contains(user)
					|| (entry.getName() != null && entry.getName().contains(user))) {
				MessageBean mb = new MessageBean();
				mb.setUserid(Long.parseLong(entry.getJid().getLocalpartOrThrow().toString()));
				mb.setUserName(entry.getName());
				list.add(mb);
			}
		}
		return list;
	}

	@Override
	public void addRosterItem(String user, String alias, String group) {
		try {
			Roster.getInstanceFor(connection).createItemAndRequestSubscription(
					JidCreate.bareFrom(user.contains("@") ? user : user + Constant.CHATWITH), alias,
					new String[] { group });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The name of a user id, as the conversation list shows it: remark, then nickname. */
	@Override
	public String getNameForJID(String jid) {
		GetFriendList friend = friend(Long.parseLong(jid.split("@")[0]));
		if (friend == null) {
			return jid;
		}
		return TextUtils.isEmpty(friend.getRemark()) ? friend.getNickname() : friend.getRemark();
	}

	@Override
	public void setStatusFromConfig() {
		try {
			connection.sendStanza(connection.getStanzaFactory().buildPresenceStanza()
					.ofType(Presence.Type.available).build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends to <userid>@qq when isSingle, else to the joined room of the bean's group. The row is
	 * stored as sent, or with state 9 when it could not be sent, and its spinner stops.
	 */
	@Override
	public void sendMessage(final MessageBean mb, boolean isSingle, SendNotifyBean notify) {
		try {
			String to = isSingle ? mb.getUserid() + Constant.CHATWITH
					: mb.getGroupBean().getGroupid() + Constant.GROUPCHATWITH;
			MultiUserChat muc = rooms.get(to);
			if (!isSingle && (muc == null || !muc.isJoined())) {
				throw new IllegalStateException("not in room " + to);
			}
			JivePropertiesExtension props = new JivePropertiesExtension();
			props.setProperty("msgtype", mb.getMsgtype());
			props.setProperty("msgstate", mb.getMsgstate());
			props.setProperty("time", mb.getTime());
			props.setProperty("rev0", mb.getRev0());
			props.setProperty("bounid", mb.getBounid());
			props.setProperty("width", mb.getWidth());
			props.setProperty("height", mb.getHeight());
			props.setProperty("uid", mb.getUid());
			String[] texts = { "from", mb.getFrom(), "voiceLength", mb.getVoiceLength(), "localUrl",
					mb.getLocalUrl(), "thumbUrl", mb.getThumbUrl(), "rev1", mb.getRev1(), "rev2",
					mb.getRev2(), "rev3", mb.getRev3(), "bangbangid", mb.getBangbangid() };
			for (int i = 0; i < texts.length; i += 2) {
				if (texts[i + 1] != null) {
					props.setProperty(texts[i], texts[i + 1]);
				}
			}
			connection.sendStanza(connection.getStanzaFactory().buildMessageStanza()
					.to(JidCreate.entityBareFrom(to))
					.ofType(isSingle ? Message.Type.chat : Message.Type.groupchat)
					.setBody(mb.getMsgbody()).addExtension(props).build());
			if (notify != null) {
				CommonAdapterAsync.sendNotify(Constant.SENDNOTIFY,
						(byte) (isSingle ? PushCode.CHATCODE : PushCode.GROUPCHATCODE),
						notify.getName(), notify.getContent(), notify.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
			mb.setMsgstate(9);
		}
		if (isSingle) {
			// A single chat's row has no group (a row read back from the table, as a recalled
			// one, carries an empty one), or it would leave the single chat.
			mb.setGroupBean(null);
		}
		store(mb);
		if (Constant.mapTime != null) {
			Constant.mapTime.remove(mb.getTime());
		}
		handler.post(() -> {
			post(EventCache.chat, "refesh_chat");
			post(EventCache.chat, "refresh_list");
		});
	}

	/**
	 * Joins a group's room. isFirst (the group was just made or joined on the server) creates the
	 * room if needed and bookmarks it; otherwise -1 tells that the room no longer exists.
	 * History since the newest stored message of the group is fetched.
	 */
	public int joinMultiUserChat(String room, boolean isFirst) throws Exception {
		MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
		EntityBareJid jid = JidCreate.entityBareFrom(room);
		MultiUserChat muc = manager.getMultiUserChat(jid);
		if (muc.isJoined()) {
			return 0;
		}
		if (!isFirst) {
			try {
				manager.getRoomInfo(jid);
			} catch (XMPPException.XMPPErrorException e) {
				if (e.getStanzaError().getCondition() == StanzaError.Condition.item_not_found) {
					return -1;
				}
				throw e;
			}
		}
		final long gid = Long.parseLong(jid.getLocalpart().toString());
		if (rooms.put(room, muc) == null) {
			muc.addMessageListener(message -> {
				if (message.getFrom() != null && message.getFrom().getResourceOrNull() != null) {
					handler.post(() -> receive(message,
							message.getFrom().getResourceOrNull().toString(), gid));
				}
			});
		}
		Resourcepart nick = Resourcepart.from(String.valueOf(userid));
		MucEnterConfiguration.Builder enter = muc.getEnterConfigurationBuilder(nick);
		long since = newestTime(gid);
		if (since > 0) {
			enter.requestHistorySince(new Date(since));
		}
		if (isFirst) {
			MultiUserChat.MucCreateConfigFormHandle created = muc.createOrJoin(enter.build());
			if (created != null) {
				created.makeInstant();
			}
			BookmarkManager.getBookmarkManager(connection).addBookmarkedConference(room, jid, true,
					nick, null);
		} else {
			muc.join(enter.build());
		}
		return 0;
	}

	/** The bookmarked rooms of this user. */
	public List<String> getOwnRooms() throws Exception {
		List<String> list = new ArrayList<String>();
		for (BookmarkedConference conference : BookmarkManager.getBookmarkManager(connection)
				.getBookmarkedConferences()) {
			list.add(conference.getJid().toString());
		}
		return list;
	}

	/** Drops the bookmark of a deleted group and leaves its room. */
	public void removeBookmaker(String room) {
		try {
			EntityBareJid jid = JidCreate.entityBareFrom(room);
			BookmarkManager.getBookmarkManager(connection).removeBookmarkedConference(jid);
			MultiUserChat muc = rooms.remove(room);
			if (muc != null && muc.isJoined()) {
				muc.leave();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps a text that could not be sent without a session as an unsent row (state 9) of the
	 * user in the address. There is no content provider: the row goes to MessageDBHelper.
	 */
	public static void saveAsOfflineMessage(ContentResolver resolver, String to, String body) {
		MessageBean mb = new MessageBean();
		mb.setUserid(Long.parseLong(to.split("@")[0]));
		mb.setTime(System.currentTimeMillis());
		mb.setaTob("B");
		mb.setFrom("1");
		mb.setMsgtype(Constant.TXT);
		mb.setMsgbody(body);
		mb.setMsgstate(9);
		store(mb);
	}

	/**
	 * An incoming message, on the main thread: gid is 0 for a one-to-one message, else the group
	 * whose room it came from; sender is the user id of the other side.
	 */
	private void receive(Message message, String sender, long gid) {
		if (message.getBody() == null || sender.equals(String.valueOf(userid))) {
			return;
		}
		MessageBean mb = new MessageBean();
		try {
			mb.setUserid(Long.parseLong(sender));
		} catch (NumberFormatException e) {
			return;
		}
		JivePropertiesExtension props = JivePropertiesExtension.from(message);
		mb.setaTob("A");
		mb.setMsgbody(message.getBody());
		int type = (int) number(props, "msgtype");
		mb.setMsgtype(type == 0 ? Constant.TXT : type);
		mb.setMsgstate((int) number(props, "msgstate"));
		mb.setTime(number(props, "time"));
		mb.setRev0(number(props, "rev0"));
		mb.setBounid(number(props, "bounid"));
		mb.setWidth(number(props, "width"));
		mb.setHeight(number(props, "height"));
		mb.setUid(number(props, "uid"));
		mb.setFrom(text(props, "from") == null ? "1" : text(props, "from"));
		mb.setVoiceLength(text(props, "voiceLength"));
		mb.setLocalUrl(text(props, "localUrl"));
		mb.setThumbUrl(text(props, "thumbUrl"));
		mb.setRev1(text(props, "rev1"));
		mb.setRev2(text(props, "rev2"));
		mb.setRev3(text(props, "rev3"));
		mb.setBangbangid(text(props, "bangbangid"));
		if (mb.getTime() == 0) {
			DelayInformation delay = DelayInformation.from(message);
			mb.setTime(delay != null ? delay.getStamp().getTime() : System.currentTimeMillis());
		}
		FriendBean fb = new FriendBean();
		fb.setUserid(mb.getUserid());
		mb.setFb(fb);
		if (gid == 0) {
			receiveSingle(mb);
		} else {
			receiveGroup(mb, gid);
		}
	}

	private void receiveSingle(MessageBean mb) {
		GetFriendList friend = friend(mb.getUserid());
		if (mb.getMsgtype() == Constant.G_WITHDRAW) {
			withdrawn(mb);
		} else if (friend == null) {
			// A stranger: FragmentService fetches his name and avatar (86), then stores the row.
			if (Constant.listStrangerMessage == null) {
				Constant.listStrangerMessage = new HashMap<Long, MessageBean>();
			}
			Constant.listStrangerMessage.put(mb.getUserid(), mb);
			MsgBean event = new MsgBean();
			event.setMsg("find_temporary");
			event.setId(mb.getUserid());
			event.setMessageBean(mb);
			EventCache.bus.post(event);
		} else {
			mb.setUserName(TextUtils.isEmpty(friend.getRemark()) ? friend.getNickname()
					: friend.getRemark());
			mb.setHeadurl(friend.getAvatar_high());
			store(mb);
			if (Constant.onuid != mb.getUserid()) {
				countUnread("user" + mb.getUserid());
			}
			service.newMessage(mb);
		}
	}

	private void receiveGroup(MessageBean mb, long gid) {
		GroupBean gb = new GroupBean();
		gb.setGroupid(gid);
		if (Constant.groupBeans != null) {
			for (GroupBean local : Constant.groupBeans) {
				if (local.getGroupid() == gid) {
					gb.setGroupName(local.getGroupName());
					gb.setGroupUrl(local.getGroupUrl());
					break;
				}
			}
		}
		mb.setGroupBean(gb);
		int type = mb.getMsgtype();
		if (type == Constant.G_START || type == Constant.G_KICKOUT || type == Constant.G_ENTER) {
			// Member notices: FragmentService (74) writes their text from the group's members.
			MsgBean event = new MsgBean();
			event.setMsg(type == Constant.G_START ? "add_group" : type == Constant.G_KICKOUT ? "del_group" : "g_enter");
			event.setId(gid);
			event.setNewUserid(mb.getRev0());
			event.setTime(String.valueOf(mb.getTime()));
			event.setValue(mb.getRev1());
			EventCache.bus.post(event);
		} else if (type == Constant.G_WITHDRAW) {
			withdrawn(mb);
		} else if (!stored(mb)) {
			// FragmentService (88) adds the sender's name and avatar, counts, stores and shows it;
			// it keeps the group's details in lMaps, which only a group chat screen makes.
			if (Constant.messageMap == null) {
				Constant.messageMap = new HashMap<String, MessageBean>();
			}
			if (Constant.lMaps == null) {
				Constant.lMaps = new HashMap<Long, GetGroupInfo>();
			}
			String timeid = mb.getUserid() + "_" + mb.getTime();
			Constant.messageMap.put(timeid, mb);
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO6, Constant.userid, gid, timeid);
		}
	}

	/** A recalled message: its row becomes the notice, and open chats reload. */
	private void withdrawn(MessageBean mb) {
		mb.setMsgbody("对方撤回了一条消息");
		mb.setFrom("8");
		store(mb);
		// After the service has shown the message taken back, should it have come just before.
		handler.post(() -> {
			post(EventCache.chat, "delete_chat");
			post(EventCache.chat, "refresh_list");
		});
	}

	private void countUnread(String key) {
		Utils.setUnread(service, key, Utils.getUnread(service, key) + 1);
		Utils.setTotalUnread(service, Utils.getTotalUnread(service) + 1);
		MsgBean event = new MsgBean();
		event.setMsg("handle_chat_message");
		event.setState(Utils.getTotalUnread(service));
		event.setPage(0);
		EventCache.bus.post(event);
	}

	private static void post(de.greenrobot.event.EventBus bus, String msg) {
		MsgBean event = new MsgBean();
		event.setMsg(msg);
		bus.post(event);
	}

	private static GetFriendList friend(long id) {
		if (Constant.getFriendListList != null) {
			for (GetFriendList friend : Constant.getFriendListList) {
				if (friend.getUserid() == id) {
					return friend;
				}
			}
		}
		return null;
	}

	private static SQLiteDatabase database() {
		MessageDBHelper helper = MessageDBHelper.getInstance();
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(helper.getSql(Constant.userid));
		return db;
	}

	private static String[] key(MessageBean mb) {
		return new String[] { String.valueOf(mb.getUserid()), String.valueOf(mb.getTime()),
				mb.getaTob() };
	}

	/**
	 * Stores a row in place of the one of the same user, time and direction: a picture is stored
	 * before its upload, a recall keeps the time of the message it takes back.
	 */
	private static void store(MessageBean mb) {
		SQLiteDatabase db = database();
		db.delete("message" + Constant.userid, "userid = ? and time = ? and aTob = ?", key(mb));
		MessageDBHelper.getInstance().insertMessage(mb, db);
	}

	/** Whether a group message is stored already (a room's history repeats it on rejoin). */
	private static boolean stored(MessageBean mb) {
		Cursor cursor = database().rawQuery("select id from message" + Constant.userid
				+ " where userid = ? and time = ? and aTob = ?", key(mb));
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	/** The time of the newest stored message of a group, 0 when there is none. */
	private static long newestTime(long gid) {
		Cursor cursor = database().rawQuery("select max(time) from message" + Constant.userid
				+ " where groupid = ?", new String[] { String.valueOf(gid) });
		long time = cursor.moveToFirst() ? cursor.getLong(0) : 0;
		cursor.close();
		return time;
	}

	private static long number(JivePropertiesExtension props, String name) {
		Object value = props == null ? null : props.getProperty(name);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	private static String text(JivePropertiesExtension props, String name) {
		Object value = props == null ? null : props.getProperty(name);
		return value instanceof String ? (String) value : null;
	}
}
