/*
 * Creates the floating-call service, reaches its private floating view by reflection and clicks
 * it. The confirmation dialog's cancel button starts nothing, and its confirm button starts an
 * ACTION_CALL to tel:110. Destroying the service while the dialog is up dismisses the dialog.
 */
package com.alsanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.tools.FxService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** N05: the floating button asks before it dials; cancelling dials nothing. */
public class FloatingCallTest extends AppTest {

	@Test
	public void floatingButtonAsksBeforeDialling() throws Exception {
		FxService service = Robolectric.buildService(FxService.class).create().get();
		// mFloatView is private, so it is read by reflection.
		Field f = FxService.class.getDeclaredField("mFloatView");
		f.setAccessible(true);
		View button = (View) f.get(service);

		button.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否拨打110报警电话", ((TextView) ask.findViewById(R.id.textView_alarm)).getText().toString());
		ask.findViewById(R.id.remove_relativelayout_alarm).performClick();
		// Starts are looked for on the application, since the service has no activity of its own
		// to record them.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		button.performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_relativelayout_alarm).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:110", call.getDataString());

		// Stopping the service while it asks takes the question away with the button.
		button.performClick();
		// Kept before onDestroy so its state can still be checked once the service is gone.
		AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
		service.onDestroy();
		assertFalse(open.isShowing());
	}
}
