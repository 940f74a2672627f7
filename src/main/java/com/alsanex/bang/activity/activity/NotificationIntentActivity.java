/*
 * Routes a tapped notification by the shared Constant.NOTIFICATION_INTENT_MSG. "chat" opens
 * MainActivity and posts a page event with page 0 on EventCache.page, and "sys" opens
 * MineMessageActivity. It sets no layout and closes right away.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.alsanex.MainActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

public class NotificationIntentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		String msg = Constant.NOTIFICATION_INTENT_MSG;
		
		if(!msg.equals("")){
			if(msg.equals("chat")){
				Intent intent = new Intent(NotificationIntentActivity.this,MainActivity.class);
				startActivity(intent);
				MsgBean mb = new MsgBean();
				mb.setMsg("page");
				mb.setPage(0);
				EventCache.page.post(mb);
			}else if(msg.equals("sys")){
				Intent intent = new Intent(NotificationIntentActivity.this, MineMessageActivity.class);
				startActivity(intent);
			}
		}
		
		// finish runs on every path, including a message that matches neither value, so this
		// screen is always closed.
		finish();
		
		
	}

}
