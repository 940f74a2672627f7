package com.alsanex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.bang.activity.activity.MineMessageActivity;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.activity.fragment.FragmentChat;
import com.alsanex.bang.activity.fragment.FragmentFitBill;
import com.alsanex.bang.activity.fragment.FragmentGoogleService;
import com.alsanex.bang.activity.fragment.FragmentMine;
import com.alsanex.bang.activity.fragment.FragmentService;
import com.alsanex.bang.activity.push.PushCode;
import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面: hosts the four tabs (0 chat, 1 home map, 2 publish, 3 mine). A "page" event, or move(),
 * switches the tab and hands the payload on to the tab's fragment.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static Context context;

	private static final int PAGE_CHAT = 0;
	private static final int PAGE_SERVICE = 1;
	private static final int PAGE_BILL = 2;

	/** Event codes of the service kinds of the three families, by merchant type 1..3. */
	private static final long[] SERVICE_TYPES = { 4001L, 4002L, 4003L };
	/** Event codes of the small kinds (三级列表) of the three families, by merchant type 1..3. */
	private static final long[] SMALL_TYPES = { Constant.getServiceSmallType1, Constant.getServiceSmallType2,
			Constant.getServiceSmallType3 };

	private final Fragment[] tabs = new Fragment[4];
	private TextView[] tabViews;
	private View tabBar;
	private View shadow;
	private ListView shadowList;
	/** The family (0 repair, 1 housekeeping, 2 transport) whose small kinds the overlay lists. */
	private int shadowType;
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
		shadow = findViewById(R.id.main_shadow);
		shadow.setOnClickListener(this);
		shadowList = (ListView) findViewById(R.id.main_shadow_list);
		shadowList.setOnItemClickListener(this);
		EventCache.page.register(this);
		// A recreated screen takes back the tabs that it had instead of adding them again.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
			if (tabs[i] != null && !tabs[i].isHidden()) {
				current = i;
			}
		}
		showPage(getIntent().getIntExtra("page", PAGE_SERVICE));
		for (int i = 0; i < SERVICE_TYPES.length; i++) {
			ServiceAdapterAsync.getServiceType(SERVICE_TYPES[i], (byte) (i + 1), (byte) 1);
			ServiceAdapterAsync.getServiceType(SMALL_TYPES[i], (byte) (i + 1), (byte) 0);
		}
	}

	/**
	 * Keeps the service kinds and small kinds of repair, housekeeping and transport, which the forms, pickers and
	 * the home tab read from Constant, and shows (200001) or hides (200002) the home tab's small-kind overlay.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		if (msb.getEventCode() == Constant.SERVICE_TYPE_SHADOW_CLOSE) {
			shadow.setVisibility(View.GONE);
		}
		if (msb.getData() == null) {
			return;
		}
		if (msb.getEventCode() == Constant.SERVICE_TYPE_SHADOW_SHOW) {
			showShadow((Map<String, Object>) msb.getData());
		} else if (msb.getEventCode() == SMALL_TYPES[0]) {
			Constant.serviceSmallType1 = (List<ServiceType>) msb.getData();
		} else if (msb.getEventCode() == SMALL_TYPES[1]) {
			Constant.serviceSmallType2 = (List<ServiceType>) msb.getData();
		} else if (msb.getEventCode() == SMALL_TYPES[2]) {
			Constant.listServiceSmallType3 = (List<ServiceType>) msb.getData();
		} else if (msb.getEventCode() == SERVICE_TYPES[0]) {
			Constant.listServiceType = (List<ServiceType>) msb.getData();
		} else if (msb.getEventCode() == SERVICE_TYPES[1]) {
			Constant.listServiceType2 = (List<ServiceType>) msb.getData();
		} else if (msb.getEventCode() == SERVICE_TYPES[2]) {
			Constant.listServiceType3 = (List<ServiceType>) msb.getData();
		}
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

	/** A tab shows its page; a tap on the overlay outside its list closes it as the home tab's icon does. */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i] == v) {
				showPage(i);
			}
		}
		if (v == shadow) {
			EventCache.bus.post(new com.alsanex.bang.reqadapter.MsgBean(Constant.SERVICE_TYPE_SHADOW_CLOSE, null));
		}
	}

	/** 三级列表效果: the title bar's snapshot where the bar stands on screen, over the chosen family's small kinds. */
	private void showShadow(Map<String, Object> data) {
		shadowType = Integer.parseInt((String) data.get("typeIndex"));
		List<ServiceType> types = shadowType == 0 ? Constant.serviceSmallType1
				: shadowType == 1 ? Constant.serviceSmallType2 : Constant.listServiceSmallType3;
		List<String> names = new ArrayList<String>();
		if (types != null) {
			for (ServiceType type : types) {
				names.add(type.getServicename());
			}
		}
		shadowList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		((ImageView) findViewById(R.id.main_shadow_title)).setImageBitmap((Bitmap) data.get("screen"));
		int[] at = new int[2];
		shadow.getLocationOnScreen(at);
		shadow.setPadding(0, (int) Constant.title_shang_relativelayout_Y - at[1], 0, 0);
		shadow.setVisibility(View.VISIBLE);
	}

	/**
	 * A picked small kind refreshes the home tab's map or list for it (200003), then the overlay closes; the picked
	 * cell is kept in Constant.parent / positionCache, which the home tab clears when the kind has nothing in view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Constant.parent = parent;
		Constant.positionCache = position;
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("position", position);
		map.put("type", shadowType);
		EventCache.bus.post(new com.alsanex.bang.reqadapter.MsgBean(Constant.SERVICE_TYPE_SHADOW_REFRESH, map));
		EventCache.bus.post(new com.alsanex.bang.reqadapter.MsgBean(Constant.SERVICE_TYPE_SHADOW_CLOSE, null));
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
		} else if ("baidupushactivity".equals(mb.getMsg())) {
			// A tapped push: a chat one opens the chat tab, any other the message centre.
			if (mb.getState() == PushCode.CHATCODE || mb.getState() == PushCode.GROUPCHATCODE) {
				showPage(PAGE_CHAT);
			} else {
				startActivity(new Intent(this, MineMessageActivity.class));
			}
		}
	}

	/** A 501/502/503 reply ends the session: the chat tab's handler logs out and offers the log-in again. */
	public void onEvent(ErrorMsgBean error) {
		if (Constant.USER_LOGIN_STATE == 1) {
			showPage(PAGE_CHAT);
			AdapterAsync.sessionid = String.valueOf(error.getData()); // the code picks the dialog's title
			((FragmentChat) tabs[PAGE_CHAT]).sessionOut();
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
