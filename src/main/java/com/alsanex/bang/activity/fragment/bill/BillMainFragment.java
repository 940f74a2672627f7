/*
 * Hosts two tabs, a job tab and a worker tab, each backed by a child fragment tagged "0" or "1"
 * inside R.id.title_menu. onCreateView inflates the layout once, wires the two image buttons and
 * shows the current tab. Clicks, a pending edit in EditMonitor or a "bianjifuwu" event can switch
 * tabs. Every switch writes billType into the shared Constant.state before selectedTab either adds
 * the child fragment on its first visit or shows it and hides the other one afterward.
 */
package com.alsanex.bang.activity.fragment.bill;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.detail.EditMonitor;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单
 * 
 */
public class BillMainFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Tab codes; selectedTab also uses them as fragmentMap keys and, written as the strings "0"
	 * and "1", as child fragment tags.
	 */
	public static final int BILL_TYPE_POST_JOB = 0;
	public static final int BILL_TYPE_POST_WORKER = 1;
	private View rootView;
	private Activity activity;
	private ImageView btnJob;
	private ImageView btnWant;
	/**
	 * Created empty in initElement each time the view is built; selectedTab reads it by tab code
	 * when it first adds a child fragment.
	 */
	private Map<Integer, Fragment> fragmentMap;
	/**
	 * Child fragment manager, fetched on the first selectedTab call and kept for later switches.
	 */
	private FragmentManager manager;
	private int billType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// The inflated view is kept when the view is recreated, so the layout is inflated only
		// once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.bill_fit_main_fragment,
					container, false);
		}
		if (billType == 0) {
			billType = BILL_TYPE_POST_JOB;
		}
		tintStatusBar();
		initElement();
		setLinstener();
		selectedTab();
		// A pending edit in EditMonitor opens the worker tab at once, passing a price of 0.
		if(EditMonitor.bool_edit==1){
			showServerForEdit(EditMonitor.object,0);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 初始化标签实例对象
	 */
	private void initElement() {
		btnJob = (ImageView) rootView.findViewById(R.id.img_find_service);
		btnJob.setSelected(true);
		btnWant = (ImageView) rootView.findViewById(R.id.img_find_request);
		fragmentMap = new HashMap<Integer, Fragment>();
	}

	/**
	 * 设置监听事件
	 */
	private void setLinstener() {
		btnJob.setOnClickListener(this);
		btnWant.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_find_service:
			billType = BILL_TYPE_POST_JOB;
			Constant.state = billType;
			selectedTab();
			break;
		case R.id.img_find_request:
			// The worker tab needs a login; without one the login screen opens and the tab stays
			// as it was.
			if(Constant.USER_LOGIN_STATE ==0){//未登录
				Utils.startLogin(getActivity());
				return;
			}
			// A third-party account with rank 1 is sent to the rank promotion screen instead of
			// the worker tab.
			if(Constant.userLogin instanceof ThridPartyLogin){
				ThridPartyLogin t= (ThridPartyLogin) Constant.userLogin;
				if(t!=null&&t.getUserrank() ==1 ){
					Utils.promotionRank(getActivity(), t.getUserrank());
					return;
				}
			}
			billType = BILL_TYPE_POST_WORKER;
			Constant.state = billType;
			selectedTab();
			break;

		default:
			break;
		}
	}

	/**
	 * 标签切换事件
	 */
	private void selectedTab() {
		if (manager == null) {
			manager = getChildFragmentManager();
		}
		switch (billType) {
		case BILL_TYPE_POST_WORKER:
			// 约工头
			btnWant.setSelected(true);
			btnJob.setSelected(false);
			// The first visit adds the worker fragment; later visits show it and hide the job
			// fragment.
			if (manager.findFragmentByTag("1") == null) {

				manager.beginTransaction()
						.add(R.id.title_menu, fragmentMap.get(BILL_TYPE_POST_WORKER), "1")
						.commit();
			} else {
				manager.beginTransaction()
						.show(manager.findFragmentByTag("1"))
						.hide(manager.findFragmentByTag("0")).commit();
			}
			break;
		default:
			// 找工作
			btnJob.setSelected(true);
			btnWant.setSelected(false);
			// The first visit adds the job fragment.
			if (manager.findFragmentByTag("0") == null) {

				manager.beginTransaction()
						.add(R.id.title_menu, fragmentMap.get(BILL_TYPE_POST_JOB), "0")
						.commit();
			} else if (manager.findFragmentByTag("1") == null) {
				// The worker fragment was never added, so there is nothing to hide and only show
				// is called.
				manager.beginTransaction()
						.show(manager.findFragmentByTag("0")).commit();
			} else {
				manager.beginTransaction()
						.show(manager.findFragmentByTag("0"))
						.hide(manager.findFragmentByTag("1")).commit();
			}
			break;
		}
	}

	@Override
	public void onEvent(MsgBean msgBean) {
		// The event's longitude field carries the price for the edit.
		if (msgBean.getMsg().equals("bianjifuwu")) {
			showServerForEdit(msgBean.getO(),msgBean.getLongitude());
		}
	}
	/**
	 * Switches to the worker tab and forwards the object and price on the event bus as a
	 * "show_server" message, reusing the longitude field for the price; the message is posted
	 * before the tab is shown.
	 */
	private void showServerForEdit(Object o,double price) {
		billType=BILL_TYPE_POST_WORKER;
		Constant.state = billType;
		MsgBean msgBean = new MsgBean();
		msgBean.setMsg("show_server"); // 显示发布
		msgBean.setO(o);
		msgBean.setLongitude(price);
		EventCache.bus.post(msgBean);
		selectedTab();
	}
}
