/*
 * Shows one notification message with its time and text, and when the details row is tapped,
 * fetches the matching order detail and opens ContentServiceDetailActivity with it. onCreate
 * copies the launching intent's extras into fields and then calls initView. initView picks a
 * message category by searching the text for fixed Chinese phrases and stores it in count. onClick
 * uses count to choose which async request to send. The reply comes back as a MsgBean in onEvent,
 * keyed by the event code that was passed with the request, and the first list element is
 * forwarded together with the stored ids.
 */
package com.alsanex.bang.activity.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.List;

public class MessageDetail8Activity extends BaseActivity implements OnClickListener {
	private RelativeLayout relativelayout_back;
	private TextView textView3, textViewTime;
	private String times;
	private RelativeLayout relativelayoutdetails;
	private long orderid;
	private byte ordersType;
	private long serviceid;
	private String messageDetail;
	/**
	 * Stays 0 unless initView matches a phrase: 1 for the car-rental phrase, 2 for the
	 * transport-bid phrase, 3 for the picked-up phrase; onClick reads it to pick the request.
	 */
	private int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messagedetail8_activity);
		LinearLayout mine_layout_title = (LinearLayout) this.findViewById(R.id.main_alltitle);
		// SDK 19 and above get the immersive title bar through setImmerseLayout; on 18 and below
		// the title container is hidden instead.
		if (Build.VERSION.SDK_INT > 18) {
			setImmerseLayout(this.findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		// The keys must match what the sender put in; orderid, ordersType and serviceid are not
		// displayed, only passed on to the detail screen later.
		Bundle bundle = getIntent().getExtras();
		times = bundle.getString("detailTime");
		orderid = bundle.getLong("orderid");
		ordersType = bundle.getByte("ordersType");
		serviceid = bundle.getLong("serviceid");
		messageDetail = bundle.getString("messageDetail");
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		textView3 = (TextView) findViewById(R.id.textView3);
		textViewTime = (TextView) findViewById(R.id.textViewTime);
		relativelayoutdetails = (RelativeLayout) findViewById(R.id.relativelayoutdetails);
		relativelayoutdetails.setOnClickListener(this);
		relativelayout_back.setOnClickListener(this);
		textViewTime.setText(times);
		// The checks run in order and the first match wins, so a text containing both the rental
		// and the transport phrase gets count 1. Unmatched text shows the generic "订单详情" label and
		// leaves count at 0.
		if (messageDetail.contains("您投的租车单")) {
			count=1;
			textView3.setText(messageDetail + "小帮提醒您，在需求方提车时，一定要确认他点击了“已提车”哦。");
		} else if (messageDetail.contains("您投的货运需求单")) {
			count=2;
			textView3.setText(messageDetail + "小帮烦请您仔细阅读以下事项，这将直接影响您是否成功交易。\n" + "\t1.您在与需求方达成协议后，需在取货时，进入订单详情页面点击“已取货”\n" + "\t2.您点击“已取货”后，系统会发送一个【收货密码】给需求方，他会告知收货人。\n" + "\t3.当货物送达，收货人确认货物无误后，您要进入订单详情页面点击“已送达”，\n" + "\t4.点击后，系统弹出密码输入框，提醒收货人在您手机上输入收获密码，交易完成。");
		}else if (messageDetail.contains("您有一个订单已取货")) {
			count=3;
			textView3.setText("货物送达后要记得点击“已送达”，并提醒收货人输入【收货密码】哦，未点击“已取货”可能会造成交易无法完成。");
		}else{
			textView3.setText("订单详情");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.relativelayoutdetails:
			// Counts 2 and 3 call the same transport lookup but pass different event codes, so
			// onEvent can tell which message triggered it; count 0 only shows a toast.
			if(count==1){
				MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDTypeMessageMine, orderid);
			}else if(count==2){
				MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDTypeMessageMine, orderid);
			}else if(count==3){
				MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDTypeMessageMine22, orderid);
			}else{
				Utils.toastMessage(this, "订单详情");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(final MsgBean msb) {
		// Only events whose code equals one of the three request constants are handled; any other
		// code falls through and is ignored.
		if (msb.getEventCode()==Constant.findTransportOrderDetailByIDTypeMessageMine) {
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindTransportOrderDetailByID> findTransportOrderDetailByID = (List<FindTransportOrderDetailByID>) (msb.getData());
				// An empty list opens nothing; only a null payload shows the "网络异常" toast.
				if (findTransportOrderDetailByID.size() != 0) {
					Bundle bun = new Bundle();
					// Only element 0 is forwarded; myState is fixed at 0, and serviceid travels
					// under the key "typeserviceid".
					bun.putSerializable("findTransportOrderDetail", findTransportOrderDetailByID.get(0));
					bun.putInt("myState", 0);
					bun.putLong("orderId", orderid); 
					bun.putByte("ordersType", ordersType);
					bun.putLong("typeserviceid", serviceid);
					Intent intent = new Intent(MessageDetail8Activity.this, ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bun);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(MessageDetail8Activity.this, "网络异常");
			}

		}else if (msb.getEventCode()==Constant.findTransportOrderDetailByIDTypeMessageMine22) {
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindTransportOrderDetailByID> findTransportOrderDetailByID = (List<FindTransportOrderDetailByID>) (msb.getData());
				if (findTransportOrderDetailByID.size() != 0) {
					Bundle bun = new Bundle();
					bun.putSerializable("findTransportOrderDetail", findTransportOrderDetailByID.get(0));
					bun.putInt("myState", 0);
					bun.putLong("orderId", orderid); 
					bun.putByte("ordersType", ordersType);
					bun.putLong("typeserviceid", serviceid);
					Intent intent = new Intent(MessageDetail8Activity.this, ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bun);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(MessageDetail8Activity.this, "网络异常");
			}

		}else if (msb.getEventCode()==Constant.findCarRentalOrderDetailByIDTypeMessageMine) {
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindCarRentalOrderDetailByID> findCarRentalOrderDetail = (List<FindCarRentalOrderDetailByID>) (msb.getData());
				// For car rental the cases are reversed: an empty list shows the "server busy"
				// toast, and a null payload does nothing.
				if (findCarRentalOrderDetail.size() != 0) {
					Bundle bun = new Bundle();
					bun.putSerializable("findCarRentalOrderDetail", findCarRentalOrderDetail.get(0));
					bun.putInt("myState", 0);
					bun.putLong("orderId", orderid); 
					bun.putByte("ordersType", ordersType);
					bun.putLong("typeserviceid", serviceid);
					Intent intent = new Intent(MessageDetail8Activity.this, ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bun);
					startActivity(intent);
				} else {
					Utils.toastMessage(MessageDetail8Activity.this, "服务器繁忙，请稍后再试");
				}
			} 

		}
	}

}
