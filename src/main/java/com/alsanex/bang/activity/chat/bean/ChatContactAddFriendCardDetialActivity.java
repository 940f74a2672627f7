/*
 * Shows a profile card for a user who can be added as a friend, built from a GetUserInfo passed in
 * the launching intent's extras under "getUserInfo". onCreate reads that object, initView fills
 * the avatar, sex icon, nickname, bangbang number, phone and merchant rows from it, and
 * setListener wires the clicks. Clicks start async requests through ChatAdapterAsync or
 * ServiceAdapterAsync, each tagged with an event code. Replies arrive later in onEvent, which
 * matches that code and then toasts, finishes, or opens an invite or merchant detail screen.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.WarningActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.custom.RoundImageView;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.List;

/**通讯录添加好友界面卡片
 * 
 */
public class ChatContactAddFriendCardDetialActivity extends BaseActivity
		implements OnClickListener {

	private Context mContext = null;
	private Bundle bundle = null;
	private Intent intent;
	private TextView info_warnings = null;
	private ImageView chatsingle_info_back;
	private RoundImageView heads = null;
	private ImageView sexs = null;
	private TextView bangbangids = null;// 邦邦号
	private TextView nicknames = null;// 昵称
	private LinearLayout merchants1 = null;
	private LinearLayout merchants2 = null;
	private LinearLayout merchants3 = null;
	private LinearLayout tels = null;// 电话布局
	private TextView telphones = null;// 电话内容
	private Button add_friend = null;
	/**
	 * Taken from friendInfo's user id in onCreate and sent as the target of the add-friend
	 * request.
	 */
	private long targetid;
	/**
	 * Read by initView, onClick and onEvent, so it must be set in onCreate before the views are
	 * filled or any reply is handled.
	 */
	private GetUserInfo friendInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_friend_addfriendinfo);
		mContext = this;
		// The extras must hold a GetUserInfo under "getUserInfo"; the cast and the getUserid call
		// below assume it is there.
		bundle = getIntent().getExtras();
		friendInfo = (GetUserInfo) bundle
				.getSerializable("getUserInfo");
		targetid = friendInfo.getUserid();
		// initView must run before setListener, because setListener attaches to the views that
		// initView looks up.
		initView();
		setListener();
	}

	/* 初始化视图 */
	private void initView() {

		chatsingle_info_back = (ImageView) findViewById(R.id.chatsingle_info_back);
		info_warnings = (TextView) findViewById(R.id.info_warnings);
		heads = (RoundImageView) findViewById(R.id.heads);
		sexs = (ImageView) findViewById(R.id.sexs);
		bangbangids = (TextView) findViewById(R.id.bangbangids);
		nicknames = (TextView) findViewById(R.id.nicknames);
		merchants1 = (LinearLayout) findViewById(R.id.merchants1);
		merchants2 = (LinearLayout) findViewById(R.id.merchants2);
		merchants3 = (LinearLayout) findViewById(R.id.merchants3);
		tels = (LinearLayout) findViewById(R.id.tels);
		telphones = (TextView) findViewById(R.id.telphones);
		add_friend = (Button) findViewById(R.id.add_friend);

		// 图片处理
		String avatar_lowUrl = friendInfo.getAvatar_low();
		if (!TextUtils.isEmpty(avatar_lowUrl)) {
			getInternetBitmap(avatar_lowUrl, heads);
		}
		// 处理性别
		byte sex = friendInfo.getSex();
		// -1 hides the icon, 0 and 1 pick a drawable, and any other value leaves the icon as the
		// layout defines it.
		if (sex == -1) {
			sexs.setVisibility(View.GONE);
		} else if (sex == 0) {
			sexs.setImageResource(R.drawable.img_chatfriend_info_man);
		} else if (sex == 1) {
			sexs.setImageResource(R.drawable.img_chatfriend_info_woman);
		}

		// 处理昵称
		String nickname = friendInfo.getNickname();
		if (!TextUtils.isEmpty(nickname)) {
			nicknames.setText(nickname);
		}
		// 处理邦邦号
		String bangbangid = friendInfo.getBangbangid();
		if (!TextUtils.isEmpty(bangbangid)) {
			bangbangids.setText(bangbangid);
		}

		// 当不为0时布局显示
		long repair = friendInfo.getRepair();
		// A nonzero id means the user runs that kind of merchant; merchants1 is repair, merchants2
		// housekeeping and merchants3 transport, so the row order differs from the field order
		// below.
		if (repair != 0) {
			// 有维修商家
			merchants1.setVisibility(View.VISIBLE);
		}

		// 当不为0时布局显示
		long transport = friendInfo.getTransport();
		if (transport != 0) {
			merchants3.setVisibility(View.VISIBLE);
		}

		// 当不为0时布局显示
		long housekeep = friendInfo.getHousekeep();
		if (housekeep != 0) {
			merchants2.setVisibility(View.VISIBLE);
		}

		// 手机号码
		String phone = friendInfo.getPhone();
		// The phone row is shown only when a number is present; otherwise the layout's default
		// visibility applies.
		if (!TextUtils.isEmpty(phone)) {
			tels.setVisibility(View.VISIBLE);
			telphones.setText(phone);
		}
	}

	/* 设置监听 */
	private void setListener() {

		info_warnings.setOnClickListener(this);
		add_friend.setOnClickListener(this);
		chatsingle_info_back.setOnClickListener(this);
		merchants1.setOnClickListener(this);
		merchants2.setOnClickListener(this);
		merchants3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.chatsingle_info_back:
			// Back starts ChatSendActivity as a new screen instead of finishing this one.
			intent = new Intent(this, ChatSendActivity.class);
			startActivity(intent);
			break;
		// 举报
		case R.id.info_warnings:
			intent = new Intent(this, WarningActivity.class);
			startActivity(intent);
			break;
		case R.id.merchants1:
			// The zero check avoids a request for a user who has no repair merchant; the event
			// code makes onEvent route the reply to the repair branch.
			if (friendInfo.getRepair() != 0) {
				ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType1,
						friendInfo.getRepair(), Constant.userid);
			}
			break;
		case R.id.merchants2:
			if (friendInfo.getHousekeep() != 0) {
				// Unlike the repair and transport calls, this one takes the viewer's user id
				// before the merchant id.
				ServiceAdapterAsync.getHousekeepDetailByID(
						Constant.getHousekeepDetailByIDType1, Constant.userid,
						friendInfo.getHousekeep());
			}
			break;
		case R.id.merchants3:
			if (friendInfo.getTransport() != 0) {
				ServiceAdapterAsync.getTransporterDetailByID(
						Constant.getTransporterDetailByIDType1,
						friendInfo.getTransport(), Constant.userid);
			}
			break;
		// 添加好友
		case R.id.add_friend:
			// CHAT_CHECK_VERIFY_ORNOT is the code onEvent matches to read the server's answer to
			// this request.
			ChatAdapterAsync.addFriend(Constant.CHAT_CHECK_VERIFY_ORNOT, Constant.userid,
					targetid);
			break;

		default:
			break;
		}

	}

	/**
	 * 处理图片
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		// Uses the shared loader and display options from Instance, so loading happens off this
		// method.
		Instance.imageLoader.displayImage(url, iv, Instance.options);
	}

	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		if (msb.getEventCode() == Constant.CHAT_CHECK_VERIFY_ORNOT) {
			// The reply is cast to Integer; a null reply becomes -1, which matches neither 0 nor 1
			// below.
			int msbData = msb.getData() != null ? (Integer) msb.getData() : -1;
			// 被拉入到黑名单中
			int black_flag = friendInfo.getBlack_flag();
			// The card's blacklist flag is checked before the reply, so values 2 or 3 show the
			// toast even when the reply is 0 or 1.
			if (black_flag == 2 || black_flag == 3) {
				Utils.toastMessage(this,
						"\u5bf9\u65b9\u5df2\u5c06\u60a8\u62c9\u5165\u9ed1\u540d\u5355");
			} else if (msbData == 0) {
				Utils.toastMessage(this, "\u6dfb\u52a0\u6210\u529f\uff01");
				finish();
			} else if (msbData == 1) {
				intent = new Intent(this, ChatSendInviteActivity.class);
				long userId = friendInfo.getUserid();
				Bundle bundle = new Bundle();
				bundle.putLong("objectid", userId);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		} else if (msb.getEventCode() == Constant.getRepairDetailByIDType1) {
			// 打开维修商家详情
			if (msb.getData() != null) {
				// The list is kept in a static Constant field and only its first element is passed
				// on; an empty list opens nothing.
				Constant.repairProviderDetailList = (List) msb
						.getData();
				if (Constant.repairProviderDetailList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(),
							ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("RepairDetailByID",
							Constant.repairProviderDetailList.get(0));
					// The repair bundle has no "merchantType", while housekeeping passes 1 and
					// transport 2; all three use the outer key "bundleRepairDetailByID".
					bundle.putLong("merchantId", friendInfo.getRepair());
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(this, "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			}

		} else if (msb.getEventCode() == Constant.getHousekeepDetailByIDType1) {

			// A null housekeeping reply does nothing, whereas the repair and transport branches
			// show a toast.
			if (msb.getData() != null) {
				Constant.housekeepProviderDetail = (List) msb
						.getData();
				if (Constant.housekeepProviderDetail.size() != 0) {
					Intent intent = new Intent(getApplicationContext(),
							ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID",
							Constant.housekeepProviderDetail.get(0));
					bundle.putLong("merchantId", friendInfo.getHousekeep());
					bundle.putInt("merchantType", 1);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			}
		} else if (msb.getEventCode() == Constant.getTransporterDetailByIDType1) {
			if (msb.getData() != null) {
				Constant.getTransporterDetailByIDList = (List) msb
						.getData();
				// Same flow as the repair branch, with the detail under "OrderDetailByID".
				if (Constant.getTransporterDetailByIDList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(),
							ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID",
							Constant.getTransporterDetailByIDList.get(0));
					bundle.putLong("merchantId", friendInfo.getTransport());
					bundle.putInt("merchantType", 2);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			} else {
				// Shown when the transport reply carries no data.
				Utils.toastMessage(this, "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			}
		}
	}

}
