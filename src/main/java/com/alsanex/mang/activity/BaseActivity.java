package com.alsanex.mang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.EventCache;

/**
 * Base of the mang screens: takes the request replies from EventCache.bus.
 */
public class BaseActivity extends FragmentActivity {

	/** Runs work on the main thread, e.g. for calls that arrive from a WebView's script. */
	protected Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventCache.bus.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCache.bus.unregister(this);
	}

	/**
	 * Empty by default; a subclass overrides it for the replies it waits for.
	 */
	public void onEvent(MsgBean msb) {
	}

	/** Shows the outcome text of an action (success or error). */
	public void errorMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
