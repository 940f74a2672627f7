package com.alsanex.bang.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatBonuDetailActivity;
import com.alsanex.bang.activity.chat.bean.ChatChooseMoreDelete;
import com.alsanex.bang.activity.chat.bean.RoundImageViewLeo;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener,
		IConnectionStatusCallback, AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener,
		OnBottomImageListener, SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {
	private GetFriendList gfl_chat;
	GetGroupInfo getGroupInfo;
	private SearchUserByPhonenum searchUserByPhonenum;
	private MessageAdapter ma;
	private TextView name;
	private Button button_send;
	private EditText mEditTextContent = null;
	private Context mCon;
	List<MessageBean> listCmb;
	XXMPService mXxService;
	private String headurl;
	private Bundle bundle;
	private MessageBean cmb;
	private Drawable drawable;
	private Intent intent;
	/**
	 * This list is static, so every instance shares it, and dealButton reads its size.
	 */
	public static List<PHOTO_LOCAL> listphoto = new ArrayList<PHOTO_LOCAL>();
	private String tag = "ChatSendActivity";
	/**
	 * While false, events and drafts take the group path through getGroupInfo.
	 */
	private boolean isSingleChat = false;

	private void getInternetBitmap(String url, final ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}

	@Override
	public void onEvent(MsgBean msb) {
		if ("go_to_ChatChooseMoreDelete".equals(msb.getMsg())) {
			Intent intent = new Intent(this, ChatChooseMoreDelete.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isnoGroup", isSingleChat);
			bundle.putSerializable("gfl_warning", gfl_chat);
			bundle.putSerializable("getGroupInfo", getGroupInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (msb.getMsg().equals("refresh_remark_send")) {
			String change_nickname = msb.getChange_nickname();
			String nick_name = msb.getNick_name();
			// A non-empty remark wins over the nickname. When both are empty the title stays
			// unchanged.
			if (!TextUtils.isEmpty(change_nickname)) {
				name.setText(change_nickname);
			} else {
				if (!TextUtils.isEmpty(nick_name)) {
					name.setText(nick_name);
				}
			}

		} else if (msb.getMsg().equals("tranInfos")) {
		} else if ("ChatSendPersonalBonuEventBus".equals(msb.getMsg())) {// 发红包
			long bonusid = msb.getId();
			String title = msb.getValue();
			sendRedbag(bonusid, title);
		} else if (msb.getMsg().equals("delete_chat")) {// 删除聊天记录
			listCmb.clear();
			// The list is rebuilt from the database rather than edited in place. In a single chat
			// the user id comes from gfl_chat, or from searchUserByPhonenum when gfl_chat is null.
			if (isSingleChat) {
				listCmb.addAll(getMessageList(gfl_chat == null ? searchUserByPhonenum
						.getUserid() : gfl_chat.getUserid()));
			} else {
				listCmb.addAll(getGroupMessageList(getGroupInfo.getGroupid()));
			}
			ma.refresh(listCmb);
		} else if (msb.getMsg().equals("refresh_group")) {// 刷新群资料
			ChatAdapterAsync.getGroupInfo(89, Constant.userid,
					getGroupInfo.getGroupid());
		} else if (msb.getMsg().equals("del_quit_group")) {
			finish();
		} else if (msb.getMsg().equals("add_person2group")) {// 添加成员到群
			sendGroupSystemText(991, msb.getValue());
		} else if (msb.getMsg().equals("remove_bookmaker")) {// 删除群
			new Thread(new Runnable() {

				@Override
				public void run() {
					long id = msb.getId();
					mXxService.removeBookmaker(id + "@conference.qq");
				}
			}).start();
		} else if (msb.getMsg().equals("finish_activity")) {
			finish();
		} else if (msb.getMsg().equals("finish_activity_open_b")) {// 打开其它页面
			// finish() does not end this method, so the event is still re-posted on
			// EventCache.chat afterwards, for another subscriber to open the next page.
			finish();
			EventCache.chat.post(msb);
		} else if ("sendMasterTransf".equals(msb.getMsg())) {// 转让群主
			String newUserName = msb.getUserName();
			Long newUserid = msb.getNewUserid();
			if (!TextUtils.isEmpty(newUserName)) {
				sendGroupMasterSystemText(newUserid, newUserName);
			}
		} else if (msb.getMsg().equals("del_person2group")) {// 从群里删人
			sendGroupSystemText(992, msb.getValue());
		} else if (msb.getMsg().equals("refesh_chat")) {// 刷新聊天界面
			if (isSingleChat) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						messageHandler.sendEmptyMessage(0);
						Looper.loop();
					}
				}).start();
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						messageHandler.sendEmptyMessage(0);
						Looper.loop();
					}
				}).start();
			}
		} else if (msb.getMsg().equals(tag + "photo")) {
			// Each selected image goes to handlerPic as its own message with the path under "url",
			// in the order of Constant.mSelectedImage.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String url : Constant.mSelectedImage) {
						Message m = new Message();
						Bundle b = new Bundle();
						b.putString("url", url);
						m.setData(b);
						handlerPic.sendMessage(m);
					}
				}
			}).start();
		} else if (msb.getMsg().equals("chat_pic_show")) {
			dealButton();
		} else if (msb.getMsg().equals("chat_pic_hide")) {
			dealButton();
		} else if (msb.getMsg().equals("isAt")) {
			String name = msb.getValue();
			// This local String shadows the name TextView field, so the title view cannot be
			// reached in this branch. The text gains a leading and a trailing space and the cursor
			// lands just before the trailing one. For example, "hi" plus "@Tom" gives "hi @Tom "
			// of length 8, with the selection at 7.
			mEditTextContent.setText(mEditTextContent.getText() + " " + name
					+ " ");
			mEditTextContent.setSelection(mEditTextContent.getText().toString()
					.length() - 1);
		} else if (msb.getMsg().equals("message_withdraw_fail")) {
			Utils.showTextToast(this, "撤回消息失败");
		} else if (msb.getMsg().equals("message_withdraw")) {
			MessageBean messageBean = msb.getMessageBean();
			sendWithDrawMessage(messageBean);
		} else if (msb.getMsg().equals("msgBean_refresh_to_chatsendActivity_msg")) {//刷新状态
			ChatAdapterAsync.getUserInfo(30023, Constant.userid, gfl_chat.getUserid());
		}else if(msb.getMsg().equals("blackMember")){//黑名单成员
			// The flag changes only in a single chat whose user matches the event id.
			if(isSingleChat){
				long id = msb.getId();
				if( gfl_chat !=null){
					if(id == gfl_chat.getUserid()){
						gfl_chat.setFriend_flag((byte)2);
					}
				}
			}
		}
	};

	/**
	 * Stored as the message state of a saved draft.
	 */
	private int state;

	private void dealButton() {
		// Sending is enabled only for 1 to 5 selected photos, and the label shows the count, e.g.
		// 3 gives "(3)发送". Zero or more than 5 disables the button.
		if (listphoto.size() > 0 && listphoto.size() <= 5) {
			button_send.setEnabled(true);
			button_send.setBackgroundColor(Color.parseColor("#4285f5"));
			button_send.setText("(" + listphoto.size() + ")发送");
		} else {
			button_send.setEnabled(false);
			button_send.setText("发送");
			button_send.setBackgroundColor(Color.parseColor("#c3c3c9"));
		}
	}

	@Override
	public void onDestroy() {
		// Clearing these marks that no chat is open any longer.
		Constant.ongid = 0;
		Constant.onuid = 0;
		// Draft handling reads the edit box before super.onDestroy(). Empty text removes any
		// stored draft, while non-empty text replaces it through saveDraft, which posts
		// refresh_list itself.
		if (TextUtils.isEmpty(mEditTextContent.getText().toString())) {
			if (isSingleChat) {
				if (gfl_chat != null) {
					Utils.deleteDraft(this, gfl_chat.getUserid(), isSingleChat);
				}
			} else {
				if (getGroupInfo != null) {
					Utils.deleteDraft(this, getGroupInfo.getGroupid(),
							isSingleChat);
				}
			}
			MsgBean mb = new MsgBean();
			mb.setMsg("refresh_list");
			EventCache.chat.post(mb);
		} else {
			saveDraft(mEditTextContent.getText().toString());
		}
		super.onDestroy();
		// The player is released after the activity's own teardown, and any exception from release
		// is ignored.
		if (ma.player != null) {
			try {
				ma.player.release();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A conversation keeps at most one draft. The old one is deleted before the new one is
	 * inserted, and nothing happens for empty text.
	 */
	private void saveDraft(String str) {
		if (!TextUtils.isEmpty(str)) {
			if (isSingleChat) {
				Utils.deleteDraft(this, gfl_chat.getUserid(), isSingleChat);
			} else {
				Utils.deleteDraft(this, getGroupInfo.getGroupid(), isSingleChat);
			}
			cmb = new MessageBean();
			cmb.setMsgbody(str);
			cmb.setFrom("1");
			cmb.setTime(getTimetamp());
			cmb.setMsgtype(10);
			cmb.setaTob("B");
			cmb.setMsgstate(state);
			if (isSingleChat) {
				cmb.setUserName(gfl_chat.getNickname());
				cmb.setHeadurl(gfl_chat.getAvatar_high());
				cmb
						.setUserid(gfl_chat == null ? searchUserByPhonenum
								.getUserid() : gfl_chat.getUserid());
			} else {
				cmb.setUserid(Constant.userid);
				GroupBean gb = new GroupBean();
				gb.setGroupid(getGroupInfo.getGroupid());
				gb.setGroupName(getGroupInfo.getGroupname());
				// The group head is built from the member list only when none is held yet. It is
				// stored comma-joined and split back into one entry per URL.
				if (TextUtils.isEmpty(headurl)) {
					headurl = Utils.generateGroupHead(getGroupInfo
							.getUserlist());
				}
				gb.setGroupUrl(headurl.split(","));
				cmb.setGroupBean(gb);
			}

			FriendBean cb = new FriendBean();

			if (isSingleChat) {
				// The friend id is set only for a single chat, so group drafts carry an empty
				// FriendBean.
				cb.setUserid(gfl_chat == null ? searchUserByPhonenum
						.getUserid() : gfl_chat.getUserid());
			}
			cmb.setFb(cb);
			MessageDBHelper dbHelper = MessageDBHelper.getInstance();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			dbHelper.insertMessage(cmb, db);
			MsgBean mb = new MsgBean();
			mb.setMsg("refresh_list");
			EventCache.chat.post(mb);
		}
	}

	private void showPopwindow(final RelativeLayout rela_openbonu,
			final int type, final GetBonusInfo getBonusInfo) {

		LayoutInflater inflater = (LayoutInflater) mCon
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.chat_open_earlybonu, null);
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup. LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		// 0x80 is the alpha byte, so the full-screen window shows a half-transparent black
		// backdrop, 128 of 255.
		ColorDrawable dw = new ColorDrawable(0x80000000);
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.mypopwindow_anim_styles);
		window.showAtLocation(rela_openbonu, Gravity.CENTER, 0, 0);
		RoundImageViewLeo iv_authorhead = (RoundImageViewLeo) view
				.findViewById(R.id.iv_authorhead);
		getInternetBitmap(getBonusInfo.getUserimg(), iv_authorhead);
		TextView tv_bonuauthor_name = (TextView) view
				.findViewById(R.id.tv_bonuauthor_name);
		tv_bonuauthor_name.setText(getBonusInfo.getUsername() + "的红包");
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setVisibility(View.GONE);
		int bonustype = getBonusInfo.getBonustype();
		ImageView type_bonu = (ImageView) view.findViewById(R.id.type_bonu);
		// Only bonus types 0 and 1 set an icon, and any other value keeps the layout's own image.
		if (bonustype == 0) {
			type_bonu.setImageResource(R.drawable.pu);
		} else if (bonustype == 1) {
			type_bonu.setImageResource(R.drawable.pin);
		}
		ImageView cancle = (ImageView) view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		Button btn_open = (Button) view.findViewById(R.id.btn_open);
		btn_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes before the request starts, so the open button cannot be tapped
				// again while the request is pending.
				window.dismiss();
				Utils.showProgressDialog(mCon, "正在加载..", true, 0);
				ChatAdapterAsync.getBonus(1140, Constant.userid,//抢单聊的红包
						getBonusInfo.getBonusid());
			}
		});
	}

	/**
	 * 群红包 没有抢过 其他人的红包。
	 */
	private void showPopwindowGroup(final RelativeLayout rela_openbonu,
			final int type, final GetBonusInfo getBonusInfo) {

		LayoutInflater inflater = (LayoutInflater) mCon
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.chat_open_lootbonu, null);
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup. LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x80000000);
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.mypopwindow_anim_styles);
		window.showAtLocation(rela_openbonu, Gravity.CENTER, 0, 0);
		ImageView iv_authorhead = (ImageView) view
				.findViewById(R.id.iv_authorhead);
		getInternetBitmap(getBonusInfo.getUserimg(), iv_authorhead);
		TextView tv_bonuauthor_name = (TextView) view
				.findViewById(R.id.tv_bonuauthor_name);
		tv_bonuauthor_name.setText(getBonusInfo.getUsername() + "的红包");
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setVisibility(View.VISIBLE);
		int bonustype = getBonusInfo.getBonustype();
		ImageView type_bonu = (ImageView) view.findViewById(R.id.type_bonu);
		if (bonustype == 0) {
			type_bonu.setImageResource(R.drawable.pu);
		} else if (bonustype == 1) {
			type_bonu.setImageResource(R.drawable.pin);
		}
		ImageView cancle = (ImageView) view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		TextView open_bonu = (TextView) view.findViewById(R.id.textView1);
		open_bonu.setOnClickListener(new View.OnClickListener() {// 点击查看红包详情
					@Override
					public void onClick(View v) {
						window.dismiss();
						// Type 9 loads the bonus details from the server first. Every other type
						// opens the detail page directly with the info already held and passes
						// type as "detailType".
						if (type == 9) {
							Utils.showProgressDialog(mCon, "正在加载..", true, 0);
							ChatAdapterAsync.getBonusInfo(1154,
									getBonusInfo.getBonusid(), Constant.userid,
									0);
						} else {
							Intent intentDetail = new Intent(
									ChatSendActivity.this,
									ChatBonuDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("bonusInfoDetail",
									getBonusInfo);
							bundle.putInt("detailType", type);
							intentDetail.putExtras(bundle);
							startActivity(intentDetail);
						}
					}
				});
	}

	private void showPopwindowGroupChai(final RelativeLayout rela_openbonu,
			final int type, final GetBonusInfo getBonusInfo) {
		LayoutInflater inflater = (LayoutInflater) mCon
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.chat_open_earlybonu, null);
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup. LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x80000000);
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.mypopwindow_anim_styles);
		window.showAtLocation(rela_openbonu, Gravity.CENTER, 0, 0);
		ImageView iv_authorhead = (ImageView) view
				.findViewById(R.id.iv_authorhead);
		getInternetBitmap(getBonusInfo.getUserimg(), iv_authorhead);
		TextView tv_bonuauthor_name = (TextView) view
				.findViewById(R.id.tv_bonuauthor_name);
		// Unlike the single-chat popup, the title here is the bonus name rather than "<user>的红包",
		// and opening uses request 1152 instead of 1140.
		tv_bonuauthor_name.setText(getBonusInfo.getBonusname());
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setVisibility(View.GONE);
		ImageView cancle = (ImageView) view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		Button btn_open = (Button) view.findViewById(R.id.btn_open);
		btn_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				window.dismiss();
				Utils.showProgressDialog(mCon, "正在加载..", true, 0);
				ChatAdapterAsync.getBonus(1152, Constant.userid,
						getBonusInfo.getBonusid());
			}
		});
	}

}
