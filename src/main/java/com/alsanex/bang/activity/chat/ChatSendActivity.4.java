package com.alsanex.bang.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatSingleInfoActivity;
import com.alsanex.bang.activity.activity.media.SendVideoRecorderVideoActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendDetialActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendGroupBonu;
import com.alsanex.bang.activity.chat.bean.ChatSendPersonalBonu;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.custom.AudioRecordButton;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.activity.B00_LocationActivity;
import com.alsanex.mang.view.MyDialog;
import java.util.ArrayList;
import java.util.List;

public class ChatSendActivity extends BaseActivity implements View.OnClickListener,IConnectionStatusCallback,AdapterView.OnItemLongClickListener,MoveImageView.ImageMoveListener,OnBottomImageListener,SwipeRefreshLayout.OnRefreshListener,SmilePopwindow.SendSmile{

	private Intent intent;
	public Intent intent_chat_single;
	private Context  mCon;
	/**
	 * Static, so the selection is shared by every instance of this activity and is read by the
	 * sender threads while they run.
	 */
	public  static List<PHOTO_LOCAL> listphoto=new ArrayList<PHOTO_LOCAL>();
	private List<String> reslist;

	private ListView listView;
	private MessageAdapter ma;

	private EditText mEditTextContent = null;
	private Button buttonSetModeVoice = null;
	private RelativeLayout edittext_layout = null;
	private ImageView btnMore = null;
	private LinearLayout btnContainer = null;
	private LinearLayout emojiIconContainer;
	private AudioRecordButton tv_pushtospeak = null;
	private View more;
	private InputMethodManager manager;
	private MyDialog mDialog;
	private float x;
	private Drawable drawable;
	private String path;
	private Bundle bundle;
	private String special;

	private ImageView iv_setting_group,iv_emoticons_normal,iv_emoticons_checked;
	GetGroupInfo getGroupInfo;
	private GetFriendList gfl_chat;
	private SearchUserByPhonenum searchUserByPhonenum;
	List<MessageBean> listCmb;
	LinearLayout lin_unread_message;
	private int current_page;
	int unread;


	private boolean flagPic=true;
	private boolean flagVoice=true;
	private boolean isSingleChat = false;

	private LinearLayout draglinearlayout;
	private LinearLayout linearlayout_scrpic;
	private String tag="ChatSendActivity";
	private FrameLayout frameLayout_send,mLayoutDrag;
	public Bundle bundle_chaht_single;
	private Boolean islinshi=false;

	void clickSelPos() {
		Intent intent = new Intent(this, B00_LocationActivity.class);
		// Request code 8 marks this launch's result in onActivityResult.
		startActivityForResult(intent, 8);
	}

	void clickSelUser() {
		Intent intent = new Intent(this, GroupChat.class);
		intent.putExtra("type", 1);
		// Request code 7 marks the contact pick result; type 1 is passed to GroupChat.
		startActivityForResult(intent, 7);
	}

	void sendCard(String bangbangid) {
		if (!TextUtils.isEmpty(bangbangid)&&Constant.getFriendListList!=null) {
			Log.e("bird", "bangbangid0="+bangbangid);
			// Only the first friend whose bangbangid matches opens the confirm dialog; the return
			// stops the scan. With no match, nothing is shown and only the log line runs.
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

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			hideKeyboard();
			// With the special extra, a page-0 event is posted before finishing so its listener is
			// told this screen closed.
			if(special!=null&&special.equals("special")){
				MsgBean mb=new MsgBean();
				mb.setPage(0);
				mb.setMsg("page");
				EventCache.page.post(mb);
			}
			finish();
			break;
		case R.id.iv_setting:	
			// Replaced rather than appended to, so the list holds only this activity.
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
			// Put again on every tap so a reused bundle carries the current searchUserByPhonenum;
			// islinshi and gfl_chat are only written when the bundle is first created.
			bundle_chaht_single.putSerializable("byPhonenumListChatForAfter", searchUserByPhonenum);
			long time=-1l;
			try {
				// If listCmb is null or empty, get(-1) or the null access throws, the exception is
				// swallowed and lasttime stays -1.
				time=listCmb.get(listCmb.size()-1).getTime();
			} catch (Exception e) {

			}
			bundle_chaht_single.putLong("lasttime",time);
			intent_chat_single.putExtras(bundle_chaht_single);
			startActivity(intent_chat_single);
			break;
		case R.id.iv_setting_group:
			Utils.showProgressDialog(ChatSendActivity.this);
			// Disabled while the asynchronous group info request is outstanding so repeat taps do
			// not send repeat requests.
			iv_setting_group.setEnabled(false);
			ChatAdapterAsync.getGroupInfo(30022l,Constant.userid,
					getGroupInfo.getGroupid());

			break;
		case R.id.btn_set_mode_voice: // 语音按钮
			btnContainer.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.GONE);
			// flagVoice true means text-input mode; this switches to push-to-speak and the else
			// branch switches back.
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
				// Returning to text mode with text already typed keeps btnMore hidden.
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


		case R.id.btn_more: // 更多
			mEditTextContent.clearFocus();
			boolean xxPic=flagPic;
			// flagPic true means the more panel is closed; this branch opens it and clears the
			// flag, and the other branch closes it again.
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
		case R.id.btn_send: // 发送消息
			String content = mEditTextContent.getText().toString();
			// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
			if (!TextUtils.isEmpty(content.trim())) {
				sendText(content,0);
			}else{
				Utils.toastMessage(mCon, "发送内容不能为空");
			}
			break;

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
			// Request code 4 marks the recorded video result.
			startActivityForResult(videoIntent, 4);
			break;
		case R.id.btn_bonu:	
			flagPic=true;
			btnMore.setBackgroundResource(R.drawable.chat_add_more);
			// Single chat passes the peer userid; group chat passes groupid and member count. The
			// same values are also stored in Constant statics.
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
		case R.id.button_send:
			sendPicsMedia();
			break;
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
					// Jumps back unread rows from current_page; any exception from the position is
					// ignored and the finally block always hides the banner and zeroes unread.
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
			// refresh() runs on this same worker thread after every photo has been queued.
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
					refresh();
				}
			}).start();
		}
	}

	/**
	 * 发送多个图片或视频
	 */
	private void sendPicsMedia() {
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
			// runs on this worker thread once all are queued.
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
							// Videos use the path field as it stands, with no prefix stripping,
							// and are tagged mediaType 2 so the handler can tell them from images.
							url=photo_local.path;
							msg= new Message();
							bundle= new Bundle();
							bundle.putString("url",url);
							bundle.putInt("mediaType", 2);
							msg.setData(bundle);
							handlerPicOrMedia.sendMessage(msg);
						}

					}
					refresh();
				}
			}).start();
		}
	}

	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXMPService.class);
		mServiceIntent.setAction("com.alsanex.action.LOGIN");
		// BIND_AUTO_CREATE starts the service if it is not running; BIND_DEBUG_UNBIND keeps unbind
		// call information for debugging.
		bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
	}

public List<String> getExpressionRes(int getSum ){
	List<String> reslist=new ArrayList<String>();
	// Names run from ee_1 to ee_getSum; getSum 3 gives ee_1, ee_2, ee_3, and 0 or less gives an
	// empty list.
	for(int x=1;x<=getSum;x++){
		String filename="ee_"+x;
		reslist.add(filename);
	}
	return reslist;
}


@Override
public void onBackPressed() {
	super.onBackPressed();
	if (btnContainer.getVisibility() == View.VISIBLE) {
	btnContainer.setVisibility(View.GONE);
	} else if (emojiIconContainer.getVisibility() == View.VISIBLE) {
	emojiIconContainer.setVisibility(View.GONE);
	}
}

@Override
protected void onPause() {
	super.onPause();
	btnContainer.setVisibility(View.GONE);
	// Failures here, for example from a null adapter, are only printed and do not stop onPause.
	try {
		ma.notifyDataSetChanged();
		AudioManager localAudioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Mode 0 is AudioManager.MODE_NORMAL, so playback leaves any in-call or communication mode
		// when the screen pauses.
		localAudioManager.setMode(0);// 恢复正常的音频模式
	} catch (Exception e) {
		e.printStackTrace();
	}
}


/**
 * 显示键盘
 */
private void showKeyboard() {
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
		// With no focused view there is no window token, so nothing is hidden; the outer check
		// skips the call when the window is declared hidden.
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
}
