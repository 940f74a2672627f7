/*
 * Drives a campaign end to end against the stub server. A campaign row with a 1.00 reward appears
 * in the list, and its row opens the info page. The page's web view moves from the unjoined URL to
 * the joined URL once the JavaScript bridge is called. A later share credits the user's balance
 * with the reward, and a second share shows a success toast without paying again.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.mang.activity.A01_ActInfoActivity;
import com.alsanex.mang.activity.C00_HuodongActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/** J55: a campaign from the list opens, is joined from its page, and its share bonus is paid once. */
public class CampaignTest extends AppTest {

	@Test
	public void campaignOpensAndPaysItsBonusOnce() throws Exception {
		long me = loginAs("13800000004", "secret4");
		server.store().put("campaigns", "act_id", "spring", "act_title", "春季有礼", "act_details", "分享得红包", "act_image", "",
				"act_start", "2020-01-01", "act_end", "", "reward", new BigDecimal("1.00"));
		C00_HuodongActivity list = Robolectric.buildActivity(C00_HuodongActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.listView);
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
		// The row's inner layout_frame, not a list item click, is what starts the info page.
		listView.getAdapter().getView(0, null, listView).findViewById(R.id.layout_frame).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(A01_ActInfoActivity.class.getName(), open.getComponent().getClassName());

		A01_ActInfoActivity page = Robolectric.buildActivity(A01_ActInfoActivity.class, open).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals(server.baseUrl() + "/activity/spring-.html", web.getUrl());
		Object bridge = shadowOf(web).getJavascriptInterface("demo");
		Method click = bridge.getClass().getMethod("clickOnAndroid");
		// setAccessible lets the reflective call go through even when the bridge's own class is
		// not public.
		click.setAccessible(true);
		click.invoke(bridge);
		// Joining only changes the page; the next lines check that nothing is paid before a share.
		waitFor(() -> web.getUrl().endsWith("/activity/spring-1.html"));
		JSONObject user = server.store().get("users", me);
		assertEquals(0, user.getBigDecimal("balance").signum());

		ShadowDialog.getLatestDialog().findViewById(R.id.layout_frame).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_weixin).performClick();
		// BigDecimal.equals also compares scale, so the balance must come back as 1.00, not 1.0.
		// These later waits re-read the same user object, so they pass only if the server updates
		// it in place.
		waitFor(() -> new BigDecimal("1.00").equals(user.getBigDecimal("balance")));
		page.findViewById(R.id.layout_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_weixin).performClick();
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// The balance is still 1.00 after the second share, so the bonus was paid once.
		assertEquals(new BigDecimal("1.00"), user.getBigDecimal("balance"));
	}
}
