/*
 * Shows the stored messages of one chat, either one-to-one or a group, read from the per-user
 * SQLite message table, and lets the user pick messages to pass back to the chat screen. onCreate
 * runs initView, which reads the intent extras and fills listCmb through getMessageList or
 * getGroupMessageList; those loaders also rebuild listPic and listTime before the adapter is built
 * from them. Selections arrive through onEvent as "warning_add" and "warning_remove" events and
 * collect in listWarning. Pressing txt_ok turns that list into a JSON array and posts it as a
 * "warning_value" event on EventCache.chat, then closes.
 */
package com.alsanex.bang.activity.chat.warning;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒页面
 */
public class ChangeWarningActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private TextView iv_back;
	private TextView txt_ok;
	private Bundle bundle;
	private ListView listView;
	private WarningMessageAdapter ma;
	/**
	 * Set only in one-to-one mode; getMessageList then takes every row's avatar from it instead of
	 * from column 15.
	 */
	private GetFriendList gfl_chat; // 聊天的对象是好友才有值
	GetGroupInfo getGroupInfo; // 组群
	List<MessageBean> listCmb; // 加载消息、最新消息的存放list
	private TextView name; // 标题
	private boolean isSingleChat = false;
	public static int resendPos;
	private SearchUserByPhonenum searchUserByPhonenum;
	private int state;
	private TextView linshi;
	/**
	 * Kept parallel to listPic: after loading, index i of both lists refers to the same image
	 * message, in ascending time order.
	 */
	private ArrayList<Long> listTime; // 查看大图的时间
	private ArrayList<String> listPic; // 查看大图的地址
	/**
	 * Has one-second resolution, so two selected messages from the same sender serialized in the
	 * same second get the same "id" value, e.g. "42_2020-01-01-10-00-05" for both.
	 */
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * Holds the selected messages in the order their "warning_add" events arrived; the JSON array
	 * sent on confirm follows that order.
	 */
	private List<MessageBean> listWarning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_warning);
		setImmerseLayout(findViewById(R.id.top_bar));
		initView(); // 初始化
		setListener(); // 初始化监听器
		// Both branches build the same adapter from listCmb and the picture lists that initView's
		// loader just replaced; selecting count - 1 scrolls to the newest message because the
		// loaders return rows oldest first.
		if (!isSingleChat) {
			ma = new WarningMessageAdapter(this, Constant.userid + "", 0,
					listCmb, listView, isSingleChat, listPic, listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount() - 1);
		} else {
			ma = new WarningMessageAdapter(this, Constant.userid + "", 0,
					listCmb, listView, isSingleChat, listPic, listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount() - 1);
		}
	}
	private void initView() {
		listWarning = new ArrayList<MessageBean>();
		Constant.isT = false;
		iv_back = (TextView) findViewById(R.id.iv_back);
		listView = (ListView) findViewById(R.id.list);
		name = (TextView) findViewById(R.id.name);
		txt_ok = (TextView) findViewById(R.id.txt_ok);
		listPic = new ArrayList<String>();
		listTime = new ArrayList<Long>();
		// With no extras, listCmb stays null and no messages are loaded.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			isSingleChat = bundle.getBoolean("isnoGroup");
			if (listCmb == null) {
				listCmb = new ArrayList<MessageBean>(); // 消息列表
			}
			if (isSingleChat) {
				gfl_chat = (GetFriendList) bundle.getSerializable("gfl_warning");
				// The loader creates fresh listPic and listTime objects, replacing the ones made
				// above, which is why the adapter must be built after initView and not before.
				listCmb = getMessageList(gfl_chat.getUserid());
			} else {
				getGroupInfo = (GetGroupInfo) bundle
						.getSerializable("getGroupInfo");

				listCmb = getGroupMessageList(getGroupInfo.getGroupid());
			}
		}
	}
	private void setListener() {
		iv_back.setOnClickListener(this);
		txt_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.txt_ok:
			// With nothing selected the screen just closes, and no event is posted.
			if (listWarning != null && listWarning.size() > 0) {
				try {
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < listWarning.size(); i++) {
						MessageBean messageBean = listWarning.get(i);
						// Each supported message type maps to its own JSON shape keyed by "type";
						// a message of any other type is skipped, yet page below still counts it,
						// so three selections with one unsupported type give an array of two and a
						// page of three.
						if (messageBean.getMsgtype() == Constant.IMAGE) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								jo.put("type", "image");
								jo.put("url", messageBean.getMsgbody());
								jo.put("thumb", messageBean.getMsgbody());

								jsonArray.put(jo);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (messageBean.getMsgtype() == Constant.TXT) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								jo.put("data", messageBean.getMsgbody());
								jo.put("type", "text");
								jsonArray.put(jo);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (messageBean.getMsgtype() == Constant.VOICE) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								// For voice, "time" carries the stored voice length, while the
								// video branch below puts the message timestamp in the same key.
								jo.put("time", messageBean.getVoiceLength());
								jo.put("url", messageBean.getMsgbody());
								jo.put("type", "voice");
								jsonArray.put(jo);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (messageBean.getMsgtype() == Constant.VIDEO) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								jo.put("url", messageBean.getMsgbody());
								jo.put("type", "video");
								jo.put("time", messageBean.getTime());
								jsonArray.put(jo);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (messageBean.getMsgtype() == Constant.REDBAG) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								jo.put("title", messageBean.getMsgbody());
								// The bonus id is the stored bounid of the message.
								jo.put("bonusid", messageBean.getBounid());
								jo.put("type", "hbao");
								jsonArray.put(jo);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (messageBean.getMsgtype() == Constant.BUSINESSCARD) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								// A business card sends uid, bangbangid, the message body as the
								// name and the local URL as the image.
								jo.put("uid", messageBean.getUid());
								jo.put("bid", messageBean.getBangbangid());
								jo.put("name", messageBean.getMsgbody());
								jo.put("image", messageBean.getLocalUrl());
								jo.put("type", "mcard");
								jsonArray.put(jo);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (messageBean.getMsgtype() == Constant.LOCATION) {
							JSONObject jo = new JSONObject();
							long timestamp = System.currentTimeMillis();
							String time = formatter
									.format(new java.util.Date(timestamp));
							try {
								jo.put("id", messageBean.getUserid() + "_"
										+ time);
								jo.put("address", messageBean.getMsgbody());
								// Location coordinates come from the rev2 and rev3 columns as
								// strings.
								jo.put("latitude", messageBean.getRev2());
								jo.put("longitude", messageBean.getRev3());
								jo.put("image", messageBean.getThumbUrl());
								jo.put("type", "location");
								jsonArray.put(jo);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					MsgBean msgBean = new MsgBean();
					msgBean.setMsg("warning_value");
					msgBean.setValue(jsonArray.toString());
					msgBean.setPage(listWarning.size());
					// The event is posted before finish; if anything before this throws, the outer
					// catch only logs it and the screen stays open.
					EventCache.chat.post(msgBean);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				finish();
			}
			break;

		default:
			break;
		}

	}
	/**
	 * 得到聊天内容
	 * 
	 * @param userid
	 * @return
	 */
	public ArrayList<MessageBean> getMessageList(long userid) {
		// Reads rows where groupid is null and msgtype is not 10 for the given user from the table
		// named "message" plus the current user id. Columns are read by position, so this relies
		// on the table's column order matching indexes 0 to 23. Rows come newest first and the
		// lists are reversed at the end.
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		listTime = new ArrayList<Long>();
		listPic = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (isSingleChat) {
				// From initView this is called only when isSingleChat is true, so in practice this
				// branch runs.
				cursor = db.rawQuery("select * from message" + Constant.userid
						+ " where userid = " + userid
						+ " and groupid is null and msgtype != 10"
						+ " order by time desc ", null);
			} else {
				cursor = db.rawQuery("select * from message" + Constant.userid
						+ " where userid = " + userid
						+ " and groupid is not null and msgtype != 10"
						+ " order by time desc  ", null);
			}
			while (cursor.moveToNext()) {
				MessageBean mb = new MessageBean();
				mb.setId(cursor.getLong(0));
				mb.setUserid(cursor.getLong(1));
				mb.setTime(cursor.getLong(2));
				mb.setaTob(cursor.getString(3));
				mb.setMsgbody(cursor.getString(4));
				mb.setMsgtype((int) cursor.getLong(5));
				// The from field holds the message type as text, for example "1" for type 1.
				mb.setFrom("" + mb.getMsgtype());
				mb.setMsgstate((int) cursor.getLong(6));
				mb.setVoiceLength(cursor.getString(7));
				mb.setLocalUrl(cursor.getString(8));
				mb.setThumbUrl(cursor.getString(9));
				mb.setThumblocalUrl(cursor.getString(10));
				GroupBean gb = new GroupBean();
				gb.setGroupid(cursor.getLong(11));
				gb.setGroupName(cursor.getString(12));
				String url = cursor.getString(13);
				if (TextUtils.isEmpty(url)) {
					gb.setGroupUrl(null);
				} else {
					gb.setGroupUrl(url.split(","));
				}
				mb.setGroupBean(gb);
				mb.setBounid(cursor.getLong(14));
				// In one-to-one mode gfl_chat is set, so every row gets the friend's avatar and
				// column 15 is read only when it is null.
				if (gfl_chat != null) {
					mb.setHeadurl(gfl_chat.getAvatar_high());
				} else {
					mb.setHeadurl(cursor.getString(15));
				}
				if (mb.getMsgtype() == Constant.IMAGE) {
					String filePath = mb.getLocalUrl();
					if (filePath != null && new File(filePath).exists()) {
						listPic.add("file:///" + filePath);
						listTime.add(mb.getTime());
					} else {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
				}
				// An empty head URL is filled from the cached friend list or the group's member
				// list by matching userid, and the filled bean is handed to Utils.updateHeadUrl.
				if (TextUtils.isEmpty(mb.getHeadurl())) {
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid() == mb.getUserid()) {
								mb.setHeadurl(gfl.getAvatar_high());
								Utils.updateHeadUrl(this, mb);
								break;
							}
						}
					} else {
						List<GetGroupInfoUserList> lggiul = getGroupInfo
								.getUserlist();
						for (GetGroupInfoUserList ggiu : lggiul) {
							if (ggiu.getUserid() == mb.getUserid()) {
								mb.setHeadurl(ggiu.getAvatar_high());
								Utils.updateHeadUrl(this, mb);
								break;
							}
						}
					}
					if (state == Constant.TEMPORARYCHATCODE) {
						mb.setHeadurl(gfl_chat.getAvatar_high());
						mb.setUserName(gfl_chat.getNickname());
						Utils.updateHeadUrl(this, mb);
						Utils.updateUserName(this, mb);
					}
				}
				mb.setWidth(cursor.getLong(16));
				mb.setHeight(cursor.getLong(17));
				mb.setUid(cursor.getLong(18));
				mb.setBangbangid(cursor.getString(19));
				mb.setUserName(cursor.getString(20));
				mb.setRev0(cursor.getLong(21));
				mb.setRev2(cursor.getString(22));
				mb.setRev3(cursor.getString(23));
				// A missing sender name falls back to the friend's nickname, or chat name if the
				// nickname is empty; in groups it uses the group nickname, or the plain nickname
				// if that is empty.
				if (TextUtils.isEmpty(mb.getUserName())) {
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(gfl.getNickname())) {
									mb.setUserName(gfl.getChatname());
								} else {
									mb.setUserName(gfl.getNickname());
								}
								Utils.updateUserName(this, mb);
								break;
							}
						}
					} else {
						List<GetGroupInfoUserList> lggiul = getGroupInfo
								.getUserlist();
						for (GetGroupInfoUserList ggiu : lggiul) {
							if (ggiu.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(ggiu.getGroup_nickname())) {
									mb.setUserName(ggiu.getNickname());
								} else {
									mb.setUserName(ggiu.getGroup_nickname());
								}
								Utils.updateUserName(this, mb);
								break;
							}
						}
					}
				}
				list.add(mb);
			}
			// All three lists are reversed together so messages run oldest to newest and listPic
			// and listTime stay aligned index by index.
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The transaction is ended without being marked successful, so SQLite rolls back
			// anything written on this connection inside it; errors from ending it are ignored.
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e) {
				}
			}
		}
		return list;
	}
	/**
	 * 得到群聊天内容
	 * 
	 * @param groupid
	 * @return
	 */
	private ArrayList<MessageBean> getGroupMessageList(long groupid) {
		// Same mapping as getMessageList, but selects every row of the group whatever the sender,
		// still excluding msgtype 10, and fills head URLs from column 15 first.
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		listTime = new ArrayList<Long>();
		listPic = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			cursor = db.rawQuery("select * from message" + Constant.userid
					+ " where groupid = " + groupid + " and msgtype != 10"
					+ " order by time desc ", null);
			while (cursor.moveToNext()) {
				MessageBean mb = new MessageBean();
				mb.setId(cursor.getLong(0));
				mb.setUserid(cursor.getLong(1));
				mb.setTime(cursor.getLong(2));
				mb.setaTob(cursor.getString(3));
				mb.setMsgbody(cursor.getString(4));
				mb.setMsgtype((int) cursor.getLong(5));
				mb.setMsgstate((int) cursor.getLong(6));
				mb.setVoiceLength(cursor.getString(7));
				mb.setLocalUrl(cursor.getString(8));
				mb.setThumbUrl(cursor.getString(9));
				mb.setThumblocalUrl(cursor.getString(10));
				mb.setFrom("" + mb.getMsgtype());
				GroupBean gb = new GroupBean();
				gb.setGroupid(cursor.getLong(11));
				gb.setGroupName(cursor.getString(12));
				String url = cursor.getString(13);
				// A comma-separated list such as "a.png,b.png" becomes two entries; a null or
				// empty column gives null.
				gb.setGroupUrl(TextUtils.isEmpty(url) ? null : url.split(","));
				mb.setGroupBean(gb);
				mb.setBounid(cursor.getLong(14));
				mb.setHeadurl(cursor.getString(15));
				if (mb.getMsgtype() == Constant.IMAGE) {
					String filePath = mb.getLocalUrl();
					if (filePath != null && new File(filePath).exists()) {
						listPic.add("file:///" + filePath);
						listTime.add(mb.getTime());
					} else {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
				}
				// isSingleChat is false whenever initView calls this, so the group member list
				// supplies missing avatars.
				if (TextUtils.isEmpty(mb.getHeadurl())) {
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid() == mb.getUserid()) {
								mb.setHeadurl(gfl.getAvatar_high());
								Utils.updateHeadUrl(this, mb);
								break;
							}
						}
					} else {
						List<GetGroupInfoUserList> lggiul = getGroupInfo
								.getUserlist();
						for (GetGroupInfoUserList ggiu : lggiul) {
							if (ggiu.getUserid() == mb.getUserid()) {
								mb.setHeadurl(ggiu.getAvatar_high());
								Utils.updateHeadUrl(this, mb);
								break;
							}
						}
					}
				}
				mb.setWidth(cursor.getLong(16));
				mb.setHeight(cursor.getLong(17));
				mb.setUid(cursor.getLong(18));
				mb.setBangbangid(cursor.getString(19));
				mb.setUserName(cursor.getString(20));
				mb.setRev0(cursor.getLong(21));
				mb.setRev2(cursor.getString(22));
				mb.setRev3(cursor.getString(23));

				if (TextUtils.isEmpty(mb.getUserName())) {
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(gfl.getNickname())) {
									mb.setUserName(gfl.getChatname());
								} else {
									mb.setUserName(gfl.getNickname());
								}
								Utils.updateUserName(this, mb);
								break;
							}
						}
					} else {
						List<GetGroupInfoUserList> lggiul = getGroupInfo
								.getUserlist();
						for (GetGroupInfoUserList ggiu : lggiul) {
							if (ggiu.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(ggiu.getGroup_nickname())) {
									mb.setUserName(ggiu.getNickname());
								} else {
									mb.setUserName(ggiu.getGroup_nickname());
								}
								Utils.updateUserName(this, mb);
								break;
							}
						}
					}
				}

				// Rows with userid 0 are dropped from the message list, though an image among them
				// has already been added to listPic and listTime.
				if (mb.getUserid() != 0) {
					list.add(mb);
				}
			}
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				// Unlike getMessageList, an exception from endTransaction here is not caught.
				db.endTransaction();
			}
		}
		return list;
	}
	@Override
	public void onEvent(MsgBean msgBean) {
		// Selections are tracked by event: "warning_add" appends, so the same message added twice
		// is sent twice, and "warning_remove" deletes the first element that equals the event's
		// bean.
		if (msgBean.getMsg().equals("warning_add")) {
			listWarning.add(msgBean.getMessageBean());
		} else if (msgBean.getMsg().equals("warning_remove")) {
			listWarning.remove(msgBean.getMessageBean());
		}
	}
}
