package com.alsanex.bang.tools;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceUtils;
import com.alsanex.bang.activity.activity.MineUpdateActivity;
import com.alsanex.bang.activity.activity.NotificationIntentActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.demand.map.DBHelper;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetAllMyGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.user.UserLoginActivity;
import com.google.android.gms.maps.model.LatLng;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Shared helpers of the screens: toasts and the one progress dialog, view and text helpers, the
 * network state, login and logout, the chat state kept in preferences (unread counts, pins,
 * temporary contacts, new friends), the local chat tables, pictures and video frames, and speech.
 */
public class Utils {
	/** Conversation state of a chat with someone who is not (or no longer) a friend. */
	private static final int TEMPORARY = Constant.TEMPORARYCHATCODE;
	/** Characters a contact name or title may not hold. */
	private static final Pattern ILLEGAL = Pattern
			.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]");
	private static ProgressDialog progressDialog;
	private static Toast textToast;
	private static SpeechSynthesizer synthesizer;

	// ---------------------------------------------------------------- toasts and dialogs

	public static void toastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** One toast reused, so quick repeats replace the text instead of queueing. */
	public static void showTextToast(Context context, String msg) {
		if (textToast == null) {
			textToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			textToast.setText(msg);
		}
		textToast.show();
	}

	/** A toast with a boxed text in the middle of the screen, shown for ms milliseconds. */
	public static void defindToastInImageView(Activity activity, String msg, int ms) {
		TextView text = new TextView(activity);
		int pad = dpTopx(activity, 16);
		text.setPadding(pad, pad, pad, pad);
		text.setText(msg);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(0xCC333333);
		final Toast toast = new Toast(activity.getApplicationContext());
		toast.setView(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, ms);
	}

	/** Shows the shared progress dialog, replacing one still open. The last argument is unused. */
	public static void showProgressDialog(Context context, String msg, boolean cancelable, int style) {
		removeProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void showProgressDialog(Context context) {
		showProgressDialog(context, "正在加载...", true, 0);
	}

	public static void removeProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				// its window is already gone with its activity
			}
			progressDialog = null;
		}
	}

	/** Prompts a third-party user of the lowest rank to raise it (rank D to C) and opens that screen. */
	public static void promotionRank(final Context context, final int rank) {
		new AlertDialog.Builder(context).setMessage("需要提升认证级别后才可使用此功能")
				.setPositiveButton("取消", null)
				.setNegativeButton("提升认证", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Constant.NOW_LEVEL_NUM = rank;
						Constant.WANT_LEVEL_NUM = Constant.MINE_LEVEL_C;
						context.startActivity(new Intent(context, MineUpdateActivity.class));
					}
				}).create().show();
	}

	/** Posts a status-bar notification for a chat push; tapping it opens the chat list. */
	public static void setNotification(Context context, String title, String content, int type, int targetId) {
		Constant.NOTIFICATION_INTENT_MSG = "chat";
		Intent intent = new Intent(context, NotificationIntentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pending = PendingIntent.getActivity(context, targetId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(title).setContentText(content).setTicker(content).setContentIntent(pending)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true).setSmallIcon(R.drawable.ic_launcher);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(type * 100000 + targetId,
				builder.build());
	}

	// ---------------------------------------------------------------- views

	public static int dpTopx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/** Gives a list inside a scroll view the height of all its rows, so none is cut off. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** Dims the window behind a popup (0.5) or lights it again (1.0). */
	public static void backgroundAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * Draws the three photo slots: slot i shows photo i (a server url as it is, a local path as a
	 * file), the first empty slot shows its add button, and the row hides when there is no photo.
	 */
	public static void shwopic(List<String> urls, List<FrameLayout> frames, List<ImageView> addButtons,
			List<ImageView> images, LinearLayout layout) {
		layout.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
		for (int i = 0; i < frames.size(); i++) {
			frames.get(i).setVisibility(i < urls.size() ? View.VISIBLE : View.GONE);
			addButtons.get(i).setVisibility(i == urls.size() ? View.VISIBLE : View.GONE);
			if (i < urls.size()) {
				String url = urls.get(i);
				Instance.imageLoader.displayImage(url.startsWith("http") ? url : "file:///" + url, images.get(i),
						Instance.options);
			}
		}
	}

	/** Removes the photo of slot 1 to 3. */
	public static List<String> deletePhotoItem(List<String> urls, int slot) {
		if (slot >= 1 && slot <= urls.size()) {
			urls.remove(slot - 1);
		}
		return urls;
	}

	/** Starts a detail screen growing out of the tapped view when the detail has a picture. */
	public static void activityAnimation(Activity activity, Intent intent, View from, boolean hasImage) {
		if (hasImage && from != null) {
			activity.startActivity(intent, ActivityOptions
					.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle());
		} else {
			activity.startActivity(intent);
		}
	}

	/** Keeps at most two digits after the point of a money field. */
	public static void twoPoint(CharSequence s, EditText editText) {
		String text = s.toString();
		int point = text.indexOf('.');
		if (point >= 0 && text.length() - point - 1 > 2) {
			text = text.substring(0, point + 3);
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	/** Marks every occurrence of word in red. */
	public static SpannableStringBuilder highLightTextView(String text, String word) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		if (TextUtils.isEmpty(word)) {
			return builder;
		}
		for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
			builder.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	// ---------------------------------------------------------------- text

	public static String subString(String s) {
		return subString(s, 10);
	}

	/** Cuts a name longer than max characters to max characters and "...". */
	public static String subString(String s, int max) {
		if (s == null) {
			return "";
		}
		return s.length() > max ? s.substring(0, max) + "..." : s;
	}

	public static String doStrEmpty(String s) {
		return s == null ? "" : s;
	}

	/** True when every required field holds some text. */
	public static boolean check(TextView[] fields) {
		for (TextView field : fields) {
			if (TextUtils.isEmpty(field.getText().toString().trim())) {
				return false;
			}
		}
		return true;
	}

	/** True when the text holds no punctuation or symbol that a name or title may not have. */
	public static boolean checkString(String s) {
		return !ILLEGAL.matcher(s).find();
	}

	/** How long a red packet took to be emptied, e.g. "1分5秒"; both times are in pattern. */
	public static String robBounsOverTime(String pattern, String start, String end) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		long seconds = Math.max(0, (format.parse(end).getTime() - format.parse(start).getTime()) / 1000);
		StringBuilder sb = new StringBuilder();
		if (seconds >= 86400) {
			sb.append(seconds / 86400).append("天");
		}
		if (seconds >= 3600) {
			sb.append(seconds % 86400 / 3600).append("小时");
		}
		if (seconds >= 60) {
			sb.append(seconds % 3600 / 60).append("分");
		}
		return sb.append(seconds % 60).append("秒").toString();
	}

	/** Now, in the pattern robBounsOverTime is given. */
	public static String getSystemTimeForBonu() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---------------------------------------------------------------- network

	/** 0 offline, 1 Wi-Fi or another unmetered link, 2, 3 or 4 a mobile network of that generation. */
	public static int netWorkState(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 1;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		default:
			return 3;
		}
	}

	public static boolean CheckNetworkState(Context context) {
		return netWorkState(context) != 0;
	}

	public static boolean isConnect(Context context) {
		return CheckNetworkState(context);
	}

	public static void openBrower(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AsyncHttpUtil.rewrite(url))));
	}

	// ---------------------------------------------------------------- login and screens

	public static void startLogin(Context context) {
		context.startActivity(new Intent(context, UserLoginActivity.class));
	}

	/** Forgets the saved phone and third-party logins and leaves the logged-in state. */
	public static void startlogout(Context context) {
		for (String name : new String[] { "login", "wx_login_save", "qq_login_save", "wb_login_save" }) {
			context.getSharedPreferences(name, 0).edit().clear().commit();
		}
		Constant.USER_LOGIN_STATE = 0;
		Constant.userLogin = null;
	}

	/** Opens the chat with a user: as a friend when the friend list holds him, else as a temporary chat. */
	public static void openChat(Context context, long userid) {
		ContentServiceUtils.showChatActivity(context, userid);
	}

	/** True when the screen is locked. */
	public static boolean isLockWin(Context context) {
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
	}

	/** Lights the screen for ms milliseconds. */
	public static void awakenWin(Context context, int ms) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bang:awaken")
				.acquire(ms);
	}

	/** Plays chat audio through the loudspeaker (true) or the earpiece (false). */
	public static void setSpeakerphoneOn(Context context, boolean on) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.setMode(on ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
		am.setSpeakerphoneOn(on);
	}

	// ---------------------------------------------------------------- chat state in preferences

	/** The current user's chat preferences. */
	private static SharedPreferences chatPrefs(Context context) {
		return context.getSharedPreferences("chat" + Constant.userid, 0);
	}

	/** Unread count of one conversation; key is "user" or "group" and the id. */
	public static int getUnread(Context context, String key) {
		return chatPrefs(context).getInt("unread_" + key, 0);
	}

	public static void setUnread(Context context, String key, int count) {
		chatPrefs(context).edit().putInt("unread_" + key, count).commit();
	}

	public static int getTotalUnread(Context context) {
		return chatPrefs(context).getInt("unread_total", 0);
	}

	public static void setTotalUnread(Context context, int count) {
		chatPrefs(context).edit().putInt("unread_total", Math.max(0, count)).commit();
	}

	/** Pinned conversations, kept apart for single chats (single true) and groups. */
	public static boolean getIstop(Context context, long id, boolean single) {
		return chatPrefs(context).getBoolean((single ? "top_user" : "top_group") + id, false);
	}

	public static void setIstop(Context context, long id, boolean top, boolean single) {
		chatPrefs(context).edit().putBoolean((single ? "top_user" : "top_group") + id, top).commit();
	}

	/** Avatar and name of a temporary (non-friend) chat partner. */
	public static void setTemporaryHeadurl(Context context, String userid, String url) {
		chatPrefs(context).edit().putString("temp_head" + userid, url).commit();
	}

	public static String getTemporaryHeadurl(Context context, String userid) {
		return chatPrefs(context).getString("temp_head" + userid, "");
	}

	public static void setTemporaryName(Context context, String userid, String name) {
		chatPrefs(context).edit().putString("temp_name" + userid, name).commit();
	}

	public static String getTemporaryName(Context context, String userid) {
		return chatPrefs(context).getString("temp_name" + userid, "");
	}

	/** Friend requests not yet looked at. */
	public static int getNewFriendCount(Context context) {
		return chatPrefs(context).getInt("new_friend", 0);
	}

	public static void msgToNewFriend(Context context) {
		chatPrefs(context).edit().putInt("new_friend", getNewFriendCount(context) + 1).commit();
	}

	public static void msgToNewFriendZero(Context context) {
		chatPrefs(context).edit().putInt("new_friend", 0).commit();
	}

	/** Keeps the latest notice of members removed from a group, with its time. */
	public static void setKickout(Context context, long time, long groupid, String body) {
		chatPrefs(context).edit().putLong("kickout_time" + groupid, time).putString("kickout" + groupid, body)
				.commit();
	}

	// ---------------------------------------------------------------- local chat tables

	/** The current user's message table, made when missing. */
	private static SQLiteDatabase messageDb() throws IOException {
		MessageDBHelper helper = MessageDBHelper.getInstance();
		helper.createDataBase();
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(helper.getSql(Constant.userid));
		return db;
	}

	/** The current user's group table, made when missing. */
	private static SQLiteDatabase groupDb() throws IOException {
		GroupMessageDBHelper helper = GroupMessageDBHelper.getInstance();
		helper.createDataBase();
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(helper.getSql(Constant.userid));
		return db;
	}

	/** Runs one statement on the message table ("%s" stands for its name). */
	private static void onMessages(String sql, Object... args) {
		try {
			messageDb().execSQL(String.format(sql, "message" + Constant.userid), args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Runs one statement on the group table ("%s" stands for its name). */
	private static void onGroups(String sql, Object... args) {
		try {
			groupDb().execSQL(String.format(sql, "groupinfo" + Constant.userid), args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** A message row is found by its sender and time. */
	private static void updateMessage(String column, Object value, MessageBean mb) {
		onMessages("update %s set " + column + " = ? where userid = ? and time = ?", value, mb.getUserid(), mb.getTime());
	}

	public static void updateHeadUrl(Context context, MessageBean mb) {
		updateMessage("headurl", mb.getHeadurl(), mb);
	}

	public static void updateUserName(Context context, MessageBean mb) {
		updateMessage("username", mb.getUserName(), mb);
	}

	/** Saves the played mark of a voice clip (rev0 2 unplayed, 0 played). */
	public static void updateVoiceState(Context context, MessageBean mb) {
		updateMessage("rev0", mb.getRev0(), mb);
	}

	/** Saves the uploaded url of a sent picture. */
	public static void updateMessageUrl(MessageBean mb) {
		updateMessage("msgbody", mb.getMsgbody(), mb);
	}

	public static void updateMessageState(MessageBean mb) {
		updateMessage("msgstate", mb.getMsgstate(), mb);
	}

	/** After unfriending, the chat with that user stays as a temporary one. */
	public static void updateMessageState(Context context, long userid) {
		onMessages("update %s set msgstate = ? where userid = ? and groupid is null", TEMPORARY, userid);
	}

	/**
	 * Matches the single chats to a new friend list: chats with friends become normal ones,
	 * the rest temporary ones. Customer service and unsent rows keep their state.
	 */
	public static void findAllTemptoray(Context context, List<GetFriendList> friends) {
		String table = "message" + Constant.userid;
		try {
			SQLiteDatabase db = messageDb();
			db.beginTransaction();
			try {
				db.execSQL("update " + table + " set msgstate = ? where groupid is null and msgstate = 0",
						new Object[] { TEMPORARY });
				for (GetFriendList friend : friends) {
					db.execSQL("update " + table + " set msgstate = 0 where groupid is null and msgstate = ? and userid = ?",
							new Object[] { TEMPORARY, friend.getUserid() });
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Deletes one message and refreshes the open chat. */
	public static void deleteMessage(Context context, MessageBean mb) {
		onMessages("delete from %s where userid = ? and time = ?", mb.getUserid(), mb.getTime());
		MsgBean msgBean = new MsgBean();
		msgBean.setMsg("delete_chat");
		EventCache.chat.post(msgBean);
	}

	/** Deletes the whole single chat with a user. */
	public static void deleteChat(Context context, long userid) {
		onMessages("delete from %s where userid = ? and groupid is null", userid);
	}

	public static void deleteGroupChat(Context context, long groupid) {
		onMessages("delete from %s where groupid = ?", groupid);
	}

	/** Drafts are rows of type 10, one per conversation. */
	public static void deleteDraft(Context context, long id, boolean single) {
		if (single) {
			onMessages("delete from %s where userid = ? and groupid is null and msgtype = 10", id);
		} else {
			onMessages("delete from %s where groupid = ? and msgtype = 10", id);
		}
	}

	/** Puts an empty text row at the time of the last message, so a cleared chat stays in the list. */
	public static void addEmptyMessage(boolean single, GetFriendList friend, GetGroupInfo group, long time) {
		MessageBean mb = new MessageBean();
		mb.setMsgtype(Constant.TXT);
		mb.setMsgbody("");
		mb.setFrom("1");
		mb.setaTob("B");
		mb.setTime(time);
		if (single) {
			mb.setUserid(friend.getUserid());
			mb.setUserName(friend.getNickname());
			mb.setHeadurl(friend.getAvatar_high());
		} else {
			mb.setUserid(Constant.userid);
			mb.setGroupBean(groupBean(group));
		}
		try {
			MessageDBHelper.getInstance().insertMessage(mb, messageDb());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The unplayed voice clips received after this one in the same chat, oldest first. */
	public static List<MessageBean> getVoice(MessageBean mb, boolean single) {
		List<MessageBean> list = new ArrayList<MessageBean>();
		String chat = single ? "userid = ? and groupid is null" : "groupid = ?";
		long id = single ? mb.getUserid() : mb.getGroupBean().getGroupid();
		try {
			Cursor c = messageDb().rawQuery("select userid, time, uid, aTob, msgbody, voicelength from message"
					+ Constant.userid + " where " + chat + " and msgtype = 3 and aTob = 'A' and rev0 = 2 and time > ?"
					+ " order by time", new String[] { String.valueOf(id), String.valueOf(mb.getTime()) });
			while (c.moveToNext()) {
				MessageBean voice = new MessageBean();
				voice.setUserid(c.getLong(0));
				voice.setTime(c.getLong(1));
				voice.setUid(c.getLong(2));
				voice.setaTob(c.getString(3));
				voice.setMsgbody(c.getString(4));
				voice.setVoiceLength(c.getString(5));
				list.add(voice);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** Conversations newest first. */
	public static ArrayList<MessageBean> sort(ArrayList<MessageBean> list) {
		Collections.sort(list, new Comparator<MessageBean>() {
			@Override
			public int compare(MessageBean a, MessageBean b) {
				return Long.compare(b.getTime(), a.getTime());
			}
		});
		return list;
	}

	/** All groups of the local group table. */
	public static List<GroupBean> findAllLocalGroup(Context context) {
		List<GroupBean> list = new ArrayList<GroupBean>();
		try {
			Cursor c = groupDb().rawQuery("select groupid, groupname, groupurl from groupinfo" + Constant.userid, null);
			while (c.moveToNext()) {
				GroupBean gb = new GroupBean();
				gb.setGroupid(c.getLong(0));
				gb.setGroupName(c.getString(1));
				gb.setGroupUrl(doStrEmpty(c.getString(2)).split(","));
				list.add(gb);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private static boolean hasLocalGroup(long groupid) {
		try {
			Cursor c = groupDb().rawQuery("select 1 from groupinfo" + Constant.userid + " where groupid = ?",
					new String[] { String.valueOf(groupid) });
			boolean found = c.moveToFirst();
			c.close();
			return found;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void deleteGroup(Context context, long groupid) {
		onGroups("delete from %s where groupid = ?", groupid);
	}

	public static void updateGroupName(Context context, long groupid, String name) {
		onGroups("update %s set groupname = ? where groupid = ?", name, groupid);
	}

	/** url is the members' avatar urls, comma-joined. */
	public static void updateGroupHeadUrl(Context context, long groupid, String url) {
		onGroups("update %s set groupurl = ? where groupid = ?", url, groupid);
	}

	/** Writes the server's name and member avatars of a group into the local group table. */
	public static void todoForGroup(GetGroupInfo group, Context context) {
		if (hasLocalGroup(group.getGroupid())) {
			updateGroupName(context, group.getGroupid(), doStrEmpty(group.getGroupname()));
			updateGroupHeadUrl(context, group.getGroupid(), generateGroupHead(group.getUserlist()));
			return;
		}
		try {
			GroupMessageDBHelper.getInstance().insertMessage(groupBean(group), groupDb());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** After joining the rooms at login, asks the server (reply 75) for each group missing locally. */
	public static void checkDBToJ(XXMPService service, Context context, GetAllMyGroupList group) {
		if (!hasLocalGroup(group.getGroupid())) {
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO4, Constant.userid, group.getGroupid());
		}
	}

	/** Tells a user just put on the blacklist, through the chat service (message type 997). */
	public static void handleBlackList(XXMPService service, long userid) {
		MessageBean mb = new MessageBean();
		mb.setUserid(userid);
		mb.setRev0(Constant.userid);
		mb.setTime(System.currentTimeMillis());
		mb.setMsgtype(Constant.G_BLACKMEMBER);
		mb.setMsgbody("");
		mb.setFrom("8");
		mb.setaTob("B");
		service.sendMessage(mb, true, null);
	}

	/** The members' avatar urls, comma-joined; "1" stands for a member without one, "" for members not known. */
	public static String generateGroupHead(List<GetGroupInfoUserList> members) {
		StringBuilder sb = new StringBuilder();
		for (GetGroupInfoUserList member : members == null ? new ArrayList<GetGroupInfoUserList>() : members) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(TextUtils.isEmpty(member.getAvatar_high()) ? "1" : member.getAvatar_high());
		}
		return sb.toString();
	}

	private static GroupBean groupBean(GetGroupInfo group) {
		GroupBean gb = new GroupBean();
		gb.setGroupid(group.getGroupid());
		gb.setGroupName(doStrEmpty(group.getGroupname()));
		gb.setGroupUrl(generateGroupHead(group.getUserlist()).split(","));
		return gb;
	}

	/** Keeps a group's members in dir as groupid.dat. */
	public static void save(GetGroupInfo group, String dir) {
		new File(dir).mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, group.getGroupid() + ".dat")));
			out.writeObject(new ArrayList<GetGroupInfoUserList>(group.getUserlist()));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The members kept by save, or null when there are none. */
	@SuppressWarnings("unchecked")
	public static List<GetGroupInfoUserList> getGetGroupInfoFromFile(String path) {
		try {
			FileInputStream file = new FileInputStream(path);
			try {
				ObjectInputStream in = new ObjectInputStream(file);
				List<GetGroupInfoUserList> members = (List<GetGroupInfoUserList>) in.readObject();
				return members;
			} finally {
				file.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** The city id of a city name, from the map's city table. */
	public static long findCityId(Context context, String city) {
		return DBHelper.getInstance().findCityId(city);
	}

	// ---------------------------------------------------------------- pictures, video and files

	/** The window's content as a bitmap. */
	public static Bitmap takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A blurred quarter-size copy: a box blur of the given radius along rows, then columns. */
	public static Bitmap fastblur(Context context, Bitmap source, int radius) {
		Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4),
				Math.max(1, source.getHeight() / 4), true);
		int w = small.getWidth();
		int h = small.getHeight();
		int[] pix = new int[w * h];
		small.getPixels(pix, 0, w, 0, 0, w, h);
		blurLines(pix, h, w, 1, w, radius);
		blurLines(pix, w, h, w, 1, radius);
		return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Averages each pixel with radius neighbours on each side, along lines of len pixels. */
	private static void blurLines(int[] pix, int lines, int len, int step, int lineStep, int radius) {
		int[] out = new int[len];
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
					int p = pix[base + k * step];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
				}
				out[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
			for (int i = 0; i < len; i++) {
				pix[base + i * step] = out[i];
			}
		}
	}

	/** A frame of a video at a url, cut to width x height; null when it cannot be read. */
	public static Bitmap createVideoThumbnail(String url, int width, int height) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(AsyncHttpUtil.rewrite(url), new HashMap<String, String>());
			bitmap = retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/** A thumbnail of a local video file (kind is a MediaStore thumbnail kind). */
	public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
		return ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(path, kind), width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/** Writes the bitmap as Constant.path/name.jpg. */
	public static File saveBitmap(String name, Bitmap bitmap) {
		new File(Constant.path).mkdirs();
		File file = new File(Constant.path, name + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public static void copyFile(String src, String destDir, String destName) throws IOException {
		new File(destDir).mkdirs();
		InputStream in = new FileInputStream(src);
		OutputStream out;
		try {
			out = new FileOutputStream(new File(destDir, destName));
		} catch (IOException e) {
			in.close();
			throw e;
		}
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/** The bitmap as PNG bytes (a share's thumbData); recycles it when asked. */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** The rotation that a photo's EXIF data asks for, in degrees. */
	public static int readPictureDegree(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The file path behind a picked picture's uri. */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String selection = null;
		String[] args = null;
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			args = new String[] { DocumentsContract.getDocumentId(uri).split(":")[1] };
			selection = MediaStore.Images.Media._ID + " = ?";
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		Cursor c = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, selection,
				args, null);
		if (c == null) {
			return null;
		}
		String path = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return path;
	}

	// ---------------------------------------------------------------- speech (iFlytek)

	/** Reads the text aloud; posts "img_voice_over" when done. */
	public static void textToVoice(Context context, String text) {
		if (synthesizer == null) {
			synthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
		}
		synthesizer.startSpeaking(text, new SynthesizerListener() {
			@Override
			public void onSpeakBegin() {
			}

			@Override
			public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
			}

			@Override
			public void onSpeakPaused() {
			}

			@Override
			public void onSpeakResumed() {
			}

			@Override
			public void onSpeakProgress(int percent, int beginPos, int endPos) {
			}

			@Override
			public void onCompleted(SpeechError error) {
				MsgBean mb = new MsgBean();
				mb.setMsg("img_voice_over");
				EventCache.voice.post(mb);
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}
		});
	}

	public static void textToStop(Context context) {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}

	/**
	 * Listens and posts what was said on the voice bus: msg is the tag, or "voice" when the tag is
	 * empty, and value the text.
	 */
	public static void voiceToText(Context context, final String tag) {
		final StringBuilder said = new StringBuilder();
		SpeechRecognizer.createRecognizer(context.getApplicationContext(), null).startListening(new RecognizerListener() {
			@Override
			public void onVolumeChanged(int volume, byte[] data) {
			}

			@Override
			public void onBeginOfSpeech() {
			}

			@Override
			public void onEndOfSpeech() {
			}

			@Override
			public void onResult(RecognizerResult result, boolean isLast) {
				try {
					// {"ws":[{"cw":[{"w":"word"}]}, ...]}: the first candidate of each word
					JSONArray words = new JSONObject(result.getResultString()).getJSONArray("ws");
					for (int i = 0; i < words.length(); i++) {
						said.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (isLast) {
					MsgBean mb = new MsgBean();
					mb.setMsg(TextUtils.isEmpty(tag) ? "voice" : tag);
					mb.setValue(said.toString());
					EventCache.voice.post(mb);
				}
			}

			@Override
			public void onError(SpeechError error) {
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}
		});
	}

	// ---------------------------------------------------------------- maps

	/** The south-west corner moved out by about metres on each axis. */
	public static LatLng nearLeft(double lat, double lng, int metres) {
		return new LatLng(lat - latDegrees(metres), lng - lngDegrees(lat, metres));
	}

	/** The north-east corner moved out by about metres on each axis. */
	public static LatLng farRight(double lat, double lng, int metres) {
		return new LatLng(lat + latDegrees(metres), lng + lngDegrees(lat, metres));
	}

	private static double latDegrees(int metres) {
		return metres / 111320.0;
	}

	private static double lngDegrees(double lat, int metres) {
		return metres / (111320.0 * Math.max(0.01, Math.cos(Math.toRadians(lat))));
	}
}
