/*
 * Shows the user's chat groups in a list, filters them by name as the user types, and opens
 * ChatSendActivity for the tapped group. onCreate reads the semicolon-separated group ids saved in
 * SharedPreferences under the user id and keeps the groups from Constant.groupBeans whose ids
 * match. If there are none, it asks the server for the group list through ChatAdapterAsync. The
 * reply arrives in onEvent(MsgBean) with code CHAT_GET_GROUPLIST, which fills listGroup, adds the
 * ids to the saved string and shows the server list. Both click handlers pick the list to read
 * from by the same rules used to pick the adapter, so a position points to the row that is shown.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.adapter.GroupListAdapter;
import com.alsanex.bang.activity.chat.adapter.GroupListAdapter2;
import com.alsanex.bang.activity.chat.adapter.GroupLocalListAdapter;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatContactGroupSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView searchnoresult;
	private ListView listview_group;
	private ImageView back;
	private Context mContext;
	private EditText chat_contact_search_et;
	private ImageView create_newgroup;
	private ImageView user_input_cross_groupsearch;
	/**
	 * Groups from the server reply, and null until the CHAT_GET_GROUPLIST event arrives.
	 */
	private List<GetGroupList> listGroup;
	private List<GroupBean> groupBeansList;
	private GroupLocalListAdapter groupListAdapter;
	private String[] headerUrls;
	private ListView listview_group_search;
	/**
	 * Result of the last search over listGroup; the search list's click handler checks it before
	 * filterGroupData2.
	 */
	private List<GetGroupList> filterGroupData;
	private List<GroupBean> filterGroupData2;
	// 获取收藏群组相关的数据-----开始----------
	private String key = String.valueOf(Constant.userid);
	private SharedPreferences mySharedPreferences;
	/**
	 * Saved groups matched against Constant.groupBeans; while it is non-empty it takes precedence
	 * in the main list's click handler.
	 */
	private List<GroupBean> hasSaveList;
	private GroupLocalListAdapter groupLocalListAdapter;

	// 获取收藏群组相关的数据-----结束----------

	private void initView() {
		searchnoresult = (TextView) findViewById(R.id.searchnoresult);
		listview_group = (ListView) findViewById(R.id.listview_group);
		back = (ImageView) findViewById(R.id.back);
		chat_contact_search_et = (EditText) this
				.findViewById(R.id.chat_contact_search_et);
		create_newgroup = (ImageView) this.findViewById(R.id.create_newgroup);
		user_input_cross_groupsearch = (ImageView) this
				.findViewById(R.id.user_input_cross_groupsearch);
		listview_group_search = (ListView) this
				.findViewById(R.id.listview_group_search);

	}

	private void setListener() {
		back.setOnClickListener(this);
		create_newgroup.setOnClickListener(this);
		user_input_cross_groupsearch.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_contactgroup_search);
		mContext = this;
		initView();
		setListener();
		// 自己定一个群组获取的规则
		readSharedPreferencesGroupIds();
		// The position indexes hasSaveList when it has entries, otherwise listGroup. If neither
		// has entries, the intent is started without a groupid extra.
		listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ChatContactGroupSearchActivity.this,
						ChatSendActivity.class);
				Bundle bundle = new Bundle();
				if (hasSaveList != null && hasSaveList.size() != 0) {
					bundle.putLong("groupid", hasSaveList.get(position)
							.getGroupid());
				} else {
					if (listGroup != null && listGroup.size() > 0) {
						bundle.putLong("groupid", listGroup.get(position)
								.getGroupid());
					}
				}

				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		// filterGroupData is checked before filterGroupData2, in the same order onTextChanged uses
		// to choose the adapter, so index i refers to the displayed list.
		listview_group_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				Intent intent = new Intent(ChatContactGroupSearchActivity.this,
						ChatSendActivity.class);
				Bundle bundle = new Bundle();
				if (filterGroupData != null && filterGroupData.size() > 0) {
					bundle.putLong("groupid", filterGroupData.get(i)
							.getGroupid());
				} else if (filterGroupData2 != null && filterGroupData2.size() > 0) {
					bundle.putLong("groupid", filterGroupData2.get(i)
							.getGroupid());
				}
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		chat_contact_search_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

					// Reads the whole field rather than the changed range, so a paste or a clear
					// is handled like a single keystroke. Empty text hides the clear button and
					// brings back the main list.
					String searchStr = chat_contact_search_et.getText()
							.toString();
					if (TextUtils.isEmpty(searchStr)) {
						user_input_cross_groupsearch.setVisibility(View.INVISIBLE);
						listview_group.setVisibility(View.VISIBLE);
						listview_group_search.setVisibility(View.GONE);
						searchnoresult.setVisibility(View.GONE);
					} else {
						user_input_cross_groupsearch.setVisibility(View.VISIBLE);
						// Both filters run on every change. Server matches win whenever there are
						// any; saved-group matches show only when the server list has none. With
						// no match either way, both lists are hidden and the no-result text is
						// shown.
						filterGroupData = filterGroupData(searchStr);
						filterGroupData2 = filterGroupData2(searchStr);
						if (filterGroupData != null && filterGroupData.size() > 0) {
							listview_group_search.setVisibility(View.VISIBLE);

							GroupListAdapter groupListAdapter = new GroupListAdapter(
									mContext, filterGroupData, "secondpage");
							listview_group_search.setAdapter(groupListAdapter);
							listview_group.setVisibility(View.GONE);
							searchnoresult.setVisibility(View.GONE);
						} else if(filterGroupData2 != null && filterGroupData2.size() > 0){
							listview_group_search.setVisibility(View.VISIBLE);

							GroupListAdapter2 groupListAdapter2 = new GroupListAdapter2(
									mContext, filterGroupData2, "secondpage");
							listview_group_search.setAdapter(groupListAdapter2);
							listview_group.setVisibility(View.GONE);
							searchnoresult.setVisibility(View.GONE);
						}
						else {
							listview_group_search.setVisibility(View.GONE);
							listview_group.setVisibility(View.GONE);
							searchnoresult.setVisibility(View.VISIBLE);
						}
					}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * 过滤群
	 */
	private  List<GetGroupList> filterGroupData(String fillStr) {
		// Case-sensitive substring match on the group name: "ab" matches "Tabc" but not "AB".
		// Returns null for empty input and an empty list when listGroup is null or empty.
		List<GetGroupList> listSearchGroup = new ArrayList<>();
		if (TextUtils.isEmpty(fillStr)) {
			listSearchGroup=null;
		} else if (listGroup != null && listGroup.size() > 0) {
			for (int i = 0; i < listGroup.size(); i++) {
				GetGroupList getGroupList = listGroup.get(i);
				String groupname = getGroupList.getGroupname();
				if (groupname.indexOf(fillStr) != -1) {
					listSearchGroup.add(getGroupList);
				}
			}

		}
		return listSearchGroup;
	}

	/**
	 * 过滤群
	 */
	private List<GroupBean> filterGroupData2(String fillStr) {
		// Same substring match over hasSaveList. Unlike filterGroupData, it returns null rather
		// than an empty list when there are no saved groups.
		List<GroupBean> listGroupBean = new ArrayList<>();
		if (TextUtils.isEmpty(fillStr)) {
			listGroupBean = null;
		} else if (hasSaveList != null && hasSaveList.size() > 0) {
			for (int i = 0; i < hasSaveList.size(); i++) {
				GroupBean groupBean = hasSaveList.get(i);
                String groupname=groupBean.getGroupName();
				if (groupname.indexOf(fillStr) != -1) {
					listGroupBean.add(groupBean);
				}
			}
		}else {
			listGroupBean = null;
		}
		return listGroupBean;
	}
	// 获取收藏群组相关的数据
	private void readSharedPreferencesGroupIds() {
		// hasSaveList is replaced with a new list, so calling this again rebuilds the saved list
		// instead of adding to it.
		groupBeansList = Constant.groupBeans;
		hasSaveList = new ArrayList<GroupBean>();
		// 准备读取本地存在数据
		mySharedPreferences = getSharedPreferences("FavoriteGroups",
				Context.MODE_PRIVATE);
		getGroupListByTwoMethod(groupBeansList);
	}

	// 先从本地收藏的群id中取群，取不到再向服务器请求群列表
	private void getGroupListByTwoMethod(List<GroupBean> groupBeansList) {
		// 首先从sharedPreferences中群的id全部集合
		String groupsValue = mySharedPreferences.getString(key, "");

		// The saved ids are used only when the stored string is non-empty and Constant.groupBeans
		// has entries; otherwise the server list is requested.
		if (!"".equals(groupsValue) && groupBeansList != null
				&& groupBeansList.size() != 0) {
			if (groupsValue != null) {
				// 先切割
				String[] groupIds = groupsValue.split(";");
				// The HashSet removes repeated ids, because onEvent appends ids on every reply.
				// For example, ";12;7;12" splits into "", "12", "7", "12" and leaves the set {"",
				// "12", "7"}.
				List<String> list = Arrays.asList(groupIds);
				Set<String> set = new HashSet<String>(list);
				String[] newGroupIds = set.toArray(new String[0]);
				// The outer loop keeps the order of groupBeansList even though the set has no
				// order. Empty ids from a leading ";" are skipped. Because each id now appears
				// once, a bean is added once for each entry of groupBeansList it appears as.
				for (int i = 0; i < groupBeansList.size(); i++) {
					for (int j = 0; j < newGroupIds.length; j++) {
						// 排除空字符串
						if (!"".equals(newGroupIds[j])) {
							if (newGroupIds[j].equals(String
									.valueOf(groupBeansList.get(i).getGroupid()))) {
								hasSaveList.add(groupBeansList.get(i));
							}
						}

					}

				}
			}
		} else {
			ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST, Constant.userid);
		}
		// 设置适配器
		if (hasSaveList != null && hasSaveList.size() != 0) {
	
			// The main list shows the saved groups when any matched; otherwise another server
			// request is made and the list is filled later by onEvent.
			groupLocalListAdapter = new GroupLocalListAdapter(this,
					hasSaveList, "secondpage");
			listview_group.setAdapter(groupLocalListAdapter);

		} else {
			ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST, Constant.userid);
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		// Handles the server reply to the request made in getGroupListByTwoMethod. Other event
		// codes pass through to BaseActivity only.
		if (msb.getEventCode() == Constant.CHAT_GET_GROUPLIST) {
			if (msb.getData() != null) {
				// 获取群组列表的返回值
				Constant.getGroupList = (List<GetGroupList>) msb.getData();
				listGroup = Constant.getGroupList;
				for (int i = 0; i < listGroup.size(); i++) {
					GetGroupInfo getGroupInfo = new GetGroupInfo();
					getGroupInfo.setGroupid(listGroup.get(i).getGroupid());
					getGroupInfo.setGroupname(listGroup.get(i).getGroupname());
					getGroupInfo.setQrcode(listGroup.get(i).getQrcode());
					getGroupInfo.setGroupannouncement(listGroup.get(i)
							.getGroupannouncement());
					getGroupInfo.setUsercount(listGroup.get(i).getUsercount());
					List<GetGroupInfoUserList> getGroupInfoUserListList = new ArrayList<>();
					List<GetGroupListUserList> userlist = listGroup.get(i)
							.getUserlist();
					for (int j = 0; j < userlist.size(); j++) {
						GetGroupInfoUserList getGroupInfoUserList = new GetGroupInfoUserList();
						getGroupInfoUserList.setAvatar_high(userlist.get(j)
								.getAvatar_high());
						getGroupInfoUserList.setAvatar_low(userlist.get(j)
								.getAvatar_low());
						getGroupInfoUserList.setBangbangid(userlist.get(j)
								.getBangbangid());
						getGroupInfoUserList.setBlack_flag(userlist.get(j)
								.getBlack_flag());
						getGroupInfoUserList.setFriend_flag(userlist.get(j)
								.getFriend_flag());
						getGroupInfoUserList.setGroup_nickname(userlist.get(j)
								.getGroup_nickname());
						getGroupInfoUserList.setHousekeep(userlist.get(j)
								.getHousekeep());
						getGroupInfoUserList.setIs_master(userlist.get(j)
								.getIs_master());
						getGroupInfoUserList.setNickname(userlist.get(j)
								.getNickname());
						getGroupInfoUserList.setPhone(userlist.get(j)
								.getPhone());
						getGroupInfoUserList.setUserid(userlist.get(j)
								.getUserid());
						getGroupInfoUserList.setTransport(userlist.get(j)
								.getTransport());
						getGroupInfoUserList.setRemark(userlist.get(j)
								.getRemark());
						getGroupInfoUserList.setSex(userlist.get(j).getSex());
						getGroupInfoUserList.setRepair(userlist.get(j)
								.getRepair());
						getGroupInfoUserListList.add(getGroupInfoUserList);
					}
					getGroupInfo.setUserlist(getGroupInfoUserListList);
					Utils.todoForGroup(getGroupInfo, mContext);
				}
				// 把群id追加存到sharedPreferences。
				String groupsValue = mySharedPreferences.getString(key, "");
				if (groupsValue == null) {
					groupsValue = "";
				}
				// Builds "id1;id2;..." and appends it after a ";" to the saved value. Starting
				// from "" with ids 12 and 7 this gives ";12;7". The same reply again gives
				// ";12;7;12;7", whose repeats are removed when the value is read.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < listGroup.size(); i++) {
					if (i == listGroup.size() - 1) {
						sb.append(String.valueOf(listGroup.get(i).getGroupid()));
					} else {
						sb.append(String.valueOf(listGroup.get(i).getGroupid()))
								.append(";");
					}
				}
				String idsNew = sb.toString();
				groupsValue = groupsValue + ";" + idsNew;

				final SharedPreferences.Editor editor = mySharedPreferences
						.edit();
				editor.putString(key, groupsValue);
				// commit writes synchronously, so a refresh that follows reads the new ids.
				editor.commit();

				List<GroupBean> listGroupBean = new ArrayList<GroupBean>();
				for (int i = 0; i < listGroup.size(); i++) {
					GroupBean bean = new GroupBean();
					bean.setGroupid(listGroup.get(i).getGroupid());
					bean.setGroupName(listGroup.get(i).getGroupname());
					List<GetGroupListUserList> userlist = listGroup.get(i)
							.getUserlist();
					String[] userLists = new String[userlist.size()];
					for (int j = 0; j < userlist.size(); j++) {
						userLists[j] = userlist.get(j).getAvatar_high();
					}
					bean.setGroupUrl(userLists);
					listGroupBean.add(bean);
				}
				// The adapter is built from listGroup itself, which the main list's click handler
				// falls back to when hasSaveList is empty.
				if (listGroupBean != null && listGroupBean.size() != 0) {

					GroupListAdapter groupListAdapter = new GroupListAdapter(
							mContext, listGroup, "secondpage");
					listview_group.setAdapter(groupListAdapter);

				}

			}
		}
	}
	
	/**
	 * Events from the tools MsgBean type: both messages rebuild the saved-group list from
	 * Constant.groupBeans and the stored ids, which may trigger a new server request.
	 */
	@Override
	public void onEvent(final com.alsanex.bang.tools.MsgBean msb) {
        super.onEvent(msb);
        if(msb.getMsg().equals("chatRetureRefreshGroupList")){
            readSharedPreferencesGroupIds();
        }else if (msb.getMsg().equals("refresh_groupnickname")) {
			groupBeansList = Constant.groupBeans;
			hasSaveList = new ArrayList<GroupBean>();
			// 准备读取本地存在数据
			mySharedPreferences = getSharedPreferences("FavoriteGroups",
					Context.MODE_PRIVATE);
			getGroupListByTwoMethod(groupBeansList);
		}
    }

	@Override
	public void onClick(View v) {
		// Clearing the text with the cross button fires onTextChanged with empty text, which
		// restores the main list and hides the cross.
		switch (v.getId()) {
		case R.id.create_newgroup:
			Intent intent = new Intent(this, GroupChat.class);
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.user_input_cross_groupsearch:
			chat_contact_search_et.setText("");
			break;
		}

	}

}
