/*
 * Lists the users on the current user's blacklist and lets each one be removed with a swipe.
 * onCreate binds the views, requests the list through ChatAdapterAsync.getBlackList and sets up
 * the swipe menu and click handlers. The list itself arrives in onEvent, which wraps it in a new
 * ListViewBlackAdapter. The swipe's remove button sends procFriend for that row, and a successful
 * reply triggers a fresh getBlackList so the rows match the server. Tapping a row copies the entry
 * into a SearchUser and opens ChatFriendInfoActivity with it. Both handlers index getBlackListList
 * by list position.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.adapter.ListViewBlackAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBlackList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity:设置--隐私--黑名单Activity
 * 
 *
 */
public class MineSysSettingsPrivacyBlacklist extends BaseActivity implements View.OnClickListener{
	private Context context;
	private Context mContext = null;
	private ImageView mine_sys_privary_blacklist_back;
	
	private SwipeMenuListView listview;
	private ListViewBlackAdapter mAdapter;
	/**
	 * Replaced on each blacklist event. Because it is the adapter's data, row positions from the
	 * list view index it directly.
	 */
	private List<GetBlackList> getBlackListList;
	
	private static LinkedList<GetBlackList> listCb;
	private boolean procFriendBoolean;//true:成功  false:失败
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_mine_sys_settings_privacy_blacklist);
		mContext = this;
		
		//初始化卡控件
		initView();
		//添加监听事件
		setListener();
		// The list is requested here, but the rows appear only when the matching event reaches
		// onEvent.
		ChatAdapterAsync.getBlackList(Constant.getBlackListType, Constant.userid);
		//初始化Ui
		setChatUi();
	}
	/**
	 * 初始化卡控件
	 */
	 private void initView() {
		 context = this;
		 mine_sys_privary_blacklist_back = (ImageView) findViewById(R.id.mine_sys_privary_blacklist_back);
		 listview = (SwipeMenuListView) findViewById(R.id.listview);
	}
	 /**
	 * 添加监听事件
	 */
	private void setListener() {
		mine_sys_privary_blacklist_back.setOnClickListener(this);
	}
	/**
	 * 初始化Ui
	 */
	private void setChatUi(){
		//设置列表数据
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// The library calls this to build each row's swipe menu. It adds a single red remove
			// button, which is why the menu click handler only handles index 0.
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						context);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFA,
						0x52, 0x52)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set item title
				deleteItem.setTitle("移除");
				// set item title fontsize
				deleteItem.setTitleSize(18);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listview.setMenuCreator(creator);

		// step 2. listener item click event
		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// Index 0 is the only item the creator adds, the remove button.
				switch (index) {
				case 0:// 黑名单移除
					// Sends action code 2 with the row's friend flag narrowed to a byte. The
					// result comes back as a procFriendType2 event.
					ChatAdapterAsync.procFriend(Constant.procFriendType2, Constant.userid, getBlackListList.get(position).getUserid(), 2, (byte)getBlackListList.get(position).getFriend_flag());
					break;
				}
			}
		});

		// set SwipeListener
		listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows exist only after onEvent has set the adapter, so getBlackListList is filled
				// by the time a row can be clicked.
				GetBlackList getBlackList = getBlackListList.get(position);
				Intent intent = new Intent(MineSysSettingsPrivacyBlacklist.this, ChatFriendInfoActivity.class);
				Bundle bundle = new Bundle();
				
				SearchUser su = new SearchUser();
				su.setAvatar_high(getBlackList.getAvatar_high());//高清头像
				su.setAvatar_low(getBlackList.getAvatar_low());//小头像
				su.setBangbangid(getBlackList.getBangbangid());//邦邦号
				su.setBlack_flag(getBlackList.getBlack_flag());
				su.setFriend_flag(getBlackList.getFriend_flag());
				su.setHousekeep(getBlackList.getHousekeep());
				su.setNickname(getBlackList.getNickname());
				su.setPhone(getBlackList.getPhone());
				su.setRepair(getBlackList.getRepair());
				su.setRemark(getBlackList.getRemark());
				su.setSex(getBlackList.getSex());
				su.setTransport(getBlackList.getTransport());
				su.setUserid(getBlackList.getUserid());
				
				// The user is passed under this key, and its id is passed again as objectid.
				bundle.putSerializable("getFriendList_chatcontactsearch", su);
				bundle.putLong("objectid", getBlackList.getUserid());
				intent.putExtras(bundle);
				startActivity(intent);
				}
		});
	}
	
	/**
	 * Converts dp to pixels with the device density, and the cast drops any fraction. For example,
	 * the 90 dp delete button at density 1.5 gives 135.0, so 135 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_privary_blacklist_back://返回按钮
			finish();
			break;
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onEvent(MsgBean event) {
		if (event.getEventCode() == Constant.getBlackListType) {
			if (event.getData()!= null) {
				// The new list replaces the old one and a fresh adapter is built, so entries
				// removed on the server disappear after a refresh.
				getBlackListList = (List<GetBlackList>) event.getData();//值传過來的getBlackList
				mAdapter = new ListViewBlackAdapter(this, getBlackListList);
				listview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		} else if(event.getEventCode() == Constant.procFriendType2) {//移除黑名单返回
			// The reply data is read as a Boolean success flag.
			procFriendBoolean = (Boolean) event.getData();
			if(procFriendBoolean){
				// Re-fetching instead of deleting the row locally keeps list positions in step
				// with getBlackListList.
				ChatAdapterAsync.getBlackList(Constant.getBlackListType, Constant.userid);//刷新list列表，因为集合长度可能改变
				Utils.toastMessage(getApplicationContext(), "移除成功");
			} else {
				Utils.toastMessage(getApplicationContext(), "移除失败");
			}
		}
	}
}
