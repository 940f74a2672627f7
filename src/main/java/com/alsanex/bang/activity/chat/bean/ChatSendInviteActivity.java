/*
 * Sends a friend request with an editable greeting to the user whose id arrives as objectid in the
 * Intent extras. initView prefills the greeting from the nickname of Constant.userLogin. The send
 * button shows a progress dialog and calls ChatAdapterAsync.requestFriend, and onEvent ends the
 * exchange when the result event arrives. Touches outside the focused EditText also close the soft
 * keyboard.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class ChatSendInviteActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext = null;
	private Button btn_sendinvite = null;
	//返回上一个界面
	private ImageView chatsingle_info_back;
	private EditText word;
	private Bundle bundle;
	/**
	 * Stays null when the Intent has no extras.
	 */
	private Long objectid;
	private String wordstring;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_friend_sendinvite);
		mContext = this;
		initView();
		setListener();
	}

	private void initView(){
		btn_sendinvite = (Button) findViewById(R.id.btn_sendinvite);
		chatsingle_info_back = (ImageView) findViewById(R.id.chatsingle_info_back);
		word = (EditText) findViewById(R.id.word);
		// The greeting is prefilled only for these two login types; otherwise the field keeps its
		// layout text.
		if (Constant.userLogin instanceof UserLogin){
			UserLogin u = (UserLogin) Constant.userLogin;
			word.setText("我是" + u.getNickname());
		}else if (Constant.userLogin instanceof ThridPartyLogin){
			ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
			word.setText("我是" + u.getNickname());
		}
		bundle = getIntent().getExtras();
		if (bundle != null) {
			objectid = bundle.getLong("objectid");
        }
	}
	public void setListener() {
		btn_sendinvite.setOnClickListener(this);
		chatsingle_info_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatsingle_info_back:
			finish();
			break;
		case R.id.btn_sendinvite:
			// The progress dialog stays up until onEvent receives the result.
			wordstring = word.getText().toString();
			Utils.showProgressDialog(this);
			ChatAdapterAsync.requestFriend(
					Constant.requestFriendType, Constant.userid, objectid,wordstring);
			break;
		default:
			break;
		}

	}


	@Override
	public void onEvent(MsgBean event) {
		long eventcode = event.getEventCode();
		// Event 2011 carries a Boolean outcome, which is also stored in
		// Constant.isRequestFriendType; an event with that code but null data is ignored.
		if (eventcode == 2011L && event.getData()!=null) {
			Constant.isRequestFriendType = (Boolean) event.getData();
			if (Constant.isRequestFriendType) {
				Utils.removeProgressDialog();
				Toast.makeText(mContext, "发送邀请成功", Toast.LENGTH_SHORT).show();
				// Only a successful request closes the screen; after a failure the user can edit
				// the greeting and send again.
				finish();
			} else {
				Utils.removeProgressDialog();
				Toast.makeText(mContext, "发送邀请失败", Toast.LENGTH_SHORT).show();

			}
		}
	}

	//点击edittext以外区域使键盘消失
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checked on ACTION_DOWN only, and the event is always passed on to super, so the tap
		// still reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// True only when a focused EditText exists and the touch lies outside its bounds, edges
		// counting as outside; e.g. a field at left 0, top 200, 300 wide and 50 high keeps the
		// keyboard for (100, 220) but hides it for (100, 300).
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
