/*
 * Shows the user's bank cards in a list and sends the chosen card back to another screen through
 * the event bus. initView sends an asynchronous bank-list request and wires the row and back
 * clicks. The reply reaches onEvent, which fills the parallel lists list1, bankno and name and
 * adds an add-card entry after the cards. Tapping a card posts a MsgBean with the card's details
 * and closes the screen. Tapping the add entry closes it and opens NewBankCardActivity.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity implements OnClickListener{
	
	private RelativeLayout relativelayout_back;
	/**
	 * Bank names shown one per row, with the add-card entry last. For card rows, the position also
	 * indexes bankno and name.
	 */
	private List<String> list1 = new ArrayList<String>();
	private List<String> bankno=new ArrayList<String>();
	private List<String> name = new ArrayList<String>();
	private ListView listView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankcard_activity);
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		// On KITKAT and later the title bar gets the immersive layout; on older versions it is
		// hidden.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}
		
		initView();
		
	}
	private void addData() {
		list1.add("中国银行");
		list1.add("中国建设银行");
		list1.add("中国工商银行");
		list1.add("中国农业银行");
		list1.add("盛京银行");
		list1.add("哈尔滨银行");
		list1.add("交通银行");
		list1.add("中国邮政储蓄银行");
		list1.add("添加银行卡");			
	}
	private void initView() {
		listView1 = (ListView)findViewById(R.id.listView1);
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		relativelayout_back.setOnClickListener(this);
		
		// Only the request is sent here; rows appear when the reply with this event code reaches
		// onEvent.
		MineAdapterAsync.getUserBankList(Constant.getUserBankListType,Constant.userid);
		listView1.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String bankName=list1.get(position);
				
				// The add entry is checked first, so its position, one past the last card, is
				// never used to index bankno or name.
				if(bankName.equals("添加新银行卡")){
					finish();
					startActivity(new Intent(BankCardActivity.this,NewBankCardActivity.class));
				}else{
					String banknos=bankno.get(position);
					String names=name.get(position);
					MsgBean msb=new MsgBean();
					msb.setMsg("BankCardActivity");
					msb.setValue(bankName);
					// The receiver must read the card number from the time field and the holder
					// name from the localurl field, and identify the sender by the
					// "BankCardActivity" message.
					msb.setTime(banknos);
					msb.setLocalurl(names);
					msb.setState(1);
					EventCache.bus.post(msb);
					finish();
				}
				
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		}
	}
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Replies with other event codes are ignored, and a null payload leaves the list as it
		// was.
		if(msb.getEventCode() ==Constant.getUserBankListType){
			if(msb.getData() != null){
				Constant.getUserBankList = (List)msb.getData();
				// With no saved cards the list holds only the add-card entry.
				if(Constant.getUserBankList.size()==0){
					list1.clear();
					list1.add("添加新银行卡");
					BankCardAdapter adapter1 = new BankCardAdapter(this,list1);
					listView1.setAdapter(adapter1);
				}else{
					list1.clear();
					for (int i = 0; i < Constant.getUserBankList.size(); i++) {
						list1.add(Constant.getUserBankList.get(i).getBankname());
						//同时更新银行信息
						bankno.add(Constant.getUserBankList.get(i).getBankno());
						name.add(Constant.getUserBankList.get(i).getName());
					}
					list1.add("添加新银行卡");
					
					BankCardAdapter adapter1 = new BankCardAdapter(this,list1);
					listView1.setAdapter(adapter1);
					
				}
				
			}
		}
	}
	

}
