/*
 * Lets a merchant submit a new quoted price for an order. The starting price and order id come
 * from the launching intent, and the price is shown. The confirm button parses the typed amount
 * and sends it with MineAdapterAsync.merchantAcceptOrder under the code
 * merchantAcceptOrderTypeprice. The reply arrives in onEvent under that same code. Reply codes 0,
 * 22 and 62 close the screen and post a "refeashMineMyServiceActivity" message. Any other code
 * keeps the screen open with a failure toast, and a reply with no data shows a server-busy toast.
 */
package com.alsanex.bang.activity.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.MerchantAcceptOrderBean;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.Constant;

public class ChangeMoneyPriceActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText	editText1;

	private Button		button1;
	private RelativeLayout		relativelayout_back;
	private TextView	textView4;
	int	price;
	long	id;
	double	dprice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changemoneyprice_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// From KitKat on, the title bar is passed to setImmerseLayout; on older systems it is
		// hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		Bundle bundle = getIntent().getExtras();
		price = bundle.getInt("priceOther");
		id = bundle.getLong("orderidp");
		// The price arrives as an int, so dprice starts as that int widened to a double, for
		// example 120 becomes 120.0.
		dprice = Double.valueOf(price + "");
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		textView4 = (TextView) findViewById(R.id.textView4);
		editText1= (EditText) findViewById(R.id.editText1);
		button1= (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		textView4.setText(price + "");
		relativelayout_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			this.finish();
			break;
		case R.id.button1:
			String	ed=editText1.getText().toString();
			// Blank input shows a toast and sends no request.
			if(ed.equals("")){
				Utils.toastMessage(getApplicationContext(), "报价不能为0");
			}else {
				try {
					// Accepts any text Double.valueOf can parse, such as "88.5" giving 88.5; text
					// like "abc" throws, shows a toast and leaves the switch without sending.
					dprice=Double.valueOf(ed+"");
				} catch (NumberFormatException e) {
					Utils.toastMessage(getApplicationContext(), "修改报价失败");
					break;
				}
				MineAdapterAsync.merchantAcceptOrder(Constant.merchantAcceptOrderTypeprice, id, dprice);
			}
			
			break;
		
		}

	}
	@Override
	public void onEvent(MsgBean msb) {
		// Only replies tagged with the code used when sending are handled; their data is cast to
		// MerchantAcceptOrderBean.
		if (msb.getEventCode() == Constant.merchantAcceptOrderTypeprice) {
			if (msb.getData() != null) {
					MerchantAcceptOrderBean bean = (MerchantAcceptOrderBean) msb.getData();
					int code = bean.getErrCode();
					// Code 0 counts as success: the screen closes and a refresh message is posted
					// on the bus.
					if (code == 0) {
						this.finish();
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("refeashMineMyServiceActivity");
						EventCache.bus.post(mb);
					} else if (code == 22) {
						this.finish();
						Utils.toastMessage(ChangeMoneyPriceActivity.this, "此订单用户编辑中，请稍后接单");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("refeashMineMyServiceActivity");
						EventCache.bus.post(mb);
					} else if (code == 62) {
						this.finish();
						Utils.toastMessage(ChangeMoneyPriceActivity.this, "ErrMsg_order_userdeleted");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("refeashMineMyServiceActivity");
						EventCache.bus.post(mb);
					} else {
						// Any other code leaves the screen open and clears the input so a new
						// price can be typed.
						Utils.toastMessage(
								getApplicationContext(), "修改报价失败");
						editText1.setText("");
				}
			} else {
				// A reply with no data shows a server-busy toast.
				Utils.toastMessage(getApplicationContext(),
						"服务器繁忙，请稍后再试");
				}
			}
	}
}
