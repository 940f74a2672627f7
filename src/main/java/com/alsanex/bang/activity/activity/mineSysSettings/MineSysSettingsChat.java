/*
 * Shows and toggles the speaker/earpiece setting kept in the static flag Constant.isEarphone,
 * drawing a checked or unchecked image for it. A tap calls Utils.setSpeakerphoneOn, flips the
 * flag, then redraws and saves the new value under "earphone" in the "mineSysSettings"
 * preferences. The first draw in initView passes click=false, so it writes nothing.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

/**
 * 账号 设置-聊天设置页面 <p>
 * 包含：扬声器\听筒
 */
public class MineSysSettingsChat extends BaseFragmentActivity implements View.OnClickListener {

	private ImageView back;
	
	private ImageView iv_mine_sys_earphone;// 扬声器\听筒
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_sys_settings_chat);
		initView();
	}
	
	private void initView() {
		back = (ImageView) findViewById(R.id.mine_sys_chat_back);
		back.setOnClickListener(this);
		
		iv_mine_sys_earphone = (ImageView) findViewById(R.id.iv_mine_sys_earphone);
		iv_mine_sys_earphone.setOnClickListener(this);
		setSysImageInfo("earphone", Constant.isEarphone, false);
	}
	
	/**
	 * Writes only when click is true, so the redraw when the screen opens leaves storage
	 * untouched. Mode 0 is Context.MODE_PRIVATE, and commit() writes synchronously.
	 */
	private void setSysDB(String key, boolean bo, boolean click) {
		if (click) {
			SharedPreferences sp = getSharedPreferences("mineSysSettings", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, bo);
			editor.commit();
		}
	}
	
	/**
	 * The branch reads Constant.isEarphone directly, and the info argument is not consulted.
	 */
	private void setSysImageInfo(String key, boolean info, boolean click) {
		if (key.equals("earphone")) {
			if(Constant.isEarphone){
				iv_mine_sys_earphone.setImageResource(R.drawable.checkbtn_checked);
				setSysDB("earphone", true, click);
			}else{
				iv_mine_sys_earphone.setImageResource(R.drawable.checkbtn_notchecked);
				setSysDB("earphone", false, click);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_chat_back:// 返回
			finish();
			break;
		case R.id.iv_mine_sys_earphone:// 扬声器\听筒
			// Receives the flag's value from before the flip below, because the flag is inverted
			// only after this call.
			Utils.setSpeakerphoneOn(this, Constant.isEarphone);
			if(Constant.isEarphone){
				Constant.isEarphone = false;
			}else{
				Constant.isEarphone = true;
			}
			setSysImageInfo("earphone", Constant.isEarphone, true);
			break;
		default:
			break;
		}
	};

}
