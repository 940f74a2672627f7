package com.alsanex.bang.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.EventCache;

/**
 * Base for the fragment-hosting screens. It registers on EventCache.bus only: subclasses register
 * themselves on the other buses they need.
 */
public class BaseFragmentActivity extends FragmentActivity {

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
	 * Empty by default; a subclass overrides only the event types it handles.
	 */
	public void onEvent(MsgBean msb) {
	}

	public void onEvent(com.alsanex.bang.tools.MsgBean msb) {
	}

	/**
	 * 对状态栏染色
	 */
	public void ProcessingNotificationbar() {
		BaseActivity.tintStatusBar(this);
	}
}
