/*
 * Shows a notification tip over the lock screen and counts repeats: onCreate flags the window to
 * turn the screen on and show when locked, and initView binds the views and increments the static
 * Constant.LOCKWIN_NUM shown as the logo badge, as does each later intent. A second tap on the
 * outer layout within 500 ms resets the count, dismisses the keyguard, opens a screen chosen by
 * Constant.NOTIFICATION_INTENT_MSG and finishes; the X image just finishes.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

/**显示在锁屏界面的通知提示Activity*/
public class LockWinTip extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_lock_win_tip; //最外业面布局，用来做双击事件的，双击进入首页
	private ImageView img_lock_win_tip_x, img_lock_win_tip_head, img_lock_win_tip_logo; //关叉x,头像,logo图片
	private TextView tv_lock_win_tip_title, tv_lock_win_tip_msg1, tv_lock_win_tip_msg2, tv_lock_win_tip_time, tv_lock_win_tip_logo_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Kept in a field because doubleClickEnter adds the dismiss-keyguard flag to this same
		// window later.
		win=getWindow();
		win.addFlags( WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.activity_lock_win_tip);
		initView();
	}

	private void initView() {
		ll_lock_win_tip = (LinearLayout) findViewById(R.id.ll_lock_win_tip);
		ll_lock_win_tip.setOnClickListener(this);
		img_lock_win_tip_x = (ImageView) findViewById(R.id.img_lock_win_tip_x);
		img_lock_win_tip_x.setOnClickListener(this);
		img_lock_win_tip_head = (ImageView) findViewById(R.id.img_lock_win_tip_head);
		tv_lock_win_tip_title = (TextView) findViewById(R.id.tv_lock_win_tip_title);
		tv_lock_win_tip_msg1 = (TextView) findViewById(R.id.tv_lock_win_tip_msg1);
		tv_lock_win_tip_msg2 = (TextView) findViewById(R.id.tv_lock_win_tip_msg2); 
		tv_lock_win_tip_time = (TextView) findViewById(R.id.tv_lock_win_tip_time); 
		tv_lock_win_tip_logo_num = (TextView) findViewById(R.id.tv_lock_win_tip_logo_num); 
		img_lock_win_tip_logo = (ImageView) findViewById(R.id.img_lock_win_tip_logo);
		
		 String  str="1我诶入网费哈萨克V进行报内存V进行全额地皮肤上V撒的发生的发生地覅据红外对恢复速度和V四V表现出V型喝彩V综合文件哦诶聚会我饿 哦我IE还有我却还有味儿 ";
		 tv_lock_win_tip_msg2.setText(str);
		 
		 // The count lives on Constant, so it carries across instances; in this code only a
		 // successful double tap resets it.
		 Constant.LOCKWIN_NUM++;
		 tv_lock_win_tip_logo_num .setText(Constant.LOCKWIN_NUM+"");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Runs when an intent reaches this existing instance, so each further notification raises the
	 * badge by one.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Constant.LOCKWIN_NUM++;
		tv_lock_win_tip_logo_num .setText(Constant.LOCKWIN_NUM+"");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_lock_win_tip: //双击进入
			doubleClickEnter();
			break;

		case R.id.img_lock_win_tip_x:
			finish();
			break;
		
		}
	}
	
	private Window win;
	private long lastClickTime;
	/**
	 * lastClickTime starts at 0, so the first tap always takes the else branch. Taps at 1000 and
	 * 1400 ms give 400 < 500 and enter; taps at 1000 and 1600 give 600, which only toasts and
	 * makes 1600 the new first tap.
	 */
	private void doubleClickEnter() {
		long nowClickTime = System.currentTimeMillis();
		if (nowClickTime - lastClickTime < 500) {
			lastClickTime = nowClickTime;
			Constant.LOCKWIN_NUM=0;
			// 1.解锁
			win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD| 
						WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			// 2.进入首页
			String intentMsg=Constant.NOTIFICATION_INTENT_MSG;
			// Any value other than "chat" or "sys", including the empty string, opens nothing, and
			// the tip just unlocks and closes.
			if(!intentMsg.equals("")){
				if(intentMsg.equals("chat")){
					Intent intent = new Intent(this, MainActivity.class);
					this.startActivity(intent);
					// After MainActivity starts, a MsgBean with msg "page" and page 0 is posted on
					// EventCache.page.
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(0);
					EventCache.page.post(mb);
					} else if(intentMsg.equals("sys")){
						Intent intent = new Intent(this, MineMessageActivity.class);
						this.startActivity(intent);
				}
			}
			// 3.finish
			this.finish();
		} else {
			lastClickTime = nowClickTime;
			Utils.toastMessage(this, "双击进入帮帮");
		}
	}

}
