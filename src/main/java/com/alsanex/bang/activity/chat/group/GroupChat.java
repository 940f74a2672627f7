/*
 * Lets the user pick contacts from a letter-indexed expandable list and then, depending on the
 * isgroup extra, creates a group, adds people to a group, removes members, or opens a one-to-one
 * chat. Selections arrive as "to_group_id" messages that fill ids and enable the OK button. The OK
 * click joins ids into a comma-separated string and fires an async request through
 * ChatAdapterAsync. Results come back through onEvent by event code; a created group leads to a
 * group-info fetch, then a room join via the bound XMPP service and a switch to ChatSendActivity.
 * The service is bound in onCreate and unbound in onDestroy.
 */
package com.alsanex.bang.activity.chat.group;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.AssortView;
import com.alsanex.bang.activity.activity.chat.AssortView.OnTouchAssortListener;
import com.alsanex.bang.activity.activity.chat.ChatContactGroupSearchActivity;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatSearchActivityOne;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.adapter.PinyinGroupAdapter;
import com.alsanex.bang.activity.chat.adapter.PinyinGroupDeleteAdapter;
import com.alsanex.bang.activity.chat.bean.ChatAddNewFriendActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.CreateGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.service.XXMPService.XXMPBinder;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class GroupChat extends BaseActivity implements OnClickListener, IConnectionStatusCallback {
	/**
	 * Read from the "type" extra; 1 hides the search bar, and without group info or single_id it
	 * is passed to the contact adapter.
	 */
	int type = 0;

	private ExpandableListView eListView;
	private PinyinGroupAdapter adapter;

	private AssortView assortView;
	private View view;
	private TextView txt_ok;

	/**
	 * Target group for the add and remove requests.
	 */
	private long groupid;
	private PinyinGroupDeleteAdapter adapter2;
	/**
	 * Existing group passed in as "match_contact"; in delete mode its member list is what the user
	 * picks from.
	 */
	private GetGroupInfo getGroupInfo;
	/**
	 * A contact id that is appended to the member list when a group is created in mode 0.
	 */
	private long single_id;

	/**
	 * XMPP服务
	 */
	XXMPService mXxService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_add_group);
		type = getIntent().getIntExtra("type", 0);
		
		// Without extras, isgroup, groupid and single_id stay at 0.
		Bundle b = getIntent().getExtras();
		if(b != null){
			isgroup = b.getInt("isgroup");
			groupid = b.getLong("groupchat_groupid");
			getGroupInfo = (GetGroupInfo) b.getSerializable("match_contact");
			
			single_id = b.getLong("single_id");
		}
		
		initView();

		// mXxService stays null until onServiceConnected runs, so the room join below depends on
		// this binding having completed.
		bindXMPPService();
	}

	private void initView() {
		View layout_left = findViewById(R.id.layout_left);
		layout_left.setOnClickListener(this);
		
		View layout_search = findViewById(R.id.layout_search);
		layout_search.setOnClickListener(this);
		if(type == 1)
			layout_search.setVisibility(View.GONE);

		eListView = (ExpandableListView) findViewById(R.id.elist);
		assortView = (AssortView) findViewById(R.id.assort);

		view = findViewById(R.id.view);
		txt_ok = (TextView) findViewById(R.id.txt_ok);
		
		// With group info, mode 3 lists the group's members with a delete label on the button and
		// other modes list friends against that group; without it, a nonzero single_id or else
		// type configures the friend list.
		if(getGroupInfo != null){
			if(isgroup ==3){
				adapter2 = new PinyinGroupDeleteAdapter(this,getGroupInfo.getUserlist());
				txt_ok.setText("删除");
			}else
				adapter = new PinyinGroupAdapter(this, Constant.getFriendListList,getGroupInfo);
		}else{
			if(single_id != 0)
				adapter = new PinyinGroupAdapter(this, Constant.getFriendListList,single_id,Constant.userid);
			else
				adapter = new PinyinGroupAdapter(this, Constant.getFriendListList,type);
		}
		// Delete mode uses adapter2 for the list and the letter index, and every other mode uses
		// adapter.
		if(isgroup == 3){
			eListView.setAdapter(adapter2);
			int length = adapter2.getGroupCount();
			// Expands every letter section so the whole list shows open.
			for (int i = 0; i < length; i++) {
				eListView.expandGroup(i);
			}
			// Touching a letter scrolls to its section and shows an 80x80 popup with the letter in
			// the window center; lifting dismisses it and clears the reference so the next touch
			// builds a new one.
			assortView.setOnTouchAssortListener(new OnTouchAssortListener() {
				View layoutView = LayoutInflater.from(GroupChat.this)
						.inflate(R.layout.alert_dialog_menu_layout, null);
				TextView text = (TextView) layoutView.findViewById(R.id.content);
				PopupWindow popupWindow;

				public void onTouchAssortUP() {
					if (popupWindow != null)
						popupWindow.dismiss();
					popupWindow = null;
				}

				public void onTouchAssortListener(String str) {
					// indexOfKey gives -1 when no section exists for that letter; the list then
					// stays put but the popup still shows.
					int index = adapter2.getAssort().getHashList()
							.indexOfKey(str);
					if (index != -1) {
						eListView.setSelectedGroup(index);
					}
					if (popupWindow != null) {
						text.setText(str);
					} else {
						popupWindow = new PopupWindow(layoutView, 80, 80,
								false);
						popupWindow.showAtLocation(getWindow().getDecorView(),
								Gravity.CENTER, 0, 0);
					}
					text.setText(str);
				}
			});
		}else{
			eListView.setAdapter(adapter);
			int length = adapter.getGroupCount();
			for (int i = 0; i < length; i++) {
				eListView.expandGroup(i);
			}
			// Same behaviour as the delete-mode listener, but sections are looked up in the
			// contact adapter.
			assortView.setOnTouchAssortListener(new OnTouchAssortListener() {
				View layoutView = LayoutInflater.from(GroupChat.this)
						.inflate(R.layout.alert_dialog_menu_layout, null);
				TextView text = (TextView) layoutView.findViewById(R.id.content);
				PopupWindow popupWindow;

				public void onTouchAssortUP() {
					if (popupWindow != null)
						popupWindow.dismiss();
					popupWindow = null;
				}

				public void onTouchAssortListener(String str) {
					int index = adapter.getAssort().getHashList()
							.indexOfKey(str);
					if (index != -1) {
						eListView.setSelectedGroup(index);
					}
					if (popupWindow != null) {
						text.setText(str);
					} else {
						popupWindow = new PopupWindow(layoutView, 80, 80,
								false);
						popupWindow.showAtLocation(getWindow().getDecorView(),
								Gravity.CENTER, 0, 0);
					}
					text.setText(str);
				}
			});
		}

		eListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toasts the clicked position and opens the friend info screen without passing any
				// extras.
				Utils.toastMessage(GroupChat.this,""+position);
				Intent intent = new Intent();
				intent.setClass(GroupChat.this, ChatFriendInfoActivity.class);
				startActivity(intent);
			}
		});
		
		// Starts empty so OK stays disabled until a non-empty selection arrives.
		ids = new ArrayList<String>();
		
		txt_ok.setEnabled(false);
		// Semi-transparent white marks the disabled state; full white is set when a selection
		// exists.
		txt_ok.setTextColor(Color.parseColor("#50ffffff"));
		txt_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 2 adds the selected ids to groupid, e.g. ids ["12","34"] is sent as
				// "12,34".
				if(isgroup == 2){//拉人入群
					String memberids = "";
					if(ids != null && ids.size()>0){
						for (int i=0;i<ids.size();i++) {
							if(i == 0)
								memberids += ids.get(i);
							else
								memberids += "," + ids.get(i);
						}
						
						Utils.showProgressDialog(GroupChat.this, "正在加载...", true, 0);
						// Disabling the button blocks duplicate requests until the result event
						// enables it again.
						txt_ok.setEnabled(false);
						ChatAdapterAsync.addPeopleToGroup(Constant.addPeopleToGroupType, Constant.userid,groupid,memberids);
						// Kept so the success handler can broadcast which ids were affected.
						memberidss = memberids;
					}
				}else if(isgroup == 0){
					String memberids = "";
					if(ids != null && ids.size()>0){
						
						for (int i=0;i<ids.size();i++) {
							if(i == 0)
								memberids += ids.get(i);
							else
								memberids += "," + ids.get(i);
						}
						memberids += "," + single_id;
						
						
						Utils.showProgressDialog(GroupChat.this, "正在加载...", true, 0);
						txt_ok.setEnabled(false);
						ChatAdapterAsync.createGroup(Constant.CREATEGROUP, Constant.userid,memberids);
						memberidss = memberids;
					}
				}else if(isgroup == 3){
					String memberids = "";
					if(ids != null && ids.size()>0){
						for (int i=0;i<ids.size();i++) {
							if(i == 0)
								memberids += ids.get(i);
							else
								memberids += "," + ids.get(i);
						}
						
						Utils.showProgressDialog(GroupChat.this, "正在加载...", true, 0);
						txt_ok.setEnabled(false);
						ChatAdapterAsync.ejectPeopleFromGroup(Constant.ejectPeopleFromGroupType, Constant.userid,groupid,memberids);
						memberidss = memberids;
					}
				}else{
					String memberids = "";
					if(ids != null && ids.size()>0){
						if(ids.size() == 1){
							// Selected ids are numeric strings; the matching friend from the
							// cached friend list is passed to ChatSendActivity.
							long id = Long.parseLong(ids.get(0));
							for (GetFriendList gfl : Constant.getFriendListList) {
								if(gfl.getUserid() == id){
									Intent intent = new Intent(GroupChat.this,ChatSendActivity.class);
									Bundle b = new Bundle();
									b.putSerializable("getFriendListChat", gfl);
									intent.putExtras(b);
									startActivity(intent);
									break;
								}
							}
							// Runs whether or not a friend matched, so an unmatched id just closes
							// the screen.
							finish();
							return;
						}
						for (int i=0;i<ids.size();i++) {
							if(i == 0)
								memberids += ids.get(i);
							else
								memberids += "," + ids.get(i);
						}
						
						Utils.showProgressDialog(GroupChat.this, "正在加载...", true, 0);
						txt_ok.setEnabled(false);
						ChatAdapterAsync.createGroup(Constant.CREATEGROUP, Constant.userid,memberids);
						memberidss = memberids;
					}
				}
			}
		});
	}

	/**
	 * The back view finishes, search views open ChatSearchActivityOne, and the rest open the
	 * add-friend or group search screens.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;
		case R.id.rl_hv1:
			Intent intent = new Intent();
			intent.setClass(this, ChatAddNewFriendActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_hv2:
			Intent intent2 = new Intent();
			intent2.setClass(this, ChatContactGroupSearchActivity.class);
			startActivity(intent2);
			break;
		case R.id.layout_search:
			startActivity(new Intent(this,ChatSearchActivityOne.class));
			break;
		case R.id.et_text:
			startActivity(new Intent(this,ChatSearchActivityOne.class));
			break;
		default:
			break;
		}
	}

	public static final String LOGIN_ACTION = "com.alsanex.action.LOGIN";

	private void bindXMPPService() {
		// 绑定到XMPP服务
		Intent mServiceIntent = new Intent(this, XXMPService.class);
		mServiceIntent.setAction(LOGIN_ACTION);
		// The two flags are distinct bits, so adding them gives the same value as OR-ing them.
		bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
	}

	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast relies on the service returning its local XXMPBinder.
			mXxService = ((XXMPBinder) service).getService();
			// 注册状态连接监听
			mXxService.registerConnectionStatusCallback(GroupChat.this);
			if (!mXxService.isAuthenticated()) {
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Unregisters and drops the reference when the service goes away unexpectedly.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
			}
	};

	private boolean addPeopleToGroupBoolean;
	String memberidss;

	/**
	 * Dispatches request results by event code.
	 */
	public void onEvent(MsgBean msb) {
		if(msb.getEventCode() == Constant.CREATEGROUP){
			// The progress dialog stays up because a group-info request follows.
			txt_ok.setEnabled(true);
			if(msb.getData() != null){
				CreateGroupBean cgb = (CreateGroupBean) msb.getData();
				final long id = cgb.getGroupid();
				// The new group's id is used to fetch its details; the GETGROUPINFO branch
				// continues from there.
				ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO, Constant.userid,id);
			}
		}else if(msb.getEventCode() == Constant.GETGROUPINFO){
			Utils.removeProgressDialog();
			if(msb.getData() != null){
				List<GetGroupInfo> list = (List<GetGroupInfo>) msb.getData();
				if(list != null){
					// Only the first returned group is used.
					final GetGroupInfo ggi = list.get(0);
					// A zero user count skips the join and navigation, leaving this screen open.
					if (ggi.getUsercount() != 0) {
						if (ggi.getGroupname() != null && !ggi.getGroupname().equals("")) {
						}
						Utils.todoForGroup(ggi, GroupChat.this);
						new Thread(new Runnable() {
							public void run() {
								try {
									mXxService.joinMultiUserChat(
											ggi.getGroupid() + "@conference.qq",
											true);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
						
						Intent intent = new Intent();
						intent.setClass(GroupChat.this, ChatSendActivity.class);
						Bundle b = new Bundle();
						Log.i("bird", "6");
						// ChatSendActivity receives the group id, a head image url built from the
						// members and the create_group flag.
						b.putLong("groupid", ggi.getGroupid());
						List<GetGroupInfoUserList> lists = ggi.getUserlist();
						String url = Utils.generateGroupHead(lists);
						b.putString("headurl", url);
						b.putString("create_group", "yes");
						intent.putExtras(b);
						// If a tracked chat-activity list exists, this activity joins it and every
						// activity in it is finished before the chat opens; otherwise only this
						// one finishes.
						if(Constant.listChatActivity != null){
							Constant.listChatActivity.add(this);
							for (Activity a : Constant.listChatActivity) {
								a.finish();
							}
							startActivity(intent);
						}else{
							startActivity(intent);
							finish();
						}
					}
				}
			}
		}else if(msb.getEventCode() == Constant.addPeopleToGroupType){
			// Data is a Boolean; on success it posts "refresh_group" and then "add_person2group"
			// with the sent ids, and closes the tracked chat activities.
			txt_ok.setEnabled(true);
			Utils.removeProgressDialog();
			if(msb.getData() != null){
				addPeopleToGroupBoolean = (Boolean) msb.getData();
				if(addPeopleToGroupBoolean){
					Utils.toastMessage(getApplicationContext(), "拉人入群成功");
					com.alsanex.bang.tools.MsgBean mb1 = new com.alsanex.bang.tools.MsgBean();
					mb1.setMsg("refresh_group");
					EventCache.chat.post(mb1);
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("add_person2group");
					mb.setValue(memberidss);
					EventCache.chat.post(mb);
					if(Constant.listChatActivity != null){
						Constant.listChatActivity.add(this);
						for (Activity a : Constant.listChatActivity) {
							a.finish();
						}
					}
				}else
					Utils.toastMessage(getApplicationContext(), "拉人入群失败");
			}
		}else if(msb.getEventCode() == Constant.ejectPeopleFromGroupType){
			// Same flow as adding, but the follow-up message is "del_person2group".
			txt_ok.setEnabled(true);
			Utils.removeProgressDialog();
			if(msb.getData() != null){
				addPeopleToGroupBoolean = (Boolean) msb.getData();
				if(addPeopleToGroupBoolean){
					Utils.toastMessage(getApplicationContext(), "删除入员成功");
					com.alsanex.bang.tools.MsgBean mb1 = new com.alsanex.bang.tools.MsgBean();
					mb1.setMsg("refresh_group");
					EventCache.chat.post(mb1);
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("del_person2group");
					mb.setValue(memberidss);
					EventCache.chat.post(mb);
					if(Constant.listChatActivity != null){
						Constant.listChatActivity.add(this);
						for (Activity a : Constant.listChatActivity) {
							a.finish();
						}
					}
				}else
					Utils.toastMessage(getApplicationContext(), "删除入员失败");
			}
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onDestroy() {
		// The service keeps the callback until it is unregistered; unbinding doesn't call
		// onServiceDisconnected.
		if (mXxService != null) {
			mXxService.unRegisterConnectionStatusCallback();
		}
		unbindService(mServiceConnection);
		super.onDestroy();
	}
	
	List<String> ids;
	/**
	 * "refresh" asks for the friend list again; "to_group_id" replaces ids with the current
	 * selection.
	 */
	public void onEvent(com.alsanex.bang.tools.MsgBean msb) {
		if(msb.getMsg().equals("refresh")){
			ChatAdapterAsync.getFriendList(Constant.getFriendListListType1, Constant.userid);
		}else if(msb.getMsg().equals("to_group_id")){
			ids = msb.getLs();
			// A null or empty selection disables OK again.
			if(ids != null && ids.size()>0){
				txt_ok.setEnabled(true);
				txt_ok.setTextColor(Color.parseColor("#ffffff"));
			}else{
				txt_ok.setEnabled(false);
				txt_ok.setTextColor(Color.parseColor("#50ffffff"));
			}
		}
	}
	
	/**
	 * Mode from the "isgroup" extra: 0 creates with single_id, 2 adds to groupid, 3 removes from
	 * groupid, others chat or create.
	 */
	int  isgroup;

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		
	}

}
