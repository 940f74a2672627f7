package com.alsanex.bang.activity.chat;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LogUtils;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat screen that sends text, voice, picture and group system messages. Each send builds a
 * MessageBean, appends it to listCmb, refreshes the adapter and scrolls to the last row, then
 * either stores it locally or hands it to mXxService.
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener,IConnectionStatusCallback,AdapterView.OnItemLongClickListener,MoveImageView.ImageMoveListener, OnBottomImageListener, SwipeRefreshLayout.OnRefreshListener,SmilePopwindow.SendSmile {

	private ListView listView;
	private EditText mEditTextContent = null;
	
	private MessageAdapter ma;
	
	private TextView name;
	
	private boolean isSingleChat = false;
	

	private int state;
	private String headurl;
	

	private Map<String,MessageBean>messageBeanMap = new HashMap<String, MessageBean>();

	XXMPService mXxService;
	
	List<MessageBean> listCmb;
	

	String mineNickName;
	
	private MessageBean cmb;

	private ArrayList<String> listPic;
	private ArrayList<Long> listTime;
	
	private GetFriendList gfl_chat;
	private SearchUserByPhonenum searchUserByPhonenum;
	GetGroupInfo getGroupInfo;
	
	
	/**
	 * Wall-clock milliseconds. This is both the message time and the key into Constant.mapTime.
	 */
	private long getTimetamp(){
		long timestamp = System.currentTimeMillis();
		return timestamp;
	}

	// 文本消息发送
	private void sendText(String content,int issmile) {
		// Empty content returns without touching the list, the input box or the service.
		if (content.length() > 0) {
			// 创建一个消息信息类封装要发送的文本信息
			cmb = new MessageBean();
			cmb.setMsgbody(content);
			LogUtils.e("消息内容是：" + content);
			cmb.setFrom("1");
			cmb.setTime(getTimetamp());
			cmb.setMsgtype(6);
			cmb.setaTob("B");
			// With the blacklist or Constant.isT set, the message gets state 9, stays out of
			// mapTime and is written to the database instead of being sent.
			if(isBlackList()||Constant.isT){
				cmb.setMsgstate(9);
			}else{
				cmb.setMsgstate(state);
			}
			// 封装信息对切到信息接收者的靠单信息
			if(isSingleChat){
				cmb.setUserName(gfl_chat.getNickname());
				cmb.setHeadurl(gfl_chat.getAvatar_high());
				cmb.setUserid(gfl_chat==null?searchUserByPhonenum.getUserid():gfl_chat.getUserid());
			}else{
				cmb.setUserid(Constant.userid);
				GroupBean gb = new GroupBean();
				gb.setGroupid(getGroupInfo.getGroupid());
				gb.setGroupName(getGroupInfo.getGroupname());
				// The group head is generated once and cached in headurl. Every later message
				// reuses it, split on commas into one URL per member.
				if (TextUtils.isEmpty(headurl)) {
					headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
				}
				gb.setGroupUrl(headurl.split(","));
				cmb.setGroupBean(gb);
			}
			
			FriendBean cb=new FriendBean();
			if(isSingleChat){
				cb.setUserid(gfl_chat==null?searchUserByPhonenum.getUserid():gfl_chat.getUserid());
			}
			cmb.setFb(cb);
			listCmb.add(cmb);
			if(isBlackList()||Constant.isT){
				//黑名单消息存数据库
			}else{
				// Keyed by creation time in milliseconds, so a later entry with the same time
				// replaces the earlier one.
				Constant.mapTime.put(cmb.getTime(), cmb);
			}
			ma.refresh(listCmb);
			// A smiley send (issmile == 1) leaves the typed text in the box.
			if(issmile!=1){
				mEditTextContent.setText("");
			}
			listView.setSelection(listView.getCount() - 1);

			if(isBlackList()||Constant.isT){
				MessageDBHelper dbHelper = MessageDBHelper.getInstance();
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				dbHelper.insertMessage(cmb, db);
			}else{
				//发送通知
				SendNotifyBean sendNotifyBean;
				if(isSingleChat){
					sendNotifyBean = new SendNotifyBean(content, mineNickName, isSingleChat, gfl_chat.getUserid());
				}else{
					sendNotifyBean = new SendNotifyBean(content, getGroupName(getGroupInfo), isSingleChat,getGroupInfo.getGroupid());
				}
				
				// If the service is not bound, the message is shown in the list but not sent or
				// stored.
				if (mXxService != null) {// 发送
					mXxService.sendMessage(cmb, isSingleChat,sendNotifyBean);
				}
			}
			
		}
	}
	
	/**
	 * Only types 991 and 992 produce a message; any other type does nothing.
	 */
	private void sendGroupSystemText(int type,String ids){
		if(type==991){
			cmb = new MessageBean();
			cmb.setUserid(Constant.userid);
			cmb.setRev0(Constant.userid);//发送人id
			cmb.setTime(getTimetamp());
			cmb.setRev1(ids); //被邀请人id
			cmb.setFrom("8");
			cmb.setMsgtype(type);
			cmb.setMsgstate(state);
			if (getGroupInfo != null) {
				GroupBean gb = new GroupBean();
				gb.setGroupid(getGroupInfo.getGroupid());
				gb.setGroupName(getGroupInfo.getGroupname());
				if (TextUtils.isEmpty(headurl)) {
					headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
				}
				gb.setGroupUrl(headurl.split(","));
				cmb.setGroupBean(gb);
			}
			String names="";
			// ids is a comma-separated list of numeric user ids. An empty or non-numeric entry
			// makes Integer.parseInt throw NumberFormatException.
			String[] idss = ids.split(",");
			for (int i = 0; i < Constant.getFriendListList.size(); i++) {
				for(int id=0;id<idss.length;id++){
				// Skips the inviting user's own id, so the sender is not listed among the
				// invitees.
				if(Integer.parseInt(idss[id])!=cmb.getRev0()){
					if(Constant.getFriendListList.get(i).getUserid()==Integer.parseInt(idss[id])){
						// Names are joined with commas in friend-list order, not in the order of
						// ids. Ids with no matching friend are left out.
						if(TextUtils.isEmpty(names)){
							names = names+Constant.getFriendListList.get(i).getNickname();
						}else{
							names = names+","+Constant.getFriendListList.get(i).getNickname();
						}
					}
				}
				}
			}
			 String c = "您";
			String msgbody = "";
			msgbody = c +"邀请 "+names+"加入群";
			cmb.setMsgbody(msgbody);
			listCmb.add(cmb);

			ma.refresh(listCmb);
			listView.setSelection(listView.getCount() - 1);
			//发送通知
			if (mXxService != null) {// 发送
				mXxService.sendMessage(cmb, isSingleChat,null);
			}
		}else if(type==992){
			cmb = new MessageBean();
			cmb.setUserid(Constant.userid);
			cmb.setRev0(Constant.userid);
			cmb.setTime(getTimetamp());
			cmb.setRev1(ids);
			cmb.setFrom("8");
			cmb.setMsgtype(type);
			cmb.setMsgstate(state);
			if (getGroupInfo != null) {
				GroupBean gb = new GroupBean();
				gb.setGroupid(getGroupInfo.getGroupid());
				gb.setGroupName(getGroupInfo.getGroupname());
				if (TextUtils.isEmpty(headurl)) {
					headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
				}
				gb.setGroupUrl(headurl.split(","));
				cmb.setGroupBean(gb);
			}
			String names="";
			// Without group info the removed names stay empty, and the body reads with no names.
			if(getGroupInfo!=null){
				String[] idss = ids.split(",");
				List<GetGroupInfoUserList> list = getGroupInfo.getUserlist();
				for (int i = 0; i < list.size(); i++) {
					for(int id=0;id<idss.length;id++){
					if(list.get(i).getUserid()==Integer.parseInt(idss[id])){
						if(TextUtils.isEmpty(names)){
							names = names + list.get(i).getNickname();
						}else{
							names = names + ","+list.get(i).getNickname();
						}
					}
				}
				}
			}
			if(Constant.userLogin instanceof UserLogin){
				UserLogin u = (UserLogin) Constant.userLogin;
				u.getNickname();
			}else if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
				u.getNickname();
			}
			cmb.setMsgbody("群主将" + names + "移出群聊");
			listCmb.add(cmb);
			ma.refresh(listCmb);
			listView.setSelection(listView.getCount() - 1);
			//发送通知
			if (mXxService != null) {// 发送
				mXxService.sendMessage(cmb, isSingleChat,null);
			}
		}
	}
	
	private void sendAddGroup(long groupid,int type){
		// Only type 995 is handled; the user id field carries the group id here.
		if(type==995){
			cmb = new MessageBean();
			cmb.setUserid(groupid);//群聊id
			cmb.setRev0(Constant.userid);//发送人id
			cmb.setTime(getTimetamp());
			cmb.setFrom("8");
			cmb.setMsgtype(type);
			cmb.setMsgstate(state);
			if (getGroupInfo != null) {
				GroupBean gb = new GroupBean();
				gb.setGroupid(getGroupInfo.getGroupid());
				gb.setGroupName(getGroupInfo.getGroupname());
				if (TextUtils.isEmpty(headurl)) {
					headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
				}
				gb.setGroupUrl(headurl.split(","));
				cmb.setGroupBean(gb);
			}
			String name="";
			if(Constant.userLogin instanceof UserLogin){
				UserLogin u = (UserLogin) Constant.userLogin;
				name = u.getNickname();
			}else if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
				name = u.getNickname();
			}
			// Rev1 holds the current user's nickname; it stays empty if the login is neither
			// UserLogin nor ThridPartyLogin.
			cmb.setRev1(name);
			cmb.setMsgbody("加入群聊");
			listCmb.add(cmb);
			ma.refresh(listCmb);
			listView.setSelection(listView.getCount() - 1);
			//发送通知
			if (mXxService != null) {// 发送
				mXxService.sendMessage(cmb, isSingleChat,null);
			}
		}

	}
	
	private void sendGroupMasterSystemText(long id,String name){

		cmb = new MessageBean();
		cmb.setRev0(id);
		cmb.setTime(getTimetamp());
		cmb.setMsgbody(name);
		cmb.setFrom("8");
		cmb.setMsgtype(994);
		cmb.setMsgstate(state);
		// getGroupInfo must already be set; there is no null check here.
		GroupBean gb = new GroupBean();
		gb.setGroupid(getGroupInfo.getGroupid());
		gb.setGroupName(getGroupInfo.getGroupname());
		if (TextUtils.isEmpty(headurl)) {
			headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
		}
		gb.setGroupUrl(headurl.split(","));
		cmb.setGroupBean(gb);
		listCmb.add(cmb);
		
		ma.refresh(listCmb);
		listView.setSelection(listView.getCount() - 1);
		//发送通知
		if (mXxService != null) {// 发送
			mXxService.sendMessage(cmb, isSingleChat,null);
		}
	}
	
	private void sendSystemText(String message,long groupid){
		
		cmb = new MessageBean();
		cmb.setRev0(groupid);//群聊
		cmb.setTime(getTimetamp());
		cmb.setMsgbody(message);
		cmb.setFrom("8");
		cmb.setMsgtype(8);
		cmb.setMsgstate(state);
		GroupBean gb = new GroupBean();
		gb.setGroupid(getGroupInfo.getGroupid());
		gb.setGroupName(getGroupInfo.getGroupname());
		if (TextUtils.isEmpty(headurl)) {
			headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
		}
		gb.setGroupUrl(headurl.split(","));
		cmb.setGroupBean(gb);
		listCmb.add(cmb);
		
		ma.refresh(listCmb);
		listView.setSelection(listView.getCount() - 1);
		
		//发送通知
		if (mXxService != null) {// 发送
			mXxService.sendMessage(cmb, isSingleChat,null);
		}
	}

	


	
	// 音频发送
	private void sendVoice(String time, String url,String localUrl) {
		// A local variable, so the cmb field keeps pointing at the previous message.
		MessageBean cmb = new MessageBean();// 创建一个消息信息类封装发送信息
		// The server base address is prefixed to the uploaded path to form a full URL for
		// playback.
		cmb.setMsgbody("http://203.0.113.10:8080" + url);
		cmb.setFrom("1");
		cmb.setTime(getTimetamp());
		cmb.setMsgtype(3);
		cmb.setaTob("B");
		cmb.setLocalUrl(localUrl);
		// Voice also stays local when there is no network. The same condition is evaluated again
		// before mapTime and before sending.
		if(isBlackList()||Constant.isT||!Utils.CheckNetworkState(ChatSendActivity.this)){
			cmb.setMsgstate(9);
		}else{
			cmb.setMsgstate(state);
		}
		cmb.setVoiceLength(time);
		FriendBean cb=new FriendBean();
		if(isSingleChat){
			cmb.setUserName(gfl_chat.getNickname());
			cmb.setHeadurl(gfl_chat.getAvatar_high());
			cmb.setUserid(gfl_chat==null?searchUserByPhonenum.getUserid():gfl_chat.getUserid());
		}else{
			cmb.setUserid(Constant.userid);
			GroupBean gb = new GroupBean();
			gb.setGroupid(getGroupInfo.getGroupid());
			gb.setGroupName(getGroupInfo.getGroupname());
			if (TextUtils.isEmpty(headurl)) {
				headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
			}
			gb.setGroupUrl(headurl.split(","));
			cmb.setGroupBean(gb);
		}
		cmb.setFb(cb);
		if(isBlackList()||Constant.isT||!Utils.CheckNetworkState(ChatSendActivity.this)){
			
		}else{
			Constant.mapTime.put(cmb.getTime(), cmb);
		}
		listCmb.add(cmb);
		
		ma.refresh(listCmb);
		mEditTextContent.setText("");
		listView.setSelection(listView.getCount() - 1);

		if(isBlackList()||Constant.isT||!Utils.CheckNetworkState(ChatSendActivity.this)){
			MessageDBHelper dbHelper = MessageDBHelper.getInstance();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			dbHelper.insertMessage(cmb, db);
		}else{
			// 发送通知
			SendNotifyBean sendNotifyBean;
			if (isSingleChat) {
				sendNotifyBean = new SendNotifyBean("语音", mineNickName, isSingleChat,
						gfl_chat.getUserid());
			} else {
				sendNotifyBean = new SendNotifyBean("语音", getGroupName(getGroupInfo), isSingleChat,
						getGroupInfo.getGroupid());
			}

			if (mXxService != null) {
				// 发送
				mXxService.sendMessage(cmb,
						isSingleChat, sendNotifyBean);
			}
		}
	}

	private void sendPicture(String url,String localurl,int width,int height,long time){
		cmb = new MessageBean();
		cmb.setMsgbody("");
		cmb.setFrom("1");
		if(isBlackList()||Constant.isT){
			cmb.setMsgstate(9);
		}else{
			cmb.setMsgstate(state);
		}
		// The caller supplies the time instead of the current clock, so it must be unique for the
		// mapTime key.
		cmb.setTime(time);
		cmb.setMsgtype(2);
		cmb.setaTob("B");
		cmb.setLocalUrl(localurl);
		if(isSingleChat){
			cmb.setUserName(gfl_chat.getNickname());
			cmb.setHeadurl(gfl_chat.getAvatar_high());
			cmb.setUserid(gfl_chat==null?searchUserByPhonenum.getUserid():gfl_chat.getUserid());
		}else{
			cmb.setUserid(Constant.userid);
			GroupBean gb = new GroupBean();
			gb.setGroupid(getGroupInfo.getGroupid());
			gb.setGroupName(getGroupInfo.getGroupname());
			if (TextUtils.isEmpty(headurl)) {
				headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
			}
			gb.setGroupUrl(headurl.split(","));
			cmb.setGroupBean(gb);
		}
		cmb.setWidth(width);
		cmb.setHeight(height);
		// The file name without extension keys the message for later lookup, e.g.
		// "/sdcard/DCIM/photo.jpg" gives "photo".
		String name = getUrlName(cmb.getLocalUrl());
		messageBeanMap.put(name, cmb);
		listCmb.add(cmb);

		String filePath = cmb.getLocalUrl();
		if (filePath != null && new File(filePath).exists()) {
			if(listPic==null){
				listPic = new ArrayList<String>();
			}
			listPic.add("file:///" + filePath);
			listTime.add(cmb.getTime());
		} else {
			listPic.add(cmb.getMsgbody());
			listTime.add(cmb.getTime());
		}
		if(listTime==null){
			listTime = new ArrayList<Long>();
		}
		listTime.add(cmb.getTime());
		if(isBlackList()||Constant.isT){
			
		}else{
			Constant.mapTime.put(cmb.getTime(), cmb);
		}
		ma.refresh(listCmb,listPic,listTime);
		mEditTextContent.setText("");
		listView.setSelection(listView.getCount() - 1);
		// Pictures are written to the database in every case, not only when kept local.
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		dbHelper.insertMessage(cmb, db);
	
	}


	
	/**
	 * Takes the text between the last "/" and the last ".". A path with no dot, or with the dot
	 * before the last slash, throws StringIndexOutOfBoundsException.
	 */
	private String getUrlName(String path)throws IndexOutOfBoundsException{
		return path.substring(path.lastIndexOf("/") + 1,path.lastIndexOf("."));
	}

	
}
