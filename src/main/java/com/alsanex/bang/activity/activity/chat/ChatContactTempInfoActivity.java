/*
 * Shows the temporary chat contact screen by setting its layout, with no behavior added beyond
 * BaseActivity.
 */
package com.alsanex.bang.activity.activity.chat;

import android.os.Bundle;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;

/**
 * 帮友-临时聊天
 */
public class ChatContactTempInfoActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_contact_temp_info);
	}
}
