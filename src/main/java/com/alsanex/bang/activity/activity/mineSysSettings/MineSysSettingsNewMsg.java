/*
 * Shows the new-message notification switches and keeps them in step with static flags on Constant
 * and a "mineSysSettings" SharedPreferences file. On create, initView binds the views and calls
 * setSysImageInfo once per key with storage off, so the icons mirror the current Constant flags
 * and nothing is written. Each click in onClick flips one Constant flag, then calls
 * setSysImageInfo again with storage on, which redraws that icon and commits the new value under
 * the same key. The flags are static, so any other code that reads Constant sees the change.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.tools.Constant;

/**
 * Activity:设置--通知(接收新消息通知等)
 * 
 *
 */
public class MineSysSettingsNewMsg extends BaseFragmentActivity implements View.OnClickListener{
	private ImageView back;
	private ImageView iv_mine_sys_new_msg_remind;
	private ImageView iv_mine_sys_vox;
	private ImageView iv_mine_sys_shake;
	
	private LinearLayout ll_mine_sys_vox;//整个声音layout
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_mine_sys_settings_new_msg);
		
		initView();
	}
	
	/**
	 * 初始化view视图
	 */
	private void initView(){
		this.back = (ImageView) findViewById(R.id.mine_sys_new_msg_back);
		back.setOnClickListener(this);
		
		this.iv_mine_sys_new_msg_remind = (ImageView) findViewById(R.id.iv_mine_sys_new_msg_remind);
		iv_mine_sys_new_msg_remind.setOnClickListener(this);
		this.ll_mine_sys_vox = (LinearLayout) findViewById(R.id.ll_mine_sys_vox);
		this.iv_mine_sys_vox = (ImageView) findViewById(R.id.iv_mine_sys_vox);
		iv_mine_sys_vox.setOnClickListener(this);
		this.iv_mine_sys_shake = (ImageView) findViewById(R.id.iv_mine_sys_shake);
		iv_mine_sys_shake.setOnClickListener(this);
		
		// Passing false here only paints the switches, so nothing is written to preferences while
		// the screen is being set up.
		setSysImageInfo("new_msg", Constant.isNewMsg, false);
		setSysImageInfo("msg_show", Constant.isMsgShow, false);
		setSysImageInfo("lock_msg_show", Constant.isLockMsgShow, false);
		setSysImageInfo("vox", Constant.isVox, false);
		setSysImageInfo("shake", Constant.isShake, false);
	}
	/**
	 * 设置模式存入数据库
	 * @param key 数据库字段名
	 * @param isEnabled 是否启用
	 * @param isSetDB 是否需要存入数据库
	 */
	private void setSysDB(String key, boolean isEnabled, boolean isSetDB){
		// When isSetDB is false the call does nothing, which is how initView redraws without
		// storing.
		if(isSetDB){
			// Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously, returning only once
			// the value is stored.
			SharedPreferences sp = getSharedPreferences("mineSysSettings", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, isEnabled);
			editor.commit();
		}
	}
	/**
	 * 设置开关图标
	 * @param key 数据库字段名
	 * @param flag 是否启用
	 * @param isSetDB 是否需要存入数据库
	 */
	private void setSysImageInfo(String key, boolean flag, boolean isSetDB){
		// Each branch reads the Constant field that matches the key to choose both the icon and
		// the value to store.
		if(key.equals("new_msg")){//新消息主开关
			if(Constant.isNewMsg){
				// Turning the main switch off sets the whole sound row to GONE so it takes no
				// space, and turning it on shows the row again.
				this.ll_mine_sys_vox.setVisibility(View.VISIBLE);
				this.iv_mine_sys_new_msg_remind.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("new_msg", true, isSetDB);
			} else{
				this.ll_mine_sys_vox.setVisibility(View.GONE);
				this.iv_mine_sys_new_msg_remind.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("new_msg", false, isSetDB);
			}
		} else if(key.equals("msg_show")){//消息内容显示
			// msg_show and lock_msg_show have no switch on this screen, so these branches only
			// store the value.
			if(Constant.isMsgShow){
				setSysDB("msg_show", true, isSetDB);
			} else {
				setSysDB("msg_show", false, isSetDB);
			}
		} else if(key.equals("lock_msg_show")){//锁屏消息内容显示
			if(Constant.isLockMsgShow){
				setSysDB("lock_msg_show", true, isSetDB);
			} else {
				setSysDB("lock_msg_show", false, isSetDB);
			}
		}  else if(key.equals("vox")){//声音
			if(Constant.isVox){
				this.iv_mine_sys_vox.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("vox", true, isSetDB);
			} else {
				this.iv_mine_sys_vox.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("vox", false, isSetDB);
			}
		}  else if(key.equals("shake")){//震动
			if(Constant.isShake){
				this.iv_mine_sys_shake.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("shake", true, isSetDB);
			} else {
				this.iv_mine_sys_shake.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("shake", false, isSetDB);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_new_msg_back://返回按钮
			finish();
			break;
		case R.id.iv_mine_sys_new_msg_remind: //新消息

			
			// The flag is flipped before the redraw because setSysImageInfo reads
			// Constant.isNewMsg itself. For example, going from true to false hides the sound row,
			// shows the unchecked icon and commits new_msg=false.
			if(Constant.isNewMsg){
				Constant.isNewMsg =  false;
			} else {
				Constant.isNewMsg =  true;
			}
			setSysImageInfo("new_msg", Constant.isNewMsg, true);
			break;
		case R.id.iv_mine_sys_vox://声音
			
			if(Constant.isVox){
				Constant.isVox =  false;
			} else {
				Constant.isVox =  true;
			}
			setSysImageInfo("vox", Constant.isVox, true);
			break;
		case R.id.iv_mine_sys_shake://震动
			
			if(Constant.isShake){
				Constant.isShake =  false;
			} else {
				Constant.isShake =  true;
			}
			setSysImageInfo("shake", Constant.isShake, true);
			break;
		default:
			break;
		}
	}
}
