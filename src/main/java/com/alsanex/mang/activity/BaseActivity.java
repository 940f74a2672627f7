package com.alsanex.mang.activity;

import android.os.Handler;
import android.widget.Toast;

import com.alsanex.bang.activity.base.BaseFragmentActivity;

/**
 * Base of the mang screens: the request replies come from EventCache.bus, as for the other
 * fragment-hosting screens.
 */
public class BaseActivity extends BaseFragmentActivity {

	/** Runs work on the main thread, e.g. for calls that arrive from a WebView's script. */
	protected Handler mHandler = new Handler();

	/** Shows the outcome text of an action (success or error). */
	public void errorMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
