/*
 * Fragment with two menu entries. The first sets Constant.state to 0 and opens BillTitleActivity
 * with no login check. The second requires a logged-in user: at rank 1 a third-party login first
 * calls Utils.promotionRank, then Constant.state is set to 1 and MineFragmentActivity opens. The
 * inflated layout is kept in mainView, so later onCreateView calls return the same view and
 * initView runs only once.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.MineFragmentActivity;
import com.alsanex.bang.activity.fragment.bill.BillTitleActivity;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

public class FragmentFadan extends Fragment implements android.view.View.OnClickListener {

	private Context		mContext;
	private View		mainView;

	public static final int	BILL_TYPE_POST_JOB		= 0;
	public static final int	BILL_TYPE_POST_WORKER	= 1;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		// Reuses the view inflated the first time instead of inflating again, so the click
		// listeners are only set once.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_fadan, container, false);
			initView();
		}

		return mainView;
	}

	private void initView() {
		View view = mainView.findViewById(R.id.layout_menu_0);
		view.setOnClickListener(this);
		view = mainView.findViewById(R.id.layout_menu_1);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_menu_0:
			clickWork();
			break;
		case R.id.layout_menu_1:
			clickFind();
			break;
		default:
			break;
		}
	}

	void clickWork() {
		Constant.state = 0;
		Intent intent = new Intent(mContext, BillTitleActivity.class);
		startActivity(intent);
	}

	void clickFind() {
		// A login state of 0 sends the user to log in, and no screen is opened.
		if (Constant.USER_LOGIN_STATE == 0) {
			Utils.startLogin(getActivity());
		} else {
			// 第三方登录用户等级为1时提升等级
			if (Constant.userLogin instanceof ThridPartyLogin) {
				ThridPartyLogin t = (ThridPartyLogin) Constant.userLogin;
				// Rank 1 triggers promotionRank, and the fragment then still goes on to open the
				// next screen.
				if (t != null && t.getUserrank() == 1) {
					Utils.promotionRank(getActivity(), t.getUserrank());
				}
			}
			Constant.state = 1;
			Intent intent = new Intent(mContext, MineFragmentActivity.class);
			startActivity(intent);
		}
	}
}
