/*
 * Shows the chat tab: a list of recent conversations built from the local message database, and a
 * contacts list filled from friend-list events. onCreateView inflates the layout once, and only
 * while the user is logged in. It then binds the messaging service, finds the views, wires the
 * clicks and sets up the swipe menu. refeshList turns the latest row of each conversation into a
 * ChatBean, using shared Constant state for groups, friends and do-not-disturb settings. It moves
 * pinned rows to the front and posts to handler, which puts a new adapter on the list. The unread
 * total is stored through Utils and posted on EventCache.bus, while onResume and the string events
 * received by onEvent trigger rebuilds.
 */
package com.alsanex.bang.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.AssortView;
import com.alsanex.bang.activity.activity.chat.ChatContactGroupSearchActivity;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.activity.chat.ChatSearchActivityOne;
import com.alsanex.bang.activity.activity.chat.PinyinAdapter;
import com.alsanex.bang.activity.activity.media.PhotoWatherMarkActivity;
import com.alsanex.bang.activity.activity.media.UtilsMedia;
import com.alsanex.bang.activity.adapter.ConversationAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.bean.ChatAddNewFriendActivity;
import com.alsanex.bang.activity.chat.bean.ChatBean;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.chat.customer.BangCustomActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.custom.AddPopWindow;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserLoginActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Listens for clicks on the header, tab and contact views, and takes connection-status callbacks
 * from the messaging service; connectionStatusChanged does nothing with them.
 */
public class FragmentChat extends BaseFragment implements
        View.OnClickListener, IConnectionStatusCallback {
    // 对话
    private static ConversationAdapter ca;
    /**
     * Static, so it is shared by every instance; handler, deleteItem and topItem all set adapters
     * on it and switch its visibility.
     */
    private static SwipeMenuListView listview;
    /**
     * Rows of the conversation list in display order. A position from an item click or a menu
     * click is used directly as an index here, so the list and the adapter must hold the same
     * rows.
     */
    private static LinkedList<ChatBean> listCb;
    private LayoutInflater inflater;
    private RelativeLayout title_shang_relativelayout,rl_hv1;
    private ImageView img_title_chat, img_title_chat_contact;// 最新对话,联系人
    private TextView tv_noresult_chatcontact, txt_nochat, tv_total, chat_contact_et;
    private LinearLayout ll_chatcontact1,ll_hv2;
    private ExpandableListView eListView;
    private AssortView assortView;
    private PinyinAdapter adapter;
    private Context context;
    private TextView tv_unread;
    private ImageView iv_add;
    private TextView et_text;
    private View rootView;
    private View view;
    private RelativeLayout title_chat_relativelayout1,rl_customer;
    private ImageView camera;
    /**
     * Read from getSelectedItemPosition just before a chat screen opens; handler selects and
     * scrolls back to it when the list is rebuilt.
     */
    private int click_position;
    private XXMPService mXxService;

    int new_friend_count;
    /**
     * Reset to zero at the start of each refeshList, then summed from the unread counts of rows
     * that are not on do-not-disturb.
     */
    private int total_nread;
    /**
     * Request code for the camera capture; 22 below is the code for the watermark screen that
     * follows it.
     */
    private static final int REQUEST_TAKE_PHOTO = 11;
    private static final int REQUEST_TAKE_PHOTOBACK = 22;
    /**
     * Set in takePhoto before the camera starts, so that onActivityResult can find the captured
     * file.
     */
    private String mCurrentPhotoPath;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null while Constant.USER_LOGIN_STATE is 0, so no layout exists and onResume skips
     * its work too. Otherwise the view is built on the first call and the same rootView is
     * returned on later ones.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (Constant.USER_LOGIN_STATE==0) {
            return null;
        } else {
            this.inflater = inflater;

            // 通过rootView缓存fragment布局文件，如果不为空，则重用该布局文件为fragment布局，避免onCreateView方法每次切换fragment都会被调用
            if (null == rootView) {
                // The order below matters. init reads new_friend_count, which initView then shows.
                // setListener needs the views that initView finds, and setChatUi needs listview.
                rootView = inflater.inflate(
                        R.layout.fragment_chat, container, false);
                init();
                initView(rootView);
                setListener();
                setChatUi();

            }
            return rootView;
        }

    }

    /**
     * 初始化
     */
    private void init(){
        // Runs once, on the first view creation. The context cached here is used by refeshList,
        // the adapters and every intent the fragment builds.
        context = getActivity();
        // This count is shown on the new-friend badge in initView; the "new_friend_refresh" event
        // reads it again later.
        new_friend_count= Utils.getNewFriendCount(context);
        listCb = new LinkedList<ChatBean>();

        // Binding is asynchronous, so mXxService stays null until onServiceConnected runs.
        bindXMPPService();
    }

    /**
     * Rebuilds listCb from scratch, one row per MessageBean from getMessageList. Messages with a
     * non-zero group id and a msgstate other than 3 become group rows. A msgstate of 3 gives a
     * stranger row, and the temporary or customer-service codes give their own rows. Anything else
     * becomes a row only when its sender is in Constant.getFriendListList. Any exception is logged
     * under "bird", and handler is then not posted, so the screen keeps the list it had.
     */
    private void refeshList() {
        total_nread = 0;

        try {
            List<MessageBean> l = getMessageList();
            // A new list object is made on each call, so an adapter built earlier still holds the
            // previous list until handler replaces that adapter.
            listCb = new LinkedList<ChatBean>();

            for (MessageBean mb : l) {
                // A group message becomes a row only when its group id also appears in
                // Constant.groupBeans, which initView loads from local storage. The avatar urls
                // and the title come from that local GroupBean, not from the message.
                if (mb.getGroupBean() != null&&mb.getGroupBean().getGroupid() != 0L&&mb.getMsgstate() != 3) {// 讨论组
                    for (GroupBean gb : Constant.groupBeans) {
                        if (mb.getGroupBean().getGroupid() == gb
                                .getGroupid()) {
                            ChatBean cb = new ChatBean();
                            cb.setGroupHeadImgUrl(gb.getGroupUrl());
                            // A message the user sent shows the bracketed placeholder alone. A
                            // message from anyone else gets the sender's name and a colon in
                            // front. For example, an image from a sender named X reads "X:【图片】".
                            if (mb.getMsgtype() == Constant.IMAGE) { //收到图片
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【图片】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":"
                                            + "【图片】");
                                }
                            } else if (mb.getMsgtype() == Constant.VIDEO) { //收到视频
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【视频】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":"
                                            + "【视频】");
                                }
                            } else if (mb.getMsgtype() == Constant.VOICE) { //收到语音
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【语音】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":"
                                            + "【语音】");
                                }
                            }else if (mb.getMsgtype() == Constant.G_START) { //群添加
                                String str = "";
                                if (mb.getMsgtype() == Constant.G_START||mb.getFrom().equals(991)) {
                                    try {
                                        String s = mb.getMsgbody();
                                        String[] sa = s.split(",");
                                        String content = "";

                                        if (Constant.getGroupInfo != null) {
                                            List<GetGroupInfoUserList> lg = Constant.getGroupInfo
                                                    .getUserlist();
                                            String str2 = mb.getRev0() + "";
                                            for (int i = 0; i < lg.size(); i++) {
                                                if (lg.get(i).getUserid() == Long
                                                        .parseLong(str2)) {
                                                    str2 = lg.get(i).getNickname();
                                                    break;
                                                }
                                            }

                                            for (int is = 0; is < sa.length; is++) {
                                                if (!sa[is].equals(str2)) {
                                                    for (int i = 0; i < lg.size(); i++) {

                                                        if (lg.get(i).getUserid() == Long
                                                                .parseLong(sa[is])) {
                                                            if (TextUtils
                                                                    .isEmpty(content)) {
                                                                content = content
                                                                        + lg.get(
                                                                        i)
                                                                        .getNickname();
                                                            } else {
                                                                content = content
                                                                        + ","
                                                                        + lg.get(
                                                                        i)
                                                                        .getNickname();
                                                            }
                                                        }
                                                    }

                                                }
                                            }

                                        }

                                        // The group-start preview is the message body on every
                                        // path through this block.
                                        str = mb.getMsgbody();

                                    } catch (Exception e) {
                                        if (mb.getMsgtype() == Constant.G_START||mb.getFrom().equals(991)) {
                                            str = mb.getMsgbody();
                                        } else {
                                            str = mb.getMsgbody();
                                        }
                                    }
                                } else {
                                    str = mb.getMsgbody();
                                }
                                cb.setMsgMain(str);

                            }else if (mb.getMsgtype() == Constant.G_ENTER) {
                                String str = mb.getMsgbody();


                                cb.setMsgMain(str);
                            }else if (mb.getMsgtype() == Constant.G_KICKOUT) { //_踢出群
                                // Builds "<rev0> 将 <body> 踢出群". For example, a rev0 of 1001 and a
                                // body of "Y" give "1001将 Y踢出群".
                                String str=mb.getRev0()+"";
                                str = str + "将 " + mb.getMsgbody() + "踢出群";
                                cb.setMsgMain(str);
                            }else if (mb.getMsgtype() == Constant.G_WITHDRAW) { //_包括添加好友提示及欢迎消息

                                String str = mb.getMsgbody();
                                cb.setMsgMain(str);

                            }else if (mb.getMsgtype() == Constant.TXT) { //收到文本
                                if (mb.getUserid() == Constant.userid) {

                                    cb.setMsgMain(mb.getMsgbody());
                                } else {

                                    cb.setMsgMain(mb.getUserName() + ":"
                                            + mb.getMsgbody());
                                }
                            } else if (mb.getMsgtype() == Constant.REDBAG) { //收到红包
                                if(mb.getUserid()==Constant.userid){
                                    cb.setMsgMain("【红包】");
                                }else{
                                    cb.setMsgMain(mb.getUserName()+":"+"【红包】");
                                }
                            } else if (mb.getMsgtype() == Constant.BUSINESSCARD) { //收到名片
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【名片】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":"
                                            + "【名片】");
                                }
                            } else if (mb.getMsgtype() == Constant.LOCATION) { //收到位置
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【位置】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":"
                                            + "【位置】");
                                }
                            }else if (mb.getMsgtype() == Constant.DRAFT) { //草稿
                                // A draft shows its own text, and the row is flagged so that the
                                // adapter can mark it as a draft.
                                cb.setMsgMain(mb.getMsgbody());
                                cb.setHavaDraft(true);
                            }else if (mb.getMsgtype() == Constant.G_KICKOUT) { //_踢出群
                                String str = "";
                                if (mb.getMsgtype() == Constant.G_KICKOUT||mb.getFrom().equals(992)) {
                                    try {
                                        String s = mb.getMsgbody();
                                        String[] sa = s.split(",");
                                        String content = "";

                                        if (Constant.getGroupInfo != null) {
                                            List<GetGroupInfoUserList> lg = Constant.getGroupInfo
                                                    .getUserlist();
                                            String str2 = mb.getRev0() + "";
                                            for (int i = 0; i < lg.size(); i++) {
                                                if (lg.get(i).getUserid() == Long
                                                        .parseLong(str2)) {
                                                    str2 = lg.get(i).getNickname();
                                                    break;
                                                }
                                            }

                                            for (int is = 0; is < sa.length; is++) {
                                                if (!sa[is].equals(str2)) {
                                                    for (int i = 0; i < lg.size(); i++) {

                                                        if (lg.get(i).getUserid() == Long
                                                                .parseLong(sa[is])) {
                                                            if (TextUtils
                                                                    .isEmpty(content)) {
                                                                content = content
                                                                        + lg.get(
                                                                        i)
                                                                        .getNickname();
                                                            } else {
                                                                content = content
                                                                        + ","
                                                                        + lg.get(
                                                                        i)
                                                                        .getNickname();
                                                            }
                                                        }
                                                    }

                                                }
                                            }

                                        }

                                        str = mb.getMsgbody();

                                    } catch (Exception e) {
                                        if (mb.getMsgtype() == Constant.G_KICKOUT||mb.getFrom().equals(992)) {
                                            str = mb.getMsgbody();
                                        } else {
                                            str = mb.getMsgbody();
                                        }
                                    }
                                } else {
                                    str = mb.getMsgbody();
                                }
                                cb.setMsgMain(str);

                            } else if (mb.getMsgtype() == Constant.G_WITHDRAW) {
                                cb.setMsgMain(mb.getMsgbody());
                            }

                            // Unread counts are stored per key: "group" plus the id for groups, so
                            // group 42 reads "group42", and "user" plus the id for private chats.
                            int state = Utils.getUnread(getActivity(), "group" + mb.getGroupBean().getGroupid());
                            cb.setMsgCount(state);
                            cb.setMsgTitle(gb.getGroupName());
                            cb.setUserid(gb.getGroupid());
                            cb.setMsgTime(mb.getTime());
                            // A group row's type is the number of avatar urls it shows, at most
                            // five. Private rows use 9, and onItemClick, deleteItem, topItem and
                            // the swipe menu treat type 9 as a private chat.
                            cb.setMsgType(Math.min(cb.getGroupHeadImgUrl().length, 5));

                            //消息免打扰
                            if (Constant.queryDisturbSettingList != null) {
                                // Do-not-disturb entries of type 2 apply to groups and entries of
                                // type 1 to private chats. A match by target id marks the row
                                // CHATDND.
                                for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                                    if (qds.getType() == 2
                                            && qds.getTargetid() == cb.getUserid()) {
                                        cb.setMsgState(Constant.CHATDND);
                                        break;
                                    }
                                }
                            }
                            // A do-not-disturb row still shows its own count but adds nothing to
                            // the total. For example, counts of 3 (muted) and 2 give a total of 2.
                            if (state > 0) {
                                if (cb.getMsgState() == Constant.CHATDND) {
                                    total_nread += 0;
                                } else {
                                    total_nread += state;
                                }

                            }
                            // Groups pass false as the third argument and private rows pass true.
                            // topItem and the swipe menu choose the same store through their
                            // isnogroup flag.
                            if (Utils.getIstop(context, cb.getUserid(), false)) {
                                cb.setTop(true);
                            } else {
                                cb.setTop(false);
                            }
                            listCb.add(cb);
                            // Stops at the first matching GroupBean, so each message yields at
                            // most one row.
                            break;
                        }
                    }
                } else if (mb.getMsgstate() == 3) { //非好友消息 直接发起的
                    // A stranger row takes its title, avatar and user id straight from the
                    // message, with no friend-list lookup. It has no sender prefix, because only
                    // the other person's messages are grouped here.
                    ChatBean cb = new ChatBean();
                    if (mb.getMsgtype() == Constant.IMAGE) { //收到图片
                        cb.setMsgMain("【图片】");
                    } else if (mb.getMsgtype() == Constant.VIDEO) { //收到视频
                        cb.setMsgMain("【视频】");
                    } else if (mb.getMsgtype() == Constant.VOICE) { //收到语音
                        cb.setMsgMain("【语音】");
                    } else if (mb.getMsgtype() == Constant.TXT) { //收到文本
                        cb.setMsgMain(mb.getMsgbody());
                    } else if (mb.getMsgtype() == Constant.REDBAG) { //收到红包
                        cb.setMsgMain("【红包】");
                    } else if (mb.getMsgtype() == Constant.BUSINESSCARD) { //收到名片
                        cb.setMsgMain("【名片】");
                    } else if (mb.getMsgtype() == Constant.LOCATION) { //收到位置
                        cb.setMsgMain("【位置】");
                    }else if (mb.getMsgtype() == Constant.DRAFT) { //草稿
                        cb.setMsgMain(mb.getMsgbody());
                        cb.setHavaDraft(true);
                    }else if (mb.getMsgtype() == Constant.G_WITHDRAW) {
                        cb.setMsgMain(mb.getMsgbody());
                    }
                    // Private rows use the "user" key, for example "user1001" for user 1001.
                    int state = Utils.getUnread(getActivity(), "user" + mb.getUserid());
                    cb.setUserid(mb.getUserid());
                    cb.setMsgCount(state);
                    cb.setMsgState(mb.getMsgstate());
                    cb.setMsgTitle(mb.getUserName());
                    cb.setMsgType(9);
                    cb.setHeadImgUrl(mb.getHeadurl());
                    cb.setMsgTime(mb.getTime());

                    // A GetFriendList holding only the avatar. onItemClick passes getGfl() to the
                    // chat screen for rows whose state is neither temporary nor customer service,
                    // so this object is what that screen receives for stranger rows.
                    GetFriendList gfl = new GetFriendList();
                    gfl.setAvatar_high(mb.getHeadurl());
                    cb.setGfl(gfl);

                    //消息免打扰
                    if (Constant.queryDisturbSettingList != null) {
                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                            if (qds.getType() == 1
                                    && qds.getTargetid() == cb.getUserid()) {
                                cb.setMsgState(Constant.CHATDND);
                                break;
                            }
                        }
                    }

                    if (state > 0) {
                        if (cb.getMsgState() == Constant.CHATDND) {
                            total_nread += 0;
                        } else {
                            total_nread += state;
                        }

                    }
                    if (Utils.getIstop(context, cb.getUserid(), true)) {
                        cb.setTop(true);
                    } else {
                        cb.setTop(false);
                    }
                    listCb.add(cb);
                } else if (mb.getMsgstate() == Constant.TEMPORARYCHATCODE || mb.getMsgstate() == Constant.CUSTOMER_SERVICE_CODE) { //非好友消息 直接发起的
                    // Rows for temporary chats and for customer service. Their preview text
                    // follows the same placeholder rules as the stranger rows above.
                    ChatBean cb = new ChatBean();
                    if (mb.getMsgtype() == Constant.IMAGE) { //收到图片
                        cb.setMsgMain("【图片】");
                    } else if (mb.getMsgtype() == Constant.VIDEO) { //收到视频
                        cb.setMsgMain("【视频】");
                    } else if (mb.getMsgtype() == Constant.VOICE) { //收到语音
                        cb.setMsgMain("【语音】");
                    } else if (mb.getMsgtype() == Constant.TXT) { //收到文本
                        cb.setMsgMain(mb.getMsgbody());
                    } else if (mb.getMsgtype() == Constant.REDBAG) { //收到红包
                        cb.setMsgMain("【红包】");
                    } else if (mb.getMsgtype() == Constant.BUSINESSCARD) { //收到名片
                        cb.setMsgMain("【名片】");
                    } else if (mb.getMsgtype() == Constant.LOCATION) { //收到位置
                        cb.setMsgMain("【位置】");
                    }else if (mb.getMsgtype() == Constant.DRAFT) { //草稿
                        cb.setMsgMain(mb.getMsgbody());
                        cb.setHavaDraft(true);
                    }else if (mb.getMsgtype() == Constant.G_WITHDRAW) {
                        cb.setMsgMain(mb.getMsgbody());
                    }
                    int state = Utils.getUnread(getActivity(),"user"+mb.getUserid());
                    if(state>0){
                        if(cb.getMsgState()==Constant.CHATDND){
                            total_nread+=0;
                        }else{
                            total_nread += state;
                        }

                    }
                    cb.setUserid(mb.getUserid());
                    cb.setMsgCount(state);
                    cb.setMsgState(mb.getMsgstate());
                    cb.setMsgTime(mb.getTime());
                    // Without a head url, the title and avatar come from the temporary-contact
                    // records that Utils keeps, keyed by the user id as a string, for example
                    // "1001".
                    if(TextUtils.isEmpty(mb.getHeadurl())){
                        cb.setMsgTitle(Utils.getTemporaryName(getActivity(),
                                mb.getUserid() + ""));
                    }else{
                        cb.setMsgTitle(mb.getUserName());
                    }
                    // Customer-service rows always show the message's user name, which replaces
                    // any title chosen just above.
                    if(mb.getMsgstate()==Constant.CUSTOMER_SERVICE_CODE){
                        cb.setMsgTitle(mb.getUserName());
                    }

                    cb.setMsgType(9);

                    if(TextUtils.isEmpty(mb.getHeadurl())){
                        cb.setHeadImgUrl(Utils.getTemporaryHeadurl(getActivity(),
                                mb.getUserid() + ""));
                    }else{
                        cb.setHeadImgUrl(mb.getHeadurl());
                    }

                    // The avatar follows the same fallback as the head url, so the chat screen
                    // gets the same picture the row shows.
                    GetFriendList gfl = new GetFriendList();
                    if(TextUtils.isEmpty(mb.getHeadurl())){
                        gfl.setAvatar_high(Utils.getTemporaryHeadurl(getActivity(),
                                mb.getUserid() + ""));
                    }else{
                        gfl.setAvatar_high(mb.getHeadurl());
                    }
                    cb.setGfl(gfl);


                    if (Utils.getIstop(context, cb.getUserid(), true)) {
                        cb.setTop(true);
                    } else {
                        cb.setTop(false);
                    }
                    listCb.add(cb);

                } else {
                    if (Constant.getFriendListList != null) {
                        // Scans the whole friend list for each message. When the list is null, no
                        // friend rows are produced and these messages are left out.
                        for (GetFriendList gfl : Constant.getFriendListList) {
                            if (mb.getUserid() == gfl.getUserid()) {
                                ChatBean cb = new ChatBean();
                                if (mb.getMsgtype() == Constant.IMAGE) { //收到图片
                                    cb.setMsgMain("【图片】");
                                } else if (mb.getMsgtype() == Constant.VIDEO) { //收到视频
                                    cb.setMsgMain("【视频】");
                                } else if (mb.getMsgtype() == Constant.VOICE) { //收到语音
                                    cb.setMsgMain("【语音】");
                                } else if (mb.getMsgtype() == Constant.TXT) { //收到文本
                                    cb.setMsgMain(mb.getMsgbody());
                                } else if (mb.getMsgtype() == Constant.REDBAG) { //收到红包
                                    cb.setMsgMain("【红包】");
                                } else if (mb.getMsgtype() == Constant.BUSINESSCARD) { //收到名片
                                    cb.setMsgMain("【名片】");
                                } else if (mb.getMsgtype() == Constant.LOCATION) { //收到位置
                                    cb.setMsgMain("【位置】");
                                }else if (mb.getMsgtype() == Constant.DRAFT) { //草稿
                                    cb.setMsgMain(mb.getMsgbody());
                                    cb.setHavaDraft(true);
                                }else if (mb.getMsgtype() == Constant.G_WITHDRAW) {
                                    cb.setMsgMain(mb.getMsgbody());
                                } else if (mb.getMsgtype() == Constant.U_START) { //包括添加好友提示发来的消息
                                    cb.setMsgMain(mb.getMsgbody());
                                }

                                int state = Utils.getUnread(getActivity(),
                                        "user" + mb.getUserid());

                                cb.setMsgCount(state);
                                cb.setMsgState(mb.getMsgstate());
                                cb.setMsgTime(mb.getTime());
                                // The remark wins over the nickname unless it is null or empty.
                                if (gfl.getRemark()==null||gfl.getRemark().equals("")) {
                                    cb.setMsgTitle(gfl.getNickname());
                                } else {
                                    cb.setMsgTitle(gfl.getRemark());
                                }
                                cb.setMsgType(9);
                                cb.setGfl(gfl);
                                cb.setUserid(mb.getUserid());

                                //消息免打扰
                                if (Constant.queryDisturbSettingList != null) {
                                    for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                                        if (qds.getType() == 1
                                                && qds.getTargetid() == cb.getUserid()) {
                                            cb.setMsgState(Constant.CHATDND);
                                            break;
                                        }
                                    }
                                }
                                if (state > 0) {
                                    if (cb.getMsgState() == Constant.CHATDND) {
                                        total_nread += 0;
                                    } else {
                                        total_nread += state;
                                    }

                                }

                                if(mb.getMsgstate()!=3){
                                    if (Utils.getIstop(context, cb.getUserid(), true)) {
                                        cb.setTop(true);
                                    } else {
                                        cb.setTop(false);
                                    }
                                    listCb.add(cb);
                                }

                            }
                        }
                    }

                }
            }

            // Pinned rows move to the front only after all rows are built. The handler message is
            // queued, so the adapter swap runs later on the handler's thread.
            doTop();
            handler.sendEmptyMessage(0);

            // A non-empty Constant.joinchat asks for a chat to be opened once after the refresh.
            // Code 8 opens a friend found by Constant.joinchatid and code 9 opens that group. Any
            // other code opens nothing but still clears the request.
            if (!TextUtils.isEmpty(Constant.joinchat)) {
                if (Constant.joinchatcode == 8) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChatSendActivity.class);
                    Bundle b = new Bundle();
                    GetFriendList getFriendList = null;
                    if (Constant.getFriendListList != null) {
                        for (GetFriendList g : Constant.getFriendListList) {
                            if (g.getUserid() == Constant.joinchatid) {
                                getFriendList = g;
                                break;
                            }
                        }
                        // When no friend matches, null is stored under "getFriendListChat". When
                        // the friend list itself is null, the intent carries no extras at all.
                        b.putSerializable("getFriendListChat", getFriendList);
                        intent.putExtras(b);
                    }
                    click_position = listview
                            .getSelectedItemPosition();
                    getActivity().startActivity(intent);

                } else if (Constant.joinchatcode == 9) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChatSendActivity.class);

                    Bundle b = new Bundle();

                    // The "groupid" extra is put in the bundle, but the bundle is attached only
                    // while Constant.groupBeans is non-null.
                    b.putLong("groupid", Constant.joinchatid);
                    if (Constant.groupBeans != null) {
                        for (GroupBean g : Constant.groupBeans) {
                            if (g.getGroupid() == Constant.joinchatid) {
                                break;
                            }
                        }
                        intent.putExtras(b);
                    }

                    click_position = listview
                            .getSelectedItemPosition();
                    getActivity().startActivity(intent);
                }


                // Cleared so that the same request is not opened again on the next refresh.
                Constant.joinchat = null;
            }

            // The total is stored first and then read back, so the event carries the stored value
            // with page 0.
            Utils.setTotalUnread(getActivity(), total_nread);
            MsgBean msgBean = new MsgBean();
            msgBean.setMsg("handle_chat_message");
            msgBean.setState(Utils.getTotalUnread(getActivity()));
            msgBean.setPage(0);

            EventCache.bus.post(msgBean);
        } catch (Exception e) {
            // Errors from the database or from the shared Constant lists end up here, after listCb
            // has already been replaced.
            Log.i("bird", "e:" + e);
        }

    }

    /**
     * Ends the session. It logs out, clears the image caches, closes both message databases, posts
     * "logot" and reports the logout. It then shows a dialog that cannot be cancelled and leads to
     * the login screen with "session_out" true. An empty AdapterAsync.sessionid falls back to
     * "502", and the id is cleared once the title is chosen.
     */
    private Handler doActionHandler = new Handler() {
        // When reached through sessionOut, this runs at once on the caller's thread.
        public void handleMessage(android.os.Message msg) {

            if (TextUtils.isEmpty(AdapterAsync.sessionid)) {
                AdapterAsync.sessionid = "502";
            }

            Activity activity = getActivity();
            while (activity.getParent() != null) {
                activity = activity.getParent();
            }
            try {
                // A code other than 501, 502 or 503 leaves the dialog title empty.
                String msgStr = "";
                if (AdapterAsync.sessionid.equals("501")) {
                    msgStr = "连接不安全";
                }
                if (AdapterAsync.sessionid.equals("502")) {
                    msgStr = "该账号已在其他设备登录!!";
                }
                if (AdapterAsync.sessionid.equals("503")) {
                    msgStr = "您已超过3天未登陆，请重新登录";
                }
                // Cleared before the logout steps, so a repeated call falls back to "502" again.
                AdapterAsync.sessionid = "";

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        getActivity());

                // Logout, cache clearing and closing the databases all happen before the dialog
                // appears, so the user cannot cancel them.
                Utils.startlogout(getActivity());

                Instance.imageLoader.clearMemoryCache();
                Instance.imageLoader.clearDiscCache();

                // Errors while closing are swallowed, so the logout goes on even when a helper has
                // no open database.
                try {
                    MessageDBHelper.getInstance().close();
                    GroupMessageDBHelper.getInstance().close();
                } catch (Exception e) {

                }
                MsgBean msgBean = new MsgBean();
                msgBean.setMsg("logot");

                EventCache.bus.post(msgBean);
                // Reports the logout for the current Constant.userid, using Constant.logOutType as
                // the request code.
                MineAdapterAsync.logOut(Constant.logOutType, Constant.userid);

                alertDialog.setTitle(msgStr)
                        .setCancelable(false)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(
                                                getActivity(),
                                                UserLoginActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("session_out", true);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                    }
                                }).show();
            } catch (Exception e) {

            }
        }
    };

    /** Ends the session at once (a 501/502/503 reply, see MainActivity). */
    public void sessionOut() {
        // dispatchMessage calls handleMessage directly, with no queueing, so the session ends
        // before this method returns.
        doActionHandler.dispatchMessage(doActionHandler.obtainMessage());
    }

    /**
     * Does anything only while the conversation tab is selected. Otherwise the rebuilt listCb
     * stays off screen until the tab is tapped, which refreshes again. Each run builds a new
     * adapter over the current listCb.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (img_title_chat.isSelected()) {
                ca = new ConversationAdapter(context, listCb,"mainpage");
                listview.setAdapter(ca);
                // An empty list hides the list view and shows the no-chat text instead.
                if (listCb.size() < 1) {
                    listview.setVisibility(View.GONE);
                    txt_nochat.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    txt_nochat.setVisibility(View.GONE);
                    // Restores the position saved when the last chat screen was opened, so
                    // returning from it keeps the user near the same row.
                    listview.setSelection(click_position);
                    listview.scrollTo(0, click_position);
                }
            }

        }

    };

    /**
     * Finds the views for both tabs. The contacts header and footer are inflated with the inflater
     * that onCreateView saved, so this must run after it.
     */
    private void initView(View v) {
        camera = (ImageView) v.findViewById(R.id.Camera);
        title_shang_relativelayout = (RelativeLayout) v
                .findViewById(R.id.title_shang_relativelayout);
        img_title_chat = (ImageView) v.findViewById(R.id.img_title_chat);
        img_title_chat_contact = (ImageView) v.findViewById(R.id.img_title_chat_contact);
        listview = (SwipeMenuListView) v.findViewById(R.id.list);

        iv_add = (ImageView) v.findViewById(R.id.iv_add);
        title_chat_relativelayout1 = (RelativeLayout) v.findViewById(R.id.title_chat_relativelayout1);
        et_text= (TextView) v.findViewById(R.id.et_text);
        // 无聊天提示语
        txt_nochat = (TextView) v.findViewById(R.id.txt_nochat);

        // 通讯录
        ll_chatcontact1 = (LinearLayout) v.findViewById(R.id.ll_chatcontact1);
        // 获取layout view
        View headerView = inflater.inflate(
                R.layout.activity_chat_contact_list_headview, null);
        View footView = inflater.inflate(R.layout.item_contact_list_footer,
                null);

        eListView = (ExpandableListView) v.findViewById(R.id.elist);
        // The header and footer are added here, before contact() sets any adapter; older ListView
        // releases reject a header added after setAdapter.
        eListView.addHeaderView(headerView);
        eListView.addFooterView(footView);

        rl_hv1 = (RelativeLayout) headerView.findViewById(R.id.rl_hv1);
        ll_hv2 = (LinearLayout) headerView.findViewById(R.id.ll_hv2);
        rl_customer= (RelativeLayout) headerView.findViewById(R.id.rl_customer);
        tv_unread = (TextView) headerView.findViewById(R.id.tv_unread);
        tv_total = (TextView) footView.findViewById(R.id.tv_total);
        // A count of zero hides the badge; otherwise it shows the number, for example "3".
        if (new_friend_count!=0) {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText(new_friend_count + "");
        } else {
            tv_unread.setVisibility(View.GONE);
        }

        assortView = (AssortView) v.findViewById(R.id.assort);
        view = v.findViewById(R.id.view);

        // 联系人
        chat_contact_et = (TextView) v.findViewById(R.id.chat_contact_et);
        // The group rows in refeshList are matched against this list, so it must be loaded before
        // the first refresh, which happens in onResume.
        Constant.groupBeans= Utils.findAllLocalGroup(getActivity());

        tv_noresult_chatcontact = (TextView) v
                .findViewById(R.id.tv_noresult_chatcontact);

    }

    private void setListener() {
        img_title_chat.setOnClickListener(this);
        img_title_chat_contact.setOnClickListener(this);
        // The conversation tab starts selected. handler checks this flag before it shows any rows.
        img_title_chat.setSelected(true);
        img_title_chat_contact.setSelected(false);

        iv_add.setOnClickListener(this);
        et_text.setOnClickListener(this);
        rl_hv1.setOnClickListener(this);
        ll_hv2.setOnClickListener(this);
        rl_customer.setOnClickListener(this);
        ll_chatcontact1.setOnClickListener(this);
        chat_contact_et.setOnClickListener(this);
        title_shang_relativelayout.setOnClickListener(this);
        camera.setOnClickListener(this);
    }

    /**
     * 初始化聊天前台UI
     */
    private void setChatUi() {
        // Builds two menu items per row: pin or unpin at index 0 and delete at index 1. The
        // menu-click switch below depends on that order. The pin item's title shows the current
        // pin state for the row chosen by the menu's view type.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Any exception here is swallowed, and the menu keeps whatever items were added
                // before it.
                try {
                    // create "open" item
                    SwipeMenuItem openItem = new SwipeMenuItem(context);
                    // set item background
                    openItem.setBackground(new ColorDrawable(Color.rgb(201,
                            201, 206)));
                    // set item width
                    openItem.setWidth(dp2px(90));
                    // set item title

                    boolean isnogroup = false;
                    // Type 9 marks a private row, so the pin state is read from the private store,
                    // matching topItem.
                    if (listCb.get(menu.getViewType()).getMsgType() == 9) {
                        isnogroup = true;
                    }
                    if (Utils.getIstop(context, listCb
                            .get(menu.getViewType()).getUserid(), isnogroup)) {
                        openItem.setTitle("取消置顶");
                    } else {
                        openItem.setTitle("置顶");
                    }
                    // set item title fontsize
                    openItem.setTitleSize(18);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);

                    // The delete item is 50dp wide against 90dp for the pin item; dp2px turns both
                    // into pixels for the current screen.
                    SwipeMenuItem openItem2 = new SwipeMenuItem(context);
                    openItem2.setBackground(new ColorDrawable(Color.rgb(250, 82,
                            82)));
                    // set item width
                    openItem2.setWidth(dp2px(50));
                    // set item title
                    openItem2.setTitle("删除");
                    // set item title fontsize
                    openItem2.setTitleSize(18);
                    // set item title font color
                    openItem2.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem2);

                } catch (Exception e) {

                }
            }
        };


        {
            listview.setMenuCreator(creator);
            listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Index 0 is the pin item and index 1 is the delete item, in the order the
                    // creator added them.
                    switch (index) {
                        case 0:
                            topItem(position);
                            break;
                        case 1:
                            deleteItem(position);
                            break;
                    }
                }
            });
            // set SwipeListener
            listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

                @Override
                public void onSwipeStart(int position) {
                }

                @Override
                public void onSwipeEnd(int position) {

                }
            });

        }

        // Rows of type 9 are private chats and are split further by their msg state; every other
        // row opens a group chat. Each branch saves click_position first, so handler can restore
        // the scroll position on return.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // A row marked CHATDND by the do-not-disturb check fails both code tests below and
                // opens through its GetFriendList.
                if (listCb.get(position).getMsgType() == 9) { //个人
                    if (listCb.get(position).getMsgState() == Constant.TEMPORARYCHATCODE) { //陌生人
                        Intent intent = new Intent();
                        intent.setClass(context, ChatSendActivity.class);

                        Bundle b = new Bundle();
                        // A temporary chat is opened with only the temporary code and the user id.
                        b.putInt("temporary", Constant.TEMPORARYCHATCODE);
                        b.putLong("userid", listCb.get(position).getUserid());
                        intent.putExtras(b);

                        click_position = listview
                                .getSelectedItemPosition();
                        startActivity(intent);
                    } else if(listCb.get(position).getMsgState() == Constant.CUSTOMER_SERVICE_CODE){ //客服
                        Intent intent = new Intent();
                        intent.setClass(context, ChatSendActivity.class);

                        Bundle b = new Bundle();
                        b.putInt("temporary", Constant.CUSTOMER_SERVICE_CODE);
                        // The customer-service contact is rebuilt from the row's avatar, id and
                        // title. It travels under the same "getFriendListChat" key that friend
                        // rows use.
                        GetServiceList getServiceList=new GetServiceList();
                        getServiceList.setAvatar_high(listCb.get(position).getHeadImgUrl());
                        getServiceList.setUserid(listCb.get(position).getUserid());
                        getServiceList.setNickname(listCb.get(position).getMsgTitle());
                        b.putSerializable("getFriendListChat", getServiceList);
                        intent.putExtras(b);

                        click_position = listview
                                .getSelectedItemPosition();
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, ChatSendActivity.class);

                        Bundle b = new Bundle();
                        // For friend rows this is the GetFriendList from
                        // Constant.getFriendListList; for stranger rows it is the avatar-only
                        // object built in refeshList.
                        b.putSerializable("getFriendListChat", listCb.get(position).getGfl());
                        intent.putExtras(b);


                        click_position = listview
                                .getSelectedItemPosition();
                        startActivity(intent);
                    }
                } else { //群聊
                    Intent intent = new Intent();
                    intent.setClass(context, ChatSendActivity.class);

                    Bundle b = new Bundle();
                    Log.i("bird", "4");
                    // Group rows keep the group id in their user id field (set in refeshList), so
                    // it is passed as "groupid".
                    b.putLong("groupid", listCb.get(position).getUserid());
                    intent.putExtras(b);

                    click_position = listview
                            .getSelectedItemPosition();
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the tab icons, the contact header rows, the search fields, the camera
        // and the add button.
        switch (v.getId()) {
            case R.id.rl_customer:
                Intent intent_customer=new Intent(getActivity(),BangCustomActivity.class);
                startActivity(intent_customer);
                break;
            case R.id.rl_hv1:
                Intent intent = new Intent();
                intent.setClass(context, ChatAddNewFriendActivity.class);

                // The badge is hidden and the stored new-friend count is reset before the
                // new-friend screen opens.
                tv_unread.setVisibility(View.GONE);
                Utils.msgToNewFriendZero(context);

                startActivity(intent);

                break;
            case R.id.ll_hv2:
                Intent intent2 = new Intent();
                intent2.setClass(context, ChatContactGroupSearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.chat_contact_et:
                startActivity(new Intent(context, ChatSearchActivityOne.class));
                break;
            case R.id.Camera:
                takePhoto();
                break;
            case R.id.img_title_chat:
                // The list is rebuilt only when switching from the contacts tab; tapping the
                // selected tab again just reapplies the visibility.
                if (!img_title_chat.isSelected()) {
                    refeshList();
                }
                img_title_chat.setSelected(true);
                img_title_chat_contact.setSelected(false);
                eListView.setVisibility(View.INVISIBLE);
                assortView.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
                title_shang_relativelayout.setVisibility(View.VISIBLE);
                if (listCb.size()<1) {
                    listview.setVisibility(View.GONE);
                    txt_nochat.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    txt_nochat.setVisibility(View.GONE);
                }
                break;
            case R.id.img_title_chat_contact:
                // Requests a fresh friend list; the reply arrives later through onEvent with this
                // event code and calls contact() again. The contact() call below shows the cached
                // list right away.
                ChatAdapterAsync.getFriendList(Constant.getFriendListListType1, Constant.userid);
                contact();
                txt_nochat.setVisibility(View.GONE);
                img_title_chat.setSelected(false);
                img_title_chat_contact.setSelected(true);

                eListView.setVisibility(View.VISIBLE);
                assortView.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);

                listview.setVisibility(View.GONE);
                break;

            case R.id.iv_add:
                // The pop-up dims the window to half opacity, and its dismiss listener sets it
                // back to full.
                AddPopWindow addPopWindow = new AddPopWindow(
                        (Activity) context);
                addPopWindow.showAsDropDown(iv_add);
                addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.backgroundAlpha((Activity) context, 1f);
                    }
                });
                Utils.backgroundAlpha((Activity) context, 0.5f);
                break;
            case R.id.title_shang_relativelayout:
                startActivity(new Intent(getActivity(), ChatSearchActivityOne.class));
                break;
            case R.id.et_text:

                startActivity(new Intent(getActivity(), ChatSearchActivityOne.class));
                break;

        }

    }
    private void takePhoto() {

        // Asks a camera app to write its full-size image into the file created below.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = null;
        try {
            f = UtilsMedia.createImageFile("bimage");
            // The path is saved before the camera starts. If the file cannot be created, the
            // IOException is printed and no camera opens.
            mCurrentPhotoPath = f.getAbsolutePath();

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));

            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step one: after a successful capture, the photo is added to the gallery and the
        // watermark screen opens with its path under "BnagImagePath".
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK){
            PictureUtil.galleryAddPic(getActivity(), mCurrentPhotoPath);
            Intent intent = new Intent(getActivity(), PhotoWatherMarkActivity.class);
            intent.putExtra("BnagImagePath", mCurrentPhotoPath);
            startActivityForResult(intent, REQUEST_TAKE_PHOTOBACK);
        }
        // Step two: the watermark result is handled whenever it returns data, whatever its result
        // code. It must carry "bandleStr" (a server path) and "local" (a file path).
        if (requestCode == REQUEST_TAKE_PHOTOBACK && data !=null){
            String url = data.getStringExtra("bandleStr");
            String localurl=data.getStringExtra("local");
            // The file is decoded to learn its size; for example, a 3000×4000 photo stores width
            // 3000 and height 4000 in the message.
            Bitmap bitmap = BitmapFactory.decodeFile(localurl);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            MessageBean bean = new MessageBean();
            bean.setWidth(width);
            bean.setHeight(height);
            bean.setLocalUrl(localurl);
            // The message body joins a fixed server prefix with the relative path the watermark
            // screen returned.
            bean.setMsgbody("http://203.0.113.10:8080"+url);
            bean.setaTob("B");
            bean.setUserid(Constant.userid);
            bean.setMsgtype(Constant.IMAGE);
            Intent intent = new Intent(getActivity(), ChatSendOtherActivity.class);
            Bundle bundle = new Bundle();
            // The picture is passed on to the forward screen with "picture" as the type and a
            // "Camera" marker.
            bundle.putSerializable("tranInfoPicture", bean);
            bundle.putString("type", "picture");
            bundle.putString("Camera", "Camera");
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }


    public void deleteItem(int position){
        try {
            // Private rows (type 9) are deleted locally only. Group rows also send a delete flag
            // of 1 to the server for this user and group, then delete the local copy.
            if (listCb.get(position).getMsgType() == 9) {
                Utils.deleteChat(getActivity(), listCb.get(position).getUserid());

            } else {
                // The group id is read from the row's user id field, where refeshList stores it.
                ChatAdapterAsync.setGroupDelFlag(Constant.SETGROUPDELFLAG, Constant.userid, listCb.get(position).getUserid(), (byte) 1);
                Utils.deleteGroupChat(getActivity(), listCb.get(position).getUserid());
            }
             // The row is removed without a full refresh and a new adapter is set. An invalid
             // position throws before anything changes, and the error is printed.
             listCb.remove(position);

             ca = new ConversationAdapter(context, listCb,"mainpage");
             listview.setAdapter(ca);
            if (listCb.size()<1) {
             listview.setVisibility(View.GONE);
             txt_nochat.setVisibility(View.VISIBLE);
            } else {
             listview.setVisibility(View.VISIBLE);
             txt_nochat.setVisibility(View.GONE);
         }
        }catch(Exception e){
                e.printStackTrace();
        }
    }
    public void topItem(int position){
        boolean isnogroup = false;
        if (listCb.get(position).getMsgType() == 9) {
            isnogroup = true;
        }
        // Toggles the pin flag. Private rows (type 9) use the private store and groups use the
        // group store, matching the lookups in refeshList.
        if (Utils.getIstop(context, listCb
                .get(position).getUserid(), isnogroup)) {

            Utils.setIstop(context, listCb.get(position)
                    .getUserid(), false, isnogroup);
            listCb.get(position).setTop(false);
            // Unpinning reloads everything, so the row goes back to its place among the unpinned
            // rows. refeshList also posts to handler, which sets an adapter again later.
            refeshList();
            ca = new ConversationAdapter(context, listCb,"mainpage");
            listview.setAdapter(ca);
            if (listCb.size()<1) {
                listview.setVisibility(View.GONE);
                txt_nochat.setVisibility(View.VISIBLE);
            } else {
                listview.setVisibility(View.VISIBLE);
                txt_nochat.setVisibility(View.GONE);
            }
        } else {
            Utils.setIstop(context, listCb.get(position)
                    .getUserid(), true, isnogroup);
            listCb.get(position).setTop(true);
            ChatBean cb = listCb.get(position);
            // Pinning moves the row to the front without a reload. For example, pinning position 3
            // of A, B, C, D gives D, A, B, C.
            listCb.remove(position);
            listCb.addFirst(cb);

            ca = new ConversationAdapter(context, listCb,"mainpage");
            listview.setAdapter(ca);
            if (listCb.size()<1) {
                listview.setVisibility(View.GONE);
                txt_nochat.setVisibility(View.VISIBLE);
            } else {
                listview.setVisibility(View.VISIBLE);
                txt_nochat.setVisibility(View.GONE);
            }
        }
    }

    private int dp2px(int dp) {
        // applyDimension multiplies by the screen density and the cast drops the fraction; for
        // example, 50dp at density 1.5 gives 75 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
        //通讯录
        if (msb.getEventCode() == Constant.getFriendListListType1) {
            // A reply with null data leaves the current friend list and the contacts view as they
            // were.
            if (msb.getData() != null) {
                Constant.getFriendListList = ((List<GetFriendList>) msb.getData());

                // Merges the stored temporary contacts into the new list before the contacts view
                // is redrawn.
                Utils.findAllTemptoray(getActivity(),Constant.getFriendListList);
                // 联系人
                contact();
            }

        }
    }

    private List<MessageBean> getMessageList() {
        MessageDBHelper dbHelper = MessageDBHelper.getInstance();
        ArrayList<MessageBean> list = new ArrayList<MessageBean>();
        SQLiteDatabase db = null;
        try {
            dbHelper.createDataBase();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // Reads the table for the current user, for example "message1001" for user 1001.
            // Private messages (null groupid) are grouped by sender. In SQLite, the other columns
            // come from the row holding max(time), so each conversation gives its latest message.
            Cursor cursor = db
                    .rawQuery(
                            "select  userid, max(time),aTob,msgbody, msgtype,msgstate,voicelength,localurl,thumbUrl,thumblocalUrl,groupid,groupname,groupurl,bounid,username,headurl,rev2,rev3  from message"
                                    + Constant.userid
                                    + " where groupid is null  group by userid order by time desc ", null);
            while (cursor.moveToNext()) {

                MessageBean mb = new MessageBean();
                // 注意顺序
                mb.setUserid(cursor.getLong(0));
                mb.setTime(cursor.getLong(1));
                mb.setaTob(cursor.getString(2));

                mb.setMsgbody(cursor.getString(3));
                mb.setMsgtype((int) cursor.getLong(4));
                mb.setMsgstate((int) cursor.getLong(5));
                mb.setVoiceLength(cursor.getString(6));
                mb.setLocalUrl(cursor.getString(7));
                mb.setThumbUrl(cursor.getString(8));

                mb.setThumblocalUrl(cursor.getString(9));
                mb.setBounid(cursor.getLong(13));
                mb.setUserName(cursor.getString(14));
                mb.setHeadurl(cursor.getString(15));
                mb.setRev2(cursor.getString(16));
                mb.setRev3(cursor.getString(17));
                // Rows with a user id of 0 are skipped.
                if(mb.getUserid()!=0) {
                    list.add(mb);
                }
            }
            cursor.close();


            // This query has no groupid filter and groups every row by group. Column 14 here is
            // rev0 and column 15 is username, unlike the first query, so the indexes below differ
            // from it.
            cursor = db
                    .rawQuery(
                            "select  userid, max(time),aTob,msgbody, msgtype,msgstate,voicelength,localurl,thumbUrl,thumblocalUrl,groupid,groupname,groupurl,bounid,rev0,username,rev2,rev3   from message"
                                    + Constant.userid
                                    + " group by groupid order by time desc ",
                            null);
            while (cursor.moveToNext()) {

                MessageBean mb = new MessageBean();
                // 注意顺序
                mb.setUserid(cursor.getLong(0));
                mb.setTime(cursor.getLong(1));
                mb.setaTob(cursor.getString(2));

                mb.setMsgbody(cursor.getString(3));
                mb.setMsgtype((int) cursor.getLong(4));
                mb.setMsgstate((int) cursor.getLong(5));
                mb.setVoiceLength(cursor.getString(6));
                mb.setLocalUrl(cursor.getString(7));
                mb.setThumbUrl(cursor.getString(8));
                mb.setThumblocalUrl(cursor.getString(9));

                GroupBean gb = new GroupBean();
                gb.setGroupid(cursor.getLong(10));
                gb.setGroupName(cursor.getString(11));
                String url = cursor.getString(12);
                // Avatar urls are stored comma-separated; "a,b,c" gives three urls, and refeshList
                // uses that count as the row type.
                if (!TextUtils.isEmpty(url)) {
                    gb.setGroupUrl(url.split(","));
                }
                mb.setBounid(cursor.getLong(13));
                mb.setGroupBean(gb);
                mb.setRev0(cursor.getLong(14));
                mb.setUserName(cursor.getString(15));
                mb.setRev2(cursor.getString(16));
                mb.setRev3(cursor.getString(17));
                // Only rows whose group id reads as non-zero are kept, so private rows that also
                // fall into this grouping do not turn into group rows.
                if(mb.getGroupBean().getGroupid()!=0) {
                    list.add(mb);
                }
            }
            cursor.close();

            // Private and group results are merged first and then ordered together by Utils.sort.
            list = Utils.sort(list);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The transaction only wraps reads. It is ended only when a database was opened, since
            // db stays null if createDataBase throws. Exceptions other than IOException pass on to
            // the caller.
            if (db != null) {
                db.endTransaction();
            }
        }
        return list;
    }
    @SuppressWarnings("static-access")
    @Override
    public void onEvent(MsgBean msb) {

        // Commands arrive as strings: "refresh", "refresh_list", "open_other", "open_linshi" and
        // "new_friend_refresh". Any other string is ignored.
        if (msb.getMsg().equals("refresh")) {
            ChatAdapterAsync.getFriendList(Constant.getFriendListListType1, Constant.userid);

        } else if (msb.getMsg().equals("refresh_list")) {
            refeshList();

        } else if (msb.getMsg().equals("open_other")) {
            int code = msb.getState();
            long id = msb.getId();

            // Code 8 opens a friend by id and code 9 opens a group by id, with the same bundle
            // rules as the joinchat request in refeshList.
            if (code == 8) {
                Intent intent = new Intent();
                intent.setClass(context, ChatSendActivity.class);

                Bundle b = new Bundle();
                GetFriendList getFriendList = null;
                if (Constant.getFriendListList != null) {
                    for (GetFriendList g : Constant.getFriendListList) {
                        if (g.getUserid() == id) {
                            getFriendList = g;
                            break;
                        }
                    }
                    // An id missing from a non-null friend list puts null under
                    // "getFriendListChat".
                    b.putSerializable("getFriendListChat", getFriendList);
                    intent.putExtras(b);
                }
                startActivity(intent);
            } else if (code == 9) {
                Intent intent = new Intent();
                intent.setClass(context, ChatSendActivity.class);

                Bundle b = new Bundle();
                b.putLong("groupid", id);
                if (Constant.groupBeans != null) {
                    for (GroupBean g : Constant.groupBeans) {
                        if (g.getGroupid() == id) {
                            break;
                        }
                    }

                    intent.putExtras(b);
                }
                startActivity(intent);
            }
        } else if (msb.getMsg().equals("open_linshi")) {

            // While Constant.getFriendListList is null, the temporary chat below is opened.
            if (Constant.getFriendListList != null) {
            for (GetFriendList gfl : Constant.getFriendListList) {
                if (gfl.getUserid() == msb.getId()) {

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChatSendActivity.class);

                    Bundle b = new Bundle();
                    b.putSerializable("getFriendListChat", gfl);
                    intent.putExtras(b);
                    startActivity(intent);
                    return;
                }
            }
            }

            // A friend whose id is found returns early above; otherwise the chat opens as a
            // temporary one with only the user id.
            Intent intent = new Intent();
            intent.setClass(getActivity(), ChatSendActivity.class);

            Bundle b = new Bundle();
            b.putInt("temporary", Constant.TEMPORARYCHATCODE);
            b.putLong("userid", msb.getId());
            intent.putExtras(b);
            startActivity(intent);

        } else if (msb.getMsg().equals("new_friend_refresh")) {
             // Reads the stored count again, so the badge also hides when the count has dropped to
             // 0.
             int newFriendCount = Utils.getNewFriendCount(context);
             if (newFriendCount!=0) {
                 tv_unread.setVisibility(View.VISIBLE);
                 tv_unread.setText(newFriendCount + "");
             } else {
                 tv_unread.setVisibility(View.GONE);

             }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while logged out, since onCreateView returned null and no views exist.
        if (Constant.USER_LOGIN_STATE != 0) {
            refeshList();
            // Sets the swipe menu, menu-click and item-click listeners again on each resume,
            // replacing the earlier ones.
            setChatUi();
            // Each resume also requests the friend list; the reply redraws the contacts tab
            // through onEvent.
            ChatAdapterAsync.getFriendList(Constant.getFriendListListType1, Constant.userid);
        }



    }

    private List<GetFriendList> removeDuplicate(
            List<GetFriendList> list) {
        // Duplicates are decided by GetFriendList's equals and hashCode. The result follows
        // HashSet order, not the original order.
        Set<GetFriendList> set = new HashSet<GetFriendList>();
        for (GetFriendList ele : list) {
            set.add(ele);
        }
        // The list passed in is cleared and refilled, so Constant.getFriendListList itself is
        // rewritten in place.
        list.clear();
        list.addAll(set);
        return list;
    }

   public void  contact() {
        if (Constant.getFriendListList != null
                && Constant.getFriendListList.size() > 0) {
            // The footer counts the list before duplicates are removed; for example, 12 entries
            // show "12位好友".
            tv_total.setText(Constant.getFriendListList.size() + "位好友");
        } else {
            tv_total.setText("请邀请您的好友加入");
        }



        // A null Constant.getFriendListList shows an empty list. The count text above is set
        // before duplicates are removed.
        List<GetFriendList> getFriendLists=Constant.getFriendListList != null ? removeDuplicate(Constant.getFriendListList) : new ArrayList<GetFriendList>();
        adapter = new PinyinAdapter(context, getFriendLists);
        eListView.setAdapter(adapter);

        // Every letter group is expanded, so all friends are visible without tapping.
        int length = adapter.getGroupCount();
        for (int i = 0; i < length; i++) {
            eListView.expandGroup(i);
        }

        // A new listener is made on each contact() call, with its own pop-up and letter view.
        // Touching a letter jumps to its group and shows the letter in an 80×80-pixel pop-up at
        // the window's centre; releasing closes the pop-up.
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            View layoutView = LayoutInflater.from(context).inflate(
                    R.layout.alert_dialog_menu_layout, null);
            TextView text = (TextView) layoutView.findViewById(R.id.content);
            PopupWindow popupWindow;

            @Override
            public void onTouchAssortListener(String str) {
                int index = adapter.getAssort().getHashList()
                        .indexOfKey(str);
                // indexOfKey gives -1 for a letter with no friends, and the selection is then left
                // alone.
                if (index != -1) {
                    eListView.setSelectedGroup(index);
                }
                if (popupWindow != null) {
                    text.setText(str);
                } else {
                    // Made on the first touch only; later moves reuse it until release sets it
                    // back to null.
                    popupWindow = new PopupWindow(layoutView,
                            80,
                            80, false);
                    popupWindow.showAtLocation(getActivity()
                            .getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }

                text.setText(str);
            }

            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null)
                    popupWindow.dismiss();
                popupWindow = null;
            }
        });


        // 子选项的点击事件
        eListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Shows the clicked position as a toast, then opens the friend-info screen with no
                // extras.
                Utils.toastMessage(context, position + "");

                Intent intent = new Intent();
                intent.setClass(context, ChatFriendInfoActivity.class);
                startActivity(intent);

            }
        });

    }
    private void bindXMPPService() {
        Intent mServiceIntent = new Intent(getActivity(), XXMPService.class);
        mServiceIntent.setAction("com.alsanex.action.LOGIN");
        // The flags are distinct bits, so adding them gives the same value as combining them with
        // OR.
        getActivity().bindService(mServiceIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
    }

    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name,
                                       IBinder iBinder) {
            // init
            mXxService = ((XXMPService.XXMPBinder) iBinder).getService();




            // Runs on each connection, so the rooms are requested again after a reconnect.
            mXxService.getOwnRooms();




        }

        public void onServiceDisconnected(ComponentName name) {
            // Unregisters the callback before the reference is dropped; mXxService is null
            // afterwards until the next connection.
            mXxService.unRegisterConnectionStatusCallback();
            mXxService = null;
        }
    };

    @Override
    public void onDestroy() {
        // rootView is non-null only after init ran and bound the service, so a fragment created
        // while logged out does not unbind.
        if (rootView != null) {
            getActivity().unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    /**
     * Connection changes are received but nothing on this screen reacts to them.
     */
    @Override
    public void connectionStatusChanged(int connectedState, String reason) {


    }
    private void doTop()
    {
        // Collects the pinned rows in list order. Each is then moved to the front in turn, so
        // their order reverses: A*, B, C* becomes C, A, B.
        List<ChatBean> ll = new ArrayList<ChatBean>();

        for(int i=0;i<listCb.size();i++){
            if( listCb.get(i).isTop()){
                ChatBean cb=listCb.get(i);
                ll.add(cb);
            }
        }

        // remove(Object) drops the first row equal to the pinned one before it is reinserted at
        // the head.
        for(int i=0;i<ll.size();i++){

            listCb.remove(ll.get(i));
            listCb.addFirst(ll.get(i));
        }
    }
}
