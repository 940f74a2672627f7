/*
 * Loads the demand and message counts on start and again whenever an order screen reports a
 * change. initView builds the four tab fragments once, or takes back the ones the fragment manager
 * restored under their tags, adds them all and then only hides and shows them. One event handler
 * turns order-screen messages into list reloads plus a tab switch. The other handler receives the
 * count replies and updates the count labels, badges and message counter. currentTabIndex and the
 * selected tab header are always changed together in showTab.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.activity.fragment.MineRequestFragment01;
import com.alsanex.bang.activity.fragment.MineRequestFragment02;
import com.alsanex.bang.activity.fragment.MineRequestFragment03;
import com.alsanex.bang.activity.fragment.MineRequestFragment04;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderListCount;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.List;

/**
 * 我的需求界面: my demands by state in four tabs (MineRequestFragment01 … 04), as
 * MineMyServiceActivity shows my work. The order screens tell it on EventCache.bus when an order
 * has moved on; it then reloads the counts and the lists and shows the order's new tab.
 */
public class MineMyRequestActivity extends BaseFragmentActivity implements View.OnClickListener {

	private RelativeLayout relativelayout_back, relativelayout_message;
	private FrameLayout framelayout_message;
	private TextView mine_txt_mymessagecount;
	private TextView[] counts;
	private ImageView[] badges;
	private RelativeLayout[] relativelayouts;
	private Fragment[] fragments;
	/**
	 * Starts at 0, which matches the first tab that initView shows and selects.
	 */
	private int currentTabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_myrequest);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// On API 19 and later the status bar turns translucent and the title is padded below it;
		// on earlier versions the spacer view above the title is hidden.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(mine_layout_title);
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		initView();
		loadAllInfo();
	}

	// 沉浸式设置
	private void setImmerseLayout(View view) {
		// With a translucent status bar the layout runs under it; the padding equal to the system
		// status bar height keeps the title visible, and it is 0 if that dimension is not found.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		view.setPadding(0, resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0, 0, 0);
	}

	private void loadAllInfo() {
		// The message count needs a logged-in user; the demand counts are requested every time.
		if (Constant.USER_LOGIN_STATE == 1) {
			//请求我的消息数量
			MineAdapterAsync.getMessageListCount(Constant.getMessageListCountType, Constant.userid);
		}
		//请求我的需求数量
		MineAdapterAsync.getMyOrderListCount(Constant.getMyOrderListCountType, Constant.userid);
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		((TextView) findViewById(R.id.mine_txt_requestservice_title)).setText("需求单");
		relativelayout_message = (RelativeLayout) findViewById(R.id.relativelayout_message);
		framelayout_message = (FrameLayout) findViewById(R.id.framelayout_message);
		mine_txt_mymessagecount = (TextView) findViewById(R.id.mine_txt_mymessagecount);
		// counts and badges are indexed by tab 0 to 3, in the same order as relativelayouts and
		// fragments.
		counts = new TextView[] { (TextView) findViewById(R.id.mine_txt_count1), (TextView) findViewById(R.id.mine_txt_count2),
				(TextView) findViewById(R.id.mine_txt_count3), (TextView) findViewById(R.id.mine_txt_count4) };
		badges = new ImageView[] { (ImageView) findViewById(R.id.mine_img_pingjia1), (ImageView) findViewById(R.id.mine_img_pingjia2),
				(ImageView) findViewById(R.id.mine_img_pingjia3), (ImageView) findViewById(R.id.mine_img_pingjia4) };
		// The server counts the first three tabs only.
		showCount(3, 0);
		((TextView) findViewById(R.id.mine_txt1)).setText("发单管理");
		((TextView) findViewById(R.id.mine_txt2)).setText("待确认");
		((TextView) findViewById(R.id.mine_txt3)).setText("待评价");
		((TextView) findViewById(R.id.mine_txt4)).setText("已完成");
		relativelayout_back.setOnClickListener(this);
		relativelayout_message.setOnClickListener(this);

		FragmentManager fm = getSupportFragmentManager();
		// After the screen is recreated, the manager already holds the tagged fragments, so
		// creating and adding new ones would stack duplicates. Only the first tag is checked, to
		// decide for all four.
		Fragment restored = fm.findFragmentByTag("mineRequestTab0");
		if (restored != null) {
			fragments = new Fragment[] { restored, fm.findFragmentByTag("mineRequestTab1"), fm.findFragmentByTag("mineRequestTab2"),
					fm.findFragmentByTag("mineRequestTab3") };
		} else {
			fragments = new Fragment[] { new MineRequestFragment01(), new MineRequestFragment02(), new MineRequestFragment03(),
					new MineRequestFragment04() };
		}
		relativelayouts = new RelativeLayout[] { (RelativeLayout) findViewById(R.id.mine_relativelayout1),
				(RelativeLayout) findViewById(R.id.mine_relativelayout2), (RelativeLayout) findViewById(R.id.mine_relativelayout3),
				(RelativeLayout) findViewById(R.id.mine_relativelayout4) };
		for (RelativeLayout r : relativelayouts) {
			r.setOnClickListener(this);
		}
		// The first header is selected to match the fragment shown below, and currentTabIndex is 0
		// as well.
		relativelayouts[0].setSelected(true);
		FragmentTransaction ft = fm.beginTransaction();
		// All four fragments are added once; switching tabs afterwards only hides and shows them,
		// so each keeps its loaded list.
		if (restored == null) {
			ft.add(R.id.mine_requestrelativelayout, fragments[0], "mineRequestTab0")
					.add(R.id.mine_requestrelativelayout, fragments[1], "mineRequestTab1")
					.add(R.id.mine_requestrelativelayout, fragments[2], "mineRequestTab2")
					.add(R.id.mine_requestrelativelayout, fragments[3], "mineRequestTab3");
		}
		// Fragment 0 is shown on every start, including a restored one, because currentTabIndex
		// starts at 0 again.
		ft.hide(fragments[1]).hide(fragments[2]).hide(fragments[3])
				.show(fragments[0]).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.relativelayout_message:
			// 进入我的消息界面
			Intent intent = new Intent(this, MineMessageActivity.class);
			intent.putExtra("mineRequestandServiceFragment", 1);
			startActivity(intent);
			break;
		case R.id.mine_relativelayout1:
			showTab(0);
			break;
		case R.id.mine_relativelayout2:
			showTab(1);
			break;
		case R.id.mine_relativelayout3:
			showTab(2);
			break;
		case R.id.mine_relativelayout4:
			showTab(3);
			break;
		}
	}

	private void showTab(int index) {
		// Re-tapping the current tab skips the transaction but still reapplies the selection.
		if (currentTabIndex != index) {
			// Events can arrive while another screen is in front, after the state is saved.
			getSupportFragmentManager().beginTransaction().hide(fragments[currentTabIndex]).show(fragments[index])
					.commitAllowingStateLoss();
		}
		relativelayouts[currentTabIndex].setSelected(false);
		relativelayouts[index].setSelected(true);
		// Updated last so that the previous header is deselected before the index moves on.
		currentTabIndex = index;
	}

	private void showCount(int tab, int count) {
		// A zero count hides both the number and its badge; a count of 5 shows "5" with the badge.
		counts[tab].setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		badges[tab].setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		counts[tab].setText("" + count);
	}

	/** Reloads the counts and every list (fragment 4 passes the refresh on to fragment 3), then shows tab. */
	private void refresh(int tab) {
		// Counts reload first, then the lists. A tab of -1 reloads everything without switching
		// tabs.
		loadAllInfo();
		// Only three messages are sent; fragment 4 passes its refresh on to fragment 3.
		for (String name : new String[] { "mineRequestFragment1Refrsh", "mineRequestFragment2Refrsh", "mineRequestFragment4Refrsh" }) {
			MsgBean mb = new MsgBean();
			mb.setMsg(name);
			EventCache.bus.post(mb);
		}
		if (tab >= 0) {
			showTab(tab);
		}
	}

	@Override
	public void onEvent(MsgBean mb) {
		String msg = mb.getMsg();
		if ("mineActivity".equals(msg) || "xiadandeletemineActivity".equals(msg) || "daichongfaRefreshActivity".equals(msg)) {
			// deleted, republished or cancelled: back among the demands waiting for providers
			refresh(-1);
		} else if ("mineActivityagree".equals(msg) || "mineActivityAgreeMerchant".equals(msg)
				|| "agreeOnlinePayActivity".equals(msg)) {
			// a provider chosen (and paid): the order is in service
			refresh(1);
		} else if ("pingjiamineActivity".equals(msg)) {
			// A rated order moves to the "已完成" tab (index 3).
			refresh(3);
		} else if ("RequestandServiceRefresh".equals(msg)) {
			// Only the counts reload here, with no list refresh and no tab switch.
			loadAllInfo();
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		if (msb.getEventCode() == Constant.getMyOrderListCountType) {
			// Null data means the request failed and a toast is shown. An empty list leaves the
			// earlier counts as they were.
			if (msb.getData() != null) {
				Constant.getMyOrderListCountList = (List<GetMyOrderListCount>) msb.getData();
				if (Constant.getMyOrderListCountList.size() != 0) {
					// The first entry supplies the three counts, for the 发单管理, 待确认 and 待评价 tabs in
					// that order.
					GetMyOrderListCount count = Constant.getMyOrderListCountList.get(0);
					showCount(0, count.getPublishorder());
					showCount(1, count.getTocheckorder());
					showCount(2, count.getTorateorder());
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getMessageListCountType && msb.getData() != null) {
			Constant.getMessageListCount = (List) msb.getData();
			// An empty list counts as 0, which hides the counter; counts of 100 or more read
			// "99+", so 120 shows "99+".
			int messagecount = Constant.getMessageListCount.isEmpty() ? 0 : Constant.getMessageListCount.get(0).getCount();
			framelayout_message.setVisibility(messagecount == 0 ? View.GONE : View.VISIBLE);
			mine_txt_mymessagecount.setText(messagecount < 100 ? "" + messagecount : "99+");
		}
	}
}
