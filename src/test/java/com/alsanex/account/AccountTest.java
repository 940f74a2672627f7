/*
 * Drives the account screens of the app the way a user would, with Robolectric building each
 * screen and clicking its views, while the requests go to the test server that the inherited
 * server field reaches. Each test registers or logs in first, then walks a chain of screens:
 * next() takes the activity one screen started and builds it from that same intent. The checks
 * read the screens, the toasts and dialogs, the shared Constant fields, and the rows the server
 * store holds. A chat service is bound before each test and destroyed after it, because several
 * screens bind it.
 */
package com.alsanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.BandPhoneActivity;
import com.alsanex.bang.activity.activity.ChangeBandPhoneActivity;
import com.alsanex.bang.activity.activity.ChangeNicNameActivity;
import com.alsanex.bang.activity.activity.MineCheckUpdateActivity;
import com.alsanex.bang.activity.activity.MineUpdateActivity;
import com.alsanex.bang.activity.activity.PersonalInfoActivity;
import com.alsanex.bang.activity.activity.ProfessionActivity;
import com.alsanex.bang.activity.activity.TakePictureCutActivity;
import com.alsanex.bang.activity.activity.TwoCodeCardActivity;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettings;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity2;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Encryption;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.user.ChangePasswordActivity;
import com.alsanex.bang.user.ChangePasswordNewActivity;
import com.alsanex.bang.user.UserFindPasswordActivity;
import com.alsanex.bang.user.UserFindPasswordSureActivity;
import com.alsanex.bang.user.UserLoginActivity;
import com.alsanex.bang.user.UserRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The account jobs (J02-J12) as a user goes through them, against the server replacement. */
public class AccountTest extends AppTest {
	/**
	 * NICK is the nickname the tests expect a fresh account to show: "bang" plus the phone's
	 * digits from index 7, so "13800000001" gives "bang0001".
	 */
	static final String PHONE = "13800000001", PW = "secret1", NICK = "bang" + PHONE.substring(7);
	/**
	 * The app under test, used for its shared preferences and, through its shadow, for the service
	 * bindings it holds.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Created anew for each test and destroyed after it, so no chat state carries over from one
	 * test to the next.
	 */
	private XXMPService chat;

	/** Android hands the app's chat service to the screens that bind it; no chat server runs here. */
	@Before
	public void bindChatService() {
		// setupService builds the service through its lifecycle, so its binder can be handed out
		// as if Android had started it.
		chat = Robolectric.setupService(XXMPService.class);
		// From here on, any bindService for this component gets this binder, so the screens that
		// bind the chat service run without a real service start.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXMPService.class), chat.new XXMPBinder());
	}

	/**
	 * Runs after every test, failed ones included, so the service made for it does not outlive the
	 * test.
	 */
	@After
	public void stopChatService() {
		chat.onDestroy();
	}

	/**
	 * Sets the text directly instead of typing keys, so text watchers see a single change, the way
	 * a paste would.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * performClick runs the view's click listener at once on the test thread; whatever the click
	 * starts in the background still has to be waited for.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Only the latest toast is compared: once a later toast has replaced the wanted one, the wait
	 * cannot see it any more. Before any toast there is no text, and the equals check is false.
	 */
	static void waitToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Whether a "loading" dialog still covers the screen. */
	static boolean loading() {
		// getShownDialogs lists every dialog shown so far, dismissed ones included, so isShowing
		// is what decides whether one still covers the screen.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	/** Waits until the screen starts another, checks which and starts it. */
	static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		// peek does not take the intent away; the wait only checks that a start has happened at
		// all.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// get removes the intent, so a later next() on the same screen sees the start that follows
		// rather than this one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building the screen from the intent it was started with keeps the extras the first
		// screen put in.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	String smsCode(String mobile) {
		// Reads the code the server stored for the number, so the tests can type the real code
		// without any SMS.
		return server.store().first("smscodes", r -> mobile.equals(r.getString("mobile"))).getString("code");
	}

	JSONObject user() {
		// Takes the first account row whatever it holds; the tests rely on there being a single
		// account in the store.
		return server.store().first("users", u -> true);
	}

	/** Logs in through the app's request and returns the reply. */
	static UserLoginBean logIn(String mobile, String password) throws Exception {
		// Made before the request is sent, under the same code 2002 the request carries, so the
		// answer can be waited on afterwards.
		Reply reply = new Reply(2002L);
		// The app's own log-in request, so the check goes through the same path the screens use.
		MineAdapterAsync.userLogin(2002L, mobile, password, "", "", (byte) 3);
		return (UserLoginBean) reply.get().getData();
	}

	/**
	 * Fills in the fixed phone and the given password and clicks log in, then returns at once;
	 * each caller decides what to wait for. A null intent starts the screen with the default
	 * intent.
	 */
	UserLoginActivity logInOnScreen(Intent intent, String password) throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
		type(login, R.id.user_login_inputphone, PHONE);
		type(login, R.id.user_login_inputpassword, password);
		click(login, R.id.user_login);
		return login;
	}

	/**
	 * The wrong code "000000" goes first, so the test sees it rejected before the code the server
	 * stored is typed in. A successful registration also logs the user in, which is why the log-in
	 * state ends up at 1.
	 */
	@Test
	public void registerWithTheSmsCode() throws Exception {
		UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		type(reg, R.id.user_reg_inputphone, PHONE);
		click(reg, R.id.user_reg_getcode);
		waitToast("成功发送验证码");
		type(reg, R.id.user_reg_inputcode, "000000");
		type(reg, R.id.user_reg_setpassword, PW);
		click(reg, R.id.user_reg);
		waitToast("验证码输入错误");
		type(reg, R.id.user_reg_inputcode, smsCode(PHONE));
		click(reg, R.id.user_reg);
		waitToast("注册成功");
		assertTrue(reg.isFinishing());
		assertEquals(1, Constant.USER_LOGIN_STATE);
		assertEquals(PHONE, user().getString("mobile"));
	}

	/**
	 * The personal-info row on the mine tab starts the log-in screen while nobody is logged in;
	 * that intent is passed on unchanged. The main screen stays open throughout, so the test
	 * checks that it shows the nickname by itself once the log-in screen closes.
	 */
	@Test
	public void logInAndSeeTheNicknameOnTheMineTab() throws Exception {
		register(PHONE, PW);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.main_tab_mine);
		click(main, R.id.relativelayout_mypersionalinfo);
		UserLoginActivity login = logInOnScreen(shadowOf(main).getNextStartedActivity(), PW);
		waitFor(login::isFinishing);
		waitFor(() -> NICK.equals(text(main, R.id.mine_name)));
		assertEquals(1, Constant.USER_LOGIN_STATE);
	}

	/** The log-in screen binds the chat service to log in to chat; closed after the log-in, it no longer holds it. */
	@Test
	public void theLogInScreenLetsGoOfTheChatServiceWhenClosed() throws Exception {
		// The controller is kept rather than only the activity, so the test can drive the screen
		// through pause, stop and destroy after the log-in.
		register(PHONE, PW);
		ActivityController<UserLoginActivity> screen = Robolectric.buildActivity(UserLoginActivity.class).setup();
		type(screen.get(), R.id.user_login_inputphone, PHONE);
		type(screen.get(), R.id.user_login_inputpassword, PW);
		click(screen.get(), R.id.user_login);
		waitFor(screen.get()::isFinishing);
		// Exactly one connection while the screen is still alive after the log-in: the chat
		// service it bound.
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		screen.pause().stop().destroy();
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	/**
	 * Three bad inputs in a row on the same screen: a wrong password, a number with no account,
	 * and a malformed number.
	 */
	@Test
	public void badLogInsStayOnTheLogInScreen() throws Exception {
		register(PHONE, PW);
		UserLoginActivity login = logInOnScreen(null, "wrong12");
		// The dialog's title view is looked up as well, since a dialog may already exist before
		// its content is set.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textView1) != null);
		TextView title = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textView1);
		assertEquals("手机号或密码错误", title.getText().toString());
		// The loading dialog must be gone after the failure, or it would keep covering the screen.
		assertFalse(loading());
		assertFalse(login.isFinishing());
		assertEquals(0, Constant.USER_LOGIN_STATE);
		type(login, R.id.user_login_inputphone, "13800000009");
		click(login, R.id.user_login);
		// A number nobody registered brings up a dialog that contains the not-registered view.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_relativelayout_notregister) != null);
		type(login, R.id.user_login_inputphone, "23800000009"); // eleven digits, but no mobile number
		click(login, R.id.user_login);
		waitToast("请输入正确的手机号码");
		type(login, R.id.user_login_inputphone, "");
		// With the phone field empty, the log-in button turns disabled.
		assertFalse(login.findViewById(R.id.user_login).isEnabled());
	}

	/**
	 * The Weibo log-in is cancelled and QQ is missing, yet the screen stays open and logged out,
	 * and filling both fields still enables the button.
	 */
	@Test
	public void aCancelledThirdPartyLogInLeavesTheScreenUsable() throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		click(login, R.id.user_login_wb);
		waitToast("取消授权");
		click(login, R.id.user_login_qq); // no QQ on the device: its page opens instead
		assertEquals("http://im.qq.com/", shadowOf(login).getNextStartedActivity().getDataString());
		assertFalse(login.isFinishing());
		assertEquals(0, Constant.USER_LOGIN_STATE);
		type(login, R.id.user_login_inputphone, PHONE);
		type(login, R.id.user_login_inputpassword, PW);
		assertTrue(login.findViewById(R.id.user_login).isEnabled());
	}

	/**
	 * Stores the phone, and the password encoded with Encryption, in the "login" preferences.
	 * Starting the main screen then has to log in with no screen shown, and the user id it ends up
	 * with must match the server's account.
	 */
	@Test
	public void theAppStartedAgainSignsInByItself() throws Exception {
		register(PHONE, PW);
		app.getSharedPreferences("login", 0).edit().putString("phone", PHONE) // as the log-in screen keeps them
				.putString("password", Encryption.enCode(PW)).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> Constant.USER_LOGIN_STATE == 1);
		assertEquals(user().getLongValue("id"), Constant.userid);
	}

	/**
	 * Only a QQ openid is saved. The start logs in through the third-party path, and the account
	 * the server makes or finds carries that openid.
	 */
	@Test
	public void aSavedQqSignInIsReplayedAtTheStart() throws Exception {
		app.getSharedPreferences("qq_login_save", 0).edit().putString("qq_openid", "qq-openid-1").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> Constant.USER_LOGIN_STATE == 1);
		assertEquals("qq-openid-1", server.store().get("users", Constant.userid).getString("thirdpartyaccount"));
	}

	/**
	 * The wrong code is tried first. After the failure no loading dialog is left, and the real
	 * code then leads to the screen for the new password. Logging in with the new password,
	 * errCode 0, proves the server changed it.
	 */
	@Test
	public void recoverThePasswordBySmsCode() throws Exception {
		register(PHONE, PW);
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		click(login, R.id.find_password);
		UserFindPasswordActivity find = next(login, UserFindPasswordActivity.class);
		type(find, R.id.user_findpassword_inputphone, PHONE);
		click(find, R.id.user_findpassword_getcode);
		waitToast("成功发送验证码");
		type(find, R.id.user_findpassword_inputcode, "000000");
		click(find, R.id.user_findpass);
		waitToast("验证码错误");
		assertFalse(loading());
		type(find, R.id.user_findpassword_inputcode, smsCode(PHONE));
		click(find, R.id.user_findpass);
		UserFindPasswordSureActivity sure = next(find, UserFindPasswordSureActivity.class);
		type(sure, R.id.user_find_password_set, "newpass1");
		type(sure, R.id.user_find_password_set_sure, "newpass1");
		click(sure, R.id.user_findpass_sure);
		waitToast("修改成功");
		assertEquals(0, logIn(PHONE, "newpass1").getErrCode());
	}

	/**
	 * loginAs logs in without going through the screens. The chain is settings, then the old
	 * password, then the new password twice.
	 */
	@Test
	public void changeThePassword() throws Exception {
		loginAs(PHONE, PW);
		MineSysSettings settings = Robolectric.buildActivity(MineSysSettings.class).setup().get();
		click(settings, R.id.ll_mine_sys_expass);
		ChangePasswordActivity old = next(settings, ChangePasswordActivity.class);
		type(old, R.id.edittext_oldpass, PW);
		click(old, R.id.exchange_pass_sure);
		ChangePasswordNewActivity set = next(old, ChangePasswordNewActivity.class);
		type(set, R.id.edittext_oldpass_1, "newpass2");
		type(set, R.id.edittext_oldpass_2, "newpass2");
		click(set, R.id.exchange_pass_sure);
		waitToast("修改成功！");
		// errCode 0 on a log-in with the new password shows the change reached the server.
		assertEquals(0, logIn(PHONE, "newpass2").getErrCode());
	}

	@Test
	public void logOutLandsOnTheLogInScreen() throws Exception {
		register(PHONE, PW);
		// The log-in goes through the screen, because the screen is what saves the encoded
		// password checked on the next line.
		waitFor(logInOnScreen(null, PW)::isFinishing);
		assertEquals(Encryption.enCode(PW), app.getSharedPreferences("login", 0).getString("password", ""));
		MineSysSettings settings = Robolectric.buildActivity(MineSysSettings.class).setup().get();
		click(settings, R.id.ll_mine_sys_exit);
		next(settings, UserLoginActivity.class);
		assertEquals(0, Constant.USER_LOGIN_STATE);
		// Logging out removes the saved password, so the next start cannot sign in by itself.
		assertFalse(app.getSharedPreferences("login", 0).contains("password"));
		// Waits until the server has no session left, which shows the log-out reached it and did
		// not only clear local state.
		waitFor(() -> server.store().count("sessions", s -> true) == 0);
	}

	@Test
	public void aSessionTakenElsewhereEndsTheLogIn() throws Exception {
		loginAs(PHONE, PW);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second log-in on the server gives the account a new session, so the app's old session
		// is turned away.
		server.call("UserLogin", "", "mobile", PHONE, "password", PW); // the account logs in on another phone
		click(main, R.id.main_tab_mine); // its requests now answer 502
		waitFor(() -> Constant.USER_LOGIN_STATE == 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该账号已在其他设备登录!!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog opens the log-in screen with session_out set to true.
		assertTrue(next(main, UserLoginActivity.class).getIntent().getBooleanExtra("session_out", false));
	}

	@Test
	public void aSessionUnusedForThreeDaysEndsTheLogIn() throws Exception {
		long me = loginAs(PHONE, PW);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (JSONObject session : server.store().find("sessions", s -> s.getLongValue("userid") == me)) {
			// Ages each of the user's sessions by 4 × 86400000 = 345600000 ms, four days, which
			// puts them past the three-day limit.
			session.put("time", System.currentTimeMillis() - 4 * 86400000L);
		}
		click(main, R.id.main_tab_mine); // its requests now answer 503
		waitFor(() -> Constant.USER_LOGIN_STATE == 0);
		assertEquals("您已超过3天未登陆，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void changeNicknameAndSexAndReadThemBack() throws Exception {
		loginAs(PHONE, PW);
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
				new Intent().putExtra("bitmap", "")).setup().get();
		waitFor(() -> NICK.equals(text(info, R.id.txt_nickname)));
		click(info, R.id.relativelayout_nickname);
		Intent edit = shadowOf(info).getNextStartedActivity();
		ChangeNicNameActivity nick = Robolectric.buildActivity(ChangeNicNameActivity.class, edit).setup().get();
		type(nick, R.id.editText1, "小王");
		click(nick, R.id.relativelayout_save);
		waitFor(nick::isFinishing);
		shadowOf(info).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		waitFor(() -> "小王".equals(text(info, R.id.txt_nickname)));
		// An unset sex shows the placeholder text until a choice is made.
		assertEquals("请填写", text(info, R.id.txt_sex));
		click(info, R.id.relativelayout_sex);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.relativelayout_woman).performClick();
		waitFor(() -> "女".equals(text(info, R.id.txt_sex)));
		// A fresh log-in reads the nickname back from the server, which proves it was saved there
		// and not only on screen.
		assertEquals("小王", logIn(PHONE, PW).getDatalist().get(0).getNickname());

		// A new avatar: a picture on the device, picked, cut to the frame and used.
		devicePicture(null, "me.jpg", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		click(info, R.id.img_touxiang);
		ChangePhotoActivity2 picker = next(info, ChangePhotoActivity2.class);
		GridView grid = (GridView) picker.findViewById(R.id.id_gridView);
		// The picture is clicked at position 1 of the picker's grid. The adapter's view is built
		// and clicked directly.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_image).performClick();
		click(next(picker, TakePictureCutActivity.class), R.id.relativelayout_userpicture);
		// The avatar counts as used once the server's account points at an uploaded path.
		waitFor(() -> user().getString("avatar_high").startsWith("/upload/"));
	}

	@Test
	public void bindAPhoneThenChangeIt() throws Exception {
		// A third-party log-in makes the account, and the user id is then set by hand, because no
		// screen logged in.
		Reply third = new Reply(2005L);
		MineAdapterAsync.thridPartyLogin(2005L, (byte) 3, "qq-openid-2", "", "", "", "", (byte) 3, "q");
		third.get();
		Constant.userid = user().getLongValue("id");
		ActivityController<BandPhoneActivity> bindScreen = Robolectric.buildActivity(BandPhoneActivity.class).setup();
		BandPhoneActivity bind = bindScreen.get();
		type(bind, R.id.user_login_inputphone, PHONE);
		click(bind, R.id.btn_receive);
		waitToast("成功返回验证码，请注意查收短信");
		type(bind, R.id.phone_authcode, smsCode(PHONE));
		type(bind, R.id.user_login_inputpassword, PW);
		click(bind, R.id.button1);
		waitToast("绑定成功");
		// After binding, the account's userrank on the server is 2.
		assertEquals(2, user().getIntValue("userrank"));
		// The screens close as they finish, which stops their code countdowns: a screen left open
		// would also take the next screen's code reply, and its countdowns would tick on.
		assertTrue(bind.isFinishing());
		bindScreen.pause().stop().destroy();

		ActivityController<ChangeBandPhoneActivity> changeScreen = Robolectric.buildActivity(ChangeBandPhoneActivity.class).setup();
		ChangeBandPhoneActivity change = changeScreen.get();
		// The change screen verifies the old number first, then the new one, each with its own
		// stored code, and does it on the same screen instance.
		for (String phone : Arrays.asList(PHONE, "13800000002")) { // the old number, then the new one
			type(change, R.id.user_login_inputphone, phone);
			click(change, R.id.btn_receive);
			waitToast("成功返回验证码，请注意查收短信");
			type(change, R.id.phone_authcode, smsCode(phone));
			click(change, R.id.button1);
			waitToast("成功验证");
		}
		assertTrue(change.isFinishing());
		assertEquals("13800000002", user().getString("mobile"));
		changeScreen.pause().stop().destroy();
	}

	@Test
	public void theConfirmButtonsFollowEveryField() throws Exception {
		// The button's clickable state is checked after each field edit, and clearing the code
		// turns it off again.
		BandPhoneActivity bind = Robolectric.buildActivity(BandPhoneActivity.class).setup().get();
		type(bind, R.id.user_login_inputphone, PHONE);
		type(bind, R.id.user_login_inputpassword, PW); // the password before the code
		type(bind, R.id.phone_authcode, "123456");
		assertTrue(bind.findViewById(R.id.button1).isClickable());
		type(bind, R.id.phone_authcode, "");
		assertFalse(bind.findViewById(R.id.button1).isClickable());
		ChangeBandPhoneActivity change = Robolectric.buildActivity(ChangeBandPhoneActivity.class).setup().get();
		type(change, R.id.user_login_inputphone, PHONE);
		type(change, R.id.phone_authcode, "123456"); // pasted whole
		assertTrue(change.findViewById(R.id.button1).isClickable());
		type(change, R.id.phone_authcode, "");
		assertFalse(change.findViewById(R.id.button1).isClickable());
	}

	@Test
	public void theKeyboardsDoneKeyWhileTypingTheProfession() {
		// The placeholder passed in is the text an unfilled profession shows.
		ProfessionActivity job = Robolectric.buildActivity(ProfessionActivity.class,
				new Intent().putExtra("professioninfo", "请填写")).setup().get(); // as PersonalInfoActivity opens it
		type(job, R.id.editText1, "电工");
		((TextView) job.findViewById(R.id.editText1)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		click(job, R.id.relativelayout_save);
		// The typed profession comes back in the "professioninfos" extra.
		assertEquals("电工", shadowOf(job).getResultIntent().getStringExtra("professioninfos"));
	}

	@Test
	public void myQrCard() throws Exception {
		loginAs(PHONE, PW);
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
				new Intent().putExtra("bitmap", "")).setup().get();
		waitFor(() -> NICK.equals(text(info, R.id.txt_nickname)));
		// The card opened from the personal info shows the nickname and hides all five group
		// avatar containers.
		click(info, R.id.relativelayout_er);
		TwoCodeCardActivity card = next(info, TwoCodeCardActivity.class);
		assertEquals(NICK, text(card, R.id.txt_nickname));
		for (int group : new int[] {R.id.re_avatar_group1, R.id.re_avatar_group2, R.id.re_avatar_group3, R.id.re_avatar_group4, R.id.re_avatar_group5}) {
			assertEquals(View.GONE, card.findViewById(group).getVisibility()); // a personal card shows no group avatars
		}
		ImageView qr = card.findViewById(R.id.img_twocodecard);
		// Waits for a bitmap 240 px wide, since the QR code is drawn after the screen opens.
		waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 240);
	}

	@Test
	public void applyForRankBAndWaitForTheReview() throws Exception {
		long me = loginAs(PHONE, PW);
		// Reset to 0, so the wait below sees the value the tab sets (5) and not one left over from
		// before.
		Constant.WANT_LEVEL_NUM = 0;
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = home.get();
		click(main, R.id.main_tab_mine);
		waitFor(() -> Constant.WANT_LEVEL_NUM == 5 && main.findViewById(R.id.mine_relativelayout_itemlistviews2).isEnabled());
		settleRequests(); // a later answer to the tab's requests (the start's own log-in asks again) must not undo the level picked below
		click(main, R.id.mine_relativelayout_itemlistviews2);
		MineCheckUpdateActivity check = next(main, MineCheckUpdateActivity.class);
		// ll_check1 is the first option on this screen; on the second pass it offers the expert
		// title.
		click(check, R.id.ll_check1); // B
		click(check, R.id.rl_mine_submit);
		MineUpdateActivity form = next(check, MineUpdateActivity.class);
		type(form, R.id.txtName1, "张三");
		View nameRows = (View) form.findViewById(R.id.txtName1).getParent().getParent();
		// Finding txtID2 inside the name's rows and finding it on the whole screen must give the
		// same view, so the screen has only this one ID field.
		assertSame(nameRows.findViewById(R.id.txtID2), form.findViewById(R.id.txtID2)); // the one ID field, beside the name
		type(form, R.id.txtID2, "440301199001011234");
		// Three local paths, matched by the three uploaded paths the message below carries.
		Constant.mMineSelectedImage = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
		MsgBean photos = new MsgBean(); // as the photo picker answers once it has uploaded them
		photos.setMsg(Constant.MINE_PHOTO);
		photos.setValue("/upload/1_a.jpg,/upload/2_b.jpg,/upload/3_c.jpg");
		// Posted before submitting, so the form already holds the uploaded paths when it sends.
		EventCache.voice.post(photos);
		click(form, R.id.rl_mine_submit);
		waitFor(() -> user().getIntValue("reviewing") == 1);
		// The rank stays at 2 while the review is pending; the application asks for rank 3.
		assertEquals(2, user().getIntValue("userrank"));
		assertEquals(3, server.store().first("upgrades", u -> true).getIntValue("to"));

		// B granted; with an expert's credit and a repair listing, the repair expert's title is offered.
		user().putAll(Map.of("userrank", 3, "reviewing", 0, "reviewing_type", 0, "credit", 100));
		server.call("PublishRepiarService", null, "userid", "" + me, "title", "张三水电", "merchantname", "张三水电", "serviceid1", "12");
		// Pausing and resuming the home screen makes the mine tab ask again, and this time it
		// offers level 4.
		home.pause().resume();
		waitFor(() -> Constant.WANT_LEVEL_NUM == 4 && main.findViewById(R.id.mine_relativelayout_itemlistviews2).isEnabled());
		click(main, R.id.mine_relativelayout_itemlistviews2);
		MineCheckUpdateActivity expert = next(main, MineCheckUpdateActivity.class);
		assertEquals("信誉度已达专家级别, 我要升级", text(expert, R.id.tvTitle1));
		click(expert, R.id.ll_check1);
		click(expert, R.id.rl_mine_submit);
		MineUpdateActivity form2 = next(expert, MineUpdateActivity.class);
		Constant.mMineSelectedImage = new ArrayList<>(Arrays.asList("/sdcard/d.jpg"));
		photos.setValue("/upload/4_d.jpg");
		EventCache.voice.post(photos);
		click(form2, R.id.rl_mine_submit);
		waitFor(() -> user().getIntValue("reviewing") == 1);
		JSONObject applied = server.store().first("upgrades", u -> u.getIntValue("to") == 4);
		// The expert application is stored as an upgrade to 4 with spec 1.
		assertEquals(1, applied.getIntValue("spec"));
	}
}
