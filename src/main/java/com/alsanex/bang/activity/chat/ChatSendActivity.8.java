package com.alsanex.bang.activity.chat;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import com.alsanex.bang.activity.activity.media.UtilsMedia;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.FriendBean;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.imagedrag.OnBottomImageListener;
import com.alsanex.bang.activity.custom.MoveImageView;
import com.alsanex.bang.activity.custom.SmilePopwindow;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends pictures, locations, videos and red packets into either a single chat or a group chat.
 * Each send builds a MessageBean, shows it in the list and then does one of two things. Normally
 * it hands the message to mXxService. When isBlackList() or Constant.isT is true, it only writes
 * the message to the local database.
 */
public class ChatSendActivity extends BaseActivity implements View.OnClickListener,
        IConnectionStatusCallback, AdapterView.OnItemLongClickListener, MoveImageView.ImageMoveListener, OnBottomImageListener, SwipeRefreshLayout.OnRefreshListener, SmilePopwindow.SendSmile {


    private GetFriendList gfl_chat;
    GetGroupInfo getGroupInfo;

    private EditText mEditTextContent = null;
    private boolean isSingleChat = false;
    private ListView listView;
    private String headurl;
    private MessageAdapter ma;
    XXMPService mXxService;
    String mineNickName;
    private SearchUserByPhonenum searchUserByPhonenum;
    private GroupBean groupBean;
    private ArrayList<String> listPic;
    private ArrayList<Long> listTime;
    private MessageBean cmb;
    private String createGroupTransfer;
    private int state;
    private String Camera;

    List<MessageBean> listCmb;

    /***
     * 发送图片
     *
     * @param url 网络地址
     * @param localurl  本地地址
     */
    private void sendPicture(String url, final String localurl, int width, int height) {
        cmb = new MessageBean();
        if (url.contains("http://")) {
            cmb.setMsgbody(url);
        } else {
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
        }
        cmb.setFrom("1");
        // state 9: the message is only stored locally, not sent
        if (isBlackList() || Constant.isT) {
            cmb.setMsgstate(9);
        }
        else {
            cmb.setMsgstate(state);
        }
        cmb.setTime(getTimetamp());
        cmb.setMsgtype(2);
        cmb.setaTob("B");
        cmb.setLocalUrl(localurl);
        if (isSingleChat) {
            cmb.setUserName(gfl_chat.getNickname());
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            cmb.setUserid(Constant.userid);
            GroupBean gb = new GroupBean();
            gb.setGroupid(getGroupInfo.getGroupid());
            gb.setGroupName(getGroupInfo.getGroupname());
            if (TextUtils.isEmpty(headurl)) {
                headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
            }
            // headurl is a comma-separated list of avatar URLs, e.g. "a,b,c" gives three group
            // head entries. It is generated once from the member list and then cached in the field
            // for later sends.
            gb.setGroupUrl(headurl.split(","));
            cmb.setGroupBean(gb);
        }
        cmb.setWidth(width);
        cmb.setHeight(height);
        listCmb.add(cmb);

        String filePath = cmb.getLocalUrl();
        if (filePath != null && new File(filePath).exists()) {
            if (listPic == null) {
                listPic = new ArrayList<String>();
            }
            listPic.add("file:///" + filePath);
            listTime.add(cmb.getTime());
        } else {
            listPic.add(cmb.getMsgbody());
            listTime.add(cmb.getTime());
        }

        if (listTime == null) {
            listTime = new ArrayList<Long>();
        }
        listTime.add(cmb.getTime());
        if (!isBlackList()&&!Constant.isT) {
            // mapTime is keyed by send time, so two messages with the same getTimetamp() value
            // share one entry and the later one wins. Messages kept only locally are never
            // entered.
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        // This refresh overload also passes the picture and time lists used for picture display.
        ma.refresh(listCmb, listPic, listTime);
        mEditTextContent.setText("");
        // Scrolls to the newest row after the adapter has been refreshed.
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("图片", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("图片", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }
        else{
            // Local-only messages are written straight to the database and never reach the
            // service.
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    /***
     * 发送图片
     *
     * @param url 网络地址
     * @param localurl  本地地址
     */
    private void sendPicture(String url, final String localurl, long width, long height, boolean isGroup) {
        // Reuses the message left in the cmb field if there is one. In that case body, time, state
        // and local path stay as they were, and only the head, user and group fields below are
        // reassigned.
        if (cmb == null) {
            cmb = new MessageBean();
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
            cmb.setFrom("1");
            cmb.setTime(getTimetamp());
            cmb.setMsgtype(2);
            cmb.setaTob("B");
            if (isBlackList() || Constant.isT)
                cmb.setMsgstate(9);
            else
                cmb.setMsgstate(state);
            cmb.setLocalUrl(localurl);
        }
        if (!isGroup) {
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            if (groupBean != null) {
                cmb.setGroupBean(groupBean);
            } else {
                GroupBean gb = new GroupBean();
                gb.setGroupid(getGroupInfo.getGroupid());
                gb.setGroupName(getGroupInfo.getGroupname());
                if (TextUtils.isEmpty(headurl)) {
                    headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
                }
                gb.setGroupUrl(headurl.split(","));
                cmb.setGroupBean(gb);
            }
        }


        // The message is only appended to the visible list for a group-creation transfer or a
        // camera shot. Otherwise it is sent without being added to listCmb here.
        if ("createGroupTransfer".equals(createGroupTransfer) || "Camera".equals(Camera)) {
            cmb.setWidth(width);
            cmb.setHeight(height);
            listCmb.add(cmb);
            if (!isBlackList()&&!Constant.isT) {
                Constant.mapTime.put(cmb.getTime(), cmb);
            }
            ma.refresh(listCmb);
            mEditTextContent.setText("");
            listView.setSelection(listView.getCount() - 1);
        }

        if (!isGroup) {
            if (!isBlackList()&&!Constant.isT) {
                if (mXxService != null) {
                    SendNotifyBean sendNotifyBean;
                    if (isSingleChat) {
                        sendNotifyBean = new SendNotifyBean("图片", mineNickName, isSingleChat, gfl_chat.getUserid());
                    } else {
                        if (groupBean != null) {
                            sendNotifyBean = new SendNotifyBean("图片", getGroupName(getGroupInfo), isSingleChat, groupBean.getGroupid());
                        } else {
                            sendNotifyBean = new SendNotifyBean("图片", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                        }
                    }
                    // The single-chat flag passed on follows the isGroup argument, not the
                    // isSingleChat field. The notify bean above is still chosen by isSingleChat.
                    mXxService.sendMessage(cmb, !isGroup, sendNotifyBean);
                }
            }
            else{
                MessageDBHelper dbHelper = MessageDBHelper.getInstance();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.insertMessage(cmb, db);
            }
        } else {
            if (mXxService != null) {
                // Group sends in this overload carry no notify bean. They skip the blacklist/isT
                // check, so they never reach the local-only database branch.
                mXxService.sendMessage(cmb, !isGroup, null);
            }
        }
    }

    /***
     * 发送位置
     */
    private void sendLocation(String address, double latitude, double longitude, String image, String imagelocal) {
        cmb = new MessageBean();
        cmb.setMsgbody(address);
        // Coordinates are kept as decimal strings, e.g. 31.2 becomes "31.2" in rev2.
        cmb.setRev2("" + latitude);
        cmb.setRev3("" + longitude);
        cmb.setFrom("1");
        cmb.setMsgtype(1);
        cmb.setaTob("B");
        if (isBlackList() || Constant.isT)
            cmb.setMsgstate(9);
        else
            cmb.setMsgstate(state);
        if (image.contains("http://")) {
            cmb.setThumbUrl(image);
        } else {
            cmb.setThumbUrl("http://203.0.113.10:8080" + image);
        }
        cmb.setThumblocalUrl(imagelocal);
        cmb.setTime(getTimetamp());

        if (isSingleChat) {
            cmb.setUserName(gfl_chat.getNickname());
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            cmb.setUserid(Constant.userid);
            GroupBean gb = new GroupBean();
            gb.setGroupid(getGroupInfo.getGroupid());
            gb.setGroupName(getGroupInfo.getGroupname());
            if (TextUtils.isEmpty(headurl)) {
                headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
            }
            gb.setGroupUrl(headurl.split(","));
            cmb.setGroupBean(gb);
        }
        // The mapTime entry is made before the message is appended and sent.
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        listCmb.add(cmb);
        ma.refresh(listCmb);
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("位置", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("位置", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    private void sendVideo(String url, String localurl, int width, int height, String thumb, String localthumb) {
        Log.e("test", "@@ service path " + url);
        Log.e("test", "@@ thumb path " + thumb);
        Log.e("test", "@@ localurl path " + localurl);
        Log.e("test", "@@ localthumb path " + localthumb);

        cmb = new MessageBean();
        if (url.contains("http://")) {
            cmb.setMsgbody(url);
        } else {
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
        }
        cmb.setFrom("1");
        cmb.setMsgtype(4);
        cmb.setaTob("B");
        if (isBlackList() || Constant.isT)
            cmb.setMsgstate(9);
        else
            cmb.setMsgstate(state);
        cmb.setLocalUrl(localurl);
        if (thumb.contains("http://")) {
            cmb.setThumbUrl(thumb);
        } else {
            cmb.setThumbUrl("http://203.0.113.10:8080" + thumb);
        }
        cmb.setThumblocalUrl(localthumb);
        cmb.setTime(getTimetamp());
        String urls = "http://www.100xz.cn/uploads/allimg/150211/1JU15061-11.jpg";
        FriendBean cb = new FriendBean();
        cb.setHead_url(urls);
        cmb.setFb(cb);
        cmb.setWidth(width);
        cmb.setHeight(height);

        if (isSingleChat) {
            cmb.setUserName(gfl_chat.getNickname());
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            cmb.setUserid(Constant.userid);
            GroupBean gb = new GroupBean();
            gb.setGroupid(getGroupInfo.getGroupid());
            gb.setGroupName(getGroupInfo.getGroupname());
            if (TextUtils.isEmpty(headurl)) {
                headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
            }
            gb.setGroupUrl(headurl.split(","));
            cmb.setGroupBean(gb);
        }
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }

        listCmb.add(cmb);
        ma.refresh(listCmb);
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("视频", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("视频", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    private void sendVideo(String url, String localurl, int width, int height, String thumb, String localthumb, boolean isGroup) {
        if (cmb == null) {
            cmb = new MessageBean();
            if (isBlackList() || Constant.isT)
                cmb.setMsgstate(9);
            else
                cmb.setMsgstate(state);
            cmb.setMsgbody("http://203.0.113.10:8080" + url);
            cmb.setFrom("1");
            cmb.setMsgtype(4);
            cmb.setaTob("B");
            cmb.setLocalUrl(localurl);
            cmb.setThumbUrl("http://203.0.113.10:8080" + thumb);
            cmb.setThumblocalUrl(localthumb);
        }

        // The timestamp is set outside the null check, so even a reused message gets a fresh time.
        // It must be set before the mapTime entry below, which is keyed by it.
        cmb.setTime(getTimetamp());
        String urls = "http://www.100xz.cn/uploads/allimg/150211/1JU15061-11.jpg";
        FriendBean cb = new FriendBean();
        cb.setHead_url(urls);
        cmb.setFb(cb);
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        // Only a group-creation transfer appends the video to the visible list here.
        if ("createGroupTransfer".equals(createGroupTransfer)) {
            listCmb.add(cmb);
            ma.refresh(listCmb);
            mEditTextContent.setText("");
            listView.setSelection(listView.getCount() - 1);
        }

        if (!isGroup) {
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum.getUserid() : gfl_chat.getUserid());
        } else {
            if (groupBean != null) {
                cmb.setGroupBean(groupBean);
            } else if (getGroupInfo != null) {
                // The user id is only reassigned when the group is built from getGroupInfo. When
                // groupBean is used, the message keeps whatever user id it already had.
                cmb.setUserid(Constant.userid);
                GroupBean gb = new GroupBean();
                gb.setGroupid(getGroupInfo.getGroupid());
                gb.setGroupName(getGroupInfo.getGroupname());
                if (TextUtils.isEmpty(headurl)) {
                    headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
                }
                gb.setGroupUrl(headurl.split(","));
                cmb.setGroupBean(gb);
            }
        }
        if(!isBlackList()&&!Constant.isT){
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("视频", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("视频", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, !isGroup, sendNotifyBean);
            }
        }
        else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

    private String mCurrentPhotoPath;
    /**
     * Asks the camera app to write the full-size photo into a file created in advance. The path is
     * kept in mCurrentPhotoPath so the result for request code 1 can find it. If the file cannot
     * be created, the stack trace is printed and no camera is started.
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f;
        try {
            f = UtilsMedia.createImageFile("bimage");
            mCurrentPhotoPath = f.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(f));
            startActivityForResult(takePictureIntent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a red-packet message. The local cmb here shadows the field, so the field is left
     * unchanged by this send.
     */
    private void sendRedbag(long bonusid, String title) {
        new MessageBean();
        MessageBean cmb = new MessageBean();
        cmb.setaTob("B");
        cmb.setMsgbody(title);
        cmb.setMsgtype(7);
        // The from field carries the bonus id as text, e.g. 42 becomes "42", where the other sends
        // use "1".
        cmb.setFrom(bonusid + "");
        cmb.setTime(getTimetamp());
        if (isBlackList() || Constant.isT)
            cmb.setMsgstate(9);
        else
            cmb.setMsgstate(state);
        FriendBean cb = new FriendBean();
        if (isSingleChat) {
            cmb.setHeadurl(gfl_chat.getAvatar_high());
            cmb.setUserid(gfl_chat == null ? searchUserByPhonenum
                    .getUserid() : gfl_chat.getUserid());
            cmb.setUserName(gfl_chat.getNickname());
        } else {
            cmb.setUserid(Constant.userid);
            GroupBean gb = new GroupBean();
            gb.setGroupid(getGroupInfo.getGroupid());
            gb.setGroupName(getGroupInfo.getGroupname());
            if (TextUtils.isEmpty(headurl)) {
                headurl = Utils.generateGroupHead(getGroupInfo.getUserlist());
            }
            gb.setGroupUrl(headurl.split(","));
            cmb.setGroupBean(gb);
        }
        cmb.setBounid(bonusid);
        cmb.setFb(cb);
        if (!isBlackList()&&!Constant.isT) {
            Constant.mapTime.put(cmb.getTime(), cmb);
        }
        listCmb.add(cmb);
        // The adapter is null-checked here before refreshing.
        if (ma != null) {
            ma.refresh(listCmb);
        }
        mEditTextContent.setText("");
        listView.setSelection(listView.getCount() - 1);
        // The notify bean names the sender's nickname in a single chat and the group name in a
        // group chat.
        if (!isBlackList()&&!Constant.isT) {
            if (mXxService != null) {
                SendNotifyBean sendNotifyBean;
                if (isSingleChat) {
                    sendNotifyBean = new SendNotifyBean("红包", mineNickName, isSingleChat, gfl_chat.getUserid());
                } else {
                    sendNotifyBean = new SendNotifyBean("红包", getGroupName(getGroupInfo), isSingleChat, getGroupInfo.getGroupid());
                }
                mXxService.sendMessage(cmb, isSingleChat, sendNotifyBean);
            }
        }else{
            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            dbHelper.insertMessage(cmb, db);
        }
    }

}
