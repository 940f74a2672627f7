/*
 * Lets the user pick several stored chat messages and delete them in one step. On creation it
 * reads the intent extras to choose between a one-to-one chat and a group, and loads that
 * conversation from the per-user SQLite message table into MessageBean objects. Missing avatars
 * and names are filled in from the cached friend list or the group member list. The messages, plus
 * parallel image path and time lists, go to WarningMessageAdapter. Selection changes arrive
 * through onEvent and collect in listWarning, and the delete button passes each selected message
 * to Utils.deleteMessage before closing the screen.
 */
package com.alsanex.bang.activity.chat.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.warning.WarningMessageAdapter;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多选删除聊天记录
 */
public class ChatChooseMoreDelete extends BaseActivity implements View.OnClickListener{

	private TextView iv_back,linshi;
	/**
	 * Read from the "isnoGroup" extra; true selects the friend query in getMessageList, false the
	 * group query in getGroupMessageList.
	 */
	private boolean isSingleChat = false;
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	private GetFriendList gfl_chat;
	private TextView name;
	private WarningMessageAdapter ma;
	private Button button_delete;
	private ListView listView;
	/**
	 * Messages shown by the adapter, oldest first after the loaders reverse their descending query
	 * result.
	 */
	List<MessageBean> listCmb;
	GetGroupInfo getGroupInfo;
	private SearchUserByPhonenum searchUserByPhonenum;

	private Bundle bundle;
	/**
	 * Messages currently ticked in the list, maintained only by onEvent and consumed by the delete
	 * button.
	 */
	private List<MessageBean> listWarning;
	private ArrayList<String> listPic;
	/**
	 * Timestamps kept index-aligned with listPic, so entry i of both lists describes the same
	 * image message.
	 */
	private ArrayList<Long> listTime;

	/**
	 * Compared with Constant.TEMPORARYCHATCODE in getMessageList; when equal, empty avatars are
	 * replaced with the chat partner's avatar and nickname.
	 */
	private int state;
	public static int resendPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_choose_delete);
		setImmerseLayout(findViewById(R.id.top_bar));
		initView();
		setListener();
		// Both branches build the same adapter. It must be created after initView, because the
		// loaders replace listPic and listTime with new lists; an adapter built earlier would hold
		// the discarded empty ones.
		if (!isSingleChat) {
			ma = new WarningMessageAdapter(this, Constant.userid + "", 0, listCmb,listView,isSingleChat,listPic,listTime);
			listView.setAdapter(ma);
			// Scrolls to the last row, which is the newest message because the lists are in
			// ascending time order.
			listView.setSelection(listView.getCount()-1);
		} else {
			ma = new WarningMessageAdapter(this, Constant.userid + "", 0, listCmb,listView,isSingleChat,listPic,listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount()-1);
		}
	}

	private void initView(){
		button_delete = (Button) findViewById(R.id.button_delete);
		listWarning = new ArrayList<>();
		Constant.isT = false;
		iv_back = (TextView) findViewById(R.id.iv_back);
		listView = (ListView) findViewById(R.id.list);
		name = (TextView) findViewById(R.id.name);
		listPic = new ArrayList<>();
		listTime = new ArrayList<>();
		// Without extras nothing is loaded and listCmb stays null when it reaches the adapter.
		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			isSingleChat = bundle.getBoolean("isnoGroup");
			if (listCmb==null) {
				listCmb=new ArrayList<>();
			}
			if (isSingleChat) {
				gfl_chat = (GetFriendList) bundle.getSerializable("gfl_warning");
				// Assigning gfl_chat before loading matters, because getMessageList uses it to
				// override every row's avatar.
				listCmb = getMessageList(gfl_chat.getUserid());
			} else {
				getGroupInfo = (GetGroupInfo) bundle.getSerializable("getGroupInfo");
				listCmb=getGroupMessageList(getGroupInfo.getGroupid());
			}
		}
	}

	
	private void setListener(){
		iv_back.setOnClickListener(this);
		button_delete.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.button_delete:
			// An empty selection only shows a toast and keeps the screen open.
			if(listWarning==null||listWarning.size()<=0){
				Utils.toastMessage(this, "请选择记录");
			}else{
		         for (int i = 0; i < listWarning.size(); i++) {
		           // A null entry stops the loop at once: messages before it are already deleted,
		           // the rest are not, and finish is skipped.
		           if (listWarning.get(i) == null) {
		               return;
		           }
		           Utils.deleteMessage(this, listWarning.get(i));
		         }
		         finish();
			}
			break;
		}
	}
	
	/**
	 * Loads one friend's messages, using the shared isSingleChat flag to choose between rows with
	 * or without a group id. Rows come back newest first and are reversed at the end. For example,
	 * times 300, 200, 100 become 100, 200, 300, and listPic and listTime are reversed the same
	 * way.
	 */
	public ArrayList<MessageBean> getMessageList(long userid) {
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		// Resetting these fields on each call keeps them aligned with the list this call returns.
		listTime = new ArrayList<Long>();
		listPic = new ArrayList<String>();
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (isSingleChat) {
				// Each logged-in user has a table named message plus their user id; rows with
				// msgtype 10 are left out.
				cursor = db.rawQuery("select * from message" + Constant.userid
						+ " where userid = " + userid + " and groupid is null and msgtype != 10 order by time desc ", null);
			} else {
				cursor = db.rawQuery("select * from message" + Constant.userid
						+ " where userid = " + userid + " and groupid is not null and msgtype != 10 order by time desc ", null);
			}
			// Columns are read by position, so these indices must match the table's column order:
			// 0 id through 23 rev3.
			while (cursor.moveToNext()) {
				MessageBean mb = new MessageBean();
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
				GroupBean gb = new GroupBean();
				gb.setGroupid(cursor.getLong(11));
				gb.setGroupName(cursor.getString(12));
				String url = cursor.getString(13);
				if (TextUtils.isEmpty(url)) {
					gb.setGroupUrl(null);
				} else {
					// A non-empty column 13 is split on commas into the group's URL array; null or
					// empty gives a null array.
					gb.setGroupUrl(url.split(","));
				}
				mb.setGroupBean(gb);
				mb.setBounid(cursor.getLong(14));
				// In single-chat mode gfl_chat is set, so each row takes the friend's avatar_high
				// and column 15 is ignored.
				if (gfl_chat!=null) {
					mb.setHeadurl(gfl_chat.getAvatar_high());
				}else{
					mb.setHeadurl(cursor.getString(15));
				}
				if (mb.getMsgtype()==Constant.IMAGE) {
					String filePath =  mb.getLocalUrl();
					if (filePath != null&&new File(filePath).exists()) {
						listPic.add("file:///"+filePath);
						listTime.add(mb.getTime());
					}else {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
				}	
				// If no avatar is found yet, the matching friend or group member supplies one, and
				// Utils.updateHeadUrl writes it back so later loads find it stored.
				if(TextUtils.isEmpty(mb.getHeadurl())){
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid()==mb.getUserid()) {
								mb.setHeadurl(gfl.getAvatar_high());
								Utils.updateHeadUrl(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}else{
						List<GetGroupInfoUserList>  lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu:lggiul) {
							if (ggiu.getUserid()==mb.getUserid()) {
								mb.setHeadurl(ggiu.getAvatar_high());
								Utils.updateHeadUrl(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}
					if(state==Constant.TEMPORARYCHATCODE){
						mb.setHeadurl(gfl_chat.getAvatar_high());
						mb.setUserName(gfl_chat.getNickname());
						Utils.updateHeadUrl(ChatChooseMoreDelete.this, mb);
						Utils.updateUserName(ChatChooseMoreDelete.this,mb);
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
				// Name fallback order: friend nickname, else chatname; in groups, group_nickname,
				// else nickname. The first matching user id wins.
				if(TextUtils.isEmpty(mb.getUserName())){
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid()==mb.getUserid()) {
								if (TextUtils.isEmpty(gfl.getNickname())) {
									mb.setUserName(gfl.getChatname());
								}else{
									mb.setUserName(gfl.getNickname());
								}
								Utils.updateUserName(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}else{
						List<GetGroupInfoUserList>  lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu:lggiul) {
							if (ggiu.getUserid()==mb.getUserid()) {
								if (TextUtils.isEmpty(ggiu.getGroup_nickname())) {
									mb.setUserName(ggiu.getNickname());
								}else{
									mb.setUserName(ggiu.getGroup_nickname());
								}
								Utils.updateUserName(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}
				}
				list.add(mb);
			}
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
		} catch (Exception e) {
			e.printStackTrace();
			list.clear();
			listPic.clear();
			listTime.clear();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The transaction is ended on every path, so a failed read does not leave the
			// connection inside a transaction.
			if (db != null) {
				db.endTransaction();
			}
		}
		return list;
	}

	/**
	 * Loads a group's messages the same way as getMessageList, but filters by group id, reads
	 * columns only up to 21, and always takes the avatar from column 15 before falling back to
	 * member lookup.
	 */
	private ArrayList<MessageBean> getGroupMessageList(long groupid) {
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		listTime = new ArrayList<Long>();
		listPic = new ArrayList<String>();
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			cursor = db.rawQuery("select * from message" + Constant.userid + " where groupid = "
					+ groupid + " and msgtype != 10 order by time desc ", null);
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
				mb.setFrom(mb.getMsgtype()+"");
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
				mb.setHeadurl(cursor.getString(15));
				if (mb.getMsgtype() == Constant.IMAGE) {
					String filePath =  mb.getLocalUrl();
					if (filePath != null&&new File(filePath).exists()) {
						listPic.add("file:///"+filePath);
						listTime.add(mb.getTime());
					}else {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
				}
				if(TextUtils.isEmpty(mb.getHeadurl())){
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid()==mb.getUserid()) {
								mb.setHeadurl(gfl.getAvatar_high());
								Utils.updateHeadUrl(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}else{
						List<GetGroupInfoUserList>  lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu:lggiul) {
							if (ggiu.getUserid()==mb.getUserid()) {
								mb.setHeadurl(ggiu.getAvatar_high());
								Utils.updateHeadUrl(ChatChooseMoreDelete.this, mb);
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
				if(TextUtils.isEmpty(mb.getUserName())){
					if (isSingleChat) {
						for (GetFriendList gfl : Constant.getFriendListList) {
							if (gfl.getUserid()==mb.getUserid()) {
								if (TextUtils.isEmpty(gfl.getNickname())) {
									mb.setUserName(gfl.getChatname());
								}else{
									mb.setUserName(gfl.getNickname());
								}
								Utils.updateUserName(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}else{
						List<GetGroupInfoUserList>  lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu:lggiul) {
							if (ggiu.getUserid()==mb.getUserid()) {
								if (TextUtils.isEmpty(ggiu.getGroup_nickname())) {
									mb.setUserName(ggiu.getNickname());
								}else{
									mb.setUserName(ggiu.getGroup_nickname());
								}
								Utils.updateUserName(ChatChooseMoreDelete.this, mb);
								break;
							}
						}
					}
				}
				// Rows whose user id is 0 are still read and can add image entries, but they are
				// left out of the returned list.
				if (mb.getUserid() != 0) {
					list.add(mb);
				}
			}
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
		} catch (Exception e) {
			e.printStackTrace();
			list.clear();
			listPic.clear();
			listTime.clear();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.endTransaction();
			}
		}
		return list;
	}
	/**
	 * Records the adapter's selection messages: "warning_add" appends the bean, and
	 * "warning_remove" removes one matching occurrence through List.remove(Object).
	 */
	@Override
	public void onEvent(MsgBean msgBean) {
		if (msgBean.getMsg().equals("warning_add")) {
			// Nothing prevents duplicates here: adding the same bean twice puts it in the list
			// twice, so Utils.deleteMessage is called for it twice.
			listWarning.add(msgBean.getMessageBean());
		}else if (msgBean.getMsg().equals("warning_remove")) {
			listWarning.remove(msgBean.getMessageBean());
		}
	}
}
