/*
 * Handles Baidu push callbacks. On bind, it stores the push user and channel ids in shared
 * Constant fields and, for a logged-in user, passes the channel id to
 * CommonAdapterAsync.updateChannelid. A pass-through message is parsed as JSON, and a local
 * notification is raised for chat (8) and group chat (9) messages unless that conversation is
 * already open. Notifications with type 10 in their custom content drive the new-friend flow.
 * Clicks are decoded and routed through updateContent, which either starts activities directly or
 * posts a MsgBean on EventCache.bus for whichever screen listens.
 */
package com.alsanex.bang.activity.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.alsanex.MainActivity;
import com.alsanex.bang.activity.chat.bean.ChatAddNewFriendActivity;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

    /**
     * Both ids go into static Constant fields so other code can read them after binding. The
     * channel id is sent on only when USER_LOGIN_STATE is 1 and the id is not empty. For example,
     * a bind that happens before login stores the ids but sends nothing.
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {

        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Constant.BaiDuT_userid = userId;
        Constant.BaiDuT_channelid = channelId;
        System.out.println(responseString);
        if (Constant.USER_LOGIN_STATE == 1 && !TextUtils.isEmpty(Constant.BaiDuT_channelid)) {
            CommonAdapterAsync.updateChannelid(Constant.UPDATECHANNELID, Constant.userid, Constant.BaiDuT_channelid);
        }
    }


    /**
     * The unbind and tag callbacks take no action on their results.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }


    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
    }


    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
    }


    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }

    /**
     * The message must be JSON with title, description and custom_content, where custom_content
     * holds type and targetid as strings. A missing key or a non-numeric type or targetid lands in
     * the catch below, so no notification is shown.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {

        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject customJson = new JSONObject(message);
                String titlename = customJson.getString("title");
                String content = customJson.getString("description");

                JSONObject js = customJson.getJSONObject("custom_content");
                String myType = js.getString("type");
                String myTargetid = js.getString("targetid");
                // Only types 8 and 9 raise notifications; any other type is parsed and then
                // dropped.
                if (Integer.parseInt(myType) == PushCode.CHATCODE) {
                    // Example: "Tom:hello" gives title "Tom" and content "hello". With no colon,
                    // s[1] throws, so the title becomes the whole description and the content
                    // stays the same. Text after the first colon stays in the content.
                    String[] s = content.split(":", 2);
                    if (s != null && s.length > 0) {
                        try {
                            titlename = s[0];
                            content = s[1];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            content = s[0];
                        }
                    }
                    // No notification is shown when the user already has this conversation open.
                    // A private message is compared only with the open single chat, and a group
                    // message only with the open group chat.
                    if (Constant.isSingleChat) {
                        if (Constant.onuid != Integer.parseInt(myTargetid)) {
                            Utils.setNotification(context, titlename, content, Integer.parseInt(myType), Integer.parseInt(myTargetid));
                        }

                    } else {
                        Utils.setNotification(context, titlename, content, Integer.parseInt(myType), Integer.parseInt(myTargetid));
                    }

                } else if (Integer.parseInt(myType) == PushCode.GROUPCHATCODE) {
                    String[] s = content.split(":", 2);
                    if (s != null && s.length > 0) {
                        try {
                            titlename = s[0];
                            content = s[1];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            content = s[0];
                        }
                    }
                    Log.e("bird", "@@ " + Constant.isSingleChat);
                    if (Constant.isSingleChat) {
                        Log.e("bird", "@@% " + myTargetid + "_" + Constant.onuid);
                        Utils.setNotification(context, titlename, content, Integer.parseInt(myType), Integer.parseInt(myTargetid));

                    } else {
                        if (Constant.ongid != Integer.parseInt(myTargetid)) {
                            Utils.setNotification(context, titlename, content, Integer.parseInt(myType), Integer.parseInt(myTargetid));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty payload shows a toast saying the Baidu push message could not be parsed or
            // had another format.
            Utils.toastMessage(context, "百度推送消息解析异常或者推送格式不一样");
        }
    }

    /**
     * Only type 10 is acted on. Unless the description contains 开始聊天吧 (let's start chatting),
     * Utils.msgToNewFriend runs and a MsgBean with new_friend_refresh is posted on EventCache.bus
     * for listening screens.
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {

        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                String myType = customJson.getString("type");
                if (Integer.parseInt(myType) == 10) {
                    if (!description.contains("开始聊天吧")) {
                        Utils.msgToNewFriend(context);
                        MsgBean msb = new MsgBean();
                        msb.setMsg("new_friend_refresh");
                        EventCache.bus.post(msb);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.toastMessage(context, "百度推送消息解析异常或者推送格式不一样");
        }
    }

    /**
     * If the JSON cannot be parsed, type and id stay 0 and updateContent still runs. In that case
     * it posts a baidupushactivity event with state 0 and id 0.
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {

        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            long id = 0;
            int type = 0;
            try {
                customJson = new JSONObject(customContentString);
                String myType = customJson.getString("type");
                String myTargetid = customJson.getString("targetid");
                type = Integer.valueOf(myType);
                id = Long.valueOf(myTargetid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateContent(context, type, id);

        } else {
            Utils.toastMessage(context, "百度推送消息解析异常或者推送格式不一样");
        }
    }

    /**
     * Type 10 resets the new-friend count through msgToNewFriendZero and opens the add-friend
     * screen. Every other type is forwarded as a baidupushactivity MsgBean that carries the type
     * as state and targetid as id.
     */
    private void updateContent(Context context, int type, long id) {
        if (type == 10) {
            Utils.msgToNewFriendZero(context);
            // The two intents build a back stack with MainActivity at the bottom and
            // ChatAddNewFriendActivity on top, so going back from the friend screen lands on the
            // main screen. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
            // application context rather than an activity.
            Intent[] intents = new Intent[2];
            Intent intent1 = new Intent(context.getApplicationContext(), ChatAddNewFriendActivity.class);
            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents[0] = intent;
            intents[1] = intent1;
            context.getApplicationContext().startActivities(intents);

        } else {
            MsgBean msb = new MsgBean();
            msb.setMsg("baidupushactivity");
            msb.setState(type);
            msb.setId(id);
            EventCache.bus.post(msb);
        }


    }

}
