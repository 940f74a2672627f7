package com.alsanex.bang.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.EventCache;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base for activities that take events from the five EventCache buses, as BaseFragment does for
 * fragments. It also tells the registered BackPressHandlers when one of them comes to the front
 * or leaves it.
 */
public class BaseActivity extends Activity {

	/** Told when an activity resumes or pauses (the app comes to the front or leaves it). */
	public interface BackPressHandler {
		void activityOnResume();

		void activityOnPause();
	}

	/** Filled by BaseService for the services that implement BackPressHandler. */
	static final List<BackPressHandler> backPressHandlers = new CopyOnWriteArrayList<BackPressHandler>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventCache.bus.register(this);
		EventCache.page.register(this);
		EventCache.type.register(this);
		EventCache.voice.register(this);
		EventCache.chat.register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (BackPressHandler handler : backPressHandlers) {
			handler.activityOnResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (BackPressHandler handler : backPressHandlers) {
			handler.activityOnPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCache.bus.unregister(this);
		EventCache.page.unregister(this);
		EventCache.type.unregister(this);
		EventCache.voice.unregister(this);
		EventCache.chat.unregister(this);
	}

	/**
	 * Empty by default; a subclass overrides only the event types it handles.
	 */
	public void onEvent(MsgBean msb) {
	}

	public void onEvent(com.alsanex.bang.tools.MsgBean msb) {
	}

	public void onEvent(MessageBean event) {
	}

	public void onEvent(ErrorMsgBean event) {
	}

	/**
	 * 沉浸式设置: translucent status bar, with the title view padded down below it.
	 */
	public void setImmerseLayout(View view) {
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			view.setPadding(0, statusBarHeight(getBaseContext()), 0, 0);
		}
	}

	/**
	 * 对状态栏染色
	 */
	public void ProcessingNotificationbar() {
		tintStatusBar(this);
	}

	private static int statusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/** Translucent status bar tinted in the title colour. */
	static void tintStatusBar(Activity activity) {
		Window win = activity.getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.main_title_background);
	}
}
