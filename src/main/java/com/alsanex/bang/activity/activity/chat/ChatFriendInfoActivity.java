/*
 * Shows one chat contact's profile: avatar, display name, id, sex, phone and any repair,
 * housekeeping or transport merchant entries, with actions to chat, add as friend, rename, send as
 * a card, open the warning screen, toggle the blacklist or delete. onCreate inflates the layout,
 * and init fills the single GetFriendList record gfl, either from whichever serialized object the
 * launching Intent carries or, for a nonzero "id" extra, through an asynchronous user-info
 * request. Clicks start other activities or fire ChatAdapterAsync and ServiceAdapterAsync requests
 * whose results arrive later in onEvent, keyed by event code. Those handlers read gfl, store
 * result lists in static Constant fields and post EventCache messages so other screens refresh or
 * close.
 */
package com.alsanex.bang.activity.activity.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.List;

/**
 * Every click and result handler reads gfl, so gfl must be set before any of them runs; init sets
 * it from the extras, or the getUserInfoType result sets it later.
 */
public class ChatFriendInfoActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	RelativeLayout sure, remove;
	/**
	 * Holds the boolean result of the latest procFriend response; each onEvent branch reads it
	 * right after setting it.
	 */
	private boolean procFriendTypeBoolean;// 加入黑名单、删除、取消好友
	private ImageView head, man, woman, chatsingle_info_back;
	private TextView nickname, bangbangid, del_friend, telphone, info_warning, textView1_info;
	private LinearLayout merchant, merchant_repair, merchant_housekeeping, merchant_transport, tel, phone_for_invb, black_linear,
			send_card, linear_change_color, cao_linear, ll_change_nickname;
	private ToggleButton black_button;
	private Bundle bundle;
	/**
	 * id comes from the "id" extra, and 0 selects the serialized-object path in init; targetid is
	 * only set when sending an add-friend request.
	 */
	private long targetid, id;
	private AlertDialog dlg;
	private GetFriendList gfl;
	private Button info_chat;
	private GetUserInfo getUserInfo, getUserInfos;
	private GetGroupInfoUserList gfl_giu;
	private RepairProviderDetail rpd;// 商家详情
	private HousekeepProviderDetail hpd;
	private GetTransporterDetailByID gtdbi;
	private SearchUser gfl_su;
	/**
	 * Read from the "islinshi" extra; when true, init hides the relationship controls and onClick
	 * turns info_chat into an add-friend request.
	 */
	private boolean islinshi = false;
	private View linshi_view1, linshi_view2;
	/**
	 * Compared against the literal "isBusinessCard" to choose which extra init reads first.
	 */
	private String isBusinessCard;
	private GetRequestFriend getRequestFriend;
	/**
	 * nicknameString keeps the full remark or nickname for the rename screen, while the label
	 * shows a Utils.subString version; name is only a temporary used in init.
	 */
	private String nicknameString, name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws
		// an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_friend_info);
		LinearLayout mine_layout_title= (LinearLayout) this.findViewById(R.id.main_alltitle);
		// On KitKat and later, the title view goes to BaseActivity's setImmerseLayout; on older
		// releases the title bar is hidden instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(this.findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);

		}
		mContext = this;
		// init must run before setListener, because setListener attaches listeners to the views
		// that init looks up.
		init();
		setListener();
	}

	public void init() {
		cao_linear = (LinearLayout) findViewById(R.id.cao_linear);
		merchant = (LinearLayout) findViewById(R.id.merchant);
		linear_change_color = (LinearLayout) findViewById(R.id.linear_change_color);
		linshi_view1 = findViewById(R.id.linshi_view1);
		linshi_view2 = findViewById(R.id.linshi_view2);
		phone_for_invb = (LinearLayout) findViewById(R.id.phone_for_invb);
		black_linear = (LinearLayout) findViewById(R.id.black_linear);
		man = (ImageView) findViewById(R.id.man);
		woman = (ImageView) findViewById(R.id.woman);
		info_chat = (Button) findViewById(R.id.info_chat);
		ll_change_nickname = (LinearLayout) findViewById(R.id.ll_change_nickname);
		info_warning = (TextView) findViewById(R.id.info_warning);
		head = (ImageView) findViewById(R.id.head);
		nickname = (TextView) findViewById(R.id.nickname);
		bangbangid = (TextView) findViewById(R.id.bangbangid);
		merchant_repair = (LinearLayout) findViewById(R.id.merchant_repair);
		merchant_housekeeping = (LinearLayout) findViewById(R.id.merchant_housekeeping);
		merchant_transport = (LinearLayout) findViewById(R.id.merchant_transport);
		tel = (LinearLayout) findViewById(R.id.tel);
		telphone = (TextView) findViewById(R.id.telphone);
		del_friend = (TextView) findViewById(R.id.del_friend);
		black_button = (ToggleButton) findViewById(R.id.black_button);
		chatsingle_info_back = (ImageView) findViewById(R.id.chatsingle_info_back);
		send_card = (LinearLayout) findViewById(R.id.send_card);
		textView1_info = (TextView) findViewById(R.id.textView1_info);
		// With no extras, nothing is loaded and gfl stays null.
		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getLong("id");
			islinshi = bundle.getBoolean("islinshi");
			// Viewing your own profile hides chat, rename, card, warning, phone-invite and phone
			// rows; setBackgroundColor(0) makes those backgrounds fully transparent.
			if (id == Constant.userid) {
				linear_change_color.setVisibility(View.GONE);
				linear_change_color.setBackgroundColor(0);
				info_chat.setVisibility(View.GONE);
				cao_linear.setVisibility(View.GONE);
				cao_linear.setBackgroundColor(0);
				ll_change_nickname.setVisibility(View.GONE);
				ll_change_nickname.setBackgroundColor(0);
				send_card.setVisibility(View.GONE);
				send_card.setBackgroundColor(0);
				info_warning.setVisibility(View.GONE);
				phone_for_invb.setVisibility(View.GONE);
				phone_for_invb.setBackgroundColor(0);
				textView1_info.setText("我的信息");
				tel.setVisibility(View.GONE);
				tel.setBackgroundColor(0);
			}
			// Non-friend view: this hides the blacklist, rename, card and delete controls and
			// relabels info_chat, which onClick then treats as an add-friend action.
			if (islinshi) {
				black_button.setVisibility(View.GONE);
				ll_change_nickname.setVisibility(View.GONE);
				send_card.setVisibility(View.GONE);
				black_linear.setVisibility(View.GONE);
				del_friend.setVisibility(View.GONE);
				info_chat.setText("加为好友");
				phone_for_invb.setVisibility(View.GONE);
				phone_for_invb.setBackgroundColor(0);

				linshi_view1.setVisibility(View.GONE);
				linshi_view2.setVisibility(View.GONE);
				linear_change_color.setVisibility(View.GONE);
				linear_change_color.setBackgroundColor(0);
				cao_linear.setVisibility(View.GONE);
				cao_linear.setBackgroundColor(0);
				tel.setVisibility(View.GONE);
				tel.setBackgroundColor(0);
			}
			isBusinessCard = bundle.getString("isBusinessCard");
			// With id 0, the profile comes from the extras. In business-card mode only
			// "getUserInfo" is read. Otherwise the keys are tried in this order and the first
			// non-null one wins: "getFriendList", "getFriendList_chatcontactsearch",
			// "getFriendList_getGroupInfoUserList", "getUserInfo", "getRequestFriend".
			if (id == 0) {
				gfl = (GetFriendList) bundle.getSerializable("getFriendList");
				if ("isBusinessCard".equals(isBusinessCard)) {
					// If "getUserInfo" is absent here, gfl keeps whatever "getFriendList" held.
					getUserInfo = (GetUserInfo) bundle.getSerializable("getUserInfo");
					if (getUserInfo != null) {
						// The fields are copied into a new GetFriendList so the rest of the screen
						// reads one type; the friend flag is narrowed with a byte cast, so a value
						// of 1 stays 1.
						gfl = new GetFriendList();
						gfl.setUserid(getUserInfo.getUserid());
						gfl.setNickname(getUserInfo.getNickname());
						gfl.setAvatar_low(getUserInfo.getAvatar_low());
						gfl.setAvatar_high(getUserInfo.getAvatar_high());
						gfl.setRemark(getUserInfo.getRemark());
						gfl.setBlack_flag(getUserInfo.getBlack_flag());
						gfl.setBangbangid(getUserInfo.getBangbangid());
						gfl.setRepair(getUserInfo.getRepair());
						gfl.setTransport(getUserInfo.getTransport());
						gfl.setHousekeep(getUserInfo.getHousekeep());
						gfl.setFriend_flag((byte) getUserInfo.getFriend_flag());
						gfl.setSex(getUserInfo.getSex());
						gfl.setPhone(getUserInfo.getPhone());
					}
				} else {
					if (null == gfl) {
						gfl_su = (SearchUser) bundle.getSerializable("getFriendList_chatcontactsearch");
						if (gfl_su != null) {
							gfl = new GetFriendList();
							gfl.setUserid(gfl_su.getUserid());
							gfl.setNickname(gfl_su.getNickname());
							gfl.setAvatar_low(gfl_su.getAvatar_low());
							gfl.setAvatar_high(gfl_su.getAvatar_high());
							gfl.setRemark(gfl_su.getRemark());
							gfl.setBlack_flag(gfl_su.getBlack_flag());
							gfl.setBangbangid(gfl_su.getBangbangid());
							gfl.setRepair(gfl_su.getRepair());
							gfl.setTransport(gfl_su.getTransport());
							gfl.setHousekeep(gfl_su.getHousekeep());
							gfl.setFriend_flag((byte) gfl_su.getFriend_flag());
							gfl.setSex(gfl_su.getSex());
							gfl.setPhone(gfl_su.getPhone());
						} else {
							gfl_giu = (GetGroupInfoUserList) bundle
									.getSerializable("getFriendList_getGroupInfoUserList");
							if (gfl_giu != null) {
								gfl = new GetFriendList();
								gfl.setUserid(gfl_giu.getUserid());
								gfl.setNickname(gfl_giu.getNickname());
								gfl.setAvatar_low(gfl_giu.getAvatar_low());
								gfl.setAvatar_high(gfl_giu.getAvatar_high());
								gfl.setRemark(gfl_giu.getRemark());
								gfl.setBlack_flag(gfl_giu.getBlack_flag());
								gfl.setBangbangid(gfl_giu.getBangbangid());
								gfl.setRepair(gfl_giu.getRepair());
								gfl.setTransport(gfl_giu.getTransport());
								gfl.setHousekeep(gfl_giu.getHousekeep());
								gfl.setFriend_flag((byte) gfl_giu.getFriend_flag());
								gfl.setSex(gfl_giu.getSex());
								gfl.setPhone(gfl_giu.getPhone());
							} else {
								getUserInfo = (GetUserInfo) bundle.getSerializable("getUserInfo");
								if (getUserInfo != null) {
									gfl = new GetFriendList();
									gfl.setUserid(getUserInfo.getUserid());
									gfl.setNickname(getUserInfo.getNickname());
									gfl.setAvatar_low(getUserInfo.getAvatar_low());
									gfl.setAvatar_high(getUserInfo.getAvatar_high());
									gfl.setRemark(getUserInfo.getRemark());
									gfl.setBlack_flag(getUserInfo.getBlack_flag());
									gfl.setBangbangid(getUserInfo.getBangbangid());
									gfl.setRepair(getUserInfo.getRepair());
									gfl.setTransport(getUserInfo.getTransport());
									gfl.setHousekeep(getUserInfo.getHousekeep());
									gfl.setFriend_flag((byte) getUserInfo.getFriend_flag());
									gfl.setSex(getUserInfo.getSex());
									gfl.setPhone(getUserInfo.getPhone());
								} else {
									// A friend request carries no remark or friend flag. Here the
									// remark is taken from the cached friend list in
									// Constant.getFriendListList, and friend_flag is not set.
									getRequestFriend = (GetRequestFriend) bundle.getSerializable("getRequestFriend");
									if (getRequestFriend != null) {
										gfl = new GetFriendList();
										gfl.setUserid(getRequestFriend.getUserid());
										gfl.setNickname(getRequestFriend.getNickname());
										gfl.setAvatar_low(getRequestFriend.getAvatar_low());
										gfl.setAvatar_high(getRequestFriend.getAvatar_high());
										List<GetFriendList> getFriendListList = Constant.getFriendListList;
										// The loop does not break, so if two cached entries share
										// the userid the last match wins; a match whose remark and
										// nickname are both empty leaves the remark unset.
										for (int i = 0; i < getFriendListList.size(); i++) {
											if (getRequestFriend.getUserid() == getFriendListList.get(i).getUserid()) {
												String remark = getFriendListList.get(i).getRemark();
												String nickname = getFriendListList.get(i).getNickname();
												if (!TextUtils.isEmpty(remark)) {
													gfl.setRemark(remark);
												} else if (!TextUtils.isEmpty(nickname)) {
													gfl.setRemark(nickname);
												}
											}
										}

										gfl.setBangbangid(getRequestFriend.getBangbangid());
										gfl.setRepair(getRequestFriend.getRepair());
										gfl.setTransport(getRequestFriend.getTransport());
										gfl.setHousekeep(getRequestFriend.getHousekeep());
										gfl.setSex(getRequestFriend.getSex());
										gfl.setPhone(getRequestFriend.getPhone());
										gfl.setBlack_flag(getRequestFriend.getBlack_flag());
									}
								}
							}
						}
					}
				}
				// Sex 0 shows the male icon and 1 the female icon; any other value leaves both
				// icons as the layout defines them.
				if (gfl.getSex() == 0) {
					man.setVisibility(View.VISIBLE);
					woman.setVisibility(View.INVISIBLE);
				} else if (gfl.getSex() == 1) {
					man.setVisibility(View.INVISIBLE);
					woman.setVisibility(View.VISIBLE);
				}
				// A non-empty remark takes priority over the nickname. For example, remark "" and
				// nickname "Li" shows Utils.subString("Li") and stores "Li" as the name passed on
				// for renaming.
				if (gfl.getRemark() == null || gfl.getRemark().equals("")) {
					nickname.setText(Utils.subString(gfl.getNickname()));
					name = gfl.getNickname();
				} else {
					nickname.setText(Utils.subString(gfl.getRemark()));
					name = gfl.getRemark();
				}
				nicknameString = name;
				bangbangid.setText(gfl.getBangbangid());
				// An empty avatar URL shows the placeholder drawable as the background; otherwise
				// the image is loaded into head.
				if (gfl.getAvatar_high().equals("")) {
					head.setBackgroundResource(R.drawable.img_chatfriend_info);
				} else {
					String url = gfl.getAvatar_high();
					getInternetBitmap(url, head);
				}
				// Each nonzero merchant id makes its entry visible; a zero leaves the layout's
				// default visibility.
				if (gfl.getRepair() != 0) {
					merchant_repair.setVisibility(View.VISIBLE);
				}
				if (gfl.getHousekeep() != 0) {
					merchant_housekeeping.setVisibility(View.VISIBLE);
				}
				if (gfl.getTransport() != 0) {
					merchant_transport.setVisibility(View.VISIBLE);
				}
				// This runs after the own-profile and islinshi hiding above, so a non-null phone,
				// even an empty string, makes the tel row visible on those paths too.
				if (gfl.getPhone() != null) {
					tel.setVisibility(View.VISIBLE);
					telphone.setText(gfl.getPhone());
				}
				// On this path, black flags 0 and 2 leave the toggle unchecked and every other
				// value checks it.
				if (gfl.getBlack_flag() == 0 || gfl.getBlack_flag() == 2) {
					black_button.setChecked(false);
				} else {
					black_button.setChecked(true);
				}
				// By the time onClick runs, the toggle has already flipped. Checked therefore
				// means the user just turned blacklisting on, which sends mode 1, and unchecked
				// sends mode 2. The result comes back in onEvent under the matching event code.
				black_button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						byte friend_flag = gfl.getFriend_flag();
						if (black_button.isChecked()) {
							ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToBlack, Constant.userid, gfl.getUserid(), 1, friend_flag);
						} else {
							ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToNotBlack, Constant.userid, gfl.getUserid(), 2, friend_flag);
						}
					}
				});
			} else {
				// A nonzero id means the profile must be fetched. gfl stays null until the
				// getUserInfoType result arrives in onEvent, which builds it and fills the views.
				ChatAdapterAsync.getUserInfo(Constant.getUserInfoType, Constant.userid, id);
			}
		}

	}

	/**
	 * black_button is not registered here; init or the getUserInfoType handler gives it its own
	 * listener once gfl exists.
	 */
	public void setListener() {
		info_chat.setOnClickListener(this);
		ll_change_nickname.setOnClickListener(this);
		info_warning.setOnClickListener(this);
		del_friend.setOnClickListener(this);
		chatsingle_info_back.setOnClickListener(this);
		send_card.setOnClickListener(this);
		merchant_repair.setOnClickListener(this);
		merchant_housekeeping.setOnClickListener(this);
		merchant_transport.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatsingle_info_back:
			this.finish();
			break;
		case R.id.info_warning:
			Intent intent_warning = new Intent();
			Bundle bundle_warning = new Bundle();
			// The warning screen receives the whole gfl record and isnoGroup true.
			bundle_warning.putSerializable("gfl_warning", gfl);
			bundle_warning.putBoolean("isnoGroup", true);
			intent_warning.putExtras(bundle_warning);
			intent_warning.setClass(this, WarningActivity.class);
			startActivity(intent_warning);
			break;
		case R.id.info_chat:
			// In non-friend mode this sends an add-friend check that onEvent handles under
			// CHAT_CHECK_VERIFY_ORNOT.
			if (islinshi) {
				targetid = gfl.getUserid();
				ChatAdapterAsync.addFriend(Constant.CHAT_CHECK_VERIFY_ORNOT, Constant.userid, targetid);
			} else {
				// "finish_activity" is posted on the chat bus before the chat screen starts; this
				// screen then finishes too, so back navigation does not return here.
				MsgBean msg = new MsgBean();
				msg.setMsg("finish_activity");
				EventCache.chat.post(msg);
				Intent intent_chat = new Intent();
				Bundle bundle_chaht = new Bundle();
				bundle_chaht.putSerializable("getFriendListChat", gfl);
				intent_chat.putExtras(bundle_chaht);
				intent_chat.setClass(this, ChatSendActivity.class);
				startActivity(intent_chat);
				this.finish();
			}
			break;
		case R.id.merchant_repair:
			// The merchant id is checked again before the detail request; the response opens
			// ServeDetailActivity from onEvent.
			if (gfl.getRepair() != 0) {
				ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType1, gfl.getRepair(), Constant.userid);
			}
			break;
		case R.id.merchant_housekeeping:
			if (gfl.getHousekeep() != 0) {
				ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType1, Constant.userid, gfl.getHousekeep());
			}
			break;
		case R.id.merchant_transport:
			if (gfl.getTransport() != 0) {
				ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType1, gfl.getTransport(), Constant.userid);
			}
			break;
		case R.id.ll_change_nickname:
			// The rename screen gets the user id and the full name; the new name comes back
			// through the "refresh_remark" event.
			if (gfl != null) {
				Intent intent_name = new Intent();
				Bundle bundle_name = new Bundle();
				bundle_name.putLong("id", gfl.getUserid());
				bundle_name.putString("name", nicknameString);
				intent_name.putExtras(bundle_name);
				intent_name.setClass(this, ChatChangeNicknameActivity.class);
				startActivity(intent_name);
			}
			break;
		case R.id.send_card:
			// The card sender receives type "businessCard" and the gfl record as
			// "singlefriendInfo".
			Intent intent = new Intent(this, ChatSendOtherActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "businessCard");
			bundle.putSerializable("singlefriendInfo", gfl);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.del_friend:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要删除联系人但不删除聊天记录吗？");
			builder.setTitle("删除好友");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 若删除对象为非好友，即删除聊天；若为好友，则发请求，得到回复后再做相关删除
					if (gfl.getFriend_flag() == 1) {
						// A friend (flag 1) is deleted on the server first; the local cleanup and
						// finish happen only after a successful procFriendType result in onEvent.
						ChatAdapterAsync.procFriend(Constant.procFriendType, Constant.userid, gfl.getUserid(), 0, (byte) 1);
					} else {
						// For a non-friend, only the local chat is removed, and exceptions are
						// swallowed so the "delete_chat" post and finish still run.
						try {
							Utils.deleteChat(ChatFriendInfoActivity.this, gfl.getUserid());
						} catch (Exception e) {

						}
						MsgBean mb = new MsgBean();
						mb.setMsg("delete_chat");
						EventCache.chat.post(mb);
						ChatFriendInfoActivity.this.finish();
					}
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Not cancelable, so back and outside touches do nothing; only the two buttons close
			// the dialog.
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
			break;

		default:
			break;
		}
	}

	// 异步加载头像
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Each branch dispatches on the request's event code; a null payload is ignored, or
		// reported as a busy server in some branches.
		if (msb.getEventCode() == Constant.procFriendType) {// 删除好友
			if (msb.getData() != null) {
				// The payload is unboxed to boolean, so a non-Boolean payload throws
				// ClassCastException.
				procFriendTypeBoolean = (boolean) msb.getData();
				if (procFriendTypeBoolean) {
					try {
						// On success, this updates the message state and stores the avatar URL and
						// nickname under the user id string via Utils; any failure is printed and
						// skipped so the refresh posts, toast and finish still happen.
						Utils.updateMessageState(this, gfl.getUserid());
						Utils.setTemporaryHeadurl(this, gfl.getUserid() + "", gfl.getAvatar_high());
						Utils.setTemporaryName(this, gfl.getUserid() + "", gfl.getNickname());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// "refresh" goes to the page bus, while "del_quit_group" and "refresh_list" go
					// to the chat bus, before the screen closes.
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
					ChatFriendInfoActivity.this.finish();
				} else {
					Utils.toastMessage(getApplicationContext(), "删除失败");
				}
			}
		} else if (msb.getEventCode() == Constant.procFriendTypeFriendToBlack) {// 加入到黑名单
			if (msb.getData() != null) {
				procFriendTypeBoolean = (boolean) msb.getData();
				if (procFriendTypeBoolean) {
					// Only a successful blacklist change posts "refresh"; on failure the toggle
					// keeps its flipped state and only a toast appears.
					MsgBean msgBean_refresh = new MsgBean();
					msgBean_refresh.setMsg("refresh");
					EventCache.page.post(msgBean_refresh);
					Utils.toastMessage(getApplicationContext(), "加入黑名单成功");
				} else {
					Utils.toastMessage(getApplicationContext(), "加入黑名单失败");
				}
			}
		} else if (msb.getEventCode() == Constant.procFriendTypeFriendToNotBlack) {// 从黑名单中移出
			if (msb.getData() != null) {
				procFriendTypeBoolean = (boolean) msb.getData();
				if (procFriendTypeBoolean) {
					MsgBean msgBean_refresh = new MsgBean();
					msgBean_refresh.setMsg("refresh");
					EventCache.page.post(msgBean_refresh);
					Utils.toastMessage(getApplicationContext(), "移出黑名单成功");
				} else {
					Utils.toastMessage(getApplicationContext(), "移出黑名单失败");
				}
			}
		} else if (msb.getEventCode() == Constant.getUserInfoType) {// 根据userid获取用户信息
			if (msb.getData() != null) {
				// The result list is kept in the static Constant.getUserInfo. gfl is built from
				// element 0 only if init left it null; an empty list shows a busy toast and leaves
				// the profile blank.
				Constant.getUserInfo = (List<GetUserInfo>) msb.getData();
				if (gfl == null) {
					if (Constant.getUserInfo.isEmpty()) {
						Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
						return;
					}
					getUserInfos = Constant.getUserInfo.get(0);
					gfl = new GetFriendList();
					gfl.setUserid(getUserInfos.getUserid());
					gfl.setNickname(getUserInfos.getNickname());
					gfl.setAvatar_low(getUserInfos.getAvatar_low());
					gfl.setAvatar_high(getUserInfos.getAvatar_high());
					gfl.setRemark(getUserInfos.getRemark());
					gfl.setBlack_flag(getUserInfos.getBlack_flag());
					gfl.setBangbangid(getUserInfos.getBangbangid());
					gfl.setRepair(getUserInfos.getRepair());
					gfl.setTransport(getUserInfos.getTransport());
					gfl.setHousekeep(getUserInfos.getHousekeep());
					gfl.setFriend_flag((byte) getUserInfos.getFriend_flag());
					gfl.setSex(getUserInfos.getSex());
					gfl.setPhone(getUserInfos.getPhone());

				}
				// Here nicknameString keeps the full remark or nickname, not the shortened label
				// text.
				if (gfl.getRemark() == null || gfl.getRemark().equals("")) {
					nickname.setText(Utils.subString(gfl.getNickname()));
					nicknameString = gfl.getNickname();
				} else {
					nickname.setText(Utils.subString(gfl.getRemark()));
					nicknameString = gfl.getRemark();
				}
				bangbangid.setText(gfl.getBangbangid());
				if (gfl.getAvatar_high().equals("")) {
					head.setBackgroundResource(R.drawable.img_chatfriend_info);
				} else {
					String url = gfl.getAvatar_high();
					getInternetBitmap(url, head);
				}
				if (gfl.getRepair() != 0) {
					merchant_repair.setVisibility(View.VISIBLE);
				}
				if (gfl.getHousekeep() != 0) {
					merchant_housekeeping.setVisibility(View.VISIBLE);
				}
				if (gfl.getTransport() != 0) {
					merchant_transport.setVisibility(View.VISIBLE);
				}
				if (gfl.getPhone() != null) {
					tel.setVisibility(View.VISIBLE);
					telphone.setText(gfl.getPhone());
				}
				// Here flags 1 and 3 check the toggle and 0 and 2 uncheck it; any other value
				// leaves the toggle as it was, unlike the init path.
				int black_flag = gfl.getBlack_flag();
				if (black_flag == 0 || black_flag == 2) {
					black_button.setChecked(false);
				} else if (black_flag == 1 || black_flag == 3) {
					black_button.setChecked(true);
				}
				// Same listener as in init; it can only be attached once gfl exists.
				black_button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						byte friend_flag = gfl.getFriend_flag();
						if (black_button.isChecked()) {
							ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToBlack, Constant.userid, gfl.getUserid(), 1, friend_flag);
						} else {
							ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToNotBlack, Constant.userid, gfl.getUserid(), 2, friend_flag);
						}
					}
				});
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getRepairDetailByIDType1) {// 维修详情
			if (msb.getData() != null) {
				// The list is stored in a static Constant field and only its first element is
				// passed on. The nested bundle goes under the extra "bundleRepairDetailByID" for
				// all three merchant kinds; repair sends no merchantType, housekeeping sends 1 and
				// transport sends 2.
				Constant.repairProviderDetailList = (List<RepairProviderDetail>) msb.getData();
				if (Constant.repairProviderDetailList.size() != 0) {
					Intent intent1 = new Intent(getApplicationContext(), ServeDetailActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
					bundle1.putLong("merchantId", gfl.getRepair());
					intent1.putExtra("bundleRepairDetailByID", bundle1);
					startActivity(intent1);
				}
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getHousekeepDetailByIDType1) {// 家政详情
			if (msb.getData() != null) {
				// An empty list opens nothing; the detail screen starts only when at least one
				// entry came back.
				Constant.housekeepProviderDetail = (List<HousekeepProviderDetail>) msb.getData();
				if (Constant.housekeepProviderDetail.size() != 0) {
					Intent intent1 = new Intent(getApplicationContext(), ServeDetailActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
					bundle1.putLong("merchantId", gfl.getHousekeep());
					bundle1.putInt("merchantType", 1);
					intent1.putExtra("bundleRepairDetailByID", bundle1);
					startActivity(intent1);
				}
			}
		} else if (msb.getEventCode() == Constant.getTransporterDetailByIDType1) {// 搬运工详情
			if (msb.getData() != null) {
				Constant.getTransporterDetailByIDList = (List<GetTransporterDetailByID>) msb.getData();
				if (Constant.getTransporterDetailByIDList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
					bundle.putLong("merchantId", gfl.getTransport());
					bundle.putInt("merchantType", 2);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.CHAT_CHECK_VERIFY_ORNOT) {
			if (msb.getData() != null) {
				// Black flags 2 and 3 take priority over isHas. Otherwise isHas 0 shows the added
				// toast, 1 opens ChatSendInviteActivity with the user id as "objectid" and closes
				// this screen, and any other value does nothing.
				int isHas = (int) msb.getData();
				int black_flag = gfl.getBlack_flag();
				if (black_flag == 2 || black_flag == 3) {
					Utils.toastMessage(this, "对方已将您拉入黑名单");
				} else {
					if (isHas == 0) {
						Utils.toastMessage(this, "添加成功");
					} else if (isHas == 1) {
						Intent intent_chat = new Intent();
						Bundle bundle_chaht = new Bundle();
						bundle_chaht.putLong("objectid", gfl.getUserid());
						intent_chat.setClass(this, ChatSendInviteActivity.class);
						intent_chat.putExtras(bundle_chaht);
						startActivity(intent_chat);
						this.finish();
					}
				}
			}
		}
	}

	@Override
	public void onEvent(MsgBean msb) {// 备注修改后刷新显示
		// Only "refresh_remark" is handled; both the shortened label and the full name used for
		// the next rename are updated.
		if (msb.getMsg().equals("refresh_remark")) {
			nickname.setText(Utils.subString(msb.getChange_nickname())); // 修改备注名传过来的新名字
			nicknameString = msb.getChange_nickname();
		}
	}

	private void userLoginAlert(String text1, String text2) {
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
