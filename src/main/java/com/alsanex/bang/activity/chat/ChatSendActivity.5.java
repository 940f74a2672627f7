package com.alsanex.bang.activity.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.adapter.ExpressionAdapter;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.util.SmileUtils;
import com.alsanex.bang.activity.custom.ExpandGridView;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat screen for one friend or one group, chosen by isSingleChat; it loads history from the local
 * message table and appends incoming messages live.
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener, IConnectionStatusCallback,
        AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener, OnBottomImageListener,
        SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {
	private boolean isSingleChat = false;// 是否是单聊

	private ListView listView;// 显示聊天记录

	private MessageAdapter ma;// listView的adapter

	List<MessageBean> listCmb;// 聊天数据实体

	private int current_page;// 加载的消息条数
	private ArrayList<Long> listTime;
	private ArrayList<String> listPic;

	private SearchUserByPhonenum searchUserByPhonenum;
	private GetFriendList gfl_chat;

	GetGroupInfo getGroupInfo;

	private int state;// 是从哪个页面跳转过来的

	private List<String> reslist;

	private View buttonSetModeKeyboard;

	private EditText mEditTextContent = null;

	/**
	 * 获取表情image
	 * 
	 * @param i 表情页序号
	 * @return
	 */
	private View getGridChildView(int i) {
		// Builds one page of the emoticon grid. Pages 1 to 3 hold 18 entries each, and page 4
		// holds the rest from index 54. Any other i gives an empty grid, and reslist needs at
		// least 54 entries or subList throws.
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = reslist.subList(0, 18);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(reslist.subList(18, 36));
		} else if (i == 3) {
			list.addAll(reslist.subList(36, 54));
		} else if (i == 4) {
			list.addAll(reslist.subList(54, reslist.size()));
		}
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
						if (filename != "img_smile_back") {// 不是删除键，显示表情
							// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
							Class<?> clz = Class.forName("com.alsanex.bang.activity.chat.util.SmileUtils");
							// The key name selects a public static field on SmileUtils whose
							// string value is appended. An unknown name throws and is ignored by
							// the empty catch below.
							Field field = clz.getField(filename);
							mEditTextContent.append(SmileUtils.getSmiledText(ChatSendActivity.this, (String) field.get(null)));
						} else {// 删除文字或者表情
							if (!TextUtils.isEmpty(mEditTextContent.getText())) {

								// The back key removes a whole emoticon when the text from the
								// last "[" to the cursor is a known key, otherwise one character.
								// For "ab[x]" with the cursor at 5, i is 2; if "[x]" is a key,
								// range 2..5 is removed and "ab" is left, otherwise only "]" goes.
								int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
								// With the cursor at 0 there is nothing before it, so nothing is
								// deleted.
								if (selectionStart > 0) {
									String body = mEditTextContent.getText().toString();
									String tempStr = body.substring(0, selectionStart);
									int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
									if (i != -1) {
										CharSequence cs = tempStr.substring(i, selectionStart);
										if (SmileUtils.containsKey(cs.toString()))
											mEditTextContent.getEditableText().delete(i, selectionStart);
										else
											mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
									} else {
										mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
									}
								}
							}

						}
					}
				} catch (Exception e) {

				}

			}
		});
		return view;
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}

	/**
	 * 收到新消息后，根据消息的不同内容插入listview
	 */
	@Override
	public void onEvent(MessageBean mb) {
		if (isSingleChat) {// 单聊
			// The sender must match the open chat. That is the friend from gfl_chat, or the phone
			// search result when gfl_chat is null, so one of the two must be set.
			if (mb.getFb().getUserid() == (gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid())) {// 是当前聊天用户时，刷新
				listCmb.add(mb);
				// Image messages are also appended to listPic and listTime so the adapter's image
				// lists stay in step with listCmb.
				if (mb.getMsgtype() == 2) {
					listPic.add(mb.getMsgbody());
					listTime.add(mb.getTime());
				}
				ma.refresh(listCmb, listPic, listTime);
				listView.setSelection(listView.getCount() - 1);
			}
		} else {
			if (mb.getGroupBean() != null) {
				if (mb.getGroupBean().getGroupid() == getGroupInfo.getGroupid()) {
					listCmb.add(mb);
					if (mb.getMsgtype() == 2) {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
					ma.refresh(listCmb, listPic, listTime);
					listView.setSelection(listView.getCount() - 1);
				}

			} else {
				// In group mode a message without a group bean is not added and only scrolls the
				// list to the end.
				listView.setSelection(listView.getCount() - 1);
			}

		}

	}

	/**
	 * Loads the newest current_page messages with this userid, excluding msgtype 10, and returns
	 * them oldest first. It also replaces listPic and listTime with new lists, so the adapter must
	 * be refreshed with these fields after the call.
	 */
	public ArrayList<MessageBean> getMessageList(long userid) {
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		ArrayList<MessageBean> list = new ArrayList<MessageBean>(0);
		listTime = new ArrayList<Long>(0);
		listPic = new ArrayList<String>(0);
		SQLiteDatabase db = null;
		Cursor cursor;
		MessageBean mb;
		GroupBean gb;
		String url;
		List<GetFriendList> lgfl;
		List<GetGroupInfoUserList> lggiul;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// The table name ends in Constant.userid, so each account reads its own table. Single
			// chat keeps rows with a null groupid, group mode keeps the rest.
			if (isSingleChat)// 单聊
				cursor = db.rawQuery("select * from message" + Constant.userid + " where userid = " + userid
						+ " and groupid is null and msgtype != 10 order by time desc limit " + current_page, null);
			else
				cursor = db.rawQuery("select * from message" + Constant.userid + " where userid = " + userid
						+ " and groupid is not null and msgtype != 10 order by time desc limit " + current_page, null);
			// Columns are read by position from "select *", so indexes 0 to 23 must match the
			// table's column order.
			while (cursor.moveToNext()) {
				mb = new MessageBean();
				mb.setId(cursor.getLong(0));
				mb.setUserid(cursor.getLong(1));
				mb.setTime(cursor.getLong(2));
				mb.setaTob(cursor.getString(3));
				mb.setMsgbody(cursor.getString(4));
				mb.setMsgtype((int) cursor.getLong(5));
				mb.setFrom(mb.getMsgtype() + "");
				mb.setMsgstate((int) cursor.getLong(6));
				mb.setVoiceLength(cursor.getString(7));
				mb.setLocalUrl(cursor.getString(8));
				mb.setThumbUrl(cursor.getString(9));
				mb.setThumblocalUrl(cursor.getString(10));
				gb = new GroupBean();

				gb.setGroupid(cursor.getLong(11));
				gb.setGroupName(cursor.getString(12));
				url = cursor.getString(13);
				if (TextUtils.isEmpty(url))
					gb.setGroupUrl(null);
				else
					gb.setGroupUrl(url.split(","));
				mb.setGroupBean(gb);
				mb.setBounid(cursor.getLong(14));
				// When gfl_chat is set, its avatar replaces the one stored in column 15 for every
				// row.
				if (gfl_chat != null)
					mb.setHeadurl(gfl_chat.getAvatar_high());
				else
					mb.setHeadurl(cursor.getString(15));

				// 存储图片地址和时间，为了刷新时用
				if (mb.getMsgtype() == 2) {
					String filePath = mb.getLocalUrl();
					if (filePath != null && new File(filePath).exists()) {
						listPic.add("file:///" + filePath);
						listTime.add(mb.getTime());

					} else {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
				}
				// 消息中没有头像时，通过userid去好友列表或群成员列表查找
				if (TextUtils.isEmpty(mb.getHeadurl())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb.getUserid()) {
								mb.setHeadurl(gfl_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb.getUserid()) {
								mb.setHeadurl(ggiu_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb);
								break;
							}
						}

					}
					// state为983时，用当前好友的头像和昵称刷新
					if (state == 983) {
						mb.setHeadurl(gfl_chat.getAvatar_high());
						mb.setUserName(gfl_chat.getNickname());
						Utils.updateHeadUrl(ChatSendActivity.this, mb);
						Utils.updateUserName(ChatSendActivity.this, mb);
					}
				}
				mb.setWidth(cursor.getLong(16));
				mb.setHeight(cursor.getLong(17));
				mb.setUid(cursor.getLong(18));
				mb.setBangbangid(cursor.getString(19));
				// This replaces any name set in the state 983 branch with the stored column value.
				// The copy written through updateUserName is not undone.
				mb.setUserName(cursor.getString(20));
				mb.setRev0(cursor.getLong(21));
				mb.setRev2(cursor.getString(22));
				mb.setRev3(cursor.getString(23));
				// Name fallback: a friend's nickname before chatname, and a member's
				// group_nickname before nickname.
				if (TextUtils.isEmpty(mb.getUserName())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(gfl_temp.getNickname())) {
									mb.setUserName(gfl_temp.getChatname());
								} else
									mb.setUserName(gfl_temp.getNickname());
								Utils.updateUserName(ChatSendActivity.this, mb);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(ggiu_temp.getGroup_nickname()))
									mb.setUserName(ggiu_temp.getNickname());
								else
									mb.setUserName(ggiu_temp.getGroup_nickname());
								Utils.updateUserName(ChatSendActivity.this, mb);
								break;
							}
						}
					}

				}
				list.add(mb);
			}

			// 倒转list，使其从小到大排列
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction has its own catch so a failure there cannot hide the list already
			// built.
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
	 * 获取群聊列表
	 * 
	 * @param groupid
	 * @return
	 */
	private ArrayList<MessageBean> getGroupMessageList(long groupid) {
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		ArrayList<MessageBean> list = new ArrayList<MessageBean>(0);
		listTime = new ArrayList<Long>(0);
		listPic = new ArrayList<String>(0);
		SQLiteDatabase db = null;
		Cursor cursor;
		MessageBean mb_tmp;
		String tmp;
		List<GetFriendList> lgfl;
		List<GetGroupInfoUserList> lggiul;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			cursor = db.rawQuery("select * from message" + Constant.userid + " where groupid = " + groupid
					+ " and msgtype != 10 order by time desc limit " + current_page, null);
			while (cursor.moveToNext()) {
				mb_tmp = new MessageBean();
				mb_tmp.setId(cursor.getLong(0));
				mb_tmp.setUserid(cursor.getLong(1));
				mb_tmp.setTime(cursor.getLong(2));
				mb_tmp.setaTob(cursor.getString(3));
				mb_tmp.setMsgbody(cursor.getString(4));
				mb_tmp.setMsgtype((int) cursor.getLong(5));
				mb_tmp.setMsgstate((int) cursor.getLong(6));
				mb_tmp.setVoiceLength(cursor.getString(7));
				mb_tmp.setLocalUrl(cursor.getString(8));
				mb_tmp.setThumbUrl(cursor.getString(9));
				mb_tmp.setThumblocalUrl(cursor.getString(10));
				mb_tmp.setFrom(mb_tmp.getMsgtype() + "");
				GroupBean gb_temp = new GroupBean();
				gb_temp.setGroupid(cursor.getLong(11));
				gb_temp.setGroupName(cursor.getString(12));
				tmp = cursor.getString(13);
				// Column 13 holds the group image urls joined by commas.
				gb_temp.setGroupUrl(tmp.split(","));
				mb_tmp.setGroupBean(gb_temp);
				mb_tmp.setBounid(cursor.getLong(14));
				mb_tmp.setHeadurl(cursor.getString(15));
				if (mb_tmp.getMsgtype() == 2) {
					String filePath = mb_tmp.getLocalUrl();
					if (filePath != null && new File(filePath).exists()) {
						listPic.add("file:///" + filePath);
						listTime.add(mb_tmp.getTime());

					} else {
						listPic.add(mb_tmp.getMsgbody());
						listTime.add(mb_tmp.getTime());
					}
				}
				if (TextUtils.isEmpty(mb_tmp.getHeadurl())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb_tmp.getUserid()) {
								mb_tmp.setHeadurl(gfl_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb_tmp);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb_tmp.getUserid()) {
								mb_tmp.setHeadurl(ggiu_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb_tmp);
								break;
							}
						}

					}
				}
				mb_tmp.setWidth(cursor.getLong(16));
				mb_tmp.setHeight(cursor.getLong(17));
				mb_tmp.setUid(cursor.getLong(18));
				mb_tmp.setBangbangid(cursor.getString(19));
				mb_tmp.setUserName(cursor.getString(20));
				mb_tmp.setRev0(cursor.getLong(21));
				mb_tmp.setRev2(cursor.getString(22));
				mb_tmp.setRev3(cursor.getString(23));
				if (TextUtils.isEmpty(mb_tmp.getUserName())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb_tmp.getUserid()) {
								if (TextUtils.isEmpty(gfl_temp.getNickname())) {
									mb_tmp.setUserName(gfl_temp.getChatname());
								} else
									mb_tmp.setUserName(gfl_temp.getNickname());
								Utils.updateUserName(ChatSendActivity.this, mb_tmp);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb_tmp.getUserid()) {
								if (TextUtils.isEmpty(ggiu_temp.getGroup_nickname()))
									mb_tmp.setUserName(ggiu_temp.getNickname());
								else
									mb_tmp.setUserName(ggiu_temp.getGroup_nickname());
								Utils.updateUserName(ChatSendActivity.this, mb_tmp);
								break;
							}
						}
					}

				}
				// Rows whose userid is 0 are left out of the list, though their images were
				// already added to listPic and listTime.
				if (mb_tmp.getUserid() != 0)
					list.add(mb_tmp);
			}
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e) {
				}
			}
		}
		return list;
	}

}
