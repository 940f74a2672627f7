package com.alsanex.bang.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatGroupInfoActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatBonuDetailActivity;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendCardDetialActivity;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.GetBonusBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat screen for both single and group chats. onEvent handles every async reply for it: uploads,
 * group and user lookups, and red-packet (bonus) queries. Many replies read fields that an earlier
 * step must already have set.
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener,
		IConnectionStatusCallback, AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener,
		OnBottomImageListener, SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {

	private Bundle bundle;
	XXMPService mXxService;
	private MessageAdapter ma;
	private GetFriendList gfl_chat;
	private TextView name;
	private String isBusinessCard;
	private ListView listView;

	List<MessageBean> listCmb;
	private MessageBean msgBean;

	private ImageView iv_setting_group;
	private EditText mEditTextContent = null;
	GetGroupInfo getGroupInfo;

	private boolean isSingleChat = false;


	String mineNickName;

	/**
	 * Static, so every instance of this screen shares it. Event 500003 replaces the whole list
	 * before sendPics runs.
	 */
	public static List<String> listUrl = new ArrayList<String>();


	private String path;

	private MessageBean cmb;

	public Bundle bundle_chaht_single;
	private String Camera;


	private String localUrl;
	/**
	 * Voice length and local file are kept here while the voice uploads, and read back when event
	 * 3006 delivers the remote URL.
	 */
	private String seconds;
	private String mCurrentPhotoPath;

	int width ;
	int height;

	/**
	 * The two File maps are keyed by the file's base name, so a recorded video and its thumbnail
	 * must share that name. Event 1291 finds both through one key.
	 */
	private Map<String, File> myRecVideoFileMap = new HashMap<>();
	private Map<String, File> filePicMap = new HashMap<>();
	private Map<String, MessageBean> messageBeanMap = new HashMap<>();


	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean event) {
		// Voice upload finished. The remote URL is paired with the duration and local path saved
		// before the upload began.
		if (event.getEventCode() == 3006L) {
			if (event.getData() != null) {
				String audioUrl = event.getData().toString();
				Log.i("TAG", audioUrl);
                sendVoice(seconds, audioUrl, localUrl);

			}
		} else if (event.getEventCode() == 70L) {
			Utils.removeProgressDialog();

			if (event.getData() != null) {
				String path = event.getData().toString();
				// mCurrentPhotoPath, width and height must still hold the values saved before this
				// upload. A second picture started before this reply would overwrite them.
				sendPicture(path, mCurrentPhotoPath, width, height);
			}

		} else if (event.getEventCode() == 76L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				List<GetGroupInfo> list = (List<GetGroupInfo>) event.getData();
				getGroupInfo = list.get(0);
				// The shared group cache is created on first use and then keyed by group id. A
				// later lookup for the same group replaces the earlier entry.
				if (Constant.lMaps == null) {
					Constant.lMaps = new HashMap<>();
				}
				Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
				handleHaveGroup(getGroupInfo.getGroupid());
				if (bundle.getBoolean("send_add_group")) {
					Utils.todoForGroup(getGroupInfo, this);
					// Joining the room is network work, so it runs off the UI thread. It runs at
					// the same time as the sends below, so they may go out before the join
					// finishes.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								mXxService
										.joinMultiUserChat(getGroupInfo
												.getGroupid()
												+ "@conference.qq", true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();

					sendAddGroup(getGroupInfo.getGroupid(), 995);
					sendGroupSystemText(995, "");
				}
			}
		} else if (event.getEventCode() == 30013L) {
			if (event.getData() != null) {

				List<GetGroupInfo> list = (List<GetGroupInfo>) event.getData();
				getGroupInfo = list.get(0);
				List<GetGroupInfoUserList> userlist = getGroupInfo
						.getUserlist();
				// Member ids are joined with commas and no trailing comma. For example, users 5, 8
				// and 13 give "5,8,13".
				String ids = "";
				for (int x = 0; x < userlist.size(); x++) {
					if (x == 0) {
						ids = ids + userlist.get(x).getUserid();
					} else {
						ids = ids + "," + userlist.get(x).getUserid();
					}
				}
				sendGroupSystemText(991, ids);

				Utils.removeProgressDialog();

				// Resends the pending message once the group is known. Types 6, 4 and 2 go to
				// text, video and picture; any other type is dropped.
				if (msgBean != null) {
					cmb = msgBean;
					int type = msgBean.getMsgtype();
					if (type == 6) {
						sendText(msgBean.getMsgbody(), 0);
					} else if (type == 4) {
                        sendVideo(msgBean.getMsgbody(), msgBean.getLocalUrl(), (int) msgBean.getWidth(), (int) msgBean.getHeight(),
                              msgBean.getThumbUrl(),msgBean.getThumbUrl());
					} else if (type == 2) {
						// A picture with a local file is decoded through handlerPic. Without one,
						// the already uploaded URL is sent again with an empty local path.
						if (!TextUtils.isEmpty(msgBean.getLocalUrl())) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									Message message = new Message();
									Bundle bundle = new Bundle();
									bundle.putString("url",
											msgBean.getLocalUrl());
									message.setData(bundle);
									handlerPic.sendMessage(message);
								}
							}).start();
						} else {
                            sendPicture(msgBean.getMsgbody(), "",(int) msgBean.getWidth(),(int)msgBean.getHeight());
						}

					}
				}
			}
		} else if (event.getEventCode() == 1151L) {
			Utils.removeProgressDialog();
            String bonus_balance_str="";
			if (event.getData() != null) {
				Constant.getBonusInfoList = (List) event
						.getData();
				long useridBo = Constant.getBonusInfoList.get(0).getUserid();
				String endtime = Constant.getBonusInfoList.get(0).getEnd_time();// 单聊结束时间
				BigDecimal bonus_balance = Constant.getBonusInfoList.get(0).getBonus_balance();
                BigDecimal grab_money = Constant.getBonusInfoList.get(0).getGrab_money();
				// Single chat. Someone else's packet that is still open (empty end time) and not
				// yet grabbed by this user opens the grab popup, with state kept in Constant for
				// it. Every other case opens the detail screen with type 4. Your own packet uses
				// type 1 while open and type 2 once ended.
				if(isSingleChat){
					if (useridBo != Constant.userid) {
						boolean falg = false;
						List<GetBonusInfoUserList> list = Constant.getBonusInfoList.get(0).getUserlist();
						for (int x = 0; x < list.size(); x++) {
							long userId = list.get(x).getUserid();
							if (Constant.userid == userId) {
								falg = true;
								break;
							}
						}
						if (endtime.equals("") && falg == false) {
							Constant.detailType3 = 3;
							Constant.bonusInfoDetail3 = Constant.getBonusInfoList
									.get(0);
							Constant.bounUserId = Constant.getBonusInfoList
									.get(0).getUserid();
							// 单聊别人发的红包，本人未领取且未结束：弹出红包窗口
							showPopwindow(Constant.RELATIVELAYOUT, 3,
									Constant.getBonusInfoList.get(0));
						} else {
							// 单聊别人发的红包，本人已领取或已结束：红包详情
							Intent inte = new Intent(ChatSendActivity.this,
									ChatBonuDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("bonusInfoDetail",
									Constant.getBonusInfoList.get(0));
							bundle.putInt("detailType", 4);
							inte.putExtras(bundle);
							startActivity(inte);
						}
					} else {
						if (endtime.equals("")) {
							// 单聊用户本人发的红包未结束
							Bundle bundle = new Bundle();
							Intent inte = new Intent(ChatSendActivity.this,
									ChatBonuDetailActivity.class);
							bundle.putSerializable("bonusInfoDetail",
									Constant.getBonusInfoList.get(0));
							bundle.putInt("detailType", 1);
							inte.putExtras(bundle);
							startActivity(inte);
						} else {
							// 单聊用户本人发的红包已结束
							Intent inte = new Intent(ChatSendActivity.this,
									ChatBonuDetailActivity.class);

							Bundle bundle = new Bundle();
							bundle.putSerializable("bonusInfoDetail",
									Constant.getBonusInfoList.get(0));
							bundle.putInt("detailType", 2);
							inte.putExtras(bundle);
							startActivity(inte);

						}
					}
				}else{
					bonus_balance = Constant.getBonusInfoList.get(0).getBonus_balance();
					grab_money = Constant.getBonusInfoList.get(0).getGrab_money();
					if(bonus_balance!=null){
					 // A null balance leaves this string empty, so it is not treated as used up. A
					 // zero balance such as 0.00 gives doubleValue 0.0, which prints as "0.0".
					 bonus_balance_str = String.valueOf(bonus_balance.doubleValue());
					}
					
					String grab_money_str ="";
					if(grab_money!=null){
					  grab_money_str = String.valueOf(grab_money.doubleValue());
					}
					// Group chat. A non-null grab amount opens details (type 8 when the balance is
					// used up, 7 otherwise). A null grab amount shows popup 5 or the open popup 6.
					if(bonus_balance_str.equals("0.0")){
						// 群聊：红包余额已领完
						if (grab_money != null) {
							Intent inte = new Intent(ChatSendActivity.this,
									ChatBonuDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("bonusInfoDetail",
									Constant.getBonusInfoList.get(0));
							bundle.putInt("detailType", 8);
							inte.putExtras(bundle);
							startActivity(inte);
						} else {
							//等于null，已领完
							int bounType = Constant.getBonusInfoList.get(0).getBonustype();
							showPopwindowGroup(Constant.RELATIVELAYOUT,5, Constant.getBonusInfoList.get(0));
						
						}
					}else{
						if(grab_money!=null){
							Intent inte = new Intent(ChatSendActivity.this,
									ChatBonuDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("bonusInfoDetail",
									Constant.getBonusInfoList.get(0));
							bundle.putInt("detailType", 7);
							inte.putExtras(bundle);
							startActivity(inte);
						}else{
							//拆红包
							Constant.detailType3 = 6;
							Constant.bonusInfoDetail3 = Constant.getBonusInfoList.get(0);
							Constant.bounUserId = Constant.getBonusInfoList.get(0).getUserid();
							showPopwindowGroupChai(Constant.RELATIVELAYOUT, 6, Constant.getBonusInfoList.get(0));
						}
					}
					
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (event.getEventCode() == 1140L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				GetBonusBean getBonus = (GetBonusBean) event.getData();
				if (getBonus.getErrCode() == 0) {
					// Group id 0 is passed here. The reply comes back as 1289 and opens details
					// with type 4.
					ChatAdapterAsync.getBonusInfo(
							1289L, Constant.bounId,
							Constant.bounUserId, 0L);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (event.getEventCode() == 1152L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				GetBonusBean getBonusBean = (GetBonusBean) event.getData();
				if (getBonusBean.getErrCode() == 0) {
					ChatAdapterAsync.getBonusInfo(
							1153L, Constant.bounId,
							Constant.bounUserId, Constant.bounGroupId);
				} else if (getBonusBean.getErrCode() == 90) {
					// Popup 9 reuses the list cached by the last 1151 reply, so 1151 must have run
					// first or get(0) fails.
					showPopwindowGroup(Constant.RELATIVELAYOUT, 9, Constant.getBonusInfoList.get(0));
				}else{
					// Any other error code still fetches the details, and also tells the user the
					// packet was already grabbed.
					ChatAdapterAsync.getBonusInfo(
							1153L, Constant.bounId,
							Constant.bounUserId, Constant.bounGroupId);
					Utils.toastMessage(ChatSendActivity.this, "已抢过");
				}
			} else {
				showPopwindowGroup(Constant.RELATIVELAYOUT, 9, Constant.getBonusInfoList.get(0));
			}

		}else if (event.getEventCode() == 1153L) {
			if (event.getData() != null) {
				Constant.getBonusInfoListGroup = (List) event
						.getData();
				// 拆过红包进来
				Intent inte = new Intent(ChatSendActivity.this,
						ChatBonuDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bonusInfoDetail",
						Constant.getBonusInfoListGroup.get(0));
				bundle.putInt("detailType", 6);
				inte.putExtras(bundle);
				startActivity(inte);
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}

		} else if (event.getEventCode() == 1154L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				Constant.getBonusInfoList9 = (List) event
						.getData();
				// 拆过红包进来
				Intent inte = new Intent(ChatSendActivity.this,
						ChatBonuDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bonusInfoDetail",
						Constant.getBonusInfoList9.get(0));
				bundle.putInt("detailType", 5);
				inte.putExtras(bundle);
				startActivity(inte);
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}

		} else if (event.getEventCode() == 30014L) {
			// The data is not null-checked here. A friend_flag other than 0 or 1 (for a user other
			// than yourself) opens nothing.
			List<GetUserInfo> listGetFriendRelation = (List<GetUserInfo>) event
					.getData();
			GetUserInfo getUserInfo = listGetFriendRelation.get(0);
			int friend_flag = getUserInfo.getFriend_flag();
			if(Constant.userid == getUserInfo.getUserid()){
				Intent intent = new Intent(ChatSendActivity.this,ChatFriendInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("id", getUserInfo.getUserid());
				bundle.putSerializable("getUserInfo", getUserInfo);
				bundle.putString("isBusinessCard", "isBusinessCard");
				intent.putExtras(bundle);
				startActivity(intent);
			}else if (friend_flag == 0) {
				Intent intent = new Intent(ChatSendActivity.this,ChatContactAddFriendCardDetialActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("getUserInfo", getUserInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (friend_flag == 1) {
				Intent intent = new Intent(ChatSendActivity.this,
						ChatFriendInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("id", getUserInfo.getUserid());
				bundle.putSerializable("getUserInfo", getUserInfo);
				bundle.putString("isBusinessCard", "isBusinessCard");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else if (event.getEventCode() == 85L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				List<GetUserInfo> l = (List<GetUserInfo>) event.getData();
				GetUserInfo g = l.get(0);
				gfl_chat = new GetFriendList();
				gfl_chat.setAvatar_high(g.getAvatar_high());
				gfl_chat.setAvatar_low(g.getAvatar_low());
				gfl_chat.setBangbangid(g.getBangbangid());
				gfl_chat.setBlack_flag(g.getBlack_flag());
				// Narrowing cast. Values outside the byte range would wrap.
				gfl_chat.setFriend_flag((byte) g.getFriend_flag());
				gfl_chat.setHousekeep(g.getHousekeep());
				gfl_chat.setHousekeep(g.getHousekeep());
				gfl_chat.setNickname(g.getNickname());
				gfl_chat.setPhone(g.getNickname());
				gfl_chat.setRemark(g.getRemark());
				gfl_chat.setRepair(g.getRepair());
				gfl_chat.setSex(g.getSex());
				gfl_chat.setTransport(g.getTransport());
				gfl_chat.setUserid(g.getUserid());
				handleHaveTemporary();
			}
		} else if (event.getEventCode() == 87L) {
			if (event.getData() != null) {
				if ((Boolean) event.getData()) {
					Utils.showTextToast(this, "收藏成功");
				} else {
					Utils.showTextToast(this, "收藏失败");
				}
			}

		} else if (event.getEventCode() == 89L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				iv_setting_group.setEnabled(true);
				String names = "";
				List<GetGroupInfo> list = (List<GetGroupInfo>) event.getData();
				getGroupInfo = list.get(0);
				if (Constant.lMaps == null) {
					Constant.lMaps = new HashMap<>();
				}
				Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);

				// The title shows the group name plus the member count in full-width brackets. It
				// is replaced below when the name is empty.
				name.setText(getGroupInfo.getGroupname()  + "（" + getGroupInfo.getUserlist().size() + "）");

				Constant.getGroupInfo = getGroupInfo;
				// An unnamed group is titled from members' remarks, falling back to nicknames,
				// joined with "、". A 20-character result becomes its first 15 characters plus
				// "...". That text is also saved as the group name in the database.
				if(TextUtils.isEmpty(getGroupInfo.getGroupname())){
					for (int i=0;i<getGroupInfo.getUserlist().size();i++)
					{
						if(i==0){
							if(TextUtils.isEmpty(getGroupInfo.getUserlist().get(i).getRemark())){
								names=names+getGroupInfo.getUserlist().get(i).getNickname();
							}else{
								names=names+getGroupInfo.getUserlist().get(i).getRemark();
							}
						}else{
							if(TextUtils.isEmpty(getGroupInfo.getUserlist().get(i).getRemark())){
								names=names+"、"+getGroupInfo.getUserlist().get(i).getNickname();
							}else{
								names=names+"、"+getGroupInfo.getUserlist().get(i).getRemark();
							}
						}
					}

					if(names.length()>15){
						names=names.substring(0, 15)+"...";
					}

					name.setText(names + "（" + getGroupInfo.getUserlist().size() + "）");
					//修改数据库群名称
					Utils.updateGroupName(this, getGroupInfo.getGroupid(), names);
				}else{
					name.setText(getGroupInfo.getGroupname() + "（" + getGroupInfo.getUserlist().size() + "）");
				}
				// History is only loaded when the screen was not opened for a business card or
				// from the camera, and only for group chats.
				if (!"isBusinessCard".equals(isBusinessCard)&&!"Camera".equals(Camera)) {
					if(!isSingleChat){
						listCmb = getGroupMessageList(getGroupInfo.getGroupid());
						ma.refresh(listCmb);
						// Scrolls to the newest message. On an empty list this selects -1.
						listView.setSelection(listView.getCount() - 1);
						String create_group = bundle.getString("create_group");
						if (create_group != null && create_group.equals("yes")) {
							// 新建群后把群成员的userid拼起来发送群系统消息
							List<GetGroupInfoUserList> userlist = getGroupInfo
									.getUserlist();
							String ids = "";
							for (int x = 0; x < userlist.size(); x++) {
								if (x == 0) {
									ids = ids + userlist.get(x).getUserid();
								} else {
									ids = ids + "," + userlist.get(x).getUserid();
								}
							}
							sendGroupSystemText(991, ids);
						}
					}
				}
				// Restores any unsent draft for this group and opens the keyboard.
				String draftmessage = getDraftMessage(getGroupInfo.getGroupid());
				if (!TextUtils.isEmpty(draftmessage)) {
					mEditTextContent.setText(draftmessage);
					showKeyboard();
				}
			}
		} else if (event.getEventCode() == 96L) {
			if (event.getData() != null) {
				String path = event.getData().toString();
				// The pending picture message is found by the uploaded file's name. If none is
				// found, null is still passed on to the database update and send.
				String name = getUrlName(path);
				MessageBean messageBean = messageBeanMap.get(name);
				if (messageBean != null) {
					if(path.contains("http://")){
						messageBean.setMsgbody(path);
					}else{
						messageBean.setMsgbody("http://203.0.113.10:8080"+path);
					}

				}
				Utils.updateMessageUrl(messageBean);
				if (mXxService != null) {
					SendNotifyBean notifyBean = null;
					if(isSingleChat){
						notifyBean = new SendNotifyBean("图片",mineNickName, isSingleChat, gfl_chat.getUserid());
					}else{
						notifyBean = new SendNotifyBean("图片",getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
					}
					mXxService.sendMessage(messageBean, isSingleChat,notifyBean);

				}

			} else {
				// A null upload result marks the message with state 9 and posts "refesh_chat" so
				// the list redraws.
				MessageBean messageBean = messageBeanMap.get(name);
				messageBean.setMsgstate(9);
				Utils.updateMessageState(messageBean);
				MsgBean mb = new MsgBean();
				mb.setMsg("refesh_chat");
				EventCache.chat.post(mb);
			}

		} else if (event.getEventCode() == 1289L) {
			if (event.getData() != null) {
				Constant.getBonusInfoList = (List) event
						.getData();
				Intent inte = new Intent(ChatSendActivity.this,
						ChatBonuDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bonusInfoDetail",
						Constant.getBonusInfoList.get(0));
				bundle.putInt("detailType", 4);
				inte.putExtras(bundle);
				startActivity(inte);
			}
		} else if (event.getEventCode() == 30022L) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				iv_setting_group.setEnabled(true);
				String names = "";
				List<GetGroupInfo> list = (List<GetGroupInfo>) event.getData();
				getGroupInfo = list.get(0);
				if (Constant.lMaps == null) {
					Constant.lMaps = new HashMap<>();
				}
				Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
				Constant.getGroupInfo = getGroupInfo;
				// Same name building as event 89, but the title is not changed here.
				if(TextUtils.isEmpty(getGroupInfo.getGroupname())){
					for (int i=0;i<getGroupInfo.getUserlist().size();i++)
					{
						if(i==0){
							if(TextUtils.isEmpty(getGroupInfo.getUserlist().get(i).getRemark())){
								names=names+getGroupInfo.getUserlist().get(i).getNickname();
							}else{
								names=names+getGroupInfo.getUserlist().get(i).getRemark();
							}
						}else{
							if(TextUtils.isEmpty(getGroupInfo.getUserlist().get(i).getRemark())){
								names=names+"、"+getGroupInfo.getUserlist().get(i).getNickname();
							}else{
								names=names+"、"+getGroupInfo.getUserlist().get(i).getRemark();
							}
						}
					}

					if(names.length()>15){
						names=names.substring(0, 15)+"...";
					}
					//修改数据库群名称
					Utils.updateGroupName(this, getGroupInfo.getGroupid(), names);
				}
				String draftmessage = getDraftMessage(getGroupInfo.getGroupid());
				if (!TextUtils.isEmpty(draftmessage)) {
					mEditTextContent.setText(draftmessage);
					showKeyboard();
				}

				Intent intentg = new Intent();
				intentg.setClass(ChatSendActivity.this,
						ChatGroupInfoActivity.class);
				// -1 is sent when there is no last message. Any failure reading listCmb, including
				// an empty list, keeps -1.
				long lasttime = -1;
				try{
				    lasttime = listCmb.get(listCmb.size() - 1).getTime();
				}catch(Exception e){}
				Bundle bundle = new Bundle();
				bundle.putSerializable("getGroupInfo", getGroupInfo);
				bundle.putLong("lasttime", lasttime);
				intentg.putExtras(bundle);
				startActivity(intentg);
			} else {
				// With no data, the info screen still opens, using whatever getGroupInfo was
				// loaded before.
				Intent intentg = new Intent();
				intentg.setClass(ChatSendActivity.this,
						ChatGroupInfoActivity.class);
				long lasttime = -1;
				try{
				    lasttime = listCmb.get(listCmb.size() - 1).getTime();
				}catch(Exception e){}
				Bundle bundle = new Bundle();
				bundle.putSerializable("getGroupInfo", getGroupInfo);
				bundle.putLong("lasttime", lasttime);
				intentg.putExtras(bundle);
				startActivity(intentg);
			}
		}else if(500004L == event.getEventCode()){
			PHOTO_LOCAL pl = new PHOTO_LOCAL();
			pl.path = event.getData().toString();
			// A single picture dropped from the image drag, sent as media type 2.
			pl.mediaType = 2;
			onSendImage(pl);
		}else if(500003L == event.getEventCode()){
			listUrl=(List<String>) event.getData();
			sendPics();
		}
		else if (30023L == event.getEventCode()) {
			if (event.getData() != null) {
				List<GetUserInfo> l = (List<GetUserInfo>) event.getData();
				GetUserInfo g = l.get(0);
				gfl_chat = new GetFriendList();
				gfl_chat.setAvatar_high(g.getAvatar_high());
				gfl_chat.setAvatar_low(g.getAvatar_low());
				gfl_chat.setBangbangid(g.getBangbangid());
				gfl_chat.setBlack_flag(g.getBlack_flag());
				gfl_chat.setFriend_flag((byte) g.getFriend_flag());
				gfl_chat.setHousekeep(g.getHousekeep());
				gfl_chat.setHousekeep(g.getHousekeep());
				gfl_chat.setNickname(g.getNickname());
				gfl_chat.setPhone(g.getNickname());
				gfl_chat.setRemark(g.getRemark());
				gfl_chat.setRepair(g.getRepair());
				gfl_chat.setSex(g.getSex());
				gfl_chat.setTransport(g.getTransport());
				gfl_chat.setUserid(g.getUserid());
				bundle_chaht_single.putSerializable("getFriendListChat_single",
						gfl_chat);
			}
		}else if(event.getEventCode()==1290L){
			if (event.getData() != null) {
				// The remote video path is saved in the field path, and event 1291 reads it later.
				// 1290 must arrive before 1291 for the same video.
				path = event.getData().toString();
				int m = path.lastIndexOf("/");
				// The key is the text between the last "/" and the first ".". For example,
				// "/v/abc.mp4" gives "abc". The path must have no "." before its last "/".
				int n = path.indexOf(".");
				String ns = path.substring(m+1, n);
				// Uploads the matching local thumbnail. Its reply arrives as 1291.
				ChatAdapterAsync.chatUploadFile(1291L,filePicMap.get(ns));
			}

		}else if(event.getEventCode() == 1291L){
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				// 视频缩略图上传完毕
				String pathPic = event.getData().toString();
				int m = pathPic.lastIndexOf("/");
				int n = pathPic.indexOf(".");
				String ns = pathPic.substring(m+1, n);
				// The local thumbnail is decoded only to read its size, which is then sent as the
				// video's width and height.
				Bitmap bitmap = BitmapFactory.decodeFile(filePicMap.get(ns).getPath());
				int height = bitmap. getHeight();
				int width = bitmap.getWidth();
                // Arguments are the remote video, local video, size, remote thumbnail and local
                // thumbnail, all matched by the same base-name key.
                sendVideo(path, myRecVideoFileMap.get(ns).getPath(),width,height,event.getData().toString(),filePicMap.get(ns).getPath());
			}
		}
	}
}
