/*
 * Activity list screen. On create it requests the activities, using the per-user request when
 * logged in and the general list otherwise, and fills the list view when the reply event arrives.
 * Both reply codes are handled the same way, and the result is kept in
 * Constant.listActivityInfoList.
 */
package com.alsanex.mang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.mang.adapter.C00_HuodongAdapter;

import java.util.List;

/*
 * 活动列表：登录后取带本人参加状态的活动（GetActivityInfo），未登录取活动列表（GetActivityList）
 */
public class C00_HuodongActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	C00_HuodongAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c00_huodong);
		findViewById(R.id.layout_left).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		// Any state other than 1 counts as logged out.
		if (Constant.USER_LOGIN_STATE == 1) {
			CommonAdapterAsync.getActivityInfo(Constant.eGetActivityInfo);
		} else {
			CommonAdapterAsync.getActivityList(Constant.eGetActivityList);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_left) {
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.eGetActivityInfo || msb.getEventCode() == Constant.eGetActivityList) {
			// A null payload shows a busy message and keeps the list already shown.
			if (msb.getData() == null) {
				errorMsg("服务器繁忙，请稍后再试");
				return;
			}
			Constant.listActivityInfoList = (List<ActivityInfo>) msb.getData();
			// The first reply creates and attaches the adapter; later replies replace its list and
			// notify it.
			if (listAdapter == null) {
				listAdapter = new C00_HuodongAdapter(this, Constant.listActivityInfoList);
				listView.setAdapter(listAdapter);
			} else {
				listAdapter.list = Constant.listActivityInfoList;
				listAdapter.notifyDataSetChanged();
			}
		}
	}
}
