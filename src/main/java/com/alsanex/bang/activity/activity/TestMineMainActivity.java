/*
 * Test screen whose buttons each pick a current and a wanted level number, write them into the
 * static fields of Constant, and open either MineUpdateActivity or MineCheckUpdateActivity
 * depending on that pair. Every click overwrites both shared fields before any launch, so the
 * values left in Constant are those of the last button pressed. When the launched screen returns
 * an "ok" result under request code 0, this screen passes the same result back to its own caller
 * and closes.
 */
package com.alsanex.bang.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsanex.R;
import com.alsanex.bang.tools.Constant;

/**
 * 测试用
 * 
 * 从一个等级到另一等级的修改
 * 
 */
public class TestMineMainActivity extends Activity implements View.OnClickListener {
	private Button btn_d_c, btn_d_b, btn_c_spe, btn_c_a, btn_c_b, btn_b_a, btn_spe_a, btn_b_spe, btn_spe_spe, btn_a;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_mine_activity_main);

		initview();
	}

	/**
	 * Must run after setContentView, since findViewById only finds these ten buttons once the
	 * layout is set; every one routes its clicks to onClick.
	 */
	private void initview() {
		btn_d_c = (Button) findViewById(R.id.btn_d_c);
		btn_d_c.setOnClickListener(this);

		btn_d_b = (Button) findViewById(R.id.btn_d_b);
		btn_d_b.setOnClickListener(this);

		btn_c_spe = (Button) findViewById(R.id.btn_c_spe);
		btn_c_spe.setOnClickListener(this);

		btn_c_a = (Button) findViewById(R.id.btn_c_a);
		btn_c_a.setOnClickListener(this);

		btn_c_b = (Button) findViewById(R.id.btn_c_b);
		btn_c_b.setOnClickListener(this);

		btn_b_a = (Button) findViewById(R.id.btn_b_a);
		btn_b_a.setOnClickListener(this);

		btn_spe_a = (Button) findViewById(R.id.btn_spe_a);
		btn_spe_a.setOnClickListener(this);

		btn_b_spe = (Button) findViewById(R.id.btn_b_spe);
		btn_b_spe.setOnClickListener(this);

		btn_spe_spe = (Button) findViewById(R.id.btn_spe_spe);
		btn_spe_spe.setOnClickListener(this);

		btn_a = (Button) findViewById(R.id.btn_a);
		btn_a.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		// Each button maps to a fixed pair; an id not listed here resets both fields to 0, which
		// the check below treats as no selection, so nothing is launched.
		switch (v.getId()) {
		case R.id.btn_d_c:
			Constant.NOW_LEVEL_NUM = 1;
			Constant.WANT_LEVEL_NUM = 2;
			break;
		case R.id.btn_d_b:
			Constant.NOW_LEVEL_NUM = 1;
			Constant.WANT_LEVEL_NUM = 3;
			break;
		case R.id.btn_c_spe:
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 4;
			break;
		case R.id.btn_c_a:
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 5;
			break;
		case R.id.btn_c_b:
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 3;
			break;
		case R.id.btn_b_a:
			Constant.NOW_LEVEL_NUM = 3;
			Constant.WANT_LEVEL_NUM = 5;
			break;
		case R.id.btn_spe_a:
			Constant.NOW_LEVEL_NUM = 4;
			Constant.WANT_LEVEL_NUM = 5;
			break;
		case R.id.btn_b_spe:
			Constant.NOW_LEVEL_NUM = 3;
			Constant.WANT_LEVEL_NUM = 4;
			break;
		case R.id.btn_spe_spe:
			Constant.NOW_LEVEL_NUM = 4;
			Constant.WANT_LEVEL_NUM = 4;
			break;
		case R.id.btn_a:
			Constant.NOW_LEVEL_NUM = 5;
			Constant.WANT_LEVEL_NUM = 15;
			break;

		default:
			Constant.NOW_LEVEL_NUM = 0;
			Constant.WANT_LEVEL_NUM = 0;
			break;
		}

		// Routing uses the gap WANT minus NOW, e.g. btn_c_a (2 to 5) gives 3 and goes to review,
		// while btn_a (5 to 15) gives 10 and btn_c_b (2 to 3) gives 1, both updated directly.
		if (Constant.NOW_LEVEL_NUM > 0 && Constant.WANT_LEVEL_NUM > 0) {
			// 当前为D级、跨度不足2级或跨度为10时直接修改，其余需要审核
			if (Constant.NOW_LEVEL_NUM == 1) {
				intent.setClass(TestMineMainActivity.this, MineUpdateActivity.class);
			} else if (Constant.WANT_LEVEL_NUM - Constant.NOW_LEVEL_NUM >= 2
					&& Constant.WANT_LEVEL_NUM - Constant.NOW_LEVEL_NUM != 10) {
				intent.setClass(TestMineMainActivity.this, MineCheckUpdateActivity.class);
			} else if (Constant.WANT_LEVEL_NUM - Constant.NOW_LEVEL_NUM == 10) {
				intent.setClass(TestMineMainActivity.this, MineUpdateActivity.class);
			} else {
				intent.setClass(TestMineMainActivity.this, MineUpdateActivity.class);
			}
			// Request code 0 is the one onActivityResult matches on.
			startActivityForResult(intent, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result code is not checked; only a returned Intent whose mine_submit_ok extra equals
		// "ok" is relayed, so a return with no data leaves this screen open.
		if (data != null) {
			switch (requestCode) {
			case 0:
				// 修改结果回来 成功的话
				String str = data.getStringExtra("mine_submit_ok");
				if (str != null && str.equals("ok")) {
					Intent it = new Intent();
					it.putExtra("mine_submit_ok", "ok");
					setResult(RESULT_OK, it);
					finish();
				}
				break;
			}
		}
	}

}
