// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not the real library: the statistics
// sender that q (the SDK's own class, kept in src/main/java) runs. There is no push server, so there is
// nothing to send to.
package com.baidu.android.pushservice.i;

import android.content.Context;

public class p {
	final Context a_4;
	/** True while statistics wait for the network. */
	boolean c_3 = true;

	public p(Context context) {
		this.a_4 = context;
	}

	/** Sends the statistics now, or leaves them waiting when the network is down. */
	public void a(boolean upload) {
		new q(this, upload).run();
	}

	static void access$11000(p sender, boolean upload) {
	}
}
