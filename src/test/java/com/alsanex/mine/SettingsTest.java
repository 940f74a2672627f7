/*
 * Drives the settings activities and checks both their icons and the values written to the
 * mineSysSettings SharedPreferences. Those preferences outlive each activity, so a second build of
 * a screen reads back what the first one saved. Icons are compared by the resource id their
 * drawable was created from. The about-screen test also uses the test server. It first expects the
 * up-to-date toast, then adds a newer versions row and follows the update dialog to the download.
 * Finally it opens the privacy terms page, whose URL starts with the server's base URL.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsAboutus;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsChat;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsGeneral;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsGeneralCheck;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsNewMsg;
import com.alsanex.bang.user.UserDealActivity;
import com.alsanex.stubserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screens: new-message alerts (J57), chat and general (J58), about and update check (J60). */
public class SettingsTest extends AppTest {

	/**
	 * Mode 0 is MODE_PRIVATE. The file name must match the one the screens write, or every
	 * getBoolean would return its default.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mineSysSettings", 0);
	}

	/**
	 * Reads the resource id the ImageView's drawable was created from, so assertions can compare
	 * it directly with R.drawable values.
	 */
	private static int icon(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void newMessageSettingsAreSavedAndReadBack() {
		MineSysSettingsNewMsg screen = Robolectric.buildActivity(MineSysSettingsNewMsg.class).setup().get();
		// Opening the new-message screen must not post any notification.
		assertTrue(shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		assertEquals(R.drawable.checkbtn_checked, icon(screen, R.id.iv_mine_sys_vox));
		// vox starts checked, and by default new_msg does too. One click on each flips it, so both
		// preferences read false even with true as the fallback.
		screen.findViewById(R.id.iv_mine_sys_vox).performClick();
		screen.findViewById(R.id.iv_mine_sys_new_msg_remind).performClick();
		assertFalse(prefs().getBoolean("vox", true));
		assertFalse(prefs().getBoolean("new_msg", true));

		// The second build reads the saved values, and its start-up time is measured against the
		// limit in the next line.
		long opening = System.currentTimeMillis();
		MineSysSettingsNewMsg again = Robolectric.buildActivity(MineSysSettingsNewMsg.class).setup().get();
		assertTrue(System.currentTimeMillis() - opening < 1500); // the screen opens at once, with no pause
		assertEquals(R.drawable.checkbtn_notchecked, icon(again, R.id.iv_mine_sys_vox));
		assertEquals(R.drawable.checkbtn_notchecked, icon(again, R.id.iv_mine_sys_new_msg_remind));
		// With new_msg off, the whole vox row is hidden, not just unchecked.
		assertEquals(View.GONE, again.findViewById(R.id.ll_mine_sys_vox).getVisibility());
	}

	@Test
	public void earpieceAndVideoNetworkSettings() {
		MineSysSettingsChat chat = Robolectric.buildActivity(MineSysSettingsChat.class).setup().get();
		// earphone starts false, so a click stores true and turns the speakerphone off.
		chat.findViewById(R.id.iv_mine_sys_earphone).performClick();
		assertTrue(prefs().getBoolean("earphone", false));
		assertFalse(((AudioManager) chat.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

		MineSysSettingsGeneral general = Robolectric.buildActivity(MineSysSettingsGeneral.class).setup().get();
		general.findViewById(R.id.ll_mine_sys_chat_video).performClick();
		// The picker is started for a result. Its intent is reused to build the choice screen, so
		// that screen sees the same extras.
		Intent pick = shadowOf(general).getNextStartedActivityForResult().intent;
		MineSysSettingsGeneralCheck check = Robolectric.buildActivity(MineSysSettingsGeneralCheck.class, pick).setup().get();
		check.findViewById(R.id.ll_mine_sys_chat_video_onlywifi).performClick();
		// Picking an option closes the choice screen straight away.
		assertTrue(check.isFinishing());
		// The result arrives cancelled and with no data, yet the label below must change. The
		// label therefore cannot depend on the returned intent.
		shadowOf(general).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("仅 WiFi 网络", ((TextView) general.findViewById(R.id.tv_mine_sys_chat_video)).getText().toString());
		assertTrue(prefs().getBoolean("onlyWifi", false));
	}

	@Test
	public void aboutChecksForUpdatesAndShowsThePrivacyPolicy() throws Exception {
		MineSysSettingsAboutus about = Robolectric.buildActivity(MineSysSettingsAboutus.class).setup().get();
		assertEquals("版本号:v1.0.6", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
		about.findViewById(R.id.ll_mine_sys_update).performClick();
		// The first check runs with no newer version stored, so only the up-to-date toast can
		// appear.
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// The new row's version 1.0.7 is above the shown v1.0.6, with mandatory 0 and a current
		// createtime, so the next check offers the update.
		server.store().put("versions", "version", "1.0.7", "version_path", "/download/bang-1.0.7.apk", "mandatory", 0, "createtime", Store.now());
		about.findViewById(R.id.ll_mine_sys_update).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The neutral button of the update dialog is the one that starts the download view.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The start can come after a later callback, so peek is awaited first;
		// getNextStartedActivity then consumes the intent.
		waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
		assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith("/download/bang-1.0.7.apk"));

		about.findViewById(R.id.privary_terms).performClick();
		Intent terms = shadowOf(about).getNextStartedActivity();
		UserDealActivity deal = Robolectric.buildActivity(UserDealActivity.class, terms).setup().get();
		// The WebView gets its URL after the activity starts, so the URL is awaited before it is
		// compared with the server's page.
		waitFor(() -> ((WebView) deal.findViewById(R.id.webview)).getUrl() != null);
		assertEquals(server.baseUrl() + "/Private/index.html", ((WebView) deal.findViewById(R.id.webview)).getUrl());
	}
}
