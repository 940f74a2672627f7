/*
 * Shows the general settings screen, with a label for the video-chat network choice taken from
 * Constant.isOnlyWifi and a row that opens MineSysSettingsGeneralCheck to change it. That screen
 * sets the static flag and saves it itself, so onActivityResult only re-reads the flag and redraws
 * the label.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.tools.Constant;

/**
 * 账号 设置-通用设置页面
 */
public class MineSysSettingsGeneral extends BaseFragmentActivity implements View.OnClickListener {

	private ImageView back;
	
	private LinearLayout ll_mine_sys_chat_video;
	private TextView tv_mine_sys_chat_video;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_sys_settings_general);
		initView();
	}
	
	private void initView() {
		back = (ImageView) findViewById(R.id.mine_sys_chat_video_back);
		back.setOnClickListener(this);
		
		ll_mine_sys_chat_video = (LinearLayout) findViewById(R.id.ll_mine_sys_chat_video);
		ll_mine_sys_chat_video.setOnClickListener(this);
		tv_mine_sys_chat_video = (TextView) findViewById(R.id.tv_mine_sys_chat_video);
		
		// Both calls pass click=false, so the alarm branch writes nothing to preferences here, and
		// the onlyWifi branch never writes at all.
		setSysImageInfo("onlyWifi", Constant.isOnlyWifi, false);
		setSysImageInfo("alarm", Constant.isAlarm, false);
	}
	
	/**
	 * Keys other than "onlyWifi" and "alarm" are ignored. Both branches read the Constant flags
	 * rather than info.
	 */
	private void setSysImageInfo(String key, boolean info, boolean click) {
		if (key.equals("onlyWifi")) {
			if(Constant.isOnlyWifi){
				tv_mine_sys_chat_video.setText("仅 WiFi 网络");
			}else{
				tv_mine_sys_chat_video.setText("3G/4G 和 WiFi");
			}
		}else if (key.equals("alarm")) {
			if(Constant.isAlarm){
				setSysDB("alarm", true, click);
			}else{
				setSysDB("alarm", false, click);
			}
		}
	}
	
	private void setSysDB(String key, boolean bo, boolean click) {
		if (click) {
			SharedPreferences sp = getSharedPreferences("mineSysSettings", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, bo);
			editor.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.mine_sys_chat_video_back:// 返回
			finish();
			break;
		case R.id.ll_mine_sys_chat_video:// 选择视频聊天网络
			Intent intent = new Intent(this, MineSysSettingsGeneralCheck.class);
			// Request code 0, which onActivityResult below does not inspect, nor the result code.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	};
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws from the static flag however the check screen closed, including through its back
        // button, where the flag is left unchanged.
        setSysImageInfo("onlyWifi", Constant.isOnlyWifi, false);
    }

}
