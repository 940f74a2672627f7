package com.alsanex.bang.activity.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.Expressions;
import com.alsanex.bang.activity.activity.media.PhotoWatherMarkActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.adapter.ExpressionPagerAdapter;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.util.SmileUtils;
import com.alsanex.bang.activity.custom.AudioRecordButton;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatSendActivity extends BaseActivity implements View.OnClickListener, IConnectionStatusCallback, AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener, OnBottomImageListener, SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {
	
	// 单例对象
	public static ChatSendActivity instance = null;
	
	private ImageView btnMore = null;
	private LinearLayout btnContainer = null;
	private Button buttonSend;
	private EditText mEditTextContent = null;
	
	private View buttonSetModeKeyboard;
	private RelativeLayout edittext_layout = null;
	private Button buttonSetModeVoice = null;
	private ViewPager expressionViewpager = null;
	private LinearLayout emojiIconContainer;
	private ListView listView;
	private LinearLayout linearlayout_scrpic;
	private String mCurrentPhotoPath;
	
	private AudioRecordButton tv_pushtospeak = null;// 按住说话
	private ProgressBar loadmorePB;
	private boolean isSingleChat = false;
	private Button button_send;
	private FrameLayout frameLayout_send;
	private TextView textView_pic;
	private TextView textView_takepic;
	private TextView linshi;
	GetGroupInfo getGroupInfo;
	private GetFriendList gfl_chat;
	private String headurl;
	private Intent intent;
	private ImageView btn_picture;
	private MessageAdapter ma;
	private ImageView btn_vedio;
	private ImageView btn_bonu;
	private ImageView iv_back;
	private View more;
	private TextView name;
	private ImageView iv_setting;
	private ImageView iv_setting_group;
	private ImageView iv_emoticons_normal;
	private ImageView iv_emoticons_checked;
	private ImageView notDisturb;
	private ArrayList<Long> listTime;
	private ArrayList<String> listPic;
	private Context mCon;
	private InputMethodManager manager;
	private Button btn_add_friend;
	private LinearLayout draglinearlayout;
	private ImageView img_drag;
	private TextView text_drag;
	private FrameLayout mLayoutDrag;
	private RelativeLayout rel_linshi;
	private SwipeRefreshLayout id_swipe_ly;
	private RecyclerView rc = null;

	private ImageView micImage;
	private View recordingContainer;
	private TextView recordingHint;
	private Drawable[] micImages;
	private Bundle bundle;
	private MessageBean msgBean;
	private String createGroupTransfer;
	private String createGroup;

	private String[] expressionImageNames;
	private String[] expressionImageNames1;
	private String[] expressionImageNames2;
	private String[] expressionImageNames3;
	private List<String> reslist;
	private int current_page;
	List<MessageBean> listCmb;
	List<String> listkey;
	int height;
	int width;

	// 顶部新消息提醒栏
	LinearLayout lin_unread_message;
	TextView txt_unread_message;
	int unread;
	String mineNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_sendmsg);

		bindXMPPService();// 开启服务
		ProcessingNotificationbar();
		initList();// 初始化集合
		initAssembly();// 初始化布局控件
		initData();// 初始化数据
		initView();// 初始化聊天布局控件
		setListener();

		if (!isSingleChat) {
			ma = new MessageAdapter(ChatSendActivity.this, "" + Constant.userid, 0, listCmb, listView, isSingleChat, listPic, listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount() - 1);
		} else {
			ma = new MessageAdapter(ChatSendActivity.this, "" + Constant.userid, 0, listCmb, listView, isSingleChat, listPic, listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount() - 1);
		}

		if (isSingleChat) {
			if (gfl_chat != null) {
				unread = Utils.getUnread(ChatSendActivity.this, "user" + gfl_chat.getUserid());
				showUnreadMessage();
				Utils.setUnread(this, "user" + gfl_chat.getUserid(), 0);
				Utils.setTotalUnread(this, Utils.getTotalUnread(this) - unread);
				MsgBean msgBean = new MsgBean();
				msgBean.setMsg("handle_chat_message");
				msgBean.setState(Utils.getTotalUnread(this));// 未读数
				msgBean.setPage(0);
				EventCache.bus.post(msgBean);
			}
		} else {
			long groupid;
			if (getGroupInfo != null) {
				groupid = getGroupInfo.getGroupid();
			} else {
				groupid = getIntent().getExtras().getLong("groupid");
			}
			unread = Utils.getUnread(ChatSendActivity.this, "group" + groupid);
			showUnreadMessage();
			Utils.setUnread(this, "group" + groupid, 0);

			Utils.setTotalUnread(this, Utils.getTotalUnread(this) - unread);
			MsgBean msgBean = new MsgBean();
			msgBean.setMsg("handle_chat_message");
			msgBean.setState(Utils.getTotalUnread(this));// 未读数
			msgBean.setPage(0);
			EventCache.bus.post(msgBean);
		}

		bundle = getIntent().getExtras();
		if (bundle != null) {
			GetGroupInfo gg = (GetGroupInfo) bundle.getSerializable("getGroupInfo");
			msgBean = (MessageBean) bundle.getSerializable("msgBean");
			if (msgBean != null) {
				msgBean.setaTob("B");
			}
			headurl = bundle.getString("headurl");
			createGroupTransfer = bundle.getString("createGroupTransfer");
			String createGroup = bundle.getString("createGroup");
			if (!TextUtils.isEmpty(headurl) && !TextUtils.isEmpty(createGroup)) {
				ChatAdapterAsync.getGroupInfo(30013L, Constant.userid, gg.getGroupid());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 7) {//名片
			if (data != null) {
				sendCard(data.getStringExtra("bangbangid"));
			}
		} else if (requestCode == 8) {
			if (data != null) {
				String address = data.getStringExtra("address");
				double latitude = data.getDoubleExtra("latitude", 0);
				double longitude = data.getDoubleExtra("longitude", 0);
				String image = data.getStringExtra("image");
				String imagelocal = data.getStringExtra("imagelocal");
				sendLocation(address, latitude, longitude, image, imagelocal);
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(ChatSendActivity.this, PhotoWatherMarkActivity.class);
				intent.putExtra("BnagImagePath", mCurrentPhotoPath);
				startActivityForResult(intent, 2);
				refresh();
			}
		}
		if (requestCode == 2 && data != null) {
			/*** SendPictures ***/
			String url = data.getStringExtra("bandleStr");// 服务器返回的图片
			String localurl = data.getStringExtra("local");// 本地中的图片
			Bitmap bitmap = BitmapFactory.decodeFile(localurl);
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			sendPicture(url, localurl, width, height);
			refresh();
		}
		if (requestCode == 4 && data != null) {
			/*** SendVideo ***/
			String url = data.getStringExtra("bangvideourl");
			String localurl = data.getStringExtra("local");
			String thumb = data.getStringExtra("thumb");
			String thumblocal = data.getStringExtra("thumblocal");
			Bitmap bitmap = BitmapFactory.decodeFile(thumblocal);
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			Utils.toastMessage(ChatSendActivity.this, url);
			sendVideo(url, localurl, width, height, thumb, thumblocal);
		}
		if (requestCode == 6 && data != null) {
			try {
				Utils.showProgressDialog(ChatSendActivity.this, "正在加载..", true, 0);
				Uri uri = data.getData();
				ContentResolver cr = getContentResolver();
				Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
				height = bitmap.getHeight();
				width = bitmap.getWidth();
				String img_path = Utils.getImageAbsolutePath(ChatSendActivity.this, uri);
				File file = new File(img_path);
				ChatAdapterAsync.chatUploadFile(70L, file);
			} catch (Exception e) {
				Utils.removeProgressDialog();
				Utils.showTextToast(ChatSendActivity.this, "图片出现错误 ，请重新选择");
			}
		}
	}

	private void initList() {
		Constant.listChatActivityForTranfer = new ArrayList<>();
		Constant.listChatActivityForBusinessCard = new ArrayList<>();
		Constant.listForBonu = new ArrayList<>();

		listPic = new ArrayList<String>();
		listTime = new ArrayList<Long>();
		Constant.mapTime = new HashMap<>();
		listCmb = new ArrayList<MessageBean>();
		listkey = new ArrayList<String>();
	}

	private void initData() {
		instance = this;
		mCon = this;
		expressionImageNames = Expressions.expressionImgNames;
		expressionImageNames1 = Expressions.expressionImgNames1;
		expressionImageNames2 = Expressions.expressionImgNames2;
		expressionImageNames3 = Expressions.expressionImgNames3;
		Constant.listChatActivityForTranfer.add(this);
		Constant.listChatActivityForBusinessCard.add(this);
		if (Constant.userLogin instanceof UserLogin) {
			UserLogin u = (UserLogin) Constant.userLogin;
			mineNickName = u.getNickname();
		} else if (Constant.userLogin instanceof ThridPartyLogin) {
			ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
			mineNickName = u.getNickname();
		}
		if (TextUtils.isEmpty(mineNickName)) {
			mineNickName = "" + Constant.userid;
		}
		Constant.listForBonu.add(this);
		
		Constant.isT = false;

		micImages = new Drawable[] {
				getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14) };

		reslist = getExpressionRes(62);
		// 初始化表情viewpager
		List<View> views = new ArrayList<View>();
		View gv1 = getGridChildView(1);
		View gv2 = getGridChildView(2);
		View gv3 = getGridChildView(3);
		View gv4 = getGridChildView(4);
		views.add(gv1);
		views.add(gv2);
		views.add(gv3);
		views.add(gv4);
		current_page = 20;
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
		Map<String, Integer> map = SmileUtils.getMap();
		Iterator mapIterator = map.keySet().iterator();
		while (mapIterator.hasNext()) {
			String key = mapIterator.next().toString();
			listkey.add(key);
		}
	}

	private void initAssembly() {

		iv_back = (ImageView) findViewById(R.id.iv_back);
		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);

		buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);

		edittext_layout = (RelativeLayout) findViewById(R.id.edittext_layout);
		listView = (ListView) findViewById(R.id.list);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);

		buttonSetModeVoice = (Button) findViewById(R.id.btn_set_mode_voice);
		buttonSend = (Button) findViewById(R.id.btn_send);
		expressionViewpager = (ViewPager) findViewById(R.id.vPager);
		
		emojiIconContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);

		iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);

		loadmorePB = (ProgressBar) findViewById(R.id.pb_load_more);
		btnMore = (ImageView) findViewById(R.id.btn_more);
		more = findViewById(R.id.more);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		iv_setting = (ImageView) findViewById(R.id.iv_setting);
		iv_setting_group = (ImageView) findViewById(R.id.iv_setting_group);
		btn_picture = (ImageView) findViewById(R.id.btn_picture);
		btn_vedio = (ImageView) findViewById(R.id.btn_vedio);
		btn_bonu = (ImageView) findViewById(R.id.btn_bonu);
		name = (TextView) findViewById(R.id.name);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		linearlayout_scrpic = (LinearLayout) findViewById(R.id.linearlayout_scrpic);
		textView_pic = (TextView) findViewById(R.id.textView_pic);
		textView_takepic = (TextView) findViewById(R.id.textView_takepic);
		button_send = (Button) findViewById(R.id.button_send);
		frameLayout_send = (FrameLayout) findViewById(R.id.frameLayout_send);
		draglinearlayout = (LinearLayout) findViewById(R.id.draglinearlayout);
		img_drag = (ImageView) findViewById(R.id.img_drag);
		text_drag = (TextView) findViewById(R.id.text_drag);
		linshi = (TextView) findViewById(R.id.linshi);
		rc = (RecyclerView) findViewById(R.id.rc);
		mLayoutDrag = (FrameLayout) findViewById(R.id.layout_drag);
		id_swipe_ly = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		// 消息提示栏
		lin_unread_message = (LinearLayout) findViewById(R.id.lin_unread_message);
		txt_unread_message = (TextView) findViewById(R.id.txt_unread_message);

		tv_pushtospeak = (AudioRecordButton) findViewById(R.id.tv_pushtospeak);
		notDisturb = (ImageView) findViewById(R.id.notDisturb);

		btn_add_friend = (Button) findViewById(R.id.btn_add_friend);
		rel_linshi = (RelativeLayout) findViewById(R.id.rel_linshi);
	}
}
