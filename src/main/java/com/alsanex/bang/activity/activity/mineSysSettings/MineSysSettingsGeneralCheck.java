/*
 * Lets the user choose between allowing mobile data plus WiFi or only WiFi for video chat. The
 * choice lives in the static Constant.isOnlyWifi, and exactly one of the two check images is shown
 * to match it. Tapping a row sets the flag, redraws, saves it under "onlyWifi" in the
 * "mineSysSettings" preferences, and finishes. MineSysSettingsGeneral then redraws its label from
 * the same flag.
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
 * 视频聊天网络选择页面：3G/4G和WiFi 或 仅WiFi网络
 */
public class MineSysSettingsGeneralCheck extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Serves as both the preference key and the branch selector in setSysImageInfo.
     * MineSysSettingsGeneral uses the same literal.
     */
    private static final String DB_onlyWifi = "onlyWifi";
    
    private LinearLayout ll_mine_sys_chat_video_allnet;
    private LinearLayout ll_mine_sys_chat_video_onlywifi;
    
    private ImageView iv_mine_sys_chat_video_allnet;
    private ImageView iv_mine_sys_chat_video_onlywifi;
	
	private ImageView back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_sys_settings_general_check);
		initView();
	}
	
	private void initView() {
		back = (ImageView) findViewById(R.id.mine_sys_chat_video_check_back);
		back.setOnClickListener(this);
		
		ll_mine_sys_chat_video_allnet = (LinearLayout) findViewById(R.id.ll_mine_sys_chat_video_allnet);
		ll_mine_sys_chat_video_allnet.setOnClickListener(this);
		ll_mine_sys_chat_video_onlywifi = (LinearLayout) findViewById(R.id.ll_mine_sys_chat_video_onlywifi);
		ll_mine_sys_chat_video_onlywifi.setOnClickListener(this);
		iv_mine_sys_chat_video_allnet = (ImageView) findViewById(R.id.iv_mine_sys_chat_video_allnet);
		iv_mine_sys_chat_video_onlywifi = (ImageView) findViewById(R.id.iv_mine_sys_chat_video_onlywifi);
		setSysImageInfo(DB_onlyWifi, Constant.isOnlyWifi, false);
	}
	
	/**
	 * bo gates the write: it is false for the first draw and true after a row tap.
	 */
	private void setSysDB(String key, boolean on, boolean bo) {
		if (bo) {
			SharedPreferences sp = getSharedPreferences("mineSysSettings", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, on);
			editor.commit();
		}
	}
	
	private void setSysImageInfo(String key, boolean info, boolean bo) {
		if (key.equals(DB_onlyWifi)) {
			if(Constant.isOnlyWifi){
                // INVISIBLE rather than GONE keeps each row's layout fixed while only the check
                // mark moves between them.
                iv_mine_sys_chat_video_onlywifi.setVisibility(View.VISIBLE);
                iv_mine_sys_chat_video_allnet.setVisibility(View.INVISIBLE);
                setSysDB(DB_onlyWifi, true, bo);
			}else{
			    iv_mine_sys_chat_video_onlywifi.setVisibility(View.INVISIBLE);
                iv_mine_sys_chat_video_allnet.setVisibility(View.VISIBLE);
                setSysDB(DB_onlyWifi, false, bo);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_sys_chat_video_check_back:// 返回
		    finish();
			break;
		case R.id.ll_mine_sys_chat_video_allnet:// 3G/4G和WiFi
		    // The flag is set before redrawing because setSysImageInfo reads the flag, not its
		    // info argument.
		    Constant.isOnlyWifi = false;
		    setSysImageInfo(DB_onlyWifi, Constant.isOnlyWifi, true);
			finish();
			break;
		case R.id.ll_mine_sys_chat_video_onlywifi:// 仅WiFi网络
		    Constant.isOnlyWifi = true;
		    setSysImageInfo(DB_onlyWifi, Constant.isOnlyWifi, true);
		    finish();
			break;
		default:
			break;
		}
	}

}
