/*
 * Renders a list of chat messages as selectable rows and reports each tick or untick as a
 * "warning_add" or "warning_remove" event on EventCache.chat. getView decides per position between
 * a one-line notice row, for certain sender codes and group event types, and a full bubble row.
 * For a bubble row it inflates a layout from createViewByMessage, fills a fresh ViewHolder, then
 * hands off to the per-type handlers, which load images through getInternetBitmap and open
 * full-screen activities on click. Click listeners read listCmb by position, so the list must not
 * be reordered while rows are on screen. The surface callbacks and the PlayerVideo thread share
 * the surface and player fields.
 */
package com.alsanex.bang.activity.chat.warning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.chat.VoicePlayClickListener;
import com.alsanex.bang.activity.chat.bean.ChatBonuDetailActivity;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.util.SmileUtils;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.detail.FullScreenPhotoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.DateUtil;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The adapter is also a SurfaceTextureListener: the texture callbacks keep the surface field
 * current and release the player that PlayerVideo creates.
 */
@SuppressLint({ "SdCardPath", "InflateParams" })
public class WarningMessageAdapter extends BaseAdapter implements SurfaceTextureListener {

	public static final int ZHUANFA_RESULT = 1212;
	private static final String TAG = "msg";
	public static final String VIDEO_DIR = "chat/video";
	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
	private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
	private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
	private static final int MESSAGE_TYPE_SENT_VOICE = 6;
	private static final int MESSAGE_TYPE_RECV_VOICE = 7;
	private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
	private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
	private static final int MESSAGE_TYPE_SENT_FILE = 10;
	private static final int MESSAGE_TYPE_RECV_FILE = 11;
	private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 12;
	private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 13;
	public static final String IMAGE_DIR = "chat/image/";
	public static final String VOICE_DIR = "chat/audio/";
	// Turns message times into fourteen-digit strings for isCloseEnough; the one static instance
	// is shared by every adapter.
	private static DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	private Map<String, Timer> timers = new Hashtable<String, Timer>();
	// Set in onSurfaceTextureAvailable and cleared in onSurfaceTextureDestroyed; PlayerVideo
	// renders onto whatever value it holds when its run starts.
	private Surface surface;
	// Created by PlayerVideo and stopped and released in onSurfaceTextureDestroyed.
	private MediaPlayer player;

	private SurfaceHolder surfaceHolder;
	private PopupWindow popupPayMethod;
	// The index found in listTime for an image's time is sent as "position" together with listPic,
	// so both lists are expected to be in the same order.
	private ArrayList<String> listPic;
	private ArrayList<Long> listTime;
	private ListView listView = null;
	private VoicePlayClickListener voicePlayListener;
	private Context context;
	private LayoutInflater inflater;
	private Activity activity;
	// Held by reference, not copied, so the caller's later changes show up after refresh(); the
	// checkbox listener also writes the type field of its entries.
	private List<MessageBean> listCmb;
	// Group member list, loaded only in the constructor and only for group chats; it stays null
	// otherwise.
	private List<GetGroupInfoUserList> ggui;
	private String username;
	private InputMethodManager manager;
	private GetFriendList getFriendList;
	// An aTob of "A" selects received layouts and behaviour; "B" selects sent ones.
	private String fromA = "A";
	private String fromB = "B";
	int localornet = 0;
	/** 是否不是群聊 **/
	private boolean isnogroup;
	// These three static lists are replaced by new empty lists at the start of every getView call,
	// so each holds only what the row built last added.
	public static List<ImageView> listImageView;
	public static List<MediaPlayer> listMediaPlayer;
	public static List<SurfaceView> listSurfaceView;
	private int playState = 0;

	public WarningMessageAdapter(Context context, String username, int chatType, List<MessageBean> listCmb,
			ListView listView, boolean isnogroup, ArrayList<String> listPic,
			ArrayList<Long> list_time) {
		this.username = username;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The context must be an Activity, otherwise this cast throws.
		this.activity = (Activity) context;
		this.listCmb = listCmb;
		this.listView = listView;
		this.isnogroup = isnogroup;
		// Kept for hideKeyboard, which hides the keyboard through this service.
		manager = manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.listPic = listPic;
		this.listTime = list_time;
		// Members are read from a ".dat" file named after the current group id under
		// Constant.datapath, and only when Constant.getGroupInfo is set.
		if (!isnogroup) {
			if (Constant.getGroupInfo != null) {
				ggui = Utils.getGetGroupInfoFromFile(Constant.datapath + Constant.getGroupInfo.getGroupid() + ".dat");
			}
		}

		// One listener instance serves every voice row; handleVoiceMessage gives each voice icon a
		// tag map holding its message and holder.
		voicePlayListener = new VoicePlayClickListener(activity, isnogroup);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view shows no rows rather than failing.
		return listCmb != null ? listCmb.size() : 0;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public MessageBean getItem(int position) {

		// Positions map straight onto listCmb indices, and getItemId returns the position itself.
		return listCmb.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Fourteen matches the MESSAGE_TYPE constants, which run from 0 to 13.
		return 14;
	}

	/**
	 * inflate the row layout for the message type, received or sent
	 */
	@SuppressLint("InflateParams")
	private View createViewByMessage(MessageBean cmb, int position) {
		// getaTob must be non-null because equals is called on it; any value other than "A", "B"
		// included, gets the sent layout.
		View view = null;
		switch (cmb.getMsgtype()) {
		case Constant.IMAGE:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_picture, null)
					: inflater.inflate(R.layout.row_sent_picture, null));
			break;
		case Constant.VOICE:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_voice, null)
					: inflater.inflate(R.layout.row_sent_voice, null));
			break;
		case Constant.VIDEO:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_video, null)
					: inflater.inflate(R.layout.row_sent_video, null));
			break;
		case Constant.FILE:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_file, null)
					: inflater.inflate(R.layout.row_sent_file, null));
			break;
		case Constant.BUSINESSCARD:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_businesscard, null)
					: inflater.inflate(R.layout.row_sent_businesscard, null));
			break;
		case Constant.LOCATION:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_location, null)
					: inflater.inflate(R.layout.row_sent_location, null));
			break;
		case Constant.REDBAG:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_redbag, null)
					: inflater.inflate(R.layout.row_sent_redbag, null));
			break;
		// TXT and every type not listed use the plain message layouts.
		default:
			view = (cmb.getaTob().equals(fromA) ? inflater.inflate(R.layout.row_received_message, null)
					: inflater.inflate(R.layout.row_sent_message, null));

		}
		return view;
	}

	// Builds a new row on every call and ignores convertView, so every view lookup below runs each
	// time a row scrolls into view.
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MessageBean message = getItem(position);

		// Resetting the static lists here means a video thumbnail added while building one row is
		// gone once the next row is built.
		listMediaPlayer = new ArrayList<MediaPlayer>();
		listImageView = new ArrayList<ImageView>();
		listSurfaceView = new ArrayList<SurfaceView>();
		final ViewHolder holder;
		View convertView2 = null;
		// The notice branch needs a non-null from. Any from other than "8" goes through
		// Integer.parseInt before the type checks, so it must be numeric. From "992" takes this
		// branch whatever the message type.
		if (message.getFrom() != null && ("8".equals(message.getFrom())
				|| ((Integer.parseInt(message.getFrom()) == 991) || (Integer.parseInt(message.getFrom())) == 994
						|| (Integer.parseInt(message.getFrom()) == 992) || Integer.parseInt(message.getFrom()) == 995
						|| message.getMsgtype() == Constant.G_WITHDRAW || message.getMsgtype() == Constant.U_START))) {
			
			// A notice whose rev0 is 0 gets an empty placeholder row unless its type is
			// G_WITHDRAW, which always shows its text.
			if(message. getMsgtype()!=Constant.G_WITHDRAW&&message.getRev0()==0){
				convertView2 = LayoutInflater.from(context).inflate(R.layout.listview_item_null, null);
			}else{
				convertView2 = LayoutInflater.from(context).inflate(R.layout.social_chat_admin_item, null);
				TextView timestamp = (TextView) convertView2.findViewById(R.id.tv_time);
				TextView tv_content = (TextView) convertView2.findViewById(R.id.tv_content);
				// Notice rows never show a time header.
				timestamp.setVisibility(View.GONE);
				String s = "" + message.getRev0();
				String txtBody = "";
				// Whatever the member lookups below find, txtBody ends up as the raw message body.
				// That holds both when they finish and when an exception is caught, such as a null
				// ggui or a non-numeric id in the body.
				if (message.getMsgtype() == Constant.G_START || message.getFrom().equals(991 + "")) {
					try {
						String s1 = message.getMsgbody();
						String[] sa = s1.split(",");
						String names = "";
						if (Constant.getGroupInfo != null) {
							List<GetGroupInfoUserList> lg = ggui;
							String rev0 = "" + message.getRev0();
							int i = 0;
							// Stops at the member whose userid equals rev0.
							for (i = 0; i < lg.size(); i++) {
								if (lg.get(i).getUserid() == Long.parseLong(rev0)) {
									lg.get(i).getNickname();
									break;
								}
							}
							// For each comma-separated id in the body other than rev0, the
							// matching member nicknames are appended with commas; with body
							// "12,34,56" and rev0 12, names becomes the nicknames of 34 and 56.
							for (int is = 0; is < sa.length; is++) {

								if (!sa[is].equals("" + message.getRev0())) {
									for (i = 0; i < lg.size(); i++) {
										if (lg.get(i).getUserid() == Long.parseLong(sa[is])) {
											if (TextUtils.isEmpty(names)) {
												names += lg.get(i).getNickname();
											} else {
												names += "," + lg.get(i).getNickname();
											}
										}
									}
								}
							}
						}
						txtBody = message.getMsgbody();
					} catch (Exception e) {
						txtBody = message.getMsgbody();
					}
					
				} else if (message.getMsgtype() == Constant.G_KICKOUT) {
					txtBody = message.getMsgbody();
					// Rendering a kick-out notice calls Utils.setKickout with the message time,
					// group id and body each time the row is built; getGroupBean must be non-null
					// here.
					Utils.setKickout(context,message.getTime(),message.getGroupBean().getGroupid(),txtBody);
				} else if (message.getMsgtype() == Constant.G_MASTER || message.getFrom().equals(994 + "")) {
					// When rev0 equals the signed-in user's id the fixed first-person text is
					// shown; otherwise the body, taken as a name, is prefixed to the fixed suffix.
					if (message.getRev0() == Constant.userid) {
						txtBody = "您已经是群主";
					} else {
						txtBody =  message.getMsgbody() + "已经是群主";
					}
				} else if (message.getMsgtype() == Constant.G_ENTER) {
					txtBody = message.getMsgbody();
				}else if (message.getMsgtype() == Constant.G_WITHDRAW) {
					txtBody = message.getMsgbody();
				}else if (message.getMsgtype() == Constant.U_START) {
					txtBody = message.getMsgbody();
				}
				// If no branch matched, for example from "8" with another type, txtBody stays
				// empty and the row shows nothing.
				Spannable span = SmileUtils.getSmiledText(context, txtBody);
				// 设置内容
				tv_content.setText(span, BufferType.SPANNABLE);
			}
			
			// Notice rows are returned before any checkbox is set up, so they can never be
			// selected.
			return convertView2;
		} else {
			holder = new ViewHolder();
			convertView = createViewByMessage(message, position);
			// Each type's lookups sit in a try block that swallows exceptions, so a failed cast
			// leaves the remaining holder fields of that block null.
			if (message.getMsgtype() == Constant.IMAGE) {
				try {
					holder.iv = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));// 图片控件
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv = (TextView) convertView.findViewById(R.id.percentage);
					// The progress bar is looked up only for sent rows; the later pb use is
					// guarded by the same aTob check.
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}
					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.TXT) {
				try {
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}

					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
					// A text message with an empty body is replaced by an empty placeholder row,
					// again before any checkbox exists.
					if (TextUtils.isEmpty(message.getMsgbody()))
						return LayoutInflater.from(context).inflate(R.layout.listview_item_null, null);
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.VOICE) {

				try {
					holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}
					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
					holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
					holder.lin_voice = (RelativeLayout) convertView.findViewById(R.id.lin_voice);
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.LOCATION) {
				try {
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv = (TextView) convertView.findViewById(R.id.tv_address);
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}
					holder.img_headurl = (ImageView) convertView.findViewById(R.id.img_headurl);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.VIDEO) {
				try {
					holder.iv = ((ImageView) convertView.findViewById(R.id.chatting_content_iv));
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv = (TextView) convertView.findViewById(R.id.percentage);
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
					}

					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.size = (TextView) convertView.findViewById(R.id.chatting_size_iv);
					holder.timeLength = (TextView) convertView.findViewById(R.id.chatting_length_iv);
					holder.playBtn = (ImageView) convertView.findViewById(R.id.chatting_status_btn);
					holder.container_status_btn = (LinearLayout) convertView.findViewById(R.id.container_status_btn);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
					holder.textureView = (TextureView) convertView.findViewById(R.id.textureView);
					System.out.println();
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.FILE) {
				try {
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
					holder.tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}

					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.tv_file_download_state = (TextView) convertView.findViewById(R.id.tv_file_state);
					holder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_file_container);
					holder.tv = (TextView) convertView.findViewById(R.id.percentage);
				} catch (Exception e) {
				}
				// Kept in its own try so that a failure in the block above still lets the user id
				// view be found.
				try {
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.REDBAG) {
				try {
					holder.rela_openbonu = (RelativeLayout) convertView.findViewById(R.id.rela_openbonu);
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
					holder.textContent = (TextView) convertView.findViewById(R.id.textContent);
					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.look_or_get = (TextView) convertView.findViewById(R.id.look_or_get);
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}
				} catch (Exception e) {
				}
			} else if (message.getMsgtype() == Constant.BUSINESSCARD) {
				try {
					holder.img_headurl = (ImageView) convertView.findViewById(R.id.img_headurl);
					holder.username = (TextView) convertView.findViewById(R.id.username);
					holder.linearlayout1 = (LinearLayout) convertView.findViewById(R.id.linearlayout1);
					holder.tv_userId = (TextView) convertView.findViewById(R.id.tv_userid);
					holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
					if (message.getaTob().equals(fromB)) {
						holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					}
				} catch (Exception e) {
				}
			}
			// Every bubble layout must contain R.id.iv_check, since this lookup is outside any try
			// block.
			holder.iv_check = (CheckBox) convertView.findViewById(R.id.iv_check);
			// The tag carries the row position so the listener can find its message in listCmb.
			holder.iv_check.setTag(position);
			convertView.setTag(holder);
			holder.iv_check.setVisibility(View.VISIBLE);
			// A tick sets the message's type to 1 and posts "warning_add"; an untick sets it to 0
			// and posts "warning_remove", each wrapped in a MsgBean with the message.
			holder.iv_check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					try {
						if (isChecked) {
							int position = (int) buttonView.getTag();
							MessageBean mb = listCmb.get(position);
							mb.type = 1;
							MsgBean msgBean = new MsgBean();
							msgBean.setMsg("warning_add");
							msgBean.setMessageBean(mb);
							EventCache.chat.post(msgBean);
						} else {
							int position = (int) buttonView.getTag();
							MessageBean mb = listCmb.get(position);
							mb.type = 0;
							MsgBean msgBean = new MsgBean();
							msgBean.setMsg("warning_remove");
							msgBean.setMessageBean(mb);
							EventCache.chat.post(msgBean);
						}
					} catch (Exception e) {
					}
				}
			});
			// The listener is attached first, so restoring a checked state on the fresh box fires
			// it and posts "warning_add" again each time a selected row is built. Restoring false
			// causes no callback because the box starts unchecked.
			if (listCmb.get(position).type == 1) {
				holder.iv_check.setChecked(true);
			} else {
				holder.iv_check.setChecked(false);
			}
			// On sent rows the progress bar shows only while Constant.mapTime has an entry for
			// this message's time.
			if (message.getaTob().equals(fromB)) {
				holder.pb.setVisibility(View.GONE);
				if (Constant.mapTime != null) {
					if (Constant.mapTime.get(message.getTime()) != null) {
						holder.pb.setVisibility(View.VISIBLE);
					}
				}
			}
			// In group chats, received bubbles show the sender's name.
			if (!isnogroup) {
				if (message.getaTob().equals(fromA) && holder.tv_userId != null) {
					holder.tv_userId.setVisibility(View.VISIBLE);
					holder.tv_userId.setText(message.getUserName());
				}
			}
			if (message.getaTob().equals(fromB) && holder.staus_iv != null) {
				// A message state of 9 shows the status icon on sent rows; any other state hides
				// it.
				if (message.getMsgstate() == 9) {
					holder.staus_iv.setVisibility(View.VISIBLE);
				} else {
					holder.staus_iv.setVisibility(View.GONE);
				}
			}
			switch (message.getMsgtype()) {
			case Constant.LOCATION:
				holder.tv.setText(message.getMsgbody());
				if (!TextUtils.isEmpty(message.getThumblocalUrl())) {
					getInternetBitmap("file:///" + message.getThumblocalUrl(), holder.img_headurl);
				} else if (!TextUtils.isEmpty(message.getThumbUrl())) {
					getInternetBitmap(message.getThumbUrl(), holder.img_headurl);
				} else {
					holder.img_headurl.setImageResource(R.drawable.img_baidumap);
				}
				break;
			case Constant.IMAGE:
				handleImageMessage(message, holder, position, convertView);
				break;
			case Constant.VOICE:
				handleVoiceMessage(message, holder, position, convertView);
				break;
			case Constant.VIDEO:
				handleVideoMessage(message, holder, position, convertView);
				break;
			case Constant.TXT:
				handleTextMessage(message, holder, position);
				break;
			case Constant.REDBAG:
				holder.textContent.setText(message.getMsgbody());
				// Sent messages without group info get the first label; every other red-packet row
				// gets the second.
				if ("B".equals(message.getaTob()) && message.getGetGroupInfo() == null) {
					holder.look_or_get.setText("查看红包");
				} else {
					holder.look_or_get.setText("领取红包");
				}
				// The click stores the bonus id and this row's layout in Constant, shows a
				// progress dialog and requests bonus info. Private chats pass 0L as the group id;
				// group chats pass the message's userid and also store it in Constant.bounGroupId.
				holder.rela_openbonu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isnogroup) {
							Constant.bounId = listCmb.get(position).getBounid();
							Utils.showProgressDialog(context, "正在加载..", true, 0);
							Constant.RELATIVELAYOUT = holder.rela_openbonu;
							ChatAdapterAsync.getBonusInfo(Constant.getBonusInfoType, listCmb.get(position).getBounid(), Constant.userid,
									0L);
						} else {
							Constant.bounId = listCmb.get(position).getBounid();
							Constant.bounGroupId = listCmb.get(position).getUserid();
							Utils.showProgressDialog(context, "正在加载..", true, 0);
							Constant.RELATIVELAYOUT = holder.rela_openbonu;
							ChatAdapterAsync.getBonusInfo(Constant.getBonusInfoType, listCmb.get(position).getBounid(), Constant.userid,
									listCmb.get(position).getUserid());
						}

					}
				});

				break;
			case Constant.BUSINESSCARD:
				holder.username.setText(message.getMsgbody());
				if (!TextUtils.isEmpty(message.getLocalUrl())) {
					getInternetBitmap(message.getLocalUrl(), holder.img_headurl);
				} else {
					holder.img_headurl.setImageResource(R.drawable.default_useravatar);
				}
				holder.linearlayout1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Asks for the card owner's profile by the message's uid.
						ChatAdapterAsync.getUserInfo(Constant.CHAT_GETUSERINFOS, Constant.userid, message.getUid());
					}
				});
			// BUSINESSCARD falls through to here, which only breaks.
			default:
				break;
			}
			// The first row always shows its time. Later rows show it only when isCloseEnough
			// against the previous message is false: an interval result of 2 hides it, 3 shows it.
			TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
			if (position == 0) {
				SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String time = format2.format(new Date(message.getTime()));
				timestamp.setText(DateUtil.formatDateTime(time));
				timestamp.setVisibility(View.VISIBLE);
			} else {
				String text1 = formatter.format(new Date(listCmb.get(position - 1).getTime()));
				String text2 = formatter.format(new Date(message.getTime()));
				if (isCloseEnough(text1, text2)) {
					timestamp.setVisibility(View.GONE);
				} else {
					SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					String time = format2.format(new Date(message.getTime()));
					timestamp.setText(DateUtil.formatDateTime(time));
					timestamp.setVisibility(View.VISIBLE);
				}
			}
			// For received customer-service messages the avatar is not clickable and, further
			// down, is loaded with the brand image options.
			if (message.getMsgstate() == Constant.CUSTOMER_SERVICE_CODE) {
				if (message.getaTob().equals(fromA)) {
					holder.head_iv.setEnabled(false);
				}
			}
			// Tapping a received avatar opens the sender's profile with islinshi true unless the
			// sender's id is in Constant.getFriendListList; tapping a sent avatar opens the user's
			// own profile.
			if (message.getaTob().equals(fromA)) {
				if (holder.head_iv != null) {
					holder.head_iv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent();
							intent.setClass(context, ChatFriendInfoActivity.class);
							Bundle bundle = new Bundle();
							boolean islinshi = true;
							for (GetFriendList gfl : Constant.getFriendListList) {
								if (message.getUserid() == gfl.getUserid()) {
									islinshi = false;
									break;
								}
							}
							bundle.putBoolean("islinshi", islinshi);
							bundle.putLong("id", message.getUserid());
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
				}
			} else {
				if (holder.head_iv != null) {
					holder.head_iv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent();
							intent.setClass(context, ChatFriendInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("id", Constant.userid);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
				}
			}
			if (message.getaTob().equals(fromA)) {
				if(message.getMsgstate()==Constant.CUSTOMER_SERVICE_CODE){
					Instance.imageLoader.displayImage(listCmb.get(position).getHeadurl(), holder.head_iv,
							Instance.options_brand);
				}else{
				getInternetBitmap(listCmb.get(position).getHeadurl(), holder.head_iv);
				}
			} else {
				// The user's own avatar comes from whichever login type Constant.userLogin holds;
				// any other type leaves the avatar unset.
				if (Constant.userLogin instanceof UserLogin) {
					UserLogin u = (UserLogin) Constant.userLogin;
					getInternetBitmap(u.getAvatar_high(), holder.head_iv);
				} else if (Constant.userLogin instanceof ThridPartyLogin) {
					ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
					getInternetBitmap(u.getAvatar_high(), holder.head_iv);
				}
			}
		}

		return convertView;
	}

	@SuppressLint("NewApi")
	private void handleTextMessage(MessageBean message, final ViewHolder holder, final int position) {
		// When the body equals one of SmileUtils.smilearray exactly, the text view's background is
		// cleared before the text is set.
		String txtBody = message.getMsgbody();
		for (String s : SmileUtils.smilearray) {
			if (s.equals(txtBody)) {
				holder.tv.setBackground(null);
			}
		}
		Spannable span = SmileUtils.getSmiledText(context, txtBody);
		// 设置内容
		holder.tv.setText(span, BufferType.SPANNABLE);
	}

	/**
	 * load image into image view
	 */

	private void handleImageMessage(final MessageBean message, ViewHolder holder, final int position, View convertView) {
		// The cast needs the image's parent to be a RelativeLayout. The size is Utils.dpTopx of a
		// third of the stored height and width, then capped at 400 high and 300 wide: a result of
		// 520 for the height becomes 400.
		LayoutParams linearParams = (LayoutParams) holder.iv.getLayoutParams();
		linearParams.height = Utils.dpTopx(context, message.getHeight()/3);
		linearParams.width = Utils.dpTopx(context, message.getWidth()/3);
		if(Utils.dpTopx(context, message.getHeight()/3)>400){
			linearParams.height=400;
		}
		if(Utils.dpTopx(context, message.getWidth()/3)>300){
			linearParams.width=300;
		}
		holder.iv.setLayoutParams(linearParams);
		// Received images load from the body URL. Sent images use the local file when it exists,
		// otherwise the body URL.
		if (message.getaTob().equals(fromA)) {
			getInternetBitmap(message.getMsgbody(), holder.iv);
			holder.iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent ip = new Intent();
					ip.setClass(context, FullScreenPhotoActivity.class);
					Bundle b = new Bundle();
					b.putString("url", message.getMsgbody());

					// The first index in listTime with this message's time becomes the viewer's
					// start position; with no match no position extra is sent.
					for (int i = 0; i < listTime.size(); i++) {
						if (message.getTime() == listTime.get(i)) {
							b.putInt("position", i);
							break;
						}
					}
					b.putStringArrayList("list_pic", listPic);
					ip.putExtras(b);
					context.startActivity(ip);
				}
			});
		} else {
			final String filePath = message.getLocalUrl();
			if (filePath != null && new File(filePath).exists()) {
				getInternetBitmap("file:///" + filePath, holder.iv);
				holder.iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent ip = new Intent();
						ip.setClass(context, FullScreenPhotoActivity.class);
						Bundle b = new Bundle();
						b.putString("url", "file:///" + filePath);
						b.putStringArrayList("list_pic", listPic);

						for (int i = 0; i < listTime.size(); i++) {
							if (message.getTime() == listTime.get(i)) {
								b.putInt("position", i);
								break;
							}
						}
						ip.putExtras(b);
						context.startActivity(ip);
					}
				});
			} else {
				getInternetBitmap(message.getMsgbody(), holder.iv);
				holder.iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent ip = new Intent();
						ip.setClass(context, FullScreenPhotoActivity.class);
						Bundle b = new Bundle();
						b.putString("url", message.getMsgbody());
						b.putStringArrayList("list_pic", listPic);

						for (int i = 0; i < listTime.size(); i++) {
							if (message.getTime() == listTime.get(i)) {
								b.putInt("position", i);
								break;
							}
						}
						ip.putExtras(b);
						context.startActivity(ip);
					}
				});
			}
		}
	}

	// Sizes the thumbnail the same way as images, but through FrameLayout params, then adds its
	// view to the static listImageView. Loading and clicks are left to showVideoThumbView, and the
	// play button always shows the play drawable.
	private void handleVideoMessage(final MessageBean message, ViewHolder holder, int position, View convertView) {
		holder.iv.setTag(position);

		FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.iv.getLayoutParams();
		linearParams.height = Utils.dpTopx(context, message.getHeight()/3);
		linearParams.width = Utils.dpTopx(context, message.getWidth()/3);
		if(Utils.dpTopx(context, message.getHeight()/3)>400){
			linearParams.height=400;
		}
		if(Utils.dpTopx(context, message.getWidth()/3)>300){
			linearParams.width=300;
		}
		holder.iv.setLayoutParams(linearParams);
		listImageView.add(holder.iv);
		String localThumb = message.getThumblocalUrl();
		showVideoThumbView(localThumb, holder.iv, message.getThumbUrl(), message, position, holder.playBtn,
				holder.textureView);
		holder.playBtn.setImageResource(R.drawable.video_play_btn);
	}

	@SuppressWarnings("deprecation")
	private void showPopwindow(RelativeLayout lin_btn_style, final long id) {
		Log.i("bird", id + "");
		View popupWindow_view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.chat_open_earlybonu, null);

		final PopupWindow window = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.mypopwindow_anim_styles);
		window.showAtLocation(lin_btn_style, Gravity.CENTER, 0, 0);
		ImageView cancle = (ImageView) popupWindow_view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();

			}
		});
		Button btn_open = (Button) popupWindow_view.findViewById(R.id.btn_open);
		btn_open.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				window.dismiss();
				Intent intent = new Intent(context, ChatBonuDetailActivity.class);
				Bundle b = new Bundle();
				b.putLong("hounid", id);
				intent.putExtras(b);
				context.startActivity(intent);

			}
		});

	}

	/**
	 * load voice into imageview
	 */
	private void handleVoiceMessage(MessageBean message, final ViewHolder holder, int position, View convertView) {
		// The tag map on both the voice icon and the unread marker is what the shared
		// voicePlayListener gets from the view it handles.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("message", message);
		map.put("view", holder);
		holder.iv_read_status.setTag(map);
		// 设置录音按钮的tag
		holder.iv.setTag(map);
		// The voice length must parse as a double, otherwise this throws; it is truncated, so
		// "5.7" shows as "5s".
		holder.tv.setText((int)Double.parseDouble(message.getVoiceLength())+"s");
		holder.iv.setOnClickListener(voicePlayListener);
		// Taps anywhere on the voice area are forwarded to the icon, so they reach
		// voicePlayListener.
		holder.lin_voice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.iv.callOnClick();
			}
		});
		LayoutParams linearParams = (LayoutParams) holder.lin_voice.getLayoutParams();
		linearParams.height =  Utils.dpTopx(context, 38f);
		// The width grows 10 dp per second from 90 dp at three seconds or less up to 150 dp above
		// eight; "5.7" truncates to 5 and gives 110 dp.
		if((int)Double.parseDouble(message.getVoiceLength())<=3){
			linearParams.width = Utils.dpTopx(context, 90f);
		}else if((int)Double.parseDouble(message.getVoiceLength())<=4){
			linearParams.width = Utils.dpTopx(context, 100f);
		}else if((int)Double.parseDouble(message.getVoiceLength())<=5){
			linearParams.width = Utils.dpTopx(context, 110f);
		}else if((int)Double.parseDouble(message.getVoiceLength())<=6){
			linearParams.width = Utils.dpTopx(context, 120f);
		}else if((int)Double.parseDouble(message.getVoiceLength())<=7){
			linearParams.width = Utils.dpTopx(context, 130f);
		}else if((int)Double.parseDouble(message.getVoiceLength())<=8){
			linearParams.width = Utils.dpTopx(context, 140f);
		}else if((int)Double.parseDouble(message.getVoiceLength())>8){
			linearParams.width = Utils.dpTopx(context, 150f);
		}
		holder.lin_voice.setLayoutParams(linearParams);
		if (message.getaTob().equals(fromA)) {
			// On received voice rows a message state of 2 shows the unread marker; any other state
			// hides it.
			if (message.getMsgstate() == 2) {
				holder.iv_read_status.setVisibility(View.VISIBLE);
			} else {
				holder.iv_read_status.setVisibility(View.GONE);
			}
		}
		if (message.getaTob().equals(fromA)) {
		}
	}

	// The thumbnail comes from the local path only when it is non-null and the file exists,
	// otherwise from the remote URL. Tapping either the thumbnail or the play button opens
	// FullVideoActivity with the whole message serialized under "message".
	private void showVideoThumbView(String localThumb, ImageView iv, String thumbnailUrl,
			final MessageBean message, int position, ImageView play_btn, TextureView textureView) {
		// use the local thumbnail file if it exists, else the remote one
		if (localThumb != null) {
			final File file = new File(localThumb);
			if (file.exists()) {

				getInternetBitmap("file:///" + localThumb, iv);
			} else {

				getInternetBitmap(thumbnailUrl, iv);
			}
		} else {
			getInternetBitmap(thumbnailUrl, iv);
		}
		iv.setClickable(true);
		play_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("message", message);
				intent.putExtras(b);
				intent.setClass(context, FullVideoActivity.class);
				context.startActivity(intent);
			}
		});
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("message", message);
				intent.putExtras(b);
				intent.setClass(context, FullVideoActivity.class);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * whether the minute interval between the two times is less than 3
	 */

	private boolean isCloseEnough(String time1, String time2) {
		// A result of exactly 3 counts as far apart, so the time header is shown.
		long interval = DateUtil.getMinuteInterval(time1, time2, 10);
		if (interval < 3) {
			return true;
		} else {
			return false;
		}
	}

	// One holder is built per bubble row and stored as its tag; only the fields the message type's
	// layout provides are filled, and the rest stay null.
	public static class ViewHolder {
		TextView tv;
		ImageView head_iv;
		ImageView img_headurl;
		TextView username;
		LinearLayout linearlayout1;
		ProgressBar pb;
		ImageView staus_iv;
		ImageView iv;
		ImageView iv_read_status;
		CheckBox iv_check;
		TextView tv_userId;
		TextView tv_file_name;
		TextView tv_file_size;
		TextView size;
		TextView timeLength;
		ImageView playBtn;
		TextView tv_file_download_state;
		TextureView textureView;
		LinearLayout ll_container;
		TextView txt_voice_time;
		LinearLayout container_status_btn;
		RelativeLayout lin_voice;
		TextView tv_delivered;
		TextView tv_ack;
		RelativeLayout rela_openbonu;
		TextView look_or_get;
		TextView textContent;
	}

	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		System.out.println("onSurfaceTextureSizeChanged onSurfaceTextureSizeChanged");
	}

	// Returning true tells the TextureView to release the texture itself; the surface field is
	// cleared and any player is stopped and released.
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
		surface = null;
		if (player != null) {
			player.stop();
			player.release();
		}
		return true;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		System.out.println("onSurfaceTextureAvailable onSurfaceTextureAvailable");
		// Wraps the new texture in a Surface that PlayerVideo hands to its player.
		this.surface = new Surface(surfaceTexture);
	}

	// A background thread that builds a looping MediaPlayer on the current surface field and
	// stores it in player so the destroy callback can release it.
	private class PlayerVideo extends Thread {
		MessageBean mb;

		public PlayerVideo(MessageBean mb) {
			this.mb = mb;
		}

		@Override
		public void run() {
			try {
				player = new MediaPlayer();
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setLooping(true);
				player.setSurface(surface);
				try {
					// The local file is used when it exists and its descriptor opened; otherwise
					// the body URL, passed through AsyncHttpUtil.rewrite, is the source. Any
					// failure, a null local path included, is printed and swallowed.
					String localurl = mb.getLocalUrl();
					File file = new File(localurl);
					FileDescriptor fd = null;
					try {
						FileInputStream is = new FileInputStream(file);
						fd = is.getFD();
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (file.exists() && fd != null) {
						player.setDataSource(fd);
					} else {
						player.setDataSource(AsyncHttpUtil.rewrite(mb.getMsgbody()));
					}
					player.prepare();
					player.setOnPreparedListener(new OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									player.start();
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5, and after the cast 15.
	public int dp2Px(float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		// Hides the keyboard only when the window's soft input mode is not already set to hidden
		// and some view has focus, whose window token is needed for the call.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// 隐藏软键盘
			if (activity.getCurrentFocus() != null) {
				manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
