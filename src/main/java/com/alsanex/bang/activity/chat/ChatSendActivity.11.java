package com.alsanex.bang.activity.chat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.util.SmileUtils;
import com.alsanex.bang.activity.custom.AudioRecordButton;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatSendActivity extends BaseActivity implements
		View.OnClickListener, IConnectionStatusCallback,AdapterView.OnItemLongClickListener,
		MoveImageView.ImageMoveListener,OnBottomImageListener,SwipeRefreshLayout.OnRefreshListener,SmilePopwindow.SendSmile{

	private ImageView iv_setting,iv_setting_group;

	private EditText mEditTextContent = null;

	private ListView listView;

	XXMPService mXxService;

	List<MessageBean> listCmb;

	List<String> listkey;

	private GetFriendList gfl_chat;

	private boolean isSingleChat = false;
	GetGroupInfo getGroupInfo;
	int unread;
	String mineNickName;
	PopupWindow popupWindow;


	private TextView linshi,name;
	private RelativeLayout rel_linshi;
	private Boolean islinshi = false;
	private MessageBean cmb;

	private float x;

	private int ry;

	private String isBusinessCard;

	private String Camera;

	private MessageAdapter ma;

	private boolean isGroup;

	private ArrayList<String> listPic;

	private ArrayList<Long> listTime;
	private Drawable drawable;
	private int offy = -1;
	private String headurl;
	private Bundle bundle;
	private int state;
	private ImageView notDisturb;
	private String seconds;
	private String localUrl;
	private SurfaceHolder surfaceHolder;
	private void handleStete(ChatState chatState) {
		// groupid is never reassigned here, so the default branch always writes 0 into
		// Constant.ongid for non-single chats.
		long groupid = 0;
		switch (chatState) {
		case Normal:
			break;
		case Transmit:
			break;
		case Temporary:
			handleTemporary();
			break;
		case Customer:
			handleCustom();
			break;
		case Group_chat:
			handleGroupChat();
			break;
		case Special:
			break;
		case Sliding_forward:
			break;
		case Comeon_send_bonu:
			break;
		case Camera:
			handlePhoto();
			break;
		case IsBusinessCard:
			break;
		default:
			if(isSingleChat){
				// With state 980, both settings buttons are hidden.
				if(state==980){
					iv_setting.setVisibility(View.GONE);
					iv_setting_group.setVisibility(View.GONE);
				}else{
					iv_setting.setVisibility(View.VISIBLE);
					iv_setting_group.setVisibility(View.GONE);
				}
			}else{
				iv_setting_group.setVisibility(View.VISIBLE);
				iv_setting.setVisibility(View.GONE);
			}
			Constant.isSingleChat = isSingleChat;
			if (Constant.isSingleChat) {
				if (gfl_chat != null) {
					Constant.onuid = gfl_chat.getUserid();
				}
			} else {
				Constant.ongid = groupid;
			}
			if (isSingleChat && gfl_chat != null) {
				String draftmessage = getDraftMessage(gfl_chat.getUserid());
				if (!TextUtils.isEmpty(draftmessage)) {
					mEditTextContent.setText(draftmessage);
					showKeyboard();
				}
			}
			break;

		}
	}
	private void handleTemporary() {
		state = bundle.getInt("temporary");
		gfl_chat = (GetFriendList) bundle.getSerializable("getFriendListChat");
		rel_linshi.setVisibility(View.VISIBLE);
		long userid = bundle.getLong("userid");
		islinshi = true;
		isSingleChat = true;
		linshi.setVisibility(View.VISIBLE);
		// 从数据库查询数据
		listCmb = getMessageList(userid);
		// The adapter must exist before handleHaveTemporary runs, since that method calls
		// ma.refresh.
		ma = new MessageAdapter(this, Constant.userid + "", 0,
				listCmb, listView, isSingleChat, listPic, listTime);
		listView.setAdapter(ma);
		listView.setSelection(listView.getCount() - 1);

		// 显示未读消息
		unread = Utils.getUnread(this, "user" + userid);
		showUnreadMessage();


		Utils.setUnread(this, "user" + userid, 0);
		Utils.setTotalUnread(this, Utils.getTotalUnread(this) - unread);
		MsgBean msgBean = new MsgBean();
		msgBean.setMsg("handle_chat_message");
		msgBean.setState(Utils.getTotalUnread(this));
		msgBean.setPage(0);
		// 通知更新消息总数
		EventCache.bus.post(msgBean);
		String draftmessage = getDraftMessage(userid);
		if (!TextUtils.isEmpty(draftmessage)) {
			mEditTextContent.setText(draftmessage);
			showKeyboard();
		}
		if (islinshi && gfl_chat != null) {
			handleHaveTemporary();
		}
		if(userid!=0){
			Utils.showProgressDialog(this, "正在下载..", true, 0);
			ChatAdapterAsync.getUserInfo(85, Constant.userid, userid);
			if(Constant.queryDisturbSettingList!=null){

				for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
					// Type 1 entries match a user id. The first match shows the do-not-disturb
					// icon, and nothing here ever hides it again.
					if(qds.getType() == 1){
						if(qds.getTargetid() == userid){
							notDisturb.setVisibility(View.VISIBLE);
							break;
						}
					}
				}
			}
		}
	}
	private void handleHaveTemporary() {
		Utils.setTemporaryHeadurl(this, gfl_chat.getUserid() + "", gfl_chat.getAvatar_high());
		Utils.setTemporaryName(this, gfl_chat.getUserid() + "", gfl_chat.getNickname());
		Constant.onuid = gfl_chat.getUserid();
		if (TextUtils.isEmpty(gfl_chat.getRemark())) {
			name.setText(gfl_chat.getNickname());
		} else {
			name.setText(gfl_chat.getRemark());
		}
		listCmb = getMessageList(gfl_chat.getUserid());
		ma.refresh(listCmb);
	}
	private long handleGroupChat() {
		long groupid = bundle.getLong("groupid");
		// A groupid of 0 skips all setup, and 0 is returned.
		if (groupid != 0) {
			if(Constant.queryDisturbSettingList!=null){
				for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
					// Type 2 entries match a group id, checked the same way as user entries.
					if(qds.getType() == 2){
						if(qds.getTargetid() == groupid){
							notDisturb.setVisibility(View.VISIBLE);
							break;
						}
					}
				}
			}
			isSingleChat = false;
			headurl = bundle.getString("headurl");
			if(!isSingleChat){

				// The group settings button stays disabled until cached group info is applied in
				// handleHaveGroup. Without a cache entry it is fetched with request code 76.
				iv_setting_group.setEnabled(false);
			}
			if (Constant.lMaps != null && Constant.lMaps.get(groupid) != null) {
				handleHaveGroup(groupid);
			} else {
				Utils.showProgressDialog(this, "正在加载...", true, 0);
				ChatAdapterAsync.getGroupInfo(76, Constant.userid, groupid);
			}

			String draftmessage = getDraftMessage(groupid);
			if (!TextUtils.isEmpty(draftmessage)) {
				mEditTextContent.setText(draftmessage);
				showKeyboard();
			}
		}
		return groupid;
	}
	private void handleHaveGroup(long groupid) {
		getGroupInfo = Constant.lMaps.get(groupid);
		iv_setting_group.setEnabled(true);
		name.setText(getGroupInfo.getGroupname() + "（"
				+ getGroupInfo.getUserlist().size() + "）");
		Constant.getGroupInfo = getGroupInfo;
		// With no group name, a display name is built from members, using the remark when set and
		// the nickname otherwise, joined with "、". The title itself shows only "群聊（n）".
		if(TextUtils.isEmpty(getGroupInfo.getGroupname())){
			String names = "";
			for(int i=0;i<getGroupInfo.getUserlist().size();i++){
				if(i==0){
					if(TextUtils.isEmpty(getGroupInfo.getUserlist().get(i).getRemark())){
						names += getGroupInfo.getUserlist().get(i).getNickname();
					}else{
						names += getGroupInfo.getUserlist().get(i).getRemark();
					}
				}else{
					if(TextUtils.isEmpty(getGroupInfo.getUserlist().get(i).getRemark())){
						names += "、"+getGroupInfo.getUserlist().get(i).getNickname();
					}else{
						names += "、"+getGroupInfo.getUserlist().get(i).getRemark();
					}
				}
			}
			String url = Utils.generateGroupHead(getGroupInfo.getUserlist());
			Utils.updateGroupHeadUrl(this,getGroupInfo.getGroupid(), url);

			// A name of 20 characters keeps its first 15 and gets "..." appended, 18 characters in
			// all.
			if(names.length()>15){
				names = names.substring(0,15)+"...";
			}
			name.setText("群聊（"
					+ getGroupInfo.getUserlist().size() + "）");

			Utils.updateGroupName(this,getGroupInfo.getGroupid(), names);
		}else{
			name.setText(getGroupInfo.getGroupname() + "（"
					+ getGroupInfo.getUserlist().size() + "）");
		}
		// The message list is only loaded when this screen was not opened for a business card or
		// camera flow.
		if (!"isBusinessCard".equals(isBusinessCard)
				&& !"Camera".equals(Camera)) {
			if (!isSingleChat) {
				// 从数据库查询数据
				listCmb = getGroupMessageList(getGroupInfo.getGroupid());
				ma = new MessageAdapter(this, Constant.userid + "",
						0, listCmb, listView, isSingleChat, listPic, listTime);
				listView.setAdapter(ma);
				listView.setSelection(listView.getCount() - 1);
				String create_group = bundle.getString("create_group");
				if (create_group != null) {
					if (create_group.equals("yes")) {
						List<GetGroupInfoUserList> lists = getGroupInfo
								.getUserlist();
						String ids = "";
						// Member ids are comma-joined, e.g. users 12, 34 and 56 give "12,34,56",
						// and sent as a 991 system text.
						for (int i = 0; i < lists.size(); i++) {
							if (i == 0) {
								ids += lists.get(i).getUserid();
							} else {
								ids += "," + lists.get(i).getUserid();
							}
						}
						sendGroupSystemText(991, ids);
					}
				}
			}
		}
	}
	private void handlePhoto() {
		cmb = (MessageBean) bundle.getSerializable("msgBean");
		// This value is later compared with "Camera" to skip reloading the group message list.
		Camera = bundle.getString("camera");
		isGroup = bundle.getBoolean("isGroup");
		isSingleChat = !isGroup;
		getGroupInfo = (GetGroupInfo) bundle.getSerializable("getGroupInfo");
	}
	private void handleCustom() {
		GetServiceList getServiceList = (GetServiceList) bundle
				.getSerializable("getFriendListChat");
		if (getServiceList != null) {
			gfl_chat = new GetFriendList();
			gfl_chat.setUserid(getServiceList.getUserid());
			gfl_chat.setAvatar_high(getServiceList.getAvatar_high());
			gfl_chat.setAvatar_low(getServiceList.getAvatar_low());
			gfl_chat.setNickname(getServiceList.getNickname());
			gfl_chat.setBangbangid(getServiceList.getBangbangid());
			String welcomemsg = getServiceList.getWelcomemsg();
			List<MessageBean> list = getMessageList(gfl_chat.getUserid());
			// The welcome message is sent only when the history is an empty list, not when it is
			// null.
			if (list != null && list.size() == 0) {
				if (!TextUtils.isEmpty(welcomemsg)) {
					sendTextByCustomer(getServiceList);
				}
			}
		}
	}
	//-------------------显示小表情
	private void showPopUp(int viewid){
		View viewBar_Bottom=null;
		viewBar_Bottom = findViewById(R.id.bar_bottom);
		SmilePopwindow view = new SmilePopwindow(ChatSendActivity.this, viewid);
		view.setSendSmile(this);
		// getRotationX/Y return rotation angles, so for an unrotated bar the offsets are -200 and
		// -(height + 70).
		view.showAtLocation(viewBar_Bottom, Gravity.RIGHT, (int)viewBar_Bottom.getRotationX()-200, (int)viewBar_Bottom.getRotationY()-viewBar_Bottom.getHeight()-70);

	}
	//如果输入的是表情，则弹出表情
	private void indexSmile(String string){
		for(String key:listkey){
			if(key.equals(string)){
//返回id
				int viewid = (Integer) SmileUtils.getMap().get(string);
//调用弹出表情的函数
				showPopUp(viewid);
				return;
			}
		}
		// Any input that is not a smiley key closes popupWindow.
		popDismiss();

	}



	//-------------------关闭popWindo
	private void popDismiss(){
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
	}
	@Override
	public void smileclick() {
		try{

			// The text is wrapped in brackets and sent with type 1. If sending throws, the field
			// is left as it is.
			sendText("["+mEditTextContent.getText().toString()+"]", 1);
			mEditTextContent.setText("");
		}catch (Exception e){

		}
	}


	class MyAudioRecordFinishListener implements AudioRecordButton.AudioRecordFinishListener {

		@Override
		public void onFinish(float second, String filePath) {
			localUrl = filePath;
			// The float duration becomes text, e.g. 3.5 seconds gives "3.5".
			seconds = second+"";
			File file = new File(filePath);
			if(file!=null){
				// Online, the recording is uploaded with request code 3006. Offline, it is sent
				// with an empty remote url and the local path.
				if(Utils.CheckNetworkState(ChatSendActivity.this)){
					ChatAdapterAsync.chatUploadFile(3006,file);
				}else{
					sendVoice(seconds,"",localUrl);
				}
			}
		}

		@Override
		public void onCancle() {

		}

	}

	private class ListScrollListener implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
		}

	}
	private void sendAddFriend() {
		// This is a local system notice with msgtype 993 and msgstate 9. It is added to the list
		// before sending and is sent only while the service is bound. gfl_chat must be non-null.
		MessageBean messageBean = new MessageBean();
		messageBean.setUserid(gfl_chat.getUserid());
		messageBean.setTime(System.currentTimeMillis());
		messageBean.setMsgbody("你已经添加"+gfl_chat.getNickname()+"为好友，开始聊天吧");
		messageBean.setBangbangid(gfl_chat.getBangbangid());
		messageBean.setFrom("8");
		messageBean.setHeadurl(gfl_chat.getAvatar_high());
		messageBean.setMsgstate(9);
		messageBean.setMsgtype(993);
		messageBean.setRev0(messageBean.getUserid());
		listCmb.add(messageBean);
		ma.refresh(listCmb);
		if (mXxService != null) {
			SendNotifyBean sendBean = null;
			if (isSingleChat) {
				sendBean = new SendNotifyBean(messageBean.getMsgbody(),
						mineNickName, isSingleChat, gfl_chat.getUserid());
			} else {
				String groupName = getGroupName(getGroupInfo);
				sendBean = new SendNotifyBean(messageBean.getMsgbody(),
						groupName, isSingleChat, getGroupInfo.getGroupid());
			}
			mXxService.sendMessage(messageBean, isSingleChat, sendBean);
		}
	}

	private class MySurfaceHolder implements SurfaceHolder.Callback {

		public void surfaceCreated(SurfaceHolder holder) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							// This loop has no exit condition. It ends only when an exception is
							// caught, e.g. when lockCanvas returns null after the surface is gone
							// and drawColor throws.
							Canvas c = surfaceHolder.lockCanvas();
							synchronized (surfaceHolder) {
								c.drawColor(Color.TRANSPARENT,
										PorterDuff.Mode.CLEAR);// 刷屏时用于抹掉上一帧
								Paint p = new Paint();
								// The dragged drawable is painted at (x, ry) only while offy is
								// not -1. Otherwise the frame stays fully cleared.
								if (drawable != null && offy != -1) {
									c.drawBitmap(drawableToBitmap(drawable), x, ry, p);
								}
							}
							surfaceHolder.unlockCanvasAndPost(c);
							try {
								// A pause of about 10 ms caps redraws at roughly 100 per second.
								Thread.sleep(10);
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				}
			}).start();
		}

		public void surfaceChanged(SurfaceHolder holder, int format,
								   int width, int height) {
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
		}

	}

}
