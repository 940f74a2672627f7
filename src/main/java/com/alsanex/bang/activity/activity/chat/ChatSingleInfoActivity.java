/*
 * Shows the profile page for one chat contact and runs the actions on them: muting, blacklisting,
 * clearing history, deleting or adding as a friend, and opening related screens. onCreate reads
 * the "islinshi" flag to pick a layout. init then fills the views from a GetFriendList extra, or
 * from one built out of a SearchUserByPhonenum extra, and setListener wires the buttons.
 * Blacklist, mute, delete and add requests go out through ChatAdapterAsync. Their results come
 * back to onEvent(reqadapter MsgBean), which shows a toast, posts refresh messages on EventCache
 * and may close the screen. Every handler reads the shared contact object gfl_chat_single, and a
 * remark-change event updates it.
 */
package com.alsanex.bang.activity.activity.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

//单个聊天信息
public class ChatSingleInfoActivity extends BaseActivity implements View.OnClickListener{
	private ImageView chatsingle_img;
	private TextView name;
	private TextView nickname;
	/**
	 * Contact shown on this page; every click and event handler reads its user id and flags, so
	 * init must set it before any of them runs.
	 */
	private GetFriendList gfl_chat_single;
	private ToggleButton not_disturb;
	private ToggleButton blacklist;
	private TextView clean_record;
	private TextView warning;
	private TextView send_card;
	private Button del;
	private LinearLayout change_nickname;
	private ImageView chatsingle_info_back;
	private ImageView img_chat_single_info_plus;
	private Bundle bundle;
	private Intent intent;
	/**
	 * True for a temporary, non-friend contact: it selects the reduced layout, skips the mute
	 * lookup and turns the delete button into an add-friend request.
	 */
	private boolean islinshi;
	private SearchUserByPhonenum byPhonenumListChatForAfter;
	/**
	 * Name currently displayed (remark or nickname), passed to the rename screen as "name_send".
	 */
	private String nicknameString;
	/**
	 * Taken from the "lasttime" extra and handed to Utils.addEmptyMessage when the chat record is
	 * cleared.
	 */
	private long time;
	/**
	 * Delete-confirmation dialog built by userLoginAlert; sure and remove below are its two
	 * buttons, looked up from its window.
	 */
	private AlertDialog dlg;
	RelativeLayout sure;
	RelativeLayout remove;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			islinshi=bundle.getBoolean("islinshi");
		}
			// Without extras islinshi stays false, so the normal layout is used; the layout must
			// be set before init, because init looks up views in it.
			if(islinshi){
				setContentView(R.layout.activity_chatsingle_info_linshi);
			}else{
				setContentView(R.layout.activity_chatsingle_info);
			}
			// init runs before setListener because the listeners attach to views that init finds.
			init();
			setListener();
	}

	public void init(){
		// Registers this activity in the shared list, but only when something else has already
		// created that list.
		if(Constant.listChatActivityForBusinessCard!=null){
			Constant.listChatActivityForBusinessCard.add(this);
		}
		chatsingle_img=(ImageView)findViewById(R.id.chatsingle_img);
		name=(TextView)findViewById(R.id.name);
		nickname=(TextView)findViewById(R.id.nickname);
		not_disturb=(ToggleButton)findViewById(R.id.not_disturb);
		blacklist=(ToggleButton)findViewById(R.id.blacklist);
		warning=(TextView)findViewById(R.id.warning);
		clean_record=(TextView)findViewById(R.id.clean_record);
		send_card=(TextView)findViewById(R.id.send_card);
		del=(Button)findViewById(R.id.del);
		change_nickname=(LinearLayout) findViewById(R.id.change_nickname);
		chatsingle_info_back=(ImageView)findViewById(R.id.chatsingle_info_back);
		img_chat_single_info_plus=(ImageView)findViewById(R.id.img_chat_single_info_plus);
		Bundle bundle=new Bundle();
		bundle=getIntent().getExtras();
		if(bundle!=null){
			gfl_chat_single=(GetFriendList) bundle.getSerializable("getFriendListChat_single");
			byPhonenumListChatForAfter=(SearchUserByPhonenum)bundle.getSerializable("byPhonenumListChatForAfter");
			// When only a phone-number search result arrives, its fields are copied into a new
			// GetFriendList so the rest of the page works with one type; the friend flag is
			// narrowed to a byte.
			if(gfl_chat_single==null&&byPhonenumListChatForAfter!=null){
				gfl_chat_single =new GetFriendList();
				gfl_chat_single.setAvatar_high(byPhonenumListChatForAfter.getAvatar_high());
				gfl_chat_single.setAvatar_low(byPhonenumListChatForAfter.getAvatar_low());
				gfl_chat_single.setBangbangid(byPhonenumListChatForAfter.getBangbangid());
				gfl_chat_single.setBlack_flag(byPhonenumListChatForAfter.getBlack_flag());
				gfl_chat_single.setFriend_flag((byte) byPhonenumListChatForAfter.getFriend_flag());
				gfl_chat_single.setHousekeep(byPhonenumListChatForAfter.getHousekeep());
				gfl_chat_single.setHousekeep(byPhonenumListChatForAfter.getHousekeep());
				gfl_chat_single.setNickname(byPhonenumListChatForAfter.getNickname());
				gfl_chat_single.setPhone(byPhonenumListChatForAfter.getPhone());
				gfl_chat_single.setRemark(byPhonenumListChatForAfter.getRemark());
				gfl_chat_single.setRepair(byPhonenumListChatForAfter.getRepair());
				gfl_chat_single.setSex(byPhonenumListChatForAfter.getSex());
				gfl_chat_single.setTransport(byPhonenumListChatForAfter.getTransport());
				gfl_chat_single.setUserid(byPhonenumListChatForAfter.getUserid());
			}
			//备注不为空时显示备注，否则显示昵称
			if(!TextUtils.isEmpty(gfl_chat_single.getRemark())){
				name.setText(Utils.subString(gfl_chat_single.getRemark()));
				nickname.setText(Utils.subString(gfl_chat_single.getRemark()));
				nicknameString=gfl_chat_single.getRemark();
			}else{
				name.setText(Utils.subString(gfl_chat_single.getNickname()));
				nickname.setText(Utils.subString(gfl_chat_single.getNickname()));
				nicknameString=gfl_chat_single.getNickname();
			}
			// The avatar loads from the high-resolution URL when it is non-null and non-empty;
			// otherwise a fixed placeholder is used as the background.
			if(gfl_chat_single.getAvatar_high()!=null&&!gfl_chat_single.getAvatar_high().equals("")){
				getInternetBitmap(gfl_chat_single.getAvatar_high(),chatsingle_img);
			}else{
				chatsingle_img.setBackgroundResource(R.drawable.img_chatfriend_info);
			}
			//根据免打扰设置列表设置选框
			if(!islinshi&&Constant.queryDisturbSettingList!=null){
				for(QueryDisturbSetting queryDisturbSetting : Constant.queryDisturbSettingList){
					if(queryDisturbSetting.getType()==1){
						if(queryDisturbSetting.getTargetid()==gfl_chat_single.getUserid()){
							//根据状态选框
							not_disturb.setChecked(true);
							break;
						}
					}else{
						not_disturb.setChecked(false);
					}
				}
			}
			//消息免打扰
			not_disturb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The toggle has already flipped when onClick runs, so isChecked is the new
					// state: checked sends the mute request (type 2, value 1) and unchecked sends
					// un-mute (type 3, value 0); onEvent receives the result.
					if(not_disturb.isChecked()){
						//设置消息免打扰 后台
						ChatAdapterAsync.disturbSetting(Constant.disturbSettingType2,Constant.userid, gfl_chat_single.getUserid(), (byte) 1, (byte) 1);
					}else{
						ChatAdapterAsync.disturbSetting(Constant.disturbSettingType3,Constant.userid, gfl_chat_single.getUserid(), (byte) 1, (byte) 0);
					}
				}
			});
			// Values 1 and 3 show the box checked and 0 and 2 unchecked; other values leave it as
			// laid out. Per onEvent, 2 and 3 also mean the other side has blocked this user.
			int black_flag=gfl_chat_single.getBlack_flag();
			switch (black_flag) {
			case 1:
			case 3:
				blacklist.setChecked(true);
				break;
			case 0:
			case 2:
				blacklist.setChecked(false);
				break;
			default:
				break;
			}
			blacklist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					byte friend_flag=gfl_chat_single.getFriend_flag();
					// Checking asks for confirmation first; unchecking sends the removal request
					// at once with the contact's current friend flag.
					if(blacklist.isChecked()){
						//弹出加入黑名单确认框
						showDialogBlack();
					}else{
						//后台
						ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToNotBlack1,Constant.userid,gfl_chat_single.getUserid(), 2, friend_flag);
						blacklist.setChecked(false);
					}
				}
			});
			time=bundle.getLong("lasttime");
		}
	}
//弹出对话框黑名单
	private void showDialogBlack() {
		// The confirm button sends the blacklist request (action 1) and keeps the box checked; the
		// cancel button reverts the box to unchecked, since the click that opened the dialog
		// already checked it.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.black_or));
		builder.setTitle("黑名单");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				byte friend_flag=gfl_chat_single.getFriend_flag();
				//后台
				ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToBlack1,Constant.userid ,gfl_chat_single.getUserid(), 1, friend_flag);
				blacklist.setChecked(true);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				blacklist.setChecked(false);
			}
		});
		// With cancel disabled, back presses or taps outside cannot close the dialog, so one of
		// the two buttons always settles the toggle state.
		builder.setCancelable(false);
		builder.create().show();
	}
	//设置监听
	public void setListener(){
		//改名点击
		change_nickname.setOnClickListener(this);
		//发送名片
		send_card.setOnClickListener(this);
		//清除记录
		clean_record.setOnClickListener(this);
		//警告
		warning.setOnClickListener(this);
		//删除
		del.setOnClickListener(this);
		//后退
		chatsingle_info_back.setOnClickListener(this);
		//加号按钮
		img_chat_single_info_plus.setOnClickListener(this);
		//头像点击
		chatsingle_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//头像点击
		case R.id.chatsingle_img:
			// The avatar opens the friend-info screen with this contact's user id and the islinshi
			// flag.
			Intent intent=new Intent();
			intent.setClass(this, ChatFriendInfoActivity.class);
			Bundle bundle=new Bundle();
			bundle.putLong("id", gfl_chat_single.getUserid());
			bundle.putBoolean("islinshi", islinshi);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		//后退
		case R.id.chatsingle_info_back:
			finish();
			break;
		//发送名片
		case R.id.send_card:
			intent=new Intent(this,ChatSendOtherActivity.class);
				bundle=new Bundle();
				//名片
				bundle.putString("type", "businessCard");
				bundle.putSerializable("singlefriendInfo", gfl_chat_single);
				intent.putExtras(bundle);
				startActivity(intent);
			break;
			//警告
		case R.id.warning:
			Intent intent_warning=new Intent();
			Bundle bundle_warning=new Bundle();
			bundle_warning.putSerializable("gfl_warning", gfl_chat_single);
			bundle_warning.putBoolean("isnoGroup", true);
			intent_warning.putExtras(bundle_warning);
			intent_warning.setClass(this, WarningActivity.class);
			startActivity(intent_warning);
			break;
			//加号按钮,跳转创建群聊
		case R.id.img_chat_single_info_plus:
			Intent  intent1=new Intent();
			Bundle bundle1=new Bundle();
			bundle1.putLong("single_id", gfl_chat_single.getUserid());
			intent1.putExtras(bundle1);
			intent1.setClass(this, GroupChat.class);
			startActivity(intent1);
			break;
			//改名
		case R.id.change_nickname:
			Intent intent_name=new Intent();
			Bundle bundle_name=new Bundle();
			bundle_name.putLong("id_send", gfl_chat_single.getUserid());
			bundle_name.putString("name_send", nicknameString);
			intent_name.putExtras(bundle_name);
			intent_name.setClass(this, ChatSendChangeNicknameActivity.class);
			startActivity(intent_name);
			break;
			//清除记录
		case R.id.clean_record:
			// Clearing history shows a progress dialog, deletes the stored chat with this user,
			// then puts an empty message for the contact into the chat list using time. A failure
			// in either step only dismisses the progress dialog; the later steps still run,
			// "delete_chat" is posted and the page closes.
			Utils.showProgressDialog(this, "正在加载..", true,0);
			try {
				//删除与该好友的聊天记录
				Utils.deleteChat(this, gfl_chat_single.getUserid());
			} catch (Exception e) {
				Utils.removeProgressDialog();
			}
			try {
				//聊天列表中放入空消息
				Utils.addEmptyMessage(true, gfl_chat_single, null, time);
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
			//删除
		case R.id.del:
			//当是临时好友
			if(islinshi){
				targetid=gfl_chat_single.getUserid();
				//添加好友
				ChatAdapterAsync.addFriend(Constant.CHAT_CHECK_VERIFY_ORNOT, Constant.userid, targetid);
			}else{
				//弹出对话框
				userLoginAlert("删除联系人", "但不删除聊天记录");
				//是
				sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With friend flag 1 the server delete is requested and onEvent handles
						// procFriendType1; otherwise only the local chat is removed and the page
						// closes. The dialog is cancelled in both cases.
						if(gfl_chat_single.getFriend_flag()==1){
							//删除好友
							ChatAdapterAsync.procFriend(Constant.procFriendType1, Constant.userid, gfl_chat_single.getUserid(), 0, (byte) 1);  
						}else{
							try {
								Utils.deleteChat(ChatSingleInfoActivity.this, gfl_chat_single.getUserid());
							} catch (Exception e) {
							}
							MsgBean mb = new MsgBean();
							mb.setMsg("delete_chat");
							EventCache.chat.post(mb);
							finish();
						}
						dlg.cancel();
					}
				});
				//否
				remove.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});
			}
			break;
		}
	}
	
	private boolean procFriendTypeBoolean;
	private boolean disturbSettingBoolean;
	
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		//删除好友
		if(msb.getEventCode()==Constant.procFriendType1){
			if(msb.getData()!=null){
				procFriendTypeBoolean=(Boolean) msb.getData(); 
				if(procFriendTypeBoolean){
					try {
						Utils.updateMessageState(this, gfl_chat_single.getUserid());  //临时好友
						Utils.setTemporaryHeadurl(this, gfl_chat_single.getUserid()+"", gfl_chat_single.getAvatar_high());
						Utils.setTemporaryName(this, gfl_chat_single.getUserid()+"", gfl_chat_single.getNickname());
					} catch (Exception e) {
						e.printStackTrace();
					}
					MsgBean msgBean_refresh = new MsgBean();
					msgBean_refresh.setMsg("refresh");
					EventCache.page.post(msgBean_refresh);
					MsgBean mb = new MsgBean();
					mb.setMsg("del_quit_group");
					EventCache.chat.post(mb);
					MsgBean mb1 = new MsgBean();
					mb1.setMsg("refresh_list");
					EventCache.chat.post(mb1);
					Utils.toastMessage(getApplicationContext(), "删除成功");
					finish();
				}else{
					Utils.toastMessage(getApplicationContext(), "删除失败");
				}
			}
			//加入黑名单
		}else if(msb.getEventCode()==Constant.procFriendTypeFriendToBlack1){
			if(msb.getData()!=null){
				procFriendTypeBoolean=(Boolean) msb.getData(); 
				if(procFriendTypeBoolean){
					MsgBean msgBean_refresh_to_chatsendActivity = new MsgBean();
					msgBean_refresh_to_chatsendActivity.setMsg("msgBean_refresh_to_chatsendActivity_msg");
					EventCache.chat.post(msgBean_refresh_to_chatsendActivity);
					Utils.toastMessage(getApplicationContext(), "加入黑名单成功");
				}else{
					Utils.toastMessage(getApplicationContext(), "加入黑名单失败");
				}
			}
			//移除黑名单
		}else if(msb.getEventCode()==Constant.procFriendTypeFriendToNotBlack1){
			if(msb.getData()!=null){
				procFriendTypeBoolean=(Boolean) msb.getData(); 
				if(procFriendTypeBoolean){
					MsgBean msgBean_refresh_to_chatsendActivity = new MsgBean();
					msgBean_refresh_to_chatsendActivity.setMsg("msgBean_refresh_to_chatsendActivity_msg");
					EventCache.chat.post(msgBean_refresh_to_chatsendActivity);
					Utils.toastMessage(getApplicationContext(), "移出黑名单成功");
				}else{
					Utils.toastMessage(getApplicationContext(), "移出黑名单失败");
				}
			}
			//设置消息免打扰
		}else if(msb.getEventCode()==Constant.disturbSettingType2){
			if(msb.getData()!=null){
				disturbSettingBoolean=(Boolean) msb.getData(); 
				if(disturbSettingBoolean){
					MsgBean msgBean_refresh = new MsgBean();
					msgBean_refresh.setMsg("refresh");
					EventCache.page.post(msgBean_refresh);
					MsgBean mb = new MsgBean();
					mb.setMsg("refresh_not_disturb");
					EventCache.chat.post(mb);
					Utils.toastMessage(getApplicationContext(), "设置消息免打扰成功");
				}else{
					Utils.toastMessage(getApplicationContext(), "设置消息免打扰失败");
				}
			}
			//取消消息免打扰
		}else if(msb.getEventCode()==Constant.disturbSettingType3){
			if(msb.getData()!=null){
				disturbSettingBoolean=(Boolean) msb.getData(); 
				if(disturbSettingBoolean){
					MsgBean msgBean_refresh = new MsgBean();
					msgBean_refresh.setMsg("refresh");
					EventCache.page.post(msgBean_refresh);
					MsgBean mb = new MsgBean();
					mb.setMsg("refresh_not_disturb");
					EventCache.chat.post(mb);
					Utils.toastMessage(getApplicationContext(), "取消消息免打扰成功");
				}else{
					Utils.toastMessage(getApplicationContext(), "取消消息免打扰失败");
				}
			}
		}else if(msb.getEventCode()==Constant.CHAT_CHECK_VERIFY_ORNOT){
			if(msb.getData()!=null){
				int isHas=(Integer) msb.getData(); 
				int black_flag=gfl_chat_single.getBlack_flag();
				switch (black_flag) {
				case 2:
				case 3:
					Utils.toastMessage(this, "对方已将您拉入黑名单");
					break;
				default:
					if(isHas==0){
						Utils.toastMessage(this, "添加成功");
					}else if(isHas==1){
						// Reuses the bundle and intent fields rather than locals.
						bundle=new Bundle();
						bundle.putString("fei", "fei");
						bundle.putSerializable("GetFriendList", gfl_chat_single);
						bundle.putLong("objectid",gfl_chat_single.getUserid());
						intent=new Intent();
						intent.setClass(this, ChatSendInviteActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					break;
				}
			}
		}
	}
	private long targetid;
	 
	/**
	 * Uses the shared image loader and its shared display options.
	 */
	private void getInternetBitmap(String internetUrl, ImageView imageView) {
		Instance.imageLoader.displayImage(internetUrl,imageView,Instance.options);
	}
	
	@Override
	public  void   onEvent(MsgBean msb){
		// A remark change from the rename screen updates both labels, the contact's remark and
		// nicknameString, so later business cards and renames carry the new name; other messages
		// are ignored.
		if(msb.getMsg().equals("refresh_remark_send")){
			nickname.setText(Utils.subString(msb.getChange_nickname()));
			name.setText(Utils.subString(msb.getChange_nickname()));
			gfl_chat_single.setRemark(msb.getChange_nickname());
			nicknameString=msb.getChange_nickname();
		}
		
	}
	//弹出对话框
	private void userLoginAlert(String text1,String text2) {
		// The dialog is shown before its window gets the custom layout, and the buttons and text
		// views are then looked up from that window; dlg, sure and remove are stored for onClick.
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_friend_info);
		sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
		remove = (RelativeLayout) window.findViewById(R.id.remove_relativelayout);
		TextView tv1 = (TextView) window.findViewById(R.id.textView1);
		TextView tv2 = (TextView) window.findViewById(R.id.textView2);
		tv1.setText(text1);
		tv2.setText(text2);
	}
}
