package com.alsanex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.activity.fragment.FragmentChat;
import com.alsanex.bang.activity.fragment.FragmentFitBill;
import com.alsanex.bang.activity.fragment.FragmentGoogleService;
import com.alsanex.bang.activity.fragment.FragmentMine;
import com.alsanex.bang.activity.fragment.FragmentService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;

/**
 * 主界面: hosts the four tabs (0 chat, 1 home map, 2 publish, 3 mine). A "page" event, or move(),
 * switches the tab and hands the payload on to the tab's fragment.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static Context context;

	private static final int PAGE_CHAT = 0;
	private static final int PAGE_SERVICE = 1;
	private static final int PAGE_BILL = 2;

	private final Fragment[] tabs = new Fragment[4];
	private TextView[] tabViews;
	private View tabBar;
	private int current = -1;
	private long lastBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_main);
		tabBar = findViewById(R.id.main_tab_bar);
		tabViews = new TextView[] { (TextView) findViewById(R.id.main_tab_chat),
				(TextView) findViewById(R.id.main_tab_service), (TextView) findViewById(R.id.main_tab_bill),
				(TextView) findViewById(R.id.main_tab_mine) };
		for (TextView tab : tabViews) {
			tab.setOnClickListener(this);
		}
		EventCache.page.register(this);
		showPage(getIntent().getIntExtra("page", PAGE_SERVICE));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.hasExtra("page")) {
			showPage(intent.getIntExtra("page", PAGE_SERVICE));
		}
	}

	@Override
	protected void onDestroy() {
		EventCache.page.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i] == v) {
				showPage(i);
			}
		}
	}

	/** The fragment of each tab; the home tab shows the Baidu or the Google map by Constant.map_state. */
	private Fragment newTab(int page) {
		switch (page) {
		case PAGE_CHAT:
			return new FragmentChat();
		case PAGE_SERVICE:
			return Constant.map_state == 1 ? new FragmentService() : new FragmentGoogleService();
		case PAGE_BILL:
			return new FragmentFitBill();
		default:
			return new FragmentMine();
		}
	}

	/** Shows tab page; the chat tab needs a logged-in user, so it asks for the login first. */
	public void showPage(int page) {
		if (page < 0 || page >= tabs.length) {
			return;
		}
		if (page == PAGE_CHAT && Constant.USER_LOGIN_STATE == 0) {
			Constant.Index = page;
			Utils.startLogin(this);
			return;
		}
		if (tabs[page] == null) {
			tabs[page] = newTab(page);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0 && tabs[current] != null) {
			ft.hide(tabs[current]);
		}
		if (tabs[page] != null) {
			if (tabs[page].isAdded()) {
				ft.show(tabs[page]);
			} else {
				ft.add(R.id.main_content, tabs[page], String.valueOf(page));
			}
		}
		ft.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
		current = page;
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(getResources().getColor(
					i == page ? R.color.main_tab_selected : R.color.main_tab_normal));
		}
		tabBar.setVisibility(View.VISIBLE);
	}

	/** Switches to mb's page and passes its payload to that tab, as the "page" event does. */
	public void move(MsgBean mb) {
		showPage(mb.getPage());
		if (mb.getPage() == PAGE_SERVICE && mb.getId() != 0) {
			MsgBean located = (MsgBean) mb.clone();
			located.setMsg("locationus");
			EventCache.bus.post(located);
		} else if (mb.getPage() == PAGE_BILL && mb.getO() != null) {
			MsgBean show = (MsgBean) mb.clone();
			show.setMsg("show_server");
			EventCache.bus.post(show);
		}
	}

	@Override
	public void onEvent(MsgBean mb) {
		if ("page".equals(mb.getMsg())) {
			move(mb);
		} else if ("backtoactivity".equals(mb.getMsg())) {
			showPage(mb.getPage());
		} else if ("handle_chat_message".equals(mb.getMsg())) {
			tabViews[PAGE_CHAT].setText(mb.getState() > 0 ? getString(R.string.main_tab_chat) + "(" + mb.getState() + ")"
					: getString(R.string.main_tab_chat));
		} else if ("showdowntab".equals(mb.getMsg())) {
			tabBar.setVisibility(View.VISIBLE);
		} else if ("recyleviewdistance".equals(mb.getMsg())) {
			// The finger moving down shows the tab bar, moving up hides it.
			tabBar.setVisibility(mb.getRecyleDisY() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** Back twice within two seconds leaves the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBack > 2000) {
				lastBack = System.currentTimeMillis();
				Utils.toastMessage(this, "再按一次退出");
			} else {
				MyApplication.getInstance().exit();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
