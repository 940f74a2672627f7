package com.alsanex.bang.activity.chat;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.imagedrag.GalleryAdapter;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.custom.AudioRecordButton;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.MyPicAdapter;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.activity.demand.bean.ImageFloder;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.view.MyDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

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

	private boolean flagPic = true;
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
	private String tag = "ChatSendActivity";
	
	private boolean isSingleChat = false;
	private GetFriendList gfl_chat;
	private ListView listView;
	private TextView name;
	GetGroupInfo getGroupInfo;
	private long groupId_for_chatTran;
	private boolean isGroup;
	private SearchUserByPhonenum searchUserByPhonenum;
	String mineNickName;
	private ImageView iv_back;
	private List<String> mlsit = null;
	private ImageView iv_setting;
	private int offy = -1;
	private ImageView iv_setting_group;
	private String headurl;
	private List<GetFriendList> friendLists;
	private Intent intent;
	private GetFriendList singlefriendInfo;
	private MessageBean msgBean;
	private File myRecVideoFile;
	/**
	 * Keyed by the video file name without extension. filePicMap uses the same key for the saved
	 * thumbnail of that video.
	 */
	private Map<String, File> myRecVideoFileMap  = new HashMap<String, File>();//小视频
	private Map<String, File>filePicMap = new HashMap<String, File>();
	private MessageBean cmb;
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
	private Bundle bundle;
	private long comeon_send_bonu_id;
	private String sliding_forward;
	private String tv_contentluck;
	private String sliding_forwardkey;
	private LinearLayout draglinearlayout;
	private LinearLayout linearlayout_scrpic;
	private ImageView img_drag;
	
	List<MessageBean> listCmb;
	List<String> listkey;
	private FrameLayout frameLayout_send;
	private String isBusinessCard;
	
	private  MessageAdapter ma;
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
	 * Pending work runs only after the binder arrives and the service reports it is authenticated.
	 * If it is not authenticated, msgBean, the business card, the red bag and the addFriend
	 * request are all left unsent.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			mXxService = ((XXMPService.XXMPBinder)service).getService();
			mXxService.registerConnectionStatusCallback(ChatSendActivity.this);
        
			if (mXxService.isAuthenticated()) {
		        if (msgBean != null) {
		        	// cmb and msgBean are the same object from here on, so setaTob on cmb also
		        	// changes msgBean.
		        	cmb = msgBean;
		        	int msgtype = msgBean.getMsgtype();
		        	// The resend path is picked by the stored type: 6 goes to sendText, 4 to
		        	// sendVideo and 2 to the picture paths. Any other type sends nothing.
		        	if (msgtype == 6) {
		        		sendText(msgBean.getMsgbody(),0);
		        	} else if (msgtype == 4) {
		        		sendVideo(msgBean.getMsgbody(),
		        				msgBean.getLocalUrl(), 
		        				(int) msgBean.getWidth(), 
		        				(int) msgBean.getHeight(),
		        				msgBean.getThumbUrl(),msgBean.getThumblocalUrl());
		        	} else if (msgtype == 2) {
		    			if ("Camera".equals(Camera)) {
		    				cmb.setaTob("B");
		    				// The thread only posts a message. handlerPic was created on the
		    				// activity's thread, so the copy, decode and upload run there.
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
				if("isBusinessCard".equals(isBusinessCard)){

				if(gfl_chat != null || singlefriendInfoB != null) {
					sendBusinesscard(singlefriendInfoB.getUserid(), singlefriendInfoB.getBangbangid(), singlefriendInfoB.getNickname(), singlefriendInfoB.getAvatar_low());
				}
				}
		        if ("comeon_send_bonu".equals(comeon_send_bonu)) {
		        	if (comeon_send_bonu_id != 0) {
		        		sendRedbag(comeon_send_bonu_id, tv_contentluck);
					}
		        	
				}
		        // bundle must already be set when the service connects, or this call throws.
		        String state = bundle.getString("addFriend");
		        if (!TextUtils.isEmpty(state)) {
					if ("addFriend".equals(state) ) {
						sendAddFriend();
					}
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Unregister before dropping the reference, because the service keeps no link back to
			// this activity afterwards.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	public static int resendPos;

	private Context mCon;

	private  Map<String, MessageBean> messageBeanMap = new HashMap<>();

	/**
	 * Static, so these lists are shared by every instance and outlive the activity.
	 */
	public static List<String> listUrl = new ArrayList<>();
	public static List<PHOTO_LOCAL> listphoto = new ArrayList<>();
	/**
	 * Rebuilds the visible list in place from storage for the current peer or group, then scrolls
	 * to the newest row.
	 */
	Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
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
	 * mediaType 1 is handled as a picture and any other value as a video, and each message must
	 * carry "url".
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
				// The timestamp is taken once so the file name and the sent message share it. For
				// example, user 42 at 1700000000000 gives "42++1700000000000_s.jpg".
				String destFileName = Constant.userid + "++" + time + "_s.jpg";
				try {
					Utils.copyFile(url, Constant.path, destFileName);
				} catch (IOException e) {
					e.printStackTrace();
					// If the copy fails, nothing is sent or uploaded.
					return;
				}
				File file = new File(Constant.path + File.separator + destFileName);
				if (file.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Only width and height are read; no pixel memory is allocated.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(file.getPath(),
							options);
					int height = options.outHeight;
					int width = options.outWidth;
					sendPicture("", file.getPath(), width, height, time);
					
					ChatAdapterAsync.chatUploadFile(96L,file);
				}
			} else {
				String url = msg.getData().getString("url");
				/**小视频名称**/
				name1 = url.substring(url.lastIndexOf("/") + 1);
				int in = name1.indexOf(".");
				String ns = name1.substring(0, in);
				myRecVideoFileMap.put(ns,new File(url));
				// The second put deliberately returns the File stored by the put just above, so
				// its path is url. Dropping the earlier put makes this call return null and throw.
				Bitmap b  = Utils.getVideoThumbnail(myRecVideoFileMap.put(ns, new File(url)).getPath(), 400, 300, MediaStore.Images.Thumbnails.MICRO_KIND);
				if (b != null) {
					File file = Utils.saveBitmap(ns, b);
					filePicMap.put(ns, file);
				}
				Utils.showProgressDialog(ChatSendActivity.this, "正在加载...", true,0);
				ChatAdapterAsync.chatUploadFile(1290L,myRecVideoFileMap.get(ns));
			}
			
		}
	};
	/**
	 * Copies the picture at "url" into Constant.path under a time-based name, sends it with its
	 * real size, then uploads the copy.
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
				
				ChatAdapterAsync.chatUploadFile(96L,file);
			}
			
		}
	};
	private Handler handlerVoice =new Handler(){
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
				
				ChatAdapterAsync.chatUploadFile(96L,file);
			}
			
		}
	};
	
	
	/**
	 * Shows the images of mImgDir in the picker, in reverse of the order File.list returned.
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
			// Arrays.asList gives a fixed-size list, so reversing it works but any add or remove
			// on mImgs throws.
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
	 * Loads one more page of 20 older messages on pull-to-refresh.
	 */
	private Handler mHandlerForPage = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Fresh lists are handed to refresh so the adapter rebuilds them from listCmb.
			listPic = new ArrayList<>();
			listTime = new ArrayList<>();
			// The window only grows when the last load filled it. For example, with 20 shown and
			// current_page 20, it becomes 40. With 13 shown, it stays put because no older rows
			// remain.
			if (current_page == listCmb.size()) {
				current_page = current_page + 20;
			}

			if (isSingleChat) {
				listCmb = getMessageList(gfl_chat.getUserid());
			} else {
				listCmb = getGroupMessageList(getGroupInfo.getGroupid());
			}
			ma.refresh(listCmb, listPic, listTime);
			// When exactly current_page rows came back, row 20 is the message that was on top
			// before the load, so the view stays where the user was. Fewer rows show the top, and
			// more rows show the newest.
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
	private int state;  //本人消息失败或成功

	private int oldSize;

	private static ContentResolver contentResolver;
	
	private GroupBean groupBean;

	/**
	 * Static handle to the live screen; it holds whatever instance last assigned it.
	 */
	public static ChatSendActivity instance = null;
	TextView txt_unread_message;
	LinearLayout lin_unread_message;
	int unread;

}
