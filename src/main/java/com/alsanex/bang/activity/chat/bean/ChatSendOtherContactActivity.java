/*
 * Lets the user choose one or more friends to receive a forwarded message, business card, camera
 * file or red packet. onCreate asks for the friend list and binds the chat service. The list reply
 * fills an expandable, letter-indexed contact list, and a search box filters that same list into a
 * second ListView. Selected friends arrive by event into ids, and the confirm dialog opens
 * ChatSendActivity for one friend or requests a new group for several. The group-creation reply
 * leads to a group-info request, whose reply stores the group, joins its room and opens the group
 * chat.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.AssortView;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.adapter.ChatAddFriendSearchAdapter;
import com.alsanex.bang.activity.chat.adapter.TransmitContactAdapter;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.CreateGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back button, send-all label and group row, and as the
 * connection-status callback it registers with the bound service.
 */
public class ChatSendOtherContactActivity extends BaseActivity implements
		View.OnClickListener,IConnectionStatusCallback{

	private Context mContext = null;
	private RelativeLayout rela_choosegroup = null;
	private Intent intent = null;
	private TransmitContactAdapter adapter = null;
	private ExpandableListView contact_listview = null;
	private AssortView assort_transmit = null;
	private TextView sendMorePerson;
	private Bundle bundle;
	private MessageBean msgBean;
	/**
	 * Friends currently selected. Each selection event replaces it. A one-friend list opens a
	 * one-to-one chat, and a longer list becomes a comma-joined member id string for group
	 * creation.
	 */
	private List<GetFriendList> ids = new ArrayList<>();
	/**
	 * Friend tapped in the search results. The search branch of the confirm dialog sends to this
	 * friend.
	 */
	private GetFriendList getFriendList;
	/**
	 * Full friend list that the search filter reads. It stays null until the friend-list reply
	 * arrives, so filtering before then yields null.
	 */
	private List<GetFriendList> getFriendListList;
	private ImageView mine_sys_privary_blacklist_back;
	private String businessCard;
	private GetFriendList singlefriendInfoB;

	private Context context;
	private String camera ;
	/**
	 * Assigned only while bound; it is null before the connection and after a disconnect.
	 */
	XXMPService mXxService;
	private GetGroupInfo getGroupInfo;
	private AlertDialog dlg;
	private RelativeLayout remove_relativelayout;
	private RelativeLayout sure_relativelayout;
	/**
	 * Mode strings and the red-packet id are copied from the launching extras and passed on to the
	 * next screen only when they hold their own marker values.
	 */
	private String sliding_forward;
	/**
	 * Read with getLong, so it is 0 when the extra is absent.
	 */
	private long comeon_send_bonu_id;
	private String comeon_send_bonu;
	private String tv_contentluck;

	private EditText filter_edit;
	private LinearLayout linearLayout_searchcontact;
	private ListView listView_SearchContact;
	/**
	 * Rebuilt on every filterData call. Search-item clicks index into it, so it must be the list
	 * the search adapter was built from; the watcher's second filterData call provides that list.
	 */
	private ArrayList<GetFriendList> filterDateList;
	private ChatAddFriendSearchAdapter addFriendSearchAdapter;
	/**
	 * Comma-joined display names of the current selection, shown in the send-all confirm dialog.
	 */
	private String pinNikeName;
	/**
	 * Holds "search" when the pending confirm came from a search-result tap. It is cleared by
	 * Cancel, by an empty filter and after the search send.
	 */
	private String search;

	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to the service's own binder type to reach the service instance.
			// Registering this activity routes connection updates to connectionStatusChanged.
			mXxService = ((XXMPService.XXMPBinder) service).getService();
			mXxService.registerConnectionStatusCallback(ChatSendOtherContactActivity.this);
			if (!mXxService.isAuthenticated()) {
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The callback is unregistered before the reference is dropped, so the service no
			// longer calls back into this activity.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	/**
	 * Must run after setContentView because it looks up views in the inflated layout. The send-all
	 * label starts in its dimmed color, and selection events change it later.
	 */
	private void initView() {
		context  =this;
		rela_choosegroup = (RelativeLayout) findViewById(R.id.rela_choosegroup);
		contact_listview = (ExpandableListView) findViewById(R.id.contact_listview);
		assort_transmit = (AssortView) findViewById(R.id.assort_transmit);
		sendMorePerson = (TextView) findViewById(R.id.sendall);
		sendMorePerson.setTextColor(Color.parseColor("#50ffffff"));

		filter_edit = (EditText) findViewById(R.id.filter_edit);
		linearLayout_searchcontact = (LinearLayout) findViewById(R.id.linearLayout_searchcontact);
		listView_SearchContact = (ListView) findViewById(R.id.listView_SearchContact);
		mine_sys_privary_blacklist_back = (ImageView) findViewById(R.id.mine_sys_privary_blacklist_back);
		// The back arrow is handled in onClick, which opens ChatSendOtherActivity.
		mine_sys_privary_blacklist_back.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_sendother_contact);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// On KitKat and above the title bar gets the immersive layout. Below that level the title
		// bar is hidden.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}
		mContext = this;
		initView();
		setLisenter();
		// The reply comes back through onEvent(MsgBean) under the code
		// Constant.getFriendListListType2.
		ChatAdapterAsync.getFriendList(Constant.getFriendListListType2, Constant.userid);
		// The 30012 reply joins the new group's room through the chat service.
		bindService(new Intent(this, XXMPService.class).setAction("com.alsanex.action.LOGIN"), mServiceConnection,
				Context.BIND_AUTO_CREATE);
		// Every extra is optional. Without extras all mode fields stay null, so the dialog uses
		// the plain forward text and the default send branch.
		bundle = getIntent().getExtras();
		if(bundle!=null){
			msgBean = (MessageBean) bundle.getSerializable("tranInfo");//转发的消息的内容
			businessCard = bundle.getString("type");//是否是名片
			singlefriendInfoB = (GetFriendList) bundle.getSerializable("singlefriendInfoB");
			camera = bundle.getString("camera");
			sliding_forward = bundle.getString("sliding_forward");
			comeon_send_bonu = bundle.getString("comeon_send_bonu");
			comeon_send_bonu_id = bundle.getLong("comeon_send_bonu_id");
			tv_contentluck = bundle.getString("tv_contentluck");

		}

		// Empty text shows the contact list. Text with matches shows the search list with a fresh
		// ChatAddFriendSearchAdapter. Text without matches falls back to the contact list.
		filter_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String filterStr = filter_edit.getText().toString();
				filterData(filterStr);
				// Clearing the box also resets search, so a later dialog does not take the search
				// branch.
				if(TextUtils.isEmpty(filterStr)){
					linearLayout_searchcontact.setVisibility(View.VISIBLE);
					listView_SearchContact.setVisibility(View.GONE);
					adapter = new TransmitContactAdapter(mContext, getFriendListList);
					search = "";
				}
				// For example, typing "138" when one friend's phone contains it gives a one-item
				// list, so the search list is shown and the contact list hidden.
				ArrayList<GetFriendList> filterDate = filterData(filterStr);
				if(filterDate!=null && filterDate.size()>0){
					listView_SearchContact.setVisibility(View.VISIBLE);
					linearLayout_searchcontact.setVisibility(View.GONE);
					addFriendSearchAdapter = new ChatAddFriendSearchAdapter(mContext, filterDate);
					listView_SearchContact.setAdapter(addFriendSearchAdapter);
					adapter.notifyDataSetChanged();
				}else {
					linearLayout_searchcontact.setVisibility(View.VISIBLE);
					listView_SearchContact.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		listView_SearchContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes filterDateList. Setting search and getFriendList before opening
				// the dialog routes its confirm to the search branch. The remark is used only when
				// the nickname is empty, and if both are empty no dialog opens.
				if(filterDateList!=null && filterDateList.size()>0){
					search = "search";
					getFriendList = filterDateList.get(position);
					String nickname =  filterDateList.get(position).getNickname();
					String remark = filterDateList.get(position).getRemark();
					if(!TextUtils.isEmpty(nickname)){
						showDialogTransfer(nickname);
					}else if (!TextUtils.isEmpty(remark)){
						showDialogTransfer(remark);
					}
				}
			}
		});

	}

    /**
     * Matches with String.indexOf, so it is case-sensitive, against remark, phone and nickname. It
     * returns null for empty text or before the friend list arrives; otherwise it returns the
     * matches, which may be an empty list. filterDateList is replaced on every call, including the
     * null returns.
     */
    private ArrayList<GetFriendList> filterData(String fillStr) {
		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(fillStr) || getFriendListList == null){
			return null;
		}else {
			for (int i=0;i<getFriendListList.size();i++){
				GetFriendList friendListInfo = getFriendListList.get(i);
				String nickname = friendListInfo.getNickname();
				String phone = friendListInfo.getPhone();
				String remark = friendListInfo.getRemark();

				if(!TextUtils.isEmpty(remark) && remark.indexOf(fillStr.toString()) != -1){
					filterDateList.add(friendListInfo);
				}
				if(!TextUtils.isEmpty(phone) && phone.indexOf(fillStr.toString()) != -1){
					filterDateList.add(friendListInfo);
				}
				if(!TextUtils.isEmpty(nickname) && nickname.indexOf(fillStr.toString()) != -1){
					filterDateList.add(friendListInfo);
				}
			}
		}
		return filterDateList;
	}

	/**
	 * Registers only the group row and the send-all label; the back arrow is registered in
	 * initView.
	 */
	private void setLisenter() {
		rela_choosegroup.setOnClickListener(this);
		sendMorePerson.setOnClickListener(this);
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		if (msb.getEventCode() == Constant.getFriendListListType2) { // 获得好友列表
			if (msb.getData() != null) {
				// The search filter and the contact adapter both read the shared
				// Constant.getFriendListList.
				getFriendListList = Constant.getFriendListList;//for SearchContact
				adapter = new TransmitContactAdapter(mContext,
						Constant.getFriendListList);
				contact_listview.setAdapter(adapter);
				// Every letter group is expanded so all contacts show without tapping headers.
				int groupCount = adapter.getGroupCount();
				for (int i = 0; i < groupCount; i++) {
					contact_listview.expandGroup(i);
				}
				// A letter touched on the side bar selects the matching group through the
				// adapter's hash list. An 80 by 80 popup shows the letter; it is created on the
				// first touch, reused while the finger moves, and dismissed and cleared on
				// release.
				assort_transmit
						.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
							PopupWindow popupWindow;
							View layoutView = LayoutInflater.from(mContext)
									.inflate(R.layout.alert_dialog_menu_layout,
											null);
							TextView text = (TextView) layoutView
									.findViewById(R.id.content);

							@Override
							public void onTouchAssortListener(String str) {
								int index = adapter.getAssort().getHashList()
										.indexOfKey(str);
								// indexOfKey gives -1 when no group exists for the letter, and
								// then the selection stays where it was.
								if (index != -1) {
									contact_listview.setSelectedGroup(index);
								}
								if (popupWindow != null) {
									text.setText(str);
								} else {
									popupWindow = new PopupWindow(layoutView,
											80, 80, false);
									popupWindow.showAtLocation(
											ChatSendOtherContactActivity.this
													.getWindow().getDecorView(),
											Gravity.CENTER, 0, 0);
								}
								text.setText(str);
							}

							@Override
							public void onTouchAssortUP() {
								if (popupWindow != null)
									popupWindow.dismiss();
								popupWindow = null;
							}
						});
			}
		} else if (msb.getEventCode() == Constant.CHAT_CREATEGROUPW) {
			if (msb.getData() != null) {
				// Only the new group id is used here. Full group info, with name and members, is
				// fetched next and arrives under CHAT_GETGROUPINFOW.
				CreateGroupBean cgb = (CreateGroupBean) msb.getData();
				Utils.toastMessage(mContext, "完成建群");
				long id = cgb.getGroupid();
				ChatAdapterAsync.getGroupInfo(Constant.CHAT_GETGROUPINFOW, Constant.userid, id);
			}
		} else if (msb.getEventCode() == Constant.CHAT_GETGROUPINFOW) {
			if (msb.getData() != null) {
				List<GetGroupInfo> list = (List<GetGroupInfo>) msb.getData();
				if (list != null) {
					// The first entry of the reply is taken as the new group.
					getGroupInfo = list.get(0);
					// A group reported with zero members is ignored; no chat opens.
					if (getGroupInfo.getUsercount() == 0) {

					} else {
						// A null or empty group name is replaced with a fixed default label before
						// the group is stored.
						if (getGroupInfo.getGroupname() != null
								&& !getGroupInfo.getGroupname().equals("")) {
							getGroupInfo.setGroupname(getGroupInfo
									.getGroupname());
						} else {
							getGroupInfo.setGroupname("群");
						}
						// 创建群到数据库
						Utils.todoForGroup(getGroupInfo, this);
						try {
							// The room address is the group id followed by a fixed conference
							// suffix. Any exception is printed and the flow continues.
							mXxService.joinMultiUserChat(
									getGroupInfo.getGroupid() + "@conference.qq", true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The shared group cache is reloaded, then refresh_list is posted on the
						// chat event bus so other listeners can reload.
						Constant.groupBeans = Utils.findAllLocalGroup(this);
						com.alsanex.bang.tools.MsgBean mbs = new com.alsanex.bang.tools.MsgBean();
						mbs.setMsg("refresh_list");
						EventCache.chat.post(mbs);
						Intent intent = new Intent();
						intent.setClass(this, ChatSendActivity.class);
						Bundle b = new Bundle();
						List<GetGroupInfoUserList> lists = getGroupInfo
								.getUserlist();
						// Comma-joined avatar URLs in member order, with "1" for an empty avatar.
						// For example, avatars "a", "" and "b" give "a,1,b".
						String headUrl = "";
						for (int i = 0; i < lists.size(); i++) {
							if (i == 0) {
								if (lists.get(i).getAvatar_high().equals("")) {
									headUrl += "1";
								} else {
									headUrl += lists.get(i).getAvatar_high();
								}
							} else {
								if (lists.get(i).getAvatar_high().equals("")) {
									headUrl += ",1";
								} else {
									headUrl += ("," + lists.get(i).getAvatar_high());
								}
							}
						}
						// This activity is added to the shared list, and every activity in it is
						// finished, this one included.
						if (Constant.listChatActivityForTranfer != null) {
							Constant.listChatActivityForTranfer.add(this);
							for (Activity a : Constant.listChatActivityForTranfer) {
								a.finish();
							}
						}
						b.putLong("groupid",
								getGroupInfo.getGroupid());
						b.putSerializable("getGroupInfo",
								getGroupInfo);
						// The forwarded message goes along in every mode except sliding_forward.
						if (!"sliding_forward" .equals(sliding_forward) ) {
							b.putSerializable("msgBean",msgBean);
						}
						b.putBoolean("isGroupAll", true);
						b.putString("headUrl", headUrl);
						b.putString("createGroup",
								"createGroup");
						// In business-card mode the receiving chat also gets the card's friend,
						// the avatar string under a second key and a create_group flag.
						if ("businessCard".equals(businessCard)) {//由名片发起创建成功好友
							b.putString("isBusinessCard",
									"isBusinessCard");
							b.putSerializable("singlefriendInfoB",singlefriendInfoB);
							b.putString("headurl", headUrl);
							b.putString("create_group", "yes");
						}
						if ("sliding_forward" .equals(sliding_forward)) {
							b.putString("sliding_forward", sliding_forward);
						}
						if ("comeon_send_bonu" .equals(comeon_send_bonu)) {
							b.putLong("comeon_send_bonu_id", comeon_send_bonu_id);
							b.putString("comeon_send_bonu", comeon_send_bonu);
							b.putString("tv_contentluck", tv_contentluck);
						}
						// Closes the activities gathered in listForBonu. The group-row click adds
						// this screen there in comeon_send_bonu mode.
						if (Constant.listForBonu != null) {
							for (int i = 0; i < Constant.listForBonu.size(); i++) {
								Constant.listForBonu.get(i).finish();
							}
						};
						// The group chat opens with isGroupAll set, and this screen finishes.
						intent.putExtras(b);
						startActivity(intent);
						finish();
						if (dlg != null) {
							dlg.dismiss();
						}
						finish();
					}
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		// The remove and sure cases repeat the dialog's confirm logic for views with those ids:
		// camera mode first, then business card, then the default.
		switch (v.getId()) {
		case R.id.mine_sys_privary_blacklist_back:
			// Opens ChatSendOtherActivity instead of finishing, so this screen stays on the back
			// stack.
			intent = new Intent(this, ChatSendOtherActivity.class);
			startActivity(intent);
			break;
		case R.id.sendall:
			// Confirms a send to every selected friend, with their joined names in the message.
			showDialogTransfer(pinNikeName);
			break;
		case R.id.rela_choosegroup:
			// 群组
			intent = new Intent(this, ChatSendOtherGroup.class);
			// The group picker gets the same content and mode extras. In comeon_send_bonu mode
			// this activity is also added to listForBonu so it is closed once the red packet is
			// sent.
			bundle = new Bundle();
			bundle.putSerializable("tranInfo", msgBean);
			bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
			bundle.putString("type", businessCard);
			bundle.putString("camera", camera);
			if ("sliding_forward" .equals(sliding_forward) ) {
				bundle.putString("sliding_forward", sliding_forward);
			}            if ("comeon_send_bonu" .equals(comeon_send_bonu)) {
				bundle.putLong("comeon_send_bonu_id",comeon_send_bonu_id);
				bundle.putString("comeon_send_bonu", comeon_send_bonu);
				bundle.putString("tv_contentluck", tv_contentluck);
				Constant.listForBonu.add(this );
			};
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.remove_relativelayout:
			dlg.dismiss();
			break;
		case R.id.sure_relativelayout:
			if ("Camera".equals(camera)) {
				// 发送文件
				String memberidss = "";
				// An empty selection matches neither size branch, so nothing is sent.
				int sizes = ids.size();
				if (sizes == 1) {
					intent = new Intent(this, ChatSendActivity.class);
					GetFriendList getFriendList = ids.get(0);
					bundle = new Bundle();
					bundle.putSerializable("getFriendListChat",
							getFriendList);
					bundle.putBoolean("isGroup", false);
					bundle.putSerializable("msgBean", msgBean);
					bundle.putString("camera", camera); // for camera
					intent.putExtras(bundle);
					startActivity(intent);
					dlg.dismiss();
				} else if (ids != null && sizes > 1) {
					// Member ids are joined with commas. For example, user ids 5, 9 and 12 give
					// "5,9,12".
					for (int i = 0; i < sizes; i++) {
						if (i == 0) {
							memberidss += ids.get(i).getUserid();
						} else {
							memberidss += ("," + ids.get(i).getUserid());
						}
					}
					// A progress dialog is shown before the async request; the reply continues in
					// onEvent under CHAT_CREATEGROUPW.
					Utils.showProgressDialog(this,"正在加载...", true, 0);
					dlg.dismiss();
					ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW, Constant.userid,
							memberidss);

				}
				break;
			}
			if ("businessCard".equals(businessCard)
					&& singlefriendInfoB != null) {
				// 需要跳到聊天页面
				if (Constant.listChatActivityForBusinessCard != null) {
					for (Activity a : Constant.listChatActivityForBusinessCard) {
						a.finish();
					}
				}
				Intent intent = new Intent(this,
						ChatSendActivity.class);
				Bundle bundle = new Bundle();
                   String memberids = "";
                   int size = ids.size();

                   if(size==1){
                    	bundle.putString("isBusinessCard",
    							"isBusinessCard");
    					bundle.putSerializable("singlefriendInfoB",
    							singlefriendInfoB);
    					bundle.putSerializable("getFriendListChat",
    							ids.get(0));
    					intent.putExtras(bundle);
    					dlg.dismiss();
    					finish();
    					startActivity(intent);
                     }else if(ids!=null&&ids.size()>1){

                    	 for (int i = 0; i < size; i++) {
                    		 if (i == 0) {
                    			 memberids += ids.get(i).getUserid();
                    		 } else {
                    			 memberids += ("," + ids.get(i).getUserid());
                    		 }
                    	 }
                    	 Utils.showProgressDialog(this,"正在加载...", true, 0);
                    	 dlg.dismiss();
                    	 ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW, Constant.userid,memberids);

                     }
				break;
			}
			String memberids = "";
			int size = ids.size();
			// Default forward: one friend opens a one-to-one chat carrying msgBean and finishes
			// this screen, and several friends start group creation.
			if(size==1){
				intent = new Intent(this, ChatSendActivity.class);
				bundle = new Bundle();
				GetFriendList getFriendList = ids.get(0);
				bundle.putBoolean("isGroup", false);
				bundle.putSerializable("getFriendListChat", getFriendList);
				bundle.putSerializable("msgBean", msgBean);
				intent.putExtras(bundle);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				dlg.dismiss();
			}else if(ids!=null&&size>1){
				for (int i = 0; i < size; i++) {
					if (i == 0) {
						memberids += ids.get(i).getUserid();
					} else {
						memberids += ("," + ids.get(i).getUserid());
					}
				}
				Utils.showProgressDialog(this,"正在加载...", true, 0);
				dlg.dismiss();
				ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW, Constant.userid,memberids);

			}

			break;
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean msb) {
		super.onEvent(msb);
		// Every event on this bus resets the selection first, so any message other than
		// send_more_person leaves ids empty.
		ids = new ArrayList<>();// 创建群时所需群用户id
		if (msb.getMsg().equals("send_more_person")) {
			ids = msb.getFriendLists();
			// The send-all label is enabled and brightened only while at least one friend is
			// selected.
			if(ids!=null && ids.size()>0){
				sendMorePerson.setEnabled(true);
				sendMorePerson.setTextColor(Color.parseColor("#ffffff"));
			}else {
				sendMorePerson.setEnabled(false);
				sendMorePerson.setTextColor(Color.parseColor("#50ffffff"));
			}
			// The joined names are recomputed after each selection change for the send-all dialog.
			pinNikeName = pinNikeName();
		}

	}

	/**
	 * Prefers the remark over the nickname and puts a comma after every entry except the last. For
	 * example, a remark "Al" then a nickname "Bo" give "Al,Bo". A friend with neither adds
	 * nothing.
	 */
	private String pinNikeName() {
		StringBuffer nikeNameBuffer = new StringBuffer();
		for (int i = 0; i < ids.size(); i++) {
			String nikeName = ids.get(i).getNickname();
			String reMarkName = ids.get(i).getRemark();
			if(!TextUtils.isEmpty(reMarkName)){
				if(i==ids.size()-1){
					nikeNameBuffer.append(reMarkName);
				}else {
					nikeNameBuffer.append(reMarkName+",");
				}
			}else if(!TextUtils.isEmpty(nikeName)){
				if(i==ids.size()-1){
					nikeNameBuffer.append(nikeName);
				}else {
					nikeNameBuffer.append(nikeName+",");
				}
			}

		}
		return nikeNameBuffer.toString();
	}

	@Override
	public void onDestroy() {
		// The callback is unregistered only when the service was reached. Unbinding always runs
		// because onCreate always binds.
		if (mXxService != null) {
			mXxService.unRegisterConnectionStatusCallback();
		}
		unbindService(mServiceConnection);
		super.onDestroy();
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}
	/**
	 * The title and message depend on the mode: business-card text, red-packet text for
	 * sliding_forward, or the plain forward text, with the name appended. The dialog cannot be
	 * cancelled, so only its two buttons close it.
	 */
	public void showDialogTransfer(String name){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.transfer));
		if ("businessCard".equals(businessCard)) {
			builder.setMessage(getString(R.string.transfer_or_not_bus) + name);
		} else {
			if ("sliding_forward".equals(sliding_forward)) {
				builder.setTitle(getString(R.string.transfer_bonu));
				builder.setMessage("确定继续发送此红包？" + name);
			}else {
				builder.setMessage(getString(R.string.transfer_or_not) + name);
			}

		}
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					// This listener's own intent field shadows the activity's intent field within
					// the callback.
					public Intent intent;
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// At most one of these four branches runs. In sliding_forward and
						// comeon_send_bonu modes the last one is skipped and the blocks below send.
						if ("Camera".equals(camera)) {
							// 发送文件
							String memberidss = "";
							// Camera mode: one friend opens a chat carrying the message and the
							// camera flag; several friends start group creation.
							int sizes = ids.size();
							if (sizes == 1) {
								intent = new Intent(
										ChatSendOtherContactActivity.this,
										ChatSendActivity.class);
								GetFriendList getFriendList = ids.get(0);
								bundle = new Bundle();
								bundle.putSerializable("getFriendListChat",
										getFriendList);
								bundle.putBoolean("isGroup", false);
								bundle.putSerializable("msgBean", msgBean);
								bundle.putString("camera", camera); // for camera
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (ids != null && sizes > 1) {
								for (int i = 0; i < sizes; i++) {
									if (i == 0) {
										memberidss += ids.get(i).getUserid();
									} else {
										memberidss += ("," + ids.get(i)
												.getUserid());
									}
								}
								// context was set to this activity in initView.
								Utils.showProgressDialog(context,
										"正在加载...", true, 0);
								ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW,
										Constant.userid, memberidss);

							}
						} else if ("businessCard".equals(businessCard)
								&& singlefriendInfoB != null) {
							// 需要跳到聊天页面
							if (Constant.listChatActivityForBusinessCard != null) {
								for (Activity a : Constant.listChatActivityForBusinessCard) {
									a.finish();
								}
							}
							Intent intent = new Intent(
									ChatSendOtherContactActivity.this,
									ChatSendActivity.class);
							Bundle bundle = new Bundle();
							String memberids = "";
							int size = ids.size();
							
							if(size==1){
			                    	bundle.putString("isBusinessCard",
			    							"isBusinessCard");
			    					bundle.putSerializable("singlefriendInfoB",
			    							singlefriendInfoB);
			    					bundle.putSerializable("getFriendListChat",
			    							ids.get(0));
			    					intent.putExtras(bundle);
			    					finish();
			    					startActivity(intent);
			                     }else if(ids!=null&&ids.size()>1){
			                    	 for (int i = 0; i < size; i++) {
			                    		 if (i == 0) {
			                    			 memberids += ids.get(i).getUserid();
			                    		 } else {
			                    			 memberids += ("," + ids.get(i).getUserid());
			                    		 }
			                    	 }
			                    	 Utils.showProgressDialog(context,"正在加载...", true, 0);
			                    	 ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW, Constant.userid,memberids);
			                    	 
			                     }
							


						}else if("search".equals(search)){//单个搜索的联系人转发消息
							// search is cleared before sending, so the next confirm goes back to
							// the selection branches. getFriendList was set by the search-item
							// click.
							search = "";
		        	    	//创建聊天窗口
		         			intent = new Intent(ChatSendOtherContactActivity.this,ChatSendActivity.class);
		         			bundle = new Bundle();
		         			bundle.putSerializable("msgBean", msgBean);
		         			bundle.putSerializable("getFriendListChat", getFriendList);
		         			bundle.putBoolean("isGroup", false);
		         			intent.putExtras(bundle);
		            	    startActivity(intent);
		        	    
						}else if (!"sliding_forward".equals(sliding_forward)
								&& !"comeon_send_bonu".equals(comeon_send_bonu)) {
							String memberids = "";
		                    int size = ids.size();

		                    if(size==1){
		    					intent = new Intent(ChatSendOtherContactActivity.this,ChatSendActivity.class);
		    					bundle = new Bundle();
		    					GetFriendList getFriendList = ids.get(0);
		    					bundle.putBoolean("isGroup", false);
		    					bundle.putSerializable("getFriendListChat", getFriendList);
		    					bundle.putSerializable("msgBean", msgBean);
		    					intent.putExtras(bundle);
		    					intent.putExtras(bundle);
		    					startActivity(intent);
		    					finish();
		                     }else if(ids!=null&&size>1){

		                    	 for (int i = 0; i < size; i++) {
		                    		 if (i == 0) {
		                    			 memberids += ids.get(i).getUserid();
		                    		 } else {
		                    			 memberids += ("," + ids.get(i).getUserid());
		                    		 }
		                    	 }
		                    	 Utils.showProgressDialog(context,"正在加载...", true, 0);
		                    	 ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW, Constant.userid,memberids);

		                     }
						}
						
						// Sliding-forward mode skips msgBean. One friend opens a chat carrying the
						// sliding_forward flag, and several friends start group creation.
						if ("sliding_forward" .equals(sliding_forward) ) {
							String memberidss = "";
							int sizes = ids.size();
							if (sizes == 1) {
								intent = new Intent(
										ChatSendOtherContactActivity.this,
										ChatSendActivity.class);
								GetFriendList getFriendList = ids.get(0);
								bundle = new Bundle();
								bundle.putSerializable("getFriendListChat",
										getFriendList);
								bundle.putBoolean("isGroup", false);
								bundle.putString("sliding_forward", sliding_forward);
								// The flag is also stored in the shared Constant.sliding_forward,
								// which lives beyond this screen.
								Constant.sliding_forward = "sliding_forward";
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (ids != null && sizes > 1) {
								for (int i = 0; i < sizes; i++) {
									if (i == 0) {
										memberidss += ids.get(i).getUserid();
									} else {
										memberidss += ("," + ids.get(i)
												.getUserid());
									}
								}
								Utils.showProgressDialog(context,
										"正在加载...", true, 0);
								ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW,
										Constant.userid, memberidss);

							}
						}
						 // Red-packet mode: one friend gets a chat carrying the packet id, mode
						 // and content, after the listForBonu screens are finished.
						 if ("comeon_send_bonu" .equals(comeon_send_bonu)) {
							 String memberidss = "";
							 int sizes = ids.size();
							 if (sizes == 1) {
								 intent = new Intent(
											ChatSendOtherContactActivity.this,
											ChatSendActivity.class);
									GetFriendList getFriendList = ids.get(0);
									bundle = new Bundle();
									bundle.putSerializable("getFriendListChat",
											getFriendList);
									bundle.putBoolean("isGroup", false);
									bundle.putLong("comeon_send_bonu_id",comeon_send_bonu_id);
									bundle.putString("comeon_send_bonu", comeon_send_bonu);
									bundle.putString("tv_contentluck", tv_contentluck);
									intent.putExtras(bundle);
									if (Constant.listForBonu != null) {
										for (int i = 0; i < Constant.listForBonu.size(); i++) {
											Constant.listForBonu.get(i).finish();
										}
									};
									startActivity(intent);
									finish();
							 } else if (ids != null && sizes > 1) {
								 for (int i = 0; i < sizes; i++) {
										if (i == 0) {
											memberidss += ids.get(i).getUserid();
										} else {
											memberidss += ("," + ids.get(i)
													.getUserid());
										}
									}
									Utils.showProgressDialog(context,
											"正在加载...", true, 0);
									ChatAdapterAsync.createGroup(Constant.CHAT_CREATEGROUPW,
											Constant.userid, memberidss);
							}
						}
						// The dialog is dismissed after whichever branches ran, including a group
						// request that is still pending.
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears a pending search pick so a later send-all confirm does not send
						// to that friend.
						search = "";
						dialog.dismiss();
					}
				});
		builder.setCancelable(false);

		builder.create().show();
	}
}
