/*
 * Lets the user rename a group, following the same save-and-wait pattern: Save sends the new name
 * through ChatAdapterAsync.setGroupName, and onEvent handles the result matched by
 * Constant.setGroupNameType. On success it updates the locally stored group name and reloads
 * Constant.groupBeans before posting the list refresh. It also posts nickname and group refresh
 * messages, then closes with a toast. An extra clear button empties the field without sending a
 * request.
 */
package com.alsanex.bang.activity.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

public class ChatGroupInfoChangeNicknameActivity extends BaseActivity implements View.OnClickListener {
	private EditText editText1;
	private TextView back;
	private TextView save;
	private ImageView img_deleted;
	private long groupid;
	private String remark;
	private boolean setGroupNameBoolean;
	private String editText1String;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_groupinfo_changenickname);
		init();
		setListener();
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		// Reads a different extra key than the own-nickname screen; a missing key yields 0.
		groupid = bundle.getLong("groupid_groupname");
		editText1String = bundle.getString("group_nickname");
		if(!TextUtils.isEmpty(editText1String)){
			editText1.setText(editText1String);
		}else{
			editText1.setText("");
		}
	}
	public void init() {
		img_deleted=(ImageView) findViewById(R.id.img_deleted);
		back = (TextView) findViewById(R.id.back);// 返回
		save = (TextView) findViewById(R.id.save);// 保存
		editText1 = (EditText) findViewById(R.id.editText1);
	}
	public void setListener() {
		img_deleted.setOnClickListener(this);
		back.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			// Kept in a field so onEvent can apply the same text locally and in the refresh
			// messages once the server answers.
			remark=editText1.getText().toString();
			ChatAdapterAsync.setGroupName(Constant.setGroupNameType, Constant.userid, groupid, remark);
			break;
		case R.id.img_deleted:
			// Only clears the field; nothing is saved until Save is pressed.
			editText1.setText("");
			break;
		default:
			break;
		}
	}
	@Override
	public void onEvent(MsgBean msb) {
		if(msb.getEventCode()==Constant.setGroupNameType&&msb.getData()!=null){
			setGroupNameBoolean=(Boolean) msb.getData();
			if(setGroupNameBoolean){
				// The local store is updated before the cached list is reloaded from it at the
				// groupBeans assignment below.
				Utils.updateGroupName(this, groupid, remark);
				com.alsanex.bang.tools.MsgBean msg=new com.alsanex.bang.tools.MsgBean();
				msg.setMsg("refresh_groupnickname");
				msg.setChange_groupnickname(remark);
				EventCache.bus.post(msg);
				com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
				mb.setMsg("refresh_group");
				EventCache.chat.post(mb);
				// Reloaded before "refresh_list" is posted, so listeners that read
				// Constant.groupBeans see the new name.
				Constant.groupBeans = Utils.findAllLocalGroup(this);
				com.alsanex.bang.tools.MsgBean mbs= new com.alsanex.bang.tools.MsgBean();
				mbs.setMsg("refresh_list");
				EventCache.chat.post(mbs);
				// Runs after the messages above were built, so it does not change what they carry.
				remark=editText1.getText().toString();
				finish();
				Utils.toastMessage(getApplicationContext(), "保存成功");
			}else{
				Utils.toastMessage(getApplicationContext(), "保存失败");
			}
		}
	}
}
