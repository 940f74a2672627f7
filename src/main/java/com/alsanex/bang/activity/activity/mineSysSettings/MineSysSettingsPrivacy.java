/*
 * Shows the privacy settings: whether adding this user as a friend needs verification, and a link
 * to the blacklist screen. onCreate asks the server for the current setting through
 * ChatAdapterAsync. The answer arrives later in onEvent, which stores it in setting and paints the
 * switch. A click sends the opposite value to the server and updates the icon and setting at once,
 * without waiting for a reply.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetFriendVerifySetting;
import com.alsanex.bang.tools.Constant;

import java.util.List;

/**
 * Activity:设置--隐私Activity
 * 
 *
 */
public class MineSysSettingsPrivacy extends BaseFragmentActivity implements View.OnClickListener{
	private ImageView back;
	private ImageView iv_mine_sys_friendChecked;//加好友需要验证图标
	private LinearLayout ll_mine_sys_blacklist;//黑名单layout
	
	//用户验证取反值
	private byte setting;//0:不需要验证  1:需要验证
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_sys_settings_privacy);
		
		//查询用户是否需要验证
		ChatAdapterAsync.getFriendVerifySetting(Constant.CHAT_CHECKFRIEND_VERIFY, Constant.userid);
		// The query has already been sent at this point. Its reply arrives later in onEvent,
		// matched by the CHAT_CHECKFRIEND_VERIFY event code, and only then is the switch painted.
		initView();
	}
	
	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		if(msb.getEventCode() == Constant.CHAT_CHECKFRIEND_VERIFY && (msb.getData() != null)){//查询结果
			@SuppressWarnings("unchecked")
			List<GetFriendVerifySetting> listFriend = (List<GetFriendVerifySetting>) msb.getData();
			// Only the first element of the returned list is read.
			GetFriendVerifySetting getFriendVerify = listFriend.get(0);
			setting = getFriendVerify.getSetting();
			// The switch is inverted against the stored value: 0 (no verification) shows checked
			// and 1 shows unchecked. Any other value leaves the icon unchanged.
			if(setting ==  0){
				iv_mine_sys_friendChecked.setImageResource(R.drawable.checkbtn_checked);
			} else if(setting == 1){
				iv_mine_sys_friendChecked.setImageResource(R.drawable.checkbtn_notchecked);
			}
		} 
	}
	/**
	 * 初始化view视图
	 */
	private void initView(){
		this.back = (ImageView) findViewById(R.id.mine_sys_privacy_back);
		back.setOnClickListener(this);	
		
		this.iv_mine_sys_friendChecked = (ImageView) findViewById(R.id.iv_mine_sys_friendChecked);
		iv_mine_sys_friendChecked.setOnClickListener(this);
		
		this.ll_mine_sys_blacklist = (LinearLayout) findViewById(R.id.ll_mine_sys_blacklist);
		ll_mine_sys_blacklist.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_privacy_back://返回按钮
			finish();
			break;
		case R.id.iv_mine_sys_friendChecked: //是否添加好友需验证
			
			// Until the query result arrives, setting keeps its default 0, so a first click sends
			// 1. A value other than 0 or 1 makes the click do nothing.
			if(setting == 0){
				ChatAdapterAsync.friendVerifySetting(Constant.CHAT_ADDFRIEND_VERIFY, Constant.userid, (byte)1);
				iv_mine_sys_friendChecked.setImageResource(R.drawable.checkbtn_notchecked);
				setting = 1;
			} else if(setting == 1) {
				ChatAdapterAsync.friendVerifySetting(Constant.CHAT_ADDFRIEND_VERIFY, Constant.userid, (byte)0);
				iv_mine_sys_friendChecked.setImageResource(R.drawable.checkbtn_checked);
				setting = 0;
			}

			break;
		case R.id.ll_mine_sys_blacklist://黑名单按钮
			Intent intent = new Intent(MineSysSettingsPrivacy.this, MineSysSettingsPrivacyBlacklist.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
