/*
 * Shows and edits the settings of one chat group: members, names, QR card, favourite flag,
 * do-not-disturb, owner transfer, clearing history and leaving. The group arrives as a serialized
 * GetGroupInfo extra. init() reads it and wires the toggles, then onCreate works out the favourite
 * state, the current user's nickname and owner status, and fills the member grid. Toggles and
 * buttons fire ChatAdapterAsync requests, and their results come back as event codes in
 * onEvent(reqadapter.MsgBean), which shows toasts or undoes local changes. String messages from
 * other chat screens arrive in the other onEvent overload and refresh names or close the screen.
 */
package com.alsanex.bang.activity.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.TwoCodeCardActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatGroupMasterTransfer;
import com.alsanex.bang.activity.chat.bean.ChatGroupMembers;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatGroupInfoActivity extends BaseActivity implements OnClickListener {
	private LinearLayout change_nickname_ll,linearlayout_twocode,all_GroupNum;
	private TextView my_nickname,group_count,group_nickname,tv_transfer,txtDeleteChat,warning;
	private Button del_quit_group;
	private ToggleButton save_addresslist,not_disturb_group;
	private Intent intent;
	private ImageView img_chat_info_plus,chatgroup_info_back;
	private AdapterChatGroupInfo adapterChatGroupInfo;
	private LinearLayout group_change_mine_nickname;
	private GridView gridview;
	/**
	 * Copied from the group extra in init(); it stays 0 when no group was passed, and the
	 * own-nickname screen is only opened when it is non-zero.
	 */
	private long groupid;
	private boolean isMaster;
	private boolean saveGroupBoolean;
	private boolean ejectFromGroupBoolean;
	private boolean disturbSettingBoolean;
	/**
	 * list holds every member of the group; list_new holds the members shown in the grid, the same
	 * objects as in list, so edits to one are seen through the other.
	 */
	private List<GetGroupInfoUserList> list,list_new;
	/**
	 * The current user's nickname inside this group, read from the member list in onCreate and
	 * passed on to the own-nickname screen.
	 */
	private String remarkString;
	private long newUserid;
	private String userName;
	private GetGroupInfo getGroupInfo;
	private Context mContext;
	/**
	 * The "lasttime" extra, passed to Utils.addEmptyMessage when the chat history is cleared.
	 */
	private long time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatgroup_info);
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= 19) {// android版本是4.4以上
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else {
			mine_layout_title.setVisibility(View.GONE);
		}
		mContext=this;
		init();
		setListener();
		
		// Favourite groups are kept per user as one ";"-joined string of group ids, such as
		// ";12;;40", under the user id as key; empty pieces come from earlier removals and are
		// skipped below.
		String key = String.valueOf(Constant.userid);
		SharedPreferences mySharedPreferences = getSharedPreferences("FavoriteGroups",Activity.MODE_PRIVATE);
		String groupIdsFavoriteGroup = mySharedPreferences.getString(key, "");
		String[] groupIds = groupIdsFavoriteGroup.split(";");
		
		boolean isSaveFavoriteGroup=false;
		for(String groupId:groupIds){
			if(!"".equals(groupId)){
				// getGroupInfo is only set by init(), so init() must run before this check; with
				// no group extra the toggle stays unchecked.
				if(getGroupInfo!=null){
					if(groupId.equals(String.valueOf(getGroupInfo.getGroupid()))){
						isSaveFavoriteGroup=true;
						break;
					}
				}
			}
		}
		
		if(isSaveFavoriteGroup){
			save_addresslist.setChecked(true);
		}
		
		if(getGroupInfo!=null){
			list = getGroupInfo.getUserlist();
			list_new = new ArrayList<GetGroupInfoUserList>();
			// At most 23 members (indexes 0 to 22) go into the grid: a group of 30 gives 23
			// entries, a group of 5 gives all 5.
			if(list.size()>22){
				for(int i=0;i<=22;i++){
					list_new.add(list.get(i));
				}
			}else{
				for(int i=0;i<list.size();i++){
					list_new.add(list.get(i));
				}
			}
			
			for (GetGroupInfoUserList group_use : list) {
				if(group_use.getUserid()==(Constant.userid)){
					remarkString = group_use.getGroup_nickname();
					// Falls back to the account's own nickname when no group nickname is set; the
					// login object's type decides which class the nickname is read from.
					if(!TextUtils.isEmpty(remarkString)){
						my_nickname.setText(remarkString);
					}else {
						if(TextUtils.isEmpty(group_use.getGroup_nickname())){												//如果自己的在该群的昵称为空表示没设置群昵称就显示自己的名字
							if(Constant.userLogin instanceof UserLogin){												//如果是  UserLogin
								UserLogin u = (UserLogin)Constant.userLogin;
								my_nickname.setText(u.getNickname());
							}else if(Constant.userLogin instanceof ThridPartyLogin){									//如果是  ThridPartyLogin
								ThridPartyLogin u = (ThridPartyLogin)Constant.userLogin;
								my_nickname.setText(u.getNickname());
							}
						}
					}
				}
			}
		}
		
		
		// setAddMinusVisiable also sets the transfer entry's visibility, but only when the current
		// user is found in the member list; the branch below sets it in every case.
		boolean is_Master = setAddMinusVisiable();
		if(is_Master){
			tv_transfer.setVisibility(View.VISIBLE);
		}else {
			tv_transfer.setVisibility(View.GONE);
		}
		adapterChatGroupInfo = new AdapterChatGroupInfo(this, list_new,groupid,is_Master,getGroupInfo,gridview);
		gridview.setAdapter(adapterChatGroupInfo);
		
			// When group info exists, this adapter replaces the one set just above on the grid;
			// the adapterChatGroupInfo field still refers to the first one.
			if(getGroupInfo!=null){
				gridview.setAdapter(new AdapterChatGroupInfo(this, list_new, getGroupInfo.getGroupid(),is_Master,getGroupInfo,gridview));
			}
	}
	
	
	
	// 初始化
	public void init() {
		// Resets the shared activity list so that it holds only this screen.
		Constant.listChatActivity = new ArrayList<Activity>();
		Constant.listChatActivity.add(this);
		warning = (TextView) findViewById(R.id.warning);
		change_nickname_ll = (LinearLayout) findViewById(R.id.change_nickname_ll);
		group_count = (TextView) findViewById(R.id.group_count);
		group_nickname = (TextView) findViewById(R.id.group_nickname);
		my_nickname = (TextView) findViewById(R.id.my_nickname);
		save_addresslist = (ToggleButton) findViewById(R.id.save_addresslist);
		not_disturb_group = (ToggleButton) findViewById(R.id.not_disturb_group);
		tv_transfer = (TextView) findViewById(R.id.tv_transfer);	
		
		linearlayout_twocode = (LinearLayout) findViewById(R.id.linearlayout_twocode);
		linearlayout_twocode.setOnClickListener(this);
		
		img_chat_info_plus = (ImageView) findViewById(R.id.img_chat_info_plus);
		
		del_quit_group = (Button) findViewById(R.id.del_quit_group);
		
		txtDeleteChat = (TextView) findViewById(R.id.txtDeleteChat);
		
		group_change_mine_nickname = (LinearLayout)findViewById(R.id.group_change_mine_nickname);
		
		chatgroup_info_back = (ImageView) findViewById(R.id.chatgroup_info_back);
		
		gridview = (GridView) findViewById(R.id.gridview);
		
		all_GroupNum = (LinearLayout) findViewById(R.id.all_GroupNum);
		
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		if(bundle!=null){
			getGroupInfo = (GetGroupInfo)bundle.getSerializable("getGroupInfo");
			if(getGroupInfo!=null){
				groupid = getGroupInfo.getGroupid();
				if(getGroupInfo.getUsercount()!=0){
					// A non-zero count is shown in brackets, for example "(8)"; zero is shown as a
					// bare "0".
					group_count.setText("("+getGroupInfo.getUsercount()+")");
				}else {
					group_count.setText("0");
				}
				if(TextUtils.isEmpty(getGroupInfo.getGroupname())){
					group_nickname.setText("未设置");
				}else {
					group_nickname.setText(getGroupInfo.getGroupname());
				}
				if(getGroupInfo.getUsercount()!=0){
					group_count.setText("("+getGroupInfo.getUsercount()+")");
				}else {
					group_count.setText("0");
				}
				if(TextUtils.isEmpty(getGroupInfo.getGroupname())){
					group_nickname.setText("未设置");
				}else {
					group_nickname.setText(getGroupInfo.getGroupname());
				}
				
				save_addresslist.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						String key = String.valueOf(Constant.userid);
						SharedPreferences mySharedPreferences = getSharedPreferences("FavoriteGroups",Activity.MODE_PRIVATE);
						
						// The local favourite list is changed at once, before the server answers;
						// onEvent undoes the change with storeFavoriteGroup when the save or
						// unsave request reports failure.
						if(save_addresslist.isChecked()){
							ChatAdapterAsync.saveGroup(Constant.saveGroupType, Constant.userid, getGroupInfo.getGroupid(), (byte)1);
							
							String groupIdsFavoriteGroup = mySharedPreferences.getString(key, "");
							if(groupIdsFavoriteGroup==null){
								groupIdsFavoriteGroup ="";
							}
							
							// Appends ";<id>" without checking for an existing entry, so an empty
							// string becomes ";40" and ";12" becomes ";12;40".
							groupIdsFavoriteGroup = groupIdsFavoriteGroup+";"+getGroupInfo.getGroupid();
							SharedPreferences.Editor editor = mySharedPreferences.edit();
							editor.putString(key, groupIdsFavoriteGroup);
							editor.commit();
							
						}else{
							ChatAdapterAsync.saveGroup(Constant.saveGroupType1, Constant.userid, getGroupInfo.getGroupid(), (byte)2);
							
							storeFavoriteGroup(false);
							
						}
					}
				});
				
				
				
					// Nothing is changed here when no do-not-disturb settings have been loaded, so
					// the switch keeps its layout state.
					if ((Constant.queryDisturbSettingList != null)) {
						
						// The switch is checked only when a type 2 entry has this group's id. An
						// entry of any other type clears it and the scan goes on to later entries.
						for (QueryDisturbSetting queryDisturbSettingList : Constant.queryDisturbSettingList) {
							if (queryDisturbSettingList.getType()==2) {
								if (queryDisturbSettingList.getTargetid() == groupid) {
									not_disturb_group.setChecked(true);
									break;
								}
							}else {
								not_disturb_group.setChecked(false);
							}
						}
					}
					// 设置免打开
					not_disturb_group.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (not_disturb_group.isChecked()) {
								// The 2 passed here is the same type value that the settings scan
								// above matches for group entries; the last argument is 1 to turn
								// muting on and 0 to turn it off. The result arrives in onEvent
								// under the matching event code.
								ChatAdapterAsync.disturbSetting(Constant.disturbSettingType,Constant.userid, groupid, (byte) 2, (byte) 1);
							} else {
								ChatAdapterAsync.disturbSetting(Constant.disturbSettingType1,Constant.userid, groupid, (byte) 2, (byte) 0);
							}
						}
					});
			}
			
			// Read whether or not the group extra was present, so it is set for any intent that
			// has extras.
			time = bundle.getLong("lasttime");
		}
	}
	//添加加号减号是否可见
	private boolean setAddMinusVisiable() {
		// Resets the field first, so a user missing from the member list counts as not the owner;
		// only an is_master value of 1 counts as owner.
		isMaster = false;				//设置是不是管理员
		if(getGroupInfo!=null){
			List<GetGroupInfoUserList> userlist = getGroupInfo.getUserlist();
			for (int i = 0; i < userlist.size(); i++) {
				long userid = userlist.get(i).getUserid();
				if(userid==(Constant.userid)){
					byte is_master = userlist.get(i).getIs_master();//1为管理员
					if(is_master==1){
						tv_transfer.setVisibility(View.VISIBLE);
						isMaster = true;
					}else {
						tv_transfer.setVisibility(View.GONE);
						isMaster = false;
					}
				}
			}
		}
		return isMaster;
	}

	/**
	 * Removes every copy of this group id from the stored favourite string and, when favorite is
	 * true, appends it once, then sets the toggle to match.
	 */
	private void storeFavoriteGroup(boolean favorite) {
		String key = String.valueOf(Constant.userid);
		SharedPreferences mySharedPreferences = getSharedPreferences("FavoriteGroups",Activity.MODE_PRIVATE);
		String groupIdsFavoriteGroup = mySharedPreferences.getString(key, "");
		// The lookahead only matches an id followed by ";" or the end of the string, so id 5 turns
		// ";5;12;5" into ";;12;" while leaving ";51" alone; the ";" that follows stays in the
		// string.
		groupIdsFavoriteGroup = groupIdsFavoriteGroup.replaceAll(";"+groupid+"(?=;|$)", ";");
		if (favorite) {
			groupIdsFavoriteGroup = groupIdsFavoriteGroup+";"+groupid;
		}
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(key, groupIdsFavoriteGroup);
		editor.commit();
		save_addresslist.setChecked(favorite);
	}

	// 设置监听器
	public void setListener() {
			change_nickname_ll.setOnClickListener(this);
			tv_transfer.setOnClickListener(this);
			del_quit_group.setOnClickListener(this);
			txtDeleteChat.setOnClickListener(this);
			
			group_change_mine_nickname.setOnClickListener(this);
			chatgroup_info_back.setOnClickListener(this);
			all_GroupNum.setOnClickListener(this);
			warning.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatgroup_info_back:
			finish();
			break;
		case R.id.all_GroupNum:
			intent = new Intent(this, ChatGroupMembers.class);
			Bundle bundle = new Bundle();
			// Passes the full member list, not the 23-entry grid list, to the members screen.
			bundle.putSerializable("list", (Serializable)list);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.change_nickname_ll:
			Intent intent_groupname = new Intent();
			Bundle bundle_groupname = new Bundle();
			bundle_groupname.putLong("groupid_groupname", groupid);
			if(getGroupInfo!=null){
				bundle_groupname.putString("group_nickname",getGroupInfo.getGroupname());
			}
			intent_groupname.putExtras(bundle_groupname);
			intent_groupname.setClass(ChatGroupInfoActivity.this, ChatGroupInfoChangeNicknameActivity.class);
			startActivity(intent_groupname);
			break;
		case R.id.linearlayout_twocode:
			Intent intent2=new Intent(ChatGroupInfoActivity.this,TwoCodeCardActivity.class);
			Bundle b=new Bundle();
			// Without group info the QR screen is started with an empty bundle.
			String showtwoCode;
			if(getGroupInfo!=null){
				List<GetGroupInfoUserList> userlist = getGroupInfo.getUserlist();
				String[] userHaed=new String [userlist.size()];
				String groupname = getGroupInfo.getGroupname();
				if(!TextUtils.isEmpty(groupname)){
					b.putString("shownickname", groupname);
				}
				showtwoCode = getGroupInfo.getQrcode();
				b.putString("showtwoCode", showtwoCode);
				// The group's QR code value is sent under both keys, and the avatar array has one
				// entry per member in member-list order.
				b.putString("showtouxiang", getGroupInfo.getQrcode());
				for (int i = 0; i < userlist.size(); i++) {
					userHaed[i]=(userlist.get(i).getAvatar_high());
				}
				b.putStringArray("userArray123", userHaed);
			}
			intent2.putExtras(b);
			startActivity(intent2);
			break;
		case R.id.group_change_mine_nickname:
			// The own-nickname screen is only reachable once a group id has been read from the
			// extras.
			if(groupid != 0){
				Intent intent_t = new Intent();
				Bundle bundle_t = new Bundle();
				bundle_t.putLong("groupid", groupid);
				bundle_t.putString("group_mine_nickname", remarkString);
				intent_t.putExtras(bundle_t);
				intent_t.setClass(ChatGroupInfoActivity.this, ChatGroupInfoChangeMineNicknameActivity.class);
				startActivity(intent_t);
			}
			break;
		case R.id.tv_transfer:	//转让群主
			intent = new Intent(this, ChatGroupMasterTransfer.class);
			Bundle mBundle = new Bundle();
			if(getGroupInfo!=null){
				mBundle.putSerializable("getGroupInfo", getGroupInfo);
			}
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		case R.id.txtDeleteChat:	//清空聊天记录
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			// Each step catches its own exception and only hides the progress dialog, so the
			// success toast, the "delete_chat" event and finish() still run after a failure.
			try {
				if(getGroupInfo!=null){
					Utils.deleteGroupChat(this, getGroupInfo.getGroupid());
				}
			} catch (Exception e) {
				Utils.removeProgressDialog();
			}
			try {
				Utils.addEmptyMessage(false, null, getGroupInfo, time);
			} catch (Exception e) {
				Utils.removeProgressDialog();
			}
			Utils.removeProgressDialog();
			Utils.showTextToast(this, "清除成功");
			MsgBean mb = new MsgBean();
			mb.setMsg("delete_chat");
			EventCache.chat.post(mb);
			finish();
			break;
			case R.id.warning:
			Intent intent_warning = new Intent();
			Bundle bundle_warning = new Bundle();
			bundle_warning.putSerializable("getGroupInfo", getGroupInfo);
			bundle_warning.putBoolean("isnoGroup", false);
			intent_warning.putExtras(bundle_warning);
			intent_warning.setClass(ChatGroupInfoActivity.this, WarningActivity.class);
			startActivity(intent_warning);
			break;
		case R.id.del_quit_group:
			// Only sends the request; all local clean-up waits for the ejectFromGroupType result
			// in onEvent.
			ChatAdapterAsync.ejectFromGroup(Constant.ejectFromGroupType, Constant.userid, groupid);
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Replies to the requests sent from this screen, told apart by event code; the favourite
		// and leave branches ignore a null payload.
		if (msb.getEventCode() == Constant.saveGroupType) { //收藏群
			if (msb.getData() != null) {
				saveGroupBoolean = (Boolean) msb.getData();
				if (saveGroupBoolean) {
				} else {
					// A failed save rolls the favourite back locally, and a failed unsave below
					// restores it, so the stored list and toggle match the server again.
					storeFavoriteGroup(false);
					Utils.toastMessage(getApplicationContext(), "收藏群失败");
				}
			}
			// 取消收藏群
		} else if (msb.getEventCode() == Constant.saveGroupType1) {
			if (msb.getData() != null) {
				saveGroupBoolean = (Boolean) msb.getData();
				if (saveGroupBoolean) {
				} else {
					storeFavoriteGroup(true);
					Utils.toastMessage(getApplicationContext(), "取消收藏群失败");
				}
			}
		} else if (msb.getEventCode() == Constant.ejectFromGroupType) { // 删除并退出该群
			if (msb.getData() != null) {
				ejectFromGroupBoolean = (Boolean) msb.getData();

				if (ejectFromGroupBoolean) {// 删除并退出群成功之后刷新聊天群列表
					Utils.toastMessage(getApplicationContext(), "删除并退出该群成功");
					
					// After a successful leave: other chat screens are told through events, the
					// group's messages and local record are deleted, the cached group list is
					// reloaded from the local store, and the lists are asked to refresh before
					// this screen closes.
					MsgBean mb = new MsgBean();
					mb.setMsg("del_quit_group");
					EventCache.chat.post(mb);
					
					MsgBean mb1 = new MsgBean();
					mb1.setMsg("remove_bookmaker");
					mb1.setId(groupid);
					EventCache.chat.post(mb1);

					Utils.deleteGroupChat(this, groupid);
					Utils.deleteGroup(this, groupid);
					Constant.groupBeans = Utils.findAllLocalGroup(this);//分组库中的数据

					// 刷新
					MsgBean mbs = new MsgBean();
					mbs.setMsg("refresh_list");
					EventCache.chat.post(mbs);

					MsgBean msb1 = new MsgBean();
					msb1.setMsg("chatRetureRefreshGroupList");
					EventCache.bus.post(msb1);

					finish();
				} else {
					Utils.toastMessage(getApplicationContext(), "删除并退出该群失败");
				}
			}
		} else if (msb.getEventCode() == Constant.disturbSettingType) { 		// 设置免打扰
			// Unlike the branches above, the payload is unboxed without a null check. The success
			// toast and the "refresh_not_disturb" event are the only results; the switch itself is
			// not rolled back on failure.
			disturbSettingBoolean = (Boolean) msb.getData();
			if (disturbSettingBoolean) {
				Utils.toastMessage(getApplicationContext(), "设置消息免打扰成功");

				MsgBean mb = new MsgBean();
				mb.setMsg("refresh_not_disturb");
				EventCache.chat.post(mb);
			} else {
				Utils.toastMessage(getApplicationContext(), "设置消息免打扰失败");
			}
		} else if (msb.getEventCode() == Constant.disturbSettingType1) {// 取消免打扰
			disturbSettingBoolean = (Boolean) msb.getData();
			if (disturbSettingBoolean) {
				Utils.toastMessage(getApplicationContext(), "取消消息免打扰成功");
				MsgBean mb = new MsgBean();
				mb.setMsg("refresh_not_disturb");
				EventCache.chat.post(mb);
			} else {
				Utils.toastMessage(getApplicationContext(), "取消消息免打扰失败");
			}
		}else if(msb.getEventCode() == Constant.CHAT_GETGROUPINFOS){	//查询群信息
			if(msb.getData()!=null){
				@SuppressWarnings("unchecked")
				List<GetGroupInfo> listGroupInfos = (List<GetGroupInfo>) msb.getData();
				// The refreshed info replaces the current one only when a group was already shown,
				// and only the first returned entry is used; the grid is rebuilt from the existing
				// list_new.
				if(getGroupInfo!=null){
					getGroupInfo = listGroupInfos.get(0);
				}
					// This local isMaster shadows the field, which setAddMinusVisiable has already
					// updated.
					boolean isMaster = setAddMinusVisiable();
					if(isMaster){
						tv_transfer.setVisibility(View.VISIBLE);
					}else {
						tv_transfer.setVisibility(View.GONE);
					}
				
				if(getGroupInfo!=null){
					adapterChatGroupInfo = new AdapterChatGroupInfo(this, list_new,getGroupInfo.getGroupid(),isMaster,getGroupInfo,gridview);
				}
				// When getGroupInfo is null, the adapter left over from earlier is set again.
				gridview.setAdapter(adapterChatGroupInfo);
				adapterChatGroupInfo.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		// Handles string messages from other screens after the base class has seen them.
		if (msb.getMsg().equals("transferToChangeState")) {
			userName = msb.getUserName();
			newUserid = msb.getNewUserid();
			
			// After an owner transfer, requests fresh group info (answered under
			// CHAT_GETGROUPINFOS) and passes the new owner on as "sendMasterTransf"; the screen
			// closes only when a new owner name came with the message.
			ChatAdapterAsync.getGroupInfo(Constant.CHAT_GETGROUPINFOS, Constant.userid, groupid);
			
			MsgBean beans = new MsgBean();
			beans.setMsg("sendMasterTransf");
			beans.setUserName(userName);
			beans.setNewUserid(newUserid);
			EventCache.chat.post(beans);

			if(!TextUtils.isEmpty(userName)){
				finish();
			}
		} else if (msb.getMsg().equals("refresh_group_mine_nickname")) {
			my_nickname.setText(msb.getChange_group_mine_nickname());
			// Updates the nickname on the grid's member objects, which are shared with list, and
			// then rebuilds the grid adapter so that the new name appears.
			for (GetGroupInfoUserList getGroupInfoUserList : list_new) {
				if(getGroupInfoUserList.getUserid()==Constant.userid){
					getGroupInfoUserList.setGroup_nickname(msb.getChange_group_mine_nickname());
				}
			}
			adapterChatGroupInfo = new AdapterChatGroupInfo(this, list_new,getGroupInfo.getGroupid(),isMaster,getGroupInfo,gridview);
			gridview.setAdapter(adapterChatGroupInfo);
			adapterChatGroupInfo.notifyDataSetChanged();
		} else if (msb.getMsg().equals("refresh_groupnickname")) {
			group_nickname.setText(msb.getChange_groupnickname());
		}else if(msb.getMsg().equals("finish_activity")){
			finish();
		}
	}
}
