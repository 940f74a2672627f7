/*
 * Binds a list of chat MessageBean records to rows of a ListView, one freshly inflated row per
 * getView call. Group notices become a centered line of text; every other message gets a received
 * or sent layout chosen from its aTob value, and per-type helpers fill the widgets. Click handlers
 * open other activities (full-screen photo, video player, map, friend info) or start async
 * requests through ChatAdapterAsync. A long press opens a popup menu whose entries depend on the
 * message type and direction. Callers must pass an Activity as the context and call refresh after
 * changing the message, picture or time lists.
 */
package com.alsanex.bang.activity.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.chat.bean.ChatBonuDetailActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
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
import com.alsanex.mang.activity.B00_MapGuideActivity;

import java.io.File;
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
 * 消息列表适配器
 */
@SuppressLint({"SdCardPath", "InflateParams"})
public class MessageAdapter extends BaseAdapter implements TextureView.SurfaceTextureListener
{
    private static final String TAG = "msg";
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 12;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 13;

    private ArrayList<String> listPic;
    private ArrayList<Long> listTime;
    public static final String IMAGE_DIR = "chat/image/";
    public static final String VOICE_DIR = "chat/audio/";
    public static final String VIDEO_DIR = "chat/video";
    // Formats message times as fixed-width "yyyyMMddHHmmss" strings, which getView hands to
    // isCloseEnough when comparing a row with the row above it; the one static instance is shared
    // by every adapter.
    private static DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    private LayoutInflater inflater;
    private List<MessageBean> listCmb;
    private Activity activity;
    private String username;
    private Context context;
    private Map<String, Timer> timers = new Hashtable<String, Timer>();
    private InputMethodManager manager;
    private List<GetGroupInfoUserList> ggui;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private int playState= 0;
    private ListView listView = null;
    // Messages whose aTob equals fromA ("A") use the received layouts and the sender's avatar, and
    // those equal to fromB ("B") are the user's own sent messages. Every branch calls equals on
    // getaTob(), so each message needs a non-null aTob.
    private String fromA = "A";
    private String fromB = "B";
    // Holds the long-press menu most recently opened by showPopwindow. Each new menu replaces it,
    // and the menu's item handlers dismiss whatever this field holds when they run.
    private PopupWindow popupPayMethod;
    // True for a one-to-one chat. When false, the constructor loads the group member list,
    // received rows show the sender's name, and red packet requests pass the message's user id as
    // the group.
    private boolean isnogroup = false;
    // One listener instance is shared by every voice icon row, so playback state lives in it
    // rather than in the rows; the constructor also copies its mediaPlayer into player.
    private VoicePlayClickListener voicePlayListener;
    public MediaPlayer player;
    // Static map from a message to its voice icon view. It is recreated by each constructor, so it
    // only holds entries added since the newest adapter was built.
    public static Map<MessageBean,View> listVoiceIconView;
    // These three static lists are replaced with new empty lists at the start of every getView
    // call, so at any moment they only hold what the most recent row binding added.
    public static List<MediaPlayer> listMediaPlayer;//语音播放器
    public static List<ImageView> listImageView;//用来存储视频预览图
    public static List<SurfaceView> listSurfaceView;

    int localornet = 0;
    public static final int ZHUANFA_RESULT = 1212;
    private GetFriendList getFriendList;

    // The context is cast to Activity, so passing any other Context throws ClassCastException
    // here. The listPic and listTime references are kept as given and are searched later by the
    // image click handlers; chatType is not stored.
    public MessageAdapter(Context context, String username, int chatType, List<MessageBean> listCmb, ListView listView, boolean isnogroup, ArrayList<String> listPic, ArrayList<Long> listTime)
    {
        this.username = username;
        this.context = context;
        inflater = LayoutInflater.from(context);
        activity = (Activity) context;
        this.listCmb = listCmb;
        this.listView = listView;
        this.isnogroup = isnogroup;
        manager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.listPic = listPic;
        this.listTime = listTime;

        // For a group chat, the member list used to turn user ids into nicknames is read from a
        // file named after the current group id under Constant.datapath. If Constant.getGroupInfo
        // is null at this moment, ggui stays null for the adapter's lifetime.
        if(!this.isnogroup)
        {
            if(Constant.getGroupInfo != null)
            {
                ggui = Utils.getGetGroupInfoFromFile(Constant.datapath + Constant.getGroupInfo.getGroupid() + ".dat");
            }
        }

        // The voice listener gets this adapter and the activity, and player is taken from it once
        // here, so if the listener later creates a new MediaPlayer this field keeps the old one.
        listVoiceIconView = new HashMap<MessageBean,View>();
        voicePlayListener = new VoicePlayClickListener(this,activity,isnogroup);
        player = voicePlayListener.mediaPlayer;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty. getItem has no such guard, so a caller that refreshes with
        // null must not request items.
        return listCmb != null ? listCmb.size() : 0;
    }

    // Swaps in the new list reference without copying it and redraws. listPic and listTime keep
    // their old values, so image viewer positions still come from the previous lists unless the
    // three-argument overload is used.
    public void refresh(List<MessageBean> listCmb)
    {
        this.listCmb = listCmb;
        notifyDataSetChanged();
    }
    public void refresh(List<MessageBean> listCmb,ArrayList<String> listPic,ArrayList<Long> listTime)
    {
        this.listCmb = listCmb;
        this.listPic = listPic;
        this.listTime = listTime;
        notifyDataSetChanged();
    }

    @Override
    public MessageBean getItem(int position)
    {
        // Reads the list directly, so an out-of-range position throws IndexOutOfBoundsException.
        return listCmb.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return 14;
    }

    @SuppressLint("InflateParams")
    private View createViewByMessage(MessageBean cmb, int position)
    {
        View v = null;
        switch (cmb.getMsgtype()) 
        {
            case Constant.LOCATION:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_location, null):inflater.inflate(R.layout.row_sent_location, null);
                break;
            case Constant.IMAGE:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_picture, null):inflater.inflate(R.layout.row_sent_picture, null);
                break;
            case Constant.VOICE:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_voice, null):inflater.inflate(R.layout.row_sent_voice, null);
                break;
            case Constant.VIDEO:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_video, null):inflater.inflate(R.layout.row_sent_video, null);
                break;
            case Constant.FILE:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_file, null):inflater.inflate(R.layout.row_sent_file, null);
                break;
            //红包
            case Constant.REDBAG:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_redbag, null):inflater.inflate(R.layout.row_sent_redbag, null);
                break;
            case Constant.BUSINESSCARD:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_businesscard, null):inflater.inflate(R.layout.row_sent_businesscard, null);
                break;
            default:
                v = cmb.getaTob().equals(fromA)? inflater.inflate(R.layout.row_received_message, null):inflater.inflate(R.layout.row_sent_message, null);
                break;
        }
        return v;
    }

    @Override
    @SuppressLint("NewApi") 
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final MessageBean message = getItem(position);
        listMediaPlayer=new ArrayList<MediaPlayer>();
        listImageView=new ArrayList<ImageView>();
        listSurfaceView=new ArrayList<SurfaceView>();
        View rowView;
        //显示xxx已加入群聊,xx邀请进群，xx退群
        if(message.getFrom()!=null&&("8".equals(message.getFrom())||Integer.parseInt(message.getFrom()) ==991||Integer.parseInt(message.getFrom()) ==994||Integer.parseInt(message.getFrom()) ==992
                ||Integer.parseInt(message.getFrom()) ==995||message.getMsgtype() ==Constant.G_WITHDRAW||message.getMsgtype()==Constant.U_START))
        {
            // Only notices that are G_WITHDRAW or carry a non-zero rev0 are shown as text; the
            // rest get the listview_item_null row, which adds nothing visible to the chat.
            if(message.getMsgtype()==Constant.G_WITHDRAW||message.getRev0()!=0)
            {
            rowView = LayoutInflater.from(context).inflate(R.layout.social_chat_admin_item, null);
            TextView timestamp = (TextView) rowView.findViewById(R.id.tv_time);
            TextView tv_content = (TextView) rowView.findViewById(R.id.tv_content);
            // Notice rows never show a time header, whatever the gap to the previous message.
            timestamp.setVisibility(View.GONE);

            // 通过from 判断邀请,退群，踢人
            String s = message.getRev0() + "";
            String txtBody = "";
            //退群踢人邀请进群
            if(message.getMsgtype() == Constant.G_START||"991".equals(message.getFrom()))
            {
                try
                {
                    String s1 = message.getMsgbody();
                    // The body is treated as a comma-separated list of user ids. Ids other than
                    // rev0 are matched against ggui and their nicknames joined with commas, for
                    // example body "12,34" with rev0 12 collects only the nickname of user 34.
                    String[] sa = s1.split(",");

                    String names = "";
                    if(Constant.getGroupInfo != null)
                    {
                        List<GetGroupInfoUserList> list = ggui;
                        for(int i=0;i<list.size();i++)
                        {
                            if(list.get(i).getUserid() == Long.parseLong(s))
                            {
                                s = list.get(i).getNickname();
                                break;
                            }
                        }

                        for(int is=0;is<sa.length;is++)
                        {
                            String s2 = sa[is];
                            if(!s2.equals(message.getRev0() + ""))
                            {
                                for(int i = 0;i<list.size();i++)
                                {
                                    if(list.get(i).getUserid() == Long.parseLong(s2))
                                    {
                                        if(TextUtils.isEmpty(names))
                                        {
                                            names = names + list.get(i).getNickname();
                                        }
                                        else
                                        {
                                            names = names + "," + list.get(i).getNickname();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Whether the lookup succeeds or the catch runs, the text shown is the raw
                    // message body.
                    txtBody = message.getMsgbody();
                }
                catch (Exception e)
                {
                    txtBody = message.getMsgbody();
                }
            }
            else
            {
               //踢人
                if(message.getMsgtype() == Constant.G_KICKOUT)
                {
                    txtBody = message.getMsgbody();
                    // Utils.setKickout runs each time this row is bound, including every scroll
                    // back into view, and it needs getGroupBean() to be non-null.
                    Utils.setKickout(context,message.getTime(),message.getGroupBean().getGroupid(),txtBody);
                }
                //设置群主
                else if(message.getMsgtype() == Constant.G_MASTER||"994".equals(message.getFrom()))
                {
                        // When rev0 equals the logged-in user id, the text reads that you are now
                        // the group owner; otherwise the body, treated as a name, is followed by
                        // "is now the group owner".
                        if(message.getRev0() ==Constant.userid)
                        {
                            txtBody = "您已经是群主";
                        }
                        else
                        {
                            txtBody = message.getMsgbody() + "已经是群主";
                        }

                }
                //修改群昵称
                else if(message.getMsgtype() ==Constant.G_ENTER)
                {
                    txtBody = message.getMsgbody();
                }
                //系统消息 已经成功进群,已经是群主
                else if(message.getMsgtype() ==Constant.G_WITHDRAW)
                {
                    txtBody = message.getMsgbody();
                }
                //群昵称
                else if(message.getMsgtype() ==Constant.U_START)
                {
                    txtBody = message.getMsgbody();
                }
            }

            // SmileUtils turns emoticon codes in the text into image spans, which is why the text
            // is set as SPANNABLE.
            Spannable span = SmileUtils.getSmiledText(context, txtBody);
            tv_content.setText(span, TextView.BufferType.SPANNABLE);
            }
            //申请进群
            else
            {
                rowView = LayoutInflater.from(context).inflate(R.layout.listview_item_null, null);
            }
        }
        //不是群通知的 视图
        else
        {
            // A new holder is made for each call. Each branch below looks up only the widgets its
            // layout has, and fields it does not assign stay null. Later code null-checks pb,
            // staus_iv, tv_userId and head_iv, but it uses the type-specific fields directly.
            final ViewHolder holder = new ViewHolder();
            rowView = createViewByMessage(message, position);
            if(message.getMsgtype() == Constant.IMAGE)//图片
            {
                try
                {
                    holder.iv = ((ImageView) rowView.findViewById(R.id.iv_sendPicture));//图片
                    holder.head_iv = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) rowView.findViewById(R.id.percentage);//百分比
                    // Only sent layouts have a sending progress bar, so for received rows pb stays
                    // null and the progress block below is skipped.
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb = (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                    holder.staus_iv = (ImageView) rowView.findViewById(R.id.msg_status);
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                }
                catch(Exception e)
                {

                }
            }
            else if(message.getMsgtype() == Constant.TXT)//文本
            {
                try
                {
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb = (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                    holder.staus_iv = ((ImageView) rowView.findViewById(R.id.msg_status));
                    holder.head_iv = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) rowView.findViewById(R.id.tv_chatcontent);
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                    // A text message with an empty or null body is shown as the empty placeholder
                    // row and returned at once. No tag, timestamp, avatar or listener is set for
                    // it.
                    if(TextUtils.isEmpty(message.getMsgbody()))
                    {
                        rowView = LayoutInflater.from(context).inflate(R.layout.listview_item_null, null);
                        return rowView;
                    }
                }
                catch (Exception e)
                {

                }
            }
            else if(message.getMsgtype() == Constant.VOICE)//语音
            {
                try
                {
                    holder.iv= (ImageView) rowView.findViewById(R.id.iv_voice);
                    holder.head_iv= (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.tv=(TextView) rowView.findViewById(R.id.tv_length);//时间长度
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb= (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                    holder.staus_iv = (ImageView) rowView.findViewById(R.id.msg_status);
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                    holder.iv_read_status= (ImageView) rowView.findViewById(R.id.iv_unread_voice);
                    holder.lin_voice = (RelativeLayout) rowView.findViewById(R.id.lin_voice);
                }
                catch (Exception e)
                {

                }
            }
            else if(message.getMsgtype() == Constant.LOCATION)//位置
            {
                try
                {
                    holder.head_iv = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.tv= (TextView) rowView.findViewById(R.id.tv_address);//地址
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb = (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                    holder.img_headurl= (ImageView) rowView.findViewById(R.id.img_headurl);//图片
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                    holder.ll_container = (LinearLayout) rowView.findViewById(R.id.ll_container);
                }
                catch(Exception e)
                {

                }
            }
            else if(message.getMsgtype() == Constant.VIDEO)//////////-视频///////////
            {
                try
                {
                    holder.iv = ((ImageView) rowView.findViewById(R.id.chatting_content_iv));
                    holder.head_iv = ((ImageView) rowView.findViewById(R.id.iv_userhead));
                    holder.tv = (TextView) rowView.findViewById(R.id.percentage);
                    if(message.getaTob().equals(fromB))
                    {
                        // The video layout's progress bar uses the id progressBar rather than
                        // pb_sending.
                        holder.pb = (ProgressBar) rowView.findViewById(R.id.progressBar);
                    }
                    holder.staus_iv = ((ImageView) rowView.findViewById(R.id.msg_status));
                    holder.size = ((TextView) rowView.findViewById(R.id.chatting_size_iv));
                    holder.timeLength = ((TextView) rowView.findViewById(R.id.chatting_length_iv));
                    holder.playBtn = ((ImageView) rowView.findViewById(R.id.chatting_status_btn));
                    holder.container_status_btn=(LinearLayout) rowView.findViewById(R.id.container_status_btn);
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                    holder.textureView= (TextureView) rowView.findViewById(R.id.textureView);

                    System.out.println();
                }
                catch (Exception e)
                {

                }
            }
            else if(message.getMsgtype() == Constant.FILE)//////////-文件///////////
            {
                try
                {
                    holder.head_iv = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.tv_file_name = ((TextView) rowView.findViewById(R.id.tv_file_name));
                    holder.tv_file_size = ((TextView) rowView.findViewById(R.id.tv_file_size));
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb = (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                    holder.staus_iv = ((ImageView) rowView.findViewById(R.id.msg_status));
                    holder.tv_file_download_state = (TextView) rowView.findViewById(R.id.tv_file_state);
                    holder.ll_container = (LinearLayout) rowView.findViewById(R.id.ll_file_container);
                    holder.tv = (TextView) rowView.findViewById(R.id.percentage);
                }
                catch (Exception e)
                {

                }

                // The sender-name lookup sits in its own try block, so it still runs when the
                // block above throws part way through.
                try
                {
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                }
                catch (Exception e)
                {

                }
            }
            else if (message.getMsgtype() == Constant.REDBAG)
            {
                try
                {
                    holder.rela_openbonu= (RelativeLayout) rowView.findViewById(R.id.rela_openbonu);
                    holder.head_iv= (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                    holder.textContent = (TextView) rowView.findViewById(R.id.textContent);
                    holder.staus_iv = (ImageView) rowView.findViewById(R.id.msg_status);
                    holder.look_or_get = (TextView) rowView.findViewById(R.id.look_or_get);
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb= (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                }
                catch(Exception e)
                {

                }
            }
            //名片
            else if (message.getMsgtype() == Constant.BUSINESSCARD)
            {
                try
                {
                    holder.img_headurl = (ImageView) rowView.findViewById(R.id.img_headurl);
                    holder.username = (TextView) rowView.findViewById(R.id.username);
                    holder.linearlayout1 = (LinearLayout) rowView.findViewById(R.id.linearlayout1);
                    holder.tv_userId = (TextView) rowView.findViewById(R.id.tv_userid);
                    holder.head_iv = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.staus_iv = (ImageView) rowView.findViewById(R.id.msg_status);
                    if(message.getaTob().equals(fromB))
                    {
                        holder.pb= (ProgressBar) rowView.findViewById(R.id.pb_sending);
                    }
                }
                catch(Exception e)
                {

                }
            }

            // The holder is attached to the row even though getView never reads convertView back.
            rowView.setTag(holder);

            // 自己发送的消息：正在发送时显示进度条
            if(message.getaTob().equals(fromB) && holder.pb != null)
            {
                holder.pb.setVisibility(View.GONE);

                if (Constant.mapTime != null&&Constant.mapTime.get(message.getTime())!=null)
                {
                    holder.pb.setVisibility(View.VISIBLE);
                }
            }
            // Sender names appear only on received rows in group chats; in one-to-one chats the
            // tv_userId view keeps its layout default.
            if(!isnogroup)
            {
                if(message.getaTob().equals(fromA))
                {
                    if(holder.tv_userId != null)
                    {
                        holder.tv_userId.setVisibility(View.VISIBLE);
                        holder.tv_userId.setText(message.getUserName());
                    }
                }
            }


            if(message.getaTob().equals(fromB))
            {
                if(holder.staus_iv != null)
                {
                    // For sent messages the status icon is shown only when msgstate equals 9 and
                    // hidden for every other value.
                    if (message.getMsgstate() == 9)
                    {
                        holder.staus_iv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                }
            }

            // Text, image, video and voice are filled by helper methods. Location, red packet and
            // business card are filled inline, and any other type keeps its inflated defaults.
            switch (message.getMsgtype())
            {
                // 根据消息type显示item
                case Constant.TXT:// 文本
                handleTextMessage(message, holder, position);
                break;
                case Constant.IMAGE:// 图片
                handleImageMessage(message, holder, position, rowView);
                break;
                case Constant.LOCATION:// 位置
                {
                    holder.tv.setText(message.getMsgbody());
                    if (!TextUtils.isEmpty(message.getThumblocalUrl()))
                    {
                        getInternetBitmap("file:///" + message.getThumblocalUrl(), holder.img_headurl);
                    }
                    else if (!TextUtils.isEmpty(message.getThumbUrl()))
                    {
                        getInternetBitmap(message.getThumbUrl(), holder.img_headurl);
                    }
                    else
                    {
                        holder.img_headurl.setImageResource(R.drawable.img_baidumap);
                    }
                    holder.ll_container.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // 进入百度地图
                            Intent intent = new Intent(MessageAdapter.this.context,
                            B00_MapGuideActivity.class);
                            // rev2 and rev3 are parsed at click time and sent as "y" and "x"; a
                            // null or non-numeric value throws then, not while the row is drawn.
                            intent.putExtra("y", Double.parseDouble(message.getRev2()));
                            intent.putExtra("x", Double.parseDouble(message.getRev3()));
                            intent.putExtra("addr", message.getMsgbody());
                            MessageAdapter.this.context.startActivity(intent);
                        }
                    });
                }
                break;
                case Constant.VIDEO:// 视频
                handleVideoMessage(message, holder, position, rowView);
                break;
                case Constant.VOICE:// 语音
                handleVoiceMessage(message, holder, position, rowView);
                break;
                case Constant.REDBAG:
                holder.textContent.setText(message.getMsgbody());
                // A sent red packet in a message without group info is labelled "view red packet".
                // Received ones and any packet with group info are labelled "claim red packet".
                if("B".equals(message.getaTob()) && message.getGetGroupInfo() == null)
                {
                    holder.look_or_get.setText("查看红包");
                }
                else
                {
                    holder.look_or_get.setText("领取红包");
                }
                holder.rela_openbonu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The click reads listCmb by the row's position at click time, not the
                        // bound message. The bonus id, and for groups the group id, are stored in
                        // static Constant fields along with the clicked layout, a progress dialog
                        // opens, and then the bonus info request is sent. One-to-one chats pass 0
                        // as the group id.
                        if(isnogroup)
                        {
                            Constant.bounId = listCmb.get(position).getBounid();
                            Utils.showProgressDialog(context, "正在加载..", true,0);
                            Constant.RELATIVELAYOUT=holder.rela_openbonu;
                            ChatAdapterAsync.getBonusInfo(Constant.getBonusInfoType, listCmb.get(position).getBounid(),
                                    Constant.userid, (long) 0);
                        }
                        else
                        {
                            Constant.bounId = listCmb.get(position).getBounid();
                            Constant.bounGroupId = listCmb.get(position).getUserid();
                            Utils.showProgressDialog(context, "正在加载..", true,0);
                            Constant.RELATIVELAYOUT=holder.rela_openbonu;
                            ChatAdapterAsync.getBonusInfo(Constant.getBonusInfoType, listCmb.get(position).getBounid(),
                                    Constant.userid, listCmb.get(position).getUserid());
                        }
                    }
                });
                break;
                case Constant.BUSINESSCARD:
                {
                    // The card's body is shown as the name, and getLocalUrl() is passed to the
                    // image loader as the avatar URL; when it is empty the default avatar is
                    // shown.
                    holder.username.setText(message.getMsgbody());
                    if(!TextUtils.isEmpty(message.getLocalUrl()))
                    {
                        getInternetBitmap(message.getLocalUrl(),holder.img_headurl);
                    }
                    else
                    {
                        holder.img_headurl.setImageResource(R.drawable.default_useravatar);
                    }
                    holder.linearlayout1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // A click only starts a user-info request for the card's uid; this
                            // adapter does not open any screen for it.
                            ChatAdapterAsync.getUserInfo(Constant.CHAT_GETUSERINFOS, Constant.userid, message.getUid());
                        }
                    });
                }
                break;
                default:
                break;
            }
            TextView timestamp = (TextView) rowView.findViewById(R.id.timestamp);

            // The first row always shows its time formatted as "yyyy-MM-dd HH:mm" and passed
            // through DateUtil.formatDateTime.
            if (position == 0)
            {
                SimpleDateFormat formatter2 = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
                timestamp.setText(DateUtil.formatDateTime(formatter2.format(new Date(message.getTime()))));
                timestamp.setVisibility(View.VISIBLE);
            }
            else
            {
                // 两条消息时间离得如果稍长，显示时间
                if (isCloseEnough(formatter.format(new Date(listCmb.get(position - 1).getTime())), formatter.format(new Date(message.getTime()))))
                {
                    timestamp.setVisibility(View.GONE);
                }
                else
                {
                    SimpleDateFormat formatter2 = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
                    timestamp.setText(DateUtil.formatDateTime(formatter2.format(new Date(message.getTime()))));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
            // The avatar of a received customer service message is disabled, so the click listener
            // set below never fires for it. This line has no null check on head_iv.
            if (message.getMsgstate() == Constant.CUSTOMER_SERVICE_CODE && message.getaTob().equals(fromA))
            {
                holder.head_iv.setEnabled(false);
            }

            if(message.getaTob().equals(fromA))
            {
                if(holder.head_iv!=null)
                {
                    holder.head_iv.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent();
                            intent.setClass(context, ChatFriendInfoActivity.class);
                            Bundle bundle = new Bundle();

                            boolean islinshi = true;
                            // The sender counts as a temporary contact (islinshi true) unless
                            // their user id is in Constant.getFriendListList. The loop throws if
                            // that list is null.
                            for(GetFriendList gfl:Constant.getFriendListList)
                            {
                                if(message.getUserid()==gfl.getUserid())
                                {
                                    islinshi = false;
                                    break;
                                }
                            }
                            bundle.putBoolean("islinshi",islinshi);
                            bundle.putLong("id",message.getUserid());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            else
            {
                if(holder.head_iv!=null)
                {
                    holder.head_iv.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent();
                            intent.setClass(context, ChatFriendInfoActivity.class);
                            Bundle bundle = new Bundle();
                            // Tapping your own avatar opens the same info screen for the logged-in
                            // user id, without the islinshi flag.
                            bundle.putLong("id",Constant.userid);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            if(message.getaTob().equals(fromA))
            {
                if(message.getMsgstate() == Constant.CUSTOMER_SERVICE_CODE)
                {
                    // Customer service avatars load with the brand display options, and all other
                    // received avatars go through getInternetBitmap with the chat options.
                    Instance.imageLoader.displayImage(listCmb.get(position).getHeadurl(), holder.head_iv,Instance.options_brand);
                }
                else
                {
                    getInternetBitmap(listCmb.get(position).getHeadurl(), holder.head_iv);
                }
            }
            else
            {
                // The user's own avatar comes from whichever login type is stored in
                // Constant.userLogin. For any other type, including null, head_iv keeps its layout
                // image.
                if(Constant.userLogin instanceof UserLogin)
                {
                    UserLogin u = (UserLogin) Constant.userLogin;
                    getInternetBitmap(u.getAvatar_high(), holder.head_iv);
                }
                else if(Constant.userLogin instanceof ThridPartyLogin)
                {
                    ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
                    getInternetBitmap(u.getAvatar_high(), holder.head_iv);
                }
            }

        }

        return rowView;
    }

    /**
     * 文本
     *
     * @param message
     * @param holder
     * @param position
     */
    @SuppressLint("NewApi")
    private void handleTextMessage(final MessageBean message, ViewHolder holder,
                                   final int position)
    {
        // 设置内容
        String txtBody = message.getMsgbody();
        // The body is converted to emoticon spans the same way as for group notices.
        Spannable span = SmileUtils.getSmiledText(context, txtBody);

        holder.tv.setText(span, TextView.BufferType.SPANNABLE);
        holder.tv.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                // A body that exactly matches an emoticon code gets the smile menu. Otherwise the
                // text menu variant depends on direction, and an aTob other than "A" or "B" opens
                // no menu while still consuming the long press.
                boolean smileTxt = isSmileTxt(message);
                if(smileTxt)
                {
                    showPopwindow(R.layout.chat_item_longclickpop_for_smile,message,"smlie",(byte) 0);
                }
                else 
                {
                    String getaTob = message.getaTob();
                    if(getaTob.equals("B"))
                        showPopwindow(R.layout.chat_item_longclickpop_for_txtb,message,"text", (byte) 0);
                    else if(getaTob.equals("A"))
                        showPopwindow(R.layout.chat_item_longclickpop_for_txta,message,"text", (byte) 0);
                }
                return true;
            }
        });
    }

    // Returns true only when the whole body equals one entry of SmileUtils.smilearray, so "hello"
    // plus an emoticon code counts as text. A null body throws NullPointerException.
    private boolean isSmileTxt(MessageBean meBean)
    {
        boolean isSmile = false;
        String msgbody = meBean.getMsgbody();
        String[] smilearray = SmileUtils.smilearray;
        for (int i = 0; i < smilearray.length; i++)
        {
            if (msgbody.equals(smilearray[i]))
            {
                isSmile = true; break;
            }
        }return isSmile;
    }

    /**
     * 图片
     *
     * @param message
     * @param holder
     * @param position
     * @param convertView
     */
    private void handleImageMessage(final MessageBean message, ViewHolder holder, final int position, View convertView)
    {
        // The preview box is a third of the stored image size passed through Utils.dpTopx, clamped
        // to 400 high and 300 wide. For example, height 1000 becomes 1000/3 = 333 by integer
        // division, and if dpTopx(333) is above 400 the height is set to 400.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = Utils.dpTopx(context,message.getHeight()/3);
        linearParams.width = Utils.dpTopx(context,message.getWidth()/3);
        if(Utils.dpTopx(context,message.getHeight()/3)>400)
            linearParams.height = 400;
        if(Utils.dpTopx(context,message.getWidth()/3)>300)
            linearParams.width = 300;
        holder.iv.setLayoutParams(linearParams);
        // For received images the body holds the remote URL, and that URL is both displayed and
        // passed to the full-screen viewer.
        if (message.getaTob().equals(fromA))
        {
            getInternetBitmap(message.getMsgbody(), holder.iv);

            holder.iv.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    //收到的图片，显示大图
                    Intent ip = new Intent();
                    ip.setClass(context, FullScreenPhotoActivity.class);
                    Bundle b = new Bundle();
                    b.putString("url", message.getMsgbody());

                    // The viewer's start index is the first position in listTime equal to this
                    // message's time. With listTime [100, 200, 300] and time 200 it is 1; with no
                    // match the "position" extra is not put at all.
                    for(int i=0;i<listTime.size();i++)
                    {
                        if(message.getTime() == listTime.get(i))
                        {
                            b.putInt("position", i);
                            break;
                        }
                    }

                    b.putStringArrayList("list_pic", listPic);
                    ip.putExtras(b);
                    context.startActivity(ip);
                }
            });

            holder.iv.setOnLongClickListener(new View.OnLongClickListener()
            {
                
                @Override
                public boolean onLongClick(View v)
                {
                    showPopwindow(R.layout.chat_item_longclickpop_for_pic, message, "picture", (byte) 2);
                    return true;
                }
            });
        }
        else
        {
            // Sent images show the local file when the path exists on disk, so the picture appears
            // before upload, and fall back to the body URL otherwise.
            final String filePath = message.getLocalUrl();
            if (filePath != null && new File(filePath).exists())
            {
                getInternetBitmap("file:///" + filePath, holder.iv);

                holder.iv.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        Intent ip = new Intent();
                        ip.setClass(context, FullScreenPhotoActivity.class);
                        Bundle b = new Bundle();
                        b.putString("url", "file:///" + filePath);// filePath 就是大图显示
                        b.putStringArrayList("list_pic", listPic);

                        for(int i=0;i<listTime.size();i++)
                        {
                            if(message.getTime() == listTime.get(i))
                            {
                                b.putInt("position", i);
                                break;
                            }
                        }
                        ip.putExtras(b);
                        context.startActivity(ip);
                    }
                });
            }
            else
            {
                getInternetBitmap(message.getMsgbody(), holder.iv);

                holder.iv.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        Intent ip = new Intent();
                        ip.setClass(context, FullScreenPhotoActivity.class);
                        Bundle b = new Bundle();
                        b.putString("url", message.getMsgbody());
                        b.putStringArrayList("list_pic",listPic);

                        for(int i=0;i<listTime.size();i++)
                        {
                            if(message.getTime() == listTime.get(i))
                            {
                                b.putInt("position", i);
                                break;
                            }
                        }
                        ip.putExtras(b);
                        context.startActivity(ip);
                    }
                });
            }
            // Received and sent images share the picture menu with collect type 2.
            holder.iv.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    showPopwindow(R.layout.chat_item_longclickpop_for_pic, message, "picture", (byte) 2);
                    return true;
                }
            });
        }
    }

    /**
     * 视频
     *
     * @param message
     * @param holder
     * @param position
     * @param convertView
     */
    private void handleVideoMessage(final MessageBean message, ViewHolder holder, final int position,
                                    View convertView)
    {
        // Video previews use the same third-size rule and 400 by 300 clamp as images, but read
        // FrameLayout params, so the preview view must sit inside a FrameLayout or the cast
        // throws.
        holder.iv.setTag(position);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.iv.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = Utils.dpTopx(context,message.getHeight()/3);
        linearParams.width = Utils.dpTopx(context,message.getWidth()/3);
        if(Utils.dpTopx(context,message.getHeight()/3)>400)
            linearParams.height = 400;
        if(Utils.dpTopx(context,message.getWidth()/3)>300)
            linearParams.width = 300;
        holder.iv.setLayoutParams(linearParams);
        // The preview is added to the static listImageView, which the next getView call replaces
        // with a new empty list.
        listImageView.add(holder.iv);
        String localThumb = message.getThumblocalUrl();
        showVideoThumbView(localThumb,holder.iv,message.getThumbUrl(),message,position,holder.playBtn,holder.textureView);
        holder.playBtn.setImageResource(R.drawable.video_play_btn);
        holder.playBtn.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Only the play button has a long-press menu for videos. The type string "vedio"
                // must match the one tested in showPopwindow, and collect type 3 is sent.
                showPopwindow(R.layout.chat_item_longclickpop_for_video,message,"vedio", (byte) 3);
                return true;
            }
        });
    }

    /**
     * 拆红包弹窗
     *
     * @param rela_openbonu
     * @param id
     */
    private void showPopwindow(RelativeLayout rela_openbonu, final long id)
    {
        // Shows the open-red-packet popup full screen over a dimmed background (0x80000000 is
        // black at half opacity). Cancel closes it, and open closes it and starts the bonus detail
        // screen with the id under the key "hounid".
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.chat_open_earlybonu, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_styles);
        window.showAtLocation(rela_openbonu, Gravity.CENTER, 0, 0);
        ImageView cancle = (ImageView) view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                window.dismiss();
            }
        });
        Button btn_open = (Button) view.findViewById(R.id.btn_open);
        btn_open.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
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
     * 语音消息
     *
     * @param holder
     * @param position
     * @param convertView
     */
    private void handleVoiceMessage(final MessageBean message, final ViewHolder holder, final int position, View convertView)
    {
        // The same map, holding the message and its holder, is set as the tag of both the voice
        // icon and the unread marker, so either view carries both.
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("message", message);
        map.put("view",holder);
        holder.iv_read_status.setTag(map);
        holder.iv.setTag(map);

        // Stores the message's voice icon view in the static map under the message as key.
        if(!listVoiceIconView.keySet().contains(position))
            listVoiceIconView.put(message,holder.iv);


        // The length string is parsed as a double and truncated, so "5.7" shows as "5s". A null or
        // non-numeric length throws here and aborts the whole row.
        holder.tv.setText((int)Double.parseDouble(message.getVoiceLength())+"s");
        holder.iv.setOnClickListener(voicePlayListener);
        holder.lin_voice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping anywhere on the bubble forwards to the icon's click, so both go through
                // the shared voicePlayListener.
                holder.iv.callOnClick();
            }
        });

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.lin_voice.getLayoutParams(); //取控件当前的布局参数
        linearParams.height =Utils.dpTopx(context,38f);
        // Bubble width grows 10 dp per second between 3 and 8 seconds: up to 3 s gives 90, 4 s
        // gives 100, and above 8 s it stays at 150. For example "6.9" truncates to 6 and falls in
        // the 120 dp bucket.
        if((int)Double.parseDouble(message.getVoiceLength())<=3)
            linearParams.width = Utils.dpTopx(context,90f);
        else if((int)Double.parseDouble(message.getVoiceLength())<=4)
            linearParams.width = Utils.dpTopx(context,100f);
        else if((int)Double.parseDouble(message.getVoiceLength())<=5)
            linearParams.width = Utils.dpTopx(context,110f);
        else if((int)Double.parseDouble(message.getVoiceLength())<=6)
            linearParams.width = Utils.dpTopx(context,120f);
        else if((int)Double.parseDouble(message.getVoiceLength())<=7)
            linearParams.width = Utils.dpTopx(context,130f);
        else if((int)Double.parseDouble(message.getVoiceLength())<=8)
            linearParams.width = Utils.dpTopx(context,140f);
        else if((int)Double.parseDouble(message.getVoiceLength())>8)
            linearParams.width = Utils.dpTopx(context,150f);
        holder.lin_voice.setLayoutParams(linearParams);

        if(message.getaTob().equals(fromA))//对方
        {
            // Received voice rows show the iv_unread_voice marker only when rev0 equals 2.
            if(message.getRev0()==2)
            {
                holder.iv_read_status.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iv_read_status.setVisibility(View.GONE);
            }
        }
        holder.lin_voice.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Voice uses its own menu with collect type 1, and showPopwindow skips the forward
                // entry for it.
                showPopwindow(R.layout.chat_item_longclickpop_for_voice, message, "voice", (byte) 1);
                return true;
            }
        });

        if(message.getaTob().equals(fromA))
        {

        }
    }

    // The preview uses the local thumbnail when that file exists and the remote thumbnail URL
    // otherwise. position and textureView are accepted but not used here.
    private void showVideoThumbView(String localThumb, ImageView iv,String thumbnailUrl,final MessageBean message,int position,ImageView play_btn,TextureView textureView){
        if (localThumb != null)
        {
            File file = new File(localThumb);
            if (file.exists())
            {
                getInternetBitmap("file:///" + localThumb, iv);
            }
            else
                getInternetBitmap(thumbnailUrl, iv);
        }
        else
        {
            getInternetBitmap(thumbnailUrl, iv);
        }
        iv.setClickable(true);
        play_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With Constant.isOnlyWifi set and Utils.netWorkState returning 2, 3 or 4, a
                // confirmation dialog about mobile data charges must be accepted before the
                // full-screen player opens. In every other case it opens at once, with the whole
                // message passed as a Serializable.
                if(Constant.isOnlyWifi)
                {
                    if(Utils.netWorkState(context) == 4 || Utils.netWorkState(context) == 3 || Utils.netWorkState(context) == 2)
                    {
                        new AlertDialog.Builder(context).setMessage("当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent intent = new Intent();

                                Bundle b=new Bundle();
                                b.putSerializable("message", message);
                                intent.putExtras(b);
                                intent.setClass(context, FullVideoActivity.class);
                                context.startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    else
                    {
                        Intent intent = new Intent();
                        Bundle b=new Bundle();
                        b.putSerializable("message", message);
                        intent.putExtras(b);
                        intent.setClass(context, FullVideoActivity.class);
                        context.startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent();
                    Bundle b=new Bundle();
                    b.putSerializable("message", message);
                    intent.putExtras(b);
                    intent.setClass(context, FullVideoActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // The preview image repeats the play button's logic, so tapping either one starts playback
        // the same way.
        iv.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if(Constant.isOnlyWifi)
                {
                    if(Utils.netWorkState(context) == 4 || Utils.netWorkState(context) == 3 || Utils.netWorkState(context) == 2)
                    {
                        new AlertDialog.Builder(context).setMessage("当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent intent = new Intent();

                                Bundle b=new Bundle();
                                b.putSerializable("message", message);
                                intent.putExtras(b);
                                intent.setClass(context, FullVideoActivity.class);
                                context.startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    else
                    {
                        Intent intent = new Intent();
                        Bundle b=new Bundle();
                        b.putSerializable("message", message);
                        intent.putExtras(b);
                        intent.setClass(context, FullVideoActivity.class);
                        context.startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent();
                    Bundle b=new Bundle();
                    b.putSerializable("message", message);
                    intent.putExtras(b);
                    intent.setClass(context, FullVideoActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * 两条消息的时间间隔是否小于3分钟
     * @param time1
     * @param time2
     * @return
     */
    private boolean isCloseEnough(String time1, String time2)
    {
        // DateUtil.getMinuteInterval receives both yyyyMMddHHmmss strings and 10; any interval
        // below 3 counts as close. For example, a result of 2 hides the header and 3 shows it.
        long interval = DateUtil.getMinuteInterval(time1, time2, 10);
        return interval < 3;
    }

    /**
     * 显示图片
     *
     * @param url
     * @param iv
     */
    private void getInternetBitmap(String url, ImageView iv)
    {
        Instance.imageLoader.displayImage(url, iv,Instance.chatoptions);
    }
        
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
    
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        System.out.println("onSurfaceTextureSizeChanged onSurfaceTextureSizeChanged");
    }

    // Returning true tells the TextureView to release its SurfaceTexture itself. The Surface made
    // from it is dropped at the same time.
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
        surface = null;
        return true;
    }

    // A Surface is wrapped around each newly available texture and replaces the previous one.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
            System.out.println("onSurfaceTextureAvailable onSurfaceTextureAvailable");
            surface = new Surface(surfaceTexture);
    }


    /**
     * 长按弹出菜单的popWindow
     * */
    private void showPopwindow(int layout,final MessageBean msg,final String type,final byte colltype)
    {
        // The keyboard is hidden first so the menu is not covered. The menu is a fixed 150 by 250
        // dp, centered on the list, with a transparent background and outside-touch dismissal.
        // Which entries get handlers depends on type ("text", "smlie", "picture", "vedio",
        // "voice") and on the sender, and layouts lacking an id used unguarded here would throw.
        hideKeyboard();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, null);
        popupPayMethod = new PopupWindow(view, dp2Px(150), dp2Px(250));
        popupPayMethod.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupPayMethod.setBackgroundDrawable(dw);
        popupPayMethod.setOutsideTouchable(true);
        popupPayMethod.setAnimationStyle(R.style.mypopwindow_anim_styles);
        popupPayMethod.showAtLocation(listView, Gravity.CENTER, 0, 0);
        // Only the text menu has a copy entry, and it copies only when msgtype is TXT. The trimmed
        // body goes to the clipboard.
        if(type.equals("text"))
        {
            TextView fuzhi = (TextView) view.findViewById(R.id.fuzhi);
            fuzhi.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int msgtype = msg.getMsgtype();
                    if(msgtype==Constant.TXT)
                    {
                        Utils.toastMessage(context, "复制");
                        ClipboardManager cmb = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(msg.getMsgbody().trim());
                        Utils.toastMessage(context, "复制成功");
                    }
                    else
                    {
                        Utils.toastMessage(activity, "无法复制");
                    }
                    popupPayMethod.dismiss();
                }
            });
        }
        // Forward is wired for every type except voice and smile. Only text, video and picture put
        // their extras; a type not listed starts the screen with no bundle.
        if (!type.equals("voice") && !type.equals("smlie"))
        {
            TextView zhuanfa = (TextView) view.findViewById(R.id.zhuanfa);
            zhuanfa.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Utils.toastMessage(context, "转发");
                    popupPayMethod.dismiss(); 
                    //跳转到转发界面  
                    Intent intent = new Intent(activity, ChatSendOtherActivity.class);
                    Bundle bundle = new Bundle();
                    if(type.equals("text")){
                        bundle.putString("type", "text");
                        // The sender name is cleared on the list's own MessageBean before it is
                        // serialized, so the visible row loses its name too until reloaded.
                        msg.setUserName("");
                        bundle.putSerializable("tranInfo", msg);
                        intent.putExtras(bundle);
                    }else if(type.equals("vedio")){
                        bundle.putString("type", "vedio");
                        msg.setUserName("");
                        bundle.putSerializable("tranInfoVedio", msg);
                        intent.putExtras(bundle);
                    }else if(type.equals("picture")){
                        bundle.putString("type", "picture");
                        msg.setUserName("");
                        bundle.putSerializable("tranInfoPicture", msg);
                        intent.putExtras(bundle);
                    }
                    // The forward screen starts only when the host is ChatSendActivity; that
                    // activity saves state and is then finished. Under any other host the tap only
                    // shows the toast and closes the menu.
                    if(activity instanceof ChatSendActivity)
                    {
                        activity.startActivity(intent);
                        ((ChatSendActivity)activity).saveSomeInformationForTransfer();
                        activity.finish();
                    }
                }
            });
        }
        if (!type.equals("smlie"))
        {
            TextView shoucang = (TextView) view.findViewById(R.id.shoucang);
            shoucang.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Messages that are not voice have no parsable length, so the catch leaves
                    // voicelength at 0. The finally block then picks the target: the sender's id
                    // for received messages and the user's own id for sent ones.
                    int voicelength = 0;
                    long targetid = 0;
                    try {
                        voicelength = (int)Double.parseDouble(msg.getVoiceLength());
                    } catch (Exception e) {
                    } finally{
                        if (fromA.equals(msg.getaTob())) {
                            targetid = msg.getUserid();
                        } else {
                            targetid = Constant.userid;
                        }
                    }
                    
                    // The collect type comes from the caller: 0 for text and smile, 1 voice, 2
                    // picture, 3 video. Width and height are sent as strings.
                    ChatAdapterAsync.collectChat(Constant.COLLECTCHAT, Constant.userid, colltype, msg.getMsgbody(),
                    voicelength, targetid, msg.getThumbUrl(), msg.getWidth()+"", msg.getHeight()+"");
        
                    popupPayMethod.dismiss();
                }
            });
        }
        // Withdraw is offered only on the user's own messages; for received ones the entry is
        // hidden when the layout has it.
        if(msg.getaTob().equals("B"))
        {
            TextView chehui = (TextView) view.findViewById(R.id.chehui);
            chehui.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    long message_time = msg.getTime();
                    long time = System.currentTimeMillis();
                    // The limit is 2*60*1000 = 120000 ms. A message sent 90 s ago is withdrawn by
                    // posting a "message_withdraw" event with the message on the chat bus, while
                    // one sent 150 s ago only gets the "over two minutes" toast.
                    if(time - message_time < 2*60*1000)
                    {
                        MsgBean msgBean = new MsgBean();
                        msgBean.setMsg("message_withdraw");
                        msgBean.setMessageBean(msg);
                        EventCache.chat.post(msgBean);
                    }//发送消息超过两分钟，不可被撤回
                    else
                    {
                        Utils.showTextToast(context,"发送消息超过两分钟，不可被撤回");
                    }
                    popupPayMethod.dismiss();
                }
            });
        }
        else
        {
            TextView chehui = (TextView) view.findViewById(R.id.chehui);
            if(chehui != null)
            chehui.setVisibility(View.GONE);
        }
        // Delete is wired for every menu type, so each long-press layout must contain the shanchu
        // view.
        TextView shanchu = (TextView) view.findViewById(R.id.shanchu);
        shanchu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.deleteMessage(context, msg);
                popupPayMethod.dismiss();
            }
        });

        if(type.equals("smlie"))
        {
            // The add-emoticon entry only shows a toast and closes the menu.
            TextView tianjia = (TextView) view.findViewById(R.id.tianjia);
            tianjia.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Utils.toastMessage(context, "添加表情");
                    popupPayMethod.dismiss();
                }
            });
        }

        // The "more" entry is optional. When present, it posts a "go_to_ChatChooseMoreDelete"
        // event on the chat bus.
        TextView gengduo = (TextView) view.findViewById(R.id.gengduo);
        if(gengduo != null)
        {
            gengduo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MsgBean msg = new MsgBean();
                    msg.setMsg("go_to_ChatChooseMoreDelete");
                    EventCache.chat.post(msg);
                    Utils.toastMessage(context, "更多");
                    popupPayMethod.dismiss();
                }
            });
        }
    }
    // Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. For
    // example, 150 dp at density 2.0 gives 300.5, which becomes 300.
    public int dp2Px(float dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    // Hides the soft keyboard only when the window's input mode is not already set to hidden and
    // some view has focus; without a focused view there is no window token to pass.
    private void hideKeyboard() {
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Widget cache for one row, filled in getView according to the message type. Fields that
    // type's layout does not use stay null, and some fields are never assigned anywhere in this
    // adapter.
    public static class ViewHolder
    {
        ImageView iv;
        ImageView head_iv;
        ImageView iv_read_status;
        ImageView img_headurl;
        ImageView staus_iv;
        ImageView playBtn;
        TextView tv;
        TextView tv_userId;
        ProgressBar pb;
        TextView size;
        TextView timeLength;
        TextureView textureView;
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        TextView tv_ack;
        TextView tv_delivered;
        RelativeLayout rela_openbonu;
        LinearLayout container_status_btn;
        LinearLayout ll_container;
        TextView textContent;
        TextView look_or_get;
        RelativeLayout lin_voice;//语音
        TextView txt_voice_time;//语音
        TextView username;// 名片
        LinearLayout linearlayout1;// 名片
    }
}
