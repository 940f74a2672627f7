/*
 * Shows a closing message after an online payment step and unwinds the screens behind it. The
 * launching intent's payType extra picks one of two texts, and servicename is filled into the
 * first. The back area, the confirm button and the hardware Back key all run the same three steps:
 * finish this screen, finish the activity held in Constant.instance, and post an
 * "agreeOnlinePayActivity" MsgBean on EventCache.bus. Because of this, listeners are notified
 * whichever way the user leaves.
 */
package com.alsanex.bang.activity.money;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

public class OnLineSecessActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout relativelayout_back ;
	private Button btn_sure;
	private TextView textView16;
	/**
	 * Read from the extras; it stays 0 when there are none, which selects the reminder text.
	 */
	private int payType;
	private String servicename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.onlineesecess_activity);
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		if(android.os.Build.VERSION.SDK_INT>=19){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		} 
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			payType = bundle.getInt("payType");
			servicename = bundle.getString("servicename");
		}
		initView();
	}
	
	
	private void initView(){
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		textView16 = (TextView) findViewById(R.id.textView16);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);
		relativelayout_back.setOnClickListener(this);
		// payType 1 shows the agreement text naming servicename; any other value, including the
		// default 0, shows the pickup reminder. A missing servicename is concatenated as "null".
		if (payType == 1) {
			textView16.setText("恭喜您!您与服务商"+servicename+"以达成协议。");
		}else {
			textView16.setText("此单已生效，小帮提醒您，当服务商来取货时，要确认他点击了“已取货”哦，如未点击“已取货”可能会造成您的财产损失。");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			// Closes whatever Constant.instance holds as well, so leaving here also removes that
			// screen from the back stack.
			Constant.instance.finish();
			MsgBean msb = new MsgBean();
			msb.setMsg("agreeOnlinePayActivity");
			EventCache.bus.post(msb);
			break;
		case R.id.btn_sure:
			finish();
			Constant.instance.finish();
			MsgBean msb1 = new MsgBean();
			msb1.setMsg("agreeOnlinePayActivity");
			EventCache.bus.post(msb1);
			
			break;
		default:
			break;
		}
	}
	
	@Override   
     public boolean onKeyDown(int keyCode, KeyEvent event) {   
		boolean flag;
		// A repeat count of 0 limits this to the first event of a held key, so the three steps run
		// once. Returning true consumes the key, so the default Back handling does not finish
		// again.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) { 
			finish();
			Constant.instance.finish();
			MsgBean mb = new MsgBean();
		    mb.setMsg("agreeOnlinePayActivity");
		    EventCache.bus.post(mb);
			flag = true;
		}  else {  
			flag = super.onKeyDown(keyCode, event); 
		} 
		return flag;   
	}  
}
