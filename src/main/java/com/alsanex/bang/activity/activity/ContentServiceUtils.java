/*
 * Opens the chat screen for a user id. It uses the friend list cached in Constant to choose
 * between a chat with a known friend and a temporary chat.
 */
package com.alsanex.bang.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class ContentServiceUtils{
    public static void showChatActivity(Context context, long chatuserid){
        // With a null cache no choice can be made, so only a toast is shown and no screen opens.
        if (Constant.getFriendListList != null){
            // The first friend whose userid matches is passed whole as a Serializable under
            // "getFriendListChat", and the method returns there.
            for (GetFriendList friend : Constant.getFriendListList) {
                if (friend.getUserid() == chatuserid) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChatSendActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("getFriendListChat", friend);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return;
                }
            }
            // When nothing matches, including when the list is empty, the same activity opens
            // flagged with TEMPORARYCHATCODE and carries only the raw user id.
            Intent intent = new Intent();
            intent.setClass(context, ChatSendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("temporary", Constant.TEMPORARYCHATCODE);
            bundle.putLong("userid",chatuserid);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else {
            Utils.toastMessage(context,"服务器繁忙，请稍后再试");
        }
    }
}
