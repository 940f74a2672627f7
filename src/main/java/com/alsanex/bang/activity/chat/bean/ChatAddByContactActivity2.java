/*
 * Reads the device's phone contacts, strips their numbers down to digits and sends them as one
 * comma-joined string in a phone-number search request. The reply arrives in onEvent with event
 * code CHAT_MOBLE_CONTACT. onEvent pairs each returned user with contacts whose number matches
 * exactly, then builds a list sorted by pinyin and grouped by first letter. Typing in the filter
 * box narrows that list by name or by pinyin prefix. Tapping an entry opens an add-friend screen
 * or a chat screen, or shows a waiting toast, depending on the user's friend flag.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ChatSortAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.custom.ChatClearEditText;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.tools.CharacterParserUtil;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.HideKeyBoardUtil;
import com.alsanex.bang.tools.PinyinComparatorUtil;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatAddByContactActivity2 extends BaseActivity implements View.OnClickListener{
	private ImageView return_back = null;
	private ListView sortListView;// 排序的listview
	Context mContext = null;
	private CharacterParserUtil characterParser;
	private List<ChatSortBean> sourceDateList;
	private PinyinComparatorUtil pinyinComparator;
	private ChatClearEditText mClearEditText;
	private TextView noresult_contact;// 无结果提示
	// 集合
	private ArrayList<String> mContactsName = new ArrayList<String>();
	private ArrayList<String> mContactsNumber = new ArrayList<String>();
	/** 得到手机通讯录联系人信息 **/
	private List<ChatContactStateBean> listState = new ArrayList<ChatContactStateBean>();
	/**
	 * Holds only contacts whose number matched a search result, each carrying that result; its
	 * indexes line up with mContactsName.
	 */
	private List<ChatContactStateBean> listStateOther = new ArrayList<ChatContactStateBean>();

	// 联系人显示名称
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	// 电话号码
	private static final int PHONES_NUMBER_INDEX = 1;

	/**
	 * 联系人提供者需要查询的字段
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
			Phone.CONTACT_ID };
	/**
	 * Tells the click listener which list the row positions index: sourceDateList when false,
	 * filterDateList when true. On an empty query both names refer to the same list, so positions
	 * agree.
	 */
	private Boolean flagSearch = false;
	// 过滤后集合
	private List<ChatSortBean> filterDateList;
	private ChatSortAdapter adapter;// 适配器

	private List<SearchUserByPhonenum> listFirst = null;
	private Intent intent;// 页面跳转
	private Bundle bundle;// 数据传递
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because window features can only be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chat_addfribymoblephone);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // From API 19 the title view is placed under a translucent status bar; on older versions
        // it is hidden instead.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
        	mine_layout_title.setVisibility(View.GONE);
        }
    	//得到手机通讯录联系人信息
		mContext = this;
		// Contacts must be loaded before the search request, because the request string is built
		// from listState.
		getPhoneContacts();

		//请求获取状态
		ChatAdapterAsync.searchUserByPhonenum(Constant.CHAT_MOBLE_CONTACT,Constant.userid,phoneNumToString(listState));
        initViews();       
		// return_back stays null until initViews assigns it, so the listener can only be attached
		// after that call.
		return_back.setOnClickListener(this);
	}

	private void initViews() {
		characterParser = CharacterParserUtil.getInstance();
		pinyinComparator = new PinyinComparatorUtil();
		
		return_back = (ImageView)findViewById(R.id.return_back);		
		noresult_contact = (TextView)findViewById(R.id.noresult_contact);
		// 获得通讯录列表对象
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		// 给列表项注册一个单击监听事件
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// Both fields are overwritten on every click; they only carry values from the
				// lookup to the switch below.
				private int friend_flag ;
				//用户对象
				private SearchUserByPhonenum friendInfo;
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					/**
					 * 
					 *    0 --非好友，未验证
					 *    1 --好友，已验证 
					 *    2 --在验证中，或者待验证
					 *    
					 * */
				// 过滤与存储判断
				if (!flagSearch) {
					friend_flag = sourceDateList.get(position).getByPhonenum().getFriend_flag();
					friendInfo = sourceDateList.get(position).getByPhonenum();
				} else {
					friend_flag = filterDateList.get(position).getByPhonenum().getFriend_flag();
					friendInfo = filterDateList.get(position).getByPhonenum();
				}

				// Flag 0 opens the add-friend screen and 1 opens the chat screen, each passing the
				// user object in a Bundle. Flag 2 only shows a toast, and any other value does
				// nothing.
				switch (friend_flag) {
				case 0:
					Utils.toastMessage(mContext, "非好友"
							+ friendInfo.getPhone());
						// 跳转到加为好友界面
						intent = new Intent(ChatAddByContactActivity2.this,ChatContactAddFriendDetialActivity.class);
						// Reuses the activity's bundle field, while case 1 declares its own local
						// Bundle.
						bundle = new Bundle();
						bundle.putSerializable("notFriendInfo",friendInfo);
		                intent.putExtras(bundle);
		                startActivity(intent);
					break;
				case 1:
							intent = new Intent(ChatAddByContactActivity2.this,ChatSendActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("byPhonenumList",friendInfo);
							intent.putExtras(bundle);
							startActivity(intent);
					break;
				case 2:
					Utils.toastMessage(mContext, "正在等待对方验证，请耐心等待。。。");
					break;
				}

			}
		});

		mClearEditText = (ChatClearEditText) findViewById(R.id.filter_edit);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
				// filterData returns early while sourceDateList is null, so clearing the box here
				// still makes the list visible and hides the no-result text.
				if (TextUtils.isEmpty(s)) {
					sortListView.setVisibility(View.VISIBLE);
					noresult_contact.setVisibility(View.GONE);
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
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<ChatSortBean> filledData(ArrayList<String> date,List<ChatContactStateBean> listStateOther) {
		// date and listStateOther are read by the same index, so listStateOther must have at least
		// as many entries as date. An empty pinyin string would make substring throw.
		List<ChatSortBean> mSortList = new ArrayList<ChatSortBean>();

		for (int i = 0; i < date.size(); i++) {
			ChatSortBean sortModel = new ChatSortBean();
			sortModel.setName(date.get(i));
			sortModel.setByPhonenum(listStateOther.get(i).getSearchBean());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i));
			// The first pinyin character, upper-cased, becomes the section letter. A name whose
			// pinyin starts with "z" gives "Z", while one starting with "3" fails the [A-Z] test
			// and is filed under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// Before the search reply arrives there is no list to filter, and adapter has not been
		// created yet.
		if (sourceDateList == null) {
			return;
		}
		filterDateList = new ArrayList<ChatSortBean>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceDateList;
			flagSearch = false;
		} else {
			filterDateList.clear();
			for (ChatSortBean sortModel : sourceDateList) {
				String name = sortModel.getName();
				// Matching is case-sensitive: the name must contain the query anywhere, or the
				// name's pinyin must start with it.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		flagSearch = true;
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// A non-empty result implies sourceDateList was non-empty, which is the only case in which
		// onEvent created adapter.
		if(filterDateList != null && filterDateList.size() > 0){
			adapter.updateListView(filterDateList);
			sortListView.setVisibility(View.VISIBLE);
			noresult_contact.setVisibility(View.GONE);
		}else {
			sortListView.setVisibility(View.GONE);
			noresult_contact.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * 得到手机通讯录联系人信息
	 **/
	private void getPhoneContacts() {
		// Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers yields
		// two entries. Rows with an empty number are skipped.
		ContentResolver resolver = mContext.getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				ChatContactStateBean bean = new ChatContactStateBean();
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
				// 去除电话号码里面的空格
				phoneNumber = phoneNumber.replace(" ", "");
				// 去除电话号码里面的-
				phoneNumber = phoneNumber.replace("-", "");
				// 去除电话号码里面的+86
				phoneNumber = phoneNumber.replace("+86", "");
				//联系人对象bean
				bean.setPhoneNum(phoneNumber);
				bean.setName(contactName);
				// Every contact starts at state 0; real states are only assigned to the copies
				// built in onEvent.
				bean.setRelationState(0);
				// 添加到集合中
				listState.add(bean);
			}
			phoneCursor.close();
		}
	}
	//集合转换字符串
	private static String phoneNumToString(List<ChatContactStateBean> list) {  
	      StringBuffer sb = new StringBuffer();  
	      for (int i = 0; i < list.size(); i++) {  
	          if(i == list.size() - 1){  
	              sb.append(list.get(i).getPhoneNum());  
	          }else{  
	              sb.append(list.get(i).getPhoneNum()).append(",");  
	          }  
	      }  
	      String allNumStr = sb.toString();
	      allNumStr = (allNumStr == null || "".equals(allNumStr) )
	              ? null
	              : allNumStr;
	      return allNumStr;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
				// Back navigation opens ChatAddNewFriendActivity and finishes this screen rather
				// than simply popping it.
				intent = new Intent(ChatAddByContactActivity2.this,ChatAddNewFriendActivity.class);
				startActivity(intent);
				finish();
			break;
		default:
			break;
		}
	}
	
	// 点击界面其它地方，软键盘消失
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			View v = getCurrentFocus();
			if(HideKeyBoardUtil.isShouldHideInput(v, ev)){
				// The keyboard is hidden only on a press that HideKeyBoardUtil judges to be
				// outside the focused input.
				HideKeyBoardUtil.hideSoftInput(v.getWindowToken(),mContext);
			}
		}
		// The event is always passed on, so the touch is still handled normally after the keyboard
		// is hidden.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Replies with any other event code are ignored. A null payload leaves the list unbuilt, so
	 * filtering stays a no-op.
	 */
	@Override
	public void onEvent(MsgBean msb) {
		//请求获取状态接口回调
		if(msb.getEventCode() == Constant.CHAT_MOBLE_CONTACT){
			if(msb.getData() == null){
				return;
			}
			// The result is also stored in the static Constant.listFriends, which the matching
			// loop below reads.
			Constant.listFriends = (List<SearchUserByPhonenum>) msb.getData();
			//初始化第一界面
			listFirst = (List<SearchUserByPhonenum>) msb.getData();
			        // Each returned user is compared with every contact by exact string equality
			        // of the cleaned number. A number stored under two contacts therefore yields
			        // two entries, each with the same user object.
			        for(int i = 0;i<Constant.listFriends.size();i++){
			        	for (int j = 0; j < listState.size(); j++) {
			        		if(Constant.listFriends.get(i).getPhone().equals(listState.get(j).getPhoneNum())){
			        			ChatContactStateBean contactStateBean = new ChatContactStateBean();
			        			contactStateBean.setName(listState.get(j).getName());
			        			contactStateBean.setPhoneNum(listState.get(j).getPhoneNum());
			        			contactStateBean.setRelationState(Constant.listFriends.get(i).getFriend_flag());
			        			contactStateBean.setSearchBean(Constant.listFriends.get(i));
				        		listStateOther.add(contactStateBean);
			        		}
			        	}
			        }
			        
			        // Names are collected in the same order as listStateOther, which filledData
			        // relies on to pair each name with its state.
			        for (int i = 0; i < listStateOther.size(); i++) {
						mContactsName.add(listStateOther.get(i).getName());						
					}					
					sourceDateList = filledData(mContactsName,listStateOther);
			// 根据a-z进行排序源数据
			Collections.sort(sourceDateList, pinyinComparator);
			// adapter is only ever created here, so filtering and showing results depend on this
			// branch having run.
			if(sourceDateList != null &&sourceDateList.size()>0){
				adapter = new ChatSortAdapter(ChatAddByContactActivity2.this, sourceDateList);
				sortListView.setAdapter(adapter);
			}else {
				// No matches leaves adapter null and shows the no-result text in place of the
				// list.
				sortListView.setVisibility(View.GONE);
				noresult_contact.setVisibility(View.VISIBLE);
			}
		}
	}
}
