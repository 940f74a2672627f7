/*
 * Shows the members of a group passed in the "list" extra, with a search box that filters them. In
 * "isAt" mode the current user is left out, and tapping a member posts an "isAt" message carrying
 * that member's nickname on the chat bus and closes the screen. Otherwise a tap opens a profile
 * screen: the user's own entry and friends go to ChatFriendInfoActivity, and non-friends go to
 * ChatContactAddFriendDetialActivity. Each change in the search text runs fillData over the full
 * list and swaps in a new ChatGroupMembersAdapter.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.adapter.ChatGroupMembersAdapter;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupMembers extends BaseActivity implements View.OnClickListener {

	private ListView listview_group;
	private Context mContext;
	/**
	 * Keeps the full, unfiltered member list; fillData always searches this and never the
	 * currently displayed subset.
	 */
	private List<GetGroupInfoUserList> list;//要展示的人数
	private EditText chat_contact_search_et;
	private ChatGroupMembersAdapter adapter;
	private ImageView back;
	/**
	 * Only becomes true when the launching intent sets "isAt", i.e. when the screen is used to
	 * pick someone to mention.
	 */
	private boolean isAt = false;

	

	
	private void initView(){
		chat_contact_search_et = (EditText) findViewById(R.id.chat_contact_search_et);
		listview_group = (ListView) findViewById(R.id.listview_group);
		back = (ImageView) findViewById(R.id.back);
		
	}
	
	private void setListener(){
		back.setOnClickListener(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_detailgroupnum_search);

		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}
		
		mContext = this;
		initView();
		setListener();
	
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			list =(List<GetGroupInfoUserList>) bundle.getSerializable("list");
			isAt = bundle.getBoolean("isAt");
		}
		// Removes the first entry whose id equals the logged-in user, so nobody can mention
		// themselves; the loop exits right after removing, before the iterator advances again.
		if(isAt){
			for(GetGroupInfoUserList gg:list){
				if(gg.getUserid()==Constant.userid){
					list.remove(gg);
					break;
				}
			}
		}
		adapter = new ChatGroupMembersAdapter(mContext,list);
		listview_group.setAdapter(adapter);
		listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the item from whichever adapter is currently set, so taps on a filtered
				// list resolve to the filtered member.
				GetGroupInfoUserList getGroupInfoUserList = (GetGroupInfoUserList) parent.getItemAtPosition(position);
				if(isAt){
					MsgBean msg = new MsgBean();
					msg.setMsg("isAt");
					msg.setValue(getGroupInfoUserList.getNickname());
					EventCache.chat.post(msg);
					finish();
				}else{
					// The user's own entry is checked before friend_flag, so it always opens the
					// friend info screen; a friend_flag other than 0 or 1 does nothing.
					int friend_flag = getGroupInfoUserList.getFriend_flag();
					if(Constant.userid ==getGroupInfoUserList.getUserid()){
						// The own-profile case passes the id as "id" as well as the member object;
						// the friend case passes only the member object.
						Intent intent = new Intent(ChatGroupMembers.this, ChatFriendInfoActivity.class);  
						Bundle bundle = new Bundle();
						bundle.putLong("id", getGroupInfoUserList.getUserid());
						bundle.putSerializable("getFriendList_getGroupInfoUserList", getGroupInfoUserList);
						intent.putExtras(bundle);
						startActivity(intent);
					}else if(friend_flag==0){//不是好友
						Intent intent = new Intent(ChatGroupMembers.this, ChatContactAddFriendDetialActivity.class);  
						Bundle bundle = new Bundle();
						bundle.putSerializable("getGroupInfoUserList", getGroupInfoUserList);
						intent.putExtras(bundle);
						startActivity(intent);
					}else if(friend_flag==1){//是好友
						Intent intent = new Intent(ChatGroupMembers.this, ChatFriendInfoActivity.class);  
						Bundle bundle = new Bundle();
						bundle.putSerializable("getFriendList_getGroupInfoUserList", getGroupInfoUserList);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}

			}
		});
		chat_contact_search_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Reads the field's current text rather than the callback argument; both hold the
				// same content here.
				String searchStr = chat_contact_search_et.getText().toString();
				// An empty query puts the full list back in a fresh adapter; notifyDataSetChanged
				// is called on the original adapter from onCreate.
				if(TextUtils.isEmpty(searchStr)){
					listview_group.setAdapter(new ChatGroupMembersAdapter(mContext,list));
					adapter.notifyDataSetChanged();
				}else{
					// A query with no hits also falls back to the full list rather than showing an
					// empty one. Example: typing "zz" when no member matches shows every member.
					List<GetGroupInfoUserList> fillData = fillData(searchStr);
					if(fillData!=null&&fillData.size()>0){			
						listview_group.setAdapter(new ChatGroupMembersAdapter(mContext,fillData));
					}else{
						listview_group.setAdapter(new ChatGroupMembersAdapter(mContext,list));
						adapter.notifyDataSetChanged();
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

	}



	/**
	 * Returns null for an empty query, otherwise a new list (possibly empty) in the original
	 * order. Matching is a case-sensitive substring test with indexOf against nickname, then
	 * remark, then bangbangid, and blank fields are skipped. Example: the query "Li" with nickname
	 * "Lily" matches on nickname and skips the other two checks.
	 */
	private List<GetGroupInfoUserList> fillData(String searchStr) {
		List<GetGroupInfoUserList> searchList = null;
		if(!TextUtils.isEmpty(searchStr)){
			searchList = new ArrayList<GetGroupInfoUserList>();
			for (int i = 0; i < list.size(); i++) {
				String nickname = list.get(i).getNickname();
				String remark = list.get(i).getRemark();
				String bangbangid = list.get(i).getBangbangid();
				if(!TextUtils.isEmpty(nickname)){
					if(nickname.indexOf(searchStr)!=-1){
						searchList.add(list.get(i));
						// a member is listed once even if several fields match
						continue;
					}
				}
				if(!TextUtils.isEmpty(remark)){
					if(remark.indexOf(searchStr)!=-1){
						searchList.add(list.get(i));
						continue;
					}
				}
				// The last field checked needs no continue, since the loop moves to the next
				// member anyway.
				if(!TextUtils.isEmpty(bangbangid)){
					if(bangbangid.indexOf(searchStr)!=-1){
						searchList.add(list.get(i));
					}
				}
			}
		}

		return searchList;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
		
	}
	

}
