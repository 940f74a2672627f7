/*
 * Runs the chat screen for either one peer or one group. It loads stored history from the current
 * user's message table in pages, shows it through MessageAdapter, and turns user actions into
 * MessageBean messages: text, voice, picture, video, location, business card, red packet and group
 * system notices. Messages go out through a bound XXMPService once it is connected. When the peer
 * has blocked the user or Constant.isT is set, messages get state 9 and are written to the local
 * database instead. Server replies and app events come back through three onEvent overloads keyed
 * by event code or message string; upload replies chain into the send methods. The screen keeps
 * shared state in listCmb, listPic, listTime and cmb, plus static Constant fields that mark which
 * chat is open.
 */
package com.alsanex.bang.activity.chat;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.Expressions;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatGroupInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatSingleInfoActivity;
import com.alsanex.bang.activity.activity.media.PhotoWatherMarkActivity;
import com.alsanex.bang.activity.activity.media.SendVideoRecorderVideoActivity;
import com.alsanex.bang.activity.activity.media.UtilsMedia;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.adapter.ExpressionAdapter;
import com.alsanex.bang.activity.chat.adapter.ExpressionPagerAdapter;
import com.alsanex.bang.activity.chat.bean.ChatBonuDetailActivity;
import com.alsanex.bang.activity.chat.bean.ChatChooseMoreDelete;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendCardDetialActivity;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendDetialActivity;
import com.alsanex.bang.activity.chat.bean.ChatGroupMembers;
import com.alsanex.bang.activity.chat.bean.ChatSendGroupBonu;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendPersonalBonu;
import com.alsanex.bang.activity.chat.bean.RoundImageViewLeo;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.activity.chat.imagedrag.GalleryAdapter;
import com.alsanex.bang.activity.chat.imagedrag.LocalPhotoLoader;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.chat.util.SmileUtils;
import com.alsanex.bang.activity.custom.AudioRecordButton;
import com.alsanex.bang.activity.custom.ExpandGridView;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.MyPicAdapter;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.activity.demand.bean.ImageFloder;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.GetBonusBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.LogUtils;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.activity.B00_LocationActivity;
import com.alsanex.mang.view.MyDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Besides the click handler, the activity serves as the service's connection callback, the
 * long-press and drag listener, the gallery strip's send/share listener, the pull-to-refresh
 * listener and the emoji popup's send callback.
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener,IConnectionStatusCallback,
		AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener,
		OnBottomImageListener,
		SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {

	private ImageView btnMore = null;// 更多
	private LinearLayout btnContainer = null;// 更多布局
	private EditText mEditTextContent = null;// 聊天输入框
	private View buttonSetModeKeyboard;
	private Button buttonSetModeVoice = null;// 语音模式
	private Button buttonSend;
	private RelativeLayout edittext_layout = null;

	private ViewPager expressionViewpager = null;// 表情

	/**
	 * True while the "more" panel is closed; the btn_more click opens the panel when this is true
	 * and flips it, and most other actions set it back to true so the next tap opens the panel
	 * again.
	 */
	private boolean flagPic = true;
	/**
	 * True while the text box is shown; the voice button swaps to the hold-to-talk button when
	 * this is true and back when it is false.
	 */
	private boolean flagVoice = true;
	private boolean flagEmoticons = true;

	private AudioRecordButton tv_pushtospeak = null;// 语音

	private ImageView btn_picture;
	private ImageView btn_vedio;
	private ImageView btn_bonu;
	private ImageView iv_emoticons_normal;
	private ImageView iv_emoticons_checked;
	private Button button_send;
	private LinearLayout emojiIconContainer;

	private Button btn_add_friend;
	
	private ProgressBar loadmorePB;
	
	public static final String COPY_IMAGE = "EASEMOBIMG";
	public static final String LOGIN_ACTION = "com.alsanex.action.LOGIN";
	/**
	 * Request codes that onActivityResult compares against; each identifies which picker or camera
	 * screen is returning.
	 */
	private static final int REQUEST_ABLUM = 6;
	public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
	private static final int REQUEST_SEL_POS = 8;
	private static final int REQUEST_SEL_USER = 7;
	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final int REQUEST_TAKE_PHOTOBACK = 2;
	private static final int REQUEST_VADIOBACK = 4;
	private static final int RESULTCODE_TAKEPHOTOT_BACK = 3;
	private static final int RESULTCODE_VIDEOBACK = 5;
	private View recordingContainer;
	private ImageView micImage;
	private TextView recordingHint;
	/**
	 * Sent as the "tag" extra to the album picker, and tag + "photo" is the event string that
	 * later delivers the picked images.
	 */
	private String tag = "ChatSendActivity";
	
	/**
	 * Chooses between the single-chat and group code paths in every query and send method;
	 * initView sets it from the intent extras.
	 */
	private boolean isSingleChat = false;
	/**
	 * The peer in a single chat. The single-chat branches of the send methods read its nickname
	 * and avatar directly, so it has to be set before anything is sent in a single chat.
	 */
	private GetFriendList gfl_chat;
	private ListView listView;
	private TextView name;
	/**
	 * Group details for a group chat. Replaced whenever a group-info reply arrives (GETGROUPINFO5,
	 * GETGROUPINFO7, GETGROUPINFO_30022, CHAT_GETGROUPINFOWS) and read by every group send path.
	 */
	GetGroupInfo getGroupInfo;
	private long groupId_for_chatTran;
	private boolean isGroup;
	private SearchUserByPhonenum searchUserByPhonenum;
	String mineNickName;
	private ImageView iv_back;
	private List<String> mlsit = null;
	private ImageView iv_setting;
	/**
	 * -1 means no drag offset has been captured; move() records it on the first call of a drag and
	 * cancel() resets it.
	 */
	private int offy = -1;
	private ImageView iv_setting_group;
	private String headurl;
	private List<GetFriendList> friendLists;
	private Intent intent;
	private GetFriendList singlefriendInfo;
	/**
	 * A message passed in under the "msgBean" extra; onServiceConnected sends it again once the
	 * service is authenticated.
	 */
	private MessageBean msgBean;
	private File myRecVideoFile;
	/**
	 * Keyed by the recorded video's file name without extension. The same key is used in
	 * filePicMap for that video's thumbnail, which lets the later upload replies find both files.
	 */
	private Map<String, File> myRecVideoFileMap  = new HashMap<String, File>();//小视频
	private Map<String, File>filePicMap = new HashMap<String, File>();
	/**
	 * The most recently built outgoing message. The send overloads that take a boolean reuse it
	 * when it is already set instead of building a new one.
	 */
	private MessageBean cmb;
	/**
	 * Holds the "camera" extra; the string "Camera" sends the forwarded picture through the copy
	 * path and keeps handleHaveGroup from reloading history.
	 */
	private String Camera;
	private TextView linshi;
	private RelativeLayout rel_linshi;
	private ImageView notDisturb;
	int height;
	int width;
	private int type = 0;
	private TextView textView_takepic;
	private TextView textView_pic;
	PopupWindow popupWindow;
	private String path;
	private GetFriendList singlefriendInfoB;
	private String mCurrentPhotoPath;
	private String comeon_send_bonu;
	private String leo_temporary;
	private String refreshxitongmsg;
	/**
	 * The intent extras. initView and the end of onCreate both assign it, and onShareImage
	 * replaces it with a new Bundle before finishing.
	 */
	private Bundle bundle;
	private long comeon_send_bonu_id;
	private String sliding_forward;
	private String tv_contentluck;
	private String sliding_forwardkey;
	private LinearLayout draglinearlayout;
	private LinearLayout linearlayout_scrpic;
	private ImageView img_drag;
	
	/**
	 * Messages shown in the list, oldest first, as the query methods return them; the send methods
	 * append to it.
	 */
	List<MessageBean> listCmb;
	List<String> listkey;
	private FrameLayout frameLayout_send;
	private String isBusinessCard;
	
	private  MessageAdapter ma;
	/**
	 * listPic and listTime run in parallel: one entry per image message, the image URI and that
	 * message's time, in the same order, so the adapter can page through pictures.
	 */
	private ArrayList<String> listPic;
	private ArrayList<Long> listTime;
	private Drawable drawable;
	public Intent intent_chat_single;
	public Bundle bundle_chaht_single;
    private FrameLayout mLayoutDrag;
	private String name1;
	private String localUrl;
	private int mPicsSize;
	private GridView gView1;
	private int[] expressionImages;
	private int[] expressionImages1;
	private int[] expressionImages2;
	private String[] expressionImageNames;
	private String[] expressionImageNames3;
	private String[] expressionImageNames1;
	private String[] expressionImageNames2;
	private Drawable[] micImages;
	private ArrayList<GridView> grids;
	private GridView gView2;
	private GridView gView3;
	private String special;
	private String seconds;
	/**
	 * The row limit for the history queries; initData sets it to 20 before the first load, and a
	 * pull-to-refresh adds 20 when the last load filled the limit.
	 */
	private int current_page;
	private String createGroup;
	private MessageBean cmbs;
	private String createGroupTransfer;
	private SwipeRefreshLayout id_swipe_ly;
	File filePic;
	ImageView imageView;
	private MyDialog mDialog;
	private InputMethodManager manager;
	private MyPicAdapter mpAdapter;
	private List<String> reslist;
	private float x;
	private int y;
	private HashSet<String> mDirPaths = new HashSet<String>();
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
	int totalCount = 0;
	private int h = 0;
	XXMPService mXxService;
	/**
	 * The bound service sends every non-blocked message. mXxService stays null until this callback
	 * runs, so each send method checks it for null before calling sendMessage.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			// The binder returns the service instance, and the activity registers itself for
			// connection status changes right away.
			mXxService = ((XXMPService.XXMPBinder)service).getService();
			mXxService.registerConnectionStatusCallback(ChatSendActivity.this);
        
			// Pending work from the intent (forwarded message, business card, red packet,
			// friend-added notice) is sent only when the service reports it is authenticated at
			// bind time; nothing here tries again later.
			if (mXxService.isAuthenticated()) {
		        if (msgBean != null) {
		        	cmb = msgBean;
		        	int msgtype = msgBean.getMsgtype();
		        	if (msgtype == Constant.TXT) {
		        		sendText(msgBean.getMsgbody(),0);
		        	} else if (msgtype == Constant.VIDEO) {
		        		sendVideo(msgBean.getMsgbody(),
		        				msgBean.getLocalUrl(), 
		        				(int) msgBean.getWidth(), 
		        				(int) msgBean.getHeight(),
		        				msgBean.getThumbUrl(),msgBean.getThumblocalUrl());
		        	} else if (msgtype == Constant.IMAGE) {
		    			// For a picture that comes from the camera the message is marked "B" and
		    			// its local file goes through handlerPic, which copies it into
		    			// Constant.path, sends it and uploads it.
		    			if ("Camera".equals(Camera)) {
		    				cmb.setaTob("B");
		    				// The worker thread only builds and posts a Message. handlerPic was
		    				// created on the main thread, so the copy, database insert and list
		    				// refresh run on the main thread.
		    				new Thread(new Runnable() {
		    					@Override
		    					public void run() {
		    						Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("url", cmb.getLocalUrl());
							message.setData(bundle);
							handlerPic.sendMessage(message);
		    					}
		    				}).start();
						} else {
							// A forwarded picture with a local file is copied and uploaded again;
							// one with no local file is sent with its existing remote body and an
							// empty local path.
							if (!TextUtils.isEmpty(msgBean.getLocalUrl())) {
								new Thread(new Runnable() {
									
									@Override
									public void run() {
										Message message = new Message();
												Bundle bundle = new Bundle();
												bundle.putString("url", msgBean.getLocalUrl());
												message.setData(bundle);
												handlerPic.sendMessage(message);
									}
								}).start();
							}else{
								sendPicture(msgBean.getMsgbody(),
										"", (int) msgBean.getWidth(), (int) msgBean.getHeight());
							}
						}	        		
		        	}
				}
				// A business card chosen before opening the chat arrives as singlefriendInfoB and
				// is sent with that friend's id, bangbang id, nickname and small avatar.
				if("isBusinessCard".equals(isBusinessCard)){

				if(singlefriendInfoB != null) {
					sendBusinesscard(singlefriendInfoB.getUserid(), singlefriendInfoB.getBangbangid(), singlefriendInfoB.getNickname(), singlefriendInfoB.getAvatar_low());
				}
				}
		        // A red packet created elsewhere arrives with its id and lucky-packet title; an id
		        // of 0 means no packet and nothing is sent.
		        if ("comeon_send_bonu".equals(comeon_send_bonu)) {
		        	if (comeon_send_bonu_id != 0) {
		        		sendRedbag(comeon_send_bonu_id, tv_contentluck);
					}
		        	
				}
		        // The bind callback is posted to the main thread after onCreate returns, so bundle
		        // is already assigned here; the "addFriend" marker adds the local friend-added
		        // notice.
		        String state = bundle.getString("addFriend");
		        if (!TextUtils.isEmpty(state)) {
					if ("addFriend".equals(state) ) {
						sendAddFriend();
					}
				}
			}
		}

		// This runs only when the service connection is lost unexpectedly; an ordinary unbind in
		// onDestroy does not call it.
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	public static int resendPos;

	private Context mCon;

	/**
	 * Picture messages that are waiting for their upload, keyed by the base name of their local
	 * copy. For a copy at "/x/7++1000_s.jpg" the key is "7++1000_s"; the CHATUPLOADFILETYPE3 reply
	 * is matched by the base name of the returned path.
	 */
	private  Map<String, MessageBean> messageBeanMap = new HashMap<>();

	/**
	 * Static, so the gallery strip's selection survives across instances; refresh() empties both
	 * lists and sendPics/sendPicsMedia read listphoto.
	 */
	public static List<String> listUrl = new ArrayList<>();
	public static List<PHOTO_LOCAL> listphoto = new ArrayList<>();
	/**
	 * Reloads the whole conversation from the database. The handler was created during field
	 * initialization on the main thread, so it runs there even when a worker posts to it.
	 */
	Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The list object is cleared and refilled, not replaced. The query also replaces
			// listPic and listTime as a side effect, so the refresh below passes the newly built
			// lists.
			listCmb.clear();
			if(isSingleChat){
				listCmb.addAll(getMessageList(gfl_chat.getUserid()));
			}else{
				listCmb.addAll(getGroupMessageList(getGroupInfo.getGroupid()));
			}
			ma.refresh(listCmb, listPic, listTime);
			listView.setSelection(listView.getCount() - 1);

		}
	};
	private File mImgDir;
	private List<String> mImgs;
	private View more;
	private GalleryAdapter mAdapter;
	/**
	 * Sends one item from the gallery strip. mediaType 1 is handled as a picture; any other value
	 * is handled as a video.
	 */
	private Handler handlerPicOrMedia =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int type = msg.getData().getInt("mediaType");
			if (type == 1) {
				String url = msg.getData().getString("url");
				long timestamp = System.currentTimeMillis();
				long time = timestamp;
				// The copy's name joins the user id and the send time. User 7 at time 1000 gives
				// "7++1000_s.jpg", and that same time is passed to sendPicture, so the file name
				// and the message time match.
				String destFileName = Constant.userid + "++" + time + "_s.jpg";
				// If the copy fails the item is dropped: no message is created and nothing is
				// uploaded.
				try {
					Utils.copyFile(url, Constant.path, destFileName);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				File file = new File(Constant.path + File.separator + destFileName);
				if (file.exists()) {
					// inJustDecodeBounds reads only the header. outWidth and outHeight give the
					// size without decoding pixels, and that size is sent with the message.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(file.getPath(),
							options);
					int height = options.outHeight;
					int width = options.outWidth;
					// The five-argument sendPicture stores the message with an empty body and
					// registers it in messageBeanMap. The upload result (CHATUPLOADFILETYPE3)
					// fills in the URL and sends it.
					sendPicture("", file.getPath(), width, height, time);
					
					ChatAdapterAsync.chatUploadFile(Constant.CHATUPLOADFILETYPE3,file);
				}
			} else {
				// Video branch. The base name becomes the key in both maps: "/a/b/clip.mp4" gives
				// name1 "clip.mp4" and ns "clip". The file name must contain a dot for indexOf to
				// find the end of the key.
				String url = msg.getData().getString("url");
				/**小视频名称**/
				name1 = url.substring(url.lastIndexOf("/") + 1);
				int in = name1.indexOf(".");
				String ns = name1.substring(0, in);
				myRecVideoFileMap.put(ns,new File(url));
				// put returns the previous value for the key, which is the File stored on the line
				// above, so the thumbnail is taken from url itself at 400x300 MICRO_KIND.
				Bitmap b  = Utils.getVideoThumbnail(myRecVideoFileMap.put(ns, new File(url)).getPath(), 400, 300, MediaStore.Images.Thumbnails.MICRO_KIND);
				if (b != null) {
					// When a thumbnail could be made it is saved under the same key so the
					// thumbnail-upload reply can find it by name.
					File file = Utils.saveBitmap(ns, b);
					filePicMap.put(ns, file);
				}
				Utils.showProgressDialog(ChatSendActivity.this, "正在加载...", true,0);
				// The video upload replies with chatUploadFileTypeDrag. That reply uploads the
				// thumbnail, whose reply (CHATUPLOADFILE3) finally calls sendVideo, so the
				// progress dialog stays open across both uploads.
				ChatAdapterAsync.chatUploadFile(Constant.chatUploadFileTypeDrag,myRecVideoFileMap.get(ns));
			}
			
		}
	};
	/**
	 * Sends one local picture: copies it into Constant.path under a timestamped name, reads its
	 * size, creates the pending message and starts the upload. The workers in sendPics,
	 * onServiceConnected, initView and the photo event post here.
	 */
	private Handler handlerPic =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String url = msg.getData().getString("url");
			long timestamp = System.currentTimeMillis();
			long time = timestamp;
			String destFileName = Constant.userid + "++" + time + "_s.jpg";
			try {
				Utils.copyFile(url, Constant.path, destFileName);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			File file = new File(Constant.path + File.separator + destFileName);
			if (file.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(),
						options);
				int height = options.outHeight;
				int width = options.outWidth;
				sendPicture("", file.getPath(), width, height, time);
				
				ChatAdapterAsync.chatUploadFile(Constant.CHATUPLOADFILETYPE3,file);
			}
			
		}
	};
	/**
	 * Runs the same copy, size read, send and upload steps as handlerPic, on whatever url the
	 * Message carries.
	 */
	private Handler handlerVoice =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String url = msg.getData().getString("url");
			long time = System.currentTimeMillis();
			String destFileName = Constant.userid + "++" + time + "_s.jpg";
			try {
				Utils.copyFile(url, Constant.path, destFileName);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			File file = new File(Constant.path + File.separator + destFileName);
			if (file.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(),
						options);
				int height = options.outHeight;
				int width = options.outWidth;
				sendPicture("", file.getPath(), width, height, time);
				
				ChatAdapterAsync.chatUploadFile(Constant.CHATUPLOADFILETYPE3,file);
			}
			
		}
	};
	
	
	/**
	 * Fills the RecyclerView after getImages has scanned the media store. With no folder found it
	 * only shows a toast; otherwise it lists mImgDir's file names, newest first.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (mImgDir == null) {
				Toast.makeText(getApplicationContext(), "一张图片没扫描到",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Arrays.asList gives a fixed-size list backed by the array; reversing it in place is
			// allowed, but adding or removing would throw.
			mImgs = Arrays.asList(mImgDir.list());
			Collections.reverse(mImgs);
			mpAdapter = new MyPicAdapter(ChatSendActivity.this, mImgs, mImgDir.getAbsolutePath());
			rc.setAdapter(mpAdapter);
		}
	};

	private boolean isloading;
	private int ry;
	private TextView text_drag;
	private boolean haveMoreData = true;
	/**
	 * Loads an older page on pull-to-refresh and keeps the reader's position.
	 */
	private Handler mHandlerForPage = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			listPic = new ArrayList<>();
			listTime = new ArrayList<>();
			// The limit grows only when the last load filled it. With 20 rows shown and a limit of
			// 20 it becomes 40; if fewer rows came back there is nothing older, so the limit
			// stays.
			if (current_page == listCmb.size()) {
				current_page = current_page + 20;
			}

			if (isSingleChat) {
				listCmb = getMessageList(gfl_chat.getUserid());
			} else {
				listCmb = getGroupMessageList(getGroupInfo.getGroupid());
			}
			ma.refresh(listCmb, listPic, listTime);
			// A full page means 20 older rows were added at the top, so index 20 is the message
			// that was first before. If the page came back short (for example 35 of 40), all
			// history is loaded and the list jumps to the top.
			if (listCmb.size() == current_page) {
				listView.setSelection(20);
			} else if(listCmb.size() < current_page){
				listView.setSelection(0);
			}else{
				listView.setSelection(listCmb.size() - 1);
			}
			// 取消刷新动作
			id_swipe_ly.setRefreshing(false);
		}
	};
	private RecyclerView rc = null;
	private SurfaceHolder surfaceHolder;
	private Boolean islinshi = false;
	private int count = -1;
	/**
	 * The "temporary" extra from the intent. It is also written as msgstate on every outgoing
	 * message that is not blocked.
	 */
	private int state;  //本人消息失败或成功

	private int oldSize;

	private static ContentResolver contentResolver;
	
	private GroupBean groupBean;

	/**
	 * Set in initData so other screens can reach the open chat screen.
	 */
	public static ChatSendActivity instance = null;
	TextView txt_unread_message;
	LinearLayout lin_unread_message;
	/**
	 * Unread count for this chat, read when the screen opens. It drives the "unread messages"
	 * banner and the jump in the lin_unread_message click.
	 */
	int unread;

	/**
	 * Order matters here. initList creates the static lists that initData adds this activity to.
	 * initAssembly finds the views that initData and initView use. initData sets current_page
	 * before initView runs the first history query.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_sendmsg);

		// Binding starts early, but the service callback is posted to the main thread and so runs
		// only after onCreate has returned.
		bindXMPPService();// 开启服务
		ProcessingNotificationbar();
		initList();// 初始化集合
		initAssembly();// 初始化布局控件
		initData();// 初始化数据
		initView();// 初始化聊天布局控件
		setListener();

		// The adapter wraps the lists exactly as initView left them. For a temporary chat initView
		// has already set an adapter, and this one replaces it.
		if (!isSingleChat) {
			ma = new MessageAdapter(ChatSendActivity.this, "" + Constant.userid, 0, listCmb, listView, isSingleChat, listPic, listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount() - 1);
		} else {
			ma = new MessageAdapter(ChatSendActivity.this, "" + Constant.userid, 0, listCmb, listView, isSingleChat, listPic, listTime);
			listView.setAdapter(ma);
			listView.setSelection(listView.getCount() - 1);
		}

		// Opening a chat marks it read: the per-chat count is zeroed, the total is reduced and the
		// new total is posted. With a total of 12 and 5 unread here, the chat goes to 0 and 7 is
		// posted.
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
			// getGroupInfo is normally still null at this point because group details arrive
			// asynchronously, so the id is read again from the extras.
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

		// The extras are read again after the adapter exists. A forwarded msgBean is marked "B" so
		// it is shown and sent as an outgoing message.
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
			// A newly created group passed with its head URL asks for the group details under
			// CHAT_GETGROUPINFOWS; that reply posts the G_START notice and sends any pending
			// msgBean.
			if (!TextUtils.isEmpty(headurl) && !TextUtils.isEmpty(createGroup)) {
				ChatAdapterAsync.getGroupInfo(Constant.CHAT_GETGROUPINFOWS, Constant.userid, gg.getGroupid());
			}
		}
	}

	/**
	 * Dispatches each returning picker by request code. Card, position and camera are chained with
	 * else-if; watermark, video and album are separate ifs, each of which also needs non-null
	 * data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The contact picker returns a bangbang id, and sendCard asks for confirmation before
		// sending the card.
		if (requestCode == REQUEST_SEL_USER) {//名片
			if (data != null) {
				sendCard(data.getStringExtra("bangbangid"));
			}
		} else if (requestCode == REQUEST_SEL_POS) {
			if (data != null) {
				String address = data.getStringExtra("address");
				double latitude = data.getDoubleExtra("latitude", 0);
				double longitude = data.getDoubleExtra("longitude", 0);
				String image = data.getStringExtra("image");
				String imagelocal = data.getStringExtra("imagelocal");
				sendLocation(address, latitude, longitude, image, imagelocal);
			}
		} else if (requestCode == REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(ChatSendActivity.this, PhotoWatherMarkActivity.class);
				intent.putExtra("BnagImagePath", mCurrentPhotoPath);
				startActivityForResult(intent, REQUEST_TAKE_PHOTOBACK);
				refresh();
			}
		}
		// The watermark screen returns the uploaded URL in "bandleStr" and the local path in
		// "local". The full bitmap is decoded only to read its size for the message.
		if (requestCode == REQUEST_TAKE_PHOTOBACK && data != null) {
			/*** SendPictures ***/
			String url = data.getStringExtra("bandleStr");// 服务器返回的图片
			String localurl = data.getStringExtra("local");// 本地中的图片
			Bitmap bitmap = BitmapFactory.decodeFile(localurl);
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			sendPicture(url, localurl, width, height);
			refresh();
		}
		// The recorder returns the uploaded video and thumbnail URLs with their local paths; the
		// thumbnail's size is used as the video's size.
		if (requestCode == REQUEST_VADIOBACK && data != null) {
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
		// The album picker returns a content Uri. The bitmap is decoded to get its size, and the
		// file is then uploaded.
		if (requestCode == REQUEST_ABLUM && data != null) {
			try {
				Utils.showProgressDialog(ChatSendActivity.this, "正在加载..", true, 0);
				Uri uri = data.getData();
				ContentResolver cr = getContentResolver();
				Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
				// width and height go into fields because the CHATUPLOADFILETYPE2 upload reply
				// reads them when it sends the picture.
				height = bitmap.getHeight();
				width = bitmap.getWidth();
				String img_path = Utils.getImageAbsolutePath(ChatSendActivity.this, uri);
				File file = new File(img_path);
				ChatAdapterAsync.chatUploadFile(Constant.CHATUPLOADFILETYPE2, file);
			} catch (Exception e) {
				Utils.removeProgressDialog();
				Utils.showTextToast(ChatSendActivity.this, "图片出现错误 ，请重新选择");
			}
		}
	}

	/**
	 * Resets shared static state for this chat: the activity registries, the timestamp map and the
	 * local lists. It has to run before initData, which adds this activity to those lists.
	 */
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

	/**
	 * Sets the instance references, registers the activity in the static lists, finds the user's
	 * own nickname and builds the emoji pager.
	 */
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
		// Without a nickname from either login type, the user id is used as the display name in
		// outgoing notifications.
		if (TextUtils.isEmpty(mineNickName)) {
			mineNickName = "" + Constant.userid;
		}
		Constant.listForBonu.add(this);
		
		// Each chat opens with Constant.isT cleared. While it is true, the send methods treat
		// every message as blocked and only store it locally.
		Constant.isT = false;

		// Fourteen frames for the recording animation, in order 01 to 14.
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

		// Builds the names "ee_1" to "ee_62". getGridChildView splits them into pages of 18, 18,
		// 18 and the last 8.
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
		// This must be set before initView, whose history query uses it as the LIMIT; left at 0
		// the first query would return nothing.
		current_page = 20;
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
		Map<String, Integer> map = SmileUtils.getMap();
		// Keeps every emoji key so indexSmile can tell whether a typed string is exactly one
		// emoji.
		Iterator mapIterator = map.keySet().iterator();
		while (mapIterator.hasNext()) {
			String key = mapIterator.next().toString();
			listkey.add(key);
		}
	}

	/**
	 * Looks up every view once. iv_back is looked up twice with the same result.
	 */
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
		// The input method manager used by showKeyboard and hideKeyboard.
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

    /**
     * An empty scroll listener. ListView holds one scroll listener at a time, so the one
     * showUnreadMessage sets later in onCreate replaces it.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * Works out the chat type and target from the extras, loads history, sets the title and
     * do-not-disturb icon, and stores the open chat in static fields.
     */
    private void initView() {
        View layout_menu_pos = findViewById(R.id.layout_menu_pos);
        layout_menu_pos.setOnClickListener(this);
        View layout_menu_card = findViewById(R.id.layout_menu_card);
        layout_menu_card.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc.setLayoutManager(linearLayoutManager);
        h = this.getWindowManager().getDefaultDisplay().getHeight();
        y = h - dip2px(100);
        edittext_layout.requestFocus();
        long groupid = 0;
        groupId_for_chatTran = groupid;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            state = bundle.getInt("temporary");
            special = bundle.getString("special");
            // Temporary chat with someone found by phone number: the peer comes from the extras,
            // the "linshi" banner is shown and the chat counts as single.
            if (state == Constant.TEMPORARYCHATCODE) { //临时聊天
                gfl_chat = (GetFriendList) bundle.getSerializable("getFriendListChat");
                rel_linshi.setVisibility(View.VISIBLE);
                long userid = bundle.getLong("userid");  //获取手机号码查询的用户的id
                islinshi = true;
                isSingleChat = true;
                // The progress dialog is removed right away when the peer object is present;
                // otherwise it stays until the GETUSERINFO2 reply removes it.
                Utils.showProgressDialog(this, "正在下载..", true, 0);
                if (islinshi && gfl_chat != null) {
                    Utils.removeProgressDialog();
                    Utils.setTemporaryHeadurl(this, gfl_chat.getUserid() + "", gfl_chat.getAvatar_high());
                    Utils.setTemporaryName(this, gfl_chat.getUserid() + "", gfl_chat.getNickname());
                    Constant.onuid = gfl_chat.getUserid();
                    Utils.getUnread(this, "user" + gfl_chat.getUserid());
                    if (TextUtils.isEmpty(gfl_chat.getRemark())) {
                        name.setText(gfl_chat.getNickname());
                    } else {
                        name.setText(gfl_chat.getRemark());
                    }

                    linshi.setVisibility(View.VISIBLE);
                    listCmb = getMessageList(gfl_chat.getUserid());
                    ma = new MessageAdapter(this, Constant.userid + "", 0, listCmb, listView, isSingleChat, listPic, listTime);
                    listView.setAdapter(ma);
                    // 定位listView到最后一行
                    listView.setSelection(listView.getCount() - 1);

                    if (getGroupInfo != null) {
                        String draftmessage = getDraftMessage(getGroupInfo.getGroupid());
                        if (!TextUtils.isEmpty(draftmessage)) {
                            mEditTextContent.setText(draftmessage);
                            showKeyboard();
                        }
                    }
                }

                // With a user id the full profile is fetched (reply GETUSERINFO2 rebuilds
                // gfl_chat), and the do-not-disturb list is checked for a type-1 entry that
                // targets this user.
                if (userid != 0) {
                    ChatAdapterAsync.getUserInfo(Constant.GETUSERINFO2, Constant.userid, userid);
                    if (Constant.queryDisturbSettingList != null) {
                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                            if (qds.getType() == 1 && qds.getTargetid() == userid) {
                                notDisturb.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
            } else {
                // A customer-service chat copies the service account into gfl_chat, and sends its
                // welcome text as a local message only when the stored history is empty and the
                // text is not empty.
                if (state == Constant.CUSTOMER_SERVICE_CODE) {
                    GetServiceList getServiceList = (GetServiceList) bundle.getSerializable("getFriendListChat");
                    if (getServiceList != null) {
                        gfl_chat = new GetFriendList();
                        gfl_chat.setUserid(getServiceList.getUserid());
                        gfl_chat.setAvatar_high(getServiceList.getAvatar_high());
                        gfl_chat.setAvatar_low(getServiceList.getAvatar_low());
                        gfl_chat.setNickname(getServiceList.getNickname());
                        gfl_chat.setBangbangid(getServiceList.getBangbangid());
                        String message = getServiceList.getWelcomemsg();
                        List<MessageBean> list = this.getMessageList(gfl_chat.getUserid());
                        // getMessageList never returns null, so this check is about the empty
                        // history.
                        if (list != null && list.size() == 0 && !TextUtils.isEmpty(message)) {
                            sendTextByCustomer(getServiceList);
                        }

                    }
                }

                // Any other single chat takes its peer straight from the extras, unless the
                // customer-service branch has already built one.
                if (gfl_chat == null) {
                    gfl_chat = (GetFriendList) bundle.getSerializable("getFriendListChat");
                }
                // 为了小退需要
                Constant.getFriendList_for_back = gfl_chat;
                // 传过来的对象
                cmb = (MessageBean) bundle.getSerializable("msgBean");
                Camera = bundle.getString("camera");
                isGroup = bundle.getBoolean("isGroup");
                isSingleChat = !isGroup;
                getGroupInfo = (GetGroupInfo) bundle.getSerializable("getGroupInfo");
                sliding_forward = bundle.getString("sliding_forward");


                // A picture forwarded from the gallery strip: Constant.picUrl was set by
                // onShareImage. The static flag is cleared first so the forward is sent only once.
                if ("sliding_forward".equals(sliding_forward) || "sliding_forward".equals(Constant.sliding_forward)) {
                    Constant.sliding_forward = "";
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", Constant.picUrl);
                            message.setData(bundle);
                            handlerPic.sendMessage(message);
                        }
                    }).start();
                }

                comeon_send_bonu = bundle.getString("comeon_send_bonu");//来自抢红包／赠送红包的对象
                comeon_send_bonu_id = bundle.getLong("comeon_send_bonu_id");//来自抢红包／赠送红包的对象

                tv_contentluck = bundle.getString("tv_contentluck"); //幸运红包

                // In a single chat any group data on the passed message is dropped, so it is
                // stored without a group.
                if (!isGroup) {
                    if (cmb != null) {
                        cmb.setGroupBean(null);
                    }
                }

                singlefriendInfoB = (GetFriendList) bundle.getSerializable("singlefriendInfoB");  //单聊信息
                intent_chat_single = new Intent();
                bundle_chaht_single = new Bundle();
                bundle_chaht_single.putSerializable("getFriendListChat_single", gfl_chat);
                isBusinessCard = bundle.getString("isBusinessCard");
                searchUserByPhonenum = (SearchUserByPhonenum) bundle.getSerializable("byPhonenumList");
                refreshxitongmsg = bundle.getString("refreshxitongmsg");
                // With no friend object but a phone-search result, the peer is built from that
                // result and also saved as the back-navigation target.
                if (gfl_chat == null && searchUserByPhonenum != null) {
                    gfl_chat = new GetFriendList();
                    gfl_chat.setAvatar_high(searchUserByPhonenum.getAvatar_high());
                    gfl_chat.setAvatar_low(searchUserByPhonenum.getAvatar_low());
                    gfl_chat.setBangbangid(searchUserByPhonenum.getBangbangid());
                    gfl_chat.setBlack_flag(searchUserByPhonenum.getBlack_flag());
                    gfl_chat.setFriend_flag((byte) searchUserByPhonenum.getFriend_flag());
                    gfl_chat.setHousekeep(searchUserByPhonenum.getHousekeep());
                    gfl_chat.setHousekeep(searchUserByPhonenum.getHousekeep());
                    gfl_chat.setNickname(searchUserByPhonenum.getNickname());
                    gfl_chat.setPhone(searchUserByPhonenum.getNickname());
                    gfl_chat.setRemark(searchUserByPhonenum.getRemark());
                    gfl_chat.setRepair(searchUserByPhonenum.getRepair());
                    gfl_chat.setSex(searchUserByPhonenum.getSex());
                    gfl_chat.setTransport(searchUserByPhonenum.getTransport());
                    gfl_chat.setUserid(searchUserByPhonenum.getUserid());
                    Constant.getFriendList_for_back = gfl_chat;
                }
                // Having a peer makes this a single chat; the title shows the remark, or the
                // nickname when there is no remark.
                if (gfl_chat != null) {
                    if (Constant.queryDisturbSettingList != null) {
                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                            if (qds.getType() == 1 && qds.getTargetid() == gfl_chat.getUserid()) {
                                notDisturb.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    isSingleChat = true;
                    if (gfl_chat.getRemark() != null && !gfl_chat.getRemark().equals("")) {
                        name.setText(gfl_chat.getRemark());
                    } else {
                        name.setText(gfl_chat.getNickname());
                    }

                }

                // A non-zero group id makes this a group chat even if a peer was found above. The
                // group settings button stays disabled until the GETGROUPINFO5 reply has been
                // handled.
                groupid = bundle.getLong("groupid");
                if (groupid != 0) {
                    if (Constant.queryDisturbSettingList != null) {
                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                            if (qds.getType() == 2 && qds.getTargetid() == groupid) {
                                notDisturb.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    isSingleChat = false;
                    headurl = bundle.getString("headurl");
                    if (!isSingleChat) {
                        iv_setting_group.setEnabled(false);
                    }
                    Utils.showProgressDialog(this, "正在加载...", true, 0);
                    ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO5, Constant.userid, groupid);
                }

                if (listCmb == null) {
                    listCmb = new ArrayList<>();
                }

                if (isSingleChat) {
                    // When gfl_chat is null the phone-search result gives the id, so one of the
                    // two has to be present in a single chat.
                    long userid = gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid();
                    listCmb = getMessageList(userid);   //单聊聊天信息
                }
            }

            // The settings icon matches the chat type; customer-service chats show neither.
            if (isSingleChat) {
                if (state == Constant.CUSTOMER_SERVICE_CODE) {
                    iv_setting.setVisibility(View.GONE);
                    iv_setting_group.setVisibility(View.GONE);
                } else {
                    iv_setting.setVisibility(View.VISIBLE);
                    iv_setting_group.setVisibility(View.GONE);
                }
            } else {
                iv_setting_group.setVisibility(View.VISIBLE);
                iv_setting.setVisibility(View.GONE);
            }
        }

        // Static markers for the open chat, reset to 0 in onDestroy. For a group this is the local
        // groupid read from the extras.
        Constant.isSingleChat = isSingleChat;
        if (Constant.isSingleChat) {
            if (gfl_chat != null) {
                Constant.onuid = gfl_chat.getUserid();
            }
        } else {
            Constant.ongid = groupid;
        }

        // A stored draft for this peer refills the input and opens the keyboard.
        if (isSingleChat && gfl_chat != null) {
            String draftmessage = getDraftMessage(gfl_chat.getUserid());
            if (!TextUtils.isEmpty(draftmessage)) {
                mEditTextContent.setText(draftmessage);
                showKeyboard();
            }
        }
    }

    /**
     * Wires the click listeners and sets up the input box's focus, text-change and recording
     * listeners.
     */
    private void setListener() {
        iv_back.setOnClickListener(this);

        btnMore.setOnClickListener(this);
        buttonSetModeVoice.setOnClickListener(this);

        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
        listView.setOnScrollListener(new ListScrollListener());

        iv_setting.setOnClickListener(this);
        iv_setting_group.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        buttonSetModeKeyboard.setOnClickListener(this);
        btn_add_friend.setOnClickListener(this);
        lin_unread_message.setOnClickListener(this);
        textView_pic.setOnClickListener(this);
        textView_takepic.setOnClickListener(this);
        button_send.setOnClickListener(this);
        btn_picture.setOnClickListener(this);
        btn_vedio.setOnClickListener(this);
        btn_bonu.setOnClickListener(this);
        mEditTextContent.setOnClickListener(this);
        id_swipe_ly.setOnRefreshListener(this);
        // This local shadows the count field; the list is scrolled to its last row when it has
        // any.
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(listView.getCount() - 1);
        }

        // Touching the list closes the keyboard and all bottom panels. Returning false lets the
        // list still scroll and handle clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                linearlayout_scrpic.setVisibility(View.GONE);
                frameLayout_send.setVisibility(View.GONE);
                draglinearlayout.setVisibility(View.GONE);
                mLayoutDrag.setVisibility(View.GONE);
                btnMore.setBackgroundResource(R.drawable.chat_add_more);
                return false;
            }
        });

        // Focusing the input closes the emoji, more and picture panels and sets flagPic, so the
        // next "more" tap opens its panel.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    flagPic = true;
                    emojiIconContainer.setVisibility(View.GONE);
                    btnContainer.setVisibility(View.GONE);
                    btnMore.setBackgroundResource(R.drawable.chat_add_more);
                    iv_emoticons_normal.setVisibility(View.VISIBLE);
                    iv_emoticons_checked.setVisibility(View.GONE);
                    linearlayout_scrpic.setVisibility(View.GONE);
                    frameLayout_send.setVisibility(View.GONE);
                    draglinearlayout.setVisibility(View.GONE);
                    mLayoutDrag.setVisibility(View.GONE);
                }
            }
        });

        // Shows the send button only while there is text, and opens the group member picker when
        // "@" is typed in a group.
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }

                // oldSize remembers the previous length so only growth can trigger the picker.
                // "hi" to "hi@" grows and ends with "@", so the picker opens; deleting back to
                // "hi" only records the new length.
                int nowSize = s.toString().length();
                try {
                    if (oldSize > nowSize) {
                        oldSize = nowSize;
                    } else {
                        // The last character has to be "@". After the "isAt" event appends " name
                        // ", the text grows but ends with a space, so the picker does not open
                        // again.
                        if (!isSingleChat && s.toString().contains("@") && "@".equals(s.toString().substring(s.length() - 1))) {//输入@并且是群聊时，需要选择一个成员
                            List<GetGroupInfoUserList> list = getGroupInfo.getUserlist();
                            Intent intent = new Intent(ChatSendActivity.this, ChatGroupMembers.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAt", true);
                            bundle.putSerializable("list", (Serializable) list);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    return;
                } finally {
                    oldSize = nowSize;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recorded clips come back through MyAudioRecordFinishListener.onFinish.
        tv_pushtospeak.setAudioRecordFinishListener(new MyAudioRecordFinishListener());
    }

    /**
     * 自定义录音监听
     */
    class MyAudioRecordFinishListener implements AudioRecordButton.AudioRecordFinishListener {

        /**
         * The file path and length are saved in fields because the upload reply
         * (CHAT_UPLOAD_AUDIOFILE) reads them. A second recording before that reply replaces them.
         */
        @Override
        public void onFinish(float second, String filePath) {
            localUrl = filePath;
            seconds = second + "";
            File audioFile = new File(filePath);
            // Without a network the clip is sent straight away with an empty remote URL; sendVoice
            // then marks it state 9 and stores it locally.
            if (audioFile == null || !Utils.CheckNetworkState(ChatSendActivity.this)) {
                sendVoice(seconds, "", localUrl);
            } else {
                ChatAdapterAsync.chatUploadFile(Constant.CHAT_UPLOAD_AUDIOFILE, audioFile);
            }
        }

        @Override
        public void onCancle() {

        }
    }

	/**
	 * Opens the location picker; its result comes back as REQUEST_SEL_POS with address,
	 * coordinates and map images.
	 */
	void clickSelPos() {
		Intent intent = new Intent(this, B00_LocationActivity.class);
		startActivityForResult(intent, REQUEST_SEL_POS);
	}

	/**
	 * Opens the contact picker with type 1; the result returns the chosen contact's bangbang id.
	 */
	void clickSelUser() {
		Intent intent = new Intent(this, GroupChat.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, REQUEST_SEL_USER);
	}

	/**
	 * Finds the friend with this bangbang id in the cached friend list and sends the card after
	 * the user confirms. An id that matches no friend sends nothing and only logs.
	 */
	void sendCard(String bangbangid) {
		if (!TextUtils.isEmpty(bangbangid)&&Constant.getFriendListList!=null) {
			Log.e("bird", "bangbangid0="+bangbangid);
			for (final GetFriendList element : Constant.getFriendListList) {
				if (bangbangid.equals(element.getBangbangid())) {
					Log.e("bird", "bangbangid1="+bangbangid);
					final GetFriendList getFriendList = element;
					mDialog=new MyDialog(this,"确定将名片发送至当前聊天？");
					mDialog.show();
					mDialog.positive.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mDialog.dismiss();
							sendBusinesscard(getFriendList.getUserid(),getFriendList.getBangbangid(),getFriendList.getNickname(),getFriendList.getAvatar_low());
						}
					});
					mDialog.negative.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mDialog.dismiss();
						}
					});
					return;
				}
			}
			Log.e("bird", "bangbangid2="+bangbangid);
		}
	}

	/**
	 * Handles every button on the screen, switched on the view id.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			hideKeyboard();
			// When the screen was opened with the "special" marker, leaving posts page 0 to the
			// page bus before finishing.
			if(special!=null&&special.equals("special")){
				MsgBean mb=new MsgBean();
				mb.setPage(0);
				mb.setMsg("page");
				EventCache.page.post(mb);
			}
			finish();
			break;
		// Opens the single-chat settings with the peer, the phone-search result and the time of
		// the newest message; an empty list gives -1 because the lookup throws and is ignored.
		case R.id.iv_setting:	
			Constant.listChatActivity=new ArrayList<>();
			Constant.listChatActivity.add(this);	
			if(intent_chat_single==null)intent_chat_single=new Intent();
			intent_chat_single.setClass(this, ChatSingleInfoActivity.class);
			if(bundle_chaht_single==null){
				bundle_chaht_single=new Bundle();
				bundle_chaht_single.putBoolean("islinshi", islinshi);
				bundle_chaht_single.putSerializable("getFriendListChat_single", gfl_chat);
				bundle_chaht_single.putSerializable("byPhonenumListChatForAfter", searchUserByPhonenum);
			}
			bundle_chaht_single.putSerializable("byPhonenumListChatForAfter", searchUserByPhonenum);
			long time=-1l;
			try {
				time=listCmb.get(listCmb.size()-1).getTime();
			} catch (Exception e) {

			}
			bundle_chaht_single.putLong("lasttime",time);
			intent_chat_single.putExtras(bundle_chaht_single);
			startActivity(intent_chat_single);
			break;
		// The details are fetched again each time; the GETGROUPINFO_30022 reply re-enables the
		// button and opens the group info screen, even when the reply is empty.
		case R.id.iv_setting_group:
			Utils.showProgressDialog(ChatSendActivity.this);
			iv_setting_group.setEnabled(false);
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO_30022,Constant.userid,
					getGroupInfo.getGroupid());

			break;
		// Switches between typing and hold-to-talk; flagVoice true means the text box is currently
		// visible.
		case R.id.btn_set_mode_voice: // 语音按钮
			btnContainer.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.GONE);
			if(flagVoice){
				hideKeyboard();
				buttonSetModeVoice.setBackgroundResource(R.drawable.chat_keyboard);
				iv_emoticons_normal.setVisibility(View.VISIBLE);
				iv_emoticons_checked.setVisibility(View.GONE);
				btnMore.setBackgroundResource(R.drawable.chat_add_more);
				edittext_layout.setVisibility(View.GONE);
				tv_pushtospeak.setVisibility(View.VISIBLE);
				flagVoice=false;
			}else{
				flagPic=true;
				// Back in text mode the more button stays hidden if there is text, matching what
				// the text watcher does.
				if(!TextUtils.isEmpty(mEditTextContent.getText().toString())){btnMore.setVisibility(View.GONE);}
				buttonSetModeVoice.setBackgroundResource(R.drawable.chat_voice);
				edittext_layout.setVisibility(View.VISIBLE);
				tv_pushtospeak.setVisibility(View.GONE);
				btnMore.setBackgroundResource(R.drawable.chat_add_more);
				iv_emoticons_normal.setVisibility(View.VISIBLE);
				iv_emoticons_checked.setVisibility(View.GONE);
				flagVoice=true;
			}

			break;
		case R.id.et_sendmessage: // 点击输入框
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.GONE);
			break;
		case R.id.iv_emoticons_normal: // 表情按钮
			flagPic=true;
			more.setVisibility(View.VISIBLE);
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			iv_emoticons_normal.setVisibility(View.GONE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			btnContainer.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.VISIBLE);
			frameLayout_send.setVisibility(View.GONE);
			linearlayout_scrpic.setVisibility(View.GONE);
			hideKeyboard();

			break;

		case R.id.iv_emoticons_checked: // 点击键盘图标表情
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.GONE);
			break;


		// Toggles the more panel on flagPic, closing the emoji and picture panels when it opens.
		case R.id.btn_more: // 更多
			mEditTextContent.clearFocus();
			boolean xxPic=flagPic;
			if(flagPic){
				hideKeyboard();
				   btnMore.setBackgroundResource(R.drawable.chat_add_more2);
				btnContainer.setVisibility(View.VISIBLE);
				iv_emoticons_normal.setVisibility(View.VISIBLE);
				linearlayout_scrpic.setVisibility(View.GONE);
				iv_emoticons_checked.setVisibility(View.GONE);
				emojiIconContainer.setVisibility(View.GONE);
				frameLayout_send.setVisibility(View.GONE);
				draglinearlayout.setVisibility(View.GONE);
				mLayoutDrag.setVisibility(View.GONE);
				flagPic=false;
			}else{
				btnMore.setBackgroundResource(R.drawable.chat_add_more);
				btnContainer.setVisibility(View.GONE);
				flagPic=true;
			}
			break;
		// Only text that is blank after trimming is rejected; the untrimmed text is what gets
		// sent.
		case R.id.btn_send: // 发送消息
			String content = mEditTextContent.getText().toString();
			if (!TextUtils.isEmpty(content.trim())) {
				sendText(content,0);
			}else{
				Utils.toastMessage(mCon, "发送内容不能为空");
			}
			break;

		// Reloads the local gallery strip and clears any previous selection before showing the
		// picture panel.
		case R.id.btn_picture:// 发送图片
			refresh();
			flagPic=true;
			btnContainer.setVisibility(View.GONE);
			linearlayout_scrpic.setVisibility(View.VISIBLE);
			frameLayout_send.setVisibility(View.VISIBLE);
			draglinearlayout.setVisibility(View.VISIBLE);
			mLayoutDrag.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_menu_pos: // 发送位置
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			flagPic=true;
			clickSelPos();
			break;
		case R.id.btn_vedio:// 小视频

			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			flagPic=true;
			Intent videoIntent=new Intent(ChatSendActivity.this, SendVideoRecorderVideoActivity.class);
			startActivityForResult(videoIntent, REQUEST_VADIOBACK);
			break;
		// Opens the red-packet screen for this peer or group and saves the target in Constant. The
		// created packet comes back as the "ChatSendPersonalBonuEventBus" event, which calls
		// sendRedbag.
		case R.id.btn_bonu:	
			flagPic=true;
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			if (isSingleChat) {
				// 单聊
				intent = new Intent(ChatSendActivity.this,
						ChatSendPersonalBonu.class);
				Bundle b=new Bundle();
				b.putLong("userid", gfl_chat.getUserid());
				Constant.TO_BONU_USERID = gfl_chat.getUserid();
				intent.putExtras(b);
				startActivity(intent);
			} else {
				// 群
				intent = new Intent(ChatSendActivity.this,
						ChatSendGroupBonu.class);
				Bundle b=new Bundle();
				b.putLong("groupid", getGroupInfo.getGroupid());
				Constant.TO_BONU_GRPOUPID = getGroupInfo.getGroupid();
				b.putInt("numbers", getGroupInfo.getUsercount());
				Constant.TO_BONU_GRPOUP_NUMBER_COUNT = getGroupInfo
						.getUsercount();
				intent.putExtras(b);
				startActivity(intent);
			}
			break;
		case R.id.layout_menu_card: // 发送名片
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			flagPic=true;
			clickSelUser();
			break;
		// Opens the album picker for up to 9 images with purpose 2; the chosen images come back as
		// the tag + "photo" event.
		case R.id.textView_pic: // 从手机相册中选择相片
			Intent im=new Intent();
			Bundle bi=new Bundle();
			im.setClass(ChatSendActivity.this, ChangePhotoActivity.class);

			bi.putString("tag", tag);
			bi.putInt("total", 9);
			bi.putByte("purpose",  (byte)2);
			bi.putString("bangbangid", Constant.bangbangid);
			im.putExtras(bi);
			startActivity(im);
			break;
		case R.id.textView_takepic:// 照相机
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			flagPic=true;
			takePhoto();
			break;
		// Sends what is selected in the gallery strip, pictures and videos alike.
		case R.id.button_send:
			sendPicsMedia();
			break;
		// Opens the add-friend screen for the current peer with the "fei" marker.
		case R.id.btn_add_friend:
			Bundle bundle=new Bundle();
			bundle.putString("fei", "fei");
			bundle.putSerializable("GetFriendList", gfl_chat);
			intent = new Intent();
			intent.setClass(ChatSendActivity.this, ChatContactAddFriendDetialActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			case R.id.lin_unread_message:
				try {
					// Jumps to the first unread row among those loaded: with a limit of 20 and 5
					// unread it selects row 15. Any error is ignored, and the banner is hidden and
					// the count cleared either way.
					listView.setSelection(current_page - unread);
				} catch (Exception e) {
				} finally {
					lin_unread_message.setVisibility(View.GONE);
					unread = 0;
				}
				break;
		}
	}

	/**
	 * 发送单个或多个图片
	 */
	private void sendPics() {
		// Sends every selected photo as its own picture. The panels are closed first, then a
		// worker posts one Message per photo to handlerPic.
		if (listphoto!=null) {
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.GONE);
			btnContainer.setVisibility(View.GONE);
			linearlayout_scrpic.setVisibility(View.GONE);
			frameLayout_send.setVisibility(View.GONE);
			draglinearlayout.setVisibility(View.GONE);
			mLayoutDrag.setVisibility(View.GONE);
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			// The loop runs on a worker thread and only posts one Message per photo to handlerPic;
			// refresh() is posted to the UI thread after every photo has been queued.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String url;
					Message msg ;
					Bundle bundle;
					for (PHOTO_LOCAL photo_local : listphoto) {
						url=photo_local.localPath;
						msg= new Message();
						bundle= new Bundle();
						url=url.substring(url.indexOf("file://")+7);

						bundle.putString("url",url);
						msg.setData(bundle);
						handlerPic.sendMessage(msg);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refresh();
						}
					});
				}
			}).start();
		}
	}

	/**
	 * 发送多个图片或视频
	 */
	private void sendPicsMedia() {
		// Like sendPics, but each entry keeps its media type so handlerPicOrMedia can send it as a
		// picture or a video.
		if (listphoto!=null) {
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.GONE);
			btnContainer.setVisibility(View.GONE);
			linearlayout_scrpic.setVisibility(View.GONE);
			frameLayout_send.setVisibility(View.GONE);
			draglinearlayout.setVisibility(View.GONE);
			mLayoutDrag.setVisibility(View.GONE);
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			// Each entry becomes its own Message to handlerPicOrMedia, in list order; refresh()
			// is posted to the UI thread once all are queued.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String url;
					Message msg;
					Bundle bundle;
					for (PHOTO_LOCAL photo_local : listphoto) {
						if (photo_local.mediaType==1) {//图片的话
							url=photo_local.localPath;//大图片
							msg= new Message();
							bundle= new Bundle();
							url=url.substring(url.indexOf("file://")+7);

							bundle.putString("url",url);
							
							bundle.putInt("mediaType", 1);
							msg.setData(bundle);
							handlerPicOrMedia.sendMessage(msg);
						}else{//视频的话
							url=photo_local.path;
							msg= new Message();
							bundle= new Bundle();
							bundle.putString("url",url);
							bundle.putInt("mediaType", 2);
							msg.setData(bundle);
							handlerPicOrMedia.sendMessage(msg);
						}

					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refresh();
						}
					});
				}
			}).start();
		}
	}

	/**
	 * BIND_AUTO_CREATE starts the service if it is not running; the action string matches
	 * LOGIN_ACTION.
	 */
	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXMPService.class);
		mServiceIntent.setAction("com.alsanex.action.LOGIN");
		bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
	}

/**
 * Produces getSum names counting from 1; getSum 3 gives "ee_1", "ee_2", "ee_3".
 */
public List<String> getExpressionRes(int getSum ){
	List<String> reslist=new ArrayList<String>();
	for(int x=1;x<=getSum;x++){
		String filename="ee_"+x;
		reslist.add(filename);
	}
	return reslist;
}


/**
 * The default back handling runs before the panels are hidden.
 */
@Override
public void onBackPressed() {
	super.onBackPressed();
	if (btnContainer.getVisibility() == View.VISIBLE) {
	btnContainer.setVisibility(View.GONE);
	} else if (emojiIconContainer.getVisibility() == View.VISIBLE) {
	emojiIconContainer.setVisibility(View.GONE);
	}
}

/**
 * Leaving the screen hides the more panel, refreshes the list and sets the audio mode back to 0,
 * the platform's normal mode, for example after a voice clip played through the earpiece.
 */
@Override
protected void onPause() {
	super.onPause();
	btnContainer.setVisibility(View.GONE);
	try {
		ma.notifyDataSetChanged();
		AudioManager localAudioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		localAudioManager.setMode(0);// 恢复正常的音频模式
	} catch (Exception e) {
		e.printStackTrace();
	}
}


/**
 * 显示键盘
 */
private void showKeyboard() {
	// Uses the window token of the focused view, so some view must hold focus when this is called.
	manager.showSoftInputFromInputMethod(
			getCurrentFocus().getWindowToken(),
			InputMethodManager.SHOW_FORCED);
}



/**
 * 隐藏键盘
 */
private void hideKeyboard() {
	// 先隐藏键盘
	if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
		// Skipped when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN; with no
		// focused view there is no token and nothing is hidden.
		if (getCurrentFocus() != null)
			manager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
	/**
	 * 点击文字输入框
	 *
	 * @param v
	 */
	public void editClick(View v) {
		// Scrolls to the newest message and swaps the more button for the emoji icon when the
		// input is tapped.
		listView.setSelection(listView.getCount() - 1);
		if (btnMore.getVisibility() == View.VISIBLE) {
			btnMore.setVisibility(View.GONE);
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
		}

	}


	@Override
	public void onStart() {
		super.onStart();

	}


	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 获取表情image
	 * 
	 * @param i 表情页序号
	 * @return
	 */
	private View getGridChildView(int i) {
		// Builds one emoji page of up to 18 icons: page 2 shows "ee_19" to "ee_36", and page 4
		// shows the remaining "ee_55" to "ee_62".
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = reslist.subList(0, 18);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(reslist.subList(18, 36));
		} else if (i == 3) {
			list.addAll(reslist.subList(36, 54));
		} else if (i == 4) {
			list.addAll(reslist.subList(54, reslist.size()));
		}
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
						if (filename != "img_smile_back") {// 不是删除键，显示表情
							// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
							Class<?> clz = Class.forName("com.alsanex.bang.activity.chat.util.SmileUtils");
							// The emoji text is read from a public static field on SmileUtils
							// named after the icon, and getSmiledText turns it into an image span.
							Field field = clz.getField(filename);
							mEditTextContent.append(SmileUtils.getSmiledText(ChatSendActivity.this, (String) field.get(null)));
						} else {// 删除文字或者表情
							if (!TextUtils.isEmpty(mEditTextContent.getText())) {

								// Backspace removes a whole emoji token when the text from the
								// last "[" up to the cursor is a known key, for example "hi[x]"
								// with the cursor at 5 deletes from 2 to 5; otherwise it removes
								// one character.
								int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
								if (selectionStart > 0) {
									String body = mEditTextContent.getText().toString();
									String tempStr = body.substring(0, selectionStart);
									int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
									if (i != -1) {
										CharSequence cs = tempStr.substring(i, selectionStart);
										if (SmileUtils.containsKey(cs.toString()))
											mEditTextContent.getEditableText().delete(i, selectionStart);
										else
											mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
									} else {
										mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
									}
								}
							}

						}
					}
				} catch (Exception e) {

				}

			}
		});
		return view;
	}

	/**
	 * Connection changes reported by the service are not used on this screen.
	 */
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}

	/**
	 * 收到新消息后，根据消息的不同内容插入listview
	 */
	@Override
	public void onEvent(MessageBean mb) {
		// Adds an incoming message only if it belongs to the open chat. Single chats compare the
		// sender id, group chats compare the group id, and messages without a group only scroll to
		// the end.
		if (isSingleChat) {// 单聊
			if (mb.getFb().getUserid() == (gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid())) {// 是当前聊天用户时，刷新
				listCmb.add(mb);
				if (mb.getMsgtype() == Constant.IMAGE) {
					listPic.add(mb.getMsgbody());
					listTime.add(mb.getTime());
				}
				ma.refresh(listCmb, listPic, listTime);
				listView.setSelection(listView.getCount() - 1);
			}
		} else {
			if (mb.getGroupBean() != null) {
				if (mb.getGroupBean().getGroupid() == getGroupInfo.getGroupid()) {
					listCmb.add(mb);
					if (mb.getMsgtype() == Constant.IMAGE) {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
					ma.refresh(listCmb, listPic, listTime);
					listView.setSelection(listView.getCount() - 1);
				}

			} else {
				listView.setSelection(listView.getCount() - 1);
			}

		}

	}

	/**
	 * Loads up to current_page messages for one peer, newest first in SQL, then reversed to oldest
	 * first. It also replaces listPic and listTime with the image entries from the same rows, so
	 * callers read those fields after it returns.
	 */
	public ArrayList<MessageBean> getMessageList(long userid) {
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		ArrayList<MessageBean> list = new ArrayList<MessageBean>(0);
		listTime = new ArrayList<Long>(0);
		listPic = new ArrayList<String>(0);
		SQLiteDatabase db = null;
		Cursor cursor;
		MessageBean mb;
		GroupBean gb;
		String url;
		List<GetFriendList> lgfl;
		List<GetGroupInfoUserList> lggiul;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// The table name ends with the user id, so each account has its own table. Rows with
			// msgtype 10 are left out; getDraftMessage reads them separately.
			if (isSingleChat)// 单聊
				cursor = db.rawQuery("select * from message" + Constant.userid + " where userid = " + userid
						+ " and groupid is null and msgtype != 10 order by time desc limit " + current_page, null);
			else
				cursor = db.rawQuery("select * from message" + Constant.userid + " where userid = " + userid
						+ " and groupid is not null and msgtype != 10 order by time desc limit " + current_page, null);
			// Columns are read by position 0 to 23, so this code depends on the table's column
			// order.
			while (cursor.moveToNext()) {
				mb = new MessageBean();
				mb.setId(cursor.getLong(0));
				mb.setUserid(cursor.getLong(1));
				mb.setTime(cursor.getLong(2));
				mb.setaTob(cursor.getString(3));
				mb.setMsgbody(cursor.getString(4));
				mb.setMsgtype((int) cursor.getLong(5));
				mb.setFrom(mb.getMsgtype() + "");
				mb.setMsgstate((int) cursor.getLong(6));
				mb.setVoiceLength(cursor.getString(7));
				mb.setLocalUrl(cursor.getString(8));
				mb.setThumbUrl(cursor.getString(9));
				mb.setThumblocalUrl(cursor.getString(10));
				gb = new GroupBean();

				gb.setGroupid(cursor.getLong(11));
				gb.setGroupName(cursor.getString(12));
				url = cursor.getString(13);
				if (TextUtils.isEmpty(url))
					gb.setGroupUrl(null);
				else
					gb.setGroupUrl(url.split(","));
				mb.setGroupBean(gb);
				mb.setBounid(cursor.getLong(14));
				// In a single chat the peer's current avatar replaces the stored one.
				if (gfl_chat != null)
					mb.setHeadurl(gfl_chat.getAvatar_high());
				else
					mb.setHeadurl(cursor.getString(15));

				// 存储图片地址和时间，为了刷新时用
				if (mb.getMsgtype() == Constant.IMAGE) {
					String filePath = mb.getLocalUrl();
					if (filePath != null && new File(filePath).exists()) {
						listPic.add("file:///" + filePath);
						listTime.add(mb.getTime());

					} else {
						listPic.add(mb.getMsgbody());
						listTime.add(mb.getTime());
					}
				}
				// 消息中没有头像时，通过userid去好友列表或群成员列表查找
				if (TextUtils.isEmpty(mb.getHeadurl())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb.getUserid()) {
								mb.setHeadurl(gfl_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb.getUserid()) {
								mb.setHeadurl(ggiu_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb);
								break;
							}
						}

					}
					// state为983时，用当前好友的头像和昵称刷新
					if (state == Constant.TEMPORARYCHATCODE) {
						mb.setHeadurl(gfl_chat.getAvatar_high());
						mb.setUserName(gfl_chat.getNickname());
						Utils.updateHeadUrl(ChatSendActivity.this, mb);
						Utils.updateUserName(ChatSendActivity.this, mb);
					}
				}
				mb.setWidth(cursor.getLong(16));
				mb.setHeight(cursor.getLong(17));
				mb.setUid(cursor.getLong(18));
				mb.setBangbangid(cursor.getString(19));
				mb.setUserName(cursor.getString(20));
				mb.setRev0(cursor.getLong(21));
				mb.setRev2(cursor.getString(22));
				mb.setRev3(cursor.getString(23));
				// A missing sender name is filled from the nickname, or the chat name when there
				// is none; in groups the group nickname is used first, then the nickname.
				if (TextUtils.isEmpty(mb.getUserName())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(gfl_temp.getNickname())) {
									mb.setUserName(gfl_temp.getChatname());
								} else
									mb.setUserName(gfl_temp.getNickname());
								Utils.updateUserName(ChatSendActivity.this, mb);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb.getUserid()) {
								if (TextUtils.isEmpty(ggiu_temp.getGroup_nickname()))
									mb.setUserName(ggiu_temp.getNickname());
								else
									mb.setUserName(ggiu_temp.getGroup_nickname());
								Utils.updateUserName(ChatSendActivity.this, mb);
								break;
							}
						}
					}

				}
				list.add(mb);
			}

			// 倒转list，使其从小到大排列
			Collections.reverse(list);
			// All three lists are reversed together so entry i of listPic still belongs to entry i
			// of listTime.
			Collections.reverse(listPic);
			Collections.reverse(listTime);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e) {
				}
			}
		}
		return list;
	}

	/**
	 * 获取群聊列表
	 * 
	 * @param groupid
	 * @return
	 */
	private ArrayList<MessageBean> getGroupMessageList(long groupid) {
		// Loads up to current_page messages of one group. It works like getMessageList, but keeps
		// the stored avatar and leaves out rows whose user id is 0.
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		ArrayList<MessageBean> list = new ArrayList<MessageBean>(0);
		listTime = new ArrayList<Long>(0);
		listPic = new ArrayList<String>(0);
		SQLiteDatabase db = null;
		Cursor cursor;
		MessageBean mb_tmp;
		String tmp;
		List<GetFriendList> lgfl;
		List<GetGroupInfoUserList> lggiul;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// Selects by group id alone; rows with msgtype 10 are left out.
			cursor = db.rawQuery("select * from message" + Constant.userid + " where groupid = " + groupid
					+ " and msgtype != 10 order by time desc limit " + current_page, null);
			while (cursor.moveToNext()) {
				mb_tmp = new MessageBean();
				mb_tmp.setId(cursor.getLong(0));
				mb_tmp.setUserid(cursor.getLong(1));
				mb_tmp.setTime(cursor.getLong(2));
				mb_tmp.setaTob(cursor.getString(3));
				mb_tmp.setMsgbody(cursor.getString(4));
				mb_tmp.setMsgtype((int) cursor.getLong(5));
				mb_tmp.setMsgstate((int) cursor.getLong(6));
				mb_tmp.setVoiceLength(cursor.getString(7));
				mb_tmp.setLocalUrl(cursor.getString(8));
				mb_tmp.setThumbUrl(cursor.getString(9));
				mb_tmp.setThumblocalUrl(cursor.getString(10));
				mb_tmp.setFrom(mb_tmp.getMsgtype() + "");
				GroupBean gb_temp = new GroupBean();
				gb_temp.setGroupid(cursor.getLong(11));
				gb_temp.setGroupName(cursor.getString(12));
				tmp = cursor.getString(13);
				gb_temp.setGroupUrl(TextUtils.isEmpty(tmp) ? null : tmp.split(","));
				mb_tmp.setGroupBean(gb_temp);
				mb_tmp.setBounid(cursor.getLong(14));
				mb_tmp.setHeadurl(cursor.getString(15));
				if (mb_tmp.getMsgtype() == Constant.IMAGE) {
					String filePath = mb_tmp.getLocalUrl();
					if (filePath != null && new File(filePath).exists()) {
						listPic.add("file:///" + filePath);
						listTime.add(mb_tmp.getTime());

					} else {
						listPic.add(mb_tmp.getMsgbody());
						listTime.add(mb_tmp.getTime());
					}
				}
				if (TextUtils.isEmpty(mb_tmp.getHeadurl())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb_tmp.getUserid()) {
								mb_tmp.setHeadurl(gfl_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb_tmp);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb_tmp.getUserid()) {
								mb_tmp.setHeadurl(ggiu_temp.getAvatar_high());
								Utils.updateHeadUrl(ChatSendActivity.this, mb_tmp);
								break;
							}
						}

					}
				}
				mb_tmp.setWidth(cursor.getLong(16));
				mb_tmp.setHeight(cursor.getLong(17));
				mb_tmp.setUid(cursor.getLong(18));
				mb_tmp.setBangbangid(cursor.getString(19));
				mb_tmp.setUserName(cursor.getString(20));
				mb_tmp.setRev0(cursor.getLong(21));
				mb_tmp.setRev2(cursor.getString(22));
				mb_tmp.setRev3(cursor.getString(23));
				if (TextUtils.isEmpty(mb_tmp.getUserName())) {
					if (isSingleChat) {
						lgfl = Constant.getFriendListList;
						for (GetFriendList gfl_temp : lgfl) {
							if (gfl_temp.getUserid() == mb_tmp.getUserid()) {
								if (TextUtils.isEmpty(gfl_temp.getNickname())) {
									mb_tmp.setUserName(gfl_temp.getChatname());
								} else
									mb_tmp.setUserName(gfl_temp.getNickname());
								Utils.updateUserName(ChatSendActivity.this, mb_tmp);
								break;
							}
						}
					} else {
						lggiul = getGroupInfo.getUserlist();
						for (GetGroupInfoUserList ggiu_temp : lggiul) {
							if (ggiu_temp.getUserid() == mb_tmp.getUserid()) {
								if (TextUtils.isEmpty(ggiu_temp.getGroup_nickname()))
									mb_tmp.setUserName(ggiu_temp.getNickname());
								else
									mb_tmp.setUserName(ggiu_temp.getGroup_nickname());
								Utils.updateUserName(ChatSendActivity.this, mb_tmp);
								break;
							}
						}
					}

				}
				// Rows with user id 0 are not shown.
				if (mb_tmp.getUserid() != 0)
					list.add(mb_tmp);
			}
			Collections.reverse(list);
			Collections.reverse(listPic);
			Collections.reverse(listTime);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e) {
				}
			}
		}
		return list;
	}


	/**
	 * Handles server replies and upload results, switched on the event code.
	 */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean event) {
		// The voice upload returned its path. The clip is sent using the length and local path
		// saved when the recording ended.
		if (event.getEventCode() == Constant.CHAT_UPLOAD_AUDIOFILE) {
			if (event.getData() != null) {
				String audioUrl = event.getData().toString();
				Log.i("TAG", audioUrl);
                sendVoice(seconds, audioUrl, localUrl);

			}
		} else if (event.getEventCode() == Constant.CHATUPLOADFILETYPE2) {
			Utils.removeProgressDialog();

			if (event.getData() != null) {
				String path = event.getData().toString();
				sendPicture(path, mCurrentPhotoPath, width, height);
			}

		} else if (event.getEventCode() == Constant.GETGROUPINFO5) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				List<GetGroupInfo> list = (List<GetGroupInfo>) event.getData();
				getGroupInfo = list.get(0);
				if (Constant.lMaps == null) {
					Constant.lMaps = new HashMap<>();
				}
				Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
				handleHaveGroup(getGroupInfo.getGroupid());
				if (bundle.getBoolean("send_add_group")) {
					Utils.todoForGroup(getGroupInfo, this);
					// Joining the group room runs on a worker thread because the service call does
					// network work; a failure is only logged.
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

					sendAddGroup(getGroupInfo.getGroupid(), Constant.G_ENTER);
					sendGroupSystemText(Constant.G_ENTER, "");
				}
			}
		} else if (event.getEventCode() == Constant.CHAT_GETGROUPINFOWS) {
			if (event.getData() != null) {

				List<GetGroupInfo> list = (List<GetGroupInfo>) event.getData();
				getGroupInfo = list.get(0);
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
				sendGroupSystemText(Constant.G_START, ids);

				Utils.removeProgressDialog();

				if (msgBean != null) {
					cmb = msgBean;
					int type = msgBean.getMsgtype();
					if (type == Constant.TXT) {
						sendText(msgBean.getMsgbody(), 0);
					} else if (type == Constant.VIDEO) {
                        sendVideo(msgBean.getMsgbody(), msgBean.getLocalUrl(), (int) msgBean.getWidth(), (int) msgBean.getHeight(),
                              msgBean.getThumbUrl(),msgBean.getThumbUrl());
					} else if (type == Constant.IMAGE) {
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
		} else if (event.getEventCode() == Constant.getBonusInfoType) {
			Utils.removeProgressDialog();
            String bonus_balance_str="";
			if (event.getData() != null) {
				Constant.getBonusInfoList = (List) event
						.getData();
				// Details come from the first entry only; an empty end time means the packet has
				// not ended.
				long useridBo = Constant.getBonusInfoList.get(0).getUserid();
				String endtime = Constant.getBonusInfoList.get(0).getEnd_time();// 单聊结束时间
				BigDecimal bonus_balance = Constant.getBonusInfoList.get(0).getBonus_balance();
                BigDecimal grab_money = Constant.getBonusInfoList.get(0).getGrab_money();
				// Single chat. For someone else's packet that has not ended and that this user has
				// not taken, popup type 3 offers to open it; otherwise detail type 4 is shown. For
				// the user's own packet, type 1 means still running and type 2 means ended.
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
						// falg is true when this user is already in the packet's recipient list.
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
					// Group chat: the balance is compared as the text of its double, so 0.00
					// becomes "0.0" and counts as empty, while a null balance leaves "" and does
					// not.
					bonus_balance = Constant.getBonusInfoList.get(0).getBonus_balance();
					grab_money = Constant.getBonusInfoList.get(0).getGrab_money();
					if(bonus_balance!=null){
					 bonus_balance_str = String.valueOf(bonus_balance.doubleValue());
					}
					
					String grab_money_str ="";
					if(grab_money!=null){
					  grab_money_str = String.valueOf(grab_money.doubleValue());
					}
					// An empty packet shows detail type 8 if this user got a share (grab_money
					// set), otherwise popup type 5. A packet with money left shows detail type 7
					// if taken, or the open popup type 6.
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
		} else if (event.getEventCode() == Constant.getBonusType) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				GetBonusBean getBonus = (GetBonusBean) event.getData();
				if (getBonus.getErrCode() == Constant.SUCCESS) {
					ChatAdapterAsync.getBonusInfo(
							Constant.getBonusInfoTypeMineWang, Constant.bounId,
							Constant.bounUserId, 0L);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (event.getEventCode() == Constant.getBonusTypeGroup) {
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				GetBonusBean getBonusBean = (GetBonusBean) event.getData();
				if (getBonusBean.getErrCode() == Constant.SUCCESS) {
					ChatAdapterAsync.getBonusInfo(
							Constant.getBonusInfoTypeGroup, Constant.bounId,
							Constant.bounUserId, Constant.bounGroupId);
				} else if (getBonusBean.getErrCode() == 90) {
					showPopwindowGroup(Constant.RELATIVELAYOUT, 9, Constant.getBonusInfoList.get(0));
				}else{
					ChatAdapterAsync.getBonusInfo(
							Constant.getBonusInfoTypeGroup, Constant.bounId,
							Constant.bounUserId, Constant.bounGroupId);
					Utils.toastMessage(ChatSendActivity.this, "已抢过");
				}
			} else {
				showPopwindowGroup(Constant.RELATIVELAYOUT, 9, Constant.getBonusInfoList.get(0));
			}

		}else if (event.getEventCode() == Constant.getBonusInfoTypeGroup) {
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

		} else if (event.getEventCode() == Constant.getBonusInfoType9) {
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

		} else if (event.getEventCode() == Constant.CHAT_GETUSERINFOS) {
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
		} else if (event.getEventCode() == Constant.GETUSERINFO2) {
			Utils.removeProgressDialog();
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
				handleHaveTemporary();
			}
		} else if (event.getEventCode() == Constant.COLLECTCHAT) {
			if (event.getData() != null) {
				if ((Boolean) event.getData()) {
					Utils.showTextToast(this, "收藏成功");
				} else {
					Utils.showTextToast(this, "收藏失败");
				}
			}

		} else if (event.getEventCode() == Constant.GETGROUPINFO7) {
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

				name.setText(getGroupInfo.getGroupname()  + "（" + getGroupInfo.getUserlist().size() + "）");

				Constant.getGroupInfo = getGroupInfo;
				// An unnamed group is titled from member remarks or nicknames joined by "、",
				// capped at 15 characters: "aaaa、bbbb、cccc、dddd" becomes "aaaa、bbbb、cccc、...".
				// That name is also saved to the database.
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
				if (!"isBusinessCard".equals(isBusinessCard)&&!"Camera".equals(Camera)) {
					if(!isSingleChat){
						listCmb = getGroupMessageList(getGroupInfo.getGroupid());
						ma.refresh(listCmb);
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
							sendGroupSystemText(Constant.G_START, ids);
						}
					}
				}
				String draftmessage = getDraftMessage(getGroupInfo.getGroupid());
				if (!TextUtils.isEmpty(draftmessage)) {
					mEditTextContent.setText(draftmessage);
					showKeyboard();
				}
			}
		} else if (event.getEventCode() == Constant.CHATUPLOADFILETYPE3) {
			if (event.getData() != null) {
				String path = event.getData().toString();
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
				// the list redraws. The failed upload's file comes as the reply's message.
				MessageBean messageBean = messageBeanMap.get(getUrlName(event.getErrMsg()));
				// The pending message is looked up by the base name of the path carried in the
				// error message.
				messageBean.setMsgstate(9);
				Utils.updateMessageState(messageBean);
				MsgBean mb = new MsgBean();
				mb.setMsg("refesh_chat");
				EventCache.chat.post(mb);
			}

		} else if (event.getEventCode() == Constant.getBonusInfoTypeMineWang) {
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
		} else if (event.getEventCode() == Constant.GETGROUPINFO_30022) {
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
		}else if(Constant.CHAT_VIDEO_SEND == event.getEventCode()){
			PHOTO_LOCAL pl = new PHOTO_LOCAL();
			pl.path = event.getData().toString();
			// A video from FullVideoWithMenuActivity, sent as media type 2 (video).
			pl.mediaType = 2;
			// Goes through the same path as a video picked in the gallery strip.
			onSendImage(pl);
		}else if(Constant.CHAT_PICS_SEND == event.getEventCode()){
			listUrl=(List<String>) event.getData();
			sendPics();
		}
		else if (Constant.LINSHIREFRESHGFL == event.getEventCode()) {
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
		}else if(event.getEventCode()==Constant.chatUploadFileTypeDrag){
			if (event.getData() != null) {
				// The remote video path is saved in the field path, and event CHATUPLOADFILE3 reads it later.
				// 1290 must arrive before CHATUPLOADFILE3 for the same video.
				path = event.getData().toString();
				// The key is the text between the last "/" and the first "."; "/up/clip.mp4" gives
				// "clip", so the server has to keep the local base name for the thumbnail lookup
				// to work.
				int m = path.lastIndexOf("/");
				int n = path.indexOf(".");
				String ns = path.substring(m+1, n);
				// Uploads the matching local thumbnail. Its reply arrives as CHATUPLOADFILE3.
				ChatAdapterAsync.chatUploadFile(Constant.CHATUPLOADFILE3,filePicMap.get(ns));
			}

		}else if(event.getEventCode() == Constant.CHATUPLOADFILE3){
			Utils.removeProgressDialog();
			if (event.getData() != null) {
				// 视频缩略图上传完毕
				String pathPic = event.getData().toString();
				// Both maps are looked up by the base name of the returned thumbnail path, so it
				// must equal the key used in handlerPicOrMedia.
				int m = pathPic.lastIndexOf("/");
				int n = pathPic.indexOf(".");
				String ns = pathPic.substring(m+1, n);
				Bitmap bitmap = BitmapFactory.decodeFile(filePicMap.get(ns).getPath());
				int height = bitmap. getHeight();
				int width = bitmap.getWidth();
                sendVideo(path, myRecVideoFileMap.get(ns).getPath(),width,height,event.getData().toString(),filePicMap.get(ns).getPath());
			}
		}
	}
	
	
	/**
	 * The send time in milliseconds; it is also the key in Constant.mapTime.
	 */
	private long getTimetamp(){
		long timestamp = System.currentTimeMillis();
		return timestamp;
	}

	// 文本消息发送
	private void sendText(String content,int issmile) {
		// Builds and sends one text message; empty text does nothing. issmile 1 leaves the input
		// alone because smileclick clears it itself.
		if (content.length() > 0) {
			// 创建一个消息信息类封装要发送的文本信息
			cmb = new MessageBean();
			cmb.setMsgbody(content);
			LogUtils.e("消息内容是：" + content);
			cmb.setFrom("1");
			cmb.setTime(getTimetamp());
			cmb.setMsgtype(Constant.TXT);
			cmb.setaTob("B");
			// isBlackList also shows a toast each time it returns true. Blocked messages get state
			// 9 and are only stored locally.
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
				// Messages that are sent are recorded by timestamp; two sent in the same
				// millisecond share a key and the later one replaces the earlier.
				Constant.mapTime.put(cmb.getTime(), cmb);
			}
			ma.refresh(listCmb);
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
				
				if (mXxService != null) {// 发送
					mXxService.sendMessage(cmb, isSingleChat,sendNotifyBean);
				}
			}
			
		}
	}
	
	/**
	 * Adds a group notice for invited (G_START) or removed (G_KICKOUT) members, shows it and sends
	 * it with no notification. ids is a comma-separated list of user ids.
	 */
	private void sendGroupSystemText(int type,String ids){
		if(type==Constant.G_START){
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
			// Each id is parsed with Integer.parseInt, so ids must be decimal integers. Names come
			// only from the friend list, in its order, without the sender: ids "3,5" sent by 3
			// with friend 5 named "x" gives "您邀请 x加入群".
			String[] idss = ids.split(",");
			for (int i = 0; i < Constant.getFriendListList.size(); i++) {
				for(int id=0;id<idss.length;id++){
				if(Integer.parseInt(idss[id])!=cmb.getRev0()){
					if(Constant.getFriendListList.get(i).getUserid()==Integer.parseInt(idss[id])){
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
		}else if(type==Constant.G_KICKOUT){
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
	
	/**
	 * The notice that the user joined a group. The group id goes in userid, the sender in rev0 and
	 * the user's own nickname in rev1.
	 */
	private void sendAddGroup(long groupid,int type){
		if(type==Constant.G_ENTER){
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
	
	/**
	 * The notice that group ownership moved: rev0 is the new owner's id and the body is their
	 * name.
	 */
	private void sendGroupMasterSystemText(long id,String name){

		cmb = new MessageBean();
		cmb.setRev0(id);
		cmb.setTime(getTimetamp());
		cmb.setMsgbody(name);
		cmb.setFrom("8");
		cmb.setMsgtype(Constant.G_MASTER);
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
	
	/**
	 * A group admin notice whose body is the given text; the groupid argument is kept in rev0.
	 */
	private void sendSystemText(String message,long groupid){
		
		cmb = new MessageBean();
		cmb.setRev0(groupid);//群聊
		cmb.setTime(getTimetamp());
		cmb.setMsgbody(message);
		cmb.setFrom("8");
		cmb.setMsgtype(Constant.ADMIN);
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
		// A local variable, so the cmb field is left unchanged. The body is the server prefix plus
		// url, so an offline clip with an empty url gets the prefix alone as its body.
		MessageBean cmb = new MessageBean();// 创建一个消息信息类封装发送信息
		// Being offline also counts as blocked here: the clip gets state 9 and is only stored in
		// the database.
		cmb.setMsgbody("http://203.0.113.10:8080" + url);
		cmb.setFrom("1");
		cmb.setTime(getTimetamp());
		cmb.setMsgtype(Constant.VOICE);
		cmb.setaTob("B");
		cmb.setLocalUrl(localUrl);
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

	/**
	 * Creates a picture message before its upload finishes: the body stays empty, the message is
	 * keyed in messageBeanMap by its file name, and it is written to the database.
	 * CHATUPLOADFILETYPE3 sends it later.
	 */
	private void sendPicture(String url,String localurl,int width,int height,long time){
		cmb = new MessageBean();
		cmb.setMsgbody("");
		cmb.setFrom("1");
		if(isBlackList()||Constant.isT){
			cmb.setMsgstate(9);
		}else{
			cmb.setMsgstate(state);
		}
		cmb.setTime(time);
		cmb.setMsgtype(Constant.IMAGE);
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
		// The key comes from the same base name the upload reply is matched on; for
		// "/x/7++1000_s.jpg" it is "7++1000_s".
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
		if(isBlackList()||Constant.isT){
			
		}else{
			Constant.mapTime.put(cmb.getTime(), cmb);
		}
		ma.refresh(listCmb,listPic,listTime);
		mEditTextContent.setText("");
		listView.setSelection(listView.getCount() - 1);
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		dbHelper.insertMessage(cmb, db);
	
	}


	
	/**
	 * Returns the text between the last "/" and the last "."; with no "." after the last "/" the
	 * substring throws IndexOutOfBoundsException.
	 */
	private String getUrlName(String path)throws IndexOutOfBoundsException{
		return path.substring(path.lastIndexOf("/") + 1,path.lastIndexOf("."));
	}

    /***
     * 发送图片
     *
     * @param url 网络地址
     * @param localurl  本地地址
     */
    private void sendPicture(String url, final String localurl, int width, int height) {
        // Sends a picture that is already uploaded: a relative url gets the server prefix, and the
        // local path is kept so the list shows the file from disk when it still exists.
        cmb = new MessageBean();
        if (url.contains("http://")) {
            cmb.setMsgbody(url);
        } else {
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
        }
        cmb.setFrom("1");
        // state 9: the message is only stored locally, not sent
        if (isBlackList() || Constant.isT) {
            cmb.setMsgstate(9);
        }
        else {
            cmb.setMsgstate(state);
        }
        cmb.setTime(getTimetamp());
        cmb.setMsgtype(Constant.IMAGE);
        cmb.setaTob("B");
        cmb.setLocalUrl(localurl);
        if (isSingleChat) {
            cmb.setUserName(gfl_chat.getNickname());
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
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
        listCmb.add(cmb);

        String filePath = cmb.getLocalUrl();
        if (filePath != null && new File(filePath).exists()) {
            if (listPic == null) {
                listPic = new ArrayList<String>();
            }
            listPic.add("file:///" + filePath);
            listTime.add(cmb.getTime());
        } else {
            listPic.add(cmb.getMsgbody());
            listTime.add(cmb.getTime());
        }

        if (listTime == null) {
            listTime = new ArrayList<Long>();
        }
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        ma.refresh(listCmb, listPic, listTime);
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("图片", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("图片", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }
        else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    /***
     * 发送图片
     *
     * @param url 网络地址
     * @param localurl  本地地址
     */
    private void sendPicture(String url, final String localurl, long width, long height, boolean isGroup) {
        // Reuses cmb when it is already set, for example a forwarded message. It is added to the
        // list only for "createGroupTransfer" or "Camera", and isGroup decides between the peer
        // and group fields and the single flag given to sendMessage.
        if (cmb == null) {
            cmb = new MessageBean();
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
            cmb.setFrom("1");
            cmb.setTime(getTimetamp());
            cmb.setMsgtype(Constant.IMAGE);
            cmb.setaTob("B");
            if (isBlackList() || Constant.isT)
                cmb.setMsgstate(9);
            else
                cmb.setMsgstate(state);
            cmb.setLocalUrl(localurl);
        }
        if (!isGroup) {
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            if (groupBean != null) {
                cmb.setGroupBean(groupBean);
            } else {
                GroupBean gb = new GroupBean();
                gb.setGroupid(getGroupInfo.getGroupid());
                gb.setGroupName(getGroupInfo.getGroupname());
                if (TextUtils.isEmpty(headurl)) {
                    headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
                }
                gb.setGroupUrl(headurl.split(","));
                cmb.setGroupBean(gb);
            }
        }


        if ("createGroupTransfer".equals(createGroupTransfer) || "Camera".equals(Camera)) {
            cmb.setWidth(width);
            cmb.setHeight(height);
            listCmb.add(cmb);
            if (!isBlackList()&&!Constant.isT) {
                Constant.mapTime.put(cmb.getTime(), cmb);
            }
            ma.refresh(listCmb);
            mEditTextContent.setText("");
            listView.setSelection(listView.getCount() - 1);
        }

        if (!isGroup) {
            if (!isBlackList()&&!Constant.isT) {
                if (mXxService != null) {
                    SendNotifyBean sendNotifyBean;
                    if (isSingleChat) {
                        sendNotifyBean = new SendNotifyBean("图片", mineNickName, isSingleChat, gfl_chat.getUserid());
                    } else {
                        if (groupBean != null) {
                            sendNotifyBean = new SendNotifyBean("图片", getGroupName(getGroupInfo), isSingleChat, groupBean.getGroupid());
                        } else {
                            sendNotifyBean = new SendNotifyBean("图片", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                        }
                    }
                    mXxService.sendMessage(cmb, !isGroup, sendNotifyBean);
                }
            }
            else{
                MessageDBHelper dbHelper = MessageDBHelper.getInstance();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.insertMessage(cmb, db);
            }
        } else {
            if (mXxService != null) {
                mXxService.sendMessage(cmb, !isGroup, null);
            }
        }
    }

    /***
     * 发送位置
     */
    private void sendLocation(String address, double latitude, double longitude, String image, String imagelocal) {
        // The address is the body and the coordinates are stored as text, so latitude 31.2 becomes
        // "31.2" in rev2.
        cmb = new MessageBean();
        cmb.setMsgbody(address);
        cmb.setRev2("" + latitude);
        cmb.setRev3("" + longitude);
        cmb.setFrom("1");
        cmb.setMsgtype(Constant.LOCATION);
        cmb.setaTob("B");
        if (isBlackList() || Constant.isT)
            cmb.setMsgstate(9);
        else
            cmb.setMsgstate(state);
        if (image.contains("http://")) {
            cmb.setThumbUrl(image);
        } else {
            cmb.setThumbUrl("http://203.0.113.10:8080" + image);
        }
        cmb.setThumblocalUrl(imagelocal);
        cmb.setTime(getTimetamp());

        if (isSingleChat) {
            cmb.setUserName(gfl_chat.getNickname());
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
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
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        listCmb.add(cmb);
        ma.refresh(listCmb);
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("位置", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("位置", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    /**
     * Sends a video whose file and thumbnail are already uploaded; relative paths get the server
     * prefix, and the thumbnail's size is given as the video's size.
     */
    private void sendVideo(String url, String localurl, int width, int height, String thumb, String localthumb) {
        Log.e("test", "@@ service path " + url);
        Log.e("test", "@@ thumb path " + thumb);
        Log.e("test", "@@ localurl path " + localurl);
        Log.e("test", "@@ localthumb path " + localthumb);

        cmb = new MessageBean();
        if (url.contains("http://")) {
            cmb.setMsgbody(url);
        } else {
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
        }
        cmb.setFrom("1");
        cmb.setMsgtype(Constant.VIDEO);
        cmb.setaTob("B");
        if (isBlackList() || Constant.isT)
            cmb.setMsgstate(9);
        else
            cmb.setMsgstate(state);
        cmb.setLocalUrl(localurl);
        if (thumb.contains("http://")) {
            cmb.setThumbUrl(thumb);
        } else {
            cmb.setThumbUrl("http://203.0.113.10:8080" + thumb);
        }
        cmb.setThumblocalUrl(localthumb);
        cmb.setTime(getTimetamp());
        String urls = "http://www.100xz.cn/uploads/allimg/150211/1JU15061-11.jpg";
        FriendBean cb = new FriendBean();
        cb.setHead_url(urls);
        cmb.setFb(cb);
        cmb.setWidth(width);
        cmb.setHeight(height);

        if (isSingleChat) {
            cmb.setUserName(gfl_chat.getNickname());
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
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
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }

        listCmb.add(cmb);
        ma.refresh(listCmb);
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("视频", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("视频", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    /**
     * Reuses cmb when it is set and always gives it a new time. The message is added to the list
     * only for "createGroupTransfer"; isGroup chooses the peer or group fields.
     */
    private void sendVideo(String url, String localurl, int width, int height, String thumb, String localthumb, boolean isGroup) {
        if (cmb == null) {
            cmb = new MessageBean();
            if (isBlackList() || Constant.isT)
                cmb.setMsgstate(9);
            else
                cmb.setMsgstate(state);
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
            cmb.setFrom("1");
            cmb.setMsgtype(Constant.VIDEO);
            cmb.setaTob("B");
            cmb.setLocalUrl(localurl);
            cmb.setThumbUrl("http://203.0.113.10:8080" + thumb);
            cmb.setThumblocalUrl(localthumb);
        }

        // mapTime is keyed before the list and target fields are filled in, so the map and the
        // list hold the same object.
        cmb.setTime(getTimetamp());
        String urls = "http://www.100xz.cn/uploads/allimg/150211/1JU15061-11.jpg";
        FriendBean cb = new FriendBean();
        cb.setHead_url(urls);
        cmb.setFb(cb);
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        if ("createGroupTransfer".equals(createGroupTransfer)) {
            listCmb.add(cmb);
            ma.refresh(listCmb);
            mEditTextContent.setText("");
            listView.setSelection(listView.getCount() - 1);
        }

        if (!isGroup) {
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            if (groupBean != null) {
                cmb.setGroupBean(groupBean);
            } else if (getGroupInfo != null) {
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
        }
        if(!isBlackList()&&!Constant.isT){
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("视频", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("视频", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, !isGroup, sendNotifyBean);
            }
        }
        else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }
    /**
     * EXTRA_OUTPUT makes the camera write the full image into the new file; its path is kept for
     * the REQUEST_TAKE_PHOTO result. If the file cannot be created the camera does not open.
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f;
        try {
            f = UtilsMedia.createImageFile("bimage");
            mCurrentPhotoPath = f.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(f));
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The packet id goes both in from (as text) and in bounid, and the title is the body. A local
     * cmb is used, and the adapter is checked for null before refreshing.
     */
    private void sendRedbag(long bonusid, String title) {
        new MessageBean();
        MessageBean cmb = new MessageBean();
        cmb.setaTob("B");
        cmb.setMsgbody(title);
        cmb.setMsgtype(Constant.REDBAG);
        cmb.setFrom(bonusid + "");
        cmb.setTime(getTimetamp());
        if (isBlackList() || Constant.isT)
            cmb.setMsgstate(9);
        else
            cmb.setMsgstate(state);
        FriendBean cb = new FriendBean();
        if (isSingleChat) {
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum
                    .getUserid() : gfl_chat.getUserid());
            cmb.setUserName(gfl_chat.getNickname());
        } else {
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
        cmb.setBounid(bonusid);
        cmb.setFb(cb);
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        listCmb.add(cmb);
        if (ma != null) {
            ma.refresh(listCmb);
        }
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("红包", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("红包", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

	/**
	 * Loads a remote image into the view using the shared image loader's chat options.
	 */
	private void getInternetBitmap(String url, final ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}

	/**
	 * Handles in-app events switched on their message string: navigation, reloads, group notices
	 * and picture selection.
	 */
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
			if (isSingleChat) {
				listCmb.addAll(getMessageList(gfl_chat == null ? searchUserByPhonenum
						.getUserid() : gfl_chat.getUserid()));
			} else {
				listCmb.addAll(getGroupMessageList(getGroupInfo.getGroupid()));
			}
			ma.refresh(listCmb);
		} else if (msb.getMsg().equals("refresh_group")) {// 刷新群资料
			ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO7, Constant.userid,
					getGroupInfo.getGroupid());
		} else if (msb.getMsg().equals("del_quit_group")) {
			finish();
		} else if (msb.getMsg().equals("add_person2group")) {// 添加成员到群
			sendGroupSystemText(Constant.G_START, msb.getValue());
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
			finish();
			EventCache.chat.post(msb);
		} else if ("sendMasterTransf".equals(msb.getMsg())) {// 转让群主
			String newUserName = msb.getUserName();
			Long newUserid = msb.getNewUserid();
			if (!TextUtils.isEmpty(newUserName)) {
				sendGroupMasterSystemText(newUserid, newUserName);
			}
		} else if (msb.getMsg().equals("del_person2group")) {// 从群里删人
			sendGroupSystemText(Constant.G_KICKOUT, msb.getValue());
		} else if (msb.getMsg().equals("refesh_chat")) {// 刷新聊天界面
			if (isSingleChat) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// messageHandler belongs to the main looper, so the reload runs on the
						// main thread; the worker only posts to it.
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
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Images picked in the album screen are sent one by one through handlerPic.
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
			// Inserts the chosen member's name with a space on each side and puts the cursor
			// before the trailing space; "hi@" plus "x" gives "hi@ x " with the cursor at 5.
			String name = msb.getValue();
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
			ChatAdapterAsync.getUserInfo(Constant.LINSHIREFRESHGFL, Constant.userid, gfl_chat.getUserid());
		}else if(msb.getMsg().equals("blackMember")){//黑名单成员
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
	 * The send button is enabled for 1 to 5 selected items and shows the count, for example
	 * "(3)发送"; with 0 or more than 5 it is disabled and greyed.
	 */
	private void dealButton() {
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

	/**
	 * Clears the open-chat markers, saves or deletes the draft, releases the service callback and
	 * unbinds, then releases the voice player.
	 */
	@Override
	public void onDestroy() {
		Constant.ongid = 0;
		Constant.onuid = 0;
		// An empty input deletes any stored draft; otherwise the text is saved as a new draft.
		// Both cases end by posting "refresh_list".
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
		// The service keeps the callback until it is unregistered; unbinding doesn't call
		// onServiceDisconnected.
		if (mXxService != null) {
			// The service is detached first while mXxService is still set; unbindService does not
			// call onServiceDisconnected.
			mXxService.unRegisterConnectionStatusCallback();
		}
		unbindService(mServiceConnection);
		super.onDestroy();
		if (ma.player != null) {
			try {
				ma.player.release();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Deletes the old draft first, so each chat keeps at most one, then stores the text as a DRAFT
	 * message.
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
			cmb.setMsgtype(Constant.DRAFT);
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
				if (TextUtils.isEmpty(headurl)) {
					headurl = Utils.generateGroupHead(getGroupInfo
							.getUserlist());
				}
				gb.setGroupUrl(headurl.split(","));
				cmb.setGroupBean(gb);
			}

			FriendBean cb = new FriendBean();

			if (isSingleChat) {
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

	/**
	 * The single-chat "open red packet" popup. It fills the screen, is focusable so back closes
	 * it, and shows the sender's avatar and the packet type icon; Open asks for a grab with
	 * getBonusType.
	 */
	private void showPopwindow(final RelativeLayout rela_openbonu,
			final int type, final GetBonusInfo getBonusInfo) {

		LayoutInflater inflater = (LayoutInflater) mCon
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.chat_open_earlybonu, null);
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup. LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		// A semi-transparent black background dims the chat behind the popup.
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
				window.dismiss();
				Utils.showProgressDialog(mCon, "正在加载..", true, 0);
				ChatAdapterAsync.getBonus(Constant.getBonusType, Constant.userid,//抢单聊的红包
						getBonusInfo.getBonusid());
			}
		});
	}

	/**
	 * 群红包 没有抢过 其他人的红包。
	 */
	private void showPopwindowGroup(final RelativeLayout rela_openbonu,
			final int type, final GetBonusInfo getBonusInfo) {

		// The group popup for a packet that is used up or cannot be taken. Its detail link opens
		// the detail screen with this popup's type.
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
						// Type 9 loads the details first, and they come back as getBonusInfoType9;
						// other types open the details already held.
						if (type == 9) {
							Utils.showProgressDialog(mCon, "正在加载..", true, 0);
							ChatAdapterAsync.getBonusInfo(Constant.getBonusInfoType9,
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

	/**
	 * The group "open" popup, titled with the packet name; Open asks for a grab with
	 * getBonusTypeGroup.
	 */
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
				ChatAdapterAsync.getBonus(Constant.getBonusTypeGroup, Constant.userid,
						getBonusInfo.getBonusid());
			}
		});
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the chat target into static fields so another screen can forward into this chat.
     */
    public void saveSomeInformationForTransfer() {
        // 保存一些传值
        Constant.activity_chat_send = this;
        Constant.getFriendList_chat_send = gfl_chat;
        if (getGroupInfo != null)
            Constant.groupIds_chat_send = getGroupInfo.getGroupid();
        if (searchUserByPhonenum != null)
            Constant.searchUserByPhonenum_chat_send = searchUserByPhonenum;
    }

    /**
     * Sends a contact card: the body is the contact's name, the local URL their avatar, uid and
     * bangbangid their ids. An empty name sends nothing.
     */
    private void sendBusinesscard(long uid, String bid,String username,String headurl) {
        if (username.length() > 0) {
            cmb = new MessageBean();
            cmb.setMsgbody(username);
            cmb.setFrom("1");
            cmb.setTime(getTimetamp());
            cmb.setMsgtype(Constant.BUSINESSCARD);
            cmb.setaTob("B");
            cmb.setLocalUrl(headurl);
            if (isBlackList() || Constant.isT){
                cmb.setMsgstate(9);		//	黑名单
            }
            else{
                cmb.setMsgstate(state);      //  正常
            }
            if (isSingleChat){
                cmb.setUserName(gfl_chat.getNickname());
                cmb.setHeadurl(gfl_chat.getAvatar_high());
                cmb.setUserid(gfl_chat == null ? searchUserByPhonenum
                        .getUserid() : gfl_chat.getUserid());
            }
            else {
                cmb.setUserid(Constant.userid);
                GroupBean gb = new GroupBean();
                if (groupBean != null) {
                    cmb.setGroupBean(gb);
                } else if (getGroupInfo != null) {
                    gb.setGroupid(getGroupInfo.getGroupid());
                    gb.setGroupName(getGroupInfo.getGroupname());
                    gb.setGroupUrl((TextUtils.isEmpty(headurl) ? Utils
                            .generateGroupHead(getGroupInfo.getUserlist()) : headurl).split(","));
                    cmb.setGroupBean(gb);

                }
            }
            cmb.setUid(uid);
            cmb.setBangbangid(bid);
            listCmb.add(cmb);
            if (!isBlackList() && !Constant.isT){
                Constant.mapTime.put(cmb.getTime(),
                        cmb);
            }
            ma.refresh(listCmb);
            mEditTextContent.setText("");
            listView.setSelection(listView.getCount() - 1);
            if (isBlackList() || Constant.isT){
                // 对于拒绝和沉默之后的消息   只需要保存在本地数据库即可
                MessageDBHelper dbHelper = MessageDBHelper
                        .getInstance();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.insertMessage(cmb,db);
            }
            else{
                if (mXxService != null){
                    SendNotifyBean sendNotifyBean=null;
                    if(isSingleChat){
                        sendNotifyBean=new SendNotifyBean("名片",mineNickName,isSingleChat,gfl_chat.getUserid());
                    }else{
                        sendNotifyBean=new SendNotifyBean("名片",getGroupName(getGroupInfo),isSingleChat,getGroupInfo.getGroupid());
                    }
                    mXxService.sendMessage(cmb,isSingleChat,sendNotifyBean);
                }
            }
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /*
     * 判断好友是否是黑名单，是则提示对方已拒收
     */
    private boolean isBlackList(){
        // In a single chat, black flag 2 or 3 means the peer refuses messages; a toast says so
        // each time. It returns false for group chats.
        if (isSingleChat && (gfl_chat.getBlack_flag() == 2||gfl_chat.getBlack_flag() == 3)){
            Utils.showTextToast(this, "对方已拒收");
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns the body of the msgtype 10 row for this peer, or for this group id in a group chat;
     * with several rows the last one read is used, and with none it returns "".
     */
    private String getDraftMessage(long userid){
        MessageDBHelper dbHelper = MessageDBHelper.getInstance();
        SQLiteDatabase db = null;
        Cursor cursor;
        String draftmessage="";
        try {
            dbHelper.createDataBase();
            // 打开数据库
            db = dbHelper.getWritableDatabase();
            db.beginTransaction(); // 开启事务
            if (isSingleChat){
                cursor = db.rawQuery("select * from message"
                        + Constant.userid + " where userid = " + userid
                        + " and msgtype = 10 ", null);			// 判断是否有草稿消息
            }
            else {
                cursor = db.rawQuery("select * from message"
                        + Constant.userid + " where groupid = " + userid
                        + " and msgtype = 10 ", null);			// 判断是否有草稿消息
            }
            while (cursor.moveToNext()) {
                draftmessage =  cursor.getString(4);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (!(db == null)) {
                db.endTransaction();
            }
        }
        return draftmessage;
    }

    /**
     * Scans the media store for JPEG and PNG images by date modified and collects one ImageFloder
     * per parent folder with its image count.
     */
    private void getImages() {
        String firstImage = null;

        // mImgDir is set only while it is null, and mPicsSize starts at 0, so it becomes the first
        // folder with at least one matching file.
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" },

                MediaStore.Images.Media.DATE_MODIFIED);

        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));

            Log.e("TAG", path);
            // 拿到第一张图片的路径
            if (firstImage == null)
                firstImage = path;
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            ImageFloder imageFloder = null;
            // 利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
            if (mDirPaths.contains(dirPath)) {
                // A folder already seen is skipped; the set is emptied when the scan ends.
                continue;
            } else {
                mDirPaths.add(dirPath);
                // 初始化imageFloder
                imageFloder = new ImageFloder();
                imageFloder.setDir(dirPath);
                imageFloder.setFirstImagePath(path);
            }

            // Counts the files ending in .jpg, .png or .jpeg, including ones the media store query
            // did not return.
            int picSize = parentFile.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg")
                            || filename.endsWith(".png")
                            || filename.endsWith(".jpeg"))
                        return true;
                    return false;
                }
            }).length;
            totalCount += picSize;

            imageFloder.setCount(picSize);
            mImageFloders.add(imageFloder);
            // 记录图片最多的文件夹的图片数
            if (picSize > mPicsSize) {
                mPicsSize = picSize;
                if (mImgDir == null) {
                    mImgDir = parentFile;
                }
            }
        }

        // After the cursor closes, mHandler is told the scan finished; its handler ignores the
        // message's what value.
        mCursor.close();

        // 扫描完成，辅助的HashSet也就可以释放内存了
        mDirPaths = null;

        // 通知Handler扫描图片完成
        mHandler.sendEmptyMessage(272);

    }

    /**
     * 长按
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Consumes long presses so no click follows.
        return true;
    }

    /**
     * The offset between the touch and the start line is captured on the first move of a drag.
     * With y 1720 and a first ryy of 1800, offy is 80; a later ryy of 1500 at density 2 gives ry =
     * 1420 - 360 = 1060.
     */
    @Override
    public void move(float xx, float yy, float ryy, Drawable drawable) {
        x=xx;
        if (offy==-1){
            offy=(int)(ryy-y);
        }
        ry=(int)(ryy-offy)-dip2px(180);
        this.drawable =drawable;
    }

    /**
     * Ending a drag moves the start line to 180dp above the bottom and clears the offset for the
     * next drag.
     */
    @Override
    public void cancel(float x, float y, float ry, Drawable drawable) {
        this.y=h-dip2px(180);
        offy=-1;
    }

    /**
     * Rounds to the nearest pixel: at density 2, 100dp gives 200.5 and then 200; at density 1.5,
     * 180dp gives 270.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public static Bitmap drawableToBitmap (Drawable drawable) {
        // The bitmap takes the drawable's own size, so that size must be positive; ARGB_8888 keeps
        // transparency and RGB_565 is used when the drawable is opaque.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() ,
                drawable.getIntrinsicHeight() ,
                drawable.getOpacity() != PixelFormat.OPAQUE ?Bitmap. Config.ARGB_8888
                        :Bitmap. Config.RGB_565);
        Canvas canvas = new Canvas(bitmap );
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth() ,
                drawable.getIntrinsicHeight() );
        drawable.draw(canvas );
        return bitmap ;
    }
    /**
     * On any key in a "special" chat, page 0 is posted and the voice player is stopped; the key is
     * still passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (special != null&&special.equals("special")) {
            MsgBean mb = new MsgBean();
            mb.setPage(0);
            mb.setMsg("page");
            EventCache.page.post(mb);
            try {
                //  播放器停止
            ma.player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reloads local photos, clears every selection mark and the shared lists, and resets the send
     * button. The adapter is created once and later only gets the new list.
     */
    void refresh(){
        LocalPhotoLoader.instance(getContentResolver()).refresh();
        listUrl = new ArrayList<String>();
        if(listphoto != null){
            for(PHOTO_LOCAL photo : listphoto){
                photo.isChecked = false;
            }
            listphoto.clear();
            button_send.setEnabled(false);
            button_send.setText("发送");
            button_send.setBackgroundColor(Color.parseColor("#c3c3c9"));
        }
        if(mAdapter == null){
        mAdapter = new GalleryAdapter(this,LocalPhotoLoader.instance(getContentResolver()).localPhotoes);
        mAdapter.setOnBottomImageListener(this);
        mAdapter.setUIControls(rc,mLayoutDrag);
        rc.setAdapter(mAdapter);}
        else{
        mAdapter.localPhotoes = LocalPhotoLoader.instance(getContentResolver()).localPhotoes ;
        mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSendImage(final PHOTO_LOCAL photo) {
        this.errorMsg("发送："+photo.title);
        if(photo.mediaType==1){
        final String localPath=photo.localPath;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Message msg=new android.os.Message();
                    Bundle b=new Bundle();
                    // 去掉 "file://" 前缀
                    String localpath=localPath.substring(localPath.indexOf("file://")+7);

                    b.putString("url", localpath);
                    b.putInt("mediaType", 1);

                    msg.setData(b);
                    handlerPicOrMedia.sendMessage(msg);

                }
            }).start();

        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Message msg=new android.os.Message();
                    Bundle b=new Bundle();
                    b.putString("url", photo.path);
                    b.putInt("mediaType", 2);
                    msg.setData(b);
                    handlerPicOrMedia.sendMessage(msg);

                }
            }).start();

        }

    }

    /**
     * Forwarding keeps the file path in Constant.picUrl, opens the target picker with the
     * "sliding_forward" marker and closes this chat; a chat opened with that marker sends
     * Constant.picUrl through handlerPic.
     */
    @Override
    public void onShareImage(PHOTO_LOCAL photo) {
        this.errorMsg("转发："+photo.title);
        final String localPath=photo.localPath;
        String s=localPath.substring(localPath.indexOf("file://")+7);
        Constant.picUrl=s;
        intent = new Intent(ChatSendActivity.this,
                ChatSendOtherActivity.class);
        bundle = new Bundle();
        bundle.putString("sliding_forward", "sliding_forward");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    /**
     * Messages passed here are dropped.
     */
    void errorMsg(String msg){
    }

    /**
     * Pull-to-refresh only posts to mHandlerForPage, which loads the older page.
     */
    @Override
    public void onRefresh() {
        mHandlerForPage.sendEmptyMessage(0);
    }

    /**
     * Checking a gallery item does nothing here; the send button is updated by the chat_pic_show
     * and chat_pic_hide events.
     */
    @Override
    public void onChangeChecked(PHOTO_LOCAL photo,final CheckBox cb) {
    }

    /**
     * Shows the service account's welcome text as an incoming message (aTob "A") and stores it; it
     * is not sent through the service. A new adapter replaces the current one.
     */
    private void sendTextByCustomer(GetServiceList getServiceList) {
        String content = getServiceList.getWelcomemsg();
        if (content.length() > 0) {
            cmb = new MessageBean();
            cmb.setMsgbody(content);
            cmb.setFrom("1");
            cmb.setTime(getTimetamp());
            cmb.setMsgtype(Constant.TXT);
            cmb.setaTob("A");
            cmb.setBangbangid(getServiceList.getBangbangid());
            cmb.setUserName(getServiceList.getNickname());
            cmb.setMsgstate(Constant.CUSTOMER_SERVICE_CODE);
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat.getUserid());
            FriendBean cb = new FriendBean();
            cb.setUserid(gfl_chat.getUserid());
            cb.setHead_url(gfl_chat.getAvatar_high());
            cmb.setFb(cb);
            listCmb.add(cmb);
            ma = new MessageAdapter(ChatSendActivity.this, Constant.userid
                    + "", 0, listCmb, listView, isSingleChat, listPic,listTime);
            listView.setAdapter(ma);
            ma.refresh(listCmb);
            listView.setSelection(listView.getCount() - 1);
            MessageDBHelper dbHelper = MessageDBHelper
                    .getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb,db);
        }
    }

    /**
     * Returns the group name, or for an unnamed group the member remarks or nicknames joined by
     * "、" and cut to 15 characters plus "...".
     */
    private String getGroupName(GetGroupInfo getGroupInfo){
        String name = "";
        if (TextUtils.isEmpty(getGroupInfo.getGroupname())) {
            for (int i = 0; i < getGroupInfo.getUserlist().size(); i++) {
                if (i == 0) {
                    if (TextUtils.isEmpty(getGroupInfo.getUserlist().get(i)
                            .getRemark())) {
                        name = name
                                + getGroupInfo.getUserlist().get(i)
                                .getNickname();
                    } else {
                        name = name
                                + getGroupInfo.getUserlist().get(i)
                                .getRemark();
                    }
                } else {
                    if (TextUtils.isEmpty(getGroupInfo.getUserlist().get(i)
                            .getRemark())) {
                        name = name
                                + "、"
                                + getGroupInfo.getUserlist().get(i)
                                .getNickname();
                    } else {
                        name = name
                                + "、"
                                + getGroupInfo.getUserlist().get(i)
                                .getRemark();
                    }
                }

            }
            if (name.length() > 15) {
                name = name.substring(0, 15) + "...";
            }
        } else {
            name = getGroupInfo.getGroupname();
        }
        return name;
    }

    /**
     * Turns a sent message into the recall notice and sends it. For a picture, its file URI and
     * time are first removed from the preview lists.
     */
    private void sendWithDrawMessage(MessageBean messageBean){
        if (messageBean.getMsgtype() == Constant.IMAGE){
            try {
                listPic.remove("file:///" + messageBean.getLocalUrl());
                // getTime's long is boxed, so remove(Object) takes out the first equal timestamp
                // rather than removing by position.
                listTime.remove(messageBean.getTime());
                ma.refresh(listCmb, listPic, listTime);
            } catch (Exception e) {
            }
        }

        messageBean.setMsgbody("您撤回了一条消息");
        messageBean.setMsgtype(Constant.G_WITHDRAW);
        messageBean.setFrom("8");

        Constant.mapTime.put(messageBean.getTime(),
                messageBean);

        if (mXxService != null){
            mXxService.sendMessage(messageBean, isSingleChat,null);
        }
    }



    /**
     * Controls the unread banner. i is the first visible row, listview_count the number of visible
     * rows and i2 the total number of rows.
     */
    private void showUnreadMessage(){
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int listview_count, int i2) {
                if (unread > 0) {
                    // The banner closes once the first unread row comes into view: with 20 rows
                    // and 8 unread, first visible 12 satisfies 12 <= 20 - 8.
                    if (lin_unread_message.getVisibility() == View.VISIBLE && i <= i2 - unread) {
                        lin_unread_message.setVisibility(View.GONE);
                        unread = 0;
                    }
                    // The banner shows while fewer rows are visible than there are unread
                    // messages, for example 6 visible with 8 unread.
                    if (listview_count<unread){
                        lin_unread_message.setVisibility(View.VISIBLE);
                        txt_unread_message.setText("您有"+unread+"条未读消息");
                    }else{
                        lin_unread_message.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
	/**
	 * Runs setup for one chat type given as a ChatState. Temporary, Customer, Group_chat and
	 * Camera each have their own handler; the default case sets the icons, the open-chat markers
	 * and the draft the way initView does, with group id 0.
	 */
	private void handleStete(ChatState chatState) {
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
				if(state==Constant.CUSTOMER_SERVICE_CODE){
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
	/**
	 * Sets up a temporary chat from the extras: loads history for the user id, clears its unread
	 * count, restores the draft and asks for the full profile.
	 */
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
			ChatAdapterAsync.getUserInfo(Constant.GETUSERINFO2, Constant.userid, userid);
			if(Constant.queryDisturbSettingList!=null){

				for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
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
	/**
	 * Stores the peer's avatar and name for temporary chats, sets the title and reloads history
	 * into the existing adapter, so ma must already be set.
	 */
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
	/**
	 * Uses the cached group details when they are in Constant.lMaps; otherwise it asks for them,
	 * and the GETGROUPINFO5 reply caches them and calls handleHaveGroup.
	 */
	private long handleGroupChat() {
		long groupid = bundle.getLong("groupid");
		if (groupid != 0) {
			if(Constant.queryDisturbSettingList!=null){
				for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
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

				iv_setting_group.setEnabled(false);
			}
			if (Constant.lMaps != null && Constant.lMaps.get(groupid) != null) {
				handleHaveGroup(groupid);
			} else {
				Utils.showProgressDialog(this, "正在加载...", true, 0);
				ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO5, Constant.userid, groupid);
			}

			String draftmessage = getDraftMessage(groupid);
			if (!TextUtils.isEmpty(draftmessage)) {
				mEditTextContent.setText(draftmessage);
				showKeyboard();
			}
		}
		return groupid;
	}
	/**
	 * Applies the cached group details. An unnamed group is titled "群聊（n）", while the joined
	 * member names and a new group head URL are saved to the database.
	 */
	private void handleHaveGroup(long groupid) {
		getGroupInfo = Constant.lMaps.get(groupid);
		iv_setting_group.setEnabled(true);
		name.setText(getGroupInfo.getGroupname() + "（"
				+ getGroupInfo.getUserlist().size() + "）");
		Constant.getGroupInfo = getGroupInfo;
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
		if (!"isBusinessCard".equals(isBusinessCard)
				&& !"Camera".equals(Camera)) {
			if (!isSingleChat) {
				// 从数据库查询数据
				listCmb = getGroupMessageList(getGroupInfo.getGroupid());
				ma = new MessageAdapter(this, Constant.userid + "",
						0, listCmb, listView, isSingleChat, listPic, listTime);
				listView.setAdapter(ma);
				listView.setSelection(listView.getCount() - 1);
				// Only a group created just now ("create_group" set to "yes") announces its
				// members with a G_START notice.
				String create_group = bundle.getString("create_group");
				if (create_group != null) {
					if (create_group.equals("yes")) {
						List<GetGroupInfoUserList> lists = getGroupInfo
								.getUserlist();
						String ids = "";
						for (int i = 0; i < lists.size(); i++) {
							if (i == 0) {
								ids += lists.get(i).getUserid();
							} else {
								ids += "," + lists.get(i).getUserid();
							}
						}
						sendGroupSystemText(Constant.G_START, ids);
					}
				}
			}
		}
	}
	/**
	 * Reads the camera hand-off: the passed message, the camera marker, the group flag and the
	 * group details.
	 */
	private void handlePhoto() {
		cmb = (MessageBean) bundle.getSerializable("msgBean");
		Camera = bundle.getString("camera");
		isGroup = bundle.getBoolean("isGroup");
		isSingleChat = !isGroup;
		getGroupInfo = (GetGroupInfo) bundle.getSerializable("getGroupInfo");
	}
	/**
	 * Builds the peer from a customer-service entry and sends its welcome text when there is no
	 * history.
	 */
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
			if (list != null && list.size() == 0) {
				if (!TextUtils.isEmpty(welcomemsg)) {
					sendTextByCustomer(getServiceList);
				}
			}
		}
	}
	//-------------------显示小表情
	private void showPopUp(int viewid){
		// Shows the large emoji popup anchored to the bottom bar, with this activity as its send
		// callback.
		View viewBar_Bottom=null;
		viewBar_Bottom = findViewById(R.id.bar_bottom);
		SmilePopwindow view = new SmilePopwindow(ChatSendActivity.this, viewid);
		view.setSendSmile(this);
		view.showAtLocation(viewBar_Bottom, Gravity.RIGHT, (int)viewBar_Bottom.getRotationX()-200, (int)viewBar_Bottom.getRotationY()-viewBar_Bottom.getHeight()-70);

	}
	//如果输入的是表情，则弹出表情
	private void indexSmile(String string){
		// The popup opens only when the whole string is exactly one emoji key; any other text
		// closes it.
		for(String key:listkey){
			if(key.equals(string)){
//返回id
				int viewid = SmileUtils.getMap().get(string);
//调用弹出表情的函数
				showPopUp(viewid);
				return;
			}
		}
		popDismiss();

	}



	//-------------------关闭popWindo
	private void popDismiss(){
		// Closes popupWindow if one is set.
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
	}
	/**
	 * Sends the current input wrapped in brackets as one emoji text, then clears the input; any
	 * error is ignored.
	 */
	@Override
	public void smileclick() {
		try{

			sendText("["+mEditTextContent.getText().toString()+"]", 1);
			mEditTextContent.setText("");
		}catch (Exception e){

		}
	}
	/**
	 * Adds a local "friend added" notice with state 9 and U_START, and sends it through the
	 * service when it is bound. It is not added to Constant.mapTime.
	 */
	private void sendAddFriend() {
		MessageBean messageBean = new MessageBean();
		messageBean.setUserid(gfl_chat.getUserid());
		messageBean.setTime(System.currentTimeMillis());
		messageBean.setMsgbody("你已经添加"+gfl_chat.getNickname()+"为好友，开始聊天吧");
		messageBean.setBangbangid(gfl_chat.getBangbangid());
		messageBean.setFrom("8");
		messageBean.setHeadurl(gfl_chat.getAvatar_high());
		messageBean.setMsgstate(9);
		messageBean.setMsgtype(Constant.U_START);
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

	/**
	 * Redraws about every 10ms: the surface is cleared and the dragged drawable drawn at (x, ry)
	 * while a drag offset is set; the loop ends only when drawing throws.
	 */
	private class MySurfaceHolder implements SurfaceHolder.Callback {

		public void surfaceCreated(SurfaceHolder holder) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							Canvas c = surfaceHolder.lockCanvas();
							synchronized (surfaceHolder) {
								c.drawColor(Color.TRANSPARENT,
										PorterDuff.Mode.CLEAR);// 刷屏时用于抹掉上一帧
								Paint p = new Paint();
								// Nothing is drawn until move() has given both a drawable and an
								// offset, and cancel() stops the drawing by setting offy back to
								// -1.
								if (drawable != null && offy != -1) {
									c.drawBitmap(drawableToBitmap(drawable), x, ry, p);
								}
							}
							surfaceHolder.unlockCanvasAndPost(c);
							try {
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
