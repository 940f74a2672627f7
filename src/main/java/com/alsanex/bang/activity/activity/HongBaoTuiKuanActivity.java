/*
 * Shows one refund's details: onCreate reads a GetRefundMessageDetails from the intent extra
 * "refundMessageDetails", then initView binds the text views, fills amount, refund method, reason
 * and time from that object, and makes the back row finish the activity. MsgBean events reach
 * onEvent and are ignored.
 */
package com.alsanex.bang.activity.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetRefundMessageDetails;

/**
 * 退款
 * 
 */
public class HongBaoTuiKuanActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView txt_tuikuanjine;//退款金额
	private TextView txttuikuanfangshi;//退款支付方式
	private TextView txttime;//退款时间
	private TextView txttuikuanyuanyin;//退款原因
	private GetRefundMessageDetails refundMessageDetails;
	private RelativeLayout relativelayout_back;
	
	@Override
	public void onEvent(MsgBean msb) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hongbaotuikuan_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			super.setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{//低于4.4不用沉浸布局
			mine_layout_title.setVisibility(View.GONE);
		}
		// The caller must put this extra in the intent; a missing bundle makes this line throw,
		// and initView uses the object with no null check.
		refundMessageDetails=(GetRefundMessageDetails) getIntent().getExtras().getSerializable("refundMessageDetails");
		initView();	
	}
	/**
	 * Both refund types show the same text; getRefund_type must be 0 or 1, since any other value
	 * falls outside this array.
	 */
	private String []type={"退回零钱","退回零钱"};
	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		txt_tuikuanjine = (TextView) findViewById(R.id.txt_tuikuanjine);
		txttuikuanfangshi = (TextView) findViewById(R.id.txttuikuanfangshi);
		txttime = (TextView) findViewById(R.id.txttime);
		txttuikuanyuanyin = (TextView) findViewById(R.id.txttuikuanyuanyin);
		relativelayout_back.setOnClickListener(this);
		// The amount goes through doubleValue, so an amount of 12 shows as "12.0元" and 12.5 as
		// "12.5元".
		txt_tuikuanjine.setText(refundMessageDetails.getRefund_money().doubleValue()+"元");
		txttuikuanfangshi.setText(type[refundMessageDetails.getRefund_type()]);
		// Concatenating with an empty string turns a null reason or time into the text "null"
		// rather than throwing.
		txttuikuanyuanyin.setText(""+refundMessageDetails.getRefund_reason());
		txttime.setText(""+refundMessageDetails.getRefund_time());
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
