/*
 * Shows a fixed list of eight bank names and hands the tapped one back to whoever is listening.
 * onCreate fills list1 through addData before initView builds the adapter on it, so the list is
 * complete when first drawn. A row tap posts a MsgBean on EventCache.bus tagged
 * "NewBankCardActivity" and then closes the screen. The back area closes it without posting
 * anything.
 */
package com.alsanex.bang.activity.money;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class NewBankCardActivity extends BaseActivity implements View.OnClickListener{
	private ListView listView1; 
	private List<String> list1 = new ArrayList<String>();
	private RelativeLayout relativelayout_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newbankcard_activity);
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		// On API 19 and later the title bar goes through BaseActivity's setImmerseLayout; on older
		// versions that bar is hidden instead.
		if(android.os.Build.VERSION.SDK_INT>=19){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		} 
		// addData runs first because the adapter is handed list1 itself, not a copy made later.
		addData();
		initView();
	}
	private void initView(){
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		relativelayout_back.setOnClickListener(this);
		listView1 = (ListView) findViewById(R.id.listView1);
			
		BankCardAdapter adapter1 = new BankCardAdapter(NewBankCardActivity.this, list1);
		listView1.setAdapter(adapter1);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // position indexes list1 because the adapter was built on that same list; tapping
				 // the third row, for example, posts list1.get(2).
				 String s = (list1.get(position));
				 MsgBean msb = new MsgBean();
				 msb.setMsg("NewBankCardActivity");
				 // Receivers match on the msg text; the bank name travels in the time field, with
				 // state 0.
				 msb.setTime(s);
				 msb.setState(0);
				 EventCache.bus.post(msb);
				 finish();
			}
					
		});
	}
	private void addData(){
		list1.add("中国银行");
		list1.add("中国建设银行");
		list1.add("中国工商银行");
		list1.add("中国农业银行");
		list1.add("盛京银行");
		list1.add("哈尔滨银行");
		list1.add("交通银行");
		list1.add("中国邮政储蓄银行");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;

		default:
			break;
		}
	}
	
}
