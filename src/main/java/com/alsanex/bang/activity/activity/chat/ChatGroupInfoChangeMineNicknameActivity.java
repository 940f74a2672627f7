/*
 * Lets the user change their own nickname inside a group: onCreate fills the field from intent
 * extras, and Save sends an asynchronous request through ChatAdapterAsync. The result comes back
 * later in onEvent, matched by Constant.setNicknameInGroupType. On success it posts refresh
 * messages on two event buses, closes and shows a success toast; on failure it only shows a toast.
 */
package com.alsanex.bang.activity.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

public class ChatGroupInfoChangeMineNicknameActivity extends BaseActivity implements View.OnClickListener {
	private EditText editText1;
	private TextView save;
	private TextView back_group_mine_nickname;
	private String remark;
	private long groupid;
	private boolean setNicknameInGroupBoolean;
	private String editText1String;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_group_info_changemine_nickname);
		init();
		setListener();
		Bundle bundle = new Bundle();
		// Extras must be present, or the getLong call below throws a NullPointerException.
		bundle = getIntent().getExtras();
		// A missing "groupid" key yields 0, which is then sent with the save request.
		groupid = bundle.getLong("groupid");
		editText1String = bundle.getString("group_mine_nickname");
		if(!TextUtils.isEmpty(editText1String)){
			editText1.setText(editText1String);
		}else{
			editText1.setText("");
		}
	}
	public void init() {
		back_group_mine_nickname=(TextView) findViewById(R.id.back_group_mine_nickname);
		editText1 = (EditText) findViewById(R.id.editText1);
		save = (TextView) findViewById(R.id.save);
	}
	public void setListener() {
		back_group_mine_nickname.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Stored in a field because the result arrives later in onEvent, which reuses this
			// text for the refresh message.
			remark=editText1.getText().toString();
			ChatAdapterAsync.setNicknameInGroup(Constant.setNicknameInGroupType, Constant.userid, groupid, remark);
					break;
		case R.id.back_group_mine_nickname:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onEvent(MsgBean msb) {
		// Events with other codes or with null data are ignored; the data must be a Boolean, or
		// the cast throws ClassCastException.
		if(msb.getEventCode()==Constant.setNicknameInGroupType&&msb.getData()!=null){
			setNicknameInGroupBoolean=(Boolean) msb.getData();
			if(setNicknameInGroupBoolean){
				com.alsanex.bang.tools.MsgBean msg=new com.alsanex.bang.tools.MsgBean();
				msg.setMsg("refresh_group_mine_nickname");
				msg.setChange_group_mine_nickname(remark);
				EventCache.bus.post(msg);
				com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
				mb.setMsg("refresh_group");
				EventCache.chat.post(mb);
				finish();
				// The application context lets the toast still show after finish() has been called
				// above.
				Utils.toastMessage(getApplicationContext(), "保存成功");
			}else{
				Utils.toastMessage(getApplicationContext(), "保存失败");
			}
		}
	}
}
