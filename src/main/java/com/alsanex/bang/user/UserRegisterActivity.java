/*
 * Drives the phone-number sign-up screen and its third-party sign-in buttons. Text watchers enable
 * the get-code button only for an 11-character phone number, and the register button only when the
 * phone, a 6-character code and a password of at least 6 characters are all present. Clicks then
 * send asynchronous requests through MineAdapterAsync. Their replies come back through onEvent,
 * keyed by event code, which updates the static state in Constant, posts page messages on
 * EventCache.page, saves credentials to SharedPreferences and closes the screen. Third-party
 * sign-in runs through the UMShareAPI OAuth flow (authorize, fetch the profile, then
 * procThirdLogin), which relies on onActivityResult forwarding results, while initDataQQ wires up
 * a separate Tencent QQ flow.
 */
package com.alsanex.bang.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UserRegisterBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Encryption;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserRegisterActivity extends BaseActivity 
implements View.OnClickListener{
	private int userRegisterInt;
	/**
	 * Result code of the last verification-code request; a value of 0 means the code was sent, and
	 * it starts the countdown.
	 */
	private int getQRCodeInt;
	private TextView userRegTitle;
	private EditText userRegInputphone;
	private Button userRegGetcode;
	private EditText userRegInputcode;
	private EditText userRegSetpassword;
	private Button userReg;
	private TextView userRegDeal;
	private TextView userRegLogin;
	private ImageView user_reg_qq,user_reg_wb,user_reg_wx;
	private ImageView userInputCross;
	/**
	 * Field text captured at click time and passed to the register or get-code request.
	 */
	private String regCodeString;
	private String regPhoneString;
	private String regPasswordString;
	private Tencent mTencent;
	/**
	 * Permission scope handed to the QQ login call; initDataQQ sets it to "all".
	 */
	private String scope;
	private IUiListener loginListener;
	private IUiListener userInfoListener;
	private UserInfo userInfo;
	private String qq_nickname; //qq昵称信息
	private String qq_headimage_high; //qq头像高清
	private String qq_avatar_low; //qq头像低清
	private String qq_avatar_high; //qq头像高清
	private String user_reg_bangbang_id;
	private String user_reg_headimage;
	private String user_reg_nickname;
	private String user_reg_rank;
	/**
	 * Written by the QQ login listener and read later by the user-info listener when it saves the
	 * profile, so that save depends on login having completed first.
	 */
	String openID; //openID
	UMShareAPI mShareAPI;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Obtained before anything else because onClick, the auth listeners and onActivityResult
		// all use it.
		mShareAPI = UMShareAPI.get(this);
		
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_register_activity);
		LinearLayout mine_layout_title=(LinearLayout) findViewById(R.id.main_alltitle);
		// On API 19 and above the title is laid out under the translucent status bar; on older
		// versions the title container is hidden instead.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			// 低版本sdk不支持透明状态栏
			mine_layout_title.setVisibility(View.GONE);
		}
		// init needs the content view already set to find its widgets; initDataQQ only builds the
		// QQ listeners.
		init();
		initDataQQ();
	}
	
	@Override
	protected void onDestroy() {

		// Guarded because mTencent comes from the application object and may be null; logging out
		// here ends the QQ session when the screen goes away.
		if (mTencent != null) {
			mTencent.logout(this);
		}
		super.onDestroy();
	}
	
	public void init(){
		userRegTitle=(TextView) findViewById(R.id.user_reg_title);
		userRegInputphone=(EditText) findViewById(R.id.user_reg_inputphone);
		userRegGetcode=(Button) findViewById(R.id.user_reg_getcode);
		userRegInputcode=(EditText) findViewById(R.id.user_reg_inputcode);
		userRegSetpassword=(EditText) findViewById(R.id.user_reg_setpassword);
		userReg=(Button) findViewById(R.id.user_reg);
		userRegDeal=(TextView) findViewById(R.id.user_reg_deal);
		userRegLogin=(TextView) findViewById(R.id.user_reg_login);
		userInputCross=(ImageView) findViewById(R.id.user_input_cross);
		
		user_reg_qq=(ImageView) findViewById(R.id.user_reg_qq);
		user_reg_wb=(ImageView) findViewById(R.id.user_reg_wb);
		user_reg_wx=(ImageView) findViewById(R.id.user_reg_wx);
		user_reg_qq.setOnClickListener(this);
		user_reg_wb.setOnClickListener(this);
		user_reg_wx.setOnClickListener(this);
		
		// Press feedback: the title dims to half opacity while pressed or dragged and returns to
		// full opacity on release. Returning false leaves the event unconsumed, so the click
		// listener still fires.
		userRegTitle.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				switch(e.getAction()){
				case MotionEvent.ACTION_DOWN:
					//按下时半透明
					userRegTitle.setAlpha(0.5f);
					break;
				case MotionEvent.ACTION_UP:
					userRegTitle.setAlpha(1.0f);
					break;
				case MotionEvent.ACTION_MOVE:
					userRegTitle.setAlpha(0.5f);
					break;

				}
				return false;
			}
		});
		
		// Same press feedback for the quick-login link.
		userRegLogin.setOnTouchListener(new View.OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					//按下时半透明
					userRegLogin.setAlpha(0.5f);
					break;
				case MotionEvent.ACTION_UP:
					userRegLogin.setAlpha(1.0f);
					break;
				case MotionEvent.ACTION_MOVE:
					userRegLogin.setAlpha(0.5f);
					break;

				}
				return false;
			}
		});
		
		// Same press feedback for the terms link.
		userRegDeal.setOnTouchListener(new View.OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					//按下时半透明
					userRegDeal.setAlpha(0.5f);
					break;
				case MotionEvent.ACTION_UP:
					userRegDeal.setAlpha(1.0f);
					break;
				case MotionEvent.ACTION_MOVE:
					userRegDeal.setAlpha(0.5f);
					break;

				}
				return false;
			}
		});
		
		// Hides the hint while the field has focus by parking it in the view tag. The focus-loss
		// branch reads that tag back, so it relies on an earlier focus gain having stored it.
		userRegInputphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					String hintInputPhone=userRegInputphone.getHint().toString();
					userRegInputphone.setTag(hintInputPhone);
					userRegInputphone.setHint("");
				}else{
					String hintInputPhone=userRegInputphone.getTag().toString();
					userRegInputphone.setHint(hintInputPhone);
				}
			}
		});
		
		// Same hint-parking pattern for the code field.
		userRegInputcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					String hintInputcode=userRegInputcode.getHint().toString();
					userRegInputcode.setTag(hintInputcode);
					userRegInputcode.setHint("");
				}else{
					String hintInputcode=userRegInputcode.getTag().toString();
					userRegInputcode.setHint(hintInputcode);
				}
			}
		});
		
		// Same hint-parking pattern for the password field.
		userRegSetpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					String hintInputPassword=userRegSetpassword.getHint().toString();
					userRegSetpassword.setTag(hintInputPassword);
					userRegSetpassword.setHint("");
				}else{
					String hintInputPassword=userRegSetpassword.getTag().toString();
					userRegSetpassword.setHint(hintInputPassword);
				}
			}
		});
		
		userRegTitle.setOnClickListener(this);//后退
		// Both action buttons start disabled; the text watchers below are the only code here that
		// enables them.
		userReg.setEnabled(false);
		userReg.setOnClickListener(this);//注册
		userRegDeal.setOnClickListener(this);//注册条款
		userRegLogin.setOnClickListener(this);//快速登录
		userRegGetcode.setEnabled(false);
		userRegGetcode.setOnClickListener(this);//获取验证码
		userInputCross.setOnClickListener(this);//手机号叉叉
		
		// One watcher instance is shared by all three fields, so an edit in any of them
		// re-evaluates all three conditions.
		textChange tc = new textChange();
		userRegInputphone.addTextChangedListener(tc);
		userRegInputcode.addTextChangedListener(tc);
		userRegSetpassword.addTextChangedListener(tc);
		
		// A second watcher on the phone field only, running alongside the shared one; it drives
		// the get-code button and the clear cross.
		userRegInputphone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only a length of exactly 11 enables the button: 10 or 12 characters both disable
				// it again.
				if(userRegInputphone.getText().toString().length()==11){
					userRegGetcode.setBackgroundResource(R.drawable.user_reg_code_blue);
					userRegGetcode.setEnabled(true);
				}else{
					userRegGetcode.setBackgroundResource(R.drawable.user_reg_getsc);
					userRegGetcode.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The cross shows whenever the phone field holds any text; tapping it clears the
				// field, which in turn hides the cross.
				if(userRegInputphone.getText().toString()!=null&&
				   userRegInputphone.getText().toString().equals("")){
					userInputCross.setVisibility(View.INVISIBLE);
				}else{
					userInputCross.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * Recomputes the register button state from the current lengths of all three fields rather
	 * than from the text that just changed.
	 */
	class textChange implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Example: a phone of 11 characters, a code of 6 and a password of 5 leave the button
			// disabled; typing a sixth password character enables it.
			boolean Sign1 = userRegInputphone.getText().length() == 11 ;
			boolean Sign2 = userRegInputcode.getText().length() == 6 ;
			boolean Sign3 = userRegSetpassword.getText().length() >= 6 ;
			if (Sign1 & Sign2 & Sign3) {
				userReg.setBackgroundResource(R.drawable.user_reg_button_change);
				userReg.setEnabled(true);
			} else {
				userReg.setBackgroundResource(R.drawable.user_reg_button3);
				userReg.setEnabled(false);
			}
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
	@SuppressLint("NewApi")
	public class TimeCountUtil extends CountDownTimer {  
	                private Activity mActivity;  
	                private Button btn;
	  
	                /** 
	                 * 参数 上下文，倒计时毫秒数，计时的时间间隔和按钮 
	                 */  
	                public TimeCountUtil(Activity mActivity, long millisInFuture,  
	                                long countDownInterval,Button btn) {  
	                        super(millisInFuture, countDownInterval);  
	                        this.mActivity = mActivity;  
	                        this.btn = btn;  
	                }  
	  
	                @Override
	                public void onTick(long millisUntilFinished) {  
	                        // Uses setClickable rather than setEnabled, so the enabled flag, which
	                        // the phone watcher controls, is left as it was.
	                        btn.setClickable(false);
	                        // Integer division truncates the seconds: with 59,400 ms left the
	                        // label shows 59.
	                        btn.setText("重新收取验证码 ： " + millisUntilFinished / 1000 + "秒");  
	                        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.user_reg_getsc));
	                }  
	  
	                @Override
	                public void onFinish() {  
	                        // Restores the original label and blue background so a new code can be
	                        // requested.
	                        btn.setText("收取验证码");  
	                        btn.setClickable(true);  
	                        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.user_reg_code_blue));
	                }  
	 }
	/**
	 * 初始化QQ登陆
	 */
	private void initDataQQ(){
		// Takes the Tencent instance held by the application object, so the session state is the
		// one that object holds.
		mTencent = MyApplication.getInstance().mTencent;
		scope = "all";
		loginListener = new IUiListener() {
			
			@Override
			public void onError(UiError error) {
			}
			// 授权成功后执行的监听
			@Override
			public void onComplete(Object value) {
				
				if (null != value) {
					
					try {
						// getString throws JSONException when a key is missing; the empty catch
						// then silently skips the remaining steps, including the toast and the
						// server call.
						JSONObject jo = (JSONObject) value;
						jo.getString("msg");
						Toast.makeText(UserRegisterActivity.this, "登录成功", Toast.LENGTH_LONG).show();
						openID = jo.getString("openid");
						String accessToken = jo.getString("access_token");
						String expires = jo.getString("expires_in");
						// The openid and token are set on mTencent before UserInfo is built,
						// because getQQToken supplies them to it.
						mTencent.setOpenId(openID);
						mTencent.setAccessToken(accessToken, expires);
						//这里是获取用户信息相关代码三方SDK的getUserInfo方法
						userInfo = new UserInfo(UserRegisterActivity.this, mTencent.getQQToken());
						// The profile request is asynchronous; its result lands in
						// userInfoListener.
						userInfo.getUserInfo(userInfoListener);
						// Sent at once with platform type 3, using whatever the qq_avatar fields
						// hold at this moment; the reply arrives in onEvent under THRIDPARTYLOGIN.
						MineAdapterAsync.thridPartyLogin(Constant.THRIDPARTYLOGIN, (byte)3, openID,qq_avatar_low,qq_avatar_high, 
								Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM, Constant.bang_userName);
					} catch (Exception e) {
					}
				}
			}
				
			@Override
			public void onCancel() {
			}
		};
		
		userInfoListener = new IUiListener() {
			
			@Override
			public void onError(UiError error) {
			}
			
			@Override
			public void onComplete(Object response) {
				if (null != response) {
					try {
						JSONObject jo = (JSONObject) response;
						int ret = jo.getInt("ret");
						System.out.println("json=" + jo);
						// A ret of 100030 triggers a fresh authorization instead of reading the
						// profile; runOnUiThread makes reAuth run on the main thread.
						if (ret == 100030) {
							Runnable r = new Runnable() {

								@Override
								public void run() {

								mTencent.reAuth(UserRegisterActivity.this, "all", new IUiListener() {

												@Override
												public void onError(UiError error) {
												}

												@Override
												public void onComplete(Object value) {
												}

												@Override
												public void onCancel() {
												}
											});

								}
							};
							UserRegisterActivity.this.runOnUiThread(r); // 回到主线程重新授权
						} else {
									//将头像，昵称等信息保存到本地
									qq_nickname=jo.getString("nickname");
									// The two figure URLs are saved as the high and low head
									// images under the openid captured by the login listener.
									qq_headimage_high=jo.getString("figureurl_qq_2");
									String qq_headimage_low=jo.getString("figureurl_qq_1");
									saveQQLoginInfo(openID,qq_headimage_low,qq_headimage_high,qq_nickname);
									// Marks the user as logged in before other pages are notified
									// through EventCache.
									Constant.USER_LOGIN_STATE = 1;
									//通知其他页面更新QQ信息
									MsgBean msgBean2 = new MsgBean();
									msgBean2.setMsg("login_success_qq");
									msgBean2.setQq_nickname(qq_nickname);
									msgBean2.setQq_headimage(qq_headimage_high);
									EventCache.page.post(msgBean2);
								}
					} catch (Exception e) {
					}
				}
			}
			
			@Override
			public void onCancel() {
			}
		};
	}
	//保存QQ登陆的数据结果
		private void saveQQLoginInfo(String openid,String low,String high,String name){	
			// commit writes synchronously and its boolean result is ignored.
			SharedPreferences qq_sp=getSharedPreferences("qq_login_save", MODE_PRIVATE);
			SharedPreferences.Editor editor_qq = qq_sp.edit();

			editor_qq.putString("qq_openid", openid);
			editor_qq.putString("low", low); 
			editor_qq.putString("high", high);
			editor_qq.putString("qq_name", name);
			editor_qq.commit();
		}

		private void login() {

			// Starts QQ login only when no valid session exists; the result then flows through
			// loginListener and on to userInfoListener.
			if (!mTencent.isSessionValid()) {
				mTencent.login(this, scope, loginListener);
			} else {
				Toast.makeText(UserRegisterActivity.this, "hello,", Toast.LENGTH_SHORT).show();
			}
		}
		/* 
		*所有监听方法
		*/
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.user_input_cross:
			userRegInputphone.setText("");
			break;
		case R.id.user_reg_title:
			// Back from the title: states 0 and 1 just close the screen, while -1 is reset to 0
			// and page 1 is posted before closing. Any other value leaves the screen open.
			if(Constant.USER_LOGIN_STATE == 0 || Constant.USER_LOGIN_STATE == 1){
				finish();
				break;
			}else if(Constant.USER_LOGIN_STATE == -1){
				Constant.USER_LOGIN_STATE = 0;
				MsgBean mb = new MsgBean();
				mb.setMsg("page");
				mb.setPage(1);
				EventCache.page.post(mb);
				finish();
			}
			break;
		case R.id.user_reg_getcode:
			// The dialog is dismissed in onEvent whichever GETQRCODE result comes back.
			Utils.showProgressDialog(UserRegisterActivity.this,"正在加载..",true,0);
			regPhoneString=userRegInputphone.getText().toString();
			MineAdapterAsync.getQRCode(Constant.GETQRCODE,regPhoneString);
			break;
		case R.id.user_reg:
			//百度绑定Id，渠道id
			Utils.showProgressDialog(UserRegisterActivity.this,"正在加载..",true,0);
			regPhoneString=userRegInputphone.getText().toString();
			regCodeString=userRegInputcode.getText().toString();
			regPasswordString=userRegSetpassword.getText().toString();
			MineAdapterAsync.userRegister(Constant.USERREGISTER, regPhoneString, regCodeString, regPasswordString,
					Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM);
			break;
		case R.id.user_reg_deal:
			Intent intent2=new Intent(UserRegisterActivity.this,UserDealActivity.class);
			intent2.putExtra("Deal", "registdeal");
			startActivity(intent2);
			break;
		case R.id.user_reg_qq:
			// QQ and WeChat authorize only when the app is installed, otherwise the platform's
			// page opens in a browser; Weibo at the SINA case authorizes with no install check.
			if(mShareAPI.isInstall(UserRegisterActivity.this, SHARE_MEDIA.QQ)){
				authVerify(SHARE_MEDIA.QQ);
			}else{
				Utils.openBrower(UserRegisterActivity.this, "http://im.qq.com/");
			}
			break;
		case R.id.user_reg_wx:
			if(mShareAPI.isInstall(UserRegisterActivity.this, SHARE_MEDIA.WEIXIN)){
				authVerify(SHARE_MEDIA.WEIXIN);
			}else{
				Utils.openBrower(UserRegisterActivity.this, "http://weixin.qq.com/");
			}
			break;
		case R.id.user_reg_wb:
			authVerify(SHARE_MEDIA.SINA);
			break;
		case R.id.user_reg_login:
			// finish only schedules the close, so the login screen is still started.
			finish();
			Intent intent=new Intent(UserRegisterActivity.this,UserLoginActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * 返回界面获取的改变数据的所有方法
	 * @param event
	 */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean event) {
		// The incoming event is the reqadapter MsgBean, a different type from the tools MsgBean
		// this class posts on EventCache.page.
		if (event.getEventCode() == Constant.GETQRCODE) {
			if (event.getData() != null) {
				getQRCodeInt = (Integer) event.getData();
				switch (getQRCodeInt) {
				case 0:
					//验证码发送成功
					Utils.removeProgressDialog();
					Utils.toastMessage(UserRegisterActivity.this, "成功发送验证码");
					// 1*60*1000 gives 60,000 ms, ticking every 1,000 ms, on the get-code button.
					TimeCountUtil timeCountUtil = new TimeCountUtil(UserRegisterActivity.this, 1*60*1000,  
					                1000,userRegGetcode);
					timeCountUtil.start();
					break;
				case 20:
					Utils.removeProgressDialog();
					Utils.toastMessage(UserRegisterActivity.this, "手机号已注册，是否直接登录？");
					break;
				case 30:
					Utils.removeProgressDialog();
					Utils.toastMessage(UserRegisterActivity.this, "请输入正确的11位手机号");
					break;
				default:
					Utils.removeProgressDialog();
					Utils.toastMessage(UserRegisterActivity.this, "发送失败");
					break;
				}
			}
		}else if(event.getEventCode() == Constant.USERREGISTER){
			if(event.getData()!=null){
				UserRegisterBean userRegisterBean=(UserRegisterBean)event.getData();
				if(userRegisterBean!=null){
					// Only code 0 reads getDatalist().get(0); the other codes just report and
					// dismiss the dialog.
					switch (userRegisterBean.getErrCode()) {
					case 0:
						Constant.bang_userName=userRegisterBean.getDatalist().get(0).getNickname();
						Constant.userid = userRegisterBean.getDatalist().get(0).getUserid();
						Constant.USER_LOGIN_STATE = 1;
						// Prepares the chat database before other pages are told to switch.
						loginToDoChat();
						MsgBean mb = new MsgBean();
						mb.setMsg("page");
						// Constant.Index is posted as the target page here and reset to -1 further
						// down, so this read has to come before the reset.
						mb.setPage(Constant.Index);
						EventCache.page.post(mb);
						UserLogin ul=new UserLogin();
						ul.setBangbangid(userRegisterBean.getDatalist().get(0).getBangbangid());
						ul.setAvatar_low(userRegisterBean.getDatalist().get(0).getAvatar_low());
						ul.setMobile(userRegisterBean.getDatalist().get(0).getMobile());
						ul.setNickname(userRegisterBean.getDatalist().get(0).getNickname());
						ul.setUserid(userRegisterBean.getDatalist().get(0).getUserid());
						// Rank is fixed at 2 for a newly registered account.
						ul.setUserrank((byte) 2);
						
						Constant.userLogin=ul;
						Constant.Index = -1;
						// 保存登陆的用户名与密码
						saveLoginInfo(userRegInputphone.getText().toString(),userRegSetpassword.getText().toString());
						Utils.removeProgressDialog();
						Utils.toastMessage(UserRegisterActivity.this, "注册成功");
						// Closes only on success; failures leave the form open for another try.
						this.finish();
						break;
					case 20:
						Utils.toastMessage(UserRegisterActivity.this,"验证码超时");
						Utils.removeProgressDialog();
						break;
					case 21:
						Utils.toastMessage(UserRegisterActivity.this,"验证码输入错误");
						Utils.removeProgressDialog();
						break;
					default:
						Utils.toastMessage(UserRegisterActivity.this,"注册失败");
						Utils.removeProgressDialog();
						break;
					}
				}
			}
		}
		else if (event.getEventCode() == Constant.THRIDPARTYLOGIN) {
			if (event.getData() != null) {
				// The bean is kept in Constant so that other code can read the last third-party
				// login result.
				Constant.thridPartyLoginBean = (ThridPartyLoginBean) event
						.getData();
				if (Constant.thridPartyLoginBean != null) {
					int errCode = Constant.thridPartyLoginBean.getErrCode();
					switch (errCode) {
					case 0: // 第三方登陆成功后，返回数据
						List<ThridPartyLogin> datalist = Constant.thridPartyLoginBean.getDatalist();
						// On success the first list entry supplies the user id, the bangbang id
						// and the login object.
						Constant.userid = datalist.get(0).getUserid();
						bangbang_id = datalist.get(0).getBangbangid();
						Constant.USER_LOGIN_STATE = 1;
						
						//通知其他页面更新帮帮号
						MsgBean msgBean1 = new MsgBean();
						msgBean1.setMsg("bangbang_id");
						msgBean1.setBangbang_id(bangbang_id);
						EventCache.page.post(msgBean1);
						Constant.userLogin=datalist.get(0);
						finish();
						Utils.toastMessage(getApplicationContext(), "登录成功");
						break;
					// Codes other than 0, 10, 21 and 500 show nothing.
					case 10:
						Utils.toastMessage(getApplicationContext(), "数据库错误");
						break;
					case 21:
						Utils.toastMessage(getApplicationContext(), getString(R.string.userlogin_error_no));
						break;
					case 500:
						Utils.toastMessage(getApplicationContext(), "其他错误");
						break;
					}

				} else {
					Utils.toastMessage(getApplicationContext(), "网络异常");
				}
			}
		}
		else if(event.getEventCode()==Constant.WX_THRIDPARTYLOGIN_SUCCESS){
			// A WeChat success event only closes this screen.
			finish();
		}
	}
	
	/**
	 * 用户注册成功后，初始化数据库
	 */
	private void loginToDoChat(){
		// createDataBase may throw IOException, which is printed and not rethrown, so registration
		// still completes.
		MessageDBHelper dbHelper = MessageDBHelper
				.getInstance();
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// onCreate is called explicitly on the writable handle rather than left to the helper.
			dbHelper.onCreate(db);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 保存用户的帐号与密码信息
	 * 
	 */
	private void saveLoginInfo(String phone, String password) {
		// The password passes through Encryption.enCode before storage, while the phone number is
		// stored as typed.
		String s = Encryption.enCode(password);
		SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("phone", phone);
		editor.putString("password", s);
		editor.commit();
	}
		
		/**
		 * 监听返回键
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key follows the same state rules as the title's back click.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				if(Constant.USER_LOGIN_STATE == 0 || Constant.USER_LOGIN_STATE == 1){
					finish();
				}else if(Constant.USER_LOGIN_STATE == -1){
					Constant.USER_LOGIN_STATE = 0;
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}
			}
			// Returns false for every key, so no key event is reported as handled here.
			return false;
		}
	
	/**
	 * Set from a successful third-party login reply and posted to other pages.
	 */
	private String bangbang_id;
	/**************************************************第三方授权**************************************************/
	private UMAuthListener umAuthListener=new UMAuthListener() {
		
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			mShareAPI.getPlatformInfo(UserRegisterActivity.this, platform, new UMAuthListener() {
				
				@Override
				public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
					Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					if(data!=null){
						Log.e("auth data", data.toString());
						procThirdLogin(platform,data);
					}
				}
				
				@Override
				public void onCancel(SHARE_MEDIA platform, int action) {
					Toast.makeText(getApplicationContext(), "取消获取信息", Toast.LENGTH_SHORT).show();
				}
			});
		}
		
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * 发起第三方平台授权
	 */
	void authVerify(SHARE_MEDIA platform){
		// The outcome reaches umAuthListener only because onActivityResult forwards results to
		// mShareAPI.
		mShareAPI.doOauthVerify(UserRegisterActivity.this,platform,umAuthListener);
	}
	
	/**
	 * 授权成功后，用第三方用户信息登录
	 * @param platform
	 * @param data
	 */
	void procThirdLogin(final SHARE_MEDIA platform,Map<String,String> data){
		// Platform mapping: SINA gives 2, QQ gives 3, and anything else, including WEIXIN, stays
		// 1.
		byte platformType=1;
		if (platform == SHARE_MEDIA.SINA) {
			platformType = 2;
		} else if (platform == SHARE_MEDIA.QQ) {
			platformType = 3;
		}
		// The same headimgurl value is sent as both the low and the high avatar; Map.get returns
		// null for any key the platform did not supply.
		MineAdapterAsync.thridPartyLogin(Constant.THRIDPARTYLOGIN, platformType, data.get("openid"),data.get("headimgurl"),data.get("headimgurl"), 
				Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM, data.get("nickname"));
		
	}
	
	//回调处理结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets UMShareAPI finish the OAuth handshake and invoke umAuthListener.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}
}
