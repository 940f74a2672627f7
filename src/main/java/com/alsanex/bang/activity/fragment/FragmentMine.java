/*
 * Drives the "mine" profile tab: nickname, account number, avatar, wallet balance, credits, daily
 * sign-in, unread message badge, request and service counts, and the rank/upgrade entry. onResume
 * calls loadAllInfo, which fires three asynchronous requests through MineAdapterAsync. Their
 * results arrive as reqadapter MsgBean objects at the second onEvent, which stores the data in
 * static Constant fields and updates the views. Login results from other screens arrive as tools
 * MsgBean objects at the first onEvent. onClick opens other screens using the Constant values
 * those handlers left behind, so a click only behaves as expected after the matching response has
 * arrived.
 */
package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.MineCheckUpdateActivity;
import com.alsanex.bang.activity.activity.MineCollectActivity;
import com.alsanex.bang.activity.activity.MineMessageActivity;
import com.alsanex.bang.activity.activity.MineMyRequestActivity;
import com.alsanex.bang.activity.activity.MineMyServiceActivity;
import com.alsanex.bang.activity.activity.MineUpdateActivity;
import com.alsanex.bang.activity.activity.PersonalInfoActivity;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettings;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsServiceCenter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.demand.MineFragmentActivity;
import com.alsanex.bang.activity.money.InputPasswordActivity;
import com.alsanex.bang.activity.money.MineMoneyActivity;
import com.alsanex.bang.activity.money.PINActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetServiceAndOrderCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserLoginActivity;
import com.alsanex.mang.activity.C00_HuodongActivity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

public class FragmentMine extends BaseFragment implements View.OnClickListener {
	/** 我的钱包 */
	private TextView mine_txt_mymoney;
	/** 成功单数 */
	private TextView textView007;
	/** 我的头像 */
	private ImageView mine_img_headphoto;
	/** 我的帮帮账号 */
	private TextView mine_txt_bangbangnumber;
	/** 昵称 */
	private TextView mine_name;
	/** 我的需求 */
	private RelativeLayout mine_itemlistviews;
	/** 升级认证 */
	private RelativeLayout mine_itemlistviews2;
	/** 收藏 */
	private RelativeLayout mine_itemlistviews3;
	/** 纸币管理 */
	private RelativeLayout mine_itemlistviews4;
	/** 系统设置 */
	private RelativeLayout mine_itemsystemset;
	/** 服务中心 */
	private RelativeLayout mine_itemcenter;

	/** 我的钱包布局 */
	private RelativeLayout mine_mymoney;

	/**
	 * Rows for the user's requests, services and messages; each opens its own activity from
	 * onClick.
	 */
	private RelativeLayout mine_myrequest, mine_myservice,
			relativelayout_message;
	/**
	 * Opens the login screen when logged out, or personal info when logged in.
	 */
	private RelativeLayout relativelayout_mypersionalinfo;

	/** 签到 */
	private TextView mine_txt_qiandao;

	/**
	 * Shows the credit total as "<n>积分", set from the message-count response and raised early
	 * after a successful sign-in.
	 */
	private TextView mine_txt_jifen;
	/** 消息数量 */
	private FrameLayout framelayout_message;
	/** 消息评价 */
	private ImageView mine_img_messagepingjia;
	/** 消息个数 */
	private TextView mine_txt_mymessagecount;

	/** 积分 **/
	private TextView mine_txt_qiandao_day;

	/** 求包数量 */
	private TextView mine_txt_myrequestcount;
	/** 求包评价 */
	private ImageView mine_img_myrequestpingjia;
	/** 服务数量 */
	private TextView mine_txt_myservicecount;
	/** 服务评价 */
	private ImageView mine_img_myservicepingjia;
	/**
	 * Values copied out of the latest login or personal-info events; they are kept only to fill
	 * the name, account and avatar views.
	 */
	private String bangbang_id;
	private String user_login_bangbangid;
	private String mine_name_wx;
	private String mine_name_wb;
	private String mine_name_qq;
	private int flag_wx_name;
	private byte user_login_rank;
	private LinearLayout ll_mine_txt_qiandao;
	private String user_login_headimage;
	private String head_image_wx;
	private String head_image_wb;
	private String head_image_qq;
	private String rank;
	/** 求包数 */
	private int ordercount;
	/** 服务数 */
	private int servicecount;

	/**
	 * Read only by mHandler's what==1 branch; the event path keeps its service/order list in
	 * Constant.getServiceAndOrderCount instead.
	 */
	private List<GetServiceAndOrderCount> getServiceAndOrderCountList;
	private List<GetMessageListCount> getMessageListCountList;
	/**
	 * Created afresh on every onCreateView; message 1 fills the request/service counts from
	 * getServiceAndOrderCountList, and message 2 does nothing.
	 */
	private Handler mHandler;
	private GetServiceAndOrderCount getServiceAndOrderCount;

	private String user_login_nickname;

	/**
	 * Balance from the first message-count entry; it is shown with two decimals and copied to
	 * Constant.LDECIMALMONEY as a double.
	 */
	private BigDecimal decimalMoney;

	/**
	 * Rank label: the rank name when no review is pending, or an "upgrading" text chosen by
	 * reviewing_type.
	 */
	private TextView textView2;

	/**
	 * Last integer answer from the qualification check, used to pick Constant.nowSpe and
	 * Constant.WANT_LEVEL_NUM.
	 */
	private int checkQualificationInt;
	/**
	 * Kept across view recreation, so the layout is inflated and initView runs only once per
	 * fragment instance.
	 */
	private View rootView;
	LayoutInflater inflater;
	private Bitmap bitmap;
	private Handler bitmapHandler;
	private int nextDayCredit;
	public FragmentMine() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Unread message count from the latest message-count response; it drives the badge, which is
	 * capped at "99+".
	 */
	private int messagecount;
	/**
	 * Makes onCreateView post the "user_login" event only the first time, not on every view
	 * recreation.
	 */
	private int indexLogin = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the cached rootView when one exists, posts the login event once, and rebuilds
		// mHandler before returning the view.
		this.inflater = inflater;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mine, container, false);
			initView(rootView);
		}
		
		/** 登陆 **/
		if (indexLogin == 0) {
			// The posted event carries the current Constant login values; the "user_login" branch
			// of onEvent shows them and calls loadAllInfo.
			MsgBean msgBean = new MsgBean();
			msgBean.setMsg("user_login");
			msgBean.setUser_login_bangbangid(Constant.user_login_bangbang_id);
			msgBean.setUser_login_nickname(Constant.user_login_nickname);
			msgBean.setUser_login_headimage(Constant.user_login_headimage);
			EventCache.page.post(msgBean);
			indexLogin = 1;
		}

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:

					// A null or empty list shows a network toast; otherwise the first entry's
					// counts are used, and a count of 0 hides both the number and its icon.
					if (getServiceAndOrderCountList != null
							&& getServiceAndOrderCountList
									.size() != 0) {
						getServiceAndOrderCount = getServiceAndOrderCountList
								.get(0);
						servicecount = getServiceAndOrderCount
								.getServicecount();
						ordercount = getServiceAndOrderCount
								.getOrdercount();
						if (ordercount == 0) {
							mine_txt_myrequestcount
									.setVisibility(View.GONE);
							mine_img_myrequestpingjia
									.setVisibility(View.GONE);
						} else {
							mine_txt_myrequestcount.setText(""
									+ ordercount);
						}
						if (servicecount == 0) {
							mine_txt_myservicecount
									.setVisibility(View.GONE);
							mine_img_myservicepingjia
									.setVisibility(View.GONE);
						} else {
							mine_txt_myservicecount.setText(""
									+ servicecount);
						}
					} else {
						Utils.toastMessage(getActivity(),
								"确保网络正常连接");
					}
					break;
				case 2:

					break;
				}
			};
		};

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 得到控件
	 */
	private void initView(View view) {
		
		// Looks up every view and attaches this fragment as the click listener; the sign-in and
		// upgrade rows start disabled until server data enables them.
		mine_txt_mymoney = ((TextView) view.findViewById(R.id.mine_txt_mymoney));
		textView007 = ((TextView) view.findViewById(R.id.textView007));
		mine_img_headphoto = (ImageView) view
				.findViewById(R.id.mine_img_headphoto);
		mine_txt_bangbangnumber = (TextView) view
				.findViewById(R.id.mine_txt_bangbangnumber);
		mine_name = (TextView) view.findViewById(R.id.mine_name);
		mine_itemlistviews = (RelativeLayout) view
				.findViewById(R.id.mine_relativelayout_itemlistviews);
		mine_itemlistviews2 = (RelativeLayout) view
				.findViewById(R.id.mine_relativelayout_itemlistviews2);
		mine_itemlistviews3 = (RelativeLayout) view
				.findViewById(R.id.mine_relativelayout_itemlistview3);
		// Stays disabled until a message-count response reports reviewing == 0, so the upgrade
		// click cannot run before NOW_LEVEL_NUM is known.
		mine_itemlistviews2.setEnabled(false);
		textView2 = ((TextView) view.findViewById(R.id.textView2_rank));
		mine_itemlistviews4 = (RelativeLayout) view
				.findViewById(R.id.mine_relativelayout_itemlistview4);

		mine_itemsystemset = (RelativeLayout) view
				.findViewById(R.id.mine_relativelayout_itemlistview);
		
		// Only a click listener is attached, so a plain View lookup is enough; it opens
		// C00_HuodongActivity.
		View layout_huodong = view.findViewById(R.id.layout_huodong);
		layout_huodong.setOnClickListener(this);

		mine_itemcenter = (RelativeLayout) view
				.findViewById(R.id.mine_relativelayout_itemlistview2);
		mine_mymoney = (RelativeLayout) view
				.findViewById(R.id.mine_mymoneylayout);
		mine_myrequest = (RelativeLayout) view
				.findViewById(R.id.mine_layout_myrequest);
		mine_myservice = (RelativeLayout) view
				.findViewById(R.id.mine_layout_myservice);
		relativelayout_message = (RelativeLayout) view
				.findViewById(R.id.relativelayout_message);
		relativelayout_mypersionalinfo = (RelativeLayout) view
				.findViewById(R.id.relativelayout_mypersionalinfo);
		relativelayout_mypersionalinfo.setOnClickListener(this);
		mine_txt_qiandao = (TextView) view.findViewById(R.id.mine_txt_qiandao);
		framelayout_message = (FrameLayout) view
				.findViewById(R.id.framelayout_message);
		mine_img_messagepingjia = (ImageView) view
				.findViewById(R.id.mine_img_messagepingjia);
		mine_txt_mymessagecount = (TextView) view
				.findViewById(R.id.mine_txt_mymessagecount);
		
		mine_txt_qiandao_day = (TextView) view
				.findViewById(R.id.mine_txt_qiandao_day);
		ll_mine_txt_qiandao = (LinearLayout) view
				.findViewById(R.id.ll_mine_txt_qiandao);
		// The sign-in row starts disabled and half transparent; the message-count handler enables
		// it only when signin == 0. This also guarantees that Constant.getMessageListCount is
		// filled before a sign-in click can happen.
		ll_mine_txt_qiandao.setEnabled(false);
		mine_txt_qiandao.setAlpha(0.5f);
		mine_txt_qiandao_day.setAlpha(0.5f);
		mine_txt_myrequestcount = (TextView) view
				.findViewById(R.id.mine_txt_myrequestcount);
		mine_img_myrequestpingjia = (ImageView) view
				.findViewById(R.id.mine_img_myrequestpingjia);
		mine_txt_myservicecount = (TextView) view
				.findViewById(R.id.mine_txt_myservicecount);
		mine_img_myservicepingjia = (ImageView) view
				.findViewById(R.id.mine_img_myservicepingjia);
		
		mine_txt_jifen = ((TextView) view.findViewById(R.id.mine_txt_jifen));
		mine_itemlistviews.setOnClickListener(this);
		mine_itemlistviews2.setOnClickListener(this);
		mine_itemlistviews3.setOnClickListener(this);
		mine_itemlistviews4.setOnClickListener(this);
		mine_itemsystemset.setOnClickListener(this);
		mine_itemcenter.setOnClickListener(this);
		mine_mymoney.setOnClickListener(this);
		mine_myrequest.setOnClickListener(this);
		mine_myservice.setOnClickListener(this);
		relativelayout_message.setOnClickListener(this);
		ll_mine_txt_qiandao.setOnClickListener(this);
		if (Constant.USER_LOGIN_STATE == 1) {
		}
	}

	public void onResume() {
		// Re-requests all counts each time the tab becomes visible, so values changed on other
		// screens show up on return.
		super.onResume();
		loadAllInfo();
	}

	/**
	 * 刷新数据
	 */
	private void loadAllInfo() {
		// Sends requests only when USER_LOGIN_STATE is 1, so a logged-out user keeps whatever
		// values are already shown. Each response is matched by its event-type constant in
		// onEvent.
		if (Constant.USER_LOGIN_STATE == 1) {
			MineAdapterAsync.getServiceAndOrderCount(
					Constant.getServiceAndOrderCountType, Constant.userid);
			MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
					Constant.userid);
			MineAdapterAsync.getMessageListCount(
					Constant.getMessageListCountType, Constant.userid);

		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on the clicked view id; ids not listed fall through to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.relativelayout_message:
			intent = new Intent(getActivity(), MineMessageActivity.class);
			// Passes the integer 2 under this key to MineMessageActivity, which reads it.
			intent.putExtra("mineRequestandServiceFragment", 2);
			startActivity(intent);
			break;
		case R.id.ll_mine_txt_qiandao:
			// The progress dialog is removed in the MINE_SIGN_IN_EVENT branch of onEvent whether
			// the sign-in succeeds or fails.
			Utils.showProgressDialog(getActivity(), "正在签到...", true, 0);
			 // Sends the first message-count entry's nextcredit as the credit to award. This
			 // depends on a message-count response having already filled
			 // Constant.getMessageListCount, which the row's enabled state ensures.
			 CommonAdapterAsync.signIn(Constant.MINE_SIGN_IN_EVENT, Constant.userid,Constant.getMessageListCount.get(0).getNextcredit());

			break;
		case R.id.relativelayout_mypersionalinfo:
			// Two separate checks: state 0 opens login, state 1 opens personal info, and any other
			// value opens nothing.
			if (Constant.USER_LOGIN_STATE == 0) {
				intent = new Intent();
				intent.setClass(getActivity().getApplicationContext(),
						UserLoginActivity.class);
				startActivity(intent);
			}
			if (Constant.USER_LOGIN_STATE == 1) {
				intent = new Intent();
				intent.setClass(getActivity().getApplicationContext(),
						PersonalInfoActivity.class);
				intent.putExtra("bitmap", "");
				startActivity(intent);
			}
			break;
		case R.id.mine_layout_myrequest:
			intent = new Intent(getActivity(), MineMyRequestActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_layout_myservice:
			intent = new Intent(getActivity(), MineMyServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_mymoneylayout:
			// PURSE_ACTIVATED comes from the last message-count response: 0 opens PINActivity, 1
			// opens MineMoneyActivity, 2 opens InputPasswordActivity with type 1, and any other
			// value does nothing.
			byte prase_activited = Constant.PURSE_ACTIVATED;
			switch (prase_activited) {
			case 0:
				intent = new Intent(getActivity(), PINActivity.class);
				startActivity(intent);
				break;
			case 1:
				intent = new Intent(getActivity(), MineMoneyActivity.class);
				startActivity(intent);
				break;
			case 2:
				Bundle b = new Bundle();
				intent = new Intent(getActivity(), InputPasswordActivity.class);
				b.putInt("type", 1);
				intent.putExtras(b);
				startActivity(intent);
				break;
			}
			break;
		// 我的需求
		case R.id.mine_relativelayout_itemlistviews:
			// A third-party login with userrank 1 gets the promotion prompt from
			// Utils.promotionRank and returns without opening the request screen.
			if (Constant.userLogin instanceof ThridPartyLogin) {
				ThridPartyLogin t = (ThridPartyLogin) Constant.userLogin;
				if (t != null && t.getUserrank() == 1) {
					Utils.promotionRank(getActivity(), t.getUserrank());
					return;
				}
			}
			intent = new Intent();
			intent.setClass(getActivity(), MineFragmentActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_relativelayout_itemlistviews2:
			// Both levels must be positive. For example, WANT_LEVEL_NUM of -1 from an unrecognised
			// qualification answer makes this click do nothing. Traces: NOW 2 with WANT 5 opens
			// MineCheckUpdateActivity, NOW 3 with WANT 4 also opens MineCheckUpdateActivity, and
			// NOW 2 with WANT 2 matches no case. Every branch uses request code 0, which
			// onActivityResult handles.
			if (Constant.NOW_LEVEL_NUM > 0 && Constant.WANT_LEVEL_NUM > 0) {
				switch (Constant.NOW_LEVEL_NUM) {
				case 1:
					startActivityForResult(new Intent(getActivity(),
							MineUpdateActivity.class), 0);
					break;
				case 2:
					switch (Constant.WANT_LEVEL_NUM) {
					case 3:
						startActivityForResult(new Intent(getActivity(),
								MineUpdateActivity.class), 0);
						break;
					case 4:
						startActivityForResult(new Intent(getActivity(),
								MineUpdateActivity.class), 0);
						break;
					case 5:
						startActivityForResult(new Intent(getActivity(),
								MineCheckUpdateActivity.class), 0);
						break;
					default:
						break;
					}
					break;
				case 3:
					switch (Constant.WANT_LEVEL_NUM) {
					case 4:
						startActivityForResult(new Intent(getActivity(),
								MineCheckUpdateActivity.class), 0);
						break;
					case 5:
						startActivityForResult(new Intent(getActivity(),
								MineUpdateActivity.class), 0);
						break;
					default:
						break;
					}
					break;
				case 4:
					startActivityForResult(new Intent(getActivity(),
							MineUpdateActivity.class), 0);
					break;
				case 5:
					startActivityForResult(new Intent(getActivity(),
							MineUpdateActivity.class), 0);
					break;
				default:
					break;
				}
			}
			break;
		case R.id.mine_relativelayout_itemlistview3:
			intent = new Intent();
			intent.setClass(getActivity(), MineCollectActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_relativelayout_itemlistview4:
			// This row only shows a "not yet open" toast.
			Utils.toastMessage(getActivity(), "暂未开放，敬请期待");
			break;
			
		case R.id.layout_huodong:
			intent = new Intent(getActivity(), C00_HuodongActivity.class);
			startActivity(intent);
			break;
			
		case R.id.mine_relativelayout_itemlistview:
			startActivity(new Intent(getActivity(), MineSysSettings.class));
			break;
		case R.id.mine_relativelayout_itemlistview2:
			startActivity(new Intent(getActivity(),
					MineSysSettingsServiceCenter.class));
			break;
		default:
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request 0. When the upgrade screen returns "ok" and MINE_LEVEL_PARAM is not
		// "DTOC", the row is disabled and greyed with the same colour used for a pending review.
		if (data != null) {
			switch (requestCode) {
			case 0:// 升级
				String str = data.getStringExtra("mine_submit_ok");
				if (str != null && str.equals("ok")
						&& !Constant.MINE_LEVEL_PARAM.equals("DTOC")) {
					mine_itemlistviews2.setEnabled(false);
					mine_itemlistviews2.setBackgroundColor(0xffc3c3c9);
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Blocking download of an image after AsyncHttpUtil.rewrite maps the path. Android forbids
	 * this kind of network call on the main thread. It returns null for any status other than 200,
	 * or when BitmapFactory cannot decode the stream. The connect timeout is 5 seconds; the stream
	 * is closed and the connection disconnected in finally blocks.
	 */
	public static Bitmap getBitmap(String path) throws IOException {
		URL url = new URL(AsyncHttpUtil.rewrite(path));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			Bitmap bitmap = null;
			if (conn.getResponseCode() == 200) {
				InputStream inputStream = conn.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(inputStream);
				} finally {
					inputStream.close();
				}
			}
			return bitmap;
		} finally {
			conn.disconnect();
		}
	}

	private void Headimage(String str) {
		// Avatar loading with Instance.optionsdefault; setImage and getInternetBitmap use the
		// chatoptions and options sets instead.
		Instance.imageLoader.displayImage(str, mine_img_headphoto,
				Instance.optionsdefault);
	}

	public void onEvent(MsgBean msb) {
		
		// Branches on the event's message string; strings that are not listed are ignored.
		if (msb.getMsg().equals("login_success_wx")) {
			// Setting this flag stops later personal-info responses from overwriting the nickname
			// shown here (see the flag_wx_name check in the getPersonalInfoType branch).
			Constant.flag_wx_name = 1;
			mine_name_wx = msb.getWx_nickname();
			// The name is shown, cut by Utils.subString with a limit of 20, before the empty
			// check. Only a non-empty name is pushed to the server and marks the user as logged
			// in.
			mine_name.setText(Utils.subString(mine_name_wx, 20));// 点击个人中心的微信登陆后显示的微信昵称
			if (mine_name_wx != null && !"".equals(mine_name_wx)) {
				Constant.user_login_nickname = mine_name_wx;
				// The server's reply comes back as updatePersonalInfoType1 and triggers a fresh
				// getPersonalInfo request.
				MineAdapterAsync.UpdatePersonalInfo(
						Constant.updatePersonalInfoType1, Constant.userid,
						mine_name_wx,null, "");
				Constant.USER_LOGIN_STATE = 1;
			}
			head_image_wx = msb.getWx_headimage();// 个人中心的微信登陆后显示微信头像
			Constant.user_login_headimage = head_image_wx;
			Headimage(head_image_wx);
		}

		else if (msb.getMsg().equals("bangbang_id")) {
			bangbang_id = msb.getBangbang_id();
			mine_txt_bangbangnumber.setText("帮帮账号：" + bangbang_id);// 我的需求页面显示的不同用户的帮帮账号
		} else if (msb.getMsg().equals("user_login")) {
			// Event values are preferred; an empty nickname or avatar falls back to the Constant
			// value. Since onCreateView fills this event from Constant, both sources normally
			// match.
			user_login_nickname = msb.getUser_login_nickname();
			if (!TextUtils.isEmpty(user_login_nickname)) {
				mine_name.setText(Utils.subString(user_login_nickname, 20));// 帮帮账号登陆昵称显示
			} else {
				mine_name.setText(Utils
						.subString(Constant.user_login_nickname, 20));// 帮帮账号登陆昵称显示
			}
			user_login_bangbangid = msb.getUser_login_bangbangid();// 获取自己账号登陆的帮帮账号
			mine_txt_bangbangnumber.setText("帮帮账号：" + user_login_bangbangid);// 不同用户显示自己的帮帮账号
			user_login_headimage = msb.getUser_login_headimage();
			if (!TextUtils.isEmpty(user_login_headimage)) {
				Headimage(user_login_headimage);
			} else {
				Headimage(Constant.user_login_headimage);
			}
			// Refreshes counts, balance and profile now that login values are known; this still
			// returns early unless USER_LOGIN_STATE is 1.
			loadAllInfo();
			rank = msb.getRank();
		} else if (msb.getMsg().equals("login_success_wb")) {
			mine_name_wb = msb.getWb_nickname();
			mine_name_wx = msb.getWx_nickname();

			head_image_wb = msb.getWb_headimage();
			head_image_wx = msb.getWx_headimage();
			// A non-empty Weibo nickname wins. Otherwise a non-empty WeChat head image selects the
			// WeChat nickname and image. If neither holds, the view is left unchanged.
			if (mine_name_wb != null && !"".equals(mine_name_wb)) {
				mine_name.setText(Utils.subString(mine_name_wb, 20));// 点击个人中心的微博登陆后的显示微博用户名
				MineAdapterAsync.UpdatePersonalInfo(
						Constant.updatePersonalInfoType1, Constant.userid,
						mine_name_wb, null, "");
				Constant.USER_LOGIN_STATE = 1;
				setImage(head_image_wb, mine_img_headphoto);
			} else if (head_image_wx != null && !"".equals(head_image_wx)) {
				mine_name.setText(Utils.subString(mine_name_wx, 20));
				MineAdapterAsync.UpdatePersonalInfo(
						Constant.updatePersonalInfoType1, Constant.userid,
						mine_name_wx, null, "");
				Constant.USER_LOGIN_STATE = 1;
				setImage(head_image_wx, mine_img_headphoto);
			}

		} else if (msb.getMsg().equals("login_success_qq")) {
			mine_name_qq = msb.getQq_nickname();

			// The QQ name is displayed even when empty; only a non-empty name is sent to the
			// server and sets the login state.
			mine_name.setText(Utils.subString(mine_name_qq, 20));
			if (mine_name_qq != null && !"".equals(mine_name_qq)) {
				MineAdapterAsync.UpdatePersonalInfo(
						Constant.updatePersonalInfoType1, Constant.userid,
						mine_name_qq, null, "");
				Constant.USER_LOGIN_STATE = 1;
			}
			head_image_qq = msb.getQq_headimage();
			Headimage(head_image_qq);
		}else if(msb.getMsg().equals("MineFragmentRefresh")){
			// Refreshes only the message-count data (badge, balance, credits, sign-in, rank), not
			// the profile or order counts.
			MineAdapterAsync.getMessageListCount(
					Constant.getMessageListCountType, Constant.userid);
		}
	}

	/**
	 * 网络请求图片并进行显示
	 * 
	 * @param url
	 * @param iv
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.options);
	}

	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Dispatches a network result by its event code; each branch reads msb.getData() as the
		// type its request returns.
		if (msb.getEventCode() == Constant.getServiceAndOrderCountType) {
			if (msb.getData() != null) {
				Constant.getServiceAndOrderCount = (List<GetServiceAndOrderCount>) msb
						.getData();
				// An empty list leaves the views untouched. Unlike mHandler, this path sets the
				// badges back to VISIBLE when a count is non-zero; for example, ordercount 3 shows
				// "3".
				if (Constant.getServiceAndOrderCount.size() != 0) {
					getServiceAndOrderCount = Constant.getServiceAndOrderCount
							.get(0);
					servicecount = getServiceAndOrderCount.getServicecount();
					ordercount = getServiceAndOrderCount.getOrdercount();

					if (ordercount == 0) {
						mine_txt_myrequestcount.setVisibility(View.GONE);
						mine_img_myrequestpingjia.setVisibility(View.GONE);

					} else {
						mine_txt_myrequestcount.setVisibility(View.VISIBLE);
						mine_img_myrequestpingjia.setVisibility(View.VISIBLE);
						mine_txt_myrequestcount.setText("" + ordercount);
					}
					if (servicecount == 0) {
						mine_txt_myservicecount.setVisibility(View.GONE);
						mine_img_myservicepingjia.setVisibility(View.GONE);
					} else {
						mine_txt_myservicecount.setVisibility(View.VISIBLE);
						mine_img_myservicepingjia.setVisibility(View.VISIBLE);
						mine_txt_myservicecount.setText("" + servicecount);
					}
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getMessageListCountType) {
			// A null or empty list shows a busy toast and leaves every cached Constant value as it
			// was.
			if (msb.getData() != null && !((List<?>) msb.getData()).isEmpty()) {
				Constant.getMessageListCount = (List<GetMessageListCount>) msb
						.getData();
				// The list and purse state are stored in Constant because onClick reads them for
				// sign-in and for the wallet row.
				Constant.PURSE_ACTIVATED=Constant.getMessageListCount.get(0).getPurse_activated();
				decimalMoney = Constant.getMessageListCount.get(0).getBalance();
		
				// The "0.00" pattern always gives two decimals; for example, a balance of 12.5
				// shows as "12.50".
				DecimalFormat df = new DecimalFormat("0.00");
				if (decimalMoney != null) {
					double dm = decimalMoney.doubleValue();
					Constant.LDECIMALMONEY = dm;
					String money = df.format(dm);

					mine_txt_mymoney.setText(money);
				}
				textView007.setText("成功单数："
						+ Constant.getMessageListCount.get(0).getServicetimes()
						+ "单");
				mine_txt_jifen.setText(Constant.getMessageListCount.get(0)
						.getCredit() +"积分");
				mine_txt_qiandao_day.setText("+"+Constant.getMessageListCount.get(0)
						.getNextcredit());
				/**签到**/
				boolean isEnabled;
				// signin 0 means today's sign-in is still open: the row is enabled and fully
				// opaque. Any other value shows "明日签到" and disables the row.
				if(Constant.getMessageListCount.get(0).getSignin() == 0){
					isEnabled = true;
				} else {
					isEnabled = false;
				}
				messagecount = Constant.getMessageListCount.get(0).getCount();
				
				if(isEnabled){
				//今日签到
					ll_mine_txt_qiandao.setEnabled(true);
					mine_txt_qiandao.setAlpha(1.0f);
					mine_txt_qiandao_day.setAlpha(1.0f);
					mine_txt_qiandao.setText("今日签到");
				} else {
					mine_txt_qiandao.setText("明日签到");
					ll_mine_txt_qiandao.setEnabled(false);
					mine_txt_qiandao.setAlpha(0.5f);
					mine_txt_qiandao_day.setAlpha(0.5f);
					
				}
				
				// A count of 0 hides the badge frame; 42 shows "42", and 150 shows "99+".
				if (messagecount == 0) {
					framelayout_message.setVisibility(View.GONE);
				} else {
					framelayout_message.setVisibility(View.VISIBLE);
					if (messagecount > 99) {
						mine_txt_mymessagecount.setText("99" + "+");
					} else {
						mine_txt_mymessagecount.setText("" + messagecount);
					}
				}
				// Rank 1 sets the target level 2 directly, and rank 5 sets 15. Ranks 2 to 4 ask
				// the server through checkQualification, whose CHECKQUALIFICATION reply sets
				// WANT_LEVEL_NUM later. Any other rank leaves the previous target in place.
				Constant.NOW_LEVEL_NUM = Constant.getMessageListCount.get(0)
						.getRank();
				if (Constant.NOW_LEVEL_NUM == 1) {
					Constant.WANT_LEVEL_NUM = 2;
				} else if (Constant.NOW_LEVEL_NUM == 2) {
					MineAdapterAsync.checkQualification(
							Constant.CHECKQUALIFICATION, Constant.userid, 0);
				} else if (Constant.NOW_LEVEL_NUM == 3) {
					MineAdapterAsync.checkQualification(
							Constant.CHECKQUALIFICATION, Constant.userid, 0);
				} else if (Constant.NOW_LEVEL_NUM == 4) {
					MineAdapterAsync.checkQualification(
							Constant.CHECKQUALIFICATION, Constant.userid, 0);
				} else if (Constant.NOW_LEVEL_NUM == 5) {
					Constant.WANT_LEVEL_NUM = 15;
				}
				// reviewing 0 re-enables the upgrade row and labels the rank (4 is shown as the
				// expert level, 5 as A level). A non-zero value shows the transition from
				// reviewing_type 1 to 7 and greys and disables the row.
				byte b = Constant.getMessageListCount.get(0).getReviewing();
				if (b == 0) {
					mine_itemlistviews2.setEnabled(true);
					mine_itemlistviews2.setBackgroundResource(R.drawable.mine_myserviceshang_bg);
					if (Constant.NOW_LEVEL_NUM == 1) {
						Constant.rank = "D级认证用户";
					} else if (Constant.NOW_LEVEL_NUM == 2) {
						Constant.rank = "C级认证用户";
					} else if (Constant.NOW_LEVEL_NUM == 3) {
						Constant.rank = "B级认证用户";
					} else if (Constant.NOW_LEVEL_NUM == 4) {
						Constant.rank = "专家认证用户";
					} else if (Constant.NOW_LEVEL_NUM == 5) {
						Constant.rank = "A级认证用户";
					}
					textView2.setText(Constant.rank);
				} else {
					byte bx = Constant.getMessageListCount.get(0)
							.getReviewing_type();
					switch (bx) {
					case 1:
						textView2.setText("C→B升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						
						mine_itemlistviews2.setEnabled(false);
						break;
					case 2:
						textView2.setText("C→A升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						mine_itemlistviews2.setEnabled(false);
						break;
					case 3:
						textView2.setText("C→专家升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						mine_itemlistviews2.setEnabled(false);
						break;
					case 4:
						textView2.setText("B→A升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						mine_itemlistviews2.setEnabled(false);
						break;
					case 5:
						textView2.setText("B→专家升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						mine_itemlistviews2.setEnabled(false);
						break;
					case 6:
						textView2.setText("专家→A升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						mine_itemlistviews2.setEnabled(false);
						break;
					case 7:
						textView2.setText("专家→专家升级中");
						mine_itemlistviews2.setBackgroundColor(Color
								.parseColor("#c3c3c9"));
						mine_itemlistviews2.setEnabled(false);
						break;
					default:
						// An unknown reviewing_type only clears the label and leaves the row's
						// enabled state and background as they were.
						textView2.setText("");
						break;
					}
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}

		} else if (msb.getEventCode() == Constant.MINE_SIGN_IN_EVENT) {
			// The dialog opened by the sign-in click is closed first, on every outcome of this
			// event.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean isStatus = (Boolean) msb.getData();
				if (isStatus) {
					// A successful sign-in re-requests the counts and, until that reply arrives,
					// shows credit plus nextcredit from the cached entry. For example, 120 + 5
					// shows "125积分". The later reply replaces these values with the server's.
					MineAdapterAsync.getMessageListCount(
							Constant.getMessageListCountType, Constant.userid);
					ll_mine_txt_qiandao.setEnabled(false);
					mine_txt_qiandao.setAlpha(0.5f);
					mine_txt_qiandao_day.setAlpha(0.5f);
					
					int num = Constant.getMessageListCount.get(0)
							.getCredit()+Constant.getMessageListCount.get(0)
							.getNextcredit();
					mine_txt_jifen.setText(num +"积分");
					mine_txt_qiandao.setText("明日签到");
					mine_txt_qiandao_day.setText("+"+Constant.getMessageListCount.get(0)
							.getNextcredit());
				}else{
					Utils.toastMessage(getActivity(), "签到失败");
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
			
		}
		else if (msb.getEventCode() == Constant.getPersonalInfoType) {

			if (msb.getData() != null) {
				String qq_headiamgeurl;// 点击QQ登陆后的头像
				// Avatar URLs saved under "qq_headimage" and "wb_headimage" are read with "" as
				// the default.
				SharedPreferences sp_headimage = getActivity()
						.getSharedPreferences("qq_headimage", 0);
				qq_headiamgeurl = sp_headimage
						.getString("qq_headimage_url", "");

				SharedPreferences sp_headimage_wb = getActivity()
						.getSharedPreferences("wb_headimage", 0);
				String wb_headiamgeurl = sp_headimage_wb.getString(
						"wb_headimage_url", "");
				getActivity().getSharedPreferences("wb_headimage", 0);
				sp_headimage_wb.getString("wb_headimage_url", "");
				Constant.getPersonalInfolist = (List) msb
						.getData();
				// Only the first entry of the personal-info list is used; the nickname is skipped
				// while flag_wx_name is 1, so a WeChat name stays on screen.
				user_login_nickname = Constant.getPersonalInfolist.get(0)
						.getNickname();
				if (Constant.flag_wx_name != 1) {
					mine_name
							.setText(Utils.subString(user_login_nickname, 20));// 昵称
				}

				user_login_bangbangid = Constant.getPersonalInfolist.get(0)
						.getBangbangid();
				// The account number and low-resolution avatar are also copied to Constant for use
				// by other screens.
				Constant.bangbangid = user_login_bangbangid;
				mine_txt_bangbangnumber.setText("帮帮账号：" + user_login_bangbangid);

				user_login_headimage = Constant.getPersonalInfolist.get(0)
						.getAvatar_low();

				Constant.moneyHeadImg = user_login_headimage;
				// An empty avatar_low shows the default head. Otherwise the image is chosen in
				// this order: saved QQ URL, saved Weibo URL, Constant.wb_headimage, and finally
				// avatar_low itself.
				if (user_login_headimage.equals("")) {
					mine_img_headphoto
							.setImageResource(R.drawable.chat_default_head);

				} else {
					if (qq_headiamgeurl != "" && qq_headiamgeurl != null) {
						setImage(qq_headiamgeurl, mine_img_headphoto);

					} else if (wb_headiamgeurl != "" && wb_headiamgeurl != null) {

						setImage(wb_headiamgeurl, mine_img_headphoto);

					} else if (Constant.wb_headimage != ""
							&& Constant.wb_headimage != null) {
						setImage(Constant.wb_headimage, mine_img_headphoto);
					} else {

						Headimage(user_login_headimage);
					}
				}

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.CHECKQUALIFICATION) {
			if (msb.getData() != null) {
				// First sets a default target per current rank (1 gives 2; 2, 3 and 4 give 5; 5
				// gives 15), then lets the server's answer override it.
				switch (Constant.NOW_LEVEL_NUM) {
				case 1:
					Constant.WANT_LEVEL_NUM = 2;
					break;
				case 2:
					Constant.WANT_LEVEL_NUM = 5;
					break;
				case 3:
					Constant.WANT_LEVEL_NUM = 5;
					break;
				case 4:
					Constant.WANT_LEVEL_NUM = 5;
					break;
				case 5:
					Constant.WANT_LEVEL_NUM = 15;
					break;
				default:
					break;
				}
				checkQualificationInt = (Integer) msb.getData();

				// 202 keeps the default target with nowSpe -1. 203, 204 and 205 set nowSpe to 1, 2
				// and 3 and the target to 4. Any other answer sets both to -1, which disables the
				// upgrade click. Traces: rank 3 with 202 gives target 5 and opens
				// MineUpdateActivity, while rank 3 with 203 gives target 4 and opens
				// MineCheckUpdateActivity.
				switch (checkQualificationInt) {
				case 202:
					Constant.nowSpe = -1;
					break;
				case 203:
					Constant.nowSpe = 1;
					Constant.WANT_LEVEL_NUM = 4;
					break;
				case 204:
					Constant.nowSpe = 2;
					Constant.WANT_LEVEL_NUM = 4;
					break;
				case 205:
					Constant.nowSpe = 3;
					Constant.WANT_LEVEL_NUM = 4;
					break;
				default:
					Constant.WANT_LEVEL_NUM = -1;
					Constant.nowSpe = -1;
					break;
				}
			}
		} else if (msb.getEventCode() == Constant.updatePersonalInfoType1) {
			// Both branches re-fetch personal info, so the display is refreshed whether or not the
			// update returned data.
			if (msb.getData() != null) {
				MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
						Constant.userid);
			} else {

				MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType,
						Constant.userid);
			}
		}
	}

	private void setImage(String url, ImageView imageView) {
		// Loads an avatar with Instance.chatoptions; used for the Weibo, WeChat and saved QQ/Weibo
		// avatar URLs.
		Instance.imageLoader.displayImage(url, imageView,
				Instance.chatoptions);
	}

}
