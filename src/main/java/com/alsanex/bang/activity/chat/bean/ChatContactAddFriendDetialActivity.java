/*
 * Shows another user's profile and lets the viewer add, accept or blacklist them. The screen can
 * be opened from a contact search, a friend request, a group member or a friend list entry, and
 * onCreate copies whichever serialized extra arrived into one SearchUserByPhonenum, friendInfo,
 * which initView and the click handlers then read. Clicks start ChatAdapterAsync or
 * ServiceAdapterAsync requests. Their replies come back later through onEvent, matched by event
 * code, and show toasts, update friendInfo's black flag, or open the chat, invite or service
 * detail screen. friendInfo must be built before initView runs, and the "fei" hiding must come
 * after initView because it needs the bound views.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.custom.RoundImageView;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.util.List;

/**
 * 群添加好友-好友详情
 */
public class ChatContactAddFriendDetialActivity extends BaseActivity implements OnClickListener {
	/**
	 * Holds the last integer reply to CHAT_CHECK_VERIFY_ORNOT: 0 shows a success toast and
	 * finishes, 1 opens the invite screen, and any other value does nothing.
	 */
	private int msbData;
	private Context mContext = null;
	private Bundle bundle = null;
	private Intent intent;
	private TextView info_warnings = null;
	private RoundImageView heads = null;
	private ImageView sexs = null, chatsingle_info_back;
	private TextView bangbangids = null, nicknames = null;
	private LinearLayout merchants1 = null, merchants2 = null, merchants3 = null, tels;
	private LinearLayout black_linear, linear_phone_yin;
	private ToggleButton blacklist2;
	private SearchUserByPhonenum friendInfo;
	private TextView telphones;
	private Button add_friend = null;
	private boolean procFriendTypeBoolean;
	/**
	 * 通过"好友请求"界面跳转过来 其值跟friendInfo一样 是为了同意好友添加动作的完成
	 */
	private GetRequestFriend getRequestFriend;
	/**
	 * 接受邀请好友
	 */
	private String newfriend_add_jiehsou;
	/**
	 * getGroupInfoUserList
	 */
	private GetGroupInfoUserList getGroupInfoUserList;
	// 如果是非好友 电话要隐藏掉
	private String notFriend;

	/**
	 * Sent as the "objectid" extra to the invite screen. It is filled with the same priority as
	 * targetid, so both hold the same id, and both stay 0 when none of the four source extras is
	 * present.
	 */
	private long hisUserId;

	// 添加好友的targetid
	private long targetid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_friend_addfriendinfo2);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// On API 19 and above the title bar is passed to setImmerseLayout; on older versions it is
		// hidden.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}

		mContext = this;
		// The launching intent must carry extras, because every lookup below reads this bundle
		// without a null check.
		bundle = getIntent().getExtras();

		// 联系人 (非群成员) 里面添加好友 跳转过来
		friendInfo = (SearchUserByPhonenum) bundle.getSerializable("notFriendInfo");

		/** 添加好友接受 */
		newfriend_add_jiehsou = bundle.getString("newfriend_add_jiehsou");

		/** 好友请求 跳转过来 */
		getRequestFriend = (GetRequestFriend) bundle.getSerializable("getRequestFriend");
		// 为了控制联系人(非群成员)详情界面电话是否显示
		notFriend = bundle.getString("fei");

		// 群成员详情 添加好友跳转
		getGroupInfoUserList = (GetGroupInfoUserList) bundle.getSerializable("getGroupInfoUserList");

		// 皆好友详情 添加好
		GetFriendList gfl_chat = (GetFriendList) bundle.getSerializable("GetFriendList");
		/** :验证邀请好友的userid */
		if (friendInfo != null) {
			// The priority is search result, then friend request, then group member, then friend
			// list entry. For example, if both getRequestFriend and GetFriendList are passed, the
			// request's user id wins.
			hisUserId = friendInfo.getUserid();
		} else if (getRequestFriend != null) {
			hisUserId = getRequestFriend.getUserid();
		} else if (getGroupInfoUserList != null) {
			hisUserId = getGroupInfoUserList.getUserid();
		} else if (gfl_chat != null) {
			hisUserId = gfl_chat.getUserid();
		}

		/** 添加好友的targetid */
		if (friendInfo != null) {
			targetid = friendInfo.getUserid();
		} else if (getRequestFriend != null) {
			targetid = getRequestFriend.getUserid();
		} else if (getGroupInfoUserList != null) {
			targetid = getGroupInfoUserList.getUserid();
		} else if (gfl_chat != null) {
			targetid = gfl_chat.getUserid();
		}

		// When no search result was passed, the fields of the other source are copied into a new
		// SearchUserByPhonenum so the rest of the class reads one type. Here the order is request,
		// then friend list entry, then group member as the final fallback.
		if (friendInfo == null) {
			if (getRequestFriend != null) {
				friendInfo = new SearchUserByPhonenum();
				// 准备动作
				friendInfo.setUserid(getRequestFriend.getUserid());
				friendInfo.setNickname(getRequestFriend.getNickname());
				friendInfo.setAvatar_low(getRequestFriend.getAvatar_low());
				friendInfo.setAvatar_high(getRequestFriend.getAvatar_high());

				// 备注和昵称得到的方式
				List<GetFriendList> getFriendListList = Constant.getFriendListList;
				// Looks for this user in the cached global friend list and stores their remark, or
				// their nickname if the remark is empty. If several entries match, the last one
				// wins; if none match, the remark stays unset.
				for (int i = 0; i < getFriendListList.size(); i++) {
					if (getRequestFriend.getUserid() == getFriendListList.get(i).getUserid()) {
						String remark = getFriendListList.get(i).getRemark();
						String nickname = getFriendListList.get(i).getNickname();
						if (!TextUtils.isEmpty(remark)) {
							friendInfo.setRemark(remark);
						} else if (!TextUtils.isEmpty(nickname)) {
							friendInfo.setRemark(nickname);
						}
					}
				}

				friendInfo.setBangbangid(getRequestFriend.getBangbangid());
				friendInfo.setRepair(getRequestFriend.getRepair());// 修理
				friendInfo.setTransport(getRequestFriend.getTransport());// 搬运
				friendInfo.setHousekeep(getRequestFriend.getHousekeep());// 月嫂
				friendInfo.setSex(getRequestFriend.getSex());
				friendInfo.setPhone(getRequestFriend.getPhone());
				friendInfo.setBlack_flag(getRequestFriend.getBlack_flag());
			} else if (gfl_chat != null) {
				friendInfo = new SearchUserByPhonenum();
				friendInfo.setUserid(gfl_chat.getUserid());
				friendInfo.setNickname(gfl_chat.getNickname());
				friendInfo.setAvatar_low(gfl_chat.getAvatar_low());
				friendInfo.setAvatar_high(gfl_chat.getAvatar_high());
				String remark = gfl_chat.getRemark();
				String nickname = gfl_chat.getNickname();
				if (!TextUtils.isEmpty(remark)) {
					friendInfo.setRemark(remark);
				} else if (!TextUtils.isEmpty(nickname)) {
					friendInfo.setRemark(nickname);
				}
				friendInfo.setBangbangid(gfl_chat.getBangbangid());
				// The double cast first turns the value into an int, then narrows it to a byte
				// that keeps only the low 8 bits, so 300 would become 44.
				friendInfo.setRepair((byte) (int) gfl_chat.getRepair());// 修理
				friendInfo.setTransport((byte) (int) gfl_chat.getTransport());// 搬运
				friendInfo.setHousekeep((byte) (int) gfl_chat.getHousekeep());// 月嫂
				friendInfo.setSex(gfl_chat.getSex());
				friendInfo.setPhone(gfl_chat.getPhone());
				friendInfo.setBlack_flag(gfl_chat.getBlack_flag());
			} else {
				friendInfo = new SearchUserByPhonenum();
				friendInfo.setUserid(getGroupInfoUserList.getUserid());
				friendInfo.setNickname(getGroupInfoUserList.getNickname());
				friendInfo.setAvatar_low(getGroupInfoUserList.getAvatar_low());
				friendInfo.setAvatar_high(getGroupInfoUserList.getAvatar_high());

				// 备注和昵称得到的方式
				List<GetFriendList> getFriendListList = Constant.getFriendListList;
				for (int i = 0; i < getFriendListList.size(); i++) {
					if (getGroupInfoUserList.getUserid() == getFriendListList.get(i).getUserid()) {
						String remark = getFriendListList.get(i).getRemark();
						String nickname = getFriendListList.get(i).getNickname();
						if (!TextUtils.isEmpty(remark)) {
							friendInfo.setRemark(remark);
						} else if (!TextUtils.isEmpty(nickname)) {
							friendInfo.setRemark(nickname);
						}
					}
				}
				// 特殊服务 3个

				friendInfo.setBangbangid(getGroupInfoUserList.getBangbangid());
				friendInfo.setRepair(getGroupInfoUserList.getRepair());
				friendInfo.setTransport(getGroupInfoUserList.getTransport());
				friendInfo.setHousekeep(getGroupInfoUserList.getHousekeep());
				friendInfo.setSex(getGroupInfoUserList.getSex());
				friendInfo.setPhone(getGroupInfoUserList.getPhone());
				friendInfo.setBlack_flag(getGroupInfoUserList.getBlack_flag());
			}
		}

		// initView reads friendInfo, so it has to run after friendInfo is fully assembled above.
		initView();
		// When the caller passed "fei", the blacklist row, the linear_phone_yin row and the phone
		// row are hidden. This overrides initView, which may have just made the phone row visible.
		if ("fei".equals(notFriend)) {
			black_linear.setVisibility(View.GONE);
			black_linear.setBackgroundColor(Color.TRANSPARENT);

			linear_phone_yin.setVisibility(View.GONE);
			linear_phone_yin.setBackgroundColor(Color.TRANSPARENT);
			
			tels.setVisibility(View.GONE);
			tels.setBackgroundColor(Color.TRANSPARENT);
		}
		setListener();
	}

	/**
	 * Binds the views and fills them from friendInfo. It also wires the three service rows and the
	 * blacklist toggle, while the back and add buttons are wired later in setListener.
	 */
	private void initView() {
		tels = (LinearLayout) findViewById(R.id.tels);
		black_linear = (LinearLayout) findViewById(R.id.black_linear);
		blacklist2 = (ToggleButton) findViewById(R.id.blacklist2);
		linear_phone_yin = (LinearLayout) findViewById(R.id.linear_phone_yin);

		heads = (RoundImageView) findViewById(R.id.heads);
		sexs = (ImageView) findViewById(R.id.sexs);
		bangbangids = (TextView) findViewById(R.id.bangbangids);
		nicknames = (TextView) findViewById(R.id.nicknames);
		merchants1 = (LinearLayout) findViewById(R.id.merchants1);
		merchants2 = (LinearLayout) findViewById(R.id.merchants2);
		merchants3 = (LinearLayout) findViewById(R.id.merchants3);
		telphones = (TextView) findViewById(R.id.telphones);
		add_friend = (Button) findViewById(R.id.add_friend);
		chatsingle_info_back = (ImageView) findViewById(R.id.chatsingle_info_back);
		// ----------------加载好友信息
		String avatar_lowUrl = friendInfo.getAvatar_low();
		// A null or empty avatar URL falls back to the bundled placeholder image.
		if (!TextUtils.isEmpty(avatar_lowUrl)) {
			getInternetBitmap(avatar_lowUrl, heads);
		} else {
			heads.setImageResource(R.drawable.a_test);
		}
		// -1 hides the sex icon, 0 and 1 pick the man or woman image, and any other value leaves
		// the layout's default.
		byte sex = friendInfo.getSex();
		if (sex == (byte) -1) {
			sexs.setVisibility(View.GONE);
		} else if (sex == (byte) 0) {
			sexs.setImageResource(R.drawable.img_chatfriend_info_man);
		} else if (sex == (byte) 1) {
			sexs.setImageResource(R.drawable.img_chatfriend_info_woman);
		}
		String nickname = friendInfo.getNickname();
		if (!TextUtils.isEmpty(nickname))
			nicknames.setText(nickname);
		// ------------设置好友邦邦号
		String bangbangid = friendInfo.getBangbangid();
		if (!TextUtils.isEmpty(bangbangid)) {
			bangbangids.setText(bangbangid);
		}

		// -----------商家3个服务
		byte repair = friendInfo.getRepair();
		// A nonzero service value shows its row, and onClick later uses the same value as the
		// merchant id. The listeners are attached even when a row stays hidden, so onClick checks
		// for nonzero again.
		if (repair != 0) {
			merchants1.setVisibility(View.VISIBLE);
		}
		merchants1.setOnClickListener(this);

		byte housekeep = friendInfo.getHousekeep();
		if (housekeep != 0) {
			merchants2.setVisibility(View.VISIBLE);
		}
		merchants2.setOnClickListener(this);

		byte transport = friendInfo.getTransport();
		if (transport != 0) {
			merchants3.setVisibility(View.VISIBLE);
		}
		merchants3.setOnClickListener(this);
		// -------------------手机号
		String phone = friendInfo.getPhone();
		// Hides the phone row when the "fei" extra holds "notFriend". Otherwise the row is shown
		// only when a phone number exists.
		if ("notFriend".equals(notFriend)) {
			tels.setVisibility(View.GONE);
			tels.setBackgroundColor(Color.TRANSPARENT);
		} else {
			if (!TextUtils.isEmpty(phone)) {
				tels.setVisibility(View.VISIBLE);
				telphones.setText(phone);
			}
		}
		// 是否在黑名单中
		int black_flag = friendInfo.getBlack_flag();
		// 1 or 3 shows the user as blacklisted and 0 or 2 as not. Any other value leaves the
		// toggle's layout default. The value 3 is also caught by the 2-or-3 check in onClick.
		if (black_flag == 1 || black_flag == 3) {
			blacklist2.setChecked(true);
		} else if (black_flag == 0 || black_flag == 2) {
			blacklist2.setChecked(false);
		}

		// A ToggleButton flips its checked state before onClick runs, so isChecked here is the
		// state the user just asked for.
		blacklist2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (blacklist2.isChecked()) {
					showDialogBlack();
				} else {
					int friend_flag = friendInfo.getFriend_flag();
					// Removal is sent at once without confirmation, with the literal 2 where the
					// add path passes 1. The type code lets onEvent match the reply.
					ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToNotBlack1, Constant.userid, friendInfo.getUserid(), 2,
							(byte) friend_flag);
					blacklist2.setChecked(false);
				}
			}
		});
	}

	/**
	 * Asks for confirmation before blacklisting. Confirm sends the request with 1 and keeps the
	 * toggle checked, while cancel unchecks it to undo the flip made by the tap.
	 * setCancelable(false) stops the back key from closing the dialog, so the toggle never stays
	 * checked without a choice.
	 */
	private void showDialogBlack() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.black_or));
		builder.setTitle("黑名单");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				int friend_flag = friendInfo.getFriend_flag();
				ChatAdapterAsync.procFriend(Constant.procFriendTypeFriendToBlack1, Constant.userid, friendInfo.getUserid(), 1,
						(byte) friend_flag);
				blacklist2.setChecked(true);
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				blacklist2.setChecked(false);
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}

	private void setListener() {
		add_friend.setOnClickListener(this);
		chatsingle_info_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatsingle_info_back:
			finish();
			break;
		case R.id.merchants1:// 修理商家 详情
			// A value of 0 means there is no such merchant, so no request is made. The housekeep
			// call passes the user id before the merchant id, unlike the other two calls.
			if (friendInfo.getRepair() != 0) {
				ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType1, friendInfo.getRepair(), Constant.userid);
			}
			break;
		case R.id.merchants2:
			if (friendInfo.getHousekeep() != 0) {
				ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType1, Constant.userid, friendInfo.getHousekeep());
			}
			break;
		case R.id.merchants3:
			if (friendInfo.getTransport() != 0) {
				ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType1, friendInfo.getTransport(), Constant.userid);
			}
			break;
		case R.id.add_friend:// 确定 按钮
			// 黑名单的对方，不能加他为好名单
			int black_flag = friendInfo.getBlack_flag();
			// Adding is refused when the flag is 2 or 3.
			if (black_flag == 2 || black_flag == 3) {
				Utils.toastMessage(this, "对方已将您拉入黑名单");
			} else {
				// 通过朋友验证(即同意接收朋友)
				if ("newfriend_add_jiehsou".equals(newfriend_add_jiehsou)) {
					ChatAdapterAsync.procRequestFriend(Constant.procRequestFriendType, Constant.userid, getRequestFriend.getReqid(), 0, "");
					finish();
					// 添加好友动作
				} else {
					// Sends a friend request to targetid. The reply arrives under
					// CHAT_CHECK_VERIFY_ORNOT and is handled in onEvent.
					ChatAdapterAsync.addFriend(Constant.CHAT_CHECK_VERIFY_ORNOT, Constant.userid, targetid);
				}
			}
			break;
		}

	}

	private void getInternetBitmap(String url, ImageView iv) {
		// Uses the shared image loader and its shared display options.
		Instance.imageLoader.displayImage(url, iv, Instance.options);
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		if (msb.getEventCode() == Constant.CHAT_CHECK_VERIFY_ORNOT) {
			if (msb.getData() != null) {
				msbData = (Integer) msb.getData();
				if (msbData == 0) {
					// 添加成功
					Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
					finish();
				} else if (msbData == 1) {
					// 加为好友
					Bundle bundleid = new Bundle();
					// The invite screen gets hisUserId, and this screen stays open underneath,
					// unlike the code-0 case.
					bundleid.putLong("objectid", hisUserId);
					Toast.makeText(mContext, "加为好友", Toast.LENGTH_SHORT).show();
					intent = new Intent(this, ChatSendInviteActivity.class);
					intent.putExtras(bundleid);
					startActivity(intent);
				}
			}
		} else if (msb.getEventCode() == Constant.procRequestFriendType) {// 添加事件
			// Unlike the other branches, the data is unboxed here without a null check, so this
			// reply must always carry a Boolean.
			boolean isSuccess = (Boolean) msb.getData();
			if (isSuccess) {
				Utils.toastMessage(this, "添加成功");
				com.alsanex.bang.tools.MsgBean msg = new com.alsanex.bang.tools.MsgBean();
				// Posts a message with this text on the chat event bus so its subscribers can
				// react to the accepted request.
				msg.setMsg("newfriend_add_jiehsou_refresh");
				EventCache.chat.post(msg);

				// 跳转到私聊界面
				new GetFriendList();
				// friendInfo is turned back into a GetFriendList because the chat screen reads the
				// "getFriendListChat" extra. "addFriend" marks the entry point and isGroup false
				// selects a one-to-one chat.
				GetFriendList gfl_chat = new GetFriendList();

				// 传输数据结构 准备动作
				gfl_chat.setAvatar_high(friendInfo.getAvatar_high());
				gfl_chat.setAvatar_low(friendInfo.getAvatar_low());
				gfl_chat.setBangbangid(friendInfo.getBangbangid());
				gfl_chat.setBlack_flag(friendInfo.getBlack_flag());
				gfl_chat.setFriend_flag((byte) friendInfo.getFriend_flag());
				gfl_chat.setHousekeep(friendInfo.getHousekeep());
				gfl_chat.setHousekeep(friendInfo.getHousekeep());
				gfl_chat.setNickname(friendInfo.getNickname());
				gfl_chat.setPhone(friendInfo.getPhone());
				gfl_chat.setRemark(friendInfo.getRemark());
				gfl_chat.setRepair(friendInfo.getRepair());
				gfl_chat.setSex(friendInfo.getSex());
				gfl_chat.setTransport(friendInfo.getTransport());
				gfl_chat.setUserid(friendInfo.getUserid());

				Intent intent = new Intent(this, ChatSendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("getFriendListChat", gfl_chat);// 1：存Serializable对象
				bundle.putString("addFriend", "addFriend");// 2:分标识符
				bundle.putBoolean("isGroup", false);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				Utils.toastMessage(this, "添加失败");
				finish();
			}
		} else if (msb.getEventCode() == Constant.procFriendTypeFriendToBlack1) {
			if (msb.getData() != null) {
				// 一下子加黑名单
				procFriendTypeBoolean = (Boolean) msb.getData();
				// 如果加入黑名单成功 重置状态
				if (procFriendTypeBoolean) {
					Utils.toastMessage(getApplicationContext(), "加入黑名单成功");
					// Updates the local flag so later checks in onClick see the new state. This
					// replaces any earlier value: for example, a flag of 3 becomes 1 here, or 0
					// after a removal, and then the 2-or-3 block in onClick no longer fires.
					friendInfo.setBlack_flag(1);
				} else {
					Utils.toastMessage(getApplicationContext(), "加入黑名单失败");
				}
			}
		} else if (msb.getEventCode() == Constant.procFriendTypeFriendToNotBlack1) {
			if (msb.getData() != null) {
				procFriendTypeBoolean = (Boolean) msb.getData();
				if (procFriendTypeBoolean) {
					Utils.toastMessage(getApplicationContext(), "移出黑名单成功");
					friendInfo.setBlack_flag(0);
				} else {
					Utils.toastMessage(getApplicationContext(), "移出黑名单失败");
				}
			}
		} else if (msb.getEventCode() == Constant.getRepairDetailByIDType1) {
			if (msb.getData() != null) {
				// The reply list is saved in a global Constant field and its first element opens
				// the detail screen. An empty list does nothing, and null data shows a server-busy
				// toast. The repair case sends the "RepairDetailByID" key with no merchantType.
				Constant.repairProviderDetailList = (List) msb.getData();
				if (Constant.repairProviderDetailList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
					bundle.putLong("merchantId", friendInfo.getRepair());
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getHousekeepDetailByIDType1) {
			if (msb.getData() != null) {
				// Same flow as repair, but it uses the "OrderDetailByID" key and merchantType 1,
				// with the housekeep value as the merchant id.
				Constant.housekeepProviderDetail = (List) msb.getData();
				if (Constant.housekeepProviderDetail.size() != 0) {
					Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
					bundle.putLong("merchantId", friendInfo.getHousekeep());
					bundle.putInt("merchantType", 1);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getTransporterDetailByIDType1) {
			if (msb.getData() != null) {
				// Same flow again, with merchantType 2 and the transport value as the merchant id.
				// All three cases wrap their bundle under "bundleRepairDetailByID".
				Constant.getTransporterDetailByIDList = (List) msb.getData();
				if (Constant.getTransporterDetailByIDList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
					bundle.putLong("merchantId", friendInfo.getTransport());
					bundle.putInt("merchantType", 2);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		}
	}

}
