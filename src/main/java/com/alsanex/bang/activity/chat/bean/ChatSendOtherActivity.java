/*
 * Lets the user pick who receives a forwarded message, a shared business card, a camera picture, a
 * slide-forwarded item or a bonus, then hands the choice to ChatSendActivity. onCreate builds
 * recent-chat rows from the local message database through refeshList and getMessageList, requests
 * the group list (answered later in onEvent), reads launch extras into the mode fields and wires a
 * search box over friends and groups. Each click records the target in shared fields and either
 * opens showDialogTransfer at once or first requests user or group details whose onEvent reply
 * opens it. Confirming packs those fields into extras and closes this screen.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ConversationAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.adapter.MyAdapter1ForSearch;
import com.alsanex.bang.activity.chat.adapter.MyAdapter2ForSearch;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 名片或图片分享
 */
public class ChatSendOtherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate, as is context below; the search adapters and the layout
     * inflater are built from this reference.
     */
    private Context mContext = null;
    /**
     * Friend chosen for ordinary, camera, slide and bonus forwards. It is set by the recent-chat
     * and contact-search clicks and by a user-info reply in onEvent, and is read later by the
     * confirm button of showDialogTransfer.
     */
    private GetFriendList getFriendList;
    /**
     * Friend chosen as receiver when type is businessCard. It is kept apart from getFriendList
     * because the card branch of the confirm step sends this record under getFriendListChat.
     */
    private GetFriendList getFriendListC;
    /**
     * Last group row picked from the group search results; its group id is copied to groupId
     * before any dialog or request.
     */
    private GetGroupList getGroupList;
    private RelativeLayout rela_morecontact = null;
    private View viewContact, viewGroup;
    private ListView listView_RencentChat = null;
    private EditText et_text;
    private String et_text_string;
    private LinearLayout linearlayout_search;
    private TextView noresult;
    private ImageView mine_sys_privary_blacklist_back;
    /**
     * True when the chosen target is a single user and false for a group. Every path that opens
     * the confirm dialog sets it first, and the confirm step branches on it to choose between
     * friend and group extras.
     */
    private boolean isnoGroup = true;
    /**
     * Id of the chosen group. Only the business-card confirm path sends this value; the other
     * group paths send the id held by getGroupInfo.
     */
    private long groupId;
    /**
     * Message being forwarded, read from the launch extras under a key chosen by type. The camera
     * paths set its msgtype to Constant.IMAGE before sending it on.
     */
    private MessageBean msgBean;
    /**
     * Launch extra that picks the mode. text, vedio and picture load msgBean from different keys;
     * businessCard loads the card owner instead and changes the dialog text, the order of names
     * tried for the label and the extras built on confirm.
     */
    private String type;
    private String collect_tranfer;
    private String sliding_forward;
    private Intent intent;
    /**
     * Starts as the launch extras. onClick, onKeyDown and the confirm step replace it with new
     * bundles, while the business-card confirm path adds keys to whatever it holds at that moment.
     */
    private Bundle bundle;
    private LayoutInflater inflater = null;
    private View contact_group_headerView, contact_group_footerView, view_moreGroup;
    private LinearLayout group_search_list;
    private GetGroupInfo getGroupInfo;
    private GroupBean groupBean;
    private String groupname;
    private AlertDialog dlg;

    private String camera;
    /**
     * 0 for friend targets and Constant.TEMPORARYCHATCODE after a user-info reply for a
     * non-friend. Each recent-chat or contact row click resets it to 0, and user-target confirms
     * send it under the temporary key.
     */
    private int temporary = 0;//临时
    private int msgtype;
    private MyAdapter1ForSearch addFriendSearchAdapter;
    private LinearLayout contact_listview;
    /**
     * Group list from the CHAT_GET_GROUPLIST reply. It is null until that reply arrives, and while
     * it is null filterGroupData returns an empty list, so group search finds nothing.
     */
    private List<GetGroupList> groupListBeans;
    private int click_position;
    private RelativeLayout remove_relativelayout, sure_relativelayout;
    private View contact_headerView, contact_footerView;
    private MyAdapter2ForSearch addGroupSearchAdapter;
    private LinearLayout two_listview_ll;
    /**
     * Current friend search results. A tap at list position p, counted after the header at 0, maps
     * to index p - 1.
     */
    private ArrayList<GetFriendListBean> getFriendListBeans;
    /**
     * Current group search results, indexed by list position minus one in the same way as the
     * friend results.
     */
    private ArrayList<GetGroupListBean> filterGroupData;
    /**
     * Same list object as Constant.getFriendListList at the end of onCreate, so the search sees
     * later changes to its contents but not a later reassignment of that constant.
     */
    private List<GetFriendList> getFriendListList;
    private ListView listview_contact, listview_group;
    /**
     * Rows of the recent-chat list in display order, rebuilt by refeshList and shown through
     * handler; recent-chat clicks index it directly by list position.
     */
    private LinkedList<ChatBean> listCb;
    private List<GetFriendList> mList;

    private ArrayList<MessageBean> list;
    private TextView tv_nickname;
    /**
     * Set to true by refeshList when an unmuted row has unread messages. If it is still false
     * after the rows are built, the stored total unread count is reset to zero.
     */
    private boolean total_nread;
    private String tv_contentluck;
    private long comeon_send_bonu_id;
    private String comeon_send_bonu;
    private ConversationAdapter ca;
    private GetFriendList singlefriendInfoB;

    /**
     * Bound to the thread that creates the activity, so handleMessage runs there on a later turn
     * after refeshList posts. Each message installs a fresh ConversationAdapter over the current
     * listCb, which is how the rows built in refeshList reach the list view.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (ca != null) {
                ca.notifyDataSetChanged();
            }
            ca = new ConversationAdapter(context, listCb, "secondpage");
            listView_RencentChat.setAdapter(ca);
        }
    };
    /**
     * Same activity as mContext; the handler and the group jump in refeshList use this field.
     */
    private Context context;


    /**
     * Finds the views and attaches one header and one footer to each search list. Because of the
     * header, search clicks count results from position 1; the footers hold the show-all rows
     * (contact_listview and group_search_list) that the search reveals only for more than three
     * results.
     */
    private void initView() {
        rela_morecontact = (RelativeLayout) findViewById(R.id.rela_morecontact);//更多联系人
        listView_RencentChat = (ListView) findViewById(R.id.listview_recentchat);//最近聊天
        //添加的搜素查询框
        et_text = (EditText) findViewById(R.id.filter_edit);
        linearlayout_search = (LinearLayout) findViewById(R.id.linearlayout_search);
        noresult = (TextView) findViewById(R.id.noresult);
        mine_sys_privary_blacklist_back = (ImageView) findViewById(R.id.mine_sys_privary_blacklist_back);
        mine_sys_privary_blacklist_back.setOnClickListener(this);
        listview_contact = (ListView) findViewById(R.id.listview_contact);//联系人信息
        listview_group = (ListView) findViewById(R.id.listview_group);//群组信息
        two_listview_ll = (LinearLayout) findViewById(R.id.two_listview_ll);//线性布局
        inflater = LayoutInflater.from(mContext);
        contact_headerView = inflater.inflate(R.layout.activity_search_contact_head, null);
        contact_footerView = inflater.inflate(R.layout.activity_search_contact_foot, null);
        contact_listview = (LinearLayout) contact_footerView.findViewById(R.id.contact_listview);//全部联系人

        contact_group_headerView = inflater.inflate(R.layout.activity_search_group_head, null);
        contact_group_footerView = inflater.inflate(R.layout.activity_search_group_foot, null);
        group_search_list = (LinearLayout) contact_group_footerView.findViewById(R.id.group_search_list);//全部群组


        // Headers and footers are attached here before any adapter is set on these lists; the text
        // watcher later removes and re-adds the footers as result counts change.
        listview_contact.addHeaderView(contact_headerView);
        listview_group.addHeaderView(contact_group_headerView);
        listview_contact.addFooterView(contact_footerView);
        listview_group.addFooterView(contact_group_footerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the platform rejects a request
        // made after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_sendother_choose);
        context = this;
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // From API 19 the title area is laid out under an immersive status bar by
        // setImmerseLayout; on older versions the title container is hidden instead.
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }

        mContext =ChatSendOtherActivity.this;
        initView();
        // The more-contacts row is wired here; the back icon was already wired in initView.
        rela_morecontact.setOnClickListener(this);

        // The group list request is asynchronous: its reply sets groupListBeans in onEvent, so a
        // search typed before it arrives matches friends only.
        ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST, Constant.userid);
        // Builds listCb from the local database and queues the handler message that attaches the
        // adapter. It runs before the launch extras are read below; row clicks that read type can
        // only arrive after onCreate returns.
        refeshList();
        inflater = LayoutInflater.from(mContext);
        viewContact = inflater.inflate(R.layout.contact, null);
        viewGroup = inflater.inflate(R.layout.gruop, null);
        view_moreGroup = inflater.inflate(R.layout.more_group, null);
        //最近聊天
        listView_RencentChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // No header is added to the recent-chat list, so position indexes listCb directly.
                if (listCb != null) {
                    ChatBean chatBean = listCb.get(position);
                    temporary = 0;
                    // refeshList never gives group rows a friend record, so they read 0 here,
                    // while every user row carries 9 together with a record.
                    int itemMsgType = chatBean.getGfl() != null ? chatBean.getMsgType() : 0;
                    if ("businessCard".equals(type)) {
                        // msgType 9 on a row with a friend record marks a single-user row; anything
                        // else is treated as a group,
                        // whose id is stored in the row's userid. msgState 983 marks a temporary
                        // chat with a non-friend. For such rows the user's details are fetched
                        // first (event 1136), and onEvent shows the confirm dialog once they
                        // arrive.
                        if (itemMsgType == 9) {
                            int msgState = chatBean.getMsgState();
                            if (Constant.TEMPORARYCHATCODE == msgState) {
                                ChatAdapterAsync.getUserInfo(Constant.getUserInfoType, Constant.userid,
                                        chatBean.getUserid());
                            } else {
                                isnoGroup = true;
                                GetFriendList gfl = chatBean.getGfl();
                                showDialogTransfer(gfl.getNickname());
                                getFriendListC = chatBean.getGfl();
                            }
                        } else {
                            // Card path for a group: the dialog opens at once with a generic label
                            // and no group details are fetched; the confirm step adds getGroupInfo
                            // only if an earlier group-info reply has left it set.
                            isnoGroup = false;
                            showDialogTransfer("该群");
                            groupId = listCb.get(position).getUserid();
                        }
                    } else {
                        if (itemMsgType == 9) {
                            int msgState = chatBean.getMsgState();
                            if (Constant.TEMPORARYCHATCODE == msgState) {
                                ChatAdapterAsync.getUserInfo(Constant.getUserInfoType, Constant.userid,
                                        chatBean.getUserid());
                            } else {
                                // Friend row on the forward path: the dialog label prefers the
                                // remark, then the nickname. If both are empty no dialog opens and
                                // nothing is sent.
                                isnoGroup = true;
                                getFriendList = chatBean.getGfl();
                                String nickname = getFriendList.getNickname();
                                String remark = getFriendList.getRemark();
                                String chatname = getFriendList.getChatname();
                                long tempUserId = listCb.get(position).getUserid();
                                if (!TextUtils.isEmpty(remark)) {
                                    showDialogTransfer(remark);
                                } else if (!TextUtils.isEmpty(nickname)) {
                                    showDialogTransfer(nickname);
                                }
                            }
                        } else {
                            // Non-card group forwards need the full group record: the
                            // GETGROUPINFO5 reply stores it in getGroupInfo and opens the dialog
                            // from onEvent.
                            isnoGroup = false;
                            groupId = listCb.get(position).getUserid();
                            ChatBean bean = listCb.get(position);
                            ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO5, Constant.userid, groupId);


                        }
                    }
                }
            }
        });

//ListView模拟选择联系人
        listview_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long l) {
                // Position 0 is the header and positions past the result count belong to the
                // footer, so only 1 through size select a friend. Example: with 4 results, a tap
                // at position 2 picks getFriendListBeans.get(1).
                if (position < 1 || position > getFriendListBeans.size()) {
                    return;
                }
                getFriendList = getFriendListBeans.get(position - 1).getGetFriendList();
                temporary = 0;
                //名片分享
                if ("businessCard".equals(type)) {
                    isnoGroup = true;
                    String nickname = getFriendList.getNickname();
                    String remark = getFriendList.getRemark();
                    if (!TextUtils.isEmpty(nickname)) {
                        showDialogTransfer(nickname);
                    } else if (!TextUtils.isEmpty(remark)) {
                        showDialogTransfer(remark);
                    }
                    getFriendListC = getFriendList;
                } else {
                    isnoGroup = true;
                    String nickname = getFriendList.getNickname();
                    String remark = getFriendList.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        showDialogTransfer(remark);
                    } else if (!TextUtils.isEmpty(nickname)) {
                        showDialogTransfer(nickname);
                    }
                }
            }
        });

        //群组
        listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long l) {
                // Same header and footer bounds as the contact list, checked against
                // filterGroupData instead.
                if (position < 1 || position > filterGroupData.size()) {
                    return;
                }
                getGroupList = filterGroupData.get(position - 1).getGetGroupList();
                // Card shares open the dialog straight away with the group name or a generic
                // label; other forwards first fetch the group details and continue in onEvent.
                if ("businessCard".equals(type)) {
                    isnoGroup = false;
                    groupId = getGroupList.getGroupid();
                    String groupname = getGroupList.getGroupname();
                    if (!TextUtils.isEmpty(groupname)) {
                        showDialogTransfer(groupname);
                    } else {
                        showDialogTransfer("该群");
                    }
                } else {
                    isnoGroup = false;
                    groupId = getGroupList.getGroupid();
                    ChatAdapterAsync.getGroupInfo(Constant.GETGROUPINFO5, Constant.userid, groupId);
                }
            }
        });

        // Registers this screen in the shared list only when that list already exists; the list is
        // not created here.
        if (Constant.listChatActivityForTranfer != null) {
            Constant.listChatActivityForTranfer.add(this);
        }
        // Reads the launch extras. getString gives null and getLong gives 0 for absent keys, so a
        // plain forward leaves camera, sliding_forward and the bonus fields unset and the bonus id
        // at 0.
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            collect_tranfer = bundle.getString("collect_tranfer");
            sliding_forward = bundle.getString("sliding_forward");
            camera = bundle.getString("Camera");
                // 转发功能的传值
                if ("text".equals(type)) {
                    // Each message type travels under its own key; for businessCard the card owner
                    // is read instead and msgBean keeps its null default.
                    msgBean = (MessageBean) bundle.getSerializable("tranInfo");
                } else if ("vedio".equals(type)) {
                    msgBean = (MessageBean) bundle.getSerializable("tranInfoVedio");
                } else if ("picture".equals(type)) {
                    msgBean = (MessageBean) bundle.getSerializable("tranInfoPicture");
                } else if ("businessCard".equals(type)) {
                    singlefriendInfoB = (GetFriendList) bundle.getSerializable("singlefriendInfo");
                }
            comeon_send_bonu = bundle.getString("comeon_send_bonu");
            comeon_send_bonu_id = bundle.getLong("comeon_send_bonu_id");
            tv_contentluck = bundle.getString("tv_contentluck");
        }
        getFriendListList = Constant.getFriendListList;

        et_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A non-empty query rebuilds both result lists from scratch; an empty one restores
                // the recent-chat view in the else branch.
                et_text_string = et_text.getText().toString();
                if (et_text_string != null && !et_text_string.equals("")) {
                    getFriendListBeans = new ArrayList<GetFriendListBean>();
                    filterGroupData = new ArrayList<GetGroupListBean>();
                    // When an earlier search left adapters in place, they are swapped for adapters
                    // over the new empty lists and the lists and their show-all rows are hidden,
                    // so stale results vanish before the new ones are computed.
                    if (addFriendSearchAdapter != null) {
                        addFriendSearchAdapter = new MyAdapter1ForSearch(mContext, getFriendListBeans, et_text_string);
                        listview_contact.removeFooterView(contact_footerView);
                        listview_contact.setAdapter(addFriendSearchAdapter);

                        contact_listview.setVisibility(View.GONE);
                        listview_contact.setVisibility(View.GONE);
                    }
                    if (addGroupSearchAdapter != null) {
                        addGroupSearchAdapter = new MyAdapter2ForSearch(mContext, filterGroupData, et_text_string);
                        listview_group.removeFooterView(contact_group_footerView);
                        listview_group.setAdapter(addGroupSearchAdapter);
                        addGroupSearchAdapter.notifyDataSetChanged();
                        listview_group.setVisibility(View.GONE);
                        group_search_list.setVisibility(View.GONE);
                    }
                    // The filters replace the empty lists just created with the real results for
                    // this query.
                    getFriendListBeans = filterData(et_text_string);
                    filterGroupData = filterGroupData(et_text_string);
                    // The no-result label shows only when both the friend and the group searches
                    // come back empty.
                    if (getFriendListBeans.size() < 1 && filterGroupData.size() < 1) {
                        noresult.setVisibility(View.VISIBLE);
                    } else {
                        noresult.setVisibility(View.GONE);
                    }
                    // More than three results reveal the show-all row and attach the footer that
                    // holds it; three or fewer leave it hidden.
                    if (getFriendListBeans.size() > 3) {
                        contact_listview.setVisibility(View.VISIBLE);
                        listview_contact.addFooterView(contact_footerView);
                    }
                    if (filterGroupData.size() > 3) {
                        group_search_list.setVisibility(View.VISIBLE);
                        listview_group.addFooterView(contact_group_footerView);
                    }
                    // Each result list becomes visible only when it has entries, with a new
                    // adapter built over its fresh results; the idle search layout is hidden once
                    // either list has results.
                    if ((getFriendListBeans != null && getFriendListBeans.size() > 0) || (filterGroupData != null && filterGroupData.size() > 0)) {
                        two_listview_ll.setVisibility(View.VISIBLE);
                        if (getFriendListBeans != null && getFriendListBeans.size() > 0) {
                            /**
                             * 好友搜索框出现结果
                             */
                            listview_contact.setVisibility(View.VISIBLE);
                            linearlayout_search.setVisibility(View.GONE);

                            addFriendSearchAdapter = new MyAdapter1ForSearch(mContext, getFriendListBeans, et_text_string);
                            listview_contact.setAdapter(addFriendSearchAdapter);
                            addFriendSearchAdapter.notifyDataSetChanged();
                        } else {
                            listview_contact.setVisibility(View.GONE);
                        }
                        //群组
                        if (filterGroupData != null && filterGroupData.size() > 0) {
                            /**
                             * 群搜索框出现结果
                             */
                            linearlayout_search.setVisibility(View.GONE);
                            listview_group.setVisibility(View.VISIBLE);
                            addGroupSearchAdapter = new MyAdapter2ForSearch(mContext, filterGroupData, et_text_string);
                            listview_group.setAdapter(addGroupSearchAdapter);
                            addGroupSearchAdapter.notifyDataSetChanged();
                        } else {
                            listview_group.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Empty query: the result container and the no-result label are hidden, and
                    // the idle search layout and recent chats are shown again.
                    two_listview_ll.setVisibility(View.GONE);
                    noresult.setVisibility(View.GONE);
                    linearlayout_search.setVisibility(View.VISIBLE);
                    listView_RencentChat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Returns null for an empty query and an empty list when no friend list is loaded; otherwise
     * the friends matched by remark or nickname, ordered as the comment below explains.
     */
    private ArrayList<GetFriendListBean> filterData(String fillStr) {
        ArrayList<GetFriendListBean> filterDateList = new ArrayList<GetFriendListBean>();
        //输入的字符串为空时返回null
        if (TextUtils.isEmpty(fillStr)) {
            filterDateList = null;
        } else if (getFriendListList != null) {
            // Friends are collected in a TreeMap keyed by the position where the query first
            // occurs in the matched text combined with the friend's index in the list, so results
            // come out in ascending match position, then list order.
            // Remark matches go in first and nickname matches second, so for the same friend at
            // equal positions a nickname match replaces a remark match. Example: query "li",
            // friend A with remark "lily" (index 0) and friend B with nickname "ali" (index 1)
            // give [A, B]; if B's nickname were "lia" (index 0), both would be listed in list order.
            Map<Integer, GetFriendListBean> map = new TreeMap<Integer, GetFriendListBean>();
            map = match_remark(fillStr, map);
            map = match_nickname(fillStr, map);
            Iterator<Integer> it = map.keySet().iterator();
            while (it.hasNext()) {
                Integer key = it.next();
                filterDateList.add(map.get(key));
            }
        }
        return filterDateList;
    }

    /**
     * Adds a state-1 entry for each friend whose remark contains the query, keyed by match
     * position times list size plus list index. Because the index is below the list size,
     * different friends never share a key. Example: with 3 friends, friend 2 matching at position
     * 1 gets key 1 * 3 + 2 = 5.
     */
    private Map<Integer, GetFriendListBean> match_remark(String fillStr, Map<Integer, GetFriendListBean> map) {
        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String remark = getFriendList.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                int index = remark.indexOf(fillStr);
                if (index != -1) {
                    GetFriendListBean getFriendListBean = new GetFriendListBean(1, getFriendList);
                    getFriendListBean.setState(1);
                    getFriendListBean.setGetFriendList(getFriendList);
                    map.put(index * getFriendListList.size() + i, getFriendListBean);
                }
            }
        }
        return map;
    }

    /**
     * 按昵称匹配
     */
    private Map<Integer, GetFriendListBean> match_nickname(String fillStr, Map<Integer, GetFriendListBean> map) {
        // Same key scheme as match_remark but with state 2; a key already filled by a remark match
        // of the same friend at the same position is overwritten here.
        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String nickname = getFriendList.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                int index = nickname.indexOf(fillStr);
                if (index != -1) {
                    GetFriendListBean getFriendListBean = new GetFriendListBean(2, getFriendList);
                    getFriendListBean.setState(2);
                    getFriendListBean.setGetFriendList(getFriendList);
                    map.put(index * getFriendListList.size() + i, getFriendListBean);
                }
            }
        }
        return map;
    }

    /**
     * 按bangbangid匹配
     */
    private Map<Integer, GetFriendListBean> match_bangbangid(String fillStr, Map<Integer, GetFriendListBean> map) {
        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String bangbangid = getFriendList.getBangbangid();
            if (!TextUtils.isEmpty(bangbangid)) {
                int index = bangbangid.indexOf(fillStr);
                if (index != -1) {
                    GetFriendListBean getFriendListBean = new GetFriendListBean(4, getFriendList);
                    getFriendListBean.setState(4);
                    getFriendListBean.setGetFriendList(getFriendList);
                    map.put(index, getFriendListBean);
                }
            }
        }
        return map;
    }

    //群组
    private ArrayList<GetGroupListBean> filterGroupData(String fillStr) {
        //群搜索
        ArrayList<GetGroupListBean> filterGroupDateList = new ArrayList<GetGroupListBean>();
        //输入的字符串为空时返回null
        if (TextUtils.isEmpty(fillStr)) {
            filterGroupDateList = null;
        } else if (groupListBeans != null && groupListBeans.size() > 0) {

            // Groups whose name contains the query go straight into the result with state 0;
            // groups matched only through a member collect here with state 1 and are appended
            // after all name matches, each group once because of the continue and break. Example:
            // query "ab", G0 named "abc" and G1 named "xy" with a member nicknamed "tab" give [G0
            // state 0, G1 state 1].
            List<GetGroupListBean> list = new ArrayList<GetGroupListBean>();
            for (int i = 0; i < groupListBeans.size(); i++) {
                List<GetGroupListUserList> userList = groupListBeans.get(i).getUserlist();
                String groupname = groupListBeans.get(i).getGroupname();
                if (!TextUtils.isEmpty(groupname)) {
                    if (groupname.indexOf(fillStr.toString()) != -1) {
                        GetGroupListBean getGroupListBean = new GetGroupListBean(0, groupListBeans.get(i));
                        getGroupListBean.setState(0);
                        getGroupListBean.setGetGroupList(groupListBeans.get(i));
                        filterGroupDateList.add(getGroupListBean);
                        continue;
                    }
                }
                // A member matches on its nickname; its remark is tested as well, but only when
                // the nickname is also non-empty.
                for (int j = 0; j < userList.size(); j++) {
                    String remark = userList.get(j).getRemark();
                    String nickname = userList.get(j).getNickname();
                    if (!TextUtils.isEmpty(remark)) {
                        if (!TextUtils.isEmpty(nickname)) {
                            if (nickname.indexOf(fillStr.toString()) != -1 || remark.indexOf(fillStr.toString()) != -1) {
                                GetGroupListBean getGroupListBean = new GetGroupListBean(1, groupListBeans.get(i));
                                getGroupListBean.setState(1);
                                getGroupListBean.setGetGroupList(groupListBeans.get(i));
                                list.add(getGroupListBean);
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(nickname)) {
                            if (nickname.indexOf(fillStr.toString()) != -1) {
                                GetGroupListBean getGroupListBean = new GetGroupListBean(1, groupListBeans.get(i));
                                getGroupListBean.setState(1);
                                getGroupListBean.setGetGroupList(groupListBeans.get(i));
                                list.add(getGroupListBean);
                                break;
                            }
                        }
                    }
                }
            }
            filterGroupDateList.addAll(list);
        }
        return filterGroupDateList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press, ignoring auto-repeats. If a chat screen was recorded
        // in Constant.activity_chat_send, that record is cleared and ChatSendActivity is reopened
        // with the saved friend, group id and phone search list; either way this screen finishes,
        // and returning true skips the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            /**
             * 这个页面销毁后，退回到首页重新进入
             */
            if (Constant.activity_chat_send != null) {
                Constant.activity_chat_send = null;
                intent = new Intent(ChatSendOtherActivity.this, ChatSendActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("getFriendListChat", Constant.getFriendList_chat_send);
                bundle.putLong("groupid", Constant.groupIds_chat_send);
                bundle.putSerializable("byPhonenumList", Constant.searchUserByPhonenum_chat_send);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //再转发
    public void showDialogTransfer(String name) {
        // The dialog text depends on the mode: card shares and plain forwards append the given
        // name, while a bonus forward shows a fixed message without it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //名片分享
        if ("businessCard".equals(type)) {
            builder.setMessage(getString(R.string.transfer_or_not_bus) + name);
            builder.setTitle(getString(R.string.transfer));
        } else {
            if ("comeon_send_bonu".equals(comeon_send_bonu)) {
                builder.setMessage(getString(R.string.transfer_comeon_bonu));
                builder.setTitle(getString(R.string.transfer_bonu));
            } else {
                builder.setMessage(getString(R.string.transfer_or_not) + name);
                builder.setTitle(getString(R.string.transfer));
            }
        }
        // Confirm builds the intent for ChatSendActivity in three independent stages: camera, card
        // or plain forward extras; then slide-forward extras; then bonus extras. Intent.putExtras
        // merges each bundle into the intent, so a later stage overwrites same-named keys from an
        // earlier one and leaves the rest in place.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                MsgBean mb = new MsgBean();
                mb.setMsg("tranInfos");
                intent = new Intent(ChatSendOtherActivity.this, ChatSendActivity.class);
                // Camera pictures are sent as images; group targets pass the isnoGroup key while
                // user targets pass isGroup.
                if ("Camera".equals(camera)) {
                    if (isnoGroup == false) {
                        if (getGroupInfo != null) {
                            bundle = new Bundle();
                            bundle.putBoolean("isnoGroup", false);
                            bundle.putSerializable("getGroupInfo", getGroupInfo);
                            bundle.putLong("groupid", getGroupInfo.getGroupid());
                            msgBean.setMsgtype(Constant.IMAGE);
                            bundle.putString("camera", camera);
                            bundle.putSerializable("msgBean", msgBean);
                            intent.putExtras(bundle);
                        } else if (getGroupList != null) {
                            GetGroupInfo getGroupInfos = new GetGroupInfo();
                            getGroupInfos.setGroupid(getGroupInfo.getGroupid());
                            getGroupInfos.setGroupname(getGroupInfo.getGroupname());
                            getGroupInfos.setQrcode(getGroupInfo.getQrcode());
                            getGroupInfos.setUsercount(getGroupInfo.getUserlist().size());
                            getGroupInfos.setUserlist(getGroupInfo.getUserlist());
                            getGroupInfos.setGroupannouncement(getGroupInfo.getGroupannouncement());
                            bundle = new Bundle();
                            bundle.putBoolean("isnoGroup", false);
                            bundle.putString("camera", camera);
                            bundle.putSerializable("getGroupInfo", getGroupInfos);
                            msgBean.setMsgtype(Constant.IMAGE);
                            bundle.putSerializable("msgBean", msgBean);
                            intent.putExtras(bundle);
                        }
                    } else {
                        bundle = new Bundle();
                        bundle.putInt("temporary", temporary);
                        bundle.putBoolean("isGroup", false);
                        bundle.putSerializable("getFriendListChat", getFriendList);
                        msgBean.setMsgtype(Constant.IMAGE);
                        bundle.putSerializable("msgBean", msgBean);
                        bundle.putString("camera", camera);
                        intent.putExtras(bundle);
                    }
                } else {
                    //名片分享工具类区别
                    if ("businessCard".equals(type)) {
                        // Screens registered during a card share are finished first, so they close
                        // before ChatSendActivity opens.
                        if (Constant.listChatActivityForBusinessCard != null) {
                            for (Activity a : Constant.listChatActivityForBusinessCard) {
                                a.finish();
                            }
                        }
                        // The card path adds to the bundle field rather than a new bundle, so the
                        // launch extras it holds, or the bundle onClick last built, travel to
                        // ChatSendActivity as well.
                        if (isnoGroup == false) {
                            bundle.putString("isBusinessCard", "isBusinessCard");
                            bundle.putLong("groupid", groupId);
                            if (getGroupInfo != null) {
                                bundle.putSerializable("getGroupInfo", getGroupInfo);
                            }
                            bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
                            intent.putExtras(bundle);
                        } else {
                            bundle.putInt("temporary", temporary);
                            bundle.putString("isBusinessCard", "isBusinessCard");
                            bundle.putSerializable("getFriendListChat", getFriendListC);
                            bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
                            intent.putExtras(bundle);
                        }

                    } else {
                        // Plain forwards to a group pass isGroup true, the group id from the
                        // fetched record and the message; user targets pass the friend, the
                        // message and the temporary value.
                        if (isnoGroup == false) {
                            if (getGroupInfo != null) {
                                bundle = new Bundle();
                                bundle = new Bundle();
                                bundle.putBoolean("isGroup", true);
                                bundle.putLong("groupid", getGroupInfo.getGroupid());
                                bundle.putSerializable("getGroupInfo", getGroupInfo);

                                bundle.putSerializable("msgBean", msgBean);
                                intent.putExtras(bundle);
                            } else if (getGroupList != null) {
                                GetGroupInfo getGroupInfos = new GetGroupInfo();
                                getGroupInfos.setGroupid(getGroupInfo.getGroupid());
                                getGroupInfos.setGroupname(getGroupInfo.getGroupname());
                                getGroupInfos.setQrcode(getGroupInfo.getQrcode());
                                getGroupInfos.setUsercount(getGroupInfo.getUserlist().size());
                                getGroupInfos.setUserlist(getGroupInfo.getUserlist());
                                getGroupInfos.setGroupannouncement(getGroupInfo.getGroupannouncement());
                                bundle = new Bundle();
                                bundle.putBoolean("isGroup", true);
                                bundle.putLong("groupid", getGroupInfos.getGroupid());
                                bundle.putSerializable("getGroupInfo", getGroupInfos);
                                bundle.putSerializable("msgBean", msgBean);
                                intent.putExtras(bundle);
                            }
                        } else {
                            bundle = new Bundle();
                            bundle.putInt("temporary", temporary);
                            bundle.putBoolean("isGroup", false);
                            bundle.putSerializable("getFriendListChat", getFriendList);
                            bundle.putSerializable("msgBean", msgBean);

                            intent.putExtras(bundle);
                        }
                    }
                }
                // Slide forwards add their own flag and target extras on top of what the first
                // stage already put into the intent.
                if ("sliding_forward".equals(sliding_forward)) {
                    if (isnoGroup == false) {
                        if (getGroupInfo != null) {
                            bundle = new Bundle();
                            bundle.putBoolean("isnoGroup", false);
                            bundle.putSerializable("getGroupInfo", getGroupInfo);
                            bundle.putLong("groupid", getGroupInfo.getGroupid());
                            bundle.putString("sliding_forward", sliding_forward);
                            intent.putExtras(bundle);
                        } else if (getGroupList != null) {
                            GetGroupInfo getGroupInfos = new GetGroupInfo();
                            getGroupInfos.setGroupid(getGroupInfo.getGroupid());
                            getGroupInfos.setGroupname(getGroupInfo.getGroupname());
                            getGroupInfos.setQrcode(getGroupInfo.getQrcode());
                            getGroupInfos.setUsercount(getGroupInfo.getUserlist().size());
                            getGroupInfos.setUserlist(getGroupInfo.getUserlist());
                            getGroupInfos.setGroupannouncement(getGroupInfo.getGroupannouncement());
                            bundle = new Bundle();
                            bundle.putString("sliding_forward", sliding_forward);
                            bundle.putBoolean("isnoGroup", false);
                            bundle.putSerializable("getGroupInfo", getGroupInfos);
                            intent.putExtras(bundle);
                        }
                    } else {
                        bundle = new Bundle();
                        bundle.putInt("temporary", temporary);
                        bundle.putBoolean("isGroup", false);
                        bundle.putString("sliding_forward", sliding_forward);
                        bundle.putSerializable("getFriendListChat", getFriendList);
                        intent.putExtras(bundle);
                    }
                }

                // Bonus forwards pass the bonus id, the bonus flag and the greeting text to the
                // chosen user or group.
                if ("comeon_send_bonu".equals(comeon_send_bonu)) {
                    if (isnoGroup == false) {
                        if (getGroupInfo != null) {
                            bundle = new Bundle();
                            bundle.putBoolean("isGroup", true);
                            bundle.putSerializable("getGroupInfo", getGroupInfo);
                            bundle.putLong("comeon_send_bonu_id", comeon_send_bonu_id);
                            bundle.putString("comeon_send_bonu", comeon_send_bonu);
                            bundle.putString("tv_contentluck", tv_contentluck);
                            bundle.putLong("groupid", getGroupInfo.getGroupid());
                            intent.putExtras(bundle);
                        } else if (getGroupList != null) {
                            GetGroupInfo getGroupInfos = new GetGroupInfo();
                            getGroupInfos.setGroupid(getGroupInfo.getGroupid());
                            getGroupInfos.setGroupname(getGroupInfo.getGroupname());
                            getGroupInfos.setQrcode(getGroupInfo.getQrcode());
                            getGroupInfos.setUsercount(getGroupInfo.getUserlist().size());
                            getGroupInfos.setUserlist(getGroupInfo.getUserlist());
                            getGroupInfos.setGroupannouncement(getGroupInfo.getGroupannouncement());
                            bundle = new Bundle();
                            bundle.putString("comeon_send_bonu", comeon_send_bonu);
                            bundle.putBoolean("isGroup", true);
                            bundle.putLong("comeon_send_bonu_id", comeon_send_bonu_id);
                            bundle.putString("tv_contentluck", tv_contentluck);
                            bundle.putSerializable("getGroupInfo", getGroupInfos);
                            intent.putExtras(bundle);
                        }
                    } else {
                        bundle = new Bundle();
                        bundle.putInt("temporary", temporary);
                        bundle.putBoolean("isGroup", false);
                        bundle.putLong("comeon_send_bonu_id", comeon_send_bonu_id);
                        bundle.putString("comeon_send_bonu", comeon_send_bonu);
                        bundle.putSerializable("getFriendListChat", getFriendList);
                        bundle.putString("tv_contentluck", tv_contentluck);
                        intent.putExtras(bundle);
                    }
                }
                // Screens registered for a bonus share, including this one when onClick opened
                // more contacts, are finished before ChatSendActivity starts.
                if (Constant.listForBonu != null) {
                    for (int i = 0; i < Constant.listForBonu.size(); i++) {
                        Constant.listForBonu.get(i).finish();
                    }
                }
                // This screen finishes as well, so returning from ChatSendActivity does not come
                // back here.
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable: the back key and outside taps do nothing, so the dialog closes only
        // through its two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Same return as onKeyDown: reopen a recorded chat screen with its saved target, or
            // simply finish.
            case R.id.mine_sys_privary_blacklist_back:
                /**
                 * 这个页面销毁后，退回到首页重新进入
                 */
                if (Constant.activity_chat_send != null) {
                    Constant.activity_chat_send = null;
                    intent = new Intent(ChatSendOtherActivity.this, ChatSendActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("getFriendListChat", Constant.getFriendList_chat_send);
                    bundle.putLong("groupid", Constant.groupIds_chat_send);
                    bundle.putSerializable("byPhonenumList", Constant.searchUserByPhonenum_chat_send);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.rela_morecontact://更多联系人
                // Opens the full contact picker with the forwarded message and whichever mode
                // flags are set. For card and bonus shares this screen registers itself in the
                // shared lists, so a later confirm that walks those lists, such as the one in
                // showDialogTransfer, can close it.
                intent = new Intent(ChatSendOtherActivity.this, ChatSendOtherContactActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("tranInfo", msgBean);
                if ("businessCard".equals(type)) {
                    bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
                    bundle.putString("type", "businessCard");
                    if (Constant.listChatActivityForBusinessCard != null) {
                        Constant.listChatActivityForBusinessCard.add(this);
                    }
                }
                if ("Camera".equals(camera)) {
                    bundle.putString("camera", camera);
                }
                if ("sliding_forward".equals(sliding_forward)) {
                    bundle.putString("sliding_forward", sliding_forward);
                }

                if ("comeon_send_bonu".equals(comeon_send_bonu)) {
                    bundle.putLong("comeon_send_bonu_id", comeon_send_bonu_id);
                    bundle.putString("comeon_send_bonu", comeon_send_bonu);
                    bundle.putString("tv_contentluck", tv_contentluck);
                    Constant.listForBonu.add(this);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.remove_relativelayout://取消
                dlg.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 获取最近聊天窗口数据
     */
    private List<MessageBean> getMessageList() {
        // Reads the latest message of each conversation from the per-user table named message plus
        // the user id, single chats first and groups second, and returns them reordered by
        // Utils.sort. An IOException is printed and the list built so far is returned.
        ArrayList<MessageBean> list = new ArrayList<MessageBean>();
        MessageDBHelper dbHelper = MessageDBHelper.getInstance();
        SQLiteDatabase db = null;
        try {
            dbHelper.createDataBase();
            db = dbHelper.getWritableDatabase();
            // The transaction wraps both reads; endTransaction in the finally block closes it on
            // every path where the database was opened.
            db.beginTransaction();
            {//指定用户
                // One row per user among messages without a group, newest first. SQLite fills the
                // bare columns of a max() aggregate from the row holding the maximum, so each row
                // carries that user's latest message. Rows whose userid reads as 0 are dropped
                // below.
                Cursor cursor = db
                        .rawQuery(
                                "select userid, max(time),aTob,msgbody, msgtype,msgstate,voicelength,localurl,thumbUrl,thumblocalUrl,groupid,groupname,groupurl,bounid,username,rev2,rev3 from message"
                                        + Constant.userid + " where groupid is null  group by userid order by time desc ",
                                null);
                while (cursor.moveToNext()) {
                    MessageBean mb = new MessageBean();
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
                    // Columns 10 to 12 hold group fields and are skipped for single chats.
                    mb.setBounid(cursor.getLong(13));
                    mb.setUserName(cursor.getString(14));
                    mb.setRev2(cursor.getString(15));
                    mb.setRev3(cursor.getString(16));
                    if (mb.getUserid() != 0)
                        list.add(mb);
                }
                cursor.close();
                //群
                cursor = db
                        .rawQuery(
                                "select userid, max(time),aTob,msgbody, msgtype,msgstate,voicelength,localurl,thumbUrl,thumblocalUrl,groupid,groupname,groupurl,bounid,rev0,username,rev2,rev3 from message"
                                        + Constant.userid + " group by groupid order by time desc ",
                                null);
                while (cursor.moveToNext()) {
                    MessageBean mb = new MessageBean();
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
                    if (!TextUtils.isEmpty(url)) {
                        // The group image column holds comma-separated URLs; "a,b,c" becomes three
                        // entries, and that count later decides the row's msgType.
                        String urls[] = url.split(",");
                        gb.setGroupUrl(urls);
                    }
                    mb.setBounid(cursor.getLong(13));
                    mb.setGroupBean(gb);
                    mb.setRev0(cursor.getLong(14));
                    mb.setUserName(cursor.getString(15));
                    mb.setRev2(cursor.getString(16));
                    mb.setRev3(cursor.getString(17));
                    if (mb.getGroupBean().getGroupid() != 0)
                        list.add(mb);
                }
                cursor.close();
            }


            // Utils.sort reorders the merged single and group rows, and its result replaces the
            // local list.
            list = Utils.sort(list);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return list;
    }

    private void refeshList() {
        try {
            // Turns each latest message into a ChatBean row: group messages not marked 3 become
            // group rows when the group is in Constant.groupBeans; messages with state 3 or
            // TEMPORARYCHATCODE become user rows directly; other single chats appear only when the
            // user is in the friend list.
            List<MessageBean> l = getMessageList();

            listCb = new LinkedList<ChatBean>();
            for (MessageBean mb : l) {
                // A group message with msgstate 3 fails this test and goes to the user branch
                // below, where it becomes a single-user row keyed by the message's userid.
                if (mb.getGroupBean() != null && mb.getGroupBean().getGroupid() != 0
                        && mb.getMsgstate() != 3) {//群，而且未被踢

                    // Only groups present in Constant.groupBeans produce a row; the break after
                    // adding stops at the first matching group.
                    for (GroupBean gb : Constant.groupBeans) {
                        if (mb.getGroupBean().getGroupid() == gb.getGroupid()) {
                            ChatBean cb = new ChatBean();
                            cb.setGroupHeadImgUrl(gb.getGroupUrl());
                            // Summaries: media, bonus and card types show a bracketed tag, text
                            // shows the body, drafts show the body and set the draft flag, and
                            // messages from other members are prefixed with the sender name while
                            // own messages are not.
                            if (mb.getMsgtype() == Constant.IMAGE) {
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【图片】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":" + "【图片】");
                                }
                            } else if (mb.getMsgtype() == Constant.VIDEO) {
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【视频】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":" + "【视频】");
                                }
                            } else if (mb.getMsgtype() == Constant.VOICE) {
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【语音】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":" + "【语音】");
                                }
                            } else if (mb.getMsgtype() == Constant.G_START) {
                                String rev0 = mb.getRev0() + "";
                                String txtBody = "";
                                if (mb.getMsgtype() == Constant.G_START || mb.getFrom().equals(991)) {
                                    try {
                                        String s = mb.getMsgbody();
                                        String[] sa = s.split(",");
                                        String names = "";
                                        if (Constant.getGroupInfo != null) {
                                            List<GetGroupInfoUserList> lg = Constant.getGroupInfo.getUserlist();
                                            rev0 = mb.getRev0() + "";
                                            for (int i = 0; i < lg.size(); i++) {
                                                if (lg.get(i).getUserid() == Long.parseLong(rev0)) {
                                                    rev0 = lg.get(i).getNickname();
                                                    break;
                                                }
                                            }
                                            for (int is = 0; is < sa.length; is++) {
                                                if (!sa[is].equals(rev0)) {
                                                    for (int i = 0; i < lg.size(); i++) {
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
                                        txtBody = mb.getMsgbody();
                                    } catch (Exception e) {
                                        txtBody = mb.getMsgbody();
                                    }
                                } else if (mb.getMsgtype() == Constant.G_KICKOUT) {
                                    txtBody = rev0 + "将 " + mb.getMsgbody() + "踢出群";
                                } else if (mb.getMsgtype() == Constant.G_ENTER) {
                                    txtBody = mb.getMsgbody();
                                }
                                cb.setMsgMain(txtBody);
                            } else if (mb.getMsgtype() == Constant.TXT) {
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain(mb.getMsgbody());
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":" + mb.getMsgbody());
                                }
                            } else if (mb.getMsgtype() == Constant.REDBAG) {
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【红包】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":" + "【红包】");
                                }
                            } else if (mb.getMsgtype() == Constant.BUSINESSCARD) {
                                if (mb.getUserid() == Constant.userid) {
                                    cb.setMsgMain("【名片】");
                                } else {
                                    cb.setMsgMain(mb.getUserName() + ":" + "【名片】");
                                }
                            } else if (mb.getMsgtype() == Constant.DRAFT) {
                                cb.setMsgMain(mb.getMsgbody());
                                cb.setHavaDraft(true);
                            } else if (mb.getMsgtype() == Constant.G_KICKOUT) {
                                String rev0 = mb.getRev0() + "";
                                String txtBody = "";
                                if (mb.getMsgtype() == Constant.G_KICKOUT || mb.getFrom().equals(992)) {
                                    try {
                                        String s = mb.getMsgbody();
                                        String[] sa = s.split(",");
                                        String names = "";
                                        if (Constant.getGroupInfo != null) {
                                            List<GetGroupInfoUserList> lg = Constant.getGroupInfo.getUserlist();
                                            rev0 = mb.getRev0() + "";
                                            for (int i = 0; i < lg.size(); i++) {
                                                if (lg.get(i).getUserid() == Long.parseLong(rev0)) {
                                                    rev0 = lg.get(i).getNickname();
                                                    break;
                                                }
                                            }
                                            for (int is = 0; is < sa.length; is++) {
                                                if (!sa[is].equals(rev0)) {
                                                    for (int i = 0; i < lg.size(); i++) {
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
                                        txtBody = mb.getMsgbody();
                                    } catch (Exception e) {
                                        txtBody = mb.getMsgbody();
                                    }
                                }
                                cb.setMsgMain(txtBody);
                            }
                            // Unread counts are stored per key: "group" plus the id for group rows
                            // and "user" plus the id for user rows; group 42 reads the key
                            // group42.
                            int state = Utils.getUnread(this, "group" + mb.getGroupBean().getGroupid());
                            cb.setMsgCount(state);
                            cb.setMsgTitle(gb.getGroupName());
                            // The row's userid holds the group id for group rows, which is why the
                            // recent-chat click reads groupId from getUserid.
                            cb.setUserid(gb.getGroupid());
                            cb.setMsgTime(mb.getTime());
                            // Group rows put the number of group head image URLs shown, at most
                            // five, into msgType. User rows always use 9 and carry a friend record;
                            // the recent-chat click handler checks both to tell a user row from a
                            // group row.
                            cb.setMsgType(Math.min(cb.getGroupHeadImgUrl().length, 5));
                            //免打扰设置
                            if (Constant.queryDisturbSettingList != null) {
                                // Mute settings of type 2 target groups and type 1 target users; a
                                // match sets the row state to Constant.CHATDND, which the unread
                                // check below excludes.
                                for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                                    if (qds.getType() == 2 && qds.getTargetid() == cb.getUserid()) {
                                        cb.setMsgState(Constant.CHATDND);
                                        break;
                                    }
                                }
                            }

                            // Only unmuted rows with unread messages change total_nread, and they
                            // set it true. After the loop it is false only if every unread row
                            // was muted.
                            if (state > 0 && cb.getMsgState() != Constant.CHATDND) {
                                total_nread = true;
                            }
                            // The pin lookup passes false for groups and true for users; the
                            // result sets isTop, which doTop reads.
                            if (Utils.getIstop(this, cb.getUserid(), false)) {
                                cb.setTop(true);
                            } else {
                                cb.setTop(false);
                            }
                            listCb.add(cb);
                            break;
                        }
                    }
                } else {
                    if (mb.getMsgstate() == 3) {
                        // User row built from the message alone, with no friend list lookup; its
                        // friend record carries only the avatar URL.
                        ChatBean cb = new ChatBean();
                        if (mb.getMsgtype() == Constant.IMAGE) {
                            cb.setMsgMain("【图片】");
                        } else if (mb.getMsgtype() == Constant.VIDEO) {
                            cb.setMsgMain("【视频】");
                        } else if (mb.getMsgtype() == Constant.VOICE) {
                            cb.setMsgMain("【语音】");
                        } else if (mb.getMsgtype() == Constant.TXT) {
                            cb.setMsgMain(mb.getMsgbody());
                        } else if (mb.getMsgtype() == Constant.REDBAG) {
                            cb.setMsgMain("【红包】");
                        } else if (mb.getMsgtype() == Constant.BUSINESSCARD) {
                            cb.setMsgMain("【名片】");
                        } else if (mb.getMsgtype() == Constant.DRAFT) {
                            cb.setMsgMain(mb.getMsgbody());
                            cb.setHavaDraft(true);
                        }
                        // The unread count uses the user key built from the message's userid, as
                        // every user row does.
                        int state = Utils.getUnread(this, "user" + mb.getUserid());
                        cb.setUserid(mb.getUserid());
                        cb.setMsgCount(state);
                        cb.setMsgState(mb.getMsgstate());
                        cb.setMsgTitle(mb.getUserName());
                        cb.setMsgType(9);
                        cb.setHeadImgUrl(mb.getHeadurl());
                        cb.setMsgTime(mb.getTime());

                        GetFriendList gfl = new GetFriendList();
                        gfl.setAvatar_high(mb.getHeadurl());
                        cb.setGfl(gfl);
                        //免打扰设置
                        if (Constant.queryDisturbSettingList != null) {
                            for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                                if (qds.getType() == 1 && qds.getTargetid() == cb.getUserid()) {
                                    cb.setMsgState(Constant.CHATDND);
                                    break;
                                }
                            }
                        }
                        if (state > 0 && cb.getMsgState() != Constant.CHATDND) {
                            total_nread = true;
                        }
                        if (Utils.getIstop(this, cb.getUserid(), true)) {
                            cb.setTop(true);
                        } else {
                            cb.setTop(false);
                        }

                        listCb.add(cb);
                    } else if (mb.getMsgstate() == Constant.TEMPORARYCHATCODE) {
                        // Temporary chats with non-friends keep msgstate TEMPORARYCHATCODE, which
                        // the click handler uses to fetch the user's details. When the message has
                        // no head URL, the title and avatar come from Utils.getTemporaryName and
                        // Utils.getTemporaryHeadurl instead.
                        ChatBean cb = new ChatBean();
                        if (mb.getMsgtype() == Constant.IMAGE) {
                            cb.setMsgMain("【图片】");
                        } else if (mb.getMsgtype() == Constant.VIDEO) {
                            cb.setMsgMain("【视频】");
                        } else if (mb.getMsgtype() == Constant.VOICE) {
                            cb.setMsgMain("【语音】");
                        } else if (mb.getMsgtype() == Constant.TXT) {
                            cb.setMsgMain(mb.getMsgbody());
                        } else if (mb.getMsgtype() == Constant.REDBAG) {
                            cb.setMsgMain("【红包】");
                        } else if (mb.getMsgtype() == Constant.BUSINESSCARD) {
                            cb.setMsgMain("【名片】");
                        } else if (mb.getMsgtype() == Constant.DRAFT) {
                            cb.setMsgMain(mb.getMsgbody());
                            cb.setHavaDraft(true);
                        }
                        int state = Utils.getUnread(this, "user" + mb.getUserid());

                        if (state > 0 && cb.getMsgState() != Constant.CHATDND) {
                            total_nread = true;
                        }
                        cb.setUserid(mb.getUserid());
                        cb.setMsgCount(state);
                        cb.setMsgState(mb.getMsgstate());
                        cb.setMsgTime(mb.getTime());

                        if (TextUtils.isEmpty(mb.getHeadurl())) {
                            cb.setMsgTitle(Utils.getTemporaryName(this, mb.getUserid() + ""));
                        } else {
                            cb.setMsgTitle(mb.getUserName());
                        }
                        cb.setMsgType(9);

                        if (TextUtils.isEmpty(mb.getHeadurl())) {
                            cb.setHeadImgUrl(Utils.getTemporaryHeadurl(this, mb.getUserid() + ""));
                        } else {
                            cb.setHeadImgUrl(mb.getHeadurl());
                        }

                        GetFriendList gfl = new GetFriendList();
                        if (TextUtils.isEmpty(mb.getHeadurl())) {
                            gfl.setAvatar_high(Utils.getTemporaryHeadurl(this, mb.getUserid() + ""));
                        } else {
                            gfl.setAvatar_high(mb.getHeadurl());
                        }
                        cb.setGfl(gfl);

                        if (Utils.getIstop(this, cb.getUserid(), true)) {
                            cb.setTop(true);
                        } else {
                            cb.setTop(false);
                        }
                        listCb.add(cb);
                    } else {
                        // Other single chats appear only when the user is in the friend list; the
                        // title prefers the remark over the nickname, and the full friend record
                        // travels with the row for the click handler.
                        if (Constant.getFriendListList != null)
                            for (GetFriendList gfl : Constant.getFriendListList) {
                                if (mb.getUserid() == gfl.getUserid()) {
                                    ChatBean cb = new ChatBean();
                                    if (mb.getMsgtype() == Constant.IMAGE) {
                                        cb.setMsgMain("【图片】");
                                    } else if (mb.getMsgtype() == Constant.VIDEO) {
                                        cb.setMsgMain("【视频】");
                                    } else if (mb.getMsgtype() == Constant.VOICE) {
                                        cb.setMsgMain("【语音】");
                                    } else if (mb.getMsgtype() == Constant.TXT) {
                                        cb.setMsgMain(mb.getMsgbody());
                                    } else if (mb.getMsgtype() == Constant.REDBAG) {
                                        cb.setMsgMain("【红包】");
                                    } else if (mb.getMsgtype() == Constant.BUSINESSCARD) {
                                        cb.setMsgMain("【名片】");
                                    } else if (mb.getMsgtype() == Constant.DRAFT) {
                                        cb.setMsgMain(mb.getMsgbody());
                                        cb.setHavaDraft(true);
                                    }
                                    int state = Utils.getUnread(this, "user" + mb.getUserid());
                                    cb.setMsgCount(state);
                                    cb.setMsgState(mb.getMsgstate());
                                    cb.setMsgTime(mb.getTime());
                                    if (gfl.getRemark() != null && !gfl.getRemark().equals("")) {
                                        cb.setMsgTitle(gfl.getRemark());
                                    } else {
                                        cb.setMsgTitle(gfl.getNickname());
                                    }
                                    cb.setMsgType(9);
                                    cb.setGfl(gfl);
                                    cb.setUserid(mb.getUserid());
                                    //免打扰设置
                                    if (Constant.queryDisturbSettingList != null) {
                                        for (QueryDisturbSetting qds : Constant.queryDisturbSettingList) {
                                            if (qds.getType() == 1 && qds.getTargetid() == cb.getUserid()) {
                                                cb.setMsgState(Constant.CHATDND);
                                                break;
                                            }
                                        }
                                    }
                                    if (state > 0 && cb.getMsgState() != Constant.CHATDND) {
                                        total_nread = true;
                                    }
                                    if (mb.getMsgstate() != 3) {
                                        if (Utils.getIstop(this, cb.getUserid(), true)) {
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
            // doTop moves pinned rows to the front before the handler message shows the list.
            doTop();//置顶

            handler.sendEmptyMessage(0);
            // A pending join request opens ChatSendActivity once and is then cleared. Code 8 opens
            // a user chat with the matching friend record, which stays null when none matches;
            // code 9 opens a group by id. The list's scroll offset is saved in click_position
            // before each start.
            if (!TextUtils.isEmpty(Constant.joinchat)) {
                if (Constant.joinchatcode == 8L) {//用户
                    Intent i = new Intent();
                    i.setClass(this, ChatSendActivity.class);
                    Bundle b = new Bundle();
                    GetFriendList getFriendList = null;
                    if (Constant.getFriendListList != null) {
                        for (GetFriendList g : Constant.getFriendListList) {
                            if (g.getUserid() == Constant.joinchatid) {
                                getFriendList = g;
                                break;
                            }
                        }
                        b.putSerializable("getFriendListChat", getFriendList);
                        i.putExtras(b);
                    }
                    click_position = listView_RencentChat.getScrollY();
                    startActivity(i);
                } else if (Constant.joinchatcode == 9L) {//群
                    Intent i = new Intent();
                    i.setClass(context, ChatSendActivity.class);
                    Bundle b = new Bundle();
                    b.putLong("groupid", Constant.joinchatid);
                    if (Constant.groupBeans != null) {
                        for (GroupBean g : Constant.groupBeans) {
                            if (g.getGroupid() == Constant.joinchatid) {
                                break;
                            }
                        }
                        i.putExtras(b);
                    }

                    click_position = listView_RencentChat.getScrollY();
                    startActivity(i);
                }
                Constant.joinchat = null;
            }
            // When no unmuted row has unread messages, the stored total is set to 0 and a
            // handle_chat_message event carrying that total and page 0 is posted on
            // EventCache.bus.
            if (!total_nread) {
                Utils.setTotalUnread(this, 0);
                MsgBean mb = new MsgBean();
                mb.setMsg("handle_chat_message");
                mb.setState(Utils.getTotalUnread(this));
                mb.setPage(0);
                EventCache.bus.post(mb);
            }
        } catch (Exception e) {
            Log.i("bird", "e:" + e);
        }
    }

    /**
     * Moves every pinned row to the front by removing it and re-adding it first, one at a time, so
     * pinned rows end up in reverse of their earlier order. Example: [A, B*, C, D*] becomes [B, A,
     * C, D], then [D, B, A, C].
     */
    private void doTop() {
        List<ChatBean> ll = new ArrayList<ChatBean>();
        for (int i = 0; i < listCb.size(); i++) {
            if (listCb.get(i).isTop()) {
                ChatBean cb = listCb.get(i);
                ll.add(cb);
            }
        }
        for (int i = 0; i < ll.size(); i++) {
            listCb.remove(ll.get(i));
            listCb.addFirst(ll.get(i));
        }

    }


    /**
     * Sizes a list view to show all items without scrolling: each item view is built and measured
     * with unspecified specs, the heights are summed and one divider per gap is added. Example:
     * three 60-pixel items with 2-pixel dividers give 180 + 2 * 2 = 184. Without an adapter the
     * layout is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean mb) {
        // User-info reply for a temporary chat: marks the send as temporary, copies the first user
        // record field by field into a friend record with a fixed chat name, and opens the dialog
        // the way the click handlers do for friends.
        if (mb.getEventCode() == Constant.getUserInfoType) {
            temporary = Constant.TEMPORARYCHATCODE;
            List<GetUserInfo> listLinShiInfo = (List<GetUserInfo>) mb.getData();
            GetUserInfo getUserInfo = listLinShiInfo.get(0);

            GetFriendList getlist = new GetFriendList();
            getlist.setTransport(getUserInfo.getTransport());
            getlist.setRepair(getUserInfo.getRepair());
            getlist.setPhone(getUserInfo.getPhone());
            getlist.setNickname(getUserInfo.getNickname());
            getlist.setAvatar_high(getUserInfo.getAvatar_high());
            getlist.setAvatar_low(getUserInfo.getAvatar_low());
            getlist.setBangbangid(getUserInfo.getBangbangid());
            getlist.setBlack_flag(getUserInfo.getBlack_flag());
            getlist.setChatname("Chatname");
            getlist.setFriend_flag((byte) getUserInfo.getFriend_flag());
            getlist.setHousekeep(getUserInfo.getHousekeep());
            getlist.setSex(getUserInfo.getSex());
            getlist.setUserid(getUserInfo.getUserid());
            getlist.setRemark(getUserInfo.getRemark());

            // Card shares label the dialog with the nickname and store the user in getFriendListC;
            // other forwards store it in getFriendList and prefer the remark for the label.
            if ("businessCard".equals(type)) {
                isnoGroup = true;
                showDialogTransfer(getlist.getNickname());
                getFriendListC = getlist;
            } else {
                isnoGroup = true;
                getFriendList = getlist;
                String nickname = getlist.getNickname();
                String remark = getlist.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    showDialogTransfer(remark);
                } else if (!TextUtils.isEmpty(nickname)) {
                    showDialogTransfer(nickname);
                }
            }
        } else if (mb.getEventCode() == Constant.GETGROUPINFO5) {
            // Group-info reply: the first record becomes getGroupInfo, which the confirm step
            // sends. The dialog is labeled with the group name, or else with the members'
            // nicknames joined by commas; with neither, no dialog opens.
            if (mb.getData() != null) {
                List<GetGroupInfo> list = ((List<GetGroupInfo>) mb.getData());
                getGroupInfo = list.get(0);
                groupname = getGroupInfo.getGroupname();
                 /* 群成员 */
                List<GetGroupInfoUserList> userlist = getGroupInfo.getUserlist();
                String userNameStr = pinJieContact(userlist);
                if (!TextUtils.isEmpty(groupname)) {
                    showDialogTransfer(groupname);
                } else if (!TextUtils.isEmpty(userNameStr)) {
                    showDialogTransfer(userNameStr);
                }
            }
        } else if (mb.getEventCode() == Constant.CHAT_GET_GROUPLIST) {
            // Group list reply: kept in groupListBeans for the search and also stored in
            // Constant.getGroupList.
            groupListBeans = (List<GetGroupList>) mb.getData();
            Constant.getGroupList = (List<GetGroupList>) mb.getData();
        }
    }


    /**
     * Joins the members' nicknames with commas and no trailing comma; Ann, Bo and Cy give
     * "Ann,Bo,Cy". A null or empty list gives an empty string.
     */
    private String pinJieContact(List<GetGroupInfoUserList> userlist) {
        StringBuffer sb = new StringBuffer();
        if (userlist != null && userlist.size() > 0) {
            for (int i = 0; i < userlist.size(); i++) {
                if (i == (userlist.size() - 1)) {
                    sb.append(userlist.get(i).getNickname());
                } else {
                    sb.append(userlist.get(i).getNickname()).append(",");
                }
            }
        }

        return sb.toString();
    }
}
