/*
 * Opens the help centre, checks that its web view loads the server's FAQ path, and follows the
 * feedback entry to the advice screen. Submit stays disabled with only a contact filled in, and
 * enables once feedback text is typed. Submitting stores one feedback row for the user with that
 * text.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsAdvise;
import com.alsanex.bang.activity.activity.mineSysSettings.MineSysSettingsServiceCenter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J61: the help centre shows the FAQ page and leads to feedback, which needs a text and is stored on the server. */
public class HelpAndFeedbackTest extends AppTest {

	@Test
	public void helpCentreAndFeedback() throws Exception {
		long me = loginAs("13800000006", "secret6");
		MineSysSettingsServiceCenter help = Robolectric.buildActivity(MineSysSettingsServiceCenter.class).setup().get();
		assertEquals(server.baseUrl() + "/FAQs/", ((WebView) help.findViewById(R.id.webview)).getUrl());
		help.findViewById(R.id.ll_mine_sys_service_center_feedback).performClick();
		Intent next = shadowOf(help).getNextStartedActivity();
		assertEquals(MineSysSettingsAdvise.class.getName(), next.getComponent().getClassName());

		MineSysSettingsAdvise advise = Robolectric.buildActivity(MineSysSettingsAdvise.class, next).setup().get();
		View submit = advise.findViewById(R.id.tv_mine_sys_advise_submit);
		EditText text = (EditText) advise.findViewById(R.id.et_mine_sys_advise);
		((EditText) advise.findViewById(R.id.et_mine_sys_contact)).setText("13800000006");
		// A contact number alone does not enable submit; only the feedback text does.
		assertFalse(submit.isEnabled());
		text.setText("地图加载太慢");
		assertTrue(submit.isEnabled());
		submit.performClick();
		// The send is asynchronous, so the test waits for the row instead of asserting right after
		// the click.
		waitFor(() -> server.store().count("feedback", f -> f.getLongValue("userid") == me) == 1);
		// Taking any first row is enough only as long as the store held no feedback before this
		// test.
		assertEquals("地图加载太慢", server.store().first("feedback", f -> true).getString("content"));
	}
}
