package com.alsanex.bang.activity.chat;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.imagedrag.GalleryAdapter;
import com.alsanex.bang.activity.chat.imagedrag.LocalPhotoLoader;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.chat.imagedrag.PHOTO_LOCAL;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.activity.demand.bean.ImageFloder;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChatSendActivity extends BaseActivity implements View.OnClickListener,
										IConnectionStatusCallback, AdapterView.OnItemLongClickListener,
										MoveImageView.ImageMoveListener,OnBottomImageListener,
										SwipeRefreshLayout.OnRefreshListener,SmilePopwindow.SendSmile{

    private ListView listView;
    private Button button_send;
    private TextView name;
    // 文本框
    private EditText mEditTextContent=null;
    private MessageAdapter ma;
    private GetFriendList gfl_chat;
    private GroupBean groupBean;
    GetGroupInfo getGroupInfo;// 传递过来的群组对象
    private SearchUserByPhonenum searchUserByPhonenum;// 传递过来的搜索结果对象
    XXMPService mXxService;
    // 参数
    String mineNickName;
    private Intent intent;
    private MessageBean cmb;
    private String path;
    // 是否为单聊
    private boolean isSingleChat = false;
    public static List<String> listUrl = new ArrayList<String>();
    public static List<PHOTO_LOCAL> listphoto=new ArrayList<PHOTO_LOCAL>();
    private ArrayList<String> listPic;
    private ArrayList<Long> listTime;
    private int state;

    LinearLayout lin_unread_message;
    TextView txt_unread_message;
    int unread;
    List<MessageBean> listCmb;
    private Bundle bundle;
    private GalleryAdapter mAdapter;

    private FrameLayout mLayoutDrag;
    private Drawable drawable;
    private float x;
    private int ry;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores this screen and its chat target in static Constant fields for other screens. The
     * group id and search result are only overwritten when present, so otherwise earlier values
     * remain.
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
     * Sends a business card as msgtype 9, shown as an outgoing ("B") message. Nothing happens when
     * username is empty.
     */
    private void sendBusinesscard(long uid, String bid,String username,String headurl) {
        if (username.length() > 0) {
            cmb = new MessageBean();
            cmb.setMsgbody(username);
            cmb.setFrom("1");
            cmb.setTime(getTimetamp());
            cmb.setMsgtype(9);
            cmb.setaTob("B");
            cmb.setLocalUrl(headurl);
            // Refused (blacklisted) messages and messages sent while Constant.isT is set get
            // msgstate 9. They are saved only to the local database: never sent and never put in
            // mapTime. isBlackList shows a toast every time it returns true.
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
                    // Group avatars come from headurl if given, otherwise they are generated from
                    // the member list. A comma-separated value becomes several urls.
                    gb.setGroupUrl((TextUtils.isEmpty(headurl) ? Utils
                            .generateGroupHead(getGroupInfo.getUserlist()) : headurl).split(","));
                    cmb.setGroupBean(gb);

                }
            }
            cmb.setUid(uid);
            cmb.setBangbangid(bid);
            listCmb.add(cmb);
            if (!isBlackList() && !Constant.isT){
                // mapTime is keyed by the send timestamp and holds only messages actually handed
                // to the service. sendWithDrawMessage later overwrites the entry under the same
                // key.
                Constant.mapTime.put(cmb.getTime(),
                        cmb);
            }
            ma.refresh(listCmb);
            mEditTextContent.setText("");
            // Scrolls to the last row so the new message is visible.
            listView.setSelection(listView.getCount() - 1);
            if (isBlackList() || Constant.isT){
                // 对于拒绝和沉默之后的消息   只需要保存在本地数据库即可
                MessageDBHelper dbHelper = MessageDBHelper
                        .getInstance();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.insertMessage(cmb,db);
            }
            else{
                // With no bound service the card is shown in the list but is neither sent nor
                // stored here.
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
        // Only single chats can be refused. A black_flag of 2 or 3 counts as refused.
        if (isSingleChat && (gfl_chat.getBlack_flag() == 2||gfl_chat.getBlack_flag() == 3)){
            Utils.showTextToast(this, "对方已拒收");
            return true;
        }else{
            return false;
        }
    }

    /**
     * Reads the draft (msgtype 10) from this user's table "message" + Constant.userid. The id is
     * the friend's id in a single chat and the group id otherwise. When several rows match, the
     * last one's column 4 wins. Returns "" when there is none or on any error.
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
                // The transaction is never marked successful, so ending it rolls back; only reads
                // happen inside it.
                db.endTransaction();
            }
        }
        return draftmessage;
    }

    private List<ImageFloder> mImageFloders=new ArrayList<ImageFloder>();

    private File mImgDir;
    private int mPicsSize;
    private HashSet<String> mDirPaths = new HashSet<String>();
    int totalCount = 0;

    /**
     * Scans MediaStore for jpeg and png images, oldest modified first. Each parent folder is
     * recorded once, then message 272 tells mHandler the scan is done.
     */
    private void getImages() {
        String firstImage = null;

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
                continue;
            } else {
                mDirPaths.add(dirPath);
                // 初始化imageFloder
                imageFloder = new ImageFloder();
                imageFloder.setDir(dirPath);
                imageFloder.setFirstImagePath(path);
            }

            // The folder count is by file extension and is case-sensitive, so it can differ from
            // the number of MediaStore rows for that folder.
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
        return true;
    }

    private int y;
    private int h=0;
    private int offy=-1;

    @Override
    public void move(float xx, float yy, float ryy, Drawable drawable) {
        x=xx;
        // offy of -1 means no drag offset is recorded yet. The first move after a cancel records
        // the gap between the touch point and y, so later positions keep that gap. The result is
        // also lifted 180 dp.
        if (offy==-1){
            offy=(int)(ryy-y);
        }
        ry=(int)(ryy-offy)-dip2px(180);
        this.drawable =drawable;
    }

    @Override
    public void cancel(float x, float y, float ry, Drawable drawable) {
        // Resets the drag baseline to 180 dp above h and clears offy, so the next drag measures
        // its offset again.
        this.y=h-dip2px(180);
        offy=-1;
    }



    private RecyclerView rc=null;

    /**
     * Rounds to the nearest pixel. 180 dp at density 1.5 gives 270 + 0.5, which truncates to 270.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * The drawable must report a positive intrinsic width and height, because createBitmap rejects
     * zero or negative sizes. Opaque drawables use RGB_565, 2 bytes per pixel instead of 4.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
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

    private String special;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only when opened with special "special": every key, not just back, posts a page-0 event
        // and stops voice playback. Errors from the player are swallowed, and normal key handling
        // still runs.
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
     * Reloads local photos and clears the selection. Photos are unchecked before the list is
     * cleared because the adapter can still show those objects. The adapter is created once and
     * reused after that.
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
            // Grey, disabled send button while nothing is selected.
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
    void errorMsg(String msg){
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only signals mHandlerForPage with what 0.
        mHandlerForPage.sendEmptyMessage(0);
    }

    @Override
    public void onChangeChecked(PHOTO_LOCAL photo,final CheckBox cb) {
    }

    /**
     * Adds the customer service welcome text as an incoming ("A") message with msgtype 6 and state
     * 980. It is stored locally only, never sent. An empty welcome text adds nothing. The adapter
     * is rebuilt around listCmb.
     */
    private void sendTextByCustomer(GetServiceList getServiceList) {
        String content = getServiceList.getWelcomemsg();
        if (content.length() > 0) {
            cmb = new MessageBean();
            cmb.setMsgbody(content);
            cmb.setFrom("1");
            cmb.setTime(getTimetamp());
            cmb.setMsgtype(6);
            cmb.setaTob("A");
            cmb.setBangbangid(getServiceList.getBangbangid());
            cmb.setUserName(getServiceList.getNickname());
            cmb.setMsgstate(980);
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
     * Uses the group name if set. Otherwise it joins member names with "、", using a remark over a
     * nickname. A joined name over 15 characters is cut to 15 plus "...", and an empty member list
     * gives "".
     */
    private String getGroupName(GetGroupInfo getGroupInfo){
        String name = "";
        if (TextUtils.isEmpty(getGroupInfo.getGroupname())) {
            for (int i = 0; i < getGroupInfo.getUserlist().size(); i++) {
                if (i == 0) {
                    if (TextUtils.isEmpty(((GetGroupInfoUserList) getGroupInfo.getUserlist().get(i))
                            .getRemark())) {
                        name = name
                                + ((GetGroupInfoUserList) getGroupInfo.getUserlist().get(i))
                                .getNickname();
                    } else {
                        name = name
                                + ((GetGroupInfoUserList) getGroupInfo.getUserlist().get(i))
                                .getRemark();
                    }
                } else {
                    if (TextUtils.isEmpty(((GetGroupInfoUserList) getGroupInfo.getUserlist().get(i))
                            .getRemark())) {
                        name = name
                                + "、"
                                + ((GetGroupInfoUserList) getGroupInfo.getUserlist().get(i))
                                .getNickname();
                    } else {
                        name = name
                                + "、"
                                + ((GetGroupInfoUserList) getGroupInfo.getUserlist().get(i))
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

    private void sendWithDrawMessage(MessageBean messageBean){
        if (messageBean.getMsgtype() == 2){
            try {
                listPic.remove("file:///" + messageBean.getLocalUrl());
                listTime.remove(messageBean.getTime());
                ma.refresh(listCmb, listPic, listTime);
            } catch (Exception e) {
            }
        }

        messageBean.setMsgbody("您撤回了一条消息");
        messageBean.setMsgtype(996);
        messageBean.setFrom("8");

        Constant.mapTime.put(messageBean.getTime(),
                messageBean);

        if (mXxService != null){
            mXxService.sendMessage(messageBean, isSingleChat,null);
        }
    }



    private void showUnreadMessage(){
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int listview_count, int i2) {
                if (unread > 0) {
                    // The parameters are first visible row, visible row count and total row count.
                    // With 50 rows and 10 unread, the banner hides once the first visible row is
                    // 40 or less, and unread drops to 0 so it stays hidden.
                    if (lin_unread_message.getVisibility() == View.VISIBLE && i <= i2 - unread) {
                        lin_unread_message.setVisibility(View.GONE);
                        unread = 0;
                    }
                    // While fewer rows are visible than there are unread messages, the banner
                    // stays up with the count.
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
}
