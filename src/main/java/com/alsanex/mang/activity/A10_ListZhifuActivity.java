/*
 * Shows the accounts in the static list Constant.listAlipayAccount and refreshes it from the
 * server each time the screen resumes. onResume first draws whatever list is already cached, then
 * sends an async request; the reply reaches onEvent under eGetAlipayAccountList_2, replaces the
 * shared list and redraws. Header and footer clicks finish the screen or open the edit or add
 * screen, and returning from either one runs onResume again.
 */
package com.alsanex.mang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.mang.adapter.A10_ListZhifubaoAdapter;

import java.util.List;

	/*
	 * 支付宝列表
	 */
	public class A10_ListZhifuActivity extends BaseActivity implements
			View.OnClickListener {
		ListView listView;
		A10_ListZhifubaoAdapter listAdapter;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.a10_list_zhifu);
			initView();
			
		}

		@Override
		protected void onResume() {
			// Drawing the cached list before requesting means the screen is filled at once, and it
			// is redrawn when the reply arrives.
			super.onResume();
			updateData();
			requestData();
		}

		void initView() {
			// 返回
			View layout_left = findViewById(R.id.layout_left);
			layout_left.setOnClickListener(this);

			// 编辑
			View layout_right = findViewById(R.id.layout_right);
			layout_right.setOnClickListener(this);

			// 添加
			View text_next = findViewById(R.id.text_next);
			text_next.setOnClickListener(this);

			// 列表
			listView = (ListView) findViewById(R.id.listView);

		}

		void requestData(){
			MineAdapterAsync.getAlipayAccountList(Constant.eGetAlipayAccountList_2);

		}
		/**
		 * The adapter is made once and then pointed at the current list object, because onEvent
		 * replaces the list instead of changing it in place. While the list is null the ListView
		 * is INVISIBLE.
		 */
		void updateData() {
			if (Constant.listAlipayAccount != null) {
				listView.setVisibility(View.VISIBLE);
				if (listAdapter == null) {
					listAdapter = new A10_ListZhifubaoAdapter(
							A10_ListZhifuActivity.this,
							Constant.listAlipayAccount);
					listView.setAdapter(listAdapter);
				} else {
					listAdapter.list = Constant.listAlipayAccount;
					listAdapter.notifyDataSetChanged();
				}
			}else{
				listView.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_left:
				this.finish();
				break;
			case R.id.layout_right:
				// 编辑
				Intent intent = new Intent(A10_ListZhifuActivity.this,
						A10_EditZhifuActivity.class);
				this.startActivity(intent);
				break;
			case R.id.text_next:
				// 添加
				Intent intent1 = new Intent(A10_ListZhifuActivity.this,
						A10_AddZhifuActivity.class);
				this.startActivity(intent1);
				break;

			default:
				break;
			}
		}

		@Override
		public void onEvent(MsgBean msb) {
			// Replies with null data are dropped, so the old list stays on screen.
			if (msb.getEventCode() == Constant.eGetAlipayAccountList_2 && msb.getData() != null) {
				Constant.listAlipayAccount = (List) msb
						.getData();
				updateData();
			}
		}
	}
