/*
 * Collects and submits a report against a friend or a group. The extras say which target:
 * "isnoGroup" true selects the GetFriendList under "gfl_warning", and false selects the
 * GetGroupInfo under "getGroupInfo". The byte "type" reason code from the previous screen comes
 * with them. Reason text arrives through a "warning_value" event and is kept in value. Submit
 * sends it with the target id through ChatAdapterAsync, and a response event with code
 * ACCUSATIONUSER confirms the report and closes the report screens.
 */
package com.alsanex.bang.activity.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.warning.ChangeWarningActivity;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

/** 
* 举报用户 
*/
public class WarningActivity2 extends BaseActivity implements View.OnClickListener {
	private TextView cancle,count,submit;
	private LinearLayout ll;
	Bundle bundle;
	int type;
	GetGroupInfo getGroupInfo;
	private GetFriendList gfl_warning2;
	boolean isnogroup;
	/**
	 * Stays null until a "warning_value" event arrives, and is sent as it stands at submit time.
	 */
	String value;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning2);
		initView();
		setListener();
	}
	
	private void initView(){
		cancle = (TextView) findViewById(R.id.cancle);
		ll = (LinearLayout) findViewById(R.id.ll);
		count = (TextView) findViewById(R.id.count);
		submit = (TextView) findViewById(R.id.submit);
		bundle = getIntent().getExtras();
		if(bundle!=null){
			// getByte and getBoolean return 0 and false when their key is absent, so missing keys
			// give reason code 0 and the group path.
			type = bundle.getByte("type");
			
			isnogroup = bundle.getBoolean("isnoGroup");
			if(isnogroup){
				gfl_warning2 = (GetFriendList) bundle.getSerializable("gfl_warning");
			}else{
				getGroupInfo = (GetGroupInfo) bundle.getSerializable("getGroupInfo");
			}
			
		}
	}
	
	private void setListener(){
		cancle.setOnClickListener(this);
		ll.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.cancle:
			finish();
			break;
		case R.id.submit://  提交
			// The id is the friend's user id or the group's id, chosen by the flag read in
			// initView.
			long id;
			// The progress dialog stays up until the matching response event removes it.
			Utils.showProgressDialog(WarningActivity2.this, "", true, 0);
			//发送请求
			if(isnogroup){//好友
				id = gfl_warning2.getUserid();
			}else{//群组
				id = getGroupInfo.getGroupid();
			}
			ChatAdapterAsync.accusationUser(Constant.ACCUSATIONUSER,Constant.userid, id, type, value);
			break;
			
		case R.id.ll:
			/**
			 * 跳转到填写原因页面
			 */
			intent = new Intent();
			// Forwards the same extras, including the target and the type, to the reason-entry
			// screen.
			intent.putExtras(bundle);
			intent.setClass(WarningActivity2.this, ChangeWarningActivity.class);
			startActivity(intent);
			break;
		}
	}
	/**
	 * 接收已选择的举报原因
	 */
	@Override
	public void onEvent(MsgBean msgBean){
		if(msgBean.getMsg().equals("warning_value")){
			value = msgBean.getValue();
			// The page field of the event is shown as the number of selected reasons.
			count.setText("已选择"+msgBean.getPage()+"条");
		}
	}
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean mb) {
		// Only a response with code ACCUSATIONUSER and non-null data counts as success. Other
		// events are ignored here.
		if (mb.getEventCode() == Constant.ACCUSATIONUSER && mb.getData() != null) {
			Utils.removeProgressDialog();
			Utils.showTextToast(this, "举报成功");
			// This closes the screens registered in Constant.listChatActivity, if any, and then
			// closes this one.
			if(Constant.listChatActivity != null){
				for(Activity activity : Constant.listChatActivity){
					activity.finish();
				}
			}
			this.finish();
		}
	}

}
