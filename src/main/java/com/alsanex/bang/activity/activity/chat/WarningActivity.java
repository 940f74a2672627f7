/*
 * Lets the user pick one of five report reasons, or cancel. Each choice adds a byte "type" code to
 * the extras this screen was started with. It then forwards all of them to WarningActivity2, so
 * the report target carried in those extras goes along.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;

import java.util.ArrayList;

/** 
* 举报：选择举报的原因 
*/
public class WarningActivity extends BaseActivity implements View.OnClickListener {
	private TextView cancle, zz, gg, sq, zp, others;
	Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		initView();
		setListener();
	}

	private void initView() {
		cancle = (TextView) findViewById(R.id.cancle);
		zz = (TextView) findViewById(R.id.zz);
		gg = (TextView) findViewById(R.id.gg);
		sq = (TextView) findViewById(R.id.sq);
		zp = (TextView) findViewById(R.id.zp);
		others = (TextView) findViewById(R.id.others);
		bundle = new Bundle();
		// Holds the caller's extras. Each reason handler adds "type" to this same bundle before
		// forwarding it.
		bundle = getIntent().getExtras();
		if(bundle!=null){
		}
	}

	private void setListener() {
		cancle.setOnClickListener(this);
		zz.setOnClickListener(this);
		gg.setOnClickListener(this);
		sq.setOnClickListener(this);
		zp.setOnClickListener(this);
		others.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Cancel closes only this screen and passes nothing on.
		case R.id.cancle:
			this.finish();
			break;
		case R.id.zz://政治信息
			intent = new Intent();
			bundle.putByte("type", (byte) 0);// 0政治，1广告，2招聘，3色情，4其它

			intent.putExtras(bundle);

			intent.setClass(WarningActivity.this, WarningActivity2.class);
			startReport(intent);
			break;
		case R.id.gg://广告
			intent = new Intent();
			bundle.putByte("type", (byte) 1);
			intent.putExtras(bundle);
			intent.setClass(WarningActivity.this, WarningActivity2.class);
			startReport(intent);
			break;
		// The byte codes follow the mapping noted at the first reason, not the order of the
		// buttons: 色情 sends 3 and 招聘 sends 2.
		case R.id.sq://色情
			intent = new Intent();
			bundle.putByte("type", (byte) 3);
			intent.putExtras(bundle);
			intent.setClass(WarningActivity.this, WarningActivity2.class);
			startReport(intent);
			break;
		case R.id.zp://招聘
			intent = new Intent();
			bundle.putByte("type", (byte) 2);
			intent.putExtras(bundle);
			intent.setClass(WarningActivity.this, WarningActivity2.class);
			startReport(intent);
			break;
		case R.id.others://其他
			intent = new Intent();
			bundle.putByte("type", (byte) 4);
			intent.putExtras(bundle);
			intent.setClass(WarningActivity.this, WarningActivity2.class);
			startReport(intent);
			break;
		}
	}

	// Every reason path puts this screen into a fresh Constant.listChatActivity.
	// WarningActivity2 finishes every entry in that list after a successful report.
	private void startReport(Intent intent) {
		Constant.listChatActivity = new ArrayList<>();
		Constant.listChatActivity.add(WarningActivity.this);
		// This screen is not finished here. It stays in the back stack until WarningActivity2
		// finishes the entries of the list.
		startActivity(intent);
	}
}
