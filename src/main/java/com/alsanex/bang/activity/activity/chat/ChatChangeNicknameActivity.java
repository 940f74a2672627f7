/*
 * Lets the user edit a friend's display name: the current name and target id come from the
 * launching intent, Save sends a rename request through ChatAdapterAsync, and the result arrives
 * later in onEvent. On success two refresh messages are posted, one on EventCache.page and one on
 * EventCache.bus carrying the new remark, and the screen closes.
 */
package com.alsanex.bang.activity.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

/**
 * 聊天修改昵称界面
 *
 */
public class ChatChangeNicknameActivity extends  BaseActivity implements View.OnClickListener{
    private EditText editText1;
	private String nickName;
	private TextView save;
	private TextView back;
	private Long targetid;
	private RelativeLayout relativelayout_img_x;
	/**
	 * Text captured when Save is pressed; onEvent posts this value, so it is set before the result
	 * arrives.
	 */
	private String remark;
	/**
	 * Result of the last rename request as delivered to onEvent.
	 */
	private boolean renameFriendTypeBoolean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_change_nickname);
		initView();
		setListener();
	}

	public void initView(){
		 relativelayout_img_x=(RelativeLayout) findViewById(R.id.relativelayout_img_x);
		 editText1 = (EditText) findViewById(R.id.editText1);
		 save=(TextView) findViewById(R.id.save);
		 back=(TextView) findViewById(R.id.back);
		 Bundle bundle = new Bundle();
		// The extras supply "name" and "id"; getLong yields 0 when "id" is absent.
		bundle = getIntent().getExtras();
		nickName = bundle.getString("name");
		targetid = bundle.getLong("id");
		editText1.setText(nickName);
	
	}

	public void setListener() {
		save.setOnClickListener(this);
		back.setOnClickListener(this);
		relativelayout_img_x.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:                       //返回
			finish();
			break;
		case R.id.save:
			remark = editText1.getText().toString();
			// Nothing is shown here; success or failure is reported only when onEvent receives the
			// matching event code.
			ChatAdapterAsync.renameFriend(Constant.renameFriendType, Constant.userid, targetid,
					remark);                                                                          //重命名
			break;
		// The clear button empties the text field.
		case R.id.relativelayout_img_x:
			String s=editText1.getText().toString();
			if (""!=s&&s!=null){
				editText1.setText("");
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onEvent(MsgBean msb) {
		// Ignores events with other codes or without data; the data is cast to Boolean.
		if (msb.getEventCode() == Constant.renameFriendType && msb.getData() != null) {
			renameFriendTypeBoolean = (Boolean) msb.getData();
			if (renameFriendTypeBoolean) {
			   com.alsanex.bang.tools.MsgBean	msgBean_refresh=new com.alsanex.bang.tools.MsgBean();
				msgBean_refresh.setMsg("refresh");                                         //通知刷新
				EventCache.page.post(msgBean_refresh);
				com.alsanex.bang.tools.MsgBean msg=new com.alsanex.bang.tools.MsgBean(); //通知刷新备注名
				msg.setMsg("refresh_remark");
				msg.setChange_nickname(remark);
				EventCache.bus.post(msg);
				// The toast uses the application context, so it can still be shown after finish.
				finish();
				Utils.toastMessage(getApplicationContext(), "保存成功");	
			} else {
				Utils.toastMessage(getApplicationContext(), "保存失败");
				
			}
		}
		
	}

}
