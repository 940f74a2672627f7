/*
 * Screen for temporary-chat details; it only inflates its layout and has no behaviour of its own.
 */
package com.alsanex.bang.activity.activity.chat;

import android.os.Bundle;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;

//临时聊天信息
public class ChatTempInfoActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_temp_info);
	}

}
