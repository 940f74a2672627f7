/*
 * Lets the user delete accounts from the static list Constant.listAlipayAccount, which is shared
 * with the list screen. The adapter gets m_handler; a message with what 1 carries a row position
 * in arg1 and opens a confirm dialog, whose positive button sends an async delete. The delete
 * reply arrives in onEvent under eDeletedAlipayAccount; error code 0 triggers a fresh list
 * request. That reply, under eGetAlipayAccountList_2, replaces the shared list and redraws through
 * updateData.
 */
package com.alsanex.mang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.mang.adapter.A10_EditZhifubaoAdapter;
import com.alsanex.mang.view.MyDialog;

import java.util.List;

	/*
	 * 支付宝编辑列表
	 */
	public class A10_EditZhifuActivity extends BaseActivity implements
			View.OnClickListener {
		ListView listView;
		/**
		 * Created on the first updateData that finds a non-null list; later calls reuse it and
		 * only swap its list.
		 */
		A10_EditZhifubaoAdapter listAdapter;
		private MyDialog mDialog;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.a10_edit_zhifu);
			initView();
		}

		@Override
		protected void onResume() {
			super.onResume();
			updateData();
		}

		void initView() {

			// 返回
			View layout_left = findViewById(R.id.layout_left);
			layout_left.setOnClickListener(this);

			// 列表
			listView = (ListView) findViewById(R.id.listView);

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_left:
				this.finish();
				break;
			default:
				break;
			}
		}
		/**
		 * Runs on the main thread, so the dialog can be shown straight from the adapter's message;
		 * messages with any other what value are ignored.
		 */
		Handler m_handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					
					// 显示确定删除对话框
					int position = msg.arg1;


					showQuestDlg(position);
				}
			}
		};

		/**
		 * Does nothing while the shared list is null or empty; otherwise position is expected to
		 * index that list.
		 */
		void showQuestDlg(final int position) {
			if(Constant.listAlipayAccount == null || Constant.listAlipayAccount.size() == 0){
				return;
			}
			// Item对话框
			mDialog = new MyDialog(this, "确定删除");
			mDialog.show();
			// The account is taken when the dialog opens, so a list refreshed meanwhile cannot
			// shift it.
			final String alipayid = Constant.listAlipayAccount.get(position).getAlipayid();

			mDialog.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is closed before the request goes out; the outcome comes back
					// later through onEvent, not here.
					mDialog.dismiss();
				
					// 删除支付宝
					MineAdapterAsync.deletedAlipayAccount( Constant.eDeletedAlipayAccount,  alipayid);
					

				}
			});
			mDialog.negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					
				}
			});
		}
		/**
		 * onEvent assigns a new list object rather than editing the old one, so the adapter's list
		 * field is pointed at the current one before notifyDataSetChanged. A null list hides the
		 * ListView with INVISIBLE, which keeps its space in the layout.
		 */
		void updateData() {

			if (Constant.listAlipayAccount != null ) {
				if (listAdapter == null) {
					listAdapter = new A10_EditZhifubaoAdapter(
							A10_EditZhifuActivity.this,
							Constant.listAlipayAccount);
					listAdapter.parentHandler = m_handler;
					listView.setAdapter(listAdapter);
				} else {
					listAdapter.list = Constant.listAlipayAccount;
					listAdapter.notifyDataSetChanged();
				}
				listView.setVisibility(View.VISIBLE);
			}else{
				listView.setVisibility(View.INVISIBLE);
			}
		}

		void requestData(){
			MineAdapterAsync.getAlipayAccountList(Constant.eGetAlipayAccountList_2);

		}

		@Override
		public void onEvent(MsgBean msb) {
			
			// The payload is read as an Integer error code: 0 shows a success message and reloads
			// the list, and any other value shows the server's message.
			if(msb.getEventCode()==Constant.eDeletedAlipayAccount&&msb.getData()!=null){
				// 删除成功
				int errCode = (Integer) msb.getData();
				if(errCode==0){
					this.errorMsg("删除成功");
					requestData();
				}else{
					this.errorMsg(msb.getErrMsg());
				}
					
				
			}
			if (msb.getEventCode() == Constant.eGetAlipayAccountList_2 && msb.getData() != null) {
				Constant.listAlipayAccount = (List) msb
						.getData();
				updateData();

			}
		}
	}
