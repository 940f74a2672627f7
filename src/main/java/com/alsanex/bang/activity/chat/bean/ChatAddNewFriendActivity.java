/*
 * Shows the incoming friend requests for the current user and offers ways to invite people:
 * importing phone contacts, an SMS composer, or a WeChat share. Each onResume asks
 * ChatAdapterAsync for the request list, and the result comes back through onEvent. There the list
 * is de-duplicated, regrouped by status and bound to a NewFriendAdapter, with the result kept in
 * the list field for the click handlers. A long press saves the request's reqid and opens a delete
 * dialog; tapping it sends a procRequestFriend call whose outcome returns to onEvent under
 * CHAT_DELETEFROITEM and triggers a reload. Accepting a request elsewhere is reported back here
 * under procRequestFriendType, which opens the chat screen.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.ChatContactSearchActivity;
import com.alsanex.bang.activity.activity.chat.ChatFriendInfoActivity;
import com.alsanex.bang.activity.adapter.NewFriendAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.HideKeyBoardUtil;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 类描述：微聊 添加新朋友
 */

public class ChatAddNewFriendActivity extends BaseActivity implements View.OnClickListener {
    //自定义dialog
    private AlertDialog dlg;
    /**
     * Holds the Boolean last delivered with a procRequestFriendType event; true opens
     * ChatSendActivity, false shows a toast.
     */
    private boolean isProcRequestFriendType;
    private ListView listview_newfriends;
    private RelativeLayout rela_addby_wechat, rela_addby_msg;

    private TextView deleteItem;
    /**
     * Set together with reqid by a long press on a row, just before the delete dialog opens.
     */
    int positionForDele;
    /**
     * Request id picked by the last long press; the deleteitem click sends it to
     * procRequestFriend, so it must be set before the dialog can be used.
     */
    long reqid;
    /**
     * 添加好友的三种方式：mobnum手机号，msg短消息，wechat微信
     */
    private RelativeLayout rela_addby_mobnum = null;
    private Context mContext = null;
    private TextView filter_edit;
    private ImageView mine_sys_privary_blacklist_back;
    NewFriendAdapter newAapter;
    //向request_friend表获取请求添加的好友集合
    private List<GetRequestFriend> list;
    /**
     * 微信分享对象
     */
    private IWXAPI api;
    private ToggleButton blacklist2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        setContentView(R.layout.chat_addfriend);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // Immersive layout is applied to the title area only on API 19 and up; on older versions
        // that title container is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        mContext = this;
        initView();
        rela_addby_mobnum.setOnClickListener(this);
        filter_edit.setOnClickListener(this);
        mine_sys_privary_blacklist_back.setOnClickListener(this);
        listview_newfriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index into the sorted list also given to the adapter, so the tapped
                // row and list.get(position) refer to the same request.
                if (list != null && list.size() > 0) {
                    //跳到联系人详情
                    GetRequestFriend getRequestFriend = list.get(position);
                    int friend_status = getRequestFriend.getFriend_status();
                    // The intent carries the marker strings "fei" and "newfriend_add_jiehsou" plus
                    // the serialized request for the detail screen to read.
                    if (friend_status == 0) {//0:请求未处理
                        Intent intent = new Intent(ChatAddNewFriendActivity.this, ChatContactAddFriendDetialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fei", "fei");
                        bundle.putString("newfriend_add_jiehsou", "newfriend_add_jiehsou");
                        bundle.putSerializable("getRequestFriend", getRequestFriend);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (friend_status == 2) {//2:请求已接受，从而添加为好友，这样可以跳到好友信息界面

                        Intent intent = new Intent(ChatAddNewFriendActivity.this, ChatFriendInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("getRequestFriend", getRequestFriend);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }
            }
        });
        listview_newfriends.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Saves the request id and position for the delete flow; returning true consumes
                // the long press so no item click follows.
                GetRequestFriend getRequestFriend = list.get(position);

                reqid = getRequestFriend.getReqid();
                positionForDele = position;
                showTransmitDialog();
                return true;
            }
        });

    }

    /**
     * 删除 叉叉弹窗dialog
     **/
    public void showTransmitDialog() {
        // A new dialog is built on each long press; the dlg field keeps the latest one so the
        // deleteitem click can dismiss it.
        dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // The custom layout is set on the window after show(), once the dialog window exists, so
        // findViewById can reach the deleteitem view.
        window.setContentView(R.layout.delete_item);
        deleteItem = (TextView) window.findViewById(R.id.deleteitem);
        deleteItem.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rela_addby_wechat= (RelativeLayout) findViewById(R.id.rela_addby_wechat);
        rela_addby_wechat.setOnClickListener(this);
        rela_addby_msg= (RelativeLayout) findViewById(R.id.rela_addby_msg);
        rela_addby_msg.setOnClickListener(this);
        rela_addby_mobnum = (RelativeLayout) findViewById(R.id.rela_addby_mobnum);
        filter_edit = (TextView)findViewById(R.id.filter_edit);
        listview_newfriends = (ListView) findViewById(R.id.listview_newfriends);
        mine_sys_privary_blacklist_back = (ImageView) findViewById(R.id.mine_sys_privary_blacklist_back);

    }

    /**
     * 请求新朋友列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so requests accepted or removed elsewhere show up;
        // the reply arrives in onEvent under getRequestFriendType.
        ChatAdapterAsync.getRequestFriend(Constant.getRequestFriendType, Constant.userid);
    }

    //未处理(0)的排在前面，已接受(2)的排在后面，其余不显示
    private List<GetRequestFriend> getSortList(List<GetRequestFriend> list) {
        // Pending requests (0) and accepted ones (2) go into two buckets that are joined in that
        // order, keeping the input order within each bucket. Example: statuses [2, 0, 1, 0] give
        // [0, 0, 2]. Status 1 is dropped, and if nothing is left, null is returned instead of an
        // empty list.
        List<GetRequestFriend> listSort2 = new ArrayList<GetRequestFriend>();
        List<GetRequestFriend> listSort0 = new ArrayList<GetRequestFriend>();
        for (int i = 0; i < list.size(); i++) {
            int friend_status = list.get(i).getFriend_status();
            if (friend_status == 0) {
                //添加
                listSort0.add(list.get(i));
            } else if (friend_status == 2) {
                //添加
                listSort2.add(list.get(i));
            }
        }
        //新集合添加数据
        listSort0.addAll(listSort2);
        if (listSort0 != null && listSort0.size() > 0) {
        } else {
            listSort0 = null;
        }
        return listSort0;
    }

    @Override
    public void onEvent(MsgBean event) {
        super.onEvent(event);
        // Another screen posts this message after acting on a request, and the list is fetched
        // again.
        if ("newfriend_add_jiehsou_refresh".equals(event.getMsg())) {
            ChatAdapterAsync.getRequestFriend(Constant.getRequestFriendType, Constant.userid);
        }
    }

    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean event) {
        if (event.getEventCode() == Constant.getRequestFriendType) {
            if (event.getData() != null) {
                // The response is stored globally first. removeDuplicate then clears and refills
                // that same list object in place, so Constant.getRequestFriendList ends up
                // de-duplicated and in HashSet order.
                Constant.getRequestFriendList = (List<GetRequestFriend>) event.getData();
                List<GetRequestFriend> getRequestFriends = removeDuplicate(Constant.getRequestFriendList);
                List<GetRequestFriend> listSort = null;
                // When the response is empty, listSort stays null; the adapter and the list field
                // then get null, and the item click's null check skips navigation.
                if (Constant.getRequestFriendList != null && Constant.getRequestFriendList.size() > 0) {
                    listSort = getSortList(getRequestFriends);
                }
                list = listSort;
                newAapter = new NewFriendAdapter(this, listSort);
                listview_newfriends.setAdapter(newAapter);
            }
        } else if (event.getEventCode() == Constant.procRequestFriendType) {
            if (event.getData() != null) {
                isProcRequestFriendType = (Boolean) event.getData();
                if (isProcRequestFriendType) {
                    Intent intent = new Intent(mContext, ChatSendActivity.class);
                    Bundle bundle = new Bundle();
                    // Opens a one-to-one chat with the friend entry kept in
                    // Constant.GFL_CHAT_NEW_FRIEND, flagged with the extra "addFriend".
                    bundle.putSerializable("getFriendListChat", Constant.GFL_CHAT_NEW_FRIEND);
                    bundle.putBoolean("isGroup", false);
                    bundle.putString("addFriend", "addFriend");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    //拒绝
                    Toast.makeText(mContext, "接受失败", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (event.getEventCode() == Constant.CHAT_DELETEFROITEM) {
            // Both branches remove the progress dialog shown when the delete was sent. On success
            // the list is fetched again, so the deleted row disappears after the server reply.
            boolean isSuccess = (Boolean) event.getData();

            if (isSuccess) {
                Utils.toastMessage(ChatAddNewFriendActivity.this, "刪除成功");
                ChatAdapterAsync.getRequestFriend(Constant.getRequestFriendType, Constant.userid);
                Utils.removeProgressDialog();

            }else {
                Utils.toastMessage(ChatAddNewFriendActivity.this, "刪除失敗");
                Utils.removeProgressDialog();
            }
        }
    }

    private String buildTransaction(final String type) {
        // Gives the WeChat request a transaction id made of the type and the current time in
        // milliseconds, e.g. "webpage" + 123456 gives "webpage123456"; a null type yields only the
        // digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_sys_privary_blacklist_back:
                //返回
                finish();
                break;
            case R.id.filter_edit:
                startActivity(new Intent(ChatAddNewFriendActivity.this, ChatContactSearchActivity.class));
                break;
            case R.id.rela_addby_mobnum:
                //导入手机联系人
                startActivity(new Intent(ChatAddNewFriendActivity.this, ChatAddByContactActivity2.class));

                break;
            case R.id.rela_addby_msg:
                sendSMS();
                break;
            case R.id.rela_addby_wechat:
                // The share is attempted only if the com.tencent.mm package is found; otherwise a
                // toast asks the user to install it.
                if (isApkInstalled(ChatAddNewFriendActivity.this, "com.tencent.mm")) {
                    wxShareText();
                } else {
                    Utils.toastMessage(ChatAddNewFriendActivity.this, "请安装微信后操作");
                }
                break;
            case R.id.deleteitem:
                // The dialog is closed and a progress dialog shown before the asynchronous call;
                // the CHAT_DELETEFROITEM branch of onEvent removes that progress dialog.
                dlg.dismiss();
                Utils.showProgressDialog(this, "正在加载..", true, 0);
                // The event code CHAT_DELETEFROITEM routes the reply to the delete branch of
                // onEvent, and reqid comes from the last long-pressed row.
                ChatAdapterAsync.procRequestFriend(Constant.CHAT_DELETEFROITEM, Constant.userid, reqid, 2, "");
                break;
        }
    }


    //判断是否安装指定软件
    public static final boolean isApkInstalled(Context context, String packageName) {
        boolean hasInstalled = false;
        PackageManager pm = context.getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, so reaching
            // the next line means it was found.
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalled = false;
        }
        return hasInstalled;
    }

    /**
     * 点击键盘之外的区域，使键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is still passed to super, so normal
        // touch handling continues after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (HideKeyBoardUtil.isShouldHideInput(v, ev)) {
                HideKeyBoardUtil.hideSoftInput(v.getWindowToken(), mContext);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void wxShareText() {
        api = MyApplication.getInstance().wxApi;

        // The share text goes through a throwaway TextView only to turn it into a String; an empty
        // text ends the share before anything is sent.
        TextView editText = new TextView(this);

        editText.setText(getResources().getString(R.string.sharetext));

        final String text = editText.getText().toString();
        if (text == null || text.length() == 0) {
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getResources().getString(R.string.shareurl_tengxun);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //消息的标题
        msg.title = getResources().getString(R.string.sharetitle);
        //消息的描述
        msg.description = getResources().getString(R.string.sharetext);

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

        //在这里对图片进行压缩处理
        msg.thumbData = Utils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the link to a chat conversation rather than to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The shared WXAPI instance from MyApplication sends the request.
        api.sendReq(req);
    }

    private void sendSMS() {
        //调用系统发短信

        Uri smsToUri = Uri.parse("smsto:");
        // An "smsto:" URI with no number opens the SMS composer without a recipient. The body is
        // the share text followed directly by the share URL, with no separator.
        Intent intent= new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", getResources().getString(R.string.sharetext) + getResources().getString(R.string.shareurl));
        startActivity(intent);
    }

    //实现有相同的item使用list集合不能去重问题（实现类要重写hashcode()和equals()两个方法）
    private List<GetRequestFriend> removeDuplicate(List<GetRequestFriend> list) {
        // Removing duplicates depends on GetRequestFriend's equals and hashCode. The caller's list
        // is emptied and refilled with the set's contents, so its original order is lost and the
        // same list object is returned.
        Set<GetRequestFriend> set = new HashSet<GetRequestFriend>();
        for (GetRequestFriend ele : list) {
            set.add(ele);
        }
        list.clear();
        list.addAll(set);
        return list;
    }
}
