/*
 * Runs the sign-in screen: a phone-and-password form plus third-party sign-in through UMShareAPI,
 * with every server reply arriving later in onEvent. Clicks start a request through
 * MineAdapterAsync, and onEvent branches on the event code. On success it fills static state in
 * Constant, posts MsgBean messages on EventCache.page, binds XXMPService and closes the screen.
 * When the service connects, it logs in with the user id and runs loginToDoChat to prepare the
 * chat databases and request friend and group data. Entered credentials are kept in private
 * SharedPreferences so the form is prefilled on the next visit.
 */
package com.alsanex.bang.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Encryption;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity implements OnClickListener, IConnectionStatusCallback {

	private final String TAG = UserLoginActivity.class.getSimpleName();
	
	private TextView userLoginTitle;
	private ImageView userInputCross;
	private EditText userLoginInputphone;
	private EditText userLoginpassword;
	private TextView findPassword;
	private TextView userLoginReg;
	private Button userLogin;
	/**
	 * Static handle on the live instance, set in onCreate and cleared in onDestroy only if it
	 * still points at this instance, so a newer screen's reference is not wiped.
	 */
	public static Activity UserLoginActivity_2;
	
	private List<UserLogin> userLoginList;
	private String user_login_nickname;
	private String user_login_headimage;
	private String user_login_avatarLow;
	private String user_login_avatarHigh;
	private String user_login_bangbang_id;
	private byte user_login_rank;

	private String loginPhoneString;
	private String loginPasswordString; 

	// 判断手机号或密码错误等情况的Dialog
	private AlertDialog dlg1, dlg2, dlg3;
	/**
	 * Shared by all three alert builders, which each reassign these to the buttons of the dialog
	 * they just showed, so listeners must be attached right after the matching alert call.
	 */
	RelativeLayout sure, remove;
	/**
	 * Phone number read back from the "login" preferences just before a password request; onEvent
	 * compares it with the number just sent to choose which wrong-password dialog to show.
	 */
	private String loginPhoneString_sh;
	byte b;
	
	private Button mCurrentClickedButton;

	/**
	 * Only records the last Button it receives; any other kind of view is ignored.
	 */
	private OnClickListener mButtonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v instanceof Button) {
				mCurrentClickedButton = (Button) v;
			}
		}
	};

	// 第三方登录
	private AuthInfo mAuthInfo;
	private AuthListener mLoginListener = new AuthListener();
	private String scope;

	private ImageView userLoginQq;
	private ImageView userLoginWx;
	private ImageView userLoginWb;

	// QQ登录相关
	/** QQ Appid */
	public static String mAppid;
	public static QQAuth mQQAuth;
	private Tencent mTencent;

	private IUiListener userInfoListener;
	private UserInfo userInfo;
	private String openID;
	private String qq_avatar_low;
	private String qq_avatar_high;
	private String qq_nickname;
	private String qq_headimage;

	// 记录bangbang_id
	private String bangbang_id;

	/**
	 * True when the launching intent carried the "session_out" extra; it makes the title and back
	 * key return to page 1 instead of the BACKTOACTIVITY handling.
	 */
	private boolean session_out;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to UMShareAPI, which is how a third-party authorization started by
		// authVerify delivers its outcome to umAuthListener.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Obtained before anything else, so mShareAPI is ready for onActivityResult and the
		// sign-in buttons.
		mShareAPI = UMShareAPI.get(this);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_login_activity);

		// QQ启动校验
		Context ctxContext = getApplicationContext();
		mAppid = "YOUR_QQ_APP_ID"; // 设置申请的应用appid
		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);

		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		mine_layout_title.setBackgroundColor(Color.parseColor("#05000000"));
		// From API 19 the title bar is laid out as an immersive header; on older versions it is
		// hidden instead.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		
		UserLoginActivity_2 = this;
		init();
	}

	@Override
	protected void onDestroy() {
		// Ends the SDK session kept by mTencent, so the next screen instance starts without one.
		if (mTencent != null) {
			mTencent.logout(this);
		}
		if (UserLoginActivity_2 == this) {
			UserLoginActivity_2 = null;
		}
		// Unbinds only when bindXMPPService actually bound; unbinding a connection that was never
		// bound throws.
		if (mServiceBound) {
			unbindService(mServiceConnection);
		}
		super.onDestroy();
	}


	public void init() {
		userLoginTitle = (TextView) findViewById(R.id.user_login_title);
		userLoginInputphone = (EditText) findViewById(R.id.user_login_inputphone);
		userLoginpassword = (EditText) findViewById(R.id.user_login_inputpassword);
		userLogin = (Button) findViewById(R.id.user_login);
		// Starts disabled; textChange enables it once both fields meet the length rules.
		userLogin.setEnabled(false);
		textChange tc = new textChange();
		userLoginInputphone.addTextChangedListener(tc);
		userLoginpassword.addTextChangedListener(tc);
		findPassword = (TextView) findViewById(R.id.find_password);
		userLoginReg = (TextView) findViewById(R.id.user_login_reg);
		userInputCross = (ImageView) findViewById(R.id.user_input_cross);
		userLoginQq = (ImageView) findViewById(R.id.user_login_qq);
		userLoginQq.setOnClickListener(this);
		userLoginWx = (ImageView) findViewById(R.id.user_login_wx);
		userLoginWx.setOnClickListener(this);
		userLoginWb = (ImageView) findViewById(R.id.user_login_wb);
		userLoginWb.setOnClickListener(this);

		// This listener and the two after it dim the view to half opacity while pressed and
		// restore it on release, returning false so the click listener still fires.
		userLoginTitle.setOnTouchListener(new OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					userLoginTitle.setAlpha((float) 0.5);
					break;
				case MotionEvent.ACTION_MOVE:
					userLoginTitle.setAlpha((float) 0.5);
					break;
				case MotionEvent.ACTION_UP:
					userLoginTitle.setAlpha((float) 1);
					break;
				}
				return false;
			}
		});
		
		findPassword.setOnTouchListener(new OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 switch (event.getAction()) {
				 case MotionEvent.ACTION_DOWN:
					 findPassword.setAlpha((float) 0.5);
					 break;
				case MotionEvent.ACTION_MOVE:
					 findPassword.setAlpha((float) 0.5);
					 break;
				case MotionEvent.ACTION_UP:
					findPassword.setAlpha((float) 1);
					break;
				}
				return false;
			}
		});

		userLoginReg.setOnTouchListener(new OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 switch (event.getAction()) {
				 case MotionEvent.ACTION_DOWN:
					 userLoginReg.setAlpha((float) 0.5);
					 break;
				case MotionEvent.ACTION_MOVE:
					 userLoginReg.setAlpha((float) 0.5);
					 break;
				case MotionEvent.ACTION_UP:
					 userLoginReg.setAlpha((float) 1);
					break;
				}
				return false;
			}
		});

		userLoginInputphone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Shows the clear button as soon as any edit begins; afterTextChanged hides it
				// again if the field ends up empty.
				userInputCross.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != userLoginInputphone.getText().toString() && userLoginInputphone.getText().toString().equals("")) {
					userInputCross.setVisibility(View.INVISIBLE);
				} 
			}
		});

		// On focus the hint is moved into the view's tag and cleared, and on blur it is put back
		// from the tag, so restoring depends on the tag set when focus was gained.
		userLoginInputphone.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				String hintInputPhone;
				if (hasFocus) {
					hintInputPhone = userLoginInputphone.getHint().toString();
					userLoginInputphone.setTag(hintInputPhone);
					userLoginInputphone.setHint("");
				} else {
					hintInputPhone = userLoginInputphone.getTag().toString();
					userLoginInputphone.setHint(hintInputPhone);
				}
			}
		});

		userLoginpassword.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				String hintInputPassword;
				if (hasFocus) {
					hintInputPassword = userLoginpassword.getHint().toString();
					userLoginpassword.setTag(hintInputPassword);
					userLoginpassword.setHint("");
				} else {
					hintInputPassword = userLoginpassword.getTag().toString();
					userLoginpassword.setHint(hintInputPassword);
				}
			}
		});

		// Prefills from the "person" preferences written by the login click; textChange is already
		// attached, so prefilled values that meet the length rules enable the button at once.
		SharedPreferences preference = this.getSharedPreferences("person", this.MODE_PRIVATE);
		userLoginInputphone.setText(preference.getString("User", ""));
		userLoginpassword.setText(preference.getString("Psw", ""));

		userLoginTitle.setOnClickListener(this);
		userLogin.setOnClickListener(this);
		findPassword.setOnClickListener(this);
		userLoginReg.setOnClickListener(this);
		userInputCross.setOnClickListener(this);
		// getExtras returns null when the intent has no extras; the resulting exception is caught
		// and session_out stays false.
		try {
			Bundle bundle = getIntent().getExtras();
			session_out = bundle.getBoolean("session_out");
		} catch (Exception e) {
		}

	}

	/**
	 * One-button dialog: it builds and shows the dialog, then swaps in a custom layout, which only
	 * works after show() because the window content is set then; only sure is reassigned.
	 */
	private void userLoginAlert1(String title, String message) {
		dlg1 = new AlertDialog.Builder(UserLoginActivity.this).create();
		dlg1.show();
		Window window = dlg1.getWindow();
		window.setContentView(R.layout.user_login_dialog1);
		sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);

		TextView tv1 = (TextView) window.findViewById(R.id.textView1);
		TextView tv2 = (TextView) window.findViewById(R.id.textView2);
		tv1.setText(title);
		tv2.setText(message);
	}

	/**
	 * Two-button variant of userLoginAlert1 that also reassigns remove.
	 */
	private void userLoginAlert2(String title, String message) {
		dlg2 = new AlertDialog.Builder(UserLoginActivity.this).create();
		dlg2.show();
		Window window = dlg2.getWindow();
		window.setContentView(R.layout.user_login_dialog2);
		sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
		remove = (RelativeLayout) window.findViewById(R.id.remove_relativelayout);

		TextView tv1 = (TextView) window.findViewById(R.id.textView1);
		TextView tv2 = (TextView) window.findViewById(R.id.textView2);
		tv1.setText(title);
		tv2.setText(message);
	}

	/**
	 * Dialog with a fixed layout and no text arguments; the caller wires sure and remove to the
	 * register and dismiss actions.
	 */
	private void userLoginAlert3() {
		dlg3 = new AlertDialog.Builder(UserLoginActivity.this).create();
		dlg3.show();
		Window window = dlg3.getWindow();
		window.setContentView(R.layout.dialog_not_register);
		sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout_notregister);
		remove = (RelativeLayout) window.findViewById(R.id.remove_relativelayout_notregister);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userLoginWx.setClickable(true);
		// Clears any progress dialog left open by a login attempt, for example when returning from
		// another app's authorization page.
		Utils.removeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_input_cross:

			userLoginInputphone.setText("");

			break;

		// Same navigation rules as the back key in onKeyDown. With BACKTOACTIVITY at 2 and a
		// USER_LOGIN_STATE other than -1, 0 or 1, nothing is posted and the screen stays open.
		case R.id.user_login_title:
			if (session_out){
				session_out = false;
				MsgBean mb = new MsgBean();
				mb.setMsg("page");
				mb.setPage(1);
				EventCache.page.post(mb);
				finish();
			} else if (Constant.BACKTOACTIVITY == 1) {
				Constant.USER_LOGIN_STATE = 0;
				MsgBean mb = new MsgBean();
				mb.setMsg("backtoactivity");
				mb.setPage(1);
				EventCache.page.post(mb);
				finish();
			} else if (Constant.BACKTOACTIVITY == 2) {
				Constant.BACKTOACTIVITY = -1;
				if (Constant.USER_LOGIN_STATE == 0 || Constant.USER_LOGIN_STATE == 1) {
					Constant.USER_LOGIN_STATE = 0;
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				} else if (Constant.USER_LOGIN_STATE == -1) {
					Constant.USER_LOGIN_STATE = 0;
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}
			} else {
				finish();
			}
			break;

		// The reply to this request arrives in onEvent with event code Constant.USERLOGIN, where
		// the progress dialog is removed.
		case R.id.user_login:
			Constant.BACKTOACTIVITY = -1;
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			// 保存手机号
			SharedPreferences mSharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString("phone", loginPhoneString);
			editor.commit();

			// 用于保存密码
			loginPhoneString = userLoginInputphone.getText().toString();
			loginPasswordString = userLoginpassword.getText().toString();
			// The raw values typed are stored here under User and Psw for prefilling;
			// saveLoginInfo keeps a separately encoded copy in "login" after a success.
			SharedPreferences preference = this.getSharedPreferences("person", this.MODE_PRIVATE);

			SharedPreferences.Editor edit = preference.edit();
			edit.putString("User", loginPhoneString);
			edit.putString("Psw", loginPasswordString);

			edit.commit();


			// Holds the previous attempt's number. Example: the first failure with a number reads
			// "", which does not match, so alert 1 is shown; a second failure with the same number
			// reads that number back, so alert 2 offers password recovery.
			loginPhoneString_sh = getSharedPreferences("login", MODE_PRIVATE).getString("phone", "");

			MineAdapterAsync.userLogin(Constant.USERLOGIN, loginPhoneString, loginPasswordString, Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM);

			break;

		case R.id.find_password:
			Constant.BACKTOACTIVITY = -1;

			Intent intent2 = new Intent(this, UserFindPasswordActivity.class);
			startActivity(intent2);
			break;

		case R.id.user_login_reg:
			Constant.BACKTOACTIVITY = -1;

			// Finishing before starting the register screen means this login screen is not left on
			// the back stack.
			finish();

			Intent intent3 = new Intent(this, UserRegisterActivity.class);
			startActivity(intent3);
			break;
		case R.id.user_login_qq:
			Constant.BACKTOACTIVITY = -1;
			// When the app for the platform is not installed, a browser page opens instead of
			// authorization; the SINA button skips this check.
			if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
				authVerify(SHARE_MEDIA.QQ);
			} else {
				Utils.openBrower(this, "http://im.qq.com/");
			}
			break;
		case R.id.user_login_wx:
			Constant.BACKTOACTIVITY = -1;
			if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
				authVerify(SHARE_MEDIA.WEIXIN);
			} else {
				Utils.openBrower(this, "http://weixin.qq.com/");
			}
			break;
		case R.id.user_login_wb:
			Constant.BACKTOACTIVITY = -1;
			authVerify(SHARE_MEDIA.SINA);
			break;

		default:
			break;
		}

	}
	
	UMShareAPI mShareAPI;
	
	/**
	 * First step of third-party login: the authorization result arrives in umAuthListener, which
	 * then fetches profile data and hands it to procThirdLogin.
	 */
	void authVerify(SHARE_MEDIA platform) {
		mShareAPI.doOauthVerify(UserLoginActivity.this, platform, umAuthListener);
	}
	
	/**
	 * Maps the platform to the server's type code: SINA gives 2, QQ gives 3, and every other
	 * platform keeps 1. The same "headimgurl" value is sent as both the low and high avatar, and a
	 * missing key sends null.
	 */
	void procThirdLogin(SHARE_MEDIA platform, Map<String, String> data) {
		byte platformType = 1;
		if (platform == SHARE_MEDIA.SINA)
			platformType = 2;
		else if (platform == SHARE_MEDIA.QQ)
			platformType = 3;
		MineAdapterAsync.thridPartyLogin(Constant.THRIDPARTYLOGIN, platformType, data.get("openid"), data.get("headimgurl"), data.get("headimgurl"), Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM, data.get("nickname"));
	}
	
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Authorization alone does not carry the profile, so a second request fetches it; only
			// a non-null map goes on to the server login.
			mShareAPI.getPlatformInfo(UserLoginActivity.this, platform, new UMAuthListener() {
				@Override
				public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

					if (data != null) {
						Log.e("auth data", data.keySet().toString());
						
						procThirdLogin(platform, data);
					}
				}

				@Override
				public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
					Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel(SHARE_MEDIA share_media, int action) {
					Toast.makeText(getApplicationContext(), "取消获取信息", Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
		}
	};

	
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean event) {
		if (event.getEventCode() == Constant.USERLOGIN) {
			Utils.removeProgressDialog();
			if (null != event.getData()) {
				UserLoginBean userloginBean = (UserLoginBean) event.getData();
				if (null != userloginBean) {
					if (userloginBean.getErrCode() == Constant.SUCCESS) {

						// Reads only the first entry of the data list, so a success reply is
						// expected to carry at least one user.
						userLoginList = userloginBean.getDatalist();

						user_login_nickname = userLoginList.get(0).getNickname();

						user_login_bangbang_id = userLoginList.get(0).getBangbangid();
						Constant.bangbangid = user_login_bangbang_id;
						user_login_headimage = userLoginList.get(0).getAvatar_high();
						user_login_rank = userLoginList.get(0).getUserrank();
						Constant.NOW_LEVEL_NUM = userLoginList.get(0).getUserrank();
						MsgBean msgBean = new MsgBean();
						msgBean.setMsg("user_login");
						msgBean.setUser_login_bangbangid(user_login_bangbang_id);
						msgBean.setUser_login_nickname(user_login_nickname);
						msgBean.setUser_login_headimage(user_login_headimage);
						EventCache.page.post(msgBean);
						// Marks the user as logged in for other screens that read
						// Constant.USER_LOGIN_STATE.
						Constant.USER_LOGIN_STATE = 1;

						Constant.userid = userLoginList.get(0).getUserid();
						Constant.bangbangid = userLoginList.get(0).getBangbangid();
						
						Constant.userLogin = userLoginList.get(0);

						// The login to the chat server happens once the binding connects, in
						// mServiceConnection, not here.
						bindXMPPService();
						
						Utils.toastMessage(this, "登录成功");
						MsgBean mb = new MsgBean();
						mb.setMsg("page");
						// Returns the main screen to the page recorded in Constant.Index, then
						// resets that value to -1 so a later login starts without a stored target.
						mb.setPage(Constant.Index);
						EventCache.page.post(mb);
						Constant.Index = -1;
						saveLoginInfo(userLoginInputphone.getText().toString(), userLoginpassword.getText().toString());
						MobclickAgent.onProfileSignIn(user_login_bangbang_id);
						// Result code 0 is reported to a caller that started this screen for a
						// result.
						setResult(0);
						finish();
					} else if (userloginBean.getErrCode() == 20) {

						if (loginPhoneString_sh.equals(loginPhoneString)) {
							userLoginAlert2("手机号或密码错误", "是否找回密码？");

							sure.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(UserLoginActivity.this, UserFindPasswordActivity.class);
									startActivity(intent);
									dlg2.cancel();
								}
							});
							remove.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// dlg1 is null unless a one-button alert has been shown
									// earlier in this screen.
									if (dlg1 != null) {
										dlg1.cancel();
									}
									dlg2.cancel();
								}
							});
						} else {
							userLoginAlert1("手机号或密码错误", "请重新输入");
							sure.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									dlg1.cancel();
								}
							});
						}
					} else if (userloginBean.getErrCode() == 30) {
						Utils.toastMessage(this, "请输入正确的手机号码");
					} else if (userloginBean.getErrCode() == 19) {
						userLoginAlert3();
						sure.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(UserLoginActivity.this, UserRegisterActivity.class);
								startActivity(intent);
								dlg3.cancel();
							}
						});
						remove.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dlg3.cancel();
							}
						});
					} else if (userloginBean.getErrCode() == 21) {
						Utils.toastMessage(this, getString(R.string.userlogin_error_no));
					} else {
						Utils.toastMessage(this, "登录失败");
					}
				}
			}
		} else if (event.getEventCode() == Constant.THRIDPARTYLOGIN) {
			if (null != event.getData()) {
				// Stored in Constant before the checks, so other code sees the last third-party
				// reply even when it failed.
				Constant.thridPartyLoginBean = (ThridPartyLoginBean) event.getData();
				if (null != Constant.thridPartyLoginBean) {
					if (Constant.thridPartyLoginBean.getErrCode() == Constant.SUCCESS) {
						List<ThridPartyLogin> datalist=  Constant.thridPartyLoginBean.getDatalist();
						Constant.userid = datalist.get(0).getUserid();
						bangbang_id = datalist.get(0).getBangbangid();
						Constant.USER_LOGIN_STATE = 1;
						Constant.userLogin = datalist.get(0);
						
						bindXMPPService();


						MsgBean msgBean1 = new MsgBean();
						msgBean1.setMsg("bangbang_id");
						msgBean1.setBangbang_id(bangbang_id);
						EventCache.page.post(msgBean1);

						MsgBean mb = new MsgBean();
						mb.setMsg("page");
						mb.setPage(Constant.Index);
						EventCache.page.post(mb);
						Constant.Index = -1;

						// openID, the avatar fields and qq_nickname are filled only by
						// updateUserInfo; after a login through procThirdLogin they keep their
						// earlier values, or null.
						saveQQLoginInfo(openID, user_login_avatarLow, user_login_avatarHigh, qq_nickname);
						Utils.toastMessage(getApplicationContext(), "登录成功");
						Constant.USER_LOGIN_STATE = 1;

						MobclickAgent.onProfileSignIn("other", bangbang_id);
						finish();

					} else if (Constant.thridPartyLoginBean.getErrCode() == Constant.DATABASE_ERROR) {
						Utils.toastMessage(getApplicationContext(), "数据库错误");
					} else if (Constant.thridPartyLoginBean.getErrCode() == 21) {
						Utils.toastMessage(getApplicationContext(), getString(R.string.userlogin_error_no));
					} else if (Constant.thridPartyLoginBean.getErrCode() == Constant.OTHER_ERROR) {
						Utils.toastMessage(getApplicationContext(), "其他错误");
					}
				} else {
					Utils.toastMessage(getApplicationContext(), "登录失败");
				}
			}
		} else if (event.getEventCode() == Constant.WX_THRIDPARTYLOGIN_SUCCESS) {
			Utils.removeProgressDialog();
			loginToDoChat();
			Utils.toastMessage(this, "登录成功");
			MsgBean msgBean1 = new MsgBean();
			msgBean1.setMsg("bangbang_id");
			msgBean1.setBangbang_id(Constant.bangbangid);
			EventCache.page.post(msgBean1);

			MsgBean mb = new MsgBean();
			mb.setMsg("page");
			mb.setPage(Constant.Index);
			EventCache.page.post(mb);
			MobclickAgent.onProfileSignIn("WX", Constant.bangbangid);
			finish();
		} else if (event.getEventCode() == Constant.WX_THRIDPARTYLOGIN_FAILD) {
			Utils.removeProgressDialog();
			Utils.toastMessage(this, "登陆失败，请稍后重试");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (session_out){
				session_out = false;
				MsgBean mb = new MsgBean();
				mb.setMsg("page");
				mb.setPage(1);
				EventCache.page.post(mb);
				finish();
			} else if (Constant.BACKTOACTIVITY == 1) {
				Constant.USER_LOGIN_STATE = 0;
				MsgBean mb = new MsgBean();
				mb.setMsg("backtoactivity");
				mb.setPage(1);
				EventCache.page.post(mb);
				finish();
			} else if (Constant.BACKTOACTIVITY == 2) {
				Constant.BACKTOACTIVITY = -1;
				if (Constant.USER_LOGIN_STATE == 0 || Constant.USER_LOGIN_STATE == 1) {
					Constant.USER_LOGIN_STATE = 0;
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				} else if (Constant.USER_LOGIN_STATE == -1) {
					Constant.USER_LOGIN_STATE = 0;
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}
			}  else {
				finish();
			}
		}
		return true;
	}

	/**
	 * 
	 * 记住用户名密码（加密存储）
	 * 
	 */
	private void saveLoginInfo(String phone, String password) {
		// Only the password is encoded; the phone number is stored as given under the same "login"
		// preferences that the click handler reads back.
		password = Encryption.enCode(password);
		SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("phone", phone);
		editor.putString("password", password);
		editor.commit();
	}

	// 保存QQ登陆信息
	private void saveQQLoginInfo(String openid, String low, String high, String name) {
		SharedPreferences qq_sp = getSharedPreferences("qq_login_save", MODE_PRIVATE);
		SharedPreferences.Editor editor_qq = qq_sp.edit();
		editor_qq.putString("qq_openid", openid);
		editor_qq.putString("low", low);
		editor_qq.putString("high", high);
		editor_qq.putString("qq_name", name);
		editor_qq.commit();
	}

	// 保存微信登陆信息
	private void saveWXLoginInfo(String openid, String low, String high, String name, String refresh_token) {
		SharedPreferences wx_sp = getSharedPreferences("wx_login_save", MODE_PRIVATE);
		SharedPreferences.Editor editor_wx = wx_sp.edit();
		editor_wx.putString("WX_openid", openid);
		editor_wx.putString("WX_piclow", low);
		editor_wx.putString("WX_pichigh", high);
		editor_wx.putString("WX_nickname", name);
		editor_wx.putString("WX_refresh_token", refresh_token);
		editor_wx.commit();
	}

	public void logout() {
		mTencent.logout(this);
	}


	/**
	 * Each database is created and initialized in its own try block, so an IOException from one is
	 * logged and the other still runs. It then loads local groups and requests friends, groups and
	 * do-not-disturb settings for Constant.userid.
	 */
	private void loginToDoChat() {
		// 执行  创建聊天数据库
		MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			dbHelper.onCreate(db);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 创建群聊数据库
		GroupMessageDBHelper gdbHelper = GroupMessageDBHelper.getInstance();
		try {
			gdbHelper.createDataBase();
			SQLiteDatabase db = gdbHelper.getWritableDatabase();
			gdbHelper.onCreate(db);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//扫描得到的本地群
		Constant.groupBeans = Utils.findAllLocalGroup(this);
		//好友数据请求
		ChatAdapterAsync.getFriendList(Constant.getFriendListListType, Constant.userid);
		//群数据请求
		ChatAdapterAsync.getGroupList(Constant.getGroupListType, Constant.userid);
		//查询免打扰
		ChatAdapterAsync.queryDisturbSetting(Constant.queryDisturbSettingType, Constant.userid);
		
		// The channel id is sent to the server only when a non-empty one is known.
		if(!TextUtils.isEmpty(Constant.BaiDuT_channelid))
			CommonAdapterAsync.updateChannelid(Constant.UPDATECHANNELID, Constant.userid, Constant.BaiDuT_channelid);
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		
	}
	
	public static final String LOGIN_ACTION = "com.alsanex.action.LOGIN";
	
	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Picks the account id from whichever login type Constant.userLogin holds; if it is
			// neither, account stays 0 and that is what the service is asked to log in with.
			mXxService = ((XXMPService.XXMPBinder)service).getService();
			long account = 0;
			if(Constant.userLogin instanceof UserLogin){
				UserLogin u = (UserLogin)Constant.userLogin;
				account = u.getUserid();
			} else if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin u = (ThridPartyLogin)Constant.userLogin;
				account = u.getUserid();
			}
			mXxService.Login(account, "COMCHAT");
			loginToDoChat();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Unregisters the status callback before dropping the reference, as the service may
			// outlive this screen.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
			
		}
	};
	
	XXMPService mXxService;
	// Whether the log-in bound the chat service; the screen unbinds it when it is destroyed.
	private boolean mServiceBound;
	
	/**
	 * The LOGIN_ACTION on the intent tags the bind request; BIND_AUTO_CREATE starts the service if
	 * it is not running.
	 */
	private void bindXMPPService() {
		final Intent mServiceIntent = new Intent(this, XXMPService.class);
		mServiceIntent.setAction(LOGIN_ACTION);
		mServiceBound = bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
	}
	
	/**
	 * Casts every completed response to JSONObject and passes it to doComplete, which subclasses
	 * override; errors and cancels are ignored.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			Toast.makeText(UserLoginActivity.this, response.toString(), Toast.LENGTH_LONG);
			JSONObject jsonResponse = (JSONObject)response;
			doComplete(jsonResponse);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}
	}

	@SuppressLint("NewApi")
  private void onClickLogin() {
		if (!mQQAuth.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
					updateUserInfo();
				}
			};
			mQQAuth.login(this, "all", listener);
			mTencent.login(this, "all", listener);
		} else {
			mQQAuth.logout(this);
			updateUserInfo();
		}
	}

	/**
	 * Does nothing without a valid mQQAuth session. openID is taken from the token before the
	 * profile request, so the callback can send it to the server.
	 */
	private void updateUserInfo() {
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {

				}

				@Override
				public void onComplete(final Object response) {
					// A reply without any of the three keys throws JSONException, which skips both
					// the server login and the "login_success_qq" message.
					JSONObject json = (JSONObject) response;

					try {
						qq_nickname = json.getString("nickname");
						user_login_avatarLow = json.getString("figureurl_qq_1");
						user_login_avatarHigh = json.getString("figureurl_qq_2");

						MineAdapterAsync.thridPartyLogin(Constant.THRIDPARTYLOGIN, (byte) 3, openID, qq_avatar_low, qq_avatar_high, Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM, qq_nickname);

						MsgBean msgBean2 = new MsgBean();
						msgBean2.setMsg("login_success_qq");
						msgBean2.setQq_nickname(qq_nickname);
						msgBean2.setQq_headimage(user_login_avatarLow);
						EventCache.page.post(msgBean2);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onCancel() {
				}
			};
			userInfo = new UserInfo(this, mQQAuth.getQQToken());
			openID = mQQAuth.getQQToken().getOpenId();

			userInfo.getUserInfo(listener);
		}
	}
	
  private class AuthListener implements WeiboAuthListener {

      /**
       * Only a parsed token that reports a valid session is shown and written through
       * AccessTokenKeeper; an invalid token is dropped with no message.
       */
      @Override
      public void onComplete(Bundle values) {
          Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
          if (accessToken != null && accessToken.isSessionValid()) {
              Utils.toastMessage(UserLoginActivity.this, "" + accessToken.getToken());

              // 保存 Token
              AccessTokenKeeper.writeAccessToken(getApplicationContext(), accessToken);
             
          }
      }

      @Override
      public void onWeiboException(WeiboException e) {
          Toast.makeText(UserLoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onCancel() {
          Toast.makeText(UserLoginActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT).show();
      }
  }
	
	/**
	 * Enables the login button only when the phone field holds exactly 11 characters and the
	 * password at least 6. Example: 11 and 6 enable it; 11 and 5, or 10 and 8, disable it and
	 * restore the other background.
	 */
	class textChange implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			boolean Sign1=userLoginInputphone.getText().length()==11;
			boolean Sign2=userLoginpassword.getText().length()>=6;
			if(Sign1&Sign2){
				userLogin.setBackgroundResource(R.drawable.user_reg_button_change);
				userLogin.setEnabled(true);
			}else{
				userLogin.setBackgroundResource(R.drawable.user_reg_button3);
				userLogin.setEnabled(false);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}

}
