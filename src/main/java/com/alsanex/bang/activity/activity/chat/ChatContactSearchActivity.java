/*
 * Lets the user find chat users in two ways: by filtering phone address-book contacts the server
 * already knows, and by a server lookup on the exact typed text. onCreate reads the contacts into
 * listState and sends all their numbers in one request. The reply arrives in onEvent under
 * CHAT_MOBLE_CONTACT, and each matching number is merged into listStateOther. Each edit copies the
 * text into et_tv and filters listStateOther by number prefix into searchUserByPhonenum, which
 * backs the list rows and their click handler. Tapping the search row sends a searchUser request.
 * Its reply, also handled in onEvent, opens an add-friend or friend-info screen for the first
 * match.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.adapter.ChatSearchPhoneAdapter;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendDetialActivity;
import com.alsanex.bang.activity.chat.bean.ChatContactStateBean;
import com.alsanex.bang.activity.chat.bean.ChatPersonalInfoAddFriActivity;
import com.alsanex.bang.activity.chat.bean.ChatSortBean;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.SearchUserBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatContactSearchActivity extends BaseActivity implements
		View.OnClickListener, TextWatcher {
	private ImageView back;
	private Context mContext;
	private EditText edittext_search;
	private ListView listviewsearchcontact;
	private LayoutInflater inflater;
	private String string;

	private List<ChatSortBean> sourceDateList;
	private View view;
	private List<SearchUserByPhonenum> listFirst;

	private int mine_id;
	private String et_tv_string;
	private Long objectid;
	private TextView txt_noresult;
	private TextView nothave;

	private SearchUserBean sub;
	private TextView et_tv;
	private LinearLayout search_click_ll;

	// 查询手机通讯录联系人时取的列
	private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };
	/**
	 * Positions of the columns inside PHONES_PROJECTION, so they must follow its order: the name
	 * is at 0 and the number is at 1.
	 */
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_NUMBER_INDEX = 1;

	private ArrayList<String> mContactsName = new ArrayList<String>();
	private ArrayList<String> mContactsNumber = new ArrayList<String>();

	/**
	 * Holds every address-book row that has a non-empty number, after normalization, with a
	 * placeholder relation state of 0. getPhoneContacts fills it once, during onCreate.
	 */
	private List<ChatContactStateBean> listState = new ArrayList<ChatContactStateBean>();
	/**
	 * Holds one merged bean for each pair of server result and local contact whose numbers are
	 * equal. onEvent appends to it and this class never clears it.
	 */
	private List<ChatContactStateBean> listStateOther = new ArrayList<ChatContactStateBean>();

	/**
	 * Holds the current filtered results, in the same order as the adapter rows, so a clicked
	 * position indexes it directly.
	 */
	private ArrayList<SearchUserByPhonenum> searchUserByPhonenum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_contact_search_new);
		mContext = this;

		// Must run before the request, because phoneNumToString reads listState. With no numbered
		// contacts, the argument sent is null.
		getPhoneContacts();
		// 查询通讯录里的好友，结果在onEvent中放入listStateOther
		ChatAdapterAsync.searchUserByPhonenum(Constant.CHAT_MOBLE_CONTACT, Constant.userid,
				phoneNumToString(listState));
		// init assigns inflater and the views, so it has to precede setListener and the inflate
		// call below.
		init();
		setListener();
		view = inflater.inflate(R.layout.moblecontact, null);
		listviewsearchcontact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list was rebuilt together with the adapter in onTextChanged, so the row
				// position matches this list.
				SearchUserByPhonenum searchUserByPhonenumClick = searchUserByPhonenum
						.get(position);
				GetFriendList getFriendList = new GetFriendList();
				int friend_flagFlag = searchUserByPhonenumClick
						.getFriend_flag();
				// A flag of 0 opens the add-friend detail screen and 1 opens chat. Any other value
				// does nothing.
				if (friend_flagFlag == 0) {// 未添加好友
					Intent modIntent = new Intent(ChatContactSearchActivity.this,
							ChatContactAddFriendDetialActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("notFriendInfo",
							searchUserByPhonenumClick);
					modIntent.putExtras(bundle);
					startActivity(modIntent);
				} else if(friend_flagFlag == 1) {
					
					// 已经添加好友，进入聊天界面
					Intent modIntent = new Intent(ChatContactSearchActivity.this,
							ChatSendActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("byPhonenumList",
							searchUserByPhonenumClick);
					modIntent.putExtras(bundle);
					startActivity(modIntent);
				}
			}
		});

	}

	public void init() {
		this.inflater = LayoutInflater.from(mContext);
		edittext_search = (EditText) findViewById(R.id.edittext_search);
		search_click_ll = (LinearLayout) findViewById(R.id.search_click_ll);
		et_tv = (TextView) findViewById(R.id.et_tv);
		back = (ImageView) findViewById(R.id.back);
		// Registering this activity as the watcher makes onTextChanged run on every edit of the
		// search box.
		edittext_search.addTextChangedListener(this);
		listviewsearchcontact = (ListView) findViewById(R.id.listviewsearchcontact);
		txt_noresult = (TextView) findViewById(R.id.txt_noresult);

	}

	public void setListener() {
		search_click_ll.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search_click_ll:
			// et_tv mirrors the search box (see onTextChanged), so this reads the current query.
			et_tv_string = et_tv.getText().toString();
			int lent = et_tv_string.length();
			// Only 6- or 11-character queries reach the server. For example, "123456" is sent,
			// while "12345" only shows a toast.
			if (lent == 6 || lent == 11) {
				if (et_tv_string != null && "" != et_tv_string) {
					ChatAdapterAsync.searchUser(Constant.searchUserType, Constant.userid,
							et_tv_string);
				}
			} else {
				Utils.toastMessage(ChatContactSearchActivity.this,
						"搜索无结果,请输入6位帮帮号或11位手机号");
			}
			break;
		}

	}

	@Override
	public void onEvent(MsgBean event) {
		// Handles two reply codes: a direct user search and the bulk address-book lookup sent from
		// onCreate.
		if (event.getEventCode() == Constant.searchUserType) {
			if (event.getData() != null) {
				// The result is kept in the static Constant.searchUserList, and only its first
				// element is used below.
				Constant.searchUserList = (List<SearchUser>) event.getData();
				if (Constant.searchUserList != null
						&& Constant.searchUserList.size() > 0) {
					txt_noresult.setVisibility(View.GONE);
					String nickNamefor2010 = Constant.searchUserList.get(0)
							.getNickname();
					objectid = Constant.searchUserList.get(0).getUserid();
					byte friend_flag = (byte) Constant.searchUserList.get(0)
							.getFriend_flag();
					// Flags 0 and 2 open the add-friend screen with the nickname, user id and
					// result bean. Every other value is treated as an existing friend and opens
					// the info screen.
					if (friend_flag == 0 || friend_flag == 2) {
						// 点击搜索出来的结果可以添加好友
						Intent toAddChatFriIntent = new Intent();
						Bundle addChatFriIntentBundle = new Bundle();
						addChatFriIntentBundle.putString("search_contact_name",
								nickNamefor2010);
						addChatFriIntentBundle.putLong("objectid", objectid);
						addChatFriIntentBundle.putSerializable("searchUserList",
								Constant.searchUserList.get(0));
						toAddChatFriIntent.setClass(ChatContactSearchActivity.this,
								ChatPersonalInfoAddFriActivity.class);
						toAddChatFriIntent.putExtras(addChatFriIntentBundle);
						startActivity(toAddChatFriIntent);
					} else {
						// 已是好友，打开好友信息
						Intent modIntent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("getFriendList_chatcontactsearch",
								Constant.searchUserList.get(0));
						modIntent.setClass(ChatContactSearchActivity.this,
								ChatFriendInfoActivity.class);
						modIntent.putExtras(bundle);
						startActivity(modIntent);
					}
				} else {
					Utils.toastMessage(ChatContactSearchActivity.this,
							"搜索无结果，请输入正确搜索条件");
				}
			} else {
				Utils.toastMessage(ChatContactSearchActivity.this,
						"搜索无结果，请输入正确搜索条件");
			}
		} else if (event.getEventCode() == Constant.CHAT_MOBLE_CONTACT) {
			if (event.getData() != null) {
				Constant.listFriends = (List<SearchUserByPhonenum>) event
						.getData();
				// This is the same list object as Constant.listFriends, not a second copy of the
				// data.
				listFirst = (List<SearchUserByPhonenum>) event.getData();
				// Compares each server result with every local contact by exact string equality on
				// the normalized number. Each match adds a new bean joining the local display name
				// to the server's friend flag and bean. A number stored under two contacts
				// therefore yields two entries.
				for (int i = 0; i < Constant.listFriends.size(); i++) {
					for (int j = 0; j < listState.size(); j++) {
						if (Constant.listFriends.get(i).getPhone()
								.equals(listState.get(j).getPhoneNum())) {

							ChatContactStateBean contactStateBean = new ChatContactStateBean();
							contactStateBean.setName(listState.get(j).getName());
							contactStateBean.setPhoneNum(listState.get(j)
									.getPhoneNum());
							contactStateBean.setRelationState(Constant.listFriends
									.get(i).getFriend_flag());
							contactStateBean.setSearchBean(Constant.listFriends
									.get(i));
							listStateOther.add(contactStateBean);
						}
					}
				}

			}
		}

	}

	/**
	 * Matches by phone-number prefix. For example, "138" keeps "13812345678" but not
	 * "8613812345678". Returns an empty list, never null, when nothing matches or the source is
	 * empty.
	 */
	private List<ChatContactStateBean> filledData(String searchStr,
			List<ChatContactStateBean> listStateOther) {

		List<ChatContactStateBean> listSearch = new ArrayList<ChatContactStateBean>();
		String phonenum;
		if (listStateOther != null && listStateOther.size() > 0) {
			for (int i = 0; i < listStateOther.size(); i++) {
				phonenum = listStateOther.get(i).getPhoneNum();
				if (phonenum.startsWith(searchStr)) {
					listSearch.add(listStateOther.get(i));
				}
			}
		}

		return listSearch;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole current text from the field rather than from the changed segment.
		string = edittext_search.getText().toString();
		et_tv.setText(string);
		// Empty text hides the search row, the result list and the no-result label.
		if (TextUtils.isEmpty(string)) {
			search_click_ll.setVisibility(View.GONE);
			listviewsearchcontact.setVisibility(View.GONE);
			txt_noresult.setVisibility(View.GONE);
		} else {
			search_click_ll.setVisibility(View.VISIBLE);
			// Searches only listStateOther. Until the bulk lookup reply arrives it is empty, so
			// every query shows the no-result label.
			List<ChatContactStateBean> filledData = filledData(string,
					listStateOther);
			searchUserByPhonenum = new ArrayList<SearchUserByPhonenum>();

			if (filledData != null && filledData.size() > 0) {
				for (int i = 0; i < filledData.size(); i++) {
					searchUserByPhonenum.add(filledData.get(i).getSearchBean());
				}
			}

			if (searchUserByPhonenum != null && searchUserByPhonenum.size() > 0) {

				// A new adapter is built on every edit from the freshly filtered list.
				ChatSearchPhoneAdapter adapter = new ChatSearchPhoneAdapter(
						mContext, searchUserByPhonenum);
				txt_noresult.setVisibility(View.GONE);
				listviewsearchcontact.setVisibility(View.VISIBLE);
				listviewsearchcontact.setAdapter(adapter);
			} else {
				txt_noresult.setVisibility(View.VISIBLE);
				listviewsearchcontact.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Queries every phone row, so a contact with two numbers produces two beans.
	 */
	private void getPhoneContacts() {
		ContentResolver resolver = mContext.getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				ChatContactStateBean bean = new ChatContactStateBean();
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

				// Strips spaces, then hyphens, then "+86". For example, "+86 138-1234-5678"
				// becomes "+86138-1234-5678", then "+8613812345678", then "13812345678". The
				// server reply is later compared with this exact form.
				bean.setPhoneNum((phoneNumber.replace(" ", "").replace("-",
						"").replace("+86", "")));
				bean.setName(contactName);
				// Starts as 0. The real relation comes from the server match made in onEvent.
				bean.setRelationState(0);

				listState.add(bean);

			}
			// The cursor is closed only after every row has been read.
			phoneCursor.close();

		}
	}

	/**
	 * 将所有的手机号转化为一个用逗号隔开的字符串
	 * 
	 * @param list
	 *            通讯录联系人
	 * @return 逗号隔开的手机号，没有号码时为null
	 */
	private static String phoneNumToString(List<ChatContactStateBean> list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			// No separator is added after the last number, so two numbers "a" and "b" give "a,b".
			if (i == list.size() - 1) {
				sb.append(list.get(i).getPhoneNum());
			} else {
				sb.append(list.get(i).getPhoneNum()).append(",");
			}
		}
		String allNumStr = sb.toString();
		if (TextUtils.isEmpty(allNumStr)) {
			allNumStr = null;
		}
		return allNumStr;
	}

}
