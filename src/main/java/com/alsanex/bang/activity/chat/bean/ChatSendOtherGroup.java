/*
 * Lets the user pick a group chat as the target for forwarding a message, photo, contact card or
 * red-packet receipt, then opens ChatSendActivity for that group. onCreate reads the forwarded
 * item from the intent extras and wires the list, search and click listeners. It then calls
 * readSharedPreferencesGroupIds, which matches group ids saved per user in the "FavoriteGroups"
 * preferences against Constant.groupBeans. A match fills the list at once; otherwise a network
 * request is made, and its result arrives in onEvent, which stores the groups, appends their ids
 * to preferences and fills the list. A row or search hit sets groupBean, name and headurl, which
 * showDialogTransfer packs into the launch intent.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.adapter.GroupListAdapter;
import com.alsanex.bang.activity.chat.adapter.GroupListAdapter2;
import com.alsanex.bang.activity.chat.adapter.GroupLocalListAdapter;
import com.alsanex.bang.activity.chat.combine.CombineGroupHead;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择转发聊天界面中的群聊列表
 */

public class ChatSendOtherGroup extends BaseActivity implements View.OnClickListener {

    private Context mContext = null;
    private RelativeLayout rela_morecontact = null;
    private Intent intent = null;
    private ListView listview_group = null;
    private EditText filter_edit;// 根据名字搜索群组
    private GroupLocalListAdapter groupListAdapter = null;
    private LinearLayout searchLayout;
    private List<GetGroupList> filterData;
    private List<GroupBean> groupBeans;
    private ListView searchlistview;
    private ImageView mine_sys_privary_blacklist_back;
    private MessageBean msgBean;
    private String camera;
    private List<GetGroupList> listGroup;
    private Bundle bundle;
    /**
     * Group picked by the last row or search click; both the dialog and onClick read its id and
     * name to build the GetGroupInfo extra.
     */
    private GroupBean groupBean;
    /**
     * Comma-joined avatar URLs of the picked group, built in the click listeners and passed as the
     * "headurl" extra.
     */
    private String headurl;
    private String businessCard;
    private GroupLocalListAdapter groupLocalListAdapter;
    private TextView tv_nickname;
    private RelativeLayout remove_relativelayout;
    private RelativeLayout sure_relativelayout;
    /**
     * Set only by showTransmitDialog; the remove and sure cases in onClick dismiss it.
     */
    private AlertDialog dlg;
    private String name;
    private String[] headerUrls;
    private CombineGroupHead combineGroupHead;
    private List<GroupBean> groupBeansList;
    /**
     * Local groups whose ids appear in saved preferences. When it is non-empty it backs
     * listview_group, so a row position indexes straight into it.
     */
    private ArrayList<GroupBean> hasSaveList;
    private SharedPreferences mySharedPreferences;
    /**
     * Preference key is the current user id as text, so each user keeps a separate list of saved
     * group ids.
     */
    private String key = String.valueOf(Constant.userid);
    private GetFriendList singlefriendInfoB;
    private String sliding_forward;
    private String comeon_send_bonu;
    private long comeon_send_bonu_id;
    private ArrayList<GroupBean> listSearchGroupBean;
    private List<GetGroupList> listSearchGroup;
    private String tv_contentluck;//回执发送红包的title内容

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_sendother_group);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        if (Build.VERSION.SDK_INT >= 19) {//如果是android4.4及以上，则设置沉浸式状态栏
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            // Below API 19 the immersive layout is not applied, and the title container is hidden
            // instead.
            mine_layout_title.setVisibility(View.GONE);
        }
        mContext = this;
        // Views must be bound before the listeners below use listview_group, searchlistview and
        // filter_edit.
        initView();
        initListener();
        // This local bundle shadows the field of the same name. The extras decide which branch
        // showDialogTransfer takes: "type" equal to businessCard, "camera" equal to Camera, or the
        // red-packet flags. With no extras, all of them stay null and the plain forward branch is
        // used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            msgBean = (MessageBean) bundle.getSerializable("tranInfo");
            singlefriendInfoB = (GetFriendList) bundle.getSerializable("singlefriendInfoB");
            businessCard = bundle.getString("type");
            camera = bundle.getString("camera");
            sliding_forward = bundle.getString("sliding_forward");
            comeon_send_bonu = bundle.getString("comeon_send_bonu");
            comeon_send_bonu_id = bundle.getLong("comeon_send_bonu_id");
            tv_contentluck = bundle.getString("tv_contentluck");
        }
        listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The global list is read at click time. It is filled by onEvent after a network
                // load and used only when no saved local groups exist.
                List<GetGroupList> getGroupList = Constant.getGroupList; //获取群列表
                // Position indexes whichever list backs the adapter. Saved local groups take
                // priority, which matches getGroupListByTwoMethod installing hasSaveList first.
                if ((hasSaveList != null && hasSaveList.size() != 0)) {
                    name = hasSaveList.get(position).getGroupName();
                    groupBean = new GroupBean();
                    groupBean = hasSaveList.get(position);
                    // Joins the stored avatar URLs with commas and no trailing comma; for example,
                    // {"a","b","c"} becomes "a,b,c".
                    StringBuffer strBuf = new StringBuffer();
                    String[] strings = hasSaveList.get(position).getGroupUrl();
                    for (int i = 0; i < strings.length; i++) {
                        if (i == strings.length - 1) {
                            strBuf.append(strings[i]);
                        } else {
                            strBuf.append(strings[i]).append(",");
                        }
                    }
                    headurl = strBuf.toString();
                } else if (getGroupList != null && getGroupList.size() != 0) {
                    name = getGroupList.get(position).getGroupname();
                    groupBean = new GroupBean();
                    groupBean.setGroupid(getGroupList.get(position).getGroupid());
                    groupBean.setGroupName(getGroupList.get(position).getGroupname());
                    StringBuffer strBuf = new StringBuffer();
                    String[] strings = groupBean.getGroupUrl();
                    for (int i = 0; i < strings.length; i++) {
                        if (i == strings.length - 1) {
                            strBuf.append(strings[i]);
                        } else {
                            strBuf.append(strings[i]).append(",");
                        }
                    }
                    headurl = strBuf.toString();
                } else {
                    // With neither list available, only the display name is set. groupBean and
                    // headurl keep whatever an earlier click left in them.
                    name = "此群";
                }
                showDialogTransfer(name);
            }
        });
        searchlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The search results list shows filterData when it has hits and groupBeans
                // otherwise. The check order here mirrors onTextChanged, so the position refers to
                // the adapter actually shown.
                if (filterData != null && filterData.size() > 0) {
                    groupBean = new GroupBean();
                    groupBean.setGroupid(filterData.get(position).getGroupid());
                    groupBean.setGroupName(filterData.get(position).getGroupname());
                    name = filterData.get(position).getGroupname();
                    StringBuffer strBuf = new StringBuffer();
                    // Network groups carry member objects rather than a URL array, so the avatar
                    // string is built from each member's high-resolution avatar, joined by commas.
                    List<GetGroupListUserList> userlist = filterData.get(position).getUserlist();
                    for (int i = 0; i < userlist.size(); i++) {
                        String avatarHigh = userlist.get(i).getAvatar_high();
                        if (i == userlist.size() - 1) {
                            strBuf.append(avatarHigh);
                        } else {
                            strBuf.append(avatarHigh).append(",");
                        }
                    }
                    headurl = strBuf.toString();
                } else if (groupBeans != null && groupBeans.size() > 0) {
                    groupBean = new GroupBean();
                    groupBean = groupBeans.get(position);
                    name = groupBeans.get(position).getGroupName();
                    StringBuffer strBuf = new StringBuffer();
                    String[] strings = groupBeans.get(position).getGroupUrl();
                    for (int i = 0; i < strings.length; i++) {
                        if (i == strings.length - 1) {
                            strBuf.append(strings[i]);
                        } else {
                            strBuf.append(strings[i]).append(",");
                        }
                    }
                    headurl = strBuf.toString();
                }
                showDialogTransfer(name);
            }
        });
        /**
         * 过滤群组
         */
        filter_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the full current text on every change, so each keystroke runs a new search
                // over the whole name rather than the delta.
                String filter_str = filter_edit.getText().toString();
                if (TextUtils.isEmpty(filter_str)) {
                    searchlistview.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both searches run each time; the network-list hits take display priority
                    // over the saved local hits.
                    filterData = filterData(filter_str);
                    groupBeans = filterDataBean(filter_str);
                    // When both searches come back empty, searchlistview is hidden.
                    if (filterData != null && filterData.size() > 0) {
                        searchlistview.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        // A fresh adapter is created on every keystroke rather than updating a
                        // shared one.
                        GroupListAdapter groupListAdapter = new GroupListAdapter(mContext, filterData, "secondpage");
                        searchlistview.setAdapter(groupListAdapter);
                        groupListAdapter.notifyDataSetChanged();
                    } else if (groupBeans != null && groupBeans.size() > 0) {
                        searchlistview.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        GroupListAdapter2 groupListAdapter2 = new GroupListAdapter2(mContext, groupBeans, "secondpage");
                        searchlistview.setAdapter(groupListAdapter2);
                        groupListAdapter2.notifyDataSetChanged();
                    } else {
                        searchlistview.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 读取SharedPreferences中的群组id进行比对
         */
        readSharedPreferencesGroupIds();
    }


    /**
     * 初始化UI
     */
    private void initView() {
        rela_morecontact = (RelativeLayout) findViewById(R.id.rela_morecontact);
        listview_group = (ListView) findViewById(R.id.listview_gorup);
        searchlistview = (ListView) findViewById(R.id.searchlistview);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        filter_edit = (EditText) findViewById(R.id.filter_edit);
        mine_sys_privary_blacklist_back = (ImageView) findViewById(R.id.mine_sys_privary_blacklist_back);
        // The back arrow is routed through onClick, which opens ChatSendOtherContactActivity
        // rather than simply finishing this screen.
        mine_sys_privary_blacklist_back.setOnClickListener(this);
    }


    /**
     * 初始化监听器
     */
    private void initListener() {
        rela_morecontact.setOnClickListener(this);
    }

    /**
     * 根据名称进行搜索群组
     */
    private List<GetGroupList> filterData(String fillStr) {
        // Substring match against names in listGroup, which stays null until onEvent runs. The
        // match is case-sensitive through indexOf; for example, "Work" matches "Team Work" but not
        // "work". The new list is also kept in listSearchGroup.
        List<GetGroupList> filterDateList = new ArrayList<>();
        listSearchGroup = filterDateList;
        // An empty query yields null, although the only caller passes non-empty text.
        if (TextUtils.isEmpty(fillStr)) {
            filterDateList = null;
        } else {
            if (listGroup != null && listGroup.size() > 0) {
                for (int i = 0; i < listGroup.size(); i++) {
                    String groupName = listGroup.get(i).getGroupname();
                    if (groupName.indexOf(fillStr.toString()) != -1) {
                        filterDateList.add(listGroup.get(i));
                    }
                }
            }
        }
        return filterDateList;
    }

    /**
     * 根据名称在本地群组中进行搜索
     */
    private List<GroupBean> filterDataBean(String fillStr) {
        // Same substring search as filterData, but over the saved local groups in hasSaveList; the
        // result is also kept in listSearchGroupBean.
        ArrayList<GroupBean> filterDateList = new ArrayList<>();
        listSearchGroupBean = filterDateList;
        if (TextUtils.isEmpty(fillStr)) {
            filterDateList = null;
        } else {
            if (hasSaveList != null && hasSaveList.size() > 0) {
                for (int i = 0; i < hasSaveList.size(); i++) {
                    String groupName = hasSaveList.get(i).getGroupName();
                    if (groupName.indexOf(fillStr.toString()) != -1) {
                        filterDateList.add(hasSaveList.get(i));
                    }
                }
            }
        }
        return filterDateList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the contact picker and passes along the card being forwarded, tagged as a
            // businessCard forward.
            case R.id.rela_morecontact:
                intent = new Intent(ChatSendOtherGroup.this, ChatSendOtherContactActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
                bundle.putString("type", "businessCard");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_sys_privary_blacklist_back:
                intent = new Intent(ChatSendOtherGroup.this, ChatSendOtherContactActivity.class);
                startActivity(intent);
                break;
            // remove_relativelayout and sure_relativelayout belong to the dialog built in
            // showTransmitDialog, which registers this activity as their listener.
            case R.id.remove_relativelayout:
                dlg.dismiss();
                break;
            case R.id.sure_relativelayout:
                intent = new Intent(ChatSendOtherGroup.this, ChatSendActivity.class);
                // The camera branch forwards an image: msgBean is retyped as an image message
                // before it is serialised into the extras.
                if ("Camera".equals(camera)) {
                    bundle = new Bundle();
                    bundle.putBoolean("isGroup", true);
                    bundle.putLong("groupid", groupBean.getGroupid());
                    msgBean.setMsgtype(Constant.IMAGE);
                    if (groupBean != null) {
                        GetGroupInfo getGroupInfo = new GetGroupInfo();
                        getGroupInfo.setGroupid(groupBean.getGroupid());
                        getGroupInfo.setGroupname(groupBean.getGroupName());
                        bundle.putSerializable("getGroupInfo", getGroupInfo);
                    }
                    bundle.putString("camera", camera);
                    bundle.putSerializable("msgBean", msgBean);
                    intent.putExtras(bundle);
                } else if ("businessCard".equals(businessCard) && singlefriendInfoB != null) {
                    //先关闭Constant.listChatActivityForBusinessCard中已经开启的页面
                    if (Constant.listChatActivityForBusinessCard != null) {
                        for (Activity a : Constant.listChatActivityForBusinessCard) {
                            a.finish();
                        }
                    }
                    bundle = new Bundle();
                    bundle.putString("isBusinessCard", "isBusinessCard");
                    bundle.putLong("groupid", groupBean.getGroupid());
                    if (groupBean != null) {
                        GetGroupInfo getGroupInfo = new GetGroupInfo();
                        getGroupInfo.setGroupid(groupBean.getGroupid());
                        getGroupInfo.setGroupname(groupBean.getGroupName());
                        bundle.putSerializable("getGroupInfo", getGroupInfo);
                    }
                    bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
                    intent.putExtras(bundle);
                } else {
                    bundle = new Bundle();
                    GetGroupInfo getGroupInfo = new GetGroupInfo();
                    getGroupInfo.setGroupid(groupBean.getGroupid());
                    getGroupInfo.setGroupname(groupBean.getGroupName());
                    bundle.putBoolean("isGroup", true);
                    bundle.putLong("groupid", getGroupInfo.getGroupid());
                    bundle.putSerializable("getGroupInfo", getGroupInfo);
                    bundle.putSerializable("msgBean", msgBean);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                dlg.dismiss();
                break;
            default:
                break;

        }
    }

    @Override
    public void onEvent(MsgBean msb) {
        super.onEvent(msb);
        // Reacts only to the group-list event with a payload; any other event is handled only by
        // the base class.
        if (msb.getEventCode() == Constant.CHAT_GET_GROUPLIST && msb.getData() != null) {
            // Publishes the list globally, so the row click listener can index it when no saved
            // local groups exist.
            Constant.getGroupList = (List<GetGroupList>) msb.getData(); //获取群列表赋值到Constant.getGroupList中
            listGroup = Constant.getGroupList;
            // 将群列表信息存入数据库
            SQLiteDatabase mDB;
            GroupMessageDBHelper dbHelper = GroupMessageDBHelper.getInstance();
            int i = 0;
            // Each group is written to the group database through the shared helper, and its
            // composite avatar is created if it has no image file yet.
            for (; i < listGroup.size(); i++) {
                mDB = dbHelper.getWritableDatabase();
                GroupBean groupBean = new GroupBean();
                List<GetGroupListUserList> userlist = listGroup.get(i).getUserlist();
                //合成并保存群头像
                saveHeaderUrl(i, userlist);
                groupBean.setGroupid(listGroup.get(i).getGroupid());
                String groupname = listGroup.get(i).getGroupname();
                // An empty group name is not copied, so the stored bean keeps its default name.
                if (!TextUtils.isEmpty(groupname)) {
                    groupBean.setGroupName(groupname);
                }
                dbHelper.insertMessage(groupBean, mDB);
            }
            //将群组id存入本地
            String groupsValue = mySharedPreferences.getString(key, "");
            if (groupsValue == null) {
                groupsValue = "";
            }
            StringBuffer strBuf = new StringBuffer();
            for (i = 0; i < listGroup.size(); i++) {
                if (i == listGroup.size() - 1) {
                    strBuf.append(String.valueOf(listGroup.get(i).getGroupid()));
                } else {
                    strBuf.append(String.valueOf(listGroup.get(i).getGroupid())).append(";");
                }
            }
            String idsNew = strBuf.toString();
            groupsValue += ";" + idsNew;
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(key, groupsValue);
            // commit writes synchronously and reports success; on failure a toast is shown, but
            // the list is still displayed below.
            boolean commit = editor.commit();
            if (commit == false) {
                Utils.toastMessage(mContext, "读取接口后加入本地存储失败");
            }
            List<GroupBean> listGroupBean = new ArrayList<>();
            // Builds fresh beans in the same order as listGroup, so list positions match
            // Constant.getGroupList in the row click listener.
            for (i = 0; i < listGroup.size(); i++) {
                GroupBean bean = new GroupBean();
                bean.setGroupid(listGroup.get(i).getGroupid());
                bean.setGroupName(listGroup.get(i).getGroupname());
                List<GetGroupListUserList> userlist = listGroup.get(i).getUserlist();
                //合成并保存群头像
                saveHeaderUrl(i, userlist);
                listGroupBean.add(bean);
            }
            // An empty response leaves listview_group without a new adapter.
            if (listGroupBean != null && listGroupBean.size() != 0) {
                groupListAdapter = new GroupLocalListAdapter(mContext, listGroupBean, "secondpage");
                listview_group.setAdapter(groupListAdapter);
            }
        }
    }

    public void showTransmitDialog(String nickName) {
        // Creates the dialog and shows it before calling setContentView on its window. The custom
        // layout's views are looked up only after show, and dlg is assigned before onClick's sure
        // and remove cases can use it.
        dlg = new AlertDialog.Builder(ChatSendOtherGroup.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.chat_transmit_alert_dialog);
        tv_nickname = (TextView) window.findViewById(R.id.tv_nickname);
        remove_relativelayout = (RelativeLayout) window.findViewById(R.id.remove_relativelayout);
        sure_relativelayout = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
        // 事件监听
        tv_nickname.setOnClickListener(this);
        remove_relativelayout.setOnClickListener(this);
        sure_relativelayout.setOnClickListener(this);
        // 顶部显示昵称
        tv_nickname.setText(nickName);
    }

    /**
     * 用成员头像合成群头像并保存到本地
     */
    private void saveHeaderUrl(int i, List<GetGroupListUserList> userlist) {
        // 最多取前5个成员的头像
        if (userlist.size() >= 5) {
            headerUrls = new String[5];
        } else {
            headerUrls = new String[userlist.size()];
        }
        for (int j = 0; j < userlist.size() && j != 5; j++) {
            headerUrls[j] = userlist.get(j).getAvatar_high();
        }
        // 将图片以群组id为名称存入本地
        File file = new File(Constant.path + listGroup.get(i).getGroupid()
                + ".jpg");
        // The composite head is built only when no image named after the group id exists under
        // Constant.path, so later loads reuse the cached file.
        if (!file.exists()) {
            combineGroupHead = new CombineGroupHead();
            Bitmap comBitmap = combineGroupHead.ComBitmap(headerUrls, mContext);
            Utils.saveBitmap(String.valueOf(listGroup.get(i).getGroupid()),
                    comBitmap);
        }
    }

    //获取群列表的两种方式进行对比
    private void getGroupListByTwoMethod(List<GroupBean> groupBeansList) {
        // The saved value is a semicolon-separated id string written by onEvent. An empty value,
        // or no local groups, triggers the network load.
        String groupsValue = mySharedPreferences.getString(key, "");
        if (!"".equals(groupsValue) && (groupBeansList != null && groupBeansList.size() != 0)) {
            if (groupsValue != null) {
                String[] groupIds = groupsValue.split(";");
                List<String> list = Arrays.asList(groupIds);
                // The HashSet removes ids repeated by earlier appends, so each local group is
                // added to hasSaveList at most once per saved id.
                Set<String> set = new HashSet<>(list);
                String[] newGroupIds = set.toArray(new String[0]);
                // 存入集合
                for (int i = 0; i < groupBeansList.size(); i++) {
                    for (String groupId : newGroupIds) {
                        // Skips the empty piece produced by the leading semicolon in the saved
                        // string.
                        if (!"".equals(groupId)) {
                            if (groupId.equals(String.valueOf(groupBeansList.get(i).getGroupid()))) {
                                // 将已保存id对应的本地群组加入列表
                                hasSaveList.add(groupBeansList.get(i));
                            }
                        }
                    }
                }
            }
        } else {// 如果没有获取到群组
            //接口获取群组
            ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST, Constant.userid);
        }
        // With no matches, the list is left empty until onEvent delivers the network result;
        // otherwise the saved groups are shown immediately.
        if (hasSaveList == null || hasSaveList.size() == 0) {
            ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST, Constant.userid);//接口获取群组
        } else {
            Utils.toastMessage(mContext, "本地群组中获取成功并显示");
            groupLocalListAdapter = new GroupLocalListAdapter(mContext, hasSaveList, "secondpage");
            listview_group.setAdapter(groupLocalListAdapter);
        }
    }

    //读取SharedPreferences中的群组id进行比对
    private void readSharedPreferencesGroupIds() {
        // Reads whatever local groups are held in Constant.groupBeans at this moment; hasSaveList
        // is reset so repeated calls start empty.
        groupBeansList = Constant.groupBeans;
        hasSaveList = new ArrayList<>();
        mySharedPreferences = this.getSharedPreferences("FavoriteGroups", MODE_PRIVATE);
        getGroupListByTwoMethod(groupBeansList);
    }

    public void showDialogTransfer(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatSendOtherGroup.this);
        // This title is set first, so a branch below may replace it.
        builder.setTitle(getString(R.string.transfer));
        // The dialog text depends on what is being forwarded. The business-card check comes first,
        // so a business-card forward never shows the red-packet prompt.
        if ("businessCard".equals(businessCard)) {
            builder.setMessage(getString(R.string.transfer_or_not_bus) + name);
        } else if ("sliding_forward".equals(sliding_forward)) {
            builder.setMessage("确定继续发送此红包？" + name);
            builder.setTitle(getString(R.string.transfer_bonu));//继续发红包的回执转发
        } else {
            builder.setMessage(getString(R.string.transfer_or_not) + name);
        }
        // 如果点击确定，则跳转到聊天发送界面
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    public Intent intent;

                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到ChatSendActivity界面
                        intent = new Intent(ChatSendOtherGroup.this, ChatSendActivity.class);
                        // The first branch picks the base extras in the same way as onClick, but
                        // also adds headurl.
                        if ("Camera".equals(camera)) {
                            bundle = new Bundle();
                            bundle.putBoolean("isGroup", true);
                            bundle.putLong("groupid", groupBean.getGroupid());
                            bundle.putString("headurl", headurl);
                            msgBean.setMsgtype(Constant.IMAGE);
                            if (groupBean != null) {
                                GetGroupInfo getGroupInfo = new GetGroupInfo();
                                getGroupInfo.setGroupid(groupBean.getGroupid());
                                getGroupInfo.setGroupname(groupBean.getGroupName());
                                bundle.putSerializable("getGroupInfo", getGroupInfo);
                            }
                            bundle.putString("camera", camera);
                            bundle.putSerializable("msgBean", msgBean);
                            intent.putExtras(bundle);
                        } else if ("businessCard".equals(businessCard) && singlefriendInfoB != null) {
                            //先关闭Constant.listChatActivityForBusinessCard中已经开启的页面
                            if (Constant.listChatActivityForBusinessCard != null) {
                                for (Activity a : Constant.listChatActivityForBusinessCard) {
                                    a.finish();
                                }
                            }
                            bundle = new Bundle();
                            bundle.putString("isBusinessCard", "isBusinessCard");
                            bundle.putLong("groupid", groupBean.getGroupid());
                            bundle.putString("headurl", headurl);
                            if (groupBean != null) {
                                GetGroupInfo getGroupInfo = new GetGroupInfo();
                                getGroupInfo.setGroupid(groupBean.getGroupid());
                                getGroupInfo.setGroupname(groupBean.getGroupName());
                                bundle.putSerializable("getGroupInfo", getGroupInfo);
                            }
                            bundle.putSerializable("singlefriendInfoB", singlefriendInfoB);
                            intent.putExtras(bundle);
                        } else {
                            bundle = new Bundle();
                            GetGroupInfo getGroupInfo = new GetGroupInfo();
                            getGroupInfo.setGroupid(groupBean.getGroupid());
                            getGroupInfo.setGroupname(groupBean.getGroupName());
                            bundle.putBoolean("isGroup", true);
                            bundle.putLong("groupid", getGroupInfo.getGroupid());
                            bundle.putSerializable("getGroupInfo", getGroupInfo);
                            bundle.putSerializable("msgBean", msgBean);
                            intent.putExtras(bundle);
                        }

                        // Intent.putExtras merges into the extras already set above, so these keys
                        // overwrite matching ones and earlier keys such as msgBean remain.
                        // Constant.sliding_forward is also set globally so later screens can see
                        // this mode.
                        if ("sliding_forward".equals(sliding_forward)) {
                            //继续发送红包，以群聊方式发送
                            bundle = new Bundle();
                            GetGroupInfo getGroupInfo = new GetGroupInfo();
                            getGroupInfo.setGroupid(groupBean.getGroupid());
                            getGroupInfo.setGroupname(groupBean.getGroupName());
                            bundle.putBoolean("isGroup", true);
                            bundle.putString("headurl", headurl);
                            bundle.putLong("groupid", getGroupInfo.getGroupid());
                            bundle.putSerializable("getGroupInfo", getGroupInfo);
                            bundle.putString("sliding_forward", sliding_forward);
                            Constant.sliding_forward = "sliding_forward";
                            intent.putExtras(bundle);
                        }

                        // The receipt red-packet mode adds its id, its type string and the title
                        // text tv_contentluck, again merged into the existing extras.
                        if ("comeon_send_bonu".equals(comeon_send_bonu)) {
                            //回执发送红包的方式
                            bundle = new Bundle();
                            GetGroupInfo getGroupInfo = new GetGroupInfo();
                            getGroupInfo.setGroupid(groupBean.getGroupid());
                            getGroupInfo.setGroupname(groupBean.getGroupName());
                            bundle.putBoolean("isGroup", true);
                            bundle.putLong("groupid", getGroupInfo.getGroupid());
                            bundle.putSerializable("getGroupInfo", getGroupInfo);
                            bundle.putString("headurl", headurl);
                            bundle.putLong("comeon_send_bonu_id", comeon_send_bonu_id);
                            bundle.putString("comeon_send_bonu", comeon_send_bonu);
                            bundle.putString("tv_contentluck", tv_contentluck);
                            intent.putExtras(bundle);
                        }

                        //关闭所有的红包页面
                        if (Constant.listForBonu != null) {
                            for (int i = 0; i < Constant.listForBonu.size(); i++) {
                                Constant.listForBonu.get(i).finish();
                            }
                        }
                        finish();
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        // 如果点击取消，则不执行
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // With cancelable set to false, the dialog ignores the back key and outside touches, so
        // only the two buttons close it.
        builder.setCancelable(false);
        builder.create().show();
    }


}
