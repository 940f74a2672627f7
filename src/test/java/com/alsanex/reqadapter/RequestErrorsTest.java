/*
 * Drives request methods of MineAdapterAsync, ChatAdapterAsync and AdapterAsync into failure cases
 * and checks what each caller receives. An ErrorMsgBean is caught on EventCache.bus by the nested
 * Errors class, and other answers are read through Reply. The data is null when nothing decodes or
 * no network is up, and it is an empty list when the group is gone.
 */
package com.alsanex.reqadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alsanex.AppTest;
import com.alsanex.MainActivity;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The error paths that the request classes share, against the server replacement. */
public class RequestErrorsTest extends AppTest {

	/** Keeps the last ErrorMsgBean of EventCache.bus (EventBus needs a public class). */
	public static class Errors {
		/**
		 * volatile so that a write made by the delivering thread is seen by the test thread while
		 * it polls in waitFor.
		 */
		volatile ErrorMsgBean last;

		/**
		 * EventBus finds this method by its onEvent name and its ErrorMsgBean parameter, and each
		 * delivery overwrites the one before.
		 */
		public void onEvent(ErrorMsgBean e) {
			last = e;
		}
	}

	@Test
	public void aSessionTheServerNoLongerKnowsGivesAnErrorMsgBean() throws Exception {
		loginAs("13800000001", "secret1");
		// Removing every session row leaves the client's session unknown to the server, and that
		// is the error this test needs.
		server.store().remove("sessions", s -> true);
		Errors errors = new Errors();
		EventCache.bus.register(errors);
		MineAdapterAsync.getPersonalInfo(1069L, Constant.userid);
		waitFor(() -> errors.last != null);
		// The event code passed to getPersonalInfo comes back on the ErrorMsgBean, so a caller can
		// tell which request failed.
		assertEquals(1069L, errors.last.getEventCode());
		assertEquals(503, (int) errors.last.getData());
		// The failure also overwrites AdapterAsync.sessionid with the same value the error carries
		// as data.
		assertEquals("503", AdapterAsync.sessionid);
	}

	@Test
	public void anUndecodableAnswerOrNoServerPostsNoData() throws Exception {
		register("13800000001", "secret1");
		server.store().first("users", u -> true).put("userrank", "x");
		for (int i = 0; i < 2; i++) { // the answer does not fit UserLoginBean, then no server answers
			Reply reply = new Reply(2002L);
			MineAdapterAsync.userLogin(2002L, "13800000001", "secret1", "", "", (byte) 3);
			assertNull(reply.get().getData());
			// Set only after the first pass has asserted, so only the second pass runs with no
			// server answering.
			System.setProperty("bang.server", "http://127.0.0.1:9");
		}
	}

	@Test
	public void aGroupTheServerNoLongerHasAnswersAnEmptyList() throws Exception {
		loginAs("13800000001", "secret1");
		Reply reply = new Reply(88L);
		ChatAdapterAsync.getGroupInfo(88L, Constant.userid, 404L, "1");
		// This test makes no group 404, so the answer is a list of size zero, not null.
		assertEquals(0, ((List<?>) reply.get().getData()).size());
	}

	@Test
	public void withNoNetworkTheWaitingSubscriberIsAnswered() throws Exception {
		MainActivity.context = RuntimeEnvironment.getApplication();
		// Clearing the active network makes networkStateFilter return false. Event 77 is still
		// answered with null data, and a toast is shown.
		shadowOf((ConnectivityManager) MainActivity.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Reply reply = new Reply(77L);
		assertFalse(AdapterAsync.networkStateFilter(77L, null));
		assertNull(reply.get().getData());
		assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
	}
}
