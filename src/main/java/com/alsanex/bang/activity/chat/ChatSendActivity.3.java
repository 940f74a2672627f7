package com.alsanex.bang.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatGroupMembers;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.custom.AudioRecordButton;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天相关界面
 *
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener, IConnectionStatusCallback,
        AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener, OnBottomImageListener,
        SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {

    private TextView name;
    private ListView listView;
    private EditText mEditTextContent = null;

    private Button buttonSend;
    private View buttonSetModeKeyboard;
    private LinearLayout btnContainer = null;
    private ImageView btnMore = null;
    private ImageView iv_emoticons_normal;

    private FrameLayout mLayoutDrag;
    private ImageView iv_emoticons_checked;
    private RelativeLayout edittext_layout = null;
    private RelativeLayout rel_linshi; // 临时聊天窗口
    private TextView linshi;

    private MessageAdapter ma;

    private ImageView iv_setting, iv_setting_group, iv_back;
    private Button btn_add_friend;
    private ImageView btn_picture, btn_vedio, btn_bonu;
    private Button buttonSetModeVoice = null;
    private TextView textView_pic, textView_takepic;
    private boolean flagPic = true;
    private LinearLayout linearlayout_scrpic;
    private LinearLayout draglinearlayout;
    private AudioRecordButton tv_pushtospeak = null;
    private Button button_send;
    private FrameLayout frameLayout_send;

    private LinearLayout emojiIconContainer;
    LinearLayout lin_unread_message;

    @SuppressWarnings("unused")
    private Drawable drawable;

    private GetFriendList singlefriendInfoB;
    private GetFriendList gfl_chat;
    private SearchUserByPhonenum searchUserByPhonenum;

    private boolean isSingleChat = false;
    private Boolean islinshi = false;
    private SwipeRefreshLayout id_swipe_ly;
    private ImageView notDisturb;

    private MessageBean cmb;

    private boolean isGroup;
    private int state;
    private Bundle bundle;
    private Intent intent;
    public Intent intent_chat_single;
    public Bundle bundle_chaht_single;
    private String Camera;
    private String sliding_forward;
    private String special;
    private String isBusinessCard;
    private String comeon_send_bonu;
    private RecyclerView rc = null;

    private ArrayList<String> listPic;
    private ArrayList<Long> listTime;

    GetGroupInfo getGroupInfo;

    private String headurl;
    private int h = 0;

    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    private int y;

    /**
     * Reads the launch extras and sets the chat up as a temporary chat (state 983), a service chat
     * (state 980), a single chat or a group chat, then writes the open conversation into shared
     * Constant fields.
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
        // y sits dip2px(100) pixels above the bottom of the display height h.
        y = h - dip2px(100);
        edittext_layout.requestFocus();
        long groupid = 0;
        // groupId_for_chatTran is always 0 here, whatever group is opened later.
        groupId_for_chatTran = groupid;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            state = bundle.getInt("temporary");
            special = bundle.getString("special");
            if (state == 983) { //临时聊天
                gfl_chat = (GetFriendList) bundle.getSerializable("getFriendListChat");
                rel_linshi.setVisibility(View.VISIBLE);
                long userid = bundle.getLong("userid");  //获取手机号码查询的用户的id
                islinshi = true;
                isSingleChat = true;
                Utils.showProgressDialog(this, "正在下载..", true, 0);
                // islinshi was set true just above, so this branch depends only on gfl_chat; the
                // progress dialog is removed only when gfl_chat is present.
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

                // getLong returns 0 when "userid" is absent, so 0 means no lookup and no
                // do-not-disturb check.
                if (userid != 0) {
                    ChatAdapterAsync.getUserInfo(85L, Constant.userid, userid);
                    if (Constant.queryDisturbSettingList != null) {
                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                            // Type 1 entries match users and type 2 entries match groups; the
                            // first match shows the mute icon, and a null list leaves it hidden.
                            if (qds.getType() == 1 && qds.getTargetid() == userid) {
                                notDisturb.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
            } else {
                // A service account is copied into a GetFriendList so the rest of the setup treats
                // it as a single chat.
                if (state == 980) {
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
                        // The welcome message is sent only when local history exists and is empty
                        // and the message is non-empty, so it goes out once per conversation.
                        if (list != null && list.size() == 0 && !TextUtils.isEmpty(message)) {
                            sendTextByCustomer(getServiceList);
                        }

                    }
                }

                // Falls back to reading the same extra as a GetFriendList only when the service
                // branch did not fill gfl_chat.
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


                // Forwarding can be requested by the extra or by the static flag; the flag is
                // cleared first so it fires only once.
                if ("sliding_forward".equals(sliding_forward) || "sliding_forward".equals(Constant.sliding_forward)) {
                    Constant.sliding_forward = "";
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The picture URL travels to handlerPic in the message data under
                            // "url".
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

                // In a single chat any group attached to the passed message is dropped.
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
                // A phone-number search result is used only when no friend object was passed, and
                // it also becomes the back-navigation target.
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
                if (gfl_chat != null) {
                    if (Constant.queryDisturbSettingList != null) {
                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                            if (qds.getType() == 1 && qds.getTargetid() == gfl_chat.getUserid()) {
                                notDisturb.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    // Any friend object forces single-chat mode, overriding the isGroup extra.
                    isSingleChat = true;
                    if (gfl_chat.getRemark() != null && !gfl_chat.getRemark().equals("")) {
                        name.setText(gfl_chat.getRemark());
                    } else {
                        name.setText(gfl_chat.getNickname());
                    }

                }

                // This runs after the friend block, so a non-zero groupid always wins and switches
                // back to group chat.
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
                    // Always true at this point, since isSingleChat was just set false.
                    if (!isSingleChat) {
                        iv_setting_group.setEnabled(false);
                    }
                    Utils.showProgressDialog(this, "正在加载...", true, 0);
                    ChatAdapterAsync.getGroupInfo(76L, Constant.userid, groupid);
                }

                // Ensures listCmb is non-null for a group chat; a single chat replaces it below
                // with stored history.
                if (listCmb == null) {
                    listCmb = new ArrayList<>();
                }

                if (isSingleChat) {
                    long userid = gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid();
                    listCmb = getMessageList(userid);   //单聊聊天信息
                }
            }

            // The service chat (980) hides both setting buttons; other single chats show only the
            // personal settings button.
            if (isSingleChat) {
                if (state == 980) {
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

        // The open conversation is published statically: onuid for a single chat, ongid for a
        // group. Without extras isSingleChat stays false, so ongid becomes 0.
        Constant.isSingleChat = isSingleChat;
        if (Constant.isSingleChat) {
            if (gfl_chat != null) {
                Constant.onuid = gfl_chat.getUserid();
            }
        } else {
            Constant.ongid = groupid;
        }

        // Draft text is restored per user id, and the keyboard is opened so editing can continue.
        if (isSingleChat && gfl_chat != null) {
            String draftmessage = getDraftMessage(gfl_chat.getUserid());
            if (!TextUtils.isEmpty(draftmessage)) {
                mEditTextContent.setText(draftmessage);
                showKeyboard();
            }
        }
    }

    private long comeon_send_bonu_id;

    private long groupId_for_chatTran;
    private String tv_contentluck;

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
        int count = listView.getCount();
        // Only scrolls when there are rows, so an empty list is left alone.
        if (count > 0) {
            listView.setSelection(listView.getCount() - 1);
        }

        // Touching the message list closes the keyboard and every input panel; returning false
        // lets the list still scroll and handle clicks.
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

        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input box collapses the emoji, more, picture and drag panels so
                // only the keyboard remains.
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

        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text swaps the more button for the send button; clearing the text
                // swaps them back.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }

                // oldSize holds the previous length so that only growing text can open the member
                // picker. For example, "hi" to "hi@" (2 to 3) opens it, while deleting "hi@x" back
                // to "hi@" (4 to 3) does not.
                int nowSize = s.toString().length();
                try {
                    if (oldSize > nowSize) {
                        oldSize = nowSize;
                    } else {
                        // Only in a group chat, and only when the last character typed is "@", is
                        // a member chosen to mention.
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
                    // Any exception while opening the picker is swallowed; the finally block still
                    // records the new length.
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

        tv_pushtospeak.setAudioRecordFinishListener(new MyAudioRecordFinishListener());
    }

    private int oldSize;
    private String refreshxitongmsg;
    List<MessageBean> listCmb;

    /**
     * 自定义录音监听
     */
    class MyAudioRecordFinishListener implements AudioRecordButton.AudioRecordFinishListener {

        /**
         * Called when a recording ends; seconds is the float duration as text, e.g. 3.5f becomes
         * "3.5".
         */
        @Override
        public void onFinish(float second, String filePath) {
            localUrl = filePath;
            seconds = second + "";
            File audioFile = new File(filePath);
            // Without a network connection the voice message is sent with an empty remote URL and
            // only the local path; otherwise the file is uploaded first.
            if (audioFile == null || !Utils.CheckNetworkState(ChatSendActivity.this)) {
                sendVoice(seconds, "", localUrl);
            } else {
                ChatAdapterAsync.chatUploadFile(3006L, audioFile);
            }
        }

        @Override
        public void onCancle() {

        }
    }
}
